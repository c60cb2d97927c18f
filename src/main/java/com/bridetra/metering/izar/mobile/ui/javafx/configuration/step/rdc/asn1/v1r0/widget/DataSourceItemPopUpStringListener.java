/*
 * Adapts a raw JavaFX change listener to DataSourceItemPopUp by casting the old and new values to
 * String and forwarding them to stringChanged().
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class DataSourceItemPopUpStringListener implements ChangeListener
{
    private final DataSourceItemPopUp popUp;

    private DataSourceItemPopUpStringListener(DataSourceItemPopUp popUp)
    {
        this.popUp = popUp;
    }

    public static ChangeListener create(DataSourceItemPopUp popUp)
    {
        return new DataSourceItemPopUpStringListener(popUp);
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue)
    {
        // A value of any other type throws ClassCastException here; null values pass the cast
        // unchanged.
        popUp.stringChanged(observable, (String) oldValue, (String) newValue);
    }

}
