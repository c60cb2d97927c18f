package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common;

import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;

import java.io.IOException;

/**
 * <code>ISettingsPanel</code> defines the API of a panel which is accessible from the settings
 * panel in the IzarMobile application.
 */
public interface ISettingsPanel {

	/**
	 * Is called before the settings panel is set to visible.
	 * 
	 * @param settingsManager manager of the whole settings panel
	 */
	void onOpen(ISettingsManager settingsManager);

	/**
	 * Is called before the settings panel is set to invisible.
	 * 
	 * @param settingsManager manager of the whole settings panel
	 */
	void onClose(ISettingsManager settingsManager);

	/**
	 * Loads the settings panel.
	 * 
	 * @throws IOException if loading fails
	 */
	void load() throws IOException;

	/**
	 * Leaves the settings panel.
	 */
	void back();

	/**
	 * Resets the settings panel.
	 */
	void reset();

	/**
	 * Applies the settings panel.
	 * 
	 * @return <code>true</code> if panel exited successfully, <code>false</code> otherwise
	 */
	boolean apply() throws IOException;

	/**
	 * Indicates, if the displayed panel should always returned to the main settings panel.
	 * 
	 * @return <code>true</code>: settings panel always displays the main settings panel again
	 *         <code>false</code>: settings panel not always displays the main settings panel again
	 */
	boolean backToMainPanel();

	/**
	 * Returns false if the panel should not be rendered. It is optional and can be used for
	 * hadning the visibility of the panel based on the available license (informations).
	 * 
	 * @param licenseHelperService service providing the license information
	 * @return <code>true</code> if the panel may be rendered
	 */
	boolean isAllowed(ILicenseHelperService licenseHelperService);
}
