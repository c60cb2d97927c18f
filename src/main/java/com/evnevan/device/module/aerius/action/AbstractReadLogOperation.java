package com.evnevan.device.module.aerius.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.List;

/**
 * Base for operations that read the error and event logs. It reads the device main version and
 * builds one read command per address block. The layer-type flags are only ever set, never
 * cleared.
 */
public abstract class AbstractReadLogOperation {

    /**
     * Set by requestLogCmdGenerator. It decides how replies are unwrapped and which block size is
     * used.
     */
    private boolean isMBus = false;

    private boolean isHyGroupIrda = false;

    /**
     * Gets isMBus variable of digital connection
     * 
     * @return {@code true} if digital connection is MBus
     */
    public boolean isMBus() {
        return this.isMBus;
    }

    /**
     * Gets isHyGroupIrda variable of digital connection
     * 
     * @return {@code true} if digital connection is HyGroup IrDA
     */
    public boolean isHyGroupIrda() {
        return this.isHyGroupIrda;
    }

    /**
     * Reads the main version (3 bytes) from the device.
     * 
     * @param aLayer
     *            application layer used for the communication
     * @param aPassword
     *            communication password (8 bytes)
     * @return main version
     * @throws DeviceException
     *             on communication errors or an unexpected reply
     */
    private HexString readMainVersion(final IApplicationLayer aLayer,
            final byte[] aPassword) throws DeviceException {

        try {
            int passwordIndex = 0;
            // The command carries exactly eight password bytes. A shorter password throws
            // ArrayIndexOutOfBoundsException, and extra bytes are ignored.
            final byte[] readLogCmd = { 0x0F, (byte) 0xB0, 0x08, 0x00,
                    (byte) 0xFD, (byte) 0xFF, (byte) 0x8E, 0x0B, 0x06,
                    aPassword[passwordIndex++], aPassword[passwordIndex++],
                    aPassword[passwordIndex++], aPassword[passwordIndex++],
                    aPassword[passwordIndex++], aPassword[passwordIndex++],
                    aPassword[passwordIndex++], aPassword[passwordIndex] };

            aLayer.write(readLogCmd);

            final Object reply = aLayer.read();

            final ReceiveData receiveData = TelegramChecker
                    .checkTelegram(reply);

            byte[] rxTelegramFrame = receiveData.getData();

            // An M-Bus reply is reshaped into HyGroup IrDA form: a leading 0x02, then the bytes
            // from offset 5 up to length - 2.
            if (this.isMBus) {
                rxTelegramFrame = HexString.concatenate(new HexString(
                        new byte[] { 0x02 }), (new HexString(
                        rxTelegramFrame)).getSlice(5,
                        rxTelegramFrame.length - 2)).getByteArray();
            }
            final HyGroupIrdaTelegram hyGroupIrdaTelegramRX = new HyGroupIrdaTelegram(
                    rxTelegramFrame);

            final byte[] measRespData = hyGroupIrdaTelegramRX
                    .getData();
            // Only a reply whose data byte 1 is 0x72 is accepted. The version is taken from data
            // bytes 24 to 26, so the data must hold at least 27 bytes.
            if (measRespData[1] == 0x72) {
                int recDataIndex = 24;
                final byte[] mainVrsn = new byte[] {
                        measRespData[recDataIndex++],
                        measRespData[recDataIndex++],
                        measRespData[recDataIndex] };

                return new HexString(mainVrsn);
            } else {
                throw new DeviceException(
                        EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }
        } catch (IOException ex) {
            throw new DeviceException(ex);
        }

    }

    /**
     * Reads the main version from the device and builds the read commands
     * for the error log and the event log.
     * 
     * @param aMonitor
     *            task controller
     * @param aErrorLogRequestList
     *            list receiving the error log read commands
     * @param aEventLogRequestList
     *            list receiving the event log read commands
     * @param aDeviceModel
     *            device model
     * @return application layer, or {@code null} if cancelled by the user
     * @throws DeviceException
     *             on communication errors
     */
    protected IApplicationLayer requestLogCmdGenerator(
            final ITaskController aMonitor,
            final List<byte[]> aErrorLogRequestList,
            final List<byte[]> aEventLogRequestList,
            final IDeviceModel aDeviceModel) throws DeviceException {

        byte[] telegram;
        // Made cancelable before any I/O, so the user can stop between the checks below.
        aMonitor.setCancelable(true);
        /*
         * Get the application layer from the given DeviceRuntimeData.
         */
        IApplicationLayer aLayer = aDeviceModel.getDeviceRuntimeData()
                .getApplicationLayer();

        // These flags must be set before readMainVersion, which reads isMBus to unwrap the reply.
        if (aLayer instanceof IApplicationHygroupIrda) {
            this.isHyGroupIrda = true;
        } else if (aLayer instanceof IApplicationLayerMBus) {
            this.isMBus = true;
        }

        /*
         * Check if a cancel by user has occurred while the application layer was
         * fetched from the model.
         */
        if (!aMonitor.isInterrupted()) {

            /*
             * Get the communication password
             */
            final byte[] password = aDeviceModel.getDeviceRuntimeData()
                    .getCommunicationPassword().getByteArray();

            final HexString mainVrsn = this.readMainVersion(aLayer, password);

            /*
             * Check if a cancel by user has occurred while receive a telegram.
             */
            if (!aMonitor.isInterrupted()) {

                final int startAddrELog = 0x80A200;
                int endAddrELog = 0x80A600;

                // Only version bytes 1 and 2 go into the commands, with byte 2 as low and byte 1
                // as high. Byte 0 is not used.
                final byte versiontLow = mainVrsn.getSlice(2, 3).getTypeC(false)
                        .byteValue();
                final byte versionHigh = mainVrsn.getSlice(1, 2).getTypeC(false)
                        .byteValue();

                /* Block size of read out command */
                int blockSize = 0;

                // Error log range 0x80A200 to 0x80A600 is 1024 bytes. With 0x200 that is two full
                // blocks and no rest. With 0xD2 (210) it is four blocks of 840 bytes plus a rest
                // of 184.
                if (this.isHyGroupIrda) {
                    blockSize = 0x200;
                } else if (this.isMBus) {
                    blockSize = 0xD2;
                }

                int addr = startAddrELog;
                while ((addr + blockSize) <= endAddrELog) {

                    // Layout: block size as 2 bytes little-endian, then the 24-bit address
                    // little-endian. For example, 0x80A200 becomes 00 A2 80, followed by the
                    // version low and high bytes.
                    telegram = new byte[] {
                            0x0F, (byte) 0xB0,
                            (byte) (blockSize & 0xFF),
                            (byte) ((blockSize >> 8) & 0xFF),
                            (byte) (addr & 0xFF),
                            (byte) ((addr >> 8) & 0xFF),
                            (byte) ((addr >> 16) & 0xFF),
                            0x00,

                            versiontLow, versionHigh,

                            0x00, 0x11,

                            0x00, (byte) 0xFF };

                    aErrorLogRequestList.add(telegram);
                    addr += blockSize;
                }

                /* Check if a cancel by user has occurred */
                if (!aMonitor.isInterrupted()) {

                    // The rest block covers what full blocks leave, so the commands end exactly at
                    // endAddrELog.
                    if (addr < endAddrELog) {
                        int blockSizeRest = endAddrELog - addr;
                        telegram = new byte[] {
                                0x0F,
                                (byte) 0xB0,
                                (byte) (blockSizeRest & 0xFF),
                                (byte) ((blockSizeRest >> 8) & 0xFF),
                                (byte) (addr & 0xFF),
                                (byte) ((addr >> 8) & 0xFF),
                                (byte) ((addr >> 16) & 0xFF),
                                0x00,

                                versiontLow, versionHigh,

                                0x00, 0x11,

                                0x00, (byte) 0xFF };

                        aErrorLogRequestList.add(telegram);
                    }

                    // The event log starts where the error log ends. It runs 4096 bytes: eight
                    // 0x200 blocks, or nineteen 210-byte blocks plus a rest of 106.
                    final int startAddrNormalELog = 0x80A600;
                    endAddrELog = 0x80B600;
                    addr = startAddrNormalELog;

                    while ((addr + blockSize) <= endAddrELog) {

                        telegram = new byte[] {
                                0x0F, (byte) 0xB0,
                                (byte) (blockSize & 0xFF),
                                (byte) ((blockSize >> 8) & 0xFF),
                                (byte) (addr & 0xFF),
                                (byte) ((addr >> 8) & 0xFF),
                                (byte) ((addr >> 16) & 0xFF),
                                0x00,

                                versiontLow, versionHigh,

                                0x00, 0x11,

                                0x00, (byte) 0xFF };

                        aEventLogRequestList.add(telegram);
                        addr += blockSize;
                    }

                    if (addr < endAddrELog) {
                        int blockSizeRest = endAddrELog - addr;
                        telegram = new byte[] { 0x0F, (byte) 0xB0,
                                // Low byte of request data block size
                                (byte) (blockSizeRest & 0xFF),
                                // High byte of request data block size
                                (byte) ((blockSizeRest >> 8) & 0xFF),

                                // Low byte of address
                                (byte) (addr & 0xFF),
                                // Mid byte of address
                                (byte) ((addr >> 8) & 0xFF),
                                // High byte of address
                                (byte) ((addr >> 16) & 0xFF),
                                0x00,

                                // Version main (Low and High)
                                versiontLow, versionHigh,

                                0x00, 0x11,

                                0x00, (byte) 0xFF
                        };

                        aEventLogRequestList.add(telegram);

                    }
                } else {
                    // A null return means cancelled. The error log list may already hold the
                    // commands added above.
                    aLayer = null;
                }

            } else {
                aLayer = null;
            }
        } else {
            aLayer = null;
        }

        return aLayer;
    }
}
