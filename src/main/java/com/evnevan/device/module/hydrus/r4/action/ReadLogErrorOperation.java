/*
 * Reads the meter's log-and-error memory over the device's application layer and turns each 4-byte
 * record into a dated log entry with info-code bits, a mask and two custom flags. execute first
 * gets the RAM variables, either the cached state or a fresh readout. It then picks one of two
 * readout/interpret pairs using the variant's firmware test. Both readouts fetch 0x1800 up to
 * 0x1A00 in 171-byte requests and append the payloads into one buffer. Both interpreters take the
 * flow-mode flags and record count from the RAM variables, add entries to the shared
 * operationResult and sort them newest first. Interruption is checked between steps, and the
 * monitor is marked done on every exit.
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
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumMeterParams;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.MeasurementEntry;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusDataRecords;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.message.EnumMessageProgress;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumRamVariables;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/**
 * This class represented action 'Read log and error data' for Hydrus.
 *
 */
public final class ReadLogErrorOperation implements IDeviceOperationWithResult<OperationResultMBusDataRecords> {

	/**
	 * The {@link IDeviceModel}.
	 */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	/**
	 * The {@link IDeviceServiceUtil}.
	 */
	@Annotations.DeviceInject
	private IDeviceServiceUtil deviceServiceUtil;

	/**
	 * The {@link IHydrusVariant}.
	 */
	@Annotations.DeviceInject
	private IHydrusVariant variant;

	/**
	 * The operation result.
	 */
	private final OperationResultMBusDataRecords operationResult = new OperationResultMBusDataRecords();

	/**
	 * Returns the same instance that execute fills; nothing here clears it, so a second execute on
	 * this object adds to the first run's entries.
	 */
	@Override
	public OperationResultMBusDataRecords getResult() {
		return operationResult;
	}

	@Override
	public void execute(final ITaskController monitor) throws DeviceException {
		try {
			monitor.setCancelable(true);
			monitor.setStatus(I18nManager.INSTANCE.getMessage(EnumMessageProgress.READ_ERROR_LOG));
			if (monitor.isInterrupted()) {
				return;
			}

			// RAM variables are fetched before any log traffic because both interpreters need the
			// flow-mode flags and record count from them; this sub-task takes 0.1 of the progress,
			// which is why both readout loops start their progress at 0.1.
			IReadonlyRamData<EnumRamVariables> ramData =
					DeviceServiceUtilImpl.INSTANCE.getLastReadRamStateOrReadout(this.deviceModel,
							monitor.createSubTask(0.1d));

			if (monitor.isInterrupted()) {
				return;
			}

			HexString returnData = null;
			// Readout and interpretation are chosen by the same variant test, so the Fw13 readout
			// is paired with its own interpreter.
			if (this.variant.isHydrus1Fw13()) {
				returnData = readoutDataFw13(monitor);
			} else {
				returnData = readoutData(monitor);
			}

			// An interruption during readout ends the loop with partial data; returning here keeps
			// that partial buffer from being interpreted, so no entries are added.
			if (monitor.isInterrupted()) {
				return;
			}
			if (this.variant.isHydrus1Fw13()) {
				interpretDataFw13(returnData, ramData);
			} else {
				interpretData(returnData, ramData);
			}
		} catch (IOException e) {
			// Only IOException is wrapped; a DeviceException from the helpers passes through
			// unchanged.
			throw new DeviceException(e);
		} finally {
			// Runs on every exit, including the early returns and thrown exceptions.
			monitor.setDone();
		}

	}

	/**
	 * This method reads out the raw data.
	 * 
	 * @param monitor
	 *            The {@link ITaskController}.
	 * @return Raw data.
	 * @throws IOException
	 *             If an IO-Problem occurs.
	 * @throws DeviceException
	 */
	private HexString readoutData(final ITaskController monitor) throws IOException, DeviceException {
		// exchange data
		IApplicationLayer applicationlayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();

		// Checked once per readout; an M-Bus reply is reshaped below before it is parsed.
		boolean isMBus = applicationlayer instanceof IApplicationLayerMBus;

		// Splits the 513-byte window into equal requests of at most 210 bytes: 513/210.0 = 2.44
		// rounds up to 3 requests, 513/3 = 171, so readLen is 171 and fits the single length byte
		// of the request.
		int readLen = (int) Math.ceil(513 / Math.ceil(513 / 210.0));

		// The loop visits 0x1800 (6144), 6315 and 6486; the next step, 6657, is past 0x1A00
		// (6656), so three requests run unless the monitor is interrupted.
		int nextReadAdress = 0x1800;
		ReceiveData reply;
		HexString returnData = new HexString(new byte[0]);
		// Progress moves twice per request: 0.85 shared over 512/171 ≈ 2.99 requests, halved,
		// gives ≈ 0.142 per step, so three requests take progress from 0.1 to about 0.95.
		double timerStep = (0.85d / (512.0 / readLen)) / 2;
		double timerStatus = 0.1;

		do {
			// The address goes out low byte first: 0x1800 gives 0x00 then 0x18.
			byte readPtr1 = (byte) (nextReadAdress % 256);
			byte readPtr2 = (byte) (nextReadAdress / 256);

			// The request is eleven bytes: 0x2F 0x0F, then 0xB0, the length, the two address
			// bytes, and five 0xFF bytes.
			HexString sendTelegram = new HexString(new byte[] { (byte) 0x2F, (byte) 0x0F });
			sendTelegram.append(new HexString(new byte[] { (byte) 0xB0, (byte) readLen, readPtr1, readPtr2 }));
			sendTelegram.append(new HexString(new byte[] { (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,
					(byte) 0xff }));

			byte[] sendBytes = sendTelegram.getByteArray();
			applicationlayer.write(sendBytes);
			timerStatus = timerStatus + timerStep;
			monitor.setProgressTimer(timerStatus, 1);
			// wait for reply
			reply = TelegramChecker.checkTelegram(applicationlayer.read());

			byte[] replyBytes = reply.getData();

			// For M-Bus the first five bytes and the last two are dropped and 0x02 is put in
			// front, so the same HyGroupIrdaTelegram parsing and the 0x02 C-field test below serve
			// both layers.
			if (isMBus) {
				replyBytes = HexString.concatenate(new HexString(new byte[] { 0x02 }),
						new HexString(replyBytes).getSlice(5, replyBytes.length - 2)).getByteArray();
			}

			HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(replyBytes);
			// Any C field other than 0x02 is rejected as a communication data error.
			if (telegram.getCField() != 0x02) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}

			HexString vendorData = new HexString(telegram.getData());

			// Same payload as vendorData; the raw array is used for the direct index checks below.
			byte[] vendorBytes = telegram.getData();

			// Check: Empfangenes Telegramm wurde nicht geändert und gehört zu diesem Gerät?

			TelegramChecker.assertByte(0x72, vendorBytes[1], "Wrong byte"); // 2 Bytes Nummer
			TelegramChecker.assertByte(0x0F, vendorBytes[14], "Manufacturer specific data"); // Signatur
			TelegramChecker.assertByte(0x04, vendorBytes[15], "Manufacturer specific data"); // Signatur
			// Bytes 17 and 18 echo the requested address; a mismatch means the reply does not
			// answer this request, so it is rejected rather than appended at the wrong offset.
			int returnAdress = vendorData.getSlice(17, 19).getTypeC().intValue();
			if (returnAdress != nextReadAdress) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}

			// The first block's payload starts at index 23 and later blocks at 19, so the first
			// block contributes four fewer bytes; the interpreters read record i at offset 4*i of
			// this combined buffer.
			if (returnAdress == 0x1800) {
				returnData.append(vendorData.getSlice(23));
			} else {
				returnData.append(vendorData.getSlice(19));
			}
			timerStatus = timerStatus + timerStep;
			monitor.setProgressTimer(timerStatus, 1);
			nextReadAdress += readLen;
		} while (!monitor.isInterrupted() && nextReadAdress < 0x1A00);

		return returnData;
	}

	/**
	 * This method converts the raw data into OperationResult instances.
	 * 
	 * @param returnData
	 *            The raw data.
	 * @param ramData
	 *            IReadonlyRamData<EnumRamVariables>
	 * @throws DeviceException
	 *             If an convert-Error occurs.
	 */
	private void interpretData(HexString returnData, IReadonlyRamData<EnumRamVariables> ramData) throws DeviceException {
		// These flags decide where errorbyte2 bit 5 lands. ERROVFLEVTLOG = 1 selects overflow
		// whether or not ALFRFEVTLOG is also 1. ALFRFEVTLOG = 1 alone selects inverted. Neither
		// set aborts before any entry is added.
		boolean isOverflowFlow = false;
		boolean isInvertedFlow = false;
		// Error recognition
		if (ramData.getRamVariableValue(EnumRamVariables.ERROVFLEVTLOG).getTypeC(false).intValue() == 1
				&& ramData.getRamVariableValue(EnumRamVariables.ALFRFEVTLOG).getTypeC(false).intValue() == 1) {
			isOverflowFlow = true;
		} else if (ramData.getRamVariableValue(EnumRamVariables.ERROVFLEVTLOG).getTypeC(false).intValue() == 1) {
			isOverflowFlow = true;
		} else if (ramData.getRamVariableValue(EnumRamVariables.ALFRFEVTLOG).getTypeC(false).intValue() == 1) {
			isInvertedFlow = true;
		} else {
			throw new ParameterUnknownValueException(ramData.getRamVariableValue(EnumRamVariables.ERROVFLEVTLOG),
					ramData.getRamVariableValue(EnumRamVariables.ALFRFEVTLOG));
		}

		// FLELOG gives how many 4-byte records to decode; zero adds no entries.
		int numLogs = ramData.getRamVariableValue(EnumRamVariables.FLELOG).getTypeC(false).intValue();

		// Interpret Byte-Block
		for (int i = 0; i < numLogs; i++) {
			// Record i spans bytes 4i to 4i+3: byte 4i is errorbyte1, byte 4i+1 is errorbyte2, and
			// bytes 4i+2 and 4i+3 hold a type G date; for i = 2 that is bytes 8, 9 and 10 to 11.
			int rightindex = (i * 4) + 2;
			int leftindex = (i * 4) + 4;

			try {
				DatePoint datePoint = returnData.getSlice(rightindex, leftindex).getTypeG();
				int errorbyte1 = returnData.getSlice((i * 4) + 0, (i * 4) + 1).getTypeC().intValue();
				int errorbyte2 = returnData.getSlice((i * 4) + 1, (i * 4) + 2).getTypeC().intValue();

				getEntryForBytes(errorbyte1, errorbyte2, datePoint, i, isInvertedFlow, isOverflowFlow);
			} catch (HexStringException e) {
				// The HexStringException is rewrapped with its own error code; the Fw13
				// interpreter maps the same failure to COMMUNICATION_DATA_ERROR instead.
				throw new DeviceException(e.getErrorCode(), e);
			}
		}
		// Entries are added in buffer order and reordered only here, once all exist.
		this.operationResult.sortByDateNewToOld();
	}

	/**
	 * This method converts bytes into Int-info-Code Data.
	 * 
	 * @param errorbyte1
	 *            Interpretion code
	 * @param errorbyte2
	 *            Error code
	 * @param datePoint
	 *            Current date
	 * @param logindex
	 *            Current Index
	 * @param isInvertedFlow
	 *            Inverted flow
	 * @param isOverflowFlow
	 *            Overflow flow
	 */
	protected void getEntryForBytes(int errorbyte1, int errorbyte2, DatePoint datePoint, int logindex,
			boolean isInvertedFlow, boolean isOverflowFlow) {
		// The low five bits of errorbyte1 give the hour (0 to 31), with minute 0; for example,
		// errorbyte1 0xC5 gives hour 5, bit 7 set, protection level 1 and SFCNT 0.
		int hour = (errorbyte1 & 0x1F);
		TimePoint timePoint = new TimePoint(hour, 0);
		DateTimePoint saveDateTime = new DateTimePoint(datePoint, timePoint);
		// The entry is added to the shared result before its bits are worked out, so each call
		// adds exactly one entry.
		MeasurementEntry newEntry = this.operationResult.addLogEntry(saveDateTime);
		// 0x5A covers byte 0 bits 1, 3, 4 and 6, and 0xDE covers byte 1 bits 1, 2, 3, 4, 6 and 7;
		// every bit written into errorByte below lies inside these masks.
		int[] errorMask = { 0x5A, 0xDE };
		int[] errorByte = new int[2];

		// These four bits are copied in place for every record, whatever its index.
		errorByte[1] |= (errorbyte2 & (1 << 1)); // App: 2
		errorByte[1] |= (errorbyte2 & (1 << 2)); // App: 3
		errorByte[1] |= (errorbyte2 & (1 << 3)); // App: 4
		errorByte[1] |= (errorbyte2 & (1 << 6)); // App: 7
		// Records after index 99 turn mask byte 0 into 0x00 and mask byte 1 into 0x4E. Only
		// error-byte bits 1, 2, 3 and 6 are then taken from the record.
		if (logindex > 99) {
			// Byte 0
			errorMask[1] &= ~(1 << 4); // App: 5
			errorMask[0] &= ~(1 << 1); // App: 2
			errorMask[0] &= ~(1 << 4); // App: 5
			errorMask[0] &= ~(1 << 6); // App: 7
			errorMask[0] &= ~(1 << 3); // App: 4
			errorMask[1] &= ~(1 << 7); // App: 8
		} else {
			// Byte 1
			errorByte[1] |= (errorbyte2 & (1 << 4)); // App: 5
			// errorbyte1 bit 7 moves to errorByte[0] bit 1 (0x80 >> 6 = 0x02).
			errorByte[0] |= (((errorbyte1 & (1 << 7)) >> 6)); // App: 8

			// Byte 0
			if (isInvertedFlow) {
				// errorbyte2 bit 5 becomes byte 0 bit 4 for inverted flow or bit 6 for overflow;
				// interpretData sets exactly one flag, so only one of these two applies.
				errorByte[0] |= ((errorbyte2 & (1 << 5)) >> 1); // App: 6
			}
			if (isOverflowFlow) {
				errorByte[0] |= ((errorbyte2 & (1 << 5)) << 1); // App: 6
			}
			// errorbyte2 bit 0 moves up to byte 0 bit 3.
			errorByte[0] |= ((errorbyte2 & (1 << 0)) << 3); // App: 4
			errorByte[1] |= (errorbyte2 & (1 << 7)); // App: 8
		}

		newEntry.addInfoCode(errorByte, errorMask);
		// Bits 6 and 5 of errorbyte1 are stored as 0/1 custom values for every record, including
		// those past index 99.
		newEntry.addCustom("METER." + EnumMeterParams.PROTECTION_LEVEL.name(),
				(errorbyte1 & (1 << 6)) >> 6);
		newEntry.addCustom("SFCNT", (errorbyte1 & (1 << 5)) >> 5);
	}

	/**
	 * This method reads out the raw data.
	 * 
	 * @param monitor
	 *            The {@link ITaskController}.
	 * @return Raw data.
	 * @throws IOException
	 *             If an IO-Problem occurs.
	 * @throws DeviceException
	 */
	private HexString readoutDataFw13(final ITaskController monitor) throws IOException, DeviceException {
		// exchange data
		IApplicationLayer applicationlayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();

		boolean isMBus = applicationlayer instanceof IApplicationLayerMBus;

		int readLen = (int) Math.ceil(513 / Math.ceil(513 / 210.0));

		int nextReadAdress = 0x1800;
		ReceiveData reply;
		HexString returnData = new HexString(new byte[0]);
		double timerStep = (0.85d / (512.0 / readLen)) / 2;
		double timerStatus = 0.1;

		// Unlike readoutData, an interruption before the first request returns the empty buffer
		// without sending anything.
		if (!monitor.isInterrupted()) {

			do {
				byte readPtr1 = (byte) (nextReadAdress % 256);
				byte readPtr2 = (byte) (nextReadAdress / 256);

				HexString sendTelegram = new HexString(new byte[] { (byte) 0x2F, (byte) 0x0F });
				sendTelegram.append(new HexString(new byte[] { (byte) 0xB0, (byte) readLen, readPtr1, readPtr2 }));
				sendTelegram.append(new HexString(new byte[] { (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff,
						(byte) 0xff }));

				byte[] sendBytes = sendTelegram.getByteArray();
				applicationlayer.write(sendBytes);
				timerStatus = timerStatus + timerStep;
				monitor.setProgressTimer(timerStatus, 1);
				// wait for reply
				reply = TelegramChecker.checkTelegram(applicationlayer.read());

				byte[] replyBytes = reply.getData();

				if (isMBus) {
					replyBytes = HexString.concatenate(new HexString(new byte[] { 0x02 }),
							new HexString(replyBytes).getSlice(5, replyBytes.length - 2)).getByteArray();
				}

				HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(replyBytes);
				// A wrong C field fails through TelegramChecker.assertByte here, where readoutData
				// throws COMMUNICATION_DATA_ERROR itself.
				TelegramChecker.assertByte(0x02, telegram.getCField(), "Wrong C field");

				HexString vendorData = new HexString(telegram.getData());

				byte[] vendorBytes = telegram.getData();

				// Check: Empfangenes Telegramm wurde nicht geändert und gehört zu diesem Gerät?

				TelegramChecker.assertByte(0x72, vendorBytes[1], "Wrong byte"); // 2 Bytes Nummer
				TelegramChecker.assertByte(0x0F, vendorBytes[14], "Manufacturer specific data"); // Signatur
				TelegramChecker.assertByte(0x04, vendorBytes[15], "Manufacturer specific data"); // Signatur
				int returnAdress = vendorData.getSlice(17, 19).getTypeC().intValue();
				if (returnAdress != nextReadAdress) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}

				if (returnAdress == 0x1800) {
					returnData.append(vendorData.getSlice(23));
				} else {
					returnData.append(vendorData.getSlice(19));
				}
				timerStatus = timerStatus + timerStep;
				monitor.setProgressTimer(timerStatus, 1);
				nextReadAdress += readLen;
			} while (!monitor.isInterrupted() && nextReadAdress < 0x1A00);

			return returnData;
		} else {
			return returnData;
		}
	}

	/**
	 * Uses the same flag selection, record layout and final sort as interpretData; records differ
	 * only in how getEntryForBytesFw13 decides which error groups to suppress.
	 */
	private void interpretDataFw13(HexString returnData, IReadonlyRamData<EnumRamVariables> ramData)
			throws DeviceException {
		boolean isOverflowFlow = false;
		boolean isInvertedFlow = false;
		if (ramData.getRamVariableValue(EnumRamVariables.ERROVFLEVTLOG).getTypeC(false).intValue() == 1
				&& ramData.getRamVariableValue(EnumRamVariables.ALFRFEVTLOG).getTypeC(false).intValue() == 1) {
			isOverflowFlow = true;
		} else if (ramData.getRamVariableValue(EnumRamVariables.ERROVFLEVTLOG).getTypeC(false).intValue() == 1) {
			isOverflowFlow = true;
		} else if (ramData.getRamVariableValue(EnumRamVariables.ALFRFEVTLOG).getTypeC(false).intValue() == 1) {
			isInvertedFlow = true;
		} else {
			throw new ParameterUnknownValueException(ramData.getRamVariableValue(EnumRamVariables.ERROVFLEVTLOG),
					ramData.getRamVariableValue(EnumRamVariables.ALFRFEVTLOG));
		}

		int numLogs = ramData.getRamVariableValue(EnumRamVariables.FLELOG).getTypeC(false).intValue();

		// Interpret Byte-Block
		for (int i = 0; i < numLogs; i++) {
			int rightindex = (i * 4) + 2;
			int leftindex = (i * 4) + 4;

			try {
				DatePoint datePoint = returnData.getSlice(rightindex, leftindex).getTypeG();
				int errorbyte1 = returnData.getSlice((i * 4) + 0, (i * 4) + 1).getTypeC().intValue();
				int errorbyte2 = returnData.getSlice((i * 4) + 1, (i * 4) + 2).getTypeC().intValue();

				getEntryForBytesFw13(errorbyte1, errorbyte2, datePoint, i, isInvertedFlow, isOverflowFlow, ramData);
			} catch (HexStringException e) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, e);
			}
		}
		this.operationResult.sortByDateNewToOld();
	}

	/**
	 * An error group is suppressed (mask bit cleared, data bit left 0) when the record index is
	 * past its limit, or when its bit in ACTEVTFORLOG is clear and the record date is strictly
	 * after that group's logged disable date; otherwise its bit is copied as in getEntryForBytes.
	 * Because || short-circuits, records past the limit never read the date variables.
	 */
	protected void getEntryForBytesFw13(int errorbyte1, int errorbyte2, DatePoint datePoint, int logindex,
			boolean isInvertedFlow, boolean isOverflowFlow, IReadonlyRamData<EnumRamVariables> ramData) {
		// The groups use ACTEVTFORLOG bits 12 (err7), 7 (err2), 13 (err6), 8 (err4) and 15 (err8);
		// for example, 0x1000 keeps err7 for any date, while the other groups fall back to their
		// date tests.
		int actlog_error = ramData.getRamVariableValue(EnumRamVariables.ACTEVTFORLOG).getTypeC(false).intValue();
		int hour = (errorbyte1 & 0x1F);
		TimePoint timePoint = new TimePoint(hour, 0);
		DateTimePoint saveDateTime = new DateTimePoint(datePoint, timePoint);
		MeasurementEntry newEntry = this.operationResult.addLogEntry(saveDateTime);
		int[] errorMask = { 0x5A, 0xDE };
		int[] errorByte = new int[2];

		errorByte[1] |= (errorbyte2 & (1 << 1)); // App: 2
		errorByte[1] |= (errorbyte2 & (1 << 2)); // App: 3
		errorByte[1] |= (errorbyte2 & (1 << 3)); // App: 4
		errorByte[1] |= (errorbyte2 & (1 << 6)); // App: 7
		// err7: disabled after the logged disable date unless active
		if (logindex > 100 || ((actlog_error & (1 << 12)) == 0 && datePoint.toCalendar()
				.after(ramData.getRamVariableValue(EnumRamVariables.ELERR7DISLOGDT).getTypeG(false).toCalendar()))) {
			// This group tests index > 100, so record index 100 still keeps byte 1 bit 4 here,
			// unlike the > 99 limit of the other groups.
			errorMask[1] &= ~(1 << 4); // App: 5
		} else {
			errorByte[1] |= (errorbyte2 & (1 << 4)); // App: 5
		}
		// err 2
		if (logindex > 99 || ((actlog_error & (1 << 7)) == 0 && datePoint.toCalendar()
				.after(ramData.getRamVariableValue(EnumRamVariables.ELALLTDISLOGDT).getTypeG(false).toCalendar()))) {
			errorMask[0] &= ~(1 << 1); // App: 2
		} else {
			errorByte[0] |= (((errorbyte1 & (1 << 7)) >> 6)); // App: 8

		}
		// err6
		if (logindex > 99 || ((actlog_error & (1 << 13)) == 0 && datePoint.toCalendar().after(
				ramData.getRamVariableValue(EnumRamVariables.ELALRFERRHDISLOGDT).getTypeG(false).toCalendar()))) {
			// Suppressing err6 also clears mask byte 1 bit 4, so that bit is masked out even when
			// the err7 group above kept it.
			errorMask[0] &= ~((1 << 4) | (1 << 6)); // App: 6 + err9
			errorMask[1] &= ~(1 << 4); // App: 5
		} else {
			// Byte 0
			if (isInvertedFlow) {
				errorByte[0] |= ((errorbyte2 & (1 << 5)) >> 1); // App: 6
			}
			if (isOverflowFlow) {
				errorByte[0] |= ((errorbyte2 & (1 << 5)) << 1); // App: 6
			}
		}
		// err4
		if (logindex > 99 || ((actlog_error & (1 << 8)) == 0 && datePoint.toCalendar()
				.after(ramData.getRamVariableValue(EnumRamVariables.ELALNUDISLOGDT).getTypeG(false).toCalendar()))) {
			errorMask[0] &= ~(1 << 3);// App: 4
		} else {
			errorByte[0] |= ((errorbyte2 & (1 << 0)) << 3); // App: 4
		}
		// err8
		if (logindex > 99 || ((actlog_error & (1 << 15)) == 0 && datePoint.toCalendar()
				.after(ramData.getRamVariableValue(EnumRamVariables.ELALLEDDISLOGDT).getTypeG(false).toCalendar()))) {
			errorMask[1] &= ~(1 << 7);// App: 8
		} else {
			errorByte[1] |= (errorbyte2 & (1 << 7)); // App: 8
		}

		// The protection-level and SFCNT customs are written whichever groups were suppressed.
		newEntry.addInfoCode(errorByte, errorMask);
		newEntry.addCustom("METER." + EnumMeterParams.PROTECTION_LEVEL.name(),
				(errorbyte1 & (1 << 6)) >> 6);
		newEntry.addCustom("SFCNT", (errorbyte1 & (1 << 5)) >> 5);
	}
}
