/*
 * Sends a reset request to the device and checks the single reply it gets back. The request goes
 * through the application layer taken from the injected device model's runtime data. The reply
 * passes through TelegramChecker and is parsed as a HyGroupIrdaTelegram, and any mismatch in its
 * fixed fields is raised as an error.
 */
package com.evnevan.device.module.izar.rs.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.izar.rs.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ResetAlarmsOperation implements IDeviceOperation {

    /**
     * Set by the DeviceInject mechanism; execute reads the application layer and the password from
     * its runtime data, so it must be set before execute runs.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Override
    public void execute(ITaskController monitor) throws DeviceException {
        try {
            final IApplicationLayer applicationlayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
            final HexString communicationpassword = this.deviceModel.getDeviceRuntimeData().getCommunicationPassword();
            // The request is 0x0F, then 0x18, then the communication password, appended in that
            // order.
            final HexString senddata = new HexString(new byte[] { 0x0F });
            senddata.append(new HexString(new int[] { 0x18 }));
            senddata.append(communicationpassword);
            // Write comes before read: the one read that follows is taken as the reply to this
            // request.
            applicationlayer.write(senddata.getByteArray());
            final Object receivedData = applicationlayer.read();
            final ReceiveData data = TelegramChecker.checkTelegram(receivedData);
            final HyGroupIrdaTelegram hygt = new HyGroupIrdaTelegram(data.getData());
            // The reply must have C field 0x02 and data bytes 0x02 then 0x72; any other value
            // throws COMMUNICATION_DATA_ERROR. Returning without an exception is the only sign of
            // success.
            if (hygt.getCField() != 0x02) {
                throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }
            final byte[] tdata = hygt.getData();
            if (tdata[0] != 0x02) {
                throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }
            if (tdata[1] != 0x72) {
                throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }
        } catch (IOException e) {
            // Wraps I/O failures from write or read into DeviceException, the only checked
            // exception execute declares.
            throw new DeviceException(e);
        }
    }

}
