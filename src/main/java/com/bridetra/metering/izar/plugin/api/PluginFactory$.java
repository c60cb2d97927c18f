package com.bridetra.metering.izar.plugin.api;

import com.bridetra.metering.izar.parameters.DynamicParameterUI;

import java.util.Locale;

/**
 * Its static render takes the PluginFactory explicitly as $this and leaves the given UI untouched.
 */
public class PluginFactory$ {
    // Default rendering: renders nothing.
    public static void render(PluginFactory $this, DynamicParameterUI parameterUI, Locale languageCode) {

    }


}
