/*
 * Heat-meter base that defines M-Bus medium bytes for heat and cooling flows and supplies a status
 * check that reports nothing. Adapting semantics, rearranging readings and frame lookup stay
 * abstract for concrete meters.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;

import java.util.Collections;
import java.util.List;

public abstract class KamstrupHeatMeter extends KamstrupDevice {

    // M-Bus medium
    public static final byte MBUS_HEAT_MEDIUM = (byte) 0x04;


    public static final byte MBUS_HEAT_OUTLET_MEDIUM = (byte) 0x0C;
    public static final byte MBUS_HEAT_INLET_MEDIUM = (byte) 0x0C;



    /**
     * Cooling media use separate bytes, 0x0B for the inlet and 0x0A for the outlet.
     */
    public static final byte MBUS_COOLING_INLET_MEDIUM = (byte) 0x0B;
    public static final byte MBUS_COOLING_OUTLET_MEDIUM = (byte) 0x0A;

    /**
     * Ignores both the reading and any callbacks and returns the immutable empty list. A subclass
     * must override this to report device errors, and callers must not add to the result.
     */
    @Override
    public <F extends AbstractFrameDescMBus> List<DeviceErrorDesc> determineStatus(final AbstractReadingData<F, ISemanticValue> aReadingData,
                                                                                    IInterpretCallable... statusCallback) {
        return Collections.emptyList();
    }
}
