/*
 * Sends one fixed command telegram to the device and only checks that a valid reply comes back;
 * the reply content is not used. isExecutionPermitted reports permission only while the PLEV value
 * of the injected RAM data, read as type D, is false. Both injected fields must be set before
 * either method is called.
 */
package com.evnevan.device.module.sharky.typ775.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ResetAlarmsOperation implements IDeviceOperationWithPermission {


    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Override
    public void execute(final ITaskController monitor) throws DeviceException {
        try {
            IApplicationLayer applicationlayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();

            monitor.setProgressTimer(0.3, 3);

            // "\x00\x01}\x03\x80\x10\x10"
            HexString sendTelegram = new HexString(new byte[] {});
            // The telegram is built by appending pieces in order; the empty pieces add no bytes.
            sendTelegram.append(new HexString(new byte[] {}));
            sendTelegram.append(new HexString(new int[] {0x00, 0x01}));
            sendTelegram.append(new HexString(new int[] {0x7D, 0x03}));
            sendTelegram.append(new HexString(new int[] {(byte) 0x80, 0x10, 0x10}));
            monitor.setProgress(0.6);

            // Written without the extra argument that ReadMeasurementOperation passes to write.
            applicationlayer.write(sendTelegram.getByteArray());
            Object recieve = applicationlayer.read();

            // The checked reply is discarded; only a thrown error changes the outcome.
            TelegramChecker.checkTelegram(recieve);

            monitor.setProgress(0.9);

        } catch (IOException e) {
            // I/O failures are reported as COMMUNICATION_FAILED, while failures from
            // TelegramChecker pass through as they are.
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e);
        } finally {
            // In finally so the monitor is marked done even if the write, read or check fails.
            monitor.setDone();
        }
    }

    @Override
    public boolean isExecutionPermitted() {
        // Reads the current injected RAM data on every call, so permission follows whatever state
        // that object holds.
        return !ramData.getPLEV().getTypeD();
    }

}
