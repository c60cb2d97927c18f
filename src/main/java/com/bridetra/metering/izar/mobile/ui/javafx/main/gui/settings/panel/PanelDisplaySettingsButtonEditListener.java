/*
 * Forwards each change of an observed string value to PanelDisplaySettings.handleButtonEdit,
 * together with the settings panel and the edit button fixed at creation. The listener itself
 * holds no logic beyond this hand-off.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Button;

final class PanelDisplaySettingsButtonEditListener implements ChangeListener {
    private final PanelDisplaySettings panelDisplaySettings;
    private final Button       theButtonEdit;

    /**
     * Reachable only through create; the references are stored as given, without null checks.
     */
    private PanelDisplaySettingsButtonEditListener(final PanelDisplaySettings theSettings, final Button theButtonEdit) {
        super();
        this.panelDisplaySettings = theSettings;
        this.theButtonEdit     = theButtonEdit;
    } /* End of constructor PanelDisplaySettingsButtonEditListener() */

    public static ChangeListener create(final PanelDisplaySettings theSettings, final Button theButtonEdit) {
        return new PanelDisplaySettingsButtonEditListener(theSettings, theButtonEdit);
    }

    @Override
    public void changed(final ObservableValue theObservable, final Object theOldString, final Object theNewString) {
        // The cast to String means a non-String value on the observed property ends in
        // ClassCastException instead of reaching the handler.
        PanelDisplaySettings.handleButtonEdit(
                this.panelDisplaySettings, this.theButtonEdit, theObservable, (String) theOldString, (String) theNewString);
    } /* End of method changed() */
} /* End of class PanelDisplaySettingsButtonEditListener */
