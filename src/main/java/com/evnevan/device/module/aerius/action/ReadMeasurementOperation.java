/*
 * Reads two measurement telegrams from the device and stores them in an
 * OperationResultMBusTelegram. execute takes the application layer from the injected device model.
 * It sends subcode 0x00 and then 0xF0 through readTelegrammByApplicationReset, adding each checked
 * reply to the result in that order. Cancellation is checked before each request, and progress is
 * set to 0.3 and 0.6 before the two requests.
 */
package com.evnevan.device.module.aerius.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/**
 * This operation reads the measurement telegrams of the device into a {@link OperationResultMBusTelegram}.
 * 
 */
public class ReadMeasurementOperation implements IDeviceOperationWithResult<OperationResultMBusTelegram> {

    /**
     * Deviceinstance injected
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /**
     * Operation Result object
     */
    private final OperationResultMBusTelegram result = new OperationResultMBusTelegram();

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult
     * #getResult()
     */
    @Override
    public OperationResultMBusTelegram getResult() {
        return this.result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation#execute(com
     * .bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController)
     */
    @Override
    public void execute(final ITaskController monitor) throws DeviceException {
        try {

            // The layer is fetched before the first cancellation check, so deviceModel must
            // already be injected even when the operation is cancelled at once.
            IApplicationLayer layer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();

            // Operation cancelled? Interrupt the process.
            if (monitor.isCancelled()) {
                // Returning here leaves the result empty, and the finally block still calls
                // setDone.
                return;
            }

            // Read the measurements as M-Bus telegrams
            HexString tel;
            monitor.setProgress(0.3);

            tel = readTelegrammByApplicationReset(layer, 0x00);
            this.result.addHyGroupIrdaTelegram(tel);

            // Operation cancelled? Interrupt the process.
            if (monitor.isCancelled()) {
                // A cancel at this point leaves only the first telegram in the result.
                return;
            }
            monitor.setProgress(0.6);

            tel = readTelegrammByApplicationReset(layer, 0xf0);
            this.result.addHyGroupIrdaTelegram(tel);
        } finally {
            // Inform Framework, that progress is done
            monitor.setDone();
        }
    }

    /**
     * Sends a one-byte telegram holding subcode and returns the whole uncut reply after checking
     * it. The cast turns a subcode above 127, such as 0xF0, into a negative byte with the same bit
     * pattern.
     */
    private static HexString readTelegrammByApplicationReset(IApplicationLayer layer,
            int subcode) throws DeviceException {
        Object response;
        try {
            HexString sendTelegram = new HexString(new byte[] {(byte) subcode});

            byte[] bytesSend = sendTelegram.getByteArray();
            layer.write(bytesSend, 80);

            response = layer.read();
        } catch (IOException e) {
            // An IOException is wrapped without an error message code, unlike the
            // COMMUNICATION_DATA_ERROR used for a bad reply below.
            throw new DeviceException(e);
        }

        // check telegram
        ReceiveData receiveData = TelegramChecker.checkTelegram(response);
        // The uncut reply is used both for the check below and as the returned value.
        byte[] receivedBytes = receiveData.getUncutData();

        // byte 6 of the response must be 2
        if (receivedBytes[6] != 2) {
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }

        return new HexString(receivedBytes);
    }

}
