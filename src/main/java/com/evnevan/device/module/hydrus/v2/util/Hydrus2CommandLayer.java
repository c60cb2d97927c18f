package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Command layer for HYDRUS 2 devices on top of a SITP application layer.
 */
@SuppressWarnings({ "PMD", "unused" })
public final class Hydrus2CommandLayer {

    /** Byte message for wrong offset. */
    private static final String WRONG_OFFSET_BYTE_MESSAGE = "Wrong offset byte";

    /** Maximal payload length for M-BUS communication. */
    public static final int MAX_PAYLOAD_LENGTH_MBUS = 184;

    /** Maximal payload length for IrDA communication. */
    public static final int MAX_PAYLOAD_LENGTH_IRDA = 220;

    /** Logger. */
    private static final Logger LOG = LoggerFactory.getLogger(Hydrus2CommandLayer.class);

    /** SITP layer. */
    private IApplicationLayerSitp applicationLayer;

    /** If set, raw (unencrypted) SITP transfer is used. */
    private boolean productionMode;

    /**
     * Initialization of a SITP layer instance.
     * 
     * @param sitpLayer
     *            instance of the SITP layer
     * @param productionMod
     *            If set true only unencrypted SITP transfer will be used for SITP communication.
     */
    public void initialize(final IApplicationLayerSitp sitpLayer, final boolean productionMod) {
        this.applicationLayer = sitpLayer;
        // The exchange mode is set on the layer as soon as it is assigned. initialize must run
        // before any command, because applicationLayer is null until then.
        this.applicationLayer.getParams().setSitpDataExchangeMode(EnumSitpDataStructureIdentifier.DSI_30_WRAPPING_AES_128);
        this.productionMode = productionMod;
    }

    /**
     * Check if layer was initialised.
     * 
     * @return True if not initialized.
     */
    public boolean isNotInitialised() {
        return this.applicationLayer == null;
    }

    /**
     * Gets the maximum payload size depending on the channel type.
     * 
     * @return Maximum payload size.
     */
    public int getMaxPayloadSize() {

        // Integer.MIN_VALUE remains the result for any protocol layer other than M-Bus, IZAR
        // CENTER and IrDA, so no usable size exists for those layers. IZAR CENTER shares the M-Bus
        // limit of 184.
        int maxPayloadSize = Integer.MIN_VALUE;
        final EnumProtocolLayer protocolLayer = this.applicationLayer.getParams().getProtocolLayer();

        if (protocolLayer == EnumProtocolLayer.MBUS || protocolLayer == EnumProtocolLayer.IZAR_CENTER) {
            maxPayloadSize = MAX_PAYLOAD_LENGTH_MBUS;
        } else if (protocolLayer == EnumProtocolLayer.HY_GROUP_IRDA) {
            maxPayloadSize = MAX_PAYLOAD_LENGTH_IRDA;
        }
        return maxPayloadSize;
    }

    /**
     * Accesses the reading meter data
     * 
     * @return True if the metrological access is closed otherwise false.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails or meter data cannot be read.
     */
    public boolean checkMetrologicalAccessClosed() throws DeviceException {
        LOG.info("Read meter if metrological access is closed");

        // The third command byte selects the operation: 0x00 in openMetrologicalAccess, 0x01 in
        // closeMetrologicalAccess and 0x02 here. Only 18 80 is echoed. A non-zero first reply byte
        // means the access is closed.
        final HexString result = this.executeCommand(new int[] { 0x18, 0x80, 0x02 }, new int[] { 0x18, 0x80 }, new int[] {}, new HexString(new byte[0]));
        if (result.isEmpty()) {
            LOG.error("Data expected");
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }

        return result.getByteArray()[0] != 0;
    }

    /**
     * Closes the metrological access to the meter data.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void closeMetrologicalAccess() throws DeviceException {
        this.executeCommand(new int[] { 0x18, 0x80, 0x01 }, new int[] { 0x18, 0x80 }, new int[] {}, new HexString(new byte[0]));
    }

    /**
     * Opens the metrological access to the meter data.
     * 
     * Opens the metrological access to the meter data.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void openMetrologicalAccess() throws DeviceException {
        this.executeCommand(new int[] { 0x18, 0x80, 0x00 }, new int[] { 0x18, 0x80 }, new int[] {}, new HexString(new byte[0]));
    }

    /**
     * Executes the commands to read the date and time.
     * 
     * Executes the commands to read the date and time.
     * 
     * @param taskController
     *            The task controller.
     * 
     * @return Returns date and time as received from the device.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails or device date and time are not 4 bytes long.
     */
    public HexString readDateAndTime(final ITaskController taskController) throws DeviceException {
        LOG.info("Reading date and time");
        // setDone runs in the finally block, so the task is completed both on success and on
        // exception.
        taskController.setProgress(0.1);
        try {
            taskController.setProgressTimer(0.9, 1.0);
            final HexString hexDate = this.executeCommand(0x23, 0x00);
            // Only a reply of exactly four bytes is accepted.
            if (hexDate.isEmpty() || hexDate.getByteCount() != 4) {
                LOG.error("Data of 4 bytes expected");
                throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }
            return hexDate;
        } finally {
            taskController.setDone();
        }
    }

    /**
     * Reads the measurement rate of the flow channel
     * 
     * @param taskController
     *            The task controller.
     * 
     * @return Returns the measurement rate.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails or device returns faulty data.
     */
    public HexString readMeasurementRate(final ITaskController taskController) throws DeviceException {
        LOG.info("Reading measurement rate");
        taskController.setProgress(0.1);
        try {
            taskController.setProgressTimer(0.9, 1.0);

            final HexString measuremenRate = this.executeCommand(0x59, 0x00);
            // Only emptiness is checked here, so any non-empty reply is returned as it is.
            if (measuremenRate.isEmpty()) {
                LOG.error("Data of 4 bytes expected");
                throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }
            return measuremenRate;
        } finally {
            taskController.setDone();
        }
    }

    /**
     * Executes all steps to read the pulse config.
     * 
     * @param pulseChannel
     *            Selected pulse channel.
     * 
     * @param taskController
     *            Task controller.
     * 
     * @return The pulse configuration as 14 byte hex string.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails or device returns faulty data.
     */
    public HexString readPulseConfig(final ITaskController taskController, final int pulseChannel) throws DeviceException {
        LOG.info("Reading pulses");
        taskController.setProgress(0.1);
        try {
            taskController.setProgressTimer(0.9, 1.0);
            // The channel is sent as data after 07 00, and the reply must be exactly 14 bytes.
            final HexString hexPulse = this.executeCommand(new int[] { 0x07, 0x00 }, new HexString(pulseChannel));
            if (hexPulse.isEmpty() || hexPulse.getByteCount() != 14) {
                LOG.error("Data of 14 bytes expected");
                throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }
            return hexPulse;
        } finally {
            taskController.setDone();
        }
    }

    /**
     * Executes all steps to read the error statistics.
     * 
     * @param errorIndex
     *            The error index.
     * @return The error statistics as 20 byte hex string.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails or device returns faulty data.
     */
    public HexString readErrorStatistics(final int errorIndex) throws DeviceException {
        LOG.info("Reading error statistics.");
        // The request is 28 00 followed by data 01 and the index. The reply echoes 28 00 and must
        // carry exactly 20 bytes.
        final HexString commandData = new HexString(0x01);
        commandData.append(new int[] { errorIndex });
        final HexString hexErrorStatistics = this.executeCommand(new int[] { 0x28, 0x00 }, commandData);
        if (hexErrorStatistics.isEmpty() || hexErrorStatistics.getByteCount() != 20) {
            LOG.error("Data of 20 bytes expected");
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        return hexErrorStatistics;
    }

    /**
     * Writes the pulses information to the device
     * 
     * @param pulses
     *            The pulses to write.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writePulses(final HexString pulses) throws DeviceException {
        LOG.info("Writing pulses");
        this.executeCommand(new int[] { 0x07, 0x80 }, pulses);
    }

    /**
     * Reads the meter mode
     * 
     * @return The meter mode.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public HexString readMeterMode() throws DeviceException {
        LOG.info("Reading meter mode");
        return this.executeCommand(new int[] { 0x10, 0x00 }, new int[] { 0x10, 0x00 }, new int[] {}, new HexString(new byte[0]));
    }

    /**
     * Reads the meter operation storage lock state.
     * 
     * Reads the meter operation storage lock state.
     * 
     * @return Returns the meter operation storage lock state.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public HexString readMeterOperationStorageIsLocked() throws DeviceException {
        LOG.info("Reading meter operation storage state");
        return this.executeCommand(new int[] { 0x1F, 0x00 }, new int[] { 0x1F, 0x00 }, new int[] {}, new HexString(new byte[0]));
    }

    /**
     * Gets information of a history log.
     * 
     * @param index
     *            Index of history log.
     * @return Information data of the selected history log.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public HexString readHistoryLogInformation(final int index) throws DeviceException {
        // Any non-zero index selects log 1, so only two history logs can be addressed. The bytes
        // 03 and index are sent as sub command, so the reply must echo both.
        final byte byteIndex = (byte) (index == 0 ? 0 : 1);
        return this.executeCommand(new int[] { 0x1D, 0x80 }, new int[] { 0x1D, 0x80 }, new int[] { 0x03, byteIndex }, new HexString(new byte[0]));
    }

    /**
     * Writes the configuration for the interval and trigger of a history log.
     * 
     * @param index
     *            The index of the history log.
     * @param logConfiguration
     *            Configuration data to send.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writeHistoryLogDataSet(final int index, final HexString logConfiguration) throws DeviceException {
        // Any non-zero index selects log 1. The log index is the first data byte, followed by the
        // configuration.
        final int intIndex = index == 0 ? 0 : 1;
        final HexString data = new HexString(intIndex);
        data.append(logConfiguration);
        this.executeCommand(new int[] { 0x1D, 0x80, 0x05 }, new int[] { 0x1D, 0x80 }, new int[] {}, data);
    }

    /**
     * Writes the configuration for the the start time and interval of a history log.
     * 
     * @param index
     *            The index of the history log.
     * @param logConfiguration
     *            Configuration data to send.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writeHistoryLogInterval(final int index, final HexString logConfiguration) throws DeviceException {
        // Any non-zero index selects log 1. The data layout is the same as in
        // writeHistoryLogDataSet, with 06 as the trailing command byte.
        final int intIndex = index == 0 ? 0 : 1;
        final HexString data = new HexString(intIndex);
        data.append(logConfiguration);
        this.executeCommand(new int[] { 0x1D, 0x80, 0x06 }, new int[] { 0x1D, 0x80 }, new int[] {}, data);
    }

    /**
     * Reads the history log data.
     * 
     * @param index
     *            Index of the history log.
     * @param startEntry
     *            Start index of the entries to get.
     * @param noOfEntries
     *            Number of entries to get.
     * @return The selected entries.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public HexString readHistoryLogData(final int index, final int startEntry, final int noOfEntries) throws DeviceException {
        // The start entry is sent low byte first and bits above 16 are dropped. Example: 300 gives
        // 2C 01. The reply echoes only 1D 80 because 04 is a trailing command byte.
        final byte byteIndex = (byte) (index == 0 ? 0 : 1);
        final int startEntryLowByte = startEntry & 0xFF;
        final int startEntryHighByte = (startEntry & 0xFF00) >> 8;

        return this.executeCommand(new int[] { 0x1D, 0x80, 0x04 }, new int[] { 0x1D, 0x80 }, new int[] {}, new HexString(byteIndex, startEntryLowByte, startEntryHighByte,
                noOfEntries));
    }

    /**
     * History log Control
     * 
     * @param index
     *            Index of the history log.
     * @param controlCommand
     *            Control command to sent
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void controlHistoryLog(final int index, final int controlCommand) throws DeviceException {
        // Only 0 to 2 are accepted as the third command byte. At that position after 1D 80, the
        // values 3 to 7 select information, data, data set, interval and reset elsewhere in this
        // class.
        if (controlCommand < 0 || controlCommand > 2) {
            LOG.error("Unsupported meter subcommand {}", controlCommand);
            throw new DeviceException(EnumDeviceErrorMessage.OPERATION_EXECUTION_FAILED);
        }
        final byte byteIndex = (byte) (index == 0 ? 0 : 1);

        this.executeCommand(new int[] { 0x1D, 0x80, controlCommand }, new int[] { 0x1D, 0x80 }, new int[] {}, new HexString(byteIndex));
    }

    /**
     * Reads the RAM content.
     * 
     * Reads the RAM content between the start and end addresses
     * 
     * @param startAdress
     *            Start address of the RAM area to be read
     * @param endAdress
     *            End address of the RAM area to be read
     * @param taskController
     *            The task controller
     * @return Returns the read content as HexString
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public HexString readRam(final int startAdress, final int endAdress, final ITaskController taskController) throws DeviceException {
        // The range is end-exclusive, so exactly endAdress - startAdress bytes are read. They are
        // read in chunks no larger than the payload limit of the current channel.
        final int maxPayloadLength = this.getMaxPayloadSize();
        int numberOfReadLoopsExecuted = 0;
        int readAdress = startAdress;
        int dataLength;
        int numberOfReadLoopsNecessary;
        double progress = 0;
        // This check runs before the try block. A range that spans both address spaces therefore
        // throws DeviceRuntimeException without setDone being called.
        final boolean isLegalRam = isLegalRam(startAdress, endAdress);
        final HexString result = new HexString(new byte[0]);
        try {
            // Example with the M-Bus limit of 184 and a 400 byte range: ceil(400 / 184) = 3 loops,
            // reading 184, 184 and then 32 bytes. When start equals end, dataLength is 0, the loop
            // is skipped and an empty result is returned.
            if (endAdress - startAdress > maxPayloadLength) {
                dataLength = maxPayloadLength;
                numberOfReadLoopsNecessary = (int) Math.ceil((double) (endAdress - startAdress) / maxPayloadLength);
            } else {
                dataLength = endAdress - startAdress;
                numberOfReadLoopsNecessary = 1;
            }

            final double progressIncrement = 1.0 / numberOfReadLoopsNecessary;

            while (numberOfReadLoopsNecessary > 0 && dataLength > 0) {
                if (taskController.isInterrupted()) {
                    // An interrupt returns null rather than the bytes collected so far. setDone
                    // still runs in the finally block.
                    return null;
                }
                LOG.info("Reading {} bytes at offset {}", dataLength, readAdress);
                final int[] offset = new int[4];
                final HexString sendTelegram = new HexString(0x01);
                int address;
                // Each address space has its own base, 10000 or 20000, which is subtracted to get
                // the device offset. isLegalRam has already rejected ranges that mix the two
                // spaces.
                if (isLegalRam) {
                    address = readAdress - 10000;
                } else {
                    address = readAdress - 20000;
                }
                // The offset carries the low address byte first, then the low nibble of the next
                // byte, so only 12 address bits reach the device. 0x800 marks the upper space.
                // Example: 10300 gives address 300 = 0x12C and offset bytes 2C 01 00 00, while
                // 20300 gives 2C 01 08 00.
                int bigendian = 0;
                bigendian |= (address & 0xFF) << 24;
                bigendian |= (address & 0xF00) << 8;
                if (!isLegalRam) {
                    bigendian |= 0x800;
                }

                offset[0] = bigendian >> 24 & 0xFF;
                offset[1] = bigendian >> 16 & 0xFF;
                offset[2] = bigendian >> 8 & 0xFF;
                offset[3] = bigendian & 0xFF;

                sendTelegram.append(offset);

                // The length is sent low byte first, e.g. 184 as B8 00.
                final int[] length = new int[2];
                length[0] = dataLength & 0xFF;
                length[1] = dataLength >> 8 & 0xFF;
                sendTelegram.append(length);

                final HexString hexData = this.executeCommand(new int[] { 0x39, 0x00 }, sendTelegram);
                int index = 0;
                final byte[] data = hexData.getByteArray();

                // The reply echoes the four offset bytes in front of the data. A mismatch throws,
                // and only the bytes after the echo are appended to the result.
                TelegramChecker.assertByte(bigendian >> 24 & 0xFF, data[index++], "Wrong offset byte");
                TelegramChecker.assertByte(bigendian >> 16 & 0xFF, data[index++], "Wrong offset byte");
                TelegramChecker.assertByte(bigendian >> 8 & 0xFF, data[index++], "Wrong offset byte");
                TelegramChecker.assertByte(bigendian & 0xFF, data[index++], "Wrong offset byte");
                final HexString slice = new HexString(data);

                result.append(slice.getSlice(index));

                numberOfReadLoopsNecessary--;
                numberOfReadLoopsExecuted++;
                readAdress += dataLength;

                // Only the last chunk can be shorter. When one loop is left, its length is the
                // total minus the full chunks already read. Example: 400 - 2 * 184 = 32.
                if (numberOfReadLoopsNecessary == 1) {
                    dataLength = endAdress - startAdress - maxPayloadLength * numberOfReadLoopsExecuted;
                }

                // Progress is reported before it is increased. The first chunk reports 0 and the
                // last reports 1 - progressIncrement.
                taskController.setProgress(progress);
                progress += progressIncrement;
            }

        } finally {
            taskController.setDone();
        }
        return result;
    }

    /**
     * Checks if the start and end address of a requested RAM area lies in one of the defined address spaces.
     * 
     * @param startAdress
     *            RAM start address
     * @param endAdress
     *            RAM end address
     * @return Returns true if both addresses lie in the legal RAM space, false if both lie in the upper address space
     */
    @SuppressWarnings("PMD.OnlyOneReturn")
    private static boolean isLegalRam(final int startAdress, final int endAdress) {
        boolean isLegalRam = false;
        // Both ends in [10000, 20000) select the lower space, and both ends at or above 20000
        // select the upper space. Anything else throws DeviceRuntimeException, including addresses
        // below 10000 and a mixed range.
        if (startAdress >= 10000 && startAdress < 20000 && endAdress >= 10000 && endAdress < 20000) {
            isLegalRam = true;
        } else if (startAdress >= 20000 && endAdress >= 20000) {
            isLegalRam = false;
        } else {
            throw new DeviceRuntimeException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, "FATAL: RAM start and end address are from different address spaces");
        }

        return isLegalRam;
    }

    /**
     * Resets all pending errors on the device.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void resetAllPendingErrors() throws DeviceException {
        this.executeCommand(new int[] { 0x1B, 0x80 });
    }

    /**
     * Resets monthly and yearly due dates.
     * 
     * Resets monthly and yearly due dates.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails or write operation fails.
     */
    public void resetDueDates() throws DeviceException {
        LOG.info("Resetting due dates");
        // These are two separate writes, 0x00 first and then 0x01. If the first one fails, the
        // second is never sent.
        this.executeCommand(new int[] { 0x62, 0x80 }, new int[] { 0x62, 0x80 }, new int[] {}, new HexString(0x00));

        this.executeCommand(new int[] { 0x62, 0x80 }, new int[] { 0x62, 0x80 }, new int[] {}, new HexString(0x01));
    }

    /**
     * Resets the history log of the given index.
     * 
     * Resets the history log of the given index.
     * 
     * @param logIndex
     *            Index of the history log.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void resetHistoryLog(final int logIndex) throws DeviceException {
        LOG.info("Resetting history log {}", logIndex);

        // The reset is sent as sub command 0x07, so unlike the control command bytes it must be
        // echoed in the reply.
        final int resetIndex = logIndex == 0 ? logIndex : 1;

        this.executeCommand(new int[] { 0x1D, 0x80 }, new int[] { 0x1D, 0x80 }, new int[] { 0x07 }, new HexString(resetIndex));
    }

    /**
     * Writes the date and time to the device.
     * 
     * Writes the date and time to the device.
     * 
     * @param dateTime
     *            Selected date and time.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writeDateAndTime(final HexString dateTime) throws DeviceException {
        LOG.info("Writing date and time");
        // readDateAndTime returns the reply without calling getReverted, while this method passes
        // its input through HexString.getReverted before sending.
        final HexString sendTelegram = HexString.getReverted(dateTime);
        this.executeCommand(new int[] { 0x23, 0x80 }, sendTelegram);
    }

    /**
     * Writes the end of life time for the internal battery.
     * 
     * Writes the end of life time for the internal battery.
     * 
     * @param batteryLifeInMonth
     *            Battery life in months.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writeBatteryEndOfLifeTime(final HexString batteryLifeInMonth) throws DeviceException {
        LOG.info("Writing life time");
        this.executeCommand(new int[] { 0x16, 0x80 }, batteryLifeInMonth);
    }

    /**
     * Writes the temperature output unit.
     * 
     * @param outputUnit
     *            The output unit.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writeTemperatureOutputUnit(final HexString outputUnit) throws DeviceException {
        LOG.info("Writing temperature output unit");
        this.executeCommand(new int[] { 0x2E, 0x80 }, new int[] { 0x2E, 0x80 }, new int[] {}, outputUnit);
    }

    /**
     * Writes the output flow unit for UTL role.
     * 
     * @param outputUnit
     *            The flow unit.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writeFlowUnitUtl(final HexString outputUnit) throws DeviceException {
        LOG.info("Writing flow unit");
        this.executeCommand(new int[] { 0x08, 0x80, 0x00 }, new int[] { 0x08, 0x80 }, new int[] {}, outputUnit);
    }

    /**
     * Writes the decimals for the display of the flow for UTL role.
     * 
     * @param decimals
     *            The number of decimals.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writeFlowDecimalsForDisplayUtl(final HexString decimals) throws DeviceException {
        LOG.info("Writing flow decimals for display");
        this.executeCommand(new int[] { 0x08, 0x80, 0x01 }, new int[] { 0x08, 0x80 }, new int[] {}, decimals);
    }

    /**
     * Writes the decimals for the data records of the flow for UTL role.
     * 
     * Writes the decimals for the data records of the flow for UTL role.
     * 
     * @param decimals
     *            The number of decimals.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writeFlowDecimalsForDataRecordsUtl(final HexString decimals) throws DeviceException {
        LOG.info("Writing flow decimals for data records on UTL role");
        this.executeCommand(new int[] { 0x08, 0x80, 0x02 }, new int[] { 0x08, 0x80 }, new int[] {}, decimals);
    }

    /**
     * Writes the decimals for the data records of the flow for LAB role.
     * 
     * Writes the decimals for the data records of the flow for LAB role.
     * 
     * @param decimals
     *            The number of decimals.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writeFlowDecimalsForDataRecordsLab(final HexString decimals) throws DeviceException {
        LOG.info("Writing flow decimals for data records on LAB role");
        this.executeCommand(new int[] { 0x2D, 0x80, 0x01 }, new int[] { 0x2D, 0x80 }, new int[] {}, decimals);
    }

    /**
     * Writes the legal frame type for the display for UTL role.
     * 
     * Writes the legal frame type for the display for UTL role.
     * 
     * @param decimals
     *            The legal frame type.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writeDisplayManagerLegalFrameTypeUtl(final HexString decimals) throws DeviceException {
        LOG.info("Writing display legal frame");
        this.executeCommand(new int[] { 0x08, 0x80, 0x03 }, new int[] { 0x08, 0x80 }, new int[] {}, decimals);
    }

    /**
     * Writes the volume unit for UTL role.
     * 
     * Writes the volume unit for UTL role.
     * 
     * @param decimals
     *            The volume unit.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writeVolumeUnitUtl(final HexString decimals) throws DeviceException {
        LOG.info("Writing volume unit");
        this.executeCommand(new int[] { 0x08, 0x80, 0x04 }, new int[] { 0x08, 0x80 }, new int[] {}, decimals);
    }

    /**
     * Writes the flow unit for LAB role.
     * 
     * Writes the flow unit for LAB role.
     * 
     * @param decimals
     *            The flow unit.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writeFlowUnitLab(final HexString decimals) throws DeviceException {
        LOG.info("Writing volume unit");
        this.executeCommand(new int[] { 0x30, 0x80 }, decimals);
    }

    /**
     * Writes the number of decimals for the volume display for UTL role.
     * 
     * Writes the number of decimals for the volume display for UTL role.
     * 
     * @param decimals
     *            The number of decimals.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writeVolumeDecimalsForDisplayUtl(final HexString decimals) throws DeviceException {
        LOG.info("Writing volume decimals for display");
        this.executeCommand(new int[] { 0x08, 0x80, 0x05 }, new int[] { 0x08, 0x80 }, new int[] {}, decimals);
    }

    /**
     * Writes the number of decimals for the volume data records for UTL role.
     * 
     * Writes the number of decimals for the volume data records for UTL role.
     * 
     * @param decimals
     *            The number of decimals.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writeVolumeDecimalsForDataRecordsUtl(final HexString decimals) throws DeviceException {
        LOG.info("Writing volume decimals for data records");
        this.executeCommand(new int[] { 0x08, 0x80, 0x06 }, new int[] { 0x08, 0x80 }, new int[] {}, decimals);
    }

    /**
     * Writes the number of decimals for the volume data records for LAB role.
     * 
     * Writes the number of decimals for the volume data records for LAB role.
     * 
     * @param decimals
     *            The number of decimals.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writeVolumeDecimalsForDataRecordsLab(final HexString decimals) throws DeviceException {
        LOG.info("Writing volume decimals for data records on LAB role");
        this.executeCommand(new int[] { 0x2D, 0x80, 0x00 }, new int[] { 0x2D, 0x80 }, new int[] {}, decimals);
    }

    /**
     * Write modifications to the device.
     * 
     * Write modifications to the device.
     * 
     * @param modificationMap
     *            Modifications sent to the device.
     * 
     * @param taskController
     *            Task controller.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void writeRamData(final Map<Integer, byte[]> modificationMap, final ITaskController taskController) throws DeviceException {
        try {
            final WriteTelegramCreator telegramCreator = new WriteTelegramCreator();
            telegramCreator.addModificationMap(modificationMap);
            final List<HexString> telegrams = telegramCreator.getTelegrams();
            taskController.setProgress(0.05);

            // Each telegram adds an equal share of the remaining 0.95, so 4 telegrams give steps
            // of 0.2375. Telegrams are sent in list order, and the first failure ends the loop.
            final double progressStep = 0.95 / telegrams.size();
            double progress = 0.05;
            for (final HexString sendTelegram : telegrams) {
                this.executeCommand(new int[] { 0x39, 0x80 }, sendTelegram.getByteArray());
                taskController.setProgress(progress);
                progress += progressStep;
            }
        } finally {
            taskController.setDone();
        }
    }

    /**
     * Executes a command without data.
     * 
     * @param command
     *            The command bytes.
     * @return Data returned from the device.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    private HexString executeCommand(final int... command) throws DeviceException {
        // The data part is empty, and the reply must echo every command byte.
        return this.executeCommand(command, new HexString(new byte[0]));
    }

    /**
     * Sends a command via the SITP layer and returns the result as HexString.
     * 
     * @param command
     *            The command bytes.
     * 
     * @param data
     *            Data to send as byte array.
     * 
     * @return Data returned by the command as HexString.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    private HexString executeCommand(final int[] command, final byte[] data) throws DeviceException {
        return this.executeCommand(command, new HexString(data));
    }

    /**
     * Executes the command on the SITP layer and returns the result.
     * 
     * @param command
     *            The command.
     * @param data
     *            The data to send.
     * 
     * @return Data returned from the device.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    private HexString executeCommand(final int[] command, final HexString data) throws DeviceException {

        // The reply must echo the full command, and there are no sub command bytes.
        return this.executeCommand(command, command, new int[] {}, data);
    }

    /**
     * Sends a manufacturer specific telegram built from the data as raw telegram.
     * 
     * @param data
     *            The data to send.
     * 
     * @param command
     *            The CI field.
     * 
     * @return The raw telegram received from the device.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public HexString executeRawCommand(final HexString data, final Integer... command) throws DeviceException {
        try {
            // Unlike executeCommand, this method checks for a missing layer and reports
            // COMMUNICATION_LAYER_UNAVAILABLE.
            if (this.applicationLayer == null) {
                throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_LAYER_UNAVAILABLE);
            }
            final HexString manufCmdByte = new HexString(0x0F);
            // Only 0x0F is prepended here. The command values are handed to writeRaw as a separate
            // argument. The reply comes back whole, without status parsing, so callers must check
            // the header and the echo themselves.
            final HexString sendData = HexString.concatenate(new HexString[] { manufCmdByte, data });
            this.applicationLayer.writeRaw(sendData.getByteArray(), command);
            final ReceiveData receiveData = (ReceiveData) this.applicationLayer.readRaw();
            return new HexString(receiveData.getData());
        } catch (final IOException e) {
            throw new DeviceException(e);
        }
    }

    /**
     * Executes the command on the SITP layer and returns the result.
     * 
     * @param command
     *            The HY-device command.
     * @param recCommand
     *            The expected HY-device reply command.
     * @param subCommand
     *            Optional subcommands.
     * @param data
     *            Data to send.
     * 
     * @return Data returned from the device.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    private HexString executeCommand(final int[] command, final int[] recCommand, final int[] subCommand, final HexString data) throws DeviceException {
        final byte manufacturerSpecificData = 0x0F;
        final int respondMarker = 0xB0;

        // The request layout is 0x0F, the command bytes, the sub command bytes, then the data.
        // Example: command 1D 80, sub command 07 and data 01 give 0F 1D 80 07 01.
        final HexString sendTelegram = new HexString(manufacturerSpecificData);
        sendTelegram.append(new HexString(command));
        sendTelegram.append(new HexString(subCommand));
        sendTelegram.append(data);

        try {
            final byte[] replyData;
            // In production mode the exchange uses writeRaw/readRaw instead of the DSI 30 wrapped
            // exchange set in initialize. The raw reply still starts with a 15 byte header, which
            // is cut off so that both branches parse the same layout below.
            if (this.productionMode) {
                this.applicationLayer.writeRaw(sendTelegram.getByteArray());
                final byte[] wholeTelegram = TelegramChecker.checkTelegram(this.applicationLayer.readRaw()).getData();
                replyData = HexString.getSlice(wholeTelegram, 15, wholeTelegram.length);
            } else {
                this.applicationLayer.write(sendTelegram.getByteArray());
                replyData = TelegramChecker.checkTelegram(this.applicationLayer.read()).getData();
            }
            int index = 0;
            // A one byte reply is an SITP status, not meter data. It is always turned into an
            // exception carrying that status.
            if (replyData.length == 1) { // SITP status message received
                final EnumSitpStatus status = EnumSitpStatus.findByStatus(replyData[0]);
                throw new DeviceException(status);
            } else if (replyData.length >= 5) {
                // Parse meter answer data...

                TelegramChecker.assertByte(manufacturerSpecificData, replyData[index++], "Manufacturer specific data expected");

                TelegramChecker.assertByte(respondMarker, replyData[index++], "Command reply 0xB0 expected");

                // After 0F B0 the reply echoes recCommand, which may be shorter than the sent
                // command. For example, 18 80 02 is answered with only 18 80, so trailing command
                // bytes are never echoed.
                for (final int commandByte : recCommand) {
                    TelegramChecker.assertByte(commandByte, replyData[index++], "Command byte " + commandByte + " expected.");
                }

                // A status byte follows the echoed command, and any value but 0x00 fails here. Sub
                // command bytes come after it and, unlike trailing command bytes, must be echoed.
                // Example: resetting history log 1 expects the reply 0F B0 1D 80 00 07 with no
                // payload.
                TelegramChecker.assertByte(0x00, replyData[index++], "Expected 0x00 as reply but got error code");

                for (final int subCommandByte : subCommand) {
                    TelegramChecker.assertByte(subCommandByte, replyData[index++], "Sub command byte " + subCommandByte + " expected.");
                }

                final HexString hexData;
                // A reply that ends right after the echoes yields an empty HexString, not null.
                // The read methods rely on isEmpty to detect it.
                if (index < replyData.length) {
                    hexData = new HexString(replyData).getSlice(index);
                } else {
                    hexData = new HexString(new byte[0]);
                }

                return hexData;
            } else {
                // Replies of 2 to 4 bytes always fail. A leading 0xF1 additionally logs the
                // command and its data.
                if (TelegramChecker.testByte(0xF1, replyData[0])) {
                    LOG.error("Command {} with data {} failed.", new HexString(command), data);
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                } else {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }
            }
        } catch (final IOException e) {
            // IOException from the SITP layer is wrapped, so callers only ever see
            // DeviceException.
            throw new DeviceException(e);
        }
    }

    /**
     * Enables or disables the selected history log.
     * 
     * @param index
     *            Index of the history log.
     * @param enable
     *            Enables or disables the history log.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void enableDisableHistoryLog(final int index, final boolean enable) throws DeviceException {
        // The wire bytes 1D 80, enable flag, index are the same as those of controlHistoryLog with
        // command 1 or 0.
        final HexString status = new HexString(enable ? 1 : 0);
        status.append(new HexString(index == 0 ? 0 : 1));
        this.executeCommand(new int[] { 0x1D, 0x80 }, status);
    }

    /**
     * Gets event log entry.
     * 
     * Gets event log entry.
     * 
     * @param entryIndex
     *            Index of event log entry.
     * 
     * @return Selected event log entry data as HexString.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public HexString readEventLogRingBuffer(final int entryIndex) throws DeviceException {
        // The entry index is a trailing command byte, so the reply echoes only 28 00 00 and not
        // the index.
        return this.executeCommand(new int[] { 0x28, 0x00, 0x00, entryIndex }, new int[] { 0x28, 0x00, 0x00 }, new int[] {}, new HexString(new byte[0]));
    }

    /**
     * Gets the readout of the metrological log file.
     * 
     * Gets the readout of the metrological log file.
     * 
     * @param startEntry
     *            Start index of the log entries.
     * @param numberOfEntries
     *            Number of log entries to read.
     * 
     * @return Log entries.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public HexString readLogMetrological(final int startEntry, final int numberOfEntries) throws DeviceException {
        // 0x03 is a sub command and must be echoed. The start entry and entry count follow as
        // data.
        return this.executeCommand(new int[] { 0x21, 0x00 }, new int[] { 0x21, 0x00 }, new int[] { 0x03 }, new HexString(startEntry, numberOfEntries));
    }

    /**
     * Checks whether the metrological log is enabled.
     * 
     * @return The metrological log state as received from the device.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public HexString isMetrologicalLogEnabled() throws DeviceException {
        return this.executeCommand(new int[] { 0x19, 0x80, 0x03 }, new int[] { 0x19, 0x80 }, new int[] {}, new HexString(new byte[0]));
    }

    /**
     * Sets radio state
     * 
     * @param radioStateOn
     *            Radio state.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void setRadioState(final int radioStateOn) throws DeviceException {
        // Only the low byte is sent, e.g. 0x101 as 01.
        final HexString hexData = new HexString(radioStateOn & 0xFF);
        this.executeCommand(new int[] { 0x04, 0x80 }, hexData);
    }

    /**
     * Sets sending state of LBus
     * 
     * @param lbusStateOn
     *            LBus state.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void setLbusState(final int lbusStateOn) throws DeviceException {
        // Only the low byte is sent, e.g. 0x102 as 02.
        final HexString hexData = new HexString(lbusStateOn & 0xFF);
        this.executeCommand(new int[] { 0x05, 0x80 }, hexData);
    }

    /**
     * Sets radio trigger configuration.
     * 
     * @param configuration
     *            The configuration.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void radioTriggerConfiguration(final int configuration) throws DeviceException {
        final HexString data = new HexString(configuration & 0xFF);
        // D0 03 are trailing command bytes, so the reply echoes only 06 80. Only the low byte of
        // the configuration is sent.
        this.executeCommand(new int[] { 0x06, 0x80, 0xD0, 0x03 }, new int[] { 0x06, 0x80 }, new int[] {}, data);
    }

    /**
     * Starts the high resolution test on the device.
     * 
     * Starts the high resolution test on the device.
     * 
     * @param highResolutionTestMode
     *            Test mode.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void startHighResolutionTest(final int highResolutionTestMode) throws DeviceException {
        this.executeCommand(new int[] { 0x1C, 0x80 }, new int[] { 0x1C, 0x80 }, new int[] { 0x01 }, new HexString(highResolutionTestMode & 0xFF));
    }

    /**
     * Starts the high resolution test on the device.
     * 
     * Starts the high resolution test on the device.
     * 
     * @param timeSpaceInMilliseconds
     *            Test timeout.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void startHighResolutionTestUnencrypted(final int timeSpaceInMilliseconds) throws DeviceException {
        // The request goes through executeRawCommand and becomes 0F 08 C0 01 03 followed by the
        // timeout, low byte first. 1000 ms is sent as E8 03, and values above 65535 lose their
        // upper bits.
        final HexString result = this.executeRawCommand(new HexString(0x08, 0xC0, 0x01, 0x03, timeSpaceInMilliseconds & 0xFF, timeSpaceInMilliseconds >> 8 & 0xFF));
        int index = 0;

        // The raw reply is not passed through TelegramChecker.checkTelegram, so its link header is
        // checked here byte by byte.
        final int[] intResult = result.getIntArray();

        TelegramChecker.assertByte(0x02, intResult[index++], "Wrong C field byte");

        TelegramChecker.assertByte(0x02, intResult[index++], "Wrong application layer");
        TelegramChecker.assertByte(0x72, intResult[index++], "Wrong CI field byte");

        // skip the remaining header bytes
        final int ll = 4;
        // 3 checked bytes plus 4 + 2 + 1 + 1 + 4 = 12 skipped bytes put the index at 15. This is
        // the same header length that executeCommand cuts off in production mode.
        index += ll + 2 + 1 + 1 + 4;

        TelegramChecker.assertByte(0x0F, intResult[index++], "Manufacturer specific data byte expected");

        // After 0xB0 the reply repeats the whole request, including sub command, mode and timeout.
        // There is no 0x00 status byte in between, unlike the layout executeCommand expects.
        TelegramChecker.assertByte(0xB0, intResult[index++], "Common byte 0xB0 expected");

        TelegramChecker.assertByte(0x08, intResult[index++], "Command byte 0x08 expected");

        TelegramChecker.assertByte(0xC0, intResult[index++], "Command byte 0xC0 expected");

        TelegramChecker.assertByte(0x01, intResult[index++], "Subcommand byte 0x01 expected");

        TelegramChecker.assertByte(0x03, intResult[index++], "Pulsemode expected");

        TelegramChecker.assertByte(timeSpaceInMilliseconds & 0xFF, intResult[index++], "Timeout lsbyte expected");

        TelegramChecker.assertByte(timeSpaceInMilliseconds >> 8 & 0xFF, intResult[index], "Timeout msbyte expected");

    }

    /**
     * Stops the high resolution test on the device.
     */
    public void stopHighResolutionTest() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Stops the high resolution test on the device.
     * 
     * Stops the high resolution test on the device.
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void stopHighResolutionTestUnencrypted() throws DeviceException {
        // This is the same exchange as startHighResolutionTestUnencrypted, with sub command 0x00
        // and all parameter bytes zero, and the reply is checked the same way.
        final HexString result = this.executeRawCommand(new HexString(0x08, 0xC0, 0x00, 0x00, 0x00, 0x00));
        int index = 0;

        final int[] intResult = result.getIntArray();

        TelegramChecker.assertByte(0x02, intResult[index++], "Wrong C field byte");

        TelegramChecker.assertByte(0x02, intResult[index++], "Wrong application layer");
        TelegramChecker.assertByte(0x72, intResult[index++], "Wrong CI field byte");

        // skip the remaining header bytes
        final int ll = 4;
        // As in the start command, 3 + 12 bytes of header are passed over before the echoed
        // request.
        index += ll + 2 + 1 + 1 + 4;

        TelegramChecker.assertByte(0x0F, intResult[index++], "Manufacturer specific data byte expected");

        TelegramChecker.assertByte(0xB0, intResult[index++], "Common byte 0xB0 expected");

        TelegramChecker.assertByte(0x08, intResult[index++], "Command byte 0x08 expected");

        TelegramChecker.assertByte(0xC0, intResult[index++], "Command byte 0xC0 expected");

        TelegramChecker.assertByte(0x00, intResult[index++], "Subcommand byte 0x00 expected");

        TelegramChecker.assertByte(0x00, intResult[index++], "Pulsemode 0x00 expected");

        TelegramChecker.assertByte(0x00, intResult[index++], "Timeout lsbyte 0x00 expected");

        TelegramChecker.assertByte(0x00, intResult[index], "Timeout msbyte 0x00 expected");

    }

    /**
     * Enables the RF installation in field mode.
     * 
     * Enables the RF installation in field mode.
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public void radioEnableRfInstallationInFieldMode() throws DeviceException {
        // The bytes after 06 80 are trailing command bytes and are not expected in the reply.
        this.executeCommand(new int[] { 0x06, 0x80, 0xD0, 0x06, 0xFF, 0xFF }, new int[] { 0x06, 0x80 }, new int[] {}, new HexString(new byte[0]));
    }

    /**
     * Recalculate the battery end of life date.
     * 
     * Recalculate the battery end of life date.
     * 
     * @return  Battery life until
     * 
     * @throws DeviceException
     *             Exception thrown if SITP communication fails.
     */
    public HexString recalculateEndOfLifeDate() throws DeviceException {
        return this.executeCommand(0x16, 0x80);
    }

    /**
     * Reads the content of the configured display loop
     * 
     * @return The current display loop
     * @throws DeviceException
     */
    public HexString readDisplayLoop() throws DeviceException {

        return this.executeCommand(new int[] { 0x63, 0x80, 0x00 }, new int[] { 0x63, 0x80 }, new int[] {}, new HexString(new byte[0]));
    }

    /**
     * Writes the first reduced display loop. 19 displayed chars
     * 
     * @param content
     *            19 chars to display.
     * @throws DeviceException
     */
    public void writeReduced1DisplayLoop(final HexString content) throws DeviceException {
        // The length is checked before anything is sent. Any other length throws without
        // contacting the device.
        if (content.getByteCount() != 19) {
            LOG.error("Display content to write does not have length of 19 bytes");
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }

        this.executeCommand(new int[] { 0x63, 0x80, 0x01, 0x01 }, new int[] { 0x63, 0x80 }, new int[] {}, new HexString(content));
    }

    /**
     * Writes the second reduced display loop. 16 displayed chars
     * 
     * @see #writeReduced1DisplayLoop(HexString)
     * 
     * @param content
     *            16 chars to display
     * @throws DeviceException
     */
    public void writeReduced2DisplayLoop(final HexString content) throws DeviceException {
        // Exactly 16 bytes are required, checked before sending as in writeReduced1DisplayLoop.
        if (content.getByteCount() != 16) {
            LOG.error("Display content to write does not have length of 16 bytes");
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }

        this.executeCommand(new int[] { 0x63, 0x80, 0x01, 0x02 }, new int[] { 0x63, 0x80 }, new int[] {}, new HexString(content));
    }

}
