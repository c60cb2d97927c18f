/*
 * Reads the device's log 1 memory area over the current application layer and turns it into dated
 * measurement entries. execute first gets RAM state, either from the last readout or from a fresh
 * one. readoutData then fetches the raw bytes block by block, and interpretData splits them into
 * 64-byte records, using that RAM state to scale volume and flow. Finally the shared result is
 * sorted and given consumption values. The result is filled in place, so an interruption between
 * steps leaves it partly filled.
 */
package com.evnevan.device.module.hydrus.r4.action;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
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
import com.evnevan.device.module.hydrus.r4.util.ValueToStringConverter;
import com.evnevan.device.module.util.internal.CommonParameterUtil;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

import javax.measure.Unit;
import javax.measure.quantity.Temperature;

import tec.uom.se.unit.Units;

/**
 * Operation to read out the log 1
 */
public final class ReadLog1Operation implements
		IDeviceOperationWithResult<OperationResultMBusTelegram> {

	/**
	 * Not assigned in this class; this field and the two below rely on the DeviceInject annotation
	 * being processed before execute runs.
	 */
	@Annotations.DeviceInject
	private IDeviceModel		deviceModel;

	@Annotations.DeviceInject
	private CommonParameterUtil	parameterUtil;

	/**
	 * Decides whether interpretData reports temperatures in Fahrenheit or Celsius.
	 */
	@Annotations.DeviceInject
	private IHydrusVariant		variant;

	/** Result */
	private final OperationResultMBusTelegram	result	= new OperationResultMBusTelegram();

	/**
	 * The RAM sub-task takes the first 0.1 of progress, which is why readoutData starts its own
	 * progress at 0.1. Each interruption check returns early without sorting. The finally block
	 * still marks the monitor done, and IOExceptions from the layer are wrapped as
	 * DeviceException.
	 */
	@Override
	public void execute(final ITaskController mon) throws DeviceException {
		try {
			mon.setCancelable(true);
			mon.setStatus(I18nManager.INSTANCE.getMessage(EnumMessageProgress.READ_LOG_X, "1"));

			// get data
			final IReadonlyRamData<EnumRamVariables> ramData = DeviceServiceUtilImpl.INSTANCE
			        .getLastReadRamStateOrReadout(deviceModel, mon.createSubTask(0.1D));
			if (mon.isInterrupted()) {
				return;
			}

			// read out
			final HexString returnData = this.readoutData(mon);
			if (mon.isInterrupted()) {
				return;
			}

			// interpret
			this.interpretData(returnData, ramData);
			if (mon.isInterrupted()) {
				return;
			}

			// at least sort data and set consumption
			this.result.sortByDateNewToOld();
			// Consumption is added only after all entries are parsed and sorted newest first.
			this.result.addConsumption(EnumDescription.VOLUME);
		} catch (final IOException e) {
			throw new DeviceException(e);
		} finally {
			mon.setDone();
		}
	}

	private HexString readoutData(final ITaskController mon) throws DeviceException, IOException {
		final IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData()
		        .getApplicationLayer();
		// Decides whether the reply must be reshaped below before it is parsed as an IrDA
		// telegram.
		final boolean isMBus = applicationlayer instanceof IApplicationLayerMBus;

		// log area 0x1A00 to 0x2400 is read in equally sized blocks of readLen bytes
		final int readLen = (int) Math.ceil(2561.0D / Math.ceil(12.195238095238095D));

		int nextReadAdress = 0x1A00;
		// Starts empty; each verified block's payload is appended in address order, so the result
		// is contiguous log memory beginning at 0x1A00.
		final HexString returnData = new HexString(new byte[0]);

		// readLen evaluates to ceil(2561 / 13) = 197, so the area from 0x1A00 (6656) to 0x2400
		// (9216) takes 13 requests, the last starting at 9020. Each request advances progress
		// twice, by 0.95 / (2560 / 197) / 2, about 0.0366 each time.
		final double progressIncrement = 0.95D / (2560.0D / readLen) / 2.0D;
		double progress = 0.1D;

		do {
			// The address is sent low byte first: 0x1A00 gives readPtr1 0x00 and readPtr2 0x1A.
			final byte readPtr1 = (byte) (nextReadAdress % 256);
			final byte readPtr2 = (byte) (nextReadAdress / 256);

			final HexString sendTelegram = new HexString(new byte[] {
			        0x2F, 0x0F
			});
			// (byte) readLen narrows 197 to the single byte 0xC5, so readLen must stay below 256
			// to fit this field.
			sendTelegram.append(new HexString(new byte[] {
			        (byte) 0xB0, (byte) readLen, readPtr1, readPtr2
			}));
			sendTelegram.append(new HexString(new byte[] {
			        (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF
			}));

			// send and receive telegram
			byte[] telegramBytes = sendTelegram.getByteArray();
			applicationlayer.write(telegramBytes);
			progress += progressIncrement;
			mon.setProgress(progress);
			// The reply passes through TelegramChecker before any field is inspected, and only its
			// data part is kept.
			telegramBytes = TelegramChecker.checkTelegram(applicationlayer.read()).getData();

			// For M-Bus the first five and last two bytes are dropped and a 2 is put in front, so
			// the reshaped bytes can be parsed by the same IrDA telegram class and pass the
			// C-field check below.
			if (isMBus) {
				telegramBytes = HexString.concatenate(new HexString(new byte[] {
				        2
				}), new HexString(telegramBytes).getSlice(5, telegramBytes.length - 2))
				        .getByteArray();
			}
			// Telegramm analysieren
			final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(telegramBytes);
			// A mismatch in the C field or in the fixed data bytes at offsets 1, 14 and 15 aborts
			// the whole readout with a communication error, and no partial data is returned.
			if (telegram.getCField() != 2) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}

			final HexString dataHex = new HexString(telegram.getData());
			if (dataHex.getByteArray()[1] != 0x72) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}

			if (dataHex.getByteArray()[14] != 0x0F) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}
			if (dataHex.getByteArray()[15] != 0x04) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}

			// Get returnadress
			final int returnAdress = dataHex.getSlice(17, 19).getTypeC().intValue();

			// The echoed address in data bytes 17-18 must equal the requested one. Only then are
			// the bytes from offset 19 on appended, which keeps blocks from being stored out of
			// order or twice.
			if (returnAdress == nextReadAdress) {
				returnData.append(dataHex.getSlice(19));
				progress += progressIncrement;
				mon.setProgress(progress);
			} else {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}

			// The loop also stops on interruption; the partial data is then returned, and execute
			// returns before interpreting it.
			nextReadAdress += readLen;

		} while (!mon.isInterrupted() && (nextReadAdress < 0x2400));
		return returnData;
	}

	/**
	 * Parses 40 records of 64 bytes (40 * 64 = 2560 bytes), reading only the first 41 bytes of
	 * each. Record i starts at i * 64; for example, record 2 covers bytes 128 to 191.
	 */
	private void interpretData(final HexString returnData, final IReadonlyRamData<EnumRamVariables> ramData)
	        throws DeviceException {

		Unit<Temperature> tempUnit = null;
		// The unit is chosen once, and both temperature fields below are converted from Celsius in
		// the same case so that value and unit agree.
		if (this.variant.isUsaVariant()) {
			tempUnit = AdvUnits.FAHRENHEIT;
		} else {
			tempUnit = Units.CELSIUS;
		}

		// A record whose first byte is FF is treated as empty and skipped; any other record is
		// parsed field by field at fixed offsets.
		for (int i = 0; i < 40; i++) {
			try {
				// check if log entry exits
				if (!returnData.getSlice(0 + i * 64, 1 + i * 64).getString()
				        .equals("FF")) {

					// Parse date
					final HexString hexDateTime = returnData.getSlice(1 + i * 64, 5 + i * 64);
					final DateTimePoint dateTime = hexDateTime.getTypeF();

					// Change Date
					while (dateTime.getDate().getYear() < 2000) {
						// Years below 2000 are moved forward by 100 until they reach at least
						// 2000, so 1998 becomes 2098. The corrected value is also written back
						// into hexDateTime.
						dateTime.getDate().setYear(dateTime.getDate().getYear() + 100);
						hexDateTime.setTypeF(dateTime);
					}

					// Add Entry
					final MeasurementEntryRaw entry = this.result.addLogEntry(dateTime, 0);

					// fill entry
					double valueDouble = returnData.getSlice(5 + i * 64, 9 + i * 64).getTypeA().doubleValue();
					// Bytes 5-8 hold the volume, which ValueToStringConverter scales and gives a
					// unit based on the RAM data.
					entry.addValue(ValueToStringConverter.getVolumeAsNumber(ramData, valueDouble),
					        ValueToStringConverter.getVolumeUnitAsUnit(ramData),
					        EnumDescription.VOLUME, 0, 0, 0);

					valueDouble = returnData.getSlice(9 + i * 64, 13 + i * 64)
					        .getTypeA().doubleValue();
					// The sign of the RAM variable BCRITLIM decides what bytes 9-12 mean. When it
					// is negative they are a negative accumulated volume; otherwise they are an
					// energy value in kWh.
					if (ramData.getRamVariableValue(EnumRamVariables.BCRITLIM).getTypeB(false).intValue() < 0) {
						entry.addValue(
						        ValueToStringConverter.getVolumeAsNumber(
						                ramData, valueDouble),
						        ValueToStringConverter.getVolumeUnitAsUnit(ramData),
						        EnumDescription.VOLUME, 0, 0, 0,
						        EnumDescriptionExt.ACCUMULATION_NEGATIV);
					} else {
						entry.addValue(
						        ValueToStringConverter
						                .getBacterialRiscCountAsNumber(ramData,
						                        valueDouble),
						        Units.WATT.multiply(1000.0D).multiply(Units.HOUR),
						        EnumDescription.ENERGY, 0, 1, 0);
					}

					// Flow Rate Value
					final String valueString = returnData.getSlice(13 + i * 64, 16 + i * 64).toString();
					// When bytes 13-15 equal DDBDEB, the flow is stored as 0 litres per hour
					// instead of being decoded as type A.
					if (valueString.equals("DDBDEB")) {
						entry.addValue(Integer.valueOf(0), false, Units.LITRE.divide(Units.HOUR),
						        EnumDescription.VOLUME_FLOW, 0, 0, 0);
					} else {
						final Long valueLong = returnData.getSlice(13 + i * 64, 16 + i * 64).getTypeA();
						entry.addValue(ValueToStringConverter.getFlowRateAsNumber(ramData, valueLong),
						        ValueToStringConverter.getFlowRateUnitAsUnit(ramData),
						        EnumDescription.VOLUME_FLOW, 0, 0, 0);
					}

					Long valueLong = returnData.getSlice(16 + i * 64, 19 + i * 64).getTypeA();
					// Bytes 16-18 are an on-time in hours, stored without scaling.
					entry.addValue(valueLong, Units.HOUR, EnumDescription.ON_TIME, 0, 0, 0);

					valueDouble = returnData.getSlice(19 + i * 64, 21 + i * 64)
					        .getTypeB().doubleValue();
					if (this.variant.isUsaVariant()) {
						valueDouble = this.parameterUtil.convertCelsiusToFahrenheit(valueDouble);
					}
					entry.addValue(ValueToStringConverter.getTemperatureAsNumber(valueDouble), tempUnit,
					        EnumDescription.FLOW_TEMPERATURE, 0, 0, 0);

					final byte[] infoBytes = returnData.getSlice(21 + i * 64, 23 + i * 64).getByteArray();
					// Bytes 21-22 become a two-element info code. The 0xFF mask maps signed bytes
					// to 0-255, so (byte) 0x80 gives 128 rather than -128.
					entry.addInfoCode(new int[] {
							0xFF & infoBytes[0], 0xFF & infoBytes[1]
					}, 0);

					valueLong = returnData.getSlice(23 + i * 64, 26 + i * 64).getTypeA();
					// Bytes 23-25 and 26-28 are the minimum and maximum flow, scaled the same way
					// as the current flow.
					entry.addValue(ValueToStringConverter.getFlowRateAsNumber(ramData, valueLong),
					        ValueToStringConverter.getFlowRateUnitAsUnit(ramData),
					        EnumDescription.VOLUME_FLOW, 0, 0, 0, EnumFunctionField.MIN);

					valueLong = returnData.getSlice(26 + i * 64, 29 + i * 64).getTypeA();
					entry.addValue(ValueToStringConverter.getFlowRateAsNumber(ramData, valueLong),
					        ValueToStringConverter.getFlowRateUnitAsUnit(ramData),
					        EnumDescription.VOLUME_FLOW, 0, 0, 0, EnumFunctionField.MAX);

					valueLong = returnData.getSlice(29 + i * 64, 31 + i * 64).getTypeA();
					// Bytes 29-30 are hours tagged with DATA_ERROR_CODE.
					entry.addValue(valueLong, Units.HOUR, EnumDescription.OPERATING_TIME, 0, 0, 0,
					        EnumDescriptionExt.DATA_ERROR_CODE);

					valueDouble = returnData.getSlice(31 + i * 64, 35 + i * 64).getTypeA().doubleValue();
					// Bytes 31-34 are the positive accumulated volume.
					entry.addValue(ValueToStringConverter.getVolumeAsNumber(ramData, valueDouble),
					        ValueToStringConverter.getVolumeUnitAsUnit(ramData),
					        EnumDescription.VOLUME, 0, 0, 0, EnumDescriptionExt.ACCUMULATION_POSITIV);

					valueDouble = returnData.getSlice(35 + i * 64, 37 + i * 64)
					        .getTypeB().doubleValue();
					if (this.variant.isUsaVariant()) {
						valueDouble = this.parameterUtil.convertCelsiusToFahrenheit(valueDouble);
					}
					// Bytes 35-36 are the external temperature, converted the same way as the flow
					// temperature.
					entry.addValue(ValueToStringConverter.getTemperatureAsNumber(valueDouble), tempUnit,
					        EnumDescription.EXTERNAL_TEMPERATURE, 0, 0, 0);

					valueLong = returnData.getSlice(37 + i * 64, 41 + i * 64).getTypeC().longValue();
					// Bytes 37-40 are read as type C, unlike the type A fields above, and stored
					// as seconds tagged with OVERFLOW_VALUES.
					entry.addValue(valueLong, Units.SECOND, EnumDescription.OPERATING_TIME, 0, 0, 0,
					        EnumDescriptionExt.OVERFLOW_VALUES);
				}
			} catch (final HexStringException e) {
				// A decoding failure in any record aborts parsing, but entries already added to
				// result stay there.
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, e);
			}
		}
	}

	/**
	 * Returns the same instance that execute fills, so a call before execute finishes sees a
	 * partial or empty result.
	 */
	@Override
	public OperationResultMBusTelegram getResult() {
		return this.result;
	}
}
