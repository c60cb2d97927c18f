/*
 * ChangeListener for an EnumBtrOhType value, and each change reaches PanelReceiver._lambda$load$3
 * with the captured receiver, the observable and the old and new values cast to EnumBtrOhType.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumBtrOhType;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class PanelReceiver$$Lambda$2 implements ChangeListener {
    private final PanelReceiver arg$1;

    private PanelReceiver$$Lambda$2(PanelReceiver panelReceiver) {
        this.arg$1 = panelReceiver;
    }

    public static ChangeListener lambdaFactory$(PanelReceiver panelReceiver) {
        return new PanelReceiver$$Lambda$2(panelReceiver);
    }

    /**
     * A value of any other type throws ClassCastException at the cast, before the target is
     * called.
     */
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        PanelReceiver._lambda$load$3(this.arg$1, observableValue, (EnumBtrOhType) oldValue, (EnumBtrOhType) newValue);
    }
}
