/*
 * Declares the status definitions for two sensor types, each definition pairing a status name, an
 * optional single-bit hex mask, a severity and an error flag string, and builds the interpreter
 * mappings from them. The masked definitions are gathered into two lists; getStatusMappings turns
 * each list into a StatusSource, wraps it in a SensorStatusMapping named by its sensor type, and
 * adds both to one StatusMappings. A StatusMappings.NotUniqueException during that build is logged
 * and rethrown as the unchecked StatusMappingsException. Four unmasked port definitions are only
 * translated into DeviceErrorDesc constants through ErrorHelper.
 */
package com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status;

import com.bridetra.metering.izar.module.internal.readout.utils.ErrorHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorStatusMapping;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusMappings;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Only static members and a private constructor, so the class is used without instances.
 */
public final class MiuStatusMappingsProvider {

    /**
     * Shared by the log line in getStatusMappings and the message of StatusMappingsException, so
     * both report the same text.
     */
    private static final String ERROR_MESSAGE = "IZAR Stella MIU device states cannot be initialized.";
    /**
     * Error flag string for states that raise no alarm; unlike most flags it is a literal rather
     * than an EnumErrorFlag name.
     */
    private static final String NO_ALARM = "no_alarm";
    /**
     * The two historical hardware states use this literal, while their current counterparts use
     * EnumErrorFlag.MAIN_HW.
     */
    private static final String MAIN_HW_HIST = "main_hw_hist";
    private static final Logger LOG = LoggerFactory.getLogger(MiuStatusMappingsProvider.class);
    /**
     * Serves both as the name of the first StatusSource and as the source passed to
     * ErrorHelper.translate for the port constants.
     */
    public static final String MIU_STATUS_SOURCE = "miu";
    /**
     * Name of the SensorStatusMapping that holds the MIU_STATES source.
     */
    public static final String MIU_SENSOR_TYPE_NAME = "izar-stella-miu";

    /* BEGIN status source miu*/

    public static final StatusDefinition SD_MIU_WIRE_CUT_METER_PORT_1 = new StatusDefinition("miu_wire_cut_meter_port_1", null, Severity.HIGH, EnumErrorFlag.MANIPULATION.name());
    /**
     * The four port definitions have a null mask and are not in MIU_STATES, so getStatusMappings
     * never registers them; they exist only as DeviceErrorDesc values translated against the miu
     * source.
     */
    public static final DeviceErrorDesc MIU_WIRE_CUT_METER_PORT_1 = ErrorHelper.translate(SD_MIU_WIRE_CUT_METER_PORT_1, MIU_STATUS_SOURCE);
    public static final StatusDefinition SD_MIU_WIRE_CUT_METER_PORT_2 = new StatusDefinition("miu_wire_cut_meter_port_2", null, Severity.HIGH, EnumErrorFlag.MANIPULATION.name());
    public static final DeviceErrorDesc MIU_WIRE_CUT_METER_PORT_2 = ErrorHelper.translate(SD_MIU_WIRE_CUT_METER_PORT_2, MIU_STATUS_SOURCE);
    public static final StatusDefinition SD_MIU_ENCODER_ERROR_METER_PORT_1 = new StatusDefinition("miu_encoder_error_meter_port_1", null, Severity.HIGH, EnumErrorFlag.MAIN_HW.name());
    public static final DeviceErrorDesc MIU_ENCODER_ERROR_METER_PORT_1 = ErrorHelper.translate(SD_MIU_ENCODER_ERROR_METER_PORT_1, MIU_STATUS_SOURCE);
    public static final StatusDefinition SD_MIU_ENCODER_ERROR_METER_PORT_2 = new StatusDefinition("miu_encoder_error_meter_port_2", null, Severity.HIGH, EnumErrorFlag.MAIN_HW.name());
    public static final DeviceErrorDesc MIU_ENCODER_ERROR_METER_PORT_2 = ErrorHelper.translate(SD_MIU_ENCODER_ERROR_METER_PORT_2, MIU_STATUS_SOURCE);
    /**
     * Start of the 24 masked miu definitions, written as six hex digits; each sets exactly one
     * bit, doubling from 0x000001 up to 0x800000 with no gaps or repeats.
     */
    public static final StatusDefinition MIU_REBOOT = new StatusDefinition("miu_reboot", "0x000001", Severity.HIGH, EnumErrorFlag.MINOR_HW.name());
    public static final StatusDefinition MIU_LOW_BATTERY  = new StatusDefinition("miu_low_battery", "0x000002", Severity.HIGH, EnumErrorFlag.BATTERY.name());
    public static final StatusDefinition MIU_PARAMETERS_CHANGED = new StatusDefinition("miu_parameters_changed", "0x000004", Severity.LOW, NO_ALARM);
    public static final StatusDefinition MIU_LARGE_TIME_CHANGE = new StatusDefinition("miu_large_time_change", "0x000008", Severity.MEDIUM, EnumErrorFlag.MAIN_SW.name());
    public static final StatusDefinition MIU_DISCONNECTED_METER_HISTORICAL = new StatusDefinition("miu_disconnected_meter_historical", "0x000010", Severity.HIGH, MAIN_HW_HIST);
    public static final StatusDefinition MIU_ENCODER_ERROR_HISTORICAL = new StatusDefinition("miu_encoder_error_historical", "0x000020", Severity.HIGH, MAIN_HW_HIST);
    public static final StatusDefinition MIU_METER_ID_CHANGED_HISTORICAL = new StatusDefinition("miu_meter_id_changed_historical", "0x000040", Severity.LOW, NO_ALARM);
    /**
     * Current disconnect and encoder states carry MAIN_HW, while their historical twins at
     * 0x000010 and 0x000020 carry MAIN_HW_HIST.
     */
    public static final StatusDefinition MIU_DISCONNECTED_METER = new StatusDefinition("miu_disconnected_meter", "0x000080", Severity.HIGH, EnumErrorFlag.MAIN_HW.name());
    public static final StatusDefinition MIU_ENCODER_ERROR = new StatusDefinition("miu_encoder_error", "0x000100", Severity.HIGH, EnumErrorFlag.MAIN_HW.name());
    public static final StatusDefinition MIU_METER_ID_CHANGED = new StatusDefinition("miu_meter_id_changed", "0x000200", Severity.LOW, NO_ALARM);
    public static final StatusDefinition MIU_FIRMWARE_OVER_THE_AIR_UPDATE_ERROR = new StatusDefinition("miu_fota_error", "0x000400", Severity.HIGH, EnumErrorFlag.MAIN_SW.name());
    public static final StatusDefinition MIU_FIRMWARE_OVER_THE_AIR_UPDATE_COMPLETE = new StatusDefinition("miu_fota_complete", "0x000800", Severity.LOW, NO_ALARM);
    public static final StatusDefinition MIU_DATA_LOG_ZEROED = new StatusDefinition("miu_data_log_zeroed", "0x001000", Severity.MEDIUM, NO_ALARM);
    public static final StatusDefinition MIU_DATA_LOG_CORRUPT = new StatusDefinition("miu_data_log_corrupt", "0x002000", Severity.HIGH, EnumErrorFlag.MAIN_SW.name());
    public static final StatusDefinition MIU_EXTREME_LOW_TEMPERATURE = new StatusDefinition("miu_extreme_low_temperature", "0x004000", Severity.HIGH, EnumErrorFlag.TEMP_SENSOR.name());
    public static final StatusDefinition MIU_EXTREME_HIGH_TEMPERATURE = new StatusDefinition("miu_extreme_high_temperature", "0x008000", Severity.HIGH, EnumErrorFlag.TEMP_SENSOR.name());
    /**
     * The names count bits from 1, so BIT_17 is mask 0x010000, which is 2^16, and BIT_24 is
     * 0x800000; all eight are LOW with NO_ALARM, so a set reserved bit still resolves to a named,
     * non-alarming status.
     */
    public static final StatusDefinition MIU_RESERVED_FOR_FURTHER_USE_BIT_17 = new StatusDefinition("miu_reserved_for_further_use_bit_17", "0x010000",Severity.LOW,NO_ALARM);
    public static final StatusDefinition MIU_RESERVED_FOR_FURTHER_USE_BIT_18 = new StatusDefinition("miu_reserved_for_further_use_bit_18", "0x020000", Severity.LOW, NO_ALARM);
    public static final StatusDefinition MIU_RESERVED_FOR_FURTHER_USE_BIT_19 = new StatusDefinition("miu_reserved_for_further_use_bit_19", "0x040000", Severity.LOW, NO_ALARM);
    public static final StatusDefinition MIU_RESERVED_FOR_FURTHER_USE_BIT_20 = new StatusDefinition("miu_reserved_for_further_use_bit_20", "0x080000", Severity.LOW, NO_ALARM);
    public static final StatusDefinition MIU_RESERVED_FOR_FURTHER_USE_BIT_21 = new StatusDefinition("miu_reserved_for_further_use_bit_21", "0x100000", Severity.LOW, NO_ALARM);
    public static final StatusDefinition MIU_RESERVED_FOR_FURTHER_USE_BIT_22 = new StatusDefinition("miu_reserved_for_further_use_bit_22", "0x200000", Severity.LOW, NO_ALARM);
    public static final StatusDefinition MIU_RESERVED_FOR_FURTHER_USE_BIT_23 = new StatusDefinition("miu_reserved_for_further_use_bit_23", "0x400000", Severity.LOW, NO_ALARM);
    public static final StatusDefinition MIU_RESERVED_FOR_FURTHER_USE_BIT_24 = new StatusDefinition("miu_reserved_for_further_use_bit_24", "0x800000", Severity.LOW, NO_ALARM);


    /**
     * Only definitions listed here reach the miu StatusSource; a new constant must also be added
     * to this list, or getStatusMappings ignores it.
     */
    private static final List<StatusDefinition> MIU_STATES = Arrays.asList(
            MIU_REBOOT
            , MIU_LOW_BATTERY
            , MIU_PARAMETERS_CHANGED
            , MIU_LARGE_TIME_CHANGE
            , MIU_DISCONNECTED_METER_HISTORICAL
            , MIU_ENCODER_ERROR_HISTORICAL
            , MIU_METER_ID_CHANGED_HISTORICAL
            , MIU_DISCONNECTED_METER
            , MIU_ENCODER_ERROR
            , MIU_METER_ID_CHANGED
            , MIU_FIRMWARE_OVER_THE_AIR_UPDATE_ERROR
            , MIU_FIRMWARE_OVER_THE_AIR_UPDATE_COMPLETE
            , MIU_DATA_LOG_ZEROED
            , MIU_DATA_LOG_CORRUPT
            , MIU_EXTREME_LOW_TEMPERATURE
            , MIU_EXTREME_HIGH_TEMPERATURE
            , MIU_RESERVED_FOR_FURTHER_USE_BIT_17
            , MIU_RESERVED_FOR_FURTHER_USE_BIT_18
            , MIU_RESERVED_FOR_FURTHER_USE_BIT_19
            , MIU_RESERVED_FOR_FURTHER_USE_BIT_20
            , MIU_RESERVED_FOR_FURTHER_USE_BIT_21
            , MIU_RESERVED_FOR_FURTHER_USE_BIT_22
            , MIU_RESERVED_FOR_FURTHER_USE_BIT_23
            , MIU_RESERVED_FOR_FURTHER_USE_BIT_24
    );

    /* END status source miu*/


    /* BEGIN status source third_party_device*/

    public static final String MIU_THIRD_PARTY_STATUS_SOURCE = "third_party_device";
    /**
     * Name of the second SensorStatusMapping, which holds only the third_party_device source.
     */
    public static final String MIU_THIRD_PARTY_SENSOR_TYPE_NAME = "izar-stella-third-party-device";
    /**
     * Third-party masks use four hex digits and run from 0x0001 to 0x0200, one bit each; they live
     * in their own source, separate from the miu masks that reuse the same low values.
     */
    public static final StatusDefinition MIU_THIRD_PARTY_LEAKAGE = new StatusDefinition("miu_third_party_leak", "0x0001", Severity.HIGH, EnumErrorFlag.LEAKAGE.name());
    public static final StatusDefinition MIU_THIRD_PARTY_REVERSE_FLOW = new StatusDefinition("miu_third_party_reverse_flow", "0x0002", Severity.HIGH, EnumErrorFlag.BACKFLOW.name());
    /**
     * Both no-usage states map to EnumErrorFlag.UNKNOWN, and both temperature states share
     * TEMP_SENSOR, whereas leak, reverse flow and burst switch to a separate _HIST flag for their
     * historic variant.
     */
    public static final StatusDefinition MIU_THIRD_PARTY_NO_USAGE = new StatusDefinition("miu_third_party_no_usage", "0x0004", Severity.MEDIUM, EnumErrorFlag.UNKNOWN.name());
    public static final StatusDefinition MIU_THIRD_PARTY_BURST = new StatusDefinition("miu_third_party_burst", "0x0008", Severity.HIGH, EnumErrorFlag.OVERFLOW.name());
    public static final StatusDefinition MIU_THIRD_PARTY_TEMPERATURE = new StatusDefinition("miu_third_party_temp", "0x0010", Severity.HIGH, EnumErrorFlag.TEMP_SENSOR.name());
    public static final StatusDefinition MIU_THIRD_PARTY_LEAKAGE_HISTORIC = new StatusDefinition("miu_third_party_leak_historic", "0x0020", Severity.HIGH, EnumErrorFlag.LEAKAGE_HIST.name());
    public static final StatusDefinition MIU_THIRD_PARTY_REVERSE_FLOW_HISTORIC = new StatusDefinition("miu_third_party_reverse_flow_historic", "0x0040", Severity.HIGH, EnumErrorFlag.BACKFLOW_HIST.name());
    public static final StatusDefinition MIU_THIRD_PARTY_NO_USAGE_HISTORIC = new StatusDefinition("miu_third_party_no_usage_historic", "0x0080", Severity.MEDIUM, EnumErrorFlag.UNKNOWN.name());
    public static final StatusDefinition MIU_THIRD_PARTY_BURST_HISTORIC = new StatusDefinition("miu_third_party_burst_historic", "0x0100", Severity.HIGH, EnumErrorFlag.OVERFLOW_HIST.name());
    public static final StatusDefinition MIU_THIRD_PARTY_TEMPERATURE_HISTORIC = new StatusDefinition("miu_third_party_temp_historic", "0x0200", Severity.HIGH, EnumErrorFlag.TEMP_SENSOR.name());

    /**
     * The ten third-party definitions that createStatusSource registers; as with MIU_STATES, a
     * constant left out of this list is never mapped.
     */
    private static final List<StatusDefinition> MIU_THIRD_PARTY_STATES = Arrays.asList(
            MIU_THIRD_PARTY_LEAKAGE
            , MIU_THIRD_PARTY_REVERSE_FLOW
            , MIU_THIRD_PARTY_NO_USAGE
            , MIU_THIRD_PARTY_BURST
            , MIU_THIRD_PARTY_TEMPERATURE
            , MIU_THIRD_PARTY_LEAKAGE_HISTORIC
            , MIU_THIRD_PARTY_REVERSE_FLOW_HISTORIC
            , MIU_THIRD_PARTY_NO_USAGE_HISTORIC
            , MIU_THIRD_PARTY_BURST_HISTORIC
            , MIU_THIRD_PARTY_TEMPERATURE_HISTORIC
    );

    /* END status source third_party_device*/

    private MiuStatusMappingsProvider() {

    }

    /**
     * Builds a new StatusMappings on every call, with nothing cached, so callers receive
     * independent objects.
     */
    public static StatusMappings getStatusMappings() {
        try {
            final StatusMappings statusMappings = new StatusMappings();
            // Each source is filled completely by createStatusSource before it is attached to its
            // sensor mapping.
            final StatusSource miuStatusSource = createStatusSource(MIU_STATES, MIU_STATUS_SOURCE);
            final SensorStatusMapping miuSensorStatusMapping = new SensorStatusMapping(MIU_SENSOR_TYPE_NAME);
            miuSensorStatusMapping.addStatusSource(miuStatusSource);

            // The third-party mapping is built the same way but under its own sensor type name and
            // source name.
            final SensorStatusMapping miuThirdPartySensorStatusMapping = new SensorStatusMapping(MIU_THIRD_PARTY_SENSOR_TYPE_NAME);
            final StatusSource thirdPartyStatusSource = createStatusSource(MIU_THIRD_PARTY_STATES, MIU_THIRD_PARTY_STATUS_SOURCE);
            miuThirdPartySensorStatusMapping.addStatusSource(thirdPartyStatusSource);

            // The miu mapping is added first and the third-party mapping second; both are fully
            // populated before being added.
            statusMappings.addSensorStatusMapping(miuSensorStatusMapping);
            statusMappings.addSensorStatusMapping(miuThirdPartySensorStatusMapping);

            return statusMappings;
        } catch (StatusMappings.NotUniqueException e) {
            // Logs only the fixed message; the original exception travels as the cause of the
            // rethrown exception instead of being logged here.
            LOG.error(ERROR_MESSAGE);
            // Wrapping in an unchecked exception lets callers invoke getStatusMappings without
            // handling NotUniqueException.
            throw new StatusMappingsException(e);
        }
    }

    /**
     * Adds every definition from the list as a parallel definition of a new source with the given
     * name; an empty list yields a source with no definitions.
     */
    private static StatusSource createStatusSource(List<StatusDefinition> statusDefinitionList, String sourceName) {
        final StatusSource statusSource = new StatusSource(sourceName);
        for (StatusDefinition statusDefinition : statusDefinitionList) {
            statusSource.addParallelStatusDef(statusDefinition);
        }
        return statusSource;
    }

    /**
     * Unchecked, package-private wrapper used only to carry a NotUniqueException out of
     * getStatusMappings.
     */
    static class StatusMappingsException extends RuntimeException {

        /**
         * Fixed serialization id, as required for a Serializable RuntimeException subclass.
         */
        private static final long serialVersionUID = -2633872432734964373L;

        StatusMappingsException(Throwable e) {
            // Always uses ERROR_MESSAGE as the message and keeps the given throwable as the cause.
            super(ERROR_MESSAGE, e);
        }
    }
}
