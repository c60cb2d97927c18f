/*
 * Declaration order is the cycle of the map's read/unread button: BOTH, READ, UNREAD, then BOTH
 * again.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.bean;

/**
 * Which metering points the map shows by reading state.
 */
public enum EnumPOIDisplayReadUnread {
    BOTH,
    READ,
    UNREAD
}
