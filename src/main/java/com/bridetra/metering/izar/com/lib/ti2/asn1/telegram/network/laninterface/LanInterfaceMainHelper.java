package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.laninterface;

import com.bridetra.metering.asn1.ti2.HOST_NAME;
import com.bridetra.metering.asn1.ti2.IP4_ADDRESS;
import com.bridetra.metering.asn1.ti2.IP4_INTERFACE;
import com.bridetra.metering.asn1.ti2.LAN_INTERFACE;
import com.bridetra.metering.asn1.ti2.LAN_INTERFACE_STATIC;
import com.bridetra.metering.asn1.ti2.UINT8;
import com.bridetra.metering.asn1.ti2.UTF8_STRING;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.IpV4AddressUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * <b>Bemerkungen:</b>
 * 
 * Aufbau der Interface Parameter:<br/>
 * <b>ip4Address</b>: leer --> DHCP Mode mit <b>dhcpName</b><br/>
 * <b>ip4Address</b>: nicht leer --> Static IP Mode<br/>
 */
public class LanInterfaceMainHelper {
	/**
	 * All addresses are held as dotted IPv4 strings. When writing, an empty or null ip4Address
	 * selects DHCP mode.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(LanInterfaceMainHelper.class);

	private String dhcpName; // DHCP Mode
	private String ip4Address; // Static IP Mode
	private String broadcast;
	private String dns;
	private String dns2;
	private String mask;
	private String gateway;

	public String getDhcpName() {
		return dhcpName;
	}

	public void setDhcpName(final String aDhcpName) {
		this.dhcpName = aDhcpName;
	}

	public String getIp4Address() {
		return ip4Address;
	}

	public void setIp4Address(final String aIp4Address) {
		this.ip4Address = aIp4Address;
	}

	public String getBroadcast() {
		return broadcast;
	}

	public void setBroadcast(final String aBroadcast) {
		this.broadcast = aBroadcast;
	}

	public String getDns() {
		return dns;
	}

	public void setDns(final String aDns) {
		this.dns = aDns;
	}

	public String getDns2() {
		return dns2;
	}

	public void setDns2(final String aDns2) {
		this.dns2 = aDns2;
	}

	public String getMask() {
		return mask;
	}

	public void setMask(final String aMask) {
		this.mask = aMask;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(final String aGateway) {
		this.gateway = aGateway;
	}

	/**
	 * Die übergebene LAN Instanz wird ausgelesen.
	 * 
	 * @param aLan
	 *            LAN Populated Instance
	 */
	public final void readLan(final LAN_INTERFACE aLan) {
		final LAN_INTERFACE msg = aLan;
		// reset
		this.dhcpName = "";
		// After every read, dhcpName is "" unless a DHCP interface with a host name was received.
		// A static interface therefore always leaves it empty.
		if (msg.isDhcpSelected()) {
			if (msg.getDhcp().isHost_namePresent()) {
				this.dhcpName = msg.getDhcp().getHost_name().getValue().getValue();
			}
		}
		if (msg.isStatic_Selected()) {

			// Only the static branch sets the address fields. After reading a DHCP interface, they
			// keep whatever they held before.
			final IP4_INTERFACE ip4 = msg.getStatic_().getIp4();
			this.ip4Address = convIP4ToString(ip4.getIp4_address());
			this.broadcast = convIP4ToString(ip4.getBroadcast());
			this.dns = convIP4ToString(ip4.getDns());
			this.dns2 = convIP4ToString(ip4.getDns2());
			this.mask = convIP4ToString(ip4.getSubnet_mask());
			this.gateway = convIP4ToString(ip4.getGateway());
		}
	}

	/**
	 * Befüllt und liefert eine neue LAN Instanz zurück.
	 * 
	 * @return lan populated LAN-Instanz
	 */
	public final LAN_INTERFACE writeLan() {

		final LAN_INTERFACE lan = new LAN_INTERFACE();
		// StringUtils.isEmpty is true for both null and "", so either one selects DHCP, and the
		// other address fields are then not encoded.
		if (StringUtils.isEmpty(this.ip4Address)) {
			// Mode DHCP
			final LAN_INTERFACE.DhcpSequenceType dhcpSequenceType = new LAN_INTERFACE.DhcpSequenceType();
			final HOST_NAME hostNAME = new HOST_NAME();
			hostNAME.setValue(new UTF8_STRING(this.dhcpName));
			dhcpSequenceType.setHost_name(hostNAME);
			lan.selectDhcp(dhcpSequenceType);
		} else {
			// Mode STATIC
			final LAN_INTERFACE_STATIC staticLan = new LAN_INTERFACE_STATIC();
			// mandatory
			final IP4_INTERFACE ipv4 = new IP4_INTERFACE();
			ipv4.setIp4_address(convToIp4Address(this.ip4Address));
			staticLan.selectIp4(ipv4);

			lan.selectStatic_(staticLan);
			// optional
			ipv4.setBroadcast(convToIp4Address(this.broadcast));
			ipv4.setDns(convToIp4Address(this.dns));
			ipv4.setDns2(convToIp4Address(this.dns2));
			ipv4.setSubnet_mask(convToIp4Address(this.mask));
			ipv4.setGateway(convToIp4Address(this.gateway));
		}

		return lan;
	}

	/**
	 * Liest die übergebene IP4 byte Adresse aus und wandelt in eine ASCII Menschlich lesbare IP4.
	 * 
	 * @param aAddress
	 *            IP4 Address bestehend aus 4 bytes.
	 * @return String im Format xxx.xxx.xxx.xxx, leer wenn keine Adresse vorhanden
	 */
	private String convIP4ToString(final IP4_ADDRESS aAddress) {
		final IP4_ADDRESS addr = aAddress;
		final String result;
		// An absent optional address reads as "", never as null.
		if (addr == null) {
			result = "";
		} else {
			result = IpV4AddressUtils.convByteArray2HumanReadableAddress(addr.getValue());
		}
		return result;
	}

	/**
	 * Konvertiert die übergebene IP Address in eine byte ASN.1 Repräsentation.
	 * 
	 * @param anAddress
	 *            Menschlich lesbare IP4 Adresse (ASCII) im Format: xxx.xxx.xxx.xxx
	 * @return IP4_ADDRESS oder null bei Konvertierungsfehler
	 */
	private IP4_ADDRESS convToIp4Address(final String anAddress) {
		IP4_ADDRESS ip4Addr;

		try {
			final byte[] hex = IpV4AddressUtils.convHumanReadableAddress2ByteArray(anAddress);
			ip4Addr = new IP4_ADDRESS();
			final List<UINT8> list = new ArrayList<UINT8>();
			ip4Addr.setValue(list);
			for (final byte hexElt : hex) {
				// Java bytes are signed, so masking yields the unsigned octet. For example, byte
				// -64 becomes 192 instead of -64.
				ip4Addr.add(new UINT8(Integer.valueOf(hexElt & 0xFF)));
			}

		} catch (final UnsupportedEncodingException ex) {
			// The failure is logged only at debug level, and the caller receives null.
			LOG.debug(ex.getMessage(), ex);
			ip4Addr = null;
		}

		return ip4Addr;
	}
}
