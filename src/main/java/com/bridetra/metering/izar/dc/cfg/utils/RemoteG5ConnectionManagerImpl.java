/*
 * Turns the asynchronous callback of a G5 connection into blocking calls. send and
 * sendToReceiveRaw clear the result fields, pass this object as the callback to sendConfigRequest,
 * then sleep in a loop until onResponse, onUncastedResponse or onError fills a field or the
 * iteration limit is reached. sendRequestForBytes builds on sendToReceiveRaw. receive and every
 * stream method throw an IOException that wraps UnsupportedOperationException; open and close do
 * nothing. Each call resets the shared fields, so a second call on the same instance discards the
 * first call's pending result.
 */
package com.bridetra.metering.izar.dc.cfg.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.AbstractResponseCallback;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcConnectionDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.EnumDcConfigTransport;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IG5Connection;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Definiert den DC-Datenkanal für die Übergabe von PDUs über eine
 * G5-Verbindung zu einem DC.
 */
public final class RemoteG5ConnectionManagerImpl<T> extends AbstractResponseCallback<T> implements IConnectionManager<T, T> {

  private static final Logger LOG = LoggerFactory.getLogger(RemoteG5ConnectionManagerImpl.class);

  /**
   * Counts loop iterations, not seconds: with up to 121 sleeps, sendToReceiveRaw waits about 121 s
   * at 1000 ms each, and send about 30 s at 250 ms each.
   */
  private static final int              TIMEOUT     = 120;
  private final IG5Connection           g5Conn;
  private final Class<T>                requestType;
  private final DcConnectionDesc        connectionDesc;
  private T                             izarResponse;
  private byte[]                        rawIzarResponse;
  private IOException                   izarError;

  public static Logger getLOG() {
    return LOG;
  }

  public T getIzarResponse() {
    return izarResponse;
  }

  public IOException getIzarError() {
    return izarError;
  }

  public Class<T> getRequestType() {
    return requestType;
  }

  public RemoteG5ConnectionManagerImpl(final DcConnectionDesc desc,
                                       final Class<T> c,
                                       final IG5Connection connection) {
    super(c);
    connectionDesc = desc;
    requestType = c;
    g5Conn = connection;
  }

  public byte[] sendToReceiveRaw(final T data) throws IOException {
    rawIzarResponse = null;
    izarError = null;
    g5Conn.sendConfigRequest(connectionDesc.getDeviceUid(), data, this);

    int retries = 0;
    // The loop ends on raw bytes, an error or the limit; an object response from onResponse does
    // not end it.
    while (rawIzarResponse == null && retries<=TIMEOUT && izarError == null) {
      try {
        Thread.sleep(1000);
        ++retries;
      } catch (final InterruptedException e) {
        // With the interrupt flag set again, each following sleep throws at once, so an
        // interrupted thread uses up its retries without waiting and usually returns null.
        Thread.currentThread().interrupt();
        ++retries;
      }
    }

    if (izarError != null) {
      throw izarError;
    }

    // Null here means no raw response arrived within the limit.
    return rawIzarResponse;
  }

  @Override
  public void close() {
  }

  @Override
  public boolean hasStreamSupport() {
    return false;
  }

  @Override
  public void onError(final IOException e) {
    // An error ends whichever wait loop is running and is rethrown to its caller.
    izarError = e;
  }

  @Override
  public void onResponse(final T response) {
    izarResponse = response;
  }

  @Override
  public void onUncastedResponse(final byte[] rawResp) {
    rawIzarResponse = rawResp;
  }

  @Override
  public void open(final int timeoutMillis) {
  }

  @Override
  public T receive() throws IOException {
    throw new IOException(new UnsupportedOperationException());
  }

  @Override
  public List<T> receiveStreamReq(final IStreamPduParser<T> pduParser) throws IOException {
    throw new IOException(new UnsupportedOperationException());
  }

  @Override
  public T send(final T req) throws IOException {
    izarResponse = null;
    izarError = null;

    g5Conn.sendConfigRequest(this.connectionDesc.getDeviceUid(), req, this);

    int retries = 0;
    // This loop waits only for onResponse; raw bytes delivered through onUncastedResponse do not
    // end it.
    while (this.izarResponse == null && retries<=TIMEOUT && izarError == null) {
      try {
        Thread.sleep(250);
        ++retries;
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        ++retries;
      }
    }

    if (izarError != null) {
      throw this.izarError;
    }

    // Null means the limit was reached without a response or error.
    return this.izarResponse;
  }

  @Override
  public T sendStream(final List<T> reqList) throws IOException {
    throw new IOException(new UnsupportedOperationException());
  }

  @Override
  public List<T> sendStreamReq(final T req, final IStreamPduParser<T> pduParser) throws IOException {
    throw new IOException(new UnsupportedOperationException());
  }

  @Override
  public void sendStreamReqAsync(final T req,
                                 final IStreamPduParser<T> streamParser,
                                 final IStreamRequestListener<T> callback) throws IOException {
    throw new IOException(new UnsupportedOperationException());
  }

  @Override
  public EnumDcConfigTransport getDcConfigTransport() {
    return EnumDcConfigTransport.REMOTE_G5;
  }

  @Override
  public DcConnectionDesc getConnectionDesc() {
    return connectionDesc;
  }

  @Override
  public byte[] sendRequestForBytes(final T req) throws IOException {
    final byte[] resp = this.sendToReceiveRaw(req);
    // Converts the timeout's null result into an IOException without a message.
    if (resp == null) {
      throw new IOException();
    }
    return resp;
  }
}
