/*
 * Logs in to the meter by writing one telegram made of the byte pair 15, 18 followed by the
 * checked communication password, then reading one reply and accepting it only if byte 1 of its
 * telegram data is 0x72. The same 15, 18 prefix opens the communication-data request in
 * ReadConfigurationOperation. I/O failures are rethrown as DeviceException, and the task
 * controller is marked done on every exit path, including a refused login.
 */
package com.evnevan.device.module.izar.rs.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.DeviceLoginException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.rs.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/**
 * The login Operation
 * 
 */
public final class LoginOperation implements IDeviceOperation {

	/**
	 * Set through the DeviceInject annotation, not the constructor; execute dereferences it, so it
	 * must be in place before execute runs.
	 */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	public LoginOperation() {

	}

	/**
	 * Sends the communication password to the device and checks that the reply acknowledges it.
	 */
	@Override
	public void execute(final ITaskController taskController) throws DeviceException {

		try {
			final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel
					.getDeviceRuntimeData();

			final IApplicationLayer applicationlayer = deviceRuntimeData.getApplicationLayer();

			final byte[] userpassword = { 15, 18 };

			byte[] senddata = new byte[] { userpassword[0], userpassword[1] };

			final HexString hdata = new HexString(senddata);
			// The password is appended after the two prefix bytes, so the written telegram is two
			// bytes longer than the password.
			hdata.append(TelegramChecker.checkCommunicationPassword(deviceRuntimeData));
			senddata = hdata.getByteArray();

			applicationlayer.write(senddata);

			final Object reply = applicationlayer.read();
			final ReceiveData receiveData = TelegramChecker.checkTelegram(reply);

			final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(receiveData.getData());
			final byte[] replydata = telegram.getData();

			// Any other value at index 1 counts as a refused login; telegram data shorter than two
			// bytes throws ArrayIndexOutOfBoundsException instead.
			if (!(replydata[1] == 0x72)) {
				throw new DeviceLoginException();
			}

		} catch (final IOException e) {
			throw new DeviceException(e);
		} finally {
			taskController.setDone();
		}
	}

}
