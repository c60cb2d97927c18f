/*
 * Computes the battery change date of the meter, shows it as a parameter and stores it back into
 * device RAM. getValue hides the parameter on USA variants. Otherwise it fills the parameter from
 * getRawValue, which reads the date either as a typed date (2ff firmware) or as eight ASCII digits
 * whose order comes from a format code. onChange subtracts the old configuration's consumption
 * from the stored capacity and resets the day counter. It then stores the new load from
 * getTotalLoad and writes the projected date through setTimeBatteryChangeDate. The order matters:
 * the old load and day count must be read before they are overwritten.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.EnumOmsSecurityProfile;
import com.evnevan.device.module.common.types.EnumRadioFrequency;
import com.evnevan.device.module.common.types.EnumRadioMode;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.EnumCommunicationTelegramContent;
import com.evnevan.device.module.hydrus.v2.util.LifeTimeUtilFirmware106;
import com.evnevan.device.module.hydrus.v2.util.LifeTimeUtilFirmware108;
import com.evnevan.device.module.hydrus.v2.util.LifeTimeUtilFirmware111;
import com.evnevan.device.module.hydrus.v2.util.LifeTimeUtilFirmware113;
import com.evnevan.device.module.hydrus.v2.util.LifeTimeUtilFirmware123;
import com.evnevan.device.module.hydrus.v2.util.MeasurementRateHelper;
import com.evnevan.device.module.hydrus.v2.util.UnitFinderHelper;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

import javax.measure.IncommensurableException;
import javax.measure.UnconvertibleException;
import javax.measure.Unit;
import javax.measure.UnitConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Injected context object: all device memory goes through ramData, firmware and regional branching
 * goes through variant, and configuration values arrive through the parameter fields below.
 */
public final class ContextTimeBatteryChangeDate {

	private static final Logger LOG = LoggerFactory.getLogger(ContextTimeBatteryChangeDate.class);

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	/**
	 * Source of every RAM value read here and target of the capacity, day counter, load and date
	 * written by onChange.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Decides the USA, bulk and firmware-specific branches throughout the class.
	 */
	@Annotations.DeviceInject
	private IHydrusVariant variant;

	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;

	/**
	 * The flow and volume unit selections feed the telegram block counts in getTotalLoad.
	 */
	@Annotations.ParamInject(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> flowUnit;

	@Annotations.ParamInject(EnumParameters.MEASUREMENT__VOLUME_UNIT)
	private ISingleSelectionParameterValue<SelectableDimensionUnit> volumeUnit;

	@Annotations.ParamInject(EnumParameters.RADIO__FREQUENCY)
	private ISingleSelectionParameterValue<EnumRadioFrequency> frequency;

	@Annotations.ParamInject(EnumParameters.RADIO__FRAME_FORMAT_MOBILE)
	private ISingleSelectionParameterValue<EnumRadioMode> radioMode;

	/**
	 * Pulse output frequencies count only while their parameter is active; otherwise getTotalLoad
	 * uses 0.
	 */
	@Annotations.ParamInject(EnumParameters.PULSE__OUTPUT_1_FREQUENCY)
	private ISingleSelectionParameterValue<DmNumber> frequencyPulse;

	@Annotations.ParamInject(EnumParameters.PULSE__OUTPUT_2_FREQUENCY)
	private ISingleSelectionParameterValue<DmNumber> frequencyPulse2;

	@Annotations.ParamInject(EnumParameters.PULSE__OUTPUT_1_MODE)
	private ISingleSelectionParameterValue<SelectableDataRecord> pulseMode1;

	@Annotations.ParamInject(EnumParameters.PULSE__OUTPUT_2_MODE)
	private ISingleSelectionParameterValue<SelectableDataRecord> pulseMode2;

	@Annotations.ParamInject(EnumParameters.RADIO__TRANSMISSION_OMS_SECURITY_PROFILE)
	private ISingleSelectionParameterValue<EnumOmsSecurityProfile> securityProfile;

	/**
	 * Holds a Long in its own unit; getTotalLoad converts it to seconds with convert.
	 */
	@Annotations.ParamInject(EnumParameters.RADIO__RADIO_INTERVALL_R4_PERIOD)
	private IPrimitiveParameterValue intervalR4;

	/**
	 * Mobile radio interval, also a Long with a unit, converted to seconds in getTotalLoad.
	 */
	@Annotations.ParamInject(EnumParameters.RADIO__RADIO_INTERVALL_MOBILE)
	private IPrimitiveParameterValue intervallMobile;

	@Annotations.ParamInject(EnumParameters.RADIO__TELEGRAM_CONTENT_FIXED)
	private IMultiSelectionParameterValue<SelectableDataRecord> fixedTelegramContent;

	@Annotations.ParamInject(EnumParameters.MBUS__TELEGRAM_CONTENT)
	private IMultiSelectionParameterValue<SelectableDataRecord> mbusTelegramContent;

	@Annotations.ParamInject(EnumParameters.RADIO__TELEGRAM_CONTENT_MOBILE)
	private IMultiSelectionParameterValue<SelectableDataRecord> mobileTelegramContent;

	@Annotations.ParamInject(EnumParameters.RADIO__ENABLED)
	private IPrimitiveParameterValue radioOnOff;

	/**
	 * R4-plus ratio as a Long; its value picks how the R4 interval is derived in getTotalLoad.
	 */
	@Annotations.ParamInject(EnumParameters.RADIO__RADIO_RATIO_R4_PLUS)
	private IPrimitiveParameterValue r4PlusRatio;

	/**
	 * Meter date as a DatePoint; onChange adds the remaining days to it.
	 */
	@Annotations.ParamInject(EnumParameters.TIME__CURRENT_DATE)
	private IPrimitiveParameterValue currentDate;

	/**
	 * On USA variants the parameter is made inactive and invisible and its value is left as it
	 * was. Otherwise it is shown and set from getRawValue, so an unknown date format throws out of
	 * this method too.
	 */
	@Annotations.ParameterGetter(EnumParameters.TIME__BATTERY_CHANGE_DATE)
	public IPrimitiveParameterValue getValue(IPrimitiveParameterValue p) {
		if (variant.isUsaVariant()) {
			p.setActive(false);
			p.setVisible(false);
		} else {
			p.setActive(true);
			p.setVisible(true);
			p.setValue(getRawValue());
		}
		return p;
	}

	/**
	 * Returns the stored end-of-life date; only the non-2ff branch depends on the format code.
	 */
	@Annotations.RawGetter(EnumParameters.TIME__BATTERY_CHANGE_DATE)
	public DatePoint getRawValue() {

		DatePoint batteryChangeDate;

		if (variant.isHydrus2Fw2ff()) {
			// 2ff firmware keeps the date as a typed value, so no ASCII parsing or format code is
			// involved.
			DatePoint batteryChangeDate2ff = ramData.getLifetimeCalculationEndOfLifeDateL().getTypeG(false);
			batteryChangeDate = batteryChangeDate2ff;
		} else {
			HexString ramHexStr = ramData.getLifetimeEndOfLifeDateAsciiNl();
	
			int day;
			int month;
			int year;
	
			// Format code 10 means year-month-day order and 40 means day-month-year; any other
			// code is rejected below.
			int dateFormat = ramData.getLifetimeEndOfLifeDateFormatNl().getTypeC(false).intValue();
	
			String endOfLifeStr = ramHexStr.getASCIIString(false);
			if (dateFormat == 10) {
				// Example: "20310415" gives year 2031, month 4, day 15.
				year = Integer.parseInt(endOfLifeStr.substring(0, 4));
				month = Integer.parseInt(endOfLifeStr.substring(4, 6));
				day = Integer.parseInt(endOfLifeStr.substring(6, 8));
			} else if (dateFormat == 40) {
				// Example: "15042031" gives day 15, month 4, year 2031.
				day = Integer.parseInt(endOfLifeStr.substring(0, 2));
				month = Integer.parseInt(endOfLifeStr.substring(2, 4));
				year = Integer.parseInt(endOfLifeStr.substring(4, 8));
			} else {
				// Also fails earlier if the ASCII string is shorter than eight characters
				// (substring throws) or holds non-digits (parseInt throws).
				throw new ParameterUnknownValueException(EnumParameterErrorMessage.VALUE_UNKNOWN);
			}
	
			batteryChangeDate = new DatePoint(year, month, day);
		}
		return batteryChangeDate;
	}

	/**
	 * Inverse of the ASCII branch of getRawValue, using the format code currently in RAM. Day and
	 * month are padded to two digits; the year is appended as is, so a four-digit year gives eight
	 * characters. Example: 2031-04-05 becomes "20310405" under code 10 and "05042031" under code
	 * 40.
	 */
	private void setTimeBatteryChangeDate(DatePoint newDate) {

		int dateFormat = ramData.getLifetimeEndOfLifeDateFormatNl().getTypeC(false).intValue();

		StringBuilder sbDate = new StringBuilder();
		String dayStr = StringUtils.leftPad(String.valueOf(newDate.getDay()), 2, "0");
		String monthStr = StringUtils.leftPad(String.valueOf(newDate.getMonth()), 2, "0");

		if (dateFormat == 10) {
			sbDate.append(newDate.getYear());
			sbDate.append(monthStr);
			sbDate.append(dayStr);
		} else if (dateFormat == 40) {
			sbDate.append(dayStr);
			sbDate.append(monthStr);
			sbDate.append(newDate.getYear());
		} else {
			throw new ParameterUnknownValueException(EnumParameterErrorMessage.VALUE_UNKNOWN);
		}

		// One US-ASCII byte per digit, wrapped in a HexString and written as the end-of-life
		// field.
		byte[] asciiDateBytes = sbDate.toString().getBytes(StandardCharsets.US_ASCII);
		HexString endOfLifedate = new HexString(asciiDateBytes);
		ramData.setLifetimeEndOfLifeDateAsciiNl(endOfLifedate);
	}

	/**
	 * Collects configuration inputs and hands them to the lifetime utility that matches the
	 * firmware. Radio inputs keep their zero or default values when no radio hardware is selected.
	 * Returns 0 if no firmware check matches.
	 */
	private double getTotalLoad() {
		boolean isGWZ = variant.isBulkVariant();

		// Hardware list parsed from the meter type RAM variable; it drives the wired M-Bus,
		// encoder and radio flags below.
		List<EnumHardwareVariant> selectedHardwareVariants = variantUtil.parseMeterType(ramData,
				EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

		boolean isWiredMbus = selectedHardwareVariants.contains(EnumHardwareVariant.MBUS);
		boolean isEncoder = selectedHardwareVariants.contains(EnumHardwareVariant.US_ENCODER);

		// Any one of the three radio hardware entries counts as radio.
		boolean isRadio = selectedHardwareVariants.contains(EnumHardwareVariant.RADIO_INTERNAL_ON)
				|| selectedHardwareVariants.contains(EnumHardwareVariant.RADIO_434)
				|| selectedHardwareVariants.contains(EnumHardwareVariant.RADIO_868);

		double temperatureProfile = ramData.getTemperatureProfileInDegreeCelsiusNl().getTypeC(false).doubleValue();

		// Defaults passed on unchanged when isRadio is false: profile A, radio off, zero blocks
		// and zero intervals.
		EnumOmsSecurityProfile securityProfileEnum = EnumOmsSecurityProfile.PROFILE_A;
		boolean radioOn = false;

		int blocks16BytesFixed = 0;
		int blocks16BytesMobile = 0;

		long intervalMobileRadioInSeconds = 0;
		long intervalR4PlusRadioInSeconds = 0;
		long intervalR4RadioInSeconds = 0;
		long intervalRadioFNcInSeconds = 0;
		long intervalRadioFNtInSeconds = 0;

		if (isRadio) {

			SelectableDimensionUnit selectedFlowUnit = flowUnit.getSelection();
			SelectableDimensionUnit selectedVolumeUnit = volumeUnit.getSelection();

			securityProfileEnum = securityProfile.getSelection();

			// Unboxing cast; a null value here throws a NullPointerException.
			radioOn = (Boolean) radioOnOff.getValue();

			List<EnumCommunicationTelegramContent> selectedFixedNetwork = EnumCommunicationTelegramContent
					.convertToEnumCommunicationTelegramContentList(fixedTelegramContent.getSelection(), ramData);

			// Block count for the fixed-network telegram, based on the selected records and the
			// flow, volume and temperature units.
			blocks16BytesFixed = EnumCommunicationTelegramContent.getNumberOfBlocks(selectedFixedNetwork,
					selectedFlowUnit, selectedVolumeUnit, UnitFinderHelper.getTemperatureUnit(ramData, variant),
					ramData);

			long ratioPlus = (Long) r4PlusRatio.getValue();
			// convert returns the unconverted number if the units cannot be converted, and the
			// long cast truncates any fraction.
			long intervalR4 = (long) convert(this.intervalR4.getUnit(), Units.SECOND, (Long) this.intervalR4.getValue());

			// Ratio 1 gives a plain R4 interval of 0. A ratio above 1 scales the interval by
			// ratio/(ratio-1): ratio 4 with 60 s gives 4/3*60 = 80 s. A ratio of 0 or below keeps
			// the interval unchanged.
			if (ratioPlus == 1) {
				intervalR4RadioInSeconds = 0;
			} else if (ratioPlus > 0) {
				double ratioPlus4Correction = ratioPlus;
				ratioPlus4Correction = ratioPlus4Correction / (ratioPlus4Correction - 1);
				ratioPlus4Correction = ratioPlus4Correction * intervalR4;
				intervalR4RadioInSeconds = (long) ratioPlus4Correction;
			} else {
				intervalR4RadioInSeconds = intervalR4;
			}

			// Example: 60 s with ratio 4 gives 240 s; ratio 0 gives 0.
			intervalR4PlusRadioInSeconds = intervalR4 * ratioPlus;

			// FnC is always in minutes
			intervalRadioFNcInSeconds = ramData.getRadioConfigU8RfFnCPeriodNl().getTypeC().longValue() * 60;
			// FnT gets the same minutes-to-seconds scaling as FnC, e.g. 15 becomes 900.
			intervalRadioFNtInSeconds = ramData.getRadioConfigU8RfFnTPeriodNl().getTypeC().longValue() * 60;

			List<EnumCommunicationTelegramContent> selectedMobileNetwork = EnumCommunicationTelegramContent
					.convertToEnumCommunicationTelegramContentList(mobileTelegramContent.getSelection(), ramData);

			blocks16BytesMobile = EnumCommunicationTelegramContent.getNumberOfBlocks(selectedMobileNetwork,
					selectedFlowUnit, selectedVolumeUnit, UnitFinderHelper.getTemperatureUnit(ramData, variant),
					ramData);

			// Same conversion and truncation as the R4 interval.
			intervalMobileRadioInSeconds = (long) convert(this.intervallMobile.getUnit(), Units.SECOND,
					(Long) this.intervallMobile.getValue());

		}

		HexString measurementRateHS = ramData.getVirtualMeasurementRate();
		// Read whether or not radio hardware is present, because every firmware utility below
		// receives it.
		double measurementRate = MeasurementRateHelper.INSTANCE.getMeasurementRate(measurementRateHS);

		double freqPulse = 0;
		if (frequencyPulse.isActive()) {
			freqPulse = frequencyPulse.getSelection().doubleValue();
		}

		double freqPulse2 = 0;
		if (frequencyPulse2.isActive()) {
			freqPulse2 = frequencyPulse2.getSelection().doubleValue();
		}

		double totalLoad = 0;
		// The 106, 108, 111 and 113 branches pass the same argument list, each to its own firmware
		// utility.
		if (variant.isHydrus2Fw106()) {
			totalLoad = LifeTimeUtilFirmware106.INSTANCE.getTotalLoad(
					// security profile
					securityProfileEnum,

					// isGWZ
					isGWZ,

					// intervalR4RadioInSeconds,
					intervalR4RadioInSeconds,

					// intervalR4PlusRadioInSeconds
					intervalR4PlusRadioInSeconds,

					// intervalRadioFNcInSeconds
					intervalRadioFNcInSeconds,

					// intervalRadioFNtInSeconds
					intervalRadioFNtInSeconds,

					// intervalMobileRadioInSeconds
					intervalMobileRadioInSeconds,

					// blocks16BytesMobile
					blocks16BytesMobile,

					// blocks16BytesFixed
					blocks16BytesFixed,

					// frequency
					frequency.getSelection(),

					// radio mode
					radioMode.getSelection(),

					// measurement rate
					measurementRate,

					// hasWired MBus
					isWiredMbus,

					// maxRadio,
					radioOn,

					// pulseChannel0Type,
					pulseMode1.getSelection(),

					// pulseChannel0Freq,
					freqPulse,

					// pulseChannel1Type,
					pulseMode2.getSelection(),

					// pulseChannel1Freq,
					freqPulse2,

					// temperature
					temperatureProfile,

					isEncoder);

		} else if (variant.isHydrus2Fw108()) {
			totalLoad = LifeTimeUtilFirmware108.INSTANCE.getTotalLoad(
					// security profile
					securityProfileEnum,

					// isGWZ
					isGWZ,

					// intervalR4RadioInSeconds,
					intervalR4RadioInSeconds,

					// intervalR4PlusRadioInSeconds
					intervalR4PlusRadioInSeconds,

					// intervalRadioFNcInSeconds
					intervalRadioFNcInSeconds,

					// intervalRadioFNtInSeconds
					intervalRadioFNtInSeconds,

					// intervalMobileRadioInSeconds
					intervalMobileRadioInSeconds,

					// blocks16BytesMobile
					blocks16BytesMobile,

					// blocks16BytesFixed
					blocks16BytesFixed,

					// frequency
					frequency.getSelection(),

					// radio mode
					radioMode.getSelection(),

					// measurement rate
					measurementRate,

					// hasWired MBus
					isWiredMbus,

					// maxRadio,
					radioOn,

					// pulseChannel0Type,
					pulseMode1.getSelection(),

					// pulseChannel0Freq,
					freqPulse,

					// pulseChannel1Type,
					pulseMode2.getSelection(),

					// pulseChannel1Freq,
					freqPulse2,

					// temperature
					temperatureProfile,

					isEncoder);
		} else if (variant.isHydrus2Fw111()) {
			totalLoad = LifeTimeUtilFirmware111.INSTANCE.getTotalLoad(
					// security profile
					securityProfileEnum,

					// isGWZ
					isGWZ,

					// intervalR4RadioInSeconds,
					intervalR4RadioInSeconds,

					// intervalR4PlusRadioInSeconds
					intervalR4PlusRadioInSeconds,

					// intervalRadioFNcInSeconds
					intervalRadioFNcInSeconds,

					// intervalRadioFNtInSeconds
					intervalRadioFNtInSeconds,

					// intervalMobileRadioInSeconds
					intervalMobileRadioInSeconds,

					// blocks16BytesMobile
					blocks16BytesMobile,

					// blocks16BytesFixed
					blocks16BytesFixed,

					// frequency
					frequency.getSelection(),

					// radio mode
					radioMode.getSelection(),

					// measurement rate
					measurementRate,

					// hasWired MBus
					isWiredMbus,

					// maxRadio,
					radioOn,

					// pulseChannel0Type,
					pulseMode1.getSelection(),

					// pulseChannel0Freq,
					freqPulse,

					// pulseChannel1Type,
					pulseMode2.getSelection(),

					// pulseChannel1Freq,
					freqPulse2,

					// temperature
					temperatureProfile,

					isEncoder);
		} else if (variant.isHydrus2Fw113()) {
			totalLoad = LifeTimeUtilFirmware113.INSTANCE.getTotalLoad(
					// security profile
					securityProfileEnum,

					// isGWZ
					isGWZ,

					// intervalR4RadioInSeconds,
					intervalR4RadioInSeconds,

					// intervalR4PlusRadioInSeconds
					intervalR4PlusRadioInSeconds,

					// intervalRadioFNcInSeconds
					intervalRadioFNcInSeconds,

					// intervalRadioFNtInSeconds
					intervalRadioFNtInSeconds,

					// intervalMobileRadioInSeconds
					intervalMobileRadioInSeconds,

					// blocks16BytesMobile
					blocks16BytesMobile,

					// blocks16BytesFixed
					blocks16BytesFixed,

					// frequency
					frequency.getSelection(),

					// radio mode
					radioMode.getSelection(),

					// measurement rate
					measurementRate,

					// hasWired MBus
					isWiredMbus,

					// maxRadio,
					radioOn,

					// pulseChannel0Type,
					pulseMode1.getSelection(),

					// pulseChannel0Freq,
					freqPulse,

					// pulseChannel1Type,
					pulseMode2.getSelection(),

					// pulseChannel1Freq,
					freqPulse2,

					// temperature
					temperatureProfile,

					isEncoder);
		} else if (variant.isHydrus2Fw124() || variant.isHydrus2Fw125()) {
			// Firmware 124 and 125 use the 123 utility. Every radio argument is zeroed or null and
			// the radio flag is false, whatever isRadio found above.
			totalLoad = LifeTimeUtilFirmware123.INSTANCE.getTotalLoad(
					// security profile
					securityProfileEnum,

					// isGWZ
					isGWZ,

					// intervalR4
					0L,

					// intervalR4Plus
					0L,

					// intervalF_n_c
					0L,

					// intervalF_n_t
					0L,

					// intervallMobile
					0L,

					// blocks16BytesMobile
					0,

					// blocks16BytesFixed
					0,

					// frequency
					null,

					// radio mode
					null,

					// measurement rate
					measurementRate,

					// hasWired MBus
					isWiredMbus,

					// maxRadio
					false,

					// pulseChannel0Type,
					pulseMode1.getSelection(),

					// pulseChannel0Freq,
					freqPulse,

					// pulseChannel1Type,
					pulseMode2.getSelection(),

					// pulseChannel1Freq,
					freqPulse2,

					// temperature
					temperatureProfile,

					isEncoder);
		}

		// Stays 0 when none of the firmware checks matched.
		return totalLoad;
	}

	/**
	 * @param sourceUnit
	 *            the unit you want to convert from
	 * @param targetUnit
	 *            the unit you want to convert to
	 * @param value
	 *            the value in the sourceUnit to convert to the targetUnit
	 * @return the converted value in the targetUnit, or the unchanged value if
	 *         the conversion fails
	 */
	private static double convert(Unit<?> sourceUnit, Unit<?> targetUnit, long value) {

		// getConverterToAny also converts between units whose dimensions differ only by type, e.g.
		// minutes to seconds: 2 becomes 120.0. On failure the error is logged and the input comes
		// back as a double, e.g. 2.0.
		try {
			UnitConverter converter = sourceUnit.getConverterToAny(targetUnit);
			double converted = converter.convert(value);
			return converted;
		} catch (IncommensurableException | UnconvertibleException e) {
			LOG.error("Error on unit conversion", e);
			return value;
		}
	}

	@Annotations.RamChange(value = EnumParameters.TIME__BATTERY_CHANGE_DATE, ramVariables = {
			EnumRamVariables.RADIOCONFIGU8RFFNCPERIOD_NL, EnumRamVariables.RADIOCONFIGU8RFFNTPERIOD_NL,
			EnumRamVariables.RADIOCONFIGU8RFMOBPERIOD_NL, EnumRamVariables.RADIOCONFIGU8RFR4PERIOD_NL,
			EnumRamVariables.RADIOCONFIGU8RFR4PLUSRATIO_NL, EnumRamVariables.RADIOCONFIGU8RFMOBFRAMETYPE_NL,
			EnumRamVariables.RADIOCONFIGERFFREQENCY_NL, EnumRamVariables.RADIOTELEGRAMFIXEDNETWORKMBUSRECORDS_NL,
			EnumRamVariables.RADIOTELEGRAMMOBILEMBUSRECORDS_NL, EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_1_L,
			EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_2_L,
			EnumRamVariables.VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS_1_L,
			EnumRamVariables.VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS_2_L, EnumRamVariables.DUMMY3_NL,
			EnumRamVariables.REMAININGBATTERYCAPACITY_NL, EnumRamVariables.RADIOCONFIGU8RFCONTROL_NL,
			EnumRamVariables.VIRTUAL_DATETIME, EnumRamVariables.OWNERSHIPNUMBER_NL })
	public void onChange() {

		// 2ff firmware is skipped entirely; getRawValue reads its date from a typed RAM value
		// instead.
		if (!variant.isHydrus2Fw2ff()) {

			// this is the current battery capacity of the installed battery in
			// the current config
			double capacitiyStartConfig;

			if (variant.isHydrus2Fw106()) {
				// Firmware 106 keeps capacity in the Dummy3 field scaled down by 128, e.g. a
				// stored 50 means 6400.
				capacitiyStartConfig = ramData.getDummy3Nl().getTypeC().doubleValue() * 128;
			} else {
				capacitiyStartConfig = ramData.getRemainingBatteryCapacityNl().getTypeC(false).doubleValue();
			}

			// read operating hours, calc number of days
			long operatingHours = ramData.getHourCounterOperatingHoursNl().getTypeA(false);
			// Integer division drops partial days: 100 hours gives 4 days.
			long operatingDays = operatingHours / 24;

			// 20.5 years for US meters
			double maxLifeTimeInYears = 16;
			// Lifetime cap: 16 years, or 20.5 on USA variants. With 1000 operating days the cap is
			// 365.25*16 - 1000 = 4844 days.
			if (variant.isUsaVariant()) {
				maxLifeTimeInYears = 20.5;
			}

			// maximum warrenty for battery is based on days
			double maximumRemainingWarantyInDays = (365.25 * maxLifeTimeInYears) - operatingDays;

			// read days in current config
			double daysCurrentConfig = ramData.getDaysInCurrentConfigurationNl().getTypeC(false).doubleValue();

			// this is the load from the config before
			double loadOfCurrentConfig = ramData.getCurrentConsumptionOfConfigurationNl().getTypeC(false)
					.doubleValue();

			boolean isGWZ = variant.isBulkVariant();

			double temperatureProfile = ramData.getTemperatureProfileInDegreeCelsiusNl().getTypeC(false).doubleValue();

			double loadCurrentConfigWithSelfDischarge;
			// Bulk variants add D-cell self-discharge and others add A-cell self-discharge, both
			// from the same utility and temperature profile.
			if (isGWZ) {
				loadCurrentConfigWithSelfDischarge = loadOfCurrentConfig
						+ LifeTimeUtilFirmware106.INSTANCE.getSelfDischargeDCell(temperatureProfile, loadOfCurrentConfig);
			} else {
				loadCurrentConfigWithSelfDischarge = loadOfCurrentConfig
						+ LifeTimeUtilFirmware106.INSTANCE.getSelfDischargeACell(temperatureProfile, loadOfCurrentConfig);
			}


			// now calc the effective battery capacity remaining for the current
			// config
			double remainingCapacity = capacitiyStartConfig
					- (daysCurrentConfig * 24 * loadCurrentConfigWithSelfDischarge / 1000);

			// write remaining battery capacity
			if (variant.isHydrus2Fw106()) {

				// The remaining capacity is the start capacity minus days*24*load/1000. Example:
				// 6400 - 30*24*50/1000 = 6364. On firmware 106 this is stored as round(6364/128) =
				// 50, clamped at 0 so negative capacity never reaches RAM.
				int value = (int) Math.round((remainingCapacity / 128));

				if (value < 0) {
					value = 0;
				}

				ramData.setDummy3Nl(new HexString(new int[] { value }));
			} else {

				// Other firmwares store a rounded two-byte value, clamped at 0.
				HexString capacity = new HexString("0000");

				// round it
				long capacityLong = Math.round(remainingCapacity);

				if (capacityLong < 0) {
					capacityLong = 0;
				}
				capacity.setTypeC(capacityLong, false);
				ramData.setRemainingBatteryCapacityNl(capacity);
			}

			// write 0 days in current config
			HexString days = new HexString("0000");
			// The day counter is reset only after daysCurrentConfig was read above, so the next
			// change deducts only days since this write.
			ramData.setDaysInCurrentConfigurationNl(days);

			// now set the new calculated load for the new current config
			double currentTotalLoad = getTotalLoad();

			// must not exceed 0xff as this is only one byte
			HexString load = new HexString(new int[] { 0 });

			// Clamped to 255 because the RAM field is one byte. The clamped value is also used for
			// the end-of-life projection below; negative values are not clamped.
			if (currentTotalLoad > 255) {
				currentTotalLoad = 255;
			}
			load.setTypeC(Math.round(currentTotalLoad), false);

			// This stored load becomes loadOfCurrentConfig on the next call.
			ramData.setCurrentConsumptionOfConfigurationNl(load);

			// find new battery end-of-life
			double loadCurrentTotalLoadWithSelfDischarge;
			if (isGWZ) {

				// Self-discharge is added to the new load in the same way as to the old load
				// above.
				loadCurrentTotalLoadWithSelfDischarge = currentTotalLoad
						+ LifeTimeUtilFirmware106.INSTANCE.getSelfDischargeDCell(temperatureProfile, currentTotalLoad);

			} else {

				loadCurrentTotalLoadWithSelfDischarge = currentTotalLoad
						+ LifeTimeUtilFirmware106.INSTANCE.getSelfDischargeACell(temperatureProfile, currentTotalLoad);
			}

			// Guards the division below. When the guard fails, the error is logged and the date is
			// left unchanged, even though capacity, day counter and load have already been
			// written.
			if(loadCurrentTotalLoadWithSelfDischarge > 0) {

				double dailyLoad = (loadCurrentTotalLoadWithSelfDischarge / 1000) * 24;
				// A fixed 146.1 days is subtracted and the result is capped by the lifetime limit.
				// Example: 6364/(53/1000*24) = 6364/1.272 ≈ 5003.1, minus 146.1 ≈ 4857.0, capped
				// to 4844.
				double remainingDays = (remainingCapacity / dailyLoad) - 146.1;
				if (remainingDays > maximumRemainingWarantyInDays) {
					remainingDays = maximumRemainingWarantyInDays;
				}

				DatePoint currentDateMeter = (DatePoint) currentDate.getValue();

				Calendar today = Calendar.getInstance();
				// Calendar months start at zero, hence the -1; the time of day from getInstance
				// stays. The int cast truncates the remaining days, and a negative count moves the
				// date backward.
				today.set(currentDateMeter.getYear(), currentDateMeter.getMonth() - 1, currentDateMeter.getDay());
				today.add(Calendar.DAY_OF_YEAR, (int) remainingDays);

				DatePoint changeDate = new DatePoint(today);

				// Writes the date as ASCII in whatever format code RAM currently holds, so an
				// unknown code throws here.
				setTimeBatteryChangeDate(changeDate);

				// The summary is built only when trace logging is enabled, so normal runs skip the
				// string work.
				if (LOG.isTraceEnabled()) {
					StringBuilder sb = new StringBuilder();
					sb.append("Lifetime calculations:");
					sb.append('\n');
					sb.append('\t');
					sb.append("currentTotalLoad=");
					sb.append(currentTotalLoad);
					sb.append('\n');
					sb.append('\t');
					sb.append("capacitiyStartConfig=");
					sb.append(capacitiyStartConfig);
					sb.append('\n');
					sb.append('\t');
					sb.append("daysCurrentConfig=");
					sb.append(daysCurrentConfig);
					sb.append('\n');
					sb.append('\t');
					sb.append("loadOfCurrentConfig=");
					sb.append(loadOfCurrentConfig);
					sb.append('\n');
					sb.append('\t');
					sb.append("isGWZ=");
					sb.append(isGWZ);
					sb.append('\n');
					sb.append('\t');
					sb.append("loadCurrentConfigWithSelfDischarge=");
					sb.append(loadCurrentConfigWithSelfDischarge);
					sb.append('\n');
					sb.append('\t');
					sb.append("remainingCapacity=");
					sb.append(remainingCapacity);
					sb.append('\n');
					sb.append('\t');
					sb.append("currentTotalLoadWithSelfDischarge=");
					sb.append(loadCurrentTotalLoadWithSelfDischarge);
					sb.append('\n');
					sb.append('\t');
					sb.append("dailyLoad=");
					sb.append(dailyLoad);
					sb.append('\n');
					sb.append('\t');
					sb.append("remainingDays=");
					sb.append(remainingDays);
					sb.append('\n');
					sb.append('\t');
					sb.append("currentDateMeter=");
					sb.append(currentDateMeter);
					sb.append('\n');
					sb.append('\t');
					sb.append("changeDate=");
					sb.append(changeDate);
					sb.append('\n');
					sb.append('\t');
					sb.append("Remaining Years: ");
					sb.append(remainingDays / 365.25);
					sb.append('\n');
					LOG.trace(sb.toString());
				}
			} else {
				// Reached when the total load with self-discharge is zero or negative.
				LOG.error("Daily load is 0 or negative. This is an impossible state.");
			}
		}
	}
}
