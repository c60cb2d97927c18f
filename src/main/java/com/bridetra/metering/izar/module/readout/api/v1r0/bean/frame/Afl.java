/*
 * Reads and writes an AFL block. The byte-array constructor walks the bytes left to right, and the
 * frame control bits decide which optional fields follow. The field constructor builds the same
 * layout from values through HexString. Both end by computing macStart, which getMac uses with
 * aesMacLength to cut the MAC out of data. Absent optional fields stay null.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.nio.ByteBuffer;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

@Keep
public class Afl {

    /**
     * Frame control bits: 0x40 more fragments, 0x20 message control, 0x10 message length, 0x08
     * message counter, 0x04 MAC, 0x02 key information; 0x0F takes the low nibble of the message
     * control field.
     */
    private static final byte MASK40 = 0x40;
    private static final int MASK20 = 0x20;
    private static final int MASK10 = 0x10;
    private static final int MASK08 = 0x08;
    private static final int MASK04 = 0x04;
    private static final int MASK02 = 0x02;
    private static final int MASK0F = 0x0F;

    /**
     * Fixed leading bytes (title, length, fragment ID, frame control) before the first optional
     * field; the base of macStart.
     */
    private static final int LEN = 4;

    /**
     * Index of AFL title byte
     *
     * Note: For linkLayerFrame mode AFL it is start of LinkLayerFrame
     */
    private final int startIndex;

    /**
     * The (parsed) data
     */
    private byte[] data;

    /**
     * Boxed fields are null when their optional field is absent, or too short to read, in the
     * input.
     */
    private int fragmentId;
    private boolean moreFragment;
    private Integer messageControlField;
    private Integer aesMacLength;
    private Integer keyId;
    private Boolean kdfA;
    private Integer keyVersion;
    private Long messageCounter;
    private Integer messageLengthField;
    private int macStart;

    /**
     * Create from byte array
     */
    public Afl(final int startIndex, final byte[] bytes) {
        this.startIndex = startIndex;

        // Arrays that are null or shorter than two bytes leave data null and every field at its
        // default. Each optional field is read only if its flag is set and hasBytes confirms it
        // fits, so truncated input gives null fields instead of an exception.
        if (bytes != null && ArrayUtils.getLength(bytes) > 1) {
            this.data = bytes.clone();

            // PARSE AFL

            int counter = 2;
            // Without fragment ID and frame control, parsing stops, and macStart stays 0.
            if (!hasBytes(counter, 2)) {
                return;
            }
            // Fragment ID
            this.fragmentId = this.data[counter++];

            // FCL Frame Control Field
            final byte fclField = this.data[counter++];
            // Optional fields follow in fixed order: MCL, KI, counter, MAC, message length.
            final boolean hasKi = (fclField & MASK02) != 0;
            final boolean hasMac = (fclField & MASK04) != 0;
            final boolean hasMessageCounter = (fclField & MASK08) != 0;
            final boolean hasMessageLengthField = (fclField & MASK10) != 0;
            final boolean hasMcl = (fclField & MASK20) != 0;
            this.moreFragment = (fclField & MASK40) != 0;

            // MCL Field
            if (hasMcl && hasBytes(counter, 1)) {
                this.messageControlField = (int) bytes[counter++];
                if (hasMac) {
                    // The MAC length comes from the MCL low nibble, and only when the MAC flag is
                    // set: MCL 0x25 gives nibble 5 and an 8-byte MAC. Unlisted nibbles leave
                    // aesMacLength null.
                    switch (this.messageControlField & MASK0F) {
                        case 0x03:
                            this.aesMacLength = 2;
                            break;
                        case 0x04:
                            this.aesMacLength = 4;
                            break;
                        case 0x05:
                            this.aesMacLength = 8;
                            break;
                        case 0x06:
                        case 0x08:
                            this.aesMacLength = 12;
                            break;
                        case 0x07:
                            this.aesMacLength = 16;
                            break;
                        default:
                            this.aesMacLength = null;
                            break;
                    }
                }
            }

            // KI
            if (hasKi && hasBytes(counter, 2)) {
                // keyId is the low nibble of the first KI byte and bit 4 is kdfA, so 0x13 gives
                // keyId 3 and kdfA true.
                final int keyField1 = bytes[counter++];
                final int keyField2 = bytes[counter++];
                this.keyId = (keyField1 & 0x0F);
                this.kdfA = ((keyField1 & 0x10) == 0x10);
                this.keyVersion = keyField2;
            }

            // Message Counter
            if (hasMessageCounter && hasBytes(counter, 4)) {
                // The counter is read low byte first and masked to unsigned: 01 02 00 00 gives
                // 513, and 00 00 00 80 gives 2147483648, not a negative number.
                this.messageCounter =
                        (this.data[counter++] & 0xFFL) + ((this.data[counter++] & 0xFFL) << 8) + ((this.data[counter++] & 0xFFL) << 16) + ((this.data[counter++] & 0xFFL) << 24);
            } else {
                this.messageCounter = null;
            }

            // MAC precedes the Message Length Field
            if (this.aesMacLength != null) {
                // The MAC is skipped here and later read from data by getMac; with no known length
                // the position does not move.
                counter += this.aesMacLength;
            }

            // Message Length Field
            if (hasMessageLengthField && hasBytes(counter, 2)) {
                // Low byte first: 10 01 gives 272.
                this.messageLengthField = (this.data[counter++] & 0xFF) | ((this.data[counter++] & 0xFF) << 8);
            } else {
                this.messageLengthField = null;
            }

            // With MCL, KI and counter present, macStart is 4 + 1 + 2 + 4 = 11.
            this.macStart =
                    LEN + (this.messageControlField != null ? 1 : 0) + (this.keyId != null ? 2 : 0) + ((this.messageCounter != null) ? 4 : 0);
        }
    }

    private boolean hasBytes(final int offset, final int count) {
        // Written as offset <= length - count so no sum can overflow; with 10 bytes, offset 8 and
        // count 2 pass, and offset 9 fails.
        return this.data != null && offset >= 0 && count >= 0 && offset <= this.data.length - count;
    }

    /**
     * Create new AFL
     *
     * @param startIndex
     *         - untouched, just piggy back
     */
    public Afl(final Integer messageControlField,
               final Integer keyId,
               final Integer keyVersion,
               final Boolean kdfA,
               final Long messageCounter,
               final byte[] mac,
               final Integer messageLengthField,
               final int fragmentId,
               final boolean moreFragment,
               final int startIndex) {
        this.startIndex = startIndex;
        this.fragmentId = fragmentId;
        this.messageCounter = messageCounter;
        this.messageLengthField = messageLengthField;
        this.moreFragment = moreFragment;
        this.messageControlField = messageControlField;
        this.keyId = keyId;
        this.keyVersion = keyVersion;
        this.kdfA = kdfA;

        // generate content
        HexString aflLayer = new HexString("90");
        // The length byte counts what follows it: with MCL, KI, counter and an 8-byte MAC it is 2
        // + 1 + 2 + 4 + 8 = 17.
        int length = 2 + (this.messageControlField != null ? 1 : 0) + (this.keyId != null ? 2 : 0) + (this.messageCounter
                != null ? 4 : 0) + (mac != null ? mac.length : 0) + (this.messageLengthField != null ? 2 : 0);
        aflLayer.append(new HexString(length));
        aflLayer.append(new HexString(this.fragmentId));

        // Flags come from which arguments are non-null, using the masks the parsing constructor
        // tests.
        int fclField = 0;
        if (this.moreFragment) {
            fclField |= MASK40;
        }
        if (this.messageControlField != null) {
            fclField |= MASK20;
        }
        if (this.messageLengthField != null) {
            fclField |= MASK10;
        }
        if (this.messageCounter != null) {
            fclField |= MASK08;
        }
        if (mac != null) {
            fclField |= MASK04;
        }
        if (this.keyId != null) {
            fclField |= MASK02;
        }
        aflLayer.append(new HexString(fclField));

        if (this.messageControlField != null) {
            aflLayer.append(new HexString(messageControlField));
        }

        if (this.keyId != null) {
            int keyInformationField1 = 0;
            int keyInformationField2 = 0;
            if (keyId != null) {
                keyInformationField1 |= keyId;
            }
            if (Boolean.TRUE.equals(kdfA)) {
                keyInformationField1 |= 0x10;
            }
            if (keyVersion != null) {
                keyInformationField2 |= keyVersion;
            }
            aflLayer.append(new HexString(keyInformationField1, keyInformationField2));
        }

        if (this.messageCounter != null) {
            // longToByteArray yields the low 32 bits high byte first, and getReverted is applied
            // before appending; the parser reads the counter low byte first.
            aflLayer.append(HexString.getReverted(longToByteArray(this.messageCounter)));
        }

        if (mac != null) {
            aflLayer.append(new HexString(mac));
        }

        if (this.messageLengthField != null) {
            // ByteBuffer writes high byte first, so index 1, the low byte, goes first: 300
            // (0x012C) becomes 2C 01.
            final byte[] messageLengthFieldArray = ByteBuffer.allocate(2).putShort(this.messageLengthField.shortValue()).array();
            aflLayer.append(new HexString(messageLengthFieldArray[1], messageLengthFieldArray[0]));
        }

        // aesMacLength is not set here, so getMac returns an empty array for instances built this
        // way even when mac was given.
        this.data = aflLayer.getByteArray();

        this.macStart =
                LEN + (this.messageControlField != null ? 1 : 0) + (this.keyId != null ? 2 : 0) + ((this.messageCounter != null) ? 4 : 0);
    }

    private HexString longToByteArray(long value) {
        final byte[] byteArray = new byte[4];

        byteArray[3] = (byte) value;
        byteArray[2] = (byte) (value >>>= 8);
        byteArray[1] = (byte) (value >>>= 8);
        byteArray[0] = (byte) (value >>>= 8);

        return new HexString(byteArray);
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public byte[] getData() {
        // Returns a copy, so callers cannot change the bytes getMac reads.
        return this.data == null ? null : this.data.clone();
    }

    public int getMacStart() {
        return this.macStart;
    }

    public byte[] getMac() {
        final byte[] ret;

        // Returns an empty array, never null, when the length is unknown or the data is too short.
        if (this.aesMacLength != null && hasBytes(this.macStart, this.aesMacLength)) {
            ret = new byte[this.aesMacLength];
            System.arraycopy(this.data, this.macStart, ret, 0, this.aesMacLength);
        } else {
            ret = new byte[0];
        }

        return ret;
    }

    public Long getMessageCounter() {
        return this.messageCounter;
    }

    public Integer getAesMacLength() {
        return this.aesMacLength;
    }

    public Integer getMessageLengthField() {
        return this.messageLengthField;
    }

    public int getFragmentId() {
        return this.fragmentId;
    }

    public boolean isMoreFragment() {
        return this.moreFragment;
    }

    public Boolean getKdfA() {
        return this.kdfA;
    }

    public Integer getKeyVersion() {
        return this.keyVersion;
    }

    public Integer getKeyId() {
        return this.keyId;
    }
}
