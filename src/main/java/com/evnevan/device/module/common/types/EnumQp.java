/*
 * Keeps each nominal flow with its RAM value. findByRamValue scans for an exact match and
 * otherwise throws ParameterUnknownValueException, so a RAM value between two steps, such as 200,
 * is rejected rather than rounded.
 */
package com.evnevan.device.module.common.types;

import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;

/**
 * Nominal flow rate qp of a heat meter. The RAM value (QP100L) is qp in m3/h times 100, so QP_150
 * is 1.5 m3/h; QP_WERKSVORGABE (factory default) is the RAM value 0. The nominal flows are the qp
 * series of EN 1434-1 below 600 m3/h (the setters take RAM values below 60000), with QP_350 and
 * QP_400, which the Sharky families name.
 */
public enum EnumQp implements IEnumSelectionKey {

    /**
     * RAM value 0 resolves to this constant, so findByRamValue also accepts a meter still on its
     * factory default.
     */
    QP_WERKSVORGABE(0),
    QP_60(60),
    QP_100(100),
    QP_150(150),
    QP_250(250),
    QP_350(350),
    QP_400(400),
    QP_600(600),
    QP_1000(1000),
    QP_1500(1500),
    QP_2500(2500),
    QP_4000(4000),
    QP_6000(6000),
    QP_10000(10000),
    QP_15000(15000),
    QP_25000(25000),
    QP_40000(40000);

    private final int ramValue;

    EnumQp(final int ramValue) {
        this.ramValue = ramValue;
    }

    /**
     * @return qp in m3/h times 100, as kept in QP100L
     */
    public int getRamValue() {
        return ramValue;
    }

    /**
     * @param ramValue qp in m3/h times 100
     * @return the entry with that RAM value
     * @throws ParameterUnknownValueException if no entry has it
     */
    public static EnumQp findByRamValue(final int ramValue) {
        // Each RAM value occurs once among the constants, so at most one of them matches.
        for (final EnumQp value : values()) {
            if (value.ramValue == ramValue) {
                return value;
            }
        }
        throw new ParameterUnknownValueException(ramValue);
    }
}
