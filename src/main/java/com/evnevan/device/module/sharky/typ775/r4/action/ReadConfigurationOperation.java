/*
 * Reads a meter's memory into the injected RAM image and derives device state from it. execute
 * first sends an application-reset request and checks the answer. It then reads five named ranges
 * in order ("Ram", "PLEV", "FeldFlash", "InfoFlash", "Eeprom") block by block through readArea,
 * which stores each checked block in ramdata. Afterwards it clears the reset-on-write flag, copies
 * the ownership number and sets the status from ZVERRBI. On Facelift2 or later variants it also
 * runs the legal-log operation to record whether that log is full. The applicationlayer and isMBus
 * fields are set at the start of execute and must be in place before any helper runs.
 */
package com.evnevan.device.module.sharky.typ775.r4.action;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultSimple;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.SimpleParameterValues;
import com.evnevan.device.module.sharky.typ775.r4.context.ContextOwnershipNumber;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/**
 * Reads the device memory ranges. Cancellation is checked between the
 * ranges.
 * 
 */
public final class ReadConfigurationOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IDeviceServiceUtil deviceServiceUtil;

	@Annotations.DeviceInject
	private IRamData ramdata;

	@Annotations.DeviceInject
	private SimpleParameterValues simpleParameterValues;

	@Annotations.DeviceInject
	private ContextOwnershipNumber contextOsn;

	@Annotations.DeviceInject
	private ISharkyVariant variant;

	/**
	 * Shared with the helpers and assigned only in execute, so the helpers work only during an
	 * execute call.
	 */
	private IApplicationLayer applicationlayer;
	private boolean isMBus;

	@Override
	public void execute(ITaskController monitor) throws DeviceException {
		try {
			applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
			// M-Bus replies are reshaped before parsing, both in readArea and in
			// readTelegrammByApplicationReset.
			isMBus = applicationlayer instanceof IApplicationLayerMBus;

			monitor.setProgress(0.05);
			// Sends 0x10 as the reset request; an answer without C field 2 or CI 0x72 aborts the
			// whole read with COMMUNICATION_DATA_ERROR.
			readTelegrammByApplicationReset(0x10);

			// An interrupt returns early; finally still calls setDone, but the remaining ranges,
			// the reset-flag store and the status update are skipped.
			if (monitor.isInterrupted()) {
				return;
			}
			monitor.setProgressTimer(0.2, 5);

			// read the data:
			Pair<Integer, Integer> bounds = deviceServiceUtil.getRamRangeBounds(deviceModel, "Ram");
			// Adds one to the inclusive upper bound; readArea stores bytes only below its end
			// argument, so the range's last address is still written.
			readArea(bounds.getElt1(), bounds.getElt2() + 1);

			if (monitor.isInterrupted()) {
				return;
			}
			monitor.setProgressTimer(0.4, 5);
			bounds = deviceServiceUtil.getRamRangeBounds(deviceModel, "PLEV");
			readArea(bounds.getElt1(), bounds.getElt2() + 1);

			if (monitor.isInterrupted()) {
				return;
			}
			monitor.setProgressTimer(0.5, 5);
			bounds = deviceServiceUtil.getRamRangeBounds(deviceModel, "FeldFlash");
			readArea(bounds.getElt1(), bounds.getElt2() + 1);

			if (monitor.isInterrupted()) {
				return;
			}
			monitor.setProgressTimer(0.8, 5);
			bounds = deviceServiceUtil.getRamRangeBounds(deviceModel, "InfoFlash");
			readArea(bounds.getElt1(), bounds.getElt2() + 1);

			if (monitor.isInterrupted()) {
				return;
			}
			monitor.setProgressTimer(0.9, 5);
			bounds = deviceServiceUtil.getRamRangeBounds(deviceModel, "Eeprom");
			readArea(bounds.getElt1(), bounds.getElt2() + 1);

			// Do not reset the meter on the next write
			simpleParameterValues.storeResetMeterOnWrite(false);

			// When no ownership-number context was injected, the runtime value is left as it was.
			if(contextOsn!=null) {
				String osn = contextOsn.getRawValue();
				deviceModel.getDeviceRuntimeData().setDeviceOwnershipNumber(osn);
			}
			
			// ZVERRBI comes from the ramdata just filled by the reads above; its byte order is
			// reversed before it is used as the info code.
			byte[] infoCode = (HexString.getReverted(ramdata.getZVERRBI())).getByteArray();
		
			deviceServiceUtil.setStatusByInfoCode(deviceModel, infoCode);			
		

			if (variant.isFacelift2OrMore()) {				
				
				
				// Check whether the legal log is full
				IDeviceOperation operationObject = deviceModel.getRuntimeUiScreen().getSpecialOperations().get(EnumDeviceOperation.READ_LOG_LEGAL);
				
				// The legal log operation is only available in certain configurations. Otherwise this operation is not part of this map.
				if (operationObject == null)
				{
					// Returning here still runs finally, so the task ends done with no legal-log
					// flag stored.
					return;
				}
				
				// Read the legal log
				IDeviceOperationResult antennaLevelResult = deviceServiceUtil.executeOperation(deviceModel,EnumDeviceOperation.READ_LOG_LEGAL, monitor.createSubTask(0.99));
				// A null result counts as no information, and storeLegalLogFull is not called.
				if (antennaLevelResult == null)
				{
					return;
				}
				
				// Only a SIMPLE result is evaluated; any other type leaves the stored flag
				// unchanged.
				if (antennaLevelResult.getType() == IDeviceOperationResult.EnumOperationResultType.SIMPLE) {
					OperationResultSimple result = ((OperationResultSimple) antennaLevelResult);
	
					// Eight or more entries count as full: 8 entries give true, 7 give false.
					boolean legalLogFull = result.getContents().size() >= 8;
	
					simpleParameterValues.storeLegalLogFull(legalLogFull);					
				}
			}
		} finally {
			monitor.setDone();
		}

	}

	/**
	 * Splits the range from startAdress up to endAdress into equal blocks of at most 210 bytes and
	 * reads them in order, checking each reply before storing it at its address in ramdata.
	 * Example: endAdress - startAdress = 512 gives readLen 513, readNumber ceil(513/210) = 3 and
	 * block length ceil(513/3) = 171. Requests then start at offsets 0, 171 and 342, and the last
	 * block overshoots by one, so its final byte is dropped.
	 */
	private void readArea(int startAdress, int endAdress) throws DeviceException {
		int addres = startAdress;
		final int readBlockSize = 210;
		int readLen = endAdress - startAdress + 1;
		int readNumber = (int) Math.ceil(readLen / ((double) readBlockSize));
		readLen = (int) Math.ceil(readLen / (double) readNumber);
		while (true) {
			// The address goes out low byte first, e.g. 0x1234 as 0x34 then 0x12, so it must fit
			// in 16 bits.
			byte readPtr1 = (byte) (addres % 0x100);
			byte readPtr2 = (byte) (addres / 0x100);

			HexString sendTelegram = new HexString((byte) 0x2F, (byte) 0x0F);
			// readLen is at most 210 after the division above, so it fits the single length byte.
			sendTelegram.append(new HexString((byte) 0xB0, (byte) readLen, readPtr1, readPtr2));
			sendTelegram.append(new HexString((byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF)); // dummy
			byte[] telegramBytes = writeReadTelegram(sendTelegram.getByteArray());

			try {
				// M-Bus replies are rebuilt into the IrDA response layout
				if (isMBus) {
					// Keeps the bytes from offset 5 up to two before the end and puts 0x02 in
					// front before the reply is parsed.
					telegramBytes = HexString.concatenate((new HexString((byte) 0x02)), (new HexString(telegramBytes)).getSlice(5, telegramBytes.length - 2)).getByteArray();

				}

				HyGroupIrdaTelegram rspTelegram = new HyGroupIrdaTelegram(telegramBytes);
				if (rspTelegram.getCField() != 2) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
				telegramBytes = rspTelegram.getData();

				HexString dataRef = new HexString(telegramBytes);

				int[] recData = dataRef.getIntArray();
				// Offsets refer to the reply's data part: CI 0x72 at index 1 and 0x0F, 0x04 at 14
				// and 15 must match before the echoed address at 17 and 18 is read.
				TelegramChecker.assertByte(0x72, recData[1], "Wrong CI field");
				TelegramChecker.assertByte(0x0F, recData[14], "Manufacturer specific");
				TelegramChecker.assertByte(0x04, recData[15], "Manufacturer specific");

				int returnAdress = dataRef.getSlice(17, 19).getTypeC().intValue();

				// A reply for another address aborts the read instead of storing its data at the
				// wrong place.
				if (returnAdress != addres) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}

				// Full blocks store everything from offset 19; a block reaching past endAdress is
				// shortened by the overshoot, so nothing at or beyond endAdress is written.
				if ((returnAdress + readLen) <= endAdress) {
					ramdata.writeRam(returnAdress, dataRef.getSlice(19).getByteArray());
				} else {
					// last block: drop the bytes beyond the end address
					ramdata.writeRam(returnAdress, dataRef.getSlice(19, dataRef.getByteCount() - (returnAdress + readLen - endAdress))
							.getByteArray());
				}

				addres = addres + readLen;
				if (addres >= endAdress) {
					break;
				}

			} catch (IndexOutOfBoundsException e) {
				// Replies too short for the fixed offsets surface here and are reported as a data
				// error.
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, e);
			}

		}
	}

	/**
	 * Makes one write/read exchange on the current application layer; I/O failures become
	 * DeviceException, and TelegramChecker.checkTelegram validates the raw response before its
	 * data is returned.
	 */
	private byte[] writeReadTelegram(byte[] telegramBytes) throws DeviceException {

		Object rsp = null;
		try {
			applicationlayer.write(telegramBytes);
			rsp = applicationlayer.read();
		} catch (IOException e) {
			throw new DeviceException(e);
		}

		ReceiveData rcv = TelegramChecker.checkTelegram(rsp);

		return rcv.getData();
	}

	/**
	 * Writes the single byte main, passing 0x50 to write, and checks only that the answer has C
	 * field 2 and CI 0x72; its content is otherwise discarded.
	 */
	private void readTelegrammByApplicationReset(int main) throws DeviceException {
		Object rsp = null;
		try {
			HexString sendTelegram = new HexString((byte) main);
			applicationlayer.write(sendTelegram.getByteArray(), 0x50);
			rsp = applicationlayer.read();
		} catch (IOException e) {
			throw new DeviceException(e);
		}

		ReceiveData rcv = TelegramChecker.checkTelegram(rsp);

		byte[] rspByte = rcv.getData();

		if (isMBus) {
			rspByte = HexString.concatenate(new HexString((byte) 0x02), (new HexString(rspByte)).getSlice(5, rspByte.length - 2)).getByteArray();

		}

		HyGroupIrdaTelegram rspTelegram = new HyGroupIrdaTelegram(rspByte);
		if (rspTelegram.getCField() != 2) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		byte[] rspTelegramByte = rspTelegram.getData();
		HexString rspTelegramHex = new HexString(rspTelegramByte);

		byte[] recData = rspTelegramHex.getByteArray();
		if (recData[1] != 0x72) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}

	}
}
