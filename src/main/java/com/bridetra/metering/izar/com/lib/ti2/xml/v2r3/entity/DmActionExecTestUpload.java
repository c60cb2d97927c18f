/*
 * Maps a DmActionExecTestUpload element for Simple XML that wraps one required fileServer entry, a
 * DmConfigFileTransferServer.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmActionExecTestUpload")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "fileServer" })
public class DmActionExecTestUpload {

	// Simple rejects a document without this element on read and expects it to be set on write.
	@Element(name = "fileServer", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigFileTransferServer fileServer;

	public DmActionExecTestUpload() {
		super();
	}

	public DmConfigFileTransferServer getFileServer() {
		return fileServer;
	}

	public void setFileServer(DmConfigFileTransferServer value) {
		this.fileServer = value;
	}

}
