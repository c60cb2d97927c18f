/*
 * Sends the same password-bearing read request as the login, checks the reply header and copies
 * the three bytes that follow the echoed command into RAM at 0x3905, where
 * WriteConfigurationOperation later reads them. Status information in the runtime data is cleared
 * first, which needs the runtime data to be the concrete DeviceRuntimeData. An index past the end
 * of the reply becomes COMMUNICATION_DATA_ERROR, an IOException a plain DeviceException, and the
 * task is marked done in every case.
 */
package com.evnevan.device.module.ray6.action;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceRuntimeData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.ray6.Annotations;
import com.evnevan.device.module.ray6.IRamData;
import com.evnevan.device.module.ray6.util.TelegramParser;

import java.io.IOException;

/**
 * The ReadConfigurationOperation class reads the device specific settings.
 */
public class ReadConfigurationOperation extends AbstractOperation {

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private TelegramParser telegramParser;

    @Annotations.DeviceInject
    private IRamData ramData;


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.common.api.v1r0.job.ITaskRunnable#execute
     * (com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController)
     */
    @Override
    public void execute(final ITaskController taskController)
            throws DeviceException {


        IDeviceRuntimeData<?, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();
        IApplicationHygroupIrda irdaCom =
            (IApplicationHygroupIrda) deviceRuntimeData.getApplicationLayer();

        // Statusinformationen leeren:
        ((DeviceRuntimeData) deviceRuntimeData).setStatus(null);

        // The password is taken from the runtime data directly, without the TelegramChecker call
        // the login uses.
        byte[] password = deviceRuntimeData.getCommunicationPassword().getByteArray();


        HexString cmd = new HexString(new int[] {CST_MANUDATA});
        cmd.append(new HexString(CST_COMMAND));
        cmd.append(new HexString(password));
        cmd.append(new HexString(new int[] {CST_GET}));

        try {
            byte[] data = performReadWrite(taskController, irdaCom, telegramParser, cmd);

            int pos = 0;

            // App-Feld:
            telegramParser.assertByte(0x02, data[pos++], "Wrong app field");

            // CI-Feld:
            telegramParser.assertByte(0x72, data[pos], "Wrong ci field");

            // Logindaten:
            pos += 13;
            telegramParser.assertByte(0x0F, data[pos++], "Manufacturer byte not found");
            telegramParser.assertByte(0xB0, data[pos++], "0xB0 not found");

            telegramParser.assertByte(CST_COMMAND[0], data[pos++], "Command byte 0 unknown");
            // After this check pos is 18, so the RAM write takes reply bytes 18, 19 and 20; Java
            // evaluates array initializer elements left to right, which keeps the post-increments
            // in that order.
            telegramParser.assertByte(CST_COMMAND[1], data[pos++], "Command byte 1 unknown");

            // Kalibrierdatum:

            ramData.writeRam(0x3905, new byte[] {data[pos++], data[pos++], data[pos]});

        } catch (ArrayIndexOutOfBoundsException ex) {
            // A reply shorter than 21 bytes lands here, including an empty payload, which already
            // fails at index 0.
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, ex);
        } catch (IOException ex) {
            throw new DeviceException(ex);
        } finally {
            // Runs even when a failed assert throws DeviceException, so the controller sees the
            // task end on every path.
            taskController.setDone();
        }
    }
}
