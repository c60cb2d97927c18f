package com.bridetra.metering.izar.module.internal.readout.mbus.specific;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.readout.bean.EnumDataFieldMeaning;
import com.bridetra.metering.izar.module.internal.readout.mbus.InterpretationException;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataBlock;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

/**
 * Helper for interpreting DmFb coded specialities.
 * 
 */
public final class DmfbHelper implements IMBusManuSpecificParser {

    private static final Logger LOG = LoggerFactory.getLogger(DmfbHelper.class);

    /**
     * Singleton.
     */
    public static final DmfbHelper INSTANCE = new DmfbHelper();

    /**
     * Internal constructor
     */
    private DmfbHelper() {
        super();
    }

    @Override
    /**
     * {@inheritDoc}
     * Here, we manage only manufacturer DmFb "DME".
     * @see com.bridetra.metering.izar.module.internal.readout.mbus.specific.IMBusManuSpecificParser#interpret(java.lang.String, byte[], int, java.util.List)
     */
    public List<MBusDataBlock> interpret(final String ft3Id, final byte[] data, final int offset,
        final List<MBusDataBlock> blocks) throws InterpretationException {

    	// Results go into a fresh list. The passed-in blocks are only searched for base values and
    	// are not modified.
    	List<MBusDataBlock> manuSpecifics = new ArrayList<>();

        int curParseIndex = offset;

        // Each pass reads one tag byte. A known tag's handler returns the offset just past its
        // block. An unknown tag is skipped as a single byte, and parsing resumes at the next byte.
        while (curParseIndex < data.length) {

        	final byte ble = data[curParseIndex++];
            switch (ble) {
                case 0x1:
                	// Nine bytes: 1 leakage count, 2 start date, 1 last-leak days, 2 cumulative
                	// days, 1 volume, 2 cumulative volume. The leakage reader itself does no
                	// bounds checks.
                	checkAvailable(data, curParseIndex, 9);
                	curParseIndex = interpretValueLeakDetection(manuSpecifics, data, curParseIndex);
                    break;

                case 0x30: //can not be declared as constant
                case 0x31: //can not be declared as constant
                case 0x32: //can not be declared as constant
                case 0x33: //can not be declared as constant
                	// This handler checks its own lengths, because the length depends on its
                	// header bytes.
                	curParseIndex = interpret0x30_0x31_0x32_0x33(blocks, data, curParseIndex, ble, manuSpecifics);
                    break;
                case 0x40:
                	checkAvailable(data, curParseIndex, 1);
                	// The count byte is signed, so 0x80..0xFF count as zero events here, matching
                	// the handler's loop, which runs zero times for a negative count. Each event
                	// takes 4 bytes.
                	checkAvailable(data, curParseIndex + 1, 4 * Math.max(data[curParseIndex], 0));
                	curParseIndex = handleTamperEventDetection(manuSpecifics, data, curParseIndex);
                    break;
                case 0x50: //can not be declared as constant
                case 0x51: //can not be declared as constant
                case 0x52: //can not be declared as constant
                case 0x53: //can not be declared as constant
                    checkAvailable(data, curParseIndex, 1);
                    // Needs 4 fixed bytes (1 event counter, 3 total minutes) plus 7 per event (4
                    // start time, 3 duration). Example: count 2 needs 4 + 14 = 18 bytes after the
                    // count byte.
                    checkAvailable(data, curParseIndex + 1, 4 + 7 * Math.max(data[curParseIndex], 0));
                    curParseIndex = handleBasicAlarmDetailRequest(manuSpecifics, data, curParseIndex, ble);
                    break;
                default:
                	/* nop */
                    break;
            }
        }

        return manuSpecifics;
    }

    /**
     * Ensures that the given number of bytes is available from the offset on.
     */
    private static void checkAvailable(final byte[] data, final int offset, final int count)
        throws InterpretationException {
        // Written as a subtraction so that offset + count cannot overflow int. Throws when fewer
        // than count bytes remain; count 0 passes even at offset == length.
        if (offset < 0 || count < 0 || offset > data.length - count) {
            throw new InterpretationException(new IndexOutOfBoundsException("Data record exceeds input length"));
        }
    }

    /**
     * Interprets a list of bytes as DmFb.
     * @see IMBusManuSpecificParser#interpret(String, byte[], int, List)
     * 
     * @param data
     *            The list of bytes to interpret.
     * @param offset
     *            The offset of the first byte.
     * @param dataBlocks the data blocks
     * 
     * @return The data blocks created from the DmFb specific data.
     * 
     * @throws InterpretationException
     *             On definitely corrupt data.
     */
    public  List<MBusDataBlock> interpretDmfb(final byte[] data, final int offset,
        final List<MBusDataBlock> dataBlocks) throws InterpretationException {
        return this.interpret("DME", data, offset, dataBlocks);
    }

    /**
     * Interprets a list of bytes as specific data.
     * 
     * @param blocks
     *            - multiple data record.
     * @param data
     *            The list of bytes to interpret.
     * @param offset
     *            The offset of the first byte.
     * @param ble
     *            the Basic Life element (identifies the BAS and DMFB message).
     * @param manuSpecifics
     *            - multiple data record per history value and event date & time.
     * 
     * @return The next parsing offset inside input bytes array.
     * 
     * @throws InterpretationException
     *             On definitely corrupt data.
     */
    private int interpret0x30_0x31_0x32_0x33(final List<MBusDataBlock> blocks, final byte[] data, final int offset,
        final int ble, final List<MBusDataBlock> manuSpecifics) throws InterpretationException {

        // Layout: SC byte, EC byte, 2 or 3 reference date bytes, then NEC_N values of NEC_LEN
        // bytes each. Without a matching base record no blocks are added, and the value bytes are
        // skipped.
        int tmpOffset = offset; // we make a tmp copy of method parameter

        // Covers SC, EC and the first two date bytes. The third date byte is checked only when a
        // time part is present. SC_V ranges 0..31 and SC_REF ranges 0..7.
        checkAvailable(data, tmpOffset, 4);

        /* Function Block Entry Component */
        // SC_FB -- Storage Interval Component FBC -- Basic Life Element
        final byte sc = data[tmpOffset++];
        // get SC_V: 5 bits
        final byte scVal = (byte) (sc & 0x1F);
        // get SC_REF: 3 bits
        final byte scRef = (byte) ((sc >> 5) & 7);

        // MD_FB -- Month and Storage Events FBC -- Basic Life Element
        // get NEC_N: 4 bits
        final byte ecByte = data[tmpOffset++];
        // EC byte: bits 0-3 are the value count (0..15), bits 4-5 the value length minus one (1..4
        // bytes), and bits 6-7 a power-of-ten factor exponent (0..3).
        final byte nECNum = (byte) (ecByte & 0x0F);
        // (Entry Component Number)

        /*
         * HexString is in LSB Byte 0 | Byte 1 | Byte 2 | Byte 3
         */
        // evaluate DATETIME or DATE
        boolean isDateTime = (scRef <= 2);
        // SC_REF 0..2 (second, minute, hour) needs a time of day, so the reference stamp is 3
        // bytes. SC_REF 3..7 uses a 2-byte date.
        final byte dateByte0 = data[tmpOffset++];
        final byte dateByte1 = data[tmpOffset++];
        final HexString hsDate;
        if (isDateTime) { // date + time
        	checkAvailable(data, tmpOffset, 1);
        	final byte dateByte2 = data[tmpOffset++];
            byte[] dateTimeBytes = new byte[3];
            dateTimeBytes[0] = dateByte0;
            dateTimeBytes[1] = dateByte1;
            dateTimeBytes[2] = dateByte2;
            hsDate = new HexString(dateTimeBytes);
        } else { // date only
            byte[] dateBytes = new byte[2];
            dateBytes[0] = dateByte0;
            dateBytes[1] = dateByte1;
            hsDate = new HexString(dateBytes);
        }

        /* Reference Date Time */

        final DateTimePoint dateAbsoulte;
        try {
            dateAbsoulte = hsDate.getDate();
        } catch (HexStringException e) {
            throw new InterpretationException(e);
        }

        // An all-0xFF reference stamp is marked invalid.
        dateAbsoulte.setAllInvalid(hsDate.containsOnly0xFF());

        /* We make a copy */
        int year = dateAbsoulte.getDate().getYear();
        int month = dateAbsoulte.getDate().getMonth();
        int day = dateAbsoulte.getDate().getDay();
        int hour = dateAbsoulte.getTime().getHour();
        int minute = dateAbsoulte.getTime().getMinute();
        int second = dateAbsoulte.getTime().getSecond();
        // This working copy is rewritten for every value, while dateAbsoulte stays the fixed
        // reference. Each stamp is therefore t0 minus j intervals, not an accumulated shift.
        final DateTimePoint dateTimePointTmp = new DateTimePoint(year, month, day, hour, minute, second);

        // 0x30 or 0x31 is volume
        final boolean isVolume = ble == 0x30 || ble == 0x31;
        // 0x32 or 0x33 is energy
        final boolean isEnergy = ble == 0x32 || ble == 0x33;

        /* search base unit in previous data records */
        final MBusDataBlock baseDR = searchBaseUnit(blocks, isVolume, isEnergy);
        if (baseDR != null) {
            final EnumDataFieldMeaning dib = baseDR.getDataFieldMeaning();

            // base volume value's exponent-factor for multiplier 10^exponent
            final int baseValueExponent = baseDR.getMultiplierExponent();

            // get NEC_FACTOR: 2 bits
            final byte nECFac = (byte) ((ecByte >> 6) & 3);
            // Factor 1, 10, 100 or 1000; for example, bits 6-7 equal to 2 give 100.
            final long nECFacValue = (long) Math.pow(10, nECFac);

            final Number baseValue = (Number) baseDR.getValue();
            // A fractional base value is truncated here. The relative values below are subtracted
            // from this whole number.
            long baseValueRounded = baseValue.longValue();
            long currentValue = baseValueRounded;

            // get NEC_LEN: 2 bits, length is value + 1
            final byte nECSize = (byte) (((ecByte >> 4) & 3) + 1);
            // Once one value is invalid, every later relative value is flagged too, because each
            // is derived from the one before it.
            boolean previousIsValid = true;
            // read more datarecords followed Basic Life Element
            for (int j = 0; j < nECNum; j++) {
                /* FB Current Storage Interval Value */
                checkAvailable(data, tmpOffset, nECSize);
                final HexString hsValue = new HexString(new byte[0]);
                hsValue.append(new HexString(Arrays.copyOfRange(data, tmpOffset, tmpOffset + nECSize)));
                tmpOffset = tmpOffset + nECSize;

                /* To each value one date/time is necessary */
                // per loop generate two data records, one for volume/energy and
                // one for date/time
                // t(j) = t(0) - j x scVal, in the unit given by scRef

                switch (scRef) {
                    // Example: SC_REF 1, SC_V 15, j 2 moves the reference time back 30 minutes.
                    // Cases 0..2 replace the time part and the date part, and cases 3..6 replace
                    // only the date part.
                    case 0x0: // second
                    	final TimePoint timePointSeconds = new TimePoint(dateAbsoulte.getTime());
                        timePointSeconds.addSeconds(-1 * j * scVal);
                        dateTimePointTmp.setTime(timePointSeconds);
                        final Calendar calendarSeconds = dateAbsoulte.toCalendar();
                        calendarSeconds.add(Calendar.SECOND, -1 * j * scVal);
                        dateTimePointTmp.setDate(new DatePoint(calendarSeconds));
                        break;
                    case 0x1: // minute
                    	final TimePoint timePointMinutes = new TimePoint(dateAbsoulte.getTime());
                        timePointMinutes.addSeconds(-1 * j * scVal * 60);
                        dateTimePointTmp.setTime(timePointMinutes);
                        final Calendar calendarMinutes = dateAbsoulte.toCalendar();
                        calendarMinutes.add(Calendar.SECOND, -1 * j * scVal * 60);
                        dateTimePointTmp.setDate(new DatePoint(calendarMinutes));
                        break;
                    case 0x2: // hour
                    	final TimePoint timePointHours = new TimePoint(dateAbsoulte.getTime());
                        timePointHours.addSeconds(-1 * j * scVal * 3600);
                        dateTimePointTmp.setTime(timePointHours);
                        final Calendar calendarHours = dateAbsoulte.toCalendar();
                        calendarHours.add(Calendar.SECOND, -1 * j * scVal * 3600);
                        dateTimePointTmp.setDate(new DatePoint(calendarHours));
                        break;
                    case 0x3: // day
                    	final Calendar calendarDay = dateAbsoulte.toCalendar();
                        calendarDay.add(Calendar.DAY_OF_MONTH, -1 * j * scVal);
                        dateTimePointTmp.setDate(new DatePoint(calendarDay));
                        break;
                    case 0x4: // week
                    	final Calendar calendarWeek = dateAbsoulte.toCalendar();
                        calendarWeek.add(Calendar.WEEK_OF_YEAR, -1 * j * scVal);
                        dateTimePointTmp.setDate(new DatePoint(calendarWeek));
                        break;
                    case 0x5: // month
                    	final Calendar calendarMonth = dateAbsoulte.toCalendar();
                        calendarMonth.add(Calendar.MONTH, -1 * j * scVal);
                        dateTimePointTmp.setDate(new DatePoint(calendarMonth));
                        break;
                    case 0x6: // year
                    	final Calendar calendarYear = dateAbsoulte.toCalendar();
                        calendarYear.add(Calendar.YEAR, -1 * j * scVal);
                        dateTimePointTmp.setDate(new DatePoint(calendarYear));
                        break;
                    // Unit 7 leaves every stamp at the reference date and time.
                    case 0x07:
                        /* Reserved */
                    default:
                        /* Cannot happen */
                        break;

                }

                final MBusDataBlock dataBlock = new MBusDataBlock();

                // An all-0xFF value marks this record invalid, and later relative values are
                // flagged through previousIsValid.
                if (hsValue.containsOnly0xFF()) {
                    LOG.warn("The current data block contains invalid values (only 0xFF)");
                    dataBlock.setValidValue(false);
                    previousIsValid = false;
                }

                long tmpValue = 0;

                // For any other data field coding, the raw value stays 0.
                if (EnumDataFieldMeaning.BCD == dib) {
                    try {
                        // A BCD decode failure aborts the whole interpretation, whereas an invalid
                        // integer only flags the record.
                        tmpValue = hsValue.getTypeA();
                    } catch (HexStringException e) {
                        LOG.error(e.getMessage());
                        throw new InterpretationException(e);
                    }
                } else if (EnumDataFieldMeaning.INTEGER == dib) {
                    tmpValue = hsValue.getTypeB();
                    dataBlock.setValidValue(hsValue.isTypeBValid() && dataBlock.isValidValue());
                    if (!hsValue.isTypeBValid()) {
                        previousIsValid = false;
                    }
                }

                // Scaled into the base record's units, so it can be subtracted from the base
                // value.
                tmpValue = nECFacValue * tmpValue;

                // 0x30 and 0x32 carry absolute values. 0x31 and 0x33 carry differences, each
                // subtracted from the previous result, starting at the base value.
                final boolean isAbsoluteValue = (ble == 0x30) || (ble == 0x32);

                if (isAbsoluteValue) {
                    currentValue = tmpValue;
                } else {
                    currentValue = currentValue - tmpValue;
                    if (previousIsValid == false) {
                        dataBlock.setValidValue(false);
                    }
                }

                if (isVolume) {
                    dataBlock.setDescription(SemanticValueMBus.EnumDescription.VOLUME);
                    dataBlock.setUnit(baseDR.getUnit());
                    // The exponent grows by the factor exponent, matching the division by
                    // nECFacValue below.
                    dataBlock.setMultiplierExponent(baseValueExponent + nECFac);
                } else if (isEnergy) {
                    dataBlock.setDescription(SemanticValueMBus.EnumDescription.ENERGY);
                    dataBlock.setUnit(baseDR.getUnit());
                    dataBlock.setMultiplierExponent(baseValueExponent + nECFac);
                }

                // Storage numbers start at 1, and the value record and its date record share one,
                // which pairs them.
                dataBlock.setStorageNumber(j + 1);
                // Example: base 12345 at exponent -3 (12.345), factor 10, relative raw 12: 12345 -
                // 120 = 12225, stored as 1222 at exponent -2 (12.22). The integer division drops
                // the last digit.
                dataBlock.setValue(currentValue / nECFacValue);
                manuSpecifics.add(dataBlock);

                final MBusDataBlock dataBlockDate = new MBusDataBlock();
                dataBlockDate.setStorageNumber(j + 1);

                // Date-only references give DATE records; all others give DATE_TIME.
                if (isDateTime) {
                    dataBlockDate.setValue(dateTimePointTmp);
                    dataBlockDate.setDescription(SemanticValueMBus.EnumDescription.DATE_TIME);
                } else {
                    dataBlockDate.setValue(dateTimePointTmp.getDate());
                    dataBlockDate.setDescription(SemanticValueMBus.EnumDescription.DATE);
                }

                manuSpecifics.add(dataBlockDate);
            }

        } else {
            tmpOffset = tmpOffset + nECNum * (((ecByte >> 4) & 3) + 1);
        }

        return tmpOffset;
    }

    /**
     * Interpret/extract tamper event detection specific informations.
     * 
     * @param manuSpecifics
     *            - multiple data record per tamper event date & time.
     * @param data
     *            The list of bytes to interpret.
     * @param offset
     *            The offset of the first byte.
     * 
     * @return The next parsing offset inside input bytes array.
     */
    private int handleTamperEventDetection(final List<MBusDataBlock> manuSpecifics, final byte[] data, final int offset) {

        // No bounds checks here: the caller ensures the count byte and 4 bytes per event are
        // present. A negative count gives no events.
        int tmpOffset = offset; // we make a tmp copy of method parameter

        /* Number of events (ne) */
        final int ne = data[tmpOffset++];

        // iterate over all events
        for (int i = 0; i < ne; i++) {

            // Java evaluates arguments left to right, so the four bytes are passed in stream
            // order.
            final DateTimePoint date = HexString
                .getTypeF(data[tmpOffset++], data[tmpOffset++], data[tmpOffset++], data[tmpOffset++], true);

            final MBusDataBlock dataBlockDate = new MBusDataBlock();
            dataBlockDate.setDescription(SemanticValueMBus.EnumDescription.TIME_POINT);
            dataBlockDate.addDescriptionExtensions(SemanticValueMBus.EnumDescriptionExt.DMFB_MECHANICAL_TAMPERING_EVENT);
            dataBlockDate.setValue(date);
            dataBlockDate.setStorageNumber(i + 1);
            manuSpecifics.add(dataBlockDate);
        }
        return tmpOffset;
    }

    /**
     * Interpret/extract requested BAS alarm details from DMFB operation.
     * 
     * @param manuSpecifics
     *            - multiple data records.
     * @param data
     *            The list of bytes to interpret.
     * @param offset
     *            The offset of the first byte.
     * @param blockId
     *            - the block id from 0x50 - 0x53.
     * 
     * @return The next parsing offset inside input bytes array.
     */
    private int handleBasicAlarmDetailRequest(final List<MBusDataBlock> manuSpecifics, final byte[] data,
        final int offset, final byte blockId) {

        // Reads without bounds checks and relies on the caller covering 1 + 4 + 7 * count bytes. A
        // negative count gives no event records.
        int tmpOffset = offset; // we make a tmp copy of method parameter

        /* Number of events (ne) */
        final int ne = data[tmpOffset++];

        // block id
        final MBusDataBlock dataBlockAlarmType = new MBusDataBlock();
        dataBlockAlarmType.setDescription(SemanticValueMBus.EnumDescription.DMFB_BLOCK_ID);
        // The tag byte itself (0x50..0x53) is stored as the value.
        dataBlockAlarmType.setValue(blockId);
        manuSpecifics.add(dataBlockAlarmType);

        // Number of events since last reset
        final int numberOfEventsSinceLastReset = data[tmpOffset++];

        final MBusDataBlock dataBlockEvents = new MBusDataBlock();
        dataBlockEvents.setDescription(SemanticValueMBus.EnumDescription.EVENTCOUNTER);
        dataBlockEvents.setValue(numberOfEventsSinceLastReset);
        manuSpecifics.add(dataBlockEvents);

        // Total time in minutes since last reset
        final byte[] bytes = { data[tmpOffset++], data[tmpOffset++], data[tmpOffset++] };
        // Three bytes give the total minutes.
        final int eventsDurationSinceLastResetMinutes = new HexString(bytes).getTypeC().intValue();

        final MBusDataBlock dataBlockEventsTotalTime = new MBusDataBlock();
        dataBlockEventsTotalTime.setDescription(SemanticValueMBus.EnumDescription.EVENT_LASTS_TIME);
        dataBlockEventsTotalTime.setValue(eventsDurationSinceLastResetMinutes);
        dataBlockEventsTotalTime.setUnit(Units.MINUTE);
        manuSpecifics.add(dataBlockEventsTotalTime);

        // iterate over all events
        for (int i = 0; i < ne; i++) {

            // Each event has a 4-byte start time and then a 3-byte duration in minutes. Both
            // records share storage number i + 1.
            final DateTimePoint eventStartTime = HexString
                .getTypeF(data[tmpOffset++], data[tmpOffset++], data[tmpOffset++], data[tmpOffset++], false);

            // Time duration of single event

            final byte[] bytes2 = { data[tmpOffset++], data[tmpOffset++], data[tmpOffset++] };
            final int eventDurationMinutes = new HexString(bytes2).getTypeC().intValue();

            // add values as new data record
            final MBusDataBlock dataBlockDate = new MBusDataBlock();
            dataBlockDate.setStorageNumber(i + 1);
            dataBlockDate.setValue(eventStartTime);
            dataBlockDate.setDescription(SemanticValueMBus.EnumDescription.DATE_TIME);
            manuSpecifics.add(dataBlockDate);

            final MBusDataBlock dataBlock = new MBusDataBlock();
            dataBlock.setStorageNumber(i + 1);
            dataBlock.setValue(eventDurationMinutes);
            dataBlock.setDescription(SemanticValueMBus.EnumDescription.EVENT_LASTS_TIME);
            dataBlock.setUnit(Units.MINUTE);
            manuSpecifics.add(dataBlock);
        }
        return tmpOffset;
    }

    /**
     * Interprets the leakage detection block.
     * 
     * @param manuSpecifics
     *            - multiple data record.
     * @param data
     *            The list of bytes to interpret.
     * @param offset
     *            The offset of the first byte.
     * 
     * @return The next parsing offset inside input bytes array.
     */
    protected int interpretValueLeakDetection(final List<MBusDataBlock> manuSpecifics, final byte[] data,
        final int offset) {

        // Fixed 9-byte layout with no bounds checks. Callers must ensure 9 bytes remain, as
        // interpret does.
        int tmpOffset = offset; // we make a tmp copy of method parameter

        // FB Function Block Leakage
        // Leakage count in the current period
        MBusDataBlock datablock = new MBusDataBlock();
        datablock.setDescription(SemanticValueMBus.EnumDescription.LEAKAGE_EVENTCOUNTER);
        final long value = new HexString(new byte[] { data[tmpOffset++] }).getTypeC().longValue();
        datablock.setValue(value);
        manuSpecifics.add(datablock);

        // Start date of current leakage counting period
        datablock = new MBusDataBlock();
        datablock.setDescription(SemanticValueMBus.EnumDescription.LEAKAGE_TIMEPOINT_START);
        final byte byte0 = data[tmpOffset++];
        final byte byte1 = data[tmpOffset++];
        // The start date is a 2-byte type G date.
        final DatePoint datePoint = HexString.getTypeG(byte0, byte1);
        datablock.setValue(datePoint);
        manuSpecifics.add(datablock);

        // Last time in which leakage was detected
        datablock = new MBusDataBlock();
        datablock.setDescription(SemanticValueMBus.EnumDescription.LEAKAGE_LAST_COUNTER_TIME);
        datablock.setUnit(Units.DAY);
        datablock.setUserDefinedDataType(EnumDataType.QUANTITY);
        final byte byte2 = data[tmpOffset++];
        final long value2 = new HexString(new byte[] { byte2 }).getTypeC().longValue();
        datablock.setValue(value2);
        manuSpecifics.add(datablock);

        // Cumulative time of leakage
        datablock = new MBusDataBlock();
        datablock.setDescription(SemanticValueMBus.EnumDescription.LEAKAGE_CUMULATION_COUNTER_TIME);
        datablock.setUnit(Units.DAY);
        final byte byte3 = data[tmpOffset++];
        final byte byte4 = data[tmpOffset++];
        final long value3 = new HexString(new byte[] { byte3, byte4 }).getTypeC().longValue();
        datablock.setValue(value3);
        manuSpecifics.add(datablock);

        // Leakage volume in the current period
        datablock = new MBusDataBlock();
        datablock.setDescription(SemanticValueMBus.EnumDescription.LEAKAGE_VOLUME);
        datablock.setUnit(Units.CUBIC_METRE);
        final byte byte5 = data[tmpOffset++];
        final long value4 = new HexString(new byte[] { byte5 }).getTypeC().longValue();
        datablock.setValue(value4);
        manuSpecifics.add(datablock);

        // Cumulative leakage volume
        datablock = new MBusDataBlock();
        datablock.setDescription(SemanticValueMBus.EnumDescription.LEAKAGE_CUMULATION_VOLUME);
        datablock.setUnit(Units.CUBIC_METRE);
        final byte byte6 = data[tmpOffset++];
        final byte byte7 = data[tmpOffset++];
        final long value5 = new HexString(new byte[] { byte6, byte7 }).getTypeC().longValue();
        datablock.setValue(value5);
        manuSpecifics.add(datablock);

        return tmpOffset;
    }

    /**
     * Search for any previous volume or energy data record.
     * 
     * @param datablocks
     *            - multiple data records.
     * @param base
     *            - search for volume data record.
     * @param energy
     *            - search for energy data record.
     * 
     * @return on success first found previous volume or energy data record unless <code>null</code>.
     */
    private static MBusDataBlock searchBaseUnit(final List<MBusDataBlock> datablocks, final boolean base,
        final boolean energy) {

        // Returns the first match in list order. Only plain instantaneous quantities qualify:
        // subunit, storage number and tariff all 0, and no description extensions. With both flags
        // false, nothing matches.
        for (MBusDataBlock current : datablocks) {
            // the data block must be quantity!
            if (current.getDescription().getDataType() == EnumDataType.QUANTITY) {
                if (current.getSubunit() == 0 && current.getStorageNumber() == 0 && current.getTariff() == 0
                    // instantaneous value; not an extensions of function field
                    && current.getFunctionField() == SemanticValueMBus.EnumFunctionField.INSTANT
                    // without extensions like leakage or backflow detection
                    && current.getDescriptionExts().size() == 0) {

                    // base selects volume records.
                    if (base && current.getDescription() == SemanticValueMBus.EnumDescription.VOLUME) {
                        return current;
                    } else if (energy && current.getDescription() == SemanticValueMBus.EnumDescription.ENERGY) {
                        return current;
                    }
                }
            }
        }
        return null;
    }

}
