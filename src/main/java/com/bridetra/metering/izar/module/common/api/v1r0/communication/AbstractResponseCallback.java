package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;

/**
 * a base class for response callbacks. This is a helper class that validates the
 * raw bytes array coming from the strategies.
 */
@Keep
public abstract class AbstractResponseCallback<T> {
  private final Class<T> responseType;

  /**
   * Creates a new instance of this type.
   *
   * @param responseType the expected response type.
   */
  public AbstractResponseCallback(Class<T> responseType) {
    this.responseType = responseType;
  }

  /**
   * notify this callback with the response. The method compares the parameter type with the
   * expected response type; if the test was positive, it calls {@link #onResponse} with the
   * response, otherwise it calls {@link #onError(IOException)} with an exception.
   *
   * @param response the obtained response
   */
  public final void notifyResponse(Object response) {
    // A null response is reported through onError as "Type not supported" and never reaches
    // onResponse.
    if (response == null) {
      onNotSupported();
    } else if (responseType.isInstance(response)) {
      onResponse(responseType.cast(response));
    } else {
      onNotSupported();
    }
  }

  /**
   * notify this callback with the raw response.
   *
   * @param response the obtained raw or plain response.
   */
  public final void notifyRawResponse(final byte[] response) {
    if (response == null) {
      onNotSupported();
    } else {
      onUncastedResponse(response);
    }
  }

  /**
   * call {@link #onError(IOException)} with an IO Exception notifying that an un supported
   * callback type has been received.
   */
  public final void onNotSupported() {
    // Not-supported cases go through onError, so subclasses handle every failure in one place.
    onError(new IOException("Type not supported"));
  }

  /**
   * will be called when the raw response is received. The default behavior would simply notify the
   * typed response by calling {@link #notifyResponse(Object)}
   *
   * @param response the raw response.
   */
  public void onUncastedResponse(final byte[] response) {
    // The raw bytes reach onResponse only when responseType is byte[]. Subclasses can override
    // this to decode the bytes first.
    notifyResponse(response);
  }

  /**
   * called when a response is received and casted to the expected type
   * {@link #responseType}.
   *
   * @param response the response.
   */
  public abstract void onResponse(T response);

  /**
   * called when en Exception occurs that was forwarded to this callback.
   *
   * @param e the occurred exception.
   */
  public abstract void onError(IOException e);

}
