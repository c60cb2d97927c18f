package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This reply carries only a status. The status is required, so a reply without it fails to parse
 * and a null status fails to write.
 */
@Root(name = "DmResultSetCfg")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"status"})
public class DmResultSetCfg {
	
	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;
	
	/**
	 * Ruft den Wert der status-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link DmResultStatus }
	 * 
	 */
	public DmResultStatus getStatus() {
		return status;
	}

	/**
	 * Legt den Wert der status-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmResultStatus }
	 * 
	 */
	public void setStatus(DmResultStatus value) {
		this.status = value;
	}
	
}
