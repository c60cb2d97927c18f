/*
 * Translates the volume display parameter between a SelectableDimensionUnit and two RAM fields,
 * VOLUNIT and KOMMAV, using EnumDisplayUnitKommaVolume for the lookups in both directions.
 * getValue reads VOLUNIT to build the list of choices for the current unit and selects the entry
 * matching both fields. It marks the parameter read-only when PLEV is 1. setValue writes only
 * KOMMAV. Before writing, it asks the user to confirm unless the shared reset-meter-on-write flag
 * in SimpleParameterValues is already set.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.hydrus.EnumDisplayUnitKommaVolume;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;
import com.evnevan.device.module.hydrus.r4.SimpleParameterValues;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration object for the parameter DISPLAY_UNIT_KOMMA_VOLUME.
 */
public final class ContextDisplayUnitKommaVolume {

   @Annotations.DeviceInject
   private IRamData ramData;

   /**
    * Holds the reset-meter-on-write flag that setValue reads and sets; once the flag is true,
    * later setValue calls skip the confirmation prompt.
    */
   @Annotations.DeviceInject
   private SimpleParameterValues simpleParameterValues;

   @Annotations.RawGetter(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
   private SelectableDimensionUnit getRawValue() {
      final int volunit = ramData.getVOLUNIT().getTypeC(false).intValue();
      final int kommav = ramData.getKOMMAV().getTypeC(false).intValue();
      // Both fields must match one enum entry together; a pair with no entry raises
      // ParameterUnknownValueException carrying both raw values instead of returning null.
      final EnumDisplayUnitKommaVolume dukv = EnumDisplayUnitKommaVolume.searchByUnitKomma(volunit, kommav);
      if (dukv == null) {
         throw new ParameterUnknownValueException(kommav, volunit);
      }
      return dukv.getDimensionUnit();
   }

   @Annotations.RawSetter(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
   private void setRawValue(final SelectableDimensionUnit value) {
      // Only KOMMAV is replaced, as a single byte; VOLUNIT keeps the device's value, so the chosen
      // unit has to belong to the list getValue built for that VOLUNIT.
      final EnumDisplayUnitKommaVolume rawValue = EnumDisplayUnitKommaVolume.searchByDimension(value);
      ramData.setKOMMAV(new HexString(new byte[] { (byte) rawValue.getKommaV() }));
   }

   @Annotations.ParameterGetter(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
   public final ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(final ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue) {
      parameterValue.setActive(true);
      final int unit = ramData.getVOLUNIT().getTypeC(false).intValue();
      final List<SelectableDimensionUnit> possibleValues = new ArrayList<SelectableDimensionUnit>(5);
      // The VOLUNIT code decides how many choices are offered: four for code 0, three for code 1,
      // two each for codes 2 and 3, and one for code 4; any other code throws before the
      // parameter's list is changed.
      switch (unit) {
         case 0: { // m3
            possibleValues.add(EnumDisplayUnitKommaVolume.M3_1.getDimensionUnit());
            possibleValues.add(EnumDisplayUnitKommaVolume.M3_01.getDimensionUnit());
            possibleValues.add(EnumDisplayUnitKommaVolume.M3_001.getDimensionUnit());
            possibleValues.add(EnumDisplayUnitKommaVolume.M3_0001.getDimensionUnit());
            break;
         }
         case 1: { // ft3
            possibleValues.add(EnumDisplayUnitKommaVolume.FT3_1.getDimensionUnit());
            possibleValues.add(EnumDisplayUnitKommaVolume.FT3_01.getDimensionUnit());
            possibleValues.add(EnumDisplayUnitKommaVolume.FT3_001.getDimensionUnit());
            break;
         }
         case 2: { // gal
            possibleValues.add(EnumDisplayUnitKommaVolume.GAL_1.getDimensionUnit());
            possibleValues.add(EnumDisplayUnitKommaVolume.GAL_01.getDimensionUnit());
            break;
         }
         case 3: { // igal
            possibleValues.add(EnumDisplayUnitKommaVolume.IGAL_1.getDimensionUnit());
            possibleValues.add(EnumDisplayUnitKommaVolume.IGAL_01.getDimensionUnit());
            break;
         }
         case 4: { // l
            possibleValues.add(EnumDisplayUnitKommaVolume.L_1.getDimensionUnit());
            break;
         }
         default:
            throw new ParameterUnknownValueException(unit);
      }
      // Clearing and refilling the parameter's own list replaces it in place, so repeated getValue
      // calls do not pile up duplicate entries.
      parameterValue.getPossibleValues().clear();
      parameterValue.getPossibleValues().addAll(possibleValues);
      // The selection comes from getRawValue, which can still throw if KOMMAV has no entry for
      // this VOLUNIT even though the unit itself was recognised.
      parameterValue.setSelection(getRawValue());
      // PLEV 1 makes the parameter read-only. Any other level makes it writable again.
      parameterValue.setReadOnly(ramData.getPLEV().getTypeC(false).intValue() == 1);
      return parameterValue;
   }

   @Annotations.ParameterSetter(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
   public final void setValue(final ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue, final SelectableDimensionUnit newValue) {
      // The prompt appears only while the flag is false; declining returns without touching RAM,
      // so the parameter keeps its old value.
      if (simpleParameterValues.retrieveResetMeterOnWrite() == false) {
         final boolean doit = DeviceServicesImpl.INSTANCE.getDeviceConfigurationPopUpService().showUserConfirmationPopUp(
               I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA));
         if (doit == false) {
            return;
         }
         else {
            // Recording the confirmation in the shared flag means later writes skip the prompt for
            // as long as the flag stays set.
            simpleParameterValues.storeResetMeterOnWrite(true);
         }
      }

      // Reached either because the flag was already set or because the user has just confirmed.
      setRawValue(newValue);
   }
}
