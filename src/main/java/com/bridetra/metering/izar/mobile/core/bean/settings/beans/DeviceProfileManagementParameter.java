/*
 * Settings bean for the device data management part that wraps a DeviceProfileManagementParam. It
 * maps five of that object's values to property keys: the snapshot creation mode, the snapshot
 * deletion mode and value, and the log deletion mode and value. load reads each key with
 * Properties.getProperty and falls back to the matching DEFAULT_ constant on
 * DeviceProfileManagementParam. getDefaultProperties writes those same constants under the same
 * keys, so loading the defaults and loading an empty Properties give the same result. load and
 * save do no null checks and no lenient parsing, and the storage path is reachable only through
 * its accessors.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.DeviceProfileManagementParam;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.EnumControlLogAutoDeletion;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.EnumControlSnaphsotAutoDeletion;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.EnumControlSnaphsotCreation;

import java.util.Properties;

/**
 * Holds device snapshot and log deletion configuration parameters.
 * 
 */
public final class DeviceProfileManagementParameter extends AbstractConfigParameter {

	/**
	 * Shared by reference through getParam, so changes made to it from outside are what save
	 * writes.
	 */
	private DeviceProfileManagementParam param = new DeviceProfileManagementParam();

	// public methods ----------------------------------------------------------------------------------------

	/**
	 * @return the logDeletionMode
	 */
	public EnumControlLogAutoDeletion getLogDeletionMode() {
		return getParam().getLogDeletionMode();
	}

	/**
	 * @return the logDeletionValue
	 */
	public Integer getLogDeletionValue() {
		return getParam().getLogDeletionValue();
	}

	/**
	 * @return the snapShotCreationMode
	 */
	public EnumControlSnaphsotCreation getSnapShotCreationMode() {
		return getParam().getSnapShotCreationMode();
	}

	/**
	 * @return the snapShotDeletionMode
	 */
	public EnumControlSnaphsotAutoDeletion getSnapshotDeletionMode() {
		return getParam().getSnapshotDeletionMode();
	}

	/**
	 * @return the snapShotDeletionValue
	 */
	public Integer getSnapshotDeletionValue() {
		return getParam().getSnapshotDeletionValue();
	}

	/**
	 * @return the storagePath
	 */
	public String getStoragePath() {
		return getParam().getStoragePath();
	}

	/**
	 * @param logDeletionMode the logDeletionMode to set
	 */
	public void setLogDeletionMode(final EnumControlLogAutoDeletion logDeletionMode) {
		getParam().setLogDeletionMode(logDeletionMode);
	}

	/**
	 * @param logDeletionValue the logDeletionValue to set
	 */
	public void setLogDeletionValue(final Integer logDeletionValue) {
		getParam().setLogDeletionValue(logDeletionValue);
	}

	/**
	 * @param snapShotCreationMode the snapShotCreationMode to set
	 */
	public void setSnapShotCreationMode(final EnumControlSnaphsotCreation snapShotCreationMode) {
		getParam().setSnapShotCreationMode(snapShotCreationMode);
	}

	/**
	 * @param snapshotDeletionMode the snapshotDeletionMode to set
	 */
	public void setSnapshotDeletionMode(final EnumControlSnaphsotAutoDeletion snapshotDeletionMode) {
		getParam().setSnapshotDeletionMode(snapshotDeletionMode);
	}

	/**
	 * @param snapshotDeletionValue the snapshotDeletionValue to set
	 */
	public void setSnapshotDeletionValue(final Integer snapshotDeletionValue) {
		getParam().setSnapshotDeletionValue(snapshotDeletionValue);
	}

	/**
	 * @param storagePath the storagePath to set
	 */
	public void setStoragePath(final String storagePath) {
		getParam().setStoragePath(storagePath);
	}

	/**
	 * @param param the param to set
	 */
	public void setParam(final DeviceProfileManagementParam param) {
		// Swaps the wrapped object; later accessors, load and save use the new one.
		this.param = param;
	}

	// constructors ------------------------------------------------------------------------------------------

	public DeviceProfileManagementParameter() {
		super(EnumConfigPart.DEVICE_DATA_MANAGEMENT);
	}

	/**
	 * @return the param
	 */
	public DeviceProfileManagementParam getParam() {
		return param;
	}

	// overridden methods ------------------------------------------------------------------------------------

	@Override
	public void load(Properties props) {

		// props must be non-null. A missing key uses the default constant's name, but a present
		// value is not trimmed, so text that is not an exact constant name makes valueOf throw
		// IllegalArgumentException.
		getParam().setSnapShotCreationMode(
				EnumControlSnaphsotCreation.valueOf(
						props.getProperty("creationMode",
								DeviceProfileManagementParam.DEFAULT_DSNAPSHOT_CREATION_MODE.name())));

		getParam().setSnapshotDeletionMode(
				EnumControlSnaphsotAutoDeletion.valueOf(props.getProperty("autoDeletionMode",
						DeviceProfileManagementParam.DEFAULT_DSNAPSHOT_AUTO_DELETION_MODE.name())));

		// Integer.valueOf is strict: a missing key uses the default's decimal text, but an empty
		// or padded value such as " 7" throws NumberFormatException and leaves load finished only
		// partway.
		getParam().setSnapshotDeletionValue(
				Integer.valueOf(props.getProperty("autoDeletionValue",
						DeviceProfileManagementParam.DEFAULT_DSNAPSHOT_AUTO_DELETION_VALUE.toString())));

		getParam().setLogDeletionMode(
				EnumControlLogAutoDeletion.valueOf(props.getProperty("logAutoDeletionMode",
						DeviceProfileManagementParam.DEFAULT_LOG_AUTO_DELETION_MODE.name())));

		getParam().setLogDeletionValue(Integer.valueOf(props.getProperty("logAutoDeletionValue",
				DeviceProfileManagementParam.DEFAULT_LOG_AUTO_DELETION_VALUE.toString())));
	}

	@Override
	public void save(Properties props) {

		// Every value must be non-null here, or name() and toString() throw NullPointerException;
		// equals and hashCode go through save, so they share this precondition.
		saveString(props, "creationMode", getParam().getSnapShotCreationMode().name());
		saveString(props, "autoDeletionMode", getParam().getSnapshotDeletionMode().name());
		// saveString trims the text, so e.g. 14 is stored as "14" and reads back unchanged through
		// Integer.valueOf in load.
		saveString(props, "autoDeletionValue", getParam().getSnapshotDeletionValue().toString());
		saveString(props, "logAutoDeletionMode", getParam().getLogDeletionMode().name());
		saveString(props, "logAutoDeletionValue", getParam().getLogDeletionValue().toString());
	}

	@Override
	public Properties getDefaultProperties() {
		// Mirrors the fallbacks in load key for key; adding a key to one without the other makes
		// defaults and an empty load disagree.
		final Properties defaultProperties = new Properties();
		defaultProperties.setProperty("autoDeletionMode",
				DeviceProfileManagementParam.DEFAULT_DSNAPSHOT_AUTO_DELETION_MODE.name());
		defaultProperties.setProperty("creationMode",
				DeviceProfileManagementParam.DEFAULT_DSNAPSHOT_CREATION_MODE.name());

		defaultProperties.setProperty("autoDeletionValue",
				DeviceProfileManagementParam.DEFAULT_DSNAPSHOT_AUTO_DELETION_VALUE.toString());
		defaultProperties.setProperty("logAutoDeletionMode",
				DeviceProfileManagementParam.DEFAULT_LOG_AUTO_DELETION_MODE.name());
		defaultProperties.setProperty("logAutoDeletionValue",
				DeviceProfileManagementParam.DEFAULT_LOG_AUTO_DELETION_VALUE.toString());
		return defaultProperties;
	}

}
