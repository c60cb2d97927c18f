package com.bridetra.metering.izar.com.lib.ti2.xml.v1.control;

import com.bridetra.metering.izar.com.lib.mbus.head.MBusMeterDataFactory;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.ldp.entity.Ldp;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity.HyTertiary;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity.Man;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity.Md;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity.Mdp;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.pdp.entity.Pdp;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.Tdp;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.DmReceptionValueType;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.IzarLegacyManualMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegram;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegramData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegramValue;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The Class HyTertiaryV1Reader reads V1.3 data packages.
 */
public final class HyTertiaryV1Reader
{
    /** The log. */
    private static final Logger LOG = LoggerFactory.getLogger(HyTertiaryV1Reader.class);

    /**
     * Instantiates a new hy tertiary v1 reader.
     */
    private HyTertiaryV1Reader()
    {
    }

    /**
     * Gets the mdp hy tertiary from stream.
     *
     * @param toRead the to read
     * @return the mdp hy tertiary from stream
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static HyTertiary getMdpHyTertiaryFromStream(final InputStream toRead) throws IOException
    {
        // Reads a plain, unencrypted package. The overload that takes a key reads the encrypted
        // form, and every package type below follows the same pairing.
        return HyTertiaryMdpV1Service.getHyTertiaryFromUncryptedStream(toRead);
    }

    /**
     * Gets the mdp hy tertiary from stream.
     *
     * @param toRead the to read
     * @param pdpSchemeKey the pdp scheme key
     * @return the mdp hy tertiary from stream
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static HyTertiary getMdpHyTertiaryFromStream(final InputStream toRead, final byte[] pdpSchemeKey) throws IOException
    {
        // The key is passed unchanged to the encrypted MDP read.
        return HyTertiaryMdpV1Service.getHyTertiaryFromCryptedStream(toRead, pdpSchemeKey);
    }

    /**
     * Gets the mdp from stream.
     *
     * @param toRead the to read
     * @return the mdp from stream
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static Mdp getMdpFromStream(final InputStream toRead) throws IOException
    {
        // Returns the Mdp entity, while getMdpHyTertiaryFromStream returns the HyTertiary wrapper
        // for the same package type.
        return HyTertiaryMdpV1Service.getDataPackageFromUncryptedStream(toRead);
    }

    /**
     * Gets the mdp from stream.
     *
     * @param toRead the to read
     * @param pdpSchemeKey the pdp scheme key
     * @return the mdp from stream
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static Mdp getMdpFromStream(final InputStream toRead, final byte[] pdpSchemeKey) throws IOException
    {
        return HyTertiaryMdpV1Service.getDataPackageFromCryptedStream(toRead, pdpSchemeKey);
    }

    /**
     * Gets the ldp from stream.
     *
     * @param toRead the to read
     * @return the ldp from stream
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static Ldp getLdpFromStream(final InputStream toRead) throws IOException
    {
        return HyTertiaryLdpV1Service.getDataPackageFromUncryptedStream(toRead);
    }

    /**
     * Gets the ldp from stream.
     *
     * @param toRead the to read
     * @param pdpSchemeKey the pdp scheme key
     * @return the ldp from stream
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static Ldp getLdpFromStream(final InputStream toRead, final byte[] pdpSchemeKey) throws IOException
    {
        return HyTertiaryLdpV1Service.getDataPackageFromCryptedStream(toRead, pdpSchemeKey);
    }

    /**
     * Gets the tdp from stream.
     *
     * @param toRead the to read
     * @return the tdp from stream
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static Tdp getTdpFromStream(final InputStream toRead) throws IOException
    {
        return HyTertiaryTdpV1Service.getDataPackageFromUncryptedStream(toRead);
    }

    /**
     * Gets the tdp from stream.
     *
     * @param toRead the to read
     * @param pdpSchemeKey the pdp scheme key
     * @return the tdp from stream
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static Tdp getTdpFromStream(final InputStream toRead, final byte[] pdpSchemeKey) throws IOException
    {
        return HyTertiaryTdpV1Service.getDataPackageFromCryptedStream(toRead, pdpSchemeKey);
    }

    /**
     * Gets the pdp from stream.
     *
     * @param toRead the input stream
     * @return the pdp from stream
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static Pdp getPdpFromStream(final InputStream toRead) throws IOException
    {
        return HyTertiaryPdpV1Service.getDataPackageFromUncryptedStream(toRead);
    }

    /**
     * Gets the pdp from stream.
     *
     * @param toRead the input stream
     * @param pdpSchemeKey the PDP scheme key
     * @return the pdp from stream
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static Pdp getPdpFromStream(final InputStream toRead, final byte[] pdpSchemeKey) throws IOException
    {
        return HyTertiaryPdpV1Service.getDataPackageFromCryptedStream(toRead, pdpSchemeKey);
    }

    /**
     * Parse Md.
     *
     * @param client the client
     * @param ldpManualValues the ldp manual values
     * @param md the md
     * @return the izar meter data
     */
    public static IzarMeterData parseMd(final String client,
                                        final Map<String, IzarLegacyManualMeterData> ldpManualValues, final Md md)
    {
        // Converted once here and applied to whichever raw message is built below.
        final long timestamp = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(md.getTime());
        IzarMeterData meterData = null;
        // Only the first payload present is used, in the order radio, wired, manual. A record that
        // carries several payloads is treated as radio data.
        if (md.getRa() != null)
        {
            LOG.debug("Processing mBus radio data.");
            // Surrounding whitespace is trimmed before hex decoding. This reader always tags the
            // data with schema VERSION_1R3.
            meterData = MBusMeterDataFactory.getInstance(new RawMessage(HexString.getByteArray(StringUtils.trimToEmpty(md.getRa())), timestamp), EnumTi2Schema.VERSION_1R3, IzarMeterData.Type.MBUS_RADIO);
        }
        else if (md.getMb() != null)
        {
            LOG.debug("Processing mBus wired data.");
            meterData = MBusMeterDataFactory.getInstance(new RawMessage(HexString.getByteArray(StringUtils.trimToEmpty(md.getMb())), timestamp), EnumTi2Schema.VERSION_1R3, IzarMeterData.Type.MBUS_WIRED);
        }
        else if (md.getMan() != null)
        {
            // Manual readings yield no meter data here. They are collected into ldpManualValues,
            // so the method returns null for them, just as it does when no payload is present.
            handleV13ManualData(md, client, ldpManualValues);
        }

        // RSSI is attached only to radio data. An RSSI on a wired record is ignored.
        if (meterData != null && meterData.getType() == IzarMeterData.Type.MBUS_RADIO)
        {
            final Integer rssi = md.getRssi();
            if (rssi != null)
            {
                // The reception type is stored as the enum name string, so it must match a
                // DmReceptionValueType name when read back.
                meterData.setRecType(DmReceptionValueType.RSSI.name());
                meterData.setRecVal(rssi.doubleValue());
            }
        }

        // May be null, so callers must handle manual and empty records.
        return meterData;
    }

    /**
     * Handle v13 manual data
     *
     * @param md the md
     * @param client the client
     * @param ldpManualValues the ldp manual values
     */
    private static void handleV13ManualData(final Md md, final String client, final Map<String, IzarLegacyManualMeterData> ldpManualValues) {
        // Man is non-null here because parseMd calls this only after checking it.
        final Man man = md.getMan();
        // There is one key per device number and medium. For example, device 12345 with medium 7
        // gives "X12345_7".
        final String deviceId = "X" + man.getDeviceNumber() + '_' + man.getMedium();
        // The first record for a key creates the entry, and later records with the same key only
        // append values to it.
        IzarLegacyManualMeterData izarLegacyManualMeterData = ldpManualValues.get(deviceId);
        if (izarLegacyManualMeterData == null)
        {
            final ManualTelegram manualTelegram = new ManualTelegram();
            izarLegacyManualMeterData = new IzarLegacyManualMeterData(manualTelegram, man.getDeviceNumber(), EnumTi2Schema.VERSION_1R3);
            izarLegacyManualMeterData.setDeviceId(deviceId);
            izarLegacyManualMeterData.setDeviceIdValid(true);
            izarLegacyManualMeterData.setTelegramType(EnumTelegramType.MANUAL);
            izarLegacyManualMeterData.setMedium(man.getMedium());
            final ManualTelegramData mbd = new ManualTelegramData();
            mbd.setDeviceIdById(deviceId);
            mbd.setSourceId(client);
            // Timestamp and client come from the first record for this key. Later records do not
            // change them.
            mbd.setTimestampByValue(Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(md.getTime()));
            manualTelegram.setMbd(mbd);
            // The caller's map is modified in place and holds the collected entries.
            ldpManualValues.put(deviceId, izarLegacyManualMeterData);
        }
        // Add value
        final ManualTelegramValue manualTelegramValue = new ManualTelegramValue();
        manualTelegramValue.setDimensionId(man.getDimension());
        manualTelegramValue.addDimensionExtension(man.getDimensionExtension());
        // A missing exponent is taken as 0.
        final int exponent = man.getExponent() == null ? 0 : man.getExponent().intValue();
        manualTelegramValue.setExponent(exponent);
        manualTelegramValue.setUnitId(man.getUnit());
        manualTelegramValue.addUnitExtension(man.getUnitExtension());
        // The value must be non-null, and longValue() drops any fractional part.
        manualTelegramValue.setFormatted(man.getValue().longValue());
        // Each Man record adds one value. Nothing here replaces or deduplicates values added
        // earlier.
        izarLegacyManualMeterData.getManualTelegram().getMbd().addManualTelegramValue(manualTelegramValue);
    }
}
