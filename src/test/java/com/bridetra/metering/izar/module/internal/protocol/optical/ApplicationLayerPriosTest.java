/*
 * Tests ApplicationLayerPrios against the same kind of in-memory writer-reader: commands go out
 * unframed, and answers come from queued chunks. Before each test the layer is reserved with no
 * retries and short timeouts. The tests cover custom readings with an expected answer length, the
 * test function whose reply is kept for a later read, a command the layer has no bytes for, and
 * release.
 */
package com.bridetra.metering.izar.module.internal.protocol.optical;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ICommunicationWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ApplicationLayerPriosTest {

    /** Writer-reader that records what is written and hands out queued answers. */
    private static final class FakeWriterReader implements ICommunicationWriterReader {
        /**
         * Each write is kept as its byte array, so whole commands can be compared.
         */
        private final List<byte[]> written = new ArrayList<>();
        /**
         * One chunk is given out per read, and an exhausted queue reads as an empty array, which
         * the layer treats as silence until its timeout.
         */
        private final Deque<byte[]> answers = new ArrayDeque<>();
        private ConfigurationCommunicationSettings settings;
        private boolean open;
        private int emptied;

        @Override
        public boolean open() {
            open = true;
            return true;
        }

        @Override
        public void stopOpen() {
            open = false;
        }

        @Override
        public EnumConnectionServiceStatus getStatus() {
            // The status is RESERVED exactly while open is true.
            return open ? EnumConnectionServiceStatus.RESERVED : EnumConnectionServiceStatus.NOT_RESERVED;
        }

        @Override
        public ConfigurationCommunicationSettings getCommunicationSettings() {
            return settings;
        }

        @Override
        public void write(final HexString toSend) {
            written.add(toSend.getByteArray());
        }

        @Override
        public byte[] read() {
            return answers.isEmpty() ? new byte[0] : answers.poll();
        }

        @Override
        public int read(final byte[] buffer, final int offset, final int len) {
            // Throws, so any byte-wise read by the layer shows up as a test error.
            throw new UnsupportedOperationException("not used by the layer");
        }

        @Override
        public int readOne() {
            throw new UnsupportedOperationException("not used by the layer");
        }

        @Override
        public void emptyBuffer() {
            emptied++;
        }

        @Override
        public void setCommunicationSettings(final ConfigurationCommunicationSettings conf) {
            settings = conf;
        }

        @Override
        public void shutDown() {
            open = false;
        }

        @Override
        public void close() {
            open = false;
        }

        @Override
        public IPhysicalWriterReader getPhysicalWriterReader() {
            return null;
        }

        @Override
        public void setPhysicalWriterReader(final IPhysicalWriterReader physicalWriterReader) {
            throw new UnsupportedOperationException("not used by the layer");
        }

        @Override
        public void closeQuietly() {
            open = false;
        }
    }

    private FakeWriterReader link;
    private ApplicationLayerPrios layer;

    @Before
    public void setUp() throws IOException {
        link = new FakeWriterReader();
        // The fake is attached before reserve is called with the settings.
        layer = new ApplicationLayerPrios();
        layer.setCommunicationWriterReader(link);
        final ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
        // No retries and a 200 ms wait for a first answer keep the failing cases short.
        settings.setRetries(0);
        settings.setTimeoutNoAnswer(200);
        settings.setTimeoutNoDataFollows(100);
        settings.setTimeoutAfterTelegram(0);
        layer.reserve(settings);
    }

    @Test
    public void customReadingSendsTheCommandAsItIsAndReadsTheExpectedBytes() throws IOException {
        final byte[] command = { 0x10, (byte) 0xB0, 0x02, 0, 0, 0x0F };
        // The answer arrives as 3 and then 8 bytes, 11 in all, which is more than the 10
        // requested.
        link.answers.add(new byte[] { 0x10, (byte) 0xB0, 0x05 });
        link.answers.add(new byte[] { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08 });
        layer.sendCustomReadingData(command, 10);
        assertEquals(1, link.written.size());
        assertArrayEquals(command, link.written.get(0));
        final ReceiveData answer = layer.read();
        // Only the first 10 bytes are kept, so the trailing 0x08 is dropped.
        assertArrayEquals(new byte[] { 0x10, (byte) 0xB0, 0x05, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07 },
                answer.getData());
    }

    @Test
    public void customReadingFailsWhenTheAnswerStaysShort() {
        // Only 2 bytes arrive and later reads come back empty, so the message counts 2 of the 10
        // expected.
        link.answers.add(new byte[] { 0x10, (byte) 0xB0 });
        try {
            // The failure comes from sendCustomReadingData itself, not from a later read.
            layer.sendCustomReadingData(new byte[] { 0x10, (byte) 0xB0, 0x02, 0, 0, 0x0F }, 10);
            fail("IOException expected");
        } catch (final IOException e) {
            assertTrue(e.getMessage().contains("2 of 10"));
        }
    }

    @Test
    public void testFunctionKeepsWhateverArrivesAndNeedsNoAnswer() throws IOException {
        link.answers.add(new byte[] { 0x06 });
        // sendTestFunction does not fail when a reply arrives, and the next read returns what it
        // kept.
        layer.sendTestFunction(new byte[] { 0x01, 0x02 });
        assertArrayEquals(new byte[] { 0x01, 0x02 }, link.written.get(0));
        assertArrayEquals(new byte[] { 0x06 }, ((ReceiveData) layer.read()).getData());
        // With nothing queued the send still succeeds, and only the following read times out.
        layer.sendTestFunction(new byte[] { 0x03 });
        try {
            layer.read();
            fail("IOException expected: nothing kept, nothing arrives");
        } catch (final IOException e) {
            assertEquals("Timeout occured", e.getMessage());
        }
    }

    @Test
    public void commandsWithoutTheirBytesFailWithTheirName() {
        try {
            // The layer has no bytes for a standard reply, so it fails before writing anything,
            // with a message that names the command.
            layer.sendStandardReply();
            fail("IOException expected");
        } catch (final IOException e) {
            assertTrue(e.getMessage().contains("standard reply"));
        }
        assertTrue(link.written.isEmpty());
    }

    @Test
    public void releaseClosesTheLink() {
        // release is called on a reserved layer, and afterwards the status must read NOT_RESERVED.
        layer.release();
        assertEquals(EnumConnectionServiceStatus.NOT_RESERVED, layer.getStatus());
    }
}
