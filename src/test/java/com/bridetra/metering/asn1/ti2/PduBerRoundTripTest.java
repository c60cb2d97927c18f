/*
 * Tests BER encoding of TI2 PDUs by building a PDU, encoding it to bytes, decoding those bytes
 * into a new PDU and comparing fields. The pdu helper fills the header and roundTrip does the
 * encode and decode. Each test picks one message alternative through the nested CHOICE types.
 * Other tests check that selecting a CHOICE alternative clears the earlier one and that the
 * message id table has no duplicates.
 */
package com.bridetra.metering.asn1.ti2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import org.bn.CoderFactory;
import org.bn.IDecoder;
import org.bn.IEncoder;
import org.junit.Test;

public class PduBerRoundTripTest {

    /**
     * Builds a PDU whose header holds the session as a UTF8_STRING, the transaction as a UINT16
     * and the message id as bytes. Each int of msgId is narrowed by a cast, so a part such as 200
     * becomes the byte -56.
     */
    private static PDU pdu(final String session, final int transaction, final int[] msgId, final PDU.MessageChoiceType message) {
        final PDU_HEAD head = new PDU_HEAD();
        head.setSession_id(new SESSION_ID());
        head.getSession_id().setValue(new UTF8_STRING(session));
        head.setTransaction_id(new TRANSACTION_ID());
        head.getTransaction_id().setValue(new UINT16(transaction));
        final byte[] id = new byte[msgId.length];
        for (int i = 0; i < id.length; i++) {
            id[i] = (byte) msgId[i];
        }
        head.setMsg_id(new MSG_ID(id));
        final PDU pdu = new PDU();
        pdu.setHeader(head);
        pdu.setMessage(message);
        return pdu;
    }

    /**
     * Encodes with a fresh BER encoder into memory and decodes those exact bytes with a fresh
     * decoder. The result therefore shares no objects with the input, and every assertion checks
     * only what survived the bytes.
     */
    private static PDU roundTrip(final PDU pdu) throws Exception {
        final IEncoder<PDU> encoder = CoderFactory.getInstance().newEncoder("BER");
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoder.encode(pdu, out);
        final IDecoder decoder = CoderFactory.getInstance().newDecoder("BER");
        return decoder.decode(new ByteArrayInputStream(out.toByteArray()), PDU.class);
    }

    @Test
    public void emptyRequestOfAPieceSurvivesBer() throws Exception {
        // GET-LOG sits in the system CHOICE, which the pieces of PDU added.
        final PDU.MessageChoiceType.SystemChoiceType system = new PDU.MessageChoiceType.SystemChoiceType();
        system.selectGet_log(new GET_LOG());
        final PDU.MessageChoiceType message = new PDU.MessageChoiceType();
        message.selectSystem(system);

        final PDU decoded = roundTrip(pdu("s1", 7, Ti2MessageIdUtils.GET_LOG, message));

        assertEquals("s1", decoded.getHeader().getSession_id().getValue().getValue());
        assertEquals(Integer.valueOf(7), decoded.getHeader().getTransaction_id().getValue().getValue());
        assertTrue(decoded.getMessage().isSystemSelected());
        assertNotNull(decoded.getMessage().getSystem().getGet_log());
        // A null here shows the decoded system CHOICE carries only the chosen GET_LOG alternative.
        assertNull(decoded.getMessage().getSystem().getGet_up_time());
    }

    @Test
    public void enumeratedValueSurvivesBer() throws Exception {
        final NACK nack = new NACK();
        nack.setValue(NACK.EnumType.busy);
        final PDU.MessageChoiceType.ConfirmationChoiceType confirmation = new PDU.MessageChoiceType.ConfirmationChoiceType();
        confirmation.selectNot_acknowledge(nack);
        final PDU.MessageChoiceType message = new PDU.MessageChoiceType();
        message.selectConfirmation(confirmation);

        final PDU decoded = roundTrip(pdu("s2", 1, Ti2MessageIdUtils.NACK, message));

        assertEquals(NACK.EnumType.busy, decoded.getMessage().getConfirmation().getNot_acknowledge().getValue());
        // The expected array holds two bytes, so this passes only if the NACK id has exactly two
        // parts and both survive the round trip.
        assertArrayEquals(new byte[] {(byte) Ti2MessageIdUtils.NACK[0], (byte) Ti2MessageIdUtils.NACK[1]},
                decoded.getHeader().getMsg_id().getValue());
    }

    @Test
    public void selectingOneAlternativeClearsTheOthers() {
        final PDU.MessageChoiceType.SystemChoiceType system = new PDU.MessageChoiceType.SystemChoiceType();
        system.selectGet_log(new GET_LOG());
        system.selectGet_log_level(new GET_LOG_LEVEL());
        // The second select replaces the first, so only the last chosen alternative counts.
        assertFalse(system.isGet_logSelected());
        assertTrue(system.isGet_log_levelSelected());
    }

    @Test
    public void everyMessageHasItsOwnId() throws Exception {
        final Set<String> ids = new HashSet<>();
        int count = 0;
        // Reflection treats every static int[] field of Ti2MessageIdUtils as one message id, so a
        // newly added id constant is checked without changing this test.
        for (final Field field : Ti2MessageIdUtils.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int[].class) {
                count++;
                final int[] id = (int[]) field.get(null);
                final StringBuilder key = new StringBuilder();
                for (final int part : id) {
                    // Each part is followed by a dot, so {1, 2} gives "1.2." and {12} gives "12.".
                    // This keeps different ids from joining into the same key.
                    key.append(part).append('.');
                }
                ids.add(key.toString());
            }
        }
        // Guards against the reflection finding no fields, in which case both counts would be zero
        // and the next check would still pass.
        assertTrue(count > 100);
        assertEquals(count, ids.size());
    }
}
