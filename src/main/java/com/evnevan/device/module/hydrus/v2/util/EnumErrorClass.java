package com.evnevan.device.module.hydrus.v2.util;

/**
 * Class of errors a Hydrus 2 pulse output in error mode signals: current errors, alarms or
 * historic errors.
 */
public enum EnumErrorClass {

    CURRENT_ERROR,
    ALARM,
    HISTORIC_ERROR;
}
