/*
 * Decodes one incoming MessagePack message and passes the decoded entity to the matching callback
 * of an IReceptionListener. A message is a three-element array: a domain number, a message id, and
 * a body that the inherited read method for that id unpacks. Domain 0 covers the CTO messages and
 * domain 1 covers device management, ids 0 to 18. Each call invokes at most one callback and
 * returns nothing. The reader holds no state of its own, so one shared instance serves every
 * caller.
 */
package com.bridetra.metering.izar.module.internal.protocol.utils;

import java.io.IOException;

import org.msgpack.core.MessageUnpacker;

/**
 * singleton implementation
 *
 *
 */
public final class MessagePackReader extends AbstractMessagePackReader implements IMessagePackReader<IReceptionListener> {
    /**
     * Unique instance
     */
    public static final MessagePackReader INSTANCE = new MessagePackReader();

    /**
     * private constructor
     */
    private MessagePackReader() {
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
    public void handleIncoming(final MessageUnpacker unpacker, final IReceptionListener listener) throws IOException, IllegalArgumentException {
        // The header must announce exactly three elements. Domain and id are read as ints here,
        // leaving the third element for the read method.
        final int readArrayBegin = unpacker.unpackArrayHeader();
        if (readArrayBegin != 3) {
            throw new IOException("Invalid array length");
        }
        // Any domain other than 0 or 1 ends in an IOException, not an IllegalArgumentException.
        final int domain = unpacker.unpackInt();
        if (domain == 0) {
            // CTO domain
            final int messageId = unpacker.unpackInt();
            // An unknown CTO id throws before any body is read, so the listener is not called.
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
            // Ids 0, 9 and 13 to 16 go to callbacks declared in IReceptionListenerBasic, and the
            // rest go to the extended interface. Id 0 is a UniFrame delivered through onCti, even
            // though it sits in this domain.
            switch (type) {
            case 0:
                listener.onCti(super.readUniFrame(unpacker));
                break;
            case 1:
                listener.onLlar(super.readLurkListAddResponse(unpacker));
                break;
            case 2:
                listener.onLlcr(super.readLurkListClearResponse(unpacker));
                break;
            case 3:
                listener.onLlgr(super.readLurkListGetResponse(unpacker));
                break;
            case 4:
                listener.onStr(super.readSystemTimeResponse(unpacker));
                break;
            case 5:
                listener.onUtlMemo(super.readUtlMemory(unpacker));
                break;
            case 6:
                listener.onFwUpdateRsp(super.readFwUpdateRsp(unpacker));
                break;
            case 7:
                listener.onFwStatus(super.readFirmwareUpdateStatus(unpacker));
                break;
            case 8:
                listener.onFwChkAck(super.readFirmwareChunkAck(unpacker));
                break;
            case 9:
                listener.onDmClearAllQueuesResponse(super.readClearAllQuesesRsp(unpacker));
                break;
            case 10:
                listener.onRebootRsp(super.readRebootRsp(unpacker));
                break;
            case 11:
                listener.onShutDownRsp(super.readShutdownRsp(unpacker));
                break;
            case 12:
                listener.onFwVersionRsp(super.readFirmwareVersionRsp(unpacker));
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
            case 17:
                listener.onBatteryStatusRsp(super.readBatteryStatusRsp(unpacker));
                break;
            case 18:
                listener.onSystemFailureIndication(super.readSystemFailuerIndication(unpacker));
                break;
            // Any id above 18 or below 0 is rejected with IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Unknown message id.");
            }
        } else {
            throw new IOException("Could not parse object");
        }
    }

}
