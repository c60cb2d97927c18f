/*
 * Logs in to the device by writing one request frame and checking the single reply. The frame is
 * the two bytes 0x0f 0x11, then the communication password from
 * TelegramChecker.checkCommunicationPassword, then a closing 0x00. The reply goes through
 * TelegramChecker.checkTelegram and is parsed as a HyGroupIrdaTelegram. A C field or first data
 * byte other than 0x02 gives COMMUNICATION_DATA_ERROR, and a second data byte other than 0x72
 * gives DeviceLoginException. The monitor is marked done whether the login succeeds or fails.
 */
package com.evnevan.device.module.ray.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.DeviceLoginException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.ray.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class LoginOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	public LoginOperation() {

	}

	@Override
	public void execute(final ITaskController monitor) throws DeviceException
	{
		// get device runtime data
		IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();

		// get communication password
		HexString communicationpassword = TelegramChecker.checkCommunicationPassword(deviceRuntimeData);

		// Device specific parameters
		final HexString parareq = new HexString(new byte[] { 0x0f, 0x11 });
		// Builds the frame in a fixed order: the request bytes, then the password bytes, then the
		// closing zero added below. An n-byte password gives a frame of n + 3 bytes.
		HexString sendtelegram = HexString.concatenate(new HexString[] { parareq, communicationpassword });

		// Add last byte of the frame
		sendtelegram = HexString.concatenate(new HexString[] { sendtelegram, new HexString(new byte[] { 0x00 }) });

		// Send telegram
		final IApplicationLayer applicationlayer = deviceRuntimeData.getApplicationLayer();

		// An IOException from write or read is wrapped in a DeviceException.
		try {
			applicationlayer.write(sendtelegram.getByteArray());

			// Read reply
			Object reply = applicationlayer.read();

			// Check received telegram
			final ReceiveData receiveData = TelegramChecker.checkTelegram(reply);

			// Get data bytes from telegram
			final byte[] telegramdata = receiveData.getData();

			final HyGroupIrdaTelegram hygtelegram = new HyGroupIrdaTelegram(telegramdata);

			// The C field is checked first, then the first data byte, then the second, so a
			// malformed frame is reported as a data error before any login result is judged.
			if (hygtelegram.getCField() != 0x02) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}

			final byte[] applicationdata = hygtelegram.getData();

			if (applicationdata[0] != 0x02) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}

			if (applicationdata[1] != (byte) 0x72)
			{
				// Keine Berechtigung
				throw new DeviceLoginException();
			}

		} catch (final IOException e) {
			throw new DeviceException(e);
		} finally {
			// Runs on success and on every exception, so the task is always marked done.
			monitor.setDone();
		}

	}

}
