/*
 * Logs in to the device by sending header 0x0f, command 0xa5 and then the communication password
 * twice. It reads one reply and passes it to checkReply. That check accepts only a ReceiveData
 * whose telegram data has 0x72 at index 1. A 0x70 reply whose bytes 3 and 4 are 0xa5 and 0x01
 * becomes DeviceLoginException, and any other reply becomes COMMUNICATION_DATA_ERROR. IOException
 * is wrapped in DeviceException, and the monitor is marked done in every case.
 */
package com.evnevan.device.module.izar.rec.mbus.ev2.action;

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
import com.evnevan.device.module.izar.rec.mbus.ev2.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.nio.charset.Charset;

public final class LoginOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Override
	public void execute(final ITaskController monitor) throws DeviceException {

		final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = this.deviceModel
				.getDeviceRuntimeData();
		final IApplicationLayer applicationlayer = deviceRuntimeData.getApplicationLayer();
		try {
			final Charset charset = HexString.US_ASCII;
			final HexString commandheader = new HexString(0x0f);
			// The password is obtained before any write, so if this step fails nothing is sent to
			// the device.
			final HexString communicationpassword = TelegramChecker.checkCommunicationPassword(deviceRuntimeData);
			final HexString command = new HexString((byte) 0xa5);
			HexString senddata = HexString.concatenate(commandheader, command);
			senddata = HexString.concatenate(senddata, communicationpassword);
			// The password is appended a second time to the growing frame. With a 4-byte password
			// the frame is 1 + 1 + 4 + 4 = 10 bytes.
			senddata = HexString.concatenate(senddata, communicationpassword);
			applicationlayer.write(senddata.getByteArray());
			final Object reply = applicationlayer.read();
			checkReply(reply);
		} catch (final IOException e) {
			throw new DeviceException(e);
		} finally {
			monitor.setDone();
		}
	}

	/**
	 * Both index 1 and indices 3 and 4 are read from the telegram data, so a valid reply needs at
	 * least five data bytes.
	 */
	protected void checkReply(final Object replyObject) throws DeviceException {
		if (!(replyObject instanceof ReceiveData)) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		final ReceiveData rawdata = (ReceiveData) replyObject;
		final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(rawdata.getData());
		final byte[] data = telegram.getData();
		if (data[1] != 0x72) {
			// This separates a rejected login from other bad replies, so callers can catch
			// DeviceLoginException on its own.
			if (data[1] == 0x70 && data[3] == (byte) 0xa5 && data[4] == 0x01) {
				throw new DeviceLoginException();
			}
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
	}
}
