/*
 * Replaces the insecure RFCOMM socket creation of Robolectric's BluetoothDevice. Each socket it
 * returns has its output sink and input feeder handed to whatever BluetoothPeers holds at the
 * device's address, together with a check that tells that peer whether the link is still open.
 * When no peer takes the connection, connecting the socket fails with an IOException naming the
 * address.
 */
package com.bridetra.metering.izar.module.osintegration.android;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * Joins the SPP socket the app opens to a device address ({@code BtWriterReaderDroidImpl}) to the
 * stand-in registered at that address in {@link BluetoothPeers}. Add it to a test's shadows (or the
 * start's) with {@code @Config(shadows = ShadowPeeredBluetoothDevice.class)}.
 */
@Implements(BluetoothDevice.class)
public class ShadowPeeredBluetoothDevice extends ShadowBluetoothDevice {

    /**
     * The shadowed device; its address selects the peer.
     */
    @RealObject
    private BluetoothDevice device;

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(final UUID uuid) throws IOException {
        final BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        final ShadowBluetoothSocket shadow = Shadow.extract(socket);
        // open until the socket, once connected, is closed again
        final boolean[] connected = new boolean[1];
        // connected[0] latches once isConnected has been true, so the check is true before the
        // first connect and while connected, and false once the socket has closed after
        // connecting; the one-element array lets the lambda keep that flag.
        final BooleanSupplier open = () -> {
            connected[0] |= socket.isConnected();
            return !connected[0] || socket.isConnected();
        };
        if (!BluetoothPeers.connect(device.getAddress(), shadow.getOutputStreamSink(), shadow.getInputStreamFeeder(), open)) {
            shadow.setConnectException(new IOException("No device answers at " + device.getAddress()));
        }
        return socket;
    }
}
