/*
 * Holds one piece of firmware data: @Text makes the payload the element's text body, and chunkNbr
 * is an optional attribute. DmFirmwareChunkAck carries a chunkNbr of the same name, but as a child
 * element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * <pre>
 *   Data for updating firmware embedded in body
 * </pre>
 *
 */
@Root(name = "DmFirmwareChunk")
@Order(elements = {}, attributes = "chunkNbr")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmFirmwareChunk {
	@Text(required = false)
	private String value;

	@Attribute(name = "chunkNbr", required = false)
	private Integer chunkNbr;

	public DmFirmwareChunk() {
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Integer getChunkNbr() {
		return this.chunkNbr;
	}

	public void setChunkNbr(Integer value) {
		this.chunkNbr = value;
	}


}
