package com.bridetra.metering.izar.icon;

import com.bridetra.metering.izar.icon.api.IAdditionalDeviceImageProvider;
import com.bridetra.metering.izar.icon.api.IDeviceImageProvider;
import com.bridetra.metering.izar.icon.api.IResourceBundle;
import com.bridetra.metering.izar.system.data.enums.NetworkType;

import izar.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Provides methods for resolving concrete image names for given devices. Queries the provider for device properties
 * to find an appropriate image name. Results are buffered.
 * <p/>
 * You may customize the location of images by passing {@link ImagePaths} to
 * {@link #resolveImageFor(IDeviceImageProvider, IAdditionalDeviceImageProvider, ImagePaths, String...)}.
 * <b> Example of naming conventions of the file in bundle (device key is 4711):</b>
 * <ul>
 * <li/>without version given - <code>4711</code>
 * <li/>with version given - <code>4711_version</code>, where <code>version</code> represents the actual string passed
 * by {@link IDeviceImageProvider#provideVersion()} method
 * <li/>with medium defined - <code>electricity_meter</code>
 * </ul>
 * File extension is resolved according to given list of <code>fileExtensions</code> in the method parameter.
 */
public final class DeviceImageResolver {
    /**
     * Default image folder used
     */
    public static final String DEFAULT_IMAGES = "/devices";
    /**
     * Used for the DATA_CONCENTRATOR_UNKNOWN network type.
     */
    public static final String SM_SYS_METER = "sm_sys_meter";
    private static final String OTHER_METER = "other_meter";

    private static final String UNDERSCORE = "_";
    private static final char UNDERSCORE_CHAR = '_';
    private static final String PNG_FILE_ENDING = "png";
    private static final String MEDIUM_POSTFIX = "_meter";
    /**
     * Keyed by provideCacheKey only, so imagePaths and fileExtensions play no part in a hit. The
     * first name found for a key is returned later even for other paths or extensions. Only
     * non-empty names are stored, so a miss is searched again on every call.
     */
    private static final Map<Object, String> CACHE = new HashMap<Object, String>();

    /**
     * Disabled constructor.
     */
    DeviceImageResolver() {
    };

    /**
     * Attempts to resolve correct image name for given provider and image folders provided.
     * Begins by searching in the additional path, then in the custom path and finally in the default path bundle.
     * In the default path searches for an appropriate image name for device key, medium and network type defined by
     * the device provider. The results are cached and returned in following calls for the given
     * {@link IDeviceImageProvider}.
     *
     * @param deviceProvider
     *            device provided
     * @param additionalDeviceProvider
     *            an additional device provider. This Provider has a higher priority than the custom and default
     *            Provider. May be null.
     * @param imagePaths
     *            the Image paths
     * @param fileExtensions
     *            possible image filename extensions to query.
     * @return resolved image name.
     */
    public static String resolveImageFor(IDeviceImageProvider deviceProvider,
                                         IAdditionalDeviceImageProvider additionalDeviceProvider,
                                         ImagePaths imagePaths,
                                         String... fileExtensions) {
        // deviceProvider and imagePaths must not be null. The search order is additional, then
        // custom, then default, and the first non-empty name wins.
        String image = CACHE.get(deviceProvider.provideCacheKey());
        if (image == null) {
            String imageName = null;

            // The additional provider is asked with the cache key. Its answer is used as the full
            // resource name: the empty type means no extension is appended.
            if (additionalDeviceProvider != null && imagePaths.getAdditionalImagePath() != null) {
                IResourceBundle additionalImagePath = imagePaths.getAdditionalImagePath();
                String additionalIconName = additionalDeviceProvider.provide(deviceProvider.provideCacheKey());
                imageName = resolveImageName(additionalIconName, additionalImagePath, StringUtils.EMPTY);
            }

            // Custom images are searched by device key, version and manufacturer only, never by
            // medium or network type.
            if (StringUtils.isEmpty(imageName) && imagePaths.getCustomImagePath() != null) {
                // search in custom images
                IResourceBundle customImagePath = imagePaths.getCustomImagePath();
                imageName = resolveByGlobalOptions(deviceProvider, customImagePath, fileExtensions);
            }

            // Medium and network-type fallbacks apply to the default path only.
            if (StringUtils.isEmpty(imageName)) {
                // try default images
                IResourceBundle defaultImagePath = imagePaths.getDefaultImagePath();
                imageName = resolveByGlobalOptions(deviceProvider, defaultImagePath, fileExtensions);

                if (StringUtils.isEmpty(imageName)) {
                    imageName = resolveByMedium(deviceProvider, defaultImagePath);
                }

                if (StringUtils.isEmpty(imageName)) {
                    imageName = resolveByNetworkType(deviceProvider, defaultImagePath);
                }
            }


            // Returns null when every step failed; nothing is cached then.
            if (StringUtils.isNotEmpty(imageName)) {
                image = imageName;
                CACHE.put(deviceProvider.provideCacheKey(), image);
            }
        }
        return image;
    }

    /**
     * Clear the internal image cache of DeviceImageResolver
     */
    public static void clearCache() {
        CACHE.clear();
    }

    /**
     * Removes the cached image name of the given device provider.
     */
    public static String removeFromCache(IDeviceImageProvider deviceProvider) {
        // Returns the name that was cached, or null if there was none.
        return CACHE.remove(deviceProvider.provideCacheKey());
    }

    /**
     * Resolve based on the device key and version in given bundle. Without version also tries to find a resource by
     * manufacturer.
     *
     * @param deviceProvider
     *            device provider to get data from.
     * @param bundle
     *            {@link IResourceBundle} to search in.
     * @param fileExtensions
     *            possible file extensions to use
     * @return the image name or <code>null</code>
     */
    private static String resolveByGlobalOptions(IDeviceImageProvider deviceProvider,
                                                 IResourceBundle bundle,
                                                 String... fileExtensions) {
        String imageName;
        final String version = deviceProvider.provideVersion();
        // With a version set, the manufacturer is never tried. The bare device key can still
        // match, though, because the versioned name is trimmed at underscores.
        if (StringUtils.isNotEmpty(version)) {
            // 1. Check if there is an entry in the bundle, that depends on the device key and version
            imageName = resolveByDeviceKeyAndVersion(deviceProvider, bundle, fileExtensions);
        } else {
            // 1. Check if there is an entry in the bundle, that depends on the device key
            imageName = resolveByDeviceKey(deviceProvider, bundle, fileExtensions);
            if (StringUtils.isEmpty(imageName)) {
                // 2. Check if there is an entry in the bundle, that depends on the manufacturer
                imageName = resolveByManufacturer(deviceProvider, bundle, fileExtensions);
            }
        }
        return imageName;
    }

    /**
     * Resolve valid resource image name by the device key and the version. If not found
     * null is returned.
     *
     * @param deviceProvider
     *            device provider to get device key and version from.
     * @param bundle
     *            {@link IResourceBundle} to search in.
     * @param fileExtensions
     *            possible file extensions to use
     * @return the image name or null
     */
    private static String resolveByDeviceKeyAndVersion(IDeviceImageProvider deviceProvider,
                                                       IResourceBundle bundle,
                                                       String[] fileExtensions) {
        String result = null;
        // A null device key or null extension array gives null at once.
        if (deviceProvider.provideDeviceKey() == null || fileExtensions == null) {
            return result;
        }

        // deviceKey = deviceKey_version
        String deviceKey = deviceProvider.provideDeviceKey();

        String version = deviceProvider.provideVersion();
        if (StringUtils.isNotEmpty(version)) {
            // Example: key "4711" and version "V2" give "4711_V2", which is lowercased to
            // "4711_v2". Locale.ENGLISH keeps the lowercasing the same whatever the default locale
            // is.
            deviceKey = deviceKey.concat(UNDERSCORE + version);
        }

        result = resolveDeviceKeyPath(deviceKey.toLowerCase(Locale.ENGLISH), bundle, fileExtensions);
        return result;
    }

    /**
     * Attempts to get the image name from the Bundle using the network Type as key.
     *
     * @param deviceProvider
     *            the Device provider
     * @param bundle
     *            the resource bundle
     * @return The String with the filename. May be null.
     */
    private static String resolveByNetworkType(IDeviceImageProvider deviceProvider,
                                               IResourceBundle bundle) {
        NetworkType networkType = deviceProvider.provideNetworkType();

        if (networkType == null) {
            return null;
        }

        // Meter network types are resolved by medium. Other types use the lowercased enum name
        // plus ".png", and underscore trimming may fall back to a shorter name.
        if (networkType.isMeter()) {
            return resolveByMedium(deviceProvider, bundle);
        }

        if (networkType == NetworkType.DATA_CONCENTRATOR_UNKNOWN) {
            return resolveImageName(SM_SYS_METER, bundle, PNG_FILE_ENDING);
        }

        return resolveImageName(networkType.name().toLowerCase(Locale.ENGLISH), bundle, PNG_FILE_ENDING);
    }

    /**
     * Attempts to get a meter image from the bundle using the medium as key.
     *
     * @param deviceProvider
     *            the Device Provider
     * @param bundle
     *            The ResourceBundle, where the picture is stored
     * @return The String with the image. May be null.
     */
    private static String resolveByMedium(IDeviceImageProvider deviceProvider,
                                          IResourceBundle bundle) {
        // return image for the medium or other meter
        if (deviceProvider.isMeter()) {
            // A medium constant ABC gives "abc_meter.png". If that is missing, trimming tries
            // "abc.png". A meter without a medium gets "other_meter.png".
            if (deviceProvider.provideMedium() == null) {
                return resolveImageName(OTHER_METER, bundle, PNG_FILE_ENDING);
            } else {
                return resolveImageName(
                        deviceProvider.provideMedium().name().toLowerCase(Locale.ENGLISH) + MEDIUM_POSTFIX, bundle,
                        PNG_FILE_ENDING);
            }
        }

        // Devices that are not meters get no medium image.
        return null;
    }

    /**
     * Resolves image by manufacturer name.
     *
     * @param deviceProvider
     *            device to get data form
     * @param bundle
     *            {@link IResourceBundle} to get image form
     * @param fileExtensions
     *            possible file extensions to use
     * @return the image name or <code>null</code>
     */
    private static String resolveByManufacturer(IDeviceImageProvider deviceProvider,
                                                IResourceBundle bundle,
                                                String[] fileExtensions) {
        String result = null;
        if (deviceProvider.provideManufacturer() != null && fileExtensions != null) {
            // The manufacturer name is used as given, without lowercasing.
            result = resolveImageName(deviceProvider.provideManufacturer(), bundle, fileExtensions);
        }
        return result;
    }

    /**
     * Retrieves image for device only with device key considering no version.
     * Example: only device key is <code>4711</code>; this method is equal to
     * {@link #resolveByDeviceKeyAndVersion(IDeviceImageProvider, IResourceBundle, String[])} without version.
     *
     * @return resolved image name with no version
     */
    private static String resolveByDeviceKey(IDeviceImageProvider deviceProvider,
                                             IResourceBundle bundle,
                                             String[] fileExtensions) {
        // Identical to the versioned lookup. Callers use it only when provideVersion is empty, so
        // no suffix is appended.
        return resolveByDeviceKeyAndVersion(deviceProvider, bundle, fileExtensions);
    }

    /**
     * Attempts to find a file with an appropriate name with possible path.
     * Tries the full name first, then ever shorter names cut at the last underscore.
     *
     * @param imageName
     *            image name to search for
     * @param bundle
     *            resource bundle to search in
     * @param fileExtensions
     *            possible file extension to search for
     * @return The resolved image (may be null)
     */
    public static String resolveDeviceKeyPath(String imageName, IResourceBundle bundle, String[] fileExtensions) {

        // Each extension already tries ever shorter names, so trimming runs per extension.
        // Example: "4711_v2" with {"svg","png"} tries 4711_v2.svg, 4711.svg, 4711_v2.png,
        // 4711.png, then repeats with "4711". A short name with the first extension beats the full
        // name with the second.
        String resolvedName = resolveImageName(imageName, bundle, fileExtensions);
        if (resolvedName != null) {
            imageName = resolvedName;
        } else if (imageName.contains(UNDERSCORE)) {
            //continue search having something on the left side of the last underscore
            imageName = imageName.substring(0, imageName.lastIndexOf(UNDERSCORE_CHAR));
            imageName = resolveDeviceKeyPath(imageName, bundle, fileExtensions);
        } else {
            //no image found
            imageName = null;
        }

        return imageName;
    }

    /**
     * Tries to find an appropriate image name using the fileKey provided.
     * For each file extension the list offers, it attempts to resolve an image name.
     *
     * @param fileKey
     *            the fileKey to use
     * @param bundle
     *            the bundle in which to search
     * @param fileExtension
     *            the extensions with which to search
     * @return The image name. May be null if not found.
     */
    public static String resolveImageName(String fileKey, IResourceBundle bundle, String[] fileExtension) {

        String result = null;
        // Extensions are tried in array order and the first hit wins. An empty array gives null.
        // The array must not be null.
        for (String env : fileExtension) {
            result = resolveImageName(fileKey, bundle, env);
            if (result != null) {
                break;
            }
        }

        return result;
    }

    /**
     * Tries to resolve an image in the bundle with the given fileKey.
     * The fileKey is decomposed by underscores to allow multiple resolves that simplify
     * the image as ever more generic versions in each step:
     * Example:
     * "a_b_c" -&gt; "a_b" -&gt; "a"
     *
     * @param fileKey
     *            the fileKey with which to search
     * @param bundle
     *            the resourceBundle object to search in.
     * @param type
     *            the file type with which to search
     * @return The String fileKey if found.
     */
    private static String resolveImageName(String fileKey, IResourceBundle bundle, String type) {
        String imageFile = fileKey;

        // A null or empty key gives null, which ends the trimming recursion.
        if (StringUtils.isNoneEmpty(imageFile)) {
            IResourceBundle.IResource resource;
            // An empty type means fileKey is already the full resource name.
            if (StringUtils.isEmpty(type)) {
                resource = bundle.resolve(imageFile);
            } else {
                resource = bundle.resolve(imageFile + '.' + type);
            }

            if (resource.exists()) {
                // Returns the resource's own name, which may differ from fileKey.
                imageFile = resource.getName();

            } else {
                // Drops the last underscore segment: "a_b_c" becomes "a_b". A key without an
                // underscore becomes "", so the next call returns null. split drops trailing empty
                // parts, so "a_b_" becomes "a".
                String[] split = imageFile.split(UNDERSCORE);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < split.length - 1; i++) {
                    sb.append(split[i]);
                    if (i < split.length - 2) {
                        sb.append(UNDERSCORE_CHAR);
                    }
                }
                imageFile = resolveImageName(sb.toString(), bundle, type);
            }
        } else {
            imageFile = null;
        }
        return imageFile;
    }

    /**
     * Determines whether an image of given name is available in resources.
     * @param imageName the name of the image to resolve
     * @param fileExtension the extension of the image file to use
     * @return true, if image with the name provided is available in resources
     */
    public static boolean isImageFile(String imageName, String fileExtension) {
        // Checks only the classpath folder /devices, never the bundles in ImagePaths.
        return DeviceImageResolver.class.getResource(DEFAULT_IMAGES + "/" + imageName + '.' + fileExtension) != null;
    }

    /**
     * Returns the content of the image file as a byte array.
     *
     * @param filename the filename of the image (without extension)
     * @param fileExtension the image extension
     * @return the content of the file as byte array or null, if inputstream is not readable
     */
    public static byte[] getImageFileContent(String filename, String fileExtension) {
        // Returns null if reading fails. Errors while closing are ignored.
        byte[] res = null;

        InputStream in = null;
        try {
            in = DeviceImageResolver.class.getResourceAsStream(DEFAULT_IMAGES + "/" + filename + '.' + fileExtension);
            if (in != null) {
                res = IOUtils.toByteArray(in);
            }
        } catch (IOException ioe) {
            //ignore
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
        return res;
    }

}
