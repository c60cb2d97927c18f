/*
 * Maps a Sappel Prios address to and from a text uid made of R, a three-letter manufacturer, 12
 * hex digits of the aField and a sub-unit number. The same address is also wrapped in an
 * SpdeMeterAddress, which answers the validity and meter-number queries. The constructor writes
 * the six aField bytes into the uid in reverse order. fromUid parses such a uid, reverses the
 * bytes back, builds the instance and passes it with the sub-unit number to
 * MeterAddress.determineAddressBasedOnSubUnitNumber.
 */
package com.bridetra.metering.izar.module.internal.readout.address.prios;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.internal.readout.address.EnumDmIdentificationAddressType;
import com.bridetra.metering.izar.module.internal.readout.address.MeterAddress;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RawSappelMeterAddress extends MeterAddress {
    public static final EnumDmIdentificationAddressType RAW_SAPPEL_ADDRESS_TYPE = EnumDmIdentificationAddressType.RAW_SAPPEL;

    // uid is <"ZR" or "R"><3 letter manufacturer><12 alphanumeric aField><3 digit subUnit number>
    private static final Pattern PATTERN = Pattern.compile("^Z?R([a-zA-Z]{3})([0-9a-zA-Z]{12})([0-9]{3})$");

    /**
     * Holds the SPDE form of the same address. isValid, getMeterNumber and getType all delegate to
     * it, and the copy constructor reads its Sappel Prios address back out of it.
     */
    protected final SpdeMeterAddress spdeMeterAddress;

    public RawSappelMeterAddress(final RawSappelMeterAddress address) {
        this(address.getSpdeAddress().getSappelPriosAddress());
    }

    public RawSappelMeterAddress(final SappelPriosAddress address) {
        super(RAW_SAPPEL_ADDRESS_TYPE);

        spdeMeterAddress = new SpdeMeterAddress(address);

        // addr must hold at least six bytes, and only indexes 0 to 5 are read. For example, aField
        // bytes 01 02 03 04 05 06 are written as the hex text of 06 05 04 03 02 01.
        final byte[] addr = address.getaField();
        final Manufacturer manufacturer = address.getManufacturer();
        // A missing manufacturer falls back to the id SAP instead of failing.
        final String man = manufacturer == null ? "SAP" : manufacturer.getManufacturerId();
        // The sub-unit part is always written as 000, and the optional Z prefix that PATTERN
        // accepts is never written.
        setUid(new StringBuilder()
            .append('R')
            .append(man)
            .append(HexString.getString(new byte[] { addr[5], addr[4], addr[3], addr[2], addr[1], addr[0] }))
            .append("000")
            .toString());
    }

    public static MeterAddress fromUid(final String identifier) {
        Objects.requireNonNull(identifier);

        final Matcher matcher = PATTERN.matcher(identifier);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid Raw Sappel address identifier " + identifier);
        }

        final SappelPriosAddress sappelPriosAddress = toSappelPriosAddress(matcher);
        final RawSappelMeterAddress rawSappelMeterAddress = new RawSappelMeterAddress(sappelPriosAddress);
        // Group 3 can only hold three digits because of PATTERN, so parseInt cannot fail here; for
        // example, 005 gives 5.
        return MeterAddress.determineAddressBasedOnSubUnitNumber(identifier, rawSappelMeterAddress,
            Integer.parseInt(matcher.group(3)));
    }

    private static SappelPriosAddress toSappelPriosAddress(final Matcher matcher) {
        final String manufacturerId = matcher.group(1);
        final byte[] mField = Manufacturer.getManufacturer(manufacturerId);

        final String meterAddress = matcher.group(2);

        // the uid holds the aField in reversed byte order, so revert it back here
        final byte[] aField = HexString.getReverted(new HexString(meterAddress)).getByteArray();

        return new SappelPriosAddress(mField, aField);
    }

    @Override
    public Identifiable duplicate() {
        return new RawSappelMeterAddress(this);
    }

    /**
     * Get the substructure {@link SpdeMeterAddress} interface.
     *
     * @return {@link SpdeMeterAddress} interface
     */
    public SpdeMeterAddress getSpdeAddress() {
        return spdeMeterAddress;
    }

    public SappelPriosAddress getSappelPriosAddress() {
        return spdeMeterAddress == null ? null : spdeMeterAddress.getSappelPriosAddress();
    }

    /**
     * Get the type of the Sappel Prios {@link MeterAddress}.
     *
     * @return type of the Sappel Prios {@link MeterAddress}
     */
    public byte getType() {
        return spdeMeterAddress.getSappelPriosAddress().getType();
    }

    @Override
    public boolean isValid() {
        return spdeMeterAddress.isValid();
    }

    @Override
    public String getMeterNumber() {
        return spdeMeterAddress.getMeterNumber();
    }
}
