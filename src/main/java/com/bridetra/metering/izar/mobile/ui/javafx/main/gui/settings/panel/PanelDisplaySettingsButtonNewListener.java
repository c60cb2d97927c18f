/*
 * Forwards each change of an observed string value to PanelDisplaySettings.handleButtonNew, along
 * with the settings panel and the button fixed at creation. No logic lives here beyond the
 * hand-off.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Button;

final class PanelDisplaySettingsButtonNewListener implements ChangeListener {
    private final PanelDisplaySettings panelDisplaySettings;
    private final Button       theButtonNew;

    /**
     * Only create calls this constructor; the references are stored without null checks.
     */
    private PanelDisplaySettingsButtonNewListener(final PanelDisplaySettings theSettings, final Button theButtonNew) {
        super();
        this.panelDisplaySettings = theSettings;
        this.theButtonNew     = theButtonNew;
    } /* End of constructor PanelDisplaySettingsButtonNewListener() */

    public static ChangeListener create(final PanelDisplaySettings theSettings, final Button theButtonNew) {
        return new PanelDisplaySettingsButtonNewListener(theSettings, theButtonNew);
    }

    @Override
    public void changed(final ObservableValue theObservable, final Object theOldString, final Object theNewString) {
        // A non-String old or new value fails the cast with ClassCastException before the handler
        // runs.
        PanelDisplaySettings.handleButtonNew(
                this.panelDisplaySettings, this.theButtonNew, theObservable, (String) theOldString, (String) theNewString);
    } /* End of method changed() */
} /* End of class PanelDisplaySettingsButtonNewListener */
