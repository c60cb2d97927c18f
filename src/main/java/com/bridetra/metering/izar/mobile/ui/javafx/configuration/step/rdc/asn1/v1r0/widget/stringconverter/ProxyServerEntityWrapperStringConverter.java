/*
 * Labels proxy server wrappers for a drop-down. A null wrapper gives "", a wrapper without a proxy
 * entity gives the localized "no selection" text, and otherwise the label is the localized proxy
 * title, a space, the index, a colon and the hostname.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ProxyServerEntity;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.ProxyServerEntityWrapper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.util.StringConverter;

public final class ProxyServerEntityWrapperStringConverter extends StringConverter<ProxyServerEntityWrapper> {

    private static String SEPARATOR = ":";

    @Override
    public ProxyServerEntityWrapper fromString(String s) {
        return null;
    }

    @Override
    public String toString(ProxyServerEntityWrapper proxyServerEntityWrapper) {
        final String result;

        // Only a null wrapper gives a blank label; an empty wrapper is the visible "nothing
        // chosen" entry.
        if(proxyServerEntityWrapper == null) {
            result = "";
        } else {
            final ProxyServerEntity proxyServerEntity;
            proxyServerEntity = proxyServerEntityWrapper.getProxyServerEntity();
            if(proxyServerEntity == null) {
                result = I18nManager.INSTANCE.getMessage(
                        "/i18n/mobile/configuration/configuration",
                        EnumRdcLangData.DROP_DOWN_NON_SELECTION);
            } else {
                final StringBuilder sb;
                sb = new StringBuilder();
                sb.append(I18nManager.INSTANCE.getMessage(
                        "/i18n/mobile/configuration/configuration",
                        EnumRdcLangData.NW_PROXY_TITLE));
                // Example: index 3 with hostname "proxy.local" gives "<proxy title>
                // 3:proxy.local", with no space after the colon and no port.
                sb.append(' ').append(proxyServerEntity.getIndex());
                sb.append(SEPARATOR).append(proxyServerEntity.getHostname());
                result = sb.toString();
            }
        }
        return result;
    }
}
