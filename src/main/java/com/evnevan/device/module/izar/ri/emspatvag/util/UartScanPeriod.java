package com.evnevan.device.module.izar.ri.emspatvag.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This type describes possible scan periods of the uart.
 */
public class UartScanPeriod {

    /**
     * Logger for encoding errors in getBytesMSB, which are only logged and not rethrown.
     */
    private static final Logger LOG = LoggerFactory.getLogger(UartScanPeriod.class);

    public static final UartScanPeriod HOUR_1 = new UartScanPeriod(3600, "1 h");

    public static final UartScanPeriod HOUR_12 = new UartScanPeriod(43200, "12 h");

    public static final UartScanPeriod HOUR_6 = new UartScanPeriod(21600, "6 h");

    public static final UartScanPeriod MIN_1 = new UartScanPeriod(1 * 60, "1 m");

    public static final UartScanPeriod MIN_15 = new UartScanPeriod(15 * 60, "15 m");

    public static final UartScanPeriod OFF = new UartScanPeriod(0, "0 s");

    public static final UartScanPeriod SEC_10 = new UartScanPeriod(10, "10 s");

    public static final UartScanPeriod SEC_30 = new UartScanPeriod(30, "30 s");

    /**
     * The order here is the order getAllLabels returns and the order lookups scan, so the first
     * match wins.
     */
    protected static final UartScanPeriod[] VALUES = new UartScanPeriod[] { OFF, SEC_10, SEC_30, MIN_1, MIN_15, HOUR_1, HOUR_6,
            HOUR_12 };

    /**
     * Get fromLabel.
     * 
     * @param label to find for.
     * @return Found period. If label is not contained then null.
     */
    public static final UartScanPeriod getFromLabel(final String label) {
        for (int i = 0; i < VALUES.length; i++) {
            if (label.equals(VALUES[i].label)) {
                return VALUES[i];
            }
        }
        return null;
    }

    public static final UartScanPeriod getFromSeconds(final int seconds) {
        for (int i = 0; i < VALUES.length; i++) {
            if (seconds == VALUES[i].seconds) {
                return VALUES[i];
            }
        }
        // An unknown count gets a new instance labelled "<n> s", e.g. 90 gives "90 s". It is not
        // in VALUES, so getFromLabel cannot find it and it is never identical to a constant.
        return new UartScanPeriod(seconds, seconds + " s");
    }

    /**
     * Get the labels. This operation copies the labels to another array.
     * 
     * @return All labels instantiated.
     */
    public static final String[] getAllLabels() {
        final String[] res = new String[VALUES.length];
        for (int i = 0; i < VALUES.length; i++) {
            res[i] = VALUES[i].label;
        }
        return res;
    }

    /**
     * Read parameter from bytes. The byte value is a 2 byte value.
     * 
     * @param bytes the MSB first bytes.
     * @return Matching predefined period, otherwise a new period with these seconds.
     */
    public static final UartScanPeriod getFromBytesMSB(HexString bytes) {

        // A zero byte is put in front, so two input bytes are read as the same three-byte width
        // that getBytesMSB writes.
        HexString tempbytes = HexString.concatenate(new HexString(new byte[] { 0x00 }), bytes);
        int seconds = tempbytes.getTypeB(false).intValue();
        return UartScanPeriod.getFromSeconds(seconds);
    }

    private final String label;

    private final int seconds;

    private UartScanPeriod(final int seconds, final String label) {
        this.seconds = seconds;
        // Interned so that equal label texts share one String instance.
        this.label = label.intern();

    }
    
    public String getLabel() {
		return label;
	}
    
    public int getSeconds() {
		return seconds;
	}

    /**
     * To bytes with 3 bytes length.
     * 
     * @return The bytes
     */
    public HexString getBytesMSB() {
        // The buffer starts zero-filled. If setTypeB fails, the error is only logged and the
        // buffer is still sliced and returned.
        HexString tempbytes = new HexString(new byte[3]);
        try {
            tempbytes.setTypeB(Long.valueOf(seconds), false);
        } catch (HexStringException ex) {
            LOG.error(ex.getMessage(), ex);
        }
        return tempbytes.getSlice(1);
    }

}
