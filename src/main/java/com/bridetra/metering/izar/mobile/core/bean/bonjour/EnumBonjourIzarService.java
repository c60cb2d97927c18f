/*
 * Maps each data concentrator service to its fully qualified mDNS service type, ending in
 * "._tcp.local.". DC_CONF_XML and DC_CFG_XML are two distinct types that both stand for the XML
 * configuration interface.
 */
package com.bridetra.metering.izar.mobile.core.bean.bonjour;

/**
 * The Bonjour (mDNS) services of the IZAR data concentrators, with their service types.
 */
public enum EnumBonjourIzarService {

	/** the web user interface of a data concentrator (HTML) */
	DC_UI_HTML("_izar-dc-ui._tcp.local."),
	/** the XML configuration interface of a data concentrator */
	DC_CONF_XML("_izar-dc-conf._tcp.local."),
	/** the XML configuration interface of a data concentrator, older service name */
	DC_CFG_XML("_izar-dc-cfg._tcp.local.");

	private final String mDnsType;

	EnumBonjourIzarService(final String mDnsType) {
		this.mDnsType = mDnsType;
	}

	/**
	 * @return the fully qualified mDNS service type
	 */
	public String getMDnsType() {
		return this.mDnsType;
	}
}
