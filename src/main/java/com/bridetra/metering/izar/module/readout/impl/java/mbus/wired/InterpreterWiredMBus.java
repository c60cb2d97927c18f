package com.bridetra.metering.izar.module.readout.impl.java.mbus.wired;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.internal.readout.address.FabricationAddress;
import com.bridetra.metering.izar.module.internal.readout.address.Radio2MBusAdapterIdentifier;
import com.bridetra.metering.izar.module.internal.readout.address.prios.RawSappelMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.prios.SpdeMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.bean.MBusConfigField;
import com.bridetra.metering.izar.module.internal.readout.bean.OldIzarSpecificConfigField;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionMode;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionStatus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumFrameContentType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumMBusHeaderType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractConfigField;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.HeadInterpreterHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IDibVib;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.MBusInterpretPluginManager;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.radio.InterpreterOpenMetering;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.radio.InterpreterPrios;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.radio.InterpreterPriosScr;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.radio.InterpreterService;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.utils.AddressHelper;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The MBus Wired Interpret Facility.
 */
public final class InterpreterWiredMBus {

    private static final Logger LOG = LoggerFactory.getLogger(InterpreterWiredMBus.class);
    /**
     * Hex text of the ASCII marker; interpretWrappedFrame compares it against the hex string value
     * of the manufacturer-specific record, so the match is made on hex text, not on raw bytes.
     */
    private static final String PRIOS_100_PREFIX = HexString.getString("PRIOS100".getBytes(StandardCharsets.US_ASCII));
    //-----------------------------------------------------------------------------------------------------
    /**
     * List of CI-Field-Values to Device.
     */
    public static final Set<Integer> CI_FIELD_TO_DEVICE;

    static {

        // Values are CI bytes compared as unsigned ints 0..255, which matches how interpret masks
        // the CI byte before any set lookup.
        final List<Integer> inputList = Arrays.asList(0x50, 0x51, 0x53, 0x54, 0x55, 0x5A, 0x5B, 0x60, 0x61, 0x64,
                0x65, 0x6C, 0x6D, 0x80, 0x83, 0x84, 0x85, 0xC0, 0xC3);
        // Wrapped as unmodifiable because the set is a public static shared by all callers; any
        // add or remove throws UnsupportedOperationException.
        CI_FIELD_TO_DEVICE = Collections.unmodifiableSet(new HashSet<>(inputList));
    }

    //-----------------------------------------------------------------------------------------------------
    /**
     * List of CI-Field-Values of error telegrams.
     */
    public static final Set<Integer> CI_FIELD_ERROR;

    static {

        // interpret tests 0x70 with a literal comparison rather than through this set.
        final List<Integer> inputList = Arrays.asList(0x6E, 0x6F, 0x70);
        CI_FIELD_ERROR = Collections.unmodifiableSet(new HashSet<>(inputList));
    }

    //-----------------------------------------------------------------------------------------------------
    /**
     * List of CI-Field-Values of alarm telegrams.
     */
    public static final Set<Integer> CI_FIELD_ALARM;

    static {

        final List<Integer> inputList = Collections.singletonList(0x74);
        CI_FIELD_ALARM = Collections.unmodifiableSet(new HashSet<>(inputList));
    }

    //=====================================================================================================
    // instance
    //-----------------------------------------------------------------------------------------------------

    /**
     * The singelton instance.
     */
    public static final InterpreterWiredMBus INSTANCE = new InterpreterWiredMBus();

    /**
     * Constructor.
     */
    private InterpreterWiredMBus() {
    }

    // ------------------------------------------------------------------------
    // STATIC Functions
    // ------------------------------------------------------------------------

    /**
     * Extract the payload from the given position up to the end of the frame,
     * without the trailing two bytes.
     *
     * @param data       the full frame data
     * @param contentPos the position of the payload (after link layer details)
     * @return the extracted trimmed payload, or an empty array
     */
    private static byte[] extractPayloadFromLinkLayer(byte[] data, int contentPos) {

        byte[] result;

        // Example: a 30-byte frame with contentPos 19 gives len 9, copying indices 19..27 and
        // leaving out indices 28 and 29.
        final int len = data.length - 2 - contentPos; // frame.size - crc.size - contentPos
        // A contentPos at or past the last two bytes yields an empty array instead of a
        // negative-size allocation, so callers always get a non-null result.
        if (len <= 0) {
            result = new byte[0];
        } else {
            result = new byte[len];
            System.arraycopy(data, contentPos, result, 0, len);
        }

        return result;
    }

    //------------------------------------------------------------------------
    // Interpreter Functions
    //------------------------------------------------------------------------
    /**
     * Interpret Wired MBus Data.
     *
     * @param rawFrame     the raw frame
     * @param readingData  an object returning frame-description and semantic-values together with meta data.
     * @param parseContent flag to indicate, that we want to parse the content too
     * @param decryptIF    interface for decrypting the content
     * @param callables    interface for callback operations
     */
    public void interpret(final byte[] rawFrame, final ReadingData<AbstractFrameDescMBusWired, ISemanticValue> readingData,
                          final boolean parseContent, final IReadoutDecryptSPI decryptIF, final IInterpretCallable... callables) {

        final byte[] data = rawFrame;

        // The frame type is read from this description to place the CI byte, so it must be set
        // before interpret is called.
        final AbstractFrameDescMBusWired frameDesc = readingData.getFrameDescription();

        // Index 6 is the CI byte of a standard long frame (start, L, L, start, C, A, CI); a
        // long-long frame shifts it to 8.
        int posCurrent = 6;
        if (frameDesc.getFrameType() == EnumTelegramType.MBUS_LONG_LONG_FRAME) {
            posCurrent = 8;
        }

        // Masked to 0..255 so that CI values above 0x7F match the Integer sets; without the mask a
        // byte such as 0x8C would read as -116.
        int tplCiField = data[posCurrent] & 0xFF;
        // Stays 0 when no ELL is present and is handed on to MBusConfigField in parseTpl.
        int ccField = 0; // OMS - ell.cc

        //
        // OMS - Extended-Link Layer
        //

        if (InterpreterOpenMetering.CI_FIELD__ELL.contains(tplCiField)) {
            // The two bytes after the ELL CI are kept raw on the description, and the first of
            // them is also kept as ccField.
            frameDesc.setEll(new byte[]{data[posCurrent + 1], data[posCurrent + 2]});
            ccField = data[posCurrent + 1] & 0xFF;

            // Absolute index 13, not an offset from the ELL position, so the next CI is expected
            // at 13 whatever the frame type.
            posCurrent = 13;
            // Returning here also skips wrapped-frame, plugin and status processing, leaving the
            // reading with only what the steps above have set.
            if (posCurrent >= data.length) {
                return;
            }
            tplCiField = data[posCurrent] & 0xFF;
        }

        //
        // OMS - Authentication and Fragmentation Layer (AFL)
        //
        if (InterpreterOpenMetering.CI_FIELD__AFL.contains(tplCiField)) {
            // The AFL block spans the CI byte, the length byte and aflSize further bytes; e.g. an
            // AFL CI at 13 with aflSize 4 stores bytes 13..18, and the TPL CI is then read at 19.
            final int aflSize = data[posCurrent + 1] & 0xFF;
            final int posStart = posCurrent;
            // Start index and raw AFL bytes go onto the description; parseFrameOmsContent later
            // passes frameDesc.getAflAsClass() to the KDF decryption.
            frameDesc.setAflStart(posStart);
            frameDesc.setAfl(ArrayUtils.subarray(data, posStart, posStart + aflSize + 2));

            // next position
            posCurrent += (aflSize + 2);

            // As with the ELL, a frame that ends right after the AFL returns without any further
            // processing.
            if (posCurrent >= data.length) {
                return;
            }
            tplCiField = data[posCurrent] & 0xFF;
        }

        // Fehlertelegramm überprüfen
        if (tplCiField == 0x70) {

            // An error telegram is always flagged with both error and alarm, whatever its content.
            frameDesc.setTelegramContentType(EnumFrameContentType.STANDARD);
            frameDesc.setWithError(true);
            frameDesc.setWithAlarm(true);

            // More than 6 bytes from the CI on means indices posCurrent+5 and +6 exist; e.g. a CI
            // at 6 in a 14-byte frame leaves 8 bytes, so bytes 11 and 12 become the two error flag
            // bytes.
            if ((data.length - posCurrent) > 6) {
                final byte[] tmp = new byte[2];
                tmp[0] = data[posCurrent + 5];
                tmp[1] = data[posCurrent + 6];
                frameDesc.setErrorFlagBytes(HexString.getString(tmp));

                // An error telegram that carries its flag bytes counts as fully read cleartext; a
                // shorter one is a format error with only the head read.
                readingData.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
            } else {
                readingData.setFrameFormatError(true);
                readingData.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
            }
        } else {
            // posCurrent now points at the TPL CI after any ELL or AFL, and ccField holds the
            // first ELL byte, or 0 if there was no ELL.
            parseTpl(data, tplCiField, ccField, readingData, frameDesc, posCurrent, parseContent, decryptIF, callables);
        }

        // Wrapped Data - e.g. Radio Frame in MBus or RF-Block in MBus (PRIOS)
        interpretWrappedFrame(readingData, decryptIF, callables);

        // Interpret the data with the registered plugins
        MBusInterpretPluginManager.INSTANCE.interpretDataOnlyWithPlugin(readingData, data, posCurrent, decryptIF, callables);

        // after we have read the plugin data, we will interpret the status.
        MBusInterpretPluginManager.INSTANCE.interpretStatus(readingData, callables);
    }

    // ------------------------------------------------------------------------

    /**
     * Interpret embedded frames in current M-Bus frame:
     * <ul>
     * <li>Radio Frame in MBus</li>
     * <li>PRIOS frame in MBus frame</li>
     * </ul>
     *
     * @param readingData current interpretation data
     * @param decryptIF   interface for decrypting the content
     * @param callables   interface for callback operations
     */
    private static void interpretWrappedFrame(final ReadingData<AbstractFrameDescMBusWired, ISemanticValue> readingData,
                                              final IReadoutDecryptSPI decryptIF, final IInterpretCallable... callables) {

        // Only the current measurement of the main source is searched for wrapped content.
        final MeasurementSource mainSrc = readingData.getMainMeasurementSource();

        final Measurement<ISemanticValue> curMain = readingData.getMeasurementsCurrent(mainSrc);

        // Without a current main measurement there is nothing to unwrap, and both wrapped-frame
        // checks are skipped.
        if (curMain == null) {
            return;
        }

        // Serves here only as the uid key for the lookup; the PRIOS branch below reuses it as the
        // description under which the extracted hex is stored.
        final SemanticValueMBus mBusDataContainer = new SemanticValueMBus(SemanticValueMBus.EnumDescription.DATA_CONTAINER_WIRELESS_MBUS);

        // ------------------------------------------------------------------------
        // - Radio Frame in MBus
        // ------------------------------------------------------------------------
        {
            // A wrapped radio frame is assumed only if the record under this uid is a
            // MeasurementString holding hex text.
            final AbstractMeasurementData<ISemanticValue> wirelessContainer = curMain.getMeasurement(mBusDataContainer.getUid());

            if (wirelessContainer instanceof MeasurementString) {

                // The adapter id is built before renaming because it reads the fabrication number
                // from curMain.
                final Radio2MBusAdapterIdentifier adapterId = initRadio2MbusAdapter(curMain);

                final Identifiable uid = mainSrc.getUid();
                // Renames the main source to the adapter identifier and makes the adapter the
                // parent of the original uid before any radio results are merged in.
                readingData.renameSource(uid.getUid(), adapterId);
                uid.setParent(adapterId);

                // Clears the wired header's error flag bytes; all three unwrapping paths in this
                // file do this after renaming the source.
                readingData.getFrameDescription().setErrorFlagBytes(null);

                // The wired reception instant becomes the RawMessage time of the wrapped radio
                // frame.
                final long ts = readingData.getRawMessage().getReceptionInstant();

                final byte[] wrapped = HexString.getByteArray(((MeasurementString<ISemanticValue>) wirelessContainer).getValue());

                // The wrapped bytes run through the full radio interpreter with the same
                // decryption interface and callables, so they are decrypted with the same key
                // access as the wired frame.
                final ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> radio = InterpreterService.INSTANCE.interpretFull(new RawMessage(wrapped, ts),
                        decryptIF, callables);

                // A radio format error discards all radio results; otherwise every source and
                // every time point of the radio reading is copied over.
                if (!radio.isFrameFormatError()) {
                    final List<MeasurementSource> mslist = radio.getMeasurementSources();
                    for (final MeasurementSource source : mslist) {
                        String srcUid = source.getUid().getUid();
                        List<Integer> timePoints = radio.getMeasurementsTimePoints(srcUid);
                        if (timePoints != null) {
                            for (Integer tp : timePoints) {
                                Measurement<ISemanticValue> cur = radio.getMeasurementsForTimePoint(tp, srcUid);
                                if (cur != null) {
                                    // Target measurement in readingData for the same time point
                                    // and radio source uid.
                                    Measurement<ISemanticValue> dstCur = readingData.getOrCreateTimePoint4Uid(tp, source.getUid());
                                    final Set<DeviceErrorDesc> deviceStates = cur.getDeviceStates();
                                    // Device states are copied into a new list before adding, so
                                    // the destination does not hold the radio reading's set
                                    // itself.
                                    dstCur.addAllDeviceStates(new LinkedList<>(deviceStates));

                                    for (final AbstractMeasurementData<ISemanticValue> reading : cur) {
                                        dstCur.addMeasurement(reading);

                                    }
                                    dstCur.setTimePoint(cur.getTimePoint(), cur.getTsPrecision());
                                }
                            }
                        }
                    }
                }
            }
        }


        // ------------------------------------------------------------------------
        // - Embedded PRIOS frame in MBUS Frame
        // ------------------------------------------------------------------------
        {

            // Second lookup: the manufacturer-specific record may carry a PRIOS100-tagged block
            // instead of a radio frame.
            final SemanticValueMBus mBusDataContainerStr = new SemanticValueMBus(SemanticValueMBus.EnumDescription.MANUFACTURER_SPECIFIC);
            final AbstractMeasurementData<ISemanticValue> special = curMain.getMeasurement(mBusDataContainerStr.getUid());

            // Both guards end the whole method; nothing follows this block.
            if (!(special instanceof MeasurementString)) {
                return;
            }

            // trimToEmpty turns a null value into an empty string, which then fails the prefix
            // test instead of throwing.
            final String strVal = StringUtils.trimToEmpty(((MeasurementString<ISemanticValue>) special).getValue());
            if (!strVal.startsWith(PRIOS_100_PREFIX)) {
                return;
            }

            LOG.info("Parsing embedded PRIOS frame !");

            final String rawHex = StringUtils.substring(strVal, PRIOS_100_PREFIX.length()); // cutoff the prefix "PRIOS100"
            // The hex after the prefix is stored as a wireless container record on the main
            // source; the radio branch above has already run, so it is not interpreted as a radio
            // frame in this call.
            readingData.getMeasurementsCurrent4Main().addMeasurement(new MeasurementString<>(rawHex, mBusDataContainer));

            final Radio2MBusAdapterIdentifier adapterId = initRadio2MbusAdapter(curMain);

            final Identifiable uid = mainSrc.getUid();
            readingData.renameSource(uid.getUid(), adapterId);
            uid.setParent(adapterId);
            readingData.getFrameDescription().setErrorFlagBytes(null);

            // The first byte of the block selects the parser, and both parsers start reading at
            // offset 1.
            final byte[] raw = HexString.getByteArray(rawHex);

            // These are the address and M field stored by parseTpl's long-header branch, in
            // reordered form for manufacturer "SAP".
            final byte[] aField = readingData.getFrameDescription().getAFieldSecondaryAddress();
            final byte[] mField = readingData.getFrameDescription().getMField();

            // Default serial numbers: the two M-field bytes joined with aField[4] and aField[5]
            // form serialNr1, aField from offset 0 forms serialNr2, and the block's own leading
            // bytes form secondRfBlock.
            long serialNr1 = HexString.readLongFromByteArray(new byte[]{mField[0], mField[1], aField[4], aField[5]}, 0);
            long serialNr2 = HexString.readLongFromByteArray(aField, 0);
            final long secondRfBlock = HexString.readLongFromByteArray(raw, 0);

            // 0xB2: SCR frame
            if ((raw[0] & 0xFF) == 0xB2) {
                InterpreterPriosScr.INSTANCE.parseFrameContent(raw, 1, readingData, decryptIF, serialNr1, serialNr2, secondRfBlock);
            } else {
                // For this M field the serials are rebuilt from the type-A value of aField[2..5],
                // split into little-endian bytes; e.g. serNr 0x12345678 gives serialNr1 from the M
                // bytes plus 0x78, 0x56, and serialNr2 from 0x34, 0x12, 0, 0.
                if (mField[0] == 0x30 && mField[1] == 0x4C) {
                    HexString serNrField = new HexString(new byte[]{aField[2], aField[3], aField[4], aField[5]});
                    final long serNr = serNrField.getTypeA();
                    serialNr1 = HexString.readLongFromByteArray(new byte[]{mField[0], mField[1], (byte) (serNr & 0xFF), (byte) ((serNr >> 8) & 0xFF)}, 0);
                    serialNr2 = HexString.readLongFromByteArray(new byte[]{(byte) ((serNr >> 16) & 0xFF), (byte) ((serNr >> 24) & 0xFF), 0, 0}, 0);

                }

                InterpreterPrios.parseFrameContent(raw, 1, readingData, decryptIF, serialNr1, serialNr2, secondRfBlock);
            }
        }
    }

    /**
     * Setup the Radio2MBus "Virtual" Meter.
     *
     * @param measurement the current main measurement
     * @return the adapter identifier, based on the fabrication number if available
     */
    private static Radio2MBusAdapterIdentifier initRadio2MbusAdapter(final Measurement<ISemanticValue> measurement) {

        final Measurement<ISemanticValue> curMain = measurement;

        // A null measurement, or a fabrication number that is missing, not a string or null, falls
        // through to the default adapter identifier.
        if (curMain != null) {
            // if we have a valid MBus Fabrication no, use this as address.
            final AbstractMeasurementData<ISemanticValue> fabricationNo = curMain.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.FABRICATION_NO).getUid());
            if (fabricationNo instanceof MeasurementString) {
                if (((MeasurementString<ISemanticValue>) fabricationNo).getValue() != null) {
                    // Zero-padded to at least 8 digits and prefixed with F; e.g. "1234" becomes
                    // "F00001234", while a longer value is not shortened.
                    final String fabricationNumber = 'F' + StringUtils.leftPad(((MeasurementString<ISemanticValue>) fabricationNo).getValue(), 8, '0');
                    final FabricationAddress address = new FabricationAddress(fabricationNumber);
                    return new Radio2MBusAdapterIdentifier(address);
                }

            }
        }

        return new Radio2MBusAdapterIdentifier();
    }


    // ------------------------------------------------------------------------

    /**
     * Interpret an LFSR encrypted data block embedded in an MBus long frame.
     *
     * @param data        byte array with payload
     * @param contentPos  offset, were the data block information begins
     * @param readingData data for reading results
     * @param decryptIF   interface for decryption mechanism
     */
    private static void parseFrameRealDataContent(byte[] data, int contentPos,
                                                  final ReadingData<AbstractFrameDescMBusWired, ISemanticValue> readingData,
                                                  final IReadoutDecryptSPI decryptIF
    ) {


        // contentPos here is the configuration-field position of the long header (its contentPos +
        // 11); that byte holds the LFSR block length, and the block starts 8 bytes later. E.g.
        // contentPos 17 with a length byte of 32 gives a block at indices 25..56.
        int posStart = contentPos + 8;
        int posEnd = posStart + (data[contentPos] & 0xFF);
        // ArrayUtils.subarray clamps indices to the array bounds, so a length byte pointing past
        // the end yields a shorter block instead of an exception.
        byte[] displacementData = ArrayUtils.subarray(data, posStart, posEnd);

        // Holds first the cleartext parts around the block and, after clearing, the decrypted
        // frames.
        List<byte[]> plainTextFrames = new ArrayList<>();

        // add the Non-Encrypted data to the DecryptedFrames
        plainTextFrames.add(ArrayUtils.subarray(data, 19, posStart));
        // Cleartext lies from absolute index 19 up to the block, and from the block end up to the
        // last two frame bytes; with the example above that is 19..24 and 57..length-3.
        plainTextFrames.add(ArrayUtils.subarray(data, posEnd, (data.length - 2)));

        // Cleartext records are interpreted before the adapter id is built, so a fabrication
        // number among them can be used by initRadio2MbusAdapter.
        for(byte[] decryptetedDataFrame : plainTextFrames) {
            MBusDataHelper.INSTANCE.interpret(decryptetedDataFrame, readingData, decryptetedDataFrame.length);
        }

        // Cleared so that the emptiness check below reflects only the decryption result.
        plainTextFrames.clear();

        final Radio2MBusAdapterIdentifier adapterId = initRadio2MbusAdapter(readingData.getMeasurementsCurrent4Main());

        final MeasurementSource mainSrc = readingData.getMainMeasurementSource();
        final Identifiable uid = mainSrc.getUid();

        // The source is renamed before decryption is attempted, so it is renamed whether or not
        // decryption succeeds.
        readingData.renameSource(uid.getUid(), adapterId);
        uid.setParent(adapterId);
        readingData.getFrameDescription().setErrorFlagBytes(null);

        String displacementHexString = null;

        // Without a decryption interface the list stays empty, which leads to HEAD_NOKEY and a
        // format error.
        if (decryptIF != null) {
            // Serial numbers are read at the fixed absolute offsets 11 and 7 of the frame, and the
            // CI byte 0x7A joined with frame bytes 15..17 forms the second RF block value.
            long serialNr1 = HexString.readLongFromByteArray(data, 11);
            long serialNr2 = HexString.readLongFromByteArray(data, 7);
            final long secondRfBlock = HexString.readLongFromByteArray(new byte[]{0x7A, data[15], data[16], data[17]}, 0); // CI=7A

            // remove the 0x10 bit and run decryption
            final AbstractFrameDescMBusWired fd = readingData.getFrameDescription();
            // Masking with 0xEF clears bit 0x10 of the byte after the length byte; the check
            // method is passed as CHECKSUM_AND_0XEF, and the result is a list of decrypted frames.
            plainTextFrames.addAll(decryptIF.decryptLsfrAll(displacementData, fd.getMeterId(), serialNr1, serialNr2, secondRfBlock
                    , IReadoutDecryptSPI.EnumLsfrCheckMethod.CHECKSUM_AND_0XEF, (data[contentPos + 1] & 0xef)));
            // An empty decryption result is reported like a missing key.
            readingData.setFrameParsingLevel(plainTextFrames.isEmpty() ? EnumParsingLevel.HEAD_NOKEY : EnumParsingLevel.FULL_CIPHERED);
        } else {
            readingData.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
        }

        if (plainTextFrames.isEmpty()) {
            readingData.setFrameFormatError(true);
        } else {
            for(byte[] decryptetedDataFrame : plainTextFrames) {
                MBusDataHelper.INSTANCE.interpret(decryptetedDataFrame, readingData, decryptetedDataFrame.length);
            }

            readingData.setFrameFormatError(false);
            // On success the raw, still encrypted block is kept as hex under the wireless
            // container description at time point 0 of the adapter uid.
            displacementHexString = HexString.getString(displacementData);
            final SemanticValueMBus mBusDataContainer = new SemanticValueMBus(SemanticValueMBus.EnumDescription.DATA_CONTAINER_WIRELESS_MBUS);
            final Measurement<ISemanticValue> adapterCur = readingData.getOrCreateTimePoint4Uid(0, adapterId);
            adapterCur.addMeasurement(new MeasurementString<>(displacementHexString, mBusDataContainer));
        }
    }


    // ------------------------------------------------------------------------

    /**
     * Interpret the OMS content.... and store the reading results inside current measurement list.
     *
     * @param rawFrame    byte array with payload
     * @param contentPos  offset, were the OMS content beginn
     * @param accessNo    Access No. required for decryption
     * @param readingData Data for reading results.
     * @param decryptIF   Interface for decryption mechanism.
     * @param tplCiField  the ci field of the transport layer
     * @param callables   interface for callbacks
     */
    public static void parseFrameOmsContent(final byte[] rawFrame,
                                            final int contentPos, final byte accessNo,
                                            final ReadingData<AbstractFrameDescMBusWired, ISemanticValue> readingData,
                                            final IReadoutDecryptSPI decryptIF,
                                            final int tplCiField,
                                            final IInterpretCallable... callables) {

        final AbstractFrameDescMBusWired frameDesc = readingData.getFrameDescription();

        // Content runs from contentPos to the frame end minus the last two bytes, and may be
        // empty.
        byte[] content = extractPayloadFromLinkLayer(rawFrame, contentPos);

        // decrypt data - if keys exists - we will try to decrypt...
        final byte[] decContent;

        // parseTpl sets the configuration field before this call; its encryption mode chooses the
        // branch below.
        final AbstractConfigField configurationField = frameDesc.getConfigurationField();
        final EnumEncryptionMode encryptionMode = configurationField.getEncryptionMode();
        // Number of 16-byte cipher blocks; null is handled like a missing key in both AES
        // branches.
        final Integer cipherBlockCount = configurationField.getEncryptionBlockCount();


        switch (encryptionMode) {

            // NO Encryption
            case NONE:
                decContent = content;
                // Cleartext content gets the full level and is interpreted as is.
                readingData.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
                frameDesc.setEncryptionStatus(EnumEncryptionStatus.NOT_ENCRYPTED);
                break;

            // ---------------------------------------------------------------------------------------------

            // AES-128 CBC with IV
            case AES_CBC_IV:

                // A missing block count or decryption interface leaves decContent null, so nothing
                // below is interpreted and only HEAD_NOKEY is reported.
                if ((cipherBlockCount == null) || (decryptIF == null)) {
                    // ##### Preconditions missing #######
                    // We can't decrypt content
                    decContent = null;
                    readingData.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
                } else {

                    // A declared block count of 0 means the content is plain even though the mode
                    // is AES.
                    if (cipherBlockCount == 0) {
                        // no need to decrypt
                        decContent = content;
                        readingData.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
                        frameDesc.setEncryptionStatus(EnumEncryptionStatus.NOT_ENCRYPTED);
                    } else {
                        // Fully encrypted only when the content is exactly blkCount*16 bytes; e.g.
                        // 2 blocks with 32 bytes is ENCRYPTED, while 2 blocks with 40 bytes is
                        // PARTIAL_ENCRYPTED because 8 further bytes follow.
                        int blkCount = cipherBlockCount;
                        // determinate the encryption status....
                        frameDesc.setEncryptionStatus(content.length == (blkCount << 4)
                                ? EnumEncryptionStatus.ENCRYPTED
                                : EnumEncryptionStatus.PARTIAL_ENCRYPTED);

                        // prepare initialisation vector
                        byte[] initVector = new byte[16];
                        // IV layout: 2 M-field bytes, 6 secondary-address bytes, then the access
                        // number repeated 8 times, 16 bytes in all.
                        System.arraycopy(frameDesc.getMField(), 0, initVector, 0, 2);
                        System.arraycopy(frameDesc.getAFieldSecondaryAddress(), 0, initVector, 2, 6);
                        Arrays.fill(initVector, 8, 16, accessNo);

                        // create a copy of raw frame..

                        byte[] rawFrameCopy = new byte[rawFrame.length - 2];
                        System.arraycopy(rawFrame, 0, rawFrameCopy, 0, rawFrameCopy.length);

                        // Kernel Aufruf

                        decContent = decryptIF.decryptAes128CBC(
                                content, cipherBlockCount, frameDesc.getMeterId()
                                , initVector, configurationField);

                        // set parsing level
                        if (decContent == null) {
                            // A null decryption result gives HEAD_NOKEY; decContent stays null, so
                            // no records are interpreted.
                            readingData.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
                        } else {
                            readingData.setFrameParsingLevel(EnumParsingLevel.FULL_CIPHERED);
                        }
                    }
                }

                break;

            // ---------------------------------------------------------------------------------------------

            // AES-128 CBC with KDF
            case AES_CBC_KDF: {

                if ((cipherBlockCount == null) || (decryptIF == null)) {
                    // ##### Preconditions missing #######
                    // We can't decrypt content
                    decContent = null;
                    readingData.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
                } else {

                    if (cipherBlockCount == 0) {
                        // no need to decrypt
                        decContent = content;
                        readingData.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
                        frameDesc.setEncryptionStatus(EnumEncryptionStatus.NOT_ENCRYPTED);
                    } else {
                        // The same length rule as in the IV mode decides ENCRYPTED versus
                        // PARTIAL_ENCRYPTED.
                        int blkCount = cipherBlockCount;
                        // determinate the encryption status....
                        frameDesc.setEncryptionStatus(content.length == (blkCount << 4)
                                ? EnumEncryptionStatus.ENCRYPTED
                                : EnumEncryptionStatus.PARTIAL_ENCRYPTED);

                        // prepare initialisation vector
                        final byte[] initVector = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                        // The first 4 secondary-address bytes are passed as the serial number for
                        // key derivation, while the IV itself stays all zero in this mode.
                        final byte[] serNumber = new byte[4];
                        System.arraycopy(frameDesc.getAFieldSecondaryAddress(), 0, serNumber, 0, 4);

                        // The direction taken from the C field feeds the derivation; direction 1
                        // becomes 16, and any other value, e.g. 0, is passed unchanged.
                        int derivate = 0;

                        if (null != readingData.getFrameDescription()) {
                            derivate = MBusDataHelper.getDirectionFromCField(readingData.getFrameDescription().getCField());
                            // direction 1 is mapped to derivation constant 16
                            if (1 == derivate) {
                                derivate = 16;
                            }
                        }

                        // create a copy of raw frame..
                        byte[] rawFrameCopy = new byte[rawFrame.length - 2];
                        // The copy leaves out the last two frame bytes and is passed to the KDF
                        // call together with the AFL built from the stored AFL bytes.
                        System.arraycopy(rawFrame, 0, rawFrameCopy, 0, rawFrameCopy.length);

                        // Kernel Aufruf

                        decContent = decryptIF.decryptAes128CBC_KDF(
                                content, cipherBlockCount, frameDesc.getMeterId()
                                , initVector, rawFrameCopy, frameDesc.getConfigurationField()
                                , frameDesc.getAflAsClass(), serNumber, derivate);

                        // set parsing level
                        if (decContent == null) {
                            readingData.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
                        } else {
                            readingData.setFrameParsingLevel(EnumParsingLevel.FULL_CIPHERED);
                        }
                    }
                }
            }
            break;

            // ---------------------------------------------------------------------------------------------
            // ---------------------------------------------------------------------------------------------
            // ---------------------------------------------------------------------------------------------

            // Encryption mode missing, not supported ... or just return only HEAD_NOKEY
            default:
                // Modes not handled here, LFSR included, give HEAD_NOKEY with no content
                // interpreted.
                decContent = null;
                readingData.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
                break;
        }


        // ------------------------------------------------------------------------
        // interpret the data block.
        // ------------------------------------------------------------------------
        if (decContent != null) {
            // Compact frames carry no DIB/VIB, so the record layout must be recovered from the
            // format signature before any values can be read.
            if (frameDesc.getFrameType() == EnumTelegramType.MBUS_COMPACT_FRAME) {
                // extract format signature
                readingData.getFrameDescription().setFormatSignature(Arrays.copyOfRange(decContent, configurationField.getSize().intValue(), configurationField.getSize().intValue() + 2));

                // The signature is stored before this call, which receives the same frame
                // description; a null result leaves the compact values uninterpreted.
                List<IDibVib> dibVib = InterpreterOpenMetering.INSTANCE.extractFormatFrame(readingData, frameDesc, decryptIF, callables);

                if (dibVib != null) {
                    MBusDataHelper.INSTANCE.interpretCf(tplCiField, decContent, readingData, dibVib, configurationField);
                }
            } else { // EnumTelegramType.MBUS_LONG_FRAME
                // Any other frame type is parsed as ordinary DIF/VIF records over the whole
                // decrypted content.
                MBusDataHelper.INSTANCE.interpret(decContent, readingData, decContent.length);
            }
        }
    }

    /**
     * Detect special record telegrams inside an MBus long frame.
     *
     * @param frameData  the full frame data
     * @param contentPos position where the TPL content is beginning
     * @param frameType  the telegram type
     * @return the detected record type (1 - 4), or 0 if none was detected
     */
    private static int isMBusRecTelegram(byte[] frameData, int contentPos, EnumTelegramType frameType) {

        int retval = 0;


        // Only long frames are checked; every other type returns 0, which parseTpl treats like an
        // ordinary OMS header.
        if (frameType == EnumTelegramType.MBUS_LONG_FRAME) {

            // The offsets below assume a TPL CI at index 6; subtracting 6 shifts them for any
            // other contentPos, e.g. contentPos 19 after ELL and AFL adds 13 to every offset.
            final int contentPos2 = contentPos - 6;
            final int frameLength = frameData.length;

            // Each test first checks the frame length so that every index it reads exists. Inside
            // this branch the fixed signature wins (2), then type 1, then type 3; type 4 is tried
            // only when bytes 19 and 20 do not match.
            if ((frameLength > 20 + contentPos2) && (frameData[19 + contentPos2] == 12) && (frameData[20 + contentPos2] == 0x78)) {

                if ((frameLength > 58 + contentPos2) && (frameData[25 + contentPos2] == (byte) 0x03) && (frameData[25 + contentPos2] == (byte) 0x03) && (frameData[26 + contentPos2] == (byte) 253) && (frameData[27 + contentPos2] == (byte) 44) && (frameData[31 + contentPos2] == (byte) 66) && (frameData[32 + contentPos2] == (byte) 253) && (frameData[33 + contentPos2] == (byte) 98) && (frameData[36 + contentPos2] == (byte) 2) && (frameData[37 + contentPos2] == (byte) 253) && (frameData[38 + contentPos2] == (byte) 36) && (frameData[41 + contentPos2] == (byte) 1) && (frameData[42 + contentPos2] == (byte) 253) && (frameData[43 + contentPos2] == (byte) 111) && (frameData[45 + contentPos2] == (byte) 2) && (frameData[46 + contentPos2] == (byte) 253) && (frameData[47 + contentPos2] == (byte) 23) && (frameData[50 + contentPos2] == (byte) 0x0f)
                        // block that ends the data
                        && (frameData[51 + contentPos2] == 'P') && (frameData[52 + contentPos2] == 'R') && (frameData[53 + contentPos2] == 'I') && (frameData[54 + contentPos2] == 'O') && (frameData[55 + contentPos2] == 'S') && (frameData[56 + contentPos2] == '1') && (frameData[57 + contentPos2] == '0') && (frameData[58 + contentPos2] == '0')) {
                    // PRIOS 100 marker
                    retval = 2;
                } else if ((frameLength > 24 + contentPos2) && ((frameData[18 + contentPos2] & 0x10) == 0x10) && (frameData[17 + contentPos2] != 0x00)) {
                    // Four bytes at offset 21 are read as a type-A number; only values below
                    // 40000000 count as type 1, otherwise the result stays 0.
                    final HexString tmpFabNr = new HexString(frameData, 21 + contentPos2, 4);

                    if (tmpFabNr.getTypeA() < 40000000L) {
                        retval = 1; // Standard
                    }
                } else if ((frameLength > 32 + contentPos2) && (frameData[25 + contentPos2] == (byte) 0x03) && (frameData[26 + contentPos2] == (byte) 116) && (frameData[30 + contentPos2] == (byte) 0x1) && (frameData[31 + contentPos2] == (byte) 253) && (frameData[32 + contentPos2] == (byte) 113)) {
                    retval = 3;
                }

            } else if ((frameLength > 14 + contentPos2) && (frameData[11 + contentPos2] == (byte) 36) && (frameData[12 + contentPos2] == (byte) 35) && (frameData[13 + contentPos2] == (byte) 149) && (frameData[14 + contentPos2] == (byte) 2)) {
                retval = 4;
            }
        }
        // ------------------------------

        return retval;
    }

    // ------------------------------------------------------------------------

    /**
     * Interpret the TPL-Header and check for error telegrams.
     *
     * @param frameData    an array with the full message bytes
     * @param tplCiField   the ci function code
     * @param ccField      the ccField from the ELL id available
     * @param readingData  reading data for result storage
     * @param frameDesc    the frameDescription for MBus wired
     * @param contentPos   position where the TPL content is beginning (typically index 6 )
     * @param parseContent Flag to indicate, that we want to parse the content too
     * @param decryptIF    interface for decrypting the content
     * @param callables    interface for callback operations
     */
    private static void parseTpl(final byte[] frameData,
                                 final int tplCiField,
                                 final int ccField,
                                 final ReadingData<AbstractFrameDescMBusWired, ISemanticValue> readingData,
                                 final AbstractFrameDescMBusWired frameDesc,
                                 final int contentPos,
                                 final boolean parseContent, final IReadoutDecryptSPI decryptIF, final IInterpretCallable... callables) {

        // Parse longer content only, if the package is not cropped

        int recordType;

        byte tempByte;

        // Content is parsed only when requested and the MBUS_WIRED licence feature is present;
        // otherwise each header branch reports HEAD_ONLY.
        final boolean parseFrameContent = parseContent && LicenseService.getInstance()
                .hasFeature(Feature.MBUS_WIRED);
        // The header type depends on the TPL CI alone; CI values that map to neither the short nor
        // the long header go to the default branch.
        final EnumMBusHeaderType mBusHeaderType = HeadInterpreterHelper.getMBusHeaderType(tplCiField);

        switch (mBusHeaderType) {

            // ---------------------------------------------------------------------------------------------
            // OMS TPL SHORT HEAD
            // ---------------------------------------------------------------------------------------------

            case SHRT:

                // More than 4 bytes from the CI are required so that indices up to contentPos+4
                // exist; a shorter frame is left unparsed, with no format error set.
                if ((frameData.length - contentPos) > 4) {

                    // Short header layout from the CI: +1 access number, +2 status, +3
                    // configuration field; ccField from the ELL is passed along.
                    final MBusConfigField configField = new MBusConfigField(frameData, contentPos + 3, ccField);
                    frameDesc.setConfigurationField(configField);
                    frameDesc.setSynchronizeFrame(configField.isSynchronised());

                    frameDesc.setTelegramContentType(configField.getConentType());

                    tempByte = frameData[contentPos + 2];
                    // The status byte sets the flags: any nonzero value is an error, and an alarm
                    // needs both low bits set; e.g. 0x03 and 0x07 are alarms, while 0x01 is an
                    // error only.
                    frameDesc.setErrorFlagBytes(HexString.getString(new byte[]{tempByte}));
                    frameDesc.setWithError(tempByte != 0);
                    frameDesc.setWithAlarm((tempByte & 0x03) == 0x03);

                    // -----------------------
                    // parse content block
                    // -----------------------
                    if (parseFrameContent) {
                        // Content starts right after the configuration field, whose length comes
                        // from getSize.
                        parseFrameOmsContent((frameData), contentPos + 3 + configField.getSize(), frameData[contentPos + 1], readingData, decryptIF, tplCiField, callables);
                    } else {
                        readingData.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
                    }

                }

                break;

            // ---------------------------------------------------------------------------------------------
            // OMS TPL LONG HEAD
            // ---------------------------------------------------------------------------------------------
            case LONG:

                // More than 12 bytes from the CI are required, which covers the long header up to
                // the configuration field at +11.
                if ((frameData.length - contentPos) > 12) {

                    // Long header layout from the CI: +1..+4 identification, +5..+6 M field, +7
                    // and +8 further address bytes, +9 access number, +10 status, +11
                    // configuration field.
                    frameDesc.setMField(frameData, contentPos + 5, 2);
                    final String manu = Manufacturer.extractManufacturer(frameData, contentPos + 5);
                    frameDesc.setManufacturer(manu);
                    frameDesc.setManufacturerName(IzarSystemDefinitionProvider.INSTANCE.getFullManufacturerName(manu));

                    // fix for SAPPEL PRIOS
                    if ("SAP".equals(manu)) {
                        // For manufacturer code "SAP" the secondary address is stored with bytes
                        // +7 and +8 first and the four identification bytes after them; meter id,
                        // medium and name then come from the SappelPriosAddress chain instead of
                        // AddressHelper.
                        byte[] tmpByteA = new byte[6];
                        tmpByteA[0] = frameData[contentPos + 7];
                        tmpByteA[1] = frameData[contentPos + 8];
                        tmpByteA[2] = frameData[contentPos + 1];
                        tmpByteA[3] = frameData[contentPos + 2];
                        tmpByteA[4] = frameData[contentPos + 3];
                        tmpByteA[5] = frameData[contentPos + 4];
                        frameDesc.setAFieldSecondaryAddress(tmpByteA);


                        SappelPriosAddress tmpspa1 = new SappelPriosAddress(frameDesc.getMField(), tmpByteA);
                        RawSappelMeterAddress tmpspa2 = new RawSappelMeterAddress(tmpspa1);
                        frameDesc.setMeterId(tmpspa2);
                        frameDesc.setMediumByte(HexString.getString(new byte[]{tmpspa2.getType()}));

                        SpdeMeterAddress tmpspa3 = tmpspa2.getSpdeAddress();

                        frameDesc.setMeterDeviceSpdeAddrValid(tmpspa3.isValid());
                        frameDesc.setMeterDeviceSpdeAddr(tmpspa3.getSappelPriosAddress().getMeterIdentifier());

                        frameDesc.setMeterName(IzarSystemDefinitionProvider.INSTANCE.getSPDEMeterName(
                                String.valueOf(tmpspa3.getSappelPriosAddress().getSupplierCode()),
                                String.valueOf(tmpspa3.getSappelPriosAddress().getMeterType())
                        ));
                    } else {
                        // Every other manufacturer keeps the order of identification bytes
                        // followed by +7 and +8, and AddressHelper derives the remaining address
                        // fields from the description.
                        byte[] tmpByteA = new byte[6];

                        tmpByteA[0] = frameData[contentPos + 1];
                        tmpByteA[1] = frameData[contentPos + 2];
                        tmpByteA[2] = frameData[contentPos + 3];
                        tmpByteA[3] = frameData[contentPos + 4];

                        tmpByteA[4] = frameData[contentPos + 7];
                        tmpByteA[5] = frameData[contentPos + 8];
                        frameDesc.setAFieldSecondaryAddress(tmpByteA);


                        AddressHelper.parseOmsAddress(frameDesc);
                    }

                    // The same status rules as in the short header apply, read from +10.
                    tempByte = frameData[contentPos + 10];
                    frameDesc.setErrorFlagBytes(HexString.getString(new byte[]{tempByte}));
                    frameDesc.setWithError(tempByte != 0);
                    frameDesc.setWithAlarm((tempByte & 0x03) == 0x03);


                    // Record detection runs after the address is set and before the configuration
                    // field is read, because types 1 and 4 replace that field with an
                    // OldIzarSpecificConfigField.
                    recordType = isMBusRecTelegram(frameData, contentPos, frameDesc.getFrameType());

                    if (1 == recordType) {

                        // Type 1 forces LFSR, which routes content parsing to
                        // parseFrameRealDataContent; the parsing level set here is always replaced
                        // below, either by that method or by HEAD_ONLY.
                        frameDesc.setConfigurationField(new OldIzarSpecificConfigField(EnumEncryptionMode.LFSR));
                        readingData.setFrameParsingLevel(EnumParsingLevel.FULL_CIPHERED);
                        frameDesc.setEncryptionStatus(EnumEncryptionStatus.ENCRYPTED);
                        frameDesc.setSynchronizeFrame(false);
                        frameDesc.setTelegramContentType(EnumFrameContentType.STANDARD);
                    } else if (4 == recordType) {
                        // Type 4 uses mode NONE, so when content is parsed it goes to
                        // parseFrameOmsContent, whose NONE branch resets the level to
                        // FULL_CLEARTEXT and the status to NOT_ENCRYPTED.
                        frameDesc.setConfigurationField(new OldIzarSpecificConfigField(EnumEncryptionMode.NONE)); // no encryption
                        readingData.setFrameParsingLevel(EnumParsingLevel.FULL_CIPHERED);
                        frameDesc.setEncryptionStatus(EnumEncryptionStatus.ENCRYPTED);
                        frameDesc.setSynchronizeFrame(false);
                        frameDesc.setTelegramContentType(EnumFrameContentType.STANDARD);
                    } else {
                        // Types 0, 2 and 3 read the real configuration field at +11, together with
                        // the ELL cc byte.
                        final MBusConfigField configField = new MBusConfigField(frameData, contentPos + 11, ccField);
                        frameDesc.setConfigurationField(configField);
                        frameDesc.setSynchronizeFrame(configField.isSynchronised());
                        frameDesc.setTelegramContentType(configField.getConentType());
                    }

                    // -----------------------
                    // parse content block
                    // -----------------------

                    if (parseFrameContent) {
                        AbstractConfigField configurationField = frameDesc.getConfigurationField();
                        // LFSR receives the configuration-field position itself because
                        // parseFrameRealDataContent reads the block length there; the other modes
                        // start after the configuration field and take the access number from +9.
                        if (configurationField.getEncryptionMode() == EnumEncryptionMode.LFSR) {
                            parseFrameRealDataContent(frameData, contentPos + 11, readingData, decryptIF);
                        } else {
                            parseFrameOmsContent(frameData, contentPos + 11 + configurationField.getSize(), frameData[contentPos + 9], readingData, decryptIF, tplCiField, callables);

                        }
                    } else {
                        readingData.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
                    }
                } else {
                    // Unlike the short header, a long header that is too short is flagged as a
                    // format error.
                    readingData.setFrameFormatError(true);
                    LOG.error("Telegram too short...");
                }

                break;

            // Unknown header types read no header fields at all; only the parsing level is set.
            default:
                // - no informations to read, hope, we got some basic informations....
                readingData.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
                break;
        }
    }

}
