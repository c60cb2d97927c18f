/*
 * Common contract for the configuration wrappers: each exposes a fixed config type, its device
 * bean, an optional uid, a configurable flag and visitor dispatch.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean.config;

import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;

public interface IConfigBean {
    EnumServiceConfigType getConfigType();
    DeviceConfigShortcutBean getDeviceBean();
    /**
     * Identifier of the configuration, possibly null.
     **/
    String getUid();
    void setUid(final String uid);
    boolean isConfigureAble();
    void doVisite(final IConfigBeanVisitor visitor);
}
