/*
 * Computes the byte length of telegram 1 from the telegram definition held in device RAM and the
 * unit, pulse-input and tariff selections injected as parameters, then publishes it as a
 * byte-valued parameter. getValue decides from the first module's type code whether the parameter
 * applies, and only then calls getRawValue. getRawValue parses the definition into a content list,
 * builds one length calculator per record kind and lets the contents util sum the record lengths,
 * adding a fixed overhead when any record is present. A length above the bus maximum is rejected
 * with a validation exception after the value has been stored.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.sharky.telegram.AbstractLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.CommunicationTelegramContentsEnumeration;
import com.evnevan.device.module.common.sharky.telegram.CommunicationTelegramContentsUtil;
import com.evnevan.device.module.common.sharky.telegram.EnergyLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.FlowLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.PowerLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.PulseInputLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.TariffLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.TemperatureLengthCalculator;
import com.evnevan.device.module.common.sharky.telegram.TimeCalculator;
import com.evnevan.device.module.common.sharky.telegram.VolumeLengthCalculator;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no state beyond its injected fields, so each getValue call recomputes the length from the
 * current RAM image and parameter selections.
 */
public final class ContextCommunicationTelegram1Length {

    /**
     * Maximum telegram length in bytes.
     */
    private static final int MAX_LENGTH_MBUS = 261;

    /**
     * Logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ContextCommunicationTelegram1Length.class);

    /**
     * Telegram contents util.
     */
    @Annotations.DeviceInject
    private CommunicationTelegramContentsUtil communicationTelegramContentsUtil;

    /**
     * Device model.
     */

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;
    /**
     * RAM image that supplies both the telegram definition (UVRAMT0) and the MODUL1 type code that
     * decides whether the parameter is active.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Tariff 1 count mode parameter.
     */
    @Annotations.ParamInject(EnumParameters.TARIFF_1_COUNTMODE)
    private ISingleSelectionParameterValue<SelectableDataRecord> tariff1Parameter;

    /**
     * Tariff 2 count mode parameter.
     */
    @Annotations.ParamInject(EnumParameters.TARIFF_2_COUNTMODE)
    private ISingleSelectionParameterValue<SelectableDataRecord> tariff2Parameter;

    /**
     * Tariff 3 count mode, passed to the third tariff calculator alongside the energy and volume
     * unit selections.
     */
    @Annotations.ParamInject(EnumParameters.TARIFF_3_COUNTMODE)
    private ISingleSelectionParameterValue<SelectableDataRecord> tariff3Parameter;
    /**
     * Tariff 4 count mode, used the same way by the fourth tariff calculator.
     */
    @Annotations.ParamInject(EnumParameters.TARIFF_4_COUNTMODE)
    private ISingleSelectionParameterValue<SelectableDataRecord> tariff4Parameter;

    /**
     * Energy display unit parameter.
     */
    @Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_ENERGY)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> energyUnitParameter;

    /**
     * Volume display unit parameter.
     */
    @Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitParameter;

    /**
     * Flow display unit parameter.
     */
    @Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitParameter;

    /**
     * Power display unit parameter.
     */
    @Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_POWER)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> powerUnitParameter;

    /**
     * Temperature display unit parameter.
     */
    @Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_TEMPERATURE)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> temperatureUnitParameter;

    /**
     * Pulse input 1 mode parameter.
     */
    @Annotations.ParamInject(EnumParameters.PULSEIN_1_MODE)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> pulseIn1Parameter;

    /**
     * Pulse input 2 mode parameter.
     */
    @Annotations.ParamInject(EnumParameters.PULSEIN_2_MODE)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> pulseIn2Parameter;

    /**
     * getRawValue.
     *
     * @return telegram length in bytes, 0 if there are no data records
     */
    @Annotations.RawGetter(EnumParameters.COMMUNICATION_TELEGRAM_1_LENGTH)
    private Long getRawValue() {
        // The definition is read from RAM on every call, so changes written to UVRAMT0 show up in
        // the next computed length.
        final HexString telDefinitionR3 = this.ramData.getUVRAMT0();
        // The list starts empty, so if parsing fails the record length below is computed over no
        // contents instead of aborting.
        final List<CommunicationTelegramContentsEnumeration> communicationTelegramContents = new ArrayList<CommunicationTelegramContentsEnumeration>();
        try {
            communicationTelegramContents
                    .addAll(this.communicationTelegramContentsUtil.parseTelegramDefinitionR3(telDefinitionR3));
        } catch (final HexStringException e) {
            // A parse error is logged and swallowed rather than propagated, so getValue still
            // stores and returns a length.
            LOG.error(e.getMessage(), e);
        }

        // One calculator per record kind: five unit-driven ones, two pulse inputs numbered 1 and
        // 2, a time calculator fed by the device model, and four tariff calculators that take the
        // energy and volume units as well as their own count mode.
        List<AbstractLengthCalculator> dataRecordsLengthCalculatorList = Arrays
                .asList(new AbstractLengthCalculator[] { new EnergyLengthCalculator(this.energyUnitParameter),
                        new FlowLengthCalculator(this.flowUnitParameter),
                        new PowerLengthCalculator(this.powerUnitParameter),
                        new TemperatureLengthCalculator(this.temperatureUnitParameter),
                        new VolumeLengthCalculator(this.volumeUnitParameter),
                        new PulseInputLengthCalculator(this.pulseIn1Parameter, 1),
                        new PulseInputLengthCalculator(this.pulseIn2Parameter, 2), new TimeCalculator(this.deviceModel),
                        new TariffLengthCalculator(this.tariff1Parameter, this.energyUnitParameter,
                                this.volumeUnitParameter, 1),
                        new TariffLengthCalculator(this.tariff2Parameter, this.energyUnitParameter,
                                this.volumeUnitParameter, 2),
                        new TariffLengthCalculator(this.tariff3Parameter, this.energyUnitParameter,
                                this.volumeUnitParameter, 3),
                        new TariffLengthCalculator(this.tariff4Parameter, this.energyUnitParameter,
                                this.volumeUnitParameter, 4) });

        // The util combines the parsed contents, the RAM image and the calculators into the summed
        // record length in bytes.
        long dataRecordsLength = this.communicationTelegramContentsUtil.getDataRecordsLength(
                communicationTelegramContents, this.ramData, dataRecordsLengthCalculatorList);

        // add the telegram overhead when there are data records
        if (dataRecordsLength > 0) {
            // The overhead is added only for a non-empty telegram: 40 bytes of records give 61,
            // while zero records stay 0 as the javadoc states.
            dataRecordsLength += 21;
        }

        return dataRecordsLength;

    }

    /**
     * getValue.
     *
     * @param parameterValue IPrimitiveParameterValue
     * @return IPrimitiveParameterValue
     * @throws ParameterValidationException if the telegram is too long.
     */
    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_TELEGRAM_1_LENGTH)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue)
            throws ParameterValidationException {

        // Only MODUL1 is consulted here; a matching type code on MODUL2 does not activate this
        // parameter.
        boolean mod1Radio = (ramData.getMODUL1().getTypeC().intValue() == 18);
        boolean mod1MBus = (ramData.getMODUL1().getTypeC().intValue() == 1);

        // The parameter applies only when MODUL1's type code is 18 or 1; any other code marks it
        // inactive and skips the length calculation entirely.
        boolean active = (mod1Radio || mod1MBus);

        if (active) {

            long value = getRawValue();

            // Unit, value and active flag are set before the limit check, so a too-long telegram
            // leaves parameterValue holding the offending length when the exception propagates.
            parameterValue.setUnit(AdvUnits.BYTE);
            parameterValue.setValue(value);
            parameterValue.setActive(true);

            // The limit is inclusive: 240 bytes of records give 261 and pass, while 241 give 262
            // and throw.
            if (value > MAX_LENGTH_MBUS) {
                throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_TELEGRAM_TOO_LONG);
            }

        } else {
            // When inactive, neither value nor unit is set, so whatever parameterValue held before
            // is left in place.
            parameterValue.setActive(false);
        }

        return parameterValue;
    }

}
