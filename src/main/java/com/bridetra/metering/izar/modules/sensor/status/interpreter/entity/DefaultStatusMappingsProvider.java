/*
 * Builds fixed tables once, when the class is initialised, and hands them out by sensor type name.
 * Each table maps raw status codes of a sensor type to named status definitions, each with a
 * severity and an error flag. Each private builder creates one SensorType holding one or more
 * StatusSource objects, filled with StatusDefinition entries keyed by hex code strings; some
 * sources also get an interpretation entry under the key validBitMask. The public lookup picks the
 * prebuilt SensorType for a name and asks it for the requested source. The static fields are
 * shared by every caller, and their declaration order matters because the rs232 table reuses the
 * mbus error report source.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.entity;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;

/**
 * This class is responsible for the enclosed status mappings for a given sensor type.
 */
public final class DefaultStatusMappingsProvider {
    // default izar status mappings
    private static final SensorType DEFAULT_IZAR_SENSOR_TYPE = getDefaultIzarSensorType();
    // default scr status mappings
    private static final SensorType DEFAULT_SCR_SENSOR_TYPE = getDefaultScrSensorType();
    // default mbus error report mappings, must be initialized before the rs232 mappings which reuse them
    private static final SensorType DEFAULT_MBUS_ERROR_REPORT = getDefaultMbusErrorReport();

    /**
     * Static fields are initialised in textual order, and this builder reads
     * DEFAULT_MBUS_ERROR_REPORT. If this line were moved above that field, the field would still
     * be null, and class initialisation would fail with a NullPointerException.
     */
    private static final SensorType DEFAULT_RS_232_SENSOR_TYPE = getDefaultRs232SensorType();
    /**
     * The ehz alarm frame table reads no other field, so its position among the declarations is
     * free.
     */
    private static final SensorType DEFAULT_EHZ_ALARM_FRAME_SENSOR_TYPE = getDefaultEhzAlarmFrameSensorType();

    /**
     * Everything is static, so the constructor is private to prevent instances.
     */
    private DefaultStatusMappingsProvider() {
    }

    /**
     * Returns the default status source of the given sensor type if the sensor type and the name match one of the defaults.
     *
     * @param sensorTypeName Name of the sensor type. May be null or empty in which case null is returned
     * @param statusSourceName Name of the status source. May be null in which case null is returned
     * @return The default status source, if it does exist. Null otherwise.
     */
    public static StatusSource getDefaultStatusSource(final String sensorTypeName, final StatusSource.Name statusSourceName) {
        StatusSource statusSource;
        // Java throws a NullPointerException when switching on a null String, so the null check
        // must come before the switch. Empty names are caught here too and return null, the same
        // as an unknown name.
        if (sensorTypeName == null || sensorTypeName.isEmpty() || statusSourceName == null) {
            statusSource = null;
        } else {
            // String switch cases compare with equals, so matching is exact and case-sensitive.
            // For example, "izar" finds the izar table, while "IZAR" or " izar" falls through to
            // default and returns null.
            switch (sensorTypeName) {
                case "izar":
                    statusSource = DEFAULT_IZAR_SENSOR_TYPE.getStatusSource(statusSourceName);
                    break;
                case "scr":
                    statusSource = DEFAULT_SCR_SENSOR_TYPE.getStatusSource(statusSourceName);
                    break;
                case "rs232":
                    statusSource = DEFAULT_RS_232_SENSOR_TYPE.getStatusSource(statusSourceName);
                    break;
                case "ehz_alarmframe":
                    statusSource = DEFAULT_EHZ_ALARM_FRAME_SENSOR_TYPE.getStatusSource(statusSourceName);
                    break;
                case "default_mbus_error_report":
                    statusSource = DEFAULT_MBUS_ERROR_REPORT.getStatusSource(statusSourceName);
                    break;
                default:
                    statusSource = null;
                    break;
            }
        }

        return statusSource;
    }

    private static SensorType getDefaultIzarSensorType() {
        // The izar type has a single source, registered under the identifier of PRIOS_FRAME.
        StatusSource priosDefaultStatusSource = new StatusSource(StatusSource.Name.PRIOS_FRAME.getIdentifier());
        // Each izar code is one bit of a 16-bit word. For example, 0x8000 is bit 15, 0x4000 is bit
        // 14, 0x2000 is bit 13, and 0x0080 down to 0x0001 cover bits 7, 6, 5, 3, 2, 1 and 0.
        priosDefaultStatusSource.addParallelStatusDef(new StatusDefinition("izar_is_leak", "0x8000", Severity.HIGH, EnumErrorFlag.LEAKAGE.name()));

        // Each "was" entry pairs with an "is" entry. It uses the matching _HIST flag and drops the
        // severity from HIGH to MEDIUM.
        priosDefaultStatusSource.addParallelStatusDef(new StatusDefinition("izar_was_leak", "0x4000", Severity.MEDIUM, EnumErrorFlag.LEAKAGE_HIST.name()));
        priosDefaultStatusSource.addParallelStatusDef(new StatusDefinition("izar_blocked", "0x2000", Severity.HIGH, EnumErrorFlag.BLOCKED.name()));

        priosDefaultStatusSource.addParallelStatusDef(new StatusDefinition("izar_backflow", "0x0080", Severity.HIGH, EnumErrorFlag.BACKFLOW.name()));
        priosDefaultStatusSource.addParallelStatusDef(new StatusDefinition("izar_underflow", "0x0040", Severity.HIGH, EnumErrorFlag.UNDERFLOW.name()));
        priosDefaultStatusSource.addParallelStatusDef(new StatusDefinition("izar_overflow", "0x0020", Severity.HIGH, EnumErrorFlag.OVERFLOW.name()));

        // The electronic (0x0008, 0x0004) and mechanical (0x0002, 0x0001) manipulation bits map to
        // the same two flags, MANIPULATION and MANIPULATION_HIST. Their names are what tell them
        // apart.
        priosDefaultStatusSource.addParallelStatusDef(new StatusDefinition("izar_is_manip_ele", "0x0008", Severity.HIGH, EnumErrorFlag.MANIPULATION.name()));
        priosDefaultStatusSource.addParallelStatusDef(new StatusDefinition("izar_was_manip_ele", "0x0004", Severity.MEDIUM, EnumErrorFlag.MANIPULATION_HIST.name()));
        priosDefaultStatusSource.addParallelStatusDef(new StatusDefinition("izar_is_manip_mec", "0x0002", Severity.HIGH, EnumErrorFlag.MANIPULATION.name()));
        priosDefaultStatusSource.addParallelStatusDef(new StatusDefinition("izar_was_manip_mec", "0x0001", Severity.MEDIUM, EnumErrorFlag.MANIPULATION_HIST.name()));

        SensorType izarSensorType = new SensorType("izar");
        izarSensorType.addStatusSource(priosDefaultStatusSource);
        return izarSensorType;
    }

    private static SensorType getDefaultScrSensorType() {
        StatusSource priosScrDefaultStatusSource = new StatusSource(StatusSource.Name.PRIOS_SCR_FRAME.getIdentifier());
        // The scr codes are multiples of 0x20: 0x00, 0x20, 0x40, 0x60, 0x80 and 0xA0. Each lies
        // within the three top bits that the 0xE0 mask below selects; for example, 0xA0 is 1010
        // 0000 and the mask is 1110 0000. Only the all-zero code gets LOW severity and the UNKNOWN
        // flag.
        priosScrDefaultStatusSource.addParallelStatusDef(new StatusDefinition("no_error", "0x00", Severity.LOW, EnumErrorFlag.UNKNOWN.name()));
        priosScrDefaultStatusSource.addParallelStatusDef(new StatusDefinition("no_answer", "0x20", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));

        priosScrDefaultStatusSource.addParallelStatusDef(new StatusDefinition("communication_timeout", "0x40", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        priosScrDefaultStatusSource.addParallelStatusDef(new StatusDefinition("mbus_protocol", "0x60", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        priosScrDefaultStatusSource.addParallelStatusDef(new StatusDefinition("protocol_err2", "0x80", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        priosScrDefaultStatusSource.addParallelStatusDef(new StatusDefinition("protocol_err3", "0xA0", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));

        InterpretationInformation interpretationInformation = new InterpretationInformation();
        // The mask is stored as interpretation information attached to the source, under the key
        // validBitMask.
        interpretationInformation.addInterpretationInformation("validBitMask", "0xE0");
        priosScrDefaultStatusSource.setInterpretationInfo(interpretationInformation);

        SensorType scrSensorType = new SensorType("scr");
        scrSensorType.addStatusSource(priosScrDefaultStatusSource);
        return scrSensorType;
    }

    private static SensorType getDefaultMbusErrorReport() {
        // The mbus error report source is filled only with exclusive definitions, one per byte
        // value, under a full-byte validBitMask of 0xFF.
        StatusSource mbusErrorReport = new StatusSource(StatusSource.Name.MBUS_ERROR_REPORT.getIdentifier());
        InterpretationInformation ii = new InterpretationInformation();
        ii.addInterpretationInformation("validBitMask", "0xFF");
        mbusErrorReport.setInterpretationInfo(ii);

        // Each loop formats its index as an uppercase two-digit hex string. For example, i = 10
        // yields "0x0A" and i = 15 yields "0x0F", which matches the style of the literal codes
        // below.
        for (int i = 10; i <= 15; i++) {
            mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("RESERVED", String.format("0x%02X", i), Severity.HIGH, EnumErrorFlag.UNKNOWN.name()));
        }
        // Values 23 to 31 become "0x17" to "0x1F", which sit between SIZE_ERROR at 0x16 and
        // SECURITY_ERROR at 0x20.
        for (int i = 23; i <= 31; i++) {
            mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("RESERVED", String.format("0x%02X", i), Severity.HIGH, EnumErrorFlag.UNKNOWN.name()));
        }
        // This range adds 205 RESERVED entries, from "0x23" to "0xEF". It stops just below 0xF0,
        // which is defined on its own below.
        for (int i = 35; i <= 239; i++) {
            mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("RESERVED", String.format("0x%02X", i), Severity.HIGH, EnumErrorFlag.UNKNOWN.name()));
        }
        // The loop starts at 241 ("0xF1") and so leaves out 240 ("0xF0"). That value gets its own
        // DYNAMIC_APPLICATION_ERROR entry at the end; the last index, 255, yields "0xFF".
        for (int i = 241; i <= 255; i++) {
            mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("MANUFACTURER_SPECIFIC", String.format("0x%02X", i), Severity.HIGH, EnumErrorFlag.UNKNOWN.name()));
        }
        // The named codes are listed after the generated RESERVED ranges. Their values do not
        // overlap the loop ranges, so each code is added once.
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("UNSPECIFIC_ERROR", "0x00", Severity.HIGH, EnumErrorFlag.UNKNOWN.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("CI_FIELD_ERROR", "0x01", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("BUFFER_OVERFLOW", "0x02", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("RECORD_OVERFLOW", "0x03", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("RECORD_ERROR", "0x04", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("DIFE_ERROR", "0x05", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("VIFE_ERROR", "0x06", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        // 0x07 sits between named codes but is listed on its own as RESERVED, with the UNKNOWN
        // flag.
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("RESERVED", "0x07", Severity.HIGH, EnumErrorFlag.UNKNOWN.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("APPLICATION_BUSY", "0x08", Severity.HIGH, EnumErrorFlag.APPLICATION_ERROR.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("CREDIT_OVERFLOW", "0x09", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("NO_FUNCTION", "0x11", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("DATA_ERROR", "0x12", Severity.HIGH, EnumErrorFlag.APPLICATION_ERROR.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("ROUTING_RELAYING_ERROR", "0x13", Severity.HIGH, EnumErrorFlag.APPLICATION_ERROR.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("ACCESS_VIOLATION", "0x14", Severity.HIGH, EnumErrorFlag.APPLICATION_ERROR.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("PARAMETER_ERROR", "0x15", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("SIZE_ERROR", "0x16", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("SECURITY_ERROR", "0x20", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("SECURITY_MECHANISM_NOT_SUPPORTED", "0x21", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("INADEQUATE_SECURITY_METHOD", "0x22", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        mbusErrorReport.addExclusiveStatusDef(new StatusDefinition("DYNAMIC_APPLICATION_ERROR", "0xF0", Severity.HIGH, EnumErrorFlag.UNKNOWN.name()));

        SensorType mbusErrorReportSensorType = new SensorType("default_mbus_error_report");
        mbusErrorReportSensorType.addStatusSource(mbusErrorReport);
        return mbusErrorReportSensorType;
    }

    private static SensorType getDefaultRs232SensorType() {
        // These four definitions are single instances added to two sources below. Any change to
        // one of them shows up in both realDataErrorReportFrameStatus and mbusErrorFlags.
        final StatusDefinition powerDown = new StatusDefinition("power_down", "0x0004", Severity.HIGH, EnumErrorFlag.BATTERY.name());
        final StatusDefinition anyApplicationError = new StatusDefinition("any_application_error", "0x0002", Severity.HIGH, EnumErrorFlag.UNKNOWN.name());
        // 0x0050 and 0x0030 each set two bits (0x40 + 0x10 and 0x20 + 0x10), unlike the single-bit
        // power_down and any_application_error. These two are added as exclusive definitions,
        // while the single-bit ones are added as parallel.
        final StatusDefinition mbusProtocol = new StatusDefinition("mbus_protocol", "0x0050", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name());
        final StatusDefinition noAnswer = new StatusDefinition("no_answer", "0x0030", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name());

        // This source and mbusErrorFlags receive the same definitions in the same order. They
        // differ only in the identifier they are registered under.
        final StatusSource realDataErrorReportFrameStatus = new StatusSource(StatusSource.Name.REAL_DATA_ERROR_REPORT_FRAME_STATUS.getIdentifier());
        realDataErrorReportFrameStatus.addParallelStatusDef(powerDown);
        realDataErrorReportFrameStatus.addParallelStatusDef(anyApplicationError);
        realDataErrorReportFrameStatus.addExclusiveStatusDef(mbusProtocol);
        realDataErrorReportFrameStatus.addExclusiveStatusDef(noAnswer);

        final StatusSource mbusErrorFlags = new StatusSource(StatusSource.Name.MBUS_ERROR_FLAGS.getIdentifier());
        mbusErrorFlags.addParallelStatusDef(powerDown);
        mbusErrorFlags.addParallelStatusDef(anyApplicationError);
        mbusErrorFlags.addExclusiveStatusDef(mbusProtocol);
        mbusErrorFlags.addExclusiveStatusDef(noAnswer);

        // The status byte source gets its own definition objects, written as two-digit codes with
        // the same values as the four-digit ones above. For example, "0x04" here corresponds to
        // "0x0004".
        final StatusSource mbusStatusByte = new StatusSource(StatusSource.Name.MBUS_STATUS_BYTE.getIdentifier());
        mbusStatusByte.addParallelStatusDef(new StatusDefinition("power_down", "0x04", Severity.HIGH, EnumErrorFlag.BATTERY.name()));
        mbusStatusByte.addParallelStatusDef(new StatusDefinition("any_application_error", "0x02", Severity.HIGH, EnumErrorFlag.UNKNOWN.name()));
        mbusStatusByte.addExclusiveStatusDef(new StatusDefinition("mbus_protocol", "0x50", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        mbusStatusByte.addExclusiveStatusDef(new StatusDefinition("no_answer", "0x30", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));


        // Only the status byte source gets a validBitMask (0xFF); the other two rs232 sources have
        // no interpretation information set.
        InterpretationInformation interpretationInformation = new InterpretationInformation();
        interpretationInformation.addInterpretationInformation("validBitMask", "0xFF");
        mbusStatusByte.setInterpretationInfo(interpretationInformation);

        SensorType rs232SensorType = new SensorType("rs232");
        rs232SensorType.addStatusSource(realDataErrorReportFrameStatus);
        rs232SensorType.addStatusSource(mbusErrorFlags);
        rs232SensorType.addStatusSource(mbusStatusByte);
        // This is the source object already built for DEFAULT_MBUS_ERROR_REPORT, looked up by
        // identifier, so the rs232 type and the default mbus error report type both hold it. This
        // lookup is why that field must be initialised first.
        rs232SensorType.addStatusSource(DEFAULT_MBUS_ERROR_REPORT.getStatusSource(StatusSource.Name.MBUS_ERROR_REPORT.getIdentifier()));

        return rs232SensorType;
    }

    private static SensorType getDefaultEhzAlarmFrameSensorType() {
        // The ehz alarm status byte reuses the MBUS_STATUS_BYTE identifier with its own codes. The
        // eight parallel definitions cover the eight single bits of one byte, from 0x01 up to
        // 0x80.
        final StatusSource ehzAlarm1StatusByte = new StatusSource(StatusSource.Name.MBUS_STATUS_BYTE.getIdentifier());
        ehzAlarm1StatusByte.addParallelStatusDef(new StatusDefinition("obis_mismatch", "0x01", Severity.HIGH, EnumErrorFlag.MINOR_SW.name()));
        ehzAlarm1StatusByte.addParallelStatusDef(new StatusDefinition("communication_timeout", "0x02", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        ehzAlarm1StatusByte.addParallelStatusDef(new StatusDefinition("no_answer", "0x04", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        ehzAlarm1StatusByte.addParallelStatusDef(new StatusDefinition("power_down", "0x08", Severity.HIGH, EnumErrorFlag.BATTERY.name()));
        ehzAlarm1StatusByte.addParallelStatusDef(new StatusDefinition("protocol_err2", "0x10", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        // The definitions at 0x10, 0x20 and 0x40 share the name protocol_err2 and the
        // COMMUNICATION flag; their codes tell them apart.
        ehzAlarm1StatusByte.addParallelStatusDef(new StatusDefinition("protocol_err2", "0x20", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        ehzAlarm1StatusByte.addParallelStatusDef(new StatusDefinition("protocol_err2", "0x40", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        // Only the top bit, 0x80, maps to MAIN_HW; the lowest bit, 0x01, is the only one flagged
        // MINOR_SW.
        ehzAlarm1StatusByte.addParallelStatusDef(new StatusDefinition("e_meter_error", "0x80", Severity.HIGH, EnumErrorFlag.MAIN_HW.name()));

        InterpretationInformation interpretationInformation = new InterpretationInformation();
        interpretationInformation.addInterpretationInformation("validBitMask", "0xFF");
        ehzAlarm1StatusByte.setInterpretationInfo(interpretationInformation);


        // This source has the same eight bits as the status byte source, written as four-digit
        // codes, but it is registered under the REAL_DATA_ERROR_REPORT_FRAME_STATUS identifier and
        // gets no validBitMask.
        final StatusSource ehzAlarm1ErrorFlag = new StatusSource(StatusSource.Name.REAL_DATA_ERROR_REPORT_FRAME_STATUS.getIdentifier());
        ehzAlarm1ErrorFlag.addParallelStatusDef(new StatusDefinition("obis_mismatch", "0x0001", Severity.HIGH, EnumErrorFlag.MINOR_SW.name()));
        ehzAlarm1ErrorFlag.addParallelStatusDef(new StatusDefinition("communication_timeout", "0x0002", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        ehzAlarm1ErrorFlag.addParallelStatusDef(new StatusDefinition("no_answer", "0x0004", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        ehzAlarm1ErrorFlag.addParallelStatusDef(new StatusDefinition("power_down", "0x0008", Severity.HIGH, EnumErrorFlag.BATTERY.name()));
        ehzAlarm1ErrorFlag.addParallelStatusDef(new StatusDefinition("protocol_err2", "0x0010", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        ehzAlarm1ErrorFlag.addParallelStatusDef(new StatusDefinition("protocol_err2", "0x0020", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        ehzAlarm1ErrorFlag.addParallelStatusDef(new StatusDefinition("protocol_err2", "0x0040", Severity.HIGH, EnumErrorFlag.COMMUNICATION.name()));
        ehzAlarm1ErrorFlag.addParallelStatusDef(new StatusDefinition("e_meter_error", "0x0080", Severity.HIGH, EnumErrorFlag.MAIN_HW.name()));

        // Both ehz sources go into a type named "ehz_alarmframe", the same string the public
        // lookup switches on. Renaming one without the other would make the lookup return null for
        // this type.
        SensorType ehzAlarmFrame = new SensorType("ehz_alarmframe");
        ehzAlarmFrame.addStatusSource(ehzAlarm1StatusByte);
        ehzAlarmFrame.addStatusSource(ehzAlarm1ErrorFlag);

        return ehzAlarmFrame;
    }
}
