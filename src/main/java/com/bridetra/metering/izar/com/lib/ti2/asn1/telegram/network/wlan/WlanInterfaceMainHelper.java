/*
 * Holds the WLAN settings shared by the set request and the response telegram, and converts them
 * to and from the ASN.1 WLAN_INTERFACE type. The LAN part (addresses, DNS, gateway and the like)
 * is kept by the inherited LanInterfaceMainHelper through readLan and writeLan. The SSID, three
 * security-mode flags and a password are kept here. read fills all of these from a decoded
 * message, and write builds a new message from them, so the two telegram classes only delegate to
 * one instance.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.wlan;

import com.bridetra.metering.asn1.ti2.WLAN_INTERFACE;
import com.bridetra.metering.asn1.ti2.WLAN_SECURITY;
import com.bridetra.metering.asn1.ti2.WLAN_SECURITY_WEP;
import com.bridetra.metering.asn1.ti2.WLAN_SECURITY_WPA_WPA2_PSK;
import com.bridetra.metering.asn1.ti2.WLAN_SSID;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.laninterface.LanInterfaceMainHelper;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

public final class WlanInterfaceMainHelper extends LanInterfaceMainHelper {
    private String ssid = "";
    /**
     * The three mode flags start false, so a new helper selects no security alternative in write
     * until a setter or read sets one.
     */
    private Boolean securityOpen = false;
    private Boolean securityWep = false;
    private Boolean securityWpaWpa2Psk = false;
    /**
     * Kept as text here. It becomes UTF-8 bytes only inside the WEP or WPA/WPA2-PSK structures.
     */
    private String password = "";

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String value) {
        this.ssid = value;
    }

    public Boolean getSecurityOpen() {
        return securityOpen;
    }

    public void setSecurityOpen(Boolean value) {
        this.securityOpen = value;
    }

    public Boolean getSecurityWep() {
        return securityWep;
    }

    public void setSecurityWep(Boolean value) {
        this.securityWep = value;
    }

    public Boolean getSecurityWpaWpa2Psk() {
        return securityWpaWpa2Psk;
    }

    public void setSecurityWpaWpa2Psk(Boolean value) {
        this.securityWpaWpa2Psk = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public void read(WLAN_INTERFACE msg) {
        super.readLan(msg.getNetwork_settings());

        ssid = msg.getSsid().getValue();

        // Each flag mirrors which alternative the decoded security choice holds. After a read at
        // most one of them is true.
        securityOpen = msg.getSecurity().isOpenSelected();
        securityWep = msg.getSecurity().isWepSelected();
        securityWpaWpa2Psk = msg.getSecurity().isWpa_wpa2_pskSelected();

        // The password is replaced only for WEP or WPA/WPA2-PSK. For an open network it keeps
        // whatever value it held before the call.
        if (securityWep) {
            password = UTF8StringUtils.decode(msg.getSecurity().getWep().getPassword());
        } else if (securityWpaWpa2Psk) {
            password = UTF8StringUtils.decode(msg.getSecurity().getWpa_wpa2_psk()
                    .getPassword());
        }
    }

    public WLAN_INTERFACE write() {
        WLAN_INTERFACE wlan = new WLAN_INTERFACE();
        wlan.setSsid(new WLAN_SSID(ssid));

        final WLAN_SECURITY wlanSecurity = new WLAN_SECURITY();
        // When several flags are true, open wins over WEP and WEP over WPA/WPA2-PSK. For example,
        // WEP and WPA both true with open false writes WEP. With all three false, no alternative
        // is selected. A flag set to null throws NullPointerException here when it is unboxed.
        if (securityOpen) {
            wlanSecurity.selectOpen();
        } else if (securityWep) {
            final WLAN_SECURITY_WEP wlanSecurityWEP = new WLAN_SECURITY_WEP();

            wlanSecurityWEP.setPassword(UTF8StringUtils.encode(password));
            wlanSecurity.selectWep(wlanSecurityWEP);
        } else if (securityWpaWpa2Psk) {
            final WLAN_SECURITY_WPA_WPA2_PSK wlanSecurityWPAWPA2PSK = new WLAN_SECURITY_WPA_WPA2_PSK();

            wlanSecurityWPAWPA2PSK.setPassword(UTF8StringUtils.encode(password));
            wlanSecurity.selectWpa_wpa2_psk(wlanSecurityWPAWPA2PSK);
        }

        wlan.setSecurity(wlanSecurity);

        // The LAN settings come from the superclass state, which readLan or read filled or its
        // setters changed.
        wlan.setNetwork_settings(super.writeLan());

        return wlan;
    }
}
