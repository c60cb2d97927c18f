/*
 * A fixed set of UART scan intervals, each held in seconds with a display label, with conversions
 * from labels, second counts and a byte form. getFromSeconds returns a predefined instance on an
 * exact match and otherwise builds a new one, so any byte value maps to some period.
 */
package com.evnevan.device.module.izar.re.acm.eco.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UartScanPeriod {
    private static final Logger LOG = LoggerFactory.getLogger(UartScanPeriod.class);

    public static final UartScanPeriod HOUR_12 = new UartScanPeriod(12 * 60 * 60, "12 h");

    public static final UartScanPeriod HOUR_6 = new UartScanPeriod(6 * 60 * 60, "6 h");

    public static final UartScanPeriod HOUR_3 = new UartScanPeriod(3 * 60 * 60, "3 h");

    public static final UartScanPeriod HOUR_1 = new UartScanPeriod(1 * 60 * 60, "1 h");

    public static final UartScanPeriod MIN_15 = new UartScanPeriod(15 * 60, "15 m");

    /**
     * Ordered shortest first, and this order sets both the getAllLabels order and the search order
     * of the lookups.
     */
    protected static final UartScanPeriod[] VALUES = { MIN_15, HOUR_1, HOUR_3, HOUR_6, HOUR_12 };

    public static final List<String> getAllLabels() {
        final List<String> ret = new ArrayList<>();
        for (int i = 0; i < VALUES.length; i++) {
            ret.add(VALUES[i].label);
        }
        return ret;
    }

    public static final UartScanPeriod getFromBytesMSB(HexString bytes) {
        // A zero byte is placed in front of the given bytes before getTypeB(false) reads them as
        // an int.
        HexString tempbytes = HexString.concatenate(new HexString[] { new HexString(new byte[] { 0x00 }), bytes });
        int seconds = tempbytes.getTypeB(false).intValue();
        return getFromSeconds(seconds);
    }

    public static final UartScanPeriod getFromLabel(String label) {
        for (int i = 0; i < VALUES.length; i++) {
            if (label.intern().equals(VALUES[i].label)) {
                return VALUES[i];
            }
        }
        // label must be non-null, and an unknown label gives null, unlike getFromSeconds.
        return null;
    }

    public static final UartScanPeriod getFromSeconds(int seconds) {
        for (int i = 0; i < VALUES.length; i++) {
            if (seconds == VALUES[i].seconds) {
                return VALUES[i];
            }
        }
        // For example, 7200 seconds matches none of the five and becomes a new period labelled
        // "7200 s", while 3600 returns HOUR_1.
        return new UartScanPeriod(seconds, seconds + " s");
    }

    private final String label;

    private final int    seconds;

    public String getLabel() {
        return label;
    }

    public int getSeconds() {
        return seconds;
    }

    private UartScanPeriod(int seconds, String label) {
        super();
        this.seconds = seconds;
        this.label = label.intern();
    }

    public HexString getBytesMSB() {
        HexString tempbytes = new HexString(new byte[3]);
        try {
            // If this throws, the error is only logged and the slice is still returned.
            tempbytes.setTypeB(Long.valueOf(seconds), false);
        } catch (HexStringException e1) {
            LOG.error(e1.getMessage(), e1);
        }
        return tempbytes.getSlice(1);
    }
}
