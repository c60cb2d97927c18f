/*
 * Runnable that captures a single string and, when run, passes it to the static
 * PanelReceiver._lambda$null$1 without holding any receiver.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

final class PanelReceiver$$Lambda$29 implements Runnable {
    private final String arg$1;

    private PanelReceiver$$Lambda$29(String text) {
        this.arg$1 = text;
    }

    public static Runnable lambdaFactory$(String text) {
        return new PanelReceiver$$Lambda$29(text);
    }

    public void run() {
        PanelReceiver._lambda$null$1(this.arg$1);
    }
}
