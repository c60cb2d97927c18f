/*
 * Sends a write request built from the password, CST_SET and the three RAM bytes at 0x3905, the
 * block ReadConfigurationOperation fills. The reply must pass the same header checks as a read and
 * then hold 0x00 right after the echoed command, otherwise the calibration date counts as not set.
 * An IOException becomes DeviceException, and the task is marked done in every case.
 */
package com.evnevan.device.module.ray6.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.evnevan.device.module.ray6.Annotations;
import com.evnevan.device.module.ray6.IRamData;
import com.evnevan.device.module.ray6.util.TelegramParser;

import java.io.IOException;

/**
 * The WriteConfigurationOperation class writes the device specific settings.
 */
public class WriteConfigurationOperation extends AbstractOperation {

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private TelegramParser telegramParser;

    @Annotations.DeviceInject
    private IRamData ramData;


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.common.api.v1r0.job.
     * ITaskRunnable#execute(com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController)
     */
    @Override
    public void execute(final ITaskController taskController) throws DeviceException {

        IApplicationHygroupIrda irdaCom = (IApplicationHygroupIrda) deviceModel.getDeviceRuntimeData()
                .getApplicationLayer();

        byte[] password = deviceModel.getDeviceRuntimeData().getCommunicationPassword().getByteArray();


        HexString cmd;

        try {
            cmd = new HexString(new int[] {CST_MANUDATA});
            cmd.append(new HexString(CST_COMMAND));
            cmd.append(new HexString(password));
            cmd.append(new HexString(new int[] {CST_SET}));
            // The request is 0x0F, 0x39 0x05, the password, 0x01 and the three RAM bytes, so its
            // length is seven plus the password length.
            cmd.append(new HexString(ramData.readRam(0x3905, 3)));

            byte[] data = performReadWrite(taskController, irdaCom, telegramParser, cmd);

            int pos = 0;


            // APP-Feld:
            telegramParser.assertByte(0x02, data[pos++], "Wrong app field");

            // CI-Feld:
            telegramParser.assertByte(0x72, data[pos], "Wrong ci field");

            // Logindaten:

            pos += 13;
            telegramParser.assertByte(0x0F, data[pos++], "Manufacturer byte not found");
            telegramParser.assertByte(0xB0, data[pos++], "0xB0 not found");
            telegramParser.assertByte(CST_COMMAND[0], data[pos++], "Command byte 0 unknown");
            telegramParser.assertByte(CST_COMMAND[1], data[pos++], "Command byte 1 unknown");

            // pos is 18 here, one past the echoed command bytes at indices 16 and 17.
            telegramParser.assertByte(0x00, data[pos], "Calibration date was not set.");

        } catch (IOException ex) {
            throw new DeviceException(ex);
        } finally {
            // Runs after success and failure alike, so a rejected write still ends the task.
            taskController.setDone();
        }
    }
}
