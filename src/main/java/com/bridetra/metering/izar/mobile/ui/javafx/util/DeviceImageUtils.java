/*
 * Resolves the image path for a meter: getDeviceImageString wraps its four keys in a
 * MeterDeviceImageProvider, asks DeviceImageResolver for a png using ImagePaths loaded from the
 * "/devices" resource bundle, and turns the answer into an absolute resource path or empty text.
 * The provider always reports a meter on the METER network type.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.icon.DeviceImageResolver;
import com.bridetra.metering.izar.icon.ImagePaths;
import com.bridetra.metering.izar.icon.MediumUtils;
import com.bridetra.metering.izar.icon.api.IDeviceImageProvider;
import com.bridetra.metering.izar.icon.utils.ResourceBundle;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.system.data.enums.NetworkType;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class DeviceImageUtils {

  private final ImagePaths paths;

  public static final DeviceImageUtils INSTANCE = new DeviceImageUtils();

  /**
   * the constructor
   */
  private DeviceImageUtils() {
    // Built once for the singleton, so all lookups share these ImagePaths.
    final ResourceBundle resourceBundle = new ResourceBundle("/devices");
    paths = new ImagePaths(resourceBundle);
  }

  /**
   * Safely return the deviceImage: never returns null, and returns relative path: /images/devices.
   * 
   *
   * @param deviceKey the device key
   * @param medium the medium code
   * @param manufacturerKey the manufacturer
   * @param version the version
   * @return the image path, or an empty string if no image was found
   */
  public String getDeviceImageString(final String deviceKey, final String medium, final String manufacturerKey,
      final String version) {
    String result;
    IDeviceImageProvider meterDeviceImageProvider = new MeterDeviceImageProvider(deviceKey, medium, manufacturerKey,
        version);
    String deviceImage = DeviceImageResolver.resolveImageFor(meterDeviceImageProvider, null, paths, "png");

    if (StringUtils.isNotEmpty(deviceImage)) {
      // A leading slash marks a path that is already absolute and is kept; a bare name such as
      // "x.png" becomes "/images/devices/x.png".
      if (deviceImage.charAt(0) == '/') {
        result = deviceImage;
      }
      else {
        result = "/images/devices/" + deviceImage;
      }
    }
    else {
      result = StringUtils.EMPTY;
    }
    
    return result;
  }

  /**
   * Help class to provide all needed information for the {@link DeviceImageResolver}.
   */
  protected static final class MeterDeviceImageProvider implements IDeviceImageProvider {
    /**
     * The provide methods hand these values through unchanged; only medium is converted, in
     * provideMedium.
     */
    private final String deviceKey;
    private final String medium;
    private final String manu;
    private final String version;

    public MeterDeviceImageProvider(final String deviceKey, final String medium, final String manu,
        final String version) {
      this.deviceKey = deviceKey;
      this.medium = medium;
      this.manu = manu;
      this.version = version;
    }

    @Override
    public String provideDeviceKey() {
      return deviceKey;
    }

    @Override
    public boolean isMeter() {
      return true;
    }

    @Override
    public EnumDeviceCategory provideMedium() {
      // An empty or null medium yields null instead of being passed to MediumUtils.getFromCode.
      return StringUtils.isEmpty(medium) ? null : MediumUtils.getFromCode(medium);
    }

    @Override
    public NetworkType provideNetworkType() {
      return NetworkType.METER;
    }

    @Override
    public String provideManufacturer() {
      return manu;
    }

    @Override
    public String provideVersion() {
      return version;
    }

    @Override
    public Object provideCacheKey() {
      // String concatenation turns null fields into the text "null"; medium "M1", manufacturer
      // "K1", version "2" and key "D" give "M1#K1#2#D".
      return medium + '#' + manu + '#' + version + '#' + deviceKey;
    }

  }
}
