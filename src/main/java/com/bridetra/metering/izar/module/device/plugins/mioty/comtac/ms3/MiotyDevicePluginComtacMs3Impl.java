/*
 * Decodes the fixed-layout uplink payload of the Mioty devices listed in SUPPORTED_DEVICES into
 * battery, light, humidity, temperature, motion, magnetic-field and position readings. The
 * framework gets the device filters from initialize and then calls the plugin's hooks for the
 * reading. Here postHeadParsing and determineStatus change nothing. interpretDeviceDesc builds the
 * device description from the frame's manufacturer name, and getViewDesc defers to the default
 * getter. interpretData reads bytes at fixed offsets from the start of frameBytes and turns them
 * into values through the private helpers at the end of the class.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.comtac.ms3;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMiotyDevicePluginSPI;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.ProductUnit;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * Each device hook takes the framework's default interpreter, but only getViewDesc hands its work
 * to it.
 */
@SuppressWarnings("WeakerAccess")
public class MiotyDevicePluginComtacMs3Impl extends IMiotyDevicePluginSPI {

    //////////////////////////////////////////////////////////////////////////////////////////////

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private static final List<DeviceFilterMioty> SUPPORTED_DEVICES = Collections.unmodifiableList(
            Arrays.asList(new DeviceFilterMioty[] {
                    new DeviceFilterMioty("5C335C", new HexString("15")),
                    new DeviceFilterMioty("BC97401", new HexString("15")),
                    new DeviceFilterMioty("70B3D5F3F", new HexString("15")),
                    new DeviceFilterMioty("70B3D5BF6", new HexString("15")),
            }));

    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public List<DeviceFilterMioty> initialize() {
        // Returns the same unmodifiable list on every call, so callers cannot add or remove
        // filters.
        return SUPPORTED_DEVICES;
    }

    /**
     * Leaves the reading untouched after head parsing, so all payload decoding happens in
     * interpretData.
     */
    @Override
    public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> postHeadParsing(final AbstractReadingData<F, ISemanticValue> readingData, final byte[] frameBytes, final int appdataStartPos, final Map<String, IMiotyAppLayerParser> mapAppLayerParsers, final IReadoutDecryptSPI iReadoutDecrypt, final IInterpretCallable ... _callback) {

        return readingData;
    }


    /**
     * No device error or status flags are derived from the payload, so the status list is always
     * empty.
     */
    @Override
    public <F extends AbstractFrameDescMioty> List<DeviceErrorDesc> determineStatus(
            AbstractReadingData<F, ISemanticValue> readingData,
            IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter,
            IInterpretCallable... _callback) {

        return Collections.emptyList();
    }


    /**
     * Only the manufacturer name and a medium of OTHER are filled in, and the default interpreter
     * is not consulted.
     */
    @Override
    public <F extends AbstractFrameDescMioty> DeviceDesc interpretDeviceDesc(
            AbstractReadingData<F, ISemanticValue> readingData,
            IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter,
            IInterpretCallable... _callback) {

        DeviceDesc deviceDesc = new DeviceDesc();
        final AbstractFrameDescMioty frameDesc = readingData.getFrameDescription();

        deviceDesc.setManufacturerName(frameDesc.getManufacturerName());
        deviceDesc.setDeviceMedium((EnumDeviceCategory.OTHER));
        return deviceDesc;
    }


    @Override
    public <F extends AbstractFrameDescMioty> DeviceViewDesc getViewDesc(
            AbstractReadingData<F, ISemanticValue> readingData,
            IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter,
            IInterpretCallable... _callback) {

        // Passes the callbacks straight on, so the view description is exactly what the default
        // getter returns.
        return defaultInterpreter.getViewDesc(readingData, _callback);
    }


    /**
     * Payload offsets run from 2 to 34 of frameBytes, so a non-empty frame must hold at least 35
     * bytes. Multi-byte fields are big-endian and signed.
     */
    @Override
    public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(
            AbstractReadingData<F, ISemanticValue> readingData,
            byte[] frameBytes,
            int appdataStartPos,
            IReadoutDecryptSPI iReadoutDecrypt,
            IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter,
            IInterpretCallable... _callback) {

        // ArrayUtils.isNotEmpty is false for both null and zero length, and in either case the
        // reading is returned with no measurements added.
        if (ArrayUtils.isNotEmpty(frameBytes)) {

            MeasurementNumber measurementNumber;
            MeasurementQuantity measurementQuantity;
            // All decoded values are added to this one measurement object, in the order below.
            final Measurement<ISemanticValue> meas = readingData.getOrCreateTimePoint(0, 0, false);

            // additionally add reception instant to the data interval:
            long MIOTY_RECEPTION_INST = readingData.getRawMessage().getReceptionInstant();
            // A reception instant of zero or less gives a null time point instead of a GMT
            // timestamp.
            meas.setTimePoint((MIOTY_RECEPTION_INST > 0) ? new DateTimePoint(MIOTY_RECEPTION_INST, CustomTimeZone.GMT) : null, EnumTsPrecision.DATE_TIME);

            // Battery Voltage
            DmNumber batteryVoltage = calculateBatteryVoltage(frameBytes[2]);
            // One unsigned byte maps to 1 V plus 0.01 V per step, e.g. 0x78 = 120 gives 2.20 V.
            measurementQuantity = new MeasurementQuantity(Quantities.getQuantity(batteryVoltage, Units.VOLT), 1, new SemanticValueMioty(SemanticValueMioty.EnumDescription.BATTERY_VOLTAGE));
            meas.addMeasurement(measurementQuantity);

            // Light Intensity
            final DmNumber lightIntensity = getDmNumberFromByte(frameBytes[3]);
            // The byte is read unsigned as whole lux, so 0xC8 gives 200 lux and not a negative
            // value.
            measurementQuantity = new MeasurementQuantity(Quantities.getQuantity(lightIntensity, Units.LUX), 1, new SemanticStrImpl("illumination", ""));
            meas.addMeasurement(measurementQuantity);

            // Rel. Humidity
            final DmNumber relHumidity = getDmNumberFromByte(frameBytes[4]);
            // Same unsigned 0 to 255 reading as the light byte, here tagged with the
            // relative-humidity unit.
            measurementQuantity = new MeasurementQuantity(Quantities.getQuantity(relHumidity, AdvUnits._RH), 0, new SemanticValueMioty(SemanticValueMioty.EnumDescription.REL_HUMIDITY));
            meas.addMeasurement(measurementQuantity);

            // Temperature
            final DmNumber temperature = getDmNumberFromSignedBytes(1, 10, 2, frameBytes[5], frameBytes[6]);
            // Bytes 5 and 6 are signed tenths of a degree: 0x00FA = 250 gives 25.0 °C and 0xFF9C =
            // -100 gives -10.0 °C.
            measurementQuantity = new MeasurementQuantity(Quantities.getQuantity(temperature, Units.CELSIUS), 1, new SemanticValueMioty(SemanticValueMioty.EnumDescription.TEMPERATURE));
            meas.addMeasurement(measurementQuantity);

            // Acceleration X (m/s^2)
            final DmNumber accX = getDmNumberFromSignedBytes(1, 1000, 3, frameBytes[7], frameBytes[8]);
            // Signed thousandths: 0x03E8 = 1000 gives 1.000 m/s² and 0xFC18 = -1000 gives -1.000
            // m/s².
            measurementQuantity = new MeasurementQuantity(Quantities.getQuantity(accX, Units.METRE_PER_SQUARE_SECOND), 3, new SemanticValueMioty(SemanticValueMioty.EnumDescription.ACCELERATION_X));
            meas.addMeasurement(measurementQuantity);

            // Acceleration Y (m/s^2)
            final DmNumber accY = getDmNumberFromSignedBytes(1, 1000, 3, frameBytes[9], frameBytes[10]);
            measurementQuantity = new MeasurementQuantity(Quantities.getQuantity(accY, Units.METRE_PER_SQUARE_SECOND), 3, new SemanticValueMioty(SemanticValueMioty.EnumDescription.ACCELERATION_Y));
            meas.addMeasurement(measurementQuantity);

            // Acceleration Z (m/s^2)
            final DmNumber accZ = getDmNumberFromSignedBytes(1, 1000, 3, frameBytes[11], frameBytes[12]);
            measurementQuantity = new MeasurementQuantity(Quantities.getQuantity(accZ, Units.METRE_PER_SQUARE_SECOND), 3, new SemanticValueMioty(SemanticValueMioty.EnumDescription.ACCELERATION_Z));
            meas.addMeasurement(measurementQuantity);

            // Rotation X (rad/s)
            final DmNumber rotX = getDmNumberFromSignedBytes(1, 10, 3, frameBytes[13], frameBytes[14]);
            // Signed tenths of rad/s, e.g. 0x0019 = 25 gives 2.5 rad/s. The unit is built as
            // radian divided by second.
            measurementQuantity = new MeasurementQuantity(Quantities.getQuantity(rotX, new ProductUnit(Units.RADIAN.divide(Units.SECOND))), 3, new SemanticValueMioty(SemanticValueMioty.EnumDescription.ROTATION_X));
            meas.addMeasurement(measurementQuantity);

            // Rotation Y (rad/s)
            final DmNumber rotY = getDmNumberFromSignedBytes(1, 10, 3, frameBytes[15], frameBytes[16]);
            measurementQuantity = new MeasurementQuantity(Quantities.getQuantity(rotY, new ProductUnit(Units.RADIAN.divide(Units.SECOND))), 3, new SemanticValueMioty(SemanticValueMioty.EnumDescription.ROTATION_Y));
            meas.addMeasurement(measurementQuantity);

            // Rotation Z (rad/s)
            final DmNumber rotZ = getDmNumberFromSignedBytes(1, 10, 3, frameBytes[17], frameBytes[18]);
            measurementQuantity = new MeasurementQuantity(Quantities.getQuantity(rotZ, new ProductUnit(Units.RADIAN.divide(Units.SECOND))), 3, new SemanticValueMioty(SemanticValueMioty.EnumDescription.ROTATION_Z));
            meas.addMeasurement(measurementQuantity);

            // Magnetic Field X
            final DmNumber magX = getDmNumberFromSignedBytes(0.0001, 1, 7, frameBytes[19], frameBytes[20]);
            // The raw signed value is multiplied by 0.0001, e.g. 0x2710 = 10000 gives 1.0. No unit
            // is attached because this is a plain number measurement.
            measurementNumber = new MeasurementNumber<>(magX, new SemanticValueMioty(SemanticValueMioty.EnumDescription.MAGNETIC_FIELD_X));
            meas.addMeasurement(measurementNumber);

            // Magnetic Field Y
            final DmNumber magY = getDmNumberFromSignedBytes(0.0001, 1, 7, frameBytes[21], frameBytes[22]);
            measurementNumber = new MeasurementNumber<>(magY, new SemanticValueMioty(SemanticValueMioty.EnumDescription.MAGNETIC_FIELD_Y));
            meas.addMeasurement(measurementNumber);

            // Magnetic Field Z
            final DmNumber magZ = getDmNumberFromSignedBytes(0.0001, 1, 7, frameBytes[23], frameBytes[24]);
            measurementNumber = new MeasurementNumber<>(magZ, new SemanticValueMioty(SemanticValueMioty.EnumDescription.MAGNETIC_FIELD_Z));
            meas.addMeasurement(measurementNumber);

            // WGS84 Latitude
            final DmNumber lat = getDmNumberFromSignedBytes(1, 1, 7, frameBytes[25], frameBytes[26], frameBytes[27], frameBytes[28]);
            // Four signed bytes are taken with a scale of 1, so the stored value is the raw
            // integer with no scaling.
            measurementNumber = new MeasurementNumber<>(lat, new SemanticValueMioty(SemanticValueMioty.EnumDescription.WGS84_LAT));
            meas.addMeasurement(measurementNumber);

            // WGS84 Longitude
            final DmNumber lon = getDmNumberFromSignedBytes(1, 1, 7, frameBytes[29], frameBytes[30], frameBytes[31], frameBytes[32]);
            measurementNumber = new MeasurementNumber<>(lon, new SemanticValueMioty(SemanticValueMioty.EnumDescription.WGS84_LON));
            meas.addMeasurement(measurementNumber);

            // WGS84 Accuracy
            final DmNumber accuracy = getDmNumberFromSignedBytes(1, 1, 7, frameBytes[33], frameBytes[34]);
            // Unlike latitude and longitude, accuracy uses only two signed bytes, so it ranges
            // from -32768 to 32767.
            measurementNumber = new MeasurementNumber<>(accuracy, new SemanticValueMioty(SemanticValueMioty.EnumDescription.WGS84_ACC));
            meas.addMeasurement(measurementNumber);

        }

        // The same object that was passed in is returned, now carrying the added measurements.
        return readingData;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // helper methods
    //////////////////////////////////////////////////////////////////////////////////////////////

    private DmNumber getDmNumberFromSignedBytes(double numerator, double denominator, int nRDP, byte ... data) {
        // Joins the bytes into one bit string with the first byte most significant, so the bit
        // width is 8 times the byte count.
        StringBuilder binaryNumber = new StringBuilder();

        for(byte b : data) {
            // Masking with 0xFF stops a negative byte from sign-extending to 32 bits.
            // toBinaryString drops leading zeros, so %8s pads on the left and the spaces become
            // zeros, e.g. 5 becomes 00000101.
            binaryNumber.append(String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0'));
        }

        // At most four bytes are passed, so the bit string fits in an int.
        int rawResult = getTwosComplement(binaryNumber.toString());

        // Scaling multiplies before it divides, e.g. 250 * 1 / 10 = 25.0.
        double currentResult = rawResult * numerator / denominator;

        return new DmNumber(Double.valueOf(currentResult), nRDP);
    }

    /**
     * The first character is treated as the sign bit, so the width of the input decides where the
     * sign lies. For 1111111110011100 the inverted digits give 99, adding one gives 100, and
     * negation gives -100. For a 32-bit pattern of a one followed by zeros, the +1 wraps to
     * Integer.MIN_VALUE, and negating it keeps that same value, which is the correct -2^31.
     */
    private int getTwosComplement(String binary) {
        int result;

        if(binary.charAt(0) == '1') {
            String invert = invertDigits(binary);
            result = (Integer.parseInt(invert,2) + 1) * -1;
        } else {
            result = Integer.parseInt(binary, 2);
        }

        return result;
    }

    private String invertDigits(String binary) {
        // Spaces act as a placeholder so that the zeros and ones can swap. Turning 1 into 0 before
        // the zeros were parked would merge the two sets.
        return binary.replace('0', ' ').replace('1', '0').replace(' ', '1');
    }

    private DmNumber getDmNumberFromByte(byte b) {
        // The sign bit is dropped by the mask, so the result is always between 0 and 255.
        return new DmNumber(b & 0xFF, 2);
    }

    private DmNumber calculateBatteryVoltage(byte b) {
        // The mask keeps the range from 0 to 255, giving 1.00 V at 0 and 3.55 V at 255.
        int i = b & 0xFF;
        double voltage = 1 + i * 0.01;
        return new DmNumber(Double.valueOf(voltage), 2);
    }

}
