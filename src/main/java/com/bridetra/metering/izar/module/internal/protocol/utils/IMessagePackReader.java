/*
 * Decodes one incoming MessagePack message from an unpacker and reports it to a typed listener.
 */
package com.bridetra.metering.izar.module.internal.protocol.utils;

import java.io.IOException;

import org.msgpack.core.MessageUnpacker;

public interface IMessagePackReader<E extends IReceptionListenerBasic> {

	void handleIncoming(MessageUnpacker unpacker, E listener) throws IOException, IllegalArgumentException;

}
