package com.bridetra.metering.izar.module.readout.api.v1r0.plugin;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.util.List;
import java.util.Objects;

/**
 * Device plugin for LoRa frames; the semantic value type is fixed to ISemanticValue. initialize
 * supplies the filters, and postHeadParsing must leave a fresh measurement in the measurement
 * list.
 */
@KeepImplementations
public abstract class ILoraDevicePluginSPI extends IDevicePluginSPI<AbstractFrameDescLora, ISemanticValue> {
    /**
     * Identity is the manufacturer alone, so two filters with the same manufacturer collapse into
     * one set or map entry. A null manufacturer is accepted.
     */
    @Keep
    public static class DeviceFilterLora {
        private final String manufacturer;

        public DeviceFilterLora(final String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            // The getClass comparison means a subclass instance never equals a base instance.
            if (o == null || getClass() != o.getClass()) return false;
            final DeviceFilterLora that = (DeviceFilterLora) o;
            return Objects.equals(manufacturer, that.manufacturer);
        }

        @Override
        public int hashCode() {
            // Objects.hash with one argument is 31 + manufacturer.hashCode(), e.g. 31 for a null
            // manufacturer.
            return Objects.hash(manufacturer);
        }
    }    // minimum identification of module required

    /**
     * Does post processing after message body decryption.
     * Is responsible for handling the remaining data after payload parsing as well as parsing further plugin specific commands.
     * After finishing it must put a fresh measurement in the measurement list.
     *
     * @param readingData reading data of the actual reading process
     * @param dataByte    raw data bytes
     * @param offset      offset to first data-byte after error-word
     * @param callables   an arbitrary number of callable interfaces
     * @param <F>         extends AbstractFrameDescLora
     * @return reading data
     */
    public abstract <F extends AbstractFrameDescLora> AbstractReadingData<F, ISemanticValue>
    postHeadParsing(final AbstractReadingData<F, ISemanticValue> readingData, final byte[] dataByte, final int offset, final IInterpretCallable... callables);

    /**
     * Initializes the Device Plugin and returns corresponding device filters.
     *
     * @return device filters for the device
     */
    public abstract List<DeviceFilterLora> initialize();
}
