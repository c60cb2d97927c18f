package com.evnevan.device.module.izar.mci.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.common.g4.EnumCommandConstant;
import com.evnevan.device.module.common.g4.EnumCommandVersionConstant;

/**
 * Tool to create different telegrams, like dm telegrams, dm multi telegrams and mbus telegrams.
 */
public final class TelegramCreator {

    /**
     * DM
     *
     * 0x0F DIF (manufacturer-specific data follow)
     * 0x?? command code byte
     * 0x?? command code version byte
     * password (optional)
     * data (optional)
     *
     * @param dmCommandByte
     *            command code byte
     * @param dmCommandVersionByte
     *            command code version byte
     * @param userpassword
     *            user password as hex string
     * @param data
     *            HexString who contains the data
     * @return complete telegram
     */
    public HexString createDmSingleTelegram(final EnumCommandConstant dmCommandByte,
                                                          final EnumCommandVersionConstant dmCommandVersionByte,
                                                          final HexString userpassword,
                                                          final HexString data) {

        HexString result = new HexString(0x0F);                    /** DIF **/
        result.append(dmCommandByte.getHexValue());                /** CommandByte **/
        result.append(dmCommandVersionByte.getHexValue());         /** Command Version Byte **/
        // Null and empty password or data are both left out, so the shortest telegram is three
        // bytes.
        if (userpassword != null && 0 < userpassword.getByteCount()) {      /** Write Password **/
            result.append(userpassword);
        }
        if (data != null && 0 < data.getByteCount()) {                      /** DATA if available**/
            result.append(data);
        }
        return result;
    }

    /**
     * Same two leading bytes that TelegramParser.parseSegments checks before the 0xB0 subcode.
     */
    public HexString createDmMultiTelegramHeader() {
        return new HexString(0x8F, 0x00);
    }

    /**
     * Segment numbers above 5 are refused. The segment is length (low, high), segment number,
     * command, version, then password and data.
     */
    public HexString createDmMultiSegment(final int segment,
                                                        final EnumCommandConstant dmCommandByte,
                                                        final EnumCommandVersionConstant dmCommandVersionByte,
                                                        final HexString userpassword,
                                                        final HexString data) throws SegmentCountExceededException {
        if (segment > 5) {
            throw new SegmentCountExceededException();
        }
        // The length counts segment, command and version bytes plus payload, not the two length
        // bytes. Example: 4-byte password and 300 data bytes give 307 = 0x133, sent as 0x33 then
        // 0x01.
        int datalength = 3 +
                (userpassword != null && userpassword.getByteCount() >= 1 ? userpassword.getByteCount() : 0) +
                (data != null && data.getByteCount() >= 1 ? data.getByteCount() : 0);
        int upper = 0x00;
        int lower = 0x00;
        if (datalength > 0xFF) {
            upper = datalength >> 8;
            lower = datalength & 0xFF;
        } else {
            lower = datalength & 0xFF;
        }
        HexString telegram = new HexString(
                lower,                                      /** Datalength low **/
                upper,                                      /** Datalength high **/
                segment,                                    /** Segment number **/
                dmCommandByte.getIvalue(),                  /** Command byte **/
                dmCommandVersionByte.getIvalue()            /** Version byte **/
        );
        // Password always precedes data; each is appended only when non-null.
        if (userpassword == null) {
            if (data != null) {
                telegram = HexString.concatenate(telegram, data);
            }
        } else {
            if (data == null) {
                telegram = HexString.concatenate(telegram, userpassword);
            } else {
                telegram = HexString.concatenate(telegram, userpassword, data);
            }
        }

        return telegram;
    }

    /**
     * M-Bus
     *
     * 0x01 DIF/m, 0x7A VIF: Write primary address to device
     *
     * @param newAddress
     *            new primary address as hex string
     * @return telegram as hex string
     */
    public HexString createMBusWritePrimaryAddressCommand(final HexString newAddress) {

        // The primary address is appended as given, unlike the secondary address, which is
        // byte-reversed.
        HexString result = new HexString(0x01, 0x7A);
        result.append(newAddress);
        return result;
    }

    /**
     * M-Bus
     *
     * 0x0C DIF/m, 0x79 VIF: Write secondary address to device.
     */
    public HexString createMBusWriteSecondaryAddressCommand(final HexString newAddress) {
        HexString result = new HexString(0x0C, 0x79);
        // Appended in reversed byte order.
        result.append(HexString.getReverted(newAddress));
        return result;
    }

    /**
     * M-Bus
     *
     * 0x04 DIF/m, 0x6D VIF: Write new date/time to device
     */
    public HexString createMBusWriteDateAndTimeCommand(final HexString _dateTime) {
        HexString dateTime = _dateTime;
        HexString result = new HexString(0x04, 0x6D);
         // Datum + Uhrzeit als 4 Byte
        result.append(HexString.getReverted(dateTime));
        return result;
    }

    /**
     * M-Bus
     *
     * 0x07 DIF/m, 0x79 VIF: Write complete identendification (#secondaryAddress + manufacturer + version + medium)
     * to device
     */
    public HexString createMBusWriteCompleteIdendificationCommand(final HexString secondaryAddress,
                                                                                    final HexString medium) {
        HexString result = new HexString(0x07, 0x79);
        result.append(HexString.getReverted(secondaryAddress));
        // Three fixed bytes between the reversed address and the medium, independent of the
        // arguments.
        result.append(new HexString(0xA5, 0x11, 0x7D));
        result.append(medium);
        return result;
    }
}
