/*
 * Loads SVG path data for keyboard icons once from a properties resource, keyed by icon name. Each
 * getIcon call then builds a new, smoothed, filled SVGPath from it.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class SvgIconUtils {
    private static final Logger   LOG      = LoggerFactory.getLogger( SvgIconUtils.class );
    public static final SvgIconUtils INSTANCE = new SvgIconUtils();
    private final Properties props = new Properties();

    /**
     * private constructor.
     */
    private SvgIconUtils() {
        super();
        try (InputStream input = getClass().getResourceAsStream( "/keyboard/icon/svg.properties" )) {
            props.load( input );
        }
        catch (IOException exc) {
            // A read failure is only logged; props stays empty, so every icon then gets empty path
            // content.
            LOG.error( exc.getMessage(), exc );
        }
    }

    /**
     * Get the svg icon.
     */
    public SVGPath getIcon(EnumSvgIcon icon) {
        // The enum constant's name is the property key.
        return getIcon( icon.name() );
    }

    /**
     * Get the svg icon.
     */
    public SVGPath getIcon(String icon) {
        SVGPath result = new SVGPath();
        // An unknown key gives null, which trimToEmpty turns into an empty path rather than an
        // error.
        result.setContent( StringUtils.trimToEmpty( props.getProperty( icon ) ) );
        // Only SPACE is filled gray; every other name, known or not, gets white.
        if ( EnumSvgIcon.SPACE.name().equals( icon ) ) {
            result.setFill( Color.GRAY );
        }
        else {
            result.setFill( Color.WHITE );
        }
        result.setSmooth( true );
        return result;
    }
}
