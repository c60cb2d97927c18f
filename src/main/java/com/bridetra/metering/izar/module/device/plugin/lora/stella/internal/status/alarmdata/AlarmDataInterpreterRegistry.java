package com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata;

import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.interpreter.AlarmDataInterpretable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry for {@link AlarmDataInterpretable}.<br/>
 * Associates the sensor type and the error code of a {@link DeviceErrorDesc} to {@link AlarmDataInterpretable}.
 */
public class AlarmDataInterpreterRegistry
{
   /**
    * Keyed first by sensor type name, then by error code. Both levels are concurrent maps, so a
    * null sensor type or error code throws NullPointerException in both register and lookup.
    */
   private final Map<String, Map<String, AlarmDataInterpretable>> interpreterMap = new ConcurrentHashMap<String, Map<String, AlarmDataInterpretable>>();

   /**
    * Register an interpreter and the associated values (sensor type and error code)
    * @param sensorTypeName The sensor type name.
    * @param errorCode The error code.
    * @param alarmDataInterpretable The {@link AlarmDataInterpretable}.
    */
   public void register(final String sensorTypeName, final String errorCode, final AlarmDataInterpretable alarmDataInterpretable)
   {
      // The first registration for a sensor type and error code pair wins. A later call with the
      // same pair is ignored rather than overwriting it.
      if (interpreterMap.containsKey(sensorTypeName))
      {
         final Map<String, AlarmDataInterpretable> errorCodeToAlarmDataInterpretableMap = interpreterMap.get(sensorTypeName);

         if (!errorCodeToAlarmDataInterpretableMap.containsKey(errorCode))
         {
            errorCodeToAlarmDataInterpretableMap.put(errorCode, alarmDataInterpretable);
         }
      }
      else
      {
         // The first error code seen for a sensor type creates that type's inner map.
         final Map<String, AlarmDataInterpretable> newErrorCodeToAlarmDataInterpretableMap = new ConcurrentHashMap<String, AlarmDataInterpretable>();
         newErrorCodeToAlarmDataInterpretableMap.put(errorCode, alarmDataInterpretable);
         interpreterMap.put(sensorTypeName, newErrorCodeToAlarmDataInterpretableMap);
      }
   }

   /**
    * Lookup an interpreter based on sensor type name and error code.
    * @param sensorTypeName The sensor type name.
    * @param errorCode The error code.
    * @return The {@link AlarmDataInterpretable}.
    */
   public AlarmDataInterpretable lookup(final String sensorTypeName, final String errorCode)
   {
      // Returns null when either the sensor type or the error code is unknown, so callers must
      // check for null.
      final Map<String, AlarmDataInterpretable> sensorTypeMap = interpreterMap.get(sensorTypeName);
      return (sensorTypeMap == null) ? null : sensorTypeMap.get(errorCode);
   }
}
