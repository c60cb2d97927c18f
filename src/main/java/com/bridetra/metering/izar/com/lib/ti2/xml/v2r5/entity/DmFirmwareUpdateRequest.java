/*
 * Requests a firmware update with one required imageSize attribute. DmFirmwareUpdateResponse
 * carries imageSize too, but as a child element next to chunk count and window size.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <pre>
 *   Request for embedding the firmware image
 * </pre>
 *
 */
@Root(name = "DmFirmwareUpdateRequest")
@Order(elements = {}, attributes = "imageSize")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmFirmwareUpdateRequest {
	@Attribute(name = "imageSize", required = true)
	private Integer imageSize;

	public DmFirmwareUpdateRequest() {
	}

	public Integer getImageSize() {
		return this.imageSize;
	}

	public void setImageSize(Integer value) {
		this.imageSize = value;
	}


}
