/*
 * Drives a BTR radio receiver through a single ICommunicationWriterReader. That reader must be
 * injected with setCommunicationWriterReader before other calls, since many methods use it without
 * a null check. reserve applies the settings, opens the connection, records the open time as the
 * reserve timestamp used by the inherited parser, and logs up to 16 startup bytes. To fetch
 * telegrams, a request constant is written and the reply is parsed with the inherited
 * fillRawMessage: once for getSingleTelegram, and until no message remains for getTelegrams.
 * release and shutDown clear the running flag and close the connection; the listener methods do
 * nothing.
 */
package com.bridetra.metering.izar.module.internal.protocol.radioreceiver;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayerStatusListener;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ICommunicationWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.btr.IApplicationLayerBtr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.protocol.utils.TelegramConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * The Class ApplicationLayerBtrImpl.
 */

public class ApplicationLayerBtrImpl extends AbstractBtrManager implements IApplicationLayerBtr {

    /** The Logger */
    private static final Logger LOG = LoggerFactory.getLogger(ApplicationLayerBtrImpl.class);

    /**
     * Persister used for deserialization without validation.
     */
    public static final Persister DESERIALIZER_NOVALID = new Persister(new AnnotationStrategy(), new Format(0), false, false);

    /** The Constant STREAM_QUEUE_SIZE. */
    protected static final int STREAM_QUEUE_SIZE = 64;

    /** communicationSettings. */
    private ConfigurationCommunicationSettings btohCommunicationSettings;

    /** The running. */
    private boolean running;

    /** Communication with the receiver. */
    private ICommunicationWriterReader communicationWriterReader;

    @Override
    public ICommunicationWriterReader getCommunicationWriterReader() {
        return this.communicationWriterReader;
    }

    public boolean isRunning() {
        return this.running;
    }

    /**
     * Listeners are not stored, so this class delivers no status events, and removeListener always
     * returns false.
     */
    @Override
    public void addListener(final IApplicationLayerStatusListener listener) {

    }

    /**
     * Get a single message.
     */
    private List<RawMessage> getData() {

        final List<RawMessage> rawMessages = new ArrayList<RawMessage>();

        try {
            final RawMessage rawMessage = this.fillRawMessage(this.communicationWriterReader);
            if (rawMessage != null) {
                rawMessages.add(rawMessage);
            }
        } catch (final Exception e) {
            // Any exception, including IOException, is logged and swallowed, so getSingleTelegram
            // returns null instead of throwing on a read failure.
            LOG.error("IOException error");
            LOG.trace("I/O error detail", e);
        }

        return rawMessages;
    }

    /**
     * Read all queued messages.
     */
    private List<RawMessage> getDataFive() throws IOException {
        // Unlike getData, IOExceptions from the inherited loop propagate to the caller.
        return super.getDataFive(this.communicationWriterReader);
    }

    @Override
    public ConfigurationCommunicationSettings getParams() {
        return this.btohCommunicationSettings;
    }

    /**
     * Get a single wireless M-Bus telegram.
     * 
     * @return The next wireless M-Bus telegram.
     */
    @Override
    public RawMessage getSingleTelegram() throws IOException {
        // The request must be written first; the reply is then parsed from the same connection.
        this.communicationWriterReader.write(TelegramConstants.BTR_WRITE_GET_ONE_EXTENDED);
        final List<RawMessage> data = this.getData();
        return data.isEmpty() ? null : data.get(0);
    }

    @Override
    public EnumConnectionServiceStatus getStatus() {
        return this.communicationWriterReader.getStatus();
    }

    /**
     * Get on or many telegram.
     * 
     * @return A list of telegrams.
     */
    @Override
    public List<RawMessage> getTelegrams() throws IOException {
        LOG.trace("BTR - Write get data five.");
        // The inherited loop reads replies until fillRawMessage returns null, for example when the
        // receiver answers 0x11 0x00 for an empty queue.
        this.communicationWriterReader.write(TelegramConstants.BTR_WRITE_GET_FIVE_EXTENDED);
        // Get messages from btr.
        final List<RawMessage> data = this.getDataFive();
        LOG.trace("BTR -  Read {} message(s) received.", data.size());
        return data;
    }

    @Override
    public Object read() throws IOException {
        return this.communicationWriterReader.read();
    }

    @Override
    public void release() {
        // The running flag is cleared first, and release declares no exception, unlike reserve.
        this.running = false;
        this.communicationWriterReader.emptyBuffer();
        this.communicationWriterReader.closeQuietly();
    }

    @Override
    public boolean removeListener(final IApplicationLayerStatusListener listener) {

        return false;
    }

    @Override
    public void reserve(final ConfigurationCommunicationSettings communicationSettings) throws IOException {
        this.btohCommunicationSettings = communicationSettings;

        // Settings are applied before open so that the connection opens with them.
        this.communicationWriterReader.setCommunicationSettings(communicationSettings);
        // Open communication with hardware
        final boolean isOpen = this.communicationWriterReader.open();
        // A failed open throws before running or the reserve timestamp change, although the
        // settings field has already been replaced.
        if (!isOpen) {
            throw new IOException("Could not open connection to receiver");
        }
        // The open time becomes the base for telegram timestamps in fillRawMessage, which adds the
        // relative ticks to it.
        this.running = true;
        // Set the reserve timestamp.
        this.setReserveTimeStamp(System.currentTimeMillis());
        LOG.info("Successfully opened physical connection");

        // detectDeviceType only logs the startup bytes; getDeviceType does not use them.
        this.detectDeviceType();

    }

    private void detectDeviceType() throws IOException {
        final byte[] buffer = new byte[16];

        final long now = System.currentTimeMillis();
        final long stopTs = now + 1000;
        int readSize = 0;

        // Stops at 16 bytes or after 1000 ms, whichever comes first. The deadline is checked only
        // between reads, so a blocking read can extend it. For example, reads of 10 and then 6
        // bytes end the loop with readSize 16.
        while (readSize < 16 && System.currentTimeMillis() < stopTs) {
            // Each read starts at the current readSize and asks only for the remaining space, so
            // partial reads accumulate in order.
            readSize += this.communicationWriterReader.read(buffer, readSize, 16 - readSize);
        }

        // Only the bytes actually received are logged.
        LOG.info("buffer : {}", HexString.getHumanReadableString(ArrayUtils.subarray(buffer, 0, readSize)));
    }

    @Override
    public void setParams(final ConfigurationCommunicationSettings params) {
        this.btohCommunicationSettings = params;
        this.communicationWriterReader.setCommunicationSettings(params);
    }

    /**
     * Sets the physical writer reader.
     * 
     * @param bluetoothWriterReader
     *            the new physical writer reader
     */
    @Override
    public void setPhysicalWriterReader(final IPhysicalWriterReader bluetoothWriterReader) {
        // Ignored when no communication writer-reader has been set yet, so
        // setCommunicationWriterReader must come first.
        if (this.communicationWriterReader != null) {
            this.communicationWriterReader.setPhysicalWriterReader(bluetoothWriterReader);
        }
    }

    @Override
    public void shutDown() {
        this.running = false;
        // The connection is closed before shutDown is delegated.
        this.communicationWriterReader.closeQuietly();
        this.communicationWriterReader.shutDown();
    }

    /**
     * Stop open btr.
     */
    @Override
    public void stopOpenBtr() {
        this.communicationWriterReader.stopOpen();
    }

    @Override
    public void setCommunicationWriterReader(final ICommunicationWriterReader communicationWriterReader) {
        this.communicationWriterReader = communicationWriterReader;
    }

    /**
     * The specifics are ignored; writeWithoutRetries sends the same bytes in the same way.
     */
    @Override
    public void write(final byte[] buffer, final Integer... specifics) throws IOException {
        this.communicationWriterReader.write(new HexString(buffer));
    }

    @Override
    public void writeWithoutRetries(final byte[] buffer, final Integer... specifics) throws IOException {
        this.communicationWriterReader.write(new HexString(buffer));

    }

    @Override
    public void switchOff() {
        this.communicationWriterReader.write(TelegramConstants.BTR_WRITE_SWITCH_OFF);

    }

    @Override
    public void reset() {
        this.communicationWriterReader.write(TelegramConstants.BTR_RESET);
    }

    /**
     * A fixed type, independent of the bytes detectDeviceType logged.
     */
    @Override
    public EnumReceiverType getDeviceType() {
        return EnumReceiverType.DM_BTR;
    }

    @Override
    public void stopOpen() {
        // Same effect as calling stopOpenBtr directly.
        this.stopOpenBtr();

    }

    /**
     * Marks the layer running without opening a connection or setting the reserve timestamp, so
     * telegram timestamps use whatever base was set before.
     */
    public void emulateStart() {
        this.running = true;
    }

}
