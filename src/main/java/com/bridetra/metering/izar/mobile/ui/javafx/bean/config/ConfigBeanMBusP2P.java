/*
 * Adapts a DeviceConfigShortcutBean to the IConfigBean contract for M-Bus point-to-point links,
 * and builds the serial communication settings for such a link. Property getters and setters pass
 * straight through to the wrapped bean, so edits and bindings made through this wrapper act on
 * that bean's state. convertToConfigurationCommunicationSettings reads the stored M-Bus
 * communication parameters through the settings service. It copies the point-to-point port and
 * line settings, plus the middle timing set, into a new settings object.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean.config;

import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumShortcutAction;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MBusCommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MBusTiming;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumCommunicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;

import java.io.IOException;
import java.util.Properties;

import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableSet;

public class ConfigBeanMBusP2P implements IConfigBean {

    /**
     * The only state held here: set once in the constructor and shared by every delegating
     * accessor.
     */
    private final DeviceConfigShortcutBean deviceBean;

    public ConfigBeanMBusP2P(DeviceConfigShortcutBean deviceBean) {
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

    @Override
    public EnumServiceConfigType getConfigType() {
        return EnumServiceConfigType.MBUS_POINT_TO_POINT;
    }

    /**
     * Calling visit with this, whose static type is ConfigBeanMBusP2P, makes the compiler pick the
     * matching visitor overload. Each bean type thus gets its own handling without instanceof
     * checks.
     */
    @Override
    public void doVisite(IConfigBeanVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * The uid is not kept, so a value set here is lost and getUid below returns null, which the
     * interface allows.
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
     * Builds a fresh settings object from the stored settings on every call. Nothing here is
     * caught, so any failure, including the declared IOException, reaches the caller.
     */
    public ConfigurationCommunicationSettings convertToConfigurationCommunicationSettings() throws IOException {
        MBusCommunicationParameter mBusCom = ServicesImpl.INSTANCE.getSettingsService().getConfig(new MBusCommunicationParameter());
        
        ConfigurationCommunicationSettings config = new ConfigurationCommunicationSettings();
        // The three layer choices are fixed for this link type and do not depend on any stored
        // setting.
        config.setPhysicalLayer(EnumPhysicalLayer.SERIAL);
        config.setCommunicationLayer(EnumCommunicationLayer.NONE);
        config.setProtocolLayer(EnumProtocolLayer.IZAR_CENTER);

        // The point-to-point baud rate sets both the serial port speed and, below, the M-Bus baud
        // rate, so the two always match.
        config.setSerialComPort(mBusCom.getPointToPointComPort());
        config.setSerialBaudRate(mBusCom.getPointToPointBaudrate());
        config.setPointToPoint(true);

        // This flag turns on the M-Bus baud rate set on the next line. Data bits, stop bits,
        // parity, RTS and DTR then come from the p2p fields of the stored parameters.
        config.setSetMBusBaudrate(true);
        config.setMbusBaudrate(mBusCom.getPointToPointBaudrate());
        config.setDataBits(mBusCom.getP2pDataBits());
        config.setStopBits(mBusCom.getP2pStopBits());
        config.setParity(mBusCom.getP2pParity());
        config.setRts(mBusCom.getP2pRts());
        config.setDtr(mBusCom.getP2pDtr());
        MBusTiming currentMBusTiming = mBusCom.getMbusTimingMiddle();
        
        // When no middle timing is stored, the timeouts and retries keep whatever a new
        // ConfigurationCommunicationSettings holds. Otherwise each timeout is copied together with
        // its Bt counterpart.
        if(currentMBusTiming != null) {
        	config.setTimeoutNoAnswer(currentMBusTiming.getTimeoutNoAnswer());
            config.setTimeoutNoAnswerBt(currentMBusTiming.getTimeoutNoAnswerBt());
            config.setTimeoutNoDataFollows(currentMBusTiming.getTimeoutNoDataFollows());
            config.setTimeoutNoDataFollowsBt(currentMBusTiming.getTimeoutNoDataFollowsBt());
            config.setTimeoutAfterTelegram(currentMBusTiming.getTimeoutAfterTelegram());
            config.setTimeoutAfterTelegramBt(currentMBusTiming.getTimeoutAfterTelegramBt());
            config.setTimeoutNoReceive(currentMBusTiming.getTimeoutNoReceive());
            config.setTimeoutNoReceiveBt(currentMBusTiming.getTimeoutNoReceiveBt());
            config.setRetries(currentMBusTiming.getRetries());
        }
        
        return config;
    }
    
    /**
     * Constant true, independent of the wrapped bean's state.
     */
    @Override
    public boolean isConfigureAble() {
        return true;
    }
}
