/*
 * Describes one wireless M-Bus frame: its CRC mode and frame format, both UNKNOWN until set, the
 * device errors with their merged flags, and a list of decoded M-Bus data blocks. setErrorDescs
 * replaces the stored errors and sets the inherited alarm and error markers from the worst
 * severity it finds.
 */
package com.bridetra.metering.izar.module.internal.readout.bean;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumCrcMode;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumFrameFormat;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataBlock;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("squid:MissingJavadocMethod")
public class FrameDescMBusRadio extends AbstractFrameDescMBusRadio {
    private EnumCrcMode crcMode = EnumCrcMode.UNKNOWN;
    private EnumFrameFormat frameFormat = EnumFrameFormat.UNKNOWN;
    private final Set<EnumErrorFlag> errorFlags = EnumSet.noneOf(EnumErrorFlag.class);
    /**
     * Exposed only through unmodifiable views, which still follow later replacements made by
     * setErrorDescs.
     */
    private final List<DeviceErrorDesc> errorDesc = new LinkedList<>();
    private final List<MBusDataBlock> mbusDataBlock = new LinkedList<>();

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
        // Starting from INFO means a null or empty list clears both markers. For INFO, ERROR, INFO
        // the result is ERROR, which sets withError to true and withAlarm to false.
        EnumSeverity result = EnumSeverity.INFO;
        if (errors != null) {
            errorDesc.addAll(errors);
            for (final DeviceErrorDesc elt : errors) {
                errorFlags.addAll(elt.getErrorFlags());
                final EnumSeverity sev = elt.getSeverity();

                // ALARM is the most prioritar status; keep collecting the error flags.
                if (sev == EnumSeverity.ALARM) {
                    result = EnumSeverity.ALARM;
                    // After an ALARM the ERROR branch is skipped. Flags from later entries are
                    // still merged, because that step runs first in every iteration.
                    continue;
                }

                // ERROR is more prioritar than INFO.
                if (result != EnumSeverity.ALARM && sev == EnumSeverity.ERROR) {
                    result = EnumSeverity.ERROR;
                }
            }
        }

        setWithAlarm(result == EnumSeverity.ALARM);
        setWithError(result != EnumSeverity.INFO);
    }

    @Override
    public void setCrc(final EnumCrcMode crcMode) {
        this.crcMode = crcMode;
    }

    @Override
    public EnumCrcMode getCrc() {
        return crcMode;
    }

    @Override
    public void setFrameFormat(final EnumFrameFormat frameFormat) {
        this.frameFormat = frameFormat;
    }

    @Override
    public EnumFrameFormat getFrameFormat() {
        return frameFormat;
    }

    public List<MBusDataBlock> getMbusDataBlock() {
        // Returns the live list, not a view, so callers add or remove data blocks directly on this
        // frame.
        return mbusDataBlock;
    }
}
