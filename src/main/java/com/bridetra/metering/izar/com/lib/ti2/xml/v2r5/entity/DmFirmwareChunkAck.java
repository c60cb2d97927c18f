/*
 * Acknowledges a firmware chunk with a single required chunkNbr child element, whereas
 * DmFirmwareChunk holds chunkNbr as an optional attribute, so the two shapes are not
 * interchangeable in XML.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <pre>
 *   Response to a firmware chunk
 * </pre>
 *
 */
@Root(name = "DmFirmwareChunkAck")
@Order(elements = {"chunkNbr"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmFirmwareChunkAck {
	@Element(name = "chunkNbr", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer chunkNbr;

	public DmFirmwareChunkAck() {
	}

	public Integer getChunkNbr() {
		return this.chunkNbr;
	}

	public void setChunkNbr(Integer value) {
		this.chunkNbr = value;
	}


}
