/*
 * Logs in to the meter over its application layer by building a login telegram from the checked
 * communication password, writing it, reading one reply and checking the result bytes. The device
 * model must be injected before execute runs, because it supplies the runtime data and the
 * connection. A rejected password raises DeviceLoginException, and any other unexpected reply
 * raises a communication-data DeviceException. I/O failures are logged and wrapped, and in every
 * case the monitor is marked done.
 */
package com.evnevan.device.module.izar.re.acm.eco.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.DeviceLoginException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.re.acm.eco.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs in to the device with the communication password.
 */
public final class LoginOperation implements IDeviceOperation
{
	/**
	 * Logger
	 */
	private static final Logger LOG = LoggerFactory.getLogger(LoginOperation.class);


	/** Device model. */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	/**
	 * Dependency injection.
	 *
	 * @param deviceModel the device model
	 */
	@SuppressWarnings("unused")
	protected void setDeviceModel(final IDeviceModel deviceModel)
	{
		this.deviceModel = deviceModel;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation#execute(com.bridetra.metering
	 * .izar.module.common.api.v1r0.monitor.ITaskController)
	 */
	@Override
	public void execute(final ITaskController monitor) throws DeviceException
	{

		try
		{
			IDeviceRuntimeData<? extends IApplicationLayer, ?> runtimeData;
			byte[] data;

			runtimeData = this.deviceModel.getDeviceRuntimeData();

			IApplicationLayer connection = runtimeData.getApplicationLayer();
			// -------------------------------------------------------------------------------------------
			// login
			// -------------------------------------------------------------------------------------------
			byte[] password = TelegramChecker.checkCommunicationPassword(runtimeData).getByteArray();

			// Three fixed bytes followed by the first eight bytes of the password, eleven bytes in
			// all.
			byte[] loginTelegram =
			{ 0x0F, 0x05, 0x00, password[0], password[1], password[2], password[3], password[4], password[5], password[6], password[7] };

			// device login
			connection.write(loginTelegram);

			// Exactly one reply is read for the single login write.
			Object reply = connection.read();
			{
				// The reply goes through TelegramChecker first, and only its data bytes are parsed
				// after that.
				ReceiveData receiveData = TelegramChecker.checkTelegram(reply);
				data = receiveData.getData();
				// -------------------------------------------------------------------------------------------
				// parse login result
				// -------------------------------------------------------------------------------------------
				HyGroupIrdaTelegram hygroupResultTelegram = new HyGroupIrdaTelegram(data);

				byte[] resultData = (hygroupResultTelegram.getData());
				// Only 0x72 in the second result byte counts as success, and no other byte is
				// examined in that case.
				if (resultData[1] != (byte) 0x72)
				{
					// For example, result bytes with 0x70 in the second byte and 0x03 in the sixth
					// are treated as a wrong password.
					if (resultData[1] == (byte) 0x70 && (resultData[5] == (byte) 0x03 || resultData[5] == (byte) 0x01))
					{
					    // invalid password
						throw new DeviceLoginException();
					}
					// Covers every other failure, including 0x70 with a sixth byte other than 0x01
					// or 0x03.
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
			}
		}
		catch (IOException ex)
		{
            LOG.error(ex.getMessage(), ex);
			// Only IOException is caught here, so the exceptions thrown for a rejected reply leave
			// the method without wrapping.
			throw new DeviceException(ex);
		}
		finally
		{
			// Runs on success and on every exception, so the task controller is told the task is
			// done even when login fails.
			monitor.setDone();
		}
	}
}
