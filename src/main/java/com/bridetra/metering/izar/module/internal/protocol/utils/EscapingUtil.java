package com.bridetra.metering.izar.module.internal.protocol.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.Checksum;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

/**
 * Utility to escape and wrap data.
 */
public final class EscapingUtil {

    /**
     * Private; callers use INSTANCE.
     */
    private EscapingUtil() {
        // nothing
    }

    /**
     * Makes escaping and wrapping of the given data.
     * 
     * @param data - data to be escaped and wrapped.
     * @return DM specific escaped and wrapped data.
     */
    public HexString getEscapedAndWrapped(byte[] data) {
        // standard charset
        final Object standardCharset = HexString.US_ASCII;
        // Hygroup Irda start byte
        final HexString startByte = new HexString("ff");

        // escape length and data
        // temp container for escaped data
        HexString tempEscapedData = new HexString(new byte[] {});
        // temporary container for byte counter
        final HexString byteCounterHs = new HexString("00 00 00 00");
        {
            // The length field counts the data plus the two CRC bytes: 3 data bytes give 5.
            byteCounterHs.setTypeC(Long.valueOf(data.length + 2L), false);

            // escape length
            for (int j = 0; j < byteCounterHs.getByteCount(); j++) {
                // just expand the data byte to a 1 byte length array
                byte[] one = new byte[1];
                // Each 0xFF in the length field is sent twice; the start byte is the only FF sent
                // once.
                one[0] = byteCounterHs.getByteArray()[j];

                // append one by one
                tempEscapedData.append(one);

                // escape
                if (byteCounterHs.getByteArray()[j] == (byte) 0xff) {
                    // append another ff...
                    tempEscapedData.append(new HexString("FF"));
                }
            }
            // escape data
            for (int j = 0; j < data.length; j++) {
                // just expand the data byte to a 1 byte length array
                byte[] one = new byte[1];
                // Data is escaped the same way: bytes 01 FF go out as 01 FF FF.
                one[0] = data[j];

                tempEscapedData.append(new HexString(one));
                // escape
                if (data[j] == (byte) 0xff) {
                    // append another ff...
                    tempEscapedData.append(new HexString("FF"));
                }
            }
        }

        // calculate checksum over the unescaped header, length and data
        {
            // temporary container for checksum
            HexString crcContainer = new HexString(new byte[] {});
            // header
            crcContainer.append(new HexString("FF"));
            // length
            crcContainer.append(byteCounterHs);
            // data
            crcContainer.append(new HexString(data));

            // calculate checksum
            final byte[] checksum =
                    Checksum.getCrc3D65(crcContainer.getByteArray(), 0, crcContainer.getByteArray().length);

            // escape checksum
            if (checksum[0] == (byte) 0xff) {
                // append another ff...
                byte[] one = new byte[1];
                one[0] = (byte) 0xff;
                // Each CRC byte is escaped too, with its doubling FF written before it.
                tempEscapedData.append(one);
            }
            byte[] one = new byte[1];
            one[0] = checksum[0];
            tempEscapedData.append(one);

            if (checksum[1] == (byte) 0xff) {
                // append another ff...
                byte[] oneone = new byte[1];
                oneone[0] = (byte) 0xff;
                tempEscapedData.append(oneone);
            }
            byte[] onetwo = new byte[1];
            onetwo[0] = checksum[1];
            tempEscapedData.append(onetwo);
        }

        // append data to final datagram
        startByte.append(tempEscapedData);

        // Frame layout is FF, then the escaped length, the escaped data and the escaped CRC. Null
        // data throws NullPointerException.
        return startByte;
    }

    public static final EscapingUtil INSTANCE = new EscapingUtil();

}
