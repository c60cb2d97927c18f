/*
 * Translates between the record bytes a meter keeps in RAM, these constants and the data records
 * offered for selection, and sizes telegrams from the record lengths. Reading passes the count
 * variables and the byte-reversed RAM list through getTelegramContent to searchByRecordByte;
 * createTelegramContent writes a list back in the same reversed form. Lengths flow from getLength
 * through calculateContentTelegramLengthAllUnencrypted and
 * calculateContentTelegramLengthEncryptedPart into getNumberOfPaddingBytes, getNumberOfBlocks and
 * getLengthWithPaddingCheck. The metrological accumulator selection in RAM, read by
 * getMetrologicalAccu, decides which volume constant stands for the metrological volume record in
 * both conversions and in replaceMetrologicalAccu.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.hydrus.HydrusDataRecordsList;
import com.evnevan.device.module.common.types.EnumOmsSecurityProfile;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;

import java.util.ArrayList;
import java.util.List;

import javax.measure.Unit;
import javax.measure.quantity.Temperature;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

/**
 * Data records of the wired M-Bus telegram and of the fixed-network and mobile radio telegrams of a
 * Hydrus 2. RAM holds a telegram's records as one byte each, byte-reversed, with the count kept in
 * the count variables beside the list; the radio lists hold the encrypted records first.
 * <p>
 * Record bytes and record lengths (DIF, VIF and data, in bytes, the volume and flow records by unit:
 * m3 or kl, ft3, US gallon, imperial gallon, litre) are those the Hydrus R4 gives the same records;
 * the temperature record takes one VIF byte more in Fahrenheit. The radio telegram is encrypted as
 * a whole (EN 13757-7 modes 5 and 7): its encrypted part starts with the two 0x2F check bytes and is
 * padded to 16-byte blocks. What no file gives (the byte and length of the high-resolution volume,
 * the minimum radio periods) fails with a ParameterUnknownValueException naming it.
 */
public enum EnumCommunicationTelegramContent {

    /**
     * The arguments are the record byte, the data record and the base length. VOLUME and FLOW
     * entries add extra bytes per unit in the order of unitLength, so VOLUME_TOTAL in US gallons
     * takes 4 + 3 = 7 bytes.
     */
    OWNER_ADDRESS(0x02, HydrusDataRecordsList.ADDRESS_OWNER, 10),
    CURRENT_TIME(0x03, SelectableDataRecordsList.DATE_TIME, 6),
    VOLUME_TOTAL(0x04, SelectableDataRecordsList.VOLUME, 4, Kind.VOLUME, 2, 4, 3, 8, 2),
    VOLUME_REVERSE(0x05, SelectableDataRecordsList.VOLUME_REVERSE, 4, Kind.VOLUME, 3, 5, 4, 9, 3),
    FLOW_RATE(0x06, SelectableDataRecordsList.FLOWRATE, 3, Kind.FLOW, 2, 5, 5, 9, 2),
    OPERATING_HOURS(0x07, SelectableDataRecordsList.ONTIME, 5),
    /**
     * The five zeros are never read: for Kind.TEMPERATURE, getLength adds no unit column, only one
     * byte for Fahrenheit, giving 4 + 1 = 5.
     */
    TEMPERATURE(0x08, SelectableDataRecordsList.TEMPERATURE, 4, Kind.TEMPERATURE, 0, 0, 0, 0, 0),
    ERROR_BITS(0x0A, SelectableDataRecordsList.ERRORS, 5),
    FIRMWARE_VERSION_OTHER(0x0B, SelectableDataRecordsList.FIRMWARE_VERSION_OTHER, 6),
    REMAINING_BATTERY(0x0C, SelectableDataRecordsList.LIFETIME_REMAINING, 5),
    MIN_FLOW_RATE_LAST_PERIOD(0x0D, SelectableDataRecordsList.FLOWRATE_MIN, 3, Kind.FLOW, 2, 5, 5, 9, 2),
    MAX_FLOW_RATE_LAST_PERIOD(0x0E, SelectableDataRecordsList.FLOWRATE_MAX, 3, Kind.FLOW, 2, 5, 5, 9, 2),
    /**
     * With cubic metres this record takes 16 + 8 = 24 bytes; with imperial gallons it takes 16 +
     * 26 = 42.
     */
    ACCOUNTING_DATE(0x0F, SelectableDataRecordsList.DUEDATE, 16, Kind.VOLUME, 8, 14, 11, 26, 8),
    NEXT_ACCOUNTING_DATE(0x10, HydrusDataRecordsList.DUEDATE_NEXT, 5),
    ACCOUNTING_DATE_PREVIOUS(0x11, HydrusDataRecordsList.DUEDATE_PREVIOUS, 17, Kind.VOLUME, 9, 15, 12, 27, 9),
    ENVIRONMENT_TEMPERATURE(0x1E, HydrusDataRecordsList.TEMPERATURE_ENVIRONMENT, 4),
    ERROR_HOURS(0x22, SelectableDataRecordsList.ERRORTIME, 5),
    MANUFACTURER_SERIAL_NUMBER(0x24, SelectableDataRecordsList.ADDRESS_FABRICATION, 6),
    BATTERY_EMPTY_DATE(0x25, SelectableDataRecordsList.LIFETIME_CHANGEDATE, 5),
    VOLUME_FORWARD(0x28, SelectableDataRecordsList.VOLUME_FORWARD, 4, Kind.VOLUME, 3, 5, 4, 9, 3),
    RADIO_INTERVALL(0x29, SelectableDataRecordsList.RADIO_INTERVAL, 5),
    OVERFLOW_TIME_COUNTER(0x2A, SelectableDataRecord.create(SelectableDataRecord.create("OVERFLOW_COUNTER"))
            .add("TIME").create(), 7),
    OVERFLOW_EVENT_COUNTER(0x2B, SelectableDataRecord.create(SelectableDataRecord.create("OVERFLOW_COUNTER"))
            .add("EVENT").create(), 6),
    OWNERSHIP_NUMBER(0x2C, SelectableDataRecordsList.ADDRESS_OWNERSHIPNUMBER, 44),
    FIRMWARE_VERSION_METROLOGICAL(0x2D, SelectableDataRecordsList.FIRMWARE_VERSION_METROLOGICAL, 4),
    RADIO_TELEGRAM_COUNTER(0x2E, HydrusDataRecordsList.RADIO_TELEGRAMCOUNTER, 4),
    /** Its record byte and length are in no file. */
    VOLUME_HIGHRES(-1, SelectableDataRecordsList.VOLUME_HIGHRES, -1);

    /**
     * Chooses what getLength adds to the base length: nothing, a column by volume unit, a column
     * by the volume part of the flow unit, or one byte for Fahrenheit.
     */
    private enum Kind {
        FIXED, VOLUME, FLOW, TEMPERATURE
    }

    private static final Logger LOG = LoggerFactory.getLogger(EnumCommunicationTelegramContent.class);

    /** The two 0x2F bytes that open an encrypted part (EN 13757-7). */
    private static final int ENCRYPTION_CHECK_BYTES = 2;

    /**
     * 16 bytes, the AES-128 block size to which the encrypted part is padded.
     */
    private static final int BLOCK_SIZE = 16;

    /** L, C, M and A fields of the wireless link layer (EN 13757-4). */
    private static final int LINK_LAYER_LENGTH = 10;

    /** CI, access number, status and configuration field of the short transport header (EN 13757-7). */
    private static final int SHORT_HEADER_LENGTH = 5;

    /**
     * Security profile B (mode 7): the configuration field extension and the authentication and
     * fragmentation layer with CI, AFLL, FCL, MCL, MCR and the 8-byte MAC (EN 13757-7).
     */
    private static final int PROFILE_B_EXTRA_LENGTH = 1 + 1 + 1 + 2 + 1 + 4 + 8;

    /**
     * -1 only for VOLUME_HIGHRES. searchByRecordByte is given values from 0 to 255, so that entry
     * is never read from RAM.
     */
    private final int recordByte;
    private final SelectableDataRecord dataRecord;
    private final int length;
    /**
     * FIXED for every entry built with the three-argument constructor.
     */
    private final Kind kind;
    /** Extra length by unit: m3 or kl, ft3, US gallon, imperial gallon, litre. */
    private final int[] unitLength;

    /**
     * Three-argument entries are FIXED with zero extras, so their length never depends on the
     * units passed to getLength.
     */
    EnumCommunicationTelegramContent(final int recordByte, final SelectableDataRecord dataRecord, final int length) {
        this(recordByte, dataRecord, length, Kind.FIXED, 0, 0, 0, 0, 0);
    }

    /**
     * The five unit arguments must keep the column order of the first five VOLUME_UNITS, because
     * unitColumn returns those positions as indices.
     */
    EnumCommunicationTelegramContent(final int recordByte, final SelectableDataRecord dataRecord, final int length,
            final Kind kind, final int cubicMetre, final int cubicFeet, final int gallon, final int imperialGallon,
            final int litre) {
        this.recordByte = recordByte;
        this.dataRecord = dataRecord;
        this.length = length;
        this.kind = kind;
        this.unitLength = new int[] { cubicMetre, cubicFeet, gallon, imperialGallon, litre };
    }

    /**
     * Only createTelegramContent needs the byte, so a list holding an entry with -1 fails there
     * instead of being written.
     */
    private int getRecordByte() {
        if (recordByte < 0) {
            throw new ParameterUnknownValueException("The telegram record byte of " + name() + " of the Hydrus 2 is not in this code base");
        }
        return recordByte;
    }

    private int getLength(final SelectableDimensionUnit flowUnit, final SelectableDimensionUnit volumeUnit,
            final Unit<Temperature> temperatureUnit) {
        // Checked before the switch, so VOLUME_HIGHRES throws whatever the units are.
        if (length < 0) {
            throw new ParameterUnknownValueException("The telegram record length of " + name() + " of the Hydrus 2 is not in this code base");
        }
        switch (kind) {
        case VOLUME:
            // A null volume unit reaches unitColumn as null, matches nothing and throws; FIXED
            // entries never look at the units.
            return length + unitLength[unitColumn(volumeUnit == null ? null : volumeUnit.getUnit())];
        case FLOW:
            // The flow unit is first cut down to its volume part. Litres per hour gives LITRE,
            // column 4, so FLOW_RATE takes 3 + 2 = 5 bytes.
            return length + unitLength[unitColumn(flowUnit == null ? null : volumePart(flowUnit.getUnit()))];
        case TEMPERATURE:
            // The temperature unit is compared by equals; any other unit, null included, ends in
            // the exception below.
            if (Units.CELSIUS.equals(temperatureUnit)) {
                return length;
            } else if (AdvUnits.FAHRENHEIT.equals(temperatureUnit)) {
                return length + 1;
            }
            throw new ParameterUnknownValueException(temperatureUnit);
        default:
            return length;
        }
    }

    /**
     * The first five units line up with the unitLength columns, and unitColumn folds the sixth,
     * kilolitre, onto column 0, so the order must not change.
     */
    private static final Unit<?>[] VOLUME_UNITS = { Units.CUBIC_METRE, AdvUnits.CUBIC_FEET, AdvUnits.US_GALLON,
            AdvUnits.IMP_GALLON, Units.LITRE, MetricPrefix.KILO(Units.LITRE) };

    private static int unitColumn(final Unit<?> unit) {
        for (int i = 0; i < VOLUME_UNITS.length; i++) {
            if (VOLUME_UNITS[i].equals(unit)) {
                // kilolitres take the column of cubic metres
                return i == 5 ? 0 : i;
            }
        }
        // A unit outside the list, or null, throws with that unit as the unknown value.
        throw new ParameterUnknownValueException(unit);
    }

    /**
     * Tries every volume unit per second, per minute and per hour and returns the first whose
     * quotient equals the flow unit. Whether kilolitres per hour equal cubic metres per hour or
     * not, both end in column 0.
     */
    private static Unit<?> volumePart(final Unit<?> flowUnit) {
        for (final Unit<?> volume : VOLUME_UNITS) {
            if (flowUnit.equals(volume.divide(Units.SECOND)) || flowUnit.equals(volume.divide(Units.MINUTE))
                    || flowUnit.equals(volume.divide(Units.HOUR))) {
                return volume;
            }
        }
        throw new ParameterUnknownValueException(flowUnit);
    }

    /**
     * @param telegramConfig the record bytes in telegram order
     * @return the records; an unknown byte is logged and skipped
     */
    public static List<EnumCommunicationTelegramContent> getTelegramContent(final HexString telegramConfig) {
        final List<EnumCommunicationTelegramContent> result = new ArrayList<>();
        // value & 0xFF undoes Java's signed byte, so the byte 0x80 looks up 128 rather than -128.
        for (final byte value : telegramConfig.getByteArray()) {
            final EnumCommunicationTelegramContent content = searchByRecordByte(value & 0xFF);
            // Unknown bytes are logged and skipped, so the result can be shorter than the input.
            // The lone 0x00 that createTelegramContent writes for an empty list matches no entry
            // and reads back as an empty list.
            if (content == null) {
                LOG.error("Unknown telegram record {}", value & 0xFF);
            } else {
                result.add(content);
            }
        }
        return result;
    }

    /**
     * The records of the wired or a radio telegram list in RAM: as many as its count variables give.
     */
    public static List<EnumCommunicationTelegramContent> getTelegramContent(final IRamData ramData,
            final EnumRamVariables records) {
        final int count;
        // Each list has its own count variables. The radio lists count encrypted and unencrypted
        // records separately, and the two counts are summed here.
        switch (records) {
        case MBUSCUSTOMERTELEGRAMDATARECORDS_NL:
            count = count(ramData, EnumRamVariables.MBUSCUSTOMERTELEGRAMMBUSRECORDSLENGTH_NL);
            break;
        case RADIOTELEGRAMFIXEDNETWORKMBUSRECORDS_NL:
            count = count(ramData, EnumRamVariables.RADIOTELEGRAMFIXEDNETWORKNUMBEROFENCRYPTEDRECORDS_NL)
                    + count(ramData, EnumRamVariables.RADIOTELEGRAMFIXEDNETWORKNUMBEROFNOTENCRYPTEDRECORDS_NL);
            break;
        case RADIOTELEGRAMMOBILEMBUSRECORDS_NL:
            count = count(ramData, EnumRamVariables.RADIOTELEGRAMMOBILENUMBEROFENCRYPTEDRECORDS_NL)
                    + count(ramData, EnumRamVariables.RADIOTELEGRAMMOBILENUMBEROFNOTENCRYPTEDRECORDS_NL);
            break;
        default:
            // Any other RAM variable holds no record list and is rejected.
            throw new ParameterUnknownValueException(records);
        }
        // RAM keeps the list byte-reversed, so it is turned back into telegram order before
        // slicing.
        final HexString all = HexString.getReverted(ramData.getRamVariableValue(records));
        // The count limits the bytes read. The min keeps a count larger than the variable, such as
        // 12 for 10 bytes, from reading past its end.
        return getTelegramContent(all.getSlice(0, Math.min(count, all.getByteCount())));
    }

    private static int count(final IRamData ramData, final EnumRamVariables variable) {
        // The count variables are read as type C, the unsigned integer of EN 13757-3.
        return ramData.getRamVariableValue(variable).getTypeC(false).intValue();
    }

    /**
     * @return the record bytes of the records in list order, byte-reversed as RAM holds them; a
     *         single 0x00 for an empty list
     */
    public static HexString createTelegramContent(final List<EnumCommunicationTelegramContent> contents) {
        // An empty list is written as one 0x00 byte rather than as no bytes; getTelegramContent
        // skips that byte when reading.
        if (contents.isEmpty()) {
            return new HexString(new int[] { 0 });
        }
        final int[] bytes = new int[contents.size()];
        for (int i = 0; i < bytes.length; i++) {
            // getRecordByte throws for VOLUME_HIGHRES, so such a list fails before anything is
            // returned.
            bytes[i] = contents.get(i).getRecordByte();
        }
        // Reversed into RAM order: VOLUME_TOTAL then FLOW_RATE, 04 06, are returned as 06 04.
        return HexString.getReverted(new HexString(bytes));
    }

    /**
     * @return the encrypted records (first) and the not encrypted ones (second), each a new list; the
     *         whole radio telegram is encrypted, so the second is empty
     */
    public static Pair<List<EnumCommunicationTelegramContent>, List<EnumCommunicationTelegramContent>> sortTelegramConfig(
            final List<EnumCommunicationTelegramContent> contents) {
        // Both lists are new, so callers may change them without touching the argument; every
        // record goes to the encrypted side.
        return new Pair<List<EnumCommunicationTelegramContent>, List<EnumCommunicationTelegramContent>>(
                new ArrayList<>(contents), new ArrayList<EnumCommunicationTelegramContent>());
    }

    /**
     * @return the length of all records of a telegram sent unencrypted (the wired M-Bus telegram)
     */
    public static long calculateContentTelegramLengthAllUnencrypted(final List<EnumCommunicationTelegramContent> contents,
            final SelectableDimensionUnit flowUnit, final SelectableDimensionUnit volumeUnit,
            final Unit<Temperature> temperatureUnit, final IRamData ramData) {
        long result = 0;
        for (final EnumCommunicationTelegramContent content : contents) {
            // Each record adds its own unit-dependent length; an empty list gives 0.
            result += content.getLength(flowUnit, volumeUnit, temperatureUnit);
        }
        return result;
    }

    /**
     * @return the length of the encrypted part of a radio telegram, the two check bytes included,
     *         without padding
     */
    public static long calculateContentTelegramLengthEncryptedPart(final List<EnumCommunicationTelegramContent> contents,
            final SelectableDimensionUnit flowUnit, final SelectableDimensionUnit volumeUnit,
            final Unit<Temperature> temperatureUnit, final IRamData ramData) {
        // VOLUME_TOTAL in cubic metres (4 + 2 = 6) and FLOW_RATE in cubic metres per hour (3 + 2 =
        // 5) give 11, plus the two check bytes, 13.
        return ENCRYPTION_CHECK_BYTES + calculateContentTelegramLengthAllUnencrypted(sortTelegramConfig(contents).getElt1(),
                flowUnit, volumeUnit, temperatureUnit, ramData);
    }

    /**
     * @return the number of fill bytes that pad an encrypted part of this length to 16-byte blocks
     */
    public static int getNumberOfPaddingBytes(final int lengthEncrypted) {
        // 13 bytes need (16 - 13) % 16 = 3 fill bytes. The outer % turns the 16 that a full
        // 32-byte part would otherwise get into 0.
        return (BLOCK_SIZE - lengthEncrypted % BLOCK_SIZE) % BLOCK_SIZE;
    }

    /**
     * @return the number of 16-byte blocks of the encrypted part of a radio telegram
     */
    public static int getNumberOfBlocks(final List<EnumCommunicationTelegramContent> contents,
            final SelectableDimensionUnit flowUnit, final SelectableDimensionUnit volumeUnit,
            final Unit<Temperature> temperatureUnit, final IRamData ramData) {
        final int encrypted = (int) calculateContentTelegramLengthEncryptedPart(contents, flowUnit, volumeUnit,
                temperatureUnit, ramData);
        // 13 bytes padded to 16 make one block; 17 bytes padded by 15 to 32 make two.
        return (encrypted + getNumberOfPaddingBytes(encrypted)) / BLOCK_SIZE;
    }

    /**
     * @return the length of the radio telegram in bytes: link layer, transport header (with the
     *         authentication layer of profile B), the padded encrypted part and the unencrypted
     *         records
     */
    public static Long getLengthWithPaddingCheck(final List<EnumCommunicationTelegramContent> contents,
            final SelectableDimensionUnit flowUnit, final SelectableDimensionUnit volumeUnit,
            final Unit<Temperature> temperatureUnit, final IRamData ramData, final EnumOmsSecurityProfile profile) {
        final int encrypted = (int) calculateContentTelegramLengthEncryptedPart(contents, flowUnit, volumeUnit,
                temperatureUnit, ramData);
        // The second list of sortTelegramConfig is always empty, so this adds 0.
        final long unencrypted = calculateContentTelegramLengthAllUnencrypted(sortTelegramConfig(contents).getElt2(),
                flowUnit, volumeUnit, temperatureUnit, ramData);
        // With the 13-byte example: 10 link layer + 5 header + 13 + 3 padding + 0 = 31 bytes.
        long result = LINK_LAYER_LENGTH + SHORT_HEADER_LENGTH + encrypted + getNumberOfPaddingBytes(encrypted) + unencrypted;
        // Only PROFILE_B adds its 18 bytes, giving 49 in the example; PROFILE_A or null adds
        // nothing.
        if (profile == EnumOmsSecurityProfile.PROFILE_B) {
            result += PROFILE_B_EXTRA_LENGTH;
        }
        return Long.valueOf(result);
    }

    /** The shortest fixed-network (R4) period for a telegram of this many blocks is in no file. */
    public static int minLengthR4Period(final IRamData ramData, final int numberOfBlocks) {
        throw new ParameterUnknownValueException("The minimum R4 period of a Hydrus 2 telegram of " + numberOfBlocks
                + " blocks is not in this code base");
    }

    /** The shortest mobile period for a telegram of this many blocks is in no file. */
    public static int minLengthMobilePeriod(final IRamData ramData, final int numberOfBlocks) {
        throw new ParameterUnknownValueException("The minimum mobile period of a Hydrus 2 telegram of " + numberOfBlocks
                + " blocks is not in this code base");
    }

    /**
     * @return the data records of the records; the volume the meter keeps as metrological accumulator
     *         comes as its metrological record
     */
    public static List<SelectableDataRecord> convertToSelectableDataRecordList(
            final List<EnumCommunicationTelegramContent> contents, final IRamData ramData) {
        // Looked up once for the whole list. When it is null, no entry equals it and every entry
        // keeps its plain record.
        final EnumCommunicationTelegramContent accu = getMetrologicalAccu(ramData);
        final List<SelectableDataRecord> result = new ArrayList<>(contents.size());
        for (final EnumCommunicationTelegramContent content : contents) {
            // With selection 1 in RAM, VOLUME_FORWARD comes back as VOLUME_FORWARD_METROLOGICAL,
            // while VOLUME_TOTAL stays VOLUME.
            result.add(content == accu ? getMetrologicalRecord(accu) : content.dataRecord);
        }
        return result;
    }

    /**
     * Inverse of convertToSelectableDataRecordList; a record with no telegram record throws.
     */
    public static List<EnumCommunicationTelegramContent> convertToEnumCommunicationTelegramContentList(
            final List<SelectableDataRecord> records, final IRamData ramData) {
        final EnumCommunicationTelegramContent accu = getMetrologicalAccu(ramData);
        final List<EnumCommunicationTelegramContent> result = new ArrayList<>(records.size());
        for (final SelectableDataRecord record : records) {
            EnumCommunicationTelegramContent found = null;
            // The metrological record is tried first, so VOLUME_FORWARD_METROLOGICAL maps back to
            // the accumulator entry. Without an accumulator in RAM, that record finds nothing
            // below and throws.
            if (accu != null && record.equals(getMetrologicalRecord(accu))) {
                found = accu;
            } else {
                for (final EnumCommunicationTelegramContent content : values()) {
                    // The first entry in declaration order whose record is equal wins.
                    if (content.dataRecord.equals(record)) {
                        found = content;
                        break;
                    }
                }
            }
            if (found == null) {
                throw new ParameterUnknownValueException(record);
            }
            result.add(found);
        }
        return result;
    }

    /**
     * @param isMbus false leaves out the manufacturer serial number
     * @return every record a telegram can hold, the metrological accumulator as its metrological record
     */
    public static List<SelectableDataRecord> getAllSelectableDataRecords(final IRamData ramData, final boolean isMbus) {
        final List<EnumCommunicationTelegramContent> contents = new ArrayList<>();
        for (final EnumCommunicationTelegramContent content : values()) {
            // Without M-Bus, only MANUFACTURER_SERIAL_NUMBER is left out; the rest keep
            // declaration order.
            if (isMbus || content != MANUFACTURER_SERIAL_NUMBER) {
                contents.add(content);
            }
        }
        return convertToSelectableDataRecordList(contents, ramData);
    }

    /**
     * A template names the total volume as metrological volume: when the meter keeps the forward or
     * the reverse volume as metrological accumulator, that one takes its place.
     */
    static List<EnumCommunicationTelegramContent> replaceMetrologicalAccu(
            final List<EnumCommunicationTelegramContent> contents, final IRamData ramData) {
        final EnumCommunicationTelegramContent accu = getMetrologicalAccu(ramData);
        final List<EnumCommunicationTelegramContent> result = new ArrayList<>(contents);
        // Only the first VOLUME_TOTAL is considered.
        final int index = result.indexOf(VOLUME_TOTAL);
        if (accu != null && accu != VOLUME_TOTAL && index >= 0) {
            // If the accumulator is already listed, VOLUME_TOTAL is dropped so the volume is not
            // sent twice; otherwise the accumulator takes its slot. With VOLUME_FORWARD selected,
            // [VOLUME_TOTAL, FLOW_RATE] becomes [VOLUME_FORWARD, FLOW_RATE].
            if (result.contains(accu)) {
                // index is an int, so remove drops that position rather than searching for an
                // equal object.
                result.remove(index);
            } else {
                result.set(index, accu);
            }
        }
        return result;
    }

    /** The selection 0, 1, 2 of VOLUMEDEFINITIONSMETROLOGICALACCUSELECTION_L, as in HistoryLogContentHelper. */
    private static EnumCommunicationTelegramContent getMetrologicalAccu(final IRamData ramData) {
        // A false or null answer from isAvailable means there is no accumulator, and the callers
        // then leave the volumes unchanged.
        if (!Boolean.TRUE.equals(ramData.isAvailable(EnumRamVariables.VOLUMEDEFINITIONSMETROLOGICALACCUSELECTION_L))) {
            return null;
        }
        switch (ramData.getVolumeDefinitionsMetrologicalAccuSelectionL().getTypeC(false).intValue()) {
        case 0:
            return VOLUME_TOTAL;
        case 1:
            return VOLUME_FORWARD;
        case 2:
            return VOLUME_REVERSE;
        // A selection outside 0 to 2 counts as no accumulator.
        default:
            return null;
        }
    }

    private static SelectableDataRecord getMetrologicalRecord(final EnumCommunicationTelegramContent accu) {
        switch (accu) {
        case VOLUME_FORWARD:
            return HydrusDataRecordsList.VOLUME_FORWARD_METROLOGICAL;
        case VOLUME_REVERSE:
            return HydrusDataRecordsList.VOLUME_REVERSE_METROLOGICAL;
        // VOLUME_TOTAL and any other entry give the plain metrological volume record.
        default:
            return HydrusDataRecordsList.VOLUME_METROLOGICAL;
        }
    }

    private static EnumCommunicationTelegramContent searchByRecordByte(final int value) {
        for (final EnumCommunicationTelegramContent content : values()) {
            // The masked bytes 0 to 255 never equal the -1 of VOLUME_HIGHRES; null means no entry
            // has the byte.
            if (content.recordByte == value) {
                return content;
            }
        }
        return null;
    }
}
