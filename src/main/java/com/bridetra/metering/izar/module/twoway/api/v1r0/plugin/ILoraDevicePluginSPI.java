package com.bridetra.metering.izar.module.twoway.api.v1r0.plugin;

import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaLora;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextLora;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.util.List;
import java.util.Objects;

/**
 * Per the initialize contract, a null element in the returned list means scanning without a
 * manufacturer filter. Callers iterating the list must handle null entries, and an empty list is
 * also valid.
 */
@KeepImplementations
public interface ILoraDevicePluginSPI extends IDevicePluginSPI<TwoWaySecurityContextLora, TwoWayProtocolSpecificaLora> {

    /**
     * Initialize of the plugins to create a filter of all manufacturers, which are available in the plugin.
     * With the filtered list the scanner can be called to scan specific manufacturer devices only. If more
     * manufacturer devices should be scanned, but no with a filter, a null filter must be inserted.
     *
     * @return empty list or a list of manufacturers used for scanning filters
     */
    List<DeviceFilterLora> initialize();

    /**
     * Equality and hash depend only on manufacturer, compared as an exact, case-sensitive string.
     * A null manufacturer equals another null one, which suits use in sets and as map keys.
     */
    @Keep
    public class DeviceFilterLora {
        private final String manufacturer;

        public DeviceFilterLora(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            // Uses getClass() rather than instanceof, so a subclass instance never equals a plain
            // DeviceFilterLora.
            if (o == null || getClass() != o.getClass())
                return false;
            DeviceFilterLora that = (DeviceFilterLora) o;
            return Objects.equals(manufacturer, that.manufacturer);
        }

        @Override
        public int hashCode() {
            return Objects.hash(manufacturer);
        }
    }
}
