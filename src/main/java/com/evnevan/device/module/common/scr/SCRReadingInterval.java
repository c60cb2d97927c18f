/*
 * Maps each supported SCR reading interval to a selectable time label whose byte value is the
 * interval in seconds, stored as two bytes with the most significant byte first. The lookups run
 * the other way. getFromBytesMSB finds the interval for bytes read from the COM period register,
 * and getFromLabel finds it for a chosen label. Both return null when nothing matches.
 */
package com.evnevan.device.module.common.scr;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.common.types.SelectableTimeInterval;

import java.util.ArrayList;
import java.util.List;

import javax.measure.Unit;
import javax.measure.quantity.Time;

import tec.uom.se.unit.Units;

/**
 * Reading intervals of an SCR module. The COM period register holds the interval in seconds, most
 * significant byte first, in two bytes (as the UART scan period of the sibling IZAR RE modules).
 */
public enum SCRReadingInterval {

    /**
     * Every seconds value must fit in 16 bits, since only two bytes are kept. The largest, HOUR_12
     * at 43200 s (0xA8C0), fits.
     */
    MIN_15(15, Units.MINUTE, 15 * 60),
    HOUR_1(1, Units.HOUR, 60 * 60),
    HOUR_3(3, Units.HOUR, 3 * 60 * 60),
    HOUR_6(6, Units.HOUR, 6 * 60 * 60),
    HOUR_12(12, Units.HOUR, 12 * 60 * 60);

    private final SelectableTimeInterval<HexString> label;

    SCRReadingInterval(final int interval, final Unit<Time> unit, final int seconds) {
        // Splits seconds into a high byte and a low byte. HOUR_1 is 3600 = 0x0E10, so the bytes
        // are 0x0E and then 0x10. Each cast keeps only the low eight bits.
        this.label = new SelectableTimeInterval<>(interval, unit, new HexString(new byte[] { (byte) (seconds >> 8), (byte) seconds }));
    }

    public SelectableTimeInterval<HexString> getLabel() {
        return label;
    }

    public HexString getBytes() {
        return new HexString(label.getByteValue());
    }

    /**
     * Builds a new list on each call, in declaration order from 15 minutes up to 12 hours.
     */
    public static List<SelectableTimeInterval<HexString>> getAllLabels() {
        final List<SelectableTimeInterval<HexString>> labels = new ArrayList<>();
        for (final SCRReadingInterval interval : values()) {
            labels.add(interval.label);
        }
        return labels;
    }

    /** @return the interval of these COM period bytes, or null if it is none of them */
    public static SCRReadingInterval getFromBytesMSB(final HexString bytes) {
        for (final SCRReadingInterval interval : values()) {
            // The null check sits inside the loop, so null input runs through every entry and ends
            // in null. Matching compares the numbers getTypeB(false) reads from both byte strings,
            // not the objects. So the bytes 0x03 0x84, the ones MIN_15 holds, match MIN_15.
            if (bytes != null && bytes.getTypeB(false).longValue() == interval.label.getByteValue().getTypeB(false).longValue()) {
                return interval;
            }
        }
        return null;
    }

    /** @return the interval of this label, or null if it is none of them */
    public static SCRReadingInterval getFromLabel(final SelectableTimeInterval<HexString> label) {
        for (final SCRReadingInterval interval : values()) {
            // A null label matches nothing and gives null, because equals returns false for null.
            if (interval.label.equals(label)) {
                return interval;
            }
        }
        return null;
    }
}
