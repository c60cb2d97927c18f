/*
 * Reads the meter's periodical log from device memory in chunks and turns each 64-byte log entry
 * into a dated measurement entry. Each entry holds energy, tariff, volume, pulse input, operating
 * time, maximum flow, maximum power and maximum temperature values. The execute method first
 * obtains the RAM state through DeviceServiceUtilImpl, whose fill flag and entry pointer decide
 * how many entries are decoded and in which order. readPeriodicalLog then sends read telegrams,
 * validates and concatenates the replies, and decodes the entries into the shared result. Injected
 * ramData supplies unit scaling, and variant selects the start address and the operating time
 * layout.
 */
package com.evnevan.device.module.sharky.typ775.r4.action;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.MeasurementEntry;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusDataRecords;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.evnevan.device.module.common.message.EnumMessageProgress;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.sharky.SharkyValueConverter;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.util.ValueToStringConverter;

import java.io.IOException;

import javax.measure.Unit;
import javax.measure.quantity.Time;

import tec.uom.se.unit.Units;

/**
 * 
 * Read out the periodical log.
 * 
 *
 */
public final class ReadLogPeriodicalOperation implements IDeviceOperationWithResult<OperationResultMBusDataRecords> {
	/**
	 * Raw reading that marks a value as invalid; each decoded value is compared with it to set the
	 * validity flag passed to addValue.
	 */
	public static final long INVALID_INT = -32768;

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	/**
	 * Supplies the settings ValueToStringConverter uses to scale and pick units for energy,
	 * volume, flow, power and temperature.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Chooses the log start address, the width and unit of the operating time field, and whether
	 * pulse inputs are recorded.
	 */
	@Annotations.DeviceInject
	private ISharkyVariant variant;

	/**
	 * Filled only by readPeriodicalLog and returned by getResult; entries already added stay in it
	 * if reading stops early.
	 */
	private final OperationResultMBusDataRecords result = new OperationResultMBusDataRecords();

	@Override
	public OperationResultMBusDataRecords getResult() {
		return result;
	}

	@Override
	public void execute(ITaskController monitor) throws DeviceException {
		try {
			monitor.setCancelable(true);
			monitor.setStatus(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
					EnumMessageProgress.READ_LOG_PERIODICAL));
			IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();

			/* Read RAM. ---------------------------------------------------- */
			IReadonlyRamData<EnumRamVariables> oldRamData = DeviceServiceUtilImpl.INSTANCE
					.getLastReadRamStateOrReadout(deviceModel, monitor.createSubTask(0.4));
			// The RAM state must be read first because its fill flag and pointer decide what
			// readPeriodicalLog fetches; after any return from it, even an interrupted one, the
			// result is still sorted and given the consumption record.
			readPeriodicalLog(monitor, applicationlayer, oldRamData);

			/* Sort result. ------------------------------------------------- */
			result.sortByDateNewToOld();

			/* Add Consumption-Record. -------------------------------------- */
			result.addConsumption(SemanticValueMBus.EnumDescription.ENERGY);
		} catch (IOException e) {
			// Only IOException is wrapped here; setDone in the finally block runs on success, on
			// an early return and on any thrown exception.
			throw new DeviceException(e);
		} finally {
			monitor.setDone();
		}

	}

	private void readPeriodicalLog(ITaskController monitor, IApplicationLayer applicationlayer,
			IReadonlyRamData<EnumRamVariables> oldRamData) throws DeviceException, IOException {
		boolean isMBus = applicationlayer instanceof IApplicationLayerMBus;
		// Progress is raised per read up to 0.9 and set to 0.95 when decoding wraps around the
		// ring buffer.
		monitor.setProgressTimer(0.1, 4);

		if (monitor.isInterrupted()) {
			return;
		}

		int numberOfEntries;
		boolean modePeriod;
		int startEntryNumber;
		int startAdress;
		int endAdress;
		// With fill flag 1 all 24 slots are decoded, starting at slot EEH0PTR, running to slot 23
		// and then wrapping to slots 0 up to EEH0PTR-1; otherwise only slots 0 up to EEH0PTR-1 are
		// decoded.
		if (oldRamData.getRamVariableValue(EnumRamVariables.EEH0VOLL).getTypeC(false).intValue() == 1) {
			// Read all entries.
			numberOfEntries = 24;
			modePeriod = true;
			startEntryNumber = oldRamData.getRamVariableValue(EnumRamVariables.EEH0PTR).getTypeC(false).intValue();
		} else {
			// Read the last entries.
			numberOfEntries = oldRamData.getRamVariableValue(EnumRamVariables.EEH0PTR).getTypeC(false).intValue();
			modePeriod = false;
			startEntryNumber = 0;
		}
		if (variant.isFacelift2OrMore()) {
			startAdress = 6528;
		} else {
			// Faclift 1
			startAdress = 6272;
		}
		// Each entry occupies 0x40 bytes and the span end minus start plus one adds two bytes, so
		// 24 entries give a span of 1538 bytes.
		endAdress = startAdress + numberOfEntries * 0x40 + 1;

		// readLen splits the span into the fewest chunks of at most 0xD2 bytes and makes them
		// equal: 1538 bytes need ceil(1538/210) = 8 reads, so readLen = ceil(1538/8) = 193, and 8
		// * 193 = 1544 bytes are actually fetched.
		int maxReadLength = 0xD2;
		// Calculate even read length.
		int readLen = (int) Math.ceil((double) (endAdress - startAdress + 1) / Math.ceil((endAdress - startAdress + 1)
				/ (double) maxReadLength));

		// Read data from RAM.
		int nextReadAdress = startAdress;
		HexString returnData = new HexString(new byte[0]);
		// Estimate used only for progress: 1537/193 + 1 is about 8.96, so each read adds about
		// 0.078, starting from 0.2.
		double totalReads = (double) (endAdress - startAdress) / readLen + 1;
		double progressPerRead = 0.7 / totalReads;
		double progress = 0.2;
		do {
			// The address is sent low byte first; the cast of readLen to a byte holds because it
			// never exceeds 0xD2.
			byte lowerAdress = (byte) (nextReadAdress % 256);
			byte higherAdress = (byte) (nextReadAdress / 256);

			/* Send Telegram. ------------------------------------------- */
			HexString sendTelegram = new HexString(new byte[] { (byte) 0x2F, (byte) 0x0F });
			sendTelegram.append(
					new HexString(new byte[] { (byte) 0xB0, (byte) readLen, lowerAdress, higherAdress }));
			sendTelegram.append(
					new HexString(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF }));

			applicationlayer.write(sendTelegram.getByteArray());
			Object data = applicationlayer.read();
			// An interrupt here returns before any entry is decoded, so result gets no log entries
			// from this call.
			if (monitor.isInterrupted()) {
				return;
			}

			// Check the replied telegram.
			progress += progressPerRead;
			monitor.setProgress(Math.min(progress, 0.9));
			if (!(data instanceof ReceiveData)) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}
			byte[] bytesReceiveData = ((ReceiveData) data).getData();
			// Over M-Bus the reply is reframed so HyGroupIrdaTelegram can parse it: a 0x02 byte
			// replaces the first five bytes, and the last two bytes are dropped.
			if (isMBus) {
				bytesReceiveData = HexString.concatenate(new HexString(new byte[] { 0x2 }),
						new HexString(bytesReceiveData).getSlice(5, bytesReceiveData.length - 2)).getByteArray();
			}
			HyGroupIrdaTelegram response = new HyGroupIrdaTelegram(bytesReceiveData);
			{
				// A C field other than 0x2, or any acknowledge byte below that differs from the
				// expected value, is reported as a communication data error.
				if (response.getCField() != 0x2) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
			}

			// Analyze received data.
			HexString httc = new HexString(response.getData());
			// Read acknowledge
			if (httc.getByteArray()[1] != 0x72) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			} else if (httc.getByteArray()[14] != 15) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			} else if (httc.getByteArray()[15] != 4) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}
			// Check if return adress is o.k.
			int returnAdress = httc.getSlice(17, 19).getTypeC().intValue();
			// Bytes 17 and 18 of the payload echo the address that was read; a reply for any other
			// address is rejected, so no block can land at the wrong offset.
			if (returnAdress != nextReadAdress) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}

			// Append gained data to HexString.
			returnData.append(httc.getSlice(19));
			// Memory content starts at payload byte 19; blocks are appended in address order, so
			// entry i starts at offset i * 0x40 of returnData.
			nextReadAdress += readLen;

			if (monitor.isInterrupted()) {
				return;
			}
		} while (nextReadAdress < endAdress);
		if (monitor.isInterrupted()) {
			return;
		}

		// Analyze returned data and add to result.
		int startEntry = 0;
		int endEntry = numberOfEntries;
        
		// True only while a wrap from slot 23 back to slot 0 is still pending.
		boolean allEntriesReaded = true;
		if(modePeriod) {
			startEntry = startEntryNumber;
			// A pointer of 24 means the buffer starts at slot 0, so slots 0 to 23 are decoded once
			// with no wrap.
			if(startEntry == endEntry) {
				startEntry = 0;
				allEntriesReaded = false;
			}
		} else {
			allEntriesReaded = false;
		}
		// Example with fill flag 1 and pointer 5: i runs from 5 to 23, then the wrap at the end of
		// the body restarts it at 0 with endEntry 5, so slots 0 to 4 follow; with fill flag 0 and
		// pointer 5 only slots 0 to 4 are decoded.
		for (int i = startEntry; i < endEntry; i++) {
			// Get Date
			DatePoint date;
			// Entry layout from i * 0x40: date 0-1, energy 2-5, tariff values 6-9 and 0xA-0xD,
			// volume 0xE-0x11, pulse inputs 0x12-0x19, tariff definitions 0x1A-0x1D, pulse
			// definitions 0x1E and 0x1F, hours counter 0x20-0x21, then maxima with time stamps.
			date = returnData.getSlice(i * 0x40 + 0, i * 0x40 + 2).getTypeG();

			MeasurementEntry entry = result.addLogEntry(date);
			Number value;
			Number definition;
			/* CUM. ENERGY 1/W --> Address 02h ~ 05h. */
			value = returnData.getSlice(i * 0x40 + 2, i * 0x40 + 6).getTypeA();
			entry.addValue(
					ValueToStringConverter.getEnergyAsNumber(ramData, value.doubleValue()), value.intValue() != INVALID_INT,

					ValueToStringConverter.getEnergyUnitAsUnit(ramData), SemanticValueMBus.EnumDescription.ENERGY, 0, 0);

			/* TARIFF 1 */
			value = returnData.getSlice(i * 0x40 + 6, i * 0x40 + 0xA).getTypeA();
			// Only the low nibble is kept, and addTariffValue uses it to choose the quantity and
			// unit.
			definition = returnData.getSlice(i * 0x40 + 0x1A, i * 0x40 + 0x1C).getTypeC().intValue() & 0x0F;
			addTariffValue(value, definition, 1, entry);

			/* TARIFF 2 */
			value = returnData.getSlice(i * 0x40 + 0xA, i * 0x40 + 0xE).getTypeA();
			definition = returnData.getSlice(i * 0x40 + 0x1C, i * 0x40 + 0x1E).getTypeC().intValue() & 0x0F;
			addTariffValue(value, definition, 2, entry);

			/* CUM. VOLUME 1 --> Address 0Eh ~ 11h. */
			value = returnData.getSlice(i * 0x40 + 0xE, i * 0x40 + 0x12).getTypeA();
			entry.addValue(
					ValueToStringConverter.getVolumeAsNumber(ramData, value.doubleValue()), value.intValue() != INVALID_INT,

					ValueToStringConverter.getVolumeUnitAsUnit(ramData), SemanticValueMBus.EnumDescription.VOLUME, 0, 0);

			/* IN 1 */
			value = returnData.getSlice(i * 0x40 + 0x12, i * 0x40 + 0x16).getTypeA();
			// Pulse definitions are one byte each and are read for every variant, but values are
			// stored only when the variant is not Sharky774.
			definition = returnData.getSlice(i * 0x40 + 0x1E, i * 0x40 + 0x1F).getTypeC();
			if (!variant.isSharky774()) {
				addPulseValue(value, definition, entry, 1);
			}

			/* IN 2 */
			value = returnData.getSlice(i * 0x40 + 0x16, i * 0x40 + 0x1A).getTypeA();
			definition = returnData.getSlice(i * 0x40 + 0x1F, i * 0x40 + 0x20).getTypeC();
			if (!variant.isSharky774()) {
				addPulseValue(value, definition, entry, 2);
			}

			/* OPERATING HOURS COUNTER --> Address 0x20 ~ 0x21. */
			value = returnData.getSlice(i * 0x40 + 0x20, i * 0x40 + 0x22).getTypeA();
			// This counter is stored without a validity flag and is tagged DATA_ERROR_CODE.
			entry.addValue(value.longValue(), Units.HOUR, SemanticValueMBus.EnumDescription.OPERATING_TIME, 0, 0,
					SemanticValueMBus.EnumDescriptionExt.DATA_ERROR_CODE);

			/* FLOW RATE and DATE TIME 1 */
			value = returnData.getSlice(i * 0x40 + 0x22, i * 0x40 + 0x25).getTypeA();
			DateTimePoint dateTime = returnData.getSlice(i * 0x40 + 0x25, i * 0x40 + 0x29).getTypeF();
			date = dateTime.getDate();
			// Adds 100 to the year of the date obtained from the time stamp; the same step follows
			// each of the time stamps below.
			date.setYear(date.getYear() + 100);
			entry.addValue(ValueToStringConverter.getFlowRateAsNumber(ramData, value.doubleValue()),
					value.intValue() != INVALID_INT, ValueToStringConverter.getFlowRateUnitAsUnit(ramData),
					SemanticValueMBus.EnumDescription.VOLUME_FLOW, 0, 0, SemanticValueMBus.EnumFunctionField.MAX);
			entry.addValue(dateTime, value.intValue() != INVALID_INT, SemanticValueMBus.EnumDescription.VOLUME_FLOW, 0, 0,
					SemanticValueMBus.EnumFunctionField.MAX, SemanticValueMBus.EnumDescriptionExt.DATE_TIME);

			/* POWER and DATE TIME 1 */
			value = returnData.getSlice(i * 0x40 + 0x29, i * 0x40 + 0x2D).getTypeA();
			dateTime = returnData.getSlice(i * 0x40 + 0x2D, i * 0x40 + 0x31).getTypeF();
			date = dateTime.getDate();
			date.setYear(date.getYear() + 100);
			entry.addValue(ValueToStringConverter.getPowerAsNumber(ramData, value.doubleValue()),
					value.intValue() != INVALID_INT, ValueToStringConverter.getPowerUnitAsUnit(ramData),
					SemanticValueMBus.EnumDescription.POWER, 0, 0, SemanticValueMBus.EnumFunctionField.MAX);
			entry.addValue(dateTime, value.intValue() != INVALID_INT, SemanticValueMBus.EnumDescription.POWER, 0, 0,
					SemanticValueMBus.EnumFunctionField.MAX, SemanticValueMBus.EnumDescriptionExt.DATE_TIME);

			/* OPERATING TIME --> Address 0x31~ 0x33. */
			int size;
			// Facelift 2 or later stores operating time as three bytes in hours, otherwise as two
			// bytes in days; later fields shift by that size, so on Facelift 2 temperature 1
			// starts at 0x34 and the last time stamp ends at 0x40.
			if (variant.isFacelift2OrMore()) {
				size = 3;
			} else {
				// Faclift 1
				size = 2;
			}
			value = returnData.getSlice(i * 0x40 + 0x31, i * 0x40 + 0x31 + size).getTypeA();
			Unit<Time> unit;
			if (variant.isFacelift2OrMore()) {
				unit = Units.HOUR;
			} else {
				// Faclift 1
				unit = Units.DAY;
			}
			entry.addValue(value.longValue(), unit, SemanticValueMBus.EnumDescription.OPERATING_TIME, 0, 0);

			// startAdr and endAdr walk through the rest of the entry: a two-byte temperature, a
			// four-byte time stamp, a two-byte temperature and a four-byte time stamp.
			int startAdr = 0x31 + size;
			int endAdr = startAdr + 2;
			/* TEMPERATURE 1 --> Address 0x33~ 0x34. */
			value = returnData.getSlice(i * 0x40 + startAdr, i * 0x40 + endAdr).getTypeB().intValue();

			startAdr = endAdr;
			endAdr += 4;
			/* TEMPERATURE 1 DATE TIME --> Address 0x35~ 0x38. */
			dateTime = returnData.getSlice(i * 0x40 + startAdr, i * 0x40 + endAdr).getTypeF();
			date = dateTime.getDate();
			date.setYear(date.getYear() + 100);

			entry.addValue(SharkyValueConverter.getTemperatureAsNumber(value.doubleValue()),
					value.intValue() != INVALID_INT, ValueToStringConverter.getTemperatureUnitAsUnit(ramData),
					SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE, 0, 0, SemanticValueMBus.EnumFunctionField.MAX);
			entry.addValue(dateTime, value.intValue() != INVALID_INT, SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE, 0,
					0, SemanticValueMBus.EnumFunctionField.MAX, SemanticValueMBus.EnumDescriptionExt.DATE_TIME);

			startAdr = endAdr;
			endAdr += 2;
			/* TEMPERATURE 2 --> Address 0x39~ 0x3A. */
			value = returnData.getSlice(i * 0x40 + startAdr, i * 0x40 + endAdr).getTypeB().intValue();

			startAdr = endAdr;
			endAdr += 4;
			/* TEMPERATURE 2 DATE TIME --> Address 0x3B~ 0x3E. */
			dateTime = returnData.getSlice(i * 0x40 + startAdr, i * 0x40 + endAdr).getTypeF();
			date = dateTime.getDate();
			date.setYear(date.getYear() + 100);

			entry.addValue(SharkyValueConverter.getTemperatureAsNumber(value.doubleValue()),
					value.intValue() != INVALID_INT, ValueToStringConverter.getTemperatureUnitAsUnit(ramData),
					SemanticValueMBus.EnumDescription.RETURN_TEMPERATURE, 0, 0, SemanticValueMBus.EnumFunctionField.MAX);
			entry.addValue(dateTime, value.intValue() != INVALID_INT, SemanticValueMBus.EnumDescription.RETURN_TEMPERATURE, 0,
					0, SemanticValueMBus.EnumFunctionField.MAX, SemanticValueMBus.EnumDescriptionExt.DATE_TIME);
			
            // End reached?						
			if ((i == endEntry - 1) && allEntriesReaded) {
				// Setting i to -1 lets the loop increment restart at slot 0, and endEntry becomes
				// the pointer, so the wrap covers slots 0 up to pointer-1 once; clearing the flag
				// prevents a second wrap, and a pointer of 0 ends the loop.
				i = -1;
				endEntry = startEntryNumber;
				allEntriesReaded = false;
				monitor.setProgress(0.95);
			}
		}

	}

	/**
	 * Definition 0 to 7 gives energy, 8 gives operating hours with no scaling, and 0xC or 0xE
	 * gives volume; any other nibble throws ParameterUnknownValueException, which nothing in this
	 * class catches. The tariff number goes in as the tariff index, with subunit 0.
	 */
	private void addTariffValue(Number value, Number definition, int tariff, MeasurementEntry entry) {
		DmNumber dmNumber;
		Unit<?> unit;
		SemanticValueMBus.EnumDescription unitDimension;
		int iDef = definition.intValue();
		if (iDef >= 0 && iDef <= 7) {
			dmNumber = ValueToStringConverter.getEnergyAsNumber(ramData, value.doubleValue());
			unit = ValueToStringConverter.getEnergyUnitAsUnit(ramData);
			unitDimension = SemanticValueMBus.EnumDescription.ENERGY;
		} else if (iDef == 8) {
			dmNumber = new DmNumber(value.doubleValue(), 0);
			unit = Units.HOUR;
			unitDimension = SemanticValueMBus.EnumDescription.OPERATING_TIME;
		} else if (iDef == 0xC || iDef == 0xE) {
			dmNumber = ValueToStringConverter.getVolumeAsNumber(ramData, value.doubleValue());
			unit = ValueToStringConverter.getVolumeUnitAsUnit(ramData);
			unitDimension = SemanticValueMBus.EnumDescription.VOLUME;
		} else {
			throw new ParameterUnknownValueException(definition);
		}
		entry.addValue(dmNumber, unit, unitDimension, tariff, 0);
	}

	/**
	 * Scaling, unit and dimension all come from SharkyValueConverter for the definition byte; the
	 * input number is passed as the subunit with tariff 0, and input 1 is tagged PER_PULSE_IN_1
	 * while input 2 is tagged PER_PULSE_IN_0.
	 */
	private static void addPulseValue(Number value, Number definition, MeasurementEntry entry, int pulseInNumber) {
		DmNumber dmNumber;
		Unit<?> unit;
		SemanticValueMBus.EnumDescription unitDimension;
		dmNumber = SharkyValueConverter.getPulsInAsNumber(value.doubleValue(),definition.intValue());
		unit = SharkyValueConverter.getPulsInUnitAsUnit(definition.intValue());
		unitDimension = SharkyValueConverter.getUnitPulsInDimension(definition.intValue());

		SemanticValueMBus.EnumDescriptionExt pulsInUnitElement;
		if (pulseInNumber > 1) {
			pulsInUnitElement = SemanticValueMBus.EnumDescriptionExt.PER_PULSE_IN_0;
		} else {
			pulsInUnitElement = SemanticValueMBus.EnumDescriptionExt.PER_PULSE_IN_1;
		}

		entry.addValue(dmNumber, unit, unitDimension, 0, pulseInNumber, pulsInUnitElement);
	}
	
}
