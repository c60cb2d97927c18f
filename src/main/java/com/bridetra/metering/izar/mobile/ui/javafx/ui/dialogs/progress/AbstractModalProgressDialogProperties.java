/*
 * Holds observable boolean flags for a modal progress dialog: whether each button is active, plus
 * dialog open and restart flags, while subclasses supply read-only visibility properties. The copy
 * constructor and setButtonActivity copy only the five button-activity values, so a copy starts
 * with dialogOpen and dialogRestart false, and setButtonActivity never overwrites them.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

/**
 * Stores configuration of a {@link AbstractModalProgressDialog} and sets the button properties (activity).
 */
public abstract class AbstractModalProgressDialogProperties {
    private final BooleanProperty backButtonActive = new SimpleBooleanProperty(false);
    /**
     * Cancel is the only button active by default; every other activity flag starts false.
     */
    private final BooleanProperty cancelButtonActive = new SimpleBooleanProperty(true);
    private final BooleanProperty dialogOpen = new SimpleBooleanProperty(false);
    private final BooleanProperty dialogRestart = new SimpleBooleanProperty(false);
    private final BooleanProperty nextButtonActive = new SimpleBooleanProperty(false);
    private final BooleanProperty okButtonActive = new SimpleBooleanProperty(false);
    private final BooleanProperty retryButtonActive = new SimpleBooleanProperty(false);

    public AbstractModalProgressDialogProperties() {
    }

    /**
     * Field initializers run before this body, so the copy starts from the defaults and then takes
     * the five activity values from p_properties; visibility is not copied because subclasses
     * define it.
     */
    public AbstractModalProgressDialogProperties(AbstractModalProgressDialogProperties p_properties) {
        setButtonActivity(p_properties);
    }

    public abstract ReadOnlyBooleanProperty getBackButtonVisible();

    public BooleanProperty getBackButtonActive() {
        return backButtonActive;
    }

    public abstract ReadOnlyBooleanProperty getCancelButtonVisible();

    public BooleanProperty getCancelButtonActive() {
        return cancelButtonActive;
    }

    public BooleanProperty getDialogOpen() {
        return dialogOpen;
    }

    public BooleanProperty getDialogRestart() {
        return dialogRestart;
    }

    public abstract ReadOnlyBooleanProperty getNextButtonVisible();

    public BooleanProperty getNextButtonActive() {
        return nextButtonActive;
    }

    public BooleanProperty getOkButtonActive() {
        return okButtonActive;
    }

    public abstract ReadOnlyBooleanProperty getRetryButtonVisible();

    public BooleanProperty getRetryButtonActive() {
        return retryButtonActive;
    }

    /**
     * Final so a subclass cannot change which flags are copied; each value is read from
     * p_properties and written through this object's getters, so listeners here fire only where a
     * value actually changes.
     */
    public final void setButtonActivity(AbstractModalProgressDialogProperties p_properties) {
        getBackButtonActive().set(p_properties.getBackButtonActive().get());
        getCancelButtonActive().set(p_properties.getCancelButtonActive().get());
        getNextButtonActive().set(p_properties.getNextButtonActive().get());
        getOkButtonActive().set(p_properties.getOkButtonActive().get());
        getRetryButtonActive().set(p_properties.getRetryButtonActive().get());
    }
}
