package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;

/**
 * The Interface IValidationInputField.
 */
public interface IValidationInputField {

    /**
     * The Interface IValidationCallBack.
     */
    public interface IValidationCallBack {

        /**
         * Checks if the component is valid.
         *
         * @return true for valid.
         */
        boolean isValid();
    }

    /**
     * Gets the disabled property.
     *
     * @return The disabled property
     */
    ReadOnlyBooleanProperty disabledProperty();

    /**
     * Check if either the Node itself or one of its parents is disabled.
     *
     * @return true if it is
     */
    boolean isDisabled();

    /**
     * Get the valid property.
     *
     * @return The valid property.
     */
    BooleanProperty validProperty();

}
