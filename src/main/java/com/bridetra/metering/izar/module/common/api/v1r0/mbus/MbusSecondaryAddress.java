/*
 * Represents an M-Bus secondary address made of a manufacturer, a four-byte serial number, a
 * version byte and a type byte. It can be built from an LSB-first serial array, from an eight-byte
 * array or from one of two text forms. The serial is kept in the reverse of the order the array
 * constructors receive, and each output method reorders it again. getOmsAFieldBytes and the
 * deprecated getByte lay the same fields out in two different eight-byte orders. isValid checks
 * the manufacturer, the BCD digits of the serial, and the version and type bytes.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;
import lombok.EqualsAndHashCode;

import java.util.Arrays;
import java.util.Objects;

/**
 * Lombok's generated equals and hashCode cover all four fields and compare the serial array by
 * content, so two addresses are equal only if their stored serial order matches.
 */
@Keep
@EqualsAndHashCode
public class MbusSecondaryAddress {
    /**
     * Shift that brings a byte's high nibble down for the BCD digit check.
     */
    private static final int FOUR_BITS = 4;

    /**
     * Highest value a BCD nibble may hold; isValid rejects any serial nibble above it.
     */
    private static final int NINE = 0x9;

    private final byte version;

    private final byte type;

    /**
     * Serial held in the reverse of the order passed to the array constructors, so
     * getSerialNumberMsbFirst can hand out a plain copy; the String constructor stores its parsed
     * bytes without reversing.
     */
    private final byte[] serialNumber;

    private final Manufacturer manufacturer;

    /**
     * Takes the serial LSB first and reverses it, so input 78 56 34 12 is stored as 12 34 56 78. A
     * null serial throws NullPointerException, and any length other than four throws
     * IllegalArgumentException; the manufacturer bytes are passed to Manufacturer without checks
     * here.
     */
    public MbusSecondaryAddress(final byte[] manufacturer, final byte[] serialNumber, final byte type, final byte version) {
        Objects.requireNonNull(serialNumber, "The byte array for the serial number must not be null.");

        if (serialNumber.length != 4)
            throw new IllegalArgumentException("The byte array for the serial number must contain 4 bytes.");

        this.manufacturer = new Manufacturer(manufacturer);
        this.serialNumber = new byte[4];
        this.serialNumber[0] = serialNumber[3];
        this.serialNumber[1] = serialNumber[2];
        this.serialNumber[2] = serialNumber[1];
        this.serialNumber[3] = serialNumber[0];
        this.type = type;
        this.version = version;
    }

    /**
     * Copies field by field into a new serial array and a new Manufacturer built from the
     * source's, keeping the stored order; a null address throws NullPointerException.
     */
    public MbusSecondaryAddress(final MbusSecondaryAddress address) {
        this.manufacturer = new Manufacturer(address.manufacturer);
        this.serialNumber = new byte[4];
        this.serialNumber[0] = address.serialNumber[0];
        this.serialNumber[1] = address.serialNumber[1];
        this.serialNumber[2] = address.serialNumber[2];
        this.serialNumber[3] = address.serialNumber[3];
        this.type = address.type;
        this.version = address.version;
    }

    /**
     * Same reversal as the byte-array constructor but without its checks: a serial shorter than
     * four bytes throws ArrayIndexOutOfBoundsException, and extra bytes are ignored. The
     * Manufacturer instance is kept as given rather than rebuilt.
     */
    public MbusSecondaryAddress(final Manufacturer manufacturer, final byte[] serialNumber, final byte type, final byte version) {
        this.manufacturer = manufacturer;
        this.serialNumber = new byte[4];
        this.serialNumber[0] = serialNumber[3];
        this.serialNumber[1] = serialNumber[2];
        this.serialNumber[2] = serialNumber[1];
        this.serialNumber[3] = serialNumber[0];
        this.type = type;
        this.version = version;
    }

    /**
     * Reads a fixed eight-byte layout: bytes 0 to 3 are the serial, stored without reversal; bytes
     * 4 and 5 are the manufacturer; byte 6 is the version; byte 7 is the type.
     */
    @Deprecated
    public MbusSecondaryAddress(final byte[] dataIn) {
        Objects.requireNonNull(dataIn, "The byte array for the address must not be null.");

        if (dataIn.length != 8) {
            throw new IllegalArgumentException("The byte array for the serial number must contain 8 bytes.");
        }

        this.serialNumber = new byte[4];
        this.serialNumber[0] = dataIn[0];
        this.serialNumber[1] = dataIn[1];
        this.serialNumber[2] = dataIn[2];
        this.serialNumber[3] = dataIn[3];

        final byte[] manufacturer = new byte[] { dataIn[4], dataIn[5] };
        this.manufacturer = new Manufacturer(manufacturer);

        this.version = dataIn[6];
        this.type = dataIn[7];
    }

    /**
     * Returns true only when the manufacturer is neither wildcarded nor an invalid id, every
     * serial nibble is 0 to 9, and neither version nor type is 0xff. For example, serial byte 0x1A
     * fails because its low nibble is 10, while 0x99 passes.
     */
    public boolean isValid() {
        boolean isValid = false;

        if (!manufacturer.isWildcarded()) {
            if (!manufacturer.isValidManufacturerId())
                isValid = false;
            else {
                // The mask after the shift drops sign extension: byte 0xA5 shifts to -6, and
                // masking gives high nibble 10 rather than a negative value, so it is rejected.
                for (int i = 0; i < this.serialNumber.length; ++i) {
                    if((byte) (this.serialNumber[i] & 0xf) > NINE)
                        return false;
                    else if((byte) (this.serialNumber[i] >> FOUR_BITS & 0xf) > NINE)
                        return false;
                }

                // 0xff is the value the String constructor leaves for version and type when the
                // text matches neither format, so such addresses never pass.
                if (version == (byte) 0xff)
                    isValid = false;
                else
                    isValid = type != (byte) 0xff;
            }
        }

        return isValid;
    }

    /**
     * Returns a copy, so callers cannot alter the stored serial.
     */
    public byte[] getSerialNumberMsbFirst() {
        return serialNumber == null ? null : serialNumber.clone();
    }

    /**
     * Reverses the stored order back into the order the array constructors accept.
     */
    public byte[] getSerialNumberLsbFirst() {
        if (serialNumber == null)
            return null;

        byte[] lsb = new byte[4];
        lsb[0] = serialNumber[3];
        lsb[1] = serialNumber[2];
        lsb[2] = serialNumber[1];
        lsb[3] = serialNumber[0];
        return lsb;
    }

    public Manufacturer getManufacturer() {
        return manufacturer;
    }

    public byte getVersion() {
        return version;
    }

    public byte getType() {
        return type;
    }
    
    /**
     * Returns the full 8 byte M-Bus A-field - the secondary address.
     * 
     * @return the full M-Bus A-field - the secondary address
     */
    public byte [] getOmsAFieldBytes() {
        // Layout is the manufacturer code, then the reversed serial, then version, then type.
        // Stored serial 12 34 56 78 gives bytes 2 to 5 as 78 56 34 12. The manufacturer code must
        // have at least two bytes.
        final byte[] manuCodeBytes = manufacturer.getManufacturerCode();

        byte [] stream = new byte[8];
        stream[0] = manuCodeBytes[0];
        stream[1] = manuCodeBytes[1];
        stream[2] = serialNumber[3];
        stream[3] = serialNumber[2];
        stream[4] = serialNumber[1];
        stream[5] = serialNumber[0];
        stream[6] = version;
        stream[7] = type;
        
        return stream;
    }

    /**
     * Returns a modified 8 byte M-Bus A-field, 
     * the serial number group and the manufacturer are swapped, the serial number group is LSB first.
     *
     * Be careful: Do not use this method for new features.
     *
     * please use getOmsAFieldBytes() instead
     */
    @Deprecated
    public byte[] getByte() {
        final byte[] manuCodeBytes = manufacturer.getManufacturerCode();

        byte [] stream = new byte[8];
        stream[0] = serialNumber[3];
        stream[1] = serialNumber[2];
        stream[2] = serialNumber[1];
        stream[3] = serialNumber[0];
        stream[4] = manuCodeBytes[0];
        stream[5] = manuCodeBytes[1];
        stream[6] = version;
        stream[7] = type;

        return stream;
    }

    /**
     * Parses two text forms and otherwise keeps 0xff defaults. One form is nineteen characters
     * starting with 'U': a manufacturer at 1 to 3, version hex at 4 to 5, type hex at 6 to 7 and
     * serial hex at 8 to 15, with the last three characters ignored. The other is eighteen
     * characters shaped MMM-VV-TT-SSSSSSSS. For example, "ABC-01-07-12345678" gives version 0x01
     * and type 0x07. Null text throws NullPointerException, and non-hex digits throw
     * NumberFormatException.
     */
    public MbusSecondaryAddress(final String data) {
        Manufacturer out_manufact = new Manufacturer(new byte[] { (byte) 0xff, (byte) 0xff });
        byte[] out_serial = new byte[] { (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff };
        byte out_type = (byte) 0xff;
        byte out_version = (byte) 0xff;
        String tmanu;
        String tt;
        String tv;
        String ts;

        if ((data.length() == 19) && (data.charAt(0) == 'U')) {
            tmanu = data.substring(1, 4);
            tv = data.substring(4, 6);
            tt = data.substring(6, 8);
            ts = data.substring(8, 16);
            out_manufact = new Manufacturer(Manufacturer.getManufacturer(tmanu));
            // Two hex digits give 0 to 255; the byte cast turns 0x80 to 0xff into negative bytes,
            // which matches the (byte) 0xff comparisons in isValid.
            out_type = (byte) Integer.parseInt(tt, 16);
            out_version = (byte) Integer.parseInt(tv, 16);
            // Parsed serial bytes are stored in text order without the reversal the array
            // constructors apply.
            out_serial = new HexString(ts).getByteArray();
        } else if ((data.length() == 18) && (data.charAt(3) == '-') && (data.charAt(6) == '-') && (data.charAt(9) == '-')) {
            tmanu = data.substring(0, 3);
            tv = data.substring(4, 6);
            tt = data.substring(7, 9);
            ts = data.substring(10, 18);
            out_manufact = new Manufacturer(Manufacturer.getManufacturer(tmanu));
            out_type = (byte) Integer.parseInt(tt, 16);
            out_version = (byte) Integer.parseInt(tv, 16);
            out_serial = new HexString(ts).getByteArray();
        }
        manufacturer = out_manufact;
        serialNumber = out_serial;
        type = out_type;
        version = out_version;
    }

    /**
     * The serial and manufacturer code are printed as hex with all whitespace removed, and the
     * manufacturer id comes before its code in parentheses.
     */
    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder("MbusSecondaryAddress{");

        stringBuilder.append("serialNumber=").append(HexString.getHumanReadableString(serialNumber).replaceAll("\\s", ""));
        stringBuilder.append(", manufacturer=").append(manufacturer.getManufacturerId()).append("(").append(HexString.getHumanReadableString(manufacturer.getManufacturerCode()).replaceAll("\\s", "")).append(")");
        stringBuilder.append(", version=").append(HexString.getHumanReadableString(new byte[] { version }));
        stringBuilder.append(", type=").append(HexString.getHumanReadableString(new byte[] { type }));
        stringBuilder.append('}');

        return stringBuilder.toString();
    }

}
