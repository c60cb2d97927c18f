/*
 * Exchanges ASN.1-encoded PDUs over TCP with the endpoint given by a DcConnectionDesc. Each
 * request is encoded by the shared encoder and written and flushed to the socket, and each reply
 * is decoded from the socket input. open connects and sets the read timeout. close sets a closing
 * flag that every read loop checks before each further read. Stream requests keep reading replies
 * until the parser marks one as last, a part index reaches the reported part count, or a reply is
 * missing or cannot be parsed. The async variant runs that loop on a daemon thread and reports to
 * a listener.
 */
package com.bridetra.metering.izar.dc.cfg.utils;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.exception.Asn1TranscriptionException;
import com.bridetra.metering.izar.com.lib.ti2.asn1.io.Ti2Asn1Decoder;
import com.bridetra.metering.izar.com.lib.ti2.asn1.io.Ti2Asn1Encoder;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.NackTelegram;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcConnectionDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.EnumDcConfigTransport;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

public final class TcpAsn1ConnectionManagerImpl implements IConnectionManager<PDU, PDU> {
    private static final Logger LOG = LoggerFactory.getLogger(TcpAsn1ConnectionManagerImpl.class);
    private static final Pattern IPV4_PATTERN = Pattern.compile("^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$");
    /**
     * Used by open for both the connect and the read timeout when it is given zero or a negative
     * value; both socket calls take milliseconds, so this is 50 seconds.
     */
    private static final int DEFAULT_TIMEOUT = 50000;
    private final DcConnectionDesc connectionDesc;
    private final Socket client;
    /**
     * Set by close and cleared by open; read loops, including the one on the async thread, stop
     * once it is set.
     */
    private boolean closing;

    public TcpAsn1ConnectionManagerImpl(DcConnectionDesc device) {
        // Starts with an unconnected socket; the other constructor lets a caller supply its own.
        this(device, new Socket());
    }

    public TcpAsn1ConnectionManagerImpl(DcConnectionDesc device, Socket client) {
        this.connectionDesc = device;
        this.client = client;
    }

    public EnumDcConfigTransport getDcConfigTransport() {
        return this.connectionDesc.getTransport();
    }

    public DcConnectionDesc getConnectionDesc() {
        return this.connectionDesc;
    }

    public void open(int timeout) throws IOException {
        this.closing = false;
        // For example, open(0) or open(-5) both use 50000.
        timeout = timeout > 0 ? timeout : DEFAULT_TIMEOUT;
        this.client.setReuseAddress(false);
        this.client.setKeepAlive(false);
        InetAddress addr = this.getInetHost(this.connectionDesc.getIp());
        InetSocketAddress destination = new InetSocketAddress(addr, this.connectionDesc.getTcpPort());
        // The socket is not bound yet, so the logged local address is the wildcard address.
        LOG.info("Opening ASN.1 connection with {}:{} from {}", new Object[]{this.connectionDesc.getIp(), this.connectionDesc.getTcpPort(), this.client.getLocalAddress().getHostAddress()});
        this.client.connect(destination, timeout);
        // From here a read that blocks longer than the timeout fails with SocketTimeoutException
        // instead of waiting forever.
        this.client.setSoTimeout(timeout);
    }

    /**
     * A null name becomes empty. A literal IPv4 address is turned into an address without any name
     * lookup and keeps the given text as its host name. Anything else goes to getByName, which may
     * query DNS.
     */
    public InetAddress getInetHost(String hostName) throws UnknownHostException {
        hostName = StringUtils.trimToEmpty(hostName);
        byte[] ipAddr = this.getIpFromHostName(hostName);
        InetAddress addr;
        if (ArrayUtils.isEmpty(ipAddr)) {
            addr = InetAddress.getByName(hostName);
        } else {
            try {
                addr = InetAddress.getByAddress(hostName, ipAddr);
            } catch (Exception ex) {
                LOG.error(ex.getMessage(), ex);
                // getByAddress only rejects a byte array of the wrong length, and then this falls
                // back to a normal lookup.
                addr = InetAddress.getByName(hostName);
            }
        }

        return addr;
    }

    /**
     * Returns the four octets of a dotted-quad address, or null when the text is not one.
     */
    public byte[] getIpFromHostName(String hostName) {
        byte[] result = null;
        Matcher matcher = IPV4_PATTERN.matcher(hostName);
        if (matcher.matches()) {
            try {
                String[] ipStrs = StringUtils.split(hostName, '.');
                result = new byte[ipStrs.length];

                for(int index = 0; index < ipStrs.length; ++index) {
                    result[index] = (byte)Integer.parseInt(ipStrs[index], 10);
                }
            } catch (Exception ex) {
                LOG.error(ex.getMessage(), ex);
                result = null;
            }
        }

        return result;
    }

    public void close() throws IOException {
        // Set before closing the socket so a loop blocked in a read sees the flag when that read
        // fails, and treats the failure as a close rather than an error.
        this.closing = true;
        if (this.connectionDesc != null) {
            LOG.info("Closing ASN.1 connection with {}", this.connectionDesc.getIp());
        }

        this.client.close();
    }

    /**
     * Encoding failures surface as IOException; after writing, this blocks until one reply is
     * decoded or the read times out.
     */
    public PDU send(PDU requestPdu) throws IOException {
        try {
            byte[] reqMsg = Ti2Asn1Encoder.INSTANCE.encode(requestPdu);
            OutputStream os = this.client.getOutputStream();
            os.write(reqMsg);
            os.flush();
        } catch (Asn1TranscriptionException ex) {
            throw new IOException(ex);
        }

        return this.receive();
    }

    public PDU receive() throws IOException {
        try {
            // Decoding failures are wrapped in IOException; asyncRead looks inside this wrapping
            // to tell socket timeouts apart from other failures.
            return Ti2Asn1Decoder.INSTANCE.receive(this.client.getInputStream());
        } catch (Asn1TranscriptionException ex) {
            throw new IOException(ex);
        }
    }

    public List<PDU> sendStreamReq(PDU requestPdu, IStreamPduParser<PDU> streamParser) throws IOException {
        try {
            byte[] reqMsg = Ti2Asn1Encoder.INSTANCE.encode(requestPdu);
            OutputStream os = this.client.getOutputStream();
            os.write(reqMsg);
            os.flush();
        } catch (Asn1TranscriptionException ex) {
            throw new IOException(ex);
        }

        return this.receiveStreamReq(streamParser);
    }

    /**
     * Blocks on successive replies and returns the collected PDUs. A null reply, or one the parser
     * rejects, ends the stream, and a rejected reply is not included. Read errors propagate and
     * drop what was already collected.
     */
    public List<PDU> receiveStreamReq(IStreamPduParser<PDU> streamParser) throws IOException {
        List<PDU> result = new LinkedList<>();
        boolean readMore = true;
        // Until some frame reports a part count, the index check cannot end the stream.
        int count = Integer.MAX_VALUE;

        while(readMore && !this.closing) {
            PDU pdu = this.receive();
            if (pdu == null) {
                readMore = false;
            } else {
                IStreamPdu stream = streamParser.parse(pdu);
                if (stream == null) {
                    readMore = false;
                    LOG.warn("The PDU break the stream... {}", pdu);
                } else {
                    // Added before the end checks, so the frame that ends the stream is part of
                    // the result. For example, with a part count of 3, a frame with index 3 is
                    // added, and then 3 >= 3 stops reading.
                    result.add(pdu);
                    if (stream.isLastOfStream()) {
                        readMore = false;
                    } else {
                        Integer partCount = stream.getPartCount();
                        if (partCount != null) {
                            count = partCount;
                        }

                        Integer partIndex = stream.getPartIndex();
                        if (partIndex != null && partIndex >= count) {
                            readMore = false;
                        }
                    }
                }
            }
        }

        return result;
    }

    public boolean hasStreamSupport() {
        return true;
    }

    /**
     * Returns as soon as the request is written; the replies reach the listener only through
     * asyncRead on a daemon thread, which does not keep the JVM alive.
     */
    public void sendStreamReqAsync(PDU requestPdu, IStreamPduParser<PDU> streamParser, IStreamRequestListener<PDU> streamListener) throws IOException {
        try {
            byte[] reqMsg = Ti2Asn1Encoder.INSTANCE.encode(requestPdu);
            OutputStream os = this.client.getOutputStream();
            os.write(reqMsg);
            os.flush();
        } catch (Asn1TranscriptionException ex) {
            throw new IOException(ex);
        }

        Runnable task = () -> {
            this.asyncRead(streamParser, streamListener);
        };
        Thread thread = new Thread(task, "AsyncASN.1");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * True when the PDU can be read as an acknowledgement telegram.
     */
    private boolean isAckTelegram(PDU pdu) {
        AckTelegram ack = new AckTelegram();
        return ack.read(pdu);
    }

    private boolean isNackTelegram(PDU pdu) {
        NackTelegram nack = new NackTelegram();
        return nack.read(pdu);
    }

    private void asyncRead(IStreamPduParser<PDU> streamParser, IStreamRequestListener<PDU> handler) {
        boolean readMore = true;
        boolean firstFrame = true;
        // At the maximum, the index check cannot stop the stream until a frame reports a
        // part count.
        int count = Integer.MAX_VALUE;

        // Cancellation by the listener is checked only between reads, so a blocked read must
        // return or time out before the loop stops.
        while(readMore && !this.closing && !handler.isReadingCancelled()) {
            try {
                PDU pdu = this.receive();
                if (pdu == null) {
                    // With timeouts ignored, a missing reply just starts another read.
                    if (handler.isIgnoreTimeouts()) {
                        LOG.debug("Ignored timeout");
                    } else {
                        LOG.debug("Stream run into timeout");
                        readMore = false;
                        handler.onStreamEnd();
                    }
                } else if (this.isAckTelegram(pdu)) {
                    // continue skips the firstFrame update, so acknowledgements before the first
                    // real frame do not make a later NACK count as an error.
                    continue;
                } else if (this.isNackTelegram(pdu)) {
                    readMore = false;
                    // A NACK as the very first frame is reported as a normal end with no data;
                    // after other frames it is reported as an error.
                    if (firstFrame) {
                        handler.onStreamEnd();
                    } else {
                        handler.onStreamError(pdu, new IOException());
                    }
                } else {
                    IStreamPdu stream = streamParser.parse(pdu);
                    if (stream == null) {
                        readMore = false;
                        handler.onStreamError(pdu, new IOException());
                    } else {
                        // The listener sees every accepted frame before the end checks, with an
                        // index and count that may be null.
                        handler.onStreamNewPackage(pdu, stream.getPartIndex(), stream.getPartCount());
                        if (stream.isLastOfStream()) {
                            readMore = false;
                            handler.onStreamEnd();
                        } else {
                            Integer partCount = stream.getPartCount();
                            if (partCount != null) {
                                count = partCount;
                            }

                            Integer partIndex = stream.getPartIndex();
                            if (partIndex != null && partIndex >= count) {
                                readMore = false;
                                handler.onStreamEnd();
                            }
                        }
                    }
                }
            } catch (IOException ex) {
                // A timeout is ignored only for the exact chain IOException,
                // Asn1TranscriptionException, SocketTimeoutException; the class checks use
                // equality, so subclasses of these exceptions do not match.
                if (handler.isIgnoreTimeouts() && ex.getCause() != null && ex.getCause().getClass().equals(Asn1TranscriptionException.class) && ex.getCause().getCause() != null && ex.getCause().getCause().getClass().equals(SocketTimeoutException.class)) {
                    LOG.debug("Ignored timeout");
                } else if (this.closing) {
                    LOG.debug("Receive close event");
                } else {
                    LOG.error("Stream run into timeout", ex);
                    readMore = false;
                    handler.onStreamError(null, ex);
                }
            }

            // Reached after every iteration except an acknowledgement, including ignored timeouts
            // and caught errors.
            firstFrame = false;
        }

        LOG.info("Stream ended");
    }

    /**
     * Writes and flushes each PDU in list order, then reads a single reply for the whole batch;
     * with an empty list it only reads.
     */
    public PDU sendStream(List<PDU> requestPdu) throws IOException {
        try {
            Iterator<PDU> iterator = requestPdu.iterator();

            while(true) {
                if (!iterator.hasNext()) {
                    break;
                }

                PDU pdu = iterator.next();
                byte[] reqMsg = Ti2Asn1Encoder.INSTANCE.encode(pdu);
                OutputStream os = this.client.getOutputStream();
                os.write(reqMsg);
                os.flush();
            }
        } catch (Asn1TranscriptionException ex) {
            throw new IOException(ex);
        }

        return this.receive();
    }

    public byte[] sendRequestForBytes(PDU requestPdu) throws IOException {
        throw new IOException();
    }
}
