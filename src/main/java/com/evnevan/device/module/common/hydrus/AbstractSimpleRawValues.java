package com.evnevan.device.module.common.hydrus;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * 
 * Superclass which provide utility method to calculate dependent parameters.
 *
 */
public abstract class AbstractSimpleRawValues {
    /**
     * Returns a {@link DmNumber} for a given ram variable. <br>
     * Used on NKS, NKS+6 ram variables.
     * 
     * @param ramValue ram value
     * @param nksInteger nks value
     * @param removeDigits displayed digits after decimal point
     * @param highresDigits additional highres digits
     * @param bact bactirial risck
     * @return non raw value
     */
    protected final DmNumber calculateValueFromRam(final Long ramValue, final BigInteger nksInteger,
            final int removeDigits, final int highresDigits, final boolean bact) {
        // Example: ramValue 123456, nks 3, removeDigits 0, no highres, bact false gives 123456 / 1
        // / 1000 = 123.456. With bact the exponent becomes nks - 6, so nks 3 multiplies by 1000
        // instead.
        final Long lvalue = ramValue;
        final BigInteger nks = nksInteger;
        final double removeFactor = Math.pow(10, removeDigits);
        final double nksFactor;
        if (bact) {
            final double bactericalRisccountNks = nks.doubleValue() - 6;
            nksFactor = Math.pow(10, bactericalRisccountNks);
        } else {
            nksFactor = Math.pow(10, nks.doubleValue());
        }
        double temp = lvalue.doubleValue();
        temp = temp / removeFactor;
        temp = temp / nksFactor;

        // Only without highres digits, the integer part is wrapped so that integer and decimal
        // digits total 8. With nks 3, 123456.789 becomes 23456.789.
        if (highresDigits == 0) {
            // limit the value to 8 digits in total
            temp = temp % Math.pow(10.0, 8.0 - nks.intValue());
        }
        // Scale and preferred exponent are both nks + highresDigits. Rounding DOWN truncates extra
        // decimals and never rounds up.
        return new DmNumber(temp, nks.intValue() + highresDigits, // scale
                nks.intValue() + highresDigits, // preferredDecimalExp
                false, // preferredShowDecimalPoint
                RoundingMode.DOWN);
    }

    /**
     * @param numberParam the value to convert
     * @param nksInteger nks of respective destination
     * @param removeDigits displayed digits after decimal point
     * @param bact if value is bactirial risck
     * @param previousValue the previous hex value
     * @return the {@link HexString} to set in ram
     */
    protected final HexString calculateRamFromValue(final DmNumber numberParam, final BigInteger nksInteger,
            final int removeDigits, final boolean bact, final HexString previousValue) {
        // This is the inverse of calculateValueFromRam, except that the 8-digit wrap is not
        // undone. With nks 3 and removeDigits 0, 123.456 gives 123456.
        final DmNumber value = numberParam;
        final BigInteger nks = nksInteger;
        final HexString beforeValue = previousValue;
        final double removeFactor = Math.pow(10, removeDigits);
        final double nksFactor;
        if (bact) {
            final double bactericalRisccountNks = nks.doubleValue() - 6;
            nksFactor = Math.pow(10, bactericalRisccountNks);
        } else {
            nksFactor = Math.pow(10, nks.doubleValue());
        }
        BigDecimal temp = value.getValueHighprecision();
        temp = temp.multiply(BigDecimal.valueOf(nksFactor));
        temp = temp.multiply(BigDecimal.valueOf(removeFactor));
        // longValue drops any fraction left after scaling, so 123.4567 with nks 3 stores 123456.
        final long scaledValue = temp.longValue();

        // The result is built from previousValue, and only its type-A value is replaced.
        final HexString result = new HexString(beforeValue);
        result.setTypeA(Long.valueOf(scaledValue), Boolean.FALSE);
        return result;
    }

    protected HexString setLeakDetectionWaterThreshold(final Double rawValue, final int kommaKF)
            throws ParameterValidationException {
        final Double value = rawValue;
        // value * 15e6 / 60 equals value * 250000, truncated to an integer. For 0.001 this is 250.
        // With kommaKF 1, 250 / 80 = 3.125, which is stored as "3".
        double valueTemp = (int) (value * 15d * 1000000d / 60);
        switch (kommaKF) {
        case 0:
            // Each divisor is also the minimum, so an accepted value never results in zero.
            if (valueTemp < 8d) {
                throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, value, kommaKF);
            }
            valueTemp = valueTemp / 8d;
            break;
        case 1:
            if (valueTemp < 80d) {
                throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, value, kommaKF);
            }
            valueTemp = valueTemp / 80d;
            break;
        case 2:
            if (valueTemp < 800d) {
                throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, value, kommaKF);
            }
            valueTemp = valueTemp / 800d;
            break;
        default:
            // Only kommaKF 0, 1 and 2 are supported.
            throw new ParameterUnknownValueException(kommaKF);
        }
        // The quotient is truncated again and written as lower-case hex with no padding.
        return new HexString(Integer.toHexString((int) valueTemp));
    }
}
