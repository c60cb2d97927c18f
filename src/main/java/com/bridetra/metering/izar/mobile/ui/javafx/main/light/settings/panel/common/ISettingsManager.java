package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common;

import javafx.scene.Node;

/**
 * <code>ISettingsManager</code> defines the API of a class which is able to manage the content of a
 * settings panel.
 */
public interface ISettingsManager {

	/**
	 * Displays the home of the settings panel.
	 */
	void showSettingsHome();

	/**
	 * <code>setCurrentUiNode</code> sets the current content of pane in the center part of
	 * the settings panel.
	 * 
	 * @param pane node which has to be displayed
	 * 
	 */
	void setCurrentUiNode(Node pane);
}
