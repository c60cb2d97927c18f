package com.bridetra.metering.izar.module.internal.readout.address.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.internal.readout.address.EnumDmIdentificationAddressType;
import com.bridetra.metering.izar.module.internal.readout.address.MeterAddress;

import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Manufacturer specific secondary addresses which don't match the specification of the M-Bus secondary address
 */
public class MbusManufacturerSpecificMeterAddress extends MeterAddress {

    /**
     * Unique identifying of a IZAR M-Bus address (without sub-device)
     */
    public static final EnumDmIdentificationAddressType MBUS_MANUFACTURER_SPECIFIC_ADDRESS_TYPE = EnumDmIdentificationAddressType.MBUS_MANUFACTURER_SPECIFIC;

    /**
     * Accepts an optional "Z", then "V", any three characters as manufacturer id, twelve hex
     * digits of address field (six bytes) and three decimal digits of sub-unit number.
     */
    private static final Pattern PATTERN = Pattern.compile("^Z?V(.{3})([0-9A-Fa-f]{12})([0-9]{3})$");

    /**
     * manufacturer specific address field
     */
    protected byte[] aField;
    protected Manufacturer manufacturer;

    private final String meterNumber;

    /**
     * Constructor
     *
     * @param mField 2 byte long manufacturer field (m field)
     * @param aField manufacturer specific address field
     */
    public MbusManufacturerSpecificMeterAddress(byte[] mField, byte[] aField) {
        super(MBUS_MANUFACTURER_SPECIFIC_ADDRESS_TYPE);
        this.manufacturer = new Manufacturer(mField);
        // The array is kept by reference. The copy constructor copies it, so duplicates do not
        // share it.
        this.aField = aField;
        meterNumber = HexString.getString(this.aField);
        // This accepts an address field of any length, but fromUid only parses uids whose field is
        // six bytes. The built uid never has the "Z" prefix and always ends in "000".
        setUid("V" + manufacturer.getManufacturerId() + meterNumber + "000");
    }

    /**
     * Copy constructor
     *
     * @param meterAddress to be copied
     */
    public MbusManufacturerSpecificMeterAddress(MbusManufacturerSpecificMeterAddress meterAddress) {
        // Both the manufacturer code and the address field are copied, so the duplicate shares
        // neither array.
        this(Arrays
                        .copyOf(meterAddress.getManufacturer().getManufacturerCode(),
                                meterAddress.getManufacturer().getManufacturerCode().length),
                Arrays.copyOf(meterAddress.getAField(), meterAddress.getAField().length));
    }

    /**
     * The pattern accepts any three characters as manufacturer id. They are checked only by
     * isValid.
     */
    private MbusManufacturerSpecificMeterAddress(String uid) {
        super(MBUS_MANUFACTURER_SPECIFIC_ADDRESS_TYPE);

        Matcher matcher = PATTERN.matcher(uid);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid manufacturer specific address identifier " + uid);
        }

        String manufacturerIdAsString = matcher.group(1);
        this.meterNumber = matcher.group(2);
        // Twelve hex digits give a six byte address field.
        this.aField = new HexString(meterNumber).getByteArray();
        byte[] manuFacturercode = Manufacturer.getManufacturer(manufacturerIdAsString);
        this.manufacturer = new Manufacturer(manuFacturercode);

        setUid("V" + manufacturer.getManufacturerId() + meterNumber + "000");
    }

    /**
     * Null throws NullPointerException and a non-matching uid throws IllegalArgumentException. The
     * sub-unit number is 0..999.
     */
    public static MeterAddress fromUid(String uid) {
        Objects.requireNonNull(uid);
        Matcher matcher = PATTERN.matcher(uid);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid M-Bus manufacturer specific address identifier " + uid);
        }
        MbusManufacturerSpecificMeterAddress meterAddress = new MbusManufacturerSpecificMeterAddress(uid);
        int subDeviceUnitNumber = Integer.parseInt(matcher.group(3));
        return MeterAddress.determineAddressBasedOnSubUnitNumber(uid, meterAddress, subDeviceUnitNumber);
    }

    @Override
    public Identifiable duplicate() {
        return new MbusManufacturerSpecificMeterAddress(this);
    }

    /**
     * Return the A field of the meter - the address field.
     *
     * @return byte[]
     */
    public byte[] getAField() {
        return this.aField;
    }

    /**
     * Return the M field of the meter - the manufacturer code.
     *
     * @return {@link Manufacturer}
     */
    public Manufacturer getManufacturer() {
        return this.manufacturer;
    }

    /**
     * Return the address field in human readable form
     *
     * @return String
     */
    @Override
    public String getMeterNumber() {
        return meterNumber;
    }

    @Override
    public boolean isValid() {
        // Only the manufacturer id is checked, never the address field.
        return manufacturer.isValidManufacturerId();
    }

}
