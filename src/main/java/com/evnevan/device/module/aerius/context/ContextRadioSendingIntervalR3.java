/*
 * Reports the radio sending interval of the currently active R3 configuration as a read-only
 * primitive parameter. The getter picks one of two stored intervals by the first byte of the
 * active-R3 selection. getValue decides activity from the main version and the communication
 * channel type, then sets the value.
 */
package com.evnevan.device.module.aerius.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.EnumParameters;
import com.evnevan.device.module.aerius.IRamData;

import java.math.BigInteger;

public final class ContextRadioSendingIntervalR3{
    
    /** Inject current ram data*/
    @Annotations.DeviceInject
    private IRamData ramData;


    @Annotations.RawGetter(EnumParameters.RADIOSENDINGINTERVALR3)
    private Long getRawValue(){

        // This stays 0 when the selection byte is neither 0 nor 1, so an unknown selection reports
        // an interval of 0 rather than failing.
        long toret=0;
        // The first byte is widened to int with sign extension, so byte values above 0x7F become
        // negative and fall through to the default of 0.
        final int selectionR3 = this.ramData.getConfigurationActiveR3().getByteArray()[0];

        // active R3 configuration selects which sending interval applies
        if (selectionR3 == 0){
            toret=this.ramData.getConfigurationR3Configuration0SendingInterval().getTypeC(false).longValue();
        } else if (selectionR3 == 1){
            toret=this.ramData.getConfigurationR3Configuration1SendingInterval().getTypeC(false).longValue();
        }
        return toret;
    }

    /**
     * Configuration: Radio sending interval
     *
     */
    @Annotations.ParameterGetter(EnumParameters.RADIOSENDINGINTERVALR3)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parametervalue){
        final BigInteger firmwareVersion = this.ramData.getMainVersion().getTypeC(true);
        // Below 66304, the parameter is active unless the first communication channel type byte is
        // 0x01. At 66304 or above it is always inactive.
        if (firmwareVersion.intValue() < 66304){
            // communication channel type 1: context inactive
            if (this.ramData.getCommunicationChannelType().getByteArray()[0] == (byte) 0x01){
                parametervalue.setActive(false);
            } else {
                parametervalue.setActive(true);
            }
        } else {
            //Inactive
            parametervalue.setActive(false);
        }
        // The interval value is set regardless of whether the parameter is active.
        parametervalue.setValue(getRawValue());
        return parametervalue;
    }
    

}
