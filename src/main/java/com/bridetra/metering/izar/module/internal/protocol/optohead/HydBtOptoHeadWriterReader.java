/*
 * Opens a hydrometer Bluetooth opto head through the wrapped writerReader and runs an init
 * handshake. After a successful open it clears the buffer, sends OPTO_INIT and then polls for
 * OPTO_INIT_ANSWER. Every read is appended to one HexString, and the whole accumulated value is
 * compared against the expected answer. Polling happens about every 150 ms and stops after 1500 ms
 * or on an IOException.
 */
package com.bridetra.metering.izar.module.internal.protocol.optohead;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.protocol.radioreceiver.EmptyWriterReader;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HydBtOptoHeadWriterReader extends EmptyWriterReader {

    private static final Logger LOG = LoggerFactory.getLogger(HydBtOptoHeadWriterReader.class);

    public static final HexString OPTO_INIT = new HexString(new byte[] {});
    public static final HexString OPTO_GET_NAME = new HexString(new byte[] {});
    public static final HexString OPTO_GET_FIRMWARE = new HexString(new byte[] {});
    public static final HexString OPTO_GET_HARDWARE = new HexString(new byte[] {});
    public static final HexString OPTO_INIT_ANSWER = new HexString(new byte[] { 0x31, 0x32 });

    @Override
    public boolean open() {
        if ((this.writerReader != null) && this.writerReader.open()) {
            this.writerReader.emptyBuffer();
            this.writerReader.write(OPTO_INIT);
            final long currentTime = System.currentTimeMillis();

            // Wait for the init answer, but give up after a timeout
            final HexString tmpHex = new HexString(new byte[0]);
            // The comparison covers everything received so far, so any extra or missing byte keeps
            // the loop polling until the timeout.
            while (!tmpHex.equals(OPTO_INIT_ANSWER)) {
                try {
                    Thread.sleep(150); // We must wait before reading - a kind
                    // of
                    // delay is needed
                } catch (final InterruptedException e1) {
                    Thread.currentThread().interrupt();
                }
                try {
                    tmpHex.append(new HexString(this.writerReader.read()));
                } catch (final IOException e) {
                    LOG.error("Exception during reading setup answer from hydrometer bluetooth opto head", e);
                    break;
                }
                // This is checked after each read, so roughly ten 150 ms polls happen before the
                // handshake is given up.
                if ((System.currentTimeMillis() - currentTime) > 1500) {
                    LOG.info("Time out occured during reading setup answer from hydrometer bluetooth opto head!");
                    break;
                }
            }
            // Reports success whenever the underlying open succeeded, whether the answer arrived,
            // timed out or could not be read.
            return true;
        } else {
            return false;
        }
    }
}
