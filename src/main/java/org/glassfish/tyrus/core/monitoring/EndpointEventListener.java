package org.glassfish.tyrus.core.monitoring;

import org.glassfish.tyrus.core.Beta;

/**
 * An event listener that provides callbacks for endpoint related events.
 *
 */
@Beta
public interface EndpointEventListener {

    /**
     * Called when an endpoint's session has been opened.
     *
     * @param sessionId id of the session that has been opened.
     * @return message event listener that monitors the events on this session
     */
    MessageEventListener onSessionOpened(String sessionId);

    /**
     * Called when an endpoint's session has been closed.
     *
     * @param sessionId id of the session that has been closed.
     */
    void onSessionClosed(String sessionId);

    /**
     * Called when an endpoint has encountered an error.
     *
     * @param t error thrown.
     */
    void onError(String sessionId, Throwable t);


    /**
     * No operation implementation of endpoint event listener.
     */
    EndpointEventListener NO_OP = new EndpointEventListener() {
        @Override
        public MessageEventListener onSessionOpened(String sessionId) {
            // Hands back the no-op message listener instead of null, so callers can use the result
            // without a null check.
            return MessageEventListener.NO_OP;
        }

        @Override
        public void onSessionClosed(String sessionId) {
        }

        // Errors are dropped here. Nothing is logged or rethrown.
        @Override
        public void onError(String sessionId, Throwable t) {
        }
    };
}
