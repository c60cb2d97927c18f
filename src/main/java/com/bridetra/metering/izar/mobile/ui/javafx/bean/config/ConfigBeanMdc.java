/*
 * Adapts a DeviceConfigShortcutBean to the IConfigBean contract for the MDC configuration type and
 * adds no behaviour of its own. Every property getter and setter delegates to the wrapped bean, so
 * edits and bindings made here act on that bean's state. The fixed MDC type and the visitor
 * dispatch let callers tell this wrapper apart from the other config beans.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean.config;

import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumShortcutAction;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;

import java.util.Properties;

import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableSet;

public final class ConfigBeanMdc implements IConfigBean {

    /**
     * Sole state: fixed at construction and read by every delegating method.
     */
    private final DeviceConfigShortcutBean deviceBean;

    public ConfigBeanMdc(DeviceConfigShortcutBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public StringProperty getDescription() {
        return getDeviceBean().getDescription();
    }

    public DeviceConfigShortcut getDeviceConfigShortcut() {
        return getDeviceBean().getDeviceConfigShortcut();
    }

    public ObservableSet<EnumShortcutAction> getFavoriteActions() {
        return getDeviceBean().getFavoriteActions();
    }

    public LongProperty getIndex() {
        return getDeviceBean().getIndex();
    }

    public StringProperty getName() {
        return getDeviceBean().getName();
    }

    public StringProperty getOptoHeadAddr() {
        return getDeviceBean().getOptoHeadAddr();
    }

    public ObjectProperty<Properties> getParameters() {
        return getDeviceBean().getParameters();
    }

    public ObjectProperty<EnumServiceConfigType> getType() {
        return getDeviceBean().getType();
    }

    public void setAll(DeviceConfigShortcut shortcut) {
        getDeviceBean().setAll(shortcut);
    }

    public void setDeviceConfigShortcut(DeviceConfigShortcut shortcut) {
        getDeviceBean().setDeviceConfigShortcut(shortcut);
    }

    @Override
    public DeviceConfigShortcutBean getDeviceBean() {
        return deviceBean;
    }

    /**
     * Passing this, statically typed as ConfigBeanMdc, selects the visitor overload for this class
     * when the call is compiled.
     */
    @Override
    public void doVisite(IConfigBeanVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Nothing is stored, so getUid keeps returning null whatever value is passed in.
     */
    @Override
    public void setUid(final String uid) {
        // not applicable
    }

    @Override
    public String getUid() {
        return null;
    }

    /**
     * A constant, not read from the wrapped bean's Type property, so it holds even if that
     * property carries another value.
     */
    @Override
    public EnumServiceConfigType getConfigType() {
        return EnumServiceConfigType.MDC;
    }

    /**
     * Constant true, whatever the wrapped bean contains.
     */
    @Override
    public boolean isConfigureAble() {
        return true;
    }
}
