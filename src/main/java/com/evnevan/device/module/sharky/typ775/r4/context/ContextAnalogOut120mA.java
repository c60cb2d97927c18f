/*
 * Converts analog output 1's 20 mA value between a physical value and two RAM fields: a mantissa
 * in AN201 and a decimal shift in ANDIGIT1. The scaling depends on the source held in ANSRC1.
 * Sources 0 to 2 are temperatures in steps of 1/80, and sources 4 and 5 scale by the decimal
 * places in KOMMAP or KOMMAQ minus the stored shift. getValue attaches a unit chosen from the
 * source and from the PUMBTU or UNITVG byte. Both directions read ANSRC1, so the source must be
 * set before the value is written.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextAnalogOut120mA {
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.ANALOGOUT_1_20MA)
    private Double getRawValue() {
        double tempValue = this.ramData.getAN201().getTypeB(false).doubleValue();

        int modeSource = this.ramData.getANSRC1().getTypeC(false).intValue();
        int digit = this.ramData.getANDIGIT1().getTypeC(false).intValue();

        // For temperature sources the value is raw / 80, e.g. raw 1600 gives 20.0.
        if (modeSource == 0 || modeSource == 1 || modeSource == 2) {
            tempValue /= 80d;
        } else if (modeSource == 4) {
            final int nks = this.ramData.getKOMMAP().getTypeB(false).intValue();
            // The value is raw × 10^(digit − nks), e.g. raw 1234 with nks 3 and digit 1 gives 1234
            // × 10^-2 = 12.34.
            tempValue = tempValue * Math.pow(10d, -1d * (nks - digit));
        } else if (modeSource == 5) {
            final int nks = this.ramData.getKOMMAQ().getTypeB(false).intValue();
            tempValue = tempValue * Math.pow(10d, -1d * (nks - digit));
        } else {
            // Any other source code, including off, cannot be scaled and throws.
            throw new ParameterUnknownValueException(modeSource);
        }
        return tempValue;
    }

    @Annotations.RawSetter(EnumParameters.ANALOGOUT_1_20MA)
    public void setRawValue(Double value) {
        int valueTempInt;
        int resTempInt;

        // Selects the signed 16-bit range check below in place of the four-digit normalisation.
        boolean temperature = false;

        int modeSource = this.ramData.getANSRC1().getTypeC(false).intValue();
        switch (modeSource) {
            case 0:
            case 1:
            case 2:
                temperature = true;
                // The cast truncates toward zero, and temperatures never carry a shift.
                valueTempInt = (int) (value * 80d);
                resTempInt = 0;
                break;
            case 4:
                final int output4nks = this.ramData.getKOMMAP().getTypeB(false).intValue();
                final int output4Unit = this.ramData.getPUMBTU().getTypeC(false).intValue();
                // Tries the finest decimal place first and keeps the first one whose digit is
                // non-zero, giving a mantissa and shift that read back to the same value, e.g.
                // 12.34 with nks 3 yields 12340 (last digit zero), then 1234 with shift 1, which
                // reads as 1234 × 10^(1−3). The steps for four to six decimals are tried only when
                // PUMBTU is 1.
                if (output4Unit == 1 && (int) Math.rint(value * 1000000d) % 10 != 0) {
                    valueTempInt = (int) Math.rint(value * 1000000d);
                    resTempInt = output4nks - 6;
                } else if (output4Unit == 1 && (int) Math.rint(value * 100000d) % 10 != 0) {
                    valueTempInt = (int) Math.rint(value * 100000d);
                    resTempInt = output4nks - 5;
                } else if (output4Unit == 1 && (int) Math.rint(value * 10000d) % 10 != 0) {
                    valueTempInt = (int) Math.rint(value * 10000d);
                    resTempInt = output4nks - 4;
                } else if ((int) Math.rint(value * 1000d) % 10 != 0) {
                    valueTempInt = (int) Math.rint(value * 1000d);
                    resTempInt = output4nks - 3;
                } else if ((int) Math.rint(value * 100d) % 10 != 0) {
                    valueTempInt = (int) Math.rint(value * 100d);
                    resTempInt = output4nks - 2;
                } else if ((int) Math.rint(value * 10d) % 10 != 0) {
                    valueTempInt = (int) Math.rint(value * 10d);
                    resTempInt = output4nks - 1;
                } else {
                    // A whole number is truncated by intValue, and the shift equals the full
                    // decimal places.
                    valueTempInt = value.intValue();
                    resTempInt = output4nks;
                }
                break;
            case 5:
                final int output5nks = this.ramData.getKOMMAQ().getTypeB(false).intValue();
                // The flow-rate source never uses more than three decimals, whatever UNITVG holds.
                if ((int) Math.rint(value * 1000d) % 10 != 0) {
                    valueTempInt = (int) Math.rint(value * 1000d);
                    resTempInt = output5nks - 3;
                } else if ((int) Math.rint(value * 100d) % 10 != 0) {
                    valueTempInt = (int) Math.rint(value * 100d);
                    resTempInt = output5nks - 2;
                } else if ((int) Math.rint(value * 10d) % 10 != 0) {
                    valueTempInt = (int) Math.rint(value * 10d);
                    resTempInt = output5nks - 1;
                } else {
                    valueTempInt = value.intValue();
                    resTempInt = output5nks;
                }
                break;
            default:
                throw new ParameterUnknownValueException(modeSource);
        }

        // A negative shift cannot be stored, so extra decimals are dropped from the mantissa until
        // the shift reaches 0.
        while (resTempInt < 0) {
            // For example, mantissa 123456 with shift −2 becomes 1234 with shift 0, and the two
            // lowest digits are lost.
            valueTempInt /= 10;
            resTempInt++;
        }

        if (temperature) {
            // A temperature mantissa must fit a signed 16-bit range.
            if (valueTempInt < -32768 || valueTempInt > 32767) {
                throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
            }
        } else {
            // Small mantissas are widened toward four digits while the shift allows, keeping the
            // value unchanged, e.g. 12 with shift 2 becomes 1200 with shift 0.
            while (valueTempInt < 1000 && resTempInt > 0) {
                valueTempInt *= 10;
                resTempInt--;
            }

            // Trailing zeros above four digits move into the shift, up to 16, e.g. 50000 with
            // shift 0 becomes 5000 with shift 1.
            while (valueTempInt % 10 == 0 && valueTempInt > 9999 && resTempInt < 16) {
                valueTempInt /= 10;
                resTempInt++;
            }

            // Power and flow mantissas must end up between 0 and 9999, so negative values are
            // rejected.
            if (valueTempInt < 0 || valueTempInt > 9999) {
                throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
            }
        }

        // Both fields are written as hexadecimal text of their integer values, the mantissa first.
        this.ramData.setAN201(new HexString(Integer.toHexString(valueTempInt)));
        this.ramData.setANDIGIT1(new HexString(Integer.toHexString(resTempInt)));
    }

    @Annotations.ParameterGetter(EnumParameters.ANALOGOUT_1_20MA)
    public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue returnValue) throws ParameterRuntimeException {
        returnValue.setActive(true);

        int modeSource = this.ramData.getANSRC1().getTypeC(false).intValue();
        int output4Unit = this.ramData.getPUMBTU().getTypeC(false).intValue();
        int output5Unit = this.ramData.getUNITVG().getTypeC(false).intValue();

        switch (modeSource) {
            case 0:
                returnValue.setValue(this.getRawValue());
                // Source 0 is reported in kelvin, while sources 1 and 2 are reported in Celsius.
                returnValue.setUnit(Units.KELVIN);
                break;
            case 1:
            case 2:
                returnValue.setValue(this.getRawValue());
                returnValue.setUnit(Units.CELSIUS);
                break;
            case 4:
                // A PUMBTU value of 0 selects kilowatts; any other value selects millions of BTU.
                if (output4Unit == 0) {
                    returnValue.setValue(this.getRawValue());
                    returnValue.setUnit(Units.WATT.multiply(1000d));
                } else {
                    returnValue.setValue(this.getRawValue());
                    returnValue.setUnit(AdvUnits.BTU.multiply(1000000d));
                }
                break;
            case 5:
                // A UNITVG value of 0 selects cubic metres per hour; any other value selects US
                // gallons per minute.
                if (output5Unit == 0) {
                    returnValue.setValue(this.getRawValue());
                    returnValue.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
                } else {
                    returnValue.setValue(this.getRawValue());
                    returnValue.setUnit(AdvUnits.US_GALLON.divide(Units.MINUTE));
                }
                break;
            default:
                returnValue.setActive(false);
        }

        return returnValue;
    }
}
