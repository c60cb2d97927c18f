/*
 * Pairs each current alarm flag with its historic flag and a fixed chart colour, so both can be
 * handled as one alarm group. Constants expose their data only through the three getters. A null
 * history flag, as in UNDERFLOW and all later groups, marks a group that has no historic alarm.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.includes;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;

import javafx.scene.paint.Color;

/**
 * The alarms of the alarm tab: each group joins the current alarm flag with its historic flag
 * (null where the device reports none) and has the colour of its part of the chart. The name of a
 * constant is its i18n key.
 */
public enum EnumErrorFlagGroup {

    /**
     * Only the first four groups have a historic flag. The colours are web hex strings, parsed
     * once when the enum is loaded.
     */
    LEAKAGE(EnumErrorFlag.LEAKAGE, EnumErrorFlag.LEAKAGE_HIST, Color.web("#1f77b4")),
    BACKFLOW(EnumErrorFlag.BACKFLOW, EnumErrorFlag.BACKFLOW_HIST, Color.web("#ff7f0e")),
    MANIPULATION(EnumErrorFlag.MANIPULATION, EnumErrorFlag.MANIPULATION_HIST, Color.web("#d62728")),
    OVERFLOW(EnumErrorFlag.OVERFLOW, EnumErrorFlag.OVERFLOW_HIST, Color.web("#9467bd")),
    UNDERFLOW(EnumErrorFlag.UNDERFLOW, null, Color.web("#8c564b")),
    BLOCKED(EnumErrorFlag.BLOCKED, null, Color.web("#e377c2")),
    BATTERY(EnumErrorFlag.BATTERY, null, Color.web("#bcbd22")),
    COMMUNICATION(EnumErrorFlag.COMMUNICATION, null, Color.web("#17becf")),
    TEMP_SENSOR(EnumErrorFlag.TEMP_SENSOR, null, Color.web("#2ca02c")),
    MAIN_HW(EnumErrorFlag.MAIN_HW, null, Color.web("#aec7e8")),
    MAIN_SW(EnumErrorFlag.MAIN_SW, null, Color.web("#ffbb78")),
    MINOR_HW(EnumErrorFlag.MINOR_HW, null, Color.web("#98df8a")),
    MINOR_SW(EnumErrorFlag.MINOR_SW, null, Color.web("#ff9896")),
    APPLICATION_ERROR(EnumErrorFlag.APPLICATION_ERROR, null, Color.web("#c5b0d5")),
    UNKNOWN(EnumErrorFlag.UNKNOWN, null, Color.web("#7f7f7f"));

    private final EnumErrorFlag flagCurrent;

    /**
     * Null for UNDERFLOW and every group after it, so callers must check it before use.
     */
    private final EnumErrorFlag flagHistory;

    /**
     * The same Color object is returned on every call, so all users of a group share one colour
     * value.
     */
    private final Color color;

    EnumErrorFlagGroup(final EnumErrorFlag flagCurrent, final EnumErrorFlag flagHistory, final Color color) {
        this.flagCurrent = flagCurrent;
        this.flagHistory = flagHistory;
        this.color = color;
    }

    /** @return the flag of the current alarm */
    public EnumErrorFlag getFlagCurrent() {
        return flagCurrent;
    }

    /** @return the flag of the historic alarm, null if there is none */
    public EnumErrorFlag getFlagHistory() {
        return flagHistory;
    }

    /** @return the colour of the group in the chart */
    public Color getColor() {
        return color;
    }
}
