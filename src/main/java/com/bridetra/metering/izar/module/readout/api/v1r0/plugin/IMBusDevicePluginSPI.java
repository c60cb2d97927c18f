package com.bridetra.metering.izar.module.readout.api.v1r0.plugin;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.util.List;
import java.util.Objects;

/**
 * Device plugin for M-Bus frames. interpretExtendedLinkLayer returns the offset after the bytes it
 * read, and it receives the default interpreter so the plugin can delegate to it. initialize is
 * called at application start and returns the filters.
 */
@KeepImplementations
public abstract class IMBusDevicePluginSPI extends IDevicePluginSPI<AbstractFrameDescMBus, ISemanticValue> {
    /**
     * Default interpretation of the extended link layer, handed to the plugin.
     */
    @Keep
    public interface IDefaultExtendedLinkLayerInterpreter<S extends ISemanticValue> {
        <F extends AbstractFrameDescMBus> int interpretExtendedLinkLayer(final AbstractReadingData<F, S> readingData,
                                                                         final byte[] dataByte,
                                                                         final int offset,
                                                                         final int ell,
                                                                         final IReadoutDecryptSPI decrypterSPI);
    }

    /**
     * Interprets the extended link layer.
     *
     * @return int The offset after the read data.
     */
    public abstract <F extends AbstractFrameDescMBus, S extends ISemanticValue>
    int interpretExtendedLinkLayer(final AbstractReadingData<F, S> readingData,
                                   final byte[] dataByte,
                                   final int offset,
                                   final int ell,
                                   final IReadoutDecryptSPI decrypterSPI,
                                   final IDefaultExtendedLinkLayerInterpreter<S> defaultExtendedLinkLayerInterpreter);

    /**
     * Contains device information.
     *
     * @param manufacturer the manufacturer hexString
     * @param version      the version hexString
     * @param medium       the medium hexString
     */
    @Keep
    public static class DeviceFilterMBus {

        /**
         * All three fields form the filter's identity; any of them may be null.
         */
        private final HexString manufacturer;
        private final HexString version;
        private final HexString medium;

        /**
         * Stores the HexString references as given, without validation.
         */
        public DeviceFilterMBus(final HexString manufacturer, final HexString version, final HexString medium) {
            super();
            this.manufacturer = manufacturer;
            this.version = version;
            this.medium = medium;
        }

        public HexString getManufacturer() {
            return manufacturer;
        }

        public HexString getVersion() {
            return version;
        }

        public HexString getMedium() {
            return medium;
        }

        @Override
        public int hashCode() {
            // The hash covers all three fields in this order, matching equals.
            return Objects.hash(manufacturer, version, medium);
        }

        @Override
        public boolean equals(final Object obj) {
            if (this == obj) return true;
            // The getClass comparison means a subclass instance never equals a base instance.
            if (obj == null || getClass() != obj.getClass()) return false;
            final DeviceFilterMBus that = (DeviceFilterMBus) obj;
            // All three must match; a null field equals only a null field.
            return Objects.equals(manufacturer, that.manufacturer)
                    && Objects.equals(version, that.version)
                    && Objects.equals(medium, that.medium);
        }
    }

    // minimum identification of module required
    /**
     * Call on application init to allow the plugin to load separate resources (file based) and
     * provide the device filter to the framework.
     *
     * @return DeviceFilterMBus
     */
    public abstract List<DeviceFilterMBus> initialize();
}
