/*
 * Collects a list of IzarSemanticMeterData records for one device in the order they are added, and
 * also carries the inherited extra-data map.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarBaseType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarSemanticMeterData;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class IzarDeviceReceptionStatistics extends IzarBaseType {

    private final List<IzarSemanticMeterData> uplinkStatistics;

    public IzarDeviceReceptionStatistics() {
        this.uplinkStatistics = new ArrayList<IzarSemanticMeterData>();
    }

    /**
     * Returns the backing list itself, so adding through it has the same effect as calling
     * addUplinkStatistics, and null entries are accepted either way.
     */
    public List<IzarSemanticMeterData> getUplinkStatistics() {
        return uplinkStatistics;
    }

    public void addUplinkStatistics(IzarSemanticMeterData uplinkData) {
        uplinkStatistics.add(uplinkData);
    }

}
