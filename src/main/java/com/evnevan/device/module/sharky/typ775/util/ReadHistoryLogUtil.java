/*
 * Reads a meter's history log over an optical-head link and turns it into dated log entries of an
 * M-Bus style operation result. readHistoryLog sizes one entry from the definition bytes, fetches
 * the log memory in equal blocks of at most 225 bytes, checks that each answer echoes the
 * requested address, and then hands the collected bytes to interpretData. interpretData uses
 * cutBlock to cut the bytes into per-entry maps from content code to slice, in ring order when the
 * log is full. addEntry converts each map into values, and calculateMinMaxValues attaches time
 * stamps to value/time/date groups. All calls go through the shared INSTANCE, whose six
 * valueLocalStore fields carry scale values from one content code to the next.
 */
package com.evnevan.device.module.sharky.typ775.util;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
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
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.MeasurementEntryRaw;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumFunctionField;
import com.evnevan.device.module.common.sharky.HistoryLogContentsEnumeration;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.sharky.SharkyValueConverter;
import com.evnevan.device.module.sharky.typ775.EnumRamVariables;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ReadHistoryLogUtil {

	/**
	 * Raw readings equal to this value, the smallest 16-bit signed number, are passed on as values
	 * marked invalid rather than dropped.
	 */
	public static final int INVALID_INT = -32768;

	public static final String INVALID_STRING = "------"; //$NON-NLS-1$

	private static final Logger LOG = LoggerFactory.getLogger(ReadHistoryLogUtil.class);

	/**
	 * Highest content code that addEntry handles; cutBlock also stops reading the definition at
	 * any code above it.
	 */
	private static final int MAX_DEFINITION = 42;

	/**
	 * Hex text of a temperature slice that addEntry turns into an invalid value of zero for codes
	 * 20 to 22.
	 */
	private static final String INVALID_TEMPERATURE = "BDEB"; //$NON-NLS-1$

	/**
	 * Storage number given to every log entry and to each plain value; value/time/date groups get
	 * their own numbers from 1 upward instead.
	 */
	private static final int STORAGE_CURRENT = 0;

	/**
	 * The only instance, because the constructor is private, so all callers share the
	 * valueLocalStore fields.
	 */
	public static final ReadHistoryLogUtil INSTANCE = new ReadHistoryLogUtil();

	/**
	 * Together with the next three fields, set by codes 4 to 7 and read by codes 8 to 11 in the
	 * same order; the values stay on the instance after an entry ends, so they are still present
	 * for later entries and calls.
	 */
	private Double valueLocalStore1;

	private Double valueLocalStore2;

	private Double valueLocalStore3;

	private Double valueLocalStore4;

	/**
	 * Together with the next field, set by codes 16 and 17 and read by codes 18 and 19.
	 */
	private Double valueLocalStore5;

	private Double valueLocalStore6;

	/**
	 * Fixed to the shared service implementation; getRamValue is its only user here.
	 */
	private final IDeviceServiceUtil deviceService = DeviceServiceUtilImpl.INSTANCE;

	private ReadHistoryLogUtil() {
		// Enforce singleton usage
	}

	/**
	 * Looks the variable up by the enum's unique id, so the result is whatever the service holds
	 * in the model for that id.
	 */
	public HexString getRamValue(final IDeviceModel deviceModel, final EnumRamVariables ramVariable) {
		return this.deviceService.getRamValue(deviceModel, ramVariable.getUniqueId());
	}

	/**
	 * Preconditions: definition holds the content codes, eehVoll is 1 for a full log, eepAdrStart
	 * and eepAdrEnd bound the log area, eepAdrAkt is used as the count of written entries (or the
	 * wrap slot when full), and eehAnfang is the first memory address read. Results are added to
	 * operationResultTelegram, and monitor.setDone runs on every exit, including the early
	 * returns.
	 */
	public void readHistoryLog(final IApplicationLayer appLayer, final boolean isMBus, final byte[] definition,
			final int eehVoll, final int eepAdrEnd, final int eepAdrAkt, final int eepAdrStart, final int eehAnfang,
			final IReadonlyRamData<EnumRamVariables> ramDataReadonlyProxy,
			final OperationResultMBusTelegram operationResultTelegram, final ITaskController monitor,
			final ISharkyVariant sharkyVariant)
			throws DeviceException {
		try {
			// Any value other than 1 is treated as a log that has not wrapped yet.
			final boolean logFull = eehVoll == 1;

			final int sizeOfEntryRaw = init(sharkyVariant, definition);

			// An empty definition means nothing to read; the method returns without sending a
			// telegram, and the finally block still marks the monitor done.
			if (sizeOfEntryRaw == 0) {
				return;
			}

			// round the entry size up to the next power of two
			int sizeOfEntryReal;
			// Entries are stored at power-of-two spacing, e.g. a raw size of 11 steps through 1,
			// 2, 4, 8 and 16 and gives a spacing of 16, while a raw size of 16 stays 16. The
			// padding bytes between raw and real size are never read back by cutBlock.
			for (sizeOfEntryReal = 1; sizeOfEntryReal < sizeOfEntryRaw; sizeOfEntryReal *= 2) {
			}

			// A full log reads every slot that fits between start and end, e.g. (544 - 64) / 16 =
			// 30 entries; otherwise eepAdrAkt entries are read.
			final int toread = logFull ? (eepAdrEnd - eepAdrStart) / sizeOfEntryReal : eepAdrAkt;

			// The range to fetch includes one byte more than the entries themselves.
			final int endAdress = eehAnfang + (toread * sizeOfEntryReal) + 1;
			// split the range into equally sized blocks of at most 225 bytes
			final int readLen = (int) Math.ceil((endAdress - eehAnfang + 1) / Math.ceil((endAdress - eehAnfang + 1) / 225.0));
			// For 30 entries of 16 bytes, endAdress is eehAnfang + 481, the range of 482 bytes
			// needs ceil(482 / 225) = 3 blocks, and readLen becomes ceil(482 / 3) = 161, so reads
			// start at offsets 0, 161 and 322 and fetch 483 bytes. readLen never exceeds 225, so
			// it fits the single length byte of the request.
			int nextReadAdress = eehAnfang;
			HexString returnData = new HexString(new byte[0]);

			double progress = 0.1;

			// With the numbers above, each read adds 0.9 / (481 * 1.1 / 161), about 0.27, to the
			// starting 0.1; the cap applied in the loop keeps the reported progress at 0.9 or less
			// until setDone.
			final double progressPerReadStep = 0.9 / (((endAdress - eehAnfang) * 1.1) / readLen);
			do {
				// The start address is sent low byte first, e.g. 300 goes out as 44 then 1.
				final byte ptr1 = (byte) (nextReadAdress % 256);
				final byte ptr2 = (byte) (nextReadAdress / 256);

				HexString sendTelegram = new HexString(new byte[] {(byte) 0x2f, (byte) 0x0f }); // standard sending bit
				// The request is the two fixed header bytes, the fixed byte 0xB0, the block length
				// and the two address bytes, followed by five 0xFF bytes.
				sendTelegram.append(new byte[] {(byte) 0xB0, (byte) readLen, ptr1, ptr2 });
				sendTelegram.append(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF }); // standard
																													// empfangsBit

				appLayer.write(sendTelegram.getByteArray());
				// One answer is read per request, so request and answer pairs run strictly one
				// after another.
				Object answer = appLayer.read();

				// An interruption stops the read without interpreting the data gathered so far, so
				// nothing is added to the result.
				if (monitor.isInterrupted()) {
					return;
				}

				progress += progressPerReadStep;
				monitor.setProgress(Math.min(progress, 0.9));

				ReceiveData checkTelegram = TelegramChecker.checkTelegram(answer);
				byte[] rawAnswerData = checkTelegram.getData();

				// M-Bus answers are reframed before parsing: the first five and last two bytes are
				// dropped, and a single 0x02 byte is put in front.
				if (true == isMBus) {
					rawAnswerData = HexString.concatenate(new HexString(new byte[] { 0x02 }), new HexString(rawAnswerData).getSlice(5, rawAnswerData.length - 2)).getByteArray();
				}

				HyGroupIrdaTelegram hgt = new HyGroupIrdaTelegram(rawAnswerData);

				// An answer whose C-field is not 0x02, or whose payload fails the fixed byte
				// checks below, aborts the whole read with a communication data error, and no
				// partial log is kept.
				if (hgt.getCField() != 0x02) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}

				final byte[] msgData = hgt.getData();

				{
					final HexString msg = new HexString(msgData);

					// Payload bytes 1, 14 and 15 must hold fixed values before the block is
					// accepted; the slices below then read the address at offsets 0x11 and 0x12
					// and the data from 0x13 on.
					if (0x72 != msg.getByteArray()[1]) {
						throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
					}

					if (0x0f != msg.getByteArray()[14]) {
						throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
					}

					if (0x04 != msg.getByteArray()[15]) {
						throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
					}

					// The meter echoes the requested address; a mismatch means the answer belongs
					// to another block, and accepting it would shift every later entry.
					final int returnAdress = msg.getSlice(0x11, 0x13).getTypeC().intValue();

					if (returnAdress != nextReadAdress) {
						throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
					}
					// Blocks are appended in address order, so when each block returns readLen
					// bytes, offset 0 of returnData is eehAnfang and entry i starts at i times
					// sizeOfEntryReal.
					final HexString dataStream = msg.getSlice(0x13);
					returnData.append(dataStream);
				}

				// The last block may run past endAdress; the loop stops once the next start
				// reaches it.
				nextReadAdress += readLen;

				if (monitor.isInterrupted()) {
					return;
				}

			} while (nextReadAdress < endAdress);

		// Called only after every block has arrived; entries are added in ring order and then
		// reordered by the sort below.
		final boolean energyFound = this.interpretData(definition, sizeOfEntryReal, returnData, ramDataReadonlyProxy, operationResultTelegram, sharkyVariant, eepAdrAkt, eepAdrStart, eepAdrEnd, logFull);
		operationResultTelegram.sortByDateNewToOld();

		// Consumption is derived only when the returned flag says energy (code 3) was seen.
		if (energyFound) {
			operationResultTelegram.addConsumption(EnumDescription.ENERGY);
		}

		} catch (IOException e) {
			// IO failures become device exceptions; device exceptions thrown inside the try pass
			// through unchanged.
			throw new DeviceException(e);
		} finally {
			monitor.setDone();
		}
	}

	/**
	 * Turns one entry's code-to-slice map into values on operationResultEntry and returns whether
	 * code 3, the main energy, was present. Codes are visited in ascending order from 3 to 42, not
	 * in definition order, so the scale values of codes 4 to 7, 16 and 17 are stored before codes
	 * 8 to 11, 18 and 19 read them. A slice that fails to decode is handled by interpretData.
	 */
	private boolean addEntry(final MeasurementEntryRaw operationResultEntry,
			final Map<Integer, HexString> definitionToHexSlice,
			final IReadonlyRamData<EnumRamVariables> ramDataReadonlyProxy)
					throws DeviceException {
		// Numbers the value/time/date groups in the order they are met, starting at 1; e.g. an
		// entry holding only the power and flow temperature groups gives power 1 and flow
		// temperature 2.
		int storageId = 1;
		boolean found28 = false;
		boolean found31 = false;
		boolean found34 = false;
		boolean found37 = false;
		boolean found40 = false;
		boolean mainEnergyFound = false;
		// Codes 1 and 2 (time and date) are read by interpretData, so the loop starts at 3; codes
		// missing from the map are skipped.
		for (int definition = 3; definition <= ReadHistoryLogUtil.MAX_DEFINITION; definition++) {
			final HexString hexSlice = definitionToHexSlice.get(definition);

			if (hexSlice == null) {
				continue;
			}

			int valueInt;
			long tempInt;
			String valueString;

			switch (definition) {
				// The raw value sets the invalid flag, while the number itself is still scaled
				// from the RAM data.
				case 3:
					tempInt = hexSlice.getTypeA().intValue();
					final double valueDouble = tempInt;
					operationResultEntry.addValue(ValueToStringConverter.getEnergyAsNumber(ramDataReadonlyProxy, valueDouble), tempInt != INVALID_INT,
							ValueToStringConverter.getEnergyUnitAsUnit(ramDataReadonlyProxy),
							EnumDescription.ENERGY, STORAGE_CURRENT, 0, 0);
					mainEnergyFound = true;
					break;
				// Codes 4 to 7, 16 and 17 produce no value of their own; they only set the store
				// read by the matching later code.
				case 4:
					this.valueLocalStore1 = hexSlice.getTypeA().doubleValue();
					break;
				case 5:
					this.valueLocalStore2 = hexSlice.getTypeA().doubleValue();
					break;
				case 6:
					this.valueLocalStore3 = hexSlice.getTypeA().doubleValue();
					break;
				case 7:
					this.valueLocalStore4 = hexSlice.getTypeA().doubleValue();
					break;
				// Tariff values pair the stored value with the code's type C word, which also
				// picks unit and dimension; the numbers 1 to 4 passed for codes 8 to 11 keep the
				// four results apart.
				case 8:
					valueInt = hexSlice.getTypeC().intValue();
					operationResultEntry.addValue(ValueToStringConverter.getTariffAsNumber(ramDataReadonlyProxy, this.valueLocalStore1, valueInt),
							ValueToStringConverter.getTariffUnitAsUnit(ramDataReadonlyProxy, valueInt),
							SharkyValueConverter.getTariffDimension(valueInt), STORAGE_CURRENT, 1, 0);
					break;
				case 9:
					valueInt = hexSlice.getTypeC().intValue();
					operationResultEntry.addValue(ValueToStringConverter.getTariffAsNumber(ramDataReadonlyProxy, this.valueLocalStore2, valueInt),
							ValueToStringConverter.getTariffUnitAsUnit(ramDataReadonlyProxy, valueInt),
							SharkyValueConverter.getTariffDimension(valueInt), STORAGE_CURRENT, 2, 0);
					break;
				// Only the low four bits of the word are used for codes 10 and 11, e.g. 0x35 gives
				// 5.
				case 10:
					valueInt = hexSlice.getTypeC().intValue() & 0x0f;
					operationResultEntry.addValue(ValueToStringConverter.getTariffAsNumber(ramDataReadonlyProxy, this.valueLocalStore3, valueInt),
							ValueToStringConverter.getTariffUnitAsUnit(ramDataReadonlyProxy, valueInt),
							SharkyValueConverter.getTariffDimension(valueInt), STORAGE_CURRENT, 3, 0);
					break;
				case 11:
					valueInt = hexSlice.getTypeC().intValue() & 0x0f;
					operationResultEntry.addValue(ValueToStringConverter.getTariffAsNumber(ramDataReadonlyProxy, this.valueLocalStore4, valueInt),
							ValueToStringConverter.getTariffUnitAsUnit(ramDataReadonlyProxy, valueInt),
							SharkyValueConverter.getTariffDimension(valueInt), STORAGE_CURRENT, 4, 0);
					break;
				case 12:
					tempInt = hexSlice.getTypeA().intValue();
					operationResultEntry.addValue(ValueToStringConverter.getVolumeAsNumber(ramDataReadonlyProxy, tempInt), tempInt != INVALID_INT,
							ValueToStringConverter.getVolumeUnitAsUnit(ramDataReadonlyProxy),
							EnumDescription.VOLUME, STORAGE_CURRENT, 0, 0);
					break;
				// Info code bytes are widened one by one with their sign, so 0xFF becomes -1 in
				// the array.
				case 13:
					valueInt = hexSlice.getTypeC().intValue();

					final byte[] array = hexSlice.getByteArray();
					final int[] arrayInt = new int[array.length];
					for (int i = 0; i < array.length; i++) {
						arrayInt[i] = array[i];
					}

					operationResultEntry.addInfoCode(arrayInt, STORAGE_CURRENT);
					break;

				// Codes 14 and 15 both yield operating times, one in days and one in hours; the
				// hour value carries the error-code extension, which keeps the two apart.
				case 14:
					valueInt = hexSlice.getTypeA().intValue();
					operationResultEntry.addValue(valueInt, Units.DAY, EnumDescription.OPERATING_TIME, STORAGE_CURRENT, 0, 0);
					break;
				case 15:
					valueInt = hexSlice.getTypeA().intValue();
					operationResultEntry.addValue(valueInt, Units.HOUR, EnumDescription.OPERATING_TIME, STORAGE_CURRENT, 0, 0, EnumDescriptionExt.DATA_ERROR_CODE);
					break;
				case 16:
					this.valueLocalStore5 = hexSlice.getTypeA().doubleValue();
					break;
				case 17:
					this.valueLocalStore6 = hexSlice.getTypeA().doubleValue();
					break;
				case 18:
					valueInt = hexSlice.getTypeC().intValue();
					operationResultEntry.addValue(SharkyValueConverter.getPulsInAsNumber(this.valueLocalStore5, valueInt),
							SharkyValueConverter.getPulsInUnitAsUnit(valueInt),
							SharkyValueConverter.getUnitPulsInDimension(valueInt),
							STORAGE_CURRENT, 0, 1, EnumDescriptionExt.PER_PULSE_IN_0);
					break;
				case 19:
					valueInt = hexSlice.getTypeC().intValue();
					operationResultEntry.addValue(SharkyValueConverter.getPulsInAsNumber(this.valueLocalStore6, valueInt),
							SharkyValueConverter.getPulsInUnitAsUnit(valueInt),
							SharkyValueConverter.getUnitPulsInDimension(valueInt),
							STORAGE_CURRENT, 0, 2, EnumDescriptionExt.PER_PULSE_IN_1);
					break;
				// The invalid marker is compared as hex text before decoding, so such a slice
				// gives the value 0 marked invalid; other slices are decoded and checked against
				// INVALID_INT.
				case 20:
					valueString = hexSlice.toString();
					if (StringUtils.equals(valueString, INVALID_TEMPERATURE)) {
						operationResultEntry.addValue(0, false, ValueToStringConverter.getTemperatureUnitAsUnit(ramDataReadonlyProxy),
								EnumDescription.FLOW_TEMPERATURE, STORAGE_CURRENT, 0, 0);
					} else {
						tempInt = hexSlice.getTypeA().intValue();
						operationResultEntry.addValue(SharkyValueConverter.getTemperatureAsNumber(tempInt), tempInt != INVALID_INT,
								ValueToStringConverter.getTemperatureUnitAsUnit(ramDataReadonlyProxy),
								EnumDescription.FLOW_TEMPERATURE, STORAGE_CURRENT, 0, 0);
					}
					break;
				case 21:
					valueString = hexSlice.toString();
					if (StringUtils.equals(valueString, INVALID_TEMPERATURE)) {
						operationResultEntry.addValue(0, false, ValueToStringConverter.getTemperatureUnitAsUnit(ramDataReadonlyProxy),
								EnumDescription.RETURN_TEMPERATURE, STORAGE_CURRENT, 0, 0);
					} else {
						tempInt = hexSlice.getTypeA().intValue();
						operationResultEntry.addValue(SharkyValueConverter.getTemperatureAsNumber(tempInt), tempInt != INVALID_INT,
								ValueToStringConverter.getTemperatureUnitAsUnit(ramDataReadonlyProxy),
								EnumDescription.RETURN_TEMPERATURE, STORAGE_CURRENT, 0, 0);
					}
					break;
				case 22:
					valueString = hexSlice.toString();
					if (StringUtils.equals(valueString, INVALID_TEMPERATURE)) {
						operationResultEntry.addValue(0, false, ValueToStringConverter.getTemperatureUnitAsUnit(ramDataReadonlyProxy),
								EnumDescription.TEMPERATURE_DIFFERENCE, STORAGE_CURRENT, 0, 0);
					} else {
						tempInt = hexSlice.getTypeA().intValue();
						operationResultEntry.addValue(SharkyValueConverter.getTemperatureAsNumber(tempInt), tempInt != INVALID_INT,
								ValueToStringConverter.getTemperatureUnitAsUnit(ramDataReadonlyProxy),
								EnumDescription.TEMPERATURE_DIFFERENCE, STORAGE_CURRENT, 0, 0);
					}
					break;
				case 23:
					valueInt = hexSlice.getTypeC().intValue();
					operationResultEntry.addValue(valueInt, Units.MINUTE, EnumDescription.OPERATING_TIME, STORAGE_CURRENT, 0, 0, EnumDescriptionExt.PER_TEMPERATURE);
					break;
				case 24:
					valueInt = hexSlice.getTypeC().intValue();
					operationResultEntry.addValue(valueInt, Units.MINUTE, EnumDescription.OPERATING_TIME, STORAGE_CURRENT, 0, 0, EnumDescriptionExt.OVERFLOW_VALUES);
					break;
				// Mean temperatures are decoded as type B, unlike the type A of codes 20 to 22.
				case 25:
					tempInt = hexSlice.getTypeB().intValue();
					operationResultEntry.addValue(SharkyValueConverter.getTemperatureAsNumber(tempInt), tempInt != INVALID_INT,
							ValueToStringConverter.getTemperatureUnitAsUnit(ramDataReadonlyProxy),
							EnumDescription.FLOW_TEMPERATURE_MEAN, STORAGE_CURRENT, 0, 0);
					break;
				case 26:
					tempInt = hexSlice.getTypeB().intValue();
					operationResultEntry.addValue(SharkyValueConverter.getTemperatureAsNumber(tempInt), tempInt != INVALID_INT,
							ValueToStringConverter.getTemperatureUnitAsUnit(ramDataReadonlyProxy),
							EnumDescription.RETURN_TEMPERATURE_MEAN, STORAGE_CURRENT, 0, 0);
					break;
				case 27:
					tempInt = hexSlice.getTypeB().intValue();
					operationResultEntry.addValue(SharkyValueConverter.getTemperatureAsNumber(tempInt), tempInt != INVALID_INT,
							ValueToStringConverter.getTemperatureUnitAsUnit(ramDataReadonlyProxy),
							EnumDescription.TEMPERATURE_DIFFERENCE, STORAGE_CURRENT, 0, 0);
					break;
				// Each triple of value, time and date is handled once, when the first of its codes
				// is met; the other two codes then only hit the found flag.
				case 28:
				case 29:
				case 30:
					if (!found28) {
						found28 = true;

						final HexString hexValueVolumeFlow = definitionToHexSlice.get(28);
						final HexString hexTimeVolumeFlow = definitionToHexSlice.get(29);
						final HexString hexDateVolumeFlow = definitionToHexSlice.get(30);

						final Integer valueVolumeFlow = hexValueVolumeFlow == null ? null : hexValueVolumeFlow.getTypeA().intValue();
						final DmNumber valueVolumeFlowDm = valueVolumeFlow == null ? null
								: ValueToStringConverter.getFlowRateAsNumber(ramDataReadonlyProxy, valueVolumeFlow.intValue());

						final Unit<?> unitVolumeFlow = valueVolumeFlow == null ? null
								: ValueToStringConverter.getFlowRateUnitAsUnit(ramDataReadonlyProxy);

						// A missing value counts as valid here, but calculateMinMaxValues skips a
						// null value, so no entry results.
						final boolean validVolumeFlow = valueVolumeFlow == null || (valueVolumeFlow.intValue() != INVALID_INT);

						// The post-increment hands the current number to this group and moves on
						// for the next group.
						calculateMinMaxValues(valueVolumeFlowDm, hexDateVolumeFlow, hexTimeVolumeFlow, EnumDescription.VOLUME_FLOW,
								EnumFunctionField.MAX, unitVolumeFlow, operationResultEntry, storageId++,
								validVolumeFlow);
					}
					break;
				case 31:
				case 32:
				case 33:
					if (!found31) {
						found31 = true;

						final HexString hexValuePower = definitionToHexSlice.get(31);
						final HexString hexTimePower = definitionToHexSlice.get(32);
						final HexString hexDatePower = definitionToHexSlice.get(33);

						final Integer valuePower = hexValuePower == null ? null : hexValuePower.getTypeA().intValue();
						final DmNumber valuePowerDm = valuePower == null ? null
								: ValueToStringConverter.getPowerAsNumber(ramDataReadonlyProxy, valuePower.intValue());

						final Unit<?> unitPower = valuePower == null ? null
								: ValueToStringConverter.getPowerUnitAsUnit(ramDataReadonlyProxy);

						final boolean validPower = valuePower == null || (valuePower.intValue() != INVALID_INT);

						calculateMinMaxValues(valuePowerDm, hexDatePower, hexTimePower, EnumDescription.POWER, EnumFunctionField.MAX, unitPower,
								operationResultEntry, storageId++,
								validPower);
					}
					break;
				case 34:
				case 35:
				case 36:
					if (!found34) {
						found34 = true;

						final HexString hexValueFlowTmp = definitionToHexSlice.get(34);
						final HexString hexTimeFlowTmp = definitionToHexSlice.get(35);
						final HexString hexDateFlowTmp = definitionToHexSlice.get(36);

						final Integer valueFlowTmp = hexValueFlowTmp == null ? null : hexValueFlowTmp.getTypeB().intValue();
						final DmNumber valueFlowTmpDm = valueFlowTmp == null ? null
								: SharkyValueConverter.getTemperatureAsNumber(valueFlowTmp.intValue());

						final Unit<?> unitFlowTmp = valueFlowTmp == null ? null
								: ValueToStringConverter.getTemperatureUnitAsUnit(ramDataReadonlyProxy);

						final boolean validFlowTmp = valueFlowTmp == null || (valueFlowTmp.intValue() != INVALID_INT);

						calculateMinMaxValues(valueFlowTmpDm, hexDateFlowTmp, hexTimeFlowTmp, EnumDescription.FLOW_TEMPERATURE,
								EnumFunctionField.MAX, unitFlowTmp, operationResultEntry, storageId++,
								validFlowTmp);
					}
					break;
				case 37:
				case 38:
				case 39:
					if (!found37) {
						found37 = true;

						final HexString hexValueReturnTmp = definitionToHexSlice.get(37);
						final HexString hexTimeReturnTmp = definitionToHexSlice.get(38);
						final HexString hexDateReturnTmp = definitionToHexSlice.get(39);

						final Integer valueReturnTmp = hexValueReturnTmp == null ? null : hexValueReturnTmp.getTypeB().intValue();
						final DmNumber valueReturnTmpDm = valueReturnTmp == null ? null
								: SharkyValueConverter.getTemperatureAsNumber(valueReturnTmp.intValue());

						final Unit<?> unitReturnTmp = valueReturnTmp == null ? null
								: ValueToStringConverter.getTemperatureUnitAsUnit(ramDataReadonlyProxy);

						final boolean validReturnTmp = valueReturnTmp == null || (valueReturnTmp.intValue() != INVALID_INT);

						calculateMinMaxValues(valueReturnTmpDm, hexDateReturnTmp, hexTimeReturnTmp, EnumDescription.RETURN_TEMPERATURE,
								EnumFunctionField.MAX, unitReturnTmp, operationResultEntry, storageId++,
								validReturnTmp);
					}
					break;
				case 40:
				case 41:
				case 42:
					if (!found40) {
						found40 = true;

						final HexString hexValueDiffTmp = definitionToHexSlice.get(40);
						final HexString hexTimeDiffTmp = definitionToHexSlice.get(41);
						final HexString hexDateDiffTmp = definitionToHexSlice.get(42);

						final Integer valueDiffTmp = hexValueDiffTmp == null ? null : hexValueDiffTmp.getTypeB().intValue();
						final DmNumber valueDiffTmpDm = valueDiffTmp == null ? null
								: SharkyValueConverter.getTemperatureAsNumber(valueDiffTmp.doubleValue());

						final Unit<?> unitDiffTmp = valueDiffTmp == null ? null
								: ValueToStringConverter.getTemperatureUnitAsUnit(ramDataReadonlyProxy);

						final boolean validDiffTmp = valueDiffTmp == null || (valueDiffTmp.intValue() != INVALID_INT);

						calculateMinMaxValues(valueDiffTmpDm, hexDateDiffTmp, hexTimeDiffTmp, EnumDescription.TEMPERATURE_DIFFERENCE,
								EnumFunctionField.MAX, unitDiffTmp, operationResultEntry, storageId++,
								validDiffTmp);
					}
					break;
				default:
					LOG.error("Found non existing defintion with the value: {}", definition); //$NON-NLS-1$
					break;
			}
		}
		return mainEnergyFound;
	}

	/**
	 * Adds one maximum value under storageId, with a time stamp built from whichever of date and
	 * time are present.
	 */
	private void calculateMinMaxValues(final DmNumber value, final HexString dateHex, final HexString timeHex,
			final EnumDescription description,
			final EnumFunctionField functionField, final Unit<?> unit, final MeasurementEntryRaw operationResultEntry,
			final int storageId, final boolean valid) throws DeviceException {

		// A group without its value slice adds nothing, even if its date or time slices exist.
		if (value == null) {
			/* skip storage */
			return;
		}

		// With neither date nor time, the value is stored without a time stamp.
		if ((dateHex == null) && (timeHex == null)) {
			operationResultEntry.addValue(value, valid, unit, description, storageId, 0, 0, functionField);
		} else {
			TimePoint storageTimePoint = TimePoint.createInvalid();
			DatePoint storageDatePoint = DatePoint.createInvalid();

			if (dateHex != null) {
				storageDatePoint = dateHex.getTypeG();
			}

			// The time slice is decoded as part of a type F field. With a valid date, the date
			// bytes complete it; without a date, two zero bytes are appended to give the decode
			// its date part; with an invalid date, the time stays invalid.
			if (timeHex != null) {
				final HexString dateTimeHex = new HexString(timeHex);
				if ((dateHex != null) && !storageDatePoint.isInvalid()) {
					dateTimeHex.append(dateHex);
					storageTimePoint = dateTimeHex.getTypeF().getTime();
				} else if (dateHex == null) {
					dateTimeHex.append(new HexString(new int[] { 0x00, 0x00 }));
					storageTimePoint = dateTimeHex.getTypeF().getTime();
				} else {
					// intentionally left empty
				}
			}

			final DateTimePoint storageDateTimePoint = new DateTimePoint(storageDatePoint, storageTimePoint);
			// Years are corrected before the time stamp is stored.
			checkDate(storageDateTimePoint);
			operationResultEntry.addValue(value, valid, unit, description, storageId, 0, 0, storageDateTimePoint, functionField);
		}

	}

	/**
	 * Years below 2000 gain a century, e.g. a decoded 1998 becomes 2098 and 1905 becomes 2005; a
	 * null date is ignored.
	 */
	private static void checkDate(final DatePoint date) {
		if ((date != null) && (date.getYear() < 2000)) {
			date.setYear(date.getYear() + 100);
		}
	}

	/**
	 * Applies the same century rule to the date part of a date-time, changing it in place.
	 */
	private static void checkDate(final DateTimePoint date) {
		if ((date != null) && (date.getDate().getYear() < 2000)) {
			date.getDate().setYear(date.getDate().getYear() + 100);
		}
	}

	/**
	 * Adds the byte sizes of up to 25 content codes and stops at the first code whose size is zero
	 * or less; e.g. sizes 2, 2 and 4 followed by such a code give 8. The array must hold 25 codes
	 * or reach such a code earlier.
	 */
	private static int init(final ISharkyVariant sharkyVariant, final byte... definition) {
		int sizeOfRawEntry = 0;

		for (int i = 0; i < 25; i++) {

			if (HistoryLogContentsEnumeration.getSizeFromValue(sharkyVariant, definition[i]) <= 0) {
				break;
			}

			sizeOfRawEntry += HistoryLogContentsEnumeration.getSizeFromValue(sharkyVariant, definition[i]);
		}
		return sizeOfRawEntry;
	}

	/**
	 * Cuts returnData into per-entry maps, turns each map into a dated log entry, and returns the
	 * energy flag of the last entry whose values were added without error.
	 */
	private boolean interpretData(final byte[] definition, final int sizeOfEntryReal,
			final HexString returnData, final IReadonlyRamData<EnumRamVariables> ramDataReadonlyProxy,
			final OperationResultMBusTelegram operationResultTelegram,
			final ISharkyVariant sharkyVariant,
			final int eepAdrAkt, final int eepAdrStart, final int eepAdrEnd, final boolean logFull) throws DeviceException {

		// Holds one map per entry, in the order the entries are cut.
		final List<Map<Integer, HexString>> storageIdToDefHexSlice = new ArrayList<Map<Integer, HexString>>(200);

		final int readLimLo = eepAdrAkt;
		int wrapStart = -1;
		int wrapEnd = -1;

		// When the log is full and the current pointer is not at the end, the slots from eepAdrAkt
		// up to the last slot come first; here eepAdrAkt is used as a slot index.
		if(logFull && (eepAdrAkt != eepAdrEnd)){
			wrapStart = eepAdrAkt;
			wrapEnd = (eepAdrEnd-eepAdrStart)/sizeOfEntryReal;
		}
		// a full log has wrapped: the entries behind the current pointer come first
		if(logFull){
			// If the pointer equals eepAdrEnd, both bounds stay -1 and no slot is cut here.
			// Example: 30 slots with eepAdrAkt 10 give slots 10 to 29 here, then the loop below
			// adds 0 to 9.
			for (int i = wrapStart; i < wrapEnd; i++) {
				cutBlock(storageIdToDefHexSlice, i, definition, sizeOfEntryReal, sharkyVariant, returnData);
			}
		}
		
		// Slots 0 to eepAdrAkt - 1 are cut for full and non-full logs alike.
		for (int i = 0; i < readLimLo; i++) {
			cutBlock(storageIdToDefHexSlice, i, definition, sizeOfEntryReal, sharkyVariant, returnData);
		}

		boolean mainEnergyFound = false;

		// Codes 1 and 2 carry the entry's time and date.
		for (final Map<Integer, HexString> nextMap : storageIdToDefHexSlice) {

			final HexString hexStringTime = nextMap.get(1);
			final HexString hexStringDate = nextMap.get(2);
			DatePoint datePoint = null;
			DateTimePoint dateTimePoint = null;

			// A date without a time gives a date-only entry, and both together decode as one type
			// F field. A time without a date, or neither, gives an invalid time stamp, so a time
			// alone is not kept.
			if ((hexStringDate == null) && (hexStringTime == null)) {
				dateTimePoint = DateTimePoint.createInvalid();
			} else if (hexStringDate == null) {
				dateTimePoint = DateTimePoint.createInvalid();
			} else if (hexStringTime == null) {
				datePoint = hexStringDate.getTypeG();
			} else {
				dateTimePoint = HexString.concatenate(hexStringTime, hexStringDate).getTypeF();
			}

			final MeasurementEntryRaw operationResultEntry;
			if (datePoint == null) {
				checkDate(dateTimePoint);
				operationResultEntry = operationResultTelegram.addLogEntry(dateTimePoint, STORAGE_CURRENT);
			} else {
				checkDate(datePoint);
				operationResultEntry = operationResultTelegram.addLogEntry(datePoint, STORAGE_CURRENT);
			}
			try {
				final IReadonlyRamData<EnumRamVariables> readonlyProxy = ramDataReadonlyProxy;
				// The map is passed read-only, so addEntry cannot change the slices.
				mainEnergyFound = this.addEntry(operationResultEntry, Collections.unmodifiableMap(nextMap), readonlyProxy);
			} catch (HexStringException | NullPointerException hse) {
				// A slice that fails to decode, or a null met during conversion, drops only this
				// entry; the loop continues with the next one.
				operationResultTelegram.removeLastEntry();
				LOG.error("Found invalid entry in log memory", hse); //$NON-NLS-1$
			}
		}

		return mainEnergyFound;

	}

	/**
	 * Cuts slot i of returnData into one slice per content code, in definition order, and adds the
	 * resulting map to the list.
	 */
	private static void cutBlock(final List<Map<Integer, HexString>> storageIdToDefHexSlice, final int i,
			final byte[] definition, final int sizeOfEntryReal, final ISharkyVariant sharkyVariant,
			final HexString returnData) {
		int progressCounter = 0;
		final Map<Integer, HexString> definitionToHexSlice = new LinkedHashMap<Integer, HexString>(200);
		// The map is added before it is filled, so a slot with no usable codes still yields an
		// empty map and thus an entry with an invalid time stamp.
		storageIdToDefHexSlice.add(definitionToHexSlice);
		for (int l = 0; l < 25; l++) {
			final int temp = definition[l];

			// Bytes are signed, so -1 is the 0xFF end marker; codes above MAX_DEFINITION also end
			// the list.
			if ((temp == -1) || (temp > MAX_DEFINITION)) {
				break;
			}

			// Example: with a real size of 16 and codes of sizes 2, 2 and 4, slot 2 gives slices
			// 32 to 34, 34 to 36 and 36 to 40, with the end exclusive.
			final int start = (i * sizeOfEntryReal) + progressCounter;
			final int end = (i * sizeOfEntryReal) + progressCounter
					+ HistoryLogContentsEnumeration.getSizeFromValue(sharkyVariant, temp);
			final HexString hexSlice = returnData.getSlice(start, end);

			// A code listed twice keeps only its later slice, though the offset still advances
			// past both.
			definitionToHexSlice.put(temp, hexSlice);

			progressCounter += HistoryLogContentsEnumeration.getSizeFromValue(sharkyVariant, temp);
		}
	}
}
