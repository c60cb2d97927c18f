/*
 * Maps tariff 4's gate threshold between TASW4 and a user value whose meaning depends on the gate
 * mode in TAGM4: a temperature for modes 0 to 3, a power for mode 4 and a volume flow for mode 5.
 * getRawValue scales the stored byte by the KOMMAP or KOMMAQ decimal counts. setRawValue reverses
 * that scaling and rejects results outside 0 to 255. For temperature modes it also writes an
 * enthalpy from EnthalpyUtil into the forward or reverse enthalpy field, chosen by count mode
 * TACM4. getValue picks the unit for each mode and applies the PLEV and TA4PL lock.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.util.EnthalpyUtil;

import tec.uom.se.unit.Units;

public final class ContextTariff4GateLimit {

    @Annotations.DeviceInject
    private IRamData ramData;
    
    @Annotations.DeviceInject
    private EnthalpyUtil enthalpyUtil;
    
    
    public ContextTariff4GateLimit() {
    }

    @Annotations.RawGetter(EnumParameters.TARIFF_4_GATELIMIT)
    private Double getRawValue() {
        double temp = ramData.getTASW4().getTypeB(false).doubleValue();
        
        final int gateMode = ramData.getTAGM4().getTypeC(false).intValue();
        // In power mode with KOMMAP = 1 the factor is 10^2, so a stored 50 reads as 5000.0.
        // Temperature modes return the byte unscaled.
        if (gateMode == 4) {
            final int nks = ramData.getKOMMAP().getTypeB(false).intValue();
            temp *= Math.pow(10, 3.0 - nks);
        } else if (gateMode == 5) {
            final int nks = ramData.getKOMMAQ().getTypeB(false).intValue();
            temp *= Math.pow(10, 2.0 - nks);
        } 
       
        return (Double) temp;
    }

    @Annotations.RawSetter(EnumParameters.TARIFF_4_GATELIMIT)
    private void setRawValue(Double input) throws ParameterValidationException {
        Double value = input;
        int valueTemp = 0;
        final int gateMode = ramData.getTAGM4().getTypeC(false).intValue();

        HexString enthalpy = null;
        switch (gateMode) {
            case 0: //TA_TEMPOFF:
            case 1: //TA_TEMPON:
            case 2: //TA_TEMPONB:
            case 3: //TA_EXTOFF:
                // Temperatures are truncated to whole degrees, so 65.7 becomes 65. Only these
                // modes compute an enthalpy for the later write.
                valueTemp = value.intValue();
                    enthalpy = enthalpyUtil.getEnthalpy(valueTemp);
                break;
                
            case 4: {
                final int nks = ramData.getKOMMAP().getTypeB(false).intValue();
                // Undoes the getter's scaling. With KOMMAP = 1, an input of 5000.0 is divided by
                // 10^2 and stored as 50. With KOMMAP above 3, the input is multiplied instead.
                valueTemp = (int) (nks > 3 ? value * Math.pow(10, nks - 3.0) : value / Math.pow(10, 3.0 - nks));
                }
                break;
                
            case 5: {
                final int nks = ramData.getKOMMAQ().getTypeB(false).intValue();
                // Same inverse for volume flow, using KOMMAQ and exponent 2: with KOMMAQ = 4, an
                // input of 0.5 becomes 50.
                valueTemp = (int) (nks > 2 ? value * Math.pow(10, nks - 2.0) : value / Math.pow(10, 2.0 - nks));
                }
                break;
    
            default:
                throw new ParameterUnknownValueException(value, gateMode);
        }

        // The check runs before any RAM write, so a rejected input changes neither the enthalpy
        // fields nor TASW4. For example, a power of 30000.0 with KOMMAP = 1 gives 300 and is
        // refused.
        if (valueTemp < 0 || valueTemp > 255) {
            throw new ParameterValidationException(
                    EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, valueTemp);
        }
        
        // set enthalpy value for given temperature
        if (enthalpy != null) {
            // depending on Count mode, set enthalpy value forward/reverse
            final int countmode = ramData.getTACM4().getTypeC(false).intValue();
            // Count modes outside 4 to 7 leave both enthalpy fields untouched, while the threshold
            // is still written below.
            switch (countmode) {
            case 4: //TA_ENERGY_FORW_Q1:
            case 5: //TA_ENERGY_FORW_Q4:
                ramData.setENTHFE(enthalpy);
                break;
            case 6: //TA_ENERGY_REV_Q1:
            case 7: //TA_ENERGY_REV_Q4:
                ramData.setENTHRE(enthalpy);
                break;
            default:
                break;
            }
          }
        ramData.setTASW4(new HexString( Integer.toHexString(valueTemp)));
    }
    
    @Annotations.ParameterGetter(EnumParameters.TARIFF_4_GATELIMIT)
    public final IPrimitiveParameterValue getValue(
            IPrimitiveParameterValue value) {
        IPrimitiveParameterValue parameterValue = value;

        parameterValue.setReadOnly(false);
        parameterValue.setActive(true);

        int temp = ramData.getTAGM4().getTypeC(false).intValue();
        switch (temp) {
        case 0: //TA_TEMPOFF:
        case 1: //TA_TEMPON:
        case 2: //TA_TEMPONB:
            parameterValue.setValue(getRawValue());
            parameterValue.setUnit(Units.CELSIUS);
            break;
            
        // In the external-off mode the temperature is shown only when TACM4 is an energy count
        // mode from 4 to 7. These are the same modes for which the setter stores an enthalpy.
        case 3: //TA_EXTOFF:
            temp = ramData.getTACM4().getTypeC().intValue();
            if (temp >= 4 && temp <= 7) {
                parameterValue.setValue(getRawValue());
                parameterValue.setUnit(Units.CELSIUS);
            } else {
                // not active
                parameterValue.setActive(false);
            }
            break;
            
        case 4: //TA_POWER:
            parameterValue.setValue(getRawValue());
            // The unit is 1000 W, matching the power scaling in getRawValue.
            parameterValue.setUnit(Units.WATT.multiply(1000.0));
            break;
            
        case 5: //TA_VOLFLOW:
            parameterValue.setValue(getRawValue());
            parameterValue.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
            break;
    
        default:
            // not active
            parameterValue.setActive(false);
            break;
        }

        if (ramData.getPLEV().getTypeC(false).intValue() == 1) { // Parameter Lock
            if (ramData.getTA4PL().getTypeC(false).intValue() == 1) { // Tariff Lock
                parameterValue.setReadOnly(true);
            }
        }
        return parameterValue;
    }
}
