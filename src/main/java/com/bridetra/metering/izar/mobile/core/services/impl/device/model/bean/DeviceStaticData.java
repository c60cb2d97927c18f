/*
 * Describes one kind of device with values fixed at construction: generation, radio module type,
 * manufacturer bytes, the three firmware version parts, names and keys, the device module, optical
 * communication defaults and protocol, feature flags and the RAM data names. The constructor takes
 * all eighteen values in field order and assigns them directly, except that the RAM data name list
 * is wrapped in a read-only view and a null list becomes an empty one. Every field except
 * uiScreenPrefix is final, so setUiScreenPrefix is the only way to change an instance afterwards.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceStaticData;
import com.bridetra.metering.izar.module.internal.utils.settings.OptoParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.NonNull;

public final class DeviceStaticData implements IDeviceStaticData {

	public static final Integer INT_WILDCARD = Integer.MAX_VALUE;
	public static final HexString HEX_WILDCARD = new HexString(new int[] { 0xff, 0xff });

	private final Integer generation;
	private final Integer radioModuleType;
	/**
	 * Lombok NonNull marks the values a caller must supply; the matching getters carry the same
	 * mark.
	 */
	@NonNull
	private final HexString manufacturer;
	@NonNull
	private final Integer mainVersion;
	/**
	 * Unlike mainVersion, the sub and patch versions, the generation and the radio module type
	 * carry no NonNull mark, so readers should allow null.
	 */
	private final Integer subVersion;
	private final Integer patchVersion;

	@NonNull
	private final String name;
	@NonNull
	private final String packageName;

	@NonNull
	private final String deviceKey;
	@NonNull
	private final String deviceManufacturer;

	@NonNull
	private final EnumDeviceModule enumDeviceModule;

	private final OptoParam defaultCommunicationProperties;
	private final EnumProtocolLayer optoProtocol;
	/**
	 * The one non-final field: set by the constructor and replaceable later through
	 * setUiScreenPrefix.
	 */
	private String uiScreenPrefix;
	private final boolean mBusSupported;
	private final String testLabFeature;

	private final List<String> ramDataNames;
	private final boolean roleConceptSupported;

	@Override
	public Integer getGeneration() {
		return generation;
	}

	@Override
	public Integer getRadioModuleType() {
		return radioModuleType;
	}

	@Override
	@NonNull
	public HexString getManufacturer() {
		return manufacturer;
	}

	@NonNull
	@Override
	public Integer getMainVersion() {
		return mainVersion;
	}

	@Override
	public Integer getSubVersion() {
		return subVersion;
	}

	@Override
	public Integer getPatchVersion() {
		return patchVersion;
	}

	@Override
	@NonNull
	public String getName() {
		return name;
	}

	@Override
	@NonNull
	public String getPackageName() {
		return packageName;
	}

	@Override
	@NonNull
	public String getDeviceKey() {
		return deviceKey;
	}

	@Override
	@NonNull
	public String getDeviceManufacturer() {
		return this.deviceManufacturer;
	}

	@Override
	@NonNull
	public EnumDeviceModule getEnumDeviceModule() {
		return this.enumDeviceModule;
	}

	@Override
	public OptoParam getDefaultCommunicationProperties() {
		return defaultCommunicationProperties;
	}

	@Override
	public EnumProtocolLayer getOptoProtocol() {
		return optoProtocol;
	}

	/**
	 * Replaces the value given to the constructor; null is accepted.
	 */
	@Override
	public void setUiScreenPrefix(final String uiScreenPrefix) {
		this.uiScreenPrefix = uiScreenPrefix;
	}

	@Override
	public String getUiScreenPrefix() {
		return uiScreenPrefix;
	}

	public boolean isMBusSupported() {
		return mBusSupported;
	}

	@Override
	public String getTestLabFeature() {
		return testLabFeature;
	}

	@Override
	public boolean isRoleConceptSupported() {
		return roleConceptSupported;
	}

	public DeviceStaticData(final Integer generation, final Integer radioModuleType, final HexString manufacturer, final Integer mainVersion, final Integer subVersion, final Integer patchVersion,
			final String name, final String packageName, final String deviceKey, final String deviceManufacturer, final EnumDeviceModule enumDeviceModule,
			final OptoParam defaultCommunicationProperties, final EnumProtocolLayer optoProtocol, final String uiScreenPrefix, final boolean mBusSupported, final String testLabFeature,
			final List<String> ramDataNames, boolean roleConceptSupported) {
		this.generation = generation;
		this.radioModuleType = radioModuleType;
		this.manufacturer = manufacturer;
		this.mainVersion = mainVersion;
		this.subVersion = subVersion;
		this.patchVersion = patchVersion;
		this.name = name;
		this.packageName = packageName;
		this.deviceKey = deviceKey;
		this.deviceManufacturer = deviceManufacturer;
		this.enumDeviceModule = enumDeviceModule;
		this.defaultCommunicationProperties = defaultCommunicationProperties;
		this.optoProtocol = optoProtocol;
		this.uiScreenPrefix = uiScreenPrefix;
		this.mBusSupported = mBusSupported;
		this.testLabFeature = testLabFeature;
		// A null list becomes an empty one, so getRamDataNames never has null to wrap; the view
		// rejects add and remove with UnsupportedOperationException.
		this.ramDataNames = Collections.unmodifiableList(null == ramDataNames ? new ArrayList<String>(0) : ramDataNames);
		this.roleConceptSupported = roleConceptSupported;
	}

	@Override
	public List<String> getRamDataNames() {
		// Wraps the already read-only list again, so callers still get a non-null list they cannot
		// change through this reference.
		return Collections.unmodifiableList(ramDataNames);
	}

}
