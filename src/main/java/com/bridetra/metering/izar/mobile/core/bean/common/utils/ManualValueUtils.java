/*
 * Turns a measured quantity into a CSI unit key plus an integer value and a power-of-ten exponent.
 * It converts through UnitToCsiUnitCalculator and then reads the digits of the converted number's
 * decimal text. A null result means the unit has no CSI mapping.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.utils;

import javax.measure.Quantity;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ManualValueUtils {

    private ManualValueUtils() {
    }

    /**
     * True when the value is above Integer.MAX_VALUE. The argument must not be null.
     */
    public static boolean isLengthTooBig(final Long value) {
        return value > Integer.MAX_VALUE;
    }

    public static ManualValueWrapper convertManualTelegramValue(final Quantity<?> quantity) {
        final UnitToCsiUnitCalculator.CsiQuantity csiQuantity = UnitToCsiUnitCalculator.INSTANCE.getCsiUnitValue(quantity);
        final ManualValueWrapper manualValueWrapper;
        if (csiQuantity != null) {
            manualValueWrapper = new ManualValueWrapper();
            // Double.toString may use scientific notation, so the text is split at the point and
            // at "E". The exponent starts as minus the number of fraction digits plus any E
            // exponent. Example: "1.5E7" gives the digits "15" and the exponent -1+7 = 6.
            final String numberAsString = Double.toString(csiQuantity.getValue().doubleValue());
            final String beforePoint = StringUtils.substringBefore(numberAsString, ".");
            final String afterPoint = StringUtils.substringAfter(numberAsString, ".");
            final String beforeE = StringUtils.substringBefore(afterPoint, "E");
            final String afterE = StringUtils.substringAfter(afterPoint, "E");
            int decimalLength = 0;
            if (StringUtils.isNotEmpty(afterE)) {
                decimalLength = Integer.parseInt(afterE);
            }
            decimalLength = -beforeE.length() + decimalLength;

            String number = beforePoint.concat(beforeE);
            // A digit string of only zeros stores 0 and leaves the exponent at 0. This check also
            // keeps the loop below from emptying the string.
            if (StringUtils.isEmpty(StringUtils.replace(number, "0", ""))) {
                manualValueWrapper.setValue(0L);
            } else {
                // Each trailing zero removed raises the exponent by one. Example: "100.0" gives
                // "1000" with exponent -1 and ends as 1 with exponent 2.
                while ("0".equals(number.substring(number.length() - 1))) {
                    number = number.substring(0, number.length() - 1);
                    decimalLength++;
                }
                manualValueWrapper.setDecimalLength(decimalLength);
                manualValueWrapper.setValue(Long.valueOf(number));
            }

            manualValueWrapper.setCsiUnit(csiQuantity.getCsiUnit());
        } else {
            manualValueWrapper = null;
        }

        return manualValueWrapper;
    }

    /**
     * The stored number equals value times ten to the power of decimalLength, in the CSI unit.
     */
    public static class ManualValueWrapper {
        private Long value;
        private int decimalLength;
        private String csiUnit;

        public void setCsiUnit(final String csiUnit) {
            this.csiUnit = csiUnit;
        }

        public void setDecimalLength(final int decimalLength) {
            this.decimalLength = decimalLength;
        }

        public void setValue(final Long value) {
            this.value = value;
        }

        public Long getValue() {
            return value;
        }

        public int getDecimalLength() {
            return decimalLength;
        }

        public String getCsiUnit() {
            return csiUnit;
        }
    }
}
