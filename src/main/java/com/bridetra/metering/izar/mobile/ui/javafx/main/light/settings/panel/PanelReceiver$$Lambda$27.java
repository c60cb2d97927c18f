/*
 * IFsDialogCallback that passes each selected File straight to the static
 * PanelReceiver._lambda$null$6 and captures no state.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogCallback;

import java.io.File;

final class PanelReceiver$$Lambda$27 implements IFsDialogCallback {
    private static final PanelReceiver$$Lambda$27 instance = new PanelReceiver$$Lambda$27();

    private PanelReceiver$$Lambda$27() {
    }

    /**
     * One shared instance is returned on every call, since there is nothing per caller to hold.
     */
    public static IFsDialogCallback lambdaFactory$() {
        return instance;
    }

    public void newFileSelect(File file) {
        PanelReceiver._lambda$null$6(file);
    }
}
