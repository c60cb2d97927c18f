/*
 * Singleton factory that turns button descriptions into the light UI's OK/Cancel message box.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.common;

import com.bridetra.metering.izar.mobile.ui.javafx.dialog.AbstractDialogToolFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.OkCancelMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

public final class LightDialogToolFactoryImpl extends AbstractDialogToolFactory {
    /**
     * The private constructor makes this the only instance.
     */
    public static final LightDialogToolFactoryImpl INSTANCE = new LightDialogToolFactoryImpl();

    private LightDialogToolFactoryImpl(){}

    @Override
    public AbstractMessageBox createMessageBox(ButtonDesc... buttonDescs) {
        EventHandler<ActionEvent> handlerOk = null;
        EventHandler<ActionEvent> handlerCancel = null;
        // Labels are compared by identity and only OK and Cancel are read; other descriptions are
        // dropped. If a label repeats, the last handler wins; a missing one stays null.
        for (ButtonDesc desc : buttonDescs) {
            if (desc.getLabel() == EnumLangData.BUTTON_OK) {
                handlerOk = desc.getHandler();
            } else if (desc.getLabel() == EnumLangData.BUTTON_CANCEL) {
                handlerCancel = desc.getHandler();
            }
        }
        return new OkCancelMessageBox(handlerOk, handlerCancel);
    }
}
