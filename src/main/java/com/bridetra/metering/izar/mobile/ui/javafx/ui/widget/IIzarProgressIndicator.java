/*
 * Progress-indicator contract: a progress value with its writable property, an indeterminate flag
 * exposed only as a read-only property, and a query that returns an accessibility attribute's
 * value.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.scene.AccessibleAttribute;

/**
 * interface to represent a progress indicator
 */
public interface IIzarProgressIndicator {
    double getProgress();

    void setProgress(double value);

    DoubleProperty progressProperty();

    boolean isIndeterminate();

    ReadOnlyBooleanProperty indeterminateProperty();

    Object queryAccessibleAttribute(AccessibleAttribute attribute, Object... parameters);
}
