/*
 * Supplies the single shared dialog factory, whose message boxes are GenericMessageBox instances.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;

public final class DefaultDialogToolFactoryImpl extends AbstractDialogToolFactory {

    public static final DefaultDialogToolFactoryImpl INSTANCE = new DefaultDialogToolFactoryImpl();

    /**
     * Because the constructor is private, INSTANCE is the only instance.
     */
    private DefaultDialogToolFactoryImpl() {
    	super();
    }

    @Override
    public AbstractMessageBox createMessageBox(ButtonDesc... buttons) {
    	// Each call builds a new box, passing true and the given buttons unchanged.
    	return new GenericMessageBox(true, buttons);
    }

}
