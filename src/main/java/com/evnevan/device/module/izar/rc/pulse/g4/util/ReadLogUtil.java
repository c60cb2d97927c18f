/*
 * Decodes data-log replies into a list of dated readings and keeps its state between calls.
 * readLogHeader must come first, because it sets loggingPeriod, which steps the clock for each
 * entry. After that, each readSingleDataBlock call decodes one block and appends DatedLog entries
 * to the shared logs list. absoluteIndex and previousAbsoluteIndex carry on from one block to the
 * next, so each entry's difference is taken against the last entry before it, even across blocks.
 * INSTANCE is one shared object, and nothing in this class clears logs or resets the counters.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.util;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReadLogUtil {
    /**
     * The first two reply bytes are the prefix compared with HEADER_CODE, and the header fields
     * start after them.
     */
    private static final int HEADER_DATA_INDEX = 2;
    /**
     * The offset in a block reply where fillLogs starts reading byte pairs.
     */
    private static final int LOGBLOCK = 6;

    public static final ReadLogUtil INSTANCE = new ReadLogUtil();

    private static final Logger LOG = LoggerFactory.getLogger(ReadLogUtil.class);

    /**
     * The prefix that a header reply must start with, or readLogHeader throws
     * COMMUNICATION_DATA_ERROR.
     */
    private static final HexString HEADER_CODE = new HexString(new int[] { 0x10, (byte) 0xB0 });
    /**
     * A second byte equal to this makes the pair a compression record instead of a plain
     * increment.
     */
    private static final HexString COMPRESSION_CODE = new HexString(new int[] { 0x80 });
    /**
     * Within a compression record, a first byte equal to this means a repeated non-zero increment
     * follows.
     */
    private static final HexString NOT_ZERO_COMPRESSION_CODE = new HexString(new int[] { 0x01 });

    private int loggingPeriod;
    private int numberOfBlocks;
    private DateTimePoint loggingDate;
    private int incrementations;
    /**
     * absoluteIndex is the running meter index. previousAbsoluteIndex is the value that each new
     * entry's difference is measured from.
     */
    private Long absoluteIndex = 0L, previousAbsoluteIndex = 0L;

    private final ArrayList<DatedLog> logs = new ArrayList<>();

    public int getLoggingPeriod() {
        return loggingPeriod;
    }

   public int getNumberOfBlocks() {
       return numberOfBlocks;
   }

    public DateTimePoint getLoggingDate() {
        return loggingDate;
    }

    public Long getAbsoluteIndex() {
 
         return absoluteIndex;
    }
    public void setAbsoluteIndex(Long absoluteIndex) {
        this.absoluteIndex = absoluteIndex;
    }

    public Long getPreviousAbsoluteIndex() {
        return previousAbsoluteIndex;
    }
    public void setPreviousAbsoluteIndex(Long previousAbsoluteIndex) {
        this.previousAbsoluteIndex = previousAbsoluteIndex;
    }

    public ArrayList<DatedLog> getLogs() {
        return logs;
    }

    /**
     * After the prefix come the period in byte 0, the block count in bytes 1 to 2 (reversed before
     * conversion), incrementations in byte 3, and a type F date in bytes 4 to 7. The returned pair
     * holds the block count and incrementations.
     */
    public Pair<Integer, Integer> readLogHeader(ReceiveData receiveData) throws DeviceException {
        HexString rawData = new HexString(receiveData.getData());

        if (rawData.getSlice(0, HEADER_DATA_INDEX).equals(HEADER_CODE)) {
            HexString headerData = rawData.getSlice(HEADER_DATA_INDEX);
            loggingPeriod = HexString.readIntFromByteArray(headerData.getSlice(0, 1).getByteArray());
            numberOfBlocks = HexString.readIntFromByteArray(
                    HexString.getReverted(headerData.getSlice(1, 3)).getByteArray());
            incrementations = HexString.readIntFromByteArray(headerData.getSlice(3, 4).getByteArray());
            loggingDate = headerData.getSlice(4, 8).getTypeF();
            // The decoded year is raised by 100, and each block date gets the same adjustment.
            loggingDate.getDate().setYear(loggingDate.getDate().getYear() + 100);
        }
        else {
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR,
                    "Datalogger header could not be read");
        }

        // A zero period, or zero blocks together with zero incrementations, means there is nothing
        // to read.
        if (loggingPeriod == 0 || (incrementations == 0 && numberOfBlocks == 0)) {
            throw new DeviceException(EnumDeviceErrorMessage.NO_LOG_MEMORY_AVAILABLE);
        }

        return new Pair<>(numberOfBlocks, incrementations);
    }

    /**
     * A block reply holds a type F date in bytes 0 to 3 and the block's absolute index in bytes 4
     * to 7, with the bytes reversed. A runningIndex of 0 marks the first block, which makes its
     * first entry's difference 0.
     */
    public void readSingleDataBlock(ReceiveData reply, int runningIndex) {
        HexString rawdata = new HexString(reply.getData());
        DateTimePoint date = rawdata.getSlice(0, 4).getTypeF();
        date.getDate().setYear(date.getDate().getYear() + 100);
        int blockAbsoluteIndex = HexString.readIntFromByteArray(HexString.getReverted(rawdata.getSlice(4, 8)).getByteArray());
        fillLogs(rawdata.getSlice(LOGBLOCK), date, blockAbsoluteIndex, runningIndex);
    }

    /**
     * Fills the log list with dated entries decoded from a data block.
     */
    private void fillLogs(HexString rawData, DateTimePoint blockDate, long absoluteBlockIndex, int runningIndex) {
        // Each block restarts the running index from its own stated value. previousAbsoluteIndex
        // is kept from the block before, so the first difference can span two blocks.
        absoluteIndex = absoluteBlockIndex;
        Calendar cal = blockDate.toCalendar();

        // A block with an odd number of bytes adds no entries, but absoluteIndex has already been
        // replaced at this point.
        if ((rawData.getByteCount() % 2) != 0) {
            LOG.info("Block is incorrect");
            return;
        }

        List<HexString> increments = new ArrayList<>();
        for (int i = 0; i < rawData.getByteCount(); i++) {
            increments.add(rawData.getSlice(i, i + 1));
        }
        int compressions = 0;
        HexString hex, nextHex;
        // Bytes are read in pairs, and each pair moves the calendar on by one logging period per
        // entry it produces.
        for (int i = 0; i < increments.size(); i += 2) {
            hex = increments.get(i);
            nextHex = increments.get(i + 1);

            if (nextHex.equals(COMPRESSION_CODE)) {
                // Bytes 01 80 v n repeat the type B value of v n times, and each repeat adds an
                // entry with its own difference. For example, n = 3 gives three entries. The i +=
                // 2 below skips v and n, so the whole record takes four bytes.
                if (hex.equals(NOT_ZERO_COMPRESSION_CODE)) {
                    compressions = HexString.readIntFromByteArray(increments.get(i + 3).getByteArray());
                    long compressedValue = increments.get(i + 2).getTypeB();
                    for (int j = 0; j < compressions; j++) {
                        absoluteIndex += compressedValue;
                       
                        logs.add(new DatedLog(new DateTimePoint(cal), absoluteIndex,
                                          absoluteIndex - previousAbsoluteIndex));

                        cal.add(Calendar.MINUTE, loggingPeriod);
                        previousAbsoluteIndex = absoluteIndex;
                    }

                    i += 2;
                }
                else {
                    // Bytes n 80 stand for n periods without change. For example, 04 80 adds four
                    // entries that keep the index and have a difference of 0, and moves the
                    // calendar on by four periods.
                    compressions = HexString.readIntFromByteArray(hex.getByteArray());
                    for (int j = 0; j < compressions; j++) {
                        logs.add(new DatedLog(new DateTimePoint(cal), absoluteIndex, 0));
                        cal.add(Calendar.MINUTE, loggingPeriod);
                    }
                }
            }
            else {
                // Otherwise both bytes together form one type B increment, which is added to the
                // index.
                int firstInt = HexString.readIntFromByteArray(hex.getByteArray());
                int secondInt = HexString.readIntFromByteArray(nextHex.getByteArray());
                HexString increment = new HexString(new int[] { firstInt, secondInt });
                absoluteIndex += increment.getTypeB();
                // The very first entry of the first block has no earlier reading, so its
                // difference is recorded as 0.
                if (runningIndex == 0 && i == 0) {
                    logs.add(new DatedLog(new DateTimePoint(cal), absoluteIndex, 0));
                }
                else {
                    logs.add(new DatedLog(new DateTimePoint(cal), absoluteIndex, absoluteIndex - previousAbsoluteIndex));
                }
                cal.add(Calendar.MINUTE, loggingPeriod);
            }

            // Updated after every pair, so the next difference is measured from the last index
            // written.
            previousAbsoluteIndex = absoluteIndex;
        }
    }

    /**
     * Checks the reply with TelegramChecker, wraps its data as an IrDA telegram and prints the
     * payload in hex to standard output. No field of this object is changed.
     */
    public void readDataloggingPeriod(Object reply) throws DeviceException {
        HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(TelegramChecker.checkTelegram(reply).getData());
        byte[] data = telegram.getData();
        HexString hexdata = new HexString(data);
        System.out.println(hexdata);
    }
}
