package com.bridetra.metering.izar.mobile.core.bean.services;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Service to handle offline storage of messages that were sent via the IzarBroker.
 */
public interface IBrokerOfflineHandler {

    /**
     * Queues a message while the broker cannot be reached and returns a stream. Failures are
     * reported as IOException.
     */
    public OutputStream writeMessageToOfflineQueue(String jsonMessage) throws IOException;

    /**
     * Returns the queued messages as JSON strings.
     */
    public List<String> getMessageFromOfflineQueue();

}
