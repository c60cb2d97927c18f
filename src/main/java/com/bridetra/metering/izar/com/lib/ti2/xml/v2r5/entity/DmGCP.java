/*
 * Wraps one gateway configuration command: a required DmAuthentication, optional destination and
 * source device UID strings, a required deviceAction and an optional version attribute. The nested
 * DeviceAction holds the actual command in one of six optional typed children. setDeviceAction
 * only stores the reference, so the action can be filled before or after it is attached. On write,
 * @Order places authentication, deviceUidDst, deviceUidSrc and then deviceAction.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <pre>
 *   OMS data for gateway configuration
 * </pre>
 *
 */
@Root(name = "DmGCP")
@Order(elements = {"authentication", "deviceUidDst", "deviceUidSrc", "deviceAction"}, attributes = {"version"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGCP {
	// authentication and deviceAction are the required children, so reading a DmGCP without either
	// is rejected; a bean built in code keeps them null until set.
	@Element(name = "authentication", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAuthentication authentication;

	// deviceUidDst and deviceUidSrc are plain string elements whose text is stored as is, with no
	// format check; either may be absent.
	@Element(name = "deviceUidDst", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String deviceUidDst;

	@Element(name = "deviceUidSrc", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String deviceUidSrc;

	@Element(name = "deviceAction", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DeviceAction deviceAction;

	// version is an attribute rather than a child element, so it is written on the DmGCP start
	// tag.
	@Attribute(name = "version", required = false)
	private String version;

	public DmGCP() {
	}

	public DmAuthentication getAuthentication() {
		return this.authentication;
	}

	public void setAuthentication(DmAuthentication value) {
		this.authentication = value;
	}

	public String getDeviceUidDst() {
		return this.deviceUidDst;
	}

	public void setDeviceUidDst(String value) {
		this.deviceUidDst = value;
	}

	public String getDeviceUidSrc() {
		return this.deviceUidSrc;
	}

	public void setDeviceUidSrc(String value) {
		this.deviceUidSrc = value;
	}

	public DeviceAction getDeviceAction() {
		return this.deviceAction;
	}

	public void setDeviceAction(DeviceAction value) {
		this.deviceAction = value;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(String value) {
		this.version = value;
	}


	/**
	 * Java content class for anonymous complex type.
	 * <p>
	 * The following schema fragment specifies the expected content contained within this
	 * class.
	 * 
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;choice>
	 *       &lt;element ref="info"/>
	 *       &lt;element ref="gateway"/>
	 *       &lt;element ref="tenant"/>
	 *       &lt;element ref="userMng"/>
	 *       &lt;element ref="keyMng"/>
	 *       &lt;element ref="generic"/>
	 *     &lt;/choice>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 *
	 */
	@Root(name = "deviceAction")
	@Order(elements = {"info", "gateway", "tenant", "userMng", "keyMng", "generic"}, attributes = {})
	@Namespace(reference = "http://www.bridetra-metering.com/")
	public static class DeviceAction {
		// All six action children are optional, and each setter replaces only its own field, so
		// several can be set at once. The serializer writes each one that is not null, in the
		// @Order sequence info, gateway, tenant, userMng, keyMng, generic.
		@Element(name = "info", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private DmGwCfgActionInfo info;

		@Element(name = "gateway", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private DmGwCfgActionGateway gateway;

		@Element(name = "tenant", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private DmGwCfgActionTenant tenant;

		@Element(name = "userMng", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private DmGwCfgActionUser userMng;

		@Element(name = "keyMng", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private DmGwCfgActionKey keyMng;

		@Element(name = "generic", required = false)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private DmGwCfgActionGeneric generic;

		// Each getter returns the stored field or null; unlike the list getters in this package,
		// none of them creates a default value.
		public DmGwCfgActionInfo getInfo() {
			return this.info;
		}

		public void setInfo(DmGwCfgActionInfo value) {
			this.info = value;
		}

		public DmGwCfgActionGateway getGateway() {
			return this.gateway;
		}

		public void setGateway(DmGwCfgActionGateway value) {
			this.gateway = value;
		}

		public DmGwCfgActionTenant getTenant() {
			return this.tenant;
		}

		public void setTenant(DmGwCfgActionTenant value) {
			this.tenant = value;
		}

		public DmGwCfgActionUser getUserMng() {
			return this.userMng;
		}

		public void setUserMng(DmGwCfgActionUser value) {
			this.userMng = value;
		}

		public DmGwCfgActionKey getKeyMng() {
			return this.keyMng;
		}

		public void setKeyMng(DmGwCfgActionKey value) {
			this.keyMng = value;
		}

		public DmGwCfgActionGeneric getGeneric() {
			return this.generic;
		}

		public void setGeneric(DmGwCfgActionGeneric value) {
			this.generic = value;
		}


	}

}
