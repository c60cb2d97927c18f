/*
 * Reads the device configuration into the shared RAM image through the application layer, then
 * fetches the production number and the software version. Each block request is answered by a
 * telegram that TelegramChecker validates before its bytes are written into RAM at the requested
 * address. Logins with the communication password are placed between groups of blocks and must be
 * acknowledged, or a communication error is thrown. After every step the monitor is checked for
 * cancellation, which returns early, and otherwise progress advances by 0.05. The monitor is
 * marked done however the method ends.
 */
package com.evnevan.device.module.izar.re.lbus.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveAcknowledge;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.prios.ProductionNumberTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.prios.StandardReplyB;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.DeviceLoginException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.izar.re.lbus.Annotations;
import com.evnevan.device.module.izar.re.lbus.IRamData;
import com.evnevan.device.module.izar.re.lbus.SimpleParameterValues;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ReadConfigurationOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private SimpleParameterValues simpleParameterValues;

	@Annotations.DeviceInject
	private IRamData ramData;

	public ReadConfigurationOperation() {
	}

	@Override
	public void execute(ITaskController monitor) throws DeviceException {
		try {
			// Must run before the reads. It sets the profile ID in the parameter values from the
			// radio module type.
			initializeOperation();
			IApplicationPrios applicationlayer = (IApplicationPrios) deviceModel
					.getDeviceRuntimeData().getApplicationLayer();
			HexString communicationpassword = deviceModel
					.getDeviceRuntimeData().getCommunicationPassword();
			// read the RAM from 512 on in blocks of 37 bytes
			int length = 37;
			for (int i = 0; i < 6; i++) {
				// The six 37-byte blocks start at 512, 549, 586, 623, 660 and 697, so RAM from 512
				// to 733 is filled.
				int address = (512) + (i * length);

				applicationlayer.sendReadingData(address, length);
				Object reply = applicationlayer.read();
				ReceiveData data = TelegramChecker.checkTelegram(reply);
				byte[] telegram = data.getData();
				ramData.writeRam(address, telegram);
				// After the fourth block (i == 3) a login is sent. Any reply other than an
				// acknowledge aborts the read with a communication error.
				if (i == 3) {
					applicationlayer.sendLogin(communicationpassword
							.getByteArray());
					reply = applicationlayer.read();
					if (!(reply instanceof ReceiveAcknowledge)) {
						throw new DeviceException(
								EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
					}
				}
				// Cancelling returns without throwing. The finally block still marks the monitor
				// done, and RAM keeps the blocks already read.
				if (monitor.isCancelled()) {
					return;
				} else {
					// Progress grows by 0.05 from its current value for each completed step. There
					// are sixteen such steps, 0.8 in all on top of the starting progress.
					monitor.setProgressTimer(monitor.getProgress() + 0.05,
							1.0);
				}
			}

			applicationlayer.sendLogin(communicationpassword.getByteArray());
			Object reply = applicationlayer.read();
			if (!(reply instanceof ReceiveAcknowledge)) {
				throw new DeviceException(
						EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}
			if (monitor.isCancelled()) {
				return;
			} else {
				monitor.setProgressTimer(monitor.getProgress() + 0.05, 1.0);
			}

			// A single 32-byte block at 735 covers addresses 735 to 766 and is read after a fresh
			// acknowledged login.
			int address = 735;
			length = 32;
			applicationlayer.sendReadingData(address, length);
			reply = applicationlayer.read();
			ReceiveData data = TelegramChecker.checkTelegram(reply);
			byte[] telegram = data.getData();
			ramData.writeRam(address, telegram);
			if (monitor.isCancelled()) {
				return;
			} else {
				monitor.setProgressTimer(monitor.getProgress() + 0.05, 1.0);
			}

			applicationlayer.sendLogin(communicationpassword.getByteArray());
			reply = applicationlayer.read();
			if (!(reply instanceof ReceiveAcknowledge)) {
				throw new DeviceException(
						EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}
			if (monitor.isCancelled()) {
				return;
			} else {
				monitor.setProgressTimer(monitor.getProgress() + 0.05, 1.0);
			}

			// read the RAM from 4096 on in blocks of 37 bytes
			length = 37;
			for (int i = 0; i < 3; i++) {
				// Three blocks at 4096, 4133 and 4170 fill addresses 4096 to 4206.
				address = (4096 + (i * length));

				applicationlayer.sendReadingData(address, length);
				reply = applicationlayer.read();
				data = TelegramChecker.checkTelegram(reply);
				telegram = data.getData();
				ramData.writeRam(address, telegram);
				if (i == 3) {
					applicationlayer.sendLogin(communicationpassword
							.getByteArray());
					reply = applicationlayer.read();
					if (!(reply instanceof ReceiveAcknowledge)) {
						throw new DeviceException(
								EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
					}
				}
				if (monitor.isCancelled()) {
					return;
				} else {
					monitor.setProgressTimer(monitor.getProgress() + 0.05,
							1.0);
				}
			}

			applicationlayer.sendLogin(communicationpassword.getByteArray());
			reply = applicationlayer.read();
			if (!(reply instanceof ReceiveAcknowledge)) {
				throw new DeviceException(
						EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}
			if (monitor.isCancelled()) {
				return;
			} else {
				monitor.setProgressTimer(monitor.getProgress() + 0.05, 1.0);
			}

			// One byte at 4223 is read on its own, after another acknowledged login.
			address = 4223;
			length = 1;
			applicationlayer.sendReadingData(address, length);
			reply = applicationlayer.read();
			data = TelegramChecker.checkTelegram(reply);
			telegram = data.getData();
			ramData.writeRam(address, telegram);
			if (monitor.isCancelled()) {
				return;
			} else {
				monitor.setProgressTimer(monitor.getProgress() + 0.05, 1.0);
			}

			applicationlayer.sendReadProductionNumber();
			reply = applicationlayer.read();
			data = TelegramChecker.checkTelegram(reply);
			telegram = data.getData();
			// The production number is parsed out of the telegram and stored through its own
			// setter, not written by address.
			ProductionNumberTelegram pn = new ProductionNumberTelegram(
					telegram);
			HexString productionnumber = new HexString(pn.getProductionNumber());
			ramData.setProductionNumber(productionnumber);
			if (monitor.isCancelled()) {
				return;
			} else {
				monitor.setProgressTimer(monitor.getProgress() + 0.05, 1.0);
			}

			applicationlayer.sendStandardReply();
			reply = applicationlayer.read();
			data = TelegramChecker.checkTelegram(reply);
			telegram = data.getData();
			// Only a 12-byte reply is accepted. Its main, sub and patch version bytes are each
			// stored as a one-byte HexString.
			if (telegram.length != 12) {
				throw new DeviceException(
						EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			} else {
				StandardReplyB stdreply = new StandardReplyB(telegram);
				ramData.setSwMainVersion(new HexString(
						new byte[] { stdreply.getMainVersion() }));
				ramData.setSwSubVersion(new HexString(
						new byte[] { stdreply.getSubVersion() }));
				ramData.setSwPatchVersion(new HexString(
						new byte[] { stdreply.getPatchVersion() }));
			}
			if (monitor.isCancelled()) {
				return;
			} else {
				monitor.setProgressTimer(monitor.getProgress() + 0.05, 1.0);
			}

		} catch (LoginException ex) {
			// Login failures are rethrown as DeviceLoginException and I/O failures are wrapped in
			// DeviceException, so callers can tell a rejected login from other communication
			// failures.
			throw new DeviceLoginException(ex);
		} catch (IOException e) {
			throw new DeviceException(e);
		} finally {
			monitor.setDone();
		}
	}

	/**
	 * Radio module type 98 selects profile 2 and any other type selects profile 0. A null type
	 * leaves the profile ID untouched.
	 */
	private void initializeOperation() {
		Integer radioModulType = deviceModel.getDeviceRuntimeData()
				.getDeviceRadioModuleType();
		if (radioModulType != null) {
			final int profileId;
			if (radioModulType == 98) {
				profileId = 2;
			} else {
				profileId = 0;
			}
			simpleParameterValues.setProfileID(profileId);
		}
	}

}
