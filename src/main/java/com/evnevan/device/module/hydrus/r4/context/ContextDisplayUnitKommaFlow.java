/*
 * Presents the RATEDEF unit and the KOMMAQ setting for flow display as one selectable dimension,
 * and writes a chosen dimension back to RAM. The raw getter combines RATEDEF and KOMMAQ to find an
 * EnumDisplayUnitKommaFlow entry, while the raw setter writes only KOMMAQ. getValue limits the
 * choices to entries for the current RATEDEF, so the offered selections match the present unit.
 * setValue asks the user for confirmation before writing, unless the reset-meter-on-write flag is
 * already stored.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.hydrus.EnumDisplayUnitKommaFlow;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;
import com.evnevan.device.module.hydrus.r4.SimpleParameterValues;

import java.util.ArrayList;
import java.util.List;

/**
 * Context for parameter DISPLAY_UNIT_KOMMA_FLOW.
 */
public final class ContextDisplayUnitKommaFlow
{

  @Annotations.DeviceInject
  private IRamData ramData;

  /**
   * Carries the reset-meter-on-write flag; once setValue has stored true, later writes skip the
   * confirmation.
   */
  @Annotations.DeviceInject
  private SimpleParameterValues simpleParameterValues;

  @Annotations.RawGetter(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
  private SelectableDimensionUnit getRawValue()
  {
    int ratedef = this.ramData.getRATEDEF().getTypeC(false).intValue();
    int kommaq = this.ramData.getKOMMAQ().getTypeC(false).intValue();
    // The pair must match a single table entry. A KOMMAQ with no entry for the current RATEDEF
    // yields null and the exception below, which also surfaces through getValue.
    EnumDisplayUnitKommaFlow dukf = EnumDisplayUnitKommaFlow.searchByUnitKomma(ratedef, kommaq);
    if (dukf == null)
    {
      throw new ParameterUnknownValueException(ratedef, kommaq);
    }
    return dukf.getDimension();
  }

  @Annotations.RawSetter(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
  private void setRawValue(SelectableDimensionUnit value)
  {
    EnumDisplayUnitKommaFlow rawValue = EnumDisplayUnitKommaFlow.searchByDimension(value);
    // RATEDEF is left unchanged, so the chosen dimension has to belong to the current unit, and
    // getValue offers only such entries. The KOMMAQ code is stored as one byte.
    this.ramData.setKOMMAQ(new HexString(new byte[] {(byte) rawValue.getKommaQ()}));
  }

  @Annotations.ParameterGetter(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
  public final ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue)
  {
    // The flag is reset on every call because read-only is set again below only for password level
    // 1; without the reset, an earlier read-only state could persist.
    parameterValue.setReadOnly(false);
    parameterValue.setActive(true);

    List<SelectableDimensionUnit> possibleValues = new ArrayList<SelectableDimensionUnit>(5);

    // Filter the possible (dimension) values for the selection at UNIT
    int unit = this.ramData.getRATEDEF().getTypeC(false).intValue();
    // Each RATEDEF code from 0 to 14 offers one to four entries. For example, RATEDEF 5 (L_H)
    // offers only L_H_1, so the selection is fixed there.
    switch (unit)
    {
      case 0: // M3_SEC
        possibleValues.add(EnumDisplayUnitKommaFlow.M3_SEC_0001.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.M3_SEC_00001.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.M3_SEC_000001.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.M3_SEC_0000001.getDimension());
        break;
      case 1: // M3_MIN
        possibleValues.add(EnumDisplayUnitKommaFlow.M3_MIN_001.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.M3_MIN_0001.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.M3_MIN_00001.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.M3_MIN_000001.getDimension());
        break;
      case 2: // M3_H
        possibleValues.add(EnumDisplayUnitKommaFlow.M3_H_1.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.M3_H_01.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.M3_H_001.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.M3_H_0001.getDimension());
        break;
      case 3: // L_SEC
        possibleValues.add(EnumDisplayUnitKommaFlow.L_SEC_1.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.L_SEC_01.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.L_SEC_001.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.L_SEC_0001.getDimension());
        break;
      case 4: // L_MIN
        possibleValues.add(EnumDisplayUnitKommaFlow.L_MIN_1.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.L_MIN_01.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.L_MIN_001.getDimension());
        break;
      case 5: // L_H
        possibleValues.add(EnumDisplayUnitKommaFlow.L_H_1.getDimension());
        break;
      case 6: // GAL_SEC
        possibleValues.add(EnumDisplayUnitKommaFlow.GAL_SEC_01.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.GAL_SEC_001.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.GAL_SEC_0001.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.GAL_SEC_00001.getDimension());
        break;
      case 7: // GAL_MIN
        possibleValues.add(EnumDisplayUnitKommaFlow.GAL_MIN_1.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.GAL_MIN_01.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.GAL_MIN_001.getDimension());
        break;
      case 8: // GAL_H
        possibleValues.add(EnumDisplayUnitKommaFlow.GAL_H_1.getDimension());
        break;
      case 9: // IGAL_SEC
        possibleValues.add(EnumDisplayUnitKommaFlow.IGAL_SEC_01.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.IGAL_SEC_001.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.IGAL_SEC_0001.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.IGAL_SEC_00001.getDimension());
        break;
      case 10: // IGAL_MIN
        possibleValues.add(EnumDisplayUnitKommaFlow.IGAL_MIN_1.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.IGAL_MIN_01.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.IGAL_MIN_001.getDimension());
        break;
      case 11: // IGAL_H
        possibleValues.add(EnumDisplayUnitKommaFlow.IGAL_H_1.getDimension());
        break;
      case 12: // FT3_SEC
        possibleValues.add(EnumDisplayUnitKommaFlow.FT3_SEC_001.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.FT3_SEC_0001.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.FT3_SEC_00001.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.FT3_SEC_000001.getDimension());
        break;
      case 13: // FT3_MIN
        possibleValues.add(EnumDisplayUnitKommaFlow.FT3_MIN_1.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.FT3_MIN_01.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.FT3_MIN_001.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.FT3_MIN_0001.getDimension());
        break;
      case 14: // FT3_H
        possibleValues.add(EnumDisplayUnitKommaFlow.FT3_H_1.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.FT3_H_01.getDimension());
        possibleValues.add(EnumDisplayUnitKommaFlow.FT3_H_001.getDimension());
        break;
      default:
        // A RATEDEF that is negative or above 14 has no entries, so the parameter cannot be built.
        throw new ParameterUnknownValueException(unit);
    }

    // The list is cleared before it is refilled, so repeated calls do not pile up choices.
    parameterValue.getPossibleValues().clear();
    parameterValue.getPossibleValues().addAll(possibleValues);
    // This throws if KOMMAQ does not fit the unit, after the possible values have already been
    // replaced.
    parameterValue.setSelection(getRawValue());

    // PasswordLevel 1 cannot change register
    if (this.ramData.getPLEV().getTypeC(false).intValue() == 1)
    {
      parameterValue.setReadOnly(true);
    }
    return parameterValue;
  }

  /**
   * Registered as the setter, so edits go through the confirmation step before reaching
   * setRawValue.
   */
  @Annotations.ParameterSetter(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
  public final void setValue(ISingleSelectionParameterValue<SelectableDimensionUnit> value, SelectableDimensionUnit newValue)
  {
    // The confirmation is shown only while the flag is false; once it is true, for instance after
    // an earlier confirmed change, the new value is written directly.
    if (!this.simpleParameterValues.retrieveResetMeterOnWrite())
    {
      EnumDeviceMessage addTypeMessageToConfirm = EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA;
      boolean doit = DeviceServicesImpl.INSTANCE.getDeviceConfigurationPopUpService()
          .showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", addTypeMessageToConfirm));
      if (!doit)
      {
        // Cancelling leaves both KOMMAQ and the flag untouched.
        return;
      }
      // The flag is stored only after confirmation, so the question is not asked again for later
      // changes.
      this.simpleParameterValues.storeResetMeterOnWrite(true);
    }
    // Both paths reach this point only with the flag set to true.
    setRawValue(newValue);
  }
}
