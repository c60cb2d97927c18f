package com.bridetra.metering.izar.module.internal.utils.helper;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;

public final class ManufacturerUtils {

    /**
     * Three letters are packed into 15 bits, 5 bits each. A letter is its 5-bit value plus 0x40,
     * so 1 gives 'A'.
     */
    private static final int MASK_5BITS = 0x1F;

    /**
     * single instance
     */
    public static final ManufacturerUtils INSTANCE = new ManufacturerUtils();

    private ManufacturerUtils() {
        //
    }

    /**
     * @param mField
     *            the hex representation of mField
     * @return manufacturer name, e.g. DME
     * @throws HexStringException
     *             as the parsing of the hex string may fail.
     */
    public String extractManufacturer(final String mField) throws HexStringException {
        // The first byte of the parsed array is used as the low byte.
        return extractManufacturer(HexString.getByteArray(mField));
    }

    /**
     * @param mField
     *            binary representation of mField
     * @return manufacturer name, e.g. DME
     */
    public String extractManufacturer(final byte[] mField) {

        //@formatter:off
        final int manu =
                ((mField[1] & 0x7F) << 8)
                + (mField[0] & 0xFF);
        //@formatter:on

        return extractManufacturer(manu);
    }

    /**
     * @param mFieldLSB
     *            least significant mField byte of MBus LongFrame
     * @param mFieldMSB
     *            most significant mField byte of MBus LongFrame
     * @return manufacturer name, e.g. DME
     */
    public String extractManufacturer(final byte mFieldLSB, final byte mFieldMSB) {
        //@formatter:off
        final int manu =
                ((mFieldMSB & 0x7F) << 8)
                + (mFieldLSB & 0xFF);
        //@formatter:on

        return extractManufacturer(manu);
    }

    /**
     * Callers drop the top bit of the 16-bit field. For example, 0x11A5 splits into 4, 13 and 5,
     * which gives "DME".
     */
    private String extractManufacturer(final int mField) {
        //@formatter:off
        final char man1 = (char) (((mField >> 10) & MASK_5BITS) + 0x40);
        // A group of 0 yields '@', and values 27 to 31 yield characters after 'Z'.
        final char man2 = (char) (((mField >>  5) & MASK_5BITS) + 0x40);
        final char man3 = (char) (((mField >>  0) & MASK_5BITS) + 0x40);
        //@formatter:on
        return new StringBuilder().append(man1).append(man2).append(man3).toString();
    }

    /**
     * Extract the binary prefix from a 3 letter manufacturer code returns the manu code as hex string.
     *
     * @param manuStr
     *            the manufacturer code as three char string e.g DME
     * @return the mField hex string
     */
    public String extractManufacturerHex(final char[] manuStr) {
        // manuStr needs at least three characters, otherwise indexing it throws. Only the low 5
        // bits of each character minus 0x40 count, so 'a' encodes like 'A'.
        return HexString.getString(extractManufacturerBytes(manuStr));
    }

    /**
     * extract the binary prefix from a 3 letter manufacturer code <br>
     * such as SAP would become 10011 00001 10000 and returned in 2 bytes as 0x30 0x4C
     *
     * @param manuStr
     *            the manufacturer code as three char string e.g DME
     * @return the mField as 2 bytes
     */
    public byte[] extractManufacturerBytes(final char[] manuStr) {
        //@formatter:off

        //for each char keep the lower 5 bits of (char - 0x40), e.g. 'A' => 0b00001
        final int manu =
                ((((manuStr[0] - 0x40) & MASK_5BITS) << 10)
                + (((manuStr[1] - 0x40) & MASK_5BITS) << 5)
                + (((manuStr[2] - 0x40) & MASK_5BITS) << 0));

        //@formatter:on
        final byte[] mField = new byte[2];

        //@formatter:off
        mField[0] = (byte) ((manu >> 0) & 0xFF);
        // Low byte first: "DME" packs to 0x11A5 and is returned as 0xA5, 0x11.
        mField[1] = (byte) ((manu >> 8) & 0xFF);
        //@formatter:on

        return mField;
    }

    /**
     * @param bytes
     *            raw manufacturer bytes from the Logger
     * @return the three-letter manufacturer if the bytes contain manufacturer data
     */
    public String extractManufacturerFromRawBytes(final byte[] bytes) {
        // Only 9-byte input is read. A first byte of 1 means "SAP", and 0 means bytes 1 and 2 hold
        // the mField low byte first. Any other first byte or length returns null.
        String man = null;
        if (bytes != null && bytes.length == 9) {
            if (bytes[0] == 1) {
                man = "SAP";
            } else if (bytes[0] == 0) {
                final byte[] mFields = new byte[2];
                mFields[0] = bytes[1];
                mFields[1] = bytes[2];
                man = extractManufacturer(mFields);
            }
        }

        return man;
    }
}
