package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;

import javafx.scene.image.Image;

/**
 * Helper class to get the specific icon for a given {@link EnumServiceConfigType}.
 *
 */
public final class ConfigIconHelper {
  
  public static final ConfigIconHelper INSTANCE = new ConfigIconHelper();

  private ConfigIconHelper() {
  }

  /**
   * Find out which one fits to the {@link EnumServiceConfigType}
   * 
   *
   * @param serviceConfigType Type
   * @return Image
   */
  public Image getImage(final EnumServiceConfigType serviceConfigType) {
    // A null type throws NullPointerException from the switch. Any type not listed yields a null
    // image, so callers must handle null.
    switch (serviceConfigType) {
    case MBUS:
      return ImageLoader.getImage("config_mbus.png");
    case MBUS_POINT_TO_POINT:
      return ImageLoader.getImage("config_mbus_ppp.png");
    case OPTICAL:
      return ImageLoader.getImage("config_opto.png");
    case DATA_CONCENTRATOR:
      return ImageLoader.getImage("config_rdc.png");
    case DATA_CONCENTRATOR_REMOTE:
      return ImageLoader.getImage("config_rdc_remote.png");
    default:
      return null;
    }
  }
}
