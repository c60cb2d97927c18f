/*
 * Logs in to the device by sending a login telegram that carries the communication password and
 * checking the reply. The telegram goes out on the application layer from the injected device
 * model, and the reply is checked by TelegramChecker. An M-Bus reply is first rewrapped so that it
 * can be parsed as a HyGroup IrDA telegram. A reply whose second data byte is not 0x72 is a failed
 * login, and the monitor is marked done in every outcome.
 */
package com.evnevan.device.module.aerius.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.DeviceLoginException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class LoginOperation implements IDeviceOperation {

    /**
     * field containing the {@link IDeviceModel}
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(final ITaskController aMonitor) throws DeviceException {

        try {
            /* Get the application layer */
            final IDeviceRuntimeData<? extends IApplicationLayer, ?> runtimeData = this.deviceModel
                    .getDeviceRuntimeData();
            final IApplicationLayer appLayer = runtimeData.getApplicationLayer();

            // Decides once, from the layer's type, whether the reply frame must be rewrapped
            // before parsing.
            boolean isMBus = false;

            if (appLayer instanceof IApplicationLayerMBus) {
                isMBus = true;
            }

            final byte[] password = TelegramChecker.checkCommunicationPassword(
                    runtimeData).getByteArray();

            int passwordIndex = 0;

            // Sends exactly the first eight password bytes after the nine fixed header bytes,
            // making a 17-byte command. A password shorter than eight bytes fails here, before the
            // inner try block.
            final byte[] loginCmd = { 0x0F, (byte) 0xB0, 0x0E, 0x00,
                    (byte) 0xFD, (byte) 0xFF, (byte) 0x8E, 0x0B, 0x04,
                    password[passwordIndex++], password[passwordIndex++],
                    password[passwordIndex++], password[passwordIndex++],
                    password[passwordIndex++], password[passwordIndex++],
                    password[passwordIndex++], password[passwordIndex] };

            try {
                appLayer.write(loginCmd);
                final Object reply = appLayer.read();

                final ReceiveData receiveData = TelegramChecker
                        .checkTelegram(reply);

                byte[] rxTelegramFrame = receiveData.getData();

                // For M-Bus, the frame from offset 5 up to two bytes before its end is kept and
                // prefixed with 0x02. The same rewrap is used when the main version is read for
                // the log operations.
                if (isMBus) {

                    rxTelegramFrame = HexString.concatenate(new HexString(
                            new byte[] { 0x02 }), (new HexString(
                            rxTelegramFrame)).getSlice(5,
                            rxTelegramFrame.length - 2)).getByteArray();
                }

                final HyGroupIrdaTelegram hyGroupIrdaTelegramRX = new HyGroupIrdaTelegram(
                        rxTelegramFrame);

                final byte[] measRespData = hyGroupIrdaTelegramRX.getData();

                // Any data byte other than 0x72 at index 1 is reported as a login failure rather
                // than a communication error.
                if (measRespData[1] != 0x72) {
                    throw new DeviceLoginException();
                }
            } catch (final IOException ex) {
                throw new DeviceException(ex);
            } catch (final IndexOutOfBoundsException ex) {
                // A reply too short for the slice or for index 1 is reported as a data error, not
                // as a failed login.
                throw new DeviceException(
                        EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, ex);
            }
        } finally {
            // Runs after success, login failure or communication error alike, so the task never
            // stays open.
            aMonitor.setDone();
        }
    }

}
