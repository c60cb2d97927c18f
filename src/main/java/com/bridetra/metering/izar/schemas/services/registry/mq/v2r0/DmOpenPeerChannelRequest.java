/*
 * Holds the four string fields of a request to open a channel to a peer, bound to XML by Simple,
 * with every field marked required.
 */
package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmOpenPeerChannelRequest")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(elements = { "requestUid", "date", "locale", "deviceUid" }, attributes = {})
public class DmOpenPeerChannelRequest {

	// All four elements are required = true. Simple rejects an incoming document that lacks any of
	// them, and a field left null here makes serialization fail instead of omitting the element.
	@Element(name = "requestUid", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private String requestUid;

	// The date is kept as a plain String. This class does no parsing or format check, so whatever
	// text is set is written unchanged.
	@Element(name = "date", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private String date;

	@Element(name = "locale", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private String locale;

	@Element(name = "deviceUid", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private String deviceUid;

	public DmOpenPeerChannelRequest()
	{
		super();
	}

	public String getRequestUid()
	{
		return requestUid;
	}

	public void setRequestUid(String value)
	{
		this.requestUid = value;
	}

	public String getDate()
	{
		return date;
	}

	public void setDate(String value)
	{
		this.date = value;
	}

	public String getLocale()
	{
		return locale;
	}

	public void setLocale(String value)
	{
		this.locale = value;
	}

	public String getDeviceUid()
	{
		return deviceUid;
	}

	public void setDeviceUid(String value)
	{
		this.deviceUid = value;
	}
}
