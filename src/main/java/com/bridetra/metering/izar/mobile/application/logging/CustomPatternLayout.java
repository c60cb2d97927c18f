/*
 * Makes the %user pattern word available to logback layouts by registering UserConverter when this
 * class loads.
 */
package com.bridetra.metering.izar.mobile.application.logging;

import ch.qos.logback.classic.PatternLayout;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Custom pattern layout for logging
 *
 */
@Keep
public class CustomPatternLayout extends PatternLayout {

    static {
        PatternLayout.defaultConverterMap.put("user", UserConverter.class.getName());
    }
}
