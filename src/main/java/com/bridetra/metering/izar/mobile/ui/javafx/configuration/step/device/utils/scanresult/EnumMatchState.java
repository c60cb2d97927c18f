/*
 * Lists the four outcomes of matching a scanned device against the known device models, from no
 * device found up to a full match.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult;

/**
 * How a scanned device matched the known device models: none found, unknown device, known device with an unknown firmware, or known device.
 */
public enum EnumMatchState {

    NO_DEVICE,
    UNKNOW_DEVICE,
    KNOWN_DEVICE_UNKNOWN_FIRMWARE,
    KNOWN_DEVICE;
}
