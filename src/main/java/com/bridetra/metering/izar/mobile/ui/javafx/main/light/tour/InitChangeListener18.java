/*
 * Forwards changes of a MeteringPointBean-valued observable to
 * TourStartedGuidedCtrl.handleShowTourSummary, along with the controller and the selection model
 * given at creation. The static handler thus gets the controller state and the list selection
 * without holding them itself.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.MultipleSelectionModel;

final class InitChangeListener18 implements ChangeListener {
    private final TourStartedGuidedCtrl ctrl;
    /**
     * The selection model is held as a raw type and passed on unchanged, so the handler receives
     * the same model the listener was created with.
     */
    private final MultipleSelectionModel selectionModel;

    private InitChangeListener18(TourStartedGuidedCtrl tourStartedGuidedCtrl, MultipleSelectionModel multipleSelectionModel) {
        this.ctrl = tourStartedGuidedCtrl;
        this.selectionModel = multipleSelectionModel;
    }

    public static ChangeListener create(TourStartedGuidedCtrl tourStartedGuidedCtrl, MultipleSelectionModel multipleSelectionModel) {
        return new InitChangeListener18(tourStartedGuidedCtrl, multipleSelectionModel);
    }

    @Override
    public void changed(ObservableValue observableValue, Object obj, Object obj2) {
        // Both values are cast to MeteringPointBean, so the observable must carry that type or a
        // ClassCastException follows; a null old or new value passes through the cast.
        TourStartedGuidedCtrl.handleShowTourSummary(this.ctrl, this.selectionModel, observableValue, (MeteringPointBean) obj, (MeteringPointBean) obj2);
    }
}
