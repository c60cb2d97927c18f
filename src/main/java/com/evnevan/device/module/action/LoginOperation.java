/*
 * Logs in to a PRIOS-capable device with its communication password and requires an
 * acknowledgement in reply. execute checks the type of the runtime data's application layer, gets
 * the password through TelegramChecker, sends it with sendLogin and reads one reply.
 * LoginException is mapped to DeviceLoginException and IOException to DeviceException, and the
 * monitor is marked done on every exit.
 */
package com.evnevan.device.module.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveAcknowledge;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.DeviceLoginException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractDeviceCommonOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LoginOperation extends AbstractDeviceCommonOperation {

    private static final Logger LOG = LoggerFactory.getLogger(LoginOperation.class);

    @Override
    public void execute(final ITaskController monitor) throws DeviceException {

        try {
            IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = getDeviceModel()
                    .getDeviceRuntimeData();

            IApplicationLayer applicationLayerGeneric = deviceRuntimeData.getApplicationLayer();

            // Any other application layer fails with COMMUNICATION_FAILED before a password is
            // fetched or anything is sent.
            if (!(applicationLayerGeneric instanceof IApplicationPrios)) {
                LOG.error("Implementation missing: Device is not a PRIOS enabled device. Login must be done by device module.");
                throw new DeviceRuntimeException(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
            }

            IApplicationPrios applicationlayer = (IApplicationPrios) applicationLayerGeneric;

            HexString communicationpassword = TelegramChecker.checkCommunicationPassword(deviceRuntimeData);

            applicationlayer.sendLogin(communicationpassword.getByteArray());

            Object reply = applicationlayer.read();

            // Only a ReceiveAcknowledge counts as success. Any other reply object sets
            // COMMUNICATION_DATA_ERROR both on the monitor and in the thrown exception.
            if (!(reply instanceof ReceiveAcknowledge)) {
                monitor.setErrorMessage(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }
        } catch (LoginException ex) {
            throw new DeviceLoginException(ex);
        } catch (IOException e) {
            // An I/O failure marks the monitor cancelled, and only after that does the finally
            // block call setDone.
            monitor.setCancelled();
            throw new DeviceException(e);
        } finally {
            monitor.setDone();
        }

    }
}
