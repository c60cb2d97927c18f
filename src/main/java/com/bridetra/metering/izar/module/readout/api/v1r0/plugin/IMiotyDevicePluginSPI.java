package com.bridetra.metering.izar.module.readout.api.v1r0.plugin;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Device plugin for Mioty frames. postHeadParsing gets the app layer parsers keyed by string plus
 * the decrypt SPI. Each IMiotyAppLayerParser receives the same fcb_fcv value for both data and
 * device description.
 */
@KeepImplementations
public abstract class IMiotyDevicePluginSPI extends IDevicePluginSPI<AbstractFrameDescMioty, ISemanticValue> {

    // minimum identification of module required
    public abstract List<DeviceFilterMioty> initialize();

    /**
     * Identity is manufacturer plus type. The manufacturer is a plain String while the type is a
     * HexString, so each is compared with its own equals.
     */
    @Keep
    public static class DeviceFilterMioty {
        private final String  manufacturer;

        private final HexString type;

        /**
         * Stores both values as given; nulls are accepted and are equal only to null.
         */
        public DeviceFilterMioty(final String manufacturer, final HexString type) {
            super();
            this.manufacturer = manufacturer;
            this.type =  type;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public HexString getType() {
            return type;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            // The getClass comparison means a subclass instance never equals a base instance.
            if (o == null || getClass() != o.getClass()) return false;
            final DeviceFilterMioty that = (DeviceFilterMioty) o;
            return Objects.equals(manufacturer, that.manufacturer)
                && Objects.equals(type, that.type);
        }

        @Override
        public int hashCode() {
            // The hash covers both fields, so filters that differ only in type land in separate
            // entries.
            return Objects.hash(manufacturer, type);
        }
    }

    /**
     * Interpret message body according connected AppLayer. AppLayers are implemented in different packages.
     * AppLayer are able to interpret interpretDeviceDesc() and interpretData().
     *
     * @param readingData reading data of the actual reading process
     * @param dataByte    raw data bytes
     * @param offset      offset to first data-byte after error-word
     * @param parsers     application layer parser hash vom header
     * @param callables   any additional callables
     * @param <F>         AbstractFrameDescMioty specialization
     * @return reading data
     */
    public abstract <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> postHeadParsing(
        final AbstractReadingData<F, ISemanticValue> readingData,
        final byte[] dataByte,
        final int offset,
        final Map<String, IMiotyAppLayerParser> parsers,
        final IReadoutDecryptSPI decryptSPI,
        final IInterpretCallable... callables);

    /**
     * An interface containing appLayerInterpreters for individual devices that this plugin supports.
     *
     */
    public interface IMiotyAppLayerParser {
        <T extends AbstractFrameDesc> AbstractReadingData<T, ISemanticValue> interpretData(
            final int fcb_fcv,
            final AbstractReadingData<T, ISemanticValue> readingData,
            final byte[] buffer,
            final int offset,
            final IReadoutDecryptSPI decryptSPI,
            final IInterpretCallable... callables);

        <T extends AbstractFrameDesc> DeviceDesc interpretDeviceDesc(
            final int fcb_fcv,
            final AbstractReadingData<T, ISemanticValue> readingData,
            final byte[] buffer,
            final int offset,
            final IInterpretCallable... callables);
    }
}
