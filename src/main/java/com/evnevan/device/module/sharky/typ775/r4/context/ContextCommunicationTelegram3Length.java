/*
 * Computes the byte length of communication telegram 3 from injected RAM data and publishes it as
 * a parameter. getRawValue parses the telegram definition, has the shared contents utility sum the
 * record lengths using a fixed set of per-record calculators, then pads to 16-byte blocks and adds
 * variant-dependent header, debug and parity bytes. getValue first checks the radio hardware and
 * module flags, calls getRawValue only when the parameter applies, and checks the result against
 * variant and profile limits.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.sharky.telegram.AbstractLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.CommunicationTelegramContentsEnumeration;
import com.evnevan.device.module.common.sharky.telegram.CommunicationTelegramContentsUtil;
import com.evnevan.device.module.common.sharky.telegram.EnergyLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.FlowLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.OsnLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.PowerLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.PulseInputLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.TariffLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.TemperatureLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.TimeCalculator;
import com.evnevan.device.module.common.sharky.telegram.VolumeLengthCalculator;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Context class for communication telegram 3 length.
 */
public final class ContextCommunicationTelegram3Length {

  private static final Logger LOG = LoggerFactory.getLogger(ContextCommunicationTelegram3Length.class);

  /**
   * Upper limit in bytes checked in getValue for the R4 variant; anything longer marks the
   * parameter invalid.
   */
  private static final int MAX_LENGTH_RADIO = 132;
  /**
   * Limit for Facelift2-or-later devices when the HFOMSPROFA value read in getValue is 1.
   */
  private static final int MAXLENGTH_RADIO_PROFILE_A = 146;
  /**
   * Limit for Facelift2-or-later devices when that HFOMSPROFA value is 0.
   */
  private static final int MAXLENGTH_RADIO_PROFILE_B = 151;

  /**
   * Supplies the telegram definition and every hardware, module and profile flag read in both
   * methods.
   */
  @Annotations.DeviceInject
  private IRamData ramData;

  /**
   * isR4 and isFacelift2OrMore choose both the header and parity rules and the length limit.
   */
  @Annotations.DeviceInject
  private ISharkyVariant variant;

  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  /**
   * Parses the telegram definition and sums the lengths of the selected records.
   */
  @Annotations.DeviceInject
  private CommunicationTelegramContentsUtil communicationTelegramContentsUtil;

  /**
   * Each of the four tariff count modes feeds one tariff length calculator, together with the
   * energy and volume units.
   */
  @Annotations.ParamInject(EnumParameters.TARIFF_1_COUNTMODE)
  private ISingleSelectionParameterValue<SelectableDataRecord> tariff1Parameter;

  @Annotations.ParamInject(EnumParameters.TARIFF_2_COUNTMODE)
  private ISingleSelectionParameterValue<SelectableDataRecord> tariff2Parameter;

  @Annotations.ParamInject(EnumParameters.TARIFF_3_COUNTMODE)
  private ISingleSelectionParameterValue<SelectableDataRecord> tariff3Parameter;

  @Annotations.ParamInject(EnumParameters.TARIFF_4_COUNTMODE)
  private ISingleSelectionParameterValue<SelectableDataRecord> tariff4Parameter;

  /**
   * The energy and volume units are shared by their own calculators and by all four tariff
   * calculators.
   */
  @Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_ENERGY)
  private ISingleSelectionParameterValue<SelectableDimensionUnit> energyUnitParameter;

  @Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
  private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitParameter;

  /**
   * The two pulse input modes feed calculators that are told apart by the index 1 or 2 passed with
   * them.
   */
  @Annotations.ParamInject(EnumParameters.PULSEIN_1_MODE)
  private ISingleSelectionParameterValue<SelectableDimensionUnit> pulseIn1Parameter;

  @Annotations.ParamInject(EnumParameters.PULSEIN_2_MODE)
  private ISingleSelectionParameterValue<SelectableDimensionUnit> pulseIn2Parameter;

  @Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_TEMPERATURE)
  private ISingleSelectionParameterValue<SelectableDimensionUnit> temperatureUnitParameter;

  @Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
  private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitParameter;

  @Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_POWER)
  private ISingleSelectionParameterValue<SelectableDimensionUnit> powerUnitParameter;

  /**
   * Return the raw data for ContextCommunicationTelegram3Length.
   * 
   * @return the raw value
   */
  @Annotations.RawGetter(EnumParameters.COMMUNICATION_TELEGRAM_3_LENGTH)
  public Long getRawValue() {
    // Telegram 3 is described by UVRAMT2; the 3 passed to the parser selects which telegram is
    // read from it.
    HexString telegramDefinition = ramData.getUVRAMT2();

    Set<CommunicationTelegramContentsEnumeration> parseTelegramDefinitionR4 =
        communicationTelegramContentsUtil.parseTelegramDefinitionR4(telegramDefinition, 3);
    // A new list is built on each call with one calculator per record kind; pulse inputs and
    // tariffs get one instance per index.
    List<AbstractLengthCalculator> lengthCalculators =
        Arrays.asList(new AbstractLengthCalculator[] {
            new EnergyLengthCalculator<>(
                energyUnitParameter),
            new FlowLengthCalculator<>(
                flowUnitParameter),
            new OsnLengthCalculator<>(
                EnumRamVariables.OWSNMPIDL, EnumRamVariables.OWSNMPIDB),
            new PowerLengthCalculator<>(
                powerUnitParameter),
            new TemperatureLengthCalculator<>(
                temperatureUnitParameter),
            new VolumeLengthCalculator<>(
                volumeUnitParameter),
            new PulseInputLengthCalculator<>(
                pulseIn1Parameter, 1),
            new PulseInputLengthCalculator<>(
                pulseIn2Parameter, 2),
            new TimeCalculator<>(
                deviceModel),
            new TariffLengthCalculator<>(
                tariff1Parameter, energyUnitParameter, volumeUnitParameter, 1),
            new TariffLengthCalculator<>(
                tariff2Parameter, energyUnitParameter, volumeUnitParameter, 2),
            new TariffLengthCalculator<>(
                tariff3Parameter, energyUnitParameter, volumeUnitParameter, 3),
            new TariffLengthCalculator<>(
                tariff4Parameter, energyUnitParameter, volumeUnitParameter, 4)});

    // Sum of the byte lengths of the records in the parsed set, as the utility computes it from
    // the set, the RAM data and the calculators.
    int dataRecordsLengths = communicationTelegramContentsUtil
        .getDataRecordsLength(parseTelegramDefinitionR4, ramData, lengthCalculators);

    int completeLength = dataRecordsLengths;
    // A zero data length skips every padding and header step, so the method returns 0 instead of a
    // header-only length.
    if (completeLength > 0) {
      // 2 parity bytes
      if (ramData.getHFMCH0OMF().getTypeD()) {
        // These two bytes are added before block alignment, so they count toward the rounding.
        completeLength += 2;
      }

      // align to multiple of 16
      int blocks = completeLength / 16;
      // Rounds up to whole 16-byte blocks: 42 bytes gives 2 full blocks plus one for the remainder
      // 10, so 48.
      if (completeLength % 16 != 0) {
        blocks += 1;
      }
      completeLength = blocks * 16;

      // Facelift2 or later adds 15, then 21 when the profile value is 0, then a parity term from
      // that running total with integer division: 48 becomes 63, then 84, then 84 + ((73 / 16) +
      // 2) * 2 = 84 + 12 = 96. Older variants only add 14, so 48 becomes 62.
      if (variant.isFacelift2OrMore()) {
        // header
        completeLength += 15;
        // debug parts
        if (ramData.getHFOMSPROFA().getTypeC(Boolean.FALSE).intValue() == 0) {
          // Any profile value other than 0 leaves these bytes out, which also shrinks the parity
          // term computed next.
          completeLength += 21;
        }
        // parity bits
        completeLength += (((completeLength - 11) / 16) + 2) * 2;
      } else {
        // header
        completeLength += 14;
      }
    }
    // The header/fill figure is everything added to the data length: parity, block padding, header
    // and debug bytes.
    LOG.debug("Calculated lengths: complete={} consisting of header/fill={} and data={}",
        completeLength, completeLength - dataRecordsLengths, dataRecordsLengths);
    return Long.valueOf(completeLength);
  }

  @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_TELEGRAM_3_LENGTH)
  public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue pValue) {
    // The caller's value object is updated in place and returned.
    IPrimitiveParameterValue parameter = pValue;

    boolean internalRadio = Boolean.FALSE;
    // Internal radio counts as present if either the HWOHF434 or the HWOHF868 flag is set.
    if (ramData.getHWOHF434().getTypeD() || ramData.getHWOHF868().getTypeD()) {
      internalRadio = Boolean.TRUE;
    }

    boolean externalRadio = Boolean.FALSE;
    // externalRadio is set when either MODUL1 or MODUL2 reports type code 18.
    if (ramData.getMODUL1().getTypeC().intValue() == 18
        || ramData.getMODUL2().getTypeC().intValue() == 18) {
      externalRadio = Boolean.TRUE;
    }

    // Only internal radio without such a module makes the parameter active; otherwise it is marked
    // inactive, getRawValue is not called, and value, unit and validity stay as passed in.
    if (internalRadio && !externalRadio) {
      parameter.setActive(Boolean.TRUE);
      parameter.setUnit(AdvUnits.BYTE);
      // Validity is set before the check and cleared below only when a limit is exceeded.
      parameter.setValid(Boolean.TRUE);
      // Try to read the value
      Long value = getRawValue();
      parameter.setValue(value);

      // R4 allows at most 132 bytes; Facelift2 or later allows 146 with profile value 1 and 151
      // with profile value 0, and any other profile value has no limit here. Because && binds
      // tighter than ||, the last part reads as profile 0 and value above 151. E.g. 150 bytes is
      // invalid under R4 or profile 1 but valid under profile 0.
      if ((variant.isR4() && value.longValue() > MAX_LENGTH_RADIO)
          || (variant.isFacelift2OrMore()
              && (((ramData.getHFOMSPROFA().getTypeC(Boolean.FALSE).intValue() == 1
                  && value.longValue() > MAXLENGTH_RADIO_PROFILE_A))
                  || (ramData.getHFOMSPROFA().getTypeC(Boolean.FALSE).intValue() == 0)
                      && (value.longValue() > MAXLENGTH_RADIO_PROFILE_B)))) {
        // The computed value stays set alongside the error, so callers still see the length that
        // was too long.
        parameter.setValid(Boolean.FALSE);
        parameter.setErrorMessage(EnumParameterErrorMessage.VALUE_TELEGRAM_TOO_LONG);
      }
    } else {
      parameter.setActive(Boolean.FALSE);
    }
    return parameter;
  }

}
