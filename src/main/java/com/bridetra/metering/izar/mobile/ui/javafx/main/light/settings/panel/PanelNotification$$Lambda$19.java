/*
 * Packs a PanelNotification, a TouchButton and a map entry into a Runnable that does nothing until
 * run is called, and then passes all three captured values to a static PanelNotification method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;

import java.util.Map;

final class PanelNotification$$Lambda$19 implements Runnable {

    private final PanelNotification panel;
    private final TouchButton button;
    /**
     * Raw Map.Entry: no key or value types are enforced, so the called method receives whatever
     * entry the factory was given.
     */
    private final Map.Entry entry;

    private PanelNotification$$Lambda$19(final PanelNotification panel, final TouchButton button, final Map.Entry entry) {
        super();

        this.panel = panel;
        this.button = button;
        this.entry = entry;
    }

    public static Runnable lambdaFactory$(final PanelNotification panel, final TouchButton button, final Map.Entry entry) {
        return new PanelNotification$$Lambda$19(panel, button, entry);
    }

    @Override
    public void run() {
        PanelNotification._lambda$initAlarmCategories$18(panel, button, entry);
    }
}
