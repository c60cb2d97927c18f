package com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.interpreter;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.MiuMetaDataProvider;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.interpretation.MiuInterpreter;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.AlarmDataInterpreterService;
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
 * Interprets the meter number contained in the manufacturer specific alarm data.
 *<ul>
 * <li>If DeviceID is set to "FFFFFFFF", then the measurement is set to invalid.</li>
 * <li>If none FFFFFFFF, then the MFG specific field with four bytes is used.</li>
 *</ul>
 */
public class MeterNumberAlarmDataInterpreter implements AlarmDataInterpretable {

    /**
     * Rewrites each reading of this source in place: a four-byte manufacturer-specific string
     * becomes an OSNUMBER reading on the meter-port time point. Readings of any other shape are
     * left unchanged.
     */
    @Override
    public void interpretAlarmData(AbstractReadingData<? extends AbstractFrameDescLora, ISemanticValue> readingData,
            MiuMetaDataProvider provider, MeasurementSource ms) {

        List<Measurement<ISemanticValue>> readings = readingData.getMeasurements(ms);
        for (Measurement<ISemanticValue> reading : readings) {

            AbstractMeasurementData<ISemanticValue> manufacturerSpecificReading =
                    reading.getMeasurement(new SemanticValueMBus(
                            SemanticValueMBus.EnumDescription.MANUFACTURER_SPECIFIC).getUid());
            // A missing reading or one of another type skips this reading without error.
            if (manufacturerSpecificReading instanceof MeasurementString) {

                // get Manufacturer Specific filed from response
                @SuppressWarnings("rawtypes")
                MeasurementString manufacturerSpecific = (MeasurementString) manufacturerSpecificReading;
                String manufacturerSpecificHexString = manufacturerSpecific.getValue();

                if ((manufacturerSpecificHexString != null) && !manufacturerSpecificHexString.isEmpty()) {

                    // bytes of response for Manufacturer Specific field
                    byte[] byteArray = new HexString(manufacturerSpecificHexString).getByteArray();
                    // Only exactly four bytes form a meter number; any other length leaves the
                    // manufacturer-specific reading as it is.
                    if (byteArray.length == 4) {

                        byte alarmByte0 = byteArray[0];
                        byte alarmByte1 = byteArray[1];
                        byte alarmByte2 = byteArray[2];
                        byte alarmByte3 = byteArray[3];

                        // now, construct new byte array for the device identifier
                        byte[] paddedBytes = new byte[4];
                        paddedBytes[0] = alarmByte0;
                        paddedBytes[1] = alarmByte1;
                        paddedBytes[2] = alarmByte2;
                        paddedBytes[3] = alarmByte3;

                        // prepare hex-string from bytes
                        String attachedDeviceIdentifier = new HexString(paddedBytes).getTypeC().toString();

                        // create new reading based on hex-string
                        SemanticValueMBus semantic = new SemanticValueMBus(SemanticValueMBus.EnumDescription.OSNUMBER);
                        AbstractMeasurementData<ISemanticValue> ownershipNumber = new MeasurementString<>(
                                attachedDeviceIdentifier, semantic);

                        // if attached device isn't FFFFFFFF, then add a new reading for OSNumber AND
                        // link time to attached MBUS device
                        if ("FFFFFFFF".equals(attachedDeviceIdentifier)) {
                            ownershipNumber.setValidValue(false);
                        }
                        else {

                            // Meter-Number is valid - so, let's look for corresponding time information
                            int[] timestampbytes = extractTimeStampBytes(readingData.getRawMessage());
                            // The move happens only with a timestamp, which requires an 11-byte
                            // alarm frame. Otherwise the empty array is returned and the original
                            // reading is kept. The removal and the add below run together, so the
                            // meter number is never dropped without being re-attached.
                            if (timestampbytes.length == 3) {

                                // extract meter-port to be able to identify corresponding Measurement entry
                                int meterPort = MiuInterpreter.determineMeterPort((byte) timestampbytes[0]);

                                // ### Meter-Number valid => now, we need time stamp. so let's add a new
                                // reading entry for meter-port with measurement for Meter-Number AND time
                                Measurement<ISemanticValue> attachedMeterMeasurement = readingData.getOrCreateTimePoint(
                                        0, meterPort, false);

                                // create and link new time point for the attached meter
                                attachedMeterMeasurement.setTimePoint(MiuInterpreter.createTimePoint(readingData,
                                        timestampbytes, 0, 0));

                                // finally, replace the original reading by the Meter-Number with corresponding time stamp
                                reading.removeMeasurement(manufacturerSpecificReading);
                                // The time point is set before the meter number is attached, so
                                // the number never sits on a measurement without its time.
                                attachedMeterMeasurement.addMeasurement(ownershipNumber);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Extract the raw alarm byte array to find time stamp data.
     *
     * @param rawMessage
     *            is the collection of bytes.
     * @return the raw data representing the timestamp data.
     */
    private static int[] extractTimeStampBytes(RawMessage rawMessage) {
        // Never null here; a frame of the wrong size or without alarm data gives an empty array,
        // which yields no timestamp.
        byte[] alarmMessage = extractAlarmDataMessage(rawMessage);
        int[] result;

        if ((alarmMessage != null) && (alarmMessage.length == 11)) {

            // the last three bytes of the alarm data hold the time stamp
            result = new int[3];
            // Bytes widen with sign extension, so a byte 0xF0 is stored as -16, not 240.
            result[0] = alarmMessage[8];
            result[1] = alarmMessage[9];
            result[2] = alarmMessage[10];
        } else {
            result = new int[0];
        }

        return result;
    }

    /**
     * Returns the raw frame only if it holds alarm data and is exactly 11 bytes long. Otherwise it
     * returns an empty array, never null.
     */
    private static byte[] extractAlarmDataMessage(RawMessage rawMessage) {
        byte[] result;
        if (AlarmDataInterpreterService.containsAlarmData(rawMessage) && (rawMessage.getRawFrame() != null)
                && rawMessage.getRawFrame().length == 11) {
            result = rawMessage.getRawFrame();
        } else {
            result = new byte[0];
        }
        return result;
    }

}
