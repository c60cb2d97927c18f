/*
 * Adapts a raw JavaFX change listener to DataSourceItemPopUp by casting the old and new values to
 * Medium and passing them, together with the observable, to mediumChanged().
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.mbus.head.utils.Medium;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class DataSourceItemPopUpMediumListener implements ChangeListener
{
    private final DataSourceItemPopUp popUp;

    private DataSourceItemPopUpMediumListener(DataSourceItemPopUp popUp)
    {
        this.popUp = popUp;
    }

    public static ChangeListener create(DataSourceItemPopUp popUp)
    {
        return new DataSourceItemPopUpMediumListener(popUp);
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue)
    {
        // A value of any other type throws ClassCastException here; null values pass the cast
        // unchanged.
        popUp.mediumChanged(observable, (Medium) oldValue, (Medium) newValue);
    }

}
