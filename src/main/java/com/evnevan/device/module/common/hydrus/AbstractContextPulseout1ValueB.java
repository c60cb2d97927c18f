/*
 * Exposes the first pulse output's pulse value as a plain number in thousandths of the volume
 * unit. The stored puwert count is scaled by the kommakf decimal factor, and by ten more for
 * volume unit 1; setRawValue divides by the same factors before writing. getValue shows the value
 * only for modes 0x03 and 0x07 and picks the unit from the volume unit code. The plev variable can
 * force the value read-only.
 */
package com.evnevan.device.module.common.hydrus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

public abstract class AbstractContextPulseout1ValueB<E extends IEnumParameters> {

    protected abstract E getPuls1defVariable();

    protected abstract E getPuwertVariable();

    protected abstract E getKommakfVariable();

    protected abstract E getVolunitVariable();

    protected abstract E getPlevVariable();

    protected abstract int getPlacementMaskPulseout1();

    protected abstract E getMetertypeVariable();

    protected abstract IGenericRamData<E> getRamData();

    protected Long getRawValue() throws ParameterUnknownValueException {

        final int volunit = getRamData().getRamVariableValue(getVolunitVariable()).getTypeC(false).intValue();
        final int kommakf = getRamData().getRamVariableValue(getKommakfVariable()).getTypeC(false).intValue();
        long puwert = getRamData().getRamVariableValue(getPuwertVariable()).getTypeC(false).longValue();

        // kommakf 0, 1 or 2 multiplies by 1, 10 or 100. For example, puwert 5 with kommakf 2 and
        // volume unit 1 gives 5 × 100 × 10 = 5000. Any other factor throws with that code.
        switch (kommakf) {
            case 0:
                puwert *= 1;
                break;
            case 1:
                puwert *= 10;
                break;
            case 2:
                puwert *= 100;
                break;
            default:
                throw new ParameterUnknownValueException(kommakf);

        }
        if (volunit == 1) {
            puwert *= 10;
        }
        return puwert;
    }

    /**
     * Reverses getRawValue with integer division, so remainders are dropped. For example, 5050
     * with kommakf 2 and volume unit 1 becomes 50 and then 5, which reads back as 5000. An unknown
     * kommakf throws before anything is written.
     */
    protected void setRawValue(final Long value) throws ParameterUnknownValueException {

        final int kommakf = getRamData().getRamVariableValue(getKommakfVariable()).getTypeC(false).intValue();
        int valueTemp;
        switch (kommakf) {
            case 0:
                valueTemp = value.intValue();
                break;
            case 1:
                valueTemp = value.intValue() / 10;
                break;
            case 2:
                valueTemp = value.intValue() / 100;
                break;
            default:
                throw new ParameterUnknownValueException(kommakf);

        }
        // inverse of the volume unit scaling in getRawValue
        if (getRamData().getRamVariableValue(getVolunitVariable()).getTypeC(false).intValue() == 1) {
            valueTemp /= 10;
        }

        // The quotient is written as its hexadecimal text, e.g. 26 becomes 1a.
        getRamData().setRamVariableValue(getPuwertVariable(), new HexString(Integer.toHexString(valueTemp)));
    }

    protected IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) throws ParameterUnknownValueException {
        final IPrimitiveParameterValue parameterValue = value;

        if ((getRamData().getRamVariableValue(getMetertypeVariable()).getTypeC(false).intValue() & getPlacementMaskPulseout1()) > 0) {
            parameterValue.setReadOnly(false);
            parameterValue.setMandatory(false);
            parameterValue.setValid(true);
            parameterValue.setActive(true);

            final int puls1def = getRamData().getRamVariableValue(getPuls1defVariable()).getTypeC(false).intValue();
            final int temp = getRamData().getRamVariableValue(getVolunitVariable()).getTypeC(false).intValue();

            // Only codes 0x03 and 0x07, which getDataRecord maps to the high-resolution records,
            // enable the value. Other modes leave it inactive but still reach the plev check
            // below.
            if (puls1def == 0x03 || puls1def == 0x07) {
                // Codes 0 and 4 give millilitres, and 1 to 3 give thousandths of cubic feet, US
                // gallons and imperial gallons. The leading zeros make these octal literals, but
                // they equal the decimal codes. Any other code throws.
                switch (temp) {
                    case 00:
                    case 04:
                        parameterValue.setValue(getRawValue());
                        parameterValue.setUnit(MetricPrefix.MILLI(Units.LITRE));
                        break;
                    case 01:
                        parameterValue.setValue(getRawValue());
                        parameterValue.setUnit(AdvUnits.CUBIC_FEET.divide(1000d));
                        break;
                    case 02:
                        parameterValue.setValue(getRawValue());
                        parameterValue.setUnit(AdvUnits.US_GALLON.divide(1000d));
                        break;
                    case 03:
                        parameterValue.setValue(getRawValue());
                        parameterValue.setUnit(AdvUnits.IMP_GALLON.divide(1000d));
                        break;
                    default:
                        throw new ParameterUnknownValueException(temp);
                }
            }
            else {
                parameterValue.setActive(false);
            }

            // A plev value of 1 locks the value whenever the output is present, even if it was set
            // inactive above.
            if (getRamData().getRamVariableValue(getPlevVariable()).getTypeC(false).intValue() == 01) {
                parameterValue.setReadOnly(true);
            }
        }
        else {
            parameterValue.setActive(false);
        }
        return parameterValue;
    }

}
