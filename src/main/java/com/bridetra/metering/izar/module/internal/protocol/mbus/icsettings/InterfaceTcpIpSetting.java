package com.bridetra.metering.izar.module.internal.protocol.mbus.icsettings;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;

/**
 * The class InterfaceTcpIpSetting contains all data necessary to manage the
 * settings for connection to a TCP/ IP interface.
 */
public class InterfaceTcpIpSetting
{
    /**
     * Fixed IP address: this IP address setting remains the same after reboot
     * even if the power supply of the devices is turned off and on again.
     */
    private Ip4Address ip = null;

    /**
     * Number of subnetwork bytes: subnetwork information regarding the number
     * of most-significant bits in the IP address that define the subnet:
     * {@code N}<sub>bytes</sub> bytes * 8 [bits/ byte] = {@code N}<sub>bits</sub>.
     */
    private int subnetworkByteNumber = 0;

    /**
     * IP address of the gateway: IP address of the gateway in the network.
     */
    private Ip4Address gatewayIp = null;

    /**
     * TCP port number: Integer number with a value between 0 and 2^16-1 for
     * definition of the IP port to be accessed via TCP.
     */
    private int ipPort = 0;

    /**
     * Name of the DHCP server.
     */
    private String dhcpName = null;

    /**
     * IP address of the lead DNS server.
     */
    private Ip4Address dnsIp = null;

    /**
     * Raw data.
     */
    private RawMessage rawMessage = null;


    /**
     * Standard constructor for class InterfaceTcpIpSetting.
     */
    public InterfaceTcpIpSetting()
    {
        // do nothing
    }


    /**
     * Copy constructor for class InterfaceTcpIpSetting. The raw message is not
     * copied.
     *
     * @param org Object to be copied - optional
     */
    public InterfaceTcpIpSetting(final InterfaceTcpIpSetting org)
    {
        if (null != org) {
            // Each address gets its own Ip4Address, so the copy shares no address instances with
            // the source; null stays null.
            ip = (org.ip == null) ? null : new Ip4Address(org.ip);
            subnetworkByteNumber = org.subnetworkByteNumber;
            gatewayIp = (org.gatewayIp == null) ? null : new Ip4Address(org.gatewayIp);
            // The port and subnet values are copied as stored, without the range checks the field
            // comments describe.
            ipPort = org.ipPort;
            dhcpName = org.dhcpName;
            dnsIp = (org.dnsIp == null) ? null : new Ip4Address(org.dnsIp);
        }
    }



    /**
     * Sets the Fix IP address that remains the same after reboot even if the
     * power supply of the devices is turned off and on again.
     *
     * @param ip IPv4 address for the permanent connection of the smart meter to
     *            the router - optional
     */
    public void setIp(final Ip4Address ip)
    {
        // The null test matters: an Ip4Address built from a null source becomes 0.0.0.0. Without
        // the test, an unset address would turn into a real zero address.
        if (null == ip) {
            this.ip = null;
        } else {
            // A copy is stored, so the caller's instance is not kept. getIp, however, returns this
            // stored instance itself.
            this.ip = new Ip4Address(ip);
        }
    }


    /**
     * Sets the number of most-significant bits in the IP address that are used
     * to describe the subnet {@code N}<sub>bits</sub> (Integer number with a
     * value between 0 and 32, that is, {@code N}<sub>bytes</sub> bytes = 8 *
     * {@code N}<sub>bytes</sub> bits).
     *
     * @param subnetworkByteNumber Subnetwork information regarding the number of
     *            most-significant bits in the IP address that define the
     *            subnet
     */
    public void setSubnetworkByteNumber(final int subnetworkByteNumber)
    {
        // Stored as given; the documented range of 0 to 32 is not enforced.
        this.subnetworkByteNumber = subnetworkByteNumber;
    }


    /**
     * Sets the IPv4 address of the gateway in the network to which the TCP/ IP
     * interface is connected.
     *
     * @param gatewayIp IPv4 address for the permanent connection of the smart
     *            meter to the router - optional
     */
    public void setGatewayIp(final Ip4Address gatewayIp)
    {
        // Same null handling as setIp, for the same reason: null must stay null rather than
        // becoming 0.0.0.0.
        if (null == gatewayIp) {
            this.gatewayIp = null;
        } else {
            this.gatewayIp = new Ip4Address(gatewayIp);
        }
    }


    /**
     * Definition of an IP port to be accessed via TCP (a 16 bit field).
     *
     * @param ipPort IP port for definition of the same
     */
    public void setIpPort(final int ipPort)
    {
        // Not masked to 16 bits, so a value such as 70000 or a negative number is kept unchanged.
        this.ipPort = ipPort;
    }


    /**
     * Sets the DHCP server's name.
     *
     * @param dhcpName DHCP server name
     */
    public void setDhcpName(final String dhcpName) {this.dhcpName = dhcpName;}


    /**
     * Sets the IP address of the lead DNS server.
     *
     * @param dnsIp IPv4 address for the permanent connection of the smart meter
     *            to the router - optional
     */
    public void setDnsIp(final Ip4Address dnsIp)
    {
        // Same null handling as setIp: null clears the DNS address instead of storing 0.0.0.0.
        if (null == dnsIp) {
            this.dnsIp = null;
        } else {
            this.dnsIp = new Ip4Address(dnsIp);
        }
    }


    /**
     * Sets the raw data byte string.
     *
     * @param rawMessage Data byte string
     */
    public void setRawMessage(final RawMessage rawMessage)
    {this.rawMessage = rawMessage;}


    /**
     * Gets the Fix IP address that remains the same after reboot even if the
     * power supply of the devices is turned off and on again.
     *
     * @return IPv4 address for the permanent connection of the smart meter to
     *         the router - optional
     *
     * @see #setIp(Ip4Address)
     */
    public Ip4Address getIp() {return ip;}


    /**
     * Gets the number of most-significant bits in the IP address that are used
     * to describe the subnet {@code N}<sub>bits</sub> (Integer number with a
     * value between 0 and 32, that is, {@code N}<sub>bytes</sub> bytes = 8 *
     * {@code N}<sub>bytes</sub> bits).
     *
     * @return Subnetwork information regarding the number of most-significant
     *         bits in the IP address that define the subnet
     */
    public int getSubnetworkByteNumber() {return subnetworkByteNumber;}


    /**
     * Gets the IPv4 address of the gateway in the network to which the TCP/ IP
     * interface is connected.
     *
     * @return IPv4 address for the permanent connection of the smart meter to
     *         the router - optional
     *
     * @see #setGatewayIp(Ip4Address)
     */
    public Ip4Address getGatewayIp() {return gatewayIp;}


    /**
     * Gets the definition of an IP port to be accessed via TCP (a 16 bit
     * field).
     *
     * @return IP port for definition of the same
     */
    public int getIpPort() {return ipPort;}


    /**
     * Gets the DHCP server's name.
     *
     * @return DHCP server name
     */
    public String getDhcpName() {return dhcpName;}


    /**
     * Gets the IP address of the lead DNS server.
     *
     * @return IPv4 address for the permanent connection of the smart meter to
     *         the router - optional
     *
     * @see #setDnsIp(Ip4Address)
     */
    public Ip4Address getDnsIp() {return dnsIp;}


    /**
     * Gets the raw data byte string.
     *
     * @return Data byte string
     */
    public RawMessage getRawMessage() {return rawMessage;}

}
