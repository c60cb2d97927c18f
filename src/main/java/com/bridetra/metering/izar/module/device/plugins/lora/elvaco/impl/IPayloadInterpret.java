package com.bridetra.metering.izar.module.device.plugins.lora.elvaco.impl;

import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;

import java.util.List;

/**
 * Interpretation of the LoRa payload of one product family; the LoRa plugin hands every step of the
 * interpretation of a device of that family to it.
 */
public abstract class IPayloadInterpret {

    /**
     * @param readingData        the reading
     * @param defaultInterpreter the default status interpretation
     * @param callbacks          callbacks of the caller
     * @param <F>                frame description type
     * @return the errors the reading reports
     */
    public abstract <F extends AbstractFrameDescLora> List<DeviceErrorDesc> determineStatus(
        AbstractReadingData<F, ISemanticValue> readingData,
        IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescLora, ISemanticValue> defaultInterpreter,
        IInterpretCallable... callbacks);

    /**
     * @param readingData        the reading
     * @param defaultInterpreter the default device description interpretation
     * @param callbacks          callbacks of the caller
     * @param <F>                frame description type
     * @return the description of the device, or null
     */
    public abstract <F extends AbstractFrameDescLora> DeviceDesc interpretDeviceDesc(
        AbstractReadingData<F, ISemanticValue> readingData,
        IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescLora, ISemanticValue> defaultInterpreter,
        IInterpretCallable... callbacks);

    /**
     * @param readingData        the reading
     * @param defaultInterpreter the default view description
     * @param callbacks          callbacks of the caller
     * @param <F>                frame description type
     * @return how the reading is shown
     */
    public abstract <F extends AbstractFrameDescLora> DeviceViewDesc getViewDesc(
        AbstractReadingData<F, ISemanticValue> readingData,
        IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescLora, ISemanticValue> defaultInterpreter,
        IInterpretCallable... callbacks);

    /**
     * @param readingData        the reading to add the values to
     * @param payload            the payload
     * @param offset             where the application data starts in the payload
     * @param spi                decryption service
     * @param defaultInterpreter the default data interpretation
     * @param callbacks          callbacks of the caller
     * @param <F>                frame description type
     * @return the reading with the values
     */
    public abstract <F extends AbstractFrameDescLora> AbstractReadingData<F, ISemanticValue> interpretData(
        AbstractReadingData<F, ISemanticValue> readingData, byte[] payload, int offset, IReadoutDecryptSPI spi,
        IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescLora, ISemanticValue> defaultInterpreter,
        IInterpretCallable... callbacks);
}
