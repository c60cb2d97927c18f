/*
 * Writes a configuration to the device as a sequence of request and reply exchanges over the
 * application layer taken from the device model's runtime data. Every request starts with the 0x0F
 * header, a one-byte command and the communication password, followed by a payload specific to
 * that command. Each reply is read and checked before the next step. The A4, A3 and A2 commands
 * run first, then one A0 per activated slot, then A5 only when passwords are to be written.
 * Progress goes to the task controller after each step, and the controller is marked done on every
 * exit path.
 */
package com.evnevan.device.module.izar.rec.mbus.ev2.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.izar.rec.mbus.ev2.Annotations;
import com.evnevan.device.module.izar.rec.mbus.ev2.IRamData;
import com.evnevan.device.module.izar.rec.mbus.ev2.SimpleRawValues;

import java.io.IOException;

public final class WriteConfigurationOperation implements IDeviceOperation {

	/**
	 * Leading byte of every request frame, placed before the command byte.
	 */
	private static final HexString COMMAND_HEADER = new HexString(
			new int[] { 0x0F });

	@Annotations.DeviceInject
	private IDeviceModel deviceModle;

	@Annotations.DeviceInject
	private IRamData ramdata;

	@Annotations.DeviceInject
	private SimpleRawValues simplevalues;

	/**
	 * Replaces the injected RAM data source; execute reads this field and passes it on to
	 * getAddRfDeviceCommand.
	 */
	protected void setRamdata(IRamData ramdata) {
		this.ramdata = ramdata;
	}

	/**
	 * Only ReceiveData replies are inspected: the payload is wrapped as a telegram, and its second
	 * data byte must be 0x72 or a communication data error ends the sequence. Replies of any other
	 * type pass without a check.
	 */
	private void checkResponse(Object response) throws DeviceException {
		if (response instanceof ReceiveData) {
			ReceiveData rawdata = (ReceiveData) response;
			HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(
					rawdata.getData());
			if (telegram.getData()[1] != 0x72) {
				throw new DeviceException(
						EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}
		}
	}

	/**
	 * Builds an A0 frame from the header, the command, the password, the one-byte primary address,
	 * 8 bytes of RAM starting at ramDataOffset, and then the fixed 16-byte block. For address 2
	 * the caller passes offset 0x73, so RAM bytes 0x73 to 0x7A are sent.
	 */
	private HexString getAddRfDeviceCommand(byte primaryaddress,
			IRamData ramData, int ramDataOffset, HexString communicationpassword) {
		HexString command = new HexString(new byte[] { (byte) 0xA0 });
		HexString omkey = new HexString(new byte[] { 0x00, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x00 });
		HexString senddata = HexString.concatenate(new HexString[] {
				COMMAND_HEADER, command });
		senddata = HexString.concatenate(new HexString[] { senddata,
				communicationpassword });
		senddata = HexString.concatenate(new HexString[] { senddata,
				new HexString(new byte[] { primaryaddress }) });
		senddata = HexString.concatenate(new HexString[] { senddata,
				new HexString(ramData.readRam(ramDataOffset, 8)) });
		senddata = HexString.concatenate(new HexString[] { senddata, omkey });
		return senddata;
	}

	@Override
	public void execute(ITaskController monitor) throws DeviceException {
		try {
			// Counts the optional steps that send a command: one for each activated slot, plus one
			// if passwords are to be written. This count must match the steps below so that the
			// last step reports 1.0.
			int sizeFlags = 0;
			try {

				sizeFlags += (simplevalues.getActivate0x01()) ? 1 : 0;
				sizeFlags += (simplevalues.getActivate0x02()) ? 1 : 0;
				sizeFlags += (simplevalues.getActivate0x03()) ? 1 : 0;
				sizeFlags += (simplevalues.getActivate0x04()) ? 1 : 0;
				sizeFlags += (deviceModle.getDeviceRuntimeData()
						.isWritePasswords()) ? 1 : 0;

				// counter holds the number of accepted exchanges, and each step reports counter
				// times increment. With two slots activated and no passwords, increment is 1/5 =
				// 0.2, so progress reads 0.2, 0.4 and 0.6 after the fixed commands and 1.0 after
				// the second A0.
				int counter = 0;
				// three fixed commands plus one per optional step
				double increment = 1.0 / (sizeFlags + 3);
				IApplicationLayer applicationlayer = deviceModle
						.getDeviceRuntimeData().getApplicationLayer();
				HexString communicationpassword = deviceModle
						.getDeviceRuntimeData().getCommunicationPassword();

				// update LED
				HexString command = new HexString(
						"A4");
				// The A4 frame carries the LED status bytes from RAM after the password.
				HexString senddata = HexString.concatenate(new HexString[] {
						COMMAND_HEADER, command });
				senddata = HexString.concatenate(new HexString[] { senddata,
						communicationpassword });
				senddata = HexString.concatenate(new HexString[] { senddata,
						ramdata.getLEDStatus() });
				// A cancellation check comes before each write; returning here still runs the
				// finally block, so setDone is called.
				if (monitor.isCancelled())
					return;
				applicationlayer.write(senddata.getByteArray());
				// The reply is checked before counter and progress advance; a rejected reply
				// throws and skips all remaining commands.
				Object response = applicationlayer.read();
				checkResponse(response);
				counter++;
				monitor.setProgressTimer(((double) counter) * increment, 1.0);

				// 0xA3
				// update lifetime
				command = new HexString(
						"A3");
				senddata = HexString.concatenate(new HexString[] {
						COMMAND_HEADER, command });
				senddata = HexString.concatenate(new HexString[] { senddata,
						communicationpassword });
				// The telegram lifetime from RAM is sent with its byte order reversed by
				// HexString.getReverted.
				senddata = HexString.concatenate(new HexString[] {
						senddata,
						HexString.getReverted(ramdata
								.getTelegramLifetime()) });
				if (monitor.isCancelled())
					return;
				applicationlayer.write(senddata.getByteArray());
				response = applicationlayer.read();
				checkResponse(response);
				counter++;
				monitor.setProgressTimer(((double) counter) * increment, 1.0);

				// 0xA2
				command = new HexString(
						"A2");
				// A2 is sent with no payload beyond the header, the command and the password.
				senddata = HexString.concatenate(new HexString[] {
						COMMAND_HEADER, command });
				senddata = HexString.concatenate(new HexString[] { senddata,
						communicationpassword });
				if (monitor.isCancelled())
					return;
				applicationlayer.write(senddata.getByteArray());
				response = applicationlayer.read();
				checkResponse(response);
				counter++;
				monitor.setProgressTimer(((double) counter) * increment, 1.0);

				// 0xA0
				// add activated devices to list
				if (simplevalues.getActivate0x01()) {
					// Each activated slot maps to a primary address from 1 to 4 and to a RAM
					// offset 0x0A past the previous one: 0x69, 0x73, 0x7D, 0x87.
					senddata = getAddRfDeviceCommand((byte) 1, ramdata, 0x69,
							communicationpassword);
					if (monitor.isCancelled())
						return;
					applicationlayer.write(senddata.getByteArray());
					response = applicationlayer.read();
					checkResponse(response);
					counter++;
					monitor.setProgressTimer(((double) counter) * increment,
							1.0);
				}
				if (simplevalues.getActivate0x02()) {
					senddata = getAddRfDeviceCommand((byte) 2, ramdata, 0x73,
							communicationpassword);
					if (monitor.isCancelled())
						return;
					applicationlayer.write(senddata.getByteArray());
					response = applicationlayer.read();
					checkResponse(response);
					counter++;
					monitor.setProgressTimer(((double) counter) * increment,
							1.0);
				}
				if (simplevalues.getActivate0x03()) {
					senddata = getAddRfDeviceCommand((byte) 3, ramdata, 0x7D,
							communicationpassword);
					if (monitor.isCancelled())
						return;
					applicationlayer.write(senddata.getByteArray());
					response = applicationlayer.read();
					checkResponse(response);
					counter++;
					monitor.setProgressTimer(((double) counter) * increment,
							1.0);
				}
				if (simplevalues.getActivate0x04()) {
					senddata = getAddRfDeviceCommand((byte) 4, ramdata, 0x87,
							communicationpassword);
					applicationlayer.write(senddata.getByteArray());
					response = applicationlayer.read();
					checkResponse(response);
					counter++;
					monitor.setProgressTimer(((double) counter) * increment,
							1.0);
				}
				// update WriteProtection password
				if (!deviceModle.getDeviceRuntimeData().isWritePasswords()) {
					// Without password writing the sequence ends here; sizeFlags did not count
					// this step, so progress has already reached 1.0.
					return;
				}

				// The new optical write password becomes the A5 payload, while the communication
				// password still follows the command byte as in every frame.
				HexString newUserPW = deviceModle.getDeviceRuntimeData()
						.getWriteOpticalPassword();

				command = new HexString(
						"A5");
				senddata = HexString.concatenate(new HexString[] {
						COMMAND_HEADER, command });
				senddata = HexString.concatenate(new HexString[] { senddata,
						communicationpassword });
				senddata = HexString.concatenate(new HexString[] { senddata,
						newUserPW });
				if (monitor.isCancelled())
					return;
				applicationlayer.write(senddata.getByteArray());
				response = applicationlayer.read();
				checkResponse(response);
				counter++;
				monitor.setProgressTimer(((double) counter) * increment, 1.0);
			} catch (IOException e) {
				// I/O failures from write or read are rethrown as DeviceException, the only
				// checked exception that execute declares.
				throw new DeviceException(e);
			}
		} finally {
			// Runs on success, on cancellation and on every exception, so the controller is always
			// told that the task ended.
			monitor.setDone();
		}
	}

}
