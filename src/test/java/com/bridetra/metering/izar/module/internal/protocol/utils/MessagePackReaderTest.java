package com.bridetra.metering.izar.module.internal.protocol.utils;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOListResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTR;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

/**
 * Command-transaction messages of a receiver, one after the other in a stream (packed as on Android, where the
 * library asks the platform): a list response (no reports) and a
 * result whose generic part carries extensions; each is read whole, with its transaction id.
 */
@RunWith(FxRobolectricTestRunner.class)
public class MessagePackReaderTest {

    private static final byte[] TID_1 = { 0, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88, (byte) 0x99, (byte) 0xAA, (byte) 0xBB,
        (byte) 0xCC, (byte) 0xDD, (byte) 0xEE, (byte) 0xFF };
    private static final byte[] TID_2 = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 };

    private static void binary(final MessageBufferPacker packer, final byte[] bytes) throws Exception {
        packer.packBinaryHeader(bytes.length);
        packer.writePayload(bytes);
    }

    @Test
    public void listResponseAndResultAreReadWhole() throws Exception {
        final MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // list response: [0, 2, [reports, transaction id]]
        packer.packArrayHeader(3).packInt(0).packInt(2).packArrayHeader(2).packArrayHeader(0);
        binary(packer, TID_1);
        // result: [0, 3, [[extensions, completion time, result, response type], [frames], transaction id, result, mode]]
        packer.packArrayHeader(3).packInt(0).packInt(3).packArrayHeader(5);
        packer.packArrayHeader(4).packMapHeader(1).packString("k").packString("v").packLong(1700000000000L).packInt(0).packNil();
        packer.packArrayHeader(1).packArrayHeader(0);
        binary(packer, TID_2);
        packer.packNil().packInt(0);

        final List<Object> received = new ArrayList<>();
        final IReceptionListener listener = (IReceptionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { IReceptionListener.class }, (proxy, method, args) -> received.add(args[0]));
        try (MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(packer.toByteArray())) {
            MessagePackReader.INSTANCE.handleIncoming(unpacker, listener);
            MessagePackReader.INSTANCE.handleIncoming(unpacker, listener);
        }

        assertEquals("00112233-4455-6677-8899-aabbccddeeff", ((DmCTOListResponse) received.get(0)).getTransactionId());
        final DmWMBusCTR result = (DmWMBusCTR) received.get(1);
        assertEquals(Long.valueOf(1700000000000L), result.getGeneric().getCompletionTime());
        assertEquals("01020304-0506-0708-090a-0b0c0d0e0f10", result.getTransactionId());
    }
}
