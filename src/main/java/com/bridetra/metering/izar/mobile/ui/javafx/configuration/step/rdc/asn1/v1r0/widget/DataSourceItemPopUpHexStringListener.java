/*
 * Adapts a raw JavaFX change listener to DataSourceItemPopUp by casting the old and new values to
 * HexString and passing them, together with the observable, to hexStringChanged().
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class DataSourceItemPopUpHexStringListener implements ChangeListener
{
    private final DataSourceItemPopUp popUp;

    private DataSourceItemPopUpHexStringListener(DataSourceItemPopUp popUp)
    {
        this.popUp = popUp;
    }

    public static ChangeListener create(DataSourceItemPopUp popUp)
    {
        return new DataSourceItemPopUpHexStringListener(popUp);
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue)
    {
        // A value of any other type throws ClassCastException here; null values pass the cast
        // unchanged.
        popUp.hexStringChanged(observable, (HexString) oldValue, (HexString) newValue);
    }
}
