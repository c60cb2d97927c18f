/*
 * Runs one UDP broadcast discovery on a single network interface. It binds a socket on the
 * interface's local address, sends one fixed request frame to the broadcast address and then
 * collects answers for five seconds. Each answer goes to a new NotifyRunnable thread, which
 * decodes it and calls the listener. Scan failures are logged in run and never propagated, so the
 * thread simply ends.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.dc.iface.com.utils;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Internal class for parallel processing when scanning for devices.
 *
 */
class ScanRunnable implements Runnable {

    private static final Logger LOG = LoggerFactory.getLogger(ScanRunnable.class);

    private final NetworkInterface iface;
    private final IUdpDiscoveryListener listener;

    private static final long TIMEOUT_MILLISECS_SCAN = 5000;
    /**
     * Read timeout for each receive call; it lets the five-second loop recheck its deadline at
     * least about once a second.
     */
    private static final int SOCKET_CONNECT_TIMEOUT = 1000;

    /**
     * build a new instance of ScanRunnable.
     * @param ni the interace
     * @param listener the listener that will be notified
     */
    public ScanRunnable(final NetworkInterface ni, final IUdpDiscoveryListener listener) {
        this.iface = ni;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            scanOnInterface(this.iface, this.listener);
        } catch (final IOException exc) {
            LOG.error("Scan failed", exc);
        } catch (final HexStringException exc) {
            LOG.error("Data interpretation failed", exc);
        }
    }

    private static void scanOnInterface(final NetworkInterface ni, final IUdpDiscoveryListener udpListener)
            throws IOException, HexStringException {
        final byte[] hostmac = ni.getHardwareAddress();
        // Interfaces that report no hardware address are skipped without sending anything.
        if (hostmac != null) {
            final String hostinterfacename = ni.getName();
            InetAddress localaddress = null;

            final List<InterfaceAddress> interfaceaddresses = ni.getInterfaceAddresses();
            if (interfaceaddresses != null && !interfaceaddresses.isEmpty()) {
                final Iterator<InterfaceAddress> interfaceiterator = ni.getInterfaceAddresses().iterator();
                boolean found = false;
                // An IPv4 address wins and ends the search; until one is found, the latest
                // non-IPv4 address is kept as a fallback. With no addresses, localaddress stays
                // null and InetSocketAddress uses the wildcard address.
                while (interfaceiterator.hasNext() && !found) {
                    final InetAddress ip = interfaceiterator.next().getAddress();
                    if (ip instanceof Inet4Address) {
                        localaddress = ip;
                        found = true;
                    }
                    if (!(ip instanceof Inet4Address)) { // fall back to a non-IPv4 address until an IPv4 one is found
                        localaddress = ip;
                    }
                }
            }
            final InetSocketAddress socketaddress = new InetSocketAddress(localaddress,
                    NetworkDeviceDiscoveryHelper.DISCOVERY_UDP_PORT);
            // try-with-resources closes the socket when the listen window ends or when an
            // exception leaves the block.
            try (DatagramSocket socket = new MulticastSocket(socketaddress)) {
                // Broadcast must be enabled before sending to 255.255.255.255.
                socket.setBroadcast(true);
                socket.setSoTimeout(SOCKET_CONNECT_TIMEOUT);

                final HexString data = new HexString("4859444D0100FFFFFFFFFFFF10");

                final DatagramPacket sendpacket = new DatagramPacket(data.getByteArray(), data.getByteCount());
                sendpacket.setPort(NetworkDeviceDiscoveryHelper.DISCOVERY_UDP_PORT);
                sendpacket.setAddress(InetAddress.getByName(NetworkDeviceDiscoveryHelper.BROADCAST_IP));
                LOG.info("Send UDP broadcast ({})", socketaddress);
                socket.send(sendpacket);
                final long starttime = System.currentTimeMillis();
                // The window is measured from the send. Because receive can block for up to one
                // second, the loop can run up to about a second past five seconds.
                while ((starttime + TIMEOUT_MILLISECS_SCAN) > System.currentTimeMillis()) {
                    try {
                        // A new buffer and packet for each receive matter because the
                        // NotifyRunnable thread reads the packet later. Reusing them would let the
                        // next receive overwrite data that is still being decoded.
                        final byte[] recbuffer = new byte[27];
                        final DatagramPacket recpacket = new DatagramPacket(recbuffer, recbuffer.length);
                        socket.receive(recpacket);
                        ThreadUtils.INSTANCE.createThread(
                                new NotifyRunnable(udpListener, recpacket, hostinterfacename)).start();
                    } catch (final SocketTimeoutException stexec) {
                        // A timeout only means no answer arrived within a second, and the loop
                        // goes on until the window closes.
                        LOG.debug("Timeout on interface {}", socketaddress, stexec);
                    } catch (final IOException ioexc) {
                        LOG.error("error on interface {}", socketaddress, ioexc);
                    }
                }
            }
        }
    }
}
