/*
 * Splits a raw event-log dump into records and turns each record whose id is known into an entry
 * holding its id, data and date bytes plus a localized description. Callers run segmentLog first
 * and hand its list to the public convertLog. That method filters records by the MESSAGES table
 * and passes each remaining record to the private convertLog, which reads the same layout
 * segmentLog wrote. A record is an id byte, a size byte, the data bytes, four date bytes and two
 * CRC bytes. The CRC bytes stay in segmentLog's output but are not carried into a LogEntry.
 */
package com.evnevan.device.module.aerius.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

public class LogEntry {
    private HexString           id;
    private HexString           data;
    private HexString           date;

    private String              description = "";

    /**
     * Maps a record id to the label key its description is looked up under. An id missing here
     * makes the public convertLog drop the record.
     */
    private static final Map<Byte, String> MESSAGES;
    // init static fields
    static {
        MESSAGES = new HashMap<Byte, String>();
        MESSAGES.put((byte) 0xa5,
                "LABEL_A5_EX_TO_TRANSPORT_MODE");
        MESSAGES.put((byte) 0xa6,
                "LABEL_A6_EX_TO_OPERATION_MODE");
        MESSAGES.put((byte) 0xa7,
                "LABEL_A7_EX_TO_PRODUCTION_MODE");

        MESSAGES.put((byte) 0xb4,
                "LABEL_B4_EX_TITAN_MEMBRANE");
        MESSAGES.put((byte) 0xb7,
                "LABEL_B7_EX_SENSOR_UNRELIABLE");

        MESSAGES.put((byte) 0xc0,
                "LABEL_C0_EX_WRONG_FW_CRC");
        MESSAGES.put((byte) 0xc1,
                "LABEL_C1_EX_LEGAL_VOLUME_CRC_ERR");
        MESSAGES.put((byte) 0xc2,
                "LABEL_C2_EX_WRONG_PARAM_CRC");
        MESSAGES.put((byte) 0xc3,
                "LABEL_C3_EX_WRONG_TITAN_EEPROM_CRC");
        MESSAGES.put((byte) 0xc7,
                "LABEL_C7_EX_RTC_SET");
        MESSAGES.put((byte) 0xc8,
                "LABEL_C8_EX_CONFIG_ERR");
        MESSAGES.put((byte) 0xc9,
                "LABEL_C9_EX_NEGATIVE_VOLUME_CRC_ERR");

        MESSAGES.put((byte) 0xd0,
                "LABEL_D0_EX_JUMPER_SET");
        MESSAGES.put((byte) 0xd1,
                "LABEL_D1_EX_JUMPER_RESET");
        MESSAGES.put((byte) 0xd2,
                "LABEL_D2_EX_JUMPER_SABOTAGE");
        MESSAGES.put((byte) 0xd4,
                "LABEL_D4_EX_PARAM_FIELDS");

        MESSAGES.put((byte) 0xe1,
                "LABEL_E1_EX_AIR_DETECTED");
        MESSAGES.put((byte) 0xe6,
                "LABEL_E6_EX_TEMP_FIRE");

        MESSAGES.put((byte) 0xf0,
                "LABEL_F0_EX_CPU_RESET");
        MESSAGES.put((byte) 0xf1,
                "LABEL_F1_EX_CPU_POR_RESET");
        MESSAGES.put((byte) 0xf2,
                "LABEL_F2_EX_CPU_WDT_RESET");
        MESSAGES.put((byte) 0xf3,
                "LABEL_F3_EX_CPU_NMI_RESET");
        MESSAGES.put((byte) 0xf4,
                "LABEL_F4_EX_CPU_OSCFAULT_RESET");
        MESSAGES.put((byte) 0xf6,
                "LABEL_F6_EX_CPU_CO_HANGUP");
        MESSAGES.put((byte) 0xf7,
                "LABEL_F7_EX_CPU_MAIN_HANGUP");
    }

    public HexString getId() {
        return id;
    }

    public HexString getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public HexString getDate() {
        return date;
    }

    /**
     * Walks the dump record by record and returns one array per record, in input order; an empty
     * dump gives an empty list. A record with size byte 3 spans 11 bytes (id, size, three data,
     * four date, two CRC), so the next id is read 11 bytes later. If the dump ends inside a
     * record, the index reads throw ArrayIndexOutOfBoundsException.
     */
    public static List<byte[]> segmentLog(byte[] log) {
        List<byte[]> logs = new ArrayList<>();
        int i = 0;
        while (i < log.length) {
            byte[] nextLog = null;
            // a value of 0xFF signals that no further logs are present
            if ((log[i] & 0xFF) == 0xFF) {
                // 0xFF also has the top bit set, so this test must come before the id check below,
                // or 0xFF would be read as an id.
                break;
            }
            // each log starts with an id having the highest bit set
            if ((log[i] & 0x80) == 0) {
                break;
            }
            // define the new log structure to satisfy the converter
            byte id = log[i];
            byte size = log[i + 1];
            byte[] data = new byte[size];
            for (int j = 0; j < size; j++) {
                data[j] = log[i + 1 + j + 1];
            }
            byte[] date = new byte[4];
            date[0] = log[i + 1 + size + 1];
            date[1] = log[i + 1 + size + 2];
            date[2] = log[i + 1 + size + 3];
            date[3] = log[i + 1 + size + 4];
            byte[] crc = new byte[2];
            crc[0] = log[i + 1 + size + 4 + 1];
            crc[1] = log[i + 1 + size + 4 + 2];
            // The copy has the same length and layout as the input slice, size + 8 bytes, with the
            // CRC in its last two bytes.
            nextLog = new byte[size + 8];
            nextLog[0] = id;
            nextLog[1] = size;
            for (int j = 0; j < size; j++) {
                nextLog[j + 2] = data[j];
            }
            nextLog[size + 2] = date[0];
            nextLog[size + 2 + 1] = date[1];
            nextLog[size + 2 + 2] = date[2];
            nextLog[size + 2 + 3] = date[3];
            nextLog[size + 2 + 3 + 1] = crc[0];
            nextLog[size + 2 + 3 + 2] = crc[1];
            logs.add(nextLog);
            // Together with the increment below, this advances by size + 8, the full record
            // length.
            i += (7 + size);
            i++;
        }
        return logs;
    }

    /**
     * Keeps input order and drops any record whose id byte has no MESSAGES entry, so the result
     * may be shorter than the input.
     */
    public static List<LogEntry> convertLog(List<byte[]> log) {
        List<LogEntry> logs = new ArrayList<>();
        for (byte[] logPart : log) {
            if (MESSAGES.containsKey(logPart[0])) {
                logs.add(convertLog(logPart));
            }
        }
        return logs;
    }

    /**
     * Reads the size byte again, slices the data from index 2 and takes the date from the four
     * bytes after it. For size 2 the data is bytes 2-3 and the date is bytes 4-7, while the CRC at
     * 8-9 is left out.
     */
    private static LogEntry convertLog(byte[] log) {
        int size = log[1];
        byte[] data = ArrayUtils.subarray(log, 2, 2 + size);
        byte[] date = ArrayUtils.subarray(log, 2 + size, 2 + size + 4);
        String msg = MESSAGES.get(log[0]);

        LogEntry entry = new LogEntry();
        // The id becomes a one-byte HexString. The description is resolved through I18nManager in
        // its current locale, from the label key in the named bundle.
        entry.id = new HexString(new byte[] {log[0]});
        entry.data = new HexString(data);
        // a missing message is translated to an empty string
        entry.description = (msg == null) ? "" : I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getLocale(),
                "com/s4hy/device/module/aerius/EnumDisplayedNames", msg);
        entry.date = new HexString(date);

        return entry;
    }
}
