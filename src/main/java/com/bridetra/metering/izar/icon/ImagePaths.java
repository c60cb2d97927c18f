package com.bridetra.metering.izar.icon;

import com.bridetra.metering.izar.icon.api.IResourceBundle;

/**
 * Composite object that provides references to different paths to search icons for devices in.
 * The Default path is the path that contains the default icons.
 * The custom path contains custom defined icons.
 */
public class ImagePaths {
    /**
     * The resolver always searches the default path, so it must not be null for lookups that reach
     * it.
     */
    private final IResourceBundle defaultImagePath;
    /**
     * May be null; the resolver then skips custom images.
     */
    private final IResourceBundle customImagePath;
    /**
     * May be null; it is used only together with an additional provider.
     */
    private final IResourceBundle additionalImagePath;

    /**
     * Custom and additional paths are left null.
     */
    public ImagePaths(IResourceBundle defaultImagePath) {
        this(defaultImagePath, null, null);
    }

    public ImagePaths(IResourceBundle defaultImagePath, IResourceBundle customImagePath) {
        this(defaultImagePath, customImagePath, null);
    }


    public ImagePaths(IResourceBundle defaultImagePath, IResourceBundle customImagePath, IResourceBundle additionalImagePath) {
        this.defaultImagePath = defaultImagePath;
        this.customImagePath = customImagePath;
        this.additionalImagePath = additionalImagePath;
    }

    public IResourceBundle getDefaultImagePath() {
        return defaultImagePath;
    }

    public IResourceBundle getCustomImagePath() {
        return customImagePath;
    }

    public IResourceBundle getAdditionalImagePath() {
        return additionalImagePath;
    }
}
