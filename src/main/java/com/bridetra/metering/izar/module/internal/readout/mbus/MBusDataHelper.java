/*
 * Decodes the variable data part of M-Bus telegrams into semantic measurement objects. The entry
 * points (interpretVdb, interpret, interpretRawVdb, interpretMBusAppErrorReport and interpretCf)
 * walk a buffer record by record through decode. decode reads the DIF and its DIFEs, hands the
 * value information to calculateVif and its table decoders, which fill an MBusDataBlock with
 * description, unit, exponent and extensions, and then reads the data bytes in the way that VIF
 * result selects. The blocks are collected first, optionally expanded (DMFB and compact-profile
 * blocks), then turned into measurements by generateDataObject, and finally repairDates fills in
 * missing time points. The class keeps no per-call state in fields; decode and
 * decodeMainExtendedVif append to the block list the caller passes in.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.Checksum;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.BcdString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.prios.RawSappelMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.bean.EnumDataFieldMeaning;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescMBusRadio;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.internal.readout.bean.SpecDataFieldMeaning;
import com.bridetra.metering.izar.module.internal.readout.mbus.specific.DmfbHelper;
import com.bridetra.metering.izar.module.internal.readout.mbus.specific.IMBusManuSpecificParser;
import com.bridetra.metering.izar.module.internal.readout.mozart.MozartHelper;
import com.bridetra.metering.izar.module.internal.utils.helper.ManufacturerUtils;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumFrameContentType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumMBusHeaderType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementDate;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNoValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractConfigField;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.HeadInterpreterHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumFunctionField;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IDibVib;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.measure.Unit;
import javax.measure.quantity.Time;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Helper for decoding M-Bus frame data types and building Semantic Dataobjects (DataObject) for these data types
 */
@SuppressWarnings({"squid:S1192", "squid:S1125", "squid:S1126", "squid:S106"})
public final class MBusDataHelper {

    // isDueDate counts storage numbers 1 through 7 as due dates; with this limit of 8, storage 0
    // (the current value) and storage 8 or higher are not.
    private static final int DUE_DATE_STORAGE_NUMBER_LIMIT = 8;

    // Dynamic Application ErrorReport
    public static final byte DYNAMIC_APPLICATION_ERROR = (byte) 0xF0;

    // Joins the bytes of a 2- or 3-byte version field in the order they arrive, so bytes 0x01 0x05
    // become "1.5" and 0x02 0x00 0x07 become "2.0.7".
    private static final String FIRMWARE_VERSION_SEPARATOR = ".";

    // Several debug statements below are guarded by isDebugEnabled, so hex dumps and exception
    // text are only built when debug output is on.
    private static final Logger LOG = LoggerFactory.getLogger(MBusDataHelper.class);

    // Shared instance used by the interpret methods themselves. All intermediate data travels
    // through parameters and the block lists handed in, so nothing is kept between calls.
    public static final MBusDataHelper INSTANCE = new MBusDataHelper();

    private static final Set<EnumDescription> DATE_TYPE_HANDLING = Collections.unmodifiableSet(EnumSet.of( //
            EnumDescription.DATE, EnumDescription.DATE_TIME, EnumDescription.BATTERY_CHANGE, EnumDescription.TARIF_START, //
            EnumDescription.LEAKAGE_TIMEPOINT_START));

    // Maps a manufacturer code, as built by ManufacturerUtils from the two bytes after a 0x0F or
    // 0x1F DIF, to the parser for that manufacturer's trailing data. Codes not in the map get the
    // raw hex fallback in decode.
    private static final Map<String, IMBusManuSpecificParser> MANU_SPECIFIC_PARSERS;

    static {

        final Map<String, IMBusManuSpecificParser> map = new HashMap<>();
        map.put("DME", DmfbHelper.INSTANCE);
        map.put("MOZ", MozartHelper.INSTANCE);
        // Wrapped as unmodifiable after filling, so every decode call sees the same two entries
        // for the life of the class.
        MANU_SPECIFIC_PARSERS = Collections.unmodifiableMap(map);

    }

    /**
     * private constructor see Singleton pattern
     */
    private MBusDataHelper() {

    }

    // Turns a VIFE that carries an error code into two description extensions: the error group and
    // the specific error. Bit 7 (the extension flag) is stripped first, so 0x95 and 0x15 both give
    // DATA_ERROR_GROUP_DATA_ERROR plus DER_NO_DATA. Code 0x1C adds only its specific extension,
    // without a group. Codes not listed, for example 0x08 to 0x0A or 0x19 to 0x1B, add RESERVED.
    // Callers add DATA_ERROR_CODE before calling this.
    private void addErrorcode(final int vife, final MBusDataBlock block) {
        final MBusDataBlock data = block;
        final byte vifeWithoutHighestBit = (byte) (vife & 127);
        switch (vifeWithoutHighestBit) {
            case 0x00:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_DIF_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_NONE);
                break;
            case 0x01:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_DIF_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_TOO_MANY_DIFES);
                break;
            case 0x02:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_DIF_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_STORAGE_NUMBER_NOT_IMPLEMENTED);
                break;
            case 0x03:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_DIF_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_UNIT_NUMBER_NOT_IMPLEMENTED);
                break;
            case 0x04:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_DIF_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_TARIFF_NUMBER_NOT_IMPLEMENTED);
                break;
            case 0x05:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_DIF_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_FUNCTION_NOT_IMPLEMENTED);
                break;
            case 0x06:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_DIF_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_DATA_CLASS_NOT_IMPLEMENTED);
                break;
            case 0x07:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_DIF_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_DATA_SIZE_NOT_IMPLEMENTED);
                break;
            case 0x0B:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_VIF_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_TOO_MANY_VIFES);
                break;
            case 0x0C:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_VIF_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_ILLEGAL_VIF_GROUP);
                break;
            case 0x0D:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_VIF_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_ILLEGAL_VIF_EXPONENT);
                break;
            case 0x0E:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_VIF_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_VIF_DIF_MISSMATCH);
                break;
            case 0x0F:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_VIF_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_UNIMPLEMENTED_ACTION);
                break;
            case 0x15:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_DATA_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_NO_DATA);
                break;
            case 0x16:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_DATA_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_OVERFLOW);
                break;
            case 0x17:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_DATA_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_UNDERFLOW);
                break;
            case 0x18:
                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_GROUP_DATA_ERROR);
                data.addDescriptionExtensions(EnumDescriptionExt.DER_DATA_ERROR);
                break;
            case 0x1C:
                data.addDescriptionExtensions(EnumDescriptionExt.DER_PREMATURE_END_OF_RECORD);
                break;
            default:
                data.addDescriptionExtensions(EnumDescriptionExt.RESERVED);
                break;
        }
    }

    /**
     * Decodes the value information block starting at the given index.
     *
     * @return index after the value information block
     */
    public int calculateVif(final byte[] rawdata, final MBusDataBlock dataBlock, final int currentIndex,
                            final List<MBusDataBlock> blockList) throws InterpretationException {
        // i is the working cursor. After the VIF is read it points at the byte that follows, which
        // each branch below treats as either the extended code or the first VIFE.
        int i = currentIndex;
        final int vif = rawdata[i++] & 0xFF;

        if (vif == 239) {
            // 0xEF: the following byte is skipped
            i++;
        } else if (vif == 251) {
            // 0xFB: alternate extended VIF code table
            decodeAlternateExtendedVif(rawdata[i], dataBlock);
            // The byte just decoded from the alternate table is consumed here only to test its bit
            // 7. If that bit is set, decodeFurtherVifes reads the following VIFEs; otherwise it
            // returns the index unchanged.
            final int vife = rawdata[i++] & 0xFF;
            i = decodeFurtherVifes(rawdata, i, vife, dataBlock);
        } else if (vif == 253) {
            // 0xFD: main extended VIF code table
            decodeMainExtendedVif(rawdata, i, dataBlock, blockList);
            // decodeMainExtendedVif has read the code at index i without moving the cursor, so the
            // byte is consumed here. If it is a second 0xFD, the second-level table is used; its
            // byte is likewise decoded first and then consumed.
            final int vife = rawdata[i++] & 0xFF;
            if (vife == 253) {
                decodeExtendedExtendedVif(rawdata, i, dataBlock);
                final int vife2 = rawdata[i++] & 0xFF;
                i = decodeFurtherVifes(rawdata, i, vife2, dataBlock);
            } else {
                // Extensions after a single 0xFD code are read only if that code has bit 7 set.
                i = decodeFurtherVifes(rawdata, i, vife, dataBlock);
            }
        } else if ((vif & 0x7F) == 0x7C) {
            // Plain-text VIF, 0x7C or 0xFC. The code accepts the ASCII unit string and the VIFEs
            // in either order, so iTmp remembers where they start to allow a second attempt.
            final int iTmp = i;
            // first try with normal ordering
            try {
                // First attempt: VIFEs first, which happens only when the VIF has bit 7 set, then
                // the length-prefixed string. For a 0x7C VIF, decodeFurtherVifes returns i
                // unchanged, so only the string is read.
                i = decodeFurtherVifes(rawdata, i, vif, dataBlock);
                i = i + decodeUserDefinedVif(rawdata, i, dataBlock);
            } catch (final Exception e) {
                // try the other way around
                if (LOG.isDebugEnabled()) {
                    LOG.debug("String vif handling failed, try it the other way round", e);
                }
                // reset block
                dataBlock.setDescription(null, new ArrayList<>());
                // Fallback after any exception, such as reading past the buffer: the block's
                // description and extensions are cleared, the cursor rewinds, and the string is
                // read before the extensions. An exception in this second attempt propagates to
                // decode's caller.
                i = iTmp;
                i = i + decodeUserDefinedVif(rawdata, i, dataBlock);
                i = decodeFurtherVifes(rawdata, i, vif, dataBlock);
            }
        } else if ((vif & 0x7F) == 0x7E) {
            // any vif is allowed and allowed to be ignored
            dataBlock.setDescription(EnumDescription.ANY_VIF);
            // ANY_VIF sets only the description; no unit or exponent is assigned, and extensions
            // are still decoded if the VIF has bit 7 set.
            i = decodeFurtherVifes(rawdata, i, vif, dataBlock);
        } else {
            // decodeMainVif receives i - 1 so that it reads the VIF byte itself. It returns the
            // index after that byte, or after the following byte for 0x7B and 0x7D, which it
            // consumes itself. The extensions are then driven by bit 7 of the original VIF.
            i = decodeMainVif(rawdata, i - 1, dataBlock, true, blockList);
            i = decodeFurtherVifes(rawdata, i, vif, dataBlock);
        }

        // Worked example: VIF 0x13 at index 5 returns 6. Bytes FD 17 at index 5 return 7: the 0xFD
        // moves i to 6, code 0x17 is consumed, and since it has no bit 7 no VIFE follows.
        return i;
    }

    /**
     * Decodes one data record (DIB, VIB and data) starting at the given position.
     *
     * @param rawdata       the raw data
     * @param i             start position of the record
     * @param dataBlockList a list to add new data blocks
     * @param maxOffSet     max offset which may be used for checking InvalidData
     * @return computed index pointer
     */
    public <T extends AbstractFrameDesc, U extends ISemanticValue> int decode(final byte[] rawdata, final int i, // NOSONAR
                                                                             final List<MBusDataBlock> dataBlockList, final AbstractReadingData<T, U> data, final int maxOffSet) // NOSONAR
            throws InterpretationException {

        // Reads one record starting at i, appends the resulting block(s) to dataBlockList and
        // returns the index of the next record. Special DIFs (0x0F or 0x1F manufacturer data, 0x2F
        // filler) are handled first. Every other DIF goes through DIFE merging, then calculateVif,
        // then the data field, in that order, because the VIF result decides how the data bytes
        // are read: version strings, date types, addresses or BCD serials. An unsupported data
        // field or LVAR code throws InterpretationException, which makes the callers' loops stop.
        int j = i;

        final int dif = rawdata[j] & 0xFF; // data information field

        // Masking bit 7 makes the special codes match with or without the extension flag, so 0x8F
        // is treated like 0x0F and 0xAF like 0x2F.
        switch (dif & 0x7F) {
            case 0x1F:
            case 0x0F: // only manufacturer specific in this field

                // handle "more records follow"
                if ((dif & 0x10) != 0) {
                    // Bit 4 separates 0x1F (and 0x9F) from 0x0F. Only then, and only for an M-Bus
                    // frame description, is the frame marked as having a following frame.
                    final T frameDescription = data.getFrameDescription();
                    if (frameDescription instanceof AbstractFrameDescMBus) {
                        ((AbstractFrameDescMBus) frameDescription).setHasFollowingFrame(true);
                    }
                }

                // first two bytes of data block is always the manufacturer identifier
                if (rawdata.length > (i + 2)) {
                    // Needs at least two bytes after the DIF. j then points at the first
                    // manufacturer byte, and the specific parser starts at j + 2, the first byte
                    // after the code. With fewer bytes, no block is added at all.
                    j++;
                    final String manuCode = ManufacturerUtils.INSTANCE.extractManufacturer(rawdata[j], rawdata[j + 1]);
                    final IMBusManuSpecificParser mBusManuSpecificParser = MANU_SPECIFIC_PARSERS.get(manuCode);
                    // For an unknown code, one MANUFACTURER_SPECIFIC block holds everything from
                    // the manufacturer bytes to the end of the buffer as a hex string, regardless
                    // of maxOffSet.
                    if (mBusManuSpecificParser == null) {
                        final MBusDataBlock dataBlock = new MBusDataBlock();
                        dataBlock.setDescription(EnumDescription.MANUFACTURER_SPECIFIC);
                        final byte[] slice = HexString.getSlice(rawdata, j, rawdata.length);
                        dataBlock.setValue(new HexString(slice).toString());
                        dataBlockList.add(dataBlock);
                    } else {
                        // For a known code, the parser's blocks are appended after those already
                        // decoded. Blocks with invalid values only cause a warning that names the
                        // meter uid; they are kept.
                        final List<MBusDataBlock> blocks = mBusManuSpecificParser.interpret(manuCode, rawdata, j + 2, dataBlockList);
                        if (blocks.stream().anyMatch(b -> !b.isValidValue())) {
                            LOG.warn("Function block of {} has invalid values", data.getFrameDescription().getMeterId().getUid());
                        }
                        dataBlockList.addAll(blocks);
                    }
                }

                // now end loop if the odd frame format has been detected
                j = rawdata.length;
                break;

            // Worked example: 0x2F advances by one byte. 0xAF has bit 7 set and advances by two,
            // skipping the next byte without reading it.
            case 0x2F: // idle filler with only value 0x2F or end of user data
                // following byte(s) not used, extension bit can be ignored, because only idle filler or oddframe format
                j = j + ((dif & 0x80) >> 7) + 1;
                break;

            default:
                // read function field in data information block
                SemanticValueMBus.EnumFunctionField functionField;

                // The function field comes from DIF bits 4 and 5. For example, 0x14 gives 01,
                // which is MAX, and 0x34 gives 11, which is ERROR. generateDataObject always marks
                // ERROR results invalid.
                switch ((dif & 0x30) >> 4) {
                    case 0x00:
                        functionField = SemanticValueMBus.EnumFunctionField.INSTANT;
                        break;
                    case 0x01:
                        functionField = SemanticValueMBus.EnumFunctionField.MAX;
                        break;
                    case 0x02:
                        functionField = SemanticValueMBus.EnumFunctionField.MIN;
                        break;
                    default:
                        functionField = SemanticValueMBus.EnumFunctionField.ERROR;
                        break;
                }

                // now read data field
                final int dataField = dif & 0x0F;

                // decode DIFE in data information block
                int storageNumber = (dif & 0x40) >> 6;
                // The DIF itself carries no subunit or tariff bits, so both start at zero; only
                // the lowest storage bit comes from DIF bit 6.
                int subunit = 0;
                int tariff = 0;
                int numDife = 0;
                // The loop condition tests the byte at j and then advances, so the first test is
                // on the DIF and inside the body rawdata[j] is already the next DIFE. Each DIFE
                // adds 1 subunit bit, 2 tariff bits and 4 storage bits, shifted by its position.
                // Example: DIF 0xC4 with DIFE 0x52 gives storage 1 + (2 << 1) = 5, subunit 1 and
                // tariff 1. After the loop, j points at the VIF.
                while ((rawdata[j++] & 0x80) == 0x80) {
                    // merge the bits of each following DIFE into subunit, tariff and storage number
                    subunit += ((rawdata[j] & 0x40) >> 6) << numDife;
                    tariff += ((rawdata[j] & 0x30) >> 4) << (2 * numDife);
                    storageNumber += (rawdata[j] & 0x0F) << ((4 * numDife) + 1);
                    numDife++;
                }

                // create data block
                final MBusDataBlock dataBlock = new MBusDataBlock();

                // add dib to raw data
                dataBlock.setDib(rawdata, i, numDife + 1);

                // The DIB runs from i to i + numDife, which is why setDib gets numDife + 1 bytes.
                // The VIB is measured from here to wherever calculateVif stops. interpretVdb
                // builds the format signature from both copies.
                final int startVib = j;
                j = calculateVif(rawdata, dataBlock, j, dataBlockList);
                // add vib to raw data
                dataBlock.setVib(rawdata, startVib, j - startVib);

                // First data byte. j - repairIndex later gives the number of data bytes consumed,
                // for repairManufacturerSpecficData.
                final int repairIndex = j;
                // The value stays null for data fields 0x00 and 0x08; generateDataObject handles
                // null per data type. The special data-field meaning read after calculateVif is
                // set by the VIF decoders, for example FD 17 (boolean array) or combinable code
                // 0x11 (unsigned), and it steers calcLong.
                Object dataValue = null;

                // if present set special data field meaning indicator
                final SpecDataFieldMeaning specDataFieldMeaning = dataBlock.getSpecDataFieldMeaning();

                // switch for reading encoded data
                switch (dataField) {
                    case 0x00:
                    case 0x08:
                        // no data
                        break;
                    case 0x01:
                        // 8 bit integer
                        dataValue = calcLong(rawdata, j, 1, specDataFieldMeaning);
                        j++;
                        break;
                    case 0x02:
                        // 16 bit integer
                        if (dataBlock.getDescription() == EnumDescription.OTHER_SOFTWARE_VERSION || dataBlock.getDescription() == EnumDescription.FIRMWARE_VERSION || dataBlock.getDescription() == EnumDescription.HARDWARE_VERSION) {
                            // For version descriptions the two bytes are taken in transmission
                            // order as major, then minor. For example, 0x03 0x0A gives "3.10",
                            // never an integer.
                            final int mainVersion = rawdata[j++] & 0xff;
                            final int subVersion = rawdata[j++] & 0xff;
                            dataValue = mainVersion + FIRMWARE_VERSION_SEPARATOR + subVersion;
                        } else if (DATE_TYPE_HANDLING.contains(dataBlock.getDescription())) {
                            // Java evaluates the arguments left to right, so the first j++ passes
                            // the lower-addressed byte and j ends two bytes further on. The raw
                            // message is passed along to the type G conversion.
                            dataValue = HexString.getTypeG(rawdata[j++], rawdata[j++], data.getRawMessage());
                        } else {
                            // all other cases
                            dataValue = calcLong(rawdata, j, 2, specDataFieldMeaning);
                            j += 2;
                        }
                        break;
                    case 0x03:
                        // 24 bit integer
                        if (dataBlock.getDescription() == EnumDescription.OTHER_SOFTWARE_VERSION
                                || dataBlock.getDescription() == EnumDescription.FIRMWARE_VERSION
                                || dataBlock.getDescription() == EnumDescription.HARDWARE_VERSION) {

                            // Three bytes give major.minor.patch in transmission order, for
                            // example 0x02 0x00 0x07 becomes "2.0.7".
                            final int mainVersion = rawdata[j++] & 0xff;
                            final int subVersion = rawdata[j++] & 0xff;
                            final int patchVersion = rawdata[j++] & 0xff;
                            dataValue = mainVersion + FIRMWARE_VERSION_SEPARATOR + subVersion + FIRMWARE_VERSION_SEPARATOR + patchVersion;

                        } else if (DATE_TYPE_HANDLING.contains(dataBlock.getDescription())) {
                            // Date descriptions with a 3-byte field use type J; the three j++ run
                            // left to right.
                            dataValue = HexString.getTypeJ(rawdata[j++], rawdata[j++], rawdata[j++]);
                        } else {
                            // all other cases
                            dataValue = calcLong(rawdata, j, 3, specDataFieldMeaning);
                            j += 3;
                        }
                        break;
                    case 0x04:
                        // 32 bit integer
                        if (DATE_TYPE_HANDLING.contains(dataBlock.getDescription())) {
                            // Four bytes are read as type F for date descriptions; j moves four
                            // bytes through the argument increments.
                            dataValue = HexString.getTypeF(rawdata[j++], rawdata[j++], rawdata[j++], rawdata[j++], true);
                        } else {
                            // all other cases
                            dataValue = calcLong(rawdata, j, 4, specDataFieldMeaning);
                            j += 4;
                        }
                        break;
                    case 0x05:
                        // 32 bit real
                        final Float doubleDatavalue = ByteBuffer.wrap(rawdata, j, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                        j += 4;
                        // The float goes through Float.toString before becoming a Double, so a
                        // transmitted 0.1f is stored as 0.1 and not as the widened binary value
                        // 0.10000000149011612.
                        dataValue = Double.valueOf(doubleDatavalue.toString());
                        break;
                    case 0x06:
                        // 48 bit integer
                        if (DATE_TYPE_HANDLING.contains(dataBlock.getDescription())) {
                            dataValue = HexString.getTypeI(Arrays.copyOfRange(rawdata, j, j + 6));
                            j += 6;
                        } else {
                            // all other cases
                            dataValue = calcLong(rawdata, j, 6, specDataFieldMeaning);
                            j += 6;
                        }

                        break;
                    case 0x07:
                        // 64 bit integer or device address
                        if (dataBlock.getDescription() == EnumDescription.EXTENDED_IDENTIFICATION) {
                            // device address is read with its own index, the record length stays 8 bytes
                            int tmpIndx = j;
                            // decodeVifExt adds SPDE_METER_ADDRESS together with
                            // MANUFACTURER_SPECIFIC; the latter is removed here. The eight bytes
                            // are split as a 2-byte and a 6-byte part, and the block's value
                            // becomes the resulting uid.
                            if (dataBlock.getDescriptionExts().contains(EnumDescriptionExt.SPDE_METER_ADDRESS)) {
                                dataBlock.removeDescriptionExtension(EnumDescriptionExt.MANUFACTURER_SPECIFIC);
                                final RawSappelMeterAddress rawSappelMeterAddress = new RawSappelMeterAddress(
                                        new SappelPriosAddress(new byte[]{rawdata[tmpIndx++], rawdata[tmpIndx++]},
                                                new byte[]{rawdata[tmpIndx++], rawdata[tmpIndx++], rawdata[tmpIndx++], rawdata[tmpIndx++], rawdata[tmpIndx++], rawdata[tmpIndx]}));
                                dataValue = rawSappelMeterAddress.getUid();
                            } else {
                                // Otherwise the eight bytes are a secondary address: a 4-byte
                                // serial with the least significant byte first, 2 manufacturer
                                // bytes, a version byte and a type byte. They are passed to
                                // MbusSecondaryAddress in a different order than they arrive
                                // (manufacturer, serial, type, version).
                                final byte[] serialNumberBytesLsbFirst = {rawdata[tmpIndx++], rawdata[tmpIndx++], rawdata[tmpIndx++], rawdata[tmpIndx++]};
                                final byte[] mField = {rawdata[tmpIndx++], rawdata[tmpIndx++]};
                                final byte version = rawdata[tmpIndx++];
                                final byte type = rawdata[tmpIndx];
                                final MbusMeterAddress mbusMeterAddress = new MbusMeterAddress(
                                        new MbusSecondaryAddress(mField, serialNumberBytesLsbFirst, type, version));

                                dataValue = mbusMeterAddress.getUid();
                            }
                        } else if (dataBlock.getDescription() == EnumDescription.FABRICATION_NO) {
                            // A fabrication number in an 8-byte field is read as BCD over all
                            // eight bytes; digits that fail to parse become InvalidData.
                            dataValue = calcBcd(rawdata, j, 8);
                        } else {
                            dataValue = calcLong(rawdata, j, 8, specDataFieldMeaning);
                        }
                        // The cursor moves 8 bytes in all three branches; tmpIndx is only a local
                        // read position.
                        j += 8;
                        break;
                    case 0x09:
                        // 2 digit BCD
                        dataValue = calcBcd(rawdata, j, 1);
                        j++;
                        break;
                    case 0x0A:
                        // 4 digit BCD
                        dataValue = calcBcd(rawdata, j, 2);
                        j += 2;
                        break;
                    case 0x0B:
                        // 6 digit BCD
                        dataValue = calcBcd(rawdata, j, 3);
                        j += 3;
                        break;
                    case 0x0C:
                        // 8 digit BCD
                        dataValue = calcBcd(rawdata, j, 4);
                        j += 4;
                        break;
                    case 0x0D:
                        // Variable length LVAR
                        final int variableLength = rawdata[j++] & 0xFF;
                        // The LVAR length byte has already been consumed. Ranges: 0x00 to 0xBF are
                        // text or raw bytes of that length; 0xC0 to 0xC9 are positive BCD of 0 to
                        // 9 bytes; 0xD0 to 0xD9 are negative BCD; 0xE0 to 0xEF are binary of 0 to
                        // 15 bytes; 0xF0 to 0xF4 are binary of 16 to 32 bytes in steps of 4; 0xF5
                        // is 48 bytes, 0xF6 is 64 bytes and 0xF8 is a float. Any other code
                        // throws.
                        if (variableLength < 192) {
                            // acceptable values 0x00 .. 0xbf

                            // string value is transmitted MSB first
                            final int dataLength = variableLength;

                            // don't decode function block of wireless mbus data frame
                            // decode manufacturer function
                            final EnumDescription ext = dataBlock.getDescription();

                            // decode compact profile or raw values as byte array
                            boolean isCP = false;
                            // If any of the block's extensions is a compact-profile extension, the
                            // value becomes the raw bytes and the block is tagged, so interpretVdb
                            // can expand it after decoding. Several matches all do the same thing.
                            for (final EnumDescriptionExt descExt : dataBlock.getDescriptionExts()) {
                                if (CompactProfileHelper.COMPACT_PROFILE_DESC_EXTS.contains(descExt)) {
                                    dataValue = Arrays.copyOfRange(rawdata, j, j + dataLength);
                                    dataBlock.setExtType(MBusDataBlockExtType.COMPACT_PROFILE);
                                    isCP = true;
                                }
                            }

                            if (!isCP) {
                                // Wireless data containers and manufacturer-specific records keep
                                // their bytes raw, without any character filtering.
                                if ((ext == EnumDescription.DATA_CONTAINER_WIRELESS_MBUS) || (ext == EnumDescription.MANUFACTURER_SPECIFIC)) {
                                    dataValue = Arrays.copyOfRange(rawdata, j, j + dataLength);
                                } else {
                                    // The text is built in reverse: k = 0 takes the last byte, so
                                    // bytes 0x43 0x42 0x41 become "ABC". Dropped bytes are counted
                                    // in reducedLength, and later characters move down to close
                                    // the gap.
                                    byte[] rawData = new byte[dataLength];
                                    int reducedLength = 0;
                                    for (int k = 0; k < dataLength; k++) {
                                        // Bytes that would lie past the end of the buffer are not
                                        // read; instead the block is marked invalid.
                                        if ((j + dataLength - 1 - k) < rawdata.length) {
                                            final byte valueByte = rawdata[j + dataLength - 1 - k];
                                            // The signed range -128 to -97 is 0x80 to 0x9F.
                                            // Together with 0x00 to 0x1F these control bytes are
                                            // dropped before ISO 8859-1 decoding.
                                            if ((valueByte >= 0 && valueByte <= 31) ||
                                                    (valueByte >= -128 && valueByte <= -97)) {
                                                reducedLength++;
                                                if (LOG.isDebugEnabled()) {
                                                    LOG.debug("Invalid byte for ISO 8859-1 encoding detected: {}", valueByte);
                                                }

                                            } else {
                                                rawData[k - reducedLength] = valueByte;
                                            }
                                        } else {
                                            LOG.debug("LVAR field too long for telegram try to read it");
                                            dataBlock.setValidValue(false);
                                        }
                                    }
                                    // The final length is dataLength minus the dropped bytes. ISO
                                    // 8859-1 maps each remaining byte to exactly one character.
                                    final byte[] finalData = Arrays.copyOf(rawData, rawData.length - reducedLength);
                                    dataValue = new String(finalData, StandardCharsets.ISO_8859_1);
                                }
                            }

                            // The cursor moves by the declared length whether or not the buffer
                            // held that many bytes.
                            j += dataLength;

                        } else if ((variableLength >= 192) && (variableLength <= 201)) {

                            // Example: 0xC3 gives 3 BCD bytes with sign factor 1. Digits that fail
                            // to parse give InvalidData over the same bytes.
                            final int dataLength = variableLength - 192;
                            try {
                                dataValue = BcdString.bigIntegerValue(rawdata, j, dataLength, 1);
                            } catch (final NumberFormatException e) {
                                dataValue = new InvalidData(rawdata, j, dataLength);
                            }
                            j += dataLength;

                        } else if ((variableLength >= 208) && (variableLength <= 217)) {

                            // Example: 0xD2 gives 2 BCD bytes read with sign factor -1.
                            final int dataLength = variableLength - 208;
                            try {
                                dataValue = BcdString.bigIntegerValue(rawdata, j, dataLength, -1);
                            } catch (final NumberFormatException e) {
                                dataValue = new InvalidData(rawdata, j, dataLength);
                            }
                            j += dataLength;

                        } else if ((variableLength >= 224) && (variableLength <= 239)) {
                            // acceptable values e0 .. ef, means 0 .. 15 bytes

                            final int dataLength = variableLength - 224;

                            // special handling for selection of data field
                            if (DATE_TYPE_HANDLING.contains(dataBlock.getDescription())) {
                                // Date descriptions use type M over the bytes. For example, 0xE6
                                // gives 6 bytes, and 0xE0 gives an empty array.
                                dataValue = HexString.getTypeM(Arrays.copyOfRange(rawdata, j, j + dataLength));
                            } else {
                                // encoded binary
                                dataValue = HexString.getLVarBigValue(rawdata, dataLength, j);
                            }

                            // Both date and binary branches consume exactly variableLength - 224
                            // bytes.
                            j += dataLength;

                        } else if ((variableLength >= 240) && (variableLength <= 244)) {
                            // acceptable values f0 .. f4, means 16 .. 32 bytes
                            final int dataLength = (variableLength - 236) * 4;
                            // Worked example: 0xF0 gives (240 - 236) * 4 = 16 bytes, 0xF2 gives 24
                            // and 0xF4 gives 32.
                            dataValue = HexString.getLVarBigValue(rawdata, dataLength, j);
                            j += dataLength;

                        } else if (variableLength == 245) {
                            // binary number of 48 bytes
                            final int dataLength = 48;
                            dataValue = HexString.getLVarBigValue(rawdata, dataLength, j);
                            j += dataLength;

                        } else if (variableLength == 246) {
                            // binary number of 64 bytes
                            final int dataLength = 64;
                            dataValue = HexString.getLVarBigValue(rawdata, dataLength, j);
                            j += dataLength;

                        } else if (variableLength == 248) {
                            // 32 bit floating

                            final int dataLength = 4;

                            // Same little-endian float handling as data field 0x05, including the
                            // detour through Float.toString.
                            final Float floatDatavalue = ByteBuffer.wrap(rawdata, j, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                            j += dataLength;
                            dataValue = Double.valueOf(floatDatavalue.toString());
                        } else {
                            // Codes such as 0xCA to 0xCF, 0xDA to 0xDF, 0xF7 or 0xF9 to 0xFF end
                            // up here. The exception ends the record loop in the callers.
                            final String s = "Unsupported LVAR Field: " + variableLength;
                            throw new InterpretationException(s);
                        }

                        break;
                    case 0x0E:
                        // 12 digit BCD
                        dataValue = calcBcd(rawdata, j, 6);
                        j += 6;
                        break;
                    default:
                        // The cases above cover 0x00 to 0x0E, so only data field 0x0F reaches this
                        // point, from DIFs such as 0x4F or 0x3F whose other bits kept them out of
                        // the manufacturer branch. The message reports the record start i.
                        final String s = "Unknown Data Field in DIF: " + HexString.getString(new int[]{dataField}) + " at position " + i;
                        throw new InterpretationException(s);
                }

                // add data to raw data
                dataBlock.setDataFieldMeaning(EnumDataFieldMeaning.getDataFieldMeaning(dataField));
                dataBlock.setStorageNumber(storageNumber);
                dataBlock.setValue(dataValue);
                // For manufacturer-specific descriptions, fixed-size values are turned back into
                // raw bytes. LVAR values are already bytes or text, so they are left as they are.
                if (dataBlock.getDescription() == EnumDescription.MANUFACTURER_SPECIFIC) {
                    if ((dataField != 0x0F) && (dataField != 0x0D)) {
                        // Number of data bytes this record consumed. For example, a 2-byte field
                        // decoded to 0x1234 becomes the bytes 0x34 0x12.
                        final int size = j - repairIndex;
                        repairManufacturerSpecficData(dataBlock, size);
                    }

                }
                dataBlock.setFunctionField(functionField);
                dataBlock.setSubunit(subunit);
                dataBlock.setTariff(tariff);

                // A record whose data ends more than one byte past maxOffSet is kept but marked
                // invalid. With maxOffSet 20, an end of j = 21 passes and j = 22 is flagged.
                if (j > (maxOffSet + 1)) {
                    dataBlock.setValidValue(false);
                }

                // The record's own block is added last, so blocks that VIF decoding put into the
                // list (such as a DMFB block from decodeMainExtendedVif) come before it.
                dataBlockList.add(dataBlock);
                break;
        }
        // For manufacturer DIFs this is the buffer length, which ends the callers' loops.
        return j;
    }

    /**
     * Returns true if storage number is in due date limit range
     *
     * @param storageNumber the number to check
     * @return true if storage number is in due date limit range
     */
    static boolean isDueDate(final int storageNumber) {
        // Worked values: 0 gives false, 1 to 7 give true, and 8 or any negative number give false.
        final boolean due = (storageNumber > 0) && (storageNumber < DUE_DATE_STORAGE_NUMBER_LIMIT);
        return due;
    }

    /**
     * Gets a signed 64bit value from the passed raw data.
     *
     * @return the long value or InvalidData
     */
    protected Object calcLong(final byte[] rawdata, final int i, final int len, final SpecDataFieldMeaning specDataFieldMeaning) { // NOSONAR
        // Assembles len bytes little-endian into a long, so bytes 0x34 0x12 give 0x1234 = 4660.
        // The special meaning then picks the interpretation. TYPE_C_UNSIGNED_INT gets the all-0xFF
        // invalid check. TYPE_D_BOOL_ARRAY returns the raw bits. Any other meaning, including
        // null, is treated as signed two's complement. Lengths up to 8 fill at most all 64 bits.
        int k;
        long dataValue = 0;
        for (k = 0; k < len; k++) {
            dataValue |= (rawdata[i + k] & 0xFFL) << (8 * k);
        }
        if (SpecDataFieldMeaning.TYPE_C_UNSIGNED_INT == specDataFieldMeaning) {
            return handleUnassignedInt(rawdata, i, len, k, dataValue);
        } else if (SpecDataFieldMeaning.TYPE_D_BOOL_ARRAY != specDataFieldMeaning) {
            return handleSignedDataField(rawdata, i, len, k, dataValue);
        }
        return dataValue;
    }

    /**
     * Handle one of the data field meaning types of definition of data field coding together with
     * the data information block coding in the data telegram: all bytes 0xFF mark an invalid value.
     */
    private Object handleUnassignedInt(final byte[] rawdata, final int i, final int len, final int k, final long dataValue) {
        // For unsigned data, a value whose bytes are all 0xFF is reported as InvalidData; anything
        // else returns the assembled value. For example, FF FF is invalid and FF 7F gives 32767.
        // Any byte other than 0xFF ends the scan early.
        boolean isInValid = true;
        int j = i;
        while (j < (i + len)) {
            if ((rawdata[j] & 0xFF) != 0xFF) {
                isInValid = false;
                break;
            }
            j++;
        }
        return isInValid ? new InvalidData(rawdata, i, len) : dataValue;
    }

    /**
     * Test for negative value of value field, handle it correctly
     * and give it back as signed value of the correct type
     */
    private Object handleSignedDataField(final byte[] rawdata, final int i, final int len, int k, long dataValue) {
        // Test for negative value
        final boolean isNegative = (rawdata[i + len - 1] & 0x80) == 0x80;

        // put the value
        if (isNegative) {
            // The sign comes from the top bit of the last, most significant byte. A top byte of
            // exactly 0x80 with all lower bytes zero is the smallest value for that width and is
            // reported as InvalidData: 00 80 is invalid, while 01 80 gives -32767. A single byte
            // 0x80 is invalid because the scan loop does not run.
            if ((rawdata[i + len - 1] & 0xFF) == 0x80) {
                boolean isInvalid = true;
                int l = i + len - 2;
                while (l >= i) {
                    if (rawdata[l] != 0) {
                        isInvalid = false;
                        break;
                    }
                    l--;
                }
                if (isInvalid) {
                    return new InvalidData(rawdata, i, len);
                }
            }
            // if len == 8 we have a signed 64 Bit Int, if not we have to fill
            // the bits on the left side with 1
            if (len == 8) {
                // Eight bytes already fill the long. They are reversed to big-endian and read
                // through BigInteger, so FE FF FF FF FF FF FF FF gives -2.
                final HexString hs = new HexString(Arrays.copyOfRange(rawdata, i, i + 8));
                return new BigInteger(HexString.getReverted(hs).getByteArray()).longValue();
            } else {
                // Shorter negative values are sign-extended by setting each higher byte to 0xFF.
                // For example, FE FF becomes 0xFFFFFFFFFFFFFFFE, which is -2.
                for (k = len; k < 8; k++) {
                    dataValue |= (0xFFL << (8 * k));
                }
            }
        }

        // Non-negative values, and negative 8-byte values handled above, return here unchanged.
        return dataValue;
    }

    /**
     * Gets a Long value from a BCD value passed in the raw data.
     */
    protected Object calcBcd(final byte[] rawdata, final int i, final int len) { // NOSONAR
        // Parses len BCD bytes. A NumberFormatException becomes InvalidData over the same bytes,
        // which generateDataObject turns into an invalid zero quantity or number, or the string
        // "0".
        Object dataValue;
        try {
            dataValue = BcdString.longValue(rawdata, i, len);
        } catch (final NumberFormatException e) {
            dataValue = new InvalidData(rawdata, i, len);
        }
        return dataValue;
    }

    /**
     * Converts invalid or numeric manufacturer specific values back to raw bytes.
     *
     * @param dataBlock the block to repair
     * @param size      the size of the byte array
     */
    protected void repairManufacturerSpecficData(final MBusDataBlock dataBlock, final int size) {
        // InvalidData is replaced by its bytes. A Long is split into size little-endian bytes, so
        // size 3 with value 0x0A0B0C gives 0C 0B 0A. Other value types (String, BigInteger, byte
        // arrays, null) stay unchanged.
        final Object value = dataBlock.getValue();

        if (value instanceof InvalidData) {
            dataBlock.setValue(((InvalidData) value).getData());
        } else if (value instanceof Long) {
            final Long longValue = (Long) dataBlock.getValue();

            final byte[] b = new byte[size];

            for (int y = 0; y < size; y++) {
                // y << 3 is 8 * y, the bit offset of byte y. The cast keeps only the low 8 bits.
                b[y] = (byte) (longValue >> (y << 3));
            }
            dataBlock.setValue(b);
        }
    }

    /**
     * handling of alternative extended vif
     * data is written into other mbus data block
     */
    protected void decodeAlternateExtendedVif(final byte vif, final MBusDataBlock data) {
        // Decision tree over bits 6 to 0 of a code from the alternate table (after 0xFB, or after
        // 0x7B via decodeMainVif); bit 7 is never tested. NOT_SUPPORTED is set first, and each
        // leaf replaces it. Unit and exponent change only on leaves that name a quantity, so
        // RESERVED leaves keep whatever unit the block already had. The exponent is a power of ten
        // applied to the unit.
        data.setDescription(EnumDescription.NOT_SUPPORTED);
        int exp = 0;

        if ((vif & 0x40) == 0) {
            if ((vif & 0x20) == 0) {
                if ((vif & 0x10) == 0) {
                    if ((vif & 0x08) == 0) {
                        if ((vif & 0x04) == 0) {
                            if ((vif & 0x02) == 0) {
                                // Codes 0x00 and 0x01: energy in Wh with exponent 5 or 6, that is
                                // 100 kWh or 1 MWh steps. Codes 0x02 and 0x03: reactive energy
                                // with exponent 3 or 4.
                                data.setDescription(EnumDescription.ENERGY);
                                exp = 5 + (vif & 0x01);
                                data.setMultiplierExponent(exp);
                                data.setUnit(Units.WATT.multiply(Units.HOUR));
                            } else {
                                data.setDescription(EnumDescription.REACTIVE_ENERGY);
                                exp = 3 + (vif & 0x01);
                                data.setMultiplierExponent(exp);
                                data.setUnit(Units.VOLT.multiply(Units.AMPERE).multiply(AdvUnits.REACTIVE).multiply(Units.HOUR));
                            }
                        } else {
                            if ((vif & 0x02) == 0x00) {
                                // Codes 0x04 and 0x05: apparent energy in VAh with exponent 3 or
                                // 4. Codes 0x06 and 0x07 are reserved.
                                data.setDescription(EnumDescription.APPARENT_ENERGY);
                                exp = 3 + (vif & 0x01);
                                data.setMultiplierExponent(exp);
                                data.setUnit(Units.VOLT.multiply(Units.AMPERE).multiply(Units.HOUR));
                            } else {
                                data.setDescription(EnumDescription.RESERVED);
                            }
                        }
                    } else {
                        if ((vif & 0x04) == 0x00) {
                            if ((vif & 0x02) == 0x00) {
                                // Codes 0x08 and 0x09: energy in joules with exponent 8 or 9.
                                // Codes 0x0A and 0x0B are reserved. Codes 0x0C to 0x0F: calories
                                // with exponent 5 to 8.
                                data.setDescription(EnumDescription.ENERGY);
                                exp = 8 + (vif & 0x01);
                                data.setMultiplierExponent(exp);
                                data.setUnit(Units.JOULE);
                            } else {
                                data.setDescription(EnumDescription.RESERVED);
                            }
                        } else {
                            data.setDescription(EnumDescription.ENERGY);
                            exp = 5 + (vif & 0x03);
                            data.setMultiplierExponent(exp);
                            data.setUnit(AdvUnits.CALORIE);
                        }
                    }
                } else {
                    if ((vif & 0x08) == 0x00) {
                        if ((vif & 0x04) == 0x00) {
                            if ((vif & 0x02) == 0x00) {
                                // Codes 0x10 and 0x11: volume in m³ with exponent 2 or 3. Codes
                                // 0x12 and 0x13 are reserved. Codes 0x14 to 0x17: reactive power
                                // with exponent 0 to 3.
                                data.setDescription(EnumDescription.VOLUME);
                                exp = 2 + (vif & 0x01);
                                data.setMultiplierExponent(exp);
                                data.setUnit(Units.CUBIC_METRE);
                            } else {
                                data.setDescription(EnumDescription.RESERVED);
                            }
                        } else {
                            data.setDescription(EnumDescription.REACTIVE_POWER);
                            exp = vif & 0x3;
                            data.setMultiplierExponent(exp);
                            data.setUnit(Units.VOLT.multiply(Units.AMPERE).multiply(AdvUnits.REACTIVE));
                        }
                    } else {
                        if ((vif & 0x04) == 0x00) {
                            if ((vif & 0x02) == 0x00) {
                                // Codes 0x18 and 0x19: mass in kg with exponent 5 or 6. Codes 0x1A
                                // and 0x1B: relative humidity in percent with exponent -1 or 0.
                                // Codes 0x1C to 0x1F are reserved.
                                data.setDescription(EnumDescription.MASS);
                                exp = 5 + (vif & 0x01);
                                data.setMultiplierExponent(exp);
                                data.setUnit(Units.KILOGRAM);
                            } else {
                                data.setDescription(EnumDescription.REL_HUMIDITY);
                                exp = -1 + (vif & 0x01);
                                data.setMultiplierExponent(exp);
                                data.setUnit(Units.PERCENT);
                            }
                        } else {
                            data.setDescription(EnumDescription.RESERVED);
                        }
                    }
                }
            } else {
                if ((vif & 0x10) == 0) {
                    if ((vif & 0x08) == 0) {
                        if ((vif & 0x04) == 0) {
                            if ((vif & 0x02) == 0) {
                                if ((vif & 0x01) == 0) {
                                    // Codes 0x20 and 0x21: cubic feet with exponent 0 or -1. Codes
                                    // 0x22 and 0x23: US gallons with exponent -1 or 0.
                                    data.setDescription(EnumDescription.VOLUME);
                                    exp = 0;
                                    data.setMultiplierExponent(exp);
                                    data.setUnit(AdvUnits.CUBIC_FEET);
                                } else {
                                    data.setDescription(EnumDescription.VOLUME);
                                    exp = -1;
                                    data.setMultiplierExponent(exp);
                                    data.setUnit(AdvUnits.CUBIC_FEET);
                                }
                            } else {
                                data.setDescription(EnumDescription.VOLUME);
                                exp = -1 + (vif & 0x01);
                                data.setMultiplierExponent(exp);
                                data.setUnit(AdvUnits.US_GALLON);
                            }
                        } else {
                            if ((vif & 0x02) == 0x00) {
                                if ((vif & 0x01) == 0) {
                                    // Code 0x24: US gallons per minute with exponent -3; code 0x25
                                    // uses exponent 0. Code 0x26: US gallons per hour with
                                    // exponent 0. Code 0x27 is reserved.
                                    data.setDescription(EnumDescription.VOLUME_FLOW);
                                    exp = -3;
                                    data.setMultiplierExponent(exp);
                                    data.setUnit(AdvUnits.US_GALLON.divide(Units.MINUTE));
                                } else {
                                    data.setDescription(EnumDescription.VOLUME_FLOW);
                                    exp = 0;
                                    data.setMultiplierExponent(exp);
                                    data.setUnit(AdvUnits.US_GALLON.divide(Units.MINUTE));
                                }
                            } else {
                                if ((vif & 0x01) == 0) {
                                    data.setDescription(EnumDescription.VOLUME_FLOW);
                                    exp = 0;
                                    data.setMultiplierExponent(exp);
                                    data.setUnit(AdvUnits.US_GALLON.divide(Units.HOUR));
                                } else {
                                    data.setDescription(EnumDescription.RESERVED);
                                }
                            }
                        }
                    } else {
                        if ((vif & 0x04) == 0) {
                            if ((vif & 0x02) == 0) {
                                // Codes 0x28 and 0x29: power in W with exponent 5 or 6. Codes 0x2A
                                // and 0x2B: phase in degrees with exponent -1. Codes 0x2C to 0x2F:
                                // frequency in Hz with exponent -3 to 0.
                                data.setDescription(EnumDescription.POWER);
                                exp = 5 + (vif & 0x01);
                                data.setMultiplierExponent(exp);
                                data.setUnit(Units.WATT);
                            } else {
                                data.setDescription(EnumDescription.PHASE);
                                exp = -1;
                                data.setMultiplierExponent(exp);
                                data.setUnit(AdvUnits.DEGREE);
                            }
                        } else {
                            data.setDescription(EnumDescription.FREQUENCY);
                            exp = -3 + (vif & 0x03);
                            data.setMultiplierExponent(exp);
                            data.setUnit(Units.HERTZ);
                        }
                    }
                } else {
                    if ((vif & 0x08) == 0) {
                        if ((vif & 0x04) == 0) {
                            if ((vif & 0x02) == 0) {
                                // Codes 0x30 and 0x31: power in J/h with exponent 8 or 9. Codes
                                // 0x32 and 0x33 are reserved. Codes 0x34 to 0x37: apparent power
                                // in VA with exponent 0 to 3. Codes 0x38 to 0x3F are reserved.
                                data.setDescription(EnumDescription.POWER);
                                exp = 8 + (vif & 0x01);
                                data.setMultiplierExponent(exp);
                                data.setUnit(Units.JOULE.divide(Units.HOUR));
                            } else {
                                data.setDescription(EnumDescription.RESERVED);
                            }
                        } else {
                            data.setDescription(EnumDescription.APPARENT_ENERGY);
                            exp = (vif & 0x03);
                            data.setMultiplierExponent(exp);
                            data.setUnit(Units.VOLT.multiply(Units.AMPERE));
                        }
                    } else {
                        data.setDescription(EnumDescription.RESERVED);
                    }
                }
            }
        } else {
            // With bit 6 set, codes 0x40 to 0x57 are reserved. Codes 0x58 to 0x5B: flow
            // temperature in °F. Codes 0x5C to 0x5F: return temperature in °F. The exponent is (nn
            // - 3), so 0x59 gives -2.
            if ((vif & 0x20) == 0) {
                if ((vif & 0x10) == 0) {
                    data.setDescription(EnumDescription.RESERVED);
                } else {
                    if ((vif & 0x08) == 0) {
                        data.setDescription(EnumDescription.RESERVED);
                    } else {
                        if ((vif & 0x04) == 0) {
                            data.setDescription(EnumDescription.FLOW_TEMPERATURE);
                            exp = (vif & 0x03) - 3;
                            data.setMultiplierExponent(exp);
                            data.setUnit(AdvUnits.FAHRENHEIT);
                        } else {
                            data.setDescription(EnumDescription.RETURN_TEMPERATURE);
                            exp = (vif & 0x03) - 3;
                            data.setMultiplierExponent(exp);
                            data.setUnit(AdvUnits.FAHRENHEIT);
                        }
                    }
                }
            } else {
                if ((vif & 0x10) == 0) {
                    if ((vif & 0x08) == 0) {
                        if ((vif & 0x04) == 0) {
                            // Codes 0x60 to 0x63: temperature difference in °F. Codes 0x64 to
                            // 0x67: flow temperature in °F. Codes 0x68 to 0x6F are reserved.
                            data.setDescription(EnumDescription.TEMPERATURE_DIFFERENCE);
                            exp = (vif & 0x03) - 3;
                            data.setMultiplierExponent(exp);
                            data.setUnit(AdvUnits.FAHRENHEIT);
                        } else {
                            data.setDescription(EnumDescription.FLOW_TEMPERATURE);
                            exp = (vif & 0x03) - 3;
                            data.setMultiplierExponent(exp);
                            data.setUnit(AdvUnits.FAHRENHEIT);
                        }
                    } else {
                        data.setDescription(EnumDescription.RESERVED);
                    }
                } else {
                    if ((vif & 0x08) == 0) {
                        if ((vif & 0x04) == 0) {
                            // Codes 0x70 to 0x73: temperature limit in °F. Codes 0x74 to 0x77:
                            // temperature limit in °C. Codes 0x78 to 0x7F: maximum power in W with
                            // exponent (nnn - 3), so 0x7B gives 0.
                            data.setDescription(EnumDescription.TEMPERATURE_LIMIT);
                            exp = (vif & 0x03) - 3;
                            data.setMultiplierExponent(exp);
                            data.setUnit(AdvUnits.FAHRENHEIT);
                        } else {
                            data.setDescription(EnumDescription.TEMPERATURE_LIMIT);
                            exp = (vif & 0x03) - 3;
                            data.setMultiplierExponent(exp);
                            data.setUnit(Units.CELSIUS);
                        }
                    } else {
                        data.setDescription(EnumDescription.MAX_POWER);
                        exp = (vif & 0x07) - 3;
                        data.setMultiplierExponent(exp);
                        data.setUnit(Units.WATT);
                    }
                }
            }
        }
    }

    /**
     * Decodes the VIF extensions following the VIF.
     *
     * @return index after the last VIF extension
     */
    private int decodeFurtherVifes(final byte[] rawData, final int index, final int vif, final MBusDataBlock data) throws InterpretationException { // NOSONAR
        // further checks for vifes
        int i = index;
        // Does nothing unless the preceding byte has bit 7 set. It then reads VIFEs until one has
        // bit 7 clear and returns the index after that one. A 0x3D converts the units of the
        // primary VIF; if it was the last VIFE the loop ends, otherwise the next byte is read and
        // handled in the same pass. Example: VIF 0x93 followed by 0x3D returns the index after
        // 0x3D.
        if ((vif & 0x80) == 0x80) {
            byte vife;
            vife = rawData[i++];
            while (true) {
                // nonmetric VIF handling
                if ((vife & 0x7F) == 0x3D) {
                    decodeNonMetricUnits(vif, data);
                    if ((vife & 0x80) != 0x80) {
                        break;
                    }
                    vife = rawData[i++];
                }
                // vife is a signed byte, so it is masked before the compare. The 0xFC byte itself
                // is consumed without decoding, and the combinable byte after it decides whether
                // more extensions follow.
                if ((vife & 0xFF) == 0xFC) { // next vif is coded as combinable
                    vife = rawData[i++];
                    setExtensionOfCombineableTable(vife, data);
                } else {
                    // Every other extension goes through decodeVifExt, which also handles error
                    // codes and exponent corrections.
                    decodeVifExt(vife, data);
                }
                // check for more extensions of vif
                if ((vife & 0x80) != 0x80) {
                    break;
                }
                vife = rawData[i++];
            }
        }
        return i;
    }

    /**
     * Decodes a VIF of the main extended code table (after 0xFD).
     *
     * @param buffer        the raw data
     * @param index         position of the extended VIF
     * @param mbusDataBlock data block to fill
     * @param blockList     list to add further data blocks
     */
    protected void decodeMainExtendedVif(final byte[] buffer, final int index, final MBusDataBlock mbusDataBlock, final List<MBusDataBlock> blockList) { // NOSONAR
        // Classifies a code from the main extended table (after 0xFD) by bits 6 to 0. Tests masked
        // with 0x7C cover four codes whose low two bits carry an exponent or a time unit: 0x02
        // gives credit with exponent -1, and 0x26 gives a storage interval in hours. The caller's
        // cursor is not moved here. Code 0x76 may add a DMFB block to blockList.
        int i = index;
        final byte vif = buffer[i++];
        final int vif0x7F = vif & 0x7F;
        final int vif0x7C = vif & 0x7C;

        if (vif0x7C == 0x00) {
            // Credit of 10(nn-3) in the respective currency
            mbusDataBlock.setDescription(EnumDescription.CREDIT_CURRENCY_LOCAL);
            // Codes 0x00 to 0x03 give credit and codes 0x04 to 0x07 give debit, each with exponent
            // (nn - 3); for example, 0x05 gives debit with exponent -2.
            mbusDataBlock.setMultiplierExponent((vif & 0x03) - 3);
        } else if (vif0x7C == 0x04) {
            // Debit of 10(nn-3) in the respective currency
            mbusDataBlock.setDescription(EnumDescription.DEBIT_CURRENCY_LOCAL);
            mbusDataBlock.setMultiplierExponent((vif & 0x03) - 3);
        } else if (vif0x7F == 0x08) {
            // Access number (transmission count)
            mbusDataBlock.setDescription(EnumDescription.ACCESS_NUMBER);
        } else if (vif0x7F == 0x09) {
            // Medium (as in fixed header)
            mbusDataBlock.setDescription(EnumDescription.DEVICE_TYPE);
        } else if (vif0x7F == 0x0A) {
            // Manufacturer (as in fixed header)
            mbusDataBlock.setDescription(EnumDescription.MANUFACTURER);
        } else if (vif0x7F == 0x0B) {
            // Parameter set identification
            mbusDataBlock.setDescription(EnumDescription.PARAMETER_SET_ID);
        } else if (vif0x7F == 0x0C) {
            // Model / Version
            mbusDataBlock.setDescription(EnumDescription.MODEL_VERSION);
        } else if (vif0x7F == 0x0D) {
            // Hardware version #
            mbusDataBlock.setDescription(EnumDescription.HARDWARE_VERSION);
        } else if (vif0x7F == 0x0E) {
            // Metrology (firmware) version #
            mbusDataBlock.setDescription(EnumDescription.FIRMWARE_VERSION);
        } else if (vif0x7F == 0x0F) {
            // Other software version #
            mbusDataBlock.setDescription(EnumDescription.OTHER_SOFTWARE_VERSION);
        } else if (vif0x7F == 0x10) {
            // Customer location
            mbusDataBlock.setDescription(EnumDescription.CUSTOMER_LOCATION);
        } else if (vif0x7F == 0x11) {
            // one string value
            mbusDataBlock.setDescription(EnumDescription.OSNUMBER);
        } else if (vif0x7F == 0x12) {
            // Access code user
            mbusDataBlock.setDescription(EnumDescription.ACCESS_CODE_USER);
        } else if (vif0x7F == 0x13) {
            // Access code operator
            mbusDataBlock.setDescription(EnumDescription.ACCESS_CODE_OPERATOR);
        } else if (vif0x7F == 0x14) {
            // Access code system operator
            mbusDataBlock.setDescription(EnumDescription.ACCESS_CODE_SYSTEM_OPERATOR);
        } else if (vif0x7F == 0x15) {
            // Access code developer
            mbusDataBlock.setDescription(EnumDescription.ACCESS_CODE_SYSTEM_DEVELOPER);
        } else if (vif0x7F == 0x16) {
            // Password
            mbusDataBlock.setDescription(EnumDescription.PASSWORD);
        } else if (vif0x7F == 0x17) {
            // Error flags (binary)
            mbusDataBlock.setDescription(EnumDescription.ERRORFLAGS);
            // Error flags, digital output, digital input and remote control are marked as bit
            // arrays, so calcLong returns their raw bits without sign handling.
            mbusDataBlock.setSpecDataFieldMeaning(SpecDataFieldMeaning.TYPE_D_BOOL_ARRAY);
        } else if (vif0x7F == 0x18) {
            // Error mask
            mbusDataBlock.setDescription(EnumDescription.ERROR_MASK);
        } else if (vif0x7F == 0x19) {
            // Security key
            mbusDataBlock.setDescription(EnumDescription.SECURITY_KEY);
        } else if (vif0x7F == 0x1A) {
            // Digital Output (binary)
            mbusDataBlock.setDescription(EnumDescription.DIGITAL_OUTPUT);
            mbusDataBlock.setSpecDataFieldMeaning(SpecDataFieldMeaning.TYPE_D_BOOL_ARRAY);
        } else if (vif0x7F == 0x1B) {
            // Digital Input (binary)
            mbusDataBlock.setDescription(EnumDescription.DIGITAL_INPUT);
            mbusDataBlock.setSpecDataFieldMeaning(SpecDataFieldMeaning.TYPE_D_BOOL_ARRAY);
        } else if (vif0x7F == 0x1C) {
            // Baudrate [Bts]
            mbusDataBlock.setDescription(EnumDescription.BAUDRATE);
        } else if (vif0x7F == 0x1D) {
            // response delay time
            mbusDataBlock.setDescription(EnumDescription.RESPONSE_DELAY_TIME);
        } else if (vif0x7F == 0x1E) {
            // Retry
            mbusDataBlock.setDescription(EnumDescription.RETRY);
        } else if (vif0x7F == 0x1F) {
            // Remote control (binary)
            mbusDataBlock.setDescription(EnumDescription.REMOTE_CONTROL);
            mbusDataBlock.setSpecDataFieldMeaning(SpecDataFieldMeaning.TYPE_D_BOOL_ARRAY);
        } else if (vif0x7F == 0x20) {
            // First storage # for cyclic storage
            mbusDataBlock.setDescription(EnumDescription.FIRST_STORAGE_NUMBER_CYCLIC);
        } else if (vif0x7F == 0x21) {
            // Last storage # for cyclic storage
            mbusDataBlock.setDescription(EnumDescription.LAST_STORAGE_NUMBER_CYCLIC);
        } else if (vif0x7F == 0x22) {
            // Size of stor. block
            mbusDataBlock.setDescription(EnumDescription.SIZE_STORAGE_BLOCK);
        } else if (vif0x7F == 0x23) {
            // Reserved
            mbusDataBlock.setDescription(EnumDescription.RESERVED);
        } else if (vif0x7C == 0x24) {
            // Storage intervall [...]
            mbusDataBlock.setDescription(EnumDescription.STORAGE_INTERVALL);
            // Codes 0x24 to 0x27: storage interval in seconds, minutes, hours or days, taken from
            // the low two bits.
            mbusDataBlock.setUnit(getTwoLowestBitsMeaningSecondToDay(vif));
        } else if (vif0x7F == 0x28) {
            // Storage intervall months(1...)
            mbusDataBlock.setDescription(EnumDescription.STORAGE_INTERVALL);
            mbusDataBlock.setUnit(AdvUnits.CAL_MONTH);
        } else if (vif0x7F == 0x29) {
            // Storage intervall years(1...)
            mbusDataBlock.setDescription(EnumDescription.STORAGE_INTERVALL);
            mbusDataBlock.setUnit(AdvUnits.CAL_YEAR);
        } else if (vif0x7F == 0x2A) {
            // Operator specific data
            mbusDataBlock.setDescription(EnumDescription.OPERATOR_SPECIFIC_DATA);
        } else if (vif0x7F == 0x2B) {
            // extended timepoint
            mbusDataBlock.setDescription(EnumDescription.TIME_POINT);
            // Code 0x2B: a time point with unit second.
            mbusDataBlock.setUnit(Units.SECOND);
        } else if (vif0x7C == 0x2C) {
            // Duration since last readout [...]
            mbusDataBlock.setDescription(EnumDescription.DURATION_LAST_READOUT);
            mbusDataBlock.setUnit(getTwoLowestBitsMeaningSecondToDay(vif));
        } else if (vif0x7C == 0x30) {
            // Tariff duration [..]
            mbusDataBlock.setDescription(EnumDescription.TARIF_DURATION);
            // Code 0x30 is a tariff start. Since TARIF_START is in DATE_TYPE_HANDLING, its data is
            // read as a date. Codes 0x31 to 0x33 stay tariff durations in minutes, hours or days.
            if ((vif & 0x03) == 0) {
                mbusDataBlock.setDescription(EnumDescription.TARIF_START);
                mbusDataBlock.setExtType(MBusDataBlockExtType.DATE_TYPE);
            } else {
                mbusDataBlock.setUnit(getTwoLowestBitsMeaningSecondToDay(vif));
            }
        } else if (vif0x7C == 0x34) {
            // Tariff period [..]
            mbusDataBlock.setDescription(EnumDescription.TARIF_PERIOD);
            mbusDataBlock.setUnit(getTwoLowestBitsMeaningSecondToDay(vif));
        } else if (vif0x7F == 0x38) {
            // Tariff period months(1...)
            mbusDataBlock.setDescription(EnumDescription.TARIF_PERIOD);
            mbusDataBlock.setUnit(AdvUnits.MONTH);
        } else if (vif0x7F == 0x39) {
            // Tariff period years(1...)
            mbusDataBlock.setDescription(EnumDescription.TARIF_PERIOD);
            mbusDataBlock.setUnit(Units.YEAR);
        } else if (vif0x7F == 0x3A) {
            // dimensionless / no VIF
            mbusDataBlock.setDescription(EnumDescription.ANY_VIF);
        } else if (vif0x7F == 0x3B) {
            // For code 0x3B the data bytes stay raw in decode's LVAR branch.
            mbusDataBlock.setDescription(EnumDescription.DATA_CONTAINER_WIRELESS_MBUS);
        } else if (vif0x7C == 0x3C) {
            // Transmit periode [..]
            mbusDataBlock.setDescription(EnumDescription.TRANSMIT_PERIOD);
            mbusDataBlock.setUnit(getTwoLowestBitsMeaningSecondToDay(vif));
        } else if ((vif & 0x70) == 0x40) {
            // Voltage with exp(-9 ... 6)
            mbusDataBlock.setDescription(EnumDescription.VOLTAGE);
            // Codes 0x40 to 0x4F: voltage with exponent (nnnn - 9). For example, 0x46 gives -3,
            // which is millivolts.
            mbusDataBlock.setMultiplierExponent((vif & 0x0F) - 9);
            mbusDataBlock.setUnit(Units.VOLT);
        } else if ((vif & 0x70) == 0x50) {
            // Current with exp(-12 ... 3)
            mbusDataBlock.setDescription(EnumDescription.CURRENT);
            // Codes 0x50 to 0x5F: current with exponent (nnnn - 12). For example, 0x59 gives -3,
            // which is milliamperes.
            mbusDataBlock.setMultiplierExponent((vif & 0x0F) - 12);
            mbusDataBlock.setUnit(Units.AMPERE);
        } else if (vif0x7F == 0x60) {
            // Reset counter
            mbusDataBlock.setDescription(EnumDescription.RESET_COUNTER);
        } else if (vif0x7F == 0x61) {
            // cumulation counter
            mbusDataBlock.setDescription(EnumDescription.CUMULATION_COUNTER);
        } else if (vif0x7F == 0x62) {
            // Control signal
            mbusDataBlock.setDescription(EnumDescription.CONTROL_SIGNAL);
        } else if (vif0x7F == 0x63) {
            // Day of week
            mbusDataBlock.setDescription(EnumDescription.DAY_OF_WEEK);
        } else if (vif0x7F == 0x64) {
            // Week number
            mbusDataBlock.setDescription(EnumDescription.WEEK_NUMBER);
        } else if (vif0x7F == 0x65) {
            // Time point of day change
            mbusDataBlock.setDescription(EnumDescription.TIME_POINT_DAY_CHANGE);
        } else if (vif0x7F == 0x66) {
            // State of parameter activation
            mbusDataBlock.setDescription(EnumDescription.PARAMETER_ACTIVATION_STATE);
        } else if (vif0x7F == 0x67) {
            // Special supplier information
            mbusDataBlock.setDescription(EnumDescription.SPECIAL_SUPPLIER_INFORMATION);
        } else if (vif0x7C == 0x68) {
            // Duration since last cumulation [...]
            mbusDataBlock.setDescription(EnumDescription.LAST_CUMULATION_DURATION);
            // Codes 0x68 to 0x6B (last cumulation) and 0x6C to 0x6F (battery operating time) use
            // hours, days, months or years; for example, 0x6E gives months.
            mbusDataBlock.setUnit(getTwoLowestBitsMeaningHourToYear(vif));
        } else if (vif0x7C == 0x6C) {
            // Operating time battery [...]
            mbusDataBlock.setDescription(EnumDescription.OPERATING_TIME_BATTERY);
            mbusDataBlock.setUnit(getTwoLowestBitsMeaningHourToYear(vif));
        } else if (vif0x7F == 0x70) {
            // Date and time of battery change
            mbusDataBlock.setDescription(EnumDescription.BATTERY_CHANGE);
            // Code 0x70: battery change. BATTERY_CHANGE is in DATE_TYPE_HANDLING, so its data is
            // decoded as a date.
            mbusDataBlock.setExtType(MBusDataBlockExtType.DATE_TYPE);
        } else if (vif0x7F == 0x71) {
            // RF level [dBm]
            LOG.trace("RF_LEVEL dBm");
            mbusDataBlock.setDescription(EnumDescription.RF_LEVEL);
            mbusDataBlock.setUnit(AdvUnits.DBM);
        } else if (vif0x7F == 0x72) {
            // Day light saving
            mbusDataBlock.setDescription(EnumDescription.DAY_LIGHT_SAVING);
        } else if (vif0x7F == 0x73) {
            // Listening window managment
            mbusDataBlock.setDescription(EnumDescription.LISTENING_WINDOW_MANAGMENT);
        } else if (vif0x7F == 0x74) {
            // Remaining battery life time [day]
            mbusDataBlock.setDescription(EnumDescription.REMAINING_BATTERY_LIFE_TIME);
            mbusDataBlock.setUnit(Units.DAY);
        } else if (vif0x7F == 0x75) {
            // Number of stops
            mbusDataBlock.setDescription(EnumDescription.NUMBER_STOPS);
        } else if (vif0x7F == 0x76) {
            // The byte at i (after the code) is taken as a length. If the two bytes after it equal
            // the fixed pair tested here, the content is copied into a separate DMFB block, added
            // to blockList right away and so placed before this record's own block. Otherwise the
            // length bytes after the length byte become a hex value, if they fit.
            mbusDataBlock.setDescription(EnumDescription.MANUFACTURER_SPECIFIC);
            // detect mbus-dmfb header bytes
            if (buffer.length > (i + 2) && (buffer[i + 1] == (byte) 0xA5) && (buffer[i + 2] == 0x11)) {
                // After this read, i points at the first of the two header bytes, so i + 2 skips
                // them and length - 2 bytes are copied.
                final int lengtOfDMFB = buffer[i++] & 0xFF;

                // A length below 2 or past the end of the buffer only logs at debug; no DMFB block
                // is created.
                if (lengtOfDMFB >= 2 && buffer.length >= (i + lengtOfDMFB)) {
                    final byte[] dmfbBuffer = new byte[lengtOfDMFB];
                    System.arraycopy(buffer, i + 2, dmfbBuffer, 0, lengtOfDMFB - 2);
                    final MBusDataBlock dmfbBlock = new MBusDataBlock();
                    dmfbBlock.setExtType(MBusDataBlockExtType.DMFB);
                    dmfbBlock.setValue(dmfbBuffer);
                    blockList.add(dmfbBlock);
                } else {
                    LOG.debug("DMFB length {} exceeds telegram", lengtOfDMFB);
                }
            } else if (buffer.length > (i + 1) && buffer.length > (i + (buffer[i] & 0xFF))) {
                final int length = buffer[i++] & 0xFF;
                final byte[] manuBuffer = new byte[length];
                System.arraycopy(buffer, i, manuBuffer, 0, length);
                mbusDataBlock.setValue(new HexString(manuBuffer).toString());
            }
        } else if (vif0x7F >= 0x77) {
            // reserved
            LOG.trace("E111 0111 - E111 1111 -> reserved");
            // Code 0x76 is tested first, so this range covers 0x77 to 0x7F.
            mbusDataBlock.setDescription(EnumDescription.RESERVED);
        } else {
            // other vif
            LOG.trace("other vif... not supported !");
            mbusDataBlock.setDescription(EnumDescription.NOT_SUPPORTED);
        }
    }

    // Second-level code after 0xFD 0xFD. Codes with bit 1 set give remaining battery life in
    // calendar months, or calendar years when bit 0 is also set; all other codes keep RESERVED
    // from decodeMainExtendedVif. Values are marked unsigned only when the block already has the
    // INTEGER data field meaning.
    protected void decodeExtendedExtendedVif(final byte[] buffer, final int index, final MBusDataBlock mbusDataBlock) {
        final int vife2 = buffer[index] & 0xFF;

        // Worked example: 0x0A ends in binary 10 and gives months, 0x0B gives years, and 0x08
        // changes nothing.
        if ((vife2 & 0x03) == 0x02) {
            mbusDataBlock.setDescription(EnumDescription.REMAINING_BATTERY_LIFE_TIME);
            mbusDataBlock.setUnit(AdvUnits.CAL_MONTH);
            if (EnumDataFieldMeaning.INTEGER == mbusDataBlock.getDataFieldMeaning()) {
                mbusDataBlock.setSpecDataFieldMeaning(SpecDataFieldMeaning.TYPE_C_UNSIGNED_INT);
            }
        } else if ((vife2 & 0x03) == 0x03) {
            mbusDataBlock.setDescription(EnumDescription.REMAINING_BATTERY_LIFE_TIME);
            mbusDataBlock.setUnit(AdvUnits.CAL_YEAR);
            if (EnumDataFieldMeaning.INTEGER == mbusDataBlock.getDataFieldMeaning()) {
                mbusDataBlock.setSpecDataFieldMeaning(SpecDataFieldMeaning.TYPE_C_UNSIGNED_INT);
            }
        }

    }

    /**
     * decode primary vif
     *
     * @param rawdata          data which is used to decode
     * @param i                current offset position
     * @param mbusDataBlock    data block to manipulate parsing results
     * @param allowExtendedVif whether an extended vif may be decoded from the following byte
     * @param blockList        list to add further data blocks
     * @return index after the decoded vif
     */
    public int decodeMainVif(final byte[] rawdata, final int i, final MBusDataBlock mbusDataBlock, final boolean allowExtendedVif, // NOSONAR
                             final List<MBusDataBlock> blockList) {

        // Decision tree over bits 6 to 0 of a primary VIF, starting from NOT_SUPPORTED. Returns
        // index + 1. For 0x7B and 0x7D, index was moved onto the following byte first, so both
        // bytes are consumed even when allowExtendedVif is false or the buffer ends. With
        // allowExtendedVif false, those two codes leave the block NOT_SUPPORTED.
        int index = i;

        mbusDataBlock.setDescription(EnumDescription.NOT_SUPPORTED);

        final int vif = rawdata[index] & 0xFF;

        //Energy
        if ((vif & 0x40) == 0) {
            if ((vif & 0x20) == 0) {
                if ((vif & 0x10) == 0) {
                    if ((vif & 0x08) == 0) { // 0
                        mbusDataBlock.setDescription(EnumDescription.ENERGY);
                        // Codes 0x00 to 0x07: energy in Wh with exponent (nnn - 3). For example,
                        // 0x03 gives Wh and 0x06 gives kWh.
                        mbusDataBlock.setMultiplierExponent((vif & 0x07) - 3);
                        mbusDataBlock.setUnit(Units.WATT.multiply(Units.HOUR));
                    } else {
                        mbusDataBlock.setDescription(EnumDescription.ENERGY); // 8
                        // Codes 0x08 to 0x0F: energy in joules with exponent 0 to 7.
                        mbusDataBlock.setMultiplierExponent(vif & 0x7);
                        mbusDataBlock.setUnit(Units.JOULE);
                    }
                } else {
                    if ((vif & 0x08) == 0) {
                        mbusDataBlock.setDescription(EnumDescription.VOLUME); // 10
                        // Codes 0x10 to 0x17: volume in m³ with exponent (nnn - 6). For example,
                        // 0x13 gives 10^-3 m³ and 0x16 gives m³.
                        mbusDataBlock.setMultiplierExponent((vif & 0x07) - 6);
                        mbusDataBlock.setUnit(Units.CUBIC_METRE);
                    } else {
                        mbusDataBlock.setDescription(EnumDescription.MASS); // 18
                        // Codes 0x18 to 0x1F: mass in kg with exponent -3 to 4.
                        mbusDataBlock.setMultiplierExponent((vif & 0x07) - 3);
                        mbusDataBlock.setUnit(Units.KILOGRAM);
                    }
                }
            } else {
                if ((vif & 0x10) == 0) {
                    if ((vif & 0x08) == 0) {
                        if ((vif & 0x04) == 0) { // 20
                            // Codes 0x20 to 0x23 are on time and 0x24 to 0x27 are operating time.
                            // The unit comes from the low two bits, so 0x26 gives hours.
                            mbusDataBlock.setDescription(EnumDescription.ON_TIME);
                        } else {
                            mbusDataBlock.setDescription(EnumDescription.OPERATING_TIME); // 24
                        }
                        mbusDataBlock.setUnit(decodeTimeUnit(vif));
                    } else {
                        mbusDataBlock.setDescription(EnumDescription.POWER); // 28
                        // Codes 0x28 to 0x2F: power in W with exponent -3 to 4. Codes 0x30 to
                        // 0x37: power in J/h with exponent 0 to 7.
                        mbusDataBlock.setMultiplierExponent((vif & 0x07) - 3);
                        mbusDataBlock.setUnit(Units.WATT);
                    }
                } else {
                    if ((vif & 0x08) == 0x00) {
                        mbusDataBlock.setDescription(EnumDescription.POWER); // 30
                        mbusDataBlock.setMultiplierExponent(vif & 0x7);
                        mbusDataBlock.setUnit(Units.JOULE.divide(Units.HOUR));
                    } else { // 38
                        mbusDataBlock.setDescription(EnumDescription.VOLUME_FLOW);
                        // Codes 0x38 to 0x3F: volume flow in m³/h with exponent -6 to 1.
                        mbusDataBlock.setMultiplierExponent((vif & 0x7) - 6);
                        mbusDataBlock.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
                    }
                }
            }
        } else {
            if ((vif & 0x20) == 0) {
                if ((vif & 0x10) == 0) {
                    if ((vif & 0x08) == 0) {
                        mbusDataBlock.setDescription(EnumDescription.VOLUME_FLOW_EXT); // 40
                        // Codes 0x40 to 0x47: volume flow in m³/min with exponent -7 to 0. Codes
                        // 0x48 to 0x4F: volume flow in m³/s with exponent -9 to -2.
                        mbusDataBlock.setMultiplierExponent((vif & 0x07) - 7);
                        mbusDataBlock.setUnit(Units.CUBIC_METRE.divide(Units.MINUTE));
                    } else {
                        mbusDataBlock.setDescription(EnumDescription.VOLUME_FLOW_EXT); // 48
                        mbusDataBlock.setMultiplierExponent((vif & 0x07) - 9);
                        mbusDataBlock.setUnit(Units.CUBIC_METRE.divide(Units.SECOND));
                    }
                } else {
                    if ((vif & 0x08) == 0) {
                        mbusDataBlock.setDescription(EnumDescription.MASS_FLOW); // 50
                        // Codes 0x50 to 0x57: mass flow in kg/h with exponent -3 to 4.
                        mbusDataBlock.setMultiplierExponent((vif & 0x07) - 3);
                        mbusDataBlock.setUnit(Units.KILOGRAM.divide(Units.HOUR));
                    } else {
                        if ((vif & 0x04) == 0) { // 58
                            // Codes 0x58 to 0x5B are flow temperature and 0x5C to 0x5F return
                            // temperature, both in °C with exponent (nn - 3). For example, 0x5A
                            // gives 10^-1 °C.
                            mbusDataBlock.setDescription(EnumDescription.FLOW_TEMPERATURE);
                            mbusDataBlock.setMultiplierExponent((vif & 0x03) - 3);
                            mbusDataBlock.setUnit(Units.CELSIUS);
                        } else {
                            mbusDataBlock.setDescription(EnumDescription.RETURN_TEMPERATURE); // 5C
                            mbusDataBlock.setMultiplierExponent((vif & 0x03) - 3);
                            mbusDataBlock.setUnit(Units.CELSIUS);
                        }
                    }
                }
            } else {
                if ((vif & 0x10) == 0) {
                    if ((vif & 0x08) == 0) {
                        if ((vif & 0x04) == 0) { // 60
                            // Codes 0x60 to 0x63: temperature difference. Codes 0x64 to 0x67:
                            // external temperature. Codes 0x68 to 0x6B: pressure in bar. All use
                            // exponent (nn - 3).
                            mbusDataBlock.setDescription(EnumDescription.TEMPERATURE_DIFFERENCE);
                            mbusDataBlock.setMultiplierExponent((vif & 0x03) - 3);
                            mbusDataBlock.setUnit(Units.CELSIUS);
                        } else { // 64
                            mbusDataBlock.setDescription(EnumDescription.EXTERNAL_TEMPERATURE);
                            mbusDataBlock.setMultiplierExponent((vif & 0x03) - 3);
                            mbusDataBlock.setUnit(Units.CELSIUS);
                        }
                    } else {
                        if ((vif & 0x04) == 0) { // 68
                            mbusDataBlock.setDescription(EnumDescription.PRESSURE);
                            mbusDataBlock.setMultiplierExponent((vif & 0x03) - 3);
                            mbusDataBlock.setUnit(AdvUnits.BAR);
                        } else {
                            if ((vif & 0x02) == 0) {
                                if ((vif & 0x01) == 0) { // 6C
                                    // Codes 0x6C (date) and 0x6D (date and time) are both in
                                    // DATE_TYPE_HANDLING, so decode reads 2, 4 or 6 data bytes as
                                    // date types G, F or I.
                                    mbusDataBlock.setDescription(EnumDescription.DATE);
                                    mbusDataBlock.setExtType(MBusDataBlockExtType.DATE_TYPE);
                                } else {
                                    mbusDataBlock.setDescription(EnumDescription.DATE_TIME); // 6D
                                    mbusDataBlock.setExtType(MBusDataBlockExtType.DATE_TYPE);
                                }
                            } else {
                                if ((vif & 0x01) == 0) { // 6E
                                    mbusDataBlock.setDescription(EnumDescription.H_C_A);
                                } else {
                                    mbusDataBlock.setDescription(EnumDescription.NOT_SUPPORTED); // 6F
                                }
                            }
                        }
                    }
                } else {
                    if ((vif & 0x08) == 0) {
                        if ((vif & 0x04) == 0) { // 70
                            // Codes 0x70 to 0x73 are averaging duration and 0x74 to 0x77 actuality
                            // duration; the low two bits give seconds to days.
                            mbusDataBlock.setDescription(EnumDescription.AVERAGING_DURATION);
                        } else {
                            mbusDataBlock.setDescription(EnumDescription.ACTUALITY_DURATION); // 74
                        }
                        mbusDataBlock.setUnit(decodeTimeUnit(vif));
                    } else {
                        if ((vif & 0x04) == 0) {
                            if ((vif & 0x02) == 0) {
                                if ((vif & 0x01) == 0) { // 78
                                    // Code 0x78 is a fabrication number (read as BCD for 8-byte
                                    // fields). Code 0x79 is an extended identification, decoded as
                                    // an address in decode's 0x07 case. Code 0x7A is an address.
                                    mbusDataBlock.setDescription(EnumDescription.FABRICATION_NO);
                                } else {
                                    mbusDataBlock.setDescription(EnumDescription.EXTENDED_IDENTIFICATION); // 79
                                }
                            } else {
                                if ((vif & 0x01) == 0) { // 7A
                                    mbusDataBlock.setDescription(EnumDescription.ADDRESS);
                                } else { // 7B
                                    // The byte after 0x7B is consumed even if it is missing or
                                    // allowExtendedVif is false.
                                    index++;
                                    if ((rawdata.length > index) && (allowExtendedVif)) {
                                        // now set rawdata byte and call alternate method
                                        decodeAlternateExtendedVif(rawdata[index], mbusDataBlock);
                                    } else {
                                        mbusDataBlock.setDescription(EnumDescription.NOT_SUPPORTED);
                                        LOG.info("Trying to decode a mainVIF even though it is an alternate extended vif");
                                    }
                                }
                            }
                        } else {
                            if ((vif & 0x02) == 0) {
                                if ((vif & 0x01) == 0) { // 7C
                                    // calculateVif handles plain-text VIFs before calling this
                                    // method, so here 0x7C only gets NOT_SUPPORTED.
                                    mbusDataBlock.setDescription(EnumDescription.NOT_SUPPORTED);
                                } else { // 7D
                                    index++;
                                    if ((rawdata.length > index) && (allowExtendedVif)) {
                                        decodeMainExtendedVif(rawdata, index, mbusDataBlock, blockList);
                                    } else {
                                        LOG.info("Trying to decode a mainVIF even though it is a main extended vif");
                                    }
                                }
                            } else {
                                if ((vif & 0x01) == 0) { // 7E
                                    // Code 0x7E gives FUTURE_VALUE and 0x7F gives
                                    // MANUFACTURER_SPECIFIC. For the latter, decode later turns
                                    // fixed-size values back into bytes.
                                    mbusDataBlock.setDescription(EnumDescription.FUTURE_VALUE);
                                } else { // 7F
                                    // manufacturer description
                                    mbusDataBlock.setDescription(EnumDescription.MANUFACTURER_SPECIFIC);
                                }
                            }
                        }
                    }
                }
            }
        }

        return (index + 1);
    }

    // Runs for VIFE 0x3D. vib is the primary VIF. It picks the quantity from the VIF's bits,
    // replaces the metric part of the block's current unit with its non-metric counterpart, and
    // sets (not adds) the exponent from the low bits. Example: VIF 0x83 gives (0x83 & 0x78) = 0,
    // so the unit Wh/Wh·BTU becomes BTU and the exponent is 3.
    private void decodeNonMetricUnits(final int vib, final MBusDataBlock data) {

        if ((vib & 0x78) == 0x00) {
            substitutueDUE(data, EnumDescription.ENERGY, Units.WATT.multiply(Units.HOUR), AdvUnits.BTU, vib & 0x07);
        } else if ((vib & 0x78) == 0x10) {
            // Groups: 0x10 is volume in US gallons with exponent (nnn - 3). 0x28 replaces W by
            // BTU·s with exponent (nnn - 6). 0x40 is US gallons per minute with exponent (nnn -
            // 4). The four temperature groups become °F with exponent (nn - 3). Any other VIF only
            // logs a warning and leaves the block unchanged.
            substitutueDUE(data, EnumDescription.VOLUME, Units.CUBIC_METRE, AdvUnits.US_GALLON, (vib & 0x07) - 3);
        } else if ((vib & 0x78) == 0x28) {
            substitutueDUE(data, EnumDescription.POWER, Units.WATT, AdvUnits.BTU.multiply(Units.SECOND), (vib & 0x07) - 6);
        } else if ((vib & 0x78) == 0x40) {
            substitutueDUE(data, EnumDescription.VOLUME_FLOW, Units.CUBIC_METRE.divide(Units.MINUTE), AdvUnits.US_GALLON.divide(Units.MINUTE), (vib & 0x07) - 3 - 1);
        } else if ((vib & 0x7C) == 0x58) {
            substitutueDUE(data, EnumDescription.FLOW_TEMPERATURE, Units.CELSIUS, AdvUnits.FAHRENHEIT, (vib & 0x03) - 3);
        } else if ((vib & 0x7C) == 0x5C) {
            substitutueDUE(data, EnumDescription.RETURN_TEMPERATURE, Units.CELSIUS, AdvUnits.FAHRENHEIT, (vib & 0x03) - 3);
        } else if ((vib & 0x7C) == 0x60) {
            substitutueDUE(data, EnumDescription.TEMPERATURE_DIFFERENCE, Units.CELSIUS, AdvUnits.FAHRENHEIT, (vib & 0x03) - 3);
        } else if ((vib & 0x7C) == 0x74) {
            substitutueDUE(data, EnumDescription.TEMPERATURE_LIMIT, Units.CELSIUS, AdvUnits.FAHRENHEIT, (vib & 0x03) - 3);
        } else {
            LOG.warn("Unsupported (reserved) VIF extension {}", Integer.toHexString(vib & 0xff));
        }
    }

    /**
     * Decode time unit, find the correct unit
     *
     * @param vif the value to decode
     * @return the unit
     */
    private Unit<Time> decodeTimeUnit(final int vif) {
        // The low two bits give 00 seconds, 01 minutes, 10 hours and 11 days. For example, 0x22
        // gives hours.
        final Unit<Time> result;

        if ((vif & 0x02) == 0) {
            if ((vif & 0x01) == 0) {
                result = Units.SECOND;
            } else {
                result = Units.MINUTE;
            }
        } else {
            if ((vif & 0x01) == 0) {
                result = Units.HOUR;
            } else {
                result = Units.DAY;
            }
        }

        return result;
    }

    /**
     * when unit/measurement unit is a string
     *
     * @return number of bytes read, inclusive the length byte
     */
    private int decodeUserDefinedVif(final byte[] rawdata, final int j, final MBusDataBlock dataBlock) {// NOSONAR
        // The byte at j is the length. The characters at j + 1 to j + length are appended from the
        // last to the first, so bytes 03 'h' 'W' 'k' give "kWh". Reading past the buffer throws,
        // and calculateVif's first attempt catches that. The description becomes USER_DEFINED with
        // the existing extensions kept, and UserDefinedVifHelper receives the string. The return
        // value counts the length byte too.
        final int length = rawdata[j] & 0xFF;
        // string is transmitted last character first
        final StringBuilder sb = new StringBuilder();
        for (int i = j + length; i > j; i--) {
            sb.append((char) rawdata[i]);
        }
        dataBlock.setDescription(EnumDescription.USER_DEFINED, dataBlock.getDescriptionExts());
        final String vifStr = sb.toString();
        dataBlock.setUserDefinedDescription(vifStr);
        UserDefinedVifHelper.INSTANCE.manageUserDefinedVif(vifStr, dataBlock);
        return length + 1; // inclusive the length byte

    }

    /**
     * decode vif extension
     */
    protected void decodeVifExt(final int vife, final MBusDataBlock data) throws InterpretationException {
        // Bit 7 is removed for choosing the branch. The original vife is still passed to
        // addErrorcode and used by the 0x7F check. Codes 0x00 to 0x0F and 0x15 to 0x1C are error
        // codes. Codes 0x10 and 0x11 replace the description with RESERVED. Codes 0x14, 0x1D,
        // 0x44, 0x45, 0x4C, 0x4D and 0x7C change nothing.
        final int vif = vife & 0x7F;

        if ((vif & 0x40) == 0) {    // 0
            if ((vif & 0x20) == 0) { // 00
                if ((vif & 0x10) == 0) { // 00
                    data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_CODE);
                    addErrorcode(vife, data);
                } else { // 10
                    if ((vif & 0x08) == 0) {
                        if ((vif & 0x04) == 0) { // 10
                            if ((vif & 0x02) == 0) { // 10
                                data.setDescription(EnumDescription.RESERVED);
                            } else { // 12
                                if ((vif & 0x01) == 0) { // 12
                                    // Code 0x12 adds AVR. Code 0x13 adds the inverse
                                    // compact-profile extension. Codes 0x1E and 0x1F below add the
                                    // two compact-profile extensions that decode's LVAR branch can
                                    // check for.
                                    data.addDescriptionExtensions(EnumDescriptionExt.AVR);
                                } else { // 13
                                    data.addDescriptionExtensions(EnumDescriptionExt.INVERSE_COMPACT_PROFILE_WITHOUT_REGISTERS);
                                }
                            }
                        } else {
                            if ((vif & 0x02) == 0) { // 14
                                if ((vif & 0x01) == 0) { // 14
                                    // not supported

                                } else { // 15
                                    data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_CODE);
                                    addErrorcode(vife, data);
                                }
                            } else {// 16
                                data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_CODE);
                                addErrorcode(vife, data);
                            }
                        }
                    } else { // 18
                        if ((vif & 0x04) == 0) { // 18
                            data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_CODE);
                            addErrorcode(vife, data);
                        } else { // 1C
                            if ((vif & 0x02) == 0) { // 1C
                                if ((vif & 0x01) == 0) { // 1C
                                    data.addDescriptionExtensions(EnumDescriptionExt.DATA_ERROR_CODE);
                                    addErrorcode(vife, data);
                                }
                            } else { // 1E
                                if ((vif & 0x01) == 0) { // 1E
                                    data.addDescriptionExtensions(EnumDescriptionExt.COMPACT_PROFILE_WITH_REGISTERS);
                                } else { // 1F
                                    data.addDescriptionExtensions(EnumDescriptionExt.COMPACT_PROFILE_WITHOUT_REGISTERS);
                                }
                            }
                        }
                    }
                }
            } else { // 20
                if ((vif & 0x10) == 0) {
                    if ((vif & 0x08) == 0) {
                        if ((vif & 0x04) == 0) {
                            if ((vif & 0x02) == 0) {
                                if ((vif & 0x01) == 0) { // 20
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_TIME);
                                    // The per-time codes 0x20 to 0x26 multiply the block's unit by
                                    // an inverse time. For example, m³ with 0x22 becomes m³/h, and
                                    // 0x25 uses per month.
                                    data.multipliesUnit(Units.SECOND.inverse());
                                } else { // 21
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_TIME);
                                    data.multipliesUnit(Units.MINUTE.inverse());
                                }
                            } else {
                                if ((vif & 0x01) == 0) { // 22
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_TIME);
                                    data.multipliesUnit(Units.HOUR.inverse());
                                } else { // 23
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_TIME);
                                    data.multipliesUnit(Units.DAY.inverse());
                                }
                            }
                        } else {
                            if ((vif & 0x02) == 0) {
                                if ((vif & 0x01) == 0) { // 24
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_TIME);
                                    data.multipliesUnit(Units.WEEK.inverse());
                                } else { // 25
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_TIME);
                                    data.multipliesUnit(AdvUnits.MONTH.inverse());
                                }
                            } else {
                                if ((vif & 0x01) == 0) { // 26
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_TIME);
                                    data.multipliesUnit(Units.YEAR.inverse());
                                } else { // 27
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_REVOLUTION);
                                    // Code 0x27 multiplies by rotation itself, not its inverse.
                                    data.multipliesUnit(AdvUnits.ROTATION);

                                }
                            }
                        }
                    } else {
                        if ((vif & 0x04) == 0) {
                            if ((vif & 0x02) == 0) {
                                if ((vif & 0x01) == 0) { // 28
                                    // The pulse codes 0x28 to 0x2B only add an extension; the unit
                                    // stays as it was.
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_PULSE_IN_0);
                                } else { // 29
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_PULSE_IN_1);
                                }
                            } else {
                                if ((vif & 0x01) == 0) { // 2A
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_PULSE_OUT_0);
                                } else { // 2B
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_PULSE_OUT_1);
                                }
                            }
                        } else {
                            if ((vif & 0x02) == 0) {
                                if ((vif & 0x01) == 0) { // 2C
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_VOLUME);
                                    data.multipliesUnit(Units.LITRE.inverse());
                                } else { // 2D
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_VOLUME);
                                    data.multipliesUnit(Units.CUBIC_METRE.inverse());
                                }
                            } else {
                                if ((vif & 0x01) == 0) { // 2E
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_MASS);
                                    data.multipliesUnit(Units.KILOGRAM.inverse());
                                } else { // 2F
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_TEMPERATURE);
                                    data.multipliesUnit(Units.KELVIN.inverse());
                                }
                            }
                        }
                    }
                } else {
                    if ((vif & 0x08) == 0) {
                        if ((vif & 0x04) == 0) {
                            if ((vif & 0x02) == 0) {
                                if ((vif & 0x01) == 0) { // 30
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_ENERGY);
                                    // Code 0x30 divides by kWh and 0x31 applies the giga prefix to
                                    // inverse joules. 0x32 divides by kW, and 0x33 below adds two
                                    // extensions and two factors.
                                    data.multipliesUnit(MetricPrefix.KILO(Units.WATT).multiply(Units.HOUR).inverse());
                                } else { // 31
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_ENERGY);
                                    data.multipliesUnit(MetricPrefix.GIGA(Units.JOULE.inverse()));
                                }
                            } else {
                                if ((vif & 0x01) == 0) { // 32
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_POWER);
                                    data.multipliesUnit(MetricPrefix.KILO(Units.WATT).inverse());
                                } else { // 33
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_TEMPERATURE);
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_VOLUME);
                                    data.multipliesUnit(Units.KELVIN.inverse());
                                    data.multipliesUnit(Units.LITRE.inverse());
                                }
                            }
                        } else {
                            if ((vif & 0x02) == 0) {
                                if ((vif & 0x01) == 0) { // 34
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_ELECTRIC_POTENTIAL);
                                    data.multipliesUnit(Units.VOLT.inverse());
                                } else { // 35
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_ELECTRIC_CURRENT);
                                    data.multipliesUnit(Units.AMPERE.inverse());
                                }
                            } else {
                                if ((vif & 0x01) == 0) { // 36
                                    data.addDescriptionExtensions(EnumDescriptionExt.MUL_TIME);
                                    // Code 0x36 multiplies the unit by seconds. Codes 0x37 and
                                    // 0x38 multiply by seconds per volt and seconds per ampere.
                                    data.multipliesUnit(Units.SECOND);
                                } else { // 37
                                    data.addDescriptionExtensions(EnumDescriptionExt.MUL_TIME);
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_ELECTRIC_POTENTIAL);
                                    data.multipliesUnit(Units.SECOND.divide(Units.VOLT));
                                }
                            }
                        }
                    } else {
                        if ((vif & 0x04) == 0) {
                            if ((vif & 0x02) == 0) {
                                if ((vif & 0x01) == 0) { // 38
                                    data.addDescriptionExtensions(EnumDescriptionExt.MUL_TIME);
                                    data.addDescriptionExtensions(EnumDescriptionExt.PER_ELECTRIC_CURRENT);
                                    data.multipliesUnit(Units.SECOND.divide(Units.AMPERE));
                                } else { // 39
                                    data.addDescriptionExtensions(EnumDescriptionExt.START_DATE_OF);
                                }
                            } else {
                                if ((vif & 0x01) == 0) { // 3A
                                    data.addDescriptionExtensions(EnumDescriptionExt.METER_CONDITIONS);
                                } else { // 3B
                                    data.addDescriptionExtensions(EnumDescriptionExt.ACCUMULATION_POSITIV);
                                }
                            }
                        } else {
                            if ((vif & 0x02) == 0) {
                                if ((vif & 0x01) == 0) { // 3C
                                    data.addDescriptionExtensions(EnumDescriptionExt.ACCUMULATION_NEGATIV);
                                } else { // 3D
                                    // decodeFurtherVifes sends a 0x3D it meets at the top of its
                                    // loop to decodeNonMetricUnits. A 0x3D that reaches this
                                    // method throws, which ends decoding in the callers' loops.
                                    throw new InterpretationException("Accessed not allowed interpretation branch");
                                }
                            } else {
                                if ((vif & 0x01) == 0) { // 3E
                                    data.addDescriptionExtensions(EnumDescriptionExt.BASE_CONDITIONS);
                                } else { // 3F
                                    data.addDescriptionExtensions(EnumDescriptionExt.OBIS_CODE);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if ((vif & 0x20) == 0) {
                if ((vif & 0x10) == 0) {
                    if ((vif & 0x08) == 0) {
                        if ((vif & 0x04) == 0) {
                            if ((vif & 0x02) == 0) { // 40
                                if ((vif & 0x01) == 0) { // 40
                                    // Codes 0x40 and 0x48 are lower and upper limit values. Codes
                                    // 0x41 and 0x49 count how often the limit was exceeded.
                                    data.addDescriptionExtensions(EnumDescriptionExt.LOWER);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LIMIT_VALUE);
                                } else { // 41
                                    data.addDescriptionExtensions(EnumDescriptionExt.LOWER);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LIMIT_EXCEEDS);
                                    data.addDescriptionExtensions(EnumDescriptionExt.NUMBER_OF_EXCEEDS);
                                }
                            } else {
                                if ((vif & 0x01) == 0) { // 42
                                    data.addDescriptionExtensions(EnumDescriptionExt.DATE_TIME);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LIMIT_EXCEEDS);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LOWER);
                                    data.addDescriptionExtensions(EnumDescriptionExt.BEGIN);
                                    // Codes 0x42, 0x43, 0x46, 0x47, 0x4A, 0x4B, 0x4E and 0x4F
                                    // describe the begin or end of the first or last limit
                                    // exceedance. They always clear the unit, since the value is a
                                    // date and time.
                                    data.addDescriptionExtensions(EnumDescriptionExt.FIRST);
                                    // always empty unit
                                    data.setUnit(null);
                                } else { // 43
                                    data.addDescriptionExtensions(EnumDescriptionExt.DATE_TIME);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LIMIT_EXCEEDS);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LOWER);
                                    data.addDescriptionExtensions(EnumDescriptionExt.END);
                                    data.addDescriptionExtensions(EnumDescriptionExt.FIRST);
                                    // always empty unit
                                    data.setUnit(null);
                                }
                            }
                        } else {
                            if ((vif & 0x02) == 0) {        // 44
                            } else {        // 46
                                if ((vif & 0x01) == 0) { // 46
                                    data.addDescriptionExtensions(EnumDescriptionExt.DATE_TIME);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LIMIT_EXCEEDS);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LOWER);
                                    data.addDescriptionExtensions(EnumDescriptionExt.BEGIN);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LAST);
                                    // always empty unit
                                    data.setUnit(null);
                                } else { // 47
                                    data.addDescriptionExtensions(EnumDescriptionExt.DATE_TIME);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LIMIT_EXCEEDS);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LOWER);
                                    data.addDescriptionExtensions(EnumDescriptionExt.END);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LAST);
                                    // always empty unit
                                    data.setUnit(null);
                                }
                            }
                        }
                    } else {
                        if ((vif & 0x04) == 0) {
                            if ((vif & 0x02) == 0) {
                                if ((vif & 0x01) == 0) { // 48
                                    data.addDescriptionExtensions(EnumDescriptionExt.UPPER);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LIMIT_VALUE);
                                } else { // 49
                                    data.addDescriptionExtensions(EnumDescriptionExt.UPPER);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LIMIT_EXCEEDS);
                                    data.addDescriptionExtensions(EnumDescriptionExt.NUMBER_OF_EXCEEDS);
                                }
                            } else {
                                if ((vif & 0x01) == 0) { // 4A
                                    data.addDescriptionExtensions(EnumDescriptionExt.DATE_TIME);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LIMIT_EXCEEDS);
                                    data.addDescriptionExtensions(EnumDescriptionExt.UPPER);
                                    data.addDescriptionExtensions(EnumDescriptionExt.BEGIN);
                                    data.addDescriptionExtensions(EnumDescriptionExt.FIRST);
                                    // always empty unit
                                    data.setUnit(null);
                                } else { // 4B
                                    data.addDescriptionExtensions(EnumDescriptionExt.DATE_TIME);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LIMIT_EXCEEDS);
                                    data.addDescriptionExtensions(EnumDescriptionExt.UPPER);
                                    data.addDescriptionExtensions(EnumDescriptionExt.END);
                                    data.addDescriptionExtensions(EnumDescriptionExt.FIRST);
                                    // always empty unit
                                    data.setUnit(null);
                                }
                            }
                        } else {
                            if ((vif & 0x02) == 0) {        // 4C
                            } else {                            // 4E
                                if ((vif & 0x01) == 0) { // 4E
                                    data.addDescriptionExtensions(EnumDescriptionExt.DATE_TIME);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LIMIT_EXCEEDS);
                                    data.addDescriptionExtensions(EnumDescriptionExt.UPPER);
                                    data.addDescriptionExtensions(EnumDescriptionExt.BEGIN);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LAST);
                                    // always empty unit
                                    data.setUnit(null);
                                } else { // 4F
                                    data.addDescriptionExtensions(EnumDescriptionExt.DATE_TIME);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LIMIT_EXCEEDS);
                                    data.addDescriptionExtensions(EnumDescriptionExt.UPPER);
                                    data.addDescriptionExtensions(EnumDescriptionExt.END);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LAST);
                                    // always empty unit
                                    data.setUnit(null);
                                }
                            }
                        }
                    }
                } else {
                    if ((vif & 0x08) == 0) {
                        if ((vif & 0x04) == 0) {
                            // Codes 0x50 to 0x5F are durations of limit exceedance. The unit is
                            // replaced (not multiplied) from the low two bits, so 0x52 gives
                            // hours.
                            data.addDescriptionExtensions(EnumDescriptionExt.LOWER);  // 50
                            data.addDescriptionExtensions(EnumDescriptionExt.FIRST);
                            data.addDescriptionExtensions(EnumDescriptionExt.DURATION);
                            data.addDescriptionExtensions(EnumDescriptionExt.LIMIT_EXCEEDS);
                            data.setUnit(getTwoLowestBitsMeaningSecondToDay(vif));
                        } else {
                            data.addDescriptionExtensions(EnumDescriptionExt.LOWER); // 54
                            data.addDescriptionExtensions(EnumDescriptionExt.LAST);
                            data.addDescriptionExtensions(EnumDescriptionExt.DURATION);
                            data.addDescriptionExtensions(EnumDescriptionExt.LIMIT_EXCEEDS);
                            data.setUnit(getTwoLowestBitsMeaningSecondToDay(vif));
                        }
                    } else {
                        if ((vif & 0x04) == 0) {
                            data.addDescriptionExtensions(EnumDescriptionExt.UPPER);  // 58
                            data.addDescriptionExtensions(EnumDescriptionExt.FIRST);
                            data.addDescriptionExtensions(EnumDescriptionExt.DURATION);
                            data.addDescriptionExtensions(EnumDescriptionExt.LIMIT_EXCEEDS);
                            data.setUnit(getTwoLowestBitsMeaningSecondToDay(vif));
                        } else {
                            data.addDescriptionExtensions(EnumDescriptionExt.UPPER); // 5C
                            data.addDescriptionExtensions(EnumDescriptionExt.LAST);
                            data.addDescriptionExtensions(EnumDescriptionExt.DURATION);
                            data.addDescriptionExtensions(EnumDescriptionExt.LIMIT_EXCEEDS);
                            data.setUnit(getTwoLowestBitsMeaningSecondToDay(vif));
                        }
                    }
                }
            } else {
                if ((vif & 0x10) == 0) {
                    if ((vif & 0x08) == 0) {
                        if ((vif & 0x04) == 0) {
                            // Codes 0x60 to 0x67 are first or last durations, again with the unit
                            // replaced from the low two bits.
                            data.addDescriptionExtensions(EnumDescriptionExt.FIRST);  // 60
                            data.addDescriptionExtensions(EnumDescriptionExt.DURATION);
                            data.setUnit(getTwoLowestBitsMeaningSecondToDay(vif));
                        } else {
                            data.addDescriptionExtensions(EnumDescriptionExt.LAST); // 64
                            data.addDescriptionExtensions(EnumDescriptionExt.DURATION);
                            data.setUnit(getTwoLowestBitsMeaningSecondToDay(vif));
                        }
                    } else {
                        if ((vif & 0x04) == 0) {
                            if ((vif & 0x02) == 0) {
                                if ((vif & 0x01) == 0) { // 68
                                    // Codes 0x68 to 0x6F only add flags such as leakage or
                                    // overflow values, begin or end, and first or last; unit and
                                    // exponent stay.
                                    data.addDescriptionExtensions(EnumDescriptionExt.VALUE_DURING_LOWER_LIMIT_EXCEED);
                                } else { // 69
                                    data.addDescriptionExtensions(EnumDescriptionExt.LEAKAGE_VALUES);
                                }
                            } else {
                                if ((vif & 0x01) == 0) { // 6A
                                    data.addDescriptionExtensions(EnumDescriptionExt.BEGIN);
                                    data.addDescriptionExtensions(EnumDescriptionExt.FIRST);
                                } else { //  6B
                                    data.addDescriptionExtensions(EnumDescriptionExt.END);
                                    data.addDescriptionExtensions(EnumDescriptionExt.FIRST);
                                }
                            }
                        } else {
                            if ((vif & 0x02) == 0) {
                                if ((vif & 0x01) == 0) { // 6C
                                    data.addDescriptionExtensions(EnumDescriptionExt.VALUE_DURING_UPPER_LIMIT_EXCEED);
                                } else { // 6D
                                    data.addDescriptionExtensions(EnumDescriptionExt.OVERFLOW_VALUES);
                                }
                            } else {
                                if ((vif & 0x01) == 0) { // 6E
                                    data.addDescriptionExtensions(EnumDescriptionExt.BEGIN);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LAST);
                                } else { // 6F
                                    data.addDescriptionExtensions(EnumDescriptionExt.END);
                                    data.addDescriptionExtensions(EnumDescriptionExt.LAST);
                                }
                            }
                        }
                    }
                } else {
                    if ((vif & 0x08) == 0) { // 70
                        // Codes 0x70 to 0x77 add (nnn - 6) to the exponent the VIF already set.
                        // For example, VIF 0x93 (exponent -3) with VIFE 0x75 gives -3 + (5 - 6) =
                        // -4.
                        final int correctionExponent = (vif & 0x07) - 6;
                        data.setMultiplierExponent(data.getMultiplierExponent() + correctionExponent);
                    } else {
                        if ((vif & 0x04) == 0) { // 78
                            // Codes 0x78 to 0x7B add (nn - 3). For example, 0x78 lowers the
                            // exponent by 3.
                            final int correctionExponent = (vif & 0x03) - 3;
                            data.setMultiplierExponent(data.getMultiplierExponent() + correctionExponent);
                        } else {
                            if ((vif & 0x02) == 0) {
                                if ((vif & 0x01) == 0) { // 7C
                                    // no data
                                } else { // 7D
                                    // Code 0x7D adds 3 to the exponent, a factor of 1000.
                                    data.setMultiplierExponent(data.getMultiplierExponent() + 3);
                                }
                            } else {
                                if ((vif & 0x01) == 0) { // 7E
                                    data.addDescriptionExtensions(EnumDescriptionExt.FUTURE_VALUE);
                                } else { // 7F
                                    // For code 0x7F, if the original byte has bit 7 clear (it is
                                    // the last extension), SPDE_METER_ADDRESS is added as well and
                                    // a warning is logged. decode's 0x07 branch checks for that
                                    // extension on EXTENDED_IDENTIFICATION blocks.
                                    data.addDescriptionExtensions(EnumDescriptionExt.MANUFACTURER_SPECIFIC);
                                    // check manufacturer specific vife for SPDE
                                    if ((vife & 0x80) == 0) {
                                        data.addDescriptionExtensions(EnumDescriptionExt.SPDE_METER_ADDRESS);
                                        LOG.warn("Wrong mbus data record configuration. Expected manufacturer specific vif extension.");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Generates the measurement data object for a decoded data block
     *
     * @param data      the object to process
     * @param dataBlock the block to read
     */
    public <T extends AbstractFrameDesc>//NOSONAR
    void generateDataObject(final AbstractReadingData<T, ISemanticValue> data, final MBusDataBlock dataBlock) throws InterpretationException {

        // Converts one decoded block into a measurement and attaches it to the time point keyed by
        // storage number, subunit and due-date flag. Date records also set that time point's
        // timestamp and increase its date counter, which repairDate uses later. A value whose
        // class does not fit the data type throws; callers catch per block, so the other blocks
        // are still converted.
        final int storageId = dataBlock.getStorageNumber();
        final boolean isDueDate = dataBlock.isDueDate();
        final Object value = dataBlock.getValue();
        final EnumFunctionField functionField = dataBlock.getFunctionField();
        final int subunit = dataBlock.getSubunit();
        final int tariff = dataBlock.getTariff();

        EnumDataType dataType = null;

        // add timepoint for date
        final EnumDescription description = dataBlock.getDescription();
        final List<EnumDescriptionExt> ext = dataBlock.getDescriptionExts();
        // The value is cast to the expected point type. A block whose value has another type fails
        // here, and the callers catch it as a generic Exception.
        if (description == EnumDescription.DATE) {
            final Measurement<? super SemanticValueMBus> measurement = data.getOrCreateTimePoint(storageId, subunit, isDueDate);
            measurement.setTimePoint((DatePoint) value);
            measurement.increaseDateCounter();
            measurement.setTsPrecision(EnumTsPrecision.DATE);

        } else if (description == EnumDescription.DATE_TIME) {
            final Measurement<? super SemanticValueMBus> measurement = data.getOrCreateTimePoint((storageId), subunit, isDueDate);

            measurement.setTimePoint((DateTimePoint) value, EnumTsPrecision.DATE_TIME);
            measurement.increaseDateCounter();
            measurement.setTsPrecision(EnumTsPrecision.DATE_TIME);
        } else if (!ext.isEmpty() && ext.get(ext.size() - 1) == EnumDescriptionExt.DATE_TIME) {
            final Measurement<? super SemanticValueMBus> measurement = data.getOrCreateTimePoint((storageId), subunit, isDueDate);

            measurement.setTimePoint((DateTimePoint) value, EnumTsPrecision.DATE_TIME);
            measurement.increaseDateCounter();
            measurement.setTsPrecision(EnumTsPrecision.DATE_TIME);
            dataType = EnumDataType.DATE;

        }

        // For plain-text VIFs the data type comes from the user-defined string handling; otherwise
        // it comes from the description.
        if (dataType == null && description == EnumDescription.USER_DEFINED) {
            dataType = dataBlock.getUserDefinedDataType();
        } else if (dataType == null) {
            dataType = description.getDataType();
        }

        final AbstractMeasurementData<ISemanticValue> result;
        switch (dataType) {
            case DATE:
                // A null value is still wrapped, as a MeasurementDate without a point.
                if (value == null || value instanceof DateTimePoint) {
                    final DateTimePoint point = (DateTimePoint) value;
                    final MeasurementDate<ISemanticValue> measurementDate = new MeasurementDate<>(point);
                    measurementDate.setValuePrecision(EnumTsPrecision.DATE_TIME);
                    result = measurementDate;
                } else if (value instanceof DatePoint) {
                    final DatePoint point = (DatePoint) value;
                    // A date alone is paired with an invalid time and keeps DATE precision. A time
                    // alone, below, gets an invalid date and TIME precision.
                    final TimePoint point1 = TimePoint.createInvalid();
                    final DateTimePoint point2 = new DateTimePoint(point, point1);
                    final MeasurementDate<ISemanticValue> measurementDate = new MeasurementDate<>(point2);
                    measurementDate.setValuePrecision(EnumTsPrecision.DATE);

                    result = measurementDate;

                } else if (value instanceof TimePoint) {
                    final DatePoint point = DatePoint.createInvalid();
                    final TimePoint point1 = (TimePoint) value;
                    final DateTimePoint point2 = new DateTimePoint(point, point1);
                    final MeasurementDate<ISemanticValue> measurementDate = new MeasurementDate<>(point2);
                    measurementDate.setValuePrecision(EnumTsPrecision.TIME);

                    result = measurementDate;

                } else {
                    final String s = "Need a date object not " + value.getClass().getName();
                    throw new InterpretationException(s);
                }
                break;
            case NUMBER:
                // Numbers pass through unchanged. Strings, such as version texts like "1.5" or
                // LVAR text, become trimmed string measurements. InvalidData becomes an invalid 0.
                if (value == null || value instanceof Number) {
                    final Number number = (Number) value;
                    final MeasurementNumber<ISemanticValue> measurementNumber = new MeasurementNumber<>(number);
                    result = measurementNumber;
                } else if (value instanceof String) {
                    final String s = StringUtils.trimToEmpty((String) value);
                    result = new MeasurementString<>(s);
                } else if (value instanceof InvalidData) {
                    final Integer integer = 0;
                    final MeasurementNumber<ISemanticValue> measurementNumber = new MeasurementNumber<>(integer);
                    measurementNumber.setValidValue(false);
                    result = measurementNumber;
                } else {
                    final String s = "Need a number object not " + value.getClass().getName();
                    throw new InterpretationException(s);
                }
                break;
            case QUANTITY:
                // With no data, an invalid quantity is created that still carries the block's
                // exponent and unit.
                if (value == null) {

                    final int multiplierExponent = dataBlock.getMultiplierExponent();
                    final MeasurementQuantity<?, ISemanticValue> measurementQuantity = new MeasurementQuantity<>(null, multiplierExponent, dataBlock.getUnit());
                    measurementQuantity.setValidValue(false);
                    result = measurementQuantity;
                } else if (value instanceof Long) {
                    // Long, BigInteger and Double each get their own branch so the matching
                    // MeasurementQuantity constructor is used; other Number types go through the
                    // generic branch.
                    final long longValue = ((Long) value).longValue();
                    final int multiplierExponent = dataBlock.getMultiplierExponent();
                    final MeasurementQuantity<?, ISemanticValue> measurementQuantity = new MeasurementQuantity<>(longValue, multiplierExponent, dataBlock.getUnit());
                    result = measurementQuantity;

                } else if (value instanceof BigInteger) {
                    final BigInteger bigIntegerValue = (BigInteger) value;
                    final int multiplierExponent = dataBlock.getMultiplierExponent();
                    final MeasurementQuantity<?, ISemanticValue> measurementQuantity = new MeasurementQuantity<>(bigIntegerValue, multiplierExponent, dataBlock.getUnit());
                    result = measurementQuantity;

                } else if (value instanceof Double) {
                    final double doubleValue = ((Double) value).doubleValue();
                    final int multiplierExponent = dataBlock.getMultiplierExponent();
                    final MeasurementQuantity<?, ISemanticValue> measurementQuantity = new MeasurementQuantity<>(doubleValue, multiplierExponent, dataBlock.getUnit());
                    result = measurementQuantity;
                } else if (value instanceof Number) {
                    final Number number = (Number) value;
                    final int multiplierExponent = dataBlock.getMultiplierExponent();
                    final MeasurementQuantity<?, ISemanticValue> measurementQuantity = new MeasurementQuantity<>(number, multiplierExponent, dataBlock.getUnit());
                    result = measurementQuantity;

                } else if (value instanceof String) {
                    final String s = StringUtils.trimToEmpty((String) value);
                    result = new MeasurementString<>(s);
                } else if (value instanceof InvalidData) {

                    final int multiplierExponent = dataBlock.getMultiplierExponent();
                    // InvalidData becomes an invalid quantity of 0 that keeps the exponent and
                    // unit.
                    final MeasurementQuantity<?, ISemanticValue> measurementQuantity = new MeasurementQuantity<>(0L, multiplierExponent, dataBlock.getUnit());
                    measurementQuantity.setValidValue(false);
                    result = measurementQuantity;
                } else {
                    final String s = "Need a number object not " + value.getClass().getName();
                    throw new InterpretationException(s);
                }
                break;
            case STRING:
                // trimToEmpty turns null into "", so a record without data gives an empty string.
                if (value == null || value instanceof String) {
                    final String s = StringUtils.trimToEmpty((String) value);
                    result = new MeasurementString<>(s);
                } else if (value instanceof Number) {
                    final String s = value.toString();
                    result = new MeasurementString<>(s);
                } else if (value instanceof InvalidData) {
                    result = new MeasurementString<>("0");
                    result.setValidValue(false);
                } else if (value instanceof byte[]) {
                    // Raw byte arrays, such as manufacturer or compact-profile bytes, are shown as
                    // hex text.
                    final String s = new HexString((byte[]) value).toString();
                    result = new MeasurementString<>(s);
                } else {
                    final String s = "Need a String object not " + value.getClass().getName();
                    throw new InterpretationException(s);
                }
                break;
            default:
                // Data types without a branch here get a measurement without a value; it still
                // receives a semantic and is added below.
                result = new MeasurementNoValue<>();
        }
        // test for invalid telegram content which is ok for some manufacturers/meters

        if (functionField == EnumFunctionField.ERROR) {
            // The ERROR function field always makes the result invalid. Otherwise, a result that
            // is still valid takes the block's flag, so a result already invalid from InvalidData
            // or null stays invalid.
            result.setValidValue(false);
        } else if (result.isValidValue()) {
            result.setValidValue(dataBlock.isValidValue());
        }
        EnumFrameContentType telegramContentType = null;
        final T frameDescription = data.getFrameDescription();// NOSONAR  is correctly casted/cloned
        // The telegram content type is known only for M-Bus frame descriptions; otherwise it stays
        // null, which rules out the device-time semantic.
        if (frameDescription instanceof AbstractFrameDescMBus) {
            final AbstractFrameDescMBus mbusFrameDescription = (AbstractFrameDescMBus) frameDescription;// NOSONAR is correctly casted/cloned
            telegramContentType = mbusFrameDescription.getTelegramContentType();
        }
        result.setSemantic(determineSemantic(description, dataBlock.getDescriptionExts(), functionField, storageId, subunit, tariff, telegramContentType));

        // This is the same key as the date handling above, so a record's values and dates end up
        // in one Measurement.
        data.getOrCreateTimePoint((storageId), subunit, isDueDate).addMeasurement(result);

    }

    // Any record other than the plain static date and time gets a SemanticValueMBus with
    // description, function field, subunit, tariff and extensions. The storage number and telegram
    // content type only matter for that one special case.
    private ISemanticValue determineSemantic(final EnumDescription description, final List<EnumDescriptionExt> descriptionExtensions, //
                                             final EnumFunctionField functionField, final int storageNumber, final int subunit, final int tariff, //
                                             final EnumFrameContentType telegramContentType) {

        // the plain current date/time of a static frame is the current device date/time
        final ISemanticValue value;
        if (description == EnumDescription.DATE_TIME && descriptionExtensions.isEmpty() //
                && subunit == 0 && tariff == 0 && functionField == EnumFunctionField.INSTANT && storageNumber == 0 //
                && telegramContentType == EnumFrameContentType.STATIC) {
            value = new SemanticValue(SemanticValue.EnumDescription.DEVICE_CURRENT_DATETIME);
        } else {
            value = new SemanticValueMBus(description, functionField, subunit, tariff, descriptionExtensions);
        }
        return value;
    }

    // The low two bits give 00 hours, 01 days, 10 months and 11 years; for example, 0x6E gives
    // months. Used for the 0xFD codes 0x68 to 0x6F.
    private Unit<?> getTwoLowestBitsMeaningHourToYear(final int vif) {
        final int vifBitOneAndBitTwo = vif & 0x03;
        final Unit<?> unit;

        switch (vifBitOneAndBitTwo) {
            case 0x01:
                unit = Units.DAY;
                break;
            case 0x02:
                unit = AdvUnits.MONTH;
                break;
            case 0x03:
                unit = Units.YEAR;
                break;
            default:
            case 0x00:
                unit = Units.HOUR;
                break;
        }
        return unit;
    }

    // The low two bits give 00 seconds, 01 minutes, 10 hours and 11 days; for example, 0x27 gives
    // days. Used for intervals, durations, tariff and transmit periods and VIFE codes 0x50 to
    // 0x67.
    private Unit<?> getTwoLowestBitsMeaningSecondToDay(final int vif) {
        final int vifBitOneAndBitTwo = vif & 0x03;
        final Unit<?> unit;
        switch (vifBitOneAndBitTwo) {
            case 0x01:
                unit = Units.MINUTE;
                break;
            case 0x02:
                unit = Units.HOUR;
                break;
            case 0x03:
                unit = Units.DAY;
                break;
            default:
            case 0x00:
                unit = Units.SECOND;
                break;
        }
        return unit;
    }

    /**
     * @param buffer    the buffer data
     * @param data      the data abstraction layer
     * @param maxOffSet the max offset
     */
    public <T extends AbstractFrameDescMBus> int interpretMBusAppErrorReport(final byte[] buffer, final AbstractReadingData<T, ISemanticValue> data, //
                                                                             final int maxOffSet) {

        // A null or empty buffer adds nothing. A first byte of 0xF0 means the remaining bytes are
        // decoded as ordinary records, limited by their own length. Any other first byte becomes a
        // single error report number on time point (storage 0, subunit 0). The return value is
        // always maxOffSet, unchanged.
        if (buffer != null && buffer.length > 0) {
            final byte first = buffer[0];
            if (first == DYNAMIC_APPLICATION_ERROR) {
                // try to decode
                final byte[] tmp = Arrays.copyOfRange(buffer, 1, buffer.length);
                interpretVdb(tmp, data, tmp.length);
            } else {
                // create generic Error Value
                final MeasurementNumber<SemanticValueMBus> errorReport = new MeasurementNumber<>(0);
                // The mask keeps the code in the range 0 to 255, so 0xE1 is stored as 225, not
                // -31.
                errorReport.setValue(first & 0xFF);
                errorReport.setSemantic(new SemanticValueMBus(EnumDescription.APPLICATION_ERROR_REPORT));
                final Measurement<ISemanticValue> measurement = data.getOrCreateTimePoint(0, 0);
                measurement.addMeasurement(errorReport);
            }
        }
        return maxOffSet;
    }

    // maxOffSet limits the record loop and the invalid check in decode; the return value is where
    // decoding stopped.
    public <T extends AbstractFrameDescMBus> int interpret(final byte[] buffer, final ReadingData<T, ISemanticValue> data, final int maxOffSet) {
        return interpretVdb(buffer, data, maxOffSet);
    }

    // Decodes the whole buffer into a local list only. There is no format signature and no DMFB or
    // compact-profile expansion. An exception ends decoding, but the blocks decoded until then are
    // still converted, and each conversion failure is flagged without stopping the others.
    public <T extends AbstractFrameDesc> void interpretRawVdb(final byte[] buffer, final AbstractReadingData<T, ISemanticValue> data) { // NOSONAR
        final List<MBusDataBlock> localResultBlockList = new ArrayList<>();
        int ind = 0;
        final int maxOffset = buffer.length;
        // execute mbus decoding rules
        while (ind < maxOffset) {
            try {
                ind = INSTANCE.decode(buffer, ind, localResultBlockList, data, maxOffset);
            } catch (final Exception ex) {
                handleInterpretationError(data, ex);
                // After an exception the cursor position cannot be trusted, so decoding stops
                // instead of resyncing.
                break;
            }
        }
        // create data object outside of decoding because of order also time list order
        for (final MBusDataBlock block : localResultBlockList) {
            try {
                generateDataObject(data, block);
            } catch (final Exception ex) {
                handleInterpretationError(data, ex);
            }
        }

        // Time-point repair runs only after all measurements exist, because it depends on the date
        // counters and the stored dates.
        repairDates(data);
    }

    // The main source is repaired first, so its time points are final before other sources copy
    // them in inheritDueDateTimePoint. Other sources are told apart from the main source by uid
    // string.
    private <T extends AbstractFrameDesc> void repairDates(final AbstractReadingData<T, ? super SemanticValueMBus> data) {
        final MeasurementSource mainMeasurementSource = data.getMainMeasurementSource();
        if (mainMeasurementSource != null) {
            repairDates(data, mainMeasurementSource);
        }
        for (final MeasurementSource measurementSource : data.getMeasurementSources()) {
            if (mainMeasurementSource == null || !measurementSource.getUid().getUid().equals(mainMeasurementSource.getUid().getUid())) {
                repairDates(data, measurementSource);
            }
        }
    }

    // Walks each storage number of this source. Storage numbers with no measurement are skipped.
    private <T extends AbstractFrameDesc> void repairDates(final AbstractReadingData<T, ? super SemanticValueMBus> data, final MeasurementSource measurementSource) {
        final String measurementSourceUid = measurementSource.getUid().getUid();
        for (final Integer storageNumber : data.getMeasurementsTimePoints(measurementSourceUid)) {
            final Measurement<? super SemanticValueMBus> measurementHit = data.getMeasurementsMap(measurementSourceUid).get(storageNumber);
            if (measurementHit == null) {
                continue;
            }
            // For storage 0, the plain date is promoted first. If there is still no time point and
            // the raw message has a positive reception instant, that instant becomes the time
            // point, interpreted as GMT.
            if (storageNumber == 0) {
                repairDate(measurementHit);

                // set reception date if no date has been found from data
                final RawMessage rawMessage = data.getRawMessage();
                if (measurementHit.getTimePoint() == null && rawMessage != null) {
                    final long receptionInstant = rawMessage.getReceptionInstant();
                    if (receptionInstant > 0) {
                        // the reception time is taken as GMT
                        measurementHit.setTimePoint(new DateTimePoint(receptionInstant, CustomTimeZone.GMT), EnumTsPrecision.DATE_TIME);
                    }
                }
            } else {
                // For other storage numbers the date is promoted first; only if none results does
                // the time point come from the main source.
                repairDate(measurementHit);
                inheritDueDateTimePoint(data, measurementSourceUid, storageNumber, measurementHit);

            }
        }
    }

    // Acts only when the measurement has no time point and belongs to a source other than the main
    // one. It then copies the time point and its precision from the main source's measurement with
    // the same storage number, if that one has a time point.
    private <T extends AbstractFrameDesc> void inheritDueDateTimePoint(final AbstractReadingData<T, ? super SemanticValueMBus> data, final String measurementSourceUid, //
                                                                       final Integer storageNumber, final Measurement<? super SemanticValueMBus> measurementHit) {
        if (measurementHit.getTimePoint() == null) {
            final MeasurementSource mainSource = data.getMainMeasurementSource();
            if (mainSource != null && !measurementSourceUid.equals(mainSource.getUid().getUid())) {
                final Map<Integer, ? extends Measurement<? super SemanticValueMBus>> measurementsOfMainSource = data.getMeasurementsMap(mainSource);
                if (measurementsOfMainSource != null && measurementsOfMainSource.get(storageNumber) != null && //
                        measurementsOfMainSource.get(storageNumber).getTimePoint() != null) {
                    // take over the time point of the same storage number of the main source
                    measurementHit.setTimePoint(measurementsOfMainSource.get(storageNumber).getTimePoint());
                    measurementHit.setTsPrecision(measurementsOfMainSource.get(storageNumber).getTsPrecision());
                }
            }
        }
    }

    // Steps in order: decode all records, compute and store the format signature from the DIB and
    // VIB bytes, expand DMFB and compact-profile blocks, convert each block, then repair time
    // points. The return value is where the record loop stopped, which can be before maxOffSet
    // after an error.
    public <T extends AbstractFrameDescMBus> int interpretVdb(final byte[] buffer, final AbstractReadingData<T, ISemanticValue> data, final int maxOffSet) { //NOSONAR
        final List<MBusDataBlock> localResultBlockList;
        // Radio frame descriptions own their block list, so the decoded blocks stay reachable from
        // the frame. The list is cleared so a second interpretation does not accumulate blocks.
        if (data.getFrameDescription() instanceof FrameDescMBusRadio) {
            localResultBlockList = ((FrameDescMBusRadio) data.getFrameDescription()).getMbusDataBlock();
            localResultBlockList.clear();
        } else {
            localResultBlockList = new ArrayList<>();
        }

        // execute mbus decoding rules
        int ind = 0;

        while (ind < maxOffSet) {
            try {
                ind = INSTANCE.decode(buffer, ind, localResultBlockList, data, maxOffSet);
            } catch (final Exception ex) {
                handleInterpretationError(data, ex);
                break;
            }
        }

        // Blocks without a DIB are skipped, and a VIB counts only when its DIB exists. Values play
        // no part, so telegrams with the same record layout get the same signature.
        final HexString dibVib = new HexString(new byte[0]);
        for (final MBusDataBlock b : localResultBlockList) {
            final byte[] dib = b.getDib();
            if (dib != null) {
                dibVib.append(new HexString(dib));
                final byte[] vib = b.getVib();
                if (vib != null) {
                    dibVib.append(new HexString(vib));
                }
            }
        }

        // generate format signature and save it
        final byte[] dibVibByteArray = dibVib.getByteArray();
        // After the CRC, the first two bytes are swapped, for example {0x12, 0x34} becomes {0x34,
        // 0x12}. interpretCf compares stored signatures in the same swapped order.
        final byte[] formatSignature = Checksum.getCrc3D65(dibVibByteArray, 0, dibVibByteArray.length);
        // swap first two bytes
        final int second = formatSignature[0];
        formatSignature[0] = formatSignature[1];
        formatSignature[1] = (byte) second;

        data.getFrameDescription().setFormatSignature(formatSignature);

        // Blocks are collected before any are removed, so the list is not modified while it is
        // being iterated.
        final List<MBusDataBlock> moreToDoDMFBs = new ArrayList<>();
        final List<MBusDataBlock> moreToDoCompactProfiles = new ArrayList<>();

        for (final MBusDataBlock block : localResultBlockList) {
            if (block.isDmfb()) {
                moreToDoDMFBs.add(block);
            } else if (block.isCompactProfile()) {
                moreToDoCompactProfiles.add(block);
            }
        }
        for (final MBusDataBlock moreToDoDMFB : moreToDoDMFBs) {
            try {
                // Each DMFB block is replaced by its interpreted values, appended at the end of
                // the list. DmfbHelper also gets the list. A failure on one DMFB block is flagged,
                // and the others are still processed.
                localResultBlockList.remove(moreToDoDMFB);
                final List<MBusDataBlock> dmfbValues = DmfbHelper.INSTANCE.interpretDmfb((byte[]) moreToDoDMFB.getValue(), 0, localResultBlockList);
                localResultBlockList.addAll(dmfbValues);
            } catch (final Exception ex) {
                handleInterpretationError(data, ex);
            }
        }
        for (final MBusDataBlock moreToDoCompactProfile : moreToDoCompactProfiles) {
            localResultBlockList.remove(moreToDoCompactProfile);
            // Each compact profile is removed and then expanded by CompactProfileHelper with fresh
            // options built around this reading data. Exceptions from it are not caught here.
            final LocalInterpretationOptions options = new LocalInterpretationOptions(new CommonInterpretationOptions(), data);
            CompactProfileHelper.INSTANCE.interpretCP(options, localResultBlockList, moreToDoCompactProfile, (byte[]) moreToDoCompactProfile.getValue());
        }
        // create data object outside of decoding because of order also time list order
        for (final MBusDataBlock block : localResultBlockList) {
            try {
                generateDataObject(data, block);
            } catch (final Exception ex) {
                handleInterpretationError(data, ex);
            }
        }

        repairDates(data);

        return ind;
    }

    // Flags the frame as having a format error and never rethrows. The exception, with the frame
    // as hex when available, is logged only at debug level.
    private static <T extends AbstractFrameDesc> void handleInterpretationError(final AbstractReadingData<T, ? super SemanticValueMBus> data, final Exception ex) {
        LOG.warn("Error while parsing telegram");
        if (LOG.isDebugEnabled()) {
            final RawMessage rawMessage = data.getRawMessage();
            if (rawMessage != null && rawMessage.getRawFrame() != null) {
                LOG.debug(" - {}", HexString.getString(rawMessage.getRawFrame()), ex);
            } else {
                LOG.debug(" - No frame content available", ex);
            }
        }
        data.setFrameFormatError(true);
    }

    /**
     * Determines the direction from the C field
     *
     * @param cField field from mbus header
     * @return direction
     */
    public static int getDirectionFromCField(final byte cField) {
        // The mapping depends on bit 6 and the low nibble. With bit 6 clear, nibble 6 gives 1 and
        // nibbles 0, 1 and 8 give 0. With bit 6 set, nibbles 0, 3, 5, 10 and 11 give 1 and nibbles
        // 4, 6, 7 and 8 give 0. Any unlisted value gives 0. Examples: 0x53 gives 1, 0x44 gives 0,
        // 0x06 gives 1.
        int direction = 0;

        if ((cField & 0x40) == 0) {
            switch (cField & 0x0f) {
                case 0:
                    direction = 0;
                    break;
                case 1:
                    direction = 0;
                    break;
                case 6:
                    direction = 1;
                    break;
                case 8:
                    direction = 0;
                    break;
                default: // do nothing
                    break;
            }
        } else {
            switch (cField & 0x0F) {
                case 0:
                    direction = 1;
                    break;
                case 3:
                    direction = 1;
                    break;
                case 4:
                    direction = 0;
                    break;
                case 5:
                    direction = 1;
                    break;
                case 6:
                    direction = 0;
                    break;

                case 7:
                    direction = 0;
                    break;
                case 8:
                    direction = 0;
                    break;
                case 10:
                    direction = 1;
                    break;
                case 11:
                    direction = 1;
                    break;
                default: // do nothing
                    break;
            }
        }
        return direction;
    }

    // Rebuilds a full data part from a compact frame. The template records in frameTelegram supply
    // the DIB and VIB bytes, and decryptedData supplies only the values, whose sizes follow from
    // each DIB's data field. Two CRCs are checked first: one over the template's DIB and VIB bytes
    // against the stored format signature, and one over the rebuilt bytes against the stored
    // full-frame CRC. Only if both match is the result decoded with interpretVdb.
    public void interpretCf(final int tplCiField, final byte[] decryptedData, final AbstractReadingData<? extends AbstractFrameDescMBus, ISemanticValue> data,//
                            final List<IDibVib> frameTelegram, final AbstractConfigField configField) {
        final HexString result = new HexString(new byte[0]);
        final HexString dibVib = new HexString(new byte[0]);
        int headLength = 0;

        final EnumMBusHeaderType mBusHeaderType = HeadInterpreterHelper.getMBusHeaderType(tplCiField);

        switch (mBusHeaderType) {
            case SHRT:
                // SHRT headers take 2 bytes plus the configuration field, and LONG headers take 8
                // more; other header types start at 0.
                headLength = 2 + configField.getSize();
                break;
            case LONG:
                headLength = 2 + 8 + configField.getSize();
                break;
            default:
                headLength = 0;
                break;
        }

        // Skips the header plus four CRC bytes, which are compared below at headLength to
        // headLength + 3. Example: SHRT with a 2-byte configuration field gives headLength 4, so
        // the values start at index 8.
        int orgPos = headLength + 2 + 2;
        int dataField;
        for (final IDibVib b : frameTelegram) {

            final byte[] dib = b.getDib();
            if (dib != null) {
                result.append(new HexString(dib));
                dibVib.append(new HexString(dib));
                final byte[] vib = b.getVib();
                if (vib != null) {
                    result.append(new HexString(vib));
                    dibVib.append(new HexString(vib));
                }
            }

            // The data field is the low nibble of the first DIB byte; a template without a DIB
            // adds no value bytes.
            dataField = dib != null ? dib[0] & 0x0f : 0x00;

            switch (dataField) {
                case 0x00:
                case 0x08:
                    break;
                // BCD codes share sizes with their integer counterparts: 1, 2, 3, 4 (also for real
                // values), 6 or 8 bytes are copied from orgPos.
                case 0x01:
                case 0x09:
                    result.append(new HexString(decryptedData, orgPos, 1));
                    orgPos++;
                    break;
                case 0x02:
                case 0x0A:
                    result.append(new HexString(decryptedData, orgPos, 2));
                    orgPos += 2;
                    break;
                case 0x03:
                case 0x0B:
                    result.append(new HexString(decryptedData, orgPos, 3));
                    orgPos += 3;
                    break;
                case 0x04:
                case 0x05:
                case 0x0C:
                    result.append(new HexString(decryptedData, orgPos, 4));
                    orgPos += 4;
                    break;
                case 0x06:
                case 0x0E:
                    result.append(new HexString(decryptedData, orgPos, 6));
                    orgPos += 6;
                    break;
                case 0x07:
                    result.append(new HexString(decryptedData, orgPos, 8));
                    orgPos += 8;
                    break;
                case 0x0D:
                    // LVAR records copy no value bytes and leave orgPos unchanged.
                    LOG.warn("Compact frame: variable data size not yet supported");
                    break;
                default:
                    LOG.warn("Unknown Data Field in DIF: {} at position {}", HexString.getString(new int[]{dataField}), orgPos);
                    break;
            }
        }

        final byte[] dibVibByteArray = dibVib.getByteArray();
        byte[] crc = Checksum.getCrc3D65(dibVibByteArray, 0, dibVibByteArray.length);

        // Both CRCs are stored with the low byte first, so crc[1] is compared with the first
        // stored byte. A mismatch sets a parsing level that names which check failed, and nothing
        // is decoded.
        if ((crc != null) && (crc[1] == decryptedData[headLength + 0]) && (crc[0] == decryptedData[headLength + 1])) {
            byte[] resByte = result.getByteArray();
            crc = Checksum.getCrc3D65(resByte, 0, resByte.length);

            if ((crc != null) && (crc[1] == decryptedData[headLength + 2]) && (crc[0] == decryptedData[headLength + 3])) {
                interpretVdb(resByte, data, resByte.length);
            } else {
                data.setFrameParsingLevel(EnumParsingLevel.COMPACT_FRAME_FALSE_FULL_FRAME_CRC);
            }
        } else {
            data.setFrameParsingLevel(EnumParsingLevel.COMPACT_FRAME_FALSE_FORMAT_SIGNATURE_CRC);
        }
    }

    // if several dates were received for one time point, the plain instantaneous date becomes the time point
    private void repairDate(final Measurement<? super SemanticValueMBus> measurement) {
        // Acts only when more than one date was recorded for the time point. The first DATE-type
        // measurement, in the order of getMeasurementIds, that has no extensions, tariff 0 and the
        // instantaneous function becomes the time point, and the method stops there.
        if (measurement != null && measurement.getDateCounter() > 1) {
            for (final String id : measurement.getMeasurementIds()) {
                final AbstractMeasurementData<? super SemanticValueMBus> measurementValue = measurement.getMeasurement(id);
                if (measurementValue.getType() == EnumDataType.DATE) {
                    final ISemanticValue sem = measurementValue.getSemantic();
                    if (sem instanceof SemanticValueMBus) {
                        final SemanticValueMBus semanticValueMBus = (SemanticValueMBus) sem;
                        if (semanticValueMBus.getDescExtension().isEmpty() &&//
                                semanticValueMBus.getTariff() == 0 &&//
                                semanticValueMBus.getFunctionField() == EnumFunctionField.INSTANT) {
                            measurement.setTimePoint(((MeasurementDate<ISemanticValue>) measurementValue).getValue());
                            return;
                        }
                    }
                }
            }
        }
    }

    // Codes after 0xFC. 0x01 to 0x0B name a phase, pair of phases or quadrant. 0x10 is the
    // absolute accumulation value. 0x11 and 0x12 change how calcLong reads the data instead of
    // adding an extension. 0x14 and 0x15 are ignored. Any other code, for example 0x0C or 0x13,
    // adds RESERVED.
    private void setExtensionOfCombineableTable(final int vife, final MBusDataBlock data) {
        // extension of the combinable VIFE table (following 0xFC)

        final byte vifeWithoutHighestBit = (byte) (vife & 0x7F);
        switch (vifeWithoutHighestBit) {
            case 0x01:
                data.addDescriptionExtensions(EnumDescriptionExt.AT_PHASE_L1);
                break;
            case 0x02:
                data.addDescriptionExtensions(EnumDescriptionExt.AT_PHASE_L2);
                break;
            case 0x03:
                data.addDescriptionExtensions(EnumDescriptionExt.AT_PHASE_L3);
                break;
            case 0x04:
                data.addDescriptionExtensions(EnumDescriptionExt.AT_NEUTRAL);
                break;
            case 0x05:
                data.addDescriptionExtensions(EnumDescriptionExt.BTW_L1_AND_L2);
                break;
            case 0x06:
                data.addDescriptionExtensions(EnumDescriptionExt.BTW_L2_AND_L3);
                break;
            case 0x07:
                data.addDescriptionExtensions(EnumDescriptionExt.BTW_L3_AND_L1);
                break;
            case 0x08:
                data.addDescriptionExtensions(EnumDescriptionExt.AT_QUADRANT_Q1);
                break;
            case 0x09:
                data.addDescriptionExtensions(EnumDescriptionExt.AT_QUADRANT_Q2);
                break;
            case 0x0A:
                data.addDescriptionExtensions(EnumDescriptionExt.AT_QUADRANT_Q3);
                break;
            case 0x0B:
                data.addDescriptionExtensions(EnumDescriptionExt.AT_QUADRANT_Q4);
                break;
            case 0x10:
                data.addDescriptionExtensions(EnumDescriptionExt.ACCUMULATION_ABSOLUT_VALUE);
                break;
            case 0x11:
                // Unsigned: calcLong reports all-0xFF bytes as InvalidData and applies no sign
                // extension.
                data.setSpecDataFieldMeaning(SpecDataFieldMeaning.TYPE_C_UNSIGNED_INT);
                break;
            case 0x12:
                // Bit array: calcLong returns the raw bits without the sign or invalid checks.
                data.setSpecDataFieldMeaning(SpecDataFieldMeaning.TYPE_D_BOOL_ARRAY);
                break;
            case 0x14:      // not supported
            case 0x15:
                break;
            default:
                data.addDescriptionExtensions(EnumDescriptionExt.RESERVED);
                break;
        }
    }

    // Replaces the metric part of the block's current unit by dividing it out and multiplying in
    // the substitute. For example, Wh divided by Wh times BTU gives BTU. The description is
    // replaced while the extensions already collected are kept. The exponent is set, not added, so
    // earlier exponent corrections are overwritten.
    private void substitutueDUE(final MBusDataBlock data, final EnumDescription description, final Unit<?> unitToSubstitute, final Unit<?> substituteUnit, // NOSONAR
                                final int exp) {
        final Unit<?> newUnit = data.getUnit().divide(unitToSubstitute).multiply(substituteUnit);
        data.setDescription(description, data.getDescriptionExts());
        data.setUnit(newUnit);
        data.setMultiplierExponent(exp);
    }

}
