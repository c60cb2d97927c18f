/*
 * Pairs a raw status byte array, passed to the SensorStatus superclass, with the module type byte
 * it belongs to, optionally tagged with the status source it was read from.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.control.realdata;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.SensorStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;

public class RealDataErrorReportStatus extends SensorStatus {

    private final byte moduleType;

    public RealDataErrorReportStatus(byte moduleType, byte[] bytes) {
        super(bytes);
        this.moduleType = moduleType;
    }

    public RealDataErrorReportStatus(byte moduleType, byte[] bytes, StatusSource statusSource) {
        // Chains to the two-argument constructor first, so the bytes and module type are set
        // before the inherited statusSource field is assigned.
        this(moduleType, bytes);
        this.statusSource = statusSource;
    }

    public byte getModuleType() {
        return moduleType;
    }

}
