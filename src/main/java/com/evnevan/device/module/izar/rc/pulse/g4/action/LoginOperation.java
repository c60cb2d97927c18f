package com.evnevan.device.module.izar.rc.pulse.g4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.DeviceLoginException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.common.g4.EnumCommandConstant;
import com.evnevan.device.module.common.g4.EnumCommandVersionConstant;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.util.HeaderConstants;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/**
 * Class is responsible for performing the login for standard commands.
 */
public final class LoginOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@SuppressWarnings("javadoc")
	protected void setDeviceModel(IDeviceModel deviceModel) {
		this.deviceModel = deviceModel;
	}

	@Override
	public void execute(ITaskController controller) throws DeviceException {
		IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();
		IApplicationHygroupIrda applicationlayer = (IApplicationHygroupIrda) deviceRuntimeData.getApplicationLayer();

		HexString communicationpassword = TelegramChecker.checkCommunicationPassword(deviceRuntimeData);

		// prepare all telegrams before the communication starts
		HexString readUserPassword = new HexString(HeaderConstants.COMMAND_HEADER);
		// The command reply is sent as the bare command constant, without header or password.
		HexString commandReply = new HexString(EnumCommandConstant.COMMAND_REPLY.getHexValue());
		// The password telegram is built in this order: header, user password command, read
		// version, communication password.
		readUserPassword.append(EnumCommandConstant.USER_PASSWORD.getHexValue());
		readUserPassword.append(EnumCommandVersionConstant.COMMAND_VERSION_READ.getHexValue());
		readUserPassword.append(communicationpassword);

		try {
			// first send command reply
			applicationlayer.write(commandReply.getByteArray(), Integer.valueOf(80));

			// check the answer to the command reply
			ReceiveData reply = TelegramChecker.checkTelegram(applicationlayer.read());

			// send the user password and check the answer
			applicationlayer.write(readUserPassword.getByteArray());
			// The answer to the command reply is only checked by TelegramChecker and is then
			// overwritten by this one.
			reply = TelegramChecker.checkTelegram(applicationlayer.read());

			// check if there is any error to the device
			checkReply(reply);

		} catch (IOException e) {
			throw new DeviceException(e);
		} finally {
			controller.setDone();
		}
	}

	/**
	 * Checks the reply from the device for errors or exceptions
	 * 
	 * @param reply
	 *            the reply of the device
	 * @throws DeviceException
	 *             if there was a communication error
	 */
	private void checkReply(ReceiveData reply) throws DeviceException {
		// Only replies with CI field 0x70 and exactly 3 or 6 data bytes are treated as errors;
		// every other reply passes. A data part shorter than two bytes throws
		// ArrayIndexOutOfBoundsException, which is not caught in execute.
		HyGroupIrdaTelegram hygReply = new HyGroupIrdaTelegram(reply.getData());
		// it must be CField = 2 !
		if (hygReply.getCField() != 2) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		// Check the reply data
		int ciField = hygReply.getData()[1] & 0xFF;
		if (ciField == 0x70) {
			// In both error layouts the error number is the last byte. 0x03 becomes a login
			// exception, and any other number becomes a data error.
			if ((hygReply.getData().length == 3)) {
				// case password login error, error number at index 2
				if ((hygReply.getData()[2] & 0xFF) == 0x03) {
					// access denied
					throw new DeviceLoginException();
				}
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}
			if ((hygReply.getData().length == 6)) {
				// case password login error, error number at index 5
				if ((hygReply.getData()[5] & 0xFF) == 0x03) {
					// access denied
					throw new DeviceLoginException();
				}
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}
		}
	}

}
