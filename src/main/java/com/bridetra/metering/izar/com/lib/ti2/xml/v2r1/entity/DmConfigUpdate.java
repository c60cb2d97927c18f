package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements={"url"}, attributes={})
@Root(name="DmConfigUpdate")
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmConfigUpdate {

	/**
	 * Specifies the update url<br>
	 */
	@Element(required=false, name="url")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String url;

	/**
	 * Specifies the update url<br>
	 */
	/**
	 * Specifies the update url<br>
	 */
	public String getUrl() {
		// The URL is kept as a string. It is neither parsed nor checked, and it is null when the
		// element is absent.
		return this.url;
	}

	/**
	 * Specifies the update url<br>
	 */
	public void setUrl(String value) { 
		this.url = value;
	}
}
