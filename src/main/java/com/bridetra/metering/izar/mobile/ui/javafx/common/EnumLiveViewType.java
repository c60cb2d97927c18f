/*
 * Three layouts of the live tour view, with MIX combining table and map.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

/**
 * The views of a running tour: table, map, or both together. The name is stored as the live mode setting.
 */
public enum EnumLiveViewType {

    TABLE,
    MAP,
    MIX;
}
