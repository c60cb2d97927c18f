package com.bridetra.metering.izar.com.lib.g5.mq.v1r0.readwrite;

import com.bridetra.metering.izar.com.lib.g5.mq.common.ConnectionContext;
import com.bridetra.metering.izar.com.lib.g5.mq.common.G5MqMessageHeader;
import com.bridetra.metering.izar.com.lib.g5.mq.common.utils.IMessageParsing;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.common.G5MqMessageV1R0;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmTokenContainer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Notice :
 *    1. This is the interface for a ciphering implementation of the Message/Service.
 *    2. MQ implementation might use different Parsers (see {@link IMessageParsing}).
 */
@KeepImplementations
public interface IG5MqMessageIO {

    /**
     * @return the supported cipherMode of {@link com.bridetra.metering.izar.com.lib.g5.mq.common.ConnectionContext}.
     */
    int getSupportedCipherMode();

    /**
     * @return true if this {@link IG5MqMessageIO} context can be supported by given {@link ConnectionContext}.
     */
    boolean isSupported(final ConnectionContext internalHandshake);

    /**
     * Decodes one message body from in according to msgHeader and hands it to parser together with
     * the security level of this service.
     */
    void read(final InputStream in,
            final ConnectionContext internalHandshake,
            final G5MqMessageHeader msgHeader,
            final IMessageParsing parser,
            DmTokenContainer token)
            throws IOException;

    /**
     * Encodes msg into out, honouring its header format flags, where bit 0x1 means gzip.
     */
    void write(final OutputStream out,
            final G5MqMessageV1R0 msg,
            final ConnectionContext internalHandshake)
            throws IOException;

    /**
     * Same as above for an already serialized body read from in; header supplies the flags and
     * cipher suite.
     */
    void write(final OutputStream out,
            final G5MqMessageHeader header, final InputStream in, 
            final ConnectionContext internalHandshake)
            throws IOException;

}
