package com.bridetra.metering.izar.mobile.ui.javafx.runner;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;

import java.util.concurrent.Semaphore;

import javafx.scene.Node;
import javafx.scene.control.TextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows a popup on the UI thread and blocks the calling worker thread until it is answered. The
 * result fields belong to the instance, so each call overwrites the previous answer.
 */
public final class ThreadPopupHandler {
    private static final Logger LOG = LoggerFactory.getLogger(ThreadPopupHandler.class);
    private boolean isOkClicked;
    private String returnValue;

    /**
     * @return true, if clicked button was ok
     */
    public boolean isOkClicked() {
        return isOkClicked;
    }

    /**
     * @return the value written in the optional text field
     */
    public String getReturnValue() {
        return returnValue;
    }

    /**
     * Do not call from UI thread. This method will be blocked until the popup is closed.
     * 
     * @param titleArg is the title of the popup
     * @param messageArg is the message displayed in the popup
     * @param okCancel if true buttons OK and Cancel appear, otherwise only OK button is shown
     * @param nodesArg list of {@link Node} to add on the message
     *
     * @return true if the result is OK, or false if CANCEL
     */
    public boolean showPopup(final String titleArg, final String messageArg, boolean okCancel, Node... nodesArg) {
        // The answer arrives as a button callback on the UI thread, so waiting for it on that same
        // thread could never finish.
        if (ServicesImpl.INSTANCE.getUiThreadService().isUiThread()) {
            LOG.error("Does nothing if called from a UI thread");
            throw new IllegalStateException("Not allowed to call this method from a UI thread");
        } else {
            // The semaphore starts with zero permits, so the acquire below blocks until one button
            // callback releases it.
            Semaphore semaphore = new Semaphore(0);

            IMessageBoxCallBack messageBoxCallBack = new IMessageBoxCallBack() {

                @Override
                public void clickOnCancel() {
                    isOkClicked = false;
                    semaphore.release();
                }

                @Override
                public void clickOnOK() {
                    isOkClicked = true;
                    semaphore.release();
                }
            };

            if (okCancel) {
                ServicesImpl.INSTANCE.getUiThreadService().runInUi(() -> {
                    ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(titleArg, messageArg,
                        messageBoxCallBack, nodesArg);
                });

            } else {
                ServicesImpl.INSTANCE.getUiThreadService().runInUi(() -> {
                    ControllerHelper.INSTANCE.getMainController().showOKMessageBox(titleArg, messageArg,
                        messageBoxCallBack, nodesArg);
                });
            }

            // Interrupting the worker does not end this wait; it returns only after OK or Cancel
            // is clicked. The release in the callback happens-before this acquire, so the
            // isOkClicked written on the UI thread is visible here.
            semaphore.acquireUninterruptibly();
            return isOkClicked;
        }
    }

    /**
     * Do not call from UI thread. This method will be blocked until the popup is closed.
     * 
     * @param fieldArg is the editable field
     * @param titleArg is the title of the popup
     * @param messageArg is the message displayed in the popup
     * @param okCancel if true buttons OK and Cancel appear, otherwise only OK button is shown
     * @param nodesArg list of {@link Node} to add on the message
     *
     * @return true if the result is OK, or false if CANCEL
     */
    public boolean showPopup(TextField fieldArg, final String titleArg, final String messageArg, boolean okCancel,
        Node... nodesArg) {
        if (ServicesImpl.INSTANCE.getUiThreadService().isUiThread()) {
            LOG.error("Does nothing if called from a UI thread");
            throw new IllegalStateException("Not allowed to call this method from a UI thread");
        } else {
            Semaphore semaphore = new Semaphore(0);
            // The OK callback reads the text from this field on the UI thread when the popup
            // closes.
            TextField touchTextField = fieldArg;
            IMessageBoxCallBack messageBoxCallBack = new IMessageBoxCallBack() {

                @Override
                public void clickOnCancel() {
                    isOkClicked = false;
                    semaphore.release();
                }

                @Override
                public void clickOnOK() {
                    isOkClicked = true;
                    // The text is read only on OK. On Cancel, returnValue keeps the value from an
                    // earlier call on this instance, or null if OK was never clicked.
                    returnValue = touchTextField.getText();
                    semaphore.release();
                }
            };

            if (okCancel) {
                ServicesImpl.INSTANCE.getUiThreadService().runInUi(() -> {
                    ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(titleArg, messageArg,
                        messageBoxCallBack, nodesArg);
                });

            } else {
                ServicesImpl.INSTANCE.getUiThreadService().runInUi(() -> {
                    ControllerHelper.INSTANCE.getMainController().showOKMessageBox(titleArg, messageArg,
                        messageBoxCallBack, nodesArg);
                });
            }

            semaphore.acquireUninterruptibly();
            return isOkClicked;
        }
    }

}
