/*
 * Reads the device configuration into the shared RAM data object over the PRIOS application layer.
 * Five fixed address ranges are requested one after another, and each checked reply is stored at
 * its own offset. A standard reply then supplies the release type and the main version. execute
 * drives this sequence and reports progress in sixths, while readBlock does one request and reply
 * round trip. A cancelled task skips the reads that remain, and the monitor is marked done on
 * every exit from execute, including exceptions.
 */
package com.evnevan.device.module.izar.re.scr.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.prios.StandardReplyA;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.evnevan.device.module.izar.re.scr.Annotations;
import com.evnevan.device.module.izar.re.scr.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/**
 * The function reads the priority data.
 */
@SuppressWarnings("restriction")
public final class ReadConfigurationOperation implements IDeviceOperation {

    public static final int ID = 1000004;

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private IDeviceServiceUtil deviceUtil;


    /**
     * This method reads one data block from the device and writes it into the RAM data object.
     */
    private void readBlock(final int offset, final int length, final ITaskController monitor,
            final IApplicationPrios applicationlayer, final IRamData alramData) throws IOException, DeviceException {
        // A cancelled task returns here without sending, reading or writing anything, so execute
        // carries on to its next progress update with this block unread.
        if (!monitor.isCancelled()) {
            applicationlayer.sendReadingData(offset, length);
            final Object response = applicationlayer.read();
            // The raw reply is checked before use, and only the data it yields is written,
            // starting at the same offset that was requested.
            final ReceiveData checkTelegram = TelegramChecker.checkTelegram(response);
            final byte[] checkedTelegram = checkTelegram.getData();
            alramData.writeRam(offset, checkedTelegram);
        }
    }

    @Override
    public void execute(final ITaskController monitor) throws DeviceException {
        try {
            // The runtime's application layer is cast to the PRIOS variant, so every request below
            // goes through that one layer object.
            final IApplicationPrios applicationlayer = (IApplicationPrios) deviceModel.getDeviceRuntimeData().getApplicationLayer();
            int i = 0;

            // read 0x21e
            readBlock(0x21E, 0x0A, monitor, applicationlayer, ramData);
            // set monitoring
            monitor.setProgressTimer(++i * ((double) 1 / 6), (double) 1);

            // read 0x22a
            readBlock(0x22A, 0x14, monitor, applicationlayer, ramData);
            // set monitoring
            monitor.setProgressTimer(++i * ((double) 1 / 6), (double) 1);

            // read 0x2c8
            readBlock(0x2c8, 0x0F, monitor, applicationlayer, ramData);
            // set monitoring
            monitor.setProgressTimer(++i * ((double) 1 / 6), (double) 1);

            // read 0x1000
            readBlock(0x1000, 0x10, monitor, applicationlayer, ramData);
            // set monitoring
            monitor.setProgressTimer(++i * ((double) 1 / 6), (double) 1);

            // read 0x1010
            readBlock(0x1010, 0x10, monitor, applicationlayer, ramData);
            // set monitoring
            monitor.setProgressTimer(++i * ((double) 1 / 6), (double) 1);

            // Cancellation is checked again here because readBlock only skips quietly. Without
            // this return, the standard reply would still be sent after a cancel.
            if (monitor.isCancelled()) {
                return;
            }
            // read the release data via the standard reply
            applicationlayer.sendStandardReply();

            // The reply is read right after sending, before the progress update, so the sixth step
            // (++i reaches 6, giving 6 × 1/6 = 1.0) marks the end of communication.
            final Object response1540 = applicationlayer.read();

            // set monitoring
            monitor.setProgressTimer(++i * ((double) 1 / 6), (double) 1);

            final ReceiveData checkTelegram = TelegramChecker.checkTelegram(response1540);
            final byte[] checkedTelegram = checkTelegram.getData();
            // Only a 14-byte reply is accepted for parsing as StandardReplyA. Any other length
            // ends the operation with a communication data error.
            if (checkedTelegram.length != 14) {
                throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }
            final StandardReplyA standardReplyA = new StandardReplyA(checkedTelegram);
            ramData.setReleaseType(new HexString(new byte[] { standardReplyA.getRadioModuleType() }));
            ramData.setReleaseMain(new HexString(new byte[] { standardReplyA.getMainVersion() }));

            // The first byte of the HF state held in RAM is passed on as the device status.
            final byte status = ramData.getHfState().getByteArray()[0];
            deviceUtil.setStatusByScrBytes(deviceModel, status);

        } catch (final IOException e) {
            // I/O failures from any read are rethrown as a DeviceException, so callers see a
            // single exception type.
            throw new DeviceException(e);
        } finally {
            // This runs on normal completion, on the early return after a cancel and on every
            // exception.
            monitor.setDone();
        }
    }

}
