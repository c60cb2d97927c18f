/*
 * The four states a metering point can have in the UI; finished states follow UNFINISHED.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean;

/**
 * Reading state of a metering point: not yet read, or read without alarm, with an alarm, or with an error.
 */
public enum EnumMeteringPointStatus {

    UNFINISHED,
    FINISHED_OK,
    FINISHED_ALARM,
    FINISHED_ERROR;
}
