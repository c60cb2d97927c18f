package com.bridetra.metering.izar.mobile.core.bean.bonjour;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Descriptor of a local (exported) Bonjour service.
 *
 */
@Data
@EqualsAndHashCode
public final class BonjourLocalServiceDesc {

    private EnumBonjourIzarService type;
    private int port;
    /**
     * These are the txt-record key/value pairs. The map is final, so callers change it through
     * getParams() and never replace it. It is part of equals and hashCode.
     */
    private final Map<String, String> params = new HashMap<String, String>();

    /**
     * The device type is stored under the "Type" key and trimmed on both read and write.
     */
    public String getDeviceType() {
        return StringUtils.trim(this.params.get("Type"));
    }

    public void setDeviceType(final String deviceTyp) {
        this.params.put("Type", StringUtils.trim(deviceTyp));
    }

    /**
     * Returns a RDC Bonjour service descriptor (txt-records, ...) for HTML UI
     * from a device type definition.
     *
     * @param devId
     *            the device's UID
     * @param devType
     *            the device's type
     * @param devAlias
     *            the device's alias, may be empty
     * @param port
     *            the web server's port
     * @param isSsl
     *            HTTPS?
     * @param ifaceNameIpv4
     *            the host name used in the URL
     * @return the service descriptor, not null
     */
    public static BonjourLocalServiceDesc createRdcGui(
            final String devId, final String devType, final String devAlias, int port, boolean isSsl,
            final String ifaceNameIpv4) {

        BonjourLocalServiceDesc ret = new BonjourLocalServiceDesc();
        ret.setType(EnumBonjourIzarService.DC_UI_HTML);
        ret.setDeviceType(devType);
        ret.setPort(port);

        // A null devId is stored as is, but Alias is never null because an absent alias becomes
        // empty.
        ret.getParams().put("DeviceUID", devId);
        ret.getParams().put("Alias", StringUtils.trimToEmpty(devAlias));
        if (isSsl) {
            ret.getParams().put("URL", "https://" + ifaceNameIpv4 + ':' + Integer.toString(port));
        } else {
            ret.getParams().put("URL", "http://" + ifaceNameIpv4 + ':' + Integer.toString(port));
        }

        return ret;
    }

    /**
     * Returns the service descriptor for an CONF-XML RDC.
     *
     * @param devId
     *            the device's UID
     * @param devType
     *            the device's type
     * @param supportedVersions
     *            list of supported versions
     * @param devAlias
     *            the device's alias, may be empty
     * @param port
     *            the web server's port
     * @param isSsl
     *            HTTPS?
     * @param ifaceNameIpv4
     *            the host name used in the URLs
     * @return the service descriptor, not null
     */
    public static BonjourLocalServiceDesc createRdcConfigXML(
            final String devId, final String devType,
            final List<ConfigIface> supportedVersions,
            final String devAlias, int port, boolean isSsl,
            final String ifaceNameIpv4) {

        BonjourLocalServiceDesc ret = new BonjourLocalServiceDesc();
        ret.setType(EnumBonjourIzarService.DC_CONF_XML);
        ret.setDeviceType(devType);
        ret.setPort(port);

        ret.getParams().put("DeviceUID", devId);
        ret.getParams().put("Alias", StringUtils.trimToEmpty(devAlias));
        String baseUrl;
        if (isSsl) {
            baseUrl = "https://" + ifaceNameIpv4 + ':' + Integer.toString(port) + '/';
        } else {
            baseUrl = "http://" + ifaceNameIpv4 + ':' + Integer.toString(port) + '/';
        }

        // The set drops duplicate versions. A repeated version overwrites its URL-<ver> entry, so
        // the last one wins.
        final Set<String> versions = new HashSet<String>(supportedVersions.size());
        for (ConfigIface iface: supportedVersions) {
            final String ver = iface.getVersion();
            versions.add(ver);
            ret.getParams().put("URL-" + ver, baseUrl + iface.getUrl());
        }
        // Versions are joined with '|' in HashSet order, which is unspecified: versions 1 and 2
        // give "1|2" or "2|1". An empty list gives an empty string.
        ret.getParams().put("Versions", StringUtils.join(versions, '|'));
        return ret;
    }

    /**
     * Descriptor for a single config-XML access point.
     * Corresponds to a specific version.
     */
    @Getter
    @RequiredArgsConstructor
    public static final class ConfigIface {
        /** config-XML version */
        private final String version;

        /** http-path, relative to base URL */
        private final String url;
    }

}
