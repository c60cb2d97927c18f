/*
 * Decides which write operations are needed for this device. Most checks ask the base class
 * whether the modification map, keyed by RAM variable, changed one specific variable. Alarm reset
 * instead follows a boolean parameter value, and password writing follows a flag in the runtime
 * data.
 */
package com.evnevan.device.module.izar.mci.util;

import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.g4.AbstractWriteOperationChangeDetector;
import com.evnevan.device.module.izar.mci.EnumRamVariables;

import java.util.Map;

/**
 * Performs the logic for detection of activation of write operations
 */
public final class WriteOperationChangeDetector extends AbstractWriteOperationChangeDetector<EnumRamVariables> {

    public WriteOperationChangeDetector() {
        // Gives the base class the RAM variable enum type used as the key of the modification
        // maps.
        super(EnumRamVariables.class);
    }

    public boolean detectAlarms(final IPrimitiveParameterValue _parameterResetAlarms) {
        // The parameter value must be a Boolean; unboxing a null value throws a
        // NullPointerException.
        return (Boolean) _parameterResetAlarms.getValue();
    }
    public boolean detectAlarmsEnable(Map<EnumRamVariables, byte[]> modifications) {
        return super.checkModified(modifications, EnumRamVariables.ALARM_SETTINGS);
    }
    public boolean detectUserPassword(final IDeviceRuntimeData<?, ?>_parameterResetAlarms) {
        // Missing runtime data means no password write.
        return _parameterResetAlarms != null ? _parameterResetAlarms.isWritePasswords() : false;
    }
    public boolean detectChangeDateTime(final Map<EnumRamVariables, byte[]> _modifications) {
        return super.checkModified(_modifications, EnumRamVariables.CURRENT_DATE_VALUE);
    }
    public boolean detectChangePrimaryAddress(final Map<EnumRamVariables, byte[]> _modifications) {
        return super.checkModified(_modifications, EnumRamVariables.PRIMARY_ADDRESS);
    }
    public boolean detectChangeSecondaryAddress(final Map<EnumRamVariables, byte[]> _modifications) {
        return super.checkModified(_modifications, EnumRamVariables.SECONDARY_ADDRESS);
    }
    public boolean detectChangeFlowrateIntegrationPeriod(final Map<EnumRamVariables, byte[]> _modifications) {
        return super.checkModified(_modifications, EnumRamVariables.FLOWRATE_INTEGRATION_PERIOD);
    }
    public boolean detectChangeMBusMedium(final Map<EnumRamVariables, byte[]> _modifications) {
        return super.checkModified(_modifications, EnumRamVariables.MBUS_MEDIUM);
    }
}
