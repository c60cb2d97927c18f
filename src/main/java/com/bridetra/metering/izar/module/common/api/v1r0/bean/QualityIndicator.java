/*
 * Records a signal quality reading as one primary integer value with its type name, plus optional
 * per-kind values for RSSI, SNR and reception level. The constructors fill the primary value from
 * a single typed reading, or pick it from the per-kind values by priority. toString prints the
 * primary value with its type.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.bean;

import com.bridetra.metering.izar.obfuscation.Keep;

import thirdparty.org.apache.commons.lang3.StringUtils;

@Keep
public class QualityIndicator {

    public static final String RSSI = "RSSI";
    public static final String SNR = "SNR";
    public static final String DQR = "RECEPTIONLEVEL";

    private int value;
    private String type;
    private Double valueRssi;
    private Double valueSnr;
    private Double valueDqr;

    public QualityIndicator() {
        // Integer.MIN_VALUE marks that no reading is set, and toString checks for it.
        value = Integer.MIN_VALUE;
    }

    public QualityIndicator(int value, String type) {
        this.value = value;
        this.type = type;
        // The null check is needed because switching on a null String throws NullPointerException.
        // A known type also fills its per-kind value, so (-85, RSSI) sets valueRssi to -85.0,
        // while an unknown type sets only value and type.
        if (type != null) {
            switch (type) {
                case RSSI:
                    valueRssi = new Double(value);
                    break;
                case SNR:
                    valueSnr = new Double(value);
                    break;
                case DQR:
                    valueDqr = new Double(value);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Global QualityIndicator. Priority to RSSI then SNR then DQR
     *
     * @param newValueRssi the Rssi
     * @param newValueSnr the Snr
     * @param newValueDqr the Dqr
     */
    public QualityIndicator(Double newValueRssi, Double newValueSnr, Double newValueDqr) {

        valueRssi = newValueRssi;
        valueSnr = newValueSnr;
        valueDqr = newValueDqr;

        // The first non-null of RSSI, SNR and reception level becomes the primary value,
        // truncated: with no RSSI and an SNR of 12.7, value is 12 and type is SNR. If all three
        // are null, value stays 0 and type stays null.
        if (newValueRssi != null) {
            value = newValueRssi.intValue();
            type = RSSI;
        } else if (newValueSnr != null) {
            value = newValueSnr.intValue();
            type = SNR;
        } else if (newValueDqr != null) {
            value = newValueDqr.intValue();
            type = DQR;
        }
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * The is methods test the primary type, while the has methods test the per-kind fields, which
     * the setters below change without touching value or type.
     */
    public final boolean isRssi() {
        return RSSI.equals(type);
    }

    public final boolean isSnr() {
        return SNR.equals(type);
    }

    public final boolean isDqr() {
        return DQR.equals(type);
    }

    public final boolean hasRssi() {
        return valueRssi != null;
    }
    public final Double getValueRssi() {
        return valueRssi;
    }
    public final boolean hasSnr() {
        return valueSnr != null;
    }
    public final Double getValueSnr() {
        return valueSnr;
    }
    public final boolean hasDqr() {
        return valueDqr != null;
    }
    public final Double getValueDqr() {
        return valueDqr;
    }

    public final void setValueRssi(Double valueRssi) {
        this.valueRssi = valueRssi;
    }
    public final void setValueSnr(Double valueSnr) {
        this.valueSnr = valueSnr;
    }
    public final void setValueDqr(Double valueDqr) {
        this.valueDqr = valueDqr;
    }

    @Override
    public String toString() {

        final StringBuilder str = new StringBuilder();

        if (value == Integer.MIN_VALUE) {
            str.append("No quality indicator");
        } else {
            if (StringUtils.isEmpty(this.type)) {
                str.append("Signal quality: ");
            } else {
                str.append(this.type).append(": ");
            }
            str.append(value);
        }

        return str.toString();
    }

}
