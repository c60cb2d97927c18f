package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content;

/**
 * Text keys of the device configuration views: tab, group and log names that device models give as translation
 * keys, looked up by name.
 */
public enum EnumConfigUiLangData {

    DEVICEDATA_DEVICE_NAME,
    DEVICEDATA_FABRICATION_NUMBER,
    DEVICEDATA_GROUP_NAME,
    GROUP_ALL,
    GROUP_COMMON,
    GROUP_CONNECTED_METER,
    GROUP_DUE_DATE,
    GROUP_TIME,
    LOG_READ_LOG_PERIODICAL;
}
