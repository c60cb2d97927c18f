package com.bridetra.metering.izar.module.internal.readout.address.prios;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.internal.readout.address.EnumDmIdentificationAddressType;
import com.bridetra.metering.izar.module.internal.readout.address.MeterAddress;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sappel Prios SPDE encoded meter address.
 */
public class SpdeMeterAddress extends MeterAddress {
    public static final EnumDmIdentificationAddressType SPDE_ADDRESS_TYPE = EnumDmIdentificationAddressType.SPDE;

    // uid is < "ZP" or "P" > <3 letter manufacturer> <1 digit structure table reference>
    // <optional letter><2 digits><optional letter><optional letter> <6 or 7 hex serial number>
    // <3 digit subUnit number>
    private static final Pattern PATTERN = Pattern
        .compile("^Z?P([a-zA-Z]{3})([0-9])([a-zA-Z]?)([0-9]{2})([a-zA-Z]?)([a-zA-Z]?)([0-9A-Fa-f]{6,7})([0-9]{3})$");

    protected SappelPriosAddress sappelPriosAddress;

    /**
     * Construct a new SPDE meter address from a Sappel PRIOS address.
     *
     * @param address the Sappel PRIOS address, must not be null
     */
    public SpdeMeterAddress(final SappelPriosAddress address) {
        super(SPDE_ADDRESS_TYPE);
        // The address is checked before use because the uid below reads its manufacturer,
        // structure table reference and SPDE. The manufacturer must be set, since there is no
        // "SAP" fallback here.
        Objects.requireNonNull(address, "The Sappel PRIOS address must not be null.");
        this.sappelPriosAddress = address;
        // The uid is 'P', then the manufacturer, the reference digit, the SPDE string and "000".
        // The sub unit number from fromUid is not kept in the uid.
        setUid(new StringBuilder().append('P').append(address.getManufacturer().getManufacturerId())
            .append(address.getStructureTableReference()).append(address.getSpde()).append("000").toString());
    }

    /**
     * Copy parameterised constructor.
     *
     * @param address the address to copy
     */
    public SpdeMeterAddress(final SpdeMeterAddress address) {
        // A new SappelPriosAddress is made, so the copy does not share it with the source.
        this(new SappelPriosAddress(address.getSappelPriosAddress()));
    }

    /**
     * Factory Method that returns an initialised {@link MeterAddress} instance
     * based on the supplied PRIOS SPDE address (String representation).
     *
     * @param identifier String representation of a Prios SPDE address
     * @return {@link MeterAddress} instance determined from the identifier and its
     *         sub unit number
     * @throws IllegalArgumentException if identifier is invalid
     */
    public static MeterAddress fromUid(final String identifier) {
        // A null identifier throws NullPointerException, and a non-matching one throws
        // IllegalArgumentException.
        Objects.requireNonNull(identifier);

        final Matcher matcher = PATTERN.matcher(identifier);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid SPDE address identifier " + identifier);
        }

        final SappelPriosAddress sappelPriosAddress = toSappelPriosAddress(matcher);
        final SpdeMeterAddress meterAddress = new SpdeMeterAddress(sappelPriosAddress);
        // Group 8 is always three digits, giving 0 to 999.
        final int subUnitNumber = Integer.parseInt(matcher.group(8));
        return MeterAddress.determineAddressBasedOnSubUnitNumber(identifier, meterAddress, subUnitNumber);
    }

    /**
     * For example, "PSAP2X12YZ1234567001" gives manufacturer "SAP", reference 2 and SPDE
     * "X12YZ234567". The optional letter groups are greedy, so a letter A to F right after the two
     * digits goes to group 5 or 6 before the serial.
     */
    private static SappelPriosAddress toSappelPriosAddress(final Matcher matcher) {
        final String manufacturerId = matcher.group(1);

        // the SPDE string is built from the matched groups between structure table reference and sub unit number
        final StringBuilder spdeAddressBuilder = new StringBuilder();
        // The reference is one digit, so it is in the range 0 to 9.
        final int structureTableRef = Integer.parseInt(matcher.group(2));
        if (matcher.group(3) != null) {
            spdeAddressBuilder.append(matcher.group(3));
        }
        spdeAddressBuilder.append(matcher.group(4));
        if (matcher.group(5) != null) {
            spdeAddressBuilder.append(matcher.group(5));
        }
        if (matcher.group(6) != null) {
            spdeAddressBuilder.append(matcher.group(6));
        }

        // a 7 digit serial number is cut down to its last 6 digits
        String meterNumber = matcher.group(7);
        if (meterNumber.length() == 7) {
            meterNumber = meterNumber.substring(1);
        }

        spdeAddressBuilder.append(meterNumber);

        return new SappelPriosAddress(manufacturerId, structureTableRef, spdeAddressBuilder.toString());
    }

    public SappelPriosAddress getSappelPriosAddress() {
        return sappelPriosAddress;
    }

    @Override
    public boolean isValid() {
        // Returns false when no address is held.
        return sappelPriosAddress != null && sappelPriosAddress.isValid();
    }

    @Override
    public String getMeterNumber() {
        return sappelPriosAddress.getSerialNumber();
    }

    @Override
    public Identifiable duplicate() {
        return new SpdeMeterAddress(this);
    }
}
