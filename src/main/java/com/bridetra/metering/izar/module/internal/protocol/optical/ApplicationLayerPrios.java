/*
 * Drives request and answer exchanges over the optical link. Each outgoing command is written
 * unchanged through the communication writer-reader. The answer is then polled into a buffer until
 * a byte count or a timeout ends it, and is parked in the answer field until read() takes it.
 * reserve must open the writer-reader before any exchange, and release and shutDown clear the
 * parked answer and close it. Registered listeners hear of connect, disconnect, every written and
 * read byte count, and each open or timeout error. The settings supply the retries, the two read
 * timeouts and the pause after each telegram.
 */
package com.bridetra.metering.izar.module.internal.protocol.optical;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayerStatusListener;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ICommunicationWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Not available: sendLogin, sendReadProductionNumber, sendReadingData, sendWritingData,
// sendWritingDataMultiframe, sendStandardReply, sendStartRadioSending, sendReadDecoder and
// sendRadioTelegram. The layer itself would have to build their telegrams, and the PRIOS command
// table (opcodes, address and length encoding, multiframe rule, acknowledge) is not in this code
// base; each of them throws an IOException that names the missing command.

/**
 * Application layer for meters reached through the PRIOS optical interface.
 * <p>
 * The commands that callers build themselves ({@link #sendCustomReadingData(byte[], int)},
 * {@link #sendTestFunction(byte[])}, {@link #write(byte[], Integer...)}) are sent as they are: the
 * callers lay out every byte of the command. The answer is read raw: the data of the kept
 * {@link ReceiveData} are the received bytes (the device operations parse them from index 0, e.g.
 * the data logger header that starts with the command and area bytes of its request).
 * {@link #sendCustomReadingData(byte[], int)} reads exactly the expected number of bytes; the other
 * requests read until no more data follows. The no-answer timeout runs until the first byte, the
 * no-data-follows timeout between bytes; retries come from the settings.
 * <p>
 * Like the Hygroup IrDA layer, every request reads its answer at once and keeps it;
 * {@link #read()} returns the kept answer, or waits for the next data when none is kept.
 */
public class ApplicationLayerPrios implements IApplicationPrios {

    private static final Logger LOG = LoggerFactory.getLogger(ApplicationLayerPrios.class);

    /** Poll interval of the receive loop in ms. */
    private static final long POLL_INTERVAL = 20L;

    /**
     * Null until set. While it is null, every exchange and read throws an IOException, and
     * getStatus reports ERROR.
     */
    private ICommunicationWriterReader communicationWriterReader;
    /**
     * Starts as default settings so timeouts and retries have values before reserve. setParams may
     * replace it with null, which the readers treat as zero retries and zero timeouts.
     */
    private ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
    /**
     * addListener keeps this list free of null and duplicates, and every notify loop walks it in
     * insertion order.
     */
    private final List<IApplicationLayerStatusListener> listeners = new ArrayList<>(5);

    /** Answer to the most recent request, handed out once by read(). */
    private ReceiveData answer;

    @Override
    public void addListener(final IApplicationLayerStatusListener listener) {
        // A null or already registered listener is ignored, so each listener hears every event
        // once; contains compares with equals.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public boolean removeListener(final IApplicationLayerStatusListener listener) {
        return listeners.remove(listener);
    }

    @Override
    public ICommunicationWriterReader getCommunicationWriterReader() {
        return communicationWriterReader;
    }

    @Override
    public void setCommunicationWriterReader(final ICommunicationWriterReader writerReader) {
        this.communicationWriterReader = writerReader;
    }

    @Override
    public void setPhysicalWriterReader(final IPhysicalWriterReader writerReader) {
        // Without a writer-reader the physical layer is dropped silently, so the writer-reader
        // must be set first.
        if (communicationWriterReader != null) {
            communicationWriterReader.setPhysicalWriterReader(writerReader);
        }
    }

    @Override
    public ConfigurationCommunicationSettings getParams() {
        return settings;
    }

    @Override
    public void setParams(final ConfigurationCommunicationSettings params) {
        // The writer-reader gets the same settings for its own reads. A writer-reader set later
        // through setCommunicationWriterReader is not handed these settings.
        this.settings = params;
        if (communicationWriterReader != null) {
            communicationWriterReader.setCommunicationSettings(params);
        }
    }

    @Override
    public EnumConnectionServiceStatus getStatus() {
        // With no writer-reader the status is always ERROR.
        return communicationWriterReader == null ? EnumConnectionServiceStatus.ERROR
                : communicationWriterReader.getStatus();
    }

    @Override
    public void reserve(final ConfigurationCommunicationSettings params) throws IOException {
        // Settings are applied before opening so the open already uses them, and any answer left
        // from an earlier session is dropped.
        setParams(params);
        answer = null;
        // A missing writer-reader and a failed open are both reported to the listeners as an error
        // before the IOException is thrown.
        if (communicationWriterReader == null || !communicationWriterReader.open()) {
            notifyError();
            throw new IOException("Could not open the optical interface");
        }
        for (final IApplicationLayerStatusListener l : listeners) {
            // Listeners get the physical layer of the new settings, or null when reserve was
            // called with null settings.
            l.onConnect(params == null ? null : params.getPhysicalLayer());
        }
    }

    @Override
    public void release() {
        // Without a writer-reader nothing is closed and listeners hear no disconnect.
        if (communicationWriterReader == null) {
            return;
        }
        answer = null;
        communicationWriterReader.closeQuietly();
        for (final IApplicationLayerStatusListener l : listeners) {
            l.onDisconnect();
        }
    }

    @Override
    public void shutDown() {
        // release closes the link and notifies the listeners first; shutDown of the writer-reader
        // follows it.
        release();
        if (communicationWriterReader != null) {
            communicationWriterReader.shutDown();
        }
    }

    @Override
    public void stopOpen() {
        if (communicationWriterReader != null) {
            communicationWriterReader.stopOpen();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T read() throws IOException {
        // The parked answer is handed out once. Clearing it makes a second read wait for new data
        // instead of returning the same answer again.
        ReceiveData ret = answer;
        answer = null;
        if (ret == null) {
            // With nothing parked, this reads until no more data follows and requires an answer,
            // so it throws after the no-answer timeout.
            ret = readAnswer(0, true);
        }
        // The cast is unchecked, so callers must expect ReceiveData. After a sendTestFunction that
        // got no answer, nothing is parked and this call waits again.
        return (T) ret;
    }

    @Override
    public void write(final byte[] data, final Integer... addresses) throws IOException {
        // With retries 2 the command is sent up to three times. The counter runs 2, 1, 0, and the
        // exception of the last try is rethrown.
        final int retries = settings == null ? 0 : settings.getRetries();
        for (int remainingRetries = retries; remainingRetries >= 0; remainingRetries--) {
            try {
                writeWithoutRetries(data, addresses);
                return;
            } catch (final IOException ex) {
                LOG.warn("Timeout occured. Remaining retries: {}", remainingRetries);
                if (remainingRetries <= 0) {
                    throw ex;
                }
            }
        }
    }

    @Override
    public void writeWithoutRetries(final byte[] data, final Integer... addresses) throws IOException {
        // Reads until no more data follows, and treats a missing answer as an error.
        exchange(data, 0, true);
    }

    @Override
    public void sendCustomReadingData(final byte[] reply, final int numberOfBytesToRead) throws IOException {
        // Uses the same retry count as write. Each try resends the whole command and reads exactly
        // numberOfBytesToRead bytes, or reads until no more data follows when that number is 0 or
        // less.
        final int retries = settings == null ? 0 : settings.getRetries();
        for (int remainingRetries = retries; remainingRetries >= 0; remainingRetries--) {
            try {
                exchange(reply, numberOfBytesToRead, true);
                return;
            } catch (final IOException ex) {
                LOG.warn("Timeout occured. Remaining retries: {}", remainingRetries);
                if (remainingRetries <= 0) {
                    throw ex;
                }
            }
        }
    }

    @Override
    public void sendTestFunction(final byte[] command) throws IOException {
        // A test command need not be answered: whatever arrives is kept for read().
        exchange(command, 0, false);
    }

    @Override
    public void sendLogin(final byte[] password) throws IOException, LoginException {
        // This and every send method below always fail with the IOException from missingCommand,
        // which is also logged as an error.
        throw missingCommand("SND_Login");
    }

    @Override
    public void sendReadProductionNumber() throws IOException {
        throw missingCommand("SND_ReadProductionNumber");
    }

    @Override
    public void sendReadingData(final int startAddress, final int numberOfBytesToRead) throws IOException {
        throw missingCommand("SND_ReadingData");
    }

    @Override
    public void sendStandardReply() throws IOException {
        throw missingCommand("standard reply request");
    }

    @Override
    public void sendStartRadioSending() throws IOException {
        throw missingCommand("start radio sending");
    }

    @Override
    public void sendReadDecoder() throws IOException {
        throw missingCommand("read decoder");
    }

    @Override
    public void sendRadioTelegram() throws IOException {
        throw missingCommand("radio telegram");
    }

    @Override
    public void sendWritingData(final int devAddress, final byte[] secTelegram) throws IOException {
        throw missingCommand("SND_WritingData");
    }

    @Override
    public void sendWritingDataMultiframe(final int address, final byte[] secTelegram) throws IOException {
        throw missingCommand("SND_WritingData (multiframe)");
    }

    /**
     * Logs the message and returns the exception rather than throwing it, so each caller stays a
     * single throw statement.
     */
    private static IOException missingCommand(final String command) {
        final IOException ex = new IOException(
                "PRIOS command '" + command + "' is not available: its command bytes are not in this code base");
        LOG.error(ex.getMessage());
        return ex;
    }

    /**
     * Sends the command as it is and reads the answer.
     *
     * @param command command built by the caller
     * @param expected number of answer bytes, 0 or less to read until no more data follows
     * @param answerRequired whether a missing answer is an error
     * @throws IOException on timeout
     */
    private void exchange(final byte[] command, final int expected, final boolean answerRequired)
            throws IOException {
        if (communicationWriterReader == null) {
            throw new IOException("No writer-reader set");
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Write data: {}", HexString.getHumanReadableString(command));
        }
        // The old answer is dropped before sending, so a failed read leaves nothing parked for
        // read().
        answer = null;
        // Emptying the input buffer before writing keeps stale bytes from an earlier exchange out
        // of this answer.
        communicationWriterReader.emptyBuffer();
        communicationWriterReader.write(new HexString(command));
        notifyWrite(command.length);
        // On a timeout the IOException leaves answer null and skips the pause below.
        answer = readAnswer(expected, answerRequired);
        // The pause after the telegram spaces this exchange from the next command; a pause of 0
        // returns at once.
        sleep(pauseAfterTelegram());
    }

    /**
     * Reads an answer: exactly {@code expected} bytes, or, when {@code expected} is 0 or less, the
     * bytes that arrive until no more data follows.
     *
     * @param expected number of bytes, 0 or less for any
     * @param answerRequired whether a missing answer is an error; else null is returned for it
     * @return the answer, the received bytes as data and uncut data
     * @throws IOException on timeout
     */
    private ReceiveData readAnswer(final int expected, final boolean answerRequired) throws IOException {
        if (communicationWriterReader == null) {
            throw new IOException("No writer-reader set");
        }
        final long noAnswer = settings == null ? 0 : settings.getTimeoutNoAnswer();
        // A no-data-follows timeout of 0 or less falls back to the no-answer timeout. With no
        // settings both are 0, so a silent line fails after about one poll interval.
        long noMoreData = settings == null ? 0 : settings.getTimeoutNoDataFollows();
        if (noMoreData <= 0) {
            noMoreData = noAnswer;
        }
        final HexString received = new HexString(new byte[0]);
        final long begin = System.currentTimeMillis();
        long lastRead = 0L;
        while (true) {
            try {
                // A read error is logged at trace level and treated as an empty poll, so only the
                // timeouts or a complete count end the loop.
                final byte[] chunk = communicationWriterReader.read();
                if (chunk != null && chunk.length != 0) {
                    received.append(new HexString(chunk));
                    lastRead = System.currentTimeMillis();
                }
            } catch (final IOException e) {
                LOG.trace(e.getMessage(), e);
            }
            final byte[] buffer = received.getByteArray();
            // Bytes beyond the expected count are cut off: with 10 bytes received and 8 expected,
            // the first 8 are returned.
            if (expected > 0 && buffer.length >= expected) {
                return answerOf(Arrays.copyOf(buffer, expected), begin);
            }
            final long now = System.currentTimeMillis();
            // lastRead 0 means no byte has arrived yet, so the no-answer timeout is counted from
            // begin. After the first byte, the gap since the last byte is what counts.
            if (lastRead == 0L) {
                if ((now - begin) > noAnswer) {
                    // Only an optional answer ends silently with null, and it raises no error
                    // event.
                    if (!answerRequired) {
                        return null;
                    }
                    notifyError();
                    throw new IOException("Timeout occured");
                }
            } else if ((now - lastRead) > noMoreData) {
                // A fixed-length read that stops short is an error, and its message lists what did
                // arrive. An open-ended read returns everything received.
                if (expected > 0) {
                    notifyError();
                    throw new IOException("Timeout occured: " + buffer.length + " of " + expected
                            + " bytes received: " + HexString.getHumanReadableString(buffer));
                }
                return answerOf(buffer, begin);
            }
            sleep(POLL_INTERVAL);
        }
    }

    private ReceiveData answerOf(final byte[] data, final long begin) {
        notifyRead(data.length);
        if (LOG.isDebugEnabled()) {
            LOG.debug("received data {}", HexString.getHumanReadableString(data));
        }
        // The same array serves as data and uncut data, so nothing is stripped from what arrived.
        return new ReceiveData(0, data, begin, data);
    }

    private long pauseAfterTelegram() {
        // A negative pause is clamped to 0, which sleep skips.
        return settings == null ? 0 : Math.max(0, settings.getTimeoutAfterTelegram());
    }

    private static void sleep(final long ms) {
        if (ms <= 0) {
            return;
        }
        try {
            Thread.sleep(ms);
        } catch (final InterruptedException e) {
            // Restores the interrupt flag instead of throwing. With the flag set, later sleeps
            // return at once, so a waiting readAnswer keeps polling without pause until a timeout
            // ends it.
            Thread.currentThread().interrupt();
        }
    }

    private void notifyWrite(final int count) {
        for (final IApplicationLayerStatusListener l : listeners) {
            l.onWrite(count);
        }
    }

    private void notifyRead(final int count) {
        for (final IApplicationLayerStatusListener l : listeners) {
            l.onRead(count);
        }
    }

    private void notifyError() {
        for (final IApplicationLayerStatusListener l : listeners) {
            l.onError();
        }
    }
}
