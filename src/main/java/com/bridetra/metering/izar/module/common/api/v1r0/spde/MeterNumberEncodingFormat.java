package com.bridetra.metering.izar.module.common.api.v1r0.spde;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.nio.charset.StandardCharsets;

/**
 * This class represents a format for encoding Sappel PRIOS SPDE meter numbers.
 *
 */
@Keep
public class MeterNumberEncodingFormat {
    /**
     * Markers of the format string. D is a required digit and d an optional digit that is printed.
     * # is an optional digit that is consumed but not printed. L and C are letter positions. Any
     * other character produces no output.
     */
    private static final char DIGIT = 'D';
    private static final char DIGIT_OPT = 'd';
    private static final char DIGIT_OPT_HIDE = '#';
    private static final char LETTER = 'L';
    private static final char LETTER_ALT = 'C';
    /**
     * Marks an absent letter in the letters argument. format() prints nothing for it but still
     * moves on to the next letter.
     */
    private static final char LETTER_EMPTY = '@';

    /**
     * Markers of the fields string, which is read position by position in parallel with the format
     * string. Here D means diameter, not digit; the two strings are never compared with each
     * other's markers.
     */
    private static final char FIELD_MANU_YEAR = 'Y';
    private static final char FIELD_DIAMETER = 'D';
    private static final char FIELD_SER_NO = 'S';
    private static final char FIELD_METER_TYPE = 'T';
    private static final char FIELD_SUPPLIER = 'M';

    private String format;
    private String fields;

    /**
     * Default constructor, does not provide any format.
     */
    public MeterNumberEncodingFormat() {
        // Nothing to do
    }

    /**
     * Creates a format for the given String.
     *
     * @param format As String, e.g., LDDDDddddddd.
     */
    public MeterNumberEncodingFormat(final String format) {
        this.format = format;
    }

    /**
     * Creates a format for the given format and fields String.
     *
     * @param format As String, e.g., LDDDDddddddd.
     * @param fields As String, e.g., M=SD=SSSSS.
     */
    public MeterNumberEncodingFormat(final String format, final String fields) {
        this.format = format;
        this.fields = fields;
    }

    /**
     * Produces meter string from this format and data.
     *
     * @param letters letters from SPDE address.
     * @param digits  digits from SPDE address.
     * @return meter string. Is empty if {@link #format} is {@code null}.
     */
    public String format(final String letters, final int digits) {
        StringBuilder ret = new StringBuilder();
        if (format != null) {
            // Example with "LDDLLDDDDDDd" and letters "ABC". Digits 1234 give "A00BC001234":
            // padded to 8 digits, d skipped. Digits 123456789 give "A12BC3456789": the ninth digit
            // fills d.
            int reqDigits = getNumberOfRequiredDigits();
            // Zero-pads to at least the required width. Longer values keep all their digits, and
            // the surplus fills optional positions left to right. The format needs at least one
            // 'D', or the pattern becomes "%00d", which has no valid width.
            String digitStr = String.format("%0" + reqDigits + "d", digits);
            int optDigits = digitStr.length() - reqDigits; // Number of optional digits which are available

            int lpos = 0;
            int dpos = 0;
            int opos = 0;
            // Non-ASCII characters become '?' bytes and so match no marker.
            byte[] bytesStr = format.getBytes(StandardCharsets.US_ASCII);
            for (int i = 0; i < bytesStr.length; i++) {
                if (bytesStr[i] == LETTER || bytesStr[i] == LETTER_ALT) {
                    // Letters beyond the supplied string, and '@' letters, print nothing. The
                    // letter index still advances so later letters stay aligned with their
                    // positions.
                    if (letters.length() > lpos && letters.charAt(lpos) != LETTER_EMPTY) {
                        ret.append(letters.charAt(lpos));
                    }
                    lpos++;
                } else if (bytesStr[i] == DIGIT_OPT) {
                    // Optional positions consume digits only while surplus digits remain. Once the
                    // surplus is used up, further d and # positions are skipped without moving
                    // dpos.
                    if (opos < optDigits) {
                        if (digitStr.length() > dpos) {
                            ret.append(digitStr.charAt(dpos));
                        }
                        dpos++;
                        opos++;
                    }
                } else if (bytesStr[i] == DIGIT) {
                    if (digitStr.length() > dpos) {
                        ret.append(digitStr.charAt(dpos));
                    }
                    dpos++;
                } else if (bytesStr[i] == DIGIT_OPT_HIDE) {
                    if (opos < optDigits) {
                        dpos++;
                        opos++;
                    }
                }
            }
        }
        return ret.toString();
    }

    /**
     * Returns the diameter field from this SPDE address.
     *
     * @param letters letters from SPDE address.
     * @return diameter character. Is a blank if diameter is not present or group is not available in format.
     */
    public char getDiameter(final String letters) {
        return getItem(letters, FIELD_DIAMETER);
    }

    /**
     * Returns an item from SPDE address.
     *
     * @param letters letters from SPDE address.
     * @param item    selected item.
     * @return single character representing {@code item}.
     */
    private char getItem(final String letters, final char item) {
        // Without a fields string every letter item is a blank.
        if (fields != null) {
            int lpos = 0;
            byte[] bytesStr = format.getBytes(StandardCharsets.US_ASCII);
            byte[] bytesFields = fields.getBytes(StandardCharsets.US_ASCII);
            // Walks format and fields by index up to the shorter of the two, counting letter
            // positions only. The first letter position whose fields character equals item wins,
            // and an '@' letter is returned as is. With "LDDLLDDDDDDd"/"MYYTDSSSSSSS", letters
            // "ABC" give supplier 'A', meter type 'B' and diameter 'C'.
            for (int i = 0; (i < bytesStr.length) && (i < bytesFields.length); i++) {
                if ((bytesStr[i] == LETTER) || (bytesStr[i] == LETTER_ALT)) {
                    if (bytesFields[i] == item) {
                        return (letters.length() > lpos) ? letters.charAt(lpos) : ' ';
                    }
                    lpos++;
                }
            }
        }
        return ' ';
    }

    /**
     * Returns the manufacturing year group from this SPDE address.
     *
     * @param digits digits from SPDE address.
     * @return manufacturing year. Is 0 if manufacturing year is not present or group is not available in format.
     */
    public int getManufactureYear(final int digits) {
        String ret = getNumberItem(digits, FIELD_MANU_YEAR);
        // Only digits tagged Y are used, e.g. "12" gives 12. A format without Y gives 0, and so
        // does "00".
        return ret.equals("") ? 0 : Integer.parseInt(ret);
    }

    /**
     * Returns the meterType field from this SPDE address.
     *
     * @param letters letters from SPDE address.
     * @return Meter type character. Is a blank if meterType is not present or group is not available in format.
     */
    public char getMeterType(final String letters) {
        return getItem(letters, FIELD_METER_TYPE);
    }

    /**
     * Returns a numerical item from SPDE address.
     *
     * @param digits digits from SPDE address.
     * @param item   selected item.
     * @return the digits representing {@code item}.
     */
    public String getNumberItem(final int digits, final char item) {
        StringBuilder ret = new StringBuilder();
        if ((fields != null) && (format != null)) {
            int reqDigits = getNumberOfRequiredDigits();
            String digitStr = String.format("%0" + reqDigits + "d", digits);
            int optDigits = digitStr.length() - reqDigits; // Number of optional digits which are available
            int dpos = 0;
            int opos = 0;
            byte[] bytesStr = format.getBytes(StandardCharsets.US_ASCII);
            byte[] bytesFields = fields.getBytes(StandardCharsets.US_ASCII);
            // Same digit walk as format(), so d and # positions shift which digits fall on later
            // fields. Format positions past the end of fields are not visited. With the default
            // pair, digits 123456789 give year "12" and serial "3456789". Digits 1234 give "00"
            // and "001234".
            for (int i = 0; (i < bytesStr.length) && (i < bytesFields.length); i++) {
                if (bytesStr[i] == DIGIT_OPT) {
                    if (opos < optDigits) {
                        if (bytesFields[i] == item && digitStr.length() > dpos) {
                            ret.append(digitStr.charAt(dpos));
                        }
                        dpos++;
                        opos++;
                    }
                } else if (bytesStr[i] == DIGIT) {
                    if (bytesFields[i] == item && digitStr.length() > dpos) {
                        ret.append(digitStr.charAt(dpos));
                    }
                    dpos++;
                } else if (bytesStr[i] == DIGIT_OPT_HIDE) {
                    if (opos < optDigits) {
                        dpos++;
                        opos++;
                    }
                }
            }
        }
        return ret.toString();
    }

    /**
     * Number of letters to be processed from SPDE address.
     *
     * @return 0, if format not properly set. Otherwise the number of letter positions in the format.
     */
    public int getNumberOfLetters() {
        int noOfChar = 0;
        if (format != null) {
            byte[] bytesStr = format.getBytes(StandardCharsets.US_ASCII);

            for (int i = 0; i < bytesStr.length; i++) {
                if ((char) bytesStr[i] == LETTER || (char) bytesStr[i] == LETTER_ALT) {
                    noOfChar++;
                }
            }
        }
        return noOfChar;
    }

    /**
     * Number of digits to be processed from SPDE address (as a minimum).
     *
     * @return 0, if format not properly set. Otherwise the number of required digit positions in the format.
     */
    public int getNumberOfRequiredDigits() {
        // Counts D only. The optional d and # do not widen the zero padding.
        int noOfDigits = 0;
        if (format != null) {
            byte[] bytesStr = format.getBytes(StandardCharsets.US_ASCII);
            for (int i = 0; i < bytesStr.length; i++) {
                if ((char) bytesStr[i] == DIGIT) {
                    noOfDigits++;
                }
            }
        }
        return noOfDigits;
    }

    /**
     * Returns the serial number from this SPDE address.
     *
     * @param digits digits from SPDE address.
     * @return serial number from SPDE address (integer used as string).
     */
    public String getSerialNumber(final int digits) {
        return getNumberItem(digits, FIELD_SER_NO);
    }

    /**
     * Returns the supplierCode field from this SPDE address.
     *
     * @param letters letters from SPDE address.
     * @return supplier character. Is a blank if supplier is not present or group is not available in format.
     */
    public char getSupplierCode(final String letters) {
        return getItem(letters, FIELD_SUPPLIER);
    }

    /**
     * Returns a flag, indicating if this format holds a valid definition.
     *
     * @return <code>true</code>, if the format holds a valid format definition
     */
    public boolean isValid() {
        // Only checks that a format string is set; its content is not checked.
        return (format != null);
    }

    @Override
    public String toString() {
        // Null for a default-constructed instance.
        return format;
    }

}
