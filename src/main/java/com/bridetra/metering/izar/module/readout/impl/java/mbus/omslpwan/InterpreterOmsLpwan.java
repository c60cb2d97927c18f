/*
 * Unwraps OMS LPWAN radio frames and hands their OMS-compatible content on to the open-metering
 * interpreter. extractOmsLpwan reads the MAC header, the optional MAC body, the optional MAC CRC
 * and the link-control field. It then rebuilds a frame of length byte, 9-byte short header,
 * optional access block and payload, and returns it inside an OmsLpwanFrame. interpret calls it,
 * copies the meter address, C-field and manufacturer into the frame description, and forwards to
 * InterpreterOpenMetering. A static flag shared by every caller decides whether a CRC mismatch
 * discards the frame or is only logged.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mbus.omslpwan;

import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.OmsLpwanFrame;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.internal.readout.mbus.InterpretationException;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescOmsLpwan;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.radio.InterpreterOpenMetering;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.utils.AddressHelper;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.utils.CrcUtils;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

public final class InterpreterOmsLpwan
{
    private static final Logger LOG = LoggerFactory.getLogger(InterpreterOmsLpwan.class);

    public static final InterpreterOmsLpwan INSTANCE = new InterpreterOmsLpwan();

    /**
     * Process-wide switch, read only when CRC checking is requested. With the default false a
     * mismatch is logged at info and decoding goes on; with true extractOmsLpwan returns null. A
     * change affects all callers at once.
     */
    private static boolean omsLpwanFailOnWrongCrc = false;

    public static boolean isOmsLpwanFailOnWrongCrc() {
        return omsLpwanFailOnWrongCrc;
    }

    public static void setOmsLpwanFailOnWrongCrc(boolean fail) {
        omsLpwanFailOnWrongCrc = fail;
    }

    private InterpreterOmsLpwan()
    {
        // Prevent instantiation
    }

    /**
     * Always reads from offset 0 and uses parse both as the CRC flag and as the parse flag passed
     * onward, so a parsing caller must supply the four trailing MAC CRC bytes. When extraction
     * yields null, nothing beyond the null frame is stored and nothing is forwarded; no exception
     * is raised for that case.
     */
    public void interpret(byte[] bytes,
            ReadingData<AbstractFrameDescOmsLpwan, ISemanticValue> data,
            boolean parse,
            IReadoutDecryptSPI decryptService,
            IInterpretCallable... interpretCallbacks
            ) throws InterpretationException
    {
        final AbstractFrameDescOmsLpwan frameDesc = data.getFrameDescription();
        {
            // HEADER: Process and remove OMS LPWAN header

            // The MAC CRC is only expected and checked when the content is parsed.
            OmsLpwanFrame omsLpwan = extractOmsLpwan(bytes, 0, parse);
            // Stored before the null check, so a failed extraction leaves a null frame in the
            // description.
            frameDesc.setOmsLpwanFrame(omsLpwan);

            if (omsLpwan != null)
            {
                // Secondary address inside
                final MbusSecondaryAddress addrMeter = omsLpwan.getAddrMeter();
                // The setters below take bytes 0-1 as the M-field and bytes 2-7 as the secondary
                // address; parseOmsAddress receives only the description, so it has to run after
                // both setters.
                final byte[] omsAFieldBytes = addrMeter.getOmsAFieldBytes();

                // Fill address information into short header frame description
                // Fill the A-Field secondary address
                frameDesc.setAFieldSecondaryAddress(omsAFieldBytes, 2, 6);

                // Set the M-Field (manufacturer) from A-Field
                frameDesc.setMField(omsAFieldBytes, 0, 2);

                // Parse the Oms mbusAddress 
                AddressHelper.parseOmsAddress(frameDesc);

                // The C-field is the first byte of the short header, taken in extractOmsLpwan;
                // InterpreterService later compares it to flag install frames.
                frameDesc.setCField(omsLpwan.getCField());

                // The code is decoded from the same two A-field bytes given to setMField, and the
                // full-name lookup uses that code.
                final String manuCode = Manufacturer.extractManufacturer(omsAFieldBytes, 0);
                frameDesc.setManufacturer(manuCode);
                final String manuName = IzarSystemDefinitionProvider.INSTANCE.getFullManufacturerName(manuCode);
                frameDesc.setManufacturerName(manuName);

                // parsing!!! payload is OMS compatible.... -> forward to standard oms interpretation workflow
                InterpreterOpenMetering.INSTANCE.interpretWithoutLinkLayer(omsLpwan.getRawFrame(), data, parse,
                        decryptService, omsLpwan.getPayloadOffset(), interpretCallbacks);
            }
        }
    }

    /**
     * Returns null in several cases: fewer than 15 bytes from offset, a MAC body longer than the
     * data, a cut-off LC field or short header, an LC type other than Send User Data, or a CRC
     * mismatch while the fail flag is set. offset only trims the start; the CRC is always the
     * array's last four bytes.
     */
    public static OmsLpwanFrame extractOmsLpwan(byte[] frameBytes, int offset, boolean parseCrc)
    {
        final byte[] bytes = frameBytes;
        final int len = ArrayUtils.getLength(bytes) - offset;

        // ArrayUtils.getLength returns 0 for a null array, so a null input also ends here.
        if (len < 15)
        {
            return null;
        }

        final byte[] rawFrame;
        final byte[] macCrc;

        if (parseCrc)
        {
            // The last four bytes are split off as macCrc, so rawFrame and every index below
            // exclude them; for example, 30 input bytes at offset 0 give a 26-byte rawFrame.
            rawFrame = ArrayUtils.subarray(bytes, offset, ArrayUtils.getLength(bytes) - 4);
            macCrc = ArrayUtils.subarray(bytes, ArrayUtils.getLength(bytes) - 4, ArrayUtils.getLength(bytes));
        }
        else
        {
            rawFrame = ArrayUtils.subarray(bytes, offset, ArrayUtils.getLength(bytes));
            macCrc = new byte[0];
        }

        // Read position inside rawFrame, advanced by every field consumed.
        int index = 0;

        int sizeMacHeader = 0;
        // Eight bytes hold the longest header: up to three MHCTL bytes plus up to five MElt bytes.
        final byte[] bufferMacHeader = new byte[8];

        // LMAC  1..3
        byte mhctl0 = rawFrame[index++];
        bufferMacHeader[sizeMacHeader++] = mhctl0;

        // Bit 7 of each MHCTL byte announces one more MHCTL byte, up to three in all.
        if ((mhctl0 & 0x80) == 0x80)
        {
            byte mhctl1 = rawFrame[index++];
            bufferMacHeader[sizeMacHeader++] = mhctl1;

            if ((mhctl1 & 0x80) == 0x80)
            {
                byte mhctl2 = rawFrame[index++];
                bufferMacHeader[sizeMacHeader++] = mhctl2;
            }
        }

        // Melt   0..5
        final boolean hasMElt = ((mhctl0 & 0x40) == 0x40);

        if (hasMElt)
        {
            byte melt0 = rawFrame[index++];
            bufferMacHeader[sizeMacHeader++] = melt0;

            if ((melt0 & 0x80) == 0x80)
            {
                byte melt1 = rawFrame[index++];
                bufferMacHeader[sizeMacHeader++] = melt1;

                if ((melt1 & 0x80) == 0x80)
                {
                    byte melt2 = rawFrame[index++];
                    bufferMacHeader[sizeMacHeader++] = melt2;

                    if ((melt2 & 0x80) == 0x80)
                    {
                        byte melt3 = rawFrame[index++];
                        bufferMacHeader[sizeMacHeader++] = melt3;

                        if ((melt3 & 0x80) == 0x80)
                        {
                            byte melt4 = rawFrame[index++];
                            bufferMacHeader[sizeMacHeader++] = melt4;
                        }
                    }
                }
            }
        }

        byte[] macHeader = ArrayUtils.subarray(bufferMacHeader, 0, sizeMacHeader);

        byte[] macBody;

        // MBCTL, MBLB
        if ((mhctl0 & 0x20) == 0x20)
        {
            // Bit 5 of the first MHCTL byte flags a MAC body. Its length is the low five bits of
            // MBCTL0, and when bit 7 is set, bits 0-1 of MBCTL1 add 32, 64 or 96. For example,
            // MBCTL0 0x85 with MBCTL1 0x02 gives 5 + 64 = 69 body bytes.
            byte mbctl0 = rawFrame[index++];
            int mBodyLength = mbctl0 & 0x1F;

            if ((mbctl0 & 0x80) == 0x80)
            {
                byte mbctl1 = rawFrame[index++];
                mBodyLength += (mbctl1 & 0x03) << 5;

                if (mBodyLength + index > rawFrame.length)
                {
                    // NFH_LEN is actually too large, the frame is too short!
                    return null;
                }

                // macBody keeps the control bytes in front of the body, so its size is mBodyLength
                // plus the number of control bytes.
                macBody = new byte[mBodyLength + 2];
                macBody[0] = mbctl0;
                macBody[1] = mbctl1;

                System.arraycopy(rawFrame, index, macBody, 2, mBodyLength);
            }
            else
            {
                if (mBodyLength + index > rawFrame.length)
                {
                    // NFH_LEN is actually too large, the frame is too short!
                    return null;
                }

                macBody = new byte[mBodyLength + 1];
                macBody[0] = mbctl0;

                System.arraycopy(rawFrame, index, macBody, 1, mBodyLength);
            }

            // Skips the body so index points at the LC field.
            index += mBodyLength;
        }
        else
        {
            macBody = new byte[0];
        }

        // process Oms mac CRC
        if (parseCrc)
        {
            // Big-endian read of the four CRC bytes; masking with 0xFFL stops sign extension, so
            // 0x12 0x34 0x56 0x78 becomes 0x12345678.
            long crc = ((macCrc[0] & 0xFFL) << 24) + ((macCrc[1] & 0xFFL) << 16) + ((macCrc[2] & 0xFFL) << 8) + (macCrc[3] & 0xFFL);
            // len - 4 equals rawFrame.length here, so the checksum covers everything from offset
            // up to the CRC, MAC header and body included.
            long calcedCrc = CrcUtils.crc32(rawFrame, 0, len - 4, 4104977171L);

            if (calcedCrc != crc)
            {
                if (omsLpwanFailOnWrongCrc)
                {
                    return null;
                }
                LOG.info("Wrong CRC found... expected {}, but get {}", Long.toHexString(calcedCrc), Long.toHexString(crc));
            }
        }

        // External Lc Field  LCX
        if (index >= rawFrame.length)
        {
            return null;
        }
        // Bit 7 of the first LC byte adds a second byte; lcField keeps one or two bytes
        // accordingly.
        byte lcField0 = rawFrame[index++];
        final byte[] lcField;

        if ((lcField0 & 0x80) == 0x80)
        {
            if (index >= rawFrame.length)
            {
                return null;
            }
            byte lcField1 = rawFrame[index++];
            lcField = new byte[] {
                lcField0, lcField1
            };
        }
        else
        {
            lcField = new byte[] {
                lcField0
            };
        }

        /*
         * The following entries of the Link Layer can only be evaluated if LCXA.Type is "Send
         * User Data"
         */
        if ((lcField0 & 0x37) != 0x03)
        {
            return null;
        }

        // Short header (9B) and, if present, the access number must fit into the frame
        if (index + (((lcField0 & 0x08) == 0x08) ? 10 : 9) > rawFrame.length)
        {
            return null;
        }

        // OMS Card Ident-Nr (4B), Manufacturer(2B), Device Type, Version, Control Field (+0x00 Prefixed)
        final byte[] manuA = new byte[2];
        // index now points at the short header. Byte 0 is the C-field, bytes 1-2 the manufacturer
        // and bytes 3-6 the identification number; bytes 8 and 7 are passed to the address
        // constructor in that order.
        manuA[0] = rawFrame[index + 1];
        manuA[1] = rawFrame[index + 2];

        final byte[] idA = new byte[4];
        idA[0] = rawFrame[index + 3];
        idA[1] = rawFrame[index + 4];
        idA[2] = rawFrame[index + 5];
        idA[3] = rawFrame[index + 6];

        final MbusSecondaryAddress addrMeter = new MbusSecondaryAddress(manuA, idA, rawFrame[index + 8], rawFrame[index + 7]);

        // CI-Field and optional Access Field
        final boolean hasAcc = (lcField0 & 0x08) == 0x08;
        final byte cField = rawFrame[index];

        final byte[] omsCompatFrame;

        // Bit 3 of the first LC byte marks an access number after the short header.
        if (hasAcc)
        {
            // lField is the number of bytes left from the C-field plus 2, for the inserted CI byte
            // and flag byte. With 20 bytes left, lField is 22 and the array holds 23 bytes: L, 9
            // header bytes, 0x8C, flag, access number and 10 payload bytes.
            final int lField = len - (parseCrc ? 4 : 0) - index + 2;

            omsCompatFrame = new byte[lField + 1];
            omsCompatFrame[0] = (byte) lField;

            // CI: Oms short header + payload (shortHeader + accessField + payload)
            System.arraycopy(rawFrame, index, omsCompatFrame, 1, 9);
            index += 9;

            // CI: Oms Access code
            omsCompatFrame[10] = (byte) 0x8C;

            // Access: Bit7 MF available; Bit6 SC active; Bit3-0 BlockNr
            omsCompatFrame[11] = (byte) (hasMElt ? 0x80 : 0x00);
            // Copies the access number; index then points at the payload.
            omsCompatFrame[12] = rawFrame[index++];

            // Payload
            System.arraycopy(rawFrame, index, omsCompatFrame, 13, len - (parseCrc ? 4 : 0) - index);
        }
        else
        {
            // Without an access number, lField equals the bytes left from the C-field. With 20
            // left, the frame holds 21 bytes: L, 9 header bytes and 11 payload bytes.
            final int lField = len - (parseCrc ? 4 : 0) - index;

            omsCompatFrame = new byte[lField + 1];
            omsCompatFrame[0] = (byte) lField;

            // CI: Oms short header + payload
            System.arraycopy(rawFrame, index, omsCompatFrame, 1, 9);
            index += 9;

            // Payload
            System.arraycopy(rawFrame, index, omsCompatFrame, 10, len - (parseCrc ? 4 : 0) - index);
        }

        // index is the rawFrame position just after the short header and any access number.
        OmsLpwanFrame result = new OmsLpwanFrame(rawFrame, omsCompatFrame, macHeader, macBody, lcField, macCrc, index, addrMeter);
        result.setCField(cField);
        return result;
    }
}
