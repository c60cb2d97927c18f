/*
 * Sends a read request carrying the communication password over the HyGroup IrDA layer and checks
 * that the reply accepts it. A reply whose CI byte is 0x6f ends in DeviceLoginException, any other
 * wrong byte in a DeviceException from TelegramParser.assertByte, and an IOException is wrapped in
 * DeviceException. Nothing from the reply is stored, and the task is marked done whatever the
 * outcome.
 */
package com.evnevan.device.module.ray6.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.DeviceLoginException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.ray6.Annotations;
import com.evnevan.device.module.ray6.util.TelegramParser;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The LoginOperation class performs the basic handshake sequence.
 */
public class LoginOperation extends AbstractOperation {

    private static final Logger LOG = LoggerFactory.getLogger(LoginOperation.class);

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private TelegramParser telegramParser;


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.common.api.v1r0.job.ITaskRunnable#execute
     * (com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController)
     */
    @Override
    public void execute(final ITaskController taskController) throws DeviceException {

        IDeviceRuntimeData<?, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();

        // The cast throws ClassCastException if the runtime data holds another kind of application
        // layer.
        IApplicationHygroupIrda irdaCom = (IApplicationHygroupIrda) deviceRuntimeData.getApplicationLayer();


        byte[] password = TelegramChecker.checkCommunicationPassword(deviceRuntimeData).getByteArray();

        // The request is 0x0F, then 0x39 0x05, then the password bytes, then CST_GET, so a 4-byte
        // password gives an 8-byte request.
        HexString cmd = new HexString(new int[] {CST_MANUDATA});
        cmd.append(new HexString(CST_COMMAND));
        cmd.append(new HexString(password));
        cmd.append(new HexString(new int[] {CST_GET}));

        try {
            byte[] data = performReadWrite(taskController, irdaCom, telegramParser, cmd);

            int pos = 0;

            // App-Feld:
            telegramParser.assertByte(0x02, data[pos++], "Wrong app field");

            boolean invalidPasswordException = false;


            try {
                // pos stays at 1 here, so both CI checks read the same byte and the later skip of
                // 13 counts from it.
                telegramParser.assertByte(0x72, data[pos], "Wrong ci field");

            } catch (DeviceException e) {
                LOG.error("Login not accepted, try error message", e);
                invalidPasswordException = true;
            }

            // A CI byte other than 0x72 and 0x6f makes this assert throw its own DeviceException,
            // so DeviceLoginException is reached only for 0x6f.
            if (invalidPasswordException) {
                telegramParser.assertByte(0x6f, data[pos], "Unknown CI field, communication failed from other reason than wrong password.");
                throw new DeviceLoginException();
            }


            // Logindaten:

            pos += 13;


            // After the skip pos is 14, so indices 14 to 17 must hold 0x0F, 0xB0 and the two
            // command bytes 0x39 0x05.
            telegramParser.assertByte(0x0F, data[pos++], "Manufacturer byte not found");
            telegramParser.assertByte(0xB0, data[pos++], "0xB0 not found");
            telegramParser.assertByte(CST_COMMAND[0], data[pos++], "Command byte 0 unknown");
            telegramParser.assertByte(CST_COMMAND[1], data[pos], "Command byte 1 unknown");

        } catch (IOException ex) {
            throw new DeviceException(ex);
        } finally {
            // setDone runs in finally, so the controller is told the task ended after success, a
            // refused login or any other exception.
            taskController.setDone();
        }
    }

}
