/*
 * Plain constants with no fields, by which the guided tour sorts a metering point's meter as HCA
 * or Unknown.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

/**
 * Kind of meter of a metering point as far as the guided tour tells them apart.
 */
public enum EnMeterType {
    HCA,
    Unknown
}
