/*
 * Answers a firmware update request with three required integer child elements, written in the
 * order imageSize, numberOfChunks, windowSize. Nothing here derives numberOfChunks from imageSize;
 * each value is stored exactly as set or read.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <pre>
 *   Response to the image embedding request
 * </pre>
 *
 */
@Root(name = "DmFirmwareUpdateResponse")
@Order(elements = {"imageSize", "numberOfChunks", "windowSize"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmFirmwareUpdateResponse {
	// All three fields are boxed Integers and required, so a document lacking any of them is
	// rejected when read, while an unset field in a bean built in code stays null.
	@Element(name = "imageSize", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer imageSize;

	@Element(name = "numberOfChunks", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer numberOfChunks;

	@Element(name = "windowSize", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer windowSize;

	public DmFirmwareUpdateResponse() {
	}

	public Integer getImageSize() {
		return this.imageSize;
	}

	public void setImageSize(Integer value) {
		this.imageSize = value;
	}

	public Integer getNumberOfChunks() {
		return this.numberOfChunks;
	}

	public void setNumberOfChunks(Integer value) {
		this.numberOfChunks = value;
	}

	public Integer getWindowSize() {
		return this.windowSize;
	}

	public void setWindowSize(Integer value) {
		this.windowSize = value;
	}


}
