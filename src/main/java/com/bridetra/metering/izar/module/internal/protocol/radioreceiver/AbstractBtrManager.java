/*
 * Parses BTR receiver responses from an ICommunicationWriterReader into RawMessage objects.
 * fillRawMessage skips bytes until the 0x11 start marker. It then reads a length byte, the
 * telegram, a two-byte checksum, two quality bytes, a four-byte timestamp and a second checksum.
 * getDataFive calls it repeatedly until it yields null. The reserve timestamp is the base to which
 * each telegram's relative time is added, so it should be set through setReserveTimeStamp before
 * reading; with the default 0 the result is only the relative time.
 */
package com.bridetra.metering.izar.module.internal.protocol.radioreceiver;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumModuleType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.QualityIndicator;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ICommunicationWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractBtrManager {
    private static final Logger LOG = LoggerFactory.getLogger(AbstractBtrManager.class);

    /**
     * Reads messages until no further message is available.
     * 
     * @return the messages read
     * @throws IOException
     *             on read errors
     */
    public final List<RawMessage> getDataFive(final ICommunicationWriterReader in) throws IOException {

        final List<RawMessage> rawMessages = new ArrayList<RawMessage>();

        // Despite its name, end is true while reading should continue. The loop stops at the first
        // null, which fillRawMessage returns for a 0x00 length, end of input, a short read or a
        // non-IO exception.
        boolean end = true;

        while (end) {
            RawMessage raw = fillRawMessage(in);

            if (raw != null) {
                rawMessages.add(raw);
            } else {
                end = false;
            }
        }

        return rawMessages;
    }

    /**
     * Reads a single message.
     * 
     * @param in
     *            the reader to read from
     * @return the message, or null if none could be read
     * @throws IOException
     *             on read errors
     */
    public RawMessage fillRawMessage(final ICommunicationWriterReader in) throws IOException {
        RawMessage rawTel = null;

        try {

            // BTR response always starts with 0x11
            int cField = in.readOne();

            // A negative value from readOne ends the scan instead of looping forever; every other
            // byte before 0x11 is discarded.
            while (cField != 0x11 && cField >= 0) {
                LOG.trace("Got an unexpected byte : {} ", cField);
                cField = in.readOne();
            }

            // We got a tel
            if (cField == 0x11) {
                // get length of telegram
                final int lField = in.readOne();
                // Preallocate variables;
                int sizeRead;

                // A negative length means input ran out, and 0x00 means the receiver has nothing
                // queued; both leave rawTel null.
                if (lField < 0) {
                    LOG.debug("No more bytes available");
                } else if (lField == 0) {
                    LOG.debug("Get 0x11 0x00... No telegram in the queue...");
                } else {
                    LOG.debug("We got a telegram ");
                    // Buffers follow the fixed trailer layout. Only the first quality byte is
                    // used, and the checksum bytes are read only to consume them.
                    final byte[] rawTelegram = new byte[lField];
                    final byte[] checkSum1 = new byte[2];
                    final byte[] dqr = new byte[2];
                    final byte[] ts = new byte[4];
                    final byte[] checkSum2 = new byte[2];

                    sizeRead = in.read(rawTelegram, 0, rawTelegram.length);

                    // Each field needs a full-length read. A short read logs a warning and returns
                    // null, leaving the rest of that frame unread.
                    if (sizeRead != rawTelegram.length) {
                        LOG.warn("Get not enough bytes for raw telegram");
                    } else {
                        sizeRead = in.read(checkSum1, 0, checkSum1.length);

                        if (sizeRead != checkSum1.length) {
                            LOG.warn("Get not enough bytes for checksum");
                        } else {
                            sizeRead = in.read(dqr, 0, dqr.length);

                            if (sizeRead != dqr.length) {
                                LOG.warn("Get not enough bytes for dqr");
                            } else {
                                sizeRead = in.read(ts, 0, ts.length);

                                if (sizeRead != ts.length) {
                                    LOG.warn("Get not enough bytes for ts");
                                } else {
                                    sizeRead = in.read(checkSum2, 0, checkSum2.length);

                                    if (sizeRead != checkSum2.length) {
                                        LOG.warn("Get not enough bytes for checksum 2");
                                    } else {
                                        // Timestamp is in units of 1/512 s
                                        final HexString timeStampHs = new HexString(ts);

                                        // get ms
                                        long relatieTimestamp = (timeStampHs.getTypeC(true).longValue() / 512L) * 1000L;
                                        // give back timestamp + reserve
                                        // timestamp
                                        long absoluteTimestamp = relatieTimestamp + this.getReserveTimeStamp();

                                        // The integer division truncates to whole seconds: a tick
                                        // count of 1300 gives 1300 / 512 = 2, so 2000 ms plus the
                                        // reserve timestamp. A result later than the current time
                                        // is clamped to it.
                                        final long currentTimeMillis = System.currentTimeMillis();
                                        if (currentTimeMillis < absoluteTimestamp) {
                                            absoluteTimestamp = currentTimeMillis;
                                        }

                                        rawTel = new RawMessage(rawTelegram, absoluteTimestamp);
                                        rawTel.setModuleType(EnumModuleType.R3);
                                        // dqr[0] is masked to 0..255, so a byte above 0x7F is not
                                        // reported as negative.
                                        rawTel.setReceptionQualityIndicator(new QualityIndicator(dqr[0] & 0xFF,
                                                "RECEPTIONLEVEL"));
                                        rawTel.setMetaData(EnumProtocolLayer.class.getSimpleName(), EnumProtocolLayer.BTR.name());

                                        if (LOG.isTraceEnabled()) {
                                            final HexString hs = new HexString(rawTel.getRawFrame());
                                            LOG.debug("We got a telegram and we could parse it: {} ", hs);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return rawTel;
        } catch (final IOException ex) {
            LOG.error(ex.getMessage(), ex);
            // IOExceptions are logged and rethrown, so getDataFive aborts and the messages it had
            // collected are lost. Any other exception is logged and null is returned, which ends
            // the getDataFive loop.
            throw ex;
        } catch (final Exception e) {
            LOG.error("Could not read data from BTR");
            LOG.debug(e.getMessage(), e);
        }
        return rawTel;
    }

    /** The reserved timestamp. */
    private long reserveTimeStamp;

    /**
     * Base time in milliseconds added to each telegram's relative timestamp;
     * ApplicationLayerBtrImpl sets it to the time reserve opened the connection.
     */
    public long getReserveTimeStamp() {
        return this.reserveTimeStamp;
    }

    public void setReserveTimeStamp(final long reserveTimeStamp) {
        this.reserveTimeStamp = reserveTimeStamp;
    }
}
