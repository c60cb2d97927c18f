package com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.interpreter;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.MiuMetaDataProvider;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;

import java.util.List;

/**
 * Abstract base class for interpreters.
 */
public abstract class AlarmDataInterpreter implements AlarmDataInterpretable
{
   /**
    * Computed once and used as the key to find the manufacturer-specific reading inside each
    * measurement.
    */
   protected static final String MANUFACTURER_SPECIFIC_UID = new SemanticValueMBus(SemanticValueMBus.EnumDescription.MANUFACTURER_SPECIFIC).getUid();

   /**
    * For every measurement of the given source, the manufacturer-specific hex value is replaced by
    * the subclass result. Readings that do not decode to exactly 4 bytes stay untouched.
    */
   @Override
   public void interpretAlarmData(final AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> readingData,
         final MiuMetaDataProvider miuMetaDataProvider, final MeasurementSource measurementSource)
   {
      // Precondition: readingData is not null. The returned list is iterated directly.
      final List<Measurement<ISemanticValue>> measurements = readingData.getMeasurements(measurementSource);

      for (final Measurement<ISemanticValue> measurement : measurements)
      {
         final AbstractMeasurementData<ISemanticValue> manufacturerSpecificReading = measurement.getMeasurement(MANUFACTURER_SPECIFIC_UID);

         // Manufacturer specific value found.
         if (manufacturerSpecificReading != null)
         {
            // An empty array means the reading could not be used; see extractByteArray.
            final byte[] manufacturerSpecificRawBytes = extractByteArray(manufacturerSpecificReading);

            // Check if the conversion from HEX string to its byte array was successful.
            if (manufacturerSpecificRawBytes.length > 0)
            {
               // Interpret the raw bytes.
               final AbstractMeasurementData<? extends ISemanticValue> interpretedMeasurement = interpret(miuMetaDataProvider, measurementSource,
                     manufacturerSpecificRawBytes);

               // Remove the manufacturer specific Measurement value and add the interpreted value from byte array.
               if (interpretedMeasurement != null)
               {
                  measurement.removeMeasurement(manufacturerSpecificReading);
                  measurement.addMeasurement(interpretedMeasurement);
               }
            }
         }
      }
   }

   /**
    * Extract the byte array from the {@link AbstractMeasurementData}.<br/>
    * @param manufacturerSpecificReading The {@link AbstractMeasurementData}.
    * @return The extracted byte array from the {@link AbstractMeasurementData}.
    */
   protected static byte[] extractByteArray(final AbstractMeasurementData<ISemanticValue> manufacturerSpecificReading)
   {
      // The empty array is the single failure result. It covers a reading that is not a string, a
      // null or empty string, and a payload that is not 4 bytes long.
      byte[] manufacturerSpecificRawBytes = new byte[0];

      if (manufacturerSpecificReading instanceof MeasurementString)
      {
         final MeasurementString<?> manufacturerSpecific = (MeasurementString<?>) manufacturerSpecificReading;
         final String manufacturerSpecificHexString = manufacturerSpecific.getValue();

         if (manufacturerSpecificHexString != null && !manufacturerSpecificHexString.isEmpty())
         {
            manufacturerSpecificRawBytes = new HexString(manufacturerSpecificHexString).getByteArray();

            // Only 4-byte payloads are accepted. For example, "0A000000" gives 4 bytes and is
            // kept, while "0A00" gives 2 bytes and is rejected.
            if (manufacturerSpecificRawBytes.length != 4)
            {
               manufacturerSpecificRawBytes = new byte[0];
            }
         }
      }

      return manufacturerSpecificRawBytes;
   }

   /**
    * Converts the byte array to an int value.
    * @param rawBytes The byte array.
    * @return Converted to an unsigned integer, or -1 if the byte array is not 4 bytes long.
    */
   protected static int toUnsignedValue(final byte[] rawBytes)
   {
      // -1 is returned for a null array or any length other than 4. Subclasses test for it before
      // building a measurement.
      int result = -1;

      if (rawBytes != null && rawBytes.length == 4)
      {
         // Little-endian: byte 0 is the least significant. For example, {0x10, 0x27, 0x00, 0x00}
         // gives 0x2710 = 10000.
         result = (rawBytes[0] & 0xff) | ((rawBytes[1] & 0xff) << 8) | ((rawBytes[2] & 0xff) << 16) | ((rawBytes[3] & 0xff) << 24);
      }

      return result;
   }

   /**
    * Interpret the raw values based on type (each {@link AlarmDataInterpreter} has its own implementation for interpreting).
    * @param miuMetaDataProvider The {@link MiuMetaDataProvider}.
    * @param measurementSource The {@link MeasurementSource}.
    * @param manufacturerSpecificRawBytes The byte array.
    * @return The {@link AbstractMeasurementData}.
    */
   public abstract AbstractMeasurementData<ISemanticValue> interpret(MiuMetaDataProvider miuMetaDataProvider, MeasurementSource measurementSource,
         byte[] manufacturerSpecificRawBytes);

}
