/*
 * Holds the settings of one network device as a mutable Lombok bean, with accessors, equals and
 * hashCode generated from its fields. toString lists each field through its getter, and
 * toDcConnectionDesc copies the subset needed to connect into a DcConnectionDesc.
 */
package com.bridetra.metering.izar.mobile.core.bean.dc.iface;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcConnectionDesc;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Keep
@Data
@EqualsAndHashCode
public final class NetDcDevice {

    private String deviceUid;
    private EnumNetDcConfigIface configIface;
    private String macAddress;
    private int tcpPort;
    private String deviceName;
    private int deviceType;
    private String deviceTypeIdentifier;
    private String ip;
    /**
     * Final and filled in place, so Lombok generates only a getter; callers add addresses through
     * it, while only ip reaches the connection descriptor.
     */
    private final Set<String> ipAddresses = new HashSet<>();
    private String description;
    private String prefix;
    private String networkInterfaceName;
    /**
     * Login and password start empty rather than null, so a descriptor built before they are set
     * carries empty strings.
     */
    private String login = "";
    private String password = "";
    private String restUrl;
    private Integer configServiceId;


    @Override
    public String toString() {
        return "NetDcDevice("
                +      "deviceUid=" + getDeviceUid()
                +    ", configIface=" + getConfigIface()
                +    ", macAddress=" + getMacAddress()
                +    ", tcpPort=" + getTcpPort()
                +    ", deviceName=" + getDeviceName()
                +    ", deviceType=" + getDeviceType()
                +    ", deviceTypeIdentifier=" + getDeviceTypeIdentifier()
                +    ", ip=" + getIp()
                +    ", ipAddresses=" + getIpAddresses()
                +    ", description=" + getDescription()
                +    ", prefix=" + getPrefix()
                +    ", networkInterfaceName=" + getNetworkInterfaceName()
                +    ", login=" + getLogin()
                +    ", password=" + getPassword()
                +    ", restUrl=" + getRestUrl()
                +    ", configServiceId=" + getConfigServiceId()
                + ")";
    }

    /**
     * Copies uid, ip, credentials, REST URL, port and transport; name, type, MAC, ipAddresses and
     * configServiceId are left out.
     */
    public DcConnectionDesc toDcConnectionDesc() {
        DcConnectionDesc result = new DcConnectionDesc();
        result.setDeviceUid(deviceUid);
        result.setIp(ip);
        result.setLogin(login);
        result.setPassword(password);
        result.setRestUrl(restUrl);
        result.setTcpPort(tcpPort);
        // configIface must be set before this call, otherwise reading its transport throws a
        // NullPointerException.
        result.setTransport(configIface.getTransport());
        return result;
    }
}
