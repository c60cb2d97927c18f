package com.bridetra.metering.izar.mobile.ui.javafx.ui.dashboard;

import com.bridetra.metering.izar.mobile.core.bean.config.EnumShortcutAction;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;

/**
 * Listener used to communicate between the home page and dashboard widgets.
 */
public interface IWidgetListener {

    /**
     * Method to use to affect the clicked config in listener mode.
     * 
     * @param config
     *            config
     * @param action
     *            the action the user want to affect to the selected config.
     */
    void setSelectedConfigListId(final DeviceConfigShortcutBean config, final EnumShortcutAction action);
    
    /**
     * Method called when the user select a tour list.
     * 
     * @param Id
     *            Id
     */
    void setSelectedTourListId(final Long Id);
}
