/*
 * Reads the device's memory areas into the RAM data model and then updates the device status from
 * that data. execute first caches the application layer and whether it is M-Bus, and sends an
 * application reset telegram. It then reads five address areas in order through readArea, checking
 * for cancellation between steps. Each readArea call sends read requests in equal-sized chunks and
 * validates every reply, including the echoed address. Each chunk is stored with ramdata.writeRam.
 * Any I/O failure or malformed reply becomes a DeviceException, and the task is always marked
 * done.
 */
package com.evnevan.device.module.sharky.typ775.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.IRamData;
import com.evnevan.device.module.sharky.typ775.SimpleParameterValues;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ReadConfigurationOperation implements IDeviceOperation {

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;
    @Annotations.DeviceInject
    private IRamData ramdata;
    @Annotations.DeviceInject
    private SimpleParameterValues simpleParameterValues;
    @Annotations.DeviceInject
    private IDeviceServiceUtil deviceUtil;
    /**
     * Both fields are set at the start of execute and read by both helpers, so the helpers must
     * only run after that assignment.
     */
    private IApplicationLayer applicationlayer;
    private boolean isMBus;

    /**
     * The start and end constants are inclusive addresses. execute passes each end plus one,
     * because readArea treats its end as exclusive.
     */
    private static final int RAMRANGE_RAM_START = 0x0200;
    private static final int RAMRANGE_RAM_END = 0x0382;
    private static final int RAMRANGE_PLEV_START = 0x0601;
    private static final int RAMRANGE_PLEV_END = 0x0602;
    private static final int RAMRANGE_FELDFLASH_START = 0x0c00;
    private static final int RAMRANGE_FELDFLASH_END = 0x0d59;
    private static final int RAMRANGE_INFOFLASH_START = 0x1000;
    private static final int RAMRANGE_INFOFLASH_END = 0x10ff;
    private static final int RAMRANGE_EEPROM_START = 0x1580;
    private static final int RAMRANGE_EEPROM_END = 0x161b;

    @Override
    public void execute(ITaskController taskController) throws DeviceException {
        try {
            applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
            // M-Bus replies wrap the telegram differently, and both helpers use this flag to
            // re-frame them before parsing.
            isMBus = applicationlayer instanceof IApplicationLayerMBus;
            // Returning inside the try still runs the finally block, so a cancelled read ends as
            // done without any later area being read.
            if (taskController.isCancelled()) {
                return;
            }
            taskController.setProgress(0.05);
            // The reset telegram with info code 0x10 is sent before any area read. Its reply is
            // validated and then discarded.
            readTelegrammByApplicationReset(0x10);
            if (taskController.isCancelled()) {
                return;
            }
            taskController.setProgressTimer(0.2, 5.0);
            readArea(RAMRANGE_RAM_START, RAMRANGE_RAM_END + 1);
            if (taskController.isCancelled()) {
                return;
            }
            taskController.setProgressTimer(0.4, 5.0);
            readArea(RAMRANGE_PLEV_START, RAMRANGE_PLEV_END + 1);
            if (taskController.isCancelled()) {
                return;
            }
            taskController.setProgressTimer(0.6, 5.0);
            readArea(RAMRANGE_FELDFLASH_START, RAMRANGE_FELDFLASH_END + 1);
            if (taskController.isCancelled()) {
                return;
            }
            taskController.setProgressTimer(0.2, 5.0);
            readArea(RAMRANGE_INFOFLASH_START, RAMRANGE_INFOFLASH_END + 1);
            if (taskController.isCancelled()) {
                return;
            }
            taskController.setProgressTimer(0.99, 5.0);
            readArea(RAMRANGE_EEPROM_START, RAMRANGE_EEPROM_END + 1);
            if (taskController.isCancelled()) {
                return;
            }

            // Runs only after every area has been read without cancellation, so the status below
            // comes from freshly read RAM data.
            simpleParameterValues.storeResetMeterOnWrite(false);
            // The ZVERRBI bytes are reversed in order before being handed over as the status info
            // code.
            byte[] status = HexString.getReverted(ramdata.getZVERRBI()).getByteArray();
            deviceUtil.setStatusByInfoCode(deviceModel, status);

        } finally {
            // Marks the task done on success, on cancellation and on any thrown exception alike.
            taskController.setDone();
        }
    }

    /**
     * Reads addresses from startAdress up to, but not including, endAdress in chunks of maxReadLen
     * bytes. Each reply must echo the requested address, and its payload, from data index 19, is
     * written into ramdata at that address.
     */
    private void readArea(final int startAdress, final int endAdress) throws DeviceException {

        // Splits the span into the fewest chunks of at most 225 bytes and sizes them evenly. For
        // example, the RAM call has a span of 0x383 - 0x200 + 1 = 388; 388 / 225 rounds up to 2
        // chunks, so 388 / 2 gives 194 bytes per request.
        int maxReadLen = (int) Math.ceil((endAdress - startAdress + 1) / Math.ceil((endAdress - startAdress + 1) / 225.0));

        int nextReadAdress = startAdress;
        while (true) {
            // The address is sent low byte first, so 0x0C00 goes out as 0x00, 0x0C.
            byte readPtr1 = (byte) (nextReadAdress % 256);
            byte readPtr2 = (byte) (nextReadAdress / 256);
            HexString sendTelegram = new HexString(new byte[] { 0x2f, 0x0f });
            // Kommandocode 0xb0
            // Anzahl der anzufordernden Bytes
            // Adresse
            sendTelegram.append(new HexString(new byte[] { (byte) 0xb0, (byte) (maxReadLen), readPtr1, readPtr2 }));
            // Dummy Timer
            sendTelegram.append(new HexString(new byte[] { (byte) (0xff), (byte) (0xff), (byte) (0xff), (byte) (0xff),
                    (byte) (0xff) }));

            byte[] block1 = sendTelegram.getByteArray();
            Object readeddata1;
            try {
                applicationlayer.write(block1);
                // Each request is written and its reply read back before the next request is
                // built. An IOException from either call is wrapped as a DeviceException.
                readeddata1 = applicationlayer.read();
            } catch (IOException e) {
                throw new DeviceException(e);
            }
            ReceiveData recieveData = TelegramChecker.checkTelegram(readeddata1);

            block1 = recieveData.getData();
            try {
                // Das T1-Telegramm vom MBus wird anders erkannt. Korrektur:
                if (isMBus) {
                    // A 0x02 byte is put in front, followed by the slice of the reply from index 5
                    // to length - 2. This gives M-Bus replies the same layout that the telegram
                    // parser gets on other links.
                    block1 = HexString.concatenate(new HexString(new byte[] { 0x02 }),
                            new HexString(block1).getSlice(5, block1.length - 2)).getByteArray();
                }

                HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(block1);

                // Replies are rejected unless the C field is 2 and the data bytes at indices 1, 14
                // and 15 hold 0x72, 0x0F and 0x04.
                if (telegram.getCField() != 2) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }

                HexString data = new HexString(telegram.getData());
                if (data.getByteArray()[1] != (byte) 0x72) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }
                if (data.getByteArray()[14] != (byte) 0x0f) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }
                if (data.getByteArray()[15] != (byte) 0x04) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }
                // Bytes 17 and 18 carry the address the device answered for. A mismatch means the
                // reply does not belong to this request.
                int returnAdress = data.getSlice(17, 19).getTypeC().intValue();
                if (returnAdress != nextReadAdress) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }
                // The last chunk can run past the exclusive end, so the excess bytes are cut from
                // the tail. For the RAM call, the second request starts at 0x2C2, and 0x2C2 + 194
                // = 0x384 is one past 0x383, so one byte is dropped.
                if ((returnAdress + maxReadLen) > endAdress) {
                    ramdata.writeRam(returnAdress,
                            data.getSlice(19, data.getByteCount() - (returnAdress + maxReadLen - endAdress))
                                    .getByteArray());
                } else {
                    ramdata.writeRam(returnAdress, data.getSlice(19).getByteArray());
                }
                // The loop stops once the next address reaches the exclusive end. In the RAM
                // example, 0x384 >= 0x383 ends it after two requests.
                nextReadAdress = nextReadAdress + maxReadLen;
                if (nextReadAdress >= endAdress) {
                    break;
                }
            } catch (IndexOutOfBoundsException exception) {
                throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, exception);
            }
        }

    }

    /**
     * Sends a single info-code byte, with 0x50 as the second argument to write, and validates the
     * reply. Only the C field and data byte 1 are checked; nothing from the reply is stored.
     */
    private void readTelegrammByApplicationReset(int infoCode) throws DeviceException {
        Object readeddata1;
        try {
            HexString sendTelegram = new HexString(new byte[] { (byte) infoCode });
            applicationlayer.write(sendTelegram.getByteArray(), 0x50);
            readeddata1 = applicationlayer.read();
        } catch (IOException e) {
            throw new DeviceException(e);
        }
        ReceiveData recieveData = TelegramChecker.checkTelegram(readeddata1);

        byte[] firstBlock = recieveData.getData();
        if (isMBus) {
            // Das T1-Telegramm vom MBus wird anders erkannt. Korrektur:
            firstBlock = HexString.concatenate(new HexString(new byte[] { 0x02 }),
                    new HexString(firstBlock).getSlice(5, firstBlock.length - 2)).getByteArray();
        }
        HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(firstBlock);
        if (telegram.getCField() != 2) {
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        HexString data = new HexString(telegram.getData());
        if (data.getByteArray()[1] != (byte) 0x72) {
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
    }
}
