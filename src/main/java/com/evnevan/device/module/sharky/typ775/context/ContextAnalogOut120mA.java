/*
 * Converts the first analog output's 20 mA value between a scaled reading and two registers: a
 * mantissa in AN201 and a decimal exponent in ANDIGIT1. ANSRC1 chooses the source: 0 to 2 for
 * temperature, 4 for power and 5 for flow. Reading divides temperatures by 80 and scales power or
 * flow by 10^(ANDIGIT1 - decimals), where decimals comes from KOMMAP or KOMMAQ. Writing reverses
 * this: it takes the fewest decimal places that keep the value's last non-zero digit, then fits
 * the mantissa into four digits. getValue adds a unit that depends on PUMBTU for power and UNITVG
 * for flow.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;


public final class ContextAnalogOut120mA {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(value = EnumParameters.ANALOGOUT_1_20MA)
    private Double getRawValue() {
        double temp = 0;

        temp = ramData.getAN201().getTypeB(false).doubleValue();
        int mode = ramData.getANSRC1().getTypeC(false).intValue();
        int res = ramData.getANDIGIT1().getTypeC(false).intValue();

        switch (mode) {
        case 0:
        case 1:
        case 2:
            // The temperature mantissa counts steps of 1/80 degree, so 1600 reads as 20.0.
            temp = temp / 80;
            break;
        case 4:
            int nks = ramData.getKOMMAP().getTypeB(false).intValue();
            // The exponent is ANDIGIT1 minus KOMMAP. For example, mantissa 1234 with KOMMAP 3 and
            // ANDIGIT1 1 gives 1234 * 10^-2 = 12.34.
            temp *= Math.pow(10, -1 * (nks - res));
            break;
        case 5:
            nks = ramData.getKOMMAQ().getTypeB(false).intValue();
            temp *= Math.pow(10, -1 * (nks - res));
            break;
        default:
            // Sources 3 and above 5 have no scaling, so this throws. getValue never calls here for
            // them.
            throw new ParameterUnknownValueException(mode);
        }

        return temp;
    }

    @Annotations.RawSetter(value = EnumParameters.ANALOGOUT_1_20MA)
    private void setRawValue(Double input) throws ParameterRuntimeException, HexStringException {
        Double value = input;
        int valueTemp = 0;
        int resTemp = 0;
        boolean isTemperature = false;
        // The current source decides the encoding, so ANSRC1 must be set before this value is
        // written.
        int temp = ramData.getANSRC1().getTypeC(false).intValue();

        switch (temp) {
        case 0:
        case 1:
        case 2:
            isTemperature = true;
            // The cast truncates toward zero, so 20.01 * 80 = 1600.8 is stored as 1600.
            valueTemp = (int) (value * 80);
            resTemp = 0;
            break;
        case 4:
            int nks = ramData.getKOMMAP().getTypeB(false).intValue();
            int unit = ramData.getPUMBTU().getTypeC(false).intValue();
            // Each test scales by one less power of ten and stops at the first result whose last
            // digit is non-zero, so no significant decimal is lost. With KOMMAP 3, 12.34 gives
            // 12340 at 1000 (last digit 0) and then 1234 at 100, so valueTemp is 1234 and resTemp
            // is 1. Five or six decimals are tried only when PUMBTU is 1.
            if (unit == 1 && ((int) Math.rint(value.doubleValue() * 1_000_000)) % 10.0 != 0) {
                valueTemp = (int) Math.rint(value * 1_000_000);
                resTemp = nks - 6;
            } else if (unit == 1 && ((int) Math.rint(value.doubleValue() * 100_000)) % 10.0 != 0) {
                valueTemp = (int) Math.rint(value * 100_000);
                resTemp = nks - 5;
            } else if (unit == 1 && ((int) Math.rint(value.doubleValue() * 10_000)) % 10.0 != 0) {
                valueTemp = (int) Math.rint(value * 10_000);
                resTemp = nks - 4;
            } else if (((int) Math.rint(value.doubleValue() * 1000)) % 10.0 != 0) {
                valueTemp = (int) Math.rint(value * 1000);
                resTemp = nks - 3;
            } else if (((int) Math.rint(value.doubleValue() * 100)) % 10.0 != 0) {
                valueTemp = (int) Math.rint(value * 100);
                resTemp = nks - 2;
            } else if (((int) Math.rint(value.doubleValue() * 10)) % 10.0 != 0) {
                valueTemp = (int) Math.rint(value * 10);
                resTemp = nks - 1;
            } else {
                // No decimal digit survives, so the integer part is used and the exponent stays
                // equal to KOMMAP.
                valueTemp = value.intValue();
                resTemp = nks;
            }
            break;
        case 5:
            nks = ramData.getKOMMAQ().getTypeB(false).intValue();
            // Flow tries at most three decimals, whatever unit is set.
            if (((int) Math.rint(value.doubleValue() * 1000)) % 10.0 != 0) {
                valueTemp = (int) Math.rint(value * 1000);
                resTemp = nks - 3;  
            } else if (((int) Math.rint(value.doubleValue() * 100)) % 10.0 != 0) {
                valueTemp = (int) Math.rint(value * 100);
                resTemp = nks - 2;
            } else if (((int) Math.rint(value.doubleValue() * 10)) % 10.0 != 0) {
                valueTemp = (int) Math.rint(value * 10);
                resTemp = nks - 1;
            } else {
                valueTemp = value.intValue();
                resTemp = nks;
            }
            break;
        default:
            throw new ParameterUnknownValueException(temp);
        }
        // A negative exponent is raised to 0 by dropping mantissa digits, so ANDIGIT1 is never written negative.
        while (resTemp < 0) {
        	valueTemp /= 10;
        	resTemp += 1;
        }
        // A temperature mantissa keeps exponent 0 and only has to fit the signed 16-bit range. For
        // example, 500.0 gives 40000 and throws.
        if(isTemperature) {
        	if(valueTemp < Short.MIN_VALUE || valueTemp > Short.MAX_VALUE) {
        		throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        	}
        }
        else {
        	// normalize mantissa to four digits
        	while(valueTemp < 1000 && resTemp > 0) {
        		// A small mantissa borrows from the exponent. For example, 5 with exponent 3
        		// becomes 5000 with exponent 0, which reads back as 5 when KOMMAP is 3.
        		valueTemp *= 10;
        		resTemp -= 1;
        	}
        	// Trailing zeros move back into the exponent, up to 16. For example, 12000 at exponent
        	// 0 becomes 1200 at exponent 1 and then passes the range check.
        	while(valueTemp % 10 == 0 && valueTemp > 9999 &&  resTemp < 16) {
        		valueTemp /= 10;
        		resTemp += 1;
        	}
        	// Negative values, and mantissas that still need five digits, are rejected here.
        	if (valueTemp < 0 || valueTemp > 9999) {
        		throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        	}
        }
        // Both registers are written only after every check passes, so a rejected value leaves
        // them unchanged.
        ramData.setAN201(new HexString(Integer.toHexString(valueTemp)));
        ramData.setANDIGIT1(new HexString(Integer.toHexString(resTemp)));
    }

    @Annotations.ParameterGetter(value = EnumParameters.ANALOGOUT_1_20MA)
    public IPrimitiveParameterValue getValue(IPrimitiveParameterValue recentValue) throws ParameterRuntimeException {
        IPrimitiveParameterValue value = recentValue;

        // Set active first; only an unknown source turns it off below.
        value.setActive(true);
        int src = ramData.getANSRC1().getTypeC(false).intValue();
        int unitP = ramData.getPUMBTU().getTypeC(false).intValue();
        int unitQ = ramData.getUNITVG().getTypeC(false).intValue();
        switch (src) {
        case 0:
        case 1:
        case 2:
            value.setValue(getRawValue());
            value.setUnit(Units.CELSIUS);
            break;
        case 4:
            // PUMBTU 0 shows power in kilowatts. Any other value shows it in millions of BTU.
            if (unitP == 0) {
                value.setValue(getRawValue());
                value.setUnit(Units.WATT.multiply(1_000.0));
            } else {
                value.setValue(getRawValue());
                value.setUnit(AdvUnits.BTU.multiply(1_000_000.0));
            }
            break;
        case 5:
            // UNITVG 0 selects cubic metres per hour. Any other value selects US gallons per
            // minute.
            if (unitQ == 0) {
                value.setValue(getRawValue());
                value.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
            } else {
                value.setValue(getRawValue());
                value.setUnit(AdvUnits.US_GALLON.divide(Units.MINUTE));
            }
            break;
        default:
            // Sources with no scaling leave the parameter inactive without calling getRawValue, so
            // its exception is not raised from here.
            value.setActive(false);
            break;
        }
        return value;
    }
}
