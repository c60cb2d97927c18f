/*
 * Declares an RCI G5 task with the fixed id "reset_alarms", which the base class RciG5Task
 * receives through its constructor. getCommands always throws UnsupportedOperationException.
 * generateCommand delegates to the base implementation, and if that exception comes back it logs
 * it and returns an empty list, so callers get zero frames rather than an exception.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.ParameterInfo;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaMBus;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextMBus;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Not available: the reset-alarms command itself. Its task code, alarm selection and CI-field are
// not in this code base, so getCommands() fails and generateCommand gives no frame, logging the
// error as for a command that could not be wrapped.

/**
 * Task resetting the alarms of the device. Sent as SND_UD (see the RDC motion handler).
 */
public class TaskResetAlarms extends RciG5Task {

    private static final String TASK_ID = "reset_alarms";

    private static final Logger LOG = LoggerFactory.getLogger(TaskResetAlarms.class);

    /**
     * Constructor.
     */
    public TaskResetAlarms() {
        super(TASK_ID);
    }

    @Override
    public ParameterInfo getParameterInfo() {
        // A new ParameterInfo is built on every call, so callers never share one instance.
        return new ParameterInfo();
    }

    @Override
    public List<HexString> getCommands() {
        throw new UnsupportedOperationException(
                "RCI G5 command 'reset alarms' is not available: its command code is not in this code base");
    }

    @Override
    public List<byte[]> generateCommand(final String deviceID, final List<Parameter> parameters,
            final TwoWaySecurityContextMBus securityContext, final TwoWayProtocolSpecificaMBus protocolSpecifica) {
        try {
            return super.generateCommand(deviceID, parameters, securityContext, protocolSpecifica);
        } catch (final UnsupportedOperationException e) {
            LOG.error(e.getMessage(), e);
            return new ArrayList<>();
        }
    }

    @Override
    public Byte getPadding() {
        // Returns no padding byte; the Byte wrapper return type is what allows null here.
        return null;
    }
}
