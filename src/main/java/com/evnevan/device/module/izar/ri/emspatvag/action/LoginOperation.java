/*
 * Logs in to the meter by sending an eleven-byte telegram over the HyGroup IrDA application layer.
 * The telegram holds the prefix 0x2F 0x0F, the login command and the eight-byte communication
 * password. The single reply goes through TelegramChecker. Its C-field and application bytes then
 * decide between success, a DeviceLoginException and a generic data error. The monitor is marked
 * done on every exit.
 */
package com.evnevan.device.module.izar.ri.emspatvag.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.DeviceLoginException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.ri.emspatvag.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/**
 * Konkrete Operation zum Einloggen in den Zähler.
 * 
 */
public final class LoginOperation implements IDeviceOperation {
	// INJECT-BEGIN
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	// INJECT-END

	@Override
	public void execute(ITaskController monitor) throws DeviceException {
		try {
			// AUTOFORMAT OFF
			IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();
			// The cast requires the runtime application layer to be the HyGroup IrDA one; any
			// other type throws ClassCastException, which is not turned into a DeviceException.
			IApplicationHygroupIrda applicationLayer = (IApplicationHygroupIrda) deviceRuntimeData.getApplicationLayer();
			// AUTOFORMAT ON
			byte[] password = TelegramChecker.checkCommunicationPassword(deviceRuntimeData).getByteArray();
			// The password bytes 0..7 are read by index, so the password must hold at least eight
			// bytes.
			byte[] senddata = new byte[11];
			// Cmd: Login (0x13), Passwort: password[0] - password[7]
			senddata[0] = 0x2F;
			senddata[1] = 0x0F;
			senddata[2] = 0x13;
			senddata[3] = password[0];
			senddata[4] = password[1];
			senddata[5] = password[2];
			senddata[6] = password[3];
			senddata[7] = password[4];
			senddata[8] = password[5];
			senddata[9] = password[6];
			senddata[10] = password[7];
			monitor.setProgress(1.0);
			applicationLayer.write(senddata);
			// AUTOFORMAT OFF
			Object reply = applicationLayer.read();
			// AUTOFORMAT ON
			monitor.setProgress(1.0);
			// AUTOFORMAT OFF
			ReceiveData receiveData = TelegramChecker.checkTelegram(reply);
			byte[] telegramdata = receiveData.getData();
			HyGroupIrdaTelegram hygtelegram = new HyGroupIrdaTelegram(telegramdata);
			// AUTOFORMAT ON
			if (hygtelegram.getCField() != 0x02) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}
			byte[] applicationdata = hygtelegram.getData();
			// [0]: PingFlag, [4]: Error-Code
			if (applicationdata[0] != 0x02) {
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			} else if (applicationdata[1] != 0x72) {
				if (applicationdata[1] == 0x70) {
					if (applicationdata[4] == 0x03 || applicationdata[4] == 0x01) {
						throw new DeviceLoginException();
					}

				}
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}
		} catch (IOException e) {
			// An IOException from write or read is wrapped, so callers only see DeviceException.
			throw new DeviceException(e);
		} finally {
			// Runs after success and after every exception, so the task is always closed.
			monitor.setDone();
		}
	}
}
