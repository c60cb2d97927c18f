/*
 * Drives ApplicationLayerWiredMBusImpl against a dynamic proxy that plays the device: each write
 * arms one canned answer, and the next read hands it out once. writeReadAck must return quietly on
 * the single acknowledge byte. It must throw IOException when every try gets a long frame.
 */
package com.bridetra.metering.izar.module.internal.protocol.mbus;

import static org.junit.Assert.fail;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ICommunicationWriterReader;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/**
 * A command on the wired M-Bus, on a connection with no M-Bus baudrate set (the layer then times with 300 baud), to a
 * device that answers each telegram at once: an acknowledge ends it, any other answer on every try is an error.
 */
public class ApplicationLayerWiredMBusImplTest {

    private static final byte[] ACK = { (byte) 0xE5 };
    /** a long frame (C 08, A 01, CI 72) instead of the acknowledge */
    private static final byte[] RSP_UD = { 0x68, 0x03, 0x03, 0x68, 0x08, 0x01, 0x72, 0x7B, 0x16 };

    private static ApplicationLayerWiredMBusImpl layer(final byte[] answer) {
        final ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
        settings.setMbusBaudrate(0);
        settings.setTimeoutAfterTelegram(10);
        settings.setTimeoutAfterTelegramBt(11);
        // With one retry, the fake still gives the long frame to every attempt, because each write
        // arms it again.
        settings.setRetries(1);
        // The AtomicReference holders let the lambda below change the settings and the pending
        // answer, since captured locals must be effectively final.
        final AtomicReference<ConfigurationCommunicationSettings> current = new AtomicReference<>(settings);
        final AtomicReference<byte[]> pending = new AtomicReference<>();
        final ICommunicationWriterReader device = (ICommunicationWriterReader) Proxy.newProxyInstance(
                ApplicationLayerWiredMBusImplTest.class.getClassLoader(), new Class<?>[] { ICommunicationWriterReader.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getCommunicationSettings":
                        return current.get();
                    case "setCommunicationSettings":
                        current.set((ConfigurationCommunicationSettings) args[0]);
                        return null;
                    case "write":
                        pending.set(answer);
                        return null;
                    case "read":
                        // getAndSet(null) makes each answer readable only once. Later reads get an
                        // empty array, which looks like silence rather than null.
                        final byte[] bytes = pending.getAndSet(null);
                        return bytes == null ? new byte[0] : bytes;
                    default:
                        // Methods not listed above return false if their return type is boolean
                        // and null otherwise.
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        // The layer gets the fake device and then the same settings object the fake already
        // returns.
        final ApplicationLayerWiredMBusImpl layer = new ApplicationLayerWiredMBusImpl(null);
        layer.setCommunicationWriterReader(device);
        layer.setParams(settings);
        return layer;
    }

    @Test(timeout = 10000)
    public void acknowledgedCommandEnds() throws Exception {
        // Passes if writeReadAck returns without throwing within the timeout.
        layer(ACK).writeReadAck(WiredMBusTelegramGenerator.getReqUd2((byte) 1));
    }

    @Test(timeout = 10000)
    public void commandWithoutAcknowledgeFails() {
        try {
            layer(RSP_UD).writeReadAck(WiredMBusTelegramGenerator.getReqUd2((byte) 1));
            fail();
        } catch (final IOException e) {
            // expected
        }
    }
}
