package com.bridetra.metering.izar.module.twoway.api.v1r0.plugin;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.util.List;
import java.util.Objects;

/**
 * Unlike the Lora and MBus plugins, this is bound to the generic ITwoWaySecurityContext and
 * ITwoWayProtocolSpecifica types. initialize may return an empty list or include a null filter
 * meaning unfiltered scanning.
 */
@KeepImplementations
public interface IMiotyDevicePluginSPI extends IDevicePluginSPI<ITwoWaySecurityContext, ITwoWayProtocolSpecifica> {

    /**
     * Initialize of the plugins to create a filter of all manufacturers, which are available in the plugin.
     * With the filtered list the scanner can be called to scan specific manufacturer devices only. If more
     * manufacturer devices should be scanned, but no with a filter, a null filter must be inserted.
     *
     * @return empty list or a list of manufacturers used for scanning filters
     */
    List<DeviceFilterMioty> initialize();

    /**
     * Equality covers manufacturer and type, and a null in either only matches null. equals and
     * hashCode use the same two fields, so keep them aligned.
     */
    @Keep
    public class DeviceFilterMioty {
        private final String manufacturer;
        private final HexString type;

        public DeviceFilterMioty(String manufacturer, HexString type) {
            this.manufacturer = manufacturer;
            this.type = type;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public HexString getType() {
            return type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            // The getClass() check means subclass instances never equal this class.
            if (o == null || getClass() != o.getClass())
                return false;
            DeviceFilterMioty that = (DeviceFilterMioty) o;
            return Objects.equals(manufacturer, that.manufacturer) && Objects.equals(type, that.type);
        }

        @Override
        public int hashCode() {
            return Objects.hash(manufacturer, type);
        }
    }
}
