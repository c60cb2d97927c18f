package com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.device;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumIdentifiableGroup;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.system.data.device.entity.Manufacturer;
import com.bridetra.metering.izar.system.data.ieee.IeeeOuiUtils;

/**
 * Extracts the device's information from device ID (DevEUI).
 */
public final class MiuDeviceDescriptionExtractor {

    private MiuDeviceDescriptionExtractor() {

    }

    /**
     * If the MIU's device EUI is present, the device information is extended by the information derived from it.
     *
     * @param readingData Readout, which may contain the MIU's device ID (DevEUI)
     * @param <F>         Parameter for frame descriptions having a devEui
     * @return The DeviceDescriptor for MIUs, which MUST contain the MIU's top level information.
     */
    public static <F extends AbstractFrameDescLora> DeviceDesc getMiuDeviceDescription(AbstractReadingData<F, ISemanticValue> readingData) {
        // A new description is returned even without a DevEUI, so callers never get null. Its
        // fields stay unset in that case.
        DeviceDesc description = new DeviceDesc();
        EUI64 devEui = readingData.getFrameDescription().getDevEui();

        if (devEui != null) {
            // A manufacturer that is not found and a blank manufacturer name both end up as a null
            // manufacturer name.
            description.setManufacturerName(determineManufacturerName(devEui));
            description.setMeterName(determineMeterName(devEui));
            description.setDeviceMedium(EnumDeviceCategory.OTHER);

            // This changes the EUI64 held by the reading's frame description, not the returned
            // description. Every reading with a DevEUI has its EUI64 regrouped as a radio adapter.
            devEui.setIdentifiableGroup(EnumIdentifiableGroup.RADIO_ADAPTER);
        }
        return description;
    }

    /**
     * Determines the device type key by its devEui.
     *
     * @param devEui devEui of the device
     * @return null, if the DeviceType cannot be found by DevEuid
     */
    private static String determineMeterName(EUI64 devEui) {
        // The UID string must match MiuIdentifierAnalyzer.PATTERN and carry hardware type 01 or
        // 02. Otherwise the meter name is null.
        return MiuIdentifierAnalyzer.getDeviceKey(devEui.getUid());
    }

    /**
     * Determines device manufacturer's name by analyzing the devEUI.
     *
     * @param devEui devEui of the device.
     * @return the manufacturer's name, or null if it is unknown or empty.
     */
    private static String determineManufacturerName(EUI64 devEui) {
        Manufacturer manufacturer = IeeeOuiUtils.INSTANCE.getManufacturer(devEui);
        // Null and empty names both collapse to null, so the description never carries an empty
        // manufacturer name.
        return ((manufacturer != null) && (manufacturer.getName() != null) && (!manufacturer.getName().isEmpty())) ? manufacturer
                .getName() : null;
    }

}
