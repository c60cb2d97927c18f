/*
 * Callback for a file selection that joins the chosen File with a TouchPasswordField captured at
 * creation and hands both to a static PanelCommunication method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;

import java.io.File;

final class PanelCommunication$$Lambda$29 implements IFsDialogCallback {
    private final TouchPasswordField arg$1;

    private PanelCommunication$$Lambda$29(TouchPasswordField touchPasswordField) {
        this.arg$1 = touchPasswordField;
    }

    public static IFsDialogCallback lambdaFactory$(TouchPasswordField touchPasswordField) {
        return new PanelCommunication$$Lambda$29(touchPasswordField);
    }

    /**
     * No panel is held, so the target receives only the field and the file, and the file is passed
     * through exactly as given.
     */
    @Override
    public void newFileSelect(File file) {
        PanelCommunication._lambda$null$19(this.arg$1, file);
    }
}
