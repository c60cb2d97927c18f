package com.bridetra.metering.izar.mobile.ui.javafx.bean;

/**
 * The receivers and optical heads that can be chosen in the communication settings, by device and connection.
 */
public enum EnumBtrOhType {

    RECEIVER_DM_BTR_BT,
    RECEIVER_DM_BTR_SERIAL,
    RECEIVER_DM_RDC_MOTION_BT,
    RECEIVER_DM_RDC_MOTION_SERIAL,
    RECEIVER_TW_MDC,
    CONFIG_DM_BTOH_BT,
    CONFIG_DM_BTOH_SERIAL,
    TECHEM_OPTO_HEAD_BT,
    TECHEM_OPTO_HEAD_SERIAL,
    SERIAL_OPTO_HEAD;
}
