/*
 * Holds shared integer and double constants for dashboard widget layout: chart geometry values and
 * widget, title and icon sizes. The class cannot be instantiated.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.dashboard;

/**
 * Widget constants.
 */
public final class WidgetConst {

    /**
     * Private Constructor.
     */
    private WidgetConst() {
        super();
    }
    
    /*
     * Geometry.
     */
    public static final int CHART_CIRCLE_START = -45;
    public static final int CHART_CIRCLE_MIDDLE = -90;
    public static final int CHART_CIRCLE_TOTAL = 270;
    public static final int CHART_CIRCLE_GAP = 45;
    public static final double CHART_WIDTH = 6;
    public static final int CHART_MARGIN_TOP = 10;
    private static final int CIRCLE = 360;
    /*
     * Widget
     */
    public static final int WIDGET_WIDTH = 290;
    /**
     * ConfigWidget uses this as the spacing between the type icon and the name in the title row.
     */
    public static final int TITLE_GAP = 5;
    /**
     * ConfigWidget uses this as the fit height of the type icon.
     */
    public static final int ICON_SIZE = 40;
    public static final int MEDIUM_ICON_HEIGHT = 16;
    public static final double CIRCLE_ICON_SIZE = 70;
    public static final int SIMPLE_ICON_SIZE = 64;
    public static final int ICON_HEIGHT = 16;
}
