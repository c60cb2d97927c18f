/*
 * Tests ApplicationLayerHygroupIrda against an in-memory writer-reader. Frames are built with
 * createFrame, written frames are captured in order, and queued chunks play the answers. Each test
 * starts from a layer reserved with no retries and short timeouts. The tests cover frame layout
 * and length detection, framing with and without a given CI, a split answer with leading noise,
 * the setup exchange, the timeout, and unframed raw writes.
 */
package com.bridetra.metering.izar.module.internal.protocol.optical;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

public class ApplicationLayerHygroupIrdaTest {

    /** Writer-reader that records what is written and hands out queued answers. */
    private static final class FakeWriterReader implements ICommunicationWriterReader {
        /**
         * Every written HexString is kept as a byte array in write order, and the tests compare
         * against element 0.
         */
        private final List<byte[]> written = new ArrayList<>();
        /**
         * Each read call polls one answer. Once the queue is empty, read returns a zero-length
         * array, which the layer sees as nothing received.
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
            // Status comes only from the open flag, which open sets and every closing method
            // clears.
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
            // The byte-wise reads throw, so a layer that started using them would fail these tests
            // visibly.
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
    private ApplicationLayerHygroupIrda layer;

    @Before
    public void setUp() throws IOException {
        link = new FakeWriterReader();
        layer = new ApplicationLayerHygroupIrda();
        layer.setCommunicationWriterReader(link);
        final ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
        // No retries and short waits make every missing answer fail quickly, and there is no pause
        // after a telegram.
        settings.setRetries(0);
        settings.setTimeoutNoAnswer(200);
        settings.setTimeoutNoDataFollows(100);
        settings.setTimeoutAfterTelegram(0);
        layer.reserve(settings);
    }

    @Test
    public void createFrameAddsStartLengthChecksumAndStop() {
        final byte[] frame = ApplicationLayerHygroupIrda.createFrame((byte) 0x82, new byte[] { 0x02, 0x51, 0x10 });
        // The frame is start bytes 0x00 0xBF, two 0x03 0x00 pairs matching the three data bytes,
        // the C field 0x82, the data, checksum 0xE5 and stop 0xEF. The checksum is 0x82 + 0x02 +
        // 0x51 + 0x10 = 229 = 0xE5.
        assertArrayEquals(new byte[] { 0x00, (byte) 0xBF, 0x03, 0x00, 0x03, 0x00, (byte) 0x82, 0x02, 0x51, 0x10,
                (byte) 0xE5, (byte) 0xEF }, frame);
        assertEquals(frame.length, ApplicationLayerHygroupIrda.completeFrameLength(frame));
        // Cut to its first 10 of 12 bytes, the frame lacks its checksum and stop, so
        // completeFrameLength reports -1.
        assertEquals(-1, ApplicationLayerHygroupIrda.completeFrameLength(java.util.Arrays.copyOf(frame, 10)));
    }

    @Test
    public void writeFramesTheDataAndReadReturnsCFieldAndData() throws IOException {
        final byte[] answer = ApplicationLayerHygroupIrda.createFrame((byte) 0x02, new byte[] { 0x02, 0x72, 0x11 });
        // answer split in two chunks, with a stray byte before the start
        link.answers.add(new byte[] { 0x55, answer[0], answer[1], answer[2] });
        // Reading must find the start byte after the 0x55 and wait for the second chunk. The uncut
        // data checked below shows the 0x55 is not kept.
        link.answers.add(java.util.Arrays.copyOfRange(answer, 3, answer.length));

        // The answer is queued first because write fails with a timeout when nothing arrives, as
        // missingAnswerIsATimeout shows.
        layer.write(new byte[] { 0x0F, 0x01 }, 0x53);

        // Under C field 0x82, the CI 0x53 is placed after a 0x02 and ahead of the data.
        assertArrayEquals(ApplicationLayerHygroupIrda.createFrame((byte) 0x82, new byte[] { 0x02, 0x53, 0x0F, 0x01 }),
                link.written.get(0));
        final ReceiveData data = layer.read();
        // The result is the answer's C field 0x02 followed by its data 0x02 0x72 0x11. The uncut
        // data is the whole frame without the stray byte.
        assertArrayEquals(new byte[] { 0x02, 0x02, 0x72, 0x11 }, data.getData());
        assertArrayEquals(answer, data.getUncutData());
    }

    @Test
    public void writeWithoutCiUsesDataSend() throws IOException {
        link.answers.add(ApplicationLayerHygroupIrda.createFrame((byte) 0x02, new byte[] { 0x02, 0x72 }));
        layer.write(new byte[] { 0x0F });
        // Without a CI argument, the byte after 0x02 is 0x51.
        assertArrayEquals(ApplicationLayerHygroupIrda.createFrame((byte) 0x82, new byte[] { 0x02, 0x51, 0x0F }),
                link.written.get(0));
    }

    @Test
    public void setupRequestIsAnEmptyResetFrame() throws IOException {
        final byte[] setup = new byte[23];
        // The reply carries 23 zero bytes under C field 0x00.
        link.answers.add(ApplicationLayerHygroupIrda.createFrame((byte) 0x00, setup));
        layer.sendSetupAnswer();
        assertArrayEquals(ApplicationLayerHygroupIrda.createFrame((byte) 0x80, new byte[0]), link.written.get(0));
        final ReceiveData data = layer.read();
        // 24 is the C field byte plus the 23 data bytes.
        assertEquals(24, data.getData().length);
        // SetupAnswer must accept this 24-byte array and give a non-null secondary address, even
        // one built from zeros.
        assertNotNull(new com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.SetupAnswer(
                data.getData()).getMbusSecondaryAddress());
    }

    @Test
    public void missingAnswerIsATimeout() {
        try {
            layer.write(new byte[] { 0x0F });
            fail("timeout expected");
        } catch (final IOException expected) {
            // The message text is compared exactly, spelling included.
            assertEquals("Timeout occured", expected.getMessage());
        }
    }

    @Test
    public void writeRawSendsTheBytesUnframed() {
        // writeRaw declares no checked exception and waits for no answer, and the bytes go out
        // unchanged.
        layer.writeRaw(new byte[] { 0x01, 0x02 }, 0);
        assertArrayEquals(new byte[] { 0x01, 0x02 }, link.written.get(0));
    }
}
