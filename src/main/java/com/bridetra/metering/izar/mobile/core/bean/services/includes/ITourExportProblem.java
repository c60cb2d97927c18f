/*
 * Read-only flags for a named tour, given to export connectors through the problems list they
 * fill.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

public interface ITourExportProblem {
    boolean isTooOldNetIzarNet();

    boolean isOpticalReadout();

    boolean isLogMemoryReadout();

    boolean isOpticalReadoutForChilds();

    String getTourName();

    boolean isHyTertiaryVersion21();
}
