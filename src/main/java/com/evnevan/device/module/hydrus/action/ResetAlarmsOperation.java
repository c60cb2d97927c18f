/*
 * Sends a write telegram to the meter and then a one-byte request with subcode 0x00, passing each
 * reply to TelegramChecker. The write telegram is built by appending, in order, two empty
 * HexStrings, the byte 0x03 and the four values 0, -1, -1, 0. Any IOException is wrapped in
 * DeviceException, and the task is marked done whether or not the exchange succeeds.
 */
package com.evnevan.device.module.hydrus.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ResetAlarmsOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	public ResetAlarmsOperation() {
	}

	@Override
	public void execute(final ITaskController taskController) throws DeviceException {
		try {
			final IApplicationLayer applicationLayer =
					deviceModel.getDeviceRuntimeData().getApplicationLayer();

			// write alarm mask
			HexString sendTelegram = new HexString(new byte[] {});
			sendTelegram.append(new HexString(new byte[] {}));
			sendTelegram.append(new HexString(new int[] { 0x03 }));
			sendTelegram.append(new HexString(0, -1, -1, 0));
			// Unlike the 0x00 request below, this write passes no extra Integer array argument.
			applicationLayer.write(sendTelegram.getByteArray());

			Object objReply = applicationLayer.read();
			// The checker's return value is ignored here. If the check throws, the second request
			// is never sent.
			TelegramChecker.checkTelegram(objReply);

			// read byte 00 to reset alarm display
			sendTelegram = new HexString(new int[] { 0x00 });
			byte[] byteArray = sendTelegram.getByteArray();
			// Both requests use the same application layer in this fixed order, so each reply is
			// read before the next write.
			applicationLayer.write(byteArray, new Integer[] { 80 });
			objReply = applicationLayer.read();
			TelegramChecker.checkTelegram(objReply);

		} catch (final IOException e) {
			throw new DeviceException(e);
		} finally {
			taskController.setDone();
		}
	}
}
