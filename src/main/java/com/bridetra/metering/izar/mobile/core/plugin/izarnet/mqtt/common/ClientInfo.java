/*
 * Holds the device identity and key material for one MQTT connection, and answers key-pair lookups
 * for it as an IDeviceKeyPairFinder. It also keeps the listeners that are told of head-end info
 * changes, tagging each notification with the connection instance name. Fields are filled through
 * setters after construction, and the key lookups need deviceCertPem to be set first.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common;

import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairDesc;
import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairs;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDeviceKeyPairFinder;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;

import java.security.KeyPair;
import java.security.Provider;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The Class ClientInfo.
 */
public final class ClientInfo implements IDeviceKeyPairFinder {

	/** Default name of MQTT connection instance: "DEFAULT" */
	private static final String DEFAULT_NAME = "DEFAULT";
	/** The deviceUid. */
	private String deviceUid;

	/** The deviceType. */
	private String deviceType;

	/** The deviceCertPem. */
	private G5DeviceKeyPairs deviceCertPem;

	/** The device keypair provider */
	private Provider deviceKeyPairProvider;

	/** The listener of HeadEndsInfo. */
	private List<IHeadEndsInfoChangeListener> heiChangeListener = new LinkedList<IHeadEndsInfoChangeListener>();

	/** The locale. */
	private String locale;

	/** The name of the MQTT connection instance */
	private String instanceName;

	/**
	 * Sets the deviceCertPem.
	 * 
	 * @param deviceCertPem
	 *            the new deviceCertPem
	 */
	public void setDeviceCertPem(final G5DeviceKeyPairs deviceCertPem) {
		this.deviceCertPem = deviceCertPem;
	}

	public void setDeviceKeyPairProvider(final Provider deviceKeyPairProvider) {
		this.deviceKeyPairProvider = deviceKeyPairProvider;
	}

	/**
	 * Sets the deviceType.
	 * 
	 * @param deviceType
	 *            the new deviceType
	 */
	public void setDeviceType(final String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * Sets the deviceUid.
	 * 
	 * @param deviceUid
	 *            the new deviceUid
	 */
	public void setDeviceUid(final String deviceUid) {
		this.deviceUid = deviceUid;
	}

	/**
	 * @param heiChangeListener
	 *            the heiChangeListener to set
	 */
	public void setHeiChangeListener(final List<IHeadEndsInfoChangeListener> heiChangeListener) {
		// The given list replaces the default one and becomes the live list that add, remove and
		// notify work on; the reference is stored as passed.
		this.heiChangeListener = heiChangeListener;
	}

	/**
	 * @param instanceName
	 *            the MQTT connection instance name to set
	 */
	public void setInstanceName(final String instanceName) {
		this.instanceName = instanceName;
	}

	/**
	 * Sets the locale.
	 * 
	 * @param locale
	 *            the new locale
	 */
	public void setLocale(final String locale) {
		this.locale = locale;
	}

	/**
	 * Gets the deviceUid.
	 * 
	 * @return the deviceUid
	 */
	public String getDeviceUid() {
		return this.deviceUid;
	}

	/**
	 * Gets the deviceType.
	 * 
	 * @return the deviceType
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * Gets the locale.
	 * 
	 * @return the locale
	 */
	public String getLocale() {
		return this.locale;
	}

	/**
	 * @return the deviceCertPem
	 */
	public G5DeviceKeyPairs getDeviceCertPem() {
		return deviceCertPem;
	}

	/**
	 * @return the device keypair provider
	 */
	public Provider getDeviceKeyPairProvider() {
		return deviceKeyPairProvider;
	}

	/**
	 * @return the heiChangeListener
	 */
	public List<IHeadEndsInfoChangeListener> getHeiChangeListener() {
		return this.heiChangeListener;
	}

	/**
	 * @return the connection name. The {@link ClientInfo#DEFAULT_NAME} is
	 *         returned if the connection name is not set.
	 */
	public String getInstanceName() {
		// Falls back to "DEFAULT" when the name is null or empty, so an unset instance is always
		// reported under that name.
		return StringUtils.defaultIfEmpty(this.instanceName, DEFAULT_NAME);
	}

	/**
	 * add {@link IHeadEndsInfoChangeListener} to the instance
	 * @param listener the listener to add
	 */
	public void addHeadEndsInfoChangeListener(final IHeadEndsInfoChangeListener listener) {
		// Null is ignored, but the same listener added twice is held twice and notified twice.
		if(listener != null) {
			this.heiChangeListener.add(listener);
		}
	}

	/**
	 * remove {@link IHeadEndsInfoChangeListener} to the instance
	 * @param listener the listener to remove
	 */
	public void removeHeadEndsInfoChangeListener(final IHeadEndsInfoChangeListener listener) {
		if(listener != null) {
			// List.remove drops only the first occurrence, so a listener added twice stays
			// registered once after one removal.
			this.heiChangeListener.remove(listener);
		}
	}

	/**
	 * notify  {@link IHeadEndsInfoChangeListener} when informations changes
	 * @param heInfo the HeadEndsInfo
	 */
	public void notifyHeadEndsInfoChanges(final HeadEndsInfo heInfo) {
		// The name is resolved once, so every listener receives the same name, including the
		// default.
		String theInstanceName = getInstanceName();
		// Listeners are called in registration order. One that adds or removes a listener from
		// inside its callback makes the iterator throw ConcurrentModificationException, and an
		// exception from any listener stops the remaining ones.
		for(IHeadEndsInfoChangeListener heiChangeListener :  heiChangeListener) {
			heiChangeListener.onHeadEndsInfoChange(theInstanceName, heInfo);
		}
	}

	/** {@inheritDoc} */
	@Override
	public List<KeyPair> getKeyPairsOfDevice(final EnumKeyType enumKeyType,
			final EnumKeyUsage enumKeyUsage) {
		// Returns at most one pair, the latest one, or an empty list when no key matches the type
		// and usage.
		KeyPair latestKeyPairOfDevice = getLatestKeyPairOfDevice(enumKeyType, enumKeyUsage);
		if (latestKeyPairOfDevice == null) {
			return Collections.emptyList();
		}

		return Collections.singletonList(latestKeyPairOfDevice);
	}

	/** {@inheritDoc} */
	@Override
	public KeyPair getLatestKeyPairOfDevice(final EnumKeyType enumKeyType, final EnumKeyUsage enumKeyUsage) {
		// deviceCertPem is dereferenced without a check, so it must be set before any lookup.
		G5DeviceKeyPairDesc key = deviceCertPem.getKey(enumKeyType, enumKeyUsage);
		KeyPair keyPair = null;
		if (key != null) {
			// Both halves of the KeyPair come from the same matching descriptor.
			keyPair = new KeyPair(key.getPublicKey(), key.getPrivateKey());
		}

		return keyPair;
	}

}
