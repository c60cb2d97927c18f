/*
 * Decodes one incoming MessagePack message using the same three-element framing and CTO handling
 * as MessagePackReader, but delivers it only to an IReceptionListenerBasic. In the
 * device-management domain, only the ids that the basic interface can receive are accepted. The
 * instance keeps no state and is shared through INSTANCE.
 */
package com.bridetra.metering.izar.module.internal.protocol.utils;

import java.io.IOException;

import org.msgpack.core.MessageUnpacker;

/**
 * singleton implementation
 *
 */
public final class MessagePackReaderBasic extends AbstractMessagePackReader implements IMessagePackReader<IReceptionListenerBasic> {
    /**
     * Unique instance
     */
    public static final MessagePackReaderBasic INSTANCE = new MessagePackReaderBasic();

    /**
     * private constructor
     */
    private MessagePackReaderBasic() {
        // nothing to do
    }

    /**
     * The method handle the incoming bytes.
     *
     * When the message content is unpack, an appropriate listener is fired with relevant data
     * @param unpacker MessagePack unpacker
     * @throws IOException if the unpacking is not a success
     * @throws IllegalArgumentException in case of unsupported domain or id
     */
    @Override
    public void handleIncoming(final MessageUnpacker unpacker, final IReceptionListenerBasic listener) throws IOException, IllegalArgumentException {
        // The array must hold exactly three elements: domain, id and the body left for the read
        // method.
        final int readArrayBegin = unpacker.unpackArrayHeader();
        if (readArrayBegin != 3) {
            throw new IOException("Invalid array length");
        }
        final int domain = unpacker.unpackInt();
        if (domain == 0) {
            // CTO domain
            final int messageId = unpacker.unpackInt();
            switch (messageId) {
            case 0:
                listener.onCtAck(super.readCtoAck(unpacker));
                break;
            case 1:
                listener.onCtcr(super.readCtCancelRsp(unpacker));
                break;
            case 2:
                listener.onCtlr(super.readCtListRsp(unpacker));
                break;
            case 3:
                listener.onCtr(super.readCtr(unpacker));
                break;
            case 4:
                listener.onCtsr(super.readCtStatusResponse(unpacker));
                break;
            default:
                throw new IllegalArgumentException("Unknown message id.");
            }
        } else if (domain == 1) {
            // device management domain
            final int type = unpacker.unpackInt();
            // Only ids 0, 9, 13, 14, 15 and 16 are handled, using the same numbers as the full
            // reader. Ids such as 5 or 17, which the full reader accepts, fall through to the
            // default.
            switch (type) {
            case 0:
                listener.onCti(super.readUniFrame(unpacker));
                break;
            case 9:
                listener.onDmClearAllQueuesResponse(super.readClearAllQuesesRsp(unpacker));
                break;
            case 13:
                listener.onDutyCycleRsp(super.readDutyCycleRsp(unpacker));
                break;
            case 14:
                listener.onRadioEventsRsp(super.readRadioEvetnsRsp(unpacker));
                break;
            case 15:
                listener.onInterfaceVersionRsp(super.readInterfaceVersionRsp(unpacker));
                break;
            case 16:
                listener.onTxBlockerRsp(super.readBlockerRsp(unpacker));
                break;
            // Rejecting an id here throws IllegalArgumentException, while an unknown domain below
            // throws IOException.
            default:
                throw new IllegalArgumentException("Unknown message id.");
            }
        } else {
            throw new IOException("Could not parse object");
        }
    }

}
