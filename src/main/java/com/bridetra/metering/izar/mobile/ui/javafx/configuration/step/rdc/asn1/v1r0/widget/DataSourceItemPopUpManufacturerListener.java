/*
 * Adapts a raw JavaFX change listener to DataSourceItemPopUp by casting the old and new values to
 * ManufacturerWrapper and passing them, together with the observable, to manufacturerChanged().
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.ManufacturerWrapper;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class DataSourceItemPopUpManufacturerListener implements ChangeListener
{
    private final DataSourceItemPopUp popUp;

    private DataSourceItemPopUpManufacturerListener(DataSourceItemPopUp popUp)
    {
        this.popUp = popUp;
    }

    public static ChangeListener create(DataSourceItemPopUp popUp)
    {
        return new DataSourceItemPopUpManufacturerListener(popUp);
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue)
    {
        // A value of any other type throws ClassCastException here; null values pass the cast
        // unchanged.
        popUp.manufacturerChanged(observable, (ManufacturerWrapper) oldValue, (ManufacturerWrapper) newValue);

    }

}
