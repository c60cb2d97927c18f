package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * bean object for configuration settings
 * 
 */
@Keep
public class ConfigurationSettings {

	private String optoHeadAddress;
	private HexString password;
	private boolean massConfig;
	private boolean resetAlarmsOnWrite;
	private boolean syncTimeOnWrite;
	/**
	 * autoRelease and optoHeadBluetooth start as true and timings as NORMAL, so a new instance is
	 * not an all-false default.
	 */
	private boolean autoRelease = true;
	private boolean optoHeadBluetooth = true;
	private EnumCfgTimings timings = EnumCfgTimings.NORMAL;

	/**
	 * Constructor.
	 */
	public ConfigurationSettings() {
		super();
	}

	/**
	 * Copy constructor.
	 * 
	 * @param pConfigurationSettings
	 *            The configuration settings.
	 */
	protected ConfigurationSettings(final ConfigurationSettings pConfigurationSettings) {
		super();
		setOptoHeadAddress(pConfigurationSettings.getOptoHeadAddress());
		setMassConfig(pConfigurationSettings.isMassConfig());
		// A null or zero-byte password is skipped, which leaves the copy's password null.
		// isPasswordSet on the copy then gives the same answer as on the source.
		if (pConfigurationSettings.isPasswordSet()) {
			setPassword(pConfigurationSettings.getPassword());
		}
		setResetAlarmsOnWrite(pConfigurationSettings.isResetAlarmsOnWrite());
		setSyncTimeOnWrite(pConfigurationSettings.isSyncTimeOnWrite());
		setTimings(pConfigurationSettings.getTimings());
		setAutoRelease(pConfigurationSettings.isAutoRelease());
		setOptoHeadBluetooth(pConfigurationSettings.isOptoHeadBluetooth());
	}

	/**
	 * Gets the value of the password property.
	 * 
	 * @return The value of the password property.
	 */
	public final HexString getPassword() {
		return password;
	}

	/**
	 * Sets the value of the password property.
	 * 
	 * @param pPassword
	 *            The value of the password property.
	 */
	public final void setPassword(final HexString pPassword) {
		password = pPassword;
	}

	/**
	 * Check if password is set.
	 * 
	 * @return set <code>true</code>, otherwise <code>false</code>.
	 */
	public final boolean isPasswordSet() {
		// Null and a HexString of zero bytes both count as no password.
		return password != null && password.getByteCount() > 0;
	}

	/**
	 * Gets the value of the timings property.
	 * 
	 * @return The value of the timings property.
	 */
	public final EnumCfgTimings getTimings() {
		return timings;
	}

	/**
	 * Sets the value of the timings property.
	 * 
	 * @param pTimings
	 *            The value of the timings property.
	 */
	public final void setTimings(final EnumCfgTimings pTimings) {
		timings = pTimings;
	}

	/**
	 * The BluetoothLowEnergy address of the device to configure.
	 * 
	 * @return The BluetoothLowEnergy address if opto head is used.
	 */
	public final String getOptoHeadAddress() {
		return optoHeadAddress;
	}

	/**
	 * The BluetoothLowEnergy address of the device to configure if opto head is used.
	 * 
	 * @param pOptoHeadAddress
	 *            The BluetoothLowEnergy address.
	 */
	public final void setOptoHeadAddress(final String pOptoHeadAddress) {
		optoHeadAddress = pOptoHeadAddress;
	}

	/**
	 * Gets the value of the massConfig property.
	 * 
	 * @return The value of the massConfig property.
	 */
	public final boolean isMassConfig() {
		return massConfig;
	}

	/**
	 * Sets the value of the massConfig property.
	 * 
	 * @param pMassConfig
	 *            The value of the massConfig property.
	 */
	public final void setMassConfig(final boolean pMassConfig) {
		massConfig = pMassConfig;
	}

	/**
	 * The flag for resetting alarms on write.
	 * 
	 * @return The flag for resetting alarms on write.
	 */
	public final boolean isResetAlarmsOnWrite() {
		return resetAlarmsOnWrite;
	}

	/**
	 * The flag for resetting alarms on write.
	 * 
	 * @param pResetAlarmsOnWrite
	 *            The flag for resetting alarms on write.
	 */
	public final void setResetAlarmsOnWrite(final boolean pResetAlarmsOnWrite) {
		resetAlarmsOnWrite = pResetAlarmsOnWrite;
	}

	/**
	 * The flag for syncing time on write.
	 * 
	 * @return The flag for syncing time on write.
	 */
	public final boolean isSyncTimeOnWrite() {
		return syncTimeOnWrite;
	}

	/**
	 * The flag for syncing time on write.
	 * 
	 * @param pSyncTimeOnWrite
	 *            The flag for syncing time on write.
	 */
	public final void setSyncTimeOnWrite(final boolean pSyncTimeOnWrite) {
		syncTimeOnWrite = pSyncTimeOnWrite;
	}

	/**
	 * The flag for release broken connections.
	 */
	public boolean isAutoRelease() {
		return autoRelease;
	}

	/**
	 * The flag for release broken connections.
	 * 
	 * @param pAutoRelease
	 *            The flag for release broken connections.
	 */
	public final void setAutoRelease(final boolean pAutoRelease) {
		autoRelease = pAutoRelease;
	}

	/**
	 * Checks if the opto head using Bluetooth.
	 * 
	 * @return If <code>true</code> the opto head is using Bluetooth, otherwise cable.
	 */
	public final boolean isOptoHeadBluetooth() {
		return optoHeadBluetooth;
	}

	/**
	 * Sets if the opto head using Bluetooth.
	 * 
	 * @param pOptoHeadBluetooth
	 *            If <code>true</code> the opto head is using Bluetooth, otherwise cable.
	 */
	public final void setOptoHeadBluetooth(final boolean pOptoHeadBluetooth) {
		optoHeadBluetooth = pOptoHeadBluetooth;
	}
}
