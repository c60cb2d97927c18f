package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConfigurationTabPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.IMultiContentWidget;

/**
 * Helper runnable to process creation and registration of tabs
 */
public class RegisterTabRunnable implements Runnable {

    /**
     * The widget that receives the tab and the validity updates.
     */
    private final IMultiContentWidget tabWidget;
    private final ConfigurationTabPanel configurationTabPanel;

    /**
     * Constructor
     * @param tabWidget Configuration tab
     * @param configurationTabPanel Configuration tab panel
     */
	public RegisterTabRunnable(IMultiContentWidget tabWidget, ConfigurationTabPanel configurationTabPanel) {
        this.tabWidget = tabWidget;
        this.configurationTabPanel = configurationTabPanel;
    }

    @Override
    public void run() {
    	if (this.configurationTabPanel.hasContents()) {
    		this.tabWidget.addTabElement(null, this.configurationTabPanel);
    		// The index is taken once, right after the add. The listener always addresses
    		// that position, even if tabs are added or removed later.
    		final int index = this.tabWidget.size() - 1;
    		// beobachte gueltigkeit
    		this.configurationTabPanel.isValid().addListener((observable, oldValue, newValue) -> tabWidget.setTabValid(index, newValue));
    	}
    }
}
