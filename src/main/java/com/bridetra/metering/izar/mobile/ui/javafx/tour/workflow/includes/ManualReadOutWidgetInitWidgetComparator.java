/*
 * Sorts I18nBean objects by delegating each comparison to ManualReadOutWidget.lambdaInitWidget1.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import com.bridetra.metering.izar.mobile.ui.javafx.common.I18nBean;

import java.util.Comparator;

final class ManualReadOutWidgetInitWidgetComparator implements Comparator {

    /**
     * Holds no state, so the one shared instance returned by create serves every caller.
     */
    private static final ManualReadOutWidgetInitWidgetComparator instance = new ManualReadOutWidgetInitWidgetComparator();

    private ManualReadOutWidgetInitWidgetComparator() {
        // EMPTY
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Arguments that are not I18nBean throw ClassCastException here.
        return ManualReadOutWidget.lambdaInitWidget1((I18nBean)o1, (I18nBean)o2);
    }

    public static Comparator create() {
        return instance;
    }

}
