/*
 * Base for M-Bus two-way tasks: subclasses supply the command payloads and padding, and
 * generateCommand wraps each payload through TaskHelperMBus into a full telegram with CI field
 * 0xC3 and security mode 7. The parameters handed to generateCommand are stored first, so
 * subclasses can read them through getParameter while building commands. A non-null
 * getRequiredKeyType turns on the SITP layer for every command, and a SitpException ends the loop
 * early.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.AbstractSpecificTask;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaMBus;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextMBus;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractTaskMBus extends AbstractSpecificTask<TwoWaySecurityContextMBus, TwoWayProtocolSpecificaMBus> {

    /** Security Mode 7 for M-Bus tasks. */
    public static final int SECURITY_MODE_7 = 7;

    private static final Logger LOG = LoggerFactory.getLogger(AbstractTaskMBus.class);

    /**
     * Never null: setParameters always replaces it with a fresh list.
     */
    private List<Parameter> parameters = new ArrayList<Parameter>();

    protected AbstractTaskMBus(String taskGroup, String taskName) {
        super(taskGroup, taskName);
    }
    
    /*
     * Methods for dynamic task generation.
     */

    public void setParameters(List<Parameter> parameters) {
        // A null argument becomes an empty list, so getParameters and getParameter never meet
        // null.
        if (parameters == null) {
            this.parameters = new ArrayList<>();
        } else {
            this.parameters = new ArrayList<>(parameters);
        }
    }
    
    @Override
    public String getRequiredKeyType() {
        // Returning null keeps keyType null in generateCommand, so no SITP encryption is applied.
        return null;
    }

    /*
     * Abstract methods to be implemented.
     */
    public abstract List<HexString> getCommands();

    public abstract Byte getPadding();

    public byte getCiField() {
        // Default CI field passed to TaskHelperMBus for each command; subclasses may override it.
        return (byte) 0xC3;
    }

    /**
     * Linear search on exact name; with duplicate names the first match wins, and an unknown key
     * gives null.
     */
    public Parameter getParameter(String key) {
        if (getParameters() != null) {
            for (Parameter param : getParameters()) {
                if (param.getName().equals(key)) {
                    return param;
                }
            }
        }
        return null;
    }

    @Override
    public List<Parameter> getParameters() {
        // Returns a copy, so callers cannot change the stored list.
        return new ArrayList<>(this.parameters);
    }

    @Override
    public List<byte[]> generateCommand(String deviceID, List<Parameter> parameters, TwoWaySecurityContextMBus securityContext,
                                        TwoWayProtocolSpecificaMBus protocolSpecifica) {
        final List<byte[]> byteCommands = new ArrayList<byte[]>();
        // Must run before getCommands, so subclasses that build commands from parameters see this
        // call's values.
        setParameters(parameters);
        try {
            IzarKeyType keyType = null;
            if (getRequiredKeyType() != null) {
                // The string must match an IzarKeyType constant name, or valueOf throws
                // IllegalArgumentException, which the catch below does not handle.
                keyType = IzarKeyType.valueOf(getRequiredKeyType());
            }
            // One telegram per command, kept in the order getCommands returns them.
            for (final HexString command : getCommands()) {
                final byte[] commandTl = TaskHelperMBus
                        .generateCommand(deviceID, command, getCiField(), SECURITY_MODE_7, getPadding(),
                                         keyType, securityContext, protocolSpecifica).getByteArray();
                byteCommands.add(commandTl);
            }
        } catch (final SitpException e) {
            // The commands built before the failure are still returned: if the second of three
            // fails, the list holds one telegram.
            LOG.error(e.getMessage(), e);
        }
        return byteCommands;
    }

    @Override
    public boolean isValidParameterSet() {
        // default: always valid!
        return true;
    }
}
