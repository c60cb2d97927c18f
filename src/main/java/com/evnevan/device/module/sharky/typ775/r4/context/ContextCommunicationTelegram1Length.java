/*
 * Works out the byte length of communication telegram 1 and publishes it as a byte-valued
 * parameter. getValue decides whether the parameter is active from the radio hardware flags, the
 * module type codes, the device variant and the radio or wired M-Bus flags, and only then calls
 * getRawValue. getRawValue parses the telegram 1 definition from the RAM word UVRAMT0. It passes
 * the resulting content set and one length calculator per kind of data record to
 * CommunicationTelegramContentsUtil, then adds the header to a positive data length. Every input
 * arrives through injected fields, so both methods need injection to have run first.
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
import com.evnevan.device.module.sharky.typ775.r4.SimpleRawValues;

import java.util.Arrays;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ContextCommunicationTelegram1Length {

	/**
	 * Upper bound for the total telegram length: a longer result is still reported but marked
	 * invalid, while exactly 253 passes.
	 */
	private static final int MAX_LENGTH_MBUS = 253;

	private static final Logger LOG = LoggerFactory.getLogger(ContextCommunicationTelegram1Length.class);

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	/**
	 * Supplies the telegram definition word and the hardware and module flags that decide
	 * activation, and is also handed to the data-record length summation.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Each unit selection below feeds its matching calculator, and the energy and volume units are
	 * also shared by all four tariff calculators.
	 */
	@Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_ENERGY)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> energyUnitParameter;

	@Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_VOLUME)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnitParameter;

	@Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_POWER)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> powerUnitParameter;

	@Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_FLOW)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnitParameter;

	@Annotations.ParamInject(EnumParameters.DISPLAY_UNIT_KOMMA_TEMPERATURE)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> temperatureUnitParameter;

	@Annotations.ParamInject(EnumParameters.PULSEIN_1_MODE)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> pulseIn1Parameter;

	@Annotations.ParamInject(EnumParameters.PULSEIN_2_MODE)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> pulseIn2Parameter;

	@Annotations.ParamInject(EnumParameters.TARIFF_1_COUNTMODE)
	private ISingleSelectionParameterValue<SelectableDataRecord> tariff1Parameter;

	@Annotations.ParamInject(EnumParameters.TARIFF_2_COUNTMODE)
	private ISingleSelectionParameterValue<SelectableDataRecord> tariff2Parameter;

	@Annotations.ParamInject(EnumParameters.TARIFF_3_COUNTMODE)
	private ISingleSelectionParameterValue<SelectableDataRecord> tariff3Parameter;

	@Annotations.ParamInject(EnumParameters.TARIFF_4_COUNTMODE)
	private ISingleSelectionParameterValue<SelectableDataRecord> tariff4Parameter;

	/**
	 * Used only in getValue, together with the variant, to give Sharky 774 devices their own
	 * activation rule based on radio versus wired M-Bus.
	 */
	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	@Annotations.DeviceInject
	private CommunicationTelegramContentsUtil communicationTelegramContentsUtil;

	@Annotations.DeviceInject
	private ISharkyVariant variant;

	/**
	 * Computes the complete telegram length in bytes: the data-record lengths of the configured
	 * contents plus a fixed header when there is any data.
	 */
	@Annotations.RawGetter(EnumParameters.COMMUNICATION_TELEGRAM_1_LENGTH)
	private Long getRawValue() {
		// The definition is read from UVRAMT0 and parsed as telegram number 1, while telegram 2
		// uses UVRAMT1 and number 2.
		final HexString uvramt0 = this.ramData.getUVRAMT0();
		final Set<CommunicationTelegramContentsEnumeration> contents = communicationTelegramContentsUtil
				.parseTelegramDefinitionR4(uvramt0, 1);

		// Get the calculators for parsing the data-record!
		final AbstractLengthCalculator[] calculatorArray = { new EnergyLengthCalculator<>(energyUnitParameter),
				new FlowLengthCalculator<>(flowUnitParameter),
				new OsnLengthCalculator<>(EnumRamVariables.OWSNMPIDL, EnumRamVariables.OWSNMPIDB),
				new PowerLengthCalculator<>(powerUnitParameter),
				new TemperatureLengthCalculator<>(temperatureUnitParameter),
				new VolumeLengthCalculator<>(volumeUnitParameter),
				new PulseInputLengthCalculator<>(pulseIn1Parameter, 1),
				new PulseInputLengthCalculator<>(pulseIn2Parameter, 2),
				new TimeCalculator<>(deviceModel),
				new TariffLengthCalculator<>(this.tariff1Parameter, this.energyUnitParameter, this.volumeUnitParameter, 1),
				new TariffLengthCalculator<>(this.tariff2Parameter, this.energyUnitParameter, this.volumeUnitParameter, 2),
				new TariffLengthCalculator<>(this.tariff3Parameter, this.energyUnitParameter, this.volumeUnitParameter, 3),
				new TariffLengthCalculator<>(this.tariff4Parameter, this.energyUnitParameter, this.volumeUnitParameter, 4) };

		// Calculate the data-length from all telegram-contents!
		final int dataRecordsLength = communicationTelegramContentsUtil.getDataRecordsLength(contents, ramData,
				Arrays.asList(calculatorArray));

		// A positive data length gets 21 header bytes added, so 40 data bytes give 61, while 0
		// stays 0 so that an empty telegram reports no length at all.
		final long totalLength;
		if (dataRecordsLength > 0) {
			// We have something to transmit - account the header!
			totalLength = 21 + dataRecordsLength;
		}
		else {
			// Telegram empty - ignore header!
			totalLength = dataRecordsLength;
		}

		// The header figure is derived as total minus data, so it logs 21 for a non-empty telegram
		// and 0 for an empty one.
		LOG.debug("Calculated lengths: complete={} consisting of header={}, data={}", totalLength, totalLength - dataRecordsLength,
				dataRecordsLength);

		return totalLength;
	}

	@Annotations.ParameterGetter(EnumParameters.COMMUNICATION_TELEGRAM_1_LENGTH)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {
		// Validity and the byte unit are set before branching so every path returns them; only the
		// too-long case clears validity, and an inactive value stays valid with no value set.
		value.setValid(true);
		value.setUnit(AdvUnits.BYTE);

		// Internal radio means the type-D flag is set in either HF hardware word, and external
		// radio means type code 18 in either module slot.
		final boolean internalradio = this.ramData.getHWOHF434().getTypeD() || this.ramData.getHWOHF868().getTypeD();
		final boolean externalradio = this.ramData.getMODUL1().getTypeC().intValue() == 18
				|| this.ramData.getMODUL2().getTypeC().intValue() == 18;

		// Checked first, so a Sharky 774 in radio mode is inactive even when the internal-radio
		// test below would pass.
		if (variant.isSharky774() && simpleRawValues.isRadio()) {
			value.setActive(false);
		}
		else if ((internalradio && !externalradio) || (variant.isSharky774() && simpleRawValues.isWiredMbus())) {
			value.setActive(true);

			final long length = getRawValue();
			value.setValue(length);

			// If the telegram is too long, set varying states!
			if (length > MAX_LENGTH_MBUS) {
				value.setValid(false);
				value.setErrorMessage(EnumParameterErrorMessage.VALUE_TELEGRAM_TOO_LONG);
			}
		}
		else {
			// Nothing is computed here, so getRawValue and its calculators run only when the
			// parameter is active.
			value.setActive(false);
		}

		return value;
	}
}
