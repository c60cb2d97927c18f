package com.evnevan.device.module.hydrus.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.IRamData;
import com.evnevan.device.module.hydrus.SimpleParameterValues;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/**
 * Read the configuration areas of the device RAM and set the device status from the info code
 */
public final class ReadConfigurationOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IDeviceServiceUtil deviceUtil;

	@Annotations.DeviceInject
	private SimpleParameterValues simpleValues;

	@Annotations.DeviceInject
	private IRamData ramdata;

	private IApplicationLayer applicationlayer;
	private boolean isMBus;

	@Override
	public void execute(ITaskController taskController) throws DeviceException {
		try {
			this.applicationlayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
			// Decided once per run; readArea uses it to reshape M-Bus replies before parsing them.
			this.isMBus = this.applicationlayer instanceof IApplicationLayerMBus;

			// A cancel returns before the next area is read; the finally block still marks the
			// task done.
			if (taskController.isCancelled()) {
				return;
			}

			taskController.setProgressTimer(0.25, 2.0);
			// Areas are inclusive ranges. For example, 0x200..0x352 is 339 bytes, read as 2 blocks
			// of 170.
			this.readArea(0x200, 0x352);
			
			if (taskController.isCancelled()) {
				return;
			}

			taskController.setProgressTimer(0.5, 2.0);
			this.readArea(0x4CF, 0x4D1);

			if (taskController.isCancelled()) {
				return;
			}

			taskController.setProgressTimer(0.7, 3.0);
			this.readArea(0xC00, 0xCE6);

			if (taskController.isCancelled()) {
				return;
			}

			taskController.setProgressTimer(0.9, 3.0);
			this.readArea(0x1000, 0x1100);
			
			//Send a reset telegram with 0x50 and check that a reply is received
			HexString sendSecondaryReset = new HexString(new int[] { 0x00 });
			// Control byte 0x50. Any ReceiveData reply counts as success. Null or any other object
			// fails with a data error.
			this.applicationlayer.write(sendSecondaryReset.getByteArray(), 0x50);
			Object reply = this.applicationlayer.read();
			if (!(reply instanceof ReceiveData)) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			} else {
				this.simpleValues.storeResetMeterOnWrite(false);
			}
			
			
			// The ZVERRBI bytes are reversed before they are passed on as the info code.
			byte[] infoCode = HexString.getReverted(this.ramdata.getZVERRBI()).getByteArray();
			this.deviceUtil.setStatusByInfoCode(this.deviceModel, infoCode);

		} catch (IOException e) {
			// Only IO failures from the reset exchange reach this point; readArea wraps its own.
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e);
		} finally {
			taskController.setDone();
		}
	}

	private void readArea(int startAdress, int endAdress) throws DeviceException {
		// Set everything up
		int totalLength = endAdress - startAdress + 1;
		// Blocks hold at most 210 bytes and are evened out: ceil(339/210) = 2 blocks, then
		// ceil(339/2) = 170 bytes each. So the length always fits in one byte.
		int readBlocks = (int) Math.ceil(totalLength/210.0);
		int readAverageLength = (int) Math.ceil(totalLength/(double)readBlocks );
		int nextReadAdress = startAdress;
		// A do-while loop, so at least one block is read even when the start address equals the
		// end address.
		do {
			byte readPtr1 = (byte) (nextReadAdress % 256);
			byte readPtr2 = (byte) (nextReadAdress / 256);
			// byte ptr 1 and ptr2 build the Adress from little Endian, where
			// the table shows big endian
			// (in the table for Adress:
			// 0x0FFF >>> Ptr 1 = 0xFF, PTR 2=0x0F
			// Send Read request
			HexString sendTelegram = new HexString(new byte[] { 0x2F, 0x0F });
			sendTelegram.append(new HexString(new byte[] { (byte) 0xB0, (byte) readAverageLength, readPtr1, readPtr2 }));
			sendTelegram.append(new HexString(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF }));
			byte[] telegramBytes = sendTelegram.getByteArray();
			Object objReply;
			try {
				this.applicationlayer.write(telegramBytes);
				objReply = this.applicationlayer.read();
			} catch (IOException e1) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e1);
			}
			ReceiveData reply = TelegramChecker.checkTelegram(objReply);
			byte[] receivedBytes = reply.getData();

			try {
				if (this.isMBus) {
					// For M-Bus, the first 5 and last 2 bytes are dropped and 0x02 is put in
					// front, so the bytes parse as the optical telegram whose C-field is checked
					// below.
					receivedBytes = HexString
							.concatenate(new HexString(new byte[] { 0x2 }),
							new HexString(receivedBytes).getSlice(5, receivedBytes.length - 2))
							.getByteArray();
				}

				// Read data from optocom //
				// Get the payload, remove header, get only the payload of the interface
				HyGroupIrdaTelegram replyIrda = new HyGroupIrdaTelegram(receivedBytes);
				if (replyIrda.getCField() != 0x02) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
				// Get only the Payload
				byte[] checkedByteArray = replyIrda.getData();

				// check the expected header bytes of the payload
				HexString receiCheck = new HexString(checkedByteArray);
				if (receiCheck.getByteArray()[1] != 0x72) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
				if (receiCheck.getByteArray()[14] != 0x0F) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
				if (receiCheck.getByteArray()[15] != 0x04) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}

				// check if the correct startAdress was returned //
				// The address is contained in bytes 17 and 18
				int returnAdress = receiCheck.getSlice(17, 19).getTypeC().intValue();
				// Bytes 17 and 18 echo the requested address. A mismatch means the reply belongs
				// to a different block.
				if (returnAdress != nextReadAdress) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
				//Store the data in the RAM. In case of last block (it might be smaller than 210, store only the part that is needed)
				if( returnAdress + readAverageLength <= endAdress){
					// The payload starts at byte 19.
					this.ramdata.writeRam(returnAdress, receiCheck.getSlice(19).getByteArray());
				}else{
					// The last block overshoots, so the slice end is cut by returnAdress +
					// readAverageLength - endAdress bytes. For example, 0x2AA + 170 - 0x352 = 2.
					this.ramdata.writeRam(returnAdress, receiCheck.getSlice(19, receiCheck.getByteCount() - (returnAdress + readAverageLength - endAdress)).getByteArray());
				}
				
				//Alter next Adress to read from
				nextReadAdress = nextReadAdress + readAverageLength;
			} catch (IndexOutOfBoundsException e) {
				// A reply too short for the fixed offsets above ends up here and is reported as a
				// data error.
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, e);
			}
		//Continue reading the next block until the end address is reached
		} while (nextReadAdress < endAdress);
	}
}
