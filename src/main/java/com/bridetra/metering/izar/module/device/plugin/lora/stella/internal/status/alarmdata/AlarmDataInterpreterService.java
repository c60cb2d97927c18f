/*
 * Maps a sensor type and a device error code to a shared alarm-data interpreter, then applies it
 * to reading data that came in on an alarm frame. A static block fills one registry when the class
 * is initialized. interpretAlarmData first checks that the frame port is 11 or 12. It then looks
 * up each device error's code under the given sensor type and lets the matching interpreter
 * rewrite the manufacturer-specific measurements of the given source. Codes with no match only
 * produce a warning. The interpreters hold no instance fields, so one object serves every key it
 * is registered under.
 */
package com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.MiuMetaDataProvider;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.interpretation.MiuInterpreter;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.MiuStatusMappingsProvider;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.interpreter.AlarmDataInterpretable;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.interpreter.AmbientTemperatureAlarmDataInterpreter;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.interpreter.BackflowVolumeAlarmDataInterpreter;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.interpreter.DeltaTimeAlarmDataInterpreter;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.interpreter.MaxFlowRateAlarmDataInterpreter;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.interpreter.MeterNumberAlarmDataInterpreter;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.interpreter.TemperatureAlarmDataInterpreter;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Used for interpreting the alarm data belonging to a {@link DeviceErrorDesc} and replacing a byte array measurement with a measurement
 * carrying a semantic.<br/>
 * Error codes without a registered interpreter are logged and ignored.
 */
public final class AlarmDataInterpreterService
{
   private static final Logger LOG = LoggerFactory.getLogger(AlarmDataInterpreterService.class);

   /**
    * Registry keys are matched by exact map lookup, so these strings must equal the sensorTypeName
    * that callers pass in.
    */
   private static final String HYDRUS_VERSION_1_3_SENSOR_TYPE_NAME = "hydrus_r4";
   private static final String HYDRUS_VERSION_2_SENSOR_TYPE_NAME = "hydrus_2";

   /**
    * register keeps the first interpreter stored for a sensor type and code pair and ignores later
    * ones, so adding a second entry for an existing pair below has no effect.
    */
   private static final AlarmDataInterpreterRegistry REGISTRY = new AlarmDataInterpreterRegistry();

   /**
    * Each interpreter is created once and reused for every matching error code and every call.
    */
   private static final BackflowVolumeAlarmDataInterpreter BACKFLOW_VOLUME_ALARM_DATA_INTERPRETER = new BackflowVolumeAlarmDataInterpreter();
   private static final TemperatureAlarmDataInterpreter TEMPERATURE_ALARM_DATA_INTERPRETER = new TemperatureAlarmDataInterpreter();
   private static final AmbientTemperatureAlarmDataInterpreter AMBIENT_TEMPERATURE_ALARM_DATA_INTERPRETER = new AmbientTemperatureAlarmDataInterpreter();
   private static final MaxFlowRateAlarmDataInterpreter CURRENT_MAX_FLOW_RATE_ALARM_DATA_INTERPRETER = new MaxFlowRateAlarmDataInterpreter();
   private static final MeterNumberAlarmDataInterpreter METER_NUMBER_ALARM_DATA_INTERPRETER = new MeterNumberAlarmDataInterpreter();
   private static final DeltaTimeAlarmDataInterpreter DELTA_TIME_ALARM_DATA_INTERPRETER = new DeltaTimeAlarmDataInterpreter();

   /**
    * Runs once during class initialization, which completes before any static method of this class
    * runs, so lookups never see a partly filled registry.
    */
   static
   {
      // Register the interpreters. (sensor type, error description, interpreter implementation)
      REGISTRY.register(HYDRUS_VERSION_1_3_SENSOR_TYPE_NAME, "hydrus_alarm1", BACKFLOW_VOLUME_ALARM_DATA_INTERPRETER);
      REGISTRY.register(HYDRUS_VERSION_1_3_SENSOR_TYPE_NAME, "hydrus_alarm6", TEMPERATURE_ALARM_DATA_INTERPRETER);

      // Version 2 codes differ from the version 1.3 ones: "hydrus_alarm1" looked up under
      // "hydrus_2" returns null, because backflow is registered there as "hydrus2_a06".
      REGISTRY.register(HYDRUS_VERSION_2_SENSOR_TYPE_NAME, "hydrus2_a11", CURRENT_MAX_FLOW_RATE_ALARM_DATA_INTERPRETER);
      REGISTRY.register(HYDRUS_VERSION_2_SENSOR_TYPE_NAME, "hydrus2_a06", BACKFLOW_VOLUME_ALARM_DATA_INTERPRETER);
      // Two codes here share the temperature interpreter; only the registry key tells them apart.
      REGISTRY.register(HYDRUS_VERSION_2_SENSOR_TYPE_NAME, "hydrus2_a14", TEMPERATURE_ALARM_DATA_INTERPRETER);
      REGISTRY.register(HYDRUS_VERSION_2_SENSOR_TYPE_NAME, "hydrus2_a13", TEMPERATURE_ALARM_DATA_INTERPRETER);

      // 3rd party devices
      REGISTRY.register("izar-stella-third-party-device", MiuStatusMappingsProvider.MIU_THIRD_PARTY_BURST.getName(),
            CURRENT_MAX_FLOW_RATE_ALARM_DATA_INTERPRETER);
      // Third-party keys are taken from the names of MiuStatusMappingsProvider entries, so
      // renaming an entry there changes the key used here.
      REGISTRY.register("izar-stella-third-party-device", MiuStatusMappingsProvider.MIU_THIRD_PARTY_REVERSE_FLOW.getName(),
            BACKFLOW_VOLUME_ALARM_DATA_INTERPRETER);
      REGISTRY.register("izar-stella-third-party-device", MiuStatusMappingsProvider.MIU_THIRD_PARTY_TEMPERATURE.getName(),
            TEMPERATURE_ALARM_DATA_INTERPRETER);

      // MIU devices
      REGISTRY.register("izar-stella-miu", MiuStatusMappingsProvider.MIU_LARGE_TIME_CHANGE.getName(), DELTA_TIME_ALARM_DATA_INTERPRETER);
      // Large time change and disconnected meter both decode their four bytes as a duration in
      // seconds through the same interpreter.
      REGISTRY.register("izar-stella-miu", MiuStatusMappingsProvider.MIU_METER_ID_CHANGED.getName(), METER_NUMBER_ALARM_DATA_INTERPRETER);
      REGISTRY.register("izar-stella-miu", MiuStatusMappingsProvider.MIU_DISCONNECTED_METER.getName(), DELTA_TIME_ALARM_DATA_INTERPRETER);
      // Extreme low and extreme high temperature share one interpreter, which decodes a signed
      // ambient temperature.
      REGISTRY.register("izar-stella-miu", MiuStatusMappingsProvider.MIU_EXTREME_LOW_TEMPERATURE.getName(), AMBIENT_TEMPERATURE_ALARM_DATA_INTERPRETER);
      REGISTRY.register("izar-stella-miu", MiuStatusMappingsProvider.MIU_EXTREME_HIGH_TEMPERATURE.getName(), AMBIENT_TEMPERATURE_ALARM_DATA_INTERPRETER);
   }

   /**
    * The class is used only through its static methods.
    */
   private AlarmDataInterpreterService()
   {
      // do nothing
   }

   /**
    * Interprets the alarm data from the device error list.
    * @param readingData The {@link AbstractReadingData}.
    * @param miuMetaDataProvider The {@link MiuMetaDataProvider}.
    * @param sensorTypeName The sensor type name.
    * @param measurementSource The {@link MeasurementSource}.
    * @param deviceErrors The {@link DeviceErrorDesc} list.
    */
   public static void interpretAlarmData(final AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> readingData,
         final MiuMetaDataProvider miuMetaDataProvider, final String sensorTypeName, final MeasurementSource measurementSource,
         final List<DeviceErrorDesc> deviceErrors)
   {
      // If readingData is null or the frame is not on an alarm port, nothing happens and
      // deviceErrors is never read.
      if (readingData != null && containsAlarmData(readingData.getRawMessage()))
      {
         // Errors are handled one by one. A missing interpreter for one code does not stop the
         // codes after it.
         for (final DeviceErrorDesc deviceError : deviceErrors)
         {
            // Returns null both when the sensor type has no entries and when the code is not
            // registered under it.
            final AlarmDataInterpretable interpreter = REGISTRY.lookup(sensorTypeName, deviceError.getErrorCode());

            // Interpreter found.
            if (interpreter != null)
            {
               // The interpreter edits readingData in place. Only measurements of this
               // measurementSource are touched.
               interpreter.interpretAlarmData(readingData, miuMetaDataProvider, measurementSource);
            }
            else
            {
               // Unmatched codes are only logged. The reading keeps its raw manufacturer-specific
               // value for that error.
               LOG.warn("Not able to interpret alarm data for sensor type {} and error code {}", sensorTypeName, deviceError.getErrorCode());
            }
         }
      }
   }

   /**
    * Check if the frame port is one of the alarm data ports (11 or 12).
    * @param rawMessage The {@link RawMessage}.
    * @return {@code true} if the frame port is for alarm data, {@code false} otherwise.
    */
   public static boolean containsAlarmData(final RawMessage rawMessage)
   {
      if (rawMessage != null)
      {
         // A null result means the message yields no frame port, and the method then falls through
         // to false.
         final Integer framePort = MiuInterpreter.extractFramePort(rawMessage);
         if (framePort != null)
         {
            // framePort is an Integer compared with int literals, so it is unboxed and compared by
            // value, not by reference.
            return framePort == 11 || framePort == 12;
         }
      }

      // Reached for a null message or a missing frame port.
      return false;
   }
}
