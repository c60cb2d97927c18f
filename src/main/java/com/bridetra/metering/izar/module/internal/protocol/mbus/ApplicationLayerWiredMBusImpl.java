/*
 * Runs a wired M-Bus application layer on top of an ICommunicationWriterReader. Public requests
 * build frames with WiredMBusTelegramGenerator and pass them to retrying helpers (writeReadAck,
 * writeRead, write). Those helpers call writeInternal, which stamps the FCB, writes the frame,
 * waits, and polls readInternal until checkTelegramEnd sees a complete frame. Shared state ties
 * these calls together: answerTel holds the last answer, currentFcb numbers successive frames, and
 * currentSelected is the device that later requests address. A writer must be set before setParams
 * or reserve, because setParams dereferences it.
 */
package com.bridetra.metering.izar.module.internal.protocol.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayerStatusListener;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ICommunicationWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.Fcb;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.MBusCommunicationException;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.TelegramGeneratorException;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MBusPrimaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusWired;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class ApplicationLayerWiredMBusImpl implements IApplicationLayerMBus {

    private static final Logger LOG = LoggerFactory.getLogger(ApplicationLayerWiredMBusImpl.class);

    /**
     * Set only through setCommunicationWriterReader. close, onLeave, release, reserve and
     * setPhysicalWriterReader check it for null; setParams, shutDown, stopOpen and the read/write
     * path dereference it directly.
     */
    protected ICommunicationWriterReader communicationWriterReader;
    /**
     * Address used by sendReqUd2Ext, write, writeAndReadAll, sendReselect and deselectDevice.
     * sendSelect and sendSelectDeviceSearch set it, and sendSelectDeviceSearch clears it again
     * when the device does not acknowledge.
     */
    protected Identifiable currentSelected;
    /**
     * Starts as a default instance and is replaced by setParams or reserve. It supplies the baud
     * rate, the timeouts and the retry count for every exchange.
     */
    private ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
    /**
     * Frame count bit sequence shared by the select, request and write methods, which move it
     * forward with inc(). sendSelectDeviceSearch restarts it with init(), and getStandardTelegram
     * uses its own local Fcb instead.
     */
    protected final Fcb currentFcb = new Fcb();
    private final List<IApplicationLayerStatusListener> listeners = new ArrayList<>(5);
    
    /**
     * Answer to the most recent writeInternal call, overwritten on every exchange and null until
     * the first one completes; read(), identifyDevice and the acknowledge checks all read it.
     */
    private RawMessage answerTel = null;
    
    /**
     * Decides only whether a following telegram must be requested. When it is null, multi-telegram
     * reads stop after the first request.
     */
    protected IInterpretMBusWired interpretMBusWired;

    @Override
    public ICommunicationWriterReader getCommunicationWriterReader() {
        return communicationWriterReader;
    }

    public ApplicationLayerWiredMBusImpl(IInterpretMBusWired interpretMBusWired) {
        this.interpretMBusWired = interpretMBusWired;
    }

    /**
     * True only for a non-null message whose frame is non-null and at least one byte long.
     */
    public static boolean isDataReceived(RawMessage resultTel) {
        boolean ret = false;
        if (resultTel != null) {
            byte[] frame = resultTel.getRawFrame();
            ret = (frame != null && frame.length > 0);
        }
        return ret;
    }

    @Override
    public void addListener(IApplicationLayerStatusListener listener) {
        listeners.add(listener);
    }

    @Override
    public void close() {
        if (communicationWriterReader != null) {
            communicationWriterReader.closeQuietly();
        }
    }

    public IInterpretMBusWired getInterpretMBusWired() {
        return interpretMBusWired;
    }

    @Override
    public ConfigurationCommunicationSettings getParams() {
        return settings;
    }
    
    /**
     * IMPLEMENTATION FOR V1R0 APPLICATION LAYER
     * @param did                   the DID to be used
     * @param appResetData          the application layer value to be send in Application reset frame
     * @return                      a list of {@link RawMessage} containing the 
     *                              standard telegram if the function was executed successfully
     * @throws TelegramGeneratorException If the telegram generation was wrong
     * @throws IOException If the communication wrote error or timeouts
     */
    public List<RawMessage> getStandardTelegram(Identifiable did, HexString appResetData) throws TelegramGeneratorException, IOException {
        return getStandardTelegram(did, appResetData, false);
    }

    /**
     * IMPLEMENTATION FOR V1R0 APPLICATION LAYER
     * @param did                   the DID to be used
     * @param appResetData          the application layer value to be send in Application reset frame
     * @param doDeselect            use deselect command at end of telegram set
     * @return                      a list of {@link RawMessage} containing the 
     *                              standard telegram if the function was executed successfully
     * @throws TelegramGeneratorException If the telegram generation was wrong
     * @throws IOException If the communication wrote error or timeouts
     */
    public List<RawMessage> getStandardTelegram(Identifiable did, HexString appResetData, boolean doDeselect) throws IOException, TelegramGeneratorException {
        List<RawMessage> ret = new ArrayList<>();
        // A fresh local Fcb keeps this sequence independent of currentFcb, so it does not disturb
        // frame numbering for later calls on the selected device.
        Fcb fcb = new Fcb();
        writeReadAck(fcb.inc(), WiredMBusTelegramGenerator.getSelect(did));
        if (appResetData != null) {
            //Application Reset
            writeReadAck(fcb.inc(), WiredMBusTelegramGenerator.getApplicationReset(did, appResetData, null));
        }
        boolean moreRecordsInNextTelegram;
        do {
            RawMessage rec = writeRead(fcb.inc(), WiredMBusTelegramGenerator.getReqUd2(did));
            // The answer is added even when no interpreter is set; in that case the loop ends
            // after this single request.
            ret.add(rec);
            if ((rec != null) && (interpretMBusWired != null)) {
                RawMessage rm = new RawMessage(rec.getRawFrame(), rec.getReceptionInstant());
                AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> tel = interpretMBusWired.interpretFull(rm);
                moreRecordsInNextTelegram = tel.getFrameDescription().isHasFollowingFrame();
            } else {
                moreRecordsInNextTelegram = false;
            }
        } while (moreRecordsInNextTelegram);
        if (doDeselect) {
            // The deselect is sent with FCB 0 rather than the next value from the local sequence.
            writeReadAck(0, WiredMBusTelegramGenerator.getDeselect(did));
        }
        return ret;
    }

    @Override
    public EnumConnectionServiceStatus getStatus() {
        // Reports ERROR until a writer has been set; otherwise the writer's own status is
        // returned.
        return communicationWriterReader == null ? EnumConnectionServiceStatus.ERROR
                : communicationWriterReader.getStatus();
    }
    
    @Override
    public void onLeave() {
        if (communicationWriterReader != null) {
            communicationWriterReader.closeQuietly();
        }
    }

    @Override
    public ReceiveData read() throws IOException {
        // Wraps the frame of the last answer collected by writeInternal and does no I/O of its
        // own.
        return new ReceiveData(answerTel.getRawFrame());
    }

    protected RawMessage readInternal() throws IOException {
        return readInternal(false);
    }

    /**
     * Reads data and returns a telegram.
     * 
     * If a collision is expected (parameter waitForCollision == true) then <br>
     * a telegram beginning with 0x55 (or 0xE5) will not return but wait for <br>
     * the next telegram until timout.
     * 
     * @param waitForCollision
     *            waitForCollision
     * @return telegram
     * 
     */
    protected RawMessage readInternal(boolean waitForCollision) throws IOException {
        // Bytes are accumulated in ret across polls, because a telegram may arrive in several
        // chunks.
        HexString ret = new HexString(new byte[] {});
        byte[] receivedData = null;
        long waitLoop;
        int mBusBaudrate = settings.getMbusBaudrate();
        if (mBusBaudrate > 0) {
            // Poll interval is 75 bit times in whole milliseconds, e.g. 75000 / 2400 = 31 ms at
            // 2400 baud. A non-positive baud rate falls back to 25 ms, and 2400 baud is used for
            // the bit-time conversions below.
            waitLoop = 75000L / mBusBaudrate; // 75 bit times in ms
        } else {
            mBusBaudrate = 2400;
            waitLoop = 25L; // default for an invalid baud rate
        }
        long noAnswerMs = settings.getTimeoutNoAnswer();
        // Bit-time settings are converted to milliseconds and added to the millisecond settings;
        // e.g. 330 bit times at 2400 baud gives (long)(0.4167 * 330) = 137 ms.
        long noAnswerBt = (long) (1000d / mBusBaudrate * settings.getTimeoutNoAnswerBt());
        long noMoreDataMs = settings.getTimeoutNoDataFollows();
        long noMoreDataBt = (long) (1000d / mBusBaudrate * settings.getTimeoutNoDataFollowsBt());
        long noAnswer = noAnswerMs + noAnswerBt;
        long noMoreData = noMoreDataMs + noMoreDataBt;
        // A non-positive gap timeout falls back to the no-answer timeout, so a running telegram
        // can still time out.
        if (noMoreData <= 0) {
            noMoreData = noAnswer;
        }
        // timeout interrupt value: at least 10 s, or noAnswer if longer
        long timeoutInterruptValue = 10000L > noAnswer ? 10000L : noAnswer;
        // Zero means no byte has arrived yet; this value selects which timeout rule applies below.
        long lastRead = 0L;
        long begin = System.currentTimeMillis();
        boolean isTelegramEnded, timeout;
        while (true) {
            try {
                // Read errors are only traced and the loop continues, so a failing read ends only
                // through the timeout checks.
                receivedData = communicationWriterReader.read();
                if (receivedData != null && receivedData.length != 0) {
                    HexString received = new HexString(receivedData);
                    ret.append(received);
                    if (LOG.isDebugEnabled()) {
                        if (lastRead == 0L) {
                            LOG.debug("Received beginning of telegram.");
                        }
                    }
                    lastRead = System.currentTimeMillis();
                }
            } catch (IOException ioe) {
                if (LOG.isTraceEnabled()) {
                    LOG.trace(ioe.getMessage(), ioe);
                }
            }
            isTelegramEnded = checkTelegramEnd(ret);
            final long currentTime = System.currentTimeMillis();
            long currentDuration = currentTime - begin;
            timeout = currentDuration > noAnswer;
            if (isTelegramEnded) {
                boolean collision = false;
                if (waitForCollision) {
                    // A frame starting with 0x55 or 0xE5 is skipped as collision noise only while
                    // noAnswer has not expired; after that it is returned like any other frame.
                    byte resultBegin = ret.getByteArray()[0];
                    if ((resultBegin == 0x55 || resultBegin == (byte) 0xE5)) {
                        if (!timeout) {
                            // keep waiting for the telegram after the collision
                            collision = true;
                        }
                    }
                }
                if (!collision) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("received data {}", ret);
                    }
                    // The reception instant is the moment waiting began, not the arrival of the
                    // first byte.
                    return new RawMessage(ret.getByteArray(), begin);
                }
            } else {
                if (lastRead != 0L) {
                    // Once bytes have arrived, the timeout becomes the gap since the last chunk,
                    // e.g. a 137 ms silence with noMoreData of 100 ms ends the read.
                    timeout = (currentTime - lastRead) > noMoreData;
                }
            }
            if (timeout || currentDuration > timeoutInterruptValue) {
                throw new IOException("Timeout occured");
            }
            try {
                Thread.sleep(waitLoop);
            } catch (InterruptedException e) {
                LOG.info("interrupted read sleep", e);
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Returns true only for one of four complete frame shapes. Any other leading byte never counts
     * as complete, so such data is read until a timeout.
     */
    protected boolean checkTelegramEnd(HexString telegram) {
        HexString ret = telegram;
        boolean correctTelLength = false;
        if ((ret != null) && (ret.getByteCount() > 0)) {
            int calculatedTelegramLength;
            byte[] byteArray = ret.getByteArray();
            int length = byteArray.length;
            // A single 0xE5 byte is an acknowledge and is complete on its own.
            if (length >= 1 && byteArray[0] == (byte) 0xE5) {
                correctTelLength = true;
            } else if ((length >= 10) && (byteArray[0] == 0x55)) {
                // A frame starting with 0x55 is complete once byte 9 is also 0x55, which needs at
                // least 10 bytes.
                correctTelLength = (byteArray[9] == 0x55);
            } else if ((length > 6 && byteArray[0] == 0x68) && (byteArray[3] == 0x68)) {
                // Long frame 0x68 L L 0x68: the total size is L + 6. For example L = 0x1F gives 37
                // bytes, and byte 36 must be 0x16.
                calculatedTelegramLength = (0x000000FF & byteArray[1]) + 6;
                correctTelLength = length >= calculatedTelegramLength && byteArray[calculatedTelegramLength - 1] == 0x16; // Last byte is 0x16
            } else if ((length > 8 && byteArray[0] == (byte) 0xD8) && (byteArray[5] == (byte) 0xD8)) {
                // For a 0xD8 frame, bytes 1–2 are decoded with HexString.getTypeB and 8 is added
                // to get the total size, whose last byte must be 0x16.
                byte[] telegramLength = Arrays.copyOfRange(byteArray, 1, 3);
                calculatedTelegramLength = new HexString(telegramLength).getTypeB().intValue();
                calculatedTelegramLength += 8;
                correctTelLength = length >= calculatedTelegramLength && byteArray[calculatedTelegramLength - 1] == 0x16; // Last byte is 0x16
            }
        }
        return correctTelLength;
    }

    @Override
    public void release() {
        if (communicationWriterReader != null) {
            if (getStatus() == EnumConnectionServiceStatus.RESERVED) {
                if ((settings != null)
                        && (settings.getApplicationLayerSettings().isSendAppReset())
                        && (StringUtils.isNotEmpty(settings
                                .getApplicationLayerSettings().getAppResetValue()))) {
                    try {
                        // Send application reset for release service
                        String appResetValue = settings.getApplicationLayerSettings().getAppResetValue();
                        LOG.info("Application reset 0x{} will be sent now.", appResetValue);

                        byte[] byteArray = new HexString(appResetValue).getByteArray();
                        write(byteArray, 0x50);
                    } catch (IOException e) {
                        LOG.error(e.getMessage(), e);
                    }
                }
            }
            communicationWriterReader.closeQuietly();
        }
    }

    @Override
    public boolean removeListener(IApplicationLayerStatusListener listener) {
        return listeners.remove(listener);
    }

    @Override
    public void reserve(ConfigurationCommunicationSettings settings) throws IOException {
        setParams(settings);
        if (communicationWriterReader != null) {
            boolean isOpen = communicationWriterReader.open();
            if (!isOpen) {
                throw new IOException("Could not open the physical interface");
            }
        }
    }

    @Override
    public RawMessage sendReqUd2() throws MBusCommunicationException, IOException {

        final List<RawMessage> ret = sendReqUd2Ext(false);

        RawMessage telegram = null;

        if (!ret.isEmpty()) {

            telegram = ret.get(0);
        }

        return telegram;
    }

    public List<RawMessage> sendReqUd2Ext() throws MBusCommunicationException, IOException {

        return sendReqUd2Ext(true);
    }

    /**
     * Sends REQ_UD2 to currentSelected, advancing currentFcb each time. Further requests follow
     * only when reqFollowingTel is true and the interpreter reports a following frame.
     */
    private List<RawMessage> sendReqUd2Ext(boolean reqFollowingTel) throws MBusCommunicationException, IOException {

        if (currentSelected == null) {
            throw new MBusCommunicationException(
                    MBusCommunicationException.EnumMBusCommunicationExceptionMessage.NO_DEVICE_DEFINED);
        }

        boolean moreRecordsInNextTelegram = false;
        List<RawMessage> ret = new ArrayList<>();
        try {
            do {
                RawMessage rec = writeRead(currentFcb.inc(), WiredMBusTelegramGenerator.getReqUd2(currentSelected));
                if ((rec != null) && (interpretMBusWired != null)) {

                    RawMessage rm = new RawMessage(rec.getRawFrame(), rec.getReceptionInstant());
                    AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> tel = interpretMBusWired.interpretFull(rm);
                    // Answers are added only when an interpreter is present; otherwise the list
                    // stays empty even though a frame was received.
                    ret.add(rm);

                    if (reqFollowingTel) {
                        moreRecordsInNextTelegram = tel.getFrameDescription().isHasFollowingFrame();
                    }

                } else {
                    moreRecordsInNextTelegram = false;
                }
            } while (moreRecordsInNextTelegram);

        } catch (IOException e) {
            throw e;
        }

        return ret;
    }

    /**
     * Re-sends the select frame for the stored device and requires an acknowledge. With no stored
     * device, it throws an IOException carrying the enum constant's name.
     */
    public void sendReselect() throws IOException, TelegramGeneratorException {
        if (currentSelected == null) {
            throw new IOException(MBusCommunicationException.EnumMBusCommunicationExceptionMessage.NO_DEVICE_DEFINED.name());
        }
        writeReadAck(currentFcb.inc(), WiredMBusTelegramGenerator.getSelect(currentSelected));
    }

    @Override
    public void sendSelect(Identifiable did) throws IOException {
        if (did instanceof MbusMeterAddress) {
            writeReadAck(currentFcb.inc(), WiredMBusTelegramGenerator.getSelect(did));
        }
        this.currentSelected = did;
    }

    @Override
    public RawMessage sendSelectDeviceSearch(Identifiable did) throws IOException {
        RawMessage ret;
        if (did == null) {
            throw new IOException(MBusCommunicationException.EnumMBusCommunicationExceptionMessage.NO_DEVICE_DEFINED.name());
        }
        this.currentSelected = did;
        long start = System.currentTimeMillis();
        ret = writeRead(currentFcb.init(), WiredMBusTelegramGenerator.getSelect(currentSelected), true);
        long end = System.currentTimeMillis();
        if (LOG.isDebugEnabled()) {
            LOG.debug(">> duration: {}", end - start);
        }
        if (!WiredMBusTelegramGenerator.isAck(ret.getRawFrame())) {
            currentSelected = null;
        }
        return ret;
    }

    @Override
    public void setParams(ConfigurationCommunicationSettings settings) {
        // Sets the local settings, then passes them to the writer, which must already be set.
        this.settings = settings;
        communicationWriterReader.setCommunicationSettings(settings);
    }

    @Override
    public void setPhysicalWriterReader(IPhysicalWriterReader physicalWriterReader) {
        // Has no effect until a communication writer has been set.
        if (communicationWriterReader != null) {
            communicationWriterReader.setPhysicalWriterReader(physicalWriterReader);
        }
    }

    @Override
    public void shutDown() {
        communicationWriterReader.shutDown();
    }

    protected void writeInternal(int fcbParam, byte[] dataParam) throws IOException {
        writeInternal(fcbParam, dataParam, false);
    }

    /**
     * Writes data with the given FCB and reads the answer telegram.
     * 
     * By expecting a collision the parameter <code>waitForCollision</code> is set to true.
     * 
     * @param fcbParam the FCB to be used
     * @param dataParam the data to be sent
     * @throws IOException if the writing fails
     */
    private void writeInternal(int fcbParam, byte[] dataParam, boolean waitForCollision) throws IOException {
        // Frame duration is bytes * 8 bits at the writer's baud rate, falling back to 300. For
        // example, 17 bytes at 2400 baud give 56.67 ms, truncated to 56, and the sleep is doubled
        // to 112 ms.
        byte[] data = WiredMBusTelegramGenerator.modifyFCB(fcbParam, dataParam);
        if (LOG.isDebugEnabled()) {
            LOG.debug("Write data: {}", HexString.getHumanReadableString(data));
        }
        ConfigurationCommunicationSettings param = communicationWriterReader.getCommunicationSettings();
        int mbusBaudrate = param.getMbusBaudrate();
        int baudrate = (mbusBaudrate > 0) ? mbusBaudrate : 300;
        double sendDuration = (1000d * data.length) * 8 / baudrate; // 1000d for s -> ms

        // Clearing the buffer first keeps stale bytes from being taken as the start of this
        // answer.
        communicationWriterReader.emptyBuffer(); // empty buffer before writing
        communicationWriterReader.write(new HexString(data));
        // Wait twice the send duration
        long sleepTime = (long) sendDuration << 1;
        try {
            Thread.sleep(sleepTime);
        } catch (InterruptedException e) {
            LOG.info(e.getMessage(), e);
            Thread.currentThread().interrupt();
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Finished data transmission.");
        }

        // Stores the answer in answerTel, which callers read after this returns.
        answerTel = readInternal(waitForCollision);
        // read answer telegram

        long timeoutAfterTelegramMs = settings.getTimeoutAfterTelegram();
        long timeoutAfterTelegramBt = (long) (1000d / baudrate
                * settings.getTimeoutAfterTelegramBt());
        // Take the necessary pause between telegrams
        long timeoutAfterTelegram = timeoutAfterTelegramMs + timeoutAfterTelegramBt;
        try {
            Thread.sleep(timeoutAfterTelegram);
        } catch (InterruptedException e) {
            LOG.info(e.getMessage(), e);
            Thread.currentThread().interrupt();
        }
    }

    public void writeReadAck(byte[] data) throws IOException {
        // Uses the next value of the shared currentFcb.
        writeReadAck(currentFcb.inc(), data);
    }
       
    /**
     * Makes retries + 1 attempts with the same FCB; e.g. retries = 2 gives three attempts. A
     * non-acknowledge answer is retried without an exception. An IOException on the last attempt
     * is rethrown, and non-acknowledge answers on every attempt end in the "Unexpected answer"
     * exception.
     */
    protected void writeReadAck(int fcbParam, byte[] data) throws IOException {
        IOException ex;
        for (int remainingRetries = settings.getRetries(); remainingRetries >= 0; remainingRetries--) {
            try {
                writeInternal(fcbParam, data);
                if (WiredMBusTelegramGenerator.isAck(answerTel.getRawFrame())) {
                    return;
                }
            } catch (IOException ex2) {
                ex = ex2;
                LOG.warn("Timeout occured. Remaining retries: {}", remainingRetries);
                if (remainingRetries <= 0) {
                    throw ex;
                }
            }
        }
        throw new IOException("Unexpected answer. Was expecting acknowledge.");
    }
        
    protected RawMessage writeRead(int fcbParam, byte[] data) throws IOException {
        return writeRead(fcbParam, data, false);
    }
    
    /**
     * Returns the first answer received, whatever it contains; only an IOException, such as a read
     * timeout, causes a retry.
     */
    protected RawMessage writeRead(int fcbParam, byte[] data, boolean waitForCollision) throws IOException {
        IOException ex;
        RawMessage resultTel;
        for (int remainingRetries = settings.getRetries(); remainingRetries >= 0; remainingRetries--) {
            try {
                writeInternal(fcbParam, data, waitForCollision);
                resultTel = answerTel;
                return resultTel;
            } catch (IOException ex2) {
                ex = ex2;
                LOG.warn("Timeout occured. Remaining retries: {}", remainingRetries);
                if (remainingRetries <= 0) {
                    throw ex;
                }
            }
        }
        throw new IOException("Timeout occured"); // Should never happen
    }
        
    @Override
    public void setCommunicationWriterReader(ICommunicationWriterReader communicationWriterReader) {
        this.communicationWriterReader = communicationWriterReader;
    }
        
    @Override
    public RawMessage identifyDevice() throws IOException {
        write(new HexString("80").getByteArray(), 0x50);

        return answerTel;
    }

    @Override
    public final void deselectDevice() {
        try {
            writeReadAck(0, WiredMBusTelegramGenerator.getDeselect(currentSelected));
        } catch (IOException e) {
            LOG.error(e.getMessage());
            LOG.debug("Error detail", e);
        }
    }
    
    @Override
    public boolean isPrimaryDeviceSelected() {
        return currentSelected instanceof MBusPrimaryAddress;
    }

    /**
     * Wrapper function for the actual write to add retry functionality
     *
     * @param data data
     * @param ciField ciField
     * @throws IOException if the writing fails
     */
    @Override
    public void write(byte[] data, Integer... ciField) throws IOException {
        IOException ex;
        for (int remainingRetries = settings.getRetries(); remainingRetries >= 0; remainingRetries--) {
            try {
                writeWithoutRetries(data, ciField);
                return;
            } catch (IOException ex2) {
                ex = ex2;
                LOG.warn("Timeout occured. Remaining retries: {}", remainingRetries);
                if (remainingRetries <= 0) {
                    throw ex;
                }
            }
        }
    }
        
    @Override
    public void writeWithoutRetries(byte[] data, Integer... ciField) throws IOException {
        byte[] tel = WiredMBusTelegramGenerator.getSndUd(currentSelected, data, ciField);

        writeInternal(currentFcb.inc(), tel);

        if (!WiredMBusTelegramGenerator.isAck(answerTel.getRawFrame())) {
            throw new IOException("Unexpected answer. Was expecting acknowledge.");
        }

        writeInternal(currentFcb.inc(), WiredMBusTelegramGenerator.getReqUd2(currentSelected));
    }

    /**
     * Method to send data to an MBus device and read all data
     *
     * @param  data data
     * @param  ciField CI field
     * @return      list of standard telegrams received as answer
     * @throws IOException if the writing fails
     */
    @Override
    public List<RawMessage> writeAndReadAll(byte[] data, Integer... ciField) throws IOException {

        List<RawMessage> telegrams;

        boolean succes = false;

        // retry transmission loop. On error repeat by set max value
        for (int remainingRetries = settings.getRetries(); remainingRetries >= 0; remainingRetries--) {
            try {

                byte[] tel = WiredMBusTelegramGenerator.getSndUd(currentSelected, data, ciField);
                writeInternal(currentFcb.inc(), tel);
                if (!WiredMBusTelegramGenerator.isAck(answerTel.getRawFrame())) {
                    throw new IOException("Unexpected answer. Was expecting acknowledge.");
                }
                succes = true;
                break;

            } catch (IOException ex) {

                LOG.warn("Timeout occured. Remaining retries: {}", remainingRetries);
                if (remainingRetries <= 0) {
                    throw ex;
                }
            }
        }

        if (succes) {
            try {
                telegrams = sendReqUd2Ext(true);

            } catch (MBusCommunicationException exc) {
                throw new IOException(exc);
            }
        } else {
            // Reached only when the loop never ran, that is with a negative retry count.
            telegrams = Collections.emptyList();
        }

        return telegrams;
    }

    @Override
    public void stopOpen() {
        communicationWriterReader.stopOpen();
    }
}
