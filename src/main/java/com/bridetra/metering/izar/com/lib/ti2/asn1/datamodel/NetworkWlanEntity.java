/*
 * Mirrors a WLAN interface: SSID, encryption type and password, plus the DHCP or static addressing
 * inherited from AbstractNetworkEntity. A main response telegram fills the fields.
 * getOwnMessageSet builds a single set telegram while the entity is dirty. getProfileOwn and
 * setProfileOwn save and restore the WLAN fields as string map entries. The setters mark the
 * entity dirty, and so does reading a response that reports a security mode.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumEncryptionType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.wlan.WlanInterfaceMainGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.wlan.WlanInterfaceMainResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.wlan.WlanInterfaceMainSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import thirdparty.org.apache.commons.lang3.StringUtils;

@EqualsAndHashCode(callSuper = true)
public class NetworkWlanEntity extends AbstractNetworkEntity {

	/** The Constant PASS_WORD_STRING. */
	public static final String PASS_WORD_STRING = "Password";

	/** The Constant SSID_STRING. */
	public static final String SSID_STRING = "SSID";

	/**
	 * The three string constants are suffixes appended to the profile key prefix.
	 */
	public static final String ENCRYPTION_TYPE_STRING = "EncryptionType";

	/** The password. */
	private String password = "";

	/** The ssid. */
	private String ssid = "";

	/** The encryption type. */
	private EnumEncryptionType encryptionType = EnumEncryptionType.OPEN;

	/**
	 * Instantiates a new network WLAN entity.
	 *
	 * @param impl
	 *            entity implementation
	 */
	protected NetworkWlanEntity(final AbstractEntityImpl<ITertiaryTelegram> impl) {
		super(impl);
		// Registers the main get and set telegrams, both with the flag true.
		EntityFeature f = new EntityFeature(new WlanInterfaceMainGetTelegram(), true);
		addFeature(f);
		f = new EntityFeature(new WlanInterfaceMainSetTelegram(), true);
		addFeature(f);
	}

	/**
	 * Gets the password.
	 *
	 * @return the password
	 */
	public String getPassword() {
		return this.password;
	}

	/**
	 * Gets the ssid.
	 *
	 * @return the ssid
	 */
	public String getSsid() {
		return this.ssid;
	}

	/**
	 * Gets the security type.
	 *
	 * @return the security type
	 */
	public EnumEncryptionType getEncryptionType() {
		return encryptionType;
	}

	/**
	 * Gets the message set many for change.
	 *
	 * @return the message set many for change
	 */
	@Override
	protected final List<ITertiaryTelegram> getOwnMessageSet() {
		List<ITertiaryTelegram> ret = new ArrayList<>();
		if (isDirty()) {
			WlanInterfaceMainSetTelegram lantelegram = new WlanInterfaceMainSetTelegram();
			lantelegram.setSsid(this.ssid);
			// Only WEP and WPA2PSK send the password. Any other encryption type, including null,
			// is sent as open security with no password.
			if (this.encryptionType == EnumEncryptionType.WEP) {
				lantelegram.setSecurityWep(Boolean.TRUE);
				lantelegram.setPassword(this.password);
			} else if (this.encryptionType == EnumEncryptionType.WPA2PSK) {
				lantelegram.setSecurityWpaWpa2Psk(Boolean.TRUE);
				lantelegram.setPassword(this.password);
			} else {
				lantelegram.setSecurityOpen(Boolean.TRUE);
			}
			// DHCP mode sends only the DHCP name. Otherwise each static field is sent only if
			// non-empty, and the IPv4 address is always set.
			if (this.dhcpEnabled) {
				// dhcp is enabled
				lantelegram.setDhcpName(this.dhcpname);
			} else {
				// dhcp not enabled
				if (broadcast != null && broadcast.length() > 0) {
					lantelegram.setBroadcast(broadcast);
				}
				if (gateway != null && gateway.length() > 0) {
					lantelegram.setGateway(gateway);
				}
				if (subnetmask != null && subnetmask.length() > 0) {
					lantelegram.setMask(subnetmask);
				}
				if (dns1 != null && dns1.length() > 0) {
					lantelegram.setDns(dns1);
				}
				if (dns2 != null && dns2.length() > 0) {
					lantelegram.setDns2(dns2);
				}
				lantelegram.setIp4Address(this.ipaddress);
			}
			ret.add(lantelegram);
		}
		return ret;
	}

	@Override
	protected Map<String, String> getProfileOwn() {
		// Starts from the parent's entries and adds the WLAN keys to that map.
		Map<String, String> ret = super.getProfileOwn();
		// Unsupported entities contribute no WLAN keys.
		if (isSupported()) {
			String key = getProfileKeyPrefix();
			ret.put(key + SSID_STRING, ssid);
			ret.put(key + ENCRYPTION_TYPE_STRING, encryptionType.name());
			// For a prefix P, an open network adds PSSID and PEncryptionType. WEP or WPA2PSK also
			// adds PPassword.
			if (encryptionType == EnumEncryptionType.WEP || encryptionType == EnumEncryptionType.WPA2PSK) {
				ret.put(key + PASS_WORD_STRING, password);
			}
		}
		return ret;
	}

	@Override
	protected void setProfileOwn(Map<String, String> profile) {
		// When unsupported, nothing is restored, including the parent's fields.
		if (isSupported()) {
			super.setProfileOwn(profile);
			String key = getProfileKeyPrefix();
			// Each setter marks the entity dirty, so restoring a profile schedules a set telegram.
			setSSID((profile.get(key + SSID_STRING)));
			EnumEncryptionType etype = EnumEncryptionType.getFromString(profile.get(key + ENCRYPTION_TYPE_STRING));
			setEncryptionType(etype);
			// Relies on the encryption type having just been restored. A password saved alongside
			// an open type is ignored.
			if (encryptionType == EnumEncryptionType.WEP || encryptionType == EnumEncryptionType.WPA2PSK) {
				setPassword(profile.get(key + PASS_WORD_STRING));
			}
		}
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
		// Only a WLAN main response is accepted; any other telegram returns false.
		boolean ret = false;
		if (telegram instanceof WlanInterfaceMainResponseTelegram) {
			WlanInterfaceMainResponseTelegram lantelegram = (WlanInterfaceMainResponseTelegram) telegram;
			this.ssid = lantelegram.getSsid();
			this.password = lantelegram.getPassword();
			// The flags are checked in order open, WEP, WPA, so the last true flag wins: WEP and
			// WPA both true gives WPA2PSK. If none is true, the previous type is kept.
			if (lantelegram.getSecurityOpen()) {
				setEncryptionType(EnumEncryptionType.OPEN);
			}
			if (lantelegram.getSecurityWep()) {
				setEncryptionType(EnumEncryptionType.WEP);
			}
			if (lantelegram.getSecurityWpaWpa2Psk()) {
				setEncryptionType(EnumEncryptionType.WPA2PSK);
			}
			String dhcpNameStr = lantelegram.getDhcpName();
			// The rest mirrors the LAN entity: a non-empty name means DHCP, and the static fields
			// are left untouched in that case.
			dhcpEnabled = StringUtils.isNotEmpty(dhcpNameStr);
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
		return ret;
	}

	@Override
	public void setDhcpEnabled(final boolean dhcpEnabled) {
		// Unlike the response path, which assigns the field directly, this setter marks the entity
		// dirty.
		setDirty(true);
		this.dhcpEnabled = dhcpEnabled;
	}

	/**
	 * Sets the password.
	 *
	 * @param password
	 *            the new password
	 */
	public final void setPassword(final String password) {
		this.password = password;
		setDirty(true);
	}

	/**
	 * Sets the SSID.
	 *
	 * @param ssid
	 *            the new SSID
	 */
	public void setSSID(final String ssid) {
		this.ssid = ssid;
		setDirty(true);
	}

	/**
	 * Sets the security type.
	 *
	 * @param encryptionType
	 *            the new security type
	 */
	public final void setEncryptionType(final EnumEncryptionType encryptionType) {
		setDirty(true);
		this.encryptionType = encryptionType;
	}

	/**
	 * Ignores the XML configuration, leaves all fields unchanged and always returns true.
	 */
	@Override
	public boolean setMessageResponse2(final HyTertiary hyTertiary) {
		// not supported in wlan entity
		return true;
	}

}
