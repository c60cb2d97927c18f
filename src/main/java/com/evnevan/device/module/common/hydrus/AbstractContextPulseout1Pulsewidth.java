/*
 * Handles the pulse width of the first pulse output in milliseconds. getRawValue derives the width
 * from two RAM variables, the mode in puls1def and the duration code in pudauer, while setRawValue
 * writes only the duration code. getValue activates the parameter when the meter type shares a bit
 * with the placement mask. It then offers either a fixed 125 ms or four selectable widths,
 * depending on the mode.
 */
package com.evnevan.device.module.common.hydrus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;

import java.util.ArrayList;
import java.util.List;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

public abstract class AbstractContextPulseout1Pulsewidth<E extends IEnumParameters> {

    protected abstract E getPuls1defVariable();

    protected abstract E getPudauerVariable();

    protected abstract int getPlacementMaskPulseout1();

    protected abstract E getMetertypeVariable();

    protected abstract IGenericRamData<E> getRamData();

    protected Long getRawValue() {
        final int mode = getRamData().getRamVariableValue(getPuls1defVariable()).getTypeC(false).intValue();

        final int temp = getRamData().getRamVariableValue(getPudauerVariable()).getTypeC(false).intValue();

        Long value;

        // For modes 0 to 2 the width is fixed at 125 ms and pudauer is ignored; from mode 3 upward
        // the stored code decides.
        if (mode < 3) {
            value = 125l;

        }
        else {
            // raw pulse duration mapped to milliseconds
            switch (temp) {
                case 0x0029:
                    value = 5l;
                    break;
                case 0x0052:
                    value = 10l;
                    break;
                case 0x019a:
                    value = 50l;
                    break;
                case 0x0334:
                    value = 100l;
                    break;
                default:
                    // An unknown code yields Long.MIN_VALUE instead of an exception, so getValue
                    // still completes.
                    value = Long.MIN_VALUE;
            }
        }
        return value;
    }

    protected void setRawValue(final Long value) throws ParameterUnknownValueException {
        HexString newValue;

        // Each width is written as a two-byte value that getRawValue reads back as the same
        // number. For example, 50 becomes 0x01, 0x9a, which is read as 0x019a and maps to 50. Any
        // other width throws before RAM is touched.
        switch ((int) value.longValue()) {
            case 5: // 0,005
                newValue = new HexString(0x00, 0x29);
                break;
            case 10: // 0,01
                newValue = new HexString(0x00, 0x52);
                break;
            case 50: // 0,05
                newValue = new HexString(0x01, 0x9a);
                break;
            case 100: // 0,1
                newValue = new HexString(0x03, 0x34);
                break;
            default:
                throw new ParameterUnknownValueException(EnumParameterErrorMessage.VALUE_UNKNOWN);
        }

        getRamData().setRamVariableValue(getPudauerVariable(), newValue);

    }

    protected ISingleSelectionParameterValue<Long> getValue(final ISingleSelectionParameterValue<Long> value) {
        final ISingleSelectionParameterValue<Long> parameterValue = value;

        if ((getRamData().getRamVariableValue(getMetertypeVariable()).getTypeC(false).intValue() & getPlacementMaskPulseout1()) > 0) {
            parameterValue.setReadOnly(false);
            parameterValue.setMandatory(false);
            parameterValue.setValid(true);
            parameterValue.setActive(true);

            final int temp = getRamData().getRamVariableValue(getPuls1defVariable()).getTypeC(false).intValue();

            final List<Long> possibleValues = new ArrayList<Long>();
            // Modes 0 to 2 offer only 125 ms and mark it read-only, matching the fixed value from
            // getRawValue; other modes offer 5, 10, 50 and 100.
            switch (temp) {
                case 0:
                case 1:
                case 2:
                    possibleValues.add(125l);
                    parameterValue.setReadOnly(true);
                    break;
                default:
                    possibleValues.add(5l);
                    possibleValues.add(10l);
                    possibleValues.add(50l);
                    possibleValues.add(100l);
                    break;
            }

            parameterValue.getPossibleValues().clear();
            parameterValue.getPossibleValues().addAll(possibleValues);

            parameterValue.setSelection(getRawValue());
            parameterValue.setUnit(MetricPrefix.MILLI(Units.SECOND));
        }
        else {
            // Possible values, selection and unit stay as the caller left them.
            parameterValue.setActive(false);
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }

}
