/*
 * Describes one peer in registry messages: its device identifier, optional alias, certificates or
 * public keys, roles, type, allowed transports, capabilities and connection status, mapped to XML
 * by Simple. The three list fields are created lazily by their getters, so callers add entries to
 * the list a getter returns instead of building a new one. Scalar fields are plain stored values
 * with no checks.
 */
package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumDcType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumPeerType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPeerCapabilities;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPublicKeyOrCert;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPeer")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(elements = { "deviceUid", "alias", "certificates", "roles", "type", "allowedTransports", "capability",
		"connectionStatus" }, attributes = {})
public class DmPeer {

	@Element(name = "deviceUid", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private String deviceUid;

	@Element(name = "alias", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private String alias;

	// inline = true writes each certificate as its own certificates element directly inside
	// DmPeer, with no wrapping element. required = true means an incoming peer must carry
	// certificate entries.
	@ElementList(entry = "certificates", inline = true, name = "certificates", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")

	private List<DmPublicKeyOrCert> certificates;

	// roles is optional. When it is absent on read, the field stays null until getRoles replaces
	// it with an empty list.
	@ElementList(entry = "roles", inline = true, name = "roles", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")

	private List<DmEnumPeerType> roles;

	@Element(name = "type", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmEnumDcType type;

	@ElementList(entry = "allowedTransports", inline = true, name = "allowedTransports", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")

	private List<DmEnumTransport> allowedTransports;

	// capability is required, unlike type and connectionStatus. A peer without it fails to parse,
	// and a null value fails to serialize.
	@Element(name = "capability", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmPeerCapabilities capability;

	@Element(name = "connectionStatus", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmEnumConnectionStatus connectionStatus;

	public DmPeer()
	{
		super();
	}

	public String getDeviceUid()
	{
		return deviceUid;
	}

	public void setDeviceUid(String value)
	{
		this.deviceUid = value;
	}

	public String getAlias()
	{
		return alias;
	}

	public void setAlias(String value)
	{
		this.alias = value;
	}

	// Returns the live backing list, creating an empty ArrayList on the first call when the field
	// is null. Changes made to the returned list change this peer directly. Because the getter
	// sets the field, a peer whose certificates were null holds an empty list afterwards.
	public List<DmPublicKeyOrCert> getCertificates()
	{
		if (certificates == null) {
			certificates = new ArrayList<DmPublicKeyOrCert>();
		}
		return certificates;
	}

	// The list is stored by reference, so later edits by the caller show up in this peer. Passing
	// null makes the next getCertificates call create a fresh empty list.
	public void setCertificates(List<DmPublicKeyOrCert> value)
	{
		this.certificates = value;
	}

	public List<DmEnumPeerType> getRoles()
	{
		if (roles == null) {
			roles = new ArrayList<DmEnumPeerType>();
		}
		return roles;
	}

	public void setRoles(List<DmEnumPeerType> value)
	{
		this.roles = value;
	}

	public DmEnumDcType getType()
	{
		return type;
	}

	public void setType(DmEnumDcType value)
	{
		this.type = value;
	}

	// Uses the same lazy creation as getCertificates. Calling it on a peer read without
	// allowedTransports elements yields an empty list rather than null.
	public List<DmEnumTransport> getAllowedTransports()
	{
		if (allowedTransports == null) {
			allowedTransports = new ArrayList<DmEnumTransport>();
		}
		return allowedTransports;
	}

	public void setAllowedTransports(List<DmEnumTransport> value)
	{
		this.allowedTransports = value;
	}

	public DmPeerCapabilities getCapability()
	{
		return capability;
	}

	public void setCapability(DmPeerCapabilities value)
	{
		this.capability = value;
	}

	public DmEnumConnectionStatus getConnectionStatus()
	{
		return connectionStatus;
	}

	public void setConnectionStatus(DmEnumConnectionStatus value)
	{
		this.connectionStatus = value;
	}
}
