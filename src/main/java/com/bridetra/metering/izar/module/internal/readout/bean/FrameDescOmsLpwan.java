/*
 * Describes an OMS LPWAN frame. It keeps the device error descriptions, the union of their error
 * flags, and a list of M-Bus data blocks that callers fill through the returned list.
 * setErrorDescs replaces the errors and derives the superclass alarm and error status from their
 * severities.
 */
package com.bridetra.metering.izar.module.internal.readout.bean;

import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataBlock;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescOmsLpwan;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Base frame description of OMS frame.
 */
public class FrameDescOmsLpwan extends AbstractFrameDescOmsLpwan {

    private final Set<EnumErrorFlag> errorFlags = EnumSet.noneOf(EnumErrorFlag.class);
    private final List<DeviceErrorDesc> errorDesc = new LinkedList<DeviceErrorDesc>();

    private final List<MBusDataBlock> mbusDataBlock = new LinkedList<MBusDataBlock>();


    /**
     * Construct a FrameDescOmsLpwan object.
     */
    public FrameDescOmsLpwan() {
    }


    @Override
    public final Set<EnumErrorFlag> getErrorFlags() {
        return Collections.unmodifiableSet(errorFlags);
    }

    @Override
    public List<DeviceErrorDesc> getErrorDesc() {
        return Collections.unmodifiableList(errorDesc);
    }

    @Override
    public void setErrorDescs(final List<DeviceErrorDesc> errors) {
        errorDesc.clear();
        errorFlags.clear();
        EnumSeverity result = EnumSeverity.INFO;
        // A null list is treated like an empty one: the collections stay cleared, the status
        // resolves to INFO, and both flags are cleared.
        if (errors != null) {
            errorDesc.addAll(errors);
            for (final DeviceErrorDesc elt : errors) {
                errorFlags.addAll(elt.getErrorFlags());

                final EnumSeverity sev = elt.getSeverity();
                if (sev == EnumSeverity.ALARM) {
                    result = EnumSeverity.ALARM;
                } else if (result != EnumSeverity.ALARM && sev == EnumSeverity.ERROR) {
                    result = EnumSeverity.ERROR;
                }
            }
        }
        setWithAlarm(result == EnumSeverity.ALARM);
        setWithError(result != EnumSeverity.INFO);
    }


    /**
     * Returns the internal list itself, so blocks the caller adds to it become part of this frame.
     */
    public List<MBusDataBlock> getMbusDataBlock() {
        return mbusDataBlock;
    }

}
