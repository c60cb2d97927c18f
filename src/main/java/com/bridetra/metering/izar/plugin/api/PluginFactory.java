package com.bridetra.metering.izar.plugin.api;

import com.bridetra.metering.izar.parameters.DynamicParameterUI;
import com.bridetra.metering.izar.parameters.ParameterValues;

import java.util.Locale;

/**
 * Base interface for object capable of instantiating plugins
 */
public interface PluginFactory {

    /**
     * Provides meta information about the plugin
     *
     * @param languageCode locale to deliver localized values
     */
    PluginMetaInfo info(Locale languageCode);

    /**
     * Renders the user interface for this plugin
     *
     * @param ui           A {@link DynamicParameterUI} used to render parameters for this plugin into a UI
     * @param languageCode locale to deliver localized values
     */
    void render(DynamicParameterUI ui, Locale languageCode);

    /**
     * Instantiates the plugin
     *
     * @param parameters {@link ParameterValues} containing the configuration values for this plugin
     * @return {@link Plugin} instance
     */
    Plugin instantiate(ParameterValues parameters);
}
