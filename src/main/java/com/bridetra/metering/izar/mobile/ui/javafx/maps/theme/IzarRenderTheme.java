/*
 * Hands the mapsforge renderer the XML render theme bundled on the class path: each constant pairs
 * a folder with a file name, and every call to getRenderThemeAsStream opens a new stream on that
 * resource. The menu callback and resource provider that mapsforge sets are kept on the constant
 * itself, and since an enum constant is a single instance, every map using the same theme shares
 * them and the last set wins.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.theme;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.mapsforge.map.rendertheme.XmlRenderTheme;
import org.mapsforge.map.rendertheme.XmlRenderThemeMenuCallback;
import org.mapsforge.map.rendertheme.XmlThemeResourceProvider;

/**
 * The render themes of the offline maps that ship with the application, read from the class path.
 */
public enum IzarRenderTheme implements XmlRenderTheme {

    /** Theme after the style of Osmarender. */
    IZAR_OSMARENDER("/maps/theme/", "osmarender.xml");

    private final String path;

    private final String file;

    private XmlRenderThemeMenuCallback menuCallback;

    private XmlThemeResourceProvider resourceProvider;

    IzarRenderTheme(final String path, final String file) {
        this.path = path;
        this.file = file;
    }

    @Override
    public XmlRenderThemeMenuCallback getMenuCallback() {
        return menuCallback;
    }

    /**
     * @return the class path folder of the theme, to which the images it names are relative
     */
    @Override
    public String getRelativePathPrefix() {
        return path;
    }

    @Override
    public InputStream getRenderThemeAsStream() throws IOException {
        // The leading slash of the folder makes the lookup start at the class path root, giving
        // /maps/theme/osmarender.xml for the only constant.
        final InputStream stream = IzarRenderTheme.class.getResourceAsStream(path + file);
        // A missing resource gives null here; turning it into FileNotFoundException reports the
        // path through the declared IOException.
        if (stream == null) {
            throw new FileNotFoundException("Render theme not found: " + path + file);
        }
        return stream;
    }

    @Override
    public XmlThemeResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    @Override
    public void setMenuCallback(final XmlRenderThemeMenuCallback callback) {
        this.menuCallback = callback;
    }

    @Override
    public void setResourceProvider(final XmlThemeResourceProvider provider) {
        this.resourceProvider = provider;
    }
}
