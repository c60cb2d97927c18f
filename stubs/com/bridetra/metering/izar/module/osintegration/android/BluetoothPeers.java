/*
 * Stand-in for the far end of a Bluetooth SPP link (an optical head with its meter, a receiver), which cannot be
 * had: the device that answers at a Bluetooth address.
 */
package com.bridetra.metering.izar.module.osintegration.android;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the far end of a Bluetooth SPP link (an optical head with its meter, a receiver): a
 * test or the start registers a peer at the device address the communication settings hold, and the
 * Bluetooth socket the app opens to that address (Robolectric's, joined by the test's Bluetooth
 * device shadow) is served by that peer on a thread of its own until the app closes the socket.
 */
public final class BluetoothPeers {

    /** What answers at an address: serves one connection, reading what the app sends. */
    public interface Peer {
        /**
         * @param fromApp the bytes the app writes; read() blocks and gives -1 once the app closed the link
         * @param toApp what the app reads
         */
        void serve(InputStream fromApp, OutputStream toApp) throws IOException;
    }

    private static final Map<String, Peer> PEERS = new ConcurrentHashMap<>();

    private BluetoothPeers() {
    }

    /** "00:11:22:AA:BB:CC", "001122aabbcc" and the like name the same address. */
    private static String key(final String address) {
        return address == null ? "" : address.replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.ROOT);
    }

    public static void register(final String address, final Peer peer) {
        PEERS.put(key(address), peer);
    }

    public static void unregister(final String address) {
        PEERS.remove(key(address));
    }

    /**
     * Joins a socket the app opened to the peer at the address.
     *
     * @param open whether the app still holds the link
     * @return false when nothing answers at the address
     */
    public static boolean connect(final String address, final InputStream fromApp, final OutputStream toApp,
            final BooleanSupplier open) {
        final Peer peer = PEERS.get(key(address));
        if (peer == null) {
            return false;
        }
        final InputStream in = new InputStream() {
            @Override
            public int read() throws IOException {
                while (fromApp.available() == 0) {
                    if (!open.getAsBoolean()) {
                        return -1;
                    }
                    try {
                        Thread.sleep(5L);
                    } catch (final InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return -1;
                    }
                }
                return fromApp.read();
            }
        };
        final Thread thread = new Thread(() -> {
            try {
                peer.serve(in, toApp);
            } catch (final IOException e) {
                // the app closed the link while an answer was on its way
            }
        }, "Bluetooth peer " + address);
        thread.setDaemon(true);
        thread.start();
        return true;
    }
}
