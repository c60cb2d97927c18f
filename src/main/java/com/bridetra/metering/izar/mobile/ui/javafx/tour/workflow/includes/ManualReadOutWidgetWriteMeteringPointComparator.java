/*
 * Orders DateTimePoint objects by delegating each comparison to
 * ManualReadOutWidget.lambdaWriteMeteringPoint6.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;

import java.util.Comparator;

final class ManualReadOutWidgetWriteMeteringPointComparator implements Comparator {

    /**
     * Stateless, so create returns this same shared instance on every call instead of building new
     * ones.
     */
    private static final ManualReadOutWidgetWriteMeteringPointComparator instance = new ManualReadOutWidgetWriteMeteringPointComparator();

    private ManualReadOutWidgetWriteMeteringPointComparator() {
        // EMPTY
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Arguments that are not DateTimePoint throw ClassCastException.
        return ManualReadOutWidget.lambdaWriteMeteringPoint6((DateTimePoint)o1, (DateTimePoint)o2);
    }

    public static Comparator create() {
        return instance;
    }

}
