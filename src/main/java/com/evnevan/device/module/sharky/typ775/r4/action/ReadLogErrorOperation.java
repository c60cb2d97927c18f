package com.evnevan.device.module.sharky.typ775.r4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumMeterParams;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.MeasurementEntry;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusDataRecords;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.message.EnumMessageProgress;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/**
 * Operation for reading error log of S4HY PULSE_1 rev4.
 *
 */
public final class ReadLogErrorOperation implements IDeviceOperationWithResult<OperationResultMBusDataRecords> {

	private static final HexString VALID_ENTRIES_MASK;

	static {
		// Keeps bits 1 to 7 of the count byte; after shifting right by one the entry count is
		// between 0 and 127.
		VALID_ENTRIES_MASK = new HexString(new  int[]{0xFE});
	}

	/** Result object. */
	private final OperationResultMBusDataRecords operationResult;
	private IApplicationLayer applicationlayer;
	private boolean isMBus;
	
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	
	@Annotations.DeviceInject
	private ISharkyVariant variant;

	/**
	 * Constructor.
	 */
	public ReadLogErrorOperation() {
		// Created once and never reset, so a second execute adds its entries to those of the
		// first.
		this.operationResult = new OperationResultMBusDataRecords();
	}

	@Override
	public OperationResultMBusDataRecords getResult() {
		return this.operationResult;
	}

	@Override
	public void execute(final ITaskController monitor) throws DeviceException {
		try {
			monitor.setCancelable(true);

			monitor.setStatus(
					I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumMessageProgress.READ_ERROR_LOG));
			
			
			applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
			isMBus = (applicationlayer instanceof IApplicationLayerMBus);
			
			// cancellation point
			if (monitor.isInterrupted()) return;
			
			monitor.setProgressTimer(0.1, 3);

			// cancellation point
			if (monitor.isInterrupted()) return;
			
			if(variant.isFacelift2OrMore()) {
				// Both areas span 0x200 bytes; newer variants keep the error log 0x100 higher.
				readArea(0x1780, 0x1980,monitor.createSubTask(0.99));
			}else {
				readArea(0x1680, 0x1880,monitor.createSubTask(0.99));
			}

			// sort result by date and time (newest on first position)
			this.operationResult.sortByDateNewToOld();
		} finally {
			monitor.setDone();
		}
	}

	/**
	 * Reads an area of the meter memory in equally sized blocks of at most
	 * 210 bytes and adds the contained error log entries to the result.
	 * 
	 * @param startAdress
	 *            Adress in meter where to start reading.
	 * @param endAdress
	 *            Adress in meter where to stop reading .
	 * @param monitor
	 *            Task controller to control and monitor the read process.
	 * @throws DeviceException
	 *             Thrown in case of communication errors.
	 */
	private void readArea(final int startAdress, final int endAdress,final ITaskController monitor) throws DeviceException {

		try {
			// split the area into equally sized blocks of at most 210 bytes
			int bulkReadLen = (int) Math.ceil((double) (endAdress - startAdress + 1)
					/ Math.ceil((double) (endAdress - startAdress + 1) / 210.0));
			
			
			// For a 0x200 span: 513 bytes over ceil(513/210) = 3 blocks gives 171 bytes per read,
			// so requests go to offsets 0, 171 and 342. The block length always fits the single
			// length byte.
			int nextReadAdress = startAdress;

			int validEntries = 0;
			
			HexString returnData = new HexString(new byte[] {});

			// get number of iterations
			final int iterations = (endAdress - startAdress) / bulkReadLen;

			// calculate percentual memory progress (allow some extra space)
			final double percentPerIteration = 0.55 / (iterations + 2);

			// telegram data
			HexString sendTelegram;
			byte[] answer;
			byte[] answerData;

			// With 3 reads, iterations is 2, so each read adds 0.55 / 4 = 0.1375: 0.2375, 0.375,
			// 0.5125.
			double currentPercent = 0.1;

			try {
				// loop over all bytes to read
				do {
					// The address is sent low byte first, for example 0x1780 becomes 0x80 then
					// 0x17.
					byte startLow = (byte) (nextReadAdress % 256);
					byte startHigh = (byte) (nextReadAdress / 256);
					sendTelegram = new HexString(new byte[] {0x2F, 0x0F});
					sendTelegram.append(new HexString(new byte[] {(byte) 0xB0, (byte) bulkReadLen, startLow, startHigh}));
					sendTelegram.append(new HexString(new byte[] {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}));
					
					applicationlayer.write(sendTelegram.getByteArray());
					Object reply = applicationlayer.read();

					// increase progress
					currentPercent += percentPerIteration;
					monitor.setProgress(Math.min(currentPercent, 0.9));

					//check telegram
					ReceiveData checkedAnswer = TelegramChecker.checkTelegram(reply);
					answer = checkedAnswer.getData();
					
					// for M-Bus: strip frame header and trailer, prepend C-field 0x02
					if (isMBus) {
						// Drops the five leading long-frame bytes (start, length, length, start,
						// C-field) and the trailing checksum and stop byte. Adding 0x02 in front
						// lets M-Bus replies pass the same C-field check as optical replies.
						answer = HexString.concatenate(new HexString(new byte[] { 0x02 }),
								new HexString(answer).getSlice(5, answer.length - 2))
								.getByteArray();
					}

					// get data
					HyGroupIrdaTelegram tel = new HyGroupIrdaTelegram(answer);
					
					// check C-field
					if (tel.getCField() != 0x02) {
						throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
					}
					
					//get answer data
					answerData = tel.getData();
					HexString data = new HexString(answerData);
					
					// check data
					if (data.getByteArray()[1] != 0x72) {// wrong answer
						throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
					}
					if (data.getByteArray()[14] != 0x0f) {// wrong answer
						throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
					}
					if (data.getByteArray()[15] != 0x04) {// wrong memory area
						throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
					}

					// The echoed address is at bytes 17 and 18, low byte first. A reply for any
					// other block aborts the whole read.
					int returnAdress = (data.getSlice(17, 19).getTypeC()).intValue();
					if (returnAdress != nextReadAdress) {// data not from requested adress
						throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
					}

					// Only the first block carries the entry count at byte 19. Bytes 19 to 22 are
					// skipped so that returnData holds back-to-back records from every block.
					if(returnAdress == startAdress) {
						HexString tempHexString = data.getSlice(19, 20);

						tempHexString = HexString.getMasked(tempHexString, VALID_ENTRIES_MASK);
						tempHexString = tempHexString.getShiftRightLogical(1);
						// For example, a count byte of 0x15 masks to 0x14 and shifts to 10
						// entries.
						validEntries = tempHexString.getTypeC(false).intValue();
						
						returnData.append(data.getSlice(23));
					}else {
						returnData.append(data.getSlice(19));
					}
					
					nextReadAdress += bulkReadLen;

					// cancellation point
					if (monitor.isInterrupted()) return;
				} while (nextReadAdress < endAdress);
			} catch (IOException e) {
				// I/O failures reach the caller as DeviceException; monitor.setDone still runs.
				throw new DeviceException(e);
			}
			monitor.setProgress(0.9);
			monitor.setProgressTimer(0.99, 1);
			
			// Reached only when every block was read; a cancelled read returns earlier and adds no
			// entries. Each record is 4 bytes: a 2-byte date, then two error bytes.
			for(int i = 0; i<validEntries;i++) {
				
				int errorbyte1 = (returnData.getSlice((i*4)+2, (i*4)+3).getTypeC()).intValue();
				int errorbyte2 = (returnData.getSlice((i*4)+3, (i*4)+4).getTypeC()).intValue();
				DatePoint datePoint = returnData.getSlice((i*4)+0, (i*4)+2).getTypeG();
				getEntryForBytes(errorbyte1, errorbyte2, datePoint,i);
			}
			
		} finally {
			monitor.setDone();
		}
	}

	/**
	 * Adds a log entry for one record of the error log.
	 * 
	 * @param errorbyte1
	 *            First error byte of the record.
	 * @param errorbyte2
	 *            Second error byte of the record, lower 5 bits hold the hour.
	 * @param point
	 *            Date of the record.
	 * @param i
	 *            Index of the record.
	 */
	protected void getEntryForBytes(int errorbyte1, int errorbyte2, DatePoint point, int i) {

		// The hour is the low 5 bits of the second error byte; minutes and seconds are always
		// zero.
		TimePoint timePoint = new TimePoint(errorbyte2 & 0x0000001F, 0, 0);
		DateTimePoint saveDateTime = new DateTimePoint(point, timePoint);
		MeasurementEntry entry = operationResult.addLogEntry(saveDateTime);

		// The mask marks which bits of the two result bytes are reported. Bits 0, 2 and 3 of the
		// first error byte are always copied.
		int[] errorBitMask = new int[] { 0x1F, 0x06 };
		int[] errorBitMaskResult = new int[2];

		errorBitMaskResult[0] |= errorbyte1 & 0x00000001;
		errorBitMaskResult[0] |= errorbyte1 & 0x00000004;
		errorBitMaskResult[0] |= errorbyte1 & 0x00000008;

		// Above index 100, bits 1 and 4 of the first mask and all of the second mask are cleared:
		// 0x1F becomes 0x0D and 0x06 becomes 0x00.
		if(i>100) {
			errorBitMask[0] &= 0xFD;
			errorBitMask[0] &= 0xEF;
			errorBitMask[1] &= 0xFD;
			errorBitMask[1] &= 0xFB;
			
		}else {
			errorBitMaskResult[0] |= errorbyte1 & 0x00000002;
			errorBitMaskResult[0] |= errorbyte1 & 0x00000010;
			// Bits 5 and 6 move to bits 1 and 2 of the second byte, for example 0x60 becomes 0x06.
			errorBitMaskResult[1] |= (errorbyte1 & 0x00000020) >> 4;
			errorBitMaskResult[1] |= (errorbyte1 & 0x00000040) >> 4;
		}
		entry.addInfoCode(errorBitMaskResult, errorBitMask);
		// The first error byte comes from one byte, so the protection level is bit 7, either 0 or
		// 1.
		entry.addCustom("METER."+EnumMeterParams.PROTECTION_LEVEL.name(),
				(errorbyte1 & 0xFFFFFF80) >> 7);
		entry.addCustom("SFCNT",
				(errorbyte2 & 0x00000020) >> 5);
		
		entry.addCustom("Reseted on time and error hours", (errorbyte2 & 0x00000040) >> 6);	
	}
}
