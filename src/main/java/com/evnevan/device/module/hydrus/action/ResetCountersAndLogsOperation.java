/*
 * Sends a write telegram built from two empty HexStrings, the byte 0x04 and four zero values, then
 * a one-byte request with subcode 0x00, and passes each reply to TelegramChecker.
 * isExecutionPermitted returns true only while getTypeD on the injected ramdata's PLEV value is
 * false. Any IOException is wrapped in DeviceException, and setDone runs on every exit path.
 */
package com.evnevan.device.module.hydrus.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ResetCountersAndLogsOperation implements IDeviceOperationWithPermission {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	/**
	 * Read only by isExecutionPermitted, so it must be injected before that method is called.
	 */
	@Annotations.DeviceInject
	private IRamData ramdata;

	public ResetCountersAndLogsOperation() {
	}

	@Override
	public void execute(final ITaskController taskController) throws DeviceException {
		try {
			final IApplicationLayer applicationLayer =
					deviceModel.getDeviceRuntimeData().getApplicationLayer();

			HexString sendTelegram = new HexString(new byte[] {});
			sendTelegram.append(new HexString(new byte[] {}));
			sendTelegram.append(new HexString(new int[] { 0x04 }));
			sendTelegram.append(new HexString(0, 0, 0, 0));
			// Has the same layout as the telegram in ResetAlarmsOperation, except for the command
			// byte 0x04 and the all-zero trailing values.
			applicationLayer.write(sendTelegram.getByteArray());

			Object objReply = applicationLayer.read();
			TelegramChecker.checkTelegram(objReply);

			// read byte 00
			sendTelegram = new HexString(new int[] { 0x00 });
			byte[] byteArray = sendTelegram.getByteArray();
			// The same 0x00 request with argument 80 that the other reset operations send after
			// their write.
			applicationLayer.write(byteArray, new Integer[] { 80 });
			objReply = applicationLayer.read();
			TelegramChecker.checkTelegram(objReply);
			TelegramChecker.checkTelegram(objReply);

		} catch (final IOException e) {
			throw new DeviceException(e);
		} finally {
			taskController.setDone();
		}
	}

	@Override
	public boolean isExecutionPermitted() {
		// Returns false while PLEV reports getTypeD as true, so the operation is refused in that
		// state. A null ramdata throws NullPointerException here.
		return !ramdata.getPLEV().getTypeD();
	}
}
