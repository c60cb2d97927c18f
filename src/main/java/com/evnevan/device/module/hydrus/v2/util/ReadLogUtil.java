/*
 * Reads and decodes a device's log memories and turns them into readout results. For the history
 * log, readHistoryLog first reads an information block that gives the entry count, entry size and
 * a 16-bit selection mask. It then fetches the entries in chunks no larger than the command
 * layer's payload. Each entry is decoded as a header date followed by packed records, and
 * addNewEntryByDate, handleDataRecord and calculateValue each slice their own bytes off the front
 * and return the rest. Legal log payloads are parsed by interpretLegalLogEntry, which
 * readLegalLogFull reuses only for its count. The class holds no instance state, only a static
 * logger and a constant.
 */
package com.evnevan.device.module.hydrus.v2.util;

import static com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription.EXTERNAL_TEMPERATURE;
import static com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE;
import static com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription.OPERATING_TIME;
import static com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription.VOLUME;
import static com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription.VOLUME_FLOW;
import static com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt.ACCUMULATION_NEGATIV;
import static com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt.ACCUMULATION_POSITIV;
import static com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt.DATA_ERROR_CODE;
import static com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumFunctionField.MAX;
import static com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumFunctionField.MIN;
import static com.bridetra.metering.izar.module.unit.api.AdvUnits.FAHRENHEIT;
import static java.lang.Math.pow;
import static java.math.BigInteger.ZERO;
import static java.math.RoundingMode.CEILING;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.MeasurementEntryRaw;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultSimple;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultSimple.SimpleLogRow;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumFunctionField;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumMetrologicalActivity;
import com.evnevan.device.module.common.types.EnumUserRole;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.util.internal.CommonParameterUtil;

import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.measure.Unit;
import javax.measure.quantity.Temperature;
import javax.measure.quantity.Time;
import javax.measure.quantity.Volume;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ReadLogUtil {

	private final static Logger LOG = LoggerFactory.getLogger(ReadLogUtil.class);

	/**
	 * Compared in readLegalLogFull against the entry count from the legal log header; that count
	 * can exceed the records actually returned.
	 */
	private static final int LEGAL_LOG_MAX_ENTRIES = 20;

	/**
	 * Maps an already scaled value to another value; calculateValue applies it after decimal
	 * places. The only implementations shown come from getTemperatureConverter.
	 */
	public interface Converter {
		double convert(double value);
	}

	/**
	 * Starts general readout procedure for history log data.
	 * 
	 * @param readoutIndex
	 *            The index of requested log: 0 for primary log, 1 for secondary
	 *            log
	 * @throws DeviceException
	 *             Function errors
	 */
	public void readHistoryLog(final Hydrus2CommandLayer commandLayer, final int readoutIndex,
			final OperationResultMBusTelegram result, final IReadonlyRamData<EnumRamVariables> ramData,
			final IHydrusVariant variant, final CommonParameterUtil parameterUtil, final ITaskController taskController)
					throws DeviceException {

		// The start time and both counters feed only the timing log in the finally block.
		final long startTime = System.currentTimeMillis();
		int telegramCount = 0;
		int totalTelegrams = 0;

		// Counts the information telegram in advance, so the total in the final log includes it
		// even after an early return.
		totalTelegrams++;
		try {
			taskController.setProgressTimer(0.1, 0.7);
			final HexString logDescription = commandLayer.readHistoryLogInformation(readoutIndex);
			telegramCount++;
			taskController.setProgress(0.1);

			// Information block layout: bytes 0-1 are the selection mask (byte order flipped
			// here), 2-3 the interval, 4-5 the current entry count, 6-7 the capacity, 8 the bytes
			// per entry and 9 the status.
			final HexString hexDataSelection = HexString.getReverted(logDescription.getSlice(0, 2));
			final HexString interval = HexString.getReverted(logDescription.getSlice(2, 4));
			final int numberOfEntriesCurrent = logDescription.getSlice(4, 6).getTypeC(true).intValue();
			final int numberOfEntriesPossible = logDescription.getSlice(6, 8).getTypeC(true).intValue();
			final int bytesPerEntry = logDescription.getSlice(8, 9).getTypeC(true).intValue();
			final int status = logDescription.getSlice(9, 10).getByteArray()[0] & 0xff;

			final String logName = ((readoutIndex == 0) ? "Primary" : "Secondary");
			LOG.info("{} log memory information: content {}, interval {}, current entries {}, max entries {}, bytes per entry {}, status {}",
					logName, hexDataSelection, interval, numberOfEntriesCurrent, numberOfEntriesPossible, bytesPerEntry, status);

			// Returning here still runs the finally block, so setDone and the timing log happen
			// even when the log is empty.
			if (numberOfEntriesCurrent == 0) {
				LOG.info("No data available in log memory");
				return;
			}

			/* Entries + header data set */
			totalTelegrams += numberOfEntriesCurrent;

			/*
			 * Units for bcd interpretation from RAM
			 */
			final Unit<Volume> volumeUnit = UnitFinderHelper.getVolumeUnit(ramData);
			final Unit<?> flowUnit = UnitFinderHelper.getFlowrateUnit(ramData);
			Unit<Temperature> tempUnit = UnitFinderHelper.getTemperatureUnit(ramData, variant);
			final Unit<Time> timeUnit = Units.HOUR;

			final Pair<Converter, Unit<Temperature>> resultPair = getTemperatureConverter(variant, tempUnit, parameterUtil);
			final Converter temperatureConverter = resultPair.getElt1();
			tempUnit = resultPair.getElt2();

			final int readEntries = numberOfEntriesCurrent;

			// The step is 0.9 divided by the entry count, but it is added once per telegram, not
			// once per entry.
			final double progressPerIteration = 0.9 / readEntries;
			double currentProgress = 0.1 + progressPerIteration;
			final List<HexString> logEntryDataList = new ArrayList<>(readEntries);
			int entryIndex = 0;
			while (entryIndex < readEntries) {

				/* Default is all remaining entries */
				final int remainingEntries = readEntries - entryIndex;
				int readNumberOfEntries = remainingEntries;

				/* Limit the entries read per telegram to the maximum payload size */
				final int remainingBytes = remainingEntries * bytesPerEntry;
				final int maxPayloadSize = commandLayer.getMaxPayloadSize();
				// The result is greater than 1 exactly when the remaining bytes are at least one
				// payload. Example: 50 entries of 10 bytes with a 200-byte payload gives 500/200+1
				// = 3, so 20 entries are read. The next 30 entries give 300/200+1 = 2, so 20 more
				// are read. The last 10 give 100/200+1 = 1, so all 10 are read.
				final int remainingTelegrams = remainingBytes / maxPayloadSize + 1;
				if (remainingTelegrams > 1) {
					readNumberOfEntries = maxPayloadSize / bytesPerEntry;
					LOG.debug("Read next {} entries of log", readNumberOfEntries);
				} else {
					LOG.debug("End of log reached, read last {} entries", readNumberOfEntries);
				}

				// Each telegram's payload is stored whole; it is split into single entries only
				// after every chunk has arrived.
				logEntryDataList.add(commandLayer.readHistoryLogData(readoutIndex, entryIndex, readNumberOfEntries));
				taskController.setProgress(currentProgress);

				// On interruption, nothing fetched so far is decoded into the result, and the
				// finally block still signals done.
				if (taskController.isInterrupted()) {
					return;
				}

				telegramCount++;
				entryIndex += readNumberOfEntries;
				currentProgress += progressPerIteration;
			}

			/*
			 * Reverse list order for firmware 1.24 and later
			 */
			if (variant.isHydrus2Fw124ff()) {
				// Only the order of the chunks is reversed here; entries inside a chunk keep their
				// order until result.inverseOrder() below.
				Collections.reverse(logEntryDataList);
			}

			int logEntriesActuallyRead = 0;

			final int volumeDecimalPlaces = UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant);
			final int flowDecimalPlaces = UnitFinderHelper.getFlowrateDecimalPlacesDataRecords(ramData, variant);

			// Passed only with the 0x0004 volume record. It becomes true when that bit is selected
			// and at least one entry is decoded, and it triggers the consumption step at the end.
			final AtomicBoolean foundVolume = new AtomicBoolean();
			// The reverted bytes are read as an unsigned value and masked to 16 bits. Each
			// selection bit below decides whether that field is present in every entry.
			final int dataSelection = hexDataSelection.getTypeC(false).intValue() & 0xffff;

			for (HexString logEntryData : logEntryDataList) {
				// Each pass decodes one entry. The bytes it consumes are fixed by dataSelection:
				// for example, bits 0x0001, 0x0004 and 0x0100 give 2 + 4 + 2 = 8 bytes per entry.
				while (!logEntryData.isEmpty()) {

					logEntriesActuallyRead++;

					/*
					 * log entry header
					 */
					final Pair<HexString, MeasurementEntryRaw> pair = addNewEntryByDate(dataSelection, logEntryData,
							result);
					logEntryData = pair.getElt1();
					final MeasurementEntryRaw entry = pair.getElt2();

					/*
					 * data records in order of their selection bits
					 */
					logEntryData = handleDataRecord(dataSelection, logEntryData, entry, 0x0004, 4, true,
							volumeDecimalPlaces, volumeUnit, VOLUME, null, null, foundVolume);

					logEntryData = handleDataRecord(dataSelection, logEntryData, entry, 0x0008, 4, true,
							volumeDecimalPlaces, volumeUnit, VOLUME, ACCUMULATION_POSITIV);

					logEntryData = handleDataRecord(dataSelection, logEntryData, entry, 0x0010, 4, true,
							volumeDecimalPlaces, volumeUnit, VOLUME, ACCUMULATION_NEGATIV);

					logEntryData = handleDataRecord(dataSelection, logEntryData, entry, 0x0020, 3, true,
							flowDecimalPlaces, flowUnit, VOLUME_FLOW);

					logEntryData = handleDataRecord(dataSelection, logEntryData, entry, 0x0040, 3, true,
							flowDecimalPlaces, flowUnit, VOLUME_FLOW, MAX, null, null);

					logEntryData = handleDataRecord(dataSelection, logEntryData, entry, 0x0080, 3, true,
							flowDecimalPlaces, flowUnit, VOLUME_FLOW, MIN, null, null);

					// Temperatures are 2-byte non-BCD values with one decimal place. The converter
					// runs after scaling, and tempUnit may already have been swapped by
					// getTemperatureConverter.
					logEntryData = handleDataRecord(dataSelection, logEntryData, entry, 0x0100, 2, false, 1, tempUnit,
							FLOW_TEMPERATURE, null, temperatureConverter, null);

					logEntryData = handleDataRecord(dataSelection, logEntryData, entry, 0x0200, 2, false, 1, tempUnit,
							EXTERNAL_TEMPERATURE, null, temperatureConverter, null);

					// Operating time is 3 BCD bytes with no decimal places, stored in hours.
					logEntryData = handleDataRecord(dataSelection, logEntryData, entry, 0x0400, 3, true, 0, timeUnit,
							OPERATING_TIME);

					// Bit 0x0800 is a 2-byte BCD value stored under OPERATING_TIME with the
					// DATA_ERROR_CODE extension, so it stays distinct from the 0x0400 record.
					logEntryData = handleDataRecord(dataSelection, logEntryData, entry, 0x0800, 2, true, 0, timeUnit,
							OPERATING_TIME, DATA_ERROR_CODE);

					if (match(0x1000, dataSelection)) {

						// The 4 info-code bytes are handed on raw as ints, with no BCD or unit
						// conversion.
						final int[] dataPart = logEntryData.getSlice(0, 4).getIntArray();
						logEntryData = logEntryData.getSlice(4);
						entry.addInfoCode(dataPart, 0);
					}
				}
			}

			LOG.info("Log entries actually read {}", logEntriesActuallyRead);

			// The result entries are inverted under the same firmware check that reversed the
			// chunk order above.
			if (variant.isHydrus2Fw124ff()) {
				result.inverseOrder();
			}

			// Marked sorted only after any inversion, so the flag describes the final order.
			result.setSorted(true);

			if (foundVolume.get()) {
				result.addConsumption(VOLUME);
			}

		} finally {

			// This block runs on a normal end, an early return, an interruption or a propagated
			// DeviceException. The elapsed time is truncated to whole seconds.
			final long endTime = System.currentTimeMillis();
			final long seconds = (endTime - startTime) / 1000;
			final double average = (double) telegramCount / seconds;
			LOG.info("Took {} seconds to readout {} of {} telegrams. Average is {} telegrams per second.", seconds,
					telegramCount, totalTelegrams, average);

			// Called on every exit path, so the task controller always finishes even when a
			// command fails.
			taskController.setDone();
		}
	}

	/**
	 * Check if the bits in mask are contained in value. This function tests for
	 * either one bit in mask or setting multiple bits in mask.
	 * 
	 * @param mask
	 *            The mask containing bits to be checked
	 * @param value
	 *            The value to be searched for mask
	 * @return true, if all 1-bits in mask are contained in value, otherwise
	 *         false.
	 */
	private static boolean match(final int mask, final int value) {
		// Every bit of mask must be set in value. Example: mask 0x0003 with value 0x0001 gives
		// 0x0001, which is not equal to 0x0003, so the result is false.
		return (mask & value) == mask;
	}

	/**
	 * Returns a null converter and the unchanged unit unless the variant lacks the newer-firmware
	 * flag. In that case, Celsius together with the older firmware flag yields Fahrenheit plus a
	 * Celsius-to-Fahrenheit converter, and Fahrenheit without that flag on a non-USA variant
	 * yields Celsius plus the reverse converter. Each converter multiplies the value by 10 before
	 * the parameter utility call and divides by 10 after it, so 21.5 is passed to the utility as
	 * 215.
	 */
	public static Pair<Converter, Unit<Temperature>> getTemperatureConverter(final IHydrusVariant variant,
			Unit<Temperature> tempUnit, final CommonParameterUtil parameterUtil) {

		/*
		 * Firmware before 1.24 may need a conversion between Celsius and
		 * Fahrenheit for temperature values
		 */
		Converter temperatureConverter = null;
		if (!variant.isHydrus2Fw124ff()) {
			if (tempUnit.equals(Units.CELSIUS) && variant.isHydrus2Fw113()) {
				tempUnit = FAHRENHEIT;
				temperatureConverter = new Converter() {
					@Override
					public double convert(final double value) {
						return parameterUtil.convertCelsiusToFahrenheit(value * 10) / 10;
					}
				};
			} else if (tempUnit.equals(FAHRENHEIT) && !variant.isHydrus2Fw113() && !variant.isUsaVariant()) {
				tempUnit = Units.CELSIUS;
				temperatureConverter = new Converter() {
					@Override
					public double convert(final double value) {
						return parameterUtil.convertFahrenheitToCelsius(value * 10) / 10;
					}
				};
			}
		}
		return new Pair<>(temperatureConverter, tempUnit);
	}

	private static HexString handleDataRecord(final int dataRecordSelection, HexString dataArray,
			final MeasurementEntryRaw entry, final int mask, final int byteCount, final boolean bcd,
			final int decimalPlaces, final Unit<?> unit, final EnumDescription desc,
			final EnumDescriptionExt... descExt) throws DeviceException {

		// A shorthand for records without a function field, converter or flag; descExt is passed
		// through unchanged.
		return handleDataRecord(dataRecordSelection, dataArray, entry, mask, byteCount, bcd, decimalPlaces, unit, desc,
				null, null, null, descExt);
	}

	/**
	 * Consumes byteCount bytes only when every bit of mask is selected. Otherwise it returns
	 * dataArray untouched, so the next record starts at the same offset. With a function field,
	 * the value is added under that field and descExt is not passed on.
	 */
	private static HexString handleDataRecord(final int dataRecordSelection, HexString dataArray,
			final MeasurementEntryRaw entry, final int mask, final int byteCount, final boolean bcd,
			final int decimalPlaces, final Unit<?> unit, final EnumDescription desc, final EnumFunctionField fktField,
			final Converter converter, final AtomicBoolean setFlag, final EnumDescriptionExt... descExt)
					throws DeviceException {

		if (!match(mask, dataRecordSelection)) {
			LOG.debug("Skip non matching data record {}", HexString.getString(new int[] { mask }));
			return dataArray;
		}

		// The flag is set before decoding, so it becomes true even when the value later turns out
		// to be invalid.
		if (setFlag != null) {
			setFlag.set(true);
		}

		final HexString dataPart = dataArray.getSlice(0, byteCount);
		final HexString dataRest = dataArray.getSlice(byteCount);

		final Pair<DmNumber, Boolean> result = calculateValue(bcd, dataPart, decimalPlaces, converter);
		final DmNumber value = result.getElt1();
		final Boolean valid = result.getElt2();

		if (fktField == null) {
			entry.addValue(value, valid, unit, desc, 0, descExt);
		} else {
			entry.addValue(value, valid, unit, desc, 0, 0, 0, fktField);
		}

		if (LOG.isDebugEnabled()) {

			// With no extensions passed, varargs gives an empty array, which joins to an empty
			// string.
			final String descExtString = (descExt == null) ? null : StringUtils.join(descExt, ',');
			LOG.debug("Add log entry data record: value={}, valid={}, unit={}, fktField={}, descExt={}", value, valid,
					unit, fktField, descExtString);
		}
		return dataRest;
	}

	/**
	 * BCD data goes through type A, other data through type B. The number is then scaled by
	 * decimalPlaces and finally converted. Example: BCD 123456 with 3 decimal places becomes
	 * 123.456, kept at 3 decimals with CEILING rounding. A HexStringException yields 0 marked
	 * invalid and skips the converter.
	 */
	private static Pair<DmNumber, Boolean> calculateValue(final boolean bcd, final HexString dataPart,
			final int decimalPlaces, final Converter converter) {

		DmNumber value;
		boolean valid = true;
		try {
			if (bcd) {
				value = new DmNumber(dataPart.getTypeA().intValue());

			} else {
				value = new DmNumber(dataPart.getTypeB().intValue());

			}

			/* Apply decimal places */
			if (decimalPlaces > 0) {
				// Scaling happens only for positive decimalPlaces; with 0, the integer DmNumber is
				// kept unchanged.
				final double dValue = value.doubleValue() / pow(10, decimalPlaces);
				value = new DmNumber(dValue, decimalPlaces, decimalPlaces, false, CEILING);
			}

			/* apply temperature conversion */
			if (converter != null) {
				// The converter sees the scaled value, for example 21.5 rather than 215.
				value.setValue(converter.convert(value.doubleValue()));
			}

		} catch (final HexStringException e) {

			valid = false;
			value = new DmNumber(0);
			LOG.error("Invalid BCD hex string detected: {}", dataPart, e);
		}
		return new Pair<>(value, valid);
	}

	/**
	 * 
	 * Add new entry if one of the date information has been found by one of the
	 * selection bits. Otherwise an invalid date. In addition remove data slice
	 * for this part.
	 * 
	 * @param dataSelection
	 *            The selection 16bit
	 * @param dataSet
	 *            The log entry data containing the complete log entry
	 * @param result
	 *            The operation result to append new log entry
	 * @return Pair of shrinked log entry data without date info and the new
	 *         log entry
	 */
	private static Pair<HexString, MeasurementEntryRaw> addNewEntryByDate(final int dataSelection,
			final HexString dataSet, final OperationResultMBusTelegram result) {

		HexString logEntryData = dataSet;
		MeasurementEntryRaw entry = null;

		// 0b001 + 0x0002 is 0x0003, meaning both date bits are set. The 2-byte date at offset 0 is
		// skipped, the 4-byte date-time at offset 2 is used, and 6 bytes are consumed.
		if (match(0b001 + 0x0002, dataSelection)) {

			final DateTimePoint dateTimePoint = logEntryData.getSlice(2, 6).getTypeF();
			entry = result.addLogEntry(dateTimePoint, 0);

			logEntryData = logEntryData.getSlice(6);

			LOG.debug("Add new log entry one datetime {}", dateTimePoint);
			LOG.warn("Log memory has both, date and also date+time defined. This is inefficient");

		} else if (match(0b001, dataSelection)) {

			// With only the date bit set, the first 2 bytes are read as a type G date and
			// consumed.
			final DatePoint datePoint = logEntryData.getSlice(0, 2).getTypeG();
			entry = result.addLogEntry(datePoint, 0);

			logEntryData = logEntryData.getSlice(2);

			LOG.debug("Add new log entry one date {}", datePoint);

		} else if (match(0b010, dataSelection)) {

			// With only the date-time bit set, the first 4 bytes are read as a type F date-time
			// and consumed.
			final DateTimePoint dateTimePoint = logEntryData.getSlice(0, 4).getTypeF();
			entry = result.addLogEntry(dateTimePoint, 0);
			logEntryData = logEntryData.getSlice(4);

			LOG.debug("Add new log entry one datetime {}", dateTimePoint);
		}

		// With neither date bit set, no bytes are consumed and the entry is added under an invalid
		// date, so the following records still have an entry to attach to.
		if (entry == null) {
			entry = result.addLogEntry(DatePoint.createInvalid(), 0);
			LOG.debug("Add new log entry with invalid date");
		}

		return new Pair<>(logEntryData, entry);
	}

	/**
	 * Interpretation for legal and metrological log entries.
	 * 
	 * @param entriesHex
	 *            The entry payload array
	 * @param simpleResult
	 *            The simple operation result where the new log entries should
	 *            be added.
	 * @return the count of all log entries. This count is according to actual
	 *         value which can be highter than the really saved number of log
	 *         entries (max 20, which is also the parameter for
	 *         {@link #LEGAL_LOG_MAX_ENTRIES}
	 */
	public int interpretLegalLogEntry(final HexString entriesHex, final OperationResultSimple simpleResult) {
		// Only the first element carries a 3-byte header (index, count, size) before its 26-byte
		// record, which is why 29 bytes are needed first and 26 afterwards. Example: 58 bytes
		// leave 29 after the first element, then 3 after the second, and the loop stops. The
		// header count is returned, or 0 when fewer than 29 bytes arrive.
		int entryIndex = 0;
		int numberOfEntries = 0;

		HexString logEntryData = new HexString(entriesHex);

		int dataSize = 29;
		int telegramDataSize = 0;
		boolean firstElemement = true;
		while (logEntryData.getByteCount() >= dataSize) {

			boolean volumeValid = true;
			BigInteger volumeAccu = ZERO;

			if (firstElemement) {
				entryIndex = logEntryData.getSlice(0, 1).getTypeC().intValue();
				numberOfEntries = logEntryData.getSlice(1, 2).getTypeC().intValue();
				telegramDataSize = logEntryData.getSlice(2, 3).getTypeC().intValue();
				logEntryData = logEntryData.getSlice(3);

				firstElemement = false;
				// Decrementing here cancels the increment below, so the first record gets exactly
				// the header index and later ones count up by 1.
				entryIndex--;

				/*
				 * Because first element contains more information!
				 */
				dataSize = 26;
			}
			entryIndex++;

			// Record layout: bytes 0-3 activity mask, 4-5 authorization, 6-15 BCD volume, 16 unit
			// code, 17 decimals, 18 accumulator selection, 19-22 date-time, 23-24 Q3 calibration
			// factor, 25 display decimals.
			final long activityMask = logEntryData.getSlice(0, 4).getTypeC().longValue();
			final int authorizationInfo = logEntryData.getSlice(4, 6).getTypeC().intValue();

			final HexString volumeAccuHex = logEntryData.getSlice(6, 16);
			try {
				volumeAccu = volumeAccuHex.getTypeABig();
			} catch (final HexStringException e) {
				// A bad BCD volume does not stop parsing; it is logged as INVALID and stored as
				// NaN below.
				volumeValid = false;
				LOG.error("Invalid volume hex value detected: {}", volumeAccuHex, e);
			}

			final int unit = logEntryData.getSlice(16, 17).getTypeC().intValue();
			final int decimalPlace = logEntryData.getSlice(17, 18).getTypeC().intValue();
			final int accuSelection = logEntryData.getSlice(18, 19).getTypeC().intValue();

			final DateTimePoint dateTime = logEntryData.getSlice(19, 23).getTypeF();
			final int q3CalibrationFactor = logEntryData.getSlice(23, 25).getTypeC().intValue();
			final int decimalPlaceDisplay = logEntryData.getSlice(25, 26).getTypeC().intValue();
			logEntryData = logEntryData.getSlice(26);

			final List<EnumMetrologicalActivity> activityList = EnumMetrologicalActivity
					.searchByMaskHydrus2All((int) activityMask & 0xFFFF);
			final String activityMaskString = parseActivityMask(activityList);
			final String authorizationInfoString = Integer.toHexString(authorizationInfo);

			if (LOG.isInfoEnabled()) {
				LOG.info(
						"Index: {}, Entries: {}, Size: {}, activityMask: {}, authorizationInfo: {}, volumeAccu: {}, unit: {}, decimal: {}, accuSelect: {}, dateTime {}, q3CalibrationFactor: {}, decimalPlaceDisplay: {}",
						entryIndex, numberOfEntries, telegramDataSize, activityMaskString, authorizationInfoString,
						volumeValid ? volumeAccu : "INVALID", unit, decimalPlace, accuSelection, dateTime,
						q3CalibrationFactor, decimalPlaceDisplay);
			}

			// With a null result, only the logging and the returned count happen; readLegalLogFull
			// uses this mode.
			if (simpleResult != null) {
				final SimpleLogRow entry = simpleResult.addLogEntry(dateTime);
				entry.addEntry(SelectableDataRecordsList.LEGAL_LOG_ENTRY_ACTIVITY, EnumParameterType.SELECTION,
						activityList);
				EnumUserRole authorizationInfoValue;
				// The role must match exactly one flag value; a combined value such as 0x03 maps
				// to ERROR.
				switch (authorizationInfo) {
				case 0x01:
					authorizationInfoValue = EnumUserRole.MANUFACTURER;
					break;
				case 0x02:
					authorizationInfoValue = EnumUserRole.UTILITY;
					break;
				case 0x04:
					authorizationInfoValue = EnumUserRole.TECHNICAL_SERVICE;
					break;
				case 0x08:
					authorizationInfoValue = EnumUserRole.LABORATORY;
					break;
				case 0x10:
					authorizationInfoValue = EnumUserRole.REPAIR;
					break;
				default:
					authorizationInfoValue = EnumUserRole.ERROR;
				}
				entry.addEntry(SelectableDataRecordsList.LEGAL_LOG_ENTRY_USER_ROLE, EnumParameterType.SELECTION,
						authorizationInfoValue);

				DmNumber accuValue;
				if (volumeValid) {
					// Example: a volume of 1234567 with 3 decimal places becomes 1234.567, rounded
					// DOWN rather than CEILING as in calculateValue.
					final double value = volumeAccu.doubleValue() / pow(10, decimalPlace);
					accuValue = new DmNumber(value, decimalPlace, decimalPlace, false, RoundingMode.DOWN);
				} else {
					accuValue = new DmNumber(Double.NaN, 0);
				}

				Unit<Volume> accuUnit;
				// Unit codes 0 to 4 map to volume units, where code 0 is a litre scaled by 1000.
				// Any other code leaves the unit null.
				switch (unit) {
				case 0:
					accuUnit = Units.LITRE.multiply(1000.0);
					break;
				case 1:
					accuUnit = Units.CUBIC_METRE;
					break;
				case 2:
					accuUnit = AdvUnits.CUBIC_FEET;
					break;
				case 3:
					accuUnit = AdvUnits.US_GALLON;
					break;
				case 4:
					accuUnit = AdvUnits.IMP_GALLON;
					break;
				default:
					accuUnit = null;
				}

				entry.addEntry(SemanticValueMBus.EnumDescription.VOLUME, EnumParameterType.FLOAT_NUMBER, accuValue,
						accuUnit);
			}
		}
		return numberOfEntries;
	}

	/**
	 * Joins the activity names with ", " and then strips the trailing separator. Example: [A, B]
	 * gives "A, B", and an empty list gives "".
	 */
	private static String parseActivityMask(final List<EnumMetrologicalActivity> list) {
		final StringBuilder activityString = new StringBuilder();
		for (final EnumMetrologicalActivity activity : list) {
			activityString.append(activity.name());
			activityString.append(", ");
		}

		if (activityString.length() > 2) {
			activityString.delete(activityString.length() - 2, activityString.length());
		}
		return activityString.toString();
	}

	/**
	 * Read the legal log with no detailed information and check whether the
	 * max of 20 entries has been reached.
	 * 
	 * @return true if maximum of log entries has been reached.
	 * @throws DeviceException
	 *             if anything went wrong in communication layer
	 */
	public boolean readLegalLogFull(final Hydrus2CommandLayer commandLayer) throws DeviceException {

		final HexString entriesHex = commandLayer.readLogMetrological(0, 1);
		// Passing null means only the count from the header is used, and no rows are built.
		final int numberOfEntries = interpretLegalLogEntry(entriesHex, null);
		// The header count can be higher than the stored records, so any count of 20 or more
		// reports the log as full.
		return numberOfEntries >= LEGAL_LOG_MAX_ENTRIES;
	}

	public void resetHistoryLog(final Hydrus2CommandLayer commandLayer, final int readoutIndex,
			final IHydrusVariant variant) throws DeviceException {

		/*
		 * Firmware 1.24 and later uses the reset command; older firmware
		 * rewrites the current data selection of the primary log.
		 */
		if (variant.isHydrus2Fw124ff()) {
			commandLayer.resetHistoryLog(readoutIndex);

		} else {

			// The older path always works on log 0, whatever readoutIndex is. It writes back the
			// first two bytes (the selection mask) in the byte order they were read, without
			// reverting them.
			final HexString currentState = commandLayer.readHistoryLogInformation(0);
			final HexString dataSet = currentState.getSlice(0, 2);
			commandLayer.writeHistoryLogDataSet(0, dataSet);
		}
	}
}
