/*
 * Stores the mutable values known about one device: its application layers, communication password
 * and write keys, identification and firmware numbers, error status, user role and group, UI
 * choice and the last RAM readout, all exposed through IDeviceRuntimeData. Almost every member is
 * a bare setter or getter with no checks, so each getter returns whatever was last stored, or
 * null, false or zero until then, apart from the defaulted user group and UI choice. Two methods
 * hold logic: setWritePasswords stores four write keys together and derives the writePasswords
 * flag from them, and setAvailableUserGroup accepts a value only once, guarded by
 * availableUserGroupSet.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.EnumConfigUi;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceStaticData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DeviceRuntimeData<L extends IApplicationLayer, I> implements IDeviceRuntimeData<L, I> {

	/**
	 * Used only by setAvailableUserGroup, to report a rejected second assignment.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(DeviceRuntimeData.class);

	private I creationItem;
	/**
	 * Kept apart from specificApplicationLayer: each has its own setter and nothing here makes
	 * them the same object, so code that reads both needs both set.
	 */
	private IApplicationLayer applicationLayer;
	private L specificApplicationLayer;

	/**
	 * Write-once guard for availableUserGroup; while it is false the getter still returns the
	 * STANDARD default below.
	 */
	private boolean availableUserGroupSet;
	private UserGroup availableUserGroup = UserGroup.STANDARD;

	private HexString communicationPassword;
	/**
	 * Derived flag: assigned only in setWritePasswords, so it stays false until that method runs
	 * and then reflects the four keys it was given.
	 */
	private boolean writePasswords;
	private HexString writeOpticalPassword;
	private HexString writeSitpUtlKey;
	private HexString writeRealdataPriosKey;
	private HexString writeOpenMeteringKey;

	private String deviceFabricationNumber;
	private Integer deviceGeneration;
	private Integer deviceMedium;
	private String deviceOwnershipNumber;
	private Integer deviceRadioModuleType;
	private String deviceSerialNumber;
	private String deviceSpdeNumber;
	private IDeviceStaticData staticData;

	private Integer deviceFirmwareVersionMain;
	private Integer deviceFirmwareVersionPatch;
	private Integer deviceFirmwareVersionSub;
	private HexString deviceManufacturerBytes;
	private String deviceManufacturerLetterCode;

	/**
	 * Null until setStatus runs; see that setter for how the list is held.
	 */
	private List<DeviceErrorDesc> status;
	private boolean syncDateTime;

	private EnumUserRole userRole;

	private String runtimeUiPrefix;
	/**
	 * Returned by getRuntimeUiPreferred until setRuntimeUiPreferred replaces it, possibly with
	 * null.
	 */
	private EnumConfigUi runtimeUiPreferred = EnumConfigUi.OFFICE;

	private IReadonlyRamData lastReadoutRamData;
	/**
	 * Zero until setLastReadoutTimestamp runs; it is set separately from lastReadoutRamData, so
	 * the two match only if the caller updates both.
	 */
	private long lastReadoutTimestamp;
	private boolean debugRam;

	public void setApplicationLayer(final IApplicationLayer applicationLayer) {
		this.applicationLayer = applicationLayer;
	}

	/**
	 * Direct access to the write-once guard: passing false lets setAvailableUserGroup accept a new
	 * value again, while passing true before any assignment makes it reject every value and keeps
	 * STANDARD.
	 */
	public void setAvailableUserGroupSet(final boolean availableUserGroupSet) {
		this.availableUserGroupSet = availableUserGroupSet;
	}

	@Override
	public void setCommunicationPassword(final HexString communicationPassword) {
		this.communicationPassword = communicationPassword;
	}

	public void setCreationItem(final I creationItem) {
		this.creationItem = creationItem;
	}

	public void setDebugRam(final boolean debugRam) {
		this.debugRam = debugRam;
	}

	public void setDeviceFabricationNumber(final String deviceFabricationNumber) {
		this.deviceFabricationNumber = deviceFabricationNumber;
	}

	public void setDeviceFirmwareVersionMain(final Integer deviceFirmwareVersionMain) {
		this.deviceFirmwareVersionMain = deviceFirmwareVersionMain;
	}

	public void setDeviceFirmwareVersionPatch(final Integer deviceFirmwareVersionPatch) {
		this.deviceFirmwareVersionPatch = deviceFirmwareVersionPatch;
	}

	public void setDeviceFirmwareVersionSub(final Integer deviceFirmwareVersionSub) {
		this.deviceFirmwareVersionSub = deviceFirmwareVersionSub;
	}

	public void setDeviceGeneration(final Integer deviceGeneration) {
		this.deviceGeneration = deviceGeneration;
	}

	public void setDeviceManufacturerBytes(final HexString deviceManufacturerBytes) {
		this.deviceManufacturerBytes = deviceManufacturerBytes;
	}

	public void setDeviceManufacturerLetterCode(final String deviceManufacturerLetterCode) {
		this.deviceManufacturerLetterCode = deviceManufacturerLetterCode;
	}

	public void setDeviceMedium(final Integer deviceMedium) {
		this.deviceMedium = deviceMedium;
	}

	@Override
	public void setDeviceOwnershipNumber(final String deviceOwnershipNumber) {
		this.deviceOwnershipNumber = deviceOwnershipNumber;
	}

	public void setDeviceRadioModuleType(final Integer deviceRadioModuleType) {
		this.deviceRadioModuleType = deviceRadioModuleType;
	}

	public void setDeviceSerialNumber(final String deviceSerialNumber) {
		this.deviceSerialNumber = deviceSerialNumber;
	}

	public void setDeviceSpdeNumber(final String deviceSpdeNumber) {
		this.deviceSpdeNumber = deviceSpdeNumber;
	}

	public void setLastReadoutRamData(final IReadonlyRamData lastReadoutRamData) {
		this.lastReadoutRamData = lastReadoutRamData;
	}

	public void setLastReadoutTimestamp(final long lastReadoutTimestamp) {
		this.lastReadoutTimestamp = lastReadoutTimestamp;
	}

	@Override
	public void setRuntimeUiPreferred(final EnumConfigUi aRuntimeUiPreferred) {
		runtimeUiPreferred = aRuntimeUiPreferred;
	}

	@Override
	public void setRuntimeUiPrefix(final String runtimeUiPrefix) {
		this.runtimeUiPrefix = runtimeUiPrefix;
	}

	public void setSpecificApplicationLayer(final L specificApplicationLayer) {
		this.specificApplicationLayer = specificApplicationLayer;
	}

	public void setStaticData(final IDeviceStaticData staticData) {
		this.staticData = staticData;
	}

	/**
	 * Stores the caller's list reference as is, so getStatus returns that same list and later
	 * changes made through it show through.
	 */
	public void setStatus(final List<DeviceErrorDesc> status) {
		this.status = status;
	}

	public void setSyncDateTime(final boolean syncDateTime) {
		this.syncDateTime = syncDateTime;
	}

	public void setUserRole(final EnumUserRole userRole) {
		this.userRole = userRole;
	}

	@Override
	public IApplicationLayer getApplicationLayer() {
		return applicationLayer;
	}

	@Override
	public L getSpecificApplicationLayer() {
		return specificApplicationLayer;
	}

	@Override
	public UserGroup getAvailableUserGroup() {
		return availableUserGroup;
	}

	@Override
	public boolean isAvailableUserGroupSet() {
		return availableUserGroupSet;
	}

	@Override
	public HexString getCommunicationPassword() {
		return communicationPassword;
	}

	@Override
	public boolean isWritePasswords() {
		return writePasswords;
	}

	@Override
	public HexString getWriteOpticalPassword() {
		return writeOpticalPassword;
	}

	@Override
	public HexString getWriteSitpUtlKey() {
		return writeSitpUtlKey;
	}

	@Override
	public HexString getWriteRealdataPriosKey() {
		return writeRealdataPriosKey;
	}

	@Override
	public HexString getWriteOpenMeteringKey() {
		return writeOpenMeteringKey;
	}

	@Override
	public I getCreationItem() {
		return creationItem;
	}

	@Override
	public String getDeviceFabricationNumber() {
		return deviceFabricationNumber;
	}

	@Override
	public Integer getDeviceGeneration() {
		return deviceGeneration;
	}

	@Override
	public Integer getDeviceMedium() {
		return deviceMedium;
	}

	@Override
	public Integer getDeviceRadioModuleType() {
		return deviceRadioModuleType;
	}

	@Override
	public String getDeviceSerialNumber() {
		return deviceSerialNumber;
	}

	@Override
	public String getDeviceSpdeNumber() {
		return deviceSpdeNumber;
	}

	@Override
	public IDeviceStaticData getStaticData() {
		return staticData;
	}

	@Override
	public Integer getDeviceFirmwareVersionMain() {
		return deviceFirmwareVersionMain;
	}

	@Override
	public Integer getDeviceFirmwareVersionPatch() {
		return deviceFirmwareVersionPatch;
	}

	@Override
	public Integer getDeviceFirmwareVersionSub() {
		return deviceFirmwareVersionSub;
	}

	@Override
	public HexString getDeviceManufacturerBytes() {
		return deviceManufacturerBytes;
	}

	@Override
	public String getDeviceManufacturerLetterCode() {
		return deviceManufacturerLetterCode;
	}

	@Override
	public String getDeviceOwnershipNumber() {
		return deviceOwnershipNumber;
	}

	@Override
	public String getRuntimeUiPrefix() {
		return runtimeUiPrefix;
	}

	@Override
	public EnumConfigUi getRuntimeUiPreferred() {
		return runtimeUiPreferred;
	}

	@Override
	public List<DeviceErrorDesc> getStatus() {
		return status;
	}

	@Override
	public boolean isSyncDateTime() {
		return syncDateTime;
	}

	@Override
	public EnumUserRole getUserRole() {
		return userRole;
	}

	@Override
	public IReadonlyRamData getLastReadoutRamData() {
		return lastReadoutRamData;
	}

	@Override
	public long getLastReadoutTimestamp() {
		return lastReadoutTimestamp;
	}

	public boolean isDebugRam() {
		return debugRam;
	}

	/**
	 * Replaces all four write keys at once; a null argument clears that key, so a caller changing
	 * one key must pass the other three again.
	 */
	public void setWritePasswords(final HexString writeOpticalPassword, final HexString writeRealdataPriosKey, final HexString writeOpenMeteringKey, final HexString writeSitpUtlKey) {
		this.writeOpticalPassword = writeOpticalPassword;
		this.writeRealdataPriosKey = writeRealdataPriosKey;
		this.writeOpenMeteringKey = writeOpenMeteringKey;
		this.writeSitpUtlKey = writeSitpUtlKey;
		// True when at least one key is non-null: (null, key, null, null) gives true and four
		// nulls give false, so isWritePasswords tells whether any write key exists without
		// checking each getter.
		writePasswords = (null != this.writeOpticalPassword) || (null != this.writeRealdataPriosKey) || (null != this.writeOpenMeteringKey) || (null != this.writeSitpUtlKey);
	}

	/**
	 * First call wins: with the guard false the value is stored and the guard raised, even for
	 * null; later calls only log an error. Example: setting A then B leaves A, unless
	 * setAvailableUserGroupSet(false) ran in between.
	 */
	@Override
	public void setAvailableUserGroup(final UserGroup aAvailableUserGroup) {
		if (availableUserGroupSet) {
			LOG.error("Cannot set user group! It has already been set.");
		} else {
			availableUserGroupSet = true;
			this.availableUserGroup = aAvailableUserGroup;
		}
	}

}
