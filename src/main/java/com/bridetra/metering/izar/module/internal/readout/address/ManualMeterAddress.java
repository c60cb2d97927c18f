/*
 * Parses manually entered uids such as "XABC123_WATER" into a sensor meter address holding the
 * meter number and a medium type byte. Uids that do not fit the pattern make the constructor throw
 * IllegalArgumentException.
 */
package com.bridetra.metering.izar.module.internal.readout.address;

import com.bridetra.metering.izar.system.data.devicetype.entity.Medium;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ManualMeterAddress extends MeterAddress {

    /**
     * The number part allows 1 to 16 letters or digits, and the suffix must be one of six
     * uppercase medium names.
     */
    private static final Pattern PATTERN = Pattern.compile("X([0-9a-zA-Z]{1,16})_(HEAT|WATER|GAS|POWER|COLD|OTHER)$");

    private String meterNumber;
    private byte type;

    public ManualMeterAddress(final String uid) {
        super(EnumDmIdentificationAddressType.MANUAL);
        final Matcher matcher = PATTERN.matcher(uid);
        if (matcher.matches()) {
            meterNumber = matcher.group(1);
            final String medium = matcher.group(2);
            // The medium name is mapped through Medium to its standard type and narrowed to a
            // byte, so "X42_GAS" stores meter number "42" and the gas type.
            type = Medium.getStandardTypeFromMedium(Medium.getFromCode(medium)).byteValue();
        } else {
            throw new IllegalArgumentException("Invalid manual meter address identifier " + uid);
        }
        setUid(uid);
    }

    public static ManualMeterAddress fromUid(final String uid) {
        return new ManualMeterAddress(uid);
    }

    public byte getType() {
        return type;
    }

    @Override
    public String getMeterNumber() {
        return meterNumber;
    }

}
