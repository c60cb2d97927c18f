/*
 * A single constant that a list can offer as "no filtering".
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

/**
 * Filter choice that lets every entry through; it stands beside the status filters in filter lists.
 */
public enum EnumFilter {

    ALL;
}
