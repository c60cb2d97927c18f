package com.bridetra.metering.izar.module.twoway.api.v1r0.plugin;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaMBus;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextMBus;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.util.List;
import java.util.Objects;

/**
 * As with the other plugin types, initialize may return an empty list or contain a null filter
 * meaning unfiltered scanning. Callers must handle both.
 */
@KeepImplementations
public interface IMBusDevicePluginSPI extends IDevicePluginSPI<TwoWaySecurityContextMBus, TwoWayProtocolSpecificaMBus> {

    /**
     * Initialize of the plugins to create a filter of all manufacturers, which are available in the plugin.
     * With the filtered list the scanner can be called to scan specific manufacturer devices only. If more
     * manufacturer devices should be scanned, but no with a filter, a null filter must be inserted.
     *
     * @return empty list or a list of manufacturers used for scanning filters
     */
    List<DeviceFilterMBus> initialize();

    /**
     * Filter on manufacturer, version and medium. Two filters are equal only when all three match,
     * and a null field matches only null. equals and hashCode use the same fields, so keep them in
     * step when fields are added.
     */
    @Keep
    public class DeviceFilterMBus {
        private final HexString manufacturer;
        private final HexString version;
        private final HexString medium;

        public DeviceFilterMBus(HexString manufacturer, HexString version, HexString medium) {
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
        public boolean equals(Object o) {
            if (this == o)
                return true;
            // The getClass() check means subclass instances are never equal to this class.
            if (o == null || getClass() != o.getClass())
                return false;
            DeviceFilterMBus that = (DeviceFilterMBus) o;
            // Each field is compared with HexString's own equals, so its rules decide matching.
            return Objects.equals(manufacturer, that.manufacturer) && Objects.equals(version, that.version) && Objects.equals(medium, that.medium);
        }

        @Override
        public int hashCode() {
            return Objects.hash(manufacturer, version, medium);
        }
    }
}
