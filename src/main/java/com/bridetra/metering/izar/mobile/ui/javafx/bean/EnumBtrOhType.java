/*
 * Lists the receivers and optical heads the communication settings offer. Each pairs a module type
 * with the physical layer it is reached over and shows a translated label.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean;

import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.EnumPrimaryModuleType;

/**
 * The receivers and optical heads that can be chosen in the communication settings: the kind of module and the
 * connection it is reached over. The two-way MDC is reached over the network (WiFi).
 */
public enum EnumBtrOhType {

    /**
     * A module type appears once per connection kind, so a choice is identified by both values
     * together.
     */
    RECEIVER_DM_BTR_BT(EnumPrimaryModuleType.RECEIVER_DM_BTR, EnumPhysicalLayer.BLUETOOTH),
    RECEIVER_DM_BTR_SERIAL(EnumPrimaryModuleType.RECEIVER_DM_BTR, EnumPhysicalLayer.SERIAL),
    RECEIVER_DM_RDC_MOTION_BT(EnumPrimaryModuleType.RECEIVER_DM_RDC_MOTION, EnumPhysicalLayer.BLUETOOTH),
    RECEIVER_DM_RDC_MOTION_SERIAL(EnumPrimaryModuleType.RECEIVER_DM_RDC_MOTION, EnumPhysicalLayer.SERIAL),
    /**
     * The only choice reached over Ethernet.
     */
    RECEIVER_TW_MDC(EnumPrimaryModuleType.RECEIVER_TW_MDC, EnumPhysicalLayer.ETHERNET),
    CONFIG_DM_BTOH_BT(EnumPrimaryModuleType.CONFIG_DM_BTOH, EnumPhysicalLayer.BLUETOOTH),
    CONFIG_DM_BTOH_SERIAL(EnumPrimaryModuleType.CONFIG_DM_BTOH, EnumPhysicalLayer.SERIAL),
    TECHEM_OPTO_HEAD_BT(EnumPrimaryModuleType.TECHEM_OPTO_HEAD, EnumPhysicalLayer.BLUETOOTH),
    TECHEM_OPTO_HEAD_SERIAL(EnumPrimaryModuleType.TECHEM_OPTO_HEAD, EnumPhysicalLayer.SERIAL),
    /**
     * The only head offered over a serial connection alone, with no Bluetooth variant.
     */
    SERIAL_OPTO_HEAD(EnumPrimaryModuleType.SERIAL_OPTO_HEAD, EnumPhysicalLayer.SERIAL);

    private final EnumPrimaryModuleType primaryType;
    private final EnumPhysicalLayer phyLayer;

    EnumBtrOhType(final EnumPrimaryModuleType primaryType, final EnumPhysicalLayer phyLayer) {
        this.primaryType = primaryType;
        this.phyLayer = phyLayer;
    }

    /**
     * @return the kind of module
     */
    public EnumPrimaryModuleType getPrimaryType() {
        return primaryType;
    }

    /**
     * @return the connection the module is reached over
     */
    public EnumPhysicalLayer getPhyLayer() {
        return phyLayer;
    }

    /**
     * The text the settings show for the choice.
     */
    @Override
    public String toString() {
        // The label is looked up in the common message bundle, with the constant itself passed as
        // the key.
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", this);
    }
}
