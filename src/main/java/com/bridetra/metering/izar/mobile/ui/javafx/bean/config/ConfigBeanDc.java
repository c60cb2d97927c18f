/*
 * Adapts a device shortcut bean into the data-concentrator configuration that the visitor-based
 * config code works with. Property getters hand out the wrapped bean's JavaFX properties.
 * Connection settings (IP, port, URL, credentials, uid, interface) are string entries in the
 * shortcut's parameter Properties, and the getters trim them so that absent keys read as empty
 * strings. isConfigureAble checks that those entries are complete, and toNetDcDevice copies them
 * into a NetDcDevice. Equality and hashing compare the same parameter values, not the wrapped
 * bean.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean.config;

import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumShortcutAction;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;

import java.util.Properties;

import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableSet;

import thirdparty.org.apache.commons.lang3.StringUtils;

final public class ConfigBeanDc implements IConfigBeanDc {

	/**
	 * Key shared by setUid/getUid and setDeviceUUID/getDeviceUUID, so both pairs read and write
	 * the same single entry.
	 */
	private static final String DEV_UID = "DeviceUID";
	
	/**
	 * The delegating getters and parameter accessors dereference this bean, its shortcut and the
	 * shortcut's Properties without null checks, so all three must be non-null.
	 */
	private final DeviceConfigShortcutBean deviceBean;

	/**
	 * The bean's JavaFX properties are returned as they are, so views bind directly to the bean's
	 * state.
	 */
	public StringProperty getDescription() {
		return this.getDeviceBean().getDescription();
	}

	public DeviceConfigShortcut getDeviceConfigShortcut() {
		return this.getDeviceBean().getDeviceConfigShortcut();
	}

	public ObservableSet<EnumShortcutAction> getFavoriteActions() {
		return this.getDeviceBean().getFavoriteActions();
	}

	public LongProperty getIndex() {
		return this.getDeviceBean().getIndex();
	}

	public StringProperty getName() {
		return this.getDeviceBean().getName();
	}

	public StringProperty getOptoHeadAddr() {
		return this.getDeviceBean().getOptoHeadAddr();
	}

	public ObjectProperty<Properties> getParameters() {
		return this.getDeviceBean().getParameters();
	}

	public ObjectProperty<EnumServiceConfigType> getType() {
		return this.getDeviceBean().getType();
	}

	public void setAll(DeviceConfigShortcut deviceShortcut) {
		this.getDeviceBean().setAll(deviceShortcut);
	}

	public void setDeviceConfigShortcut(DeviceConfigShortcut deviceConfigShortcut) {
		this.getDeviceBean().setDeviceConfigShortcut(deviceConfigShortcut);
	}

	@Override
	public DeviceConfigShortcutBean getDeviceBean() {
		return deviceBean;
	}

	public ConfigBeanDc(final DeviceConfigShortcutBean bean) {
		this.deviceBean = bean;
	}

	@Override
	public void doVisite(final IConfigBeanVisitor visitor) {
		visitor.visit(this);
	}

	/**
	 * trimToEmpty turns null into "", so this entry is never removed, only emptied.
	 */
	public void setIpAddress(final String ipAddress) {
		this.deviceBean.getDeviceConfigShortcut().getParameters().setProperty("IP", StringUtils.trimToEmpty(ipAddress));
	}

	public String getIpAddress() {
		return StringUtils.trimToEmpty(this.deviceBean.getDeviceConfigShortcut().getParameters().getProperty("IP"));
	}

	@Override
	public void setUid(String uid) {
		this.deviceBean.getDeviceConfigShortcut().getParameters().setProperty(DEV_UID, StringUtils.trimToEmpty(uid));
	}
	
	@Override
	public String getUid() {
		return StringUtils.trimToEmpty(this.deviceBean.getDeviceConfigShortcut().getParameters().getProperty(DEV_UID));
	}

	public String getPort() {
		return StringUtils.trimToEmpty(this.deviceBean.getDeviceConfigShortcut().getParameters().getProperty("Port"));
	}

	/**
	 * Stored as given, without trimming; getPort trims on read, so " 8080 " reads back as "8080".
	 * Because Properties is a Hashtable, a null port makes setProperty throw NullPointerException.
	 */
	public void setPort(final String port) {
		this.deviceBean.getDeviceConfigShortcut().getParameters().setProperty("Port", port);
	}

	/**
	 * Like setPort, the value is stored untrimmed and a null is rejected by Properties; getUrl
	 * trims it on read.
	 */
	public void setUrl(final String url) {
		this.deviceBean.getDeviceConfigShortcut().getParameters().setProperty("URL", url);
	}

	public String getUrl() {
		return StringUtils.trimToEmpty(this.deviceBean.getDeviceConfigShortcut().getParameters().getProperty("URL"));
	}

	@Override
	public String getUserName() {
		return StringUtils.trimToEmpty(this.deviceBean.getDeviceConfigShortcut().getParameters().getProperty("Username"));
	}

	public void setUserName(final String userName) {
		this.deviceBean.getDeviceConfigShortcut().getParameters().setProperty("Username", StringUtils.trimToEmpty(userName));
	}

	@Override
	public String getPassword() {
		return StringUtils.trimToEmpty(this.deviceBean.getDeviceConfigShortcut().getParameters().getProperty("Password"));
	}

	public void setPassword(final String password) {
		this.deviceBean.getDeviceConfigShortcut().getParameters().setProperty("Password", StringUtils.trimToEmpty(password));
	}

	/**
	 * Writes the same entry as setUid.
	 */
	public void setDeviceUUID(final String deviceuuid) {
		this.deviceBean.getDeviceConfigShortcut().getParameters().setProperty("DeviceUID", StringUtils.trimToEmpty(deviceuuid));
	}

	public String getDeviceUUID() {
		return StringUtils.trimToEmpty(this.deviceBean.getDeviceConfigShortcut().getParameters().getProperty("DeviceUID"));
	}

	/**
	 * configIface.name() throws NullPointerException for null; the constant's name is the string
	 * that getConfigIface later hands to getFromCode.
	 */
	public void setConfigIface(final EnumNetDcConfigIface configIface) {
		this.deviceBean.getDeviceConfigShortcut().getParameters().setProperty("ConfigIface", configIface.name());
	}

	@Override
	public EnumNetDcConfigIface getConfigIface() {
		final String configIfaceString = this.deviceBean.getDeviceConfigShortcut().getParameters().getProperty("ConfigIface");
		// An absent or empty entry yields null; any other value is passed to getFromCode without
		// trimming, and the result depends on that method.
		return StringUtils.isEmpty(configIfaceString) ? null : EnumNetDcConfigIface.getFromCode(configIfaceString);
	}

	@Override
	public EnumServiceConfigType getConfigType() {
		return EnumServiceConfigType.DATA_CONCENTRATOR;
	}

	@Override
	public boolean isConfigureAble() {
		getConfigIface();
		// Every part must hold: a non-empty IP, a port that Integer.parseInt accepts (e.g. "502"
		// passes, "" and "50a" fail), a non-null interface other than NOT_SUPPORTED, and a user
		// name unless the interface is one of the two TCP_ASN1_V1R0 variants, which are accepted
		// without one.
		return StringUtils.isNotEmpty(getIpAddress()) && isParsablePort(getPort()) && getConfigIface() != null
				&& getConfigIface() != EnumNetDcConfigIface.NOT_SUPPORTED
				&& (StringUtils.isNotEmpty(getUserName()) || getConfigIface() == EnumNetDcConfigIface.TCP_ASN1_V1R0
						|| getConfigIface() == EnumNetDcConfigIface.TCP_ASN1_V1R0_ENCRYPTED);
	}

	@Override
	public NetDcDevice toNetDcDevice() {

		// The getters have already trimmed every string, so the extra trimToEmpty calls leave the
		// copied values unchanged.
		final NetDcDevice remoteHostDesc = new NetDcDevice();
		remoteHostDesc.setConfigIface(getConfigIface());
		remoteHostDesc.setDeviceUid(StringUtils.trimToEmpty(getDeviceUUID()));
		remoteHostDesc.setIp(StringUtils.trimToEmpty(getIpAddress()));
		remoteHostDesc.setLogin(StringUtils.trimToEmpty(getUserName()));
		remoteHostDesc.setPassword(StringUtils.trimToEmpty(getPassword()));
		remoteHostDesc.setRestUrl(StringUtils.trimToEmpty(getUrl()));
		// parseInt throws NumberFormatException for an empty or non-numeric port such as "" or
		// "80a". isConfigureAble checks that the port parses as an int.
		remoteHostDesc.setTcpPort(Integer.parseInt(StringUtils.trimToEmpty(getPort())));
		return remoteHostDesc;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The getters turn absent entries into "", so an absent and an empty value contribute the
		// same hash.
		result = prime * result + ((getDeviceUUID() == null) ? 0 : getDeviceUUID().hashCode());
		result = prime * result + ((getUid() == null) ? 0 : getUid().hashCode());
		result = prime * result + ((getIpAddress() == null) ? 0 : getIpAddress().hashCode());
		result = prime * result + ((getPassword() == null) ? 0 : getPassword().hashCode());
		result = prime * result + ((getPort() == null) ? 0 : getPort().hashCode());
		result = prime * result + ((getUserName() == null) ? 0 : getUserName().hashCode());
		result = prime * result + ((getUrl() == null) ? 0 : getUrl().hashCode());

		final EnumNetDcConfigIface configIface = getConfigIface();
		// Hashes the name because an enum constant's own hashCode is identity-based and can differ
		// between runs, while the name's hash does not.
		result = prime * result + ((configIface == null) ? 0 : configIface.name().hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		boolean result = true;
		if (this == obj) {
			result = true;
		} else if (obj == null) {
			result = false;
		} else if (getClass() != obj.getClass()) {
			result = false;
		} else {
			final ConfigBeanDc other = (ConfigBeanDc) obj;
			// Compares the same eight values that hashCode uses: the interface by reference, which
			// matches equality for enum constants, and the strings through subEquals. A missing
			// and an empty password therefore compare equal.
			result = getConfigIface() == other.getConfigIface() && subEquals(getDeviceUUID(), other.getDeviceUUID())
					&& subEquals(getUid(), other.getUid()) && subEquals(getIpAddress(), other.getIpAddress())
					&& subEquals(getPassword(), other.getPassword()) && subEquals(getPort(), other.getPort())
					&& subEquals(getUserName(), other.getUserName()) && subEquals(getUrl(), other.getUrl());
		}

		return result;
	}

	/**
	 * Returns true only when the whole string is an optionally signed decimal in int range; "" and
	 * "99999999999" both return false.
	 */
	private static boolean isParsablePort(final String port) {
		try {
			Integer.parseInt(port);
			return true;
		} catch (final NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Equality that tolerates null: two nulls match, and a null never matches a non-null value.
	 */
	private boolean subEquals(final Object aValue, final Object bValue) {
		final boolean result;

		if (aValue == null) {
			result = bValue == null;
		} else {
			result = (aValue.equals(bValue));
		}
		return result;
	}
}
