/*
 * Builds a VirtualFlow whose horizontal scroll bar's visible property loses its stored listeners
 * as soon as the flow exists; the table and tree-table skins create their rows in it. Private
 * JavaFX fields are reached by reflection, and any failure there is only logged, so construction
 * always finishes.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import javafx.scene.control.skin.VirtualFlow;

import java.lang.reflect.Field;

import javafx.beans.property.BooleanPropertyBase;
import javafx.scene.control.IndexedCell;
import javafx.scene.control.ScrollBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * IzarVirtualFlow.
 * Clears the listener helper of the horizontal scroll bar's visible property
 * and disables the scroll bar release animation.
 */
public class IzarVirtualFlow<T extends IndexedCell<?>> extends VirtualFlow<T> {

    /**
     * The logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(IzarVirtualFlow.class);

    /**
     * The implicit super() call has already built the scroll bars, so the private field read below
     * is already filled.
     */
    public IzarVirtualFlow() {
        try {
            ScrollBar hBar = getInternalHBar();
            if (hBar != null) {
                final BooleanPropertyBase hBarVisibleProperty = (BooleanPropertyBase)hBar.visibleProperty();

                final Field helperField = BooleanPropertyBase.class.getDeclaredField("helper");
                helperField.setAccessible(true);

                helperField.set(hBarVisibleProperty, null); // initialize with null
            }
        } catch (Exception e) {
            LOG.error("Cannot set tempVisibility == false.", e);
        }
    }

    /**
     * Returns null when the field cannot be read, which the constructor checks before touching the
     * property.
     */
    private ScrollBar getInternalHBar() {
        ScrollBar scrollBar = null;
        try {
            final Field hbarField = VirtualFlow.class.getDeclaredField("hbar");
            hbarField.setAccessible(true);
            scrollBar = (ScrollBar)hbarField.get(this);
        } catch (Exception e) {
            LOG.error("Cannot get Hbar.", e);
        }
        return scrollBar;
    }
}
