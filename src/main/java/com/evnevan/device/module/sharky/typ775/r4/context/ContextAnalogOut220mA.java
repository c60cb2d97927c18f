/*
 * Converts the second analog output's scaled value between register form and a number with a unit.
 * getRawValue decodes the mantissa in AN202 using the decimal count in ANDIGIT2 and the source
 * mode in ANSRC2. setRawValue encodes the reverse and writes both registers. getValue wraps the
 * decoded number with a unit chosen by ANSRC2 plus PUMBTU or UNITVG.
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

public final class ContextAnalogOut220mA {

    /**
     * Set through the injection annotation; nothing here assigns it, yet every method reads it, so
     * it must be set before any call.
     */
    @Annotations.DeviceInject
    private IRamData ramData;


    /**
     * Decodes the stored mantissa by source mode: modes 0 to 2 are treated as temperatures, 4 and
     * 5 as power and flow, and anything else is rejected.
     */
    @Annotations.RawGetter(EnumParameters.ANALOGOUT_2_20MA)
    private Double getRawValue() {
        double temp = this.ramData.getAN202().getTypeB(Boolean.FALSE).doubleValue();
        int mode = this.ramData.getANSRC2().getTypeC(Boolean.FALSE).intValue();
        int res = this.ramData.getANDIGIT2().getTypeC(Boolean.FALSE).intValue();
        switch (mode) {
            case 0:
            case 1:
            case 2:
                // Temperature modes store the value times 80, so a stored 1640 reads as 20.5.
                temp /= 80;
                break;
            case 4:
                int nks = this.ramData.getKOMMAP().getTypeB(Boolean.FALSE).intValue();
                // Scales by ten to the power of res minus the decimals in KOMMAP: mantissa 1234,
                // KOMMAP 3 and ANDIGIT2 1 give 1234 × 10^-2 = 12.34.
                temp = temp * (Math.pow(10, (-1 * (nks - res))));
                break;
            case 5:
                nks = this.ramData.getKOMMAQ().getTypeB(Boolean.FALSE).intValue();
                temp = temp * (Math.pow(10, (-1 * (nks - res))));
                break;
            default:
                // Mode 3 and codes above 5 land here; getValue handles those codes itself without
                // calling this method.
                throw new ParameterUnknownValueException(mode, temp);
        }
        return temp;
    }



    /**
     * Encodes a plain number into AN202 and ANDIGIT2 so that getRawValue decodes it back within
     * the registers' precision, and throws HexStringException when the result does not fit.
     */
    @Annotations.RawSetter(EnumParameters.ANALOGOUT_2_20MA)
    public void setRawValue(final Double raw) throws ParameterRuntimeException, HexStringException {
        Double value = raw;
        boolean isTemperature = false;
        int valueTemp;
        int resTemp;

        int temp = this.ramData.getANSRC2().getTypeC(Boolean.FALSE).intValue();

        switch (temp) {
            case 0:
            case 1:
            case 2:
                isTemperature = true;
                // The cast truncates toward zero, so 20.51 gives 1640, which reads back as 20.5;
                // temperatures always use a decimal count of 0.
                valueTemp = (int) (value * 80);
                resTemp = 0;
                break;
            case 4:
                int nks = this.ramData.getKOMMAP().getTypeB(Boolean.FALSE).intValue();
                int unit = this.ramData.getPUMBTU().getTypeC(Boolean.FALSE).intValue();
                // Uses as many decimals as the finest nonzero digit needs, and tries six to four
                // places only when PUMBTU is 1, a code getValue shows as BTU. With PUMBTU 0, value
                // 12.34 and KOMMAP 3, 12340 ends in 0 but 1234 ends in 4, so the mantissa is 1234
                // and res is 3 - 2 = 1.
                if (unit == 1 && ((int) Math.rint(value.doubleValue() * 1000000) % 10) != 0) {
                    valueTemp = (int) Math.rint(value * 1000000);
                    resTemp = nks - 6;

                } else if (unit == 1 && ((int) Math.rint(value.doubleValue() * 100000) % 10) != 0) {
                    valueTemp = (int) Math.rint(value * 100000);
                    resTemp = nks - 5;

                } else if (unit == 1 && ((int) Math.rint(value.doubleValue() * 10000) % 10) != 0) {
                    valueTemp = (int) Math.rint(value * 10000);
                    resTemp = nks - 4;

                } else if (((int) Math.rint(value.doubleValue() * 1000) % 10) != 0) {
                    valueTemp = (int) Math.rint(value * 1000);
                    resTemp = nks - 3;

                } else if (((int) Math.rint(value.doubleValue() * 100) % 10) != 0) {
                    valueTemp = (int) Math.rint(value * 100);
                    resTemp = nks - 2;

                } else if (((int) Math.rint(value.doubleValue() * 10) % 10) != 0) {
                    valueTemp = (int) Math.rint(value * 10);
                    resTemp = nks - 1;
                }else {
                    valueTemp = value.intValue();
                    resTemp = nks;

                }
                break;
            case 5:
                nks = this.ramData.getKOMMAQ().getTypeB(Boolean.FALSE).intValue();

                if (((int) Math.rint(value.doubleValue() * 1000) % 10) != 0) {
                    valueTemp = (int) Math.rint(value * 1000);
                    resTemp = nks - 3;

                } else if (((int) Math.rint(value.doubleValue() * 100) % 10) != 0) {
                    valueTemp = (int) Math.rint(value * 100);
                    resTemp = nks - 2;

                } else if (((int) Math.rint(value.doubleValue() * 10) % 10) != 0) {
                    valueTemp = (int) Math.rint(value * 10);
                    resTemp = nks - 1;
                }else {
                    valueTemp = value.intValue();
                    resTemp = nks;

                }
                break;
            default:
                throw new ParameterUnknownValueException(temp);
        }

        // A negative res means the value has more decimals than the register allows, so low digits
        // are dropped: with KOMMAP 1 and value 12.34, mantissa 1234 with res -1 becomes 123 with
        // res 0.
        while (resTemp < 0) {
            valueTemp = valueTemp / 10;
            resTemp = resTemp + 1;
        }

        if (isTemperature) {
            // Temperature mantissas must fit the signed 16-bit range.
            if (valueTemp < -32768 || valueTemp > 32767) {
                throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
            }
        } else {
            // Pads the mantissa toward four digits while decimals remain: value 5 with KOMMAP 3
            // goes 5, 50, 500, 5000 as res falls from 3 to 0, and 5000 × 10^(0-3) still reads as
            // 5.
            while (valueTemp < 1000 && resTemp > 0) {
                valueTemp = valueTemp * 10;
                resTemp = resTemp - 1;
            }

            // Trims trailing zeros from mantissas above four digits by raising res, up to 16:
            // 120000 with res 0 becomes 1200 with res 2.
            while (valueTemp % 10 == 0 && valueTemp > 9999 && resTemp < 16) {
                valueTemp = valueTemp / 10;
                resTemp = resTemp + 1;
            }
            // Power and flow mantissas must end in 0 to 9999; negatives and values that keep more
            // than four significant digits are rejected.
            if (valueTemp < 0 || valueTemp > 9999) {
                throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
            }
        }

        // Both registers are written as hex text of the integers, and only once every check above
        // has passed.
        this.ramData.setAN202(new HexString(Integer.toHexString(valueTemp)));
        this.ramData.setANDIGIT2(new HexString(Integer.toHexString(resTemp)));

    }


    /**
     * Fills the given object in place and returns it: marks it active, then sets the decoded value
     * and a unit chosen by the source mode.
     */
    @Annotations.ParameterGetter(EnumParameters.ANALOGOUT_2_20MA)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) throws ParameterRuntimeException {
        IPrimitiveParameterValue parameterValue = value;

        parameterValue.setActive(Boolean.TRUE);

        int src = this.ramData.getANSRC2().getTypeC(Boolean.FALSE).intValue();
        int unitP = this.ramData.getPUMBTU().getTypeC(Boolean.FALSE).intValue();
        int unitQ = this.ramData.getUNITVG().getTypeC(Boolean.FALSE).intValue();

        switch (src) {
            case 0:
                parameterValue.setValue(this.getRawValue());
                parameterValue.setUnit(Units.KELVIN);
                break;
            case 1:
            case 2:
                parameterValue.setValue(this.getRawValue());
                parameterValue.setUnit(Units.CELSIUS);
                break;
            case 4:
                // PUMBTU 0 selects kilowatts; any other code selects million BTU.
                if (unitP == 0) {
                    parameterValue.setValue(this.getRawValue());
                    parameterValue.setUnit(Units.WATT.multiply(1000.0));
                } else {
                    parameterValue.setValue(this.getRawValue());
                    parameterValue.setUnit(AdvUnits.BTU.multiply(1000000.0));
                }
                break;
            case 5:
                // UNITVG 0 selects cubic metres per hour; any other code selects US gallons per
                // minute.
                if (unitQ == 0) {
                    parameterValue.setValue(this.getRawValue());
                    parameterValue.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
                } else {
                    parameterValue.setValue(this.getRawValue());
                    parameterValue.setUnit(AdvUnits.US_GALLON.divide(Units.MINUTE));
                }
                break;
            default:
                // Unsupported modes leave the value and unit untouched and only mark the parameter
                // inactive.
                parameterValue.setActive(Boolean.FALSE);
                break;

        }
        return parameterValue;
    }

}
