/*
 * Four tour states, declared in the order a tour goes through them.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean;

/**
 * Run state of a tour.
 */
public enum EnumTourStatus {

    STOPPED,
    STARTING,
    STARTED,
    DONE;
}
