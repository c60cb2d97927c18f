/*
 * Converts TASW1 into a gate limit whose scale and unit depend on the gate mode in TAGM1. Modes 0
 * to 2 give an unscaled Celsius value, mode 4 kilowatts scaled by KOMMAP, and mode 5 cubic metres
 * per hour scaled by KOMMAQ. The setter applies the inverse scaling, also accepts mode 3 unscaled,
 * and only stores results from 0 to 255. Read-only applies when PLEV and TA1PL both read 0x01.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import java.math.BigDecimal;

import tec.uom.se.unit.Units;

/**
 * Context Class Sharky 775 Gate Limit Parameter.
 *
 */
public final class ContextTariff1GateLimit {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.TARIFF_1_GATELIMIT)
    private Double getRawValue() {
        double value = this.ramData.getTASW1().getTypeB(false).doubleValue();

        int mode = this.ramData.getTAGM1().getTypeC(false).intValue();
        if (mode == 4) {
            int nks = this.ramData.getKOMMAP().getTypeB(false).intValue();
            // Mode 4 multiplies by 10 to the power 3 minus KOMMAP; for example raw 50 with KOMMAP
            // 2 gives 500 kW. Mode 5 uses 2 minus KOMMAQ, and every other mode returns the raw
            // number.
            value *= Math.pow(10, 3 - nks);
        } else if (mode == 5) {
            int nks = this.ramData.getKOMMAQ().getTypeB(false).intValue();
            value *= Math.pow(10, 2 - nks);
        }

        return value;
    }

    @Annotations.RawSetter(EnumParameters.TARIFF_1_GATELIMIT)
    private void setRawValue(final Double value) {
        int VALUE = 0;
        int temp = this.ramData.getTAGM1().getTypeC(false).intValue();
        switch (temp) {
        case 0:
        case 1:
        case 2:
        case 3:
            // Modes 0 to 3 store the value with no scaling; intValue drops any fraction, so 40.9
            // becomes 40.
            VALUE = value.intValue();
            break;

        case 4:
            int nks = this.ramData.getKOMMAP().getTypeB(false).intValue();
            // Inverse of the getter: 500 with KOMMAP 2 is scaled by 10 to the minus 1 to give 50,
            // and the cast truncates any remaining fraction.
            VALUE = (int) BigDecimal.valueOf(value).scaleByPowerOfTen(nks - 3).doubleValue();
            break;
        case 5:
            nks = this.ramData.getKOMMAQ().getTypeB(false).intValue();
            VALUE = (int) BigDecimal.valueOf(value).scaleByPowerOfTen(nks - 2).doubleValue();
            break;
        default:
            // Any mode outside 0 to 5 throws before TASW1 is touched.
            throw new ParameterUnknownValueException(temp);
        }

        // The limit must fit 0 to 255 after scaling; for example 300 kW with KOMMAP 3 stays 300
        // and is rejected, as is any negative result.
        if (VALUE < 0 || VALUE > 0xFF) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }

        this.ramData.setTASW1(new HexString(Integer.toHexString(VALUE)));

    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_1_GATELIMIT)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
        // Active is set first and only the default branch turns it off, so mode 3 and modes above
        // 5 leave the parameter inactive.
        parameterValue.setActive(true);

        int temp = this.ramData.getTAGM1().getTypeC(false).intValue();
        switch (temp) {
        case 0:
        case 1:
        case 2:
            parameterValue.setValue(getRawValue());
            parameterValue.setUnit(Units.CELSIUS);
            break;

        case 4:
            parameterValue.setValue(getRawValue());
            parameterValue.setUnit(Units.WATT.multiply(1e3));
            break;
        case 5:
            parameterValue.setValue(getRawValue());
            parameterValue.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
            break;
        default:
            parameterValue.setActive(false);
        }

        parameterValue.setReadOnly(false);
        // Read only when PLEV and TA1PL are both set
        if (this.ramData.getPLEV().getTypeC(false).intValue() == 0x01
                && this.ramData.getTA1PL().getTypeC(false).intValue() == 0x01) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;

    }
}
