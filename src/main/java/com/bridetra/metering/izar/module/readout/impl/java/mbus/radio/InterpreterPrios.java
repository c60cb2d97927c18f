package com.bridetra.metering.izar.module.readout.impl.java.mbus.radio;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.MeterNumberEncodingFormatTable;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.DinMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.prios.RawSappelMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.prios.SpdeMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.bean.OldIzarSpecificConfigField;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataBlock;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionMode;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionStatus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumFrameContentType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.addr.ISpdeAddrManager;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.measure.quantity.Time;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Interpreter for PRIOS radio telegrams.
 *
 */
public final class InterpreterPrios implements ISpdeAddrManager {

    private static final Logger LOG = LoggerFactory.getLogger(InterpreterPrios.class);

    /** Constant value to check the deciphering. */
    private static final int CIPHER_CHECK_CONST = 0x4B;

    /**
     * Manufacturers whose PRIOS telegrams carry an M-Bus secondary address in the A-field.
     */
    private static final Set<String> DM_MANU = new HashSet<>();

    public static final InterpreterPrios INSTANCE;

    /**
     * L-Field values.
     */
    private static final int L_FIELD_LONG = 0x1B;
    private static final int L_FIELD_SHORT = 0x05;
    private static final int L_FIELD_STD = 0xB;

    static {
        DM_MANU.add("HYD");
        DM_MANU.add("EWT");
        DM_MANU.add("DME");
        DM_MANU.add("SPL");

        // INSTANCE is created last, after DM_MANU is filled. Its constructor also registers the
        // default SPDE manufacturers in MeterNumberEncodingFormatTable.
        INSTANCE = new InterpreterPrios();
    }

    /**
     * This maps a manufacturer to a pair of (medium byte, generation byte). The generation byte is
     * used as the frame version.
     */
    private final Map<String, Pair<Byte, Byte>> spdeManu = new HashMap<>();

    private InterpreterPrios() {
        initSpdeManufacturers();
    }

    private void initSpdeManufacturers() {
        register("SAP", (byte) 0x07, (byte) 0x80);
        register("RAN", (byte) 0x07, (byte) 0x80);
        register("MON", (byte) 0x07, (byte) 0x80);
    }

    /**
     * Methode for decrypting PRIOS frames.
     *
     * @param <F> The concrete Frame description type
     * @param data The Reading data
     * @param decryptService Decryption service
     * @param cipherData Ciphered data
     * @param userId1 first Radio sub block
     * @param userId2 second Radio sub block
     * @param secondRfBlock second rf block
     * @return Deciphered data
     */

    public static <F extends AbstractFrameDescMBus> byte[] decryptFrame(ReadingData<F, ISemanticValue> data, IReadoutDecryptSPI decryptService,
                    byte[] cipherData, long userId1, long userId2, long secondRfBlock) {
        // This stays null whenever there is no service or the decryption check fails. Callers must
        // treat null as "header only, no key".
        byte[] decipheredData = null;
        F frameDesc = data.getFrameDescription();
        // The LFSR mode and ENCRYPTED status are set before any decryption attempt, so they hold
        // even when no key is available.
        frameDesc.setConfigurationField(new OldIzarSpecificConfigField(EnumEncryptionMode.LFSR));
        frameDesc.setEncryptionStatus(EnumEncryptionStatus.ENCRYPTED);

        if (decryptService == null) {
            data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
        } else {
            // The first deciphered byte is checked against CIPHER_CHECK_CONST by the service. A
            // null result means the check or the decryption failed.
            byte[] decipheredDataTmp = decryptService.decryptLsfr(cipherData, frameDesc.getMeterId(), userId1, userId2, secondRfBlock,
                            IReadoutDecryptSPI.EnumLsfrCheckMethod.HEADER_1_BYTE, CIPHER_CHECK_CONST);

            if (decipheredDataTmp == null) {
                data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
            } else {
                // Decipher OK
                data.setFrameParsingLevel(EnumParsingLevel.FULL_CIPHERED);
                decipheredData = decipheredDataTmp;
            }
        }
        return decipheredData;
    }

    /**
     * Deduces the Frame Type of a Izar telegram from the L-Field.<br>
     * The Frame Type is totally determined by the L-Field<br>
     * If PRIOS short, CI-Field is also read.<br>
     * L-Field = 0x13 or 0x19 or 0x29<br>
     * <br>
     * If the frame format is valid, the error and alarm flags are read.<br>
     *
     * @param raw The raw data
     * @param data The ReadingData
     */
    private static void checkIzarTelegramLength(byte[] raw, ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> data) {

        // if this method is executed, at least the complete Header was received
        // in the RAW byte array. Thus it is possible to refer to nearly all
        // Scalar fields

        AbstractFrameDescMBusRadio frameDesc = data.getFrameDescription();
        // get the L-Field
        int lField = frameDesc.getLField() & 0xFF;

        // The frame type depends only on the L-field: 0x13 is short and also needs CI 0xA0, 0x19
        // is standard and 0x29 is long.
        if (lField == 0x13) {
            // get the CI-Field
            int ciField = frameDesc.getCiField() & 0xFF;

            if (ciField == 0xA0) {
                frameDesc.setFrameType(EnumTelegramType.PRIOS_SHORT);
            } else {
                data.setFrameFormatError(true);
            }

        } else if (lField == 0x19) {
            frameDesc.setFrameType(EnumTelegramType.PRIOS_STANDARD);

        } else if (lField == 0x29) {
            frameDesc.setFrameType(EnumTelegramType.PRIOS_LONG);

        } else {
            LOG.debug("L-Field is not compatible with PRIOS.");
            data.setFrameFormatError(true);
        }

        // Flags are read only for a recognised L-field. A format error does not stop interpret
        // from going on to parse the address.
        if (!data.isFrameFormatError()) {
            byte[] errorFlagBytes = new byte[2];
            // Error flags are the top 3 bits of raw[12] plus all of raw[13], and the alarm flag is
            // bit 7 of raw[11]. This needs raw to hold at least 14 bytes.
            errorFlagBytes[0] = (byte) (raw[12] & 0xe0);
            errorFlagBytes[1] = raw[13];
            frameDesc.setErrorFlagBytes(HexString.getString(errorFlagBytes));
            frameDesc.setWithError((errorFlagBytes[0] != 0) || (errorFlagBytes[1] != 0));
            frameDesc.setWithAlarm(((raw[11]) & 0x80) != 0);
        }
    }

    /**
     * Interprets the raw data and fills the data Matrix<br>
     * Input buffer should reference to the full Izar telegram<br>
     * the parsing lever is set accordingly..<br>
     *
     * @param raw The raw data
     * @param data The reading data
     * @param detailedAnalysis Whether the frame content is parsed
     * @param decryptService The decrypt service
     */
    @SuppressWarnings("unchecked")
    public void interpret(byte[] raw, ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> data, boolean detailedAnalysis,
                    IReadoutDecryptSPI decryptService) {
        AbstractFrameDescMBusRadio frameDesc = data.getFrameDescription();

        byte[] aSecondaryAddrByte = frameDesc.getAFieldSecondaryAddress();

        String manufacturer = frameDesc.getManufacturer();

        // mark telegram as a standard telegram anyhow. Could be encrypted but we do not know yet.
        frameDesc.setTelegramContentType(EnumFrameContentType.STANDARD);

        // check L_Field to find out if is PRIOS conform
        checkIzarTelegramLength(raw, data);

        // For these manufacturers, the A-field is read as an M-Bus secondary address: byte 0 is
        // the version, byte 1 the type and bytes 2..5 the serial. This needs at least 6 bytes.
        if (DM_MANU.contains(manufacturer)) {
            byte[] mField = frameDesc.getMField();
            // Parse data and build Mbus address
            byte version = aSecondaryAddrByte[0];
            byte type = aSecondaryAddrByte[1];
            byte[] serial = new byte[4];
            serial[0] = aSecondaryAddrByte[2];
            serial[1] = aSecondaryAddrByte[3];
            serial[2] = aSecondaryAddrByte[4];
            serial[3] = aSecondaryAddrByte[5];
            MbusSecondaryAddress mbusSecondaryAddress = new MbusSecondaryAddress(mField, serial, type, version);
            DinMeterAddress dinMeterAdress = new DinMeterAddress(mbusSecondaryAddress);
            MbusMeterAddress mbusMeterAddress = new MbusMeterAddress(mbusSecondaryAddress);
            frameDesc.setMeterId(mbusMeterAddress);
            byte[] byteType = new byte[1];
            byteType[0] = mbusMeterAddress.getMbusSecondaryAddress().getType();
            frameDesc.setMediumByte(HexString.getString(byteType));
            frameDesc.setVersion(mbusMeterAddress.getMbusSecondaryAddress().getVersion() & 0xFF);
            frameDesc.setMeterDeviceNumber(HexString.getString(mbusMeterAddress.getMbusSecondaryAddress().getSerialNumberMsbFirst()));

            // meter name
            frameDesc.setMeterName(IzarSystemDefinitionProvider.INSTANCE.getMeterName(mbusMeterAddress.getMbusSecondaryAddress().getManufacturer().getManufacturerId(), mbusMeterAddress.getMbusSecondaryAddress().getVersion()));
            // DIN address
            frameDesc.setMeterDinAddr(dinMeterAdress.getDkeNumber());
        } else {
            // An unregistered manufacturer is only logged. The meter ID, medium and name stay
            // unset, and parsing goes on.
            Pair<Byte, Byte> medium = spdeManu.get(manufacturer);
            if (medium == null) {
                LOG.error("Manufacturer {} no supported...", manufacturer);
            } else {
                byte[] mField = frameDesc.getMField();
                byte[] aAddr = frameDesc.getAFieldSecondaryAddress();
                byte mediumNb = medium.getElt1();
                SappelPriosAddress sappelPriosAddress = new SappelPriosAddress(mField, aAddr, mediumNb);
                RawSappelMeterAddress rawSappelMeterAddress = new RawSappelMeterAddress(sappelPriosAddress);
                frameDesc.setMeterId(rawSappelMeterAddress);
                byte[] byteMedium = new byte[1];
                byteMedium[0] = mediumNb;
                frameDesc.setMediumByte(HexString.getString(byteMedium));
                // The version comes from the registered generation byte, not from the telegram.
                frameDesc.setVersion(medium.getElt2() & 0xFF);

                // check spde address and set meter name even if meter ID is invalid
                SpdeMeterAddress spdeAddr = rawSappelMeterAddress.getSpdeAddress();
                // The SPDE validity, identifier and meter name are set even when the address is
                // invalid.
                frameDesc.setMeterDeviceSpdeAddrValid(spdeAddr.isValid());
                frameDesc.setMeterDeviceSpdeAddr(spdeAddr.getSappelPriosAddress().getMeterIdentifier());
                frameDesc.setMeterName(IzarSystemDefinitionProvider.INSTANCE.getSPDEMeterName(String.valueOf(spdeAddr.getSappelPriosAddress().getSupplierCode()), String.valueOf(spdeAddr.getSappelPriosAddress().getMeterType())));
            }
        }

        // Add interpretation if license is valid
        if (detailedAnalysis && LicenseService.getInstance().hasFeature(Feature.INTERPRET_PRIOS)) {
            // application field starts at index 11
            int indexAppField = 11;
            // The three values read at offsets 2, 6 and 10 are passed to the decrypt service as
            // LFSR inputs; they are not parsed as measurements here.
            long userId1 = HexString.readLongFromByteArray(raw, 2);

            // second user ID
            long userId2 = HexString.readLongFromByteArray(raw, 6);

            // second rf block
            long secondRfBlock = HexString.readLongFromByteArray(raw, 10);

            parseFrameContent(raw, indexAppField, data, decryptService, userId1, userId2, secondRfBlock);
        } else {
            // Without detailedAnalysis or the INTERPRET_PRIOS license feature, only the header is
            // interpreted and no decryption is attempted.
            data.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
        }

        // Status descriptions are interpreted on every path, including header-only and no-key
        // cases.
        data.getFrameDescription().setErrorDescs(InterpreterService.STATUS_INTERPRET.interpretStatus(data));
    }

    public boolean isPrios(ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> data) {
        String manufacturer = data.getFrameDescription().getManufacturer();
        // A telegram counts as PRIOS when its manufacturer is in either the M-Bus set or the
        // registered SPDE map.
        return DM_MANU.contains(manufacturer) || spdeManu.containsKey(manufacturer);
    }

    /**
     * Parse the content of a prios frame.
     *
     * @param raw data
     * @param index starting index of radio blocks (first is standard DIF/VIF)
     * @param data reading data (filled up)
     * @param decryptService Decryption service (can be null)
     * @param userId1 first Radio sub block
     * @param userId2 second Radio sub block
     * @param secondRfBlock second rf block
     */
    public static <F extends AbstractFrameDescMBus> void parseFrameContent(byte[] raw, int index,
                    final ReadingData<F, ISemanticValue> data, IReadoutDecryptSPI decryptService, long userId1, long userId2,
                    long secondRfBlock) {

        // Time point 0 holds the current values, and historical values use 1..3. A reception
        // instant of 0 or less leaves the current time point without a timestamp.
        Measurement<ISemanticValue> measurementsCurrent = data.getOrCreateTimePoint(0, 0);
        long receptionInstant = data.getRawMessage().getReceptionInstant();
        measurementsCurrent.setTimePoint(receptionInstant > 0L ? new DateTimePoint(receptionInstant, CustomTimeZone.GMT) : null,
                        EnumTsPrecision.DATE_TIME);

        // sending interval:
        Integer radioInterval = calcualteSendingIntervalPrios(raw[index] & 0x0f);
        MeasurementQuantity<Time, ISemanticValue> radioIntervalData = new MeasurementQuantity<>();
        radioIntervalData.setValue(Quantities.getQuantity(radioInterval, Units.SECOND));
        radioIntervalData.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.TRANSMIT_PERIOD));
        measurementsCurrent.addMeasurement(radioIntervalData);
        // battery:
        Double batLifeTime = (raw[index + 1] & 0x1F) / 2.0;
        MeasurementQuantity<Time, ISemanticValue> batLifeTimeData = new MeasurementQuantity<>();
        batLifeTimeData.setValue(Quantities.getQuantity(batLifeTime, Units.YEAR));
        batLifeTimeData.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.REMAINING_BATTERY_LIFE_TIME));
        measurementsCurrent.addMeasurement(batLifeTimeData);

        // ciphered are all bytes after the first 4 bytes of the radio blocks
        byte[] cipheredData = ArrayUtils.subarray(raw, index + 4, raw.length);
        byte[] decipheredData = decryptFrame(data, decryptService, cipheredData, userId1, userId2, secondRfBlock);

        // now parse deciphered data
        if (decipheredData != null) {
            MBusDataBlock mainBlock = new MBusDataBlock();
            // The VIF is decoded from the plain raw bytes at index + 3 (raw[14] for index 11), not
            // from the deciphered data. No measurement is added from the deciphered data unless a
            // unit was recognised here.
            MBusDataHelper.INSTANCE.decodeMainVif(raw, index + 2 + 1, mainBlock, false, null);
            if (mainBlock.getUnit() != null) {
                // Actual value
                if (decipheredData.length >= 5) {
                    double currentValue = HexString.readLongFromByteArrayLsbFirstSigned(decipheredData, 1);
                    MeasurementQuantity<?, ISemanticValue> currentValueData = new MeasurementQuantity(currentValue, mainBlock.getMultiplierExponent(),
                                    mainBlock.getUnit());
                    currentValueData.setSemantic(new SemanticValueMBus(mainBlock.getDescription()));
                    measurementsCurrent.addMeasurement(currentValueData);
                }

                // Historical value
                if (decipheredData.length >= 11) {
                    double currentValueH0 = HexString.readLongFromByteArrayLsbFirstSigned(decipheredData, 5);
                    MeasurementQuantity<?, ISemanticValue> currentValueDataH0 = new MeasurementQuantity(currentValueH0,
                                    mainBlock.getMultiplierExponent(), mainBlock.getUnit());
                    currentValueDataH0.setSemantic(new SemanticValueMBus(mainBlock.getDescription()));
                    Measurement<ISemanticValue> measurementH0 = data.getOrCreateTimePoint(1, 0);

                    DatePoint dateH0 = HexString.getTypeG(decipheredData[9], decipheredData[10]);
                    measurementH0.setTimePoint(dateH0);
                    measurementH0.addMeasurement(currentValueDataH0);
                    // A value counts as valid only when its type G date decodes as a valid date.
                    currentValueDataH0.setValidValue(!dateH0.isInvalid());
                }

                // Offsets 11..14 are skipped. H1 is read from 15..18 with its date at 19..20, and
                // H2 from 21..24 with its date at 25..26, so 27 bytes are needed.
                if (decipheredData.length >= 27) {

                    // Additional historical values
                    double currentValueH1 = HexString.readLongFromByteArrayLsbFirstSigned(decipheredData, 15);
                    MeasurementQuantity<?, ISemanticValue> currentValueDataH1 = new MeasurementQuantity(currentValueH1,
                                    mainBlock.getMultiplierExponent(), mainBlock.getUnit());
                    currentValueDataH1.setSemantic(new SemanticValueMBus(mainBlock.getDescription()));
                    Measurement<ISemanticValue> measurementH1 = data.getOrCreateTimePoint(2, 0);

                    DatePoint dateH1 = HexString.getTypeG(decipheredData[19], decipheredData[20]);
                    measurementH1.setTimePoint(dateH1);
                    currentValueDataH1.setValidValue(!dateH1.isInvalid());
                    measurementH1.addMeasurement(currentValueDataH1);

                    double currentValueH2 = HexString.readLongFromByteArrayLsbFirstSigned(decipheredData, 21);
                    MeasurementQuantity<?, ISemanticValue> currentValueDataH2 = new MeasurementQuantity(currentValueH2,
                                    mainBlock.getMultiplierExponent(), mainBlock.getUnit());
                    currentValueDataH2.setSemantic(new SemanticValueMBus(mainBlock.getDescription()));
                    Measurement<ISemanticValue> measurementH2 = data.getOrCreateTimePoint(3, 0);
                    DatePoint dateH2 = HexString.getTypeG(decipheredData[25], decipheredData[26]);
                    measurementH2.setTimePoint(dateH2);
                    currentValueDataH2.setValidValue(!dateH2.isInvalid());
                    measurementH2.addMeasurement(currentValueDataH2);
                }
            }
        }
    }

    /**
     * Calculate retransmission interval in seconds for prios devices.
     *
     * @param rawValue The value
     * @return The retransmission interval in seconds
     */
    public static int calcualteSendingIntervalPrios(int rawValue) {
        // The interval is 4 * 2^rawValue seconds. The caller masks rawValue to 0..15, so results
        // run from 4 s to 131072 s; for example, rawValue 3 gives 32 s.
        return 4 * (int) Math.pow(2.0, rawValue);
    }

    @Override
    public void reset() {
        // Reset drops every runtime registration from both this map and the encoding table, then
        // restores only the three defaults.
        spdeManu.clear();
        MeterNumberEncodingFormatTable.resetManufacturers();
        initSpdeManufacturers();
    }

    @Override
    public void register(String manufacturer, byte medium, byte generation) {
        // A null or empty manufacturer is ignored. Registering the same manufacturer again
        // replaces its medium and generation.
        if (StringUtils.isNotEmpty(manufacturer)) {
            MeterNumberEncodingFormatTable.registerManufacturer(manufacturer);
            spdeManu.put(manufacturer, new Pair<>(medium, generation));
        }
    }
}
