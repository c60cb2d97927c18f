/*
 * Reads three telegrams from the device one after another and stores each one unchanged in an
 * M-Bus telegram result. execute first sends a request with no payload, then one with the single
 * byte 0x00, then one with 0x10. Each request goes through readTelegrammByApplicationReset, which
 * writes it with the extra argument 0x50, reads the reply, and rejects it unless byte 6 of the
 * uncut data is 0x02. Cancellation is checked before each request, so a cancelled run keeps the
 * telegrams already read.
 */
package com.evnevan.device.module.sharky.typ775.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public class ReadMeasurementOperation implements IDeviceOperationWithResult<OperationResultMBusTelegram> {

    /**
     * The device model.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;


    /**
     * Gathers the telegrams in request order, and repeated execute calls on one instance keep
     * adding to it.
     */
    private final OperationResultMBusTelegram result = new OperationResultMBusTelegram();

    @Override
    public OperationResultMBusTelegram getResult() {
        return result;
    }

    @Override
    public void execute(final ITaskController monitor) throws DeviceException {
        try {
            IApplicationLayer appLayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();

            if (monitor.isCancelled()) {
                return;
            }

            // Each request gets its own progress stage, ending at 0.3, 0.6 and 0.9.
            monitor.setProgressTimer(0.3, 1);
            HexString tel = readTelegrammByApplicationReset(appLayer, null);
            result.addHyGroupIrdaTelegram(tel);

            if (monitor.isCancelled()) {
                return;
            }
            monitor.setProgressTimer(0.6, 1);
            tel = readTelegrammByApplicationReset(appLayer, 0x00);
            result.addHyGroupIrdaTelegram(tel);

            if (monitor.isCancelled()) {
                return;
            }
            monitor.setProgressTimer(0.9, 1);
            tel = readTelegrammByApplicationReset(appLayer, 0x10);
            result.addHyGroupIrdaTelegram(tel);

        } finally {
            // In finally so the monitor is marked done also after a cancel or a failed check.
            monitor.setDone();
        }
    }

    private static HexString readTelegrammByApplicationReset(IApplicationLayer appLayer, Integer subcode)
            throws DeviceException {
        byte[] receivedBytes;
        Object receive;
        try {
            HexString sendTelegram;
            // A null subcode sends an empty payload; otherwise the subcode is sent as one byte.
            if (subcode == null) {
                sendTelegram = new HexString(new byte[] {});
            } else {
                sendTelegram = new HexString(new int[] { subcode });
            }
            appLayer.write(sendTelegram.getByteArray(), 0x50);
            receive = appLayer.read();
        } catch (IOException e) {
            // Only the write and read are wrapped here; the checks below throw DeviceException
            // directly.
            throw new DeviceException(e);
        }

        ReceiveData receiveData = TelegramChecker.checkTelegram(receive);

        // Offset 6 is counted in the uncut data, not in the data returned by getData.
        receivedBytes = receiveData.getUncutData();
        if (receivedBytes[6] != 0x02) {
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        return new HexString(receivedBytes);
    }
}
