package com.bridetra.metering.izar.mobile.ui.javafx.ui;

import javafx.beans.property.ReadOnlyDoubleProperty;

/**
 * this widgets has a dynamic width that can be bound to a property.
 */
public class SimpleGroupWidgetDynWidth extends SimpleGroupWidget {

    private static final int DEFAULT_PADDINGPLUS2 = 16;

    /**
     * Default constructor.
     * @param widthProp Property to propagate size modification
     */
    public SimpleGroupWidgetDynWidth(final ReadOnlyDoubleProperty widthProp) {
	super();
	// Preferred width follows widthProp minus 16, so a width of 400 gives 384.
	if (null != widthProp) {
	    // do not bind if no property
	    this.prefWidthProperty().bind(widthProp.subtract(DEFAULT_PADDINGPLUS2));
	}
    }

    /**
     * Constructor with header text.
     * @param headerText header text
     */
    public SimpleGroupWidgetDynWidth(final String headerText) {
	// This constructor never binds the width.
	super(headerText);

    }
}
