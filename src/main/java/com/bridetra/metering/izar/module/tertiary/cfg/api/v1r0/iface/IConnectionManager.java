package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcConnectionDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.EnumDcConfigTransport;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;
import java.util.List;

/**
 * T is the request type and U the response type. The stream parser and listener also work on U, so
 * they receive responses already typed, not raw bytes.
 */
@Keep
public interface IConnectionManager<T, U> {

    /**
     * @return returns information which are really used to create the connection
     */
    DcConnectionDesc getConnectionDesc();

    /**
     * call a interface specific open, e.g. create tcp/serial/usb/etc connection.
     *
     * @param connectTimeoutInMs the timeout for open
     * @throws IOException thrown if not succeeded
     */
    void open(int connectTimeoutInMs) throws IOException;

    /**
     * call a interface specific close, e.g. close tcp/serial/usb/etc connection.
     */
    void close() throws IOException;

    /**
     * false = no streaming - the corresponding methods can be skipped
     *
     * @return true if streaming is supported
     */
    boolean hasStreamSupport();

    /**
     * @param request to send
     * @return response
     * @throws IOException on io errors or response is not received
     */
    U send(T request) throws IOException;

    /**
     * @return received package or exception on error
     * @throws IOException on io errors or response is not received
     */
    U receive() throws IOException;

    /**
     * @param request to send
     * @return response without any timeouts (pdu length or single response date)
     * @throws IOException on io errors
     */
    byte[] sendRequestForBytes(T request) throws IOException;

    /**
     * Helper for request with streaming response
     *
     * @param iStreamPduParser parser of the stream
     * @return list of received response
     * @throws IOException on io errors
     */
    List<U> receiveStreamReq(IStreamPduParser<U> iStreamPduParser) throws IOException;

    /**
     * Helper for request with streaming response
     *
     * @param request          the sent request
     * @param iStreamPduParser parser of the stream
     * @return list of received response
     * @throws IOException on io errors
     */
    List<U> sendStreamReq(T request, IStreamPduParser<U> iStreamPduParser) throws IOException;

    /**
     * Helper for request with streaming response, but async adding of the data to the listener
     *
     * @param request          the sent request
     * @param iStreamPduParser parser of the stream
     * @param iStreamListener  data target
     * @throws IOException on io errors
     */
    void sendStreamReqAsync(T request, IStreamPduParser<U> iStreamPduParser, IStreamRequestListener<U> iStreamListener) throws IOException;

    /**
     * Method for taking advantage of this device with streaming transport
     *
     * @param listRequest the sent request
     * @return the response
     * @throws IOException on io errors
     */
    U sendStream(List<T> listRequest) throws IOException;

    /**
     * Returned by IStreamPduParser for each received unit.
     */
    @Keep
    interface IStreamPdu {

        /**
         * Part count and index are Integer, not int. A null value throws NullPointerException when
         * unboxed, so check it before arithmetic or comparison.
         */
        Integer getPartCount();

        Integer getPartIndex();

        boolean isLastOfStream();
    }

    /**
     * Receives the units pushed by sendStreamReqAsync. The two boolean queries are the listener's
     * only way to influence the reading side.
     */
    @Keep
    interface IStreamRequestListener<T> {

        /**
         * partIndex and partCount are Integer and may be null, as in IStreamPdu.
         */
        void onStreamNewPackage(T ds, Integer partIndex, Integer partCount);

        void onStreamEnd();

        void onStreamError(T ds, IOException streamException);

        boolean isIgnoreTimeouts();

        boolean isReadingCancelled();
    }

    /**
     * Its type argument is bound to U in every manager method, so parse gets a response object. It
     * must build the IStreamPdu that the listener sees.
     */
    @Keep
    interface IStreamPduParser<T> {

        /**
         * parse transport specific wrapper of the data and set the pdu (u)
         * the method has to create the new port pdu (u) for the listener
         *
         * @param tpdu received transport protocol data unit
         * @return the created stream pdu for teh listener
         */
        IStreamPdu parse(T tpdu);
    }

    /**
     * @return The transport supported by this IConnectionManager implementation
     */
    EnumDcConfigTransport getDcConfigTransport();
}
