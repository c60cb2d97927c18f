/*
 * Parses uids made of "F" and exactly eight hex digits into a sensor meter address whose meter
 * number is those digits. Any other uid makes the constructor throw IllegalArgumentException, and
 * fromUid simply delegates to it.
 */
package com.bridetra.metering.izar.module.internal.readout.address;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The address class for addressing by fabrication meter number.
 * <p>
 * Identifier example: "F12345678"
 */
public class FabricationAddress extends MeterAddress {
    private static final Pattern PATTERN = Pattern.compile("F([0-9A-Fa-f]{8})$");

    private final String meterNumber;

    public FabricationAddress(String uid) {
        super(EnumDmIdentificationAddressType.FABRICATION);
        Matcher matcher = PATTERN.matcher(uid);
        // matches() requires the whole uid to fit, so "F12345678" gives meter number "12345678",
        // while "F1234567" throws.
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid fabrication address identifier " + uid);
        }

        meterNumber = matcher.group(1);
        // isValid is not overridden, so setUid keeps the uid without a Z prefix.
        setUid(uid);
    }

    public static MeterAddress fromUid(String uid) {
        return new FabricationAddress(uid);
    }

    @Override
    public String getMeterNumber() {
        return meterNumber;
    }
}
