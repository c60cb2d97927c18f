package com.bridetra.metering.izar.module.common.api.v1r0.spde;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;

import java.text.ParseException;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Representation, encoding and decoding of addresses for Sappel PRIOS meters.
 *
 */
public final class SappelPriosAddress {
    private static final int A_FIELD_LENGTH = 6;
    private static final char LETTER_EMPTY = '@';
    /**
     * Whole-string match: an optional supplier letter, two year digits, zero to two letters and
     * six hex serial characters. A single letter means diameter only; two letters mean meter type,
     * then diameter. A missing supplier becomes '@'. E.g. "A12BC123456" gives 'A', 12, 'B', 'C',
     * "123456".
     */
    private static final Pattern PATTERN = Pattern.compile("([a-zA-Z]?)([0-9]{2})([a-zA-Z]{0,2})([0-9A-Fa-f]{6})$");

    /**
     * The address field as byte array.
     */
    private byte[] aField;

    /**
     * The manufacturer record.
     */
    private final Manufacturer manufacturer;

    /**
     * The SPDE meter number string.
     */
    private final String spde;

    /**
     * The serial number string.
     */
    private final String serialNumber;

    /**
     * The structure table reference.
     */
    private final int structureTableReference;

    /**
     * True, if the SPDE info is for a valid SPDE meter. Otherwise it's assumed a MBus serial number.
     */
    private final boolean valid;

    /**
     * The letter identifying the supplier.
     */
    private final char supplierCode;

    /**
     * The year of meter manufacture.
     */
    private final int manufactureYear;

    /**
     * If specified, the meter type identifier.
     */
    private final char meterType;

    /**
     * If specified, the supported diameter identifier.
     */
    private final char diameter;

    /**
     * The MBus A-field type.
     */
    private final byte type;

    /**
     * Constructor for Sappel Prios Address with manufacturer code and ifield and assumed type of 0x07.
     *
     * @param manufacturerCode 2 bytes manufacturer code.
     * @param aField           6 Bytes of A-Field.
     */
    public SappelPriosAddress(final byte[] manufacturerCode, final byte[] aField) {
        this(manufacturerCode, aField, (byte) 0x07);
    }

    /**
     * Constructor for Sappel Prios Address with manufacturer code and ifield and given type.
     *
     * @param manufacturerCode 2 bytes manufacturer code.
     * @param aField           6 Bytes of A-Field.
     * @param type             Type of A-Field.
     */
    public SappelPriosAddress(final byte[] manufacturerCode, final byte[] aField, final byte type) {
        this.type = type;
        this.manufacturer = new Manufacturer(manufacturerCode);
        Objects.requireNonNull(aField, "The address field byte array must not be null to be able "
                + "to decode the Sappel PRIOS address.");
        if (aField.length != A_FIELD_LENGTH) {
            throw new IllegalArgumentException("The address field byte array must contain 6 bytes to "
                    + "decode the Sappel PRIOS address.");
        }
        // Kept as a copy so later changes to the caller's array do not alter this address;
        // getaField() also hands out copies.
        this.aField = aField.clone();
        // BitSet.valueOf is little-endian: bit n is bit n%8 of aField[n/8]. So bits 44 to 47 are
        // the upper nibble of aField[5].
        BitSet aFieldBitSet = BitSet.valueOf(aField);

        // Read the structure table reference.
        byte[] refByteArray = aFieldBitSet.get(44, 48).toByteArray();
        // toByteArray() returns an empty array when all four bits are clear, hence the fallback to
        // 0. Otherwise it returns one byte of 0 to 15, e.g. aField[5] = 0x3A gives 3. The
        // unchecked table lookup below therefore always stays in range, even when valid is false.
        if (refByteArray.length == 1) {
            structureTableReference = refByteArray[0];
        } else {
            structureTableReference = 0;
        }

        // Check if this is an SPDE meter now
        MeterNumberEncodingFormatTable formatTab = MeterNumberEncodingFormatTable.get();
        // Validity needs a valid table entry and a manufacturer accepted under the current global
        // mode.
        if (formatTab.checkIndex(structureTableReference)) {
            valid = MeterNumberEncodingFormatTable.checkManufacturer(manufacturer.getManufacturerId());
        } else {
            valid = false;
        }

        // Select an appropriate format and fields string.
        MeterNumberEncodingFormat format = formatTab.get(structureTableReference);

        final int l = format.getNumberOfLetters();
        StringBuilder ltr = new StringBuilder();
        // Letters are 5-bit groups taken downward from bit 43: letter 0 at bits 39 to 43, letter 1
        // at 34 to 38, letter 2 at 29 to 33. More than eight letter positions make the start index
        // negative, which BitSet rejects.
        for (int i = 0; i < l; i++) {
            byte[] letter = aFieldBitSet.get(39 - i * 5, 44 - i * 5).toByteArray();
            ltr.append(SappelPriosAddress.getLetter(letter));
        }
        String letters = ltr.toString();

        // The remaining low bits hold the number. With three letters that is bits 0 to 28, at most
        // 536870911. Only the low 32 bits survive the int cast. An all-zero field gives an empty
        // array and so 0.
        long[] numberArray = aFieldBitSet.get(0, 44 - l * 5).toLongArray();
        int digits = 0;
        if (numberArray.length == 1) {
            digits = (int) numberArray[0];
        }

        supplierCode = format.getSupplierCode(letters);
        meterType = format.getMeterType(letters);
        diameter = format.getDiameter(letters);
        manufactureYear = format.getManufactureYear(digits);
        serialNumber = format.getSerialNumber(digits);
        spde = format.format(letters, digits);
    }

    /**
     * Create SPDE address from manufacturer id, structure table reference and spde address.
     *
     * @param manufacturerId        The manufacturer id.
     * @param structureTableReference The structure table reference.
     * @param spde                  The SPDE address.
     */
    public SappelPriosAddress(final String manufacturerId, final int structureTableReference, final String spde) {
        this.structureTableReference = structureTableReference;
        final byte[] manuCode = Manufacturer.getManufacturer(manufacturerId);
        this.manufacturer = new Manufacturer(manuCode);

        // The reference is taken as given here, not from four bits, so an out-of-range value just
        // leaves the address invalid.
        if (MeterNumberEncodingFormatTable.get().checkIndex(this.structureTableReference)) {
            valid = MeterNumberEncodingFormatTable.checkManufacturer(manufacturer.getManufacturerId());
        } else {
            valid = false;
        }
        this.type = 0x07;

        this.spde = spde;
        // Parse the SPDE string.
        Matcher matcher = PATTERN.matcher(spde);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid Sappel Prios address " + spde);
        }
        // The rest.
        supplierCode = matcher.group(1) != null && !matcher.group(1).isEmpty()
                ? matcher.group(1).charAt(0) : LETTER_EMPTY;
        manufactureYear = Integer.parseInt(matcher.group(2));

        final String meterTypeAndDiameter = matcher.group(3);
        if ((meterTypeAndDiameter == null) || meterTypeAndDiameter.isEmpty()) {
            // One letter is read as the diameter, and the meter type becomes '@'.
            meterType = diameter = LETTER_EMPTY;
        } else if (meterTypeAndDiameter.length() == 1) {
            meterType = LETTER_EMPTY;
            diameter = meterTypeAndDiameter.charAt(0);
        } else {
            meterType = meterTypeAndDiameter.charAt(0);
            diameter = meterTypeAndDiameter.charAt(1);
        }
        // The serial is the six hex characters as written, letters included, whereas the byte
        // constructor yields decimal digits.
        this.serialNumber = matcher.group(4);
    }

    /**
     * Copy constructor for Sappel Prios Address.
     *
     * @param source Address to be copied.
     */
    public SappelPriosAddress(final SappelPriosAddress source) {
        // Fields are re-derived from the copied bytes with the current global table and mode. They
        // can differ from the source's if either changed since.
        this(
                Arrays.copyOf(source.getManufacturer().getManufacturerCode(),
                        source.getManufacturer().getManufacturerCode().length),
                Arrays.copyOf(source.getaField(), source.getaField().length),
                source.getType()
        );
    }

    /**
     * Converts an SPDE number to its corresponding 6-byte representation.
     *
     * @param spdeNumber The SPDE number.
     * @return A byte array with length 6.
     */
    public static byte[] getByteFromSpdeNumber(final String spdeNumber) {
        // Letters pack as 5-bit values, A=1 to Z=26, with the first letter highest. Every other
        // character is taken as a decimal digit, so the input must hold only letters and digits.
        final String s = StringUtils.trimToEmpty(spdeNumber).toUpperCase(Locale.ENGLISH);
        long letters = 0;
        long digits = 0;
        for (int i = 0; i < s.length(); i++) {
            final char ch = s.charAt(i);
            if ('A' <= ch && ch <= 'Z') {
                letters = (letters << 5) + (ch - 'A' + 1);
            } else {
                digits = digits * 10 + (ch - '0');
            }
        }
        // Only the last three letters (15 bits) and the low 29 bits of the number are kept. They
        // land at bits 29 to 43 and 0 to 28, so the reference nibble stays 0. E.g. "A12BC3456789"
        // gives letters 1*1024 + 2*32 + 3 = 1091 and number 123456789. Decoded with the default
        // entry 0, these bytes give "A12BC3456789" again.
        long elt = ((letters & 0x7FFF) << 29) + (digits & 0x1FFFFFFF);

        byte[] ret = new byte[A_FIELD_LENGTH];
        // Least significant byte first, matching the BitSet layout used for decoding.
        ret[0] = (byte) (elt & 0xFF);
        ret[1] = (byte) ((elt >> 8) & 0xFF);
        ret[2] = (byte) ((elt >> 16) & 0xFF);
        ret[3] = (byte) ((elt >> 24) & 0xFF);
        ret[4] = (byte) ((elt >> 32) & 0xFF);
        ret[5] = (byte) ((elt >> 40) & 0xFF);
        return ret;
    }

    /**
     * Converts an SPDE number to its corresponding 6-byte hex representation.
     *
     * @param spdeNumber The SPDE number.
     * @return A hex string instance with length 6.
     */
    public static HexString getHexFromSpdeNumber(final String spdeNumber) {
        return new HexString(getByteFromSpdeNumber(spdeNumber));
    }

    /**
     * Converts an SPDE address from a 6-byte box to its corresponding SPDE number.
     *
     * @param address A 6-byte array.
     * @return The SPDE number for the given address.
     * @throws ParseException The exception, if bytes could not be parsed into SPDE address.
     */
    public static String getSpdeNumberFromBytes(final byte[] address) throws ParseException {
        // Validity here also depends on the global encoding mode and the registered manufacturers.
        // An array that is not 6 bytes long throws IllegalArgumentException rather than
        // ParseException.
        final SappelPriosAddress sappelAddress = new SappelPriosAddress(new byte[] {'0', 'L'}, address, (byte) 0x07);
        if (!sappelAddress.isValid()) {
            throw new ParseException("Bytes could not be parsed into valid SPDE address: "
                    + HexString.getHumanReadableString(address), -1);
        }
        return sappelAddress.getSpde();
    }

    /**
     * Converts an SPDE address from a 6-byte box to its corresponding SPDE number.
     *
     * @param address A 6-byte hex string.
     * @return The SPDE number for the given address.
     * @throws ParseException The exception, if bytes could not be parsed into SPDE address.
     */
    public static String getSpdeNumberFromHex(final HexString address) throws ParseException {
        return getSpdeNumberFromBytes(address.getByteArray());
    }

    /**
     * Returns a copy of the a field byte array.
     *
     * @return The A field.
     */
    public byte[] getaField() {
        return aField.clone();
    }

    /**
     * Returns the supported diameter code for the configured, compressed address.
     *
     * @return The character code for the meter diameter.
     */
    public char getDiameter() {
        return diameter;
    }

    /**
     * Decodes a letter from it's 5-bit representation.
     *
     * @param byteArray The five bit array, written into a byte array.
     * @return The encoded 1-character letter.
     */
    private static char getLetter(final byte[] byteArray) {
        // A 5-bit value v maps to the v-th letter, so 1 gives 'A'. All bits clear yield an empty
        // array and so '@'. Values 27 to 31 map past 'Z'.
        return (byteArray.length == 1) ? (char) (byteArray[0] + 'A' - 1) : LETTER_EMPTY;
    }

    /**
     * Returns the manufacturer related information record.
     *
     * @return The manufacturer info.
     */
    public Manufacturer getManufacturer() {
        return manufacturer;
    }

    /**
     * The year of the meter construction.
     *
     * @return The year when the meter was built.
     */
    public int getManufactureYear() {
        return manufactureYear;
    }

    /**
     * Returns the SPDE string equivalent of the configured MBus address.
     *
     * @return The meter identifier if available, else an empty string.
     */
    public String getMeterIdentifier() {
        return spde;
    }

    /**
     * Returns the meter type code for the configured, compressed address.
     *
     * @return The character code for the meter type.
     */
    public char getMeterType() {
        return meterType;
    }

    /**
     * Returns the meter serial number string.
     *
     * @return The serial number if available, else an empty string.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Returns the SPDE string equivalent of the configured MBus address.
     *
     * @return The SPDE address if available, else an empty string.
     */
    public String getSpde() {
        return spde;
    }

    /**
     * Returns the structure table reference.
     *
     * @return The structure table reference of the SPDE address.
     */
    public int getStructureTableReference() {
        return structureTableReference;
    }

    /**
     * Returns the letter of the meter SPDE number indicating the supplier company as 1-letter code. The
     * character '@' signals, that there actually is no supplier information specified.
     *
     * @return The character code for the supplier.
     */
    public char getSupplierCode() {
        return supplierCode;
    }

    /**
     * Returns the type code for the configured address byte.
     *
     * @return The MBus A-field type.
     */
    public byte getType() {
        return type;
    }

    /**
     * True, if the SPDE info is for a valid SPDE meter. Otherwise it's assumed a MBus serial number.
     *
     * @return <code>true</code>, if ambiguity between SPDE and MBUS number exists
     */
    public boolean isValid() {
        return valid;
    }

    @Override
    public String toString() {
        return "SappelPriosAddress{" +
                "serialNumber=" + serialNumber +
                ", spde=" + spde +
                ", manufacturer=" + manufacturer.getManufacturerId() + "(" +
                HexString.getString(manufacturer.getManufacturerCode()) + ")" +
                ", type=" + HexString.getHumanReadableString(new byte[] {type}) +
                ", supplier code=" + supplierCode +
                ", meter type=" + meterType +
                ", diameter=" + diameter +
                ", manufacture year=" + manufactureYear +
                '}';
    }
}
