/*
 * Turns a device configuration shortcut into the config bean for its connection type, through one
 * shared instance whose private constructor blocks other instances; each call builds a new bean
 * wrapping the given shortcut.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean.config;

import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;

public final class ConfigBeanFactory {
    public static final ConfigBeanFactory INSTANCE = new ConfigBeanFactory();

    private ConfigBeanFactory() {
    }

    public IConfigBean createConfigBean(DeviceConfigShortcutBean configShortcutBean) {
        IConfigBean configBean;
        // The type is read from a holder through get(); if that value is null, the switch throws a
        // NullPointerException instead of reaching default.
        switch (configShortcutBean.getType().get()) {
            case MBUS_POINT_TO_POINT:
                configBean = new ConfigBeanMBusP2P(configShortcutBean);
                break;
            case NFC:
                configBean = new ConfigBeanNfc(configShortcutBean);
                break;
            case DATA_CONCENTRATOR:
                configBean = new ConfigBeanDc(configShortcutBean);
                break;
            case DATA_CONCENTRATOR_REMOTE:
                configBean = new ConfigBeanDcRemote(configShortcutBean);
                break;
            case MBUS:
                configBean = new ConfigBeanMBus(configShortcutBean);
                break;
            case MDC:
                configBean = new ConfigBeanMdc(configShortcutBean);
                break;
            case OPTICAL:
                configBean = new ConfigBeanOptoHead(configShortcutBean);
                break;
            // Any type without a case here yields null, so callers must handle a null result.
            default:
                configBean = null;
        }
        return configBean;
    }
}
