/*
 * Logs into the meter over the device's application layer. It sends a telegram made of 0x0F 0x10,
 * the password returned by TelegramChecker and a trailing 0x00, reads one reply and validates it.
 * The reply must pass TelegramChecker, carry C field 2 and have application data starting with
 * 0x02. A second byte of 0x72 means the login was accepted, and any other value raises
 * DeviceLoginException. IOExceptions are wrapped in DeviceException.
 */
package com.evnevan.device.module.corona.er.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.DeviceLoginException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.corona.er.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class LoginOperation implements IDeviceOperation {

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Override
    public void execute(ITaskController monitor) throws DeviceException {
    	final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();
        // This call sits outside the try, so anything it throws happens before any I/O and skips
        // the finally, leaving the monitor not marked done.
        HexString communicationpassword = TelegramChecker.checkCommunicationPassword(deviceRuntimeData);
        HexString sendtelegram = new HexString(new byte[] {0x0f, 0x10});
        sendtelegram = HexString.concatenate(sendtelegram, communicationpassword);
        sendtelegram = HexString.concatenate(sendtelegram, new HexString(new byte[] {0x00}));
        try {
        	IApplicationLayer applicationlayer = deviceRuntimeData.getApplicationLayer();

        	applicationlayer.write(sendtelegram.getByteArray());
        	Object reply = applicationlayer.read();
        	
        	ReceiveData receiveData = TelegramChecker.checkTelegram(reply);
        	byte[] telegramdata = receiveData.getData();

        	HyGroupIrdaTelegram hygtelegram = new HyGroupIrdaTelegram(telegramdata);

        	// A C field other than 2 is reported as a communication data error, not as a login
        	// failure.
        	if (hygtelegram.getCField() != 2) {
        		throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        	}

        	byte[] applicationdata = hygtelegram.getData();

        	// A wrong first byte counts as a malformed reply. Only the second byte distinguishes a
        	// rejected login, which surfaces as DeviceLoginException. Empty application data
        	// causes an uncaught ArrayIndexOutOfBoundsException.
        	if (applicationdata[0] != 0x02) {
        		throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        	}
        	if (applicationdata[1] != 0x72) {
        		throw new DeviceLoginException();
        	}
		} catch (IOException e) {
			throw new DeviceException(e);
		} finally {
           	// Runs after success and after any exception thrown inside the try.
           	monitor.setDone();
        }
    }

}
