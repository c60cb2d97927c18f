/*
 * Interprets one received real-data radio telegram: it builds an M-Bus meter address from the
 * A-field and then branches on the CI field. CI 0x71 marks an alarm telegram, whose payload from
 * byte 15 is parsed as plain M-Bus data blocks. Any other CI value takes the error and alarm flags
 * from byte 12 and, when requested and licensed, decrypts the payload and tries each candidate
 * plaintext until one parses to its end. Both paths pass the payload to interpretDecryptedBlock,
 * which feeds MBusDataHelper, and status descriptions are computed last from the filled data.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mbus.radio;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.bean.OldIzarSpecificConfigField;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionMode;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionStatus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumFrameContentType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.ArrayList;
import java.util.List;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * This class allows interpreting receiving byte-stream from air (buffer) either Izar or Prios specific
 */
public final class InterpreterRealData
{
    public static final InterpreterRealData INSTANCE = new InterpreterRealData();

    private InterpreterRealData()
    {
    }

    /**
     * Precondition: the frame description already holds an A-field of at least six bytes, the
     * M-field, the CI field and the L-field, since these are read without checks.
     */
    public void interpret(final byte[] raw, final ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> data,
            final boolean parseContent, final IReadoutDecryptSPI decryptService)
    {
        final AbstractFrameDescMBusRadio frameDesc = data.getFrameDescription();

        frameDesc.setTelegramContentType(EnumFrameContentType.STANDARD);
        final byte[] addr = frameDesc.getAFieldSecondaryAddress();

        // convert M-Bus address to local meter id and add to frame description
        final byte version = (byte) (addr[0] & ~0);
        final byte[] id = new byte[4];
        id[0] = addr[2];
        id[1] = addr[3];
        id[2] = addr[4];
        id[3] = addr[5];

        final MbusSecondaryAddress mbusSecondaryAddress = new MbusSecondaryAddress(frameDesc.getMField(), id, addr[1], version);
        final MbusMeterAddress mbusMeterAddress = new MbusMeterAddress(mbusSecondaryAddress);
        frameDesc.setMeterId(mbusMeterAddress);
        frameDesc.setMediumByte(HexString.getString(new byte[] { mbusMeterAddress.getMbusSecondaryAddress().getType() }));
        frameDesc.setVersion(mbusMeterAddress.getMbusSecondaryAddress().getVersion() & 0xff);
        frameDesc.setMeterDeviceNumber(HexString.getString(mbusMeterAddress.getMbusSecondaryAddress().getSerialNumberMsbFirst()));
        // should move to izar interpretation to set meter name, as manufacture may need more version informationen
        frameDesc.setMeterName(IzarSystemDefinitionProvider.INSTANCE.getMeterName(mbusMeterAddress.getMbusSecondaryAddress()
                .getManufacturer().getManufacturerId(), mbusMeterAddress.getMbusSecondaryAddress().getVersion()));
        // The DKE number here comes from the address object's own DIN form rather than from a
        // separately built DinMeterAddress.
        frameDesc.setMeterDinAddr(mbusMeterAddress.getDinAddress().getDkeNumber());

        final int ciField = frameDesc.getCiField() & 0xFF;
        // Alarm telegrams are always marked with both error and alarm, whatever their status bytes
        // hold.
        if (ciField == 0x71)
        {
            frameDesc.setFrameType(EnumTelegramType.REAL_DATA_ALARM);
            frameDesc.setWithError(true);
            frameDesc.setWithAlarm(true);

            // single telegram mbus data
            if (frameDesc.getLField() > 22 && raw.length > 23)
            {
                // The check raw.length > 23 makes raw[19] to raw[23] readable; bytes 19 to 21 are
                // compared as DIF, VIF and VIFE.
                final int dif2 = raw[19] & 0xFF;
                final int vif2 = raw[20] & 0xFF;
                final int vife2 = raw[21] & 0xFF;

                // if first datablock is a status field (0x02,0xFD,0x17) interpret as first status flag
                if ((dif2 == 0x02) && (vif2 == 0xFD) && (vife2 == 0x17))
                {
                    // set the raw data error bits
                    frameDesc.setErrorFlagBytes(HexString.getString(new byte[] { raw[22], raw[23] }));
                }
                else
                // ErrorFlag not present. Use all raw flags as status val
                {
                    // Fallback: byte 12 becomes the flag string and the frame is marked malformed.
                    frameDesc.setErrorFlagBytes(HexString.getString(new byte[] { raw[12] }));
                    data.setFrameFormatError(true);
                }

                if (parseContent)
                {
                    // The payload is parsed as-is, with no decryption and no license check.
                    // interpretDecryptedBlock resets the format error to false, so the flag set
                    // above does not remain once content is parsed, and the level is
                    // FULL_CLEARTEXT whatever the parse result.
                    interpretDecryptedBlock(data, ArrayUtils.subarray(raw, 15, raw.length));
                    data.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
                }
                else
                {
                    // not decrypted, no content, head only
                    data.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
                }
            }
            else
            // telegram format broken raw flags as status field
            {
                // set the raw data error bits
                frameDesc.setErrorFlagBytes(HexString.getString(new byte[] { raw[12] }));
                // A frame this short gets flags from byte 12, a format error and no content.
                data.setFrameFormatError(true);
                data.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
            }
        }
        else
        {
            frameDesc.setFrameType(EnumTelegramType.REAL_DATA);

            // Example: 0x03 gives error and alarm, 0x01 gives error without alarm, and 0x00 gives
            // neither.
            final byte errorFlag1 = raw[12];
            frameDesc.setErrorFlagBytes(HexString.getString(new byte[] { errorFlag1 }));
            // set the generic error flag
            frameDesc.setWithError(errorFlag1 != 0);
            // set the alarm flag (First and second status do not contain 0 in the given mask)
            frameDesc.setWithAlarm((errorFlag1 & 0x03) == 0x03);

            if (parseContent && LicenseService.getInstance().hasFeature(Feature.INTERPRET_REALDATA))
            {
                // Only this branch checks the INTERPRET_REALDATA license.
                parseFrameContent(raw, data, frameDesc, decryptService);
            }
            else
            {
                // also no Content interpreted, change level
                data.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
            }
        }

        // interpret status bits
        frameDesc.setErrorDescs(InterpreterService.STATUS_INTERPRET.interpretStatus(data));
    }

    /**
     * Returns true for null, since nothing needs parsing. Otherwise it clears the format error,
     * lets MBusDataHelper add blocks to data, and returns true only when parsing stops exactly at
     * the array end; a 20-byte block parsed up to index 18 returns false.
     */
    public <F extends AbstractFrameDescMBus> boolean interpretDecryptedBlock(final ReadingData<F, ISemanticValue> data,
            final byte[] decryptedData)
    {
        if (decryptedData != null)
        {
            data.setFrameFormatError(false);

            // interpret M-Bus data blocks
            final int parseIndex = MBusDataHelper.INSTANCE.interpret(decryptedData, data, decryptedData.length);

            // check if parsing was successful
            return parseIndex == decryptedData.length;
        }

        return true;
    }

    private void parseFrameContent(final byte[] raw, final ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> data,
            final AbstractFrameDescMBusRadio frameDesc, final IReadoutDecryptSPI decryptService)
    {
        // Whether any bytes follow offset 14 decides encryption: none means clear content,
        // anything else means LFSR ciphertext.
        final byte[] cipheredData = ArrayUtils.subarray(raw, 15, raw.length);
        List<byte[]> decryptedData = new ArrayList<byte[]>();
        if (ArrayUtils.isEmpty(cipheredData))
        {
            // not ciphered
            frameDesc.setConfigurationField(new OldIzarSpecificConfigField(EnumEncryptionMode.NONE));
            // The empty array becomes the single candidate, so the loop below still calls
            // interpretDecryptedBlock once.
            decryptedData.add(cipheredData);
            data.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
            frameDesc.setEncryptionStatus(EnumEncryptionStatus.NOT_ENCRYPTED);
        }
        else
        {
            // has encoded content, decrypt it...
            frameDesc.setConfigurationField(new OldIzarSpecificConfigField(EnumEncryptionMode.LFSR));
            frameDesc.setEncryptionStatus(EnumEncryptionStatus.ENCRYPTED);

            if (decryptService == null)
            {
                // no service, Head only
                data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
                // The list is still empty at this point, so neither the loop nor the fallback
                // below runs, and only header fields remain.
                decryptedData.clear();
            }
            else
            {
                final long userId1 = HexString.readLongFromByteArray(raw, 2);
                final long userId2 = HexString.readLongFromByteArray(raw, 6);
                final long secondRfBlock = HexString.readLongFromByteArray(raw, 10);

                // The check value masks bit 4 off byte 14, so 0x5A becomes 0x4A; every candidate
                // returned here is tried in order below.
                decryptedData.addAll(decryptService.decryptLsfrAll(cipheredData, frameDesc.getMeterId(), userId1, userId2,
                        secondRfBlock, IReadoutDecryptSPI.EnumLsfrCheckMethod.CHECKSUM_AND_0XEF, raw[14] & 0xef));
                if (decryptedData.isEmpty())
                {
                    data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
                }
                else
                {
                    data.setFrameParsingLevel(EnumParsingLevel.FULL_CIPHERED);
                }
            }
        }
        // A candidate that does not parse to its end has its data cleared before the next one is
        // tried, so results from failed attempts never mix.
        for (byte[] decryptetedDataFrame : decryptedData)
        {
            boolean parseValid = interpretDecryptedBlock(data, decryptetedDataFrame);
            if (parseValid)
            {
                // abort search for marker after valid parse
                return;
            }
            else
            {
                // invalid parse, try next marker
                data.clearData();
            }
        }
        // The method returns before this point on any full parse; when no candidate parsed fully,
        // the first is interpreted again and its partial result is kept.
        if (!decryptedData.isEmpty())
        {
            interpretDecryptedBlock(data, decryptedData.get(0));
        }

    }
}
