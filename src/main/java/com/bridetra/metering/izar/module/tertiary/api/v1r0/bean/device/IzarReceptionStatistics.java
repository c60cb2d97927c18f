/*
 * Maps device ids to their IzarDeviceReceptionStatistics, keeping one entry per id.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarBaseType;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Keep
public class IzarReceptionStatistics extends IzarBaseType {

    private final Map<String, IzarDeviceReceptionStatistics> deviceStatistics;

    public IzarReceptionStatistics() {
        this.deviceStatistics = new HashMap<String, IzarDeviceReceptionStatistics>();
    }

    public Map<String, IzarDeviceReceptionStatistics> getDeviceStatistics() {
        return deviceStatistics;
    }

    /**
     * Returns the map's live key set, so removing an id from it also removes that device's
     * statistics.
     */
    public Set<String> getReceivedDevices() {
        return deviceStatistics.keySet();
    }

    /**
     * A repeated device id replaces the earlier statistics object rather than merging the two.
     */
    public void addDeviceStatistics(String deviceId, IzarDeviceReceptionStatistics deviceStatistics) {
        this.deviceStatistics.put(deviceId, deviceStatistics);
    }

}
