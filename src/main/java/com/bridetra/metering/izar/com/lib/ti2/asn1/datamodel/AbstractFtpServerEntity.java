/*
 * Holds one FTP server's settings, with every setter marking the entity dirty, and turns them into
 * flat profile entries. fillProfileOwn writes a "<prefix><index>" key plus one
 * "<prefix><index>.<Field>" key per setting, and only when the parent collection is supported. The
 * proxy is written as the proxy's index, and only when the root proxy collection supports type-1
 * HTTP proxies. Verbose mode is written only when the parent supports it and a value is set.
 * Loading from a profile is a no-op here, and the entity takes part in no telegram exchange.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Object representation for IZAR FTP server attributes.
 */
@Getter
@EqualsAndHashCode(callSuper = true)
public abstract class AbstractFtpServerEntity extends AbstractEntityImpl<ITertiaryTelegram> implements IIndexedEntity<ITertiaryTelegram> {

    // constant strings used for profiles
    public static final String DIRECTORY_STRING = "Directory";
    public static final String PASSWORD_STRING = "Password";
    public static final String PORT_STRING = "Port";
    public static final String PROXY_TYPE1_HTTP_STRING = "ProxyServerType1Http";
    public static final String URL_STRING = "URL";
    public static final String USER_NAME_STRING = "Username";
    public static final String VERBOSE_MODE_STRING = "VerboseMode";

    /**
     * Both index and port start out null, and fillProfileOwn dereferences or unboxes them, so both
     * must be set before a profile is filled.
     */
    private Long index;
    private String url = "";
    private String dir = "";
    private Integer port;
    private String username = "";
    private String password = "";
    private ProxyServerEntity proxyServerType1Http;
    private Boolean verboseMode;


    protected AbstractFtpServerEntity(AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
    }

    @Override
    protected final List<ITertiaryTelegram> getOwnMessageSet() {
        return null;
    }

    /**
     * Returns an empty map when the parent collection is unsupported.
     */
    protected Map<String, String> fillProfileOwn(AbstractFtpServersEntity parent) {
        Map<String, String> ret = new HashMap<>();
        if (parent.isSupported()) {
            // Example: with index 3 this maps "<prefix>3" to "3", then writes "<prefix>3.URL",
            // "<prefix>3.Port" and so on; the prefix comes from the parent collection.
            String key = getProfileKeyPrefix(parent) + getIndex();
            ret.put(key, getIndex().toString());
            key += '.';
            ret.put(key + DIRECTORY_STRING, getDir());
            ret.put(key + PASSWORD_STRING, getPassword());
            ret.put(key + PORT_STRING, Integer.toString(getPort()));
            ret.put(key + URL_STRING, getUrl());
            ret.put(key + USER_NAME_STRING, getUsername());

            ProxyServersEntity proxyserversentity = ((RootEntity) getRoot()).getProxyServersEntity();
            // Both conditions are needed; otherwise no proxy key is written, even when a proxy is
            // assigned.
            if (proxyserversentity.isSupported() && proxyserversentity.isSupportsProxyServerType1Http()) {
                ProxyServerEntity proxy = getProxyServerType1Http();
                if (proxy != null) {
                    ret.put(key + PROXY_TYPE1_HTTP_STRING, proxy.getIndex().toString());
                }
            }

            // Since verboseMode has no default, an unset value simply omits the key.
            if (parent.isSupportsFtpVerboseMode() && getVerboseMode() != null) {
                ret.put(key + VERBOSE_MODE_STRING, getVerboseMode().toString());
            }
        }
        return ret;
    }

    @Override
    protected void setProfileOwn(Map<String, String> profile) {
    }

    public final void setDir(String dir) {
        this.dir = dir;
        setDirty(true);
    }

    @Override
    public final void setIndex(Long index) {
        this.index = index;
        setDirty(true);
    }

    @Override
    public final boolean setMessageResponse(ITertiaryTelegram telegram) {
        return false;
    }

    public final void setPassword(String password) {
        this.password = password;
        setDirty(true);
    }

    /**
     * Takes an int, so this setter cannot set the port back to null.
     */
    public final void setPort(int port) {
        this.port = port;
        setDirty(true);
    }

    public final void setProxyServerType1Http(ProxyServerEntity proxyServerType1Http) {
        this.proxyServerType1Http = proxyServerType1Http;
        setDirty(true);
    }

    public final void setURL(String url) {
        this.url = url;
        setDirty(true);
    }

    public final void setUsername(String username) {
        this.username = username;
        setDirty(true);
    }

    public final void setVerboseMode(Boolean verboseMode) {
        this.verboseMode = verboseMode;
        setDirty(true);
    }
}
