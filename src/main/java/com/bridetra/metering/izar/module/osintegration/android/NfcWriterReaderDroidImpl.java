/*
 * Connects to an NFC tag, sends each written frame with one blocking transceive, and queues the
 * tag's answer in a buffer that the read methods take bytes from. open must succeed before write
 * sends anything. The selected tag technology is the only connection state. close resets it to
 * null, and the failure paths, stopOpen and shutDown all go through close. Reads never contact the
 * tag; they only take from the buffer, with a 50 ms wait where a wait applies.
 */
package com.bridetra.metering.izar.module.osintegration.android;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.nfc.tech.TagTechnology;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.osintegration.io.ThreadedBuffer;
import com.bridetra.metering.izar.module.osintegration.pc.AbstractPhysicalWriterReader;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Android NFC adapter. The tag comes with the communication settings
 * ({@code ConfigurationCommunicationSettings.getAndroidNfcTag()}, an {@link Tag} handed over by
 * the tag discovery). NFC is request and response: {@link #write(HexString)} sends the bytes to
 * the tag with {@code transceive} and keeps the tag's answer, which the read methods then hand
 * out as the Bluetooth adapter hands out received bytes.
 * <p>
 * The first technology of the tag's list that can exchange raw data is used (ISO-DEP, NFC-A,
 * NFC-B, NFC-F, NFC-V or MIFARE Ultralight); the no-answer timeout of the settings is applied
 * where the technology has a timeout.
 */
@Keep
public final class NfcWriterReaderDroidImpl extends AbstractPhysicalWriterReader {

    private static final Logger LOG = LoggerFactory.getLogger(NfcWriterReaderDroidImpl.class);

    /** Wait for a byte in readOne/read(byte[], int, int), as the Bluetooth adapter. */
    private static final long READ_TIMEOUT = 50L;

    /**
     * Holds the answers of all transceive calls until they are read. It is cleared in open,
     * emptyBuffer and shutDown, so answers left from a previous session are dropped.
     */
    private final ThreadedBuffer buffer = new ThreadedBuffer();

    /**
     * Null whenever no connection is open. write and getStatus test it, and close resets it.
     */
    private TagTechnology technology;

    @Override
    public boolean open() {
        // A second open on a live connection closes that connection and fails. The caller then has
        // to call open again.
        if (technology != null && technology.isConnected()) {
            LOG.warn("Try to open a already opened connection.");
            close();
            return false;
        }
        // Missing settings, or a tag object that is not a Tag, make open fail without touching
        // technology.
        final Object tagObject = communicationSettings == null ? null : communicationSettings.getAndroidNfcTag();
        if (!(tagObject instanceof Tag)) {
            LOG.error("No NFC tag in the communication settings: {}", tagObject);
            return false;
        }
        final Tag tag = (Tag) tagObject;
        // Assigned before connecting, so the catch below can close it if connect or a later step
        // throws.
        technology = selectTechnology(tag);
        if (technology == null) {
            LOG.error("NFC tag offers no technology for data exchange");
            return false;
        }
        try {
            technology.connect();
            applyTimeout();
            buffer.clear();
            LOG.info("Opened NFC connection with {}", technology.getClass().getSimpleName());
            // Returns the actual connection state after connecting rather than a plain true.
            return technology.isConnected();
        } catch (final IOException e) {
            LOG.error("Failed to open NFC connection: {}", e.getMessage());
            close();
            return false;
        }
    }

    /**
     * The first technology of the tag's list that can transceive.
     */
    private static TagTechnology selectTechnology(final Tag tag) {
        // The tag's list order decides, not a preference among technologies. A tag that lists NfcA
        // before IsoDep is driven through NfcA.
        for (final String tech : tag.getTechList()) {
            if (IsoDep.class.getName().equals(tech)) {
                return IsoDep.get(tag);
            } else if (NfcA.class.getName().equals(tech)) {
                return NfcA.get(tag);
            } else if (NfcB.class.getName().equals(tech)) {
                return NfcB.get(tag);
            } else if (NfcF.class.getName().equals(tech)) {
                return NfcF.get(tag);
            } else if (NfcV.class.getName().equals(tech)) {
                return NfcV.get(tag);
            } else if (MifareUltralight.class.getName().equals(tech)) {
                return MifareUltralight.get(tag);
            }
        }
        // Null when none of the six transceiving technologies is listed, for example a tag that
        // offers only Ndef.
        return null;
    }

    private void applyTimeout() {
        // Only called from open after a Tag was found, so communicationSettings is not null here.
        final int timeout = communicationSettings.getTimeoutNoAnswer();
        // Zero or a negative value keeps the technology's own default timeout.
        if (timeout <= 0) {
            return;
        }
        // NfcB and NfcV get no timeout here, so they keep their defaults.
        if (technology instanceof IsoDep) {
            ((IsoDep) technology).setTimeout(timeout);
        } else if (technology instanceof NfcA) {
            ((NfcA) technology).setTimeout(timeout);
        } else if (technology instanceof NfcF) {
            ((NfcF) technology).setTimeout(timeout);
        } else if (technology instanceof MifareUltralight) {
            ((MifareUltralight) technology).setTimeout(timeout);
        }
    }

    /**
     * Dispatches on the concrete class, because transceive is not a method of TagTechnology.
     */
    private byte[] transceive(final byte[] data) throws IOException {
        if (technology instanceof IsoDep) {
            return ((IsoDep) technology).transceive(data);
        } else if (technology instanceof NfcA) {
            return ((NfcA) technology).transceive(data);
        } else if (technology instanceof NfcB) {
            return ((NfcB) technology).transceive(data);
        } else if (technology instanceof NfcF) {
            return ((NfcF) technology).transceive(data);
        } else if (technology instanceof NfcV) {
            return ((NfcV) technology).transceive(data);
        } else if (technology instanceof MifareUltralight) {
            return ((MifareUltralight) technology).transceive(data);
        }
        // Reached when technology is null or of a class not listed above.
        throw new IOException("No NFC connection");
    }

    @Override
    public void write(final HexString toSend) {
        if (technology == null || !technology.isConnected()) {
            // As the Bluetooth adapter: nothing is sent while not opened.
            LOG.warn("NFC write while not connected");
            return;
        }
        try {
            // Blocks until the tag answers, or throws when the technology's timeout expires.
            final byte[] answer = transceive(toSend.getByteArray());
            // A null or empty answer adds nothing to the buffer, so a following read waits and
            // finds no bytes, just as with a missing answer.
            if (answer != null && answer.length != 0) {
                buffer.manageReceivedData(answer, 0, answer.length);
            }
        } catch (final IOException e) {
            // A lost tag closes the connection; the caller sees it as a missing answer.
            LOG.error("NFC transceive failed: {}", e.getMessage());
            close();
        }
    }

    @Override
    public byte[] read() {
        // Hands out the buffered answer bytes; the tag is not contacted.
        return buffer.drain();
    }

    @Override
    public int read(final byte[] bytes, final int offset, final int size) {
        // Passes the 50 ms limit to the buffer, so a read returns after that wait even when no
        // answer arrived.
        return buffer.readNext(bytes, offset, size, READ_TIMEOUT);
    }

    @Override
    public int readOne() {
        return buffer.readNext(READ_TIMEOUT);
    }

    @Override
    public void emptyBuffer() {
        buffer.clear();
    }

    @Override
    public EnumConnectionServiceStatus getStatus() {
        // Reserved exactly while a tag connection is open.
        return technology != null && technology.isConnected() ? EnumConnectionServiceStatus.RESERVED
                : EnumConnectionServiceStatus.NOT_RESERVED;
    }

    @Override
    public void stopOpen() {
        // The tag connect cannot be interrupted; stopping drops the connection, so open() has to
        // be called again.
        close();
    }

    @Override
    public void close() {
        if (technology != null) {
            try {
                technology.close();
            } catch (final IOException e) {
                LOG.error("Failed to close NFC connection: {}", e.getMessage());
            } finally {
                // Cleared even when close throws, so a later open always selects and connects
                // afresh.
                technology = null;
            }
        }
    }

    @Override
    public void shutDown() {
        close();
        // close leaves the buffer untouched, so shutDown also clears it to drop unread answers.
        buffer.clear();
    }
}
