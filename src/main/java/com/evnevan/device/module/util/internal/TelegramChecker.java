/*
 * Static checks used while talking to a device: each either returns the checked value or logs and
 * throws a DeviceException carrying a fitting error message. The private constructor keeps the
 * class from being instantiated.
 */
package com.evnevan.device.module.util.internal;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelegramChecker
{
	private static final Logger LOG = LoggerFactory.getLogger(TelegramChecker.class);
	private static final int PASSWORD_BYTECOUNT = 8;

	private TelegramChecker()
	{
		super();
	}


	/**
	 * The password must be present and exactly eight bytes long; a null runtime data object counts
	 * as a missing password.
	 */
	public static HexString checkCommunicationPassword(IDeviceRuntimeData<?,?> runtimeData) throws DeviceException
	{
		if (runtimeData == null || runtimeData.getCommunicationPassword() == null)
		{
			throw new DeviceException(EnumDeviceErrorMessage.LOGIN_PASSWORD_MISSING);
		}
		if (runtimeData.getCommunicationPassword().getByteCount() != PASSWORD_BYTECOUNT)
		{
			throw new DeviceException(EnumDeviceErrorMessage.LOGIN_PASSWORD_INVALID);
		}
		return runtimeData.getCommunicationPassword();
	}


	/**
	 * Null, or any object that is not ReceiveData, fails with COMMUNICATION_DATA_ERROR, and the
	 * log names the class actually received.
	 */
	public static final ReceiveData checkTelegram(final Object receivedObject) throws DeviceException
	{
		if (receivedObject == null)
		{
			LOG.error("Instead of ReceiveData, got null");
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		if (!(receivedObject instanceof ReceiveData))
		{
			LOG.error("Instead of ReceiveData, got {}", receivedObject.getClass().getSimpleName());
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		return (ReceiveData) receivedObject;
	}


	public static void assertByte(final int expected, final int value, final String inputParameterName) throws DeviceException
	{
		// Only the low eight bits of each argument are compared, so 0x1FF matches 0xFF and -1
		// matches 0xFF.
		if (((expected & 0xFF) != (value & 0xFF)))
		{
			LOG.error("{}: expected {} but was {}", inputParameterName, HexString.getHumanReadableString(new byte[] { (byte) expected }), HexString.getHumanReadableString(new byte[] { (byte) value }));
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
	}


	public static boolean testByte(final int expected, final int receivedByte)
	{
		// Same low-byte comparison as assertByte, but returns the result instead of throwing.
		return ((expected & 0xFF) == (receivedByte & 0xFF));
	}
}
