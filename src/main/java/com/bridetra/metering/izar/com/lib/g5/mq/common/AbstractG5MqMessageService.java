package com.bridetra.metering.izar.com.lib.g5.mq.common;

import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.CapabilityHelper;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.G5MqMessageService;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.common.G5MqMessageV1R0;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.readwrite.IG5MqMessageIO;

import izar.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * abstract base class, which implements significant functions for the G5MQ message service
 * 
 */
public abstract class AbstractG5MqMessageService
{
    /**
     * This is resolved from the classpath when the class loads. It is null if the resource is
     * absent.
     */
    public static final URL	MQ_SCHEMA	= G5MqMessageService.class.getResource("/config/tertiary/v1r0/xsd/registryMqIfaceG5.xsd");

    /**
     * There is one IO service per cipher mode. Registering a second service for the same mode
     * replaces the first.
     */
    private final Map<Integer, IG5MqMessageIO>	ioServices	= new HashMap<Integer, IG5MqMessageIO>();
    protected final Serializer              	serializer;

    /**
     * create a new instance
     */
    public AbstractG5MqMessageService()
    {
        final AnnotationStrategy strategy = new AnnotationStrategy();
        // AnnotationStrategy makes the Persister honour converter annotations on the mapped
        // classes.
        serializer = new Persister(strategy);
    }

    public Map<Integer, IG5MqMessageIO> getIoServices()
    {
        // This returns the live map, not a copy.
        return ioServices;
    }

    /**
     * register a new IO service, which is used to read and write specific message formats
     * 
     * @param io the IO service, registered for its supported cipher mode; ignored if null
     */
    protected void register(IG5MqMessageIO io)
    {
        if (io != null)
        {
            ioServices.put(io.getSupportedCipherMode(), io);
        }
    }

    /**
     * retrieve the list of supported cipher modes by the given connection related context
     * 
     * @param ctx the connection context
     * @return the cipher modes whose IO service supports the context
     */
    public Set<Integer> getSupportedCipherModes(ConnectionContext ctx)
    {
        // The set has no order. Callers that need the best mode pick the maximum themselves.
        final Set<Integer> result = new HashSet<Integer>();
        for (Map.Entry<Integer, IG5MqMessageIO> entry : ioServices.entrySet())
        {
            if (entry.getValue().isSupported(ctx))
            {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    /**
     * retrieve the list of supported cipher suites, ordered within the returned list with ascending strength, this
     * means take the last element if can cipher suite is supported, since it will be the most secure
     * 
     * @return the supported cipher suites
     */
    public List<Integer> getSupportedCipherSuitesOrderedByStrength()
    {
        // The order of adding is the strength order that negotiateCipherSuites relies on, since it
        // takes the last shared entry. If AES is unavailable the list is empty and negotiation
        // falls back to 1.
        final List<Integer> result = new ArrayList<Integer>();

        // only the AES capability of the executing host is checked

        if (CapabilityHelper.INSTANCE.isAesSupported())
        {
            if (CapabilityHelper.INSTANCE.isAes128Supported())
            {
                result.add(1);
            }
            if (CapabilityHelper.INSTANCE.isAes256Supported())
            {
                result.add(2);
            }
            if (CapabilityHelper.INSTANCE.isAes256Supported())
            {
                // These suites are offered only with 256-bit AES. Being appended after 1 and 2,
                // any of them is preferred over those when shared.
                result.add(16);
                result.add(32);
                result.add(17);
                result.add(34);
                result.add(33);
            }
        }

        return result;
    }

    /**
     * writes the given message to the output stream, including the header infos, additionally the appropriate cipher is
     * selected for writing the message, which is taken from the message's header
     * 
     * @param stream stream to write the message in to
     * @param message to be written
     * @param connectionContext the context of the connection
     * @throws IOException thrown in case of io error
     */
    public void write(OutputStream stream, G5MqMessageV1R0 message, ConnectionContext connectionContext) throws IOException
    {
        // A null message or header returns before the flush, so nothing reaches the stream.
        if (message == null || message.getHeader() == null)
        {
            return;
        }
        final G5MqMessageHeader header = message.getHeader();
        // For an unregistered cipher mode, neither header nor body is written, but the stream is
        // still flushed.
        final IG5MqMessageIO writeService = ioServices.get(header.getCipherMode());
        // process only if the write service for the appropriate cipher mode is
        // supported
        if (writeService != null)
        {
            // isEmpty covers both a null and a zero-length token.
            if (ArrayUtils.isEmpty(message.getToken()))
            {
                // The flag must be set on the header before header.write(), because the header
                // goes out first and tells the reader whether token bytes follow. This changes the
                // message's own header.
                header.deactivateFormatFlag(G5MqMessageHeader.FFLAG_WITH_TOKEN);
                header.write(stream);
                writeService.write(stream, message, connectionContext);
            }
            else
            {
                header.activateFormatFlag(G5MqMessageHeader.FFLAG_WITH_TOKEN);
                header.write(stream);
                // The token bytes follow the header directly and come before the body. No length
                // is written here.
                IOUtils.write(message.getToken(), stream);
                writeService.write(stream, message, connectionContext);
            }

        }
        stream.flush();
    }

    /**
     * writes the given message with the given header to the output stream, including the header infos, additionally the
     * appropriate cipher is selected for writing the message, which is taken from the passes header
     * 
     * @param stream stream to write the message in to
     * @param header header of the message to be written
     * @param in content of the message to be written
     * @param connectionContext the context of the connection
     * @throws IOException thrown in case of io error
     */
    public void write(OutputStream stream, G5MqMessageHeader header, InputStream in, ConnectionContext connectionContext)
        throws IOException
    {
        if (header == null)
        {
            return;
        }
        final IG5MqMessageIO writeService = ioServices.get(header.getCipherMode());
        // process only if the write service for the appropriate cipher mode is
        // supported
        if (writeService != null)
        {
            // This variant never sends a token, so the flag is always cleared on the given header.
            header.deactivateFormatFlag(G5MqMessageHeader.FFLAG_WITH_TOKEN);
            header.write(stream);
            writeService.write(stream, header, in, connectionContext);
        }
        stream.flush();
    }

    /**
     * writes the given message to the output stream where the message is only the payload part, means without header
     * infos, additionally the appropriate cipher is selected for writing the message, which is taken from the message's
     * header
     * 
     * @param stream stream to write the message in to
     * @param message to be written
     * @param connectionContext the context of the connection
     * @throws IOException thrown in case of io error
     */
    public void writePayload(OutputStream stream, G5MqMessageV1R0 message, ConnectionContext connectionContext)
        throws IOException
    {
        if (message == null || message.getHeader() == null)
        {
            return;
        }
        final G5MqMessageHeader header = message.getHeader();
        final IG5MqMessageIO writeService = ioServices.get(header.getCipherMode());
        // process only if the write service for the appropriate cipher mode is
        // supported
        if (writeService != null)
        {
            // Only the body is written: the header and token are left out and the header flags are
            // not touched.
            writeService.write(stream, message, connectionContext);
        }
        stream.flush();
    }
}
