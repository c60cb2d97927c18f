/*
 * Sends the radio installation telegrams to the meter over whatever application layer the runtime
 * data holds. The layer type picks the first two telegram bytes and decides whether the
 * same-device check runs first. If the RAM radio state is not 0x01, the code first updates RAM to
 * 0x01 and sends an extra telegram before the main one. Each telegram ends with the communication
 * password bytes, and each reply read back goes to TelegramChecker. I/O errors come out as
 * DeviceException, and the monitor is marked done on every exit.
 */
package com.evnevan.device.module.aerius.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.action.CheckForSameDeviceOperation;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class StartRadioInstallationTelegramOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IRamData ramdata;

	@Annotations.DeviceInject
	private CheckForSameDeviceOperation checkForSameDeviceOperation;

	@Override
	public void execute(ITaskController monitor) throws DeviceException {
		final IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();

		try {
			// Hygroup IrDA is tested first, so a layer that implements both interfaces counts as
			// IrDA; any other layer leaves both flags false.
			boolean isHyGroupIrda = false;
			boolean isMBus = false;

			if (applicationlayer instanceof IApplicationHygroupIrda) {
				isHyGroupIrda = true;
			} else if (applicationlayer instanceof IApplicationLayerMBus) {
				isMBus = true;
			}

			// the same-device check is skipped when mbus is used
			if (!isMBus) {
				// Runs as a sub-task of the given monitor, before any telegram is written.
				checkForSameDeviceOperation.execute(monitor.createSubTask(1));
			}

			// C- and A-field depend on the interface
			byte telegramFormat = 0;
			// For a layer that is neither IrDA nor M-Bus, both bytes stay 0 and are sent as such.
			byte manufactorCode = 0;

			if (isHyGroupIrda) {
				telegramFormat = (byte) 0x82;
				manufactorCode = (byte) 0x02;
			} else if (isMBus) {
				telegramFormat = (byte) 0x53;
				manufactorCode = (byte) 0xfd;
			}

			byte byte5 = (byte) 0x51;
			byte byte6 = (byte) 0x0f;
			// application header and length
			byte byte10 = (byte) 0xb0;
			byte byte11 = (byte) 0x03;
			byte byte12 = (byte) 0x00;
			// address
			byte byte13 = (byte) 0xfd;
			byte byte14 = (byte) 0xff;
			byte byte15 = (byte) 0x8e;
			// command and configuration command
			byte byte16 = (byte) 0x0b;
			byte byte17 = (byte) 0x90;
			// Only the first byte of the RAM radio state is compared, so a state that already
			// starts with 0x01 skips this whole telegram.
			if (ramdata.getRadioState().getByteArray()[0] != 0x01) {
				// RAM is set to 0x01 before the write, so it already holds the new state if the
				// write or the read throws.
				ramdata.setRadioState(new HexString(new int[] { 0x01 }));
				HexString sendTelegram = new HexString(new byte[] { telegramFormat, manufactorCode, byte5, byte6 });
				sendTelegram.append(new HexString(new byte[] { byte10, byte11, byte12, byte13 }));// 4
				sendTelegram.append(new HexString(new byte[] { byte14, byte15, byte16, byte17 }));// 4
				sendTelegram.append(new HexString(deviceModel.getDeviceRuntimeData().getCommunicationPassword().getByteArray()));

				// The trailing 0x01 makes this telegram one byte longer than the one below: 4 + 4
				// + password length + 1.
				sendTelegram.append(new HexString(new int[] { 0x01 }));
				applicationlayer.write(sendTelegram.getByteArray());
				final Object reply = applicationlayer.read();

				TelegramChecker.checkTelegram(reply);
			}
			// This telegram repeats the layout above, except that byte11 is 0x02 and byte17 is
			// 0x91 instead of 0x03 and 0x90, and it has no trailing byte.
			HexString sendTelegram = new HexString(new byte[] { telegramFormat, manufactorCode, byte5, byte6 });
			// application header and length
			byte10 = (byte) 0xb0;
			byte11 = (byte) 0x02;
			byte12 = (byte) 0x00;

			// address
			byte13 = (byte) 0xfd;
			byte14 = (byte) 0xff;
			byte15 = (byte) 0x8e;
			// command and configuration command
			byte16 = (byte) 0x0b;
			byte17 = (byte) 0x91;

			sendTelegram.append(new HexString(new byte[] { byte10, byte11, byte12, byte13 }));// 4
			sendTelegram.append(new HexString(new byte[] { byte14, byte15, byte16, byte17 }));// 4
			sendTelegram.append(new HexString(deviceModel.getDeviceRuntimeData().getCommunicationPassword().getByteArray()));

			final HexString byteSendTelegram = sendTelegram;

			// The same bytes are written twice, and each reply is read and checked before the next
			// write.
			applicationlayer.write(byteSendTelegram.getByteArray());
			Object reply = applicationlayer.read();

			TelegramChecker.checkTelegram(reply);

			// second try:
			applicationlayer.write(byteSendTelegram.getByteArray());
			reply = applicationlayer.read();

			TelegramChecker.checkTelegram(reply);

		} catch (final IOException e) {
			// Only IOException is wrapped; any other exception from the sub-task, the layer or the
			// checker passes through unchanged.
			throw new DeviceException(e);
		} finally {
			// Runs on success and on every exception.
			monitor.setDone();
		}
	}
}
