/*
 * Resolves units for display in one of two ways. The first is the global unit configured for a tag
 * type, read fresh from the display settings on each call. The second is the default unit stored
 * as text in a metering point's additional fields, parsed with the current locale's formatter.
 * Both lookups return null instead of throwing when nothing applies or a read or parse fails, so
 * callers must handle a null unit.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.AdditionalFields;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.io.IOException;

import javax.measure.Unit;
import javax.measure.format.ParserException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnitHelper {

  private static final Logger LOG = LoggerFactory.getLogger(UnitHelper.class);
  /**
   * Key under which a metering point keeps its default unit as a string.
   */
  private static final String DEFAULT_UNIT = "$defaultUnit$";
  public static final UnitHelper INSTANCE = new UnitHelper();

  private UnitHelper() {
    // singleton
  }

  public Unit<?> getDefaultSettingsUnit(final String tagType) {
    Unit<?> res = null;
    try {
      DisplaySettingsParameter displaySettingsParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
      // A null tag type skips the switch and returns null.
      if (tagType != null) {
        switch (tagType) {
          // HCA energy has no configured global unit, so it yields null like the unlisted types
          // below; for example volume.main.vb maps to the volume unit and energy.main to the
          // energy unit.
          case "energy.hca":
            break;
          case "volume.main":
          case "volume.main.vb":
            res = displaySettingsParameter.getVolumeGlobalUnitObject();
            break;
          case "energy.main":
            res = displaySettingsParameter.getEnergyGlobalUnitObject();
            break;
          case "temp":
            res = displaySettingsParameter.getTempGlobalUnitObject();
            break;
          case "pressure":
            res = displaySettingsParameter.getPressureGlobalUnitObject();
            break;
          case "digital_input":
          case "digital_output":
          case "tag_without_unit":
          case "no_value":
          default:
            res = null;
            break;
        }
      }
    } catch (IOException ex) {
      LOG.error(ex.getMessage());
    }
    return res;
  }

  public Unit<?> getDefaultImportUnit(MeteringPoint mp) {
    AdditionalFields addFields = mp.getAdditionalFields();
    String stringUnit = addFields.getStringValue(DEFAULT_UNIT);
    Unit<?> unit = null;

    try {
      unit = AdvUnits.getFormatter(I18nManager.INSTANCE.getLocale()).parse(stringUnit);
    } catch (ParserException e) {
      LOG.error("Exception during parsing value of $defaultUnit$", e);
    }
    return unit;
  }

}
