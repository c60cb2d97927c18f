/*
 * Decodes one received discovery datagram into a NetDcDevice and hands it to the listener.
 * ScanRunnable creates one instance per received packet and runs it on its own thread, so listener
 * callbacks may arrive concurrently and in any order. Frames with any other command byte are only
 * logged.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.dc.iface.com.utils;

import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Callback for UDP scan.
 *
 */
class NotifyRunnable implements Runnable {

    private static final Logger LOG = LoggerFactory.getLogger(NotifyRunnable.class);
    private final IUdpDiscoveryListener listener;
    private final DatagramPacket recpacket;
    private final String hostinterfacename;

    public NotifyRunnable(final IUdpDiscoveryListener listener, final DatagramPacket recpacket,
            final String hostInterfaceName) {
        this.listener = listener;
        this.recpacket = recpacket;
        this.hostinterfacename = hostInterfaceName;
    }

    @Override
    public void run() {
        notifyForDiscovery(this.listener, this.recpacket, hostinterfacename);
    }
    /**
     * notify listener for UDP broadcast scan.
     * 
     * @param listener the listener
     * @param recpacket the received packet
     * @param hostInterfaceName the network interface name
     */
    private static void notifyForDiscovery(final IUdpDiscoveryListener listener, final DatagramPacket recpacket,
            final String hostInterfaceName) {
        final InetAddress address = recpacket.getAddress();
        final String hostipaddress = address.getHostAddress();
        // Only the bytes actually received are kept, since the packet's backing buffer can be
        // longer than the datagram.
        final HexString hexdata = new HexString(recpacket.getData()).getSlice(0, recpacket.getLength());
        LOG.info("Received UDP broadcast answer from {}", hostipaddress);
        if (LOG.isDebugEnabled()) {
            LOG.debug(" - Raw UDP frame from {} : {}", hostipaddress, hexdata.getHumanReadableString());
        }
        final HexString commandbyte = hexdata.getSlice(12, 13);
        // Only frames whose byte at offset 12 reads as hex 20 are decoded. The type byte at offset
        // 13 is a signed Java byte, so values above 127 become negative ints, and 35 is the only
        // value tested.
        if ("20".equals(commandbyte.toString())) {
            // devicetype can be available to know if it is a normal DC433 or a premium DC433 EC (Device Category)
            final int devicetype = hexdata.getSlice(13, 14).getByteArray()[0];
            // Bytes 14 to 26 form a 13-byte identifier read as US-ASCII. Its full text becomes the
            // device UID, its text from offset 1 becomes the MAC address, and its first character
            // becomes the prefix.
            final HexString staticIdentifier = hexdata.getSlice(14, 27);
                // get mac address
            String mac;
            mac = new String(staticIdentifier.getSlice(1).getByteArray(), StandardCharsets.US_ASCII);
            final String idx = new String(staticIdentifier.getByteArray(), StandardCharsets.US_ASCII);
            final NetDcDevice deviceidentifier = new NetDcDevice();
            deviceidentifier.setDeviceType(devicetype);
            deviceidentifier.setMacAddress(mac);
            deviceidentifier.setDeviceUid(idx);
            deviceidentifier.setIp(hostipaddress);
            // The sender's address is stored both as the main IP and in the address list.
            deviceidentifier.getIpAddresses().add(hostipaddress);
            deviceidentifier.setPrefix(idx.substring(0, 1));
            deviceidentifier.setNetworkInterfaceName(hostInterfaceName);
            // Check if Premium
            final int dc433premium = 35;
            // Type 35 selects the encrypted configuration interface with port 59596. Every other
            // type gets the plain interface with port 59595; for example, type 34 maps to
            // TCP_ASN1_V1R0 on 59595.
            if (devicetype == dc433premium) {
                deviceidentifier.setConfigIface(EnumNetDcConfigIface.TCP_ASN1_V1R0_ENCRYPTED);
                deviceidentifier.setTcpPort(NetworkDeviceDiscoveryHelper.DISCOVERY_UDP_PORT_PREMIUM_2);
            } else {
                deviceidentifier.setConfigIface(EnumNetDcConfigIface.TCP_ASN1_V1R0);
                deviceidentifier.setTcpPort(NetworkDeviceDiscoveryHelper.DISCOVERY_UDP_PORT);
            }
            // Called on this per-packet worker thread, not on the scanning thread.
            listener.onUDiscovery(deviceidentifier);
            LOG.info("Found RDC over UDP broadcast: {} ({})", idx, hostipaddress);
        }
    }
}
