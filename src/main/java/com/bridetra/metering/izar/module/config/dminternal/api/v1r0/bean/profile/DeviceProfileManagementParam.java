package com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile;

/**
 * 
 * 
 * Device profile configuration parameters descriptor
 */
public final class DeviceProfileManagementParam {

    /**
     * String used as key to store the snapshot auto deletion mode into an external storage when needed
     */
    public final static String STRING_SNAPSHOT_AUTO_DELETION_MODE = "autoDeletionMode";

    /**
     * String used as key to store the snapshot creation mode into an external storage when needed
     */
    public final static String STRING_SNAPSHOT_CREATION_MODE = "creationMode";

    /**
     * String used as key to store the snapshot auto deletion value into an external storage when needed
     */
    public final static String STRING_SNAPSHOT_AUTO_DELETION_VALUE = "autoDeletionValue";

    /**
     * String used as key to store the log auto deletion mode into an external storage when needed
     */
    public final static String STRING_LOG_AUTO_DELETION_MODE = "logAutoDeletionMode";

    /**
     * String used as key to store the log auto deletion value into an external storage when needed
     */
    public final static String STRING_LOG_AUTO_DELETION_VALUE = "logAutoDeletionValue";

    /*
     * DEFAULT VALUES
     */

    /**
     * The default path used to store snapshot and log
     */
    public static final String DEFAULT_STORAGE_PATH = ".";

    /**
     * Defaults for every new instance: snapshots are deleted by maximum count and created on every
     * readout.
     */
    public static final EnumControlSnaphsotAutoDeletion DEFAULT_DSNAPSHOT_AUTO_DELETION_MODE = EnumControlSnaphsotAutoDeletion.BY_MAX_COUNT;
    public static final EnumControlSnaphsotCreation DEFAULT_DSNAPSHOT_CREATION_MODE = EnumControlSnaphsotCreation.EVERY_READOUT;
    /**
     * This value goes with the deletion mode above, so change both together. Being a boxed
     * Integer, it can also be set to null.
     */
    public static final Integer DEFAULT_DSNAPSHOT_AUTO_DELETION_VALUE = 400;

    /**
     * The log defaults mirror the snapshot defaults: deletion by maximum count with a value of
     * 400.
     */
    public static final EnumControlLogAutoDeletion DEFAULT_LOG_AUTO_DELETION_MODE = EnumControlLogAutoDeletion.BY_MAX_COUNT;
    public static final Integer DEFAULT_LOG_AUTO_DELETION_VALUE = 400;

    /**
     * Snapshot auto deletion mode
     */
    private EnumControlSnaphsotAutoDeletion snapshotDeletionMode = DEFAULT_DSNAPSHOT_AUTO_DELETION_MODE;

    /**
     * Snapshot creation mode
     */
    private EnumControlSnaphsotCreation snapShotCreationMode = DEFAULT_DSNAPSHOT_CREATION_MODE;

    /**
     * The value associated to the snapshot auto deletion mode
     */
    private Integer snapshotDeletionValue = DEFAULT_DSNAPSHOT_AUTO_DELETION_VALUE;

    /**
     * Path used to store snapshot and log
     */
    private String storagePath = DEFAULT_STORAGE_PATH;

    /**
     * Log auto deletion mode
     */
    private EnumControlLogAutoDeletion logDeletionMode = DEFAULT_LOG_AUTO_DELETION_MODE;

    /**
     * Log auto deletion value
     */
    private Integer logDeletionValue = DEFAULT_LOG_AUTO_DELETION_VALUE;

    /**
     * This method returns snapshotDeletionMode.
     * 
     * @return snapshotDeletionMode
     */
    public EnumControlSnaphsotAutoDeletion getSnapshotDeletionMode() {
        return snapshotDeletionMode;
    }

    /**
     * This method sets snapshotDeletionMode.
     * 
     * @param snapshotDeletionMode
     */
    public void setSnapshotDeletionMode(EnumControlSnaphsotAutoDeletion snapshotDeletionMode) {
        // Stored as given, null included. The matching value is set separately, so the mode and
        // value can be left mismatched.
        this.snapshotDeletionMode = snapshotDeletionMode;
    }

    /**
     * This method returns snapShotCreationMode.
     * 
     * @return snapShotCreationMode
     */
    public EnumControlSnaphsotCreation getSnapShotCreationMode() {
        return snapShotCreationMode;
    }

    /**
     * This method sets snapShotCreationMode.
     * 
     * @param snapShotCreationMode
     */
    public void setSnapShotCreationMode(EnumControlSnaphsotCreation snapShotCreationMode) {
        this.snapShotCreationMode = snapShotCreationMode;
    }

    /**
     * This method returns snapshotDeletionValue.
     * 
     * @return snapshotDeletionValue
     */
    public Integer getSnapshotDeletionValue() {
        return snapshotDeletionValue;
    }

    /**
     * This method sets snapshotDeletionValue.
     * 
     * @param snapshotDeletionValue
     */
    public void setSnapshotDeletionValue(Integer snapshotDeletionValue) {
        // Stored as given, with no check for null, zero or negative numbers.
        this.snapshotDeletionValue = snapshotDeletionValue;
    }

    /**
     * This method returns storagePath.
     * 
     * @return storagePath
     */
    public String getStoragePath() {
        return storagePath;
    }

    /**
     * This method sets storagePath.
     * 
     * @param storagePath
     */
    public void setStoragePath(String storagePath) {
        // Stored as given. Null replaces the relative "." default.
        this.storagePath = storagePath;
    }

    /**
     * This method returns logDeletionMode.
     * 
     * @return logDeletionMode
     */
    public EnumControlLogAutoDeletion getLogDeletionMode() {
        return logDeletionMode;
    }

    /**
     * This method sets logDeletionMode.
     * 
     * @param logDeletionMode
     */
    public void setLogDeletionMode(EnumControlLogAutoDeletion logDeletionMode) {
        // Stored as given, null included. The value is set separately through setLogDeletionValue.
        this.logDeletionMode = logDeletionMode;
    }

    /**
     * This method returns logDeletionValue.
     * 
     * @return logDeletionValue
     */
    public Integer getLogDeletionValue() {
        return logDeletionValue;
    }

    /**
     * This method sets logDeletionValue.
     * 
     * @param logDeletionValue
     */
    public void setLogDeletionValue(Integer logDeletionValue) {
        // Stored as given, with no check for null, zero or negative numbers.
        this.logDeletionValue = logDeletionValue;
    }

}
