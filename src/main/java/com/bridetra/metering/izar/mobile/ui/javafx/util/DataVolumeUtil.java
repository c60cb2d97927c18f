package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.text.NumberFormat;

public class DataVolumeUtil {

  /** the Constant VOLUME_KB_MIN. The number of bytes above which the volume is displayed in KiloBytes. */
  public static final double VOLUME_KB_MIN = 2 * 1024;
  /** the Constant VOLUME_MB_MIN. The number of bytes above which the volume is displayed in MegaBytes. */
  public static final double VOLUME_MB_MIN = 2 * 1024 * 1024;
  
  private static final double VOLUME_KB = 1024;
  private static final double VOLUME_MB = 1024 * 1024;

  public static final DataVolumeUtil INSTANCE = new DataVolumeUtil();
  
  private final NumberFormat formatDouble;
  private final NumberFormat formatInt;

  /**
   * Instantiates a new data volume util.
   */
  private DataVolumeUtil() {
    // Both formats capture the locale once here, so a later locale change does not affect them.
    formatDouble = NumberFormat.getInstance(I18nManager.INSTANCE.getLocale());
    // KB and MB values always show exactly one fraction digit.
    formatDouble.setMaximumFractionDigits(1);
    formatDouble.setMinimumFractionDigits(1);
    
    // "INT Number format" -> MinimumFractionDigits & MaximumFractionDigits = 0
    formatInt = NumberFormat.getInstance(I18nManager.INSTANCE.getLocale());
    formatInt.setMaximumFractionDigits(0);
    formatInt.setMinimumFractionDigits(0);
  }

  /**
   * Convert the given Data volume in Byte to a String Representation for the UI, using KiloBytes or Mega Bytes where it is appropriate.
   * 
   *
   * @param bytes the given amount of Bytes
   * @return the string representation for the UI
   */
  public String convertDataVolume(final long bytes) {
    String result;
    // The thresholds are strict. 2048 bytes stays in bytes, 2049 shows as 2.0 KB, and 3,145,728
    // bytes shows as 3.0 MB (separators depend on the locale).
    if (bytes > VOLUME_MB_MIN) {
      result = formatDouble.format(bytes / VOLUME_MB) + ' '
          + I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.NOTIFY_PLUGIN_COM_COUNT_MB);
    }
    else if (bytes > VOLUME_KB_MIN) {
      result = formatDouble.format(bytes / VOLUME_KB) + ' '
          + I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.NOTIFY_PLUGIN_COM_COUNT_KB);
    }
    else {
      result = formatInt.format(bytes) + ' '
          + I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.NOTIFY_PLUGIN_COM_COUNT_B);
    }

    return result;
  }

}
