/*
 * Compares files to sort a log file list, either by last modification time or by name. It reads an
 * optional reversal from a shared JavaFX property on every call.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

/**
 * Orders log files by last modification time (type DATE, the default) or by file name (type NAME).
 */
public final class ComparatorLogFile implements Comparator<File>, Serializable {
    private static final long serialVersionUID = -3542190348874541223L;

    /**
     * What the files are compared by.
     */
    public enum ComparatorType {
        DATE,
        NAME
    }

    /**
     * Any value other than NAME, including null, makes compare use the modification time.
     */
    private ComparatorType comparatorType = ComparatorType.DATE;

    /**
     * Transient, so this field is null after deserialization; set it again through
     * setSortReverseProperty before comparing.
     */
    private transient BooleanProperty sortReverseProperty = new SimpleBooleanProperty(false);

    public BooleanProperty getSortReverseProperty() {
        return this.sortReverseProperty;
    }

    public void setSortReverseProperty(final BooleanProperty sortReverseProperty) {
        this.sortReverseProperty = sortReverseProperty;
    }

    public ComparatorType getComparatorType() {
        return comparatorType;
    }

    public void setComparatorType(final ComparatorType comparatorType) {
        this.comparatorType = comparatorType;
    }

    @Override
    public int compare(final File o1, final File o2) {
        int compareValue;
        if (this.comparatorType == ComparatorType.NAME) {
            // String.compareTo is case-sensitive and orders by character code, so "B.log" sorts
            // before "a.log".
            compareValue = o1.getName().compareTo(o2.getName());
        } else {
            // Long.compare gives -1, 0 or 1, and File.lastModified returns 0 for a missing file,
            // so such files sort first unless the order is reversed.
            compareValue = Long.compare(o1.lastModified(), o2.lastModified());
        }
        // The property is read on each comparison, so toggling it reverses the next sort without a
        // new comparator.
        if (this.sortReverseProperty.get()) {
            compareValue *= -1;
        }
        return compareValue;
    }
}
