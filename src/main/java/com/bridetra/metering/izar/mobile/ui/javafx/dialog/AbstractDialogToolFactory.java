/*
 * Builds message-box callbacks that refresh the main controller's help section after a button is
 * pressed, optionally handing the click to another callback first; subclasses supply the message
 * box itself.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;

public abstract class AbstractDialogToolFactory {

    /**
     * Subclasses decide which box type is built from the given button descriptions.
     */
    public abstract AbstractMessageBox createMessageBox(ButtonDesc... buttons);

    public final IMessageBoxCallBack create() {
        return create(null);
    }

    /**
     * When the wrapped callback is non-null, it runs before the help refresh on both OK and
     * Cancel; create() passes null, so its callback only refreshes.
     */
    public final IMessageBoxCallBack create(final IMessageBoxCallBack _wrappedCallback) {
        return new IMessageBoxCallBack() {
            @Override
            public void clickOnOK() {
                if (_wrappedCallback != null) {
                    _wrappedCallback.clickOnOK();
                }
                ControllerHelper.INSTANCE.getMainController().refreshHelpSection();                
            }

            @Override
            public void clickOnCancel() {
                if (_wrappedCallback != null) {
                    _wrappedCallback.clickOnCancel();
                }
                ControllerHelper.INSTANCE.getMainController().refreshHelpSection();                
            }
        };
    }
    
}
