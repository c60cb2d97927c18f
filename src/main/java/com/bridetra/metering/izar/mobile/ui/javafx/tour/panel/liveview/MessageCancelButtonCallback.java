/*
 * Adapts the two-button message callback so that a subclass supplies only the Cancel action. OK
 * just logs at debug level, while Cancel runs handle on every click.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Callback of a message box whose Cancel button starts an action ({@link #handle()}); OK only
 * closes the box, which the main controller does before it calls back.
 */
public abstract class MessageCancelButtonCallback implements IMessageBoxCallBack {

    private static final Logger LOG = LoggerFactory.getLogger(MessageCancelButtonCallback.class);

    /**
     * The action of the Cancel button.
     */
    public abstract void handle();

    @Override
    public void clickOnOK() {
        // Only a debug log, since confirming needs no action here.
        LOG.debug("Message box confirmed, nothing to do.");
    }

    @Override
    public void clickOnCancel() {
        // Each Cancel click runs the subclass action again; nothing guards against repeats.
        handle();
    }
}
