/*
 * Forwards each change of an observed string value to
 * PanelDisplaySettings.handleButtonNewAddNotes, passing the settings panel and the button captured
 * when the listener was built. This class only holds those two references for the static handler.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Button;

final class PanelDisplaySettingsButtonNewAddNotesListener implements ChangeListener {
    private final PanelDisplaySettings panelDisplaySettings;
    private final Button       theButtonNewAddNotes;

    /**
     * Private, so instances come only from create; neither argument is checked for null.
     */
    private PanelDisplaySettingsButtonNewAddNotesListener(final PanelDisplaySettings theSettings, final Button theButtonNewAddNotes) {
        super();
        this.panelDisplaySettings  = theSettings;
        this.theButtonNewAddNotes = theButtonNewAddNotes;
    } /* End of constructor PanelDisplaySettingsButtonNewAddNotesListener() */

    public static ChangeListener create(final PanelDisplaySettings theSettings, final Button theButtonNewAddNotes) {
        return new PanelDisplaySettingsButtonNewAddNotesListener(theSettings, theButtonNewAddNotes);
    }

    @Override
    public void changed(final ObservableValue theObservable, final Object theOldString, final Object theNewString) {
        // Both values are cast to String before the call, so observing a property of another type
        // throws ClassCastException.
        PanelDisplaySettings.handleButtonNewAddNotes(
                this.panelDisplaySettings, this.theButtonNewAddNotes,
                theObservable, (String) theOldString, (String) theNewString);
    } /* End of method changed() */
} /* End of class PanelDisplaySettingsButtonNewAddNotesListener */
