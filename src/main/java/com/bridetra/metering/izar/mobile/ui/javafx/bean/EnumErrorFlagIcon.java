/*
 * Maps each icon to the error flags it stands for. Each constant keeps an unmodifiable list built
 * from its constructor arguments and hands it out through getErrors. Only UNKNOWN is declared, and
 * it lists the UNKNOWN flag.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Icons of error flags. The constant name gives the icon: a constant FOO_BAR is shown with the image
 * {@code /images/errorflags/foo-bar}. Each icon lists the flags it stands for; a flag listed by no icon is shown
 * with the UNKNOWN icon.
 */
public enum EnumErrorFlagIcon {

    UNKNOWN(EnumErrorFlag.UNKNOWN);

    private final List<EnumErrorFlag> errors;

    EnumErrorFlagIcon(final EnumErrorFlag... errors) {
        // The compiler builds a new varargs array for each constant and nothing else holds it, so
        // the wrapped list cannot change.
        this.errors = Collections.unmodifiableList(Arrays.asList(errors));
    }

    /**
     * @return the flags shown with this icon
     */
    public List<EnumErrorFlag> getErrors() {
        return errors;
    }
}
