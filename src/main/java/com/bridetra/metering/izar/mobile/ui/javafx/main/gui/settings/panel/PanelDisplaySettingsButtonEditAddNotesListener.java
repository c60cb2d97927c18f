/*
 * Forwards each change of an observed string value to
 * PanelDisplaySettings.handleButtonEditAddNotes, passing along the settings panel and the button
 * captured when the listener was created. All the work happens in that static handler; this class
 * only carries its two fixed references.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Button;

final class PanelDisplaySettingsButtonEditAddNotesListener implements ChangeListener {
    private final PanelDisplaySettings panelDisplaySettings;
    private final Button       theButtonEditAddNotes;

    /**
     * The constructor is private, so create is the only way to obtain a listener; neither
     * reference is checked for null.
     */
    private PanelDisplaySettingsButtonEditAddNotesListener(final PanelDisplaySettings theSettings, final Button theButtonEditAddNotes) {
        super();
        this.panelDisplaySettings  = theSettings;
        this.theButtonEditAddNotes = theButtonEditAddNotes;
    } /* End of constructor PanelDisplaySettingsButtonEditAddNotesListener() */

    public static ChangeListener create(final PanelDisplaySettings theSettings, final Button theButtonEditAddNotes) {
        return new PanelDisplaySettingsButtonEditAddNotesListener(theSettings, theButtonEditAddNotes);
    }

    @Override
    public void changed(final ObservableValue theObservable, final Object theOldString, final Object theNewString) {
        // The old and new values are cast to String, so this listener may only observe
        // String-valued properties; any other value type throws ClassCastException.
        PanelDisplaySettings.handleButtonEditAddNotes(
                this.panelDisplaySettings, this.theButtonEditAddNotes,
                theObservable, (String) theOldString, (String) theNewString);
    } /* End of method changed() */
} /* End of class PanelDisplaySettingsButtonEditAddNotesListener */
