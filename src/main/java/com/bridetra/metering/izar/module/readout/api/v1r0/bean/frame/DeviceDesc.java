/*
 * Mutable bean holding a parsed device's meter name, manufacturer name, category and main semantic
 * values, with plain accessors and no validation.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.List;

/**
 * Holds parsed device descriptor
 */
@Keep
public class DeviceDesc {

    private String meterName;
    private String manufacturerName;
    private EnumDeviceCategory deviceMedium;
    private List<ISemanticValue> mainSemantic;

    /**
     * Only the meter name accessors are final, so subclasses cannot override them.
     */
    public final String getMeterName() {
        return this.meterName;
    }

    public final void setMeterName(final String value) {
        this.meterName = value;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(final String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public EnumDeviceCategory getDeviceMedium() {
        return deviceMedium;
    }

    public void setDeviceMedium(final EnumDeviceCategory deviceMedium) {
        this.deviceMedium = deviceMedium;
    }

    /**
     * The list is kept and returned by reference, so later changes a caller makes to it are seen
     * here.
     */
    public List<ISemanticValue> getMainSemantic() {
        return mainSemantic;
    }

    public void setMainSemantic(List<ISemanticValue> mainSemantic) {
        this.mainSemantic = mainSemantic;
    }
}
