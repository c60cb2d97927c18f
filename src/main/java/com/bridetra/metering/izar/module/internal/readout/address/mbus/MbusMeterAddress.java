/*
 * Represents an M-Bus meter by its secondary address, from which it derives the meter number, the
 * uid and a DIN address. An instance comes either from a secondary address object or, through
 * fromUid, from a "U" uid that may start with "Z". In that case the three-digit suffix goes to the
 * base class to choose the address that is returned. Copies and duplicate rebuild every derived
 * field from a new secondary address object, and validity is taken from the secondary address.
 */
package com.bridetra.metering.izar.module.internal.readout.address.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.EnumDmIdentificationAddressType;
import com.bridetra.metering.izar.module.internal.readout.address.MeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.SubMeterAddress;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * M-Bus meter identification
 */
public class MbusMeterAddress extends MeterAddress {
    /**
     * Unique identifying of a IZAR M-Bus address (without sub-device)
     */
    public static final EnumDmIdentificationAddressType MBUS_ADDRESS_TYPE = EnumDmIdentificationAddressType.MBUS;

    /**
     * The groups are a three-character manufacturer id of any characters, the version and type as
     * two hex digits each, an eight hex digit serial, and three decimal digits of sub-unit number.
     * For example, "UABC010712345678001" gives ABC, 01, 07, 12345678 and 001.
     */
    private static final Pattern PATTERN = Pattern.compile("^Z?U(.{3})([0-9A-Fa-f]{2})([0-9A-Fa-f]{2})([0-9A-Fa-f]{8})([0-9]{3})$");

    /**
     * the m-bus secondary address (serial number, manufacturer, version and type)
     */
    protected MbusSecondaryAddress mbusSecondaryAddress;
    protected String meterNumber;

    /**
     * the composition of this M-Bus address representing a DIN address (content of the DKE/DKS).
     */
    private final DinMeterAddress dinAddress;

    /**
     * Constructor, which creates identification and initializes all private member variables.
     *
     * @param mbusSecondaryAddress M-Bus secondary address
     */
    public MbusMeterAddress(MbusSecondaryAddress mbusSecondaryAddress) {
        super(MBUS_ADDRESS_TYPE);
        // Checked before anything else is derived, so a null argument fails with this message.
        this.mbusSecondaryAddress = Objects.requireNonNull(mbusSecondaryAddress,
                "The M-Bus secondary address must not be null.");
        this.meterNumber = HexString.getString(mbusSecondaryAddress.getSerialNumberMsbFirst());
        // The uid always ends in "000" here. Sub-devices get their own object from
        // createSubDeviceIdentifiable.
        setUid("U" + mbusSecondaryAddress.getManufacturer().getManufacturerId()
                + HexString.getHumanReadableString(new byte[] { (byte) (mbusSecondaryAddress.getVersion() & 0xFF) })
                + HexString.getHumanReadableString(new byte[] { (byte) (mbusSecondaryAddress.getType() & 0xFF) })
                + meterNumber + "000");
        // Built from the same secondary address object, so the DIN address refers to it as well.
        this.dinAddress = new DinMeterAddress(mbusSecondaryAddress);
    }

    public MbusMeterAddress(MbusMeterAddress meterAddress) {
        // Rerunning the main constructor recomputes the uid, the meter number and the DIN address
        // instead of copying them.
        this(new MbusSecondaryAddress(meterAddress.getMbusSecondaryAddress()));
    }

    public static MeterAddress fromUid(String uid) {
        Objects.requireNonNull(uid);
        Matcher matcher = PATTERN.matcher(uid);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid M-Bus address identifier " + uid);
        }

        // handle subdevice if present
        int subDeviceUnitNumber = Integer.parseInt(matcher.group(5));

        MbusMeterAddress meterAddress;
        // The leading "Z" is cut off before parsing, so the secondary address always receives the
        // string that starts with "U", sub-unit suffix included.
        if (uid.startsWith("Z")) {
            String secondaryAddressId = uid.substring(1);
            meterAddress = new MbusMeterAddress(new MbusSecondaryAddress(secondaryAddressId));
        } else {
            meterAddress = new MbusMeterAddress(new MbusSecondaryAddress(uid));
        }

        // The full uid, with any "Z", is passed along with the parsed number, for example 1 for
        // the suffix "001".
        return MeterAddress.determineAddressBasedOnSubUnitNumber(uid, meterAddress, subDeviceUnitNumber);
    }

    @Override
    public String getMeterNumber() {
        return meterNumber;
    }

    public DinMeterAddress getDinAddress() {
        return dinAddress;
    }

    public MbusSecondaryAddress getMbusSecondaryAddress() {
        return mbusSecondaryAddress;
    }

    /**
     * Derived classes must implement the duplicate method properly:
     *
     * <code>return new [ClassName](this);</code>
     */
    @Override
    public Identifiable duplicate() {
        return new MbusMeterAddress(this);
    }

    @Override
    public boolean isValid() {
        // Depends only on the secondary address, not on the uid or the DIN address.
        return mbusSecondaryAddress.isValid();
    }

    @Override
    public Identifiable createSubDeviceIdentifiable(int subDeviceNumber) {
        // Wraps this instance itself, not a copy.
        return new SubMeterAddress(this, subDeviceNumber);
    }
}
