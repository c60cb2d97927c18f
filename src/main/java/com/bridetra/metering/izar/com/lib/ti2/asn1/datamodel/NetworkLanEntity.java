/*
 * Mirrors a wired LAN interface's addressing (DHCP host name or static IPv4 address, mask,
 * gateway, broadcast and two DNS entries) and turns it into tertiary telegrams. Capability flags
 * and current settings are filled either from telegram responses through setMessageResponse or
 * from an XML device configuration through setMessageResponse2. When the entity is dirty,
 * getOwnMessageSet turns the shared fields back into one set telegram. All state lives in fields
 * inherited from AbstractNetworkEntity, so both input paths overwrite the same values.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.laninterface.LanInterfaceMainDescGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.laninterface.LanInterfaceMainDescResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.laninterface.LanInterfaceMainGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.laninterface.LanInterfaceMainResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.laninterface.LanInterfaceMainSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigDnsServers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigNetworkInterfaces;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDnsServer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmIPv4Cfg;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmIPv6Cfg;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmIpv4CfgDynamic;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmIpv4CfgStatic;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmIpv6CfgDynamic;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmIpv6CfgStatic;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmLANInterface;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNetworkInterface;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import thirdparty.org.apache.commons.lang3.StringUtils;

@EqualsAndHashCode(callSuper = true)
public class NetworkLanEntity extends AbstractNetworkEntity {

	/**
	 * Instantiates a new network LAN entity.
	 *
	 * @param impl
	 *            entity implementation
	 */
	protected NetworkLanEntity(final AbstractEntityImpl<ITertiaryTelegram> impl) {
		super(impl);
		// Registers the description get telegram, then the main get and set telegrams; the
		// description feature is the only one created with the flag false.
		EntityFeature f = new EntityFeature(new LanInterfaceMainDescGetTelegram(), false);
		addFeature(f);
		f = new EntityFeature(new LanInterfaceMainGetTelegram(), true);
		addFeature(f);
		f = new EntityFeature(new LanInterfaceMainSetTelegram(), true);
		addFeature(f);
	}

	/**
	 * Gets the message set many for change.
	 *
	 * @return the message set many for change
	 */
	@Override
	protected final List<ITertiaryTelegram> getOwnMessageSet() {
		// When the entity is not dirty the list stays empty, so no set telegram is sent.
		List<ITertiaryTelegram> ret = new ArrayList<>();
		if (isDirty()) {
			LanInterfaceMainSetTelegram lantelegram = new LanInterfaceMainSetTelegram();
			// DHCP mode sends only the DHCP name; the static address fields are left unset in the
			// telegram even if they hold values.
			if (isDhcpEnabled()) {
				// dhcp is enabled
				lantelegram.setDhcpName(getDhcpname());
			} else {
				// dhcp not enabled
				if (getBroadcast() != null && getBroadcast().length() > 0) {
					// Each optional static field is copied only when non-null and non-empty, so a
					// blank value is omitted rather than sent as an empty string.
					lantelegram.setBroadcast(getBroadcast());
				}
				if (getGateway() != null && getGateway().length() > 0) {
					lantelegram.setGateway(getGateway());
				}
				if (getSubnetmask() != null && getSubnetmask().length() > 0) {
					lantelegram.setMask(getSubnetmask());
				}
				if (getDns1() != null && getDns1().length() > 0) {
					lantelegram.setDns(getDns1());
				}
				if (getDns2() != null && getDns2().length() > 0) {
					lantelegram.setDns2(getDns2());
				}
				// The IPv4 address has no empty check and is set even when null or empty.
				lantelegram.setIp4Address(getIpaddress());
			}
			ret.add(lantelegram);
		}
		return ret;
	}

	/**
	 * Sets the message response.
	 *
	 * @param telegram
	 *            the telegram
	 * @return true, if successful
	 */
	@Override
	public final boolean setMessageResponse(final ITertiaryTelegram telegram) {
		boolean ret = false;
		// A description response fills only the capability flags; a main response fills only the
		// address settings.
		if (telegram instanceof LanInterfaceMainDescResponseTelegram) {
			LanInterfaceMainDescResponseTelegram landesctelegram = (LanInterfaceMainDescResponseTelegram) telegram;
			supportsDhcp = landesctelegram.isSupportsDhcp();
			supportsStatic = landesctelegram.isSupportsStatic();
			supportsBroadcast = landesctelegram.isSupportsBroadcastIpv4();
			supportsGateway = landesctelegram.isSupportsGatewayIpv4();
			supportsDns = landesctelegram.isSupportsDnsIpv4();
			supportsDns2 = landesctelegram.isSupportsDns2Ipv4();
			ret = true;
		} else if (telegram instanceof LanInterfaceMainResponseTelegram) {
			LanInterfaceMainResponseTelegram lantelegram = (LanInterfaceMainResponseTelegram) telegram;
			String dhcpNameStr = lantelegram.getDhcpName();
			// DHCP counts as enabled when the reported name is neither null nor empty.
			dhcpEnabled = StringUtils.isNoneEmpty(dhcpNameStr);
			// In DHCP mode the static fields are not cleared and keep whatever values they held
			// before.
			if (dhcpEnabled) {
				// dhcp is enabled
				dhcpname = dhcpNameStr;
			} else {
				// dhcp not enabled
				broadcast = lantelegram.getBroadcast();
				dns1 = lantelegram.getDns();
				dns2 = lantelegram.getDns2();
				gateway = lantelegram.getGateway();
				ipaddress = lantelegram.getIp4Address();
				subnetmask = lantelegram.getMask();

			}
			ret = true;
		}
		// False for any other telegram type, including null.
		return ret;
	}

	/**
	 * Ignores its argument and marks every capability as supported.
	 */
	public boolean setCapabilities(final HyTertiary mxHyTertiary) {
		supportsDhcp = true;
		supportsStatic = true;
		supportsBroadcast = true;
		supportsGateway = true;
		supportsDns = true;
		supportsDns2 = true;
		return true;

	}

	/**
	 * Reads LAN settings from the XML device configuration, writing the shared fields directly
	 * without calling setDirty. Returns true whenever the configuration and its interface list
	 * exist, even if no LAN interface is found.
	 */
	public boolean setConfigurationNetwork(final HyTertiary mxHyTertiary) {
		DmDeviceConfiguration deviceConfig = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(mxHyTertiary);
		if ((null != deviceConfig) && (null != deviceConfig.getNetworkInterfaces())) {
			DmConfigNetworkInterfaces srcNetI = deviceConfig.getNetworkInterfaces();

			// Every LAN interface is visited, so a later interface overwrites values taken from an
			// earlier one.
			for (DmNetworkInterface i : srcNetI.getNetworkInterface()) {
				DmLANInterface lanInterface = i.getLan();
				if (null != lanInterface) {
					// IPv6 is read before IPv4, so any IPv4 address or gateway that is present
					// replaces the IPv6 one. IPv6 static settings leave the subnet mask unchanged.
					DmIPv6Cfg ip6 = lanInterface.getIpv6();
					if (null != ip6) {
						DmIpv6CfgStatic ip6Static = ip6.getStatic();
						if (null != ip6Static) {
							ipaddress = ip6Static.getAddress();
							gateway = ip6Static.getGateway();
							dhcpEnabled = false;
						}
						DmIpv6CfgDynamic ip6Dynamic = ip6.getDynamic();
						if (null != ip6Dynamic) {
							dhcpname = ip6Dynamic.getHostName();
							dhcpEnabled = true;
						}
					}
					DmIPv4Cfg ip4 = lanInterface.getIpv4();
					if (null != ip4) {
						DmIpv4CfgStatic ip4Static = ip4.getStatic();
						if (null != ip4Static) {
							ipaddress = ip4Static.getAddress();
							subnetmask = ip4Static.getNetmask();
							gateway = ip4Static.getGateway();
							dhcpEnabled = false;
						}
						// Dynamic is checked after static. If both are present, dhcpEnabled ends
						// up true.
						DmIpv4CfgDynamic ip4Dynamic = ip4.getDynamic();
						if (null != ip4Dynamic) {
							dhcpname = ip4Dynamic.getHostName();
							dhcpEnabled = true;
						}
					}
				}
			}
			return true;
		}
		return false;
	}

	public boolean setConfigurationDns(final HyTertiary mxHyTertiary) {
		DmDeviceConfiguration deviceConfig = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(mxHyTertiary);
		if ((null != deviceConfig) && (null != deviceConfig.getDnsServers())) {
			DmConfigDnsServers srcDns = deviceConfig.getDnsServers();
			// For each server the value is taken from the host name first, then the IPv6 address,
			// then the IPv4 address. Id 0 fills dns1 and id 1 fills dns2. Other ids are ignored,
			// and a repeated id overwrites the earlier value.
			for (DmDnsServer dns : srcDns.getDnsServer()) {
				String tmp = null;

				if (null != dns.getHost().getHostName()) {
					tmp = dns.getHost().getHostName();
				} else if (null != dns.getHost().getIpv6()) {
					tmp = dns.getHost().getIpv6();
				} else if (null != dns.getHost().getIpv4()) {
					tmp = dns.getHost().getIpv4();
				}
				if ((null != tmp) && (0 == dns.getId().intValue())) {
					dns1 = tmp;
				} else if ((null != tmp) && (1 == dns.getId().intValue())) {
					dns2 = tmp;
				}
			}

			// True whenever a DNS server list exists, even if no entry had id 0 or 1.
			return true;
		}

		return false;
	}

	@Override
	public boolean setMessageResponse2(final HyTertiary hyTertiary) {
		// Runs capabilities, then network, then DNS. The results of the first two calls are
		// discarded, so only the DNS step decides the return value.
		setCapabilities(hyTertiary);
		setConfigurationNetwork(hyTertiary);
		return setConfigurationDns(hyTertiary);
	}
}
