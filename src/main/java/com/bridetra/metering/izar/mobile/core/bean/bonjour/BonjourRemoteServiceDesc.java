/*
 * Holds what was found about a discovered network service: host name, addresses, type, port and
 * key/value parameters, with the device type stored inside the parameter map.
 */
package com.bridetra.metering.izar.mobile.core.bean.bonjour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Descriptor of a remote (imported) Bonjour discovered device or service.
 *
 */
@Data
@EqualsAndHashCode
public final class BonjourRemoteServiceDesc {

    private String hostName;
    private final List<String> addresses = new ArrayList<String>();
    private String type;
    private int port;
    private final Map<String, String> params = new HashMap<String, String>();

    /**
     * Device type lives in params under "DeviceType" and is trimmed on both write and read; a
     * missing key gives null.
     */
    public String getDeviceType() {
        return StringUtils.trim(this.params.get("DeviceType"));
    }

    public void setDeviceType(final String deviceTyp) {
        this.params.put("DeviceType", StringUtils.trim(deviceTyp));
    }

    @Override
    public String toString() {
        // Addresses joined by ", " and then the host name on its own line.
        final StringBuilder sb = new StringBuilder();
        sb.append(StringUtils.join(addresses, ", "));
        sb.append("\n").append(hostName);
        return sb.toString();
    }

}
