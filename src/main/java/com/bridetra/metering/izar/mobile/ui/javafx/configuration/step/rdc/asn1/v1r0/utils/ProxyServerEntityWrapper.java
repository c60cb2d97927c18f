/*
 * Holds one proxy server entity, which may be null, behind a read-only getter. The reference is
 * fixed at construction.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ProxyServerEntity;

public class ProxyServerEntityWrapper {
    private final ProxyServerEntity proxyServerEntity;

    public ProxyServerEntityWrapper(final ProxyServerEntity entity) {
        this.proxyServerEntity = entity;
    }

    public ProxyServerEntity getProxyServerEntity() {
        return proxyServerEntity;
    }
}
