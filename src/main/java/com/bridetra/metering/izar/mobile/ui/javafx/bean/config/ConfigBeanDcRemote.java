/*
 * Plays the remote data-concentrator role of the same IConfigBeanDc interface. It wraps a device
 * shortcut bean, hands out that bean's JavaFX properties, and keeps uid, IP, user name, password
 * and interface as string entries in the shortcut's parameter Properties. Its credential keys
 * differ from ConfigBeanDc's. An absent or unrecognised interface name reads as NOT_SUPPORTED
 * rather than null. toNetDcDevice carries only the interface, uid and credentials.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

final public class ConfigBeanDcRemote implements IConfigBeanDc {

	private static final Logger LOG = LoggerFactory.getLogger(ConfigBeanDcRemote.class);

	/**
	 * The delegating getters and parameter accessors dereference this bean, its shortcut and the
	 * shortcut's Properties without null checks, so all three must be non-null.
	 */
	protected DeviceConfigShortcutBean deviceBean;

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

	public ConfigBeanDcRemote(final DeviceConfigShortcutBean bean) {
		this.deviceBean = bean;
	}

	@Override
	public void doVisite(final IConfigBeanVisitor visitor) {
		visitor.visit(this);
	}

	public String getIpAddress() {
		return StringUtils.trimToEmpty(this.deviceBean.getDeviceConfigShortcut().getParameters().getProperty("IP"));
	}

	@Override
	public String getUid() {
		// Reads the "DeviceUID" entry, the same key ConfigBeanDc uses for its uid.
		return StringUtils.trimToEmpty(this.deviceBean.getDeviceConfigShortcut().getParameters().getProperty("DeviceUID"));
	}

	@Override
	public void setUid(String uid) {
		this.deviceBean.getDeviceConfigShortcut().getParameters().setProperty("DeviceUID", StringUtils.trimToEmpty(uid));
	}
	
	public void setIpAddress(final String ipAddress) {
		this.deviceBean.getDeviceConfigShortcut().getParameters().setProperty("IP", StringUtils.trimToEmpty(ipAddress));
	}

	@Override
	public String getUserName() {
		// Credentials live under "UserName" and "UserPassword" here, not under the "Username" and
		// "Password" keys ConfigBeanDc uses, so the two classes do not share credentials from one
		// parameter set.
		return StringUtils.trimToEmpty(this.deviceBean.getDeviceConfigShortcut().getParameters().getProperty("UserName"));
	}

	public void setUserName(final String userName) {
		this.deviceBean.getDeviceConfigShortcut().getParameters().setProperty("UserName", StringUtils.trimToEmpty(userName));
	}

	@Override
	public String getPassword() {
		return StringUtils.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("UserPassword"));
	}

	public void setPassword(final String userPassword) {
		this.deviceBean.getDeviceConfigShortcut().getParameters().setProperty("UserPassword", StringUtils.trimToEmpty(userPassword));
	}

	@Override
	public EnumNetDcConfigIface getConfigIface() {
		final String stringValue = StringUtils
				.trimToEmpty(deviceBean.getDeviceConfigShortcut().getParameters().getProperty("ConfigIface"));
		// Unlike ConfigBeanDc, this never yields null. A blank entry gives NOT_SUPPORTED, and a
		// name that valueOf rejects (it needs the exact, case-sensitive constant name) is logged
		// and also gives NOT_SUPPORTED.
		EnumNetDcConfigIface result = EnumNetDcConfigIface.NOT_SUPPORTED;
		if (StringUtils.isNotBlank(stringValue)) {
			try {
				result = EnumNetDcConfigIface.valueOf(stringValue);
			} catch (final IllegalArgumentException e) {
				LOG.error("Unknown protocol enum name: {}", stringValue);
			}
		}
		return result;
	}

	public void setConfigIface(final EnumNetDcConfigIface configIface) {
		// configIface.name() throws NullPointerException for null; the stored name is exactly what
		// valueOf in getConfigIface accepts, so the value round-trips.
		this.deviceBean.getDeviceConfigShortcut().getParameters().setProperty("ConfigIface", configIface.name());
	}

	@Override
	public EnumServiceConfigType getConfigType() {
		return EnumServiceConfigType.DATA_CONCENTRATOR_REMOTE;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash comes from the wrapped bean alone; a null bean gives 31 * 1 + 0 = 31.
		result = prime * result + ((deviceBean == null) ? 0 : deviceBean.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		boolean result;
		if (this == obj) {
			result = true;
		} else if (obj == null) {
			result = false;
		} else if (getClass() != obj.getClass()) {
			result = false;
		} else {
			final ConfigBeanDcRemote other = (ConfigBeanDcRemote) obj;
			// Objects are equal when interface, user name, password and uid match; the IP address
			// is not compared. The getters return "" for absent entries, so StringUtils.equals
			// receives no nulls here.
			result = getConfigIface() == other.getConfigIface() && StringUtils.equals(getUserName(), other.getUserName())
					&& StringUtils.equals(getPassword(), other.getPassword()) && StringUtils.equals(getUid(), other.getUid());
		}
		return result;
	}

	@Override
	public NetDcDevice toNetDcDevice() {
		// Only the interface, uid and credentials are set; IP, port and REST URL are not set here.
		final NetDcDevice remoteHostDesc = new NetDcDevice();
		remoteHostDesc.setConfigIface(getConfigIface());
		remoteHostDesc.setDeviceUid(StringUtils.trimToEmpty(getUid()));
		remoteHostDesc.setLogin(StringUtils.trimToEmpty(getUserName()));
		remoteHostDesc.setPassword(StringUtils.trimToEmpty(getPassword()));
		return remoteHostDesc;
	}

	@Override
	public boolean isConfigureAble() {
		// getConfigIface here returns NOT_SUPPORTED instead of null, so the NOT_SUPPORTED test is
		// the one that rejects. A user name is needed unless the interface is a TCP_ASN1_V1R0
		// variant, and no address or port is checked.
		return getConfigIface() != null && getConfigIface() != EnumNetDcConfigIface.NOT_SUPPORTED
				&& (StringUtils.isNotEmpty(getUserName()) || getConfigIface() == EnumNetDcConfigIface.TCP_ASN1_V1R0
						|| getConfigIface() == EnumNetDcConfigIface.TCP_ASN1_V1R0_ENCRYPTED);
	}
}
