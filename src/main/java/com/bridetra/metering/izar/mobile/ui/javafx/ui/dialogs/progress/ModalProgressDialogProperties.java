package com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

/**
 * This class contains all the properties which must be set to adapt the modal dialog to the current needs.
 */
public final class ModalProgressDialogProperties extends AbstractModalProgressDialogProperties {

    /** Determine whether the button 'Back' must be displayed. */
    private final BooleanProperty backButtonVisible;

    /** Determine whether the button 'Cancel' must be displayed. */
    private final BooleanProperty cancelButtonVisible;

    /** Determine whether the button 'Next' must be displayed. */
    private final BooleanProperty nextButtonVisible;

    /** Determine whether the button 'OK' must be displayed. */
    private final BooleanProperty okButtonVisible;

    /** Determine whether the button 'Retry' must be displayed. */
    private final BooleanProperty retryButtonVisible;

    /**
     * Create an instance of this class with default values.
     */
    public ModalProgressDialogProperties() {
        // By default every button is hidden. A caller has to switch on each button it wants.
        this.backButtonVisible  = new SimpleBooleanProperty(false);
        this.cancelButtonVisible = new SimpleBooleanProperty(false);
        this.nextButtonVisible = new SimpleBooleanProperty(false);
        this.okButtonVisible = new SimpleBooleanProperty(false);
        this.retryButtonVisible = new SimpleBooleanProperty(false);
    }

    /**
     * Copy constructor.
     *
     * @param properties
     *            the modal dialog properties.
     */
    public ModalProgressDialogProperties(final ModalProgressDialogProperties properties) {
        // New property objects are created instead of sharing the source's. Later changes to
        // either copy leave the other untouched, because values are copied once and not bound.
        this.backButtonVisible  = new SimpleBooleanProperty(false);
        this.cancelButtonVisible = new SimpleBooleanProperty(false);
        this.nextButtonVisible = new SimpleBooleanProperty(false);
        this.okButtonVisible = new SimpleBooleanProperty(false);
        this.retryButtonVisible = new SimpleBooleanProperty(false);

        // Both the visible flag and the active flag are copied for each button, so the copy begins
        // in the same button state as the source.
        this.backButtonVisible.set(properties.getBackButtonVisible().get());
        this.getBackButtonActive().set(properties.getBackButtonActive().get());
        this.cancelButtonVisible.set(properties.getCancelButtonVisible().get());
        this.getCancelButtonActive().set(properties.getCancelButtonActive().get());
        this.nextButtonVisible.set(properties.getNextButtonVisible().get());
        this.getNextButtonActive().set(properties.getNextButtonActive().get());
        this.okButtonVisible.set(properties.getOkButtonVisible().get());
        this.getOkButtonActive().set(properties.getOkButtonActive().get());
        this.retryButtonVisible.set(properties.getRetryButtonVisible().get());
        this.getRetryButtonActive().set(properties.getRetryButtonActive().get());
    }

    @Override
    public BooleanProperty getBackButtonVisible() {
        return this.backButtonVisible;
    }

    @Override
    public BooleanProperty getCancelButtonVisible() {
        return this.cancelButtonVisible;
    }

    @Override
    public BooleanProperty getNextButtonVisible() {
        return this.nextButtonVisible;
    }

    /**
     * Get the boolean property linked to the 'OK' button visibility.
     *
     * @return the boolean property linked to the 'OK' button visibility.
     */
    public BooleanProperty getOkButtonVisible() {
        return this.okButtonVisible;
    }

    @Override
    public BooleanProperty getRetryButtonVisible() {
        return this.retryButtonVisible;
    }
}
