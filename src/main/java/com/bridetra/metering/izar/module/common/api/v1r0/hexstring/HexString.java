package com.bridetra.metering.izar.module.common.api.v1r0.hexstring;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * A class for representing hex data.
 *
 * Its purpose is similar to StringBuilder, except that this classes can hold hex
 * values, which is different from text.
 */
@Keep
public final class HexString implements Comparable<HexString> {

    /**
     * Byte order depends on the method. The type A to J codecs and the Lsb-named readers treat
     * index 0 as least significant unless lsbFirst is false. The shift methods,
     * readIntFromByteArray and readLongFromByteArray treat index 0 as most significant.
     */
    public static final Charset US_ASCII = StandardCharsets.US_ASCII;
    private static final int DATE_TYPE_G_BYTECOUNT = 2;
    private static final int DATE_TYPE_F_BYTECOUNT = 4;
    private static final int DATE_TYPE_J_BYTECOUNT = 3;
    private static final int DATE_TYPE_I_BYTECOUNT = 6;
    private static final int DATE_TYPE_H_BYTECOUNT = 4;

    /**
     * Milliseconds added to a type M value when that base is selected; see getTypeM.
     */
    private static final long FIRST_JANUARY_2013_OFFSET = 1356998400000L;

    private static final int HEX_RADIX = 16;
    private static final int BITS_IN_BYTE = 8;
    private static final int MASK_BYTE_HI = 0xF0;
    private static final int MASK_BYTE_LO = 0x0F;
    private static final int SHIFT_BITS_NIBBLE = 4;
    private static final int MASK_BYTE = 0xFF;


    private static final String NOT_IMPLEMENTED_MESSAGE = "The type is not supported yet";
    /**
     * Hex values inside an array of bytes. Basically, this array
     * holds all internal information for this class.
     */
    private byte[] ivalues;

    // -----------------------------------------------------------------------------------------------------------------
    // constructor methods
    // -----------------------------------------------------------------------------------------------------------------
    public HexString(String hexstring) {
        // The byte count is half the digit count rounded up, after spaces are removed: "A BC"
        // gives 0A BC.
        byte[] bvalues = HexString.getByteArray(hexstring);
        this.init(bvalues, bvalues.length);
    }

    public HexString(String hexstring, int length) {
        // Fixed size. The string is right-aligned and zero-padded, and too many digits throw.
        this.init(hexstring, length);
    }

    public HexString(DatePoint date, int bytecount) {

        // Only the 2-byte type G layout can be built from a date alone.
        switch (bytecount) {
            case HexString.DATE_TYPE_G_BYTECOUNT:
                HexString tempg = new HexString("", bytecount);
                tempg.setTypeG(date);
                this.init(tempg.getByteArray(), bytecount);
                break;
            default:
                throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_DATE, date, bytecount);
        }
    }

    public HexString(DateTimePoint datetime, int bytecount) {

        // The byte count picks the format: 4 is type F, 2 is the date part as type G, 3 is the
        // time part as type J, 6 is type I. Each case first builds a zeroed buffer of that size,
        // because the setters check the byte count.
        switch (bytecount) {
            case HexString.DATE_TYPE_F_BYTECOUNT:
                HexString temp = new HexString("", bytecount);
                temp.setTypeF(datetime);
                this.init(temp.getByteArray(), bytecount);
                break;
            case HexString.DATE_TYPE_G_BYTECOUNT:
                HexString tempg = new HexString("", bytecount);
                tempg.setTypeG(datetime.getDate());
                this.init(tempg.getByteArray(), bytecount);
                break;
            case HexString.DATE_TYPE_J_BYTECOUNT:
                HexString tempj = new HexString("", bytecount);
                tempj.setTypeJ(datetime.getTime());
                this.init(tempj.getByteArray(), bytecount);
                break;
            case HexString.DATE_TYPE_I_BYTECOUNT:
                HexString tempi = new HexString("", bytecount);
                tempi.setTypeI(datetime);
                this.init(tempi.getByteArray(), bytecount);
                break;
            default:
                throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_DATE, datetime, bytecount);
        }
    }

    /**
     *  Copy constructor. Initializes a new HexString as a deep copy of another.
     */
    public HexString(HexString hexstring) {
        this(hexstring.getByteArray());
    }

    /**
     * Initializes a new HexString with a limited number of bytes, which can then be
     * considered as a small binary slice of the original HexString.
     *
     * @param byteArray binary data that should be stored in the internal HexString ivalues.
     * @param startbyte start byte (inclusive) of data from byteArray to be copied into the internal HexString
     * @param byteCount number of bytes to copy from byteArray into the internal HexString
     */
    public HexString(byte[] byteArray, int startbyte, int byteCount) {
        // This bypasses init. System.arraycopy throws if startbyte + byteCount runs past
        // byteArray.
        this.ivalues = new byte[byteCount];
        System.arraycopy(byteArray, startbyte, this.ivalues, 0, byteCount);
    }

    public HexString(byte... byteArray) {
        if (byteArray == null) {
            // a null array results in an empty HexString
            this.init(new byte[0], 0);
        } else {
            this.init(byteArray, byteArray.length);
        }
    }

    public HexString(int... intArray) {
        byte[] bvalues = new byte[intArray.length];
        for (int i = 0; i < intArray.length; i++) {
            // Only the low 8 bits of each int are kept, so 0x1FF becomes FF.
            bvalues[i] = (byte) intArray[i];
            bvalues[i] = (byte) (bvalues[i] & 0xff);
        }
        this.init(bvalues, intArray.length);
    }

    // -----------------------------------------------------------------------------------------------------------------
    // static utility methods
    // -----------------------------------------------------------------------------------------------------------------
    /**
     * Concatenates many HexString-objects to one HexString-object.
     *
     * @param hexStrings Variable-args array of HexString-object to be concatenated.
     * @return A new HexString containing the concatenated HexString's ivalues.
     */
    public static HexString concatenate(HexString... hexStrings){
        HexString temp;

        // It starts from a copy of the first element, so no argument is changed. Any null element
        // throws. An empty argument list fails on index 0 with ArrayIndexOutOfBoundsException.
        if ((hexStrings != null) && (hexStrings[0] != null)) {
            temp = new HexString(hexStrings[0]);
        } else {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        }

        for (int i = 1; i < hexStrings.length; i++){
            if (hexStrings[i] != null) {
                temp.append(hexStrings[i]);
            } else {
                throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
            }
        }
        return temp;
    }

    public static String getHumanReadableString(byte... byteArray) {
        return HexString.getHumanReadableString(' ', byteArray);
    }

    public static String getHumanReadableString(char spaceChr, byte... byteArray) {

        String retval = "";

        if ((byteArray != null) && (byteArray.length != 0)) {
            StringBuilder stringBuilder = new StringBuilder();

            // Every byte except the last gets a trailing separator, so 0A FF with '_' gives
            // "0A_FF". Null or empty input gives "".
            for (int i = 0, j = byteArray.length; i < j - 1; i++) {
                String s = Integer.toHexString(byteArray[i] & 255);
                if (s.length() == 1) {
                    stringBuilder.append('0');
                }
                stringBuilder.append(s).append(spaceChr);
            }
            if (byteArray.length > 0) {
                String s = Integer.toHexString(byteArray[byteArray.length-1] & 255);
                if (s.length() == 1) {
                    stringBuilder.append('0');
                }
                stringBuilder.append(s);
            }
            retval = stringBuilder.toString().toUpperCase(Locale.ENGLISH);
        }

        return retval;
    }

    /**
     * Returns a new inverted {@link HexString}, based on the entries of {@code hexstring}. All {@code byte} values are inverted bit-wise.
     *
     * @param hexstring {@code byte} array to be inverted.
     * @return A new {@link HexString}, whose {@code byte} array consists of the bit-wise inverted {@code byte}s of the source {@code HexString}.
     */
    public static HexString getInverted(HexString hexstring) {
        HexString ret;
        if (hexstring == null) {
            throw new IllegalArgumentException(EnumHexStringErr.CANNOT_PARSE_VALUE.name());
        } else if (hexstring.getByteCount() == 0) {
            // An empty input is returned as the same instance, not a copy.
            ret = hexstring;
        } else {
            byte[] bytes = hexstring.getByteArray();
            byte[] tmpbytes = new byte[bytes.length];
            for (int i = 0; i < hexstring.getByteCount(); i++) {
                // ~ works on the int promotion and the cast keeps the low 8 bits, so 0F becomes
                // F0.
                tmpbytes[i] = (byte) (~bytes[i]);
            }
            ret = new HexString(tmpbytes);
        }
        hexstring = ret;
        return hexstring;
    }

    /**
     * @param hexstring A HexString that serves as input string for the method. Is not modified.
     * @param filter    A HexString that serves as bit mask for the hexstring.
     * @return A new HexString resulting from the bitwise AND of the byte arrays of the input strings.
     */
    public static HexString getMasked(HexString hexstring, HexString filter) {
        HexString ret;

        if ((hexstring != null) && (filter != null)) {
            // Both operands must have the same byte count. Neither is padded.
            if (hexstring.getByteCount() != filter.getByteCount()) {
                throw new HexStringException(EnumHexStringErr.LENGTHS_DO_NOT_MATCH, hexstring.getByteCount(), filter.getByteCount());
            }
            byte[] newhexstring = new byte[hexstring.getByteCount()];
            byte[] bstring = hexstring.getByteArray();
            byte[] bmask = filter.getByteArray();
            for (int i = 0; i < bstring.length; i++) {
                newhexstring[i] = (byte)(bstring[i] & bmask[i]);
            }
            ret = new HexString(newhexstring);
        } else {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        }

        hexstring = ret;
        return hexstring;
    }

    /**
     * @param hexstringA
     * @param hexstringB
     * @return The logical OR combination of the two hexstrings' values.
     */
    public static HexString getORValue(HexString hexstringA, HexString hexstringB) {
        HexString ret;

        if ((hexstringA != null) && (hexstringB != null)) {
            if (hexstringA.getByteCount() != hexstringB.getByteCount()) {
                throw new HexStringException(EnumHexStringErr.LENGTHS_DO_NOT_MATCH, hexstringA.getByteCount(), hexstringB.getByteCount());
            }
            byte[] bstring = hexstringA.getByteArray();
            byte[] bmask = hexstringB.getByteArray();
            byte[] result = new byte[bstring.length];
            for (int i = 0; i < bstring.length; i++) {
                result[i] = (byte)(bstring[i] | bmask[i]);
            }
            ret = new HexString(result);
        } else {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        }

        hexstringA = ret;
        return hexstringA;
    }

    /**
     * Reverts byte array of this HexString
     *
     * @param hexstring HexString to be reverted
     * @return new HexString containing the rearranged (reverted) byte array
     */
    public static HexString getReverted(HexString hexstring) {
        HexString ret;

        if (hexstring != null) {
            int byteCount = hexstring.getByteCount();
            // A new instance is always returned, even when nothing is reversed.
            if (byteCount <= 1) {
                // when length is 0 or 1, reversing has no effect whatsoever.
                ret = new HexString(hexstring);
            } else {
                byte[] bytes = hexstring.getByteArray();
                ArrayUtils.reverse(bytes);
                ret = new HexString(bytes);
            }
        } else {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        }

        hexstring = ret;
        return hexstring;
    }


    /**
     * Returns the HexStings character representation, e.g. for the bytes {0x0a
     * 0xff} the method returns "0AFF".
     *
     * @param buffer Binary data bytes.
     * @return The HexStings character representation.
     */
    public static String getString(byte... buffer) {

        return getString(buffer, 0, buffer.length);
    }

    public static String getString(byte[] buffer, int start) {
        return getString(buffer, start, buffer.length);
    }

    public static String getString(byte[] buffer, int start, int end) {
        if (buffer == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        }
        // start is clamped to 0 and end to the buffer length. start >= end gives an empty string.
        int first = Math.max(0, start);
        int last = Math.min(end, buffer.length);

        final StringBuilder ret = new StringBuilder();
        for (int i = first; i < last; ++i) {
            ret.append(HEX_CHARS[(buffer[i] & MASK_BYTE_HI) >> SHIFT_BITS_NIBBLE]);
            ret.append(HEX_CHARS[buffer[i] & MASK_BYTE_LO]);
        }
        return ret.toString();
    }

    /**
     * Returns the int[]s character representation, e.g. for the bytes {0x0a
     * 0xff} the method returns "0AFF".
     *
     * @param buffer Binary data bytes.
     * @return The byte[]s character representation.
     */
    public static String getString(int... buffer) {
        final StringBuilder ret = new StringBuilder();
        for (int i : buffer) {
            // Only the low byte of each int is printed, so 0x1AB gives "AB".
            ret.append(HEX_CHARS[(i & MASK_BYTE_HI) >> SHIFT_BITS_NIBBLE]);
            ret.append(HEX_CHARS[i & MASK_BYTE_LO]);
        }
        return ret.toString();
    }

    public static byte[] getSlice(byte[] bytes, int beginbyte, int endbyte) {

        byte[] slice = bytes;
        int newbytelength;

        if (slice == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        } else if ((beginbyte != 0) || (endbyte != slice.length)) {
            newbytelength = endbyte-beginbyte;
            if ((beginbyte < 0) || (endbyte > slice.length) || (newbytelength < 0)) {
                throw new HexStringException(EnumHexStringErr.LENGTHS_DO_NOT_MATCH, beginbyte, endbyte, slice.length);
            }
            byte[] sliceinternal = new byte[newbytelength];
            System.arraycopy(slice, beginbyte, sliceinternal, 0, newbytelength);
            slice = sliceinternal;
        }
        return slice;
    }

    public static byte[] getByteArray(String hexstring) {
        byte[] ret;
        String lstring = hexstring;
        String tmpstring;
        int bytecount;

        if (lstring == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        } else {
            // Spaces are removed and an odd digit count gets a leading 0, so "ABC" gives 0A BC.
            // Other non-hex characters throw HexStringException.
            lstring = StringUtils.remove(lstring, ' ');
            if (lstring.length() % 2 == 0) {
                bytecount = lstring.length() / 2;
                tmpstring = lstring;
            } else {
                bytecount = (lstring.length() / 2) + 1;
                tmpstring = '0' + lstring;
            }
        }

        try {
            ret = new byte[bytecount];
            for (int i = 0; i < bytecount; i++) {
                String hstring = tmpstring.substring(i * 2, (i * 2) + 2);
                ret[i] = (byte) Integer.parseInt(hstring, HEX_RADIX);
            }
        } catch (NumberFormatException ne) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE, ne, hexstring);
        }

        return ret;
    }


    // -----------------------------------------------------------------------------------------------------------------
    // private utility methods
    // -----------------------------------------------------------------------------------------------------------------


    /**
     * Sets/updates the hex values represented by this HexString.
     *
     * @param byteArray
     * @param numBytes
     */
    private void init(final byte[] byteArray, final int numBytes) {
        // If byteArray is at least numBytes long, a copy of it becomes the content and the count
        // follows byteArray. Otherwise it is right-aligned behind leading zeros in the existing
        // ivalues, which must already hold numBytes bytes.
        int k = numBytes - byteArray.length;
        if (k <= 0) {
            this.ivalues = byteArray.clone();
        } else {
            for (int i = 0; i < k; i++) {
                this.ivalues[i] = 0x00;
            }
            System.arraycopy(byteArray, 0, this.ivalues, k,
                    byteArray.length);
        }
    }

    /**
     * Sets/updates the LSB hex values represented by this HexString.
     *
     * @param byteArray
     * @param numBytes
     */
    private void initlsb(final byte[] byteArray, final int numBytes) {
        // Like init, but the data stays at index 0 and zeros fill the high end, as LSB-first
        // numbers need.
        int k = numBytes - byteArray.length;
        if (k <= 0) {
            this.ivalues = byteArray.clone();
        } else {
            System.arraycopy(byteArray, 0, this.ivalues, 0,
                    byteArray.length);
            for (int i = byteArray.length; i < numBytes; i++) {
                this.ivalues[i] = 0x00;
            }
        }
    }

    /**
     * Sets/updates the string representation of this hex value.
     *
     * @param hexstring
     * @param numBytes
     */
    private void init(final String hexstring, final int numBytes) {
        // The result always has exactly numBytes bytes. Spaces are removed, an odd digit count
        // gets a leading 0, and "00" pairs are prepended. "ABC" with 3 bytes gives 00 0A BC, and
        // an empty string gives all zero bytes.
        this.ivalues = new byte[numBytes];
        StringBuilder newhexstring = new StringBuilder(StringUtils.replaceChars(hexstring, " ", null));
        // More than 2 * numBytes hex digits is rejected, not truncated.
        if (newhexstring.length() > 2 * numBytes) {
            throw new HexStringException(EnumHexStringErr.LENGTH_MUST_BE_LESS_OR_EQUAL_BYTECOUNT);
        }
        if ((newhexstring.length() > 0) && ((newhexstring.length() & 1) == 1)) {
            newhexstring.insert(0, '0');
        }

        for (int j = newhexstring.length() / 2; j < numBytes; j = newhexstring.length() / 2) {
            newhexstring.insert(0, "00");
        }


        try {
            for (int i = 0; i < numBytes; i++) {
                String hstring = newhexstring.substring(i * 2, (i * 2) + 2);
                int tmp;
                tmp = Integer.parseInt(hstring, HEX_RADIX);
                this.ivalues[i] = (byte) (tmp & 0xff);
            }
        } catch (NumberFormatException ne) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE, ne);
        }
    }

    /**
     * Adds the specified amount of data to the HexString.
     * <p>
     * Please note: the new data is appended to the end of the existing data in
     * this HexString.
     * </p>
     * If you want to append a HexString you must use {@link #append(HexString)}.
     *
     * @param data New data to be appended.
     */
    public void append(byte... data) {
        if (data == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        } else {
            // Every call allocates a new array and copies the existing bytes.
            int oldbytecount = this.getByteCount();
            int appendbytecout = data.length;
            int newbytecount = oldbytecount + appendbytecout;

            byte[] newbytes = new byte[newbytecount];
            System.arraycopy(this.ivalues, 0, newbytes, 0, this.ivalues.length);

            System.arraycopy(data, 0, newbytes, oldbytecount, appendbytecout);
            this.ivalues = newbytes;
        }
    }

    /**
     * Adds the specified amount of data to the HexString.
     * <p>
     * Please note: the new data is appended to the end of the existing data in
     * this HexString.
     * </p>
     * If you want to append a HexString you must use {@link #append(HexString)}.
     *
     * @param data New data to be appended.
     */
    public void append(int... data) {
        if (data == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        } else {
            int oldbytecount = this.getByteCount();
            int appendbytecout = data.length;
            int newbytecount = oldbytecount + appendbytecout;

            byte[] newbytes = new byte[newbytecount];
            System.arraycopy(this.ivalues, 0, newbytes, 0, this.ivalues.length);

            for (int i = this.ivalues.length; i < newbytecount; i++) {
                // Only the low 8 bits of each int are appended.
                newbytes[i] = (byte) (data[i - this.ivalues.length] & 0xff);
            }
            this.ivalues = newbytes;
        }
    }

    /**
     * Adds the specified amount of data to the HexString.
     * <p>
     * Please note: the new data is appended to the end of the existing data in
     * this HexString.
     * </p>
     *
     * @param data New data to be appended.
     */
    public void append(HexString data) {
        if (data == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        } else {
            byte[] appendbytes = data.getByteArray();
            this.append(appendbytes);
        }
    }

    /**
     * Compares two HexString objects.
     *
     * @param other The other object which shall be compared.
     * @return True, in case the other object is a HexString and has the same
     *         data in it as this instance of {@link HexString}, false otherwise
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!(other instanceof HexString)) {
            return false;
        }
        HexString otherhexstring = (HexString) other;
        return Arrays.equals(this.getByteArray(), otherhexstring.getByteArray());
    }

    /**
     * Returns the string stored in this HexStirng.
     * <p>
     * So in numbers each hex byte is converted to an ASCII character.
     * This is identical to calling {@link #getASCIIString(boolean lsbFirst)} with the parameter lsbFirst set to true.
     * </p>
     *
     * @return The string packed in this {@link HexString}.
     */
    public String getASCIIString() {
        byte[] tmpreverse = this.getByteArray();
        // The bytes are reversed first, so the last byte becomes the first character: 43 42 41
        // reads "ABC".
        ArrayUtils.reverse(tmpreverse);
        return new String(tmpreverse, US_ASCII);
    }

    /**
     * Returns the string stored in this HexString.
     * <p>
     * So in numbers each hex byte is converted to an ASCII character.
     * </p>
     *
     * @param lsbFirst flag indicating, if LSB comes first.
     * @return The string packed in this {@link HexString}.
     */
    public String getASCIIString(boolean lsbFirst) {
        byte[] tmpreverse = this.getByteArray();
        if (lsbFirst) {
            ArrayUtils.reverse(tmpreverse);
        }
        return new String(tmpreverse, US_ASCII);
    }

    /**
     * @return A copy of internal byte array.
     */
    public byte[] getByteArray() {
        // Return a copy so the internal array cannot be modified from outside.
        return this.ivalues.clone();
    }

     /**
     * @return The number of internally used bytes.
     */
    public int getByteCount() {
        return this.ivalues.length;
    }

    /**
     * Return the HexString represented as Date
     *
     * @return The {@link DateTimePoint} that is contained in the byte array.
     * @throws HexStringException Thrown in case, of an unknown byte count.
     */
    public DateTimePoint getDate() {
        DateTimePoint retval;

        // The byte count picks the format. 2 bytes give a date with an invalid time, and 3 bytes
        // give a time with an invalid date.
        switch (this.getByteCount()) {
            case HexString.DATE_TYPE_F_BYTECOUNT:
                retval = this.getTypeF();
                break;
            case HexString.DATE_TYPE_G_BYTECOUNT:
                DatePoint datePoint = this.getTypeG();
                TimePoint timePoint = TimePoint.createInvalid();
                retval = new DateTimePoint(datePoint, timePoint);
                break;
            case HexString.DATE_TYPE_I_BYTECOUNT:
                retval = this.getTypeI();
                break;
            case HexString.DATE_TYPE_J_BYTECOUNT:
                DatePoint datePointJ = DatePoint.createInvalid();
                TimePoint timePointJ = this.getTypeJ();
                retval = new DateTimePoint(datePointJ, timePointJ);
                break;

            default:
                throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_DATE, this.getString(), this.getByteCount());
        }

        return retval;
    }

    /**
     * @return Returns the human readable string
     */
    public String getHumanReadableString() {
        return HexString.getHumanReadableString(this.getByteArray());
    }

    /**
     * @param spaceChr Space char between several characters, e.g. spaceChr = '_': "BA_98_FF" or spaceChr = ' ': "BA 98 FF"
     * @see #getHumanReadableString()
     * @return Returns the human readable string
     */
    public String getHumanReadableString(char spaceChr) {
        return HexString.getHumanReadableString(spaceChr, this.getByteArray());
    }

    /**
     * @return A copy of internal {@code byte} array
     *         with the {@code byte}s being converted (byte-wise) to {@code int}s.
     */
    public int[] getIntArray() {
        // Return a copy so the internal array cannot be modified from outside.
        int len = this.ivalues.length;
        int[] ivalues2 = new int[len];
        for (int i = 0; i < len; i++) {
            ivalues2[i] = this.ivalues[i] & 0xFF;
        }
        return ivalues2;
    }

    /**
     * Shifts all bits of the {@link HexString} by {@code numbits} places to the left, filling up with 0 bits.
     *
     * @return new HexString containing the HexString and resulting shifted values
     *
     * @param  numbits  number of bit steps shifting the {@link HexString} to the left
     */
    public HexString getShiftLeft(int numbits) {
        // Index 0 is most significant here. A left shift moves bytes toward index 0 and carries
        // the top bits of byte i+1 into byte i: 01 80 shifted by 1 gives 03 00. Bits leaving byte
        // 0 are lost, and the length never changes.
        byte[] mybytes = getByteArray();
        byte[] bytes = new byte[this.getByteCount()];
        System.arraycopy(mybytes, 0, bytes, 0, bytes.length);
        int shiftbits = numbits;

        // perform byte shifting first
        if (shiftbits > BITS_IN_BYTE) {
            int shiftbytes = shiftbits / BITS_IN_BYTE;
            for (int i=0; i < bytes.length; i++) {
                if ((i + shiftbytes) < bytes.length) {
                    bytes[i] = bytes[i + shiftbytes];
                } else {
                    bytes[i] = 0;
                }
            }
            shiftbits = shiftbits % BITS_IN_BYTE;
        }

        // perform bitshifting
        if (bytes.length == 1) {
            bytes[0] = (byte)((bytes[0] & 0xFF) << shiftbits);
        } else {
            int[] carry = new int[bytes.length];
            for (int i=0; i < bytes.length; i++) {
                // carry holds the bits that leave the top of each byte, already moved down to the
                // low end.
                carry[i] = (((bytes[i] & 0xFF) << shiftbits & 0xFF00) >> 8);
            }
            for (int i=0; i < bytes.length; i++) {
                bytes[i] = (byte)((bytes[i] & 0xFF) << shiftbits);
                if (i < (bytes.length - 1)) {
                    bytes[i] = (byte)(bytes[i] | carry[i + 1]);
                }
            }
        }

        return new HexString(bytes);
    }

    /**
     * Shift-right arithmetic byte sequence, filling up the missing bytes with the highest significant bit
     */
    public HexString getShiftRightArithmetic(int numbits) {
        byte[] mybytes = this.getByteArray();
        byte[] bytes = new byte[this.getByteCount()];
        System.arraycopy(mybytes, 0, bytes, 0, bytes.length);
        int shiftbits = numbits;

        // perform byte shifting first
        if (shiftbits > BITS_IN_BYTE) {
            int shiftbytes = shiftbits / BITS_IN_BYTE;
            // The sign comes from bit 7 of byte 0. Vacated whole bytes are filled with FF for a
            // negative value and 00 otherwise.
            boolean isnegative = (bytes[0] & 0x80) == 0x80;
            for (int i = (bytes.length-1); i >= 0; i--) {
                if ((i < shiftbytes) && isnegative) {
                    bytes[i] = -1;
                } else if (i < shiftbytes) {
                    bytes[i] = 0;
                } else {
                    bytes[i] = bytes[i - shiftbytes];
                }
            }
            shiftbits = shiftbits % BITS_IN_BYTE;
        }

        // perform bitshifting
        if (bytes.length == 1) {
            bytes[0] = (byte)(bytes[0] >> shiftbits);
        } else {
            int[] carry = new int[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                // carry up int before storing it into a byte happens silently here...
                carry[i] = bytes[i] << (BITS_IN_BYTE-shiftbits);
            }
            byte mask;
            for (int i = 0; i < bytes.length; i++) {
                // bytes[i] is sign-extended to int before the unsigned shift, so byte 0 still
                // fills its top bits with copies of the sign bit: 80 shifted by 1 gives C0. For i
                // > 0 those top bits are replaced from the carry below.
                bytes[i] = (byte)(bytes[i] >>> shiftbits);
                if (i > 0) {
                    mask = (byte)(0xFF >>> shiftbits);
                    // The mask keeps the bits this byte shifted down and takes the vacated top
                    // bits from the previous byte's carry. For example, 01 00 shifted by 1 gives
                    // 00 80.
                    bytes[i] = (byte)((bytes[i] & mask) | (carry[i-1] & ~mask));
                }
            }
        }

        return new HexString(bytes);
    }

    public HexString getShiftRightLogical(int numbits) {
        byte[] bytes = this.getByteArray().clone();
        int shiftbits = numbits;

        // perform byte shifting first
        if (shiftbits > BITS_IN_BYTE) {
            int shiftbytes = shiftbits / BITS_IN_BYTE;
            for (int i = (bytes.length-1); i >= 0; i--) {
                if (i < shiftbytes) {
                    bytes[i] = 0;
                } else {
                    bytes[i] = bytes[i - shiftbytes];
                }
            }
            shiftbits = shiftbits % BITS_IN_BYTE;
        }

        // perform bitshifting
        if (bytes.length == 1) {
            bytes[0] = (byte)(((bytes[0] & 0xFF) >>> shiftbits));
        } else {
            int[] carry = new int[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                // Each byte's low bits are moved to the top position for the next byte, so 01 00
                // shifted by 1 gives 00 80. Vacated bits are always zero.
                carry[i] = (bytes[i] << (BITS_IN_BYTE-shiftbits)) & 0xFF;
            }
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte)((bytes[i] & 0xFF) >>> shiftbits);
                if (i > 0) {
                    bytes[i] = (byte)(bytes[i] | carry[i-1]);
                }
            }
        }

        return new HexString(bytes);
    }

    public HexString getSlice(int beginbyte) {
        return this.getSlice(beginbyte, this.getByteCount());
    }

    public HexString getSlice(int beginbyte, int endbyte) {
        return new HexString(HexString.getSlice(this.getByteArray(), beginbyte, endbyte));
    }

    public String getString() {
        return HexString.getString(this.ivalues);
    }

    /**
     * Returns the {@code Long} value stored in the {@code byte} array of this {@link HexString},
     * considering this array being filled with 2 BCD-digits per {@code byte},
     * placing the less significant decchars in the lower nibble and
     * placing the more significant decchars in the upper nibble.
     *
     * @return The stored {@code byte} array numeric {@code Long} representation
     */
    public Long getTypeA() {
        Long ret = (long) 0;
        long factor = 1;
        boolean negativ = false;
        byte nextbyte;
        String svalue;
        byte lsbits;
        byte msbits;


        // Bytes are LSB first, each holding two BCD digits with the lower digit in the low nibble:
        // 34 12 gives 1234. A nibble 0xF is the minus sign, so F5 gives -5. Every byte after the
        // sign byte must be 0x00.
        for (long l = 0; l < this.ivalues.length; l++) {
            nextbyte = this.ivalues[(int) l];

            if (!negativ) {
                // find last 2 decchars, put into result - look for sign char:
                lsbits = (byte) (nextbyte & MASK_BYTE_LO);
                if ((lsbits > 9) && (lsbits != 0x0f)) {
                    throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_BCD, HexString.getString(this.ivalues));
                } else if (lsbits == 0x0f) {
                    negativ = true;
                    ret *= -1;
                } else {
                    // Long.toHexString of a digit 0 to 9 is that same digit, so parsing it as
                    // decimal gives the same value.
                    svalue = Long.toHexString(lsbits);
                    ret += Long.parseLong(svalue, 10) * factor;
                    factor *= 10;
                }

                // find first 2 decchars, put into result - look for sign char:
                msbits = (byte) ((nextbyte & MASK_BYTE_HI) >> SHIFT_BITS_NIBBLE);
                // A second sign nibble in the byte that already carried the sign is rejected.
                if (((msbits > 9) && msbits != 0x0f) || ((msbits == 0x0f) && negativ)) {
                    throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_BCD, HexString.getString(this.ivalues));
                } else if (msbits == 0x0f) {
                    negativ = true;
                    ret *= -1;
                } else {
                    svalue = Long.toHexString(msbits);
                    ret += (Long.parseLong(svalue, 10) * factor);
                }

            } else if (nextbyte != 0x00) {
                throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_BCD, HexString.getString(this.ivalues));
            }

            // factor grows by 10 after the low nibble and again here, so each byte advances two
            // decimal places.
            factor *= 10;
        }
        return ret;
    }

    /**
     * Returns the {@code BigInteger} value stored in the {@code byte} array of this {@link HexString},
     * considering this array being filled with 2 BCD-digits per {@code byte},
     * placing the less significant decchars in the lower nibble and
     * placing the more significant decchars in the upper nibble.
     *
     * @return The stored {@code byte} array numeric {@code BigInteger} representation
     */
    public BigInteger getTypeABig() {

        BigInteger ret = BigInteger.ZERO;
        BigInteger factor = BigInteger.ONE;
        BigInteger bValue;
        BigInteger minusOne = BigInteger.valueOf(-1);
        boolean negativ = false;
        byte nextbyte;
        String svalue;
        byte lsbits;
        byte msbits;


        // Same decoding as getTypeA, but a BigInteger has no fixed width to wrap at.
        for (long l = 0; l < this.ivalues.length; l++) {
            nextbyte = this.ivalues[(int) l];

            if (!negativ) {
                // find last 2 decchars, put into result - look for sign char:
                lsbits = (byte) (nextbyte & MASK_BYTE_LO);
                if ((lsbits > 9) && (lsbits != 0x0f)) {
                    throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_BCD, HexString.getString(this.ivalues));
                } else if (lsbits == 0x0f) {
                    negativ = true;
                    ret = ret.multiply(minusOne);
                } else {
                    svalue = Long.toHexString(lsbits);
                    bValue = new BigInteger(svalue);
                    ret = ret.add(bValue.multiply(factor));
                    factor = factor.multiply(BigInteger.TEN);
                }

                // find first 2 decchars, put into result - look for sign char:
                msbits = (byte) ((nextbyte & MASK_BYTE_HI) >> SHIFT_BITS_NIBBLE);
                if (((msbits > 9) && msbits != 0x0f) || ((msbits == 0x0f) && negativ)) {
                    throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_BCD, HexString.getString(this.ivalues));
                } else if (msbits == 0x0f) {
                    negativ = true;
                    ret = ret.multiply(minusOne);
                } else {
                    svalue = Long.toHexString(msbits);
                    bValue = new BigInteger(svalue);
                    ret = ret.add(bValue.multiply(factor));
                }

            } else if (nextbyte != 0x00) {
                throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_BCD, HexString.getString(this.ivalues));
            }

            factor = factor.multiply(BigInteger.TEN);
        }
        return ret;
    }

    /**
     * Returns the {@code Long} value stored in the {@code byte} array of this {@link HexString},
     * considering this array being filled with 2 BCD-digits per {@code byte},
     * placing the less significant decchars in the lower nibble and
     * placing the more significant decchars in the upper nibble.
     *
     * @param lsbFirst true with this HexString being of LSB-first-order, false with this HexString being of
     *                    MSB-first-order
     *
     * @return The stored {@code byte} array numeric {@code Long} representation
     */
    public Long getTypeA(boolean lsbFirst) {
        Long ret;
        if (lsbFirst) {
            ret = this.getTypeA();
        } else {
            HexString hex = HexString.getReverted(this);
            ret = hex.getTypeA();
        }
        return ret;
    }

    /**
     * Returns the {@code BigInteger} value stored in the {@code byte} array of this {@link HexString},
     * considering this array being filled with 2 BCD-digits per {@code byte},
     * placing the less significant decchars in the lower nibble and
     * placing the more significant decchars in the upper nibble.
     *
     * @param lsbFirst true with this HexString being of LSB-first-order, false with this HexString being of
     *                    MSB-first-order
     *
     * @return The stored {@code byte} array numeric {@code BigInteger} representation
     */
    public BigInteger getTypeABig(boolean lsbFirst) {
        BigInteger ret;
        if (lsbFirst) {
            ret = this.getTypeABig();
        } else {
            HexString hex = HexString.getReverted(this);
            ret = hex.getTypeABig();
        }
        return ret;
    }

    public Long getTypeB() {
        HexString hexstring = HexString.getReverted(this);
        byte[] bytes = hexstring.getByteArray();
        // Signed two's complement, LSB first: FF FF gives -1 and 34 12 gives 4660. longValue keeps
        // only the low 64 bits.
        BigInteger number = new BigInteger(bytes);
        return number.longValue();
    }

    public boolean isEmpty() {
        return this.ivalues.length == 0;
    }

    public boolean isTypeAValid() {
        boolean retval = true;
        if ((this.ivalues == null) || (this.ivalues.length == 0)) {
            // An empty value counts as valid.
            retval = true;
        } else {
            if (this.ivalues.length > 1) {
                for (int i = 0; i < this.ivalues.length -1; i++) {
                    if (((this.ivalues[i] & 0xF0) >= 0xA0) || ((this.ivalues[i] & 0x0F) >= 0x0A)) {
                        retval = false;
                        break;
                    }
                }
            }
            if (retval) {
                int i = this.ivalues.length -1;
                // The last byte may carry the sign nibble. 00 to 99 and F0 to F9 pass. FA to FF
                // and other non-digit nibbles fail.
                retval = (this.ivalues[i] & 0xff) < 0xfa
                        && ((((this.ivalues[i] & 0xF0) < 0xA0) || ((this.ivalues[i] & 0xF0) >= 0xF0)) && ((this.ivalues[i] & 0x0F) < 0x0A));
            }
        }
        return retval;
    }

    public boolean isTypeBValid(boolean lsbfirst) {
        boolean valid;
        if (lsbfirst) {
            valid = this.isTypeBValid();
        } else {
            HexString hexstring = HexString.getReverted(this);
            valid = hexstring.isTypeBValid();
        }
        return valid;
    }

    public boolean isTypeBValid() {
        // Only the most negative value is invalid: a last (most significant) byte of 0x80 with all
        // other bytes zero, e.g. 00 80.
        if (this.ivalues[this.ivalues.length-1] == (byte) 0x80) {
            for (int i = 0; i < this.ivalues.length-1; i++) {
                if (this.ivalues[i] != 0x00) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public boolean isTypeCValid(boolean lsbfirst) {
        boolean valid;
        if (lsbfirst) {
            valid = this.isTypeCValid();
        } else {
            HexString hexstring = HexString.getReverted(this);
            valid = hexstring.isTypeCValid();
        }
        return valid;
    }

    public boolean isTypeCValid() {

        // All bytes 0xFF marks an invalid value. An empty HexString is also reported invalid.
        for (byte ivalue : this.ivalues) {
            if (ivalue != (byte) 0xff) {
                return true;
            }
        }
        return false;
    }

    public boolean isTypeHValid() {
        return true;
    }

    public Long getTypeB(boolean lsbfirst) {
        Long ret;
        if (lsbfirst) {
            ret = this.getTypeB();
        } else {
            HexString hexstring = HexString.getReverted(this);
            ret = hexstring.getTypeB();
        }
        return ret;
    }

    /**
     * Unsigned, LSB first: FF FF gives 65535, not -1.
     */
    public BigInteger getTypeC() {
        HexString hexstring = HexString.getReverted(this);
        byte[] numberbytes = hexstring.getByteArray();

        // a leading 0 byte makes BigInteger interpret the value as unsigned.
        byte[] bytes = new byte[numberbytes.length + 1];
        System.arraycopy(numberbytes, 0, bytes, 1, numberbytes.length);
        return new BigInteger(bytes);
    }

    public BigInteger getTypeC(boolean lsbfirst) {
        BigInteger ret;
        if (lsbfirst) {
            ret = this.getTypeC();
        } else {
            HexString hexstring = HexString.getReverted(this);
            ret = hexstring.getTypeC();
        }
        return ret;
    }

    public Boolean getTypeD() {
        // Only bit 0 of the first byte counts. An empty HexString throws
        // ArrayIndexOutOfBoundsException.
        int value = this.ivalues[0] & 0x01;
        return value == 1;
    }

    public Boolean getTypeD(boolean lsbfirst) {
        Boolean ret;
        if (lsbfirst) {
            ret = this.getTypeD();
        } else {
            HexString hexstring = HexString.getReverted(this);
            ret = hexstring.getTypeD();
        }
        return ret;
    }

    /**
     * Returns the date and time (type F) stored in the 4 bytes of this HexString.
     *
     * @return The {@link DateTimePoint} decoded from the 4 bytes.
     * @throws HexStringException in case, wrong byte count.
     */
    public DateTimePoint getTypeF() {
        DateTimePoint dtPoint;
        if (this.getByteCount() != DATE_TYPE_F_BYTECOUNT) {
            throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_DATE);
        }
        dtPoint = HexString.getTypeF(this.ivalues[0], this.ivalues[1], this.ivalues[2], this.ivalues[3], false);
        return dtPoint;
    }

    /**
     * Returns the date and time (type F) stored in the given 4 bytes.
     *
     * @return The {@link DateTimePoint} decoded from the 4 bytes.
     */
    public static DateTimePoint getTypeF(byte first, byte second, byte third, byte fourth, boolean ihasCircularEnabledDate) {
        DateTimePoint dtPoint;

        // Bit 7 of the minute byte marks the whole value as invalid.
        if ((first & 0x80) != 0x00) {
            dtPoint = DateTimePoint.createInvalid();
        } else {
            DatePoint date = HexString.getTypeG(third, fourth);
            if (!ihasCircularEnabledDate) {
                // Bits 5 and 6 of the hour byte hold the century step written by setTypeF, each
                // step adding 100 to 1900. Step 1 with two-digit year 5 gives 2005. With
                // ihasCircularEnabledDate set, the type G year is kept as decoded.
                int ihundredyear = (second >> 5) & 0x03;
                int iyear = date.getYear();
                date.setYear(1900 + (iyear % 100) + (100 * ihundredyear));
            }

            // Only the low 5 bits are the hour, so the DST bit and the century bits are ignored
            // here. Hours 24 to 31 give an invalid point.
            int ihourOfDay = second & 0x1F;
            if ((ihourOfDay < 0) || (ihourOfDay > 23)) {
                dtPoint = DateTimePoint.createInvalid();
            } else {
                // Bits 6 and 7 of the minute byte are masked off. Minutes 60 to 63 give an invalid
                // point.
                int iminute = first & 0x3F;
                if ((iminute < 0) || (iminute > 59)) {
                    dtPoint = DateTimePoint.createInvalid();
                } else {
                    TimePoint time = new TimePoint(ihourOfDay, iminute);
                    dtPoint = new DateTimePoint(date, time);
                }
            }
        }

        return dtPoint;
    }

    /**
     * Returns the date and time (type F) stored in the 4 bytes of this HexString.
     *
     * @param lsbFirst flag indicating, if LSB comes first.
     * @return The {@link DateTimePoint} decoded from the 4 bytes.
     */
    public DateTimePoint getTypeF(boolean lsbFirst) {
        DateTimePoint ret;

        if (this.getByteCount() != DATE_TYPE_F_BYTECOUNT) {
            throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_DATE, this.getString(), this.getByteCount());
        }

        if (lsbFirst) {
            ret = HexString.getTypeF(this.ivalues[0], this.ivalues[1], this.ivalues[2], this.ivalues[3], false);
        } else {
            // MSB-first input is read by passing the bytes in reverse order.
            ret = HexString.getTypeF(this.ivalues[3], this.ivalues[2], this.ivalues[1], this.ivalues[0], false);
        }
        return ret;
    }


    /**
     * Return the {@link #ivalues} of the HexString represented as Date (TypeG)
     *
     * @throws HexStringException If the byte array does not have length 2
     * @return The {@link DatePoint} from this byte array.
     */
    public DatePoint getTypeG() {
        DatePoint ret;

        if (this.getByteCount() == DATE_TYPE_G_BYTECOUNT) {
            ret = HexString.getTypeG(this.ivalues[0], this.ivalues[1], (Calendar)null);
        } else {
            throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_DATE, this.getString(), this.getByteCount());
        }

        return ret;
    }

    /**
     * Returns the {@link DatePoint} value stored in the given 2 bytes.
     *
     * @param lsb LSB byte 1 - double byte date
     * @param msb MSB byte 2 - double byte date
     * @return The value of the 2 Bytes from anInt Data.
     */
    public static DatePoint getTypeG(final byte lsb, final byte msb) {
        return HexString.getTypeG(lsb, msb, (Calendar)null);
    }

    public static DatePoint getTypeG(final byte lsb, final byte msb, RawMessage rawMessage) {
        Calendar referenceCalendar;
        if (rawMessage == null) {
            referenceCalendar = null;
        } else {
            long receptionInstant = rawMessage.getReceptionInstant();
            // A reception instant of zero or less means there is no reference calendar.
            if (receptionInstant <= 0) {
                referenceCalendar = null;
            } else {
                referenceCalendar = Calendar.getInstance(CustomTimeZone.GMT);
                referenceCalendar.setTimeInMillis(receptionInstant);
            }
        }
        return HexString.getTypeG(lsb, msb, referenceCalendar);
    }

    public static DatePoint getTypeG(final byte lsb, final byte msb, Calendar reference) {
        DatePoint date;

        if ((((int)msb)&0xFF) == 0xFF && (((int)lsb)&0xFF) == 0xFF) {
            date = DatePoint.createInvalid();
        } else {
            // year: upper 4 bits from the high nibble of msb, lower 3 bits from the top of lsb; 127 means every year
            int iyear = ((msb & 0xf0) >> 1) + ((lsb & 0xe0) >> 5);
            boolean isRelYear;
            if (iyear == 127) {
                isRelYear = true;
            } else  {
                // Years 100 to 126 cannot be two-digit years and make the date invalid. 127 was
                // already taken as the wildcard.
                if (iyear > 99) {
                    date = DatePoint.createInvalid();
                    return date;
                }
                isRelYear = false;
            }

            // month: low nibble of msb; 15 means every month
            int imonth = msb & 0x0f;
            boolean isRelMonth;
            if (imonth == 15) {
                isRelMonth = true;
            } else  {
                // Month 0 and months 13 and 14 are rejected. Only 15 is a wildcard.
                if (imonth > 12 || imonth < 1) {
                    date = DatePoint.createInvalid();
                    return date;
                }
                isRelMonth = false;
            }

            int idate = (lsb & 0x1f);
            // Year 0, month 1, day 1 is read as invalid, as is the all-0xFF pattern above.
            if (iyear == 0 && imonth == 1 && idate == 1) {
                date = DatePoint.createInvalid();
            } else {
                // day 0 means every day
                boolean isRelDate = idate == 0;
                // Years above 80, including the wildcard 127, get 1900 added. Years 0 to 80 get
                // 2000 added.
                if (iyear > 80) {
                    date = new DatePoint(1900 + iyear, imonth, idate, isRelYear, isRelMonth, isRelDate, reference);
                } else {
                    date = new DatePoint(2000 + iyear, imonth, idate, isRelYear, isRelMonth, isRelDate, reference);
                }
            }
        }
        return date;
    }

    /**
     * Returns the {@link DatePoint} value stored in anInt Data of this DoubleByteHexString.
     *
     * @param lsbFirst true with DoubleByteHexString being of LSB-first-order, false with DoubleByteHexString
     *                   being of MSB-first-order
     * @return The value of the first 2 Bytes from anInt Data.
     */
    public DatePoint getTypeG(final boolean lsbFirst) {
        DatePoint ret;

        if (this.getByteCount() != DATE_TYPE_G_BYTECOUNT) {
            throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_DATE, this.getString(), this.getByteCount());
        }

        if (lsbFirst) {
            ret = HexString.getTypeG(this.ivalues[0], this.ivalues[1]);
        } else {
            ret = HexString.getTypeG(this.ivalues[1], this.ivalues[0]);
        }
        return ret;
    }


    public Float getTypeH() {
        if (this.getByteCount() != DATE_TYPE_H_BYTECOUNT) {
            throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_DATE, this.getString(), this.getByteCount());
        }

        HexString hexstring = HexString.getReverted(this);
        byte[] bytes = hexstring.getByteArray();
        // IEEE 754 single precision, LSB first: 00 00 80 3F gives 1.0f.
        BigInteger bint = new BigInteger(bytes);
        return Float.intBitsToFloat(bint.intValue());
    }

    public Float getTypeH(boolean lsbfirst) {
        Float ret;
        if (lsbfirst) {
            ret = this.getTypeH();
        } else {
            HexString hexstring = HexString.getReverted(this);
            ret = hexstring.getTypeH();
        }
        return ret;
    }

    /**
     * Interprets {@link HexString} as extended date including information of date and time, as in (P46) specified.
     * This kind of date-information might be used widley inside M-Bus application data boxes.
     *
     * See M-Bus standard 4.2.3, P46
     *
     * @return a DateTimePoint according to the specification of first byte (reception) being LSB-byte.
     */
    public DateTimePoint getTypeI() {
        return getTypeI(this.getByteArray());
    }

    /**
     * Interprets a byte array with length 6 as extended date including information of date and time, as in (P46) specified.
     * This kind of date-information might be used widley inside M-Bus application data boxes.
     *
     * See M-Bus standard 4.2.3, P46
     *
     * @param bytes byte array to be interpreted as DateTimePoint object
     *
     * @return a DateTimePoint according to the specification of first byte (reception) being LSB-byte.
     */
    public static DateTimePoint getTypeI(byte[] bytes) {
        DateTimePoint datetimepoint;

        if (bytes.length != DATE_TYPE_I_BYTECOUNT) {
            throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_DATE);
        }

        // B7 of the minute byte marks the value as invalid.
        boolean invalid = (bytes[1] & 0x80) == 0x80;

        if (invalid) {
            datetimepoint = DateTimePoint.createInvalid();
        } else {

            // Layout: byte 0 seconds, byte 1 minutes plus the invalid flag, byte 2 hour, bytes 3
            // and 4 a type G date. Byte 5 and the leap-year bit are not read.
            int iseconds = bytes[0] & 0x3F;
            boolean iseverySecond = false;
            // > When B5..B0 are all "1" means that it is a re-occuring value every second.
            if (iseconds == 0x3F) {
                iseverySecond = true;
            } else if ((iseconds < 0) || (iseconds > 59)) {
                return DateTimePoint.createInvalid();
            }

            int iminutes = bytes[1] & 0x3F;
            boolean iseveryMinute = false;
            // > When B5..B0 are all "1" means that it is a re-occuring value every minute.
            if (iminutes == 0x3F) {
                iseveryMinute = true;
            } else if ((iminutes < 0) || (iminutes > 59)) {
                return DateTimePoint.createInvalid();
            }

            int ihour = bytes[2] & 0x1F;
            boolean iisDaily = false;
            // An hour field of 0x1F marks a daily repeating value. Hours 24 to 30 are invalid.
            if (ihour == 0x1F) {
                iisDaily = true;
            } else if ((ihour < 0) || (ihour > 23)) {
                return DateTimePoint.createInvalid();
            }

            // Both date bytes 0xFF mark an invalid date.
            if ((bytes[4] & 0xFF) == 0xFF && (bytes[3] & 0xFF) == 0xFF) {
                datetimepoint = DateTimePoint.createInvalid();
            } else {
                // This uses the same bit packing as type G, but years are always placed in the
                // 2000s. Month and day wildcards are not accepted.
                int iyear = ((bytes[4] & 0xF0) >> 1) + ((bytes[3] & 0xE0) >> 5);
                int imonth = bytes[4] & 0x0F;
                int idate = bytes[3] & 0x1F;

                if (iyear > 99) {
                    datetimepoint = DateTimePoint.createInvalid();
                } else if ((imonth > 12) || (imonth < 1)) {
                    datetimepoint = DateTimePoint.createInvalid();
                } else if ((idate > 31) || (idate < 1)) {
                    datetimepoint = DateTimePoint.createInvalid();
                } else if (iyear == 0 && imonth == 1 && idate == 1) {
                    datetimepoint = DateTimePoint.createInvalid();
                } else {
                    DatePoint datestd = new DatePoint(2000 + iyear, imonth, idate);
                    TimePoint time = new TimePoint(ihour, iminutes, iseconds, iisDaily, iseveryMinute, iseverySecond);
                    datetimepoint = new DateTimePoint(datestd, time);
                }
            }

        }
        return datetimepoint;
    }

    public DateTimePoint getTypeI(boolean lsbfirst) {
        DateTimePoint ret;
        if (lsbfirst) {
            ret = this.getTypeI();
        } else {
            HexString hexstring = HexString.getReverted(this);
            ret = hexstring.getTypeI();
        }
        return ret;
    }

    /**
     * Return the time (type J) stored in the 3 bytes of this HexString.
     *
     * @return The {@link TimePoint} decoded from the 3 bytes
     * @throws HexStringException
     */
    public TimePoint getTypeJ() {
        TimePoint ret;

        if (this.getByteCount() != DATE_TYPE_J_BYTECOUNT) {
            throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_DATE);
        }

        ret = HexString.getTypeJ(this.ivalues[0], this.ivalues[1], this.ivalues[2]);
        return ret;
    }

    /**
     * Return the time (type J) stored in the given 3 bytes.
     *
     * @return The {@link TimePoint} decoded from the 3 bytes
     */
    public static TimePoint getTypeJ(final byte first, final byte second, final byte third) {
        // Bits 6 and 7 of the first two bytes and bits 5 to 7 of the third byte are ignored.
        final int iseconds = first & 0x3F;
        final int iminutes = second & 0x3F;
        final int ihour = third & 0x1F;
        TimePoint ret;

        // All-zero input and every out-of-range field give 00:00, never an invalid point, so a
        // range error reads back as midnight.
        if ((first == 0x0) && (second == 0x0) && (third == 0x0)) {
            ret = new TimePoint(0,0);
        } else if ((iseconds < 0) || (iseconds > 59)) {
            ret = new TimePoint(0,0);
        } else if ((iminutes < 0) || (iminutes > 59)) {
            ret = new TimePoint(0,0);
        } else if ((ihour < 0) || (ihour > 23)) {
            ret = new TimePoint(0, 0);
        } else {
            ret = new TimePoint(ihour, iminutes, iseconds);
        }
        return ret;
    }

    /**
     * Returns the derived date time of a binary data as defined in M-Bus specification protocol Version 4.8.
     * <p>
     * Within the M-Bus Supplement 11 a new datatype ‚M‘ is introduced for absolute timepoints.
     * </p>
     * <p>
     * It contains two parts:
     * <ul>
     *   <li>the binary data that represent the TimePoint and</li>
     *   <li>a configuration byte, that contains flags for the resolution and the time base for the TimePoint</li>
     * </ul>
     * </p>
     *
     * @param input Binary data bytes.
     *
     * @return Returns a {@link DateTimePoint} that contains the absolut Value for the data given by byte array parameter 'input',
     *         or null for a relative time.
     */
    public static DateTimePoint getTypeM(byte[] input) {
        DateTimePoint ret = null;


        // The last byte is the configuration byte. Every byte before it is the time value, least
        // significant byte first.
        byte tmpbyte = input[input.length-1];


        int tmpoffset = (((tmpbyte & 0x10) == 0x00) ? 1 : -1) * (tmpbyte & 0x1F);
        byte offset = (byte) (tmpoffset);

        boolean isRelativ = (offset == (byte) 0xF0);

        double resolutionInSeconds;
        // Bits 5 and 6 select the resolution: 0 is 2 s, 1 is 1 s, 2 is 1/256 s and 3 is 1/32768 s.
        switch ((byte)((tmpbyte & 0x60) >> 5)) {
            case 0x00:
                resolutionInSeconds = 2;
                break;

            case 0x01:
                resolutionInSeconds = 1;
                break;

            case 0x02:
                // 1 / 256 = 0,00390625000
                resolutionInSeconds = 1.0 / 256.0;
                break;
            case 0x03:
                // 1 / 32768 = 0,000030517578125
                resolutionInSeconds = 1.0 / (256.0 * 128.0);
                break;

            default:
                resolutionInSeconds = -1;
                break;
        }


        //>Bit 7 shows the zero point of the time axis.
        tmpbyte = (byte) ((byte)(tmpbyte & 0x80) >> 7);
        boolean startingTime2013 = (tmpbyte == 0);

        byte[] valuebytes = HexString.getSlice(input, 0, input.length-1);

        HexString tmpHexValue = new HexString(valuebytes);

        // calc the value as long value
        long longValueInSeconds = HexString.getLVarBigValue(tmpHexValue.getByteArray(), input.length-1, 0).longValue();

        // and now calc this value with resolution
        double timediff = ((double) longValueInSeconds) * resolutionInSeconds * 1000;

        // A relative value returns null, not a point.
        if (!isRelativ) {
            final long timeInMillis;
            if (startingTime2013) {
                // millisocnds between 1. jan 2013 and 1. jan 1970 = 1356998400000;
                timeInMillis = (long) timediff + FIRST_JANUARY_2013_OFFSET;
            } else {
                timeInMillis = (long) timediff;
            }
            // The value is read in GMT, so the date and time fields do not depend on the host
            // zone.
            Calendar transDate = Calendar.getInstance(CustomTimeZone.GMT);
            transDate.setTimeInMillis(timeInMillis);
            DatePoint datePoint = new DatePoint(transDate);
            TimePoint timePoint = new TimePoint(transDate);

            ret = new DateTimePoint(datePoint, timePoint);
            ret.setOffset((int) offset);
        }

        return ret;
    }



    // -----------------------------------------------------------------------------------------------------------------
    // common standard methods
    // -----------------------------------------------------------------------------------------------------------------
    // unspecific java methods:
    @Override
    public int hashCode() {
        // Consistent with equals: equal byte arrays give equal hex strings.
        return this.getString().hashCode();
    }

    /**
     * Set Byte array of this HexString, considering {@link #getByteCount()}.
     *
     * @param byteArray provided input byte array for the meter instance.
     */
    public void setByteArray(byte... byteArray) {
        // The byte count never changes. Shorter input is right-aligned behind zeros, so 12 34 into
        // 4 bytes gives 00 00 12 34. Longer input throws.
        int diff = this.getByteCount() - byteArray.length;
        if (diff < 0) {
            throw new HexStringException(EnumHexStringErr.LENGTHS_DO_NOT_MATCH, this.getByteCount(), byteArray.length);
        } else if (diff > 0) {
            byte[] padding = new byte[diff];
            System.arraycopy(padding, 0, this.ivalues, 0, padding.length);
            System.arraycopy(byteArray, 0, this.ivalues, padding.length, byteArray.length);
        } else {
            System.arraycopy(byteArray, 0, this.ivalues, 0, byteArray.length);
        }
    }

    /**
     * Set a Date value for the {@link HexString}, choosing the date type by the byte count.
     *
     * @param date data object to be assigned to {@link HexString}
     */
    public void setDate(DateTimePoint date) {
        int year;
        int idx = this.getByteCount();

        // Three bytes hold only a time, so no year check applies. The other sizes need a year from
        // 2000 to 2099.
        if (idx == DATE_TYPE_J_BYTECOUNT) {
            // time J
            this.setTypeJ(date.getTime());

        } else {

            year = date.getDate().getYear();
            if (year < 2000 || year > 2099) {
                throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_DATE_YEAR, year);
            }
            switch (idx) {
                case DATE_TYPE_G_BYTECOUNT: // date G
                    this.setTypeG(date.getDate());
                    break;

                case DATE_TYPE_F_BYTECOUNT: // date F
                    this.setTypeF(date);
                    break;

                default: // date I
                    if (idx == DATE_TYPE_I_BYTECOUNT) {
                        this.setTypeI(date);
                    } else {
                        throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_DATE, this.getString(), this.getByteCount());
                    }
            }
        }
    }

    /**
     * Sets a new content for the internal HexString.
     *
     * @param hexstring The new HexString-value in String-form.
     */
    public void setString(String hexstring) {
        if (hexstring == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        }
        String s = hexstring;

        s = StringUtils.replaceChars(hexstring, " ", null);

        if (s.length() > 2 * this.ivalues.length) {
            throw new HexStringException(EnumHexStringErr.LENGTHS_DO_NOT_MATCH);
        }

        // The current byte count is kept, and shorter input is zero-padded on the left.
        this.init(s, this.getByteCount());
    }

    /**
     * Sets the value as BCD (type A).
     *
     * @param long2set A Long-value to be set into the HexString. Length of the HexStirng
     *                 must be at least as big as the byte length of the BCD-string representing
     *                 the long-value to be set.
     */
    public void setTypeA(Long long2set) {
        if (long2set == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        } else {
            HexString newbytes = new HexString("", 0);
            String lstring;
            if (long2set >= 0) {
                lstring = Long.toString(long2set);
            } else {
                lstring = Long.toString(long2set * -1);
            }
            // hand over string to empty hexstring, with single characters converted into bytes:
            try {
                if ((lstring.length() % 2) != 0) {
                    lstring = '0' + lstring;
                }
                while (lstring.length() > 0) {
                    // Digits are taken from the right, so the lowest two land in the first byte:
                    // 1234 becomes 34 12.
                    String bytestring = lstring.substring(lstring.length() - 2, lstring.length());
                    // The two decimal digits are parsed as hex, which packs them as BCD: "34"
                    // becomes 0x34.
                    byte nextbyte = (byte) (Short.parseShort(bytestring, HEX_RADIX) & MASK_BYTE);
                    byte[] singlebyte = new byte[1];
                    singlebyte[0] = nextbyte;
                    HexString tempbytes = new HexString(singlebyte);

                    newbytes.append(tempbytes);
                    lstring = lstring.substring(0, lstring.length() - 2);
                }
                // set the negative sign information bits, if necessary:
                int lastbyteindex = newbytes.getByteCount() - 1;
                // If the top nibble of the last byte is zero, it is set to 0xF to mark a negative
                // value, so -5 becomes F5.
                if (long2set < 0
                        && ((newbytes.getByteArray()[lastbyteindex] & 0xF0) == 0x00)) {
                    byte[] bytearray = newbytes.getByteArray();
                    bytearray[lastbyteindex] = (byte)(bytearray[lastbyteindex] | 0xF0);
                    newbytes = new HexString(bytearray);
                } else if (long2set < 0) {
                    newbytes.append((byte) 0x0F);
                }
            } catch (Exception ex) {
                throw new HexStringException(EnumHexStringErr.LENGTH_MUST_BE_LESS_OR_EQUAL_BYTECOUNT, ex);
            }
            // Zeros are appended at the high end up to the current byte count. A result longer
            // than that replaces the content, and the count follows it.
            this.initlsb(newbytes.getByteArray(), this.getByteCount());
        }
    }

    /**
     * Set internally used hex values with values from bigInteger2set
     *
     * @param bigInteger2set The BigInteger which is to be set internally.
     * @throws HexStringException if bigInteger2set is of incompatible type.
     */
    public void setTypeABig(BigInteger bigInteger2set) {
        if (bigInteger2set == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        } else {
            HexString newbytes = new HexString("", 0);
            String lstring;
            // Same BCD packing as setTypeA, applied to the absolute value.
            lstring = bigInteger2set.abs().toString();
            // hand over string to empty hexstring, with single characters converted into bytes:
            try {
                if ((lstring.length() % 2) != 0) {
                    lstring = '0' + lstring;
                }
                while (lstring.length() > 0) {
                    String bytestring = lstring.substring(lstring.length() - 2, lstring.length());
                    byte nextbyte = (byte) (Short.parseShort(bytestring, HEX_RADIX) & MASK_BYTE);
                    byte[] singlebyte = new byte[1];
                    singlebyte[0] = nextbyte;
                    HexString tempbytes = new HexString(singlebyte);

                    newbytes.append(tempbytes);
                    lstring = lstring.substring(0, lstring.length() - 2);
                }
                // set the negative sign information bits, if necessary:
                int lastbyteindex = newbytes.getByteCount() - 1;
                if (bigInteger2set.signum() < 0
                        && ((newbytes.getByteArray()[lastbyteindex] & 0xF0) == 0x00)) {
                    byte[] bytearray = newbytes.getByteArray();
                    bytearray[lastbyteindex] = (byte)(bytearray[lastbyteindex] | 0xF0);
                    newbytes = new HexString(bytearray);
                } else if (bigInteger2set.signum() < 0) {
                    newbytes.append((byte) 0x0F);
                }
            } catch (Exception ex) {
                throw new HexStringException(EnumHexStringErr.LENGTH_MUST_BE_LESS_OR_EQUAL_BYTECOUNT, ex);
            }
            this.initlsb(newbytes.getByteArray(), this.getByteCount());
        }
    }

    /**
     * @param long2set A Long-value to be set into the HexString. Length of the HexStirng
     *                 must be at least as big as the byte length of the BCD-string representing
     *                 the long-value to be set.
     * @param lsbFirst flag indicating, if LSB comes first.
     */
    public void setTypeA(Long long2set, boolean lsbFirst) {
        if (lsbFirst) {
            this.setTypeA(long2set);
        } else {
            // The value is encoded LSB first on a same-sized copy, then reversed into this
            // instance.
            HexString tmphexstring = new HexString(this);
            tmphexstring.setTypeA(long2set);
            tmphexstring = HexString.getReverted(tmphexstring);
            this.init(tmphexstring.getByteArray(), this.getByteCount());
        }
    }

    /**
     * Set internally used hex values with values from bigInteger2set.
     *
     * @param long2set The BigInteger which is to be set internally.
     * @param lsbFirst flag indicating, if LSB comes first.
     */
    public void setTypeABig(BigInteger long2set, boolean lsbFirst) {
        if (lsbFirst) {
            this.setTypeABig(long2set);
        } else {
            HexString tmphexstring = new HexString(this);
            tmphexstring.setTypeABig(long2set);
            tmphexstring = HexString.getReverted(tmphexstring);
            this.init(tmphexstring.getByteArray(), this.getByteCount());
        }
    }

    /**
     * Update the internally used little endian encoded hex values.
     * If the number of hex values is not adequate, 0x00 will be added (if
     * the number is negative, bytes with 0xff values will be added).
     *
     * @param long2set The Long-value which is to be set internally.
     */
    public void setTypeB(Long long2set) {
        if (long2set == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        } else {
            BigInteger number = new BigInteger(long2set.toString());
            // toByteArray gives minimal big-endian two's complement, with a sign byte when needed.
            // So 200 needs two bytes (00 C8) and does not fit a one-byte HexString.
            HexString newbytes = new HexString(number.toByteArray());
            // add bytes (current number is smaller than byte number to be set):
            HexString appendbyte;
            if (number.compareTo(BigInteger.ZERO) < 0) {
                byte[] singlebyte = new byte[1];
                singlebyte[0] = (byte) 0xff;
                appendbyte = new HexString(singlebyte);
            } else {
                byte[] singlebyte = new byte[1];
                singlebyte[0] = 0x00;
                appendbyte = new HexString(singlebyte);
            }
            if (newbytes.getByteCount() > this.getByteCount()) {
                throw new HexStringException(EnumHexStringErr.LENGTH_MUST_BE_LESS_OR_EQUAL_BYTECOUNT);
            }
            // The bytes are reversed to LSB first, then sign-extended at the high end: -2 in 3
            // bytes becomes FE FF FF.
            HexString temp = HexString.getReverted(newbytes);
            while (temp.getByteCount() < this.getByteCount()) {
                temp.append(appendbyte);
            }
            this.init(temp.getByteArray(), this.getByteCount());
        }
    }

    /**
     * @param long2set A Long-value to be set into the HexString. Length of the HexStirng
     *                 must be at least as big as the byte length of the long-value to be set.
     * @param lsbFirst flag indicating, if LSB comes first.
     */
    public void setTypeB(Long long2set, boolean lsbFirst) {
        if (lsbFirst) {
            this.setTypeB(long2set);
        } else {
            HexString tmphexstring = new HexString(this);
            tmphexstring.setTypeB(long2set);
            tmphexstring = HexString.getReverted(tmphexstring);
            this.init(tmphexstring.getByteArray(), this.getByteCount());
        }
    }

    /**
     * Set internally used hex values with values from bigInteger2set
     *
     * @param bigInteger2set The BigInteger which is to be set internally.
     * @throws HexStringException if bigInteger2set is of incompatible type.
     */
    public void setTypeC(BigInteger bigInteger2set) {
        if (bigInteger2set == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        } else if (bigInteger2set.compareTo(BigInteger.ZERO) < 0) {
            throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_NEGATIVE_VALUE_TO_UNSIGNED_VALUE);
        } else {
            // drop a leading sign byte if necessary
            HexString newbytes = new HexString(bigInteger2set.toByteArray());
            while (newbytes.getByteCount() > this.getByteCount()) {
                // For a positive value with its top bit set, toByteArray adds an extra 0x00.
                // Exactly that one byte may be dropped, so 255 fits in 1 byte as FF.
                if (newbytes.getByteCount() == this.getByteCount() + 1
                        && newbytes.getByteArray()[0] == 0) {
                    newbytes = newbytes.getSlice(1);
                } else {
                    throw new HexStringException(EnumHexStringErr.LENGTH_MUST_BE_LESS_OR_EQUAL_BYTECOUNT);
                }
            }
            // The bytes are reversed to LSB first, then zero-padded at the high end to the current
            // byte count.
            newbytes = HexString.getReverted(newbytes);
            byte[] singlebyte = new byte[1];
            singlebyte[0] = 0x00;
            HexString appendstring = new HexString(singlebyte);
            while (newbytes.getByteCount() < this.getByteCount()) {
                newbytes.append(appendstring);
            }
            this.init(newbytes.getByteArray(), this.getByteCount());
        }
    }

    public void setTypeC(Long long2set) {
        this.setTypeC(new BigInteger(long2set.toString()));
    }

    /**
     * @param bigInteger2set A BigInteger-value to be set into the HexString. Length of the HexStirng
     *                       must be at least as big as the byte length of the BigInteger to be set.
     * @param lsbFirst       flag indicating, if LSB comes first.
     */
    public void setTypeC(BigInteger bigInteger2set, boolean lsbFirst) {
        if (lsbFirst) {
            this.setTypeC(bigInteger2set);
        } else {
            HexString tmphexstring = new HexString(this);
            tmphexstring.setTypeC(bigInteger2set);
            tmphexstring = HexString.getReverted(tmphexstring);
            this.init(tmphexstring.getByteArray(), this.getByteCount());
        }
    }

    public void setTypeC(Long long2set, boolean lsbFirst) {
        if (lsbFirst) {
            this.setTypeC(long2set);
        } else {
            HexString tmphexstring = new HexString(this);
            tmphexstring.setTypeC(long2set);
            tmphexstring = HexString.getReverted(tmphexstring);
            this.init(tmphexstring.getByteArray(), this.getByteCount());
        }
    }

    /**
     * Set boolean value to the lowest bit of the first byte. All other bytes are set to 0;
     * <p>
     * Length of the underlying HexString must be at least 1.
     * </p>
     *
     * @param value A boolean-value to be set into the HexString.
     */
    public void setTypeD(Boolean value) {
        if (value == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        } else if (this.ivalues.length < 1) {
            throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_BOOLEAN);
        } else {

            // Every byte is cleared, so only bit 0 of the first byte can end up set.
            byte[] bytearray = this.getByteArray();
            for (int i = 0; i < bytearray.length; i++) {
                bytearray[i] = (byte) 0x00;
            }
            if (value) {
                bytearray[0] |= 0x01;
            }
            this.setByteArray(bytearray);
        }
    }

    /**
     * @param value    A boolean-value to be set into the HexString.
     * @param lsbFirst flag indicating, if LSB comes first.
     */
    public void setTypeD(Boolean value, boolean lsbFirst) {
        if (lsbFirst) {
            this.setTypeD(value);
        } else {
            this.setTypeD(value);
            HexString tmphexstring = HexString.getReverted(this);
            this.init(tmphexstring.getByteArray(), this.getByteCount());
        }
    }

    public void setTypeF(DateTimePoint data) {
        if (data == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        } else if (this.getByteCount() != DATE_TYPE_F_BYTECOUNT) {
            throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_DATE, this.getString(), this.getByteCount());

        } else {
            byte[] ret = { 0x00, 0x00 };
            byte DST = 0; // Daylight Saving Time
            byte intern_byte = 0; // century bits

            DatePoint dp = data.getDate();

            if ((dp.getYear() >= 1900) && (dp.getYear() <= 2299)) {
                // The DST flag comes from the JVM default time zone at that date, so the output
                // depends on the host's zone settings.
                TimeZone thistimezone = TimeZone.getDefault();
                if (thistimezone.useDaylightTime() && thistimezone.inDaylightTime(dp.toCalendar().getTime())) {
                    DST = (byte)0x80;
                }
            } else {
                throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_DATE);
            }

            // The century goes into bits 5 and 6 of the hour byte, matching the decoding in
            // getTypeF. The range check above leaves only these four centuries.
            switch (dp.getYear() / 100) {
                case 19:
                    intern_byte = 0x00;
                    break;
                case 20:
                    intern_byte = 0x20;
                    break;
                case 21:
                    intern_byte = 0x40;
                    break;
                case 22:
                    intern_byte = 0x60;
                    break;
                default:
                    throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_DATE_YEAR, dp.getYear());
            }

            TimePoint tp = data.getTime();
            int minuteswithouthours = tp.getMinute();
            // Byte 0 holds the minute in 6 bits. Byte 1 holds the hour with the DST flag and
            // century bits. Two type G bytes follow.
            ret[0] += ((byte) minuteswithouthours) & 0x3f;
            ret[1] += DST | intern_byte | (byte) tp.getHour();

            int year = dp.getYear() % 100;
            HexString hret = new HexString(ret);
            HexString hdate = new HexString("", 2);
            // Only the two-digit year goes into the type G bytes. The century travels in the hour
            // byte.
            DatePoint datepart = new DatePoint(2000 + year, dp.getMonth(), dp.getDay());
            hdate.setTypeG(datepart);
            hret.append(hdate);
            this.init(hret.getByteArray(), this.getByteCount());
        }
    }

    public void setTypeF(DateTimePoint data, boolean lsbFirst) {
        if (lsbFirst) {
            this.setTypeF(data);
        } else {
            HexString tmphexstring = new HexString(this);
            tmphexstring.setTypeF(data);
            tmphexstring = HexString.getReverted(tmphexstring);
            this.init(tmphexstring.getByteArray(), this.getByteCount());
        }
    }

    /**
     * Set internally used hex values with the date (type G).
     *
     * @param data The date which is to be set internally.
     */
    public void setTypeG(DatePoint data) {
        if (data == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        } else if ((this.getByteCount() != DATE_TYPE_G_BYTECOUNT) || (data.getYear() < 1980) || (data.getYear() > 2080)) {
            // Any byte count other than 2 and any year outside 1980 to 2080 is refused.
            throw new HexStringException(EnumHexStringErr.CANNOT_CONVERT_INTO_DATE);

        } else {

            final int year = data.getYear() % 100;
            // Low byte: day in bits 0 to 4, year bits 0 to 2 in bits 5 to 7. High byte: month in
            // bits 0 to 3, year bits 3 to 6 in bits 4 to 7. Day 15, month 3 and year 25 give 2F
            // 33.
            final byte lowbyte = (byte) ((data.getDay() & 0x1F) | ((year & 0x07) << 5));
            final byte highbyte = (byte) ((data.getMonth() & 0x0F) | ((year & 0x78) << 1));
            byte[] bytearray = { lowbyte, highbyte };
            this.init(bytearray, this.getByteCount());
        }
    }

    /*
     * *****************************************************************************************************************
     * >
     * >
     * > Type ‘G‘ Date - 2 Bytes: > Bits 7 ... 5 represent the lower 3 bits of
     * the year 0 to 99 > Bits 4 ... 0 represent the date 1 to 31 > ------
     * ----------------------------------------------- > Bits 7 ... 4
     * represent the upper 4 bits of the year 0 to 99 > Bit 3 ... 0 represent
     * the month 1 to 12 > ------------------------------------------------------------
     * >
     */
    /**
     * Set the date (type G) into the HexString.
     * <p>
     * Length of the underlying HexString must be 2.
     * </p>
     *
     * @param data     A DatePoint-value to be set into the HexString.
     * @param lsbFirst flag indicating, if LSB comes first.
     */
    public void setTypeG(DatePoint data, boolean lsbFirst) {
        if (lsbFirst) {
            this.setTypeG(data);
        } else {
            // The value is encoded LSB first, then reversed in place.
            this.setTypeG(data);
            HexString tmphexstring = HexString.getReverted(this);
            this.init(tmphexstring.getByteArray(), this.getByteCount());
        }
    }

    /**
     * Set internally used hex values with values from float2set.
     *
     * @param float2set The Float which is to be set internally.
     * @throws HexStringException if float2set is of incompatible type.
     */
    public void setTypeH(Float float2set) {
        if (float2set == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        } else if (this.getByteCount() != DATE_TYPE_H_BYTECOUNT) {
            throw new HexStringException(EnumHexStringErr.LENGTHS_DO_NOT_MATCH);
        } else {
            final int bits = Float.floatToRawIntBits(float2set);

            // least significant byte first
            byte[] ret = new byte[4];
            // ret[0] gets the lowest byte, matching getTypeH, so 1.0f is written as 00 00 80 3F.
            for (int i = 3; i >= 0; i--) {
                ret[i] = (byte) (((bits >> (i * 8)) & 0xff));
            }
            this.init(ret, this.getByteCount());
        }
    }

    /**
     * Update a float value with HexString of corresponding size considering lsbFirst parameter
     *
     * @param float2set the float to be updated
     * @param lsbFirst  false with float2set being swapped considering Endianness, true without any swapping
     *
     * @see #getTypeH(boolean)
     */
    public void setTypeH(Float float2set, boolean lsbFirst) {
        if (lsbFirst) {
            this.setTypeH(float2set);
        } else {
            this.setTypeH(float2set);
            HexString tmphexstring = HexString.getReverted(this);
            this.init(tmphexstring.getByteArray(), this.getByteCount());
        }
    }

    /**
     * Update an extended date including information of date and time with HexString of corresponding size, as in (P46) specified.
     * This kind of date-information might be used widley inside M-Bus application data boxes.
     *
     * @see #getTypeI()
     *
     * @param date             the DateTimePoint to be used as update information
     */
    public void setTypeI(DateTimePoint date) {
        if (date == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        } else if (this.getByteCount() != DATE_TYPE_I_BYTECOUNT) {
            throw new HexStringException(EnumHexStringErr.LENGTHS_DO_NOT_MATCH);
        } else {

            byte[] ba = new byte[6];

            TimePoint time = date.getTime();

            int iseconds = time.getSecond();
            int iminutes = time.getMinute();
            int ihour = time.getHour();

            Calendar cal = date.getDate().toCalendar();

            int iweek = cal.get(Calendar.WEEK_OF_YEAR);

            boolean ileapyear = (cal instanceof GregorianCalendar) && ((GregorianCalendar) cal).isLeapYear(date.getDate().getYear());

            int idayofweek = cal.get(Calendar.DAY_OF_WEEK);
            // Calendar counts Sunday as 1 and Monday as 2. After the decrement Monday is 1, and
            // Sunday wraps from 0 to 7.
            if (--idayofweek == 0) {
                idayofweek = 7;
            }
            ba[0] |= iseconds & 0x3F;
            // Bit 7 of the seconds byte flags a leap year. It stays clear when the calendar is not
            // a GregorianCalendar.
            if (ileapyear) {
                ba[0] |= 0x80;
            }

            ba[1] |= iminutes & 0x3F;
            // the even-minutes flag is always set
            ba[1] |= 0x40;
            ba[2] |= ihour & 0x1F;
            // The day of week goes into bits 5 to 7 of the hour byte, so Sunday (7) gives 0xE0.
            ba[2] |= (idayofweek << 5) & 0xE0;

            // The week of year takes the low 6 bits of the last byte.
            ba[5] |= iweek & 0x3F;

            HexString temp = new HexString("", 2);
            // setDate on a 2-byte buffer writes a type G date and needs a year from 2000 to 2099,
            // so this method has the same limit.
            temp.setDate(date);
            ba[3] = temp.getByteArray()[0];
            ba[4] = temp.getByteArray()[1];

            this.init(ba, this.getByteCount());
        }
    }

    /**
     * Update an extended date including information of date and time with HexString of corresponding size, as in (P46) specified.
     * This kind of date-information might be used widley inside M-Bus application data boxes.
     *
     * @param date             the DateTimePoint to be used as update information
     * @param lsbFirst         true with this HexString being of LSB-first-order, false with this HexString being of
     *                         MSB-first-order
     * @see #getTypeI(boolean)
     */
    public void setTypeI(DateTimePoint date, boolean lsbFirst) {

        if (lsbFirst) {
            this.setTypeI(date);
        } else {
            this.setTypeI(date);
            HexString tmphexstring = HexString.getReverted(this);
            this.init(tmphexstring.getByteArray(), this.getByteCount());
        }
    }

    /**
     * Update HexString with TimePoint data.
     *
     * @param data the time to be set
     *
     * @see #getTypeJ()
     */
    public void setTypeJ(TimePoint data) {
        if (data == null) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_NULL);
        } else if (this.getByteCount() != DATE_TYPE_J_BYTECOUNT) {
            throw new HexStringException(EnumHexStringErr.LENGTHS_DO_NOT_MATCH);
        } else {

            byte[] bytearray = new byte[3];

            // Fields are stored unmasked. getTypeJ reads back only the low 6, 6 and 5 bits.
            bytearray[0] = (byte) data.getSecond();
            bytearray[1] = (byte) data.getMinute();
            bytearray[2] = (byte) data.getHour();

            this.init(bytearray, bytearray.length);
        }
    }

    /**
     * Update HexStirng with TimePoint data
     *
     * @param data     the time to be set
     * @param lsbFirst true with this HexString being of LSB-first-order, false with this HexString being of
     *                    MSB-first-order
     */
    public void setTypeJ(TimePoint data, boolean lsbFirst) {
        if (lsbFirst) {
            this.setTypeJ(data);
        } else {
            HexString tmphexstring = new HexString(this);
            tmphexstring.setTypeJ(data);
            tmphexstring = HexString.getReverted(tmphexstring);
            this.init(tmphexstring.getByteArray(), this.getByteCount());
        }
    }

    /**
     * Not supported.
     *
     * @param data ignored
     */
    public void setTypeK(Object data) {
        throw new UnsupportedOperationException(NOT_IMPLEMENTED_MESSAGE);
    }

    /**
     * Not supported.
     *
     * @param data     ignored
     * @param lsbFirst ignored
     */
    public void setTypeK(Object data, boolean lsbFirst) {
        throw new UnsupportedOperationException(NOT_IMPLEMENTED_MESSAGE);
    }

    /**
     * Not supported.
     *
     * @param data ignored
     */
    public void setTypeL(Object data) {
        throw new UnsupportedOperationException(NOT_IMPLEMENTED_MESSAGE);
    }

    /**
     * Not supported.
     *
     * @param data     ignored
     * @param lsbFirst ignored
     */
    public void setTypeL(Object data, boolean lsbFirst) {
        throw new UnsupportedOperationException(NOT_IMPLEMENTED_MESSAGE);
    }

    public boolean containsOnly0xFF() {
        for (byte ivalue : this.ivalues) {
            if ((byte) 0xFF != ivalue) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return this.getString();
    }

    @Override
    public int compareTo(HexString hexString) {
        // This compares the hex text, not the numeric value. A shorter prefix sorts first ("0A"
        // before "0A00"), and "FF" sorts after "0100".
        return this.toString().compareTo(hexString.toString());
    }

    // ******************************************************************************************************************
    // * static Utility Methods
    // ******************************************************************************************************************

    /**
     * Returns the integer value interpreted from the given bytes.
     *
     * @param bytes
     * @return
     */
    public static int readIntFromByteArray(byte... bytes) {
        int result = 0;

        for (byte elt : bytes) {
            // Big-endian, so 12 34 gives 0x1234. Only the last four bytes survive in the int.
            result = (result << 8) + (elt & 0xFF);
        }

        return result;
    }

    /**
     * Reads 4 bytes from the buffer, interpreting them as a long value.
     *
     * @param buffer
     *            The source of the bytes to be read.
     * @param bounds
     *            The array position of the first byte to be read, interpreted
     *            as the highest byte in the resulting long value.
     * @return The interpreted long value.
     */
    public static long readLongFromByteArray(byte[] buffer, int bounds) {
        // Big-endian unsigned 32-bit read. The result is 0 to 0xFFFFFFFF, and bounds + 3 must lie
        // inside the buffer.
        return ((buffer[bounds  ] & 0xFFL) << 24) +
               ((buffer[bounds+1] & 0xFFL) << 16) +
               ((buffer[bounds+2] & 0xFFL) << 8)  +
               ( buffer[bounds+3] & 0xFFL);
    }

    /**
     * Reads 4 bytes from the buffer, interpreting them as an unsigned long value.
     *
     * @param buffer
     *            The source of the bytes to be read.
     * @param bounds
     *            The array position of the first byte to be read, interpreted
     *            as the lowest byte in the resulting long value.
     * @return The interpreted long value.
     *
     * @see HexString#readLongFromByteArrayLsbFirstSigned(byte[], int)
     */
    public static long readLongFromByteArrayLsbFirst(byte[] buffer, int bounds) {
        // Little-endian unsigned read: 01 00 00 80 gives 0x80000001.
        return ((buffer[bounds+3] & 0xFFL) << 24) +
                ((buffer[bounds+2] & 0xFFL) << 16) +
                ((buffer[bounds+1] & 0xFFL) << 8)  +
                ( buffer[bounds  ] & 0xFFL);
    }

    /**
     * Reads 4 bytes from the buffer, interpreting them as a signed long value.
     *
     * @param buffer
     *            The source of the bytes to be read.
     * @param iBounds
     *            The array position of the first byte to be read, interpreted
     *            as the lowest byte in the resulting long value.
     * @return The interpreted long value.
     */
    public static long readLongFromByteArrayLsbFirstSigned(byte[] buffer, int iBounds) {
        int i = iBounds;
        Long dataValue;

        // sign-extend when the highest bit of the most significant byte is set
        final boolean signed = (buffer[i + 3] & 0x80) == 0x80;

        if (signed) {

            // Adding 0xFF for each upper byte sets bits 32 to 63. The low sum stays below 2^32, so
            // nothing carries into them, and FF FF FF FF gives -1.
            dataValue = ((buffer[i++] & 0xFFL)) +
                    ((buffer[i++] & 0xFFL) << 8) +
                    ((buffer[i++] & 0xFFL) << 16) +
                    ((buffer[i] & 0xFFL) << 24) +


                    (0xFFL << 32) +
                    (0xFFL << 40) +
                    (0xFFL << 48) +
                    (0xFFL << 56)

            ;

        } else {

            dataValue = ((buffer[i++] & 0xFFL)) +
                    ((buffer[i++] & 0xFFL) << 8) +
                    ((buffer[i++] & 0xFFL) << 16) +
                    ((buffer[i] & 0xFFL) << 24);

        }


        return dataValue;
    }

    /**
     * Return {@link BigInteger} object interpreted from values streed inside the byte array.
     *
     * @param byteArray the byte array containung the values to be interpreted
     * @param iDtl the amount of bytes to be interpreted starting from iOffset
     * @param iOffset the start offset index
     * @return The value stored inside the byte array, interpreted as {@link BigInteger}
     */
    @SuppressWarnings("SameParameterValue")
    public static BigInteger getLVarBigValue(byte[] byteArray, final int iDtl, int iOffset) {
        byte[] value;

        // Copies iDtl bytes from iOffset and reverses them so the first byte is least significant,
        // then reads them as signed two's complement. FF 7F gives 32767 and 00 80 gives -32768.
        // copyOfRange zero-fills any part of the range past the array end.
        value = Arrays.copyOfRange(byteArray, iOffset, iOffset + iDtl);
        ArrayUtils.reverse(value);

        return new BigInteger(value);
    }

    /**
     * Reads 2 bytes from the buffer, interpreting them as a signed int
     *
     * @param buffer
     *            The source of the bytes to be read.
     * @param bounds
     *            The array position of the first byte to be read, interpreted
     *            as the lowest byte in the resulting int value.
     * @return The interpreted int value.
     */
    public static int readIntFromByteArrayLsbFirst(byte[] buffer, int bounds) {
        // read unsigned short values into signed int because java doesn't support unsigned short
        int returnValue = ((buffer[bounds + 1] & 0xFF) << 8) + ((buffer[bounds] & 0xFF));
        // interpret the signess of the newly read
        if ((returnValue & 0x8000) != 0) {
            // Sign-extends the 16-bit value, so FE FF gives -2.
            returnValue |= 0xFFFF0000;
        }

        return returnValue;
    }

    private static final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * The * quantifier accepts the empty string. Spaces do not match, even though the parsers
     * strip them.
     */
    private static final Pattern HEX_PATTERN = Pattern.compile("[0-9A-Fa-f]*");

    /**
     * Checks if the given string consists of hexadecimal characters.
     * @param value the string to be checked.
     * @return true if the value consists of the characters [0..9], [A..F] / [a..f]
     */
    public static boolean isValidHexChars(String value) {
        return HEX_PATTERN.matcher(value).matches();
    }
}
