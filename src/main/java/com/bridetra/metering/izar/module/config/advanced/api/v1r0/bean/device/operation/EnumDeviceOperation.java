/*
 * Lists device operations, each flagged at declaration as default or device-specific;
 * isDefaultOperation returns that flag unchanged. Eight constants are default:
 * CHECK_FOR_SAME_DEVICE, CHECK_FOR_SAME_TYPE, INITIALIZE, LOGIN, READ_CONFIGURATION,
 * READ_MEASUREMENT, SHUTDOWN and WRITE_CONFIGURATION. The other thirty-five are specific to some
 * devices. The constants are declared in alphabetical order, so ordinal() carries no meaning
 * beyond that order.
 */
package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation;

/**
 * Operations on a device. The default operations are those every device offers (the model names them
 * EnumDeviceDefaultOperation); the others are specific to some devices.
 */
public enum EnumDeviceOperation {
    CHECK_FOR_SAME_DEVICE(true),
    CHECK_FOR_SAME_TYPE(true),
    FW_UPDATE(false),
    INITIALIZE(true),
    LOGIN(true),
    READ_CONFIGURATION(true),
    READ_ERROR_STATISTIC(false),
    READ_LOGS(false),
    /**
     * The numbered log reads, like the numbered resets below, are separate constants and none of
     * them is a default operation.
     */
    READ_LOG_1(false),
    READ_LOG_2(false),
    READ_LOG_3(false),
    READ_LOG_4(false),
    READ_LOG_DUE_DATES(false),
    READ_LOG_ERROR(false),
    READ_LOG_LEGAL(false),
    READ_LOG_PERIODICAL(false),
    READ_MEASUREMENT(true),
    RESET_ALARMS(false),
    RESET_COUNTERS_AND_LOGS(false),
    RESET_DUE_DATES(false),
    RESET_EDL21_VALUE(false),
    RESET_ERROR_TIME(false),
    RESET_LOGS(false),
    RESET_LOG_1(false),
    RESET_LOG_2(false),
    RESET_LOG_3(false),
    RESET_LOG_4(false),
    RESET_LOG_DUE_DATES(false),
    RESET_LOG_ERROR(false),
    RESET_LOG_LEGAL(false),
    RESET_LOG_PERIODICAL(false),
    RESET_METER_VALUES(false),
    RESET_OPERATING_TIME(false),
    RESET_OPERATION_ERROR_HOUR_COUNTER(false),
    SHUTDOWN(true),
    START_DEVICE_READOUT(false),
    /**
     * START_RADIO_INSTALL_TELEGRAM and START_RADIO_INSTALLATION_TELEGRAM are distinct constants,
     * so a lookup by name must use the exact spelling.
     */
    START_RADIO_INSTALL_TELEGRAM(false),
    START_RADIO_INSTALLATION_TELEGRAM(false),
    START_TESTMODE_ENERGY(false),
    START_TESTMODE_VOLUME(false),
    STOP_TESTMODE_VOLUME(false),
    SYNC_DATE(false),
    WRITE_CONFIGURATION(true);

    /**
     * Fixed per constant at declaration and never changed afterwards, so the set of default
     * operations can only change by editing the constant list.
     */
    private final boolean defaultOperation;

    EnumDeviceOperation(final boolean defaultOperation) {
        this.defaultOperation = defaultOperation;
    }

    /**
     * @return true for an operation every device offers
     */
    public boolean isDefaultOperation() {
        return defaultOperation;
    }
}
