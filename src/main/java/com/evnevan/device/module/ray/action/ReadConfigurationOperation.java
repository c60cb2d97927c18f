/*
 * Reads a configuration block from the device into the RAM image and then updates the device
 * status. It sends a frame shaped like the login frame, with request bytes 0x0f 0x06, the runtime
 * communication password and a closing 0x00. The reply must have C field 0x02 and data bytes 0x02
 * and 0x72, or a COMMUNICATION_DATA_ERROR is thrown. From offset 15 of the data, two byte-reversed
 * bytes give the start address, and the rest is written to ramdata at that address. Next the
 * password is reversed, split and stored as the high and low user password. Last, the first HF
 * state byte is passed to deviceUtil to set the status.
 */
package com.evnevan.device.module.ray.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.evnevan.device.module.ray.Annotations;
import com.evnevan.device.module.ray.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ReadConfigurationOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IRamData ramdata;

	@Annotations.DeviceInject
	private IDeviceServiceUtil deviceUtil;

	public ReadConfigurationOperation() {

	}

	@Override
	public void execute(final ITaskController monitor) throws DeviceException {
		try {
			final IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();

			// The password is taken straight from the runtime data here, not through
			// TelegramChecker as in the login.
			final byte[] communicationpassword = deviceModel.getDeviceRuntimeData().getCommunicationPassword()
										.getByteArray();

			final HexString parareq = new HexString(new byte[] { (byte) 0x0f, (byte) 0x06 });
			final HexString sendtelegram = HexString.concatenate(new HexString[] { parareq, new HexString(communicationpassword) });

			final byte[] telegrambytes = HexString.concatenate(new HexString[] { sendtelegram, new HexString(new byte[] { 0x00 }) })
										.getByteArray();

			// Cancellation is checked before any I/O. Returning here still reaches the finally
			// block, so the task is marked done.
			if (monitor.isCancelled()) {
				return;
			}

			monitor.setProgressTimer(0.30, 1.5);

			applicationlayer.write(telegrambytes);
			final Object reply = applicationlayer.read();

			final ReceiveData receiveData = TelegramChecker.checkTelegram(reply);

			final byte[] data = receiveData.getData();

			final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(data);

			if (telegram.getCField() != 0x02) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}

			final byte[] registerdata = telegram.getData();

			final HexString dataHex = new HexString(registerdata);

			if (dataHex.getByteArray()[0] != (byte) 0x02) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}

			if (dataHex.getByteArray()[1] != (byte) 0x72) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}

			// extract the user data
			HexString UserDataHex = new HexString(dataHex.getSlice(15));
			final HexString Address = UserDataHex.getSlice(0, 2);
			HexString addressHex = new HexString(Address);
			// The two address bytes are reversed before getTypeB converts them, so the bytes 34 12
			// are converted as 12 34. The slice starting at index 2 then holds only the register
			// contents that are written.
			addressHex = HexString.getReverted(addressHex);
			UserDataHex = new HexString(UserDataHex.getSlice(2));

			ramdata.writeRam(addressHex.getTypeB(false).intValue(), UserDataHex.getByteArray());

			// The reversed password is split: the first four bytes become the high part and the
			// bytes from index 4 on become the low part. For example, 01 02 03 04 05 06 07 08 is
			// reversed to 08 07 06 05 04 03 02 01, giving a high part of 08 07 06 05 and a low
			// part starting 04 03 02 01.
			final HexString pw = HexString.getReverted(new HexString(communicationpassword));
			final HexString pwhi = pw.getSlice(0, 4);
			final HexString pwlo = pw.getSlice(4, 8);

			ramdata.setUserPwdHi(pwhi);
			ramdata.setUserPwdLo(pwlo);

			// Read after writeRam, so any HF state byte inside the received block is already in
			// place.
			final byte statusByte = ramdata.getHfState().getByteArray()[0];

			deviceUtil.setStatusByMBusStatusByte(deviceModel, statusByte);
		} catch (final IOException e) {
			// Unlike the login, an I/O failure here also cancels the monitor before the exception
			// is wrapped. The finally block still marks it done.
			monitor.setCancelled();
			throw new DeviceException(e);
		} finally {
			monitor.setDone();
		}
	}
}
