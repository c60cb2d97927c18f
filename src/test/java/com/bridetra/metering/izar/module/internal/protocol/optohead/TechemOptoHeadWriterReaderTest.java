package com.bridetra.metering.izar.module.internal.protocol.optohead;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.junit.Test;

public class TechemOptoHeadWriterReaderTest {

    /** Two data frames (BODF, payload, EOF) arrive in one chunk: each read gives one whole payload. */
    @Test
    public void readGivesEachWholePayload() throws Exception {
        final Deque<byte[]> chunks = new ArrayDeque<>();
        chunks.add(new byte[] { (byte) 0xBD, 0x01, 0x02, (byte) 0xEF, (byte) 0xBD, 0x03, (byte) 0xEF });
        final TechemOptoHeadWriterReader reader = new TechemOptoHeadWriterReader();
        reader.setPhysicalWriterReader((IPhysicalWriterReader) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { IPhysicalWriterReader.class },
                (proxy, method, args) -> chunks.isEmpty() ? new byte[0] : chunks.poll()));

        assertArrayEquals(new byte[] { 0x01, 0x02 }, reader.read());
        assertArrayEquals(new byte[] { 0x03 }, reader.read());
    }

    /** Bytes of 0x80 and above, plain or escaped (EC 13 is EC), are read one by one as 0 to 255. */
    @Test
    public void readOneGivesHighBytesUnsigned() throws Exception {
        final Deque<Integer> bytes = new ArrayDeque<>(Arrays.asList(0xBD, 0xE5, 0xEC, 0x13, 0xEF));
        final TechemOptoHeadWriterReader reader = new TechemOptoHeadWriterReader();
        reader.setPhysicalWriterReader((IPhysicalWriterReader) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { IPhysicalWriterReader.class }, (proxy, method, args) -> bytes.poll()));

        assertEquals(0xE5, reader.readOne());
        assertEquals(0xEC, reader.readOne());
        assertEquals(-1, reader.readOne());
    }

    /** A bulk read over an escape pair (EC 13) takes one byte more, not two, from the stream. */
    @Test
    public void bulkReadTakesOneByteMorePerEscape() throws Exception {
        final Deque<Integer> bytes = new ArrayDeque<>(Arrays.asList(0x01, 0xEC, 0x13, 0x02, 0x03, 0x04));
        final TechemOptoHeadWriterReader reader = new TechemOptoHeadWriterReader();
        reader.setPhysicalWriterReader((IPhysicalWriterReader) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { IPhysicalWriterReader.class }, (proxy, method, args) -> {
                    for (int k = 0; args != null && k < (int) args[2]; k++) {
                        ((byte[]) args[0])[k] = bytes.poll().byteValue();
                    }
                    return args != null ? args[2] : bytes.poll();
                }));

        final byte[] buffer = new byte[3];
        assertEquals(3, reader.read(buffer, 0, 3));
        assertArrayEquals(new byte[] { 0x01, (byte) 0xEC, 0x02 }, buffer);
        assertEquals(0x03, reader.readOne());
    }

    /** A bulk read before any byte arrives gives no bytes, not zeros as data. */
    @Test
    public void bulkReadGivesOnlyWhatArrived() throws Exception {
        final TechemOptoHeadWriterReader reader = new TechemOptoHeadWriterReader();
        reader.setPhysicalWriterReader((IPhysicalWriterReader) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { IPhysicalWriterReader.class }, (proxy, method, args) -> 0));

        assertEquals(0, reader.read(new byte[2], 0, 2));
    }
}
