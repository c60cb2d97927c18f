/*
 * Describes an NB-IoT frame by a protocol identifier byte and a list of device error descriptions,
 * from which setErrorDescs derives the superclass alarm and error status.
 */
package com.bridetra.metering.izar.module.internal.readout.bean;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescNbIoT;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Base frame description of nb-iot frame.
 */
public class FrameDescNbIoT extends AbstractFrameDescNbIoT {

    private byte pi;

    private final List<DeviceErrorDesc> errorDesc = new LinkedList<DeviceErrorDesc>();

    @Override
    public Set<EnumErrorFlag> getErrorFlags() {
        return null;
    }

    @Override
    public List<DeviceErrorDesc> getErrorDesc() {
        return Collections.unmodifiableList(errorDesc);
    }

    @Override
    public void setErrorDescs(final List<DeviceErrorDesc> errors) {
        // The stored list is replaced by the given elements, and errors must be non-null.
        errorDesc.clear();
        errorDesc.addAll(errors);
        EnumSeverity result = EnumSeverity.INFO;
        for (final DeviceErrorDesc elt : errors) {
            final EnumSeverity sev = elt.getSeverity();
            // The loop stops at the first ALARM because nothing ranks higher; otherwise any ERROR
            // lifts the result above INFO. Example: [INFO, ERROR, ALARM] ends as ALARM, so both
            // withAlarm and withError are set.
            if (sev == EnumSeverity.ALARM) {
                result = EnumSeverity.ALARM;
                break;
            } else if (sev == EnumSeverity.ERROR) {
                result = EnumSeverity.ERROR;
            }
        }
        setWithAlarm(result == EnumSeverity.ALARM);
        setWithError(result != EnumSeverity.INFO);
    }

    @Override
    public void setProtocolIdentifier(final byte pi) {
        this.pi = pi;
    }

    @Override
    public byte getProtocolIndentifier() {
        return pi;
    }

}
