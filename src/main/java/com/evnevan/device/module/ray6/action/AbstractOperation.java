package com.evnevan.device.module.ray6.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.ray6.util.TelegramParser;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/**
 * The AbstractOperation class implements the low level communication.
 */
public abstract class AbstractOperation implements IDeviceOperation {

    /**
     * Every request starts with CST_MANUDATA and the two CST_COMMAND bytes, followed by the
     * password and then CST_SET or CST_GET.
     */
    protected static final int CST_MANUDATA = 0x0F;

    protected static final int[] CST_COMMAND = {0x39, 0x05};

    protected static final int CST_SET = 0x01;

    protected static final int CST_GET = 0x02;


    /**
     * Performs a read command.
     * @param taskController instance of the taskcontroller
     * @param irdaCom instance of the irda communication
     * @param parser the telegram parser
     * @param cmd the command to send
     *
     * @return The payload of the gathered device response
     * @throws IOException Communication errors
     * @throws DeviceException Negative device message
     */
    protected byte[] performReadWrite(final ITaskController taskController,
            final IApplicationHygroupIrda irdaCom,
            final TelegramParser parser,
            final HexString cmd)
                    throws IOException, DeviceException {

        // Progress reaches 5%, 40% and 90% around the write and the read. The calling operation
        // marks the task done.
        taskController.setProgress(0.05d);

        irdaCom.write(cmd.getByteArray());

        taskController.setProgress(0.4d);

        Object response = irdaCom.read();

        taskController.setProgress(0.9d);

        // The raw response is checked before being decoded as a HyGroup IrDA telegram.
        ReceiveData receiveData = TelegramChecker.checkTelegram(response);

        HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(receiveData.getData());

        // A C field other than 0x02 raises a DeviceException, so callers only ever see payloads of
        // accepted responses.
        parser.assertByte(0x02, telegram.getCField(), "Wrong C field");

        // Only the payload is returned, and callers index it from the app field at position 0.
        return telegram.getData();
    }

}
