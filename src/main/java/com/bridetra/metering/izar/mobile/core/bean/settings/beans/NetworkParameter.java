/*
 * Holds the proxy settings for config part NETWORK and moves them between fields and a Properties
 * object in load and save. The port is parsed leniently, falling back to 0, and the password is
 * stored Base64-encoded from UTF-8 bytes and decoded back the same way on load.
 * getProxyParameterForFtp wraps the current host, port, login and password in a ProxyParameter,
 * but only when its argument is true.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.proxy.ProxyParameter;

import izar.apache.commons.net.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Properties;

import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.math.NumberUtils;

/**
 * Proxy and other networking settings
 */
public final class NetworkParameter extends AbstractConfigParameter {
    private boolean proxyEnabled;

    private String proxyHost;

    private int proxyPort;

    private String proxyLogin;

    private String proxyPassword;

    public void setProxyEnabled(boolean proxyEnabled) {
        this.proxyEnabled = proxyEnabled;
    }

    public void setProxyHost(String value) {
        this.proxyHost = value;
    }

    public void setProxyLogin(String value) {
        this.proxyLogin = value;
    }

    public void setProxyPassword(String value) {
        this.proxyPassword = value;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public boolean isProxyEnabled() {
        return proxyEnabled;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public String getProxyLogin() {
        return proxyLogin;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }

    public NetworkParameter() {
        super(EnumConfigPart.NETWORK);
    }

    public NetworkParameter(final Properties properties) {
        this();
        load(properties);
    }

    @Override
    public void load(final Properties properties) {
        if (properties != null) {
            proxyEnabled = loadBoolean(properties, "proxyEnabled");
            proxyHost = loadString(properties, "proxyHost");
            setProxyPortStr(loadString(properties, "proxyPort"));
            proxyLogin = loadString(properties, "proxyLogin");
            // The stored value is Base64 text that decodes to UTF-8 bytes, which is the reverse of
            // save; for example, "pw" is saved as "cHc=" and loaded back as "pw".
            proxyPassword = new String(Base64.decodeBase64(loadString(properties, "proxyPassword")),
                    StandardCharsets.UTF_8);
        }
    }

    @Override
    public void save(final Properties properties) {
        if (properties != null) {
            saveBoolean(properties, "proxyEnabled", proxyEnabled);
            saveString(properties, "proxyHost", proxyHost);
            saveString(properties, "proxyPort", Integer.toString(proxyPort));
            saveString(properties, "proxyLogin", proxyLogin);
            // defaultString turns a null password into an empty string before encoding, and
            // passing false to encodeBase64String produces one unbroken line with no chunk breaks.
            saveString(properties, "proxyPassword",
                    Base64.encodeBase64String(
                            StringUtils.defaultString(proxyPassword).getBytes(StandardCharsets.UTF_8), false));
        }
    }

    public void setProxyPortStr(final String value) {

        // The value is trimmed before parsing, so " 8080 " gives 8080, while null, empty or
        // non-numeric text gives 0.
        this.proxyPort = NumberUtils.toInt(StringUtils.trimToEmpty(value), 0);
    }

    @Override
    public Properties getDefaultProperties() {
        return new Properties();
    }

    /**
     * Returns null when the flag is false, so callers must handle null. The proxyEnabled field is
     * not consulted here; only the argument decides.
     */
    public ProxyParameter getProxyParameterForFtp(boolean isFtpProxyEnabled) {
        ProxyParameter parameter = null;

        if (isFtpProxyEnabled) {
            parameter = new ProxyParameter(proxyHost, proxyPort, proxyLogin, proxyPassword);
        }
        return parameter;
    }
}
