/*
 * The only mode for string VIFs that meter options can return.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

public enum StringVIFInterpretationMode {
    SMART;
}
