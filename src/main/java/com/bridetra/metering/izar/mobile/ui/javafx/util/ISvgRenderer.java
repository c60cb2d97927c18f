/*
 * Defines how SVG content, given as a stream or a URL, is rendered into a JavaFX Image of a
 * requested pixel size.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import java.io.InputStream;
import java.net.URL;

import javafx.scene.image.Image;

public interface ISvgRenderer
{

    Image genImageForSvg( InputStream svgFile, String translate, int height, int width );

    Image genImageForSvg( URL svgFile, int height, int width );
}
