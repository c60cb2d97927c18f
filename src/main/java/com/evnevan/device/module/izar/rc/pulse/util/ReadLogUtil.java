/*
 * Decodes a data-logger read-out into a list of DatedLog entries. readLogHeader stores the logging
 * period, block count, incrementation count and start date. readSingleDataBlock then appends each
 * block's entries to the shared logs list, carrying absoluteIndex and previousAbsoluteIndex from
 * block to block. loggingPeriod is set only by the header and spaces the entries, so the header
 * must be read first. INSTANCE is one shared object with mutable fields, and reset leaves logs,
 * numberOfBlocks and loggingDate as they were.
 */
package com.evnevan.device.module.izar.rc.pulse.util;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReadLogUtil {

    public static final ReadLogUtil INSTANCE = new ReadLogUtil();

    private static final Logger LOG = LoggerFactory.getLogger(ReadLogUtil.class);
    private static final HexString HEADER_CODE = new HexString(new int[] { 0x10, (byte) 0xB0 });
    private static final HexString COMPRESSION_CODE = new HexString(new int[] { 0x80 });
    /**
     * Inside a compression pair, a first byte of 0x01 marks a repeated non-zero gap rather than a
     * run of zero increments.
     */
    private static final HexString NOT_ZERO_COMPRESSION_CODE = new HexString(new int[] { 0x1 });
    private static final int HEADER_DATA_INDEX = 2;
    private static final int LOGBLOCK = 6;

    @Getter
    private int loggingPeriod;
    @Getter
    private int numberOfBlocks;

    @Getter
    private DateTimePoint loggingDate;
    private int incrementations;

    @Getter
    @Setter
    private Long absoluteIndex = 0L;
    @Getter
    @Setter
    private Long previousAbsoluteIndex = 0L;

    @Getter
    private final ArrayList<DatedLog> logs = new ArrayList<DatedLog>();

    public Pair<Integer, Integer> readLogHeader(final ReceiveData receiveData) throws DeviceException {

        final HexString rawData = new HexString(receiveData.getData());
        // The reply must start with the two header-code bytes; anything else is reported as a
        // communication error.
        if (!rawData.getSlice(0, HEADER_DATA_INDEX).equals(HEADER_CODE)) {
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR,
                    "Datalogger header could not be read");
        }

        final HexString headerData = rawData.getSlice(HEADER_DATA_INDEX);

        // After the code, byte 0 is the period that fillLogs uses as minutes between entries, and
        // bytes 1 and 2 are the block count with their order reversed before reading. Byte 3 is
        // the incrementation count, and bytes 4 to 7 are a date decoded with getTypeF.
        this.loggingPeriod = HexString.readIntFromByteArray(headerData.getSlice(0, 1).getByteArray());
        this.numberOfBlocks = HexString.readIntFromByteArray(
                HexString.getReverted(headerData.getSlice(1, 3)).getByteArray());
        this.incrementations = HexString.readIntFromByteArray(headerData.getSlice(3, 4).getByteArray());
        this.loggingDate = headerData.getSlice(4, 8).getTypeF();
        // Adds 100 to the decoded year; readSingleDataBlock does the same for each block date, so
        // header and block dates agree.
        this.loggingDate.getDate().setYear(loggingDate.getDate().getYear() + 100);
        // A zero period, or no blocks together with no incrementations, means the logger holds
        // nothing to read.
        if (this.loggingPeriod == 0 || (this.incrementations == 0 && this.numberOfBlocks == 0)) {
            throw new DeviceException(EnumDeviceErrorMessage.NO_LOG_MEMORY_AVAILABLE);
        }
        return new Pair<Integer, Integer>(Integer.valueOf(numberOfBlocks), Integer.valueOf(incrementations));
    }

    public void readSingleDataBlock(final ReceiveData reply, final int runningIndex) {
        final HexString rawdata = new HexString(reply.getData());
        // A block starts with a 4-byte timestamp for its first entry, followed by an absolute
        // index whose byte order is reversed before reading.
        final DateTimePoint date = rawdata.getSlice(0, 4).getTypeF();
        date.getDate().setYear(date.getDate().getYear() + 100);
        final int blockAbsoluteIndex = HexString
                .readIntFromByteArray(HexString.getReverted(rawdata.getSlice(4, 8)).getByteArray());
        fillLogs(rawdata.getSlice(LOGBLOCK), date, blockAbsoluteIndex, runningIndex);
    }

    private void fillLogs(final HexString rawData,
            final DateTimePoint pointDate,
            final long absoluteBlockIndex,
            final int runningIndex) {
        // Each block restarts from its own stored index, but previousAbsoluteIndex carries over
        // from the last block. The first increment of a later block is therefore measured against
        // the previous block's last entry.
        absoluteIndex = absoluteBlockIndex;
        final Calendar cal = pointDate.toCalendar();
        // The block is decoded only when its byte count is even, since entries come in byte pairs.
        // An odd count logs a debug message and adds nothing.
        if ((rawData.getByteCount() - 2) % 2 == 0) {
            final List<HexString> increments = new ArrayList<HexString>();
            for (int i = 0; i < rawData.getByteCount(); i++) {
                final HexString dataByte = rawData.getSlice(i, i + 1);
                increments.add(dataByte);
            }
            // Each step reads a pair (hex, nextHex). A second byte of 0x80 marks compression; any
            // other value makes the pair a two-byte increment decoded with getTypeB.
            for (int i = 0; i < increments.size(); i += 2) {
                final HexString hex = increments.get(i);
                final HexString nextHex = increments.get(i + 1);
                if (nextHex.equals(COMPRESSION_CODE)) {
                    // This form needs two more bytes: byte i+2 is the gap added per entry and byte
                    // i+3 is the repeat count. For example, 01 80 05 03 adds three entries at
                    // start+5, +10 and +15, each with increment 5 when the previous index equals
                    // the start. The extra i += 2 skips those two bytes.
                    if (hex.equals(NOT_ZERO_COMPRESSION_CODE)) {
                        final HexString compressedHex = increments.get(i + 3);
                        final int compressions = HexString.readIntFromByteArray(compressedHex.getByteArray());
                        final long compressedGap = increments.get(i + 2).getTypeB();
                        for (int j = 0; j < compressions; j++) {
                            absoluteIndex = absoluteIndex + compressedGap;
                            final DateTimePoint dtp = new DateTimePoint(cal);
                            logs.add(new DatedLog(dtp,
                                    absoluteIndex,
                                    absoluteIndex - previousAbsoluteIndex));
                            cal.add(Calendar.MINUTE, loggingPeriod);
                            previousAbsoluteIndex = absoluteIndex;
                        }
                        i = i + 2;
                    } else {
                        // Otherwise the first byte counts entries with no change; for example, 04
                        // 80 adds four entries at the unchanged index, each with increment 0.
                        final int compressions = HexString.readIntFromByteArray(hex.getByteArray());
                        for (int j = 0; j < compressions; j++) {
                            final DateTimePoint dtp = new DateTimePoint(cal);
                            logs.add(new DatedLog(dtp, absoluteIndex, 0));
                            cal.add(Calendar.MINUTE, loggingPeriod);
                        }
                    }
                } else {
                    final int firstInt = HexString.readIntFromByteArray(hex.getByteArray());
                    final int secondInt = HexString.readIntFromByteArray(nextHex.getByteArray());
                    final HexString increment = new HexString(new int[] { firstInt, secondInt });
                    absoluteIndex = absoluteIndex + increment.getTypeB();
                    final DateTimePoint dtp = new DateTimePoint(cal);
                    // The very first pair of the first block records increment 0, since there is
                    // no earlier entry to compare with.
                    if (runningIndex == 0 && i == 0) {
                        logs.add(new DatedLog(dtp, absoluteIndex, 0));
                    } else {
                        logs.add(new DatedLog(dtp, absoluteIndex, absoluteIndex - previousAbsoluteIndex));
                    }
                    // Every entry moves the timestamp on by loggingPeriod minutes, so entry times
                    // are derived rather than read.
                    cal.add(Calendar.MINUTE, loggingPeriod);
                }
                // Updated after every pair, so the next increment is relative to the last index
                // recorded.
                previousAbsoluteIndex = absoluteIndex;
            }

        } else {
            LOG.debug("Number of bytes in the block is incorrect.");
        }

    }

    public void readDataloggingPeriod(final Object reply) throws DeviceException {

        final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(TelegramChecker.checkTelegram(reply).getData());

        final byte[] data = telegram.getData();
        final HexString hexData = new HexString(data);
        System.out.println(hexData);

    }

    /**
     * Clears index tracking, period and incrementation count, so the first block of a new read-out
     * compares against zero.
     */
    public void reset() {
        this.absoluteIndex = 0L;
        this.previousAbsoluteIndex = 0L;
        this.incrementations = 0;
        this.loggingPeriod = 0;
    }

}
