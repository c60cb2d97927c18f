/*
 * Reads a Hydrus meter's daily-profile log and turns it into dated measurement entries in an M-Bus
 * telegram result. execute first gets the RAM state, either the last one read or a fresh readout.
 * readoutData then fetches the log memory in fixed-size reads, and interpretData walks its 16-byte
 * entries in write order, using the RAM log pointer and ring flag, and hands each entry to
 * getEntryForBytes. Each entry adds volumes, error bytes, maximum temperatures and an average
 * ambient temperature to the shared result field, which execute sorts newest first and getResult
 * returns. The monitor is checked for cancellation between the stages.
 */
package com.evnevan.device.module.hydrus.r4.action;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.MeasurementEntryRaw;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumFunctionField;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.message.EnumMessageProgress;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumRamVariables;
import com.evnevan.device.module.hydrus.r4.SimpleRawValues;
import com.evnevan.device.module.hydrus.r4.util.ValueToStringConverter;
import com.evnevan.device.module.util.internal.CommonParameterUtil;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.Calendar;

import javax.measure.Unit;
import javax.measure.quantity.Temperature;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

/**
 * Action to read out the daily-profile log
 */
public final class ReadLog2Operation implements IDeviceOperationWithResult<OperationResultMBusTelegram> {
	private static final Logger LOG = LoggerFactory.getLogger(ReadLog2Operation.class);

	/**
	 * Number of bytes per block
	 */
	private static final int DATA_BLOCK_SIZE = 16;
	/**
	 * Total number of entries on the device
	 */
	private static final int NUMBER_OF_ENTRIES = 1024;

	/**
	 * The injected device model supplies the application layer, the firmware patch level and the
	 * RAM readout; parameterUtil converts temperatures, simplevalues gives the device's current
	 * date and variant tells whether the USA variant applies.
	 */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	@Annotations.DeviceInject
	private CommonParameterUtil parameterUtil;
	@Annotations.DeviceInject
	private SimpleRawValues simplevalues;
	@Annotations.DeviceInject
	private IHydrusVariant variant;

	/**
	 * getEntryForBytes fills this result entry by entry; nothing in this class clears it, so it
	 * holds whatever the operation instance has added.
	 */
	private final OperationResultMBusTelegram result = new OperationResultMBusTelegram();

	/**
	 * Progress starts at 0.05, takes a RAM sub-task weighted 0.2, then the readout adds about 0.8.
	 * A cancellation after any stage returns early, and the finally block marks the monitor done
	 * in every case, including when an exception is thrown.
	 */
	@Override
	public void execute(final ITaskController monitor) throws DeviceException {
		try {
			monitor.setCancelable(true);

			monitor.setStatus(I18nManager.INSTANCE.getMessage(EnumMessageProgress.READ_LOG_X, "2")); //$NON-NLS-1$
			monitor.setProgress(0.05);

			// The RAM state is fetched before the readout because interpretation needs its log
			// pointer, its ring flag and the data that ValueToStringConverter uses to scale and
			// label volumes.
			final IReadonlyRamData<EnumRamVariables> ramData = DeviceServiceUtilImpl.INSTANCE
					.getLastReadRamStateOrReadout(deviceModel, monitor.createSubTask(0.2));
			if (monitor.isInterrupted()) {
				return;
			}

			final HexString returnData = readoutData(monitor);
			if (monitor.isInterrupted()) {
				return;
			}
			LOG.error("Complete Daily log data: {}", returnData.getString()); //$NON-NLS-1$

			interpretData(returnData, ramData);
			if (monitor.isInterrupted()) {
				return;
			}

			// Entries arrive in the device's write order, so they are sorted newest first before
			// volume consumption is derived from them.
			result.sortByDateNewToOld();
			result.addConsumption(EnumDescription.VOLUME);
		} catch (final HexStringException e) {
			throw new DeviceException(e.getErrorCode(), e);
		} catch (final IOException e) {
			throw new DeviceException(e);
		} finally {
			monitor.setDone();
		}
	}

	/**
	 * Sends one read request per block, starting at the log start address, checks each reply and
	 * appends its payload. The returned bytes are contiguous log memory, so entry n starts at byte
	 * n * 16.
	 */
	private HexString readoutData(final ITaskController monitor) throws IOException, DeviceException {
		final IApplicationLayer applicationLayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
		// Checked once, because every M-Bus reply needs its frame removed before it can be parsed
		// as a Hydrus telegram.
		final boolean isMBus = applicationLayer instanceof IApplicationLayerMBus;

		/** Amount of bytes to read per transaction */
		final int readLen = (int) Math.ceil((DATA_BLOCK_SIZE * NUMBER_OF_ENTRIES + 2) / Math.ceil(78.02857142857142));
		/** Daily log start address */
		int nextReadAdress = 0x2400;
		final HexString returnData = new HexString(new byte[0]);

		byte lsbAdress, msbAdress;
		// readLen evaluates to 208, which is 16386 / 79 rounded up. The step is 0.8 / (16385 /
		// 208) / 2, about 0.00508, and is added twice per read, so 79 reads lift progress from 0.2
		// to about 1.0.
		final double stepForReadout =
				0.8 / ((DATA_BLOCK_SIZE * NUMBER_OF_ENTRIES + 1.0) / readLen) / 2.0;
		double readoutProgress = 0.2;
		do {
			// The address is sent low byte first. For example, 0x2400 gives lsb 0x00 and msb 0x24,
			// and the next address 0x24D0 gives 0xD0 and 0x24.
			lsbAdress = (byte) (nextReadAdress % 256);
			msbAdress = (byte) (nextReadAdress / 256);

			final HexString sendTelegram = new HexString(new byte[] { 0x2F, 0x0F });
			// The read length 208 goes out as the single byte 0xD0, followed by the two address
			// bytes.
			sendTelegram.append(new HexString(new byte[] { (byte) 0xB0, (byte) readLen, lsbAdress, msbAdress }));
			sendTelegram.append(new HexString(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF }));
			byte[] readCommand = sendTelegram.getByteArray();

			applicationLayer.write(readCommand);
			if (LOG.isDebugEnabled()) {
				LOG.debug("Read command: {}", sendTelegram.getString()); //$NON-NLS-1$
			}

			readoutProgress = readoutProgress + stepForReadout;
			monitor.setProgress(readoutProgress);

			final ReceiveData receiveData = applicationLayer.read();
			// The raw reply is validated by TelegramChecker before any of its bytes are used.
			final ReceiveData telegram = TelegramChecker.checkTelegram(receiveData);
			readCommand = telegram.getData();

			if (isMBus) {
				// replace the M-Bus frame header and trailer by a single 0x02 start byte
				readCommand =
				        HexString.concatenate(new HexString(new byte[] { 0x02 }), new HexString(readCommand).getSlice(5, readCommand.length - 2)).getByteArray();
			}

			// The reply is parsed as a Hydrus telegram; a C field other than 0x02 aborts the
			// readout.
			final HyGroupIrdaTelegram hydrusTelegram = new HyGroupIrdaTelegram(readCommand);
			// Check the telegram for errors
			TelegramChecker.assertByte(0x02, hydrusTelegram.getCField(), "Wrong C field"); //$NON-NLS-1$
			
			
			readCommand = hydrusTelegram.getData();
			final HexString resp = new HexString(readCommand );
			readCommand = hydrusTelegram.getData();
			// Fixed markers in the reply data: byte 1 must be 0x72, and bytes 14 and 15 must be
			// 0x0F and 0x04.
			TelegramChecker.assertByte(0x72, readCommand[1], "Wrong byte"); //$NON-NLS-1$
			TelegramChecker.assertByte(0x0F, readCommand[14], "Manufacturer specific data received"); //$NON-NLS-1$
			TelegramChecker.assertByte(0x04, readCommand[15], "Manufacturer specific data received"); //$NON-NLS-1$

			// get Index
			final int returnAdress = resp.getSlice(17, 19)
			        .getTypeC().intValue();
			// Data bytes 17 and 18 echo the address that was read, decoded with getTypeC. A
			// mismatch means the reply belongs to another block, and the whole readout is aborted
			// rather than storing misplaced bytes.
			if (returnAdress != nextReadAdress) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}

			// Only the bytes from offset 19 on are log memory, so appending them keeps the buffer
			// aligned to the 16-byte entries.
			returnData.append(resp.getSlice(19));

			// Compute readout progress.
			readoutProgress = readoutProgress + stepForReadout;
			monitor.setProgress(readoutProgress);

			// The loop stops when cancelled or when the address reaches 0x6401. The last read
			// starts at 0x6360, so 79 reads fetch 16432 bytes, covering the 1024 entries of 16
			// bytes.
			nextReadAdress += readLen;
		}
		while (!monitor.isInterrupted() && nextReadAdress < 0x6401);
		// A cancelled readout returns partial data, but execute checks for the interruption and
		// returns before interpreting it.
		return returnData;
	}

	/**
	 * Chooses the first and last entry index from the RAM pointer and ring flag, then passes each
	 * index in write order to getEntryForBytes.
	 */
	private void interpretData(final HexString hexData, final IReadonlyRamData<EnumRamVariables> ramDataIn) throws DeviceException {
		final HexString returnData = hexData;
		final IReadonlyRamData<EnumRamVariables> ramData = ramDataIn;

		final boolean usaMode = variant.isUsaVariant();
		final int deviceFirmwareVersionPatch = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionPatch();

		// The RAM pointer points one past the last written entry. A pointer of 0 gives -1, and
		// without a ring overflow no entry is read.
		final int idxLT = ramData.getRamVariableValue(EnumRamVariables.EEPROMLOGPTR).getTypeB(false).intValue() - 1;
		final Boolean isRing = ramData.getRamVariableValue(EnumRamVariables.EEPROMRINGBUFFLG).getTypeD(false);
		// Without ring overflow the entries run from 0 to the last written one,
		// otherwise the oldest entry follows the last written one.

		final int startIndex;
		final int loopStop;
		// Without overflow, a pointer of 10 reads entries 0 to 9.
		if (!isRing) {
			startIndex = 0;
			loopStop = idxLT;
		} else {
			// With overflow, a pointer of 10 starts at entry 10 and wraps round to 9, so all 1024
			// entries are read. When the last written entry is 1023, the oldest entry is 0, and
			// the walk runs from 0 back round to 0.
			if (idxLT == (NUMBER_OF_ENTRIES - 1)) {
				// log is full, started at 0 also in ring-filled state
				startIndex = 0;
				loopStop = 0;
			} else {
				startIndex = idxLT + 1;
				loopStop = idxLT+1;
			}
		}

		int currentIndex = startIndex;
		boolean first = true;
		// In ring mode, first lets the loop start even though the start index equals the stop
		// index; the loop then ends when the index wraps back to it.
		while ( ((isRing == false) && (currentIndex <= loopStop) && (currentIndex < NUMBER_OF_ENTRIES))  ||  ( isRing  && (  first || (currentIndex != loopStop) ) )) {
		        final IReadonlyRamData<EnumRamVariables> currentRamData = ramData;

			try {
				// startIndex is passed so that the first entry of the walk can get a zero average
				// temperature.
				getEntryForBytes(returnData, currentIndex, startIndex, usaMode, deviceFirmwareVersionPatch, currentRamData);
			} catch (final HexStringException e) {
				throw new DeviceException(e.getErrorCode(), e);
			}
			first = false;
			currentIndex++;
			// Ring buffer correction
			if (isRing) {
				// Wrapping with modulo 1024 makes index 1023 continue at 0.
				currentIndex %= NUMBER_OF_ENTRIES;
			}

		}

		final DatePoint compareDate = new DatePoint(simplevalues.getDate().getYear(), 1, 1);
		while (compareDate.getYear() < 2000) {
			compareDate.setYear(compareDate.getYear() + 100);
		}
	}

	/**
	 * Decodes one 16-byte entry at index * 16 and adds it to result with its date, its two
	 * volumes, its error bytes, its maximum medium and ambient temperatures and its average
	 * ambient temperature.
	 */
	protected void getEntryForBytes(final HexString hexData, final int index, final int startOffset, final boolean usaMode, final int deviceFirmwareVersionPatch,
			final IReadonlyRamData<EnumRamVariables> ramDataIn) throws DeviceException {
		final HexString returnData = hexData;
		final IReadonlyRamData<EnumRamVariables> ramData = ramDataIn;
		// Each entry has 16 bytes: date (2), volume forward (4), volume backward (4),
		// error (2), max medium temperature (1), max ambient temperature (1),
		// ambient temperature sum (2)

		HexString slice = returnData.getSlice(index * DATA_BLOCK_SIZE + 0, index * DATA_BLOCK_SIZE + 2);
		if (LOG.isDebugEnabled()) {
			LOG.debug("Date hex: {}", slice); //$NON-NLS-1$
		}

		final byte[] dateBytes = slice.getByteArray();

		final boolean isHourly;
		final DateTimePoint entryDate;
		// Bit 7 of the second date byte marks an hourly entry; otherwise the two bytes are a daily
		// date.
		isHourly = ((dateBytes[1] & 0x80) == 0x80);

		// Example: bytes 0x45 0x93 give day 5, month 3 and hour (0x10 >> 1) | (0x40 >> 5) = 8 | 2
		// = 10.
		if (isHourly) {
			final Calendar calendar = Calendar.getInstance();
			// low nibble of the second byte: month
			final int month = dateBytes[1] & 0x0F;
			// bits 0-4 of the first byte: day
			final int day = dateBytes[0] & 0x1F;
			// hour: bits 5-7 of the first byte, bits 4-5 of the second byte as upper bits
			final int hour = ((dateBytes[1] & 0x30) >> 1) | ((dateBytes[0] & 0xE0) >> 5);

			// Hourly entries carry no year, so the year is taken from the device's current date,
			// raised by 100 until it is at least 2000.
			final DatePoint currenDate = simplevalues.getDate();
			// the year is taken from the current date
			int dateYear = currenDate.getYear();
			// finally it must be a 4 digit year anything else is not accepted
			while (dateYear < 2000) {
				dateYear += 100;
			}

			DatePoint endOfHourlyMeasurement = new DatePoint(dateYear, month, day);
			
			final Calendar endOfHourlyMeasurementCalendar = endOfHourlyMeasurement.toCalendar();

			// An entry whose month and day would lie after the device date belongs to the previous
			// year. For example, an entry marked for December read while the device date is in
			// January moves back one year.
			if (currenDate.toCalendar().before(endOfHourlyMeasurementCalendar)) {
				// get the previous year instead of the future year
				endOfHourlyMeasurement = new DatePoint(dateYear - 1, month, day);
			}
			// An hourly entry is stamped at minute 59, second 1 of its hour.
			final TimePoint endOfHourlyMeasurementTime = new TimePoint(hour, 59, 1);
			entryDate = new DateTimePoint(endOfHourlyMeasurement, endOfHourlyMeasurementTime);
		} else {
			// A daily entry's date is decoded with getTypeG, raised by 100 until its year is at
			// least 2000, and stamped 23:59:00.
			final DatePoint day = slice.getTypeG();

			final TimePoint endOfDayTime = new TimePoint(23, 59, 0);
			while (day.getYear() < 2000) {
				day.setYear(day.getYear() + 100);
			}
			// create end of day at 23:59:00
			entryDate = new DateTimePoint(day, endOfDayTime);
		}

		final MeasurementEntryRaw measurementEntry = result.addLogEntry(entryDate, 0);

		// Volume forward
		slice = returnData.getSlice(index * DATA_BLOCK_SIZE + 2, index * DATA_BLOCK_SIZE + 6);
		LOG.debug("Volume forward hex: {}", slice); //$NON-NLS-1$

		// The forward volume is decoded with getTypeA; the converter applies the number scaling
		// and unit taken from the RAM data.
		double value = slice.getTypeA().doubleValue();

		measurementEntry.addValue(ValueToStringConverter.getVolumeAsNumber(ramData, value), ValueToStringConverter.getVolumeUnitAsUnit(ramData),
				EnumDescription.VOLUME, 0);
		// firmware patch levels below 3 mark the backward volume as negative accumulation
		final EnumDescriptionExt enumDescriptionExt = deviceFirmwareVersionPatch < 3 ? EnumDescriptionExt.ACCUMULATION_NEGATIV : EnumDescriptionExt.ACCUMULATION_POSITIV;

		// Volume backward
		slice = returnData.getSlice(index * DATA_BLOCK_SIZE + 6, index * DATA_BLOCK_SIZE + 10);
		LOG.debug("Volume backward hex: {}", slice); //$NON-NLS-1$
		value = slice.getTypeA().doubleValue();
		// The backward volume gets the same scaling. Its extension depends on the firmware patch
		// level: patch 2 gives ACCUMULATION_NEGATIV, and patch 3 or higher gives
		// ACCUMULATION_POSITIV.
		measurementEntry.addValue(ValueToStringConverter.getVolumeAsNumber(ramData, value), ValueToStringConverter.getVolumeUnitAsUnit(ramData),
				EnumDescription.VOLUME, 0, enumDescriptionExt);

		// error status bytes
		slice = returnData.getSlice(index * DATA_BLOCK_SIZE + 10, index * DATA_BLOCK_SIZE + 12);
		LOG.debug("Error hex: {}", slice); //$NON-NLS-1$
		final byte[] errorBytes = slice.getByteArray();
		// Masking with 0xFF keeps the bytes unsigned, so 0x80 becomes 128 rather than -128.
		measurementEntry.addInfoCode(new int[] { 0xFF & (errorBytes[0]), 0xFF & (errorBytes[1]) }, 0);

		// Maximum flow temperature
		slice = returnData.getSlice(index * DATA_BLOCK_SIZE + 12, index * DATA_BLOCK_SIZE + 13);
		LOG.debug("Max medium temp hex: {}", slice); //$NON-NLS-1$

		// The raw byte times 10 times 0.8 means a factor of 8, so raw 5 gives 40.0 °C. The USA
		// variant converts the scaled value to Fahrenheit.
		value = slice.getTypeB().doubleValue() * 10 * 0.8;

		Unit<Temperature> temperatureUnit;
		if (usaMode) {
			value = parameterUtil.convertCelsiusToFahrenheit(value);
			temperatureUnit = AdvUnits.FAHRENHEIT;
		} else {
			temperatureUnit = Units.CELSIUS;
		}

		measurementEntry.addValue(ValueToStringConverter.getTemperatureAsNumber(value), temperatureUnit,
				EnumDescription.FLOW_TEMPERATURE, 0, 0, 0, EnumFunctionField.MAX);

		// Maximum ambient temperature
		slice = returnData.getSlice(index * DATA_BLOCK_SIZE + 13, index * DATA_BLOCK_SIZE + 14);
		if (LOG.isDebugEnabled()) {
			LOG.debug("Max env temp hex: {}", slice); //$NON-NLS-1$
		}
		// The maximum ambient temperature uses the same factor of 8 and the same conversion as the
		// medium temperature.
		value = slice.getTypeB().doubleValue() * 10 * 0.8;

		if (usaMode) {
			value = parameterUtil.convertCelsiusToFahrenheit(value);
			temperatureUnit = AdvUnits.FAHRENHEIT;
		} else {
			temperatureUnit = Units.CELSIUS;
		}

		measurementEntry.addValue(ValueToStringConverter.getTemperatureAsNumber(value), temperatureUnit,
				EnumDescription.EXTERNAL_TEMPERATURE, 0, 0, 0, EnumFunctionField.MAX);

		// Ambient temperature from the difference of the running temperature sums
		// of this and the previous entry (bytes 14 and 15)
		final int indexBefore = index == 0 ? NUMBER_OF_ENTRIES - 1 : index - 1;
		// The previous entry of index 0 is the last slot, 1023, so the difference also works
		// across the ring wrap.
		HexString sliceN = returnData.getSlice(indexBefore * DATA_BLOCK_SIZE + 14, indexBefore * DATA_BLOCK_SIZE + 16);
		final double oldTotal = sliceN.getTypeC().doubleValue();

		slice = returnData.getSlice(index * DATA_BLOCK_SIZE + 14, index * DATA_BLOCK_SIZE + 16);
		double newTotal = slice.getTypeC().doubleValue();

		// Fix an Overflow
		if (newTotal < oldTotal) {
			// The running sum is a 16-bit counter. With old 65000 and new 100 the difference is
			// -64900, below -40000, so new becomes 65635 and the difference becomes 635. Smaller
			// drops are left unchanged.
			if ((newTotal - oldTotal) < -40000) {
				newTotal += 0xFFFF;
			}
		}

		double avgTemperature;
		// An hourly difference is doubled and a daily one divided by 12. For example, a daily
		// difference of 240 gives 20, and an hourly difference of 10 also gives 20.
		if (isHourly) {
			avgTemperature = (newTotal - oldTotal) * 2;
		} else {
			avgTemperature = (newTotal - oldTotal) / 12;
		}

		if (usaMode) {
			avgTemperature = parameterUtil.convertCelsiusToFahrenheit(avgTemperature);
			temperatureUnit = AdvUnits.FAHRENHEIT;
		} else {
			temperatureUnit = Units.CELSIUS;
		}

		// For the first entry of the walk, the entry before it in memory is not the one read just
		// before, so its average is forced to 0. This happens after the unit choice, so the value
		// is 0 in either unit.
		if (index == startOffset) {
			avgTemperature = 0;
		}

		measurementEntry.addValue(ValueToStringConverter.getTemperatureAsNumber(avgTemperature), temperatureUnit,
				EnumDescription.EXTERNAL_TEMPERATURE, 0, 0, 0, new EnumDescriptionExt[0]);
	}

	/**
	 * Returns the same instance that execute fills; it holds entries only after execute has run.
	 */
	@Override
	public OperationResultMBusTelegram getResult() {
		return result;
	}

}
