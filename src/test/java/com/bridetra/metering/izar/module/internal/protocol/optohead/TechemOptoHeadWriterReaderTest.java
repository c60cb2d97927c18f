package com.bridetra.metering.izar.module.internal.protocol.optohead;

import static org.junit.Assert.assertArrayEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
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
}
