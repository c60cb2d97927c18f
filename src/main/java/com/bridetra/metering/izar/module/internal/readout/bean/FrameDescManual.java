/*
 * Holds the device errors of an M-Bus frame description and the flags merged from them. Each call
 * to setErrorDescs replaces both and sets the inherited alarm and error markers from the worst
 * severity in the list.
 */
package com.bridetra.metering.izar.module.internal.readout.bean;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("squid:MissingJavadocMethod")
public class FrameDescManual extends AbstractFrameDescMBus {
    private final Set<EnumErrorFlag> errorFlags = EnumSet.noneOf(EnumErrorFlag.class);
    private final List<DeviceErrorDesc> errorDesc = new LinkedList<>();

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
        // errors must not be null, since addAll would throw NullPointerException after both
        // collections have already been cleared.
        errorDesc.addAll(errors);

        EnumSeverity result = EnumSeverity.INFO;
        for (final DeviceErrorDesc elt : errors) {
            errorFlags.addAll(elt.getErrorFlags());
            final EnumSeverity sev = elt.getSeverity();

            // ALARM is the most prioritar status, so keep ALARM once seen.
            if (sev == EnumSeverity.ALARM) {
                // With no continue, the ERROR test below still runs. Its result != ALARM guard
                // keeps ALARM from being lowered, so ALARM followed by ERROR still ends as ALARM.
                result = EnumSeverity.ALARM;
            }

            // ERROR is more prioritar than INFO.
            if (sev == EnumSeverity.ERROR && result != EnumSeverity.ALARM) {
                result = EnumSeverity.ERROR;
            }
        }
        // A list holding only INFO entries, or an empty list, leaves both markers false.
        setWithAlarm(result == EnumSeverity.ALARM);
        setWithError(result != EnumSeverity.INFO);
    }
}
