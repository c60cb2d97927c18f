/*
 * Exchanges request and answer telegrams with meters over an optical link: it frames each request,
 * reads the answer frame and keeps it for the caller. The writer-reader must be set before
 * reserve, which opens it and reports the connection to listeners; without a writer-reader every
 * exchange fails with an IOException. Each write goes through exchange, which clears the kept
 * answer and the receive buffer, sends the frame, fills the answer field through readFrame and
 * then pauses for the configured time. read hands that kept answer out once, and release
 * optionally sends an application reset before closing the link.
 */
package com.bridetra.metering.izar.module.internal.protocol.optical;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayerStatusListener;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ICommunicationWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.AbstractHygroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaFrame;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Application layer for meters reached through the Hygroup IrDA (optical) interface.
 * <p>
 * A frame on the link is {@code 00 BF Ll Lh Ll Lh C data CS EF}: two start bytes, the length of
 * the data (without the C-field) twice, low byte first, the C-field, the data, a checksum and the
 * stop byte; nine bytes besides the data, as {@link HyGroupIrdaFrame} checks them. {@link #read()}
 * hands the C-field followed by the data to the caller (the form {@link AbstractHygroupIrdaTelegram}
 * and {@code SetupAnswer} parse), with the whole frame as uncut data.
 * <p>
 * Requests are sent with the C-field of the primary station: {@code CFIELD_RESET} for the setup
 * request, {@code CFIELD_SENDDATA_PRIM} for data. The data of a data request is laid out as the
 * wired M-Bus SND_UD of {@code ApplicationLayerWiredMBusImpl}: the app field (the place of the
 * M-Bus A-field), the CI-field (the first vararg of {@link #write(byte[], Integer...)}, 0x51 when
 * none is given) and the data. The answers carry app field and CI-field at the same places (the
 * device operations check app field 0x02 and CI-field 0x72 there, and those that talk to the same
 * meters over wired M-Bus cut the M-Bus frame down to exactly this form); as an M-Bus slave
 * answers with the address it was called with, requests use the app field the meters answer
 * with. The checksum is
 * the M-Bus one: the arithmetic sum of the C-field and the data, modulo 256. Answers are not
 * rejected for their checksum, as {@link HyGroupIrdaFrame} does not check it either.
 * <p>
 * Like the wired M-Bus layer, every request reads its answer at once and keeps it; {@link #read()}
 * returns the kept answer, or waits for the next frame when none is kept.
 */
public class ApplicationLayerHygroupIrda implements IApplicationHygroupIrda {

    private static final Logger LOG = LoggerFactory.getLogger(ApplicationLayerHygroupIrda.class);

    private static final byte START_1 = (byte) 0x00;
    private static final byte START_2 = (byte) 0xBF;
    private static final byte STOP = (byte) 0xEF;
    /** Frame bytes besides the data: 2 start, 4 length, C-field, checksum, stop. */
    private static final int FRAME_OVERHEAD = 9;
    /** Index of the C-field in a frame. */
    private static final int C_FIELD_INDEX = 6;
    /** App field of a data request (the value the meters answer with). */
    private static final byte APP_FIELD = (byte) 0x02;
    /** CI-field of a data request without an explicit one (data send, as in wired M-Bus). */
    private static final int CI_DATA_SEND = 0x51;
    /** CI-field of the application reset sent on release (as in wired M-Bus). */
    private static final int CI_APPLICATION_RESET = 0x50;
    /** Poll interval of the receive loop in ms. */
    private static final long POLL_INTERVAL = 20L;

    /**
     * Link to the meter, null until set. Without it exchange and readFrame throw an IOException,
     * reserve fails, release returns at once and the physical writer-reader is not passed on.
     */
    private ICommunicationWriterReader communicationWriterReader;
    /**
     * Starts as default settings, but setParams, including through reserve, may replace it with
     * null; retries, timeouts and the pause then fall back to 0.
     */
    private ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
    /**
     * Listeners are kept without duplicates or null, and are told of each event in the order they
     * were added.
     */
    private final List<IApplicationLayerStatusListener> listeners = new ArrayList<>(5);

    /** Answer to the most recent request, handed out once by read(). */
    private ReceiveData answer;

    @Override
    public void addListener(final IApplicationLayerStatusListener listener) {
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

    /**
     * When no writer-reader is set yet, the physical one is dropped without notice, so
     * setCommunicationWriterReader has to be called first.
     */
    @Override
    public void setPhysicalWriterReader(final IPhysicalWriterReader writerReader) {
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
        this.settings = params;
        if (communicationWriterReader != null) {
            communicationWriterReader.setCommunicationSettings(params);
        }
    }

    @Override
    public EnumConnectionServiceStatus getStatus() {
        return communicationWriterReader == null ? EnumConnectionServiceStatus.ERROR
                : communicationWriterReader.getStatus();
    }

    /**
     * An answer kept from an earlier session is cleared before opening. A failed open, or a
     * missing writer-reader, notifies every listener with onError and then throws. On success
     * onConnect receives the physical layer of the settings, or null without settings.
     */
    @Override
    public void reserve(final ConfigurationCommunicationSettings params) throws IOException {
        setParams(params);
        answer = null;
        if (communicationWriterReader == null || !communicationWriterReader.open()) {
            for (final IApplicationLayerStatusListener l : listeners) {
                l.onError();
            }
            throw new IOException("Could not open the optical interface");
        }
        for (final IApplicationLayerStatusListener l : listeners) {
            l.onConnect(params == null ? null : params.getPhysicalLayer());
        }
    }

    @Override
    public void release() {
        // Without a writer-reader nothing is closed and no listener hears onDisconnect.
        if (communicationWriterReader == null) {
            return;
        }
        // As the wired M-Bus layer: a configured application reset is sent before the link is
        // closed, while the connection is still reserved.
        if (getStatus() == EnumConnectionServiceStatus.RESERVED && settings != null
                && settings.getApplicationLayerSettings().isSendAppReset()
                && StringUtils.isNotEmpty(settings.getApplicationLayerSettings().getAppResetValue())) {
            // A failed reset is only logged, so the link is still closed and listeners are still
            // notified.
            try {
                final String appResetValue = settings.getApplicationLayerSettings().getAppResetValue();
                LOG.info("Application reset 0x{} will be sent now.", appResetValue);
                // Goes through write with its retries and CI-field 0x50, so the reset bytes follow
                // 02 50 in the payload; the answer read for it is discarded below.
                write(new HexString(appResetValue).getByteArray(), CI_APPLICATION_RESET);
            } catch (final IOException e) {
                LOG.error(e.getMessage(), e);
            }
        }
        // Clearing here keeps the answer to the reset from being handed to a later read.
        answer = null;
        communicationWriterReader.closeQuietly();
        for (final IApplicationLayerStatusListener l : listeners) {
            l.onDisconnect();
        }
    }

    @Override
    public void shutDown() {
        // Release runs first so the reset can still go out over the open link before the
        // writer-reader itself is shut down.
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
        ReceiveData ret = answer;
        answer = null;
        if (ret == null) {
            ret = readFrame();
        }
        return (T) ret;
    }

    @Override
    public void write(final byte[] data, final Integer... ciField) throws IOException {
        // The loop makes retries plus one attempts: with 2 retries it tries at 2, 1 and 0
        // remaining and rethrows the third failure. Any IOException counts, including an invalid
        // answer frame, and each attempt resends the whole frame.
        final int retries = settings == null ? 0 : settings.getRetries();
        for (int remainingRetries = retries; remainingRetries >= 0; remainingRetries--) {
            try {
                writeWithoutRetries(data, ciField);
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
    public void writeWithoutRetries(final byte[] data, final Integer... ciField) throws IOException {
        // The first vararg is used when present and not null, otherwise 0x51;
        // writeWithoutRetries(new byte[] {0x10}, 0x5A) builds the payload 02 5A 10. The data array
        // must not be null.
        final int ci = (ciField != null && ciField.length != 0 && ciField[0] != null) ? ciField[0] : CI_DATA_SEND;
        final byte[] payload = new byte[data.length + 2];
        payload[0] = APP_FIELD;
        // Only the low 8 bits of the CI-field go out, so 0x151 is sent as 0x51.
        payload[1] = (byte) ci;
        System.arraycopy(data, 0, payload, 2, data.length);
        // No retry here: a timeout or an invalid answer from exchange reaches the caller directly.
        exchange(createFrame(AbstractHygroupIrdaTelegram.CFIELD_SENDDATA_PRIM, payload), true);
    }

    @Override
    public void sendSetupAnswer() throws IOException {
        // With no data the frame is 9 bytes with length fields 00 00. The checksum equals the
        // C-field, because nothing is added to it.
        exchange(createFrame(AbstractHygroupIrdaTelegram.CFIELD_RESET, new byte[0]), true);
    }

    @Override
    public void sendSetupAnswerWithoutReading() throws IOException {
        // Same frame, but exchange leaves the kept answer empty, so a following read waits for the
        // next frame itself.
        exchange(createFrame(AbstractHygroupIrdaTelegram.CFIELD_RESET, new byte[0]), false);
    }

    @Override
    public void writeRaw(final byte[] dataToSend, final Integer... delaySetting) {
        if (communicationWriterReader == null) {
            LOG.error("writeRaw(): no writer-reader set, nothing sent");
            return;
        }
        answer = null;
        communicationWriterReader.emptyBuffer();
        communicationWriterReader.write(new HexString(dataToSend));
        notifyWrite(dataToSend.length);
        // The pause after the bytes: the given delay in ms, else the pause after a telegram.
        final long delay = (delaySetting != null && delaySetting.length != 0 && delaySetting[0] != null)
                ? delaySetting[0] : pauseAfterTelegram();
        // A zero or negative delay skips the pause, as sleep returns at once.
        sleep(delay);
    }

    /**
     * Builds a frame around the C-field and the data.
     *
     * @param cField C-field
     * @param data data after the C-field
     * @return the frame
     */
    static byte[] createFrame(final byte cField, final byte[] data) {
        final byte[] frame = new byte[data.length + FRAME_OVERHEAD];
        frame[0] = START_1;
        frame[1] = START_2;
        // Low byte first: 300 data bytes give 2C 01.
        frame[2] = (byte) (data.length & 0xFF);
        frame[3] = (byte) ((data.length >> 8) & 0xFF);
        frame[4] = frame[2];
        frame[5] = frame[3];
        frame[C_FIELD_INDEX] = cField;
        System.arraycopy(data, 0, frame, C_FIELD_INDEX + 1, data.length);
        // The sum is kept as an int and only its low byte is stored below, which gives the modulo
        // 256; a sum of 0x1B6 is stored as 0xB6.
        int cs = cField & 0xFF;
        for (final byte b : data) {
            cs += b & 0xFF;
        }
        frame[frame.length - 2] = (byte) cs;
        frame[frame.length - 1] = STOP;
        return frame;
    }

    /**
     * Length of the complete frame at the start of the buffer, or -1 while it is not complete.
     *
     * @param buffer received bytes, starting with the start bytes
     * @return frame length or -1
     */
    static int completeFrameLength(final byte[] buffer) {
        // The caller trims the buffer so the start bytes sit at index 0; fewer than 9 bytes can
        // never hold a frame.
        if (buffer.length < FRAME_OVERHEAD || buffer[0] != START_1 || buffer[1] != START_2) {
            return -1;
        }
        // Only the first copy of the length is read here; the repeated copy at indices 4 and 5 is
        // not compared.
        final int dataLength = (buffer[2] & 0xFF) + ((buffer[3] & 0xFF) << 8);
        final int total = dataLength + FRAME_OVERHEAD;
        // Length bytes 03 00 give a total of 12. The result is 12 once at least 12 bytes have
        // arrived and byte 11 is the stop byte, with extra bytes after it allowed; otherwise it is
        // -1 and the caller keeps reading.
        return (buffer.length >= total && buffer[total - 1] == STOP) ? total : -1;
    }

    /**
     * Index of the start bytes in the buffer, -1 when they are not there.
     */
    private static int indexOfStart(final byte[] buffer) {
        // Finds the first 00 BF pair; a buffer shorter than two bytes gives -1.
        for (int i = 0; i + 1 < buffer.length; i++) {
            if (buffer[i] == START_1 && buffer[i + 1] == START_2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The order matters. The kept answer and leftover received bytes are cleared before sending,
     * so an earlier reply cannot be taken for this one, and the pause after the telegram comes
     * only after the answer was read. If readFrame throws, the pause is skipped and the answer
     * stays null.
     */
    private void exchange(final byte[] frame, final boolean readAnswer) throws IOException {
        if (communicationWriterReader == null) {
            throw new IOException("No writer-reader set");
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Write data: {}", HexString.getHumanReadableString(frame));
        }
        answer = null;
        communicationWriterReader.emptyBuffer();
        communicationWriterReader.write(new HexString(frame));
        notifyWrite(frame.length);
        if (readAnswer) {
            answer = readFrame();
        }
        sleep(pauseAfterTelegram());
    }

    /**
     * Waits for one complete frame. The no-answer timeout runs until the first byte, the
     * no-data-follows timeout between bytes.
     *
     * @return the C-field and data, with the whole frame as uncut data
     * @throws IOException on timeout or an invalid frame
     */
    private ReceiveData readFrame() throws IOException {
        if (communicationWriterReader == null) {
            throw new IOException("No writer-reader set");
        }
        // A no-data-follows timeout of 0 or less falls back to the no-answer timeout. Without
        // settings both are 0, so the loop gives up at the first check that finds time has passed
        // without a complete frame.
        final long noAnswer = settings == null ? 0 : settings.getTimeoutNoAnswer();
        long noMoreData = settings == null ? 0 : settings.getTimeoutNoDataFollows();
        if (noMoreData <= 0) {
            noMoreData = noAnswer;
        }
        // Collects every chunk of this call. The start-byte search runs over the whole collection
        // on each round, and trimming only affects the copy.
        final HexString received = new HexString(new byte[0]);
        final long begin = System.currentTimeMillis();
        long lastRead = 0L;
        while (true) {
            try {
                // Read errors are logged at trace level and treated as no data, leaving the
                // decision to the timeouts.
                final byte[] chunk = communicationWriterReader.read();
                if (chunk != null && chunk.length != 0) {
                    received.append(new HexString(chunk));
                    lastRead = System.currentTimeMillis();
                }
            } catch (final IOException e) {
                LOG.trace(e.getMessage(), e);
            }
            byte[] buffer = received.getByteArray();
            final int start = indexOfStart(buffer);
            // At index 0 nothing is copied. When no start bytes have been found yet, the buffer
            // stays as it is and the frame length is not checked.
            if (start > 0) {
                // Bytes before the start bytes (e.g. an echo of the optical head) are dropped.
                buffer = Arrays.copyOfRange(buffer, start, buffer.length);
            }
            final int total = start < 0 ? -1 : completeFrameLength(buffer);
            if (total > 0) {
                final byte[] frame = Arrays.copyOf(buffer, total);
                notifyRead(frame.length);
                // The code does not wait past an invalid frame: listeners get onError and the
                // caller an IOException, which the loop in write answers by sending again.
                if (!new HyGroupIrdaFrame(frame).isValid()) {
                    notifyError();
                    throw new IOException("Invalid frame received: " + HexString.getHumanReadableString(frame));
                }
                if (LOG.isDebugEnabled()) {
                    LOG.debug("received data {}", HexString.getHumanReadableString(frame));
                }
                // The data runs from the C-field up to, but without, the checksum and stop byte:
                // for a 12-byte frame that is bytes 6 to 9, the C-field and three data bytes.
                // Bytes after the frame are not kept for a later call.
                return new ReceiveData(0, Arrays.copyOfRange(frame, C_FIELD_INDEX, total - 2), begin, frame);
            }
            final long now = System.currentTimeMillis();
            // Before the first byte, the no-answer timeout counts from the start; afterwards, the
            // no-data-follows timeout counts from the last chunk. With 2000 and 100 ms, a first
            // byte at 500 ms and the last chunk at 600 ms, an incomplete frame fails just after
            // 700 ms.
            final boolean timeout = lastRead == 0L ? (now - begin) > noAnswer : (now - lastRead) > noMoreData;
            if (timeout) {
                notifyError();
                throw new IOException("Timeout occured");
            }
            sleep(POLL_INTERVAL);
        }
    }

    /**
     * A negative configured pause is clamped to 0, and a missing settings object also gives 0.
     */
    private long pauseAfterTelegram() {
        return settings == null ? 0 : Math.max(0, settings.getTimeoutAfterTelegram());
    }

    /**
     * An interrupt ends the pause early and sets the interrupt flag again instead of throwing.
     */
    private static void sleep(final long ms) {
        if (ms <= 0) {
            return;
        }
        try {
            Thread.sleep(ms);
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Counts are bytes of the whole frame on the wire, including start, length, checksum and stop
     * bytes, or the raw bytes for writeRaw.
     */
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
