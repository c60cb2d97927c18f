/*
 * Groups helpers used by the UDP discovery code: turning interface names into usable
 * NetworkInterface objects, checking that a device has an IP to apply, waiting on a socket for one
 * device's acknowledgement frame, and reading an interface's first IPv4 address. Its constants
 * supply the ports and broadcast address used by ScanRunnable and NotifyRunnable. All fields are
 * static and final, so the single INSTANCE can be shared between threads.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.dc.iface.com.utils;

import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Used to discover devices in the network.
 * 
 *
 */
final class NetworkDeviceDiscoveryHelper {

    /**
     * Serves as the UDP port the scan binds and broadcasts to, and as the TCP port recorded for
     * devices whose type byte is not 35.
     */
    public static final int DISCOVERY_UDP_PORT = 59595;
    public static final int DISCOVERY_UDP_PORT_PREMIUM_2 = 59596;

    public static final String BROADCAST_IP = "255.255.255.255";

    private static final long TIMEOUT_MILLISECS_OP = 10000;

    private static final Logger LOG = LoggerFactory.getLogger(NetworkDeviceDiscoveryHelper.class);

    /**
     * Singleton instance.
     */
    public static final NetworkDeviceDiscoveryHelper INSTANCE = new NetworkDeviceDiscoveryHelper();

    /**
     * prevents the instantiation of this class.
     */
    private NetworkDeviceDiscoveryHelper() {
        // Does nothing.
    }

    /**
     * @param ifaceNames the names of the interfaces to return
     * @return a list of network devices
     * @throws SocketException exception can occurs
     */
    public List<NetworkInterface> getNetworkInterfaces(List<String> ifaceNames) throws SocketException {
        final List<NetworkInterface> returning = new ArrayList<>();
        NetworkInterface tmpInterface = null;
        // Unknown names make getByName return null and are skipped, and loopback, virtual or down
        // interfaces are dropped. For example, the names eth0 and lo yield only eth0, and only if
        // it is up. A name listed twice is added twice.
        for (final String ifaceName : ifaceNames) {
            tmpInterface = NetworkInterface.getByName(ifaceName);
            if (tmpInterface != null) {
                if (tmpInterface.isLoopback() || tmpInterface.isVirtual() || !tmpInterface.isUp()) {
                    continue;
                }
                if (ifaceName.equals(tmpInterface.getName())){
                    returning.add(tmpInterface);
                    LOG.info("Using interface {}", tmpInterface);
                }
            }
        }
        return returning;
    }    
    
    /**
     * chek if an IP V4 can be set.
     * @param deviceToConfig the device
     * @return true if check is ok
     */
    public boolean checkIp(NetDcDevice deviceToConfig) {
        final String ip = deviceToConfig.getIp();
        boolean result = true;
        // StringUtils.isEmpty is true for null as well as for an empty string, so either gives
        // false.
        if (StringUtils.isEmpty(ip)) {
            result = false;
            LOG.info("Ip to set is empty. No configuration on device necessary...");
        }
        return result;
    }

    /**
     * Wait for acknowledge of the IP settings.
     * 
     * @param udpSocket the socket to wait response from
     * @param device the device
     * @return <code>true</code> if successfully acknowledged otherwise <code>false</code>
     */
    public boolean waitSetIpV4Ack(final MulticastSocket udpSocket, final NetDcDevice device) {
        boolean success = false;
        long currenttime = System.currentTimeMillis();
        final long starttime = System.currentTimeMillis();
        // Loops until a matching acknowledgement arrives or 10 seconds pass. The caller's socket
        // needs a read timeout, because receive otherwise blocks until a datagram arrives and the
        // deadline is never rechecked.
        while (!success && (starttime + TIMEOUT_MILLISECS_OP) > currenttime) {
            final byte[] recbuffer = new byte[27];
            final int length = recbuffer.length;
            final DatagramPacket recpacket = new DatagramPacket(recbuffer, length);
            try {
                udpSocket.receive(recpacket);
                final HexString hexdata = new HexString(recpacket.getData());
                LOG.debug("receiving: {}", hexdata.getHumanReadableString());
                // Bytes 6 to 11, as hex text, must equal the device's MAC address, so answers from
                // other senders are ignored.
                final HexString sourceMac = hexdata.getSlice(6, 12);
                // check if source is the right device
                if (sourceMac.toString().equals(device.getMacAddress())) {
                    LOG.debug("Received UDP broadcast answer from {} : {}", sourceMac, hexdata.getHumanReadableString());
                    final HexString commandbyte = hexdata.getSlice(12, 13);
                    // Succeeds only when the byte at offset 12 reads as hex 40.
                    success = StringUtils.equals("40", commandbyte.toString());
                }
            } catch (final SocketTimeoutException ex) {
                LOG.debug("Read timeout : retry...", ex);
            } catch (final IOException exc) {
                LOG.error("Communication failed", exc);
                success = false;
            }
            finally {
                // Refreshing the clock after every attempt, whatever its outcome, lets timeouts
                // and errors still move the loop toward its deadline.
                currenttime = System.currentTimeMillis();
            }

        }
        return success;
    }

    static String getIpV4AsString(NetworkInterface ni) {
        // Returns the first IPv4 address in enumeration order, or an empty string when the
        // interface has none.
        String strIpV4 = "";
        Enumeration<InetAddress> iaddresses = ni.getInetAddresses();
        while (iaddresses.hasMoreElements()) {
            InetAddress ia = iaddresses.nextElement();
            if (ia instanceof Inet4Address) {
                strIpV4 = ia.getHostAddress();
                break;
            }
        }    
        return strIpV4;
    }
    
    
}
