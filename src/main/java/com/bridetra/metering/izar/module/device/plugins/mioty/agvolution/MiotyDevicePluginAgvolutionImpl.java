/*
 * Decodes fixed-layout Mioty uplinks from weather and soil sensors into one timestamped set of
 * measurements and a list of device errors. The host calls initialize to get the device filter,
 * then the per-reading hooks. interpretData accepts only a 47-byte payload whose first byte is
 * 0x10, and reads each quantity from a fixed offset through small private converters that join a
 * high byte and a low byte. determineStatus separately reads the two error-code bytes at offsets
 * 38 and 39 of the raw frame and passes them to a status interpreter. interpretDeviceDesc copies
 * the medium that interpretData wrote into the frame description, so its result depends on
 * decoding having run first.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.agvolution;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.readout.utils.ErrorHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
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
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusInterpreter;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusMappingsReader;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tec.uom.se.ComparableQuantity;
import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * <b>Mioty device plugin implementation for climavi weather and soil sensors</b>
 */
@SuppressWarnings({"java:S6218"})
public final class MiotyDevicePluginAgvolutionImpl extends IMiotyDevicePluginSPI {
    // Exact byte count of an accepted payload; interpretData decodes nothing for any other length,
    // and the highest offset it reads, 46, is the last byte.
    private static final int PAYLOAD_LENGTH = 47;
    // Value required in byte 0; a payload with any other first byte is left undecoded even when
    // its length matches.
    private static final int PAYLOAD_VERSION = 0x10;
    /**
     * List of device filters for this device.
     */
    private static final List<DeviceFilterMioty> SUPPORTED_DEVICES = Collections.unmodifiableList(
        Collections.singletonList(new DeviceFilterMioty("70B3D5678", null)));

    // Hands the host one filter, built from 70B3D5678 and null; the list is unmodifiable, so
    // callers cannot add to it or change it.
    @Override
    public List<DeviceFilterMioty> initialize() {
        return SUPPORTED_DEVICES;
    }

    // These devices need no extra head parsing: the reading comes back unchanged, and the buffer,
    // app-layer parsers and decryption service are not used.
    @Override
    public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> postHeadParsing(AbstractReadingData<F, ISemanticValue> reading, byte[] in_data, int offset, Map<String, IMiotyAppLayerParser> appLayerParser, IReadoutDecryptSPI decryptSpi, IInterpretCallable... optionalCallableDeviceIntf) {
        return reading;
    }

    // Fills the reading's first time point with one measurement per sensor quantity. The timestamp
    // is always set, but measurements, parsing level and medium are written only when the payload
    // passes the length and version check; otherwise the reading is returned with just the
    // timestamp. The offset argument is not used: in_data is indexed from 0, so it must be the
    // application payload itself.
    @Override
    public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(AbstractReadingData<F, ISemanticValue> reading, byte[] in_data, int offset, IReadoutDecryptSPI decryptSpi, IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter, IInterpretCallable... optionalCallableDeviceIntf) {
        Measurement<ISemanticValue> measurementsCurrent = reading.getOrCreateTimePoint(0, 0);
        long receptionInstant = reading.getRawMessage().getReceptionInstant();
        // A reception instant of 0 or below counts as unknown and is stored as a null time point
        // rather than as a time.
        measurementsCurrent.setTimePoint(receptionInstant > 0 ? new DateTimePoint(receptionInstant, CustomTimeZone.GMT) : null, EnumTsPrecision.DATE_TIME);
        // isNotEmpty also rejects a null array, so the length test that follows cannot throw; all
        // three conditions must hold or nothing is decoded.
        if (ArrayUtils.isNotEmpty(in_data) && in_data.length == PAYLOAD_LENGTH && in_data[0] == PAYLOAD_VERSION) {
            // The reading is marked as fully decoded cleartext only after the layout check has
            // passed.
            reading.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
            // interpretDeviceDesc later copies this medium, so it reports WEATHER only for
            // readings decoded here.
            reading.getFrameDescription().setDeviceMedium(EnumDeviceCategory.WEATHER);

            //Battery level
            DmNumber battery_percentage = new DmNumber(in_data[1]);
            // Byte 1 holds the battery level and is stored directly as a percentage.
            ComparableQuantity batteryQuantity = Quantities.getQuantity(battery_percentage, Units.PERCENT);
            ISemanticValue batteryValue =
                new SemanticValueMioty(SemanticValueMioty.EnumDescription.REMAINING_BATTERY);
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(batteryQuantity, 0, batteryValue));

            //Soil Moisture Channel 1
            DmNumber vwc_ch0 = calculateVolumetricWaterContent(in_data[2], in_data[3],
                in_data[4], in_data[5]);
            // Each soil moisture channel takes four bytes (2-5, 6-9, 10-13, 14-17), decoded as a
            // float and converted to volumetric water content; the semantic value is keyed by the
            // dictionary entry's string.
            ISemanticValue soil_moisture_1 = new SemanticStrImpl(
                ClimaviDictionaryEntry.SOIL_MOISTURE_1.toString(), "");
            // MeasurementNumber is used because the water content is a plain number with no unit,
            // unlike the quantities that follow.
            measurementsCurrent.addMeasurement(new MeasurementNumber<>(vwc_ch0, soil_moisture_1));

            //Soil Moisture Channel 2
            DmNumber vwc_ch1 = calculateVolumetricWaterContent(in_data[6], in_data[7],
                in_data[8], in_data[9]);
            ISemanticValue soil_moisture_2 = new SemanticStrImpl(
                ClimaviDictionaryEntry.SOIL_MOISTURE_2.toString(), "");
            measurementsCurrent.addMeasurement(new MeasurementNumber<>(vwc_ch1, soil_moisture_2));

            //Soil Moisture Channel 3
            DmNumber vwc_ch2 = calculateVolumetricWaterContent(in_data[10], in_data[11],
                in_data[12], in_data[13]);
            ISemanticValue soil_moisture_3 = new SemanticStrImpl(
                ClimaviDictionaryEntry.SOIL_MOISTURE_3.toString(), "");
            measurementsCurrent.addMeasurement(new MeasurementNumber<>(vwc_ch2, soil_moisture_3));

            //Soil Moisture Channel 4
            DmNumber vwc_ch3 = calculateVolumetricWaterContent(in_data[14], in_data[15],
                in_data[16], in_data[17]);
            ISemanticValue soil_moisture_4 = new SemanticStrImpl(
                ClimaviDictionaryEntry.SOIL_MOISTURE_4.toString(), "");
            measurementsCurrent.addMeasurement(new MeasurementNumber<>(vwc_ch3, soil_moisture_4));

            //Temperature 1
            DmNumber temperature_1 = calculateTemperature(in_data[18], in_data[19]);
            // Bytes 18-19 form an unsigned 16-bit value in hundredths of a degree; 0x09, 0xC4
            // gives 2500, i.e. 25.00 °C.
            ComparableQuantity temperatureQuantity1 =
                Quantities.getQuantity(temperature_1, Units.CELSIUS);
            ISemanticValue temperatureValue1 = new SemanticStrImpl(
                ClimaviDictionaryEntry.TEMPERATURE_1.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(temperatureQuantity1, 1, temperatureValue1));

            //Relative humidity 1
            ComparableQuantity rh_quantity1 = Quantities.getQuantity((in_data[20] & 0xFF), AdvUnits._RH);
            // Byte 20 is relative humidity read as an unsigned whole number, so 0xFF reads as 255
            // rather than -1.
            ISemanticValue rh_value1 = new SemanticStrImpl(
                ClimaviDictionaryEntry.REL_HUMIDITY_1.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(rh_quantity1, 0, rh_value1));

            //Pressure 1
            DmNumber pressure_1 = calculatePressure(in_data[21], in_data[22]);
            // Bytes 21-22 give pressure in tenths of a hectopascal; 0x27, 0x8D is 10125, i.e.
            // 1012.5 hPa.
            ComparableQuantity pressureQuantity1 =
                Quantities.getQuantity(pressure_1, MetricPrefix.HECTO(Units.PASCAL));
            ISemanticValue pressureValue1 = new SemanticStrImpl(
                ClimaviDictionaryEntry.PRESSURE_1.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(pressureQuantity1, 1, pressureValue1));

            //Temperature 2
            DmNumber temperature_2 = calculateTemperature(in_data[23], in_data[24]);
            // The second climate sensor repeats the same temperature, humidity and pressure layout
            // at bytes 23-27.
            ComparableQuantity temperatureQuantity2 =
                Quantities.getQuantity(temperature_2, Units.CELSIUS);
            ISemanticValue temperatureValue2 = new SemanticStrImpl(
                ClimaviDictionaryEntry.TEMPERATURE_2.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(temperatureQuantity2, 1, temperatureValue2));

            //Relative humidity 2
            ComparableQuantity rh_quantity2 = Quantities.getQuantity((in_data[25] & 0xFF), AdvUnits._RH);
            ISemanticValue rh_value2 = new SemanticStrImpl(
                ClimaviDictionaryEntry.REL_HUMIDITY_2.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(rh_quantity2, 0, rh_value2));

            //Pressure 2
            DmNumber pressure_2 = calculatePressure(in_data[26], in_data[27]);
            ComparableQuantity pressureQuantity2 =
                Quantities.getQuantity(pressure_2, MetricPrefix.HECTO(Units.PASCAL));
            ISemanticValue pressureValue2 = new SemanticStrImpl(
                ClimaviDictionaryEntry.PRESSURE_2.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(pressureQuantity2, 1, pressureValue2));

            //Rainfall
            DmNumber rainfall = calculateRainfall(in_data[28]);
            // Byte 28 is scaled by 0.581 litres per count, so 10 counts give 5.81 litres.
            ComparableQuantity rainfallQuantity =
                Quantities.getQuantity(rainfall, Units.LITRE);
            ISemanticValue rainfallValue = new SemanticStrImpl(
                ClimaviDictionaryEntry.RAINFALL.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(rainfallQuantity, 1, rainfallValue));

            //Accumulated Rainfall
            DmNumber rainfall_accumulated = calculateAccumulatedRainfall(in_data[29], in_data[30]);
            // Bytes 29-30 form an unsigned 16-bit count with the same 0.581 factor; 0x00, 0x64 is
            // 100 counts, i.e. 58.1 litres.
            ComparableQuantity accumulatedRainfallQuantity =
                Quantities.getQuantity(rainfall_accumulated, Units.LITRE);
            ISemanticValue accumulatedRainfallValue = new SemanticStrImpl(
                ClimaviDictionaryEntry.RAINFALL_ACCUMULATED.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(accumulatedRainfallQuantity, 1, accumulatedRainfallValue));

            //Soil Temperature 1
            DmNumber soil_temperature_1 = calculateSoilTemperatureOne(in_data[31], in_data[32]);
            // Soil temperatures pack two 12-bit readings into three bytes. The first uses byte 31
            // and the high nibble of byte 32; the next uses the low nibble of byte 32 and byte 33,
            // which is why byte 32 is passed to both converters.
            ComparableQuantity SoilTemperatureQuantity1 =
                Quantities.getQuantity(soil_temperature_1, Units.CELSIUS);
            ISemanticValue SoilTemperatureValue1 = new SemanticStrImpl(
                ClimaviDictionaryEntry.SOIL_TEMPERATURE_1.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(SoilTemperatureQuantity1, 1, SoilTemperatureValue1));

            //Soil Temperature 2
            DmNumber soil_temperature_2 = calculateSoilTemperatureTwo(in_data[32], in_data[33]);
            // With bytes 0x19, 0x01, 0x90 both readings come out as 0x190 = 400, i.e. 25.00 °C.
            ComparableQuantity SoilTemperatureQuantity2 =
                Quantities.getQuantity(soil_temperature_2, Units.CELSIUS);
            ISemanticValue SoilTemperatureValue2 = new SemanticStrImpl(
                ClimaviDictionaryEntry.SOIL_TEMPERATURE_2.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(SoilTemperatureQuantity2, 1, SoilTemperatureValue2));

            //Soil Temperature 3
            DmNumber soil_temperature_3 = calculateSoilTemperatureOne(in_data[34], in_data[35]);
            // Sensors 3 and 4 repeat the same packing in bytes 34-36, with byte 35 shared between
            // them.
            ComparableQuantity SoilTemperatureQuantity3 =
                Quantities.getQuantity(soil_temperature_3, Units.CELSIUS);
            ISemanticValue SoilTemperatureValue3 = new SemanticStrImpl(
                ClimaviDictionaryEntry.SOIL_TEMPERATURE_3.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(SoilTemperatureQuantity3, 1, SoilTemperatureValue3));

            //Soil Temperature 4
            DmNumber soil_temperature_4 = calculateSoilTemperatureTwo(in_data[35], in_data[36]);
            ComparableQuantity SoilTemperatureQuantity4 =
                Quantities.getQuantity(soil_temperature_4, Units.CELSIUS);
            ISemanticValue SoilTemperatureValue4 = new SemanticStrImpl(
                ClimaviDictionaryEntry.SOIL_TEMPERATURE_4.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(SoilTemperatureQuantity4, 1, SoilTemperatureValue4));

            //Wind Direction
            ComparableQuantity windirection = Quantities.getQuantity((in_data[37] & 0xFF), AdvUnits.DEGREE);
            // Byte 37 is the wind direction in degrees, read as an unsigned byte; bytes 38-39,
            // between it and the illumination, hold the error code that determineStatus reads.
            ISemanticValue wind_value = new SemanticStrImpl(
                ClimaviDictionaryEntry.WIND_DIRECTION.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(windirection, 1, wind_value));

            //Illumination
            DmNumber light_intensity = calculateLuxValue(in_data[40], in_data[41]);
            // Illumination comes from a 12-bit reading made of the low nibble of byte 40 and all
            // of byte 41.
            ComparableQuantity illuminationQuantity =
                Quantities.getQuantity(light_intensity, Units.LUX);
            ISemanticValue illuminationValue = new SemanticStrImpl(
                ClimaviDictionaryEntry.ILLUMINATION.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(illuminationQuantity, 1, illuminationValue));


            //Wind Speed
            ComparableQuantity windspeed = Quantities.getQuantity((in_data[44]) & 0xFF, Units.KILOMETRE_PER_HOUR);
            // Bytes 44, 45 and 46 each hold an unsigned wind speed in whole km/h.
            ISemanticValue windspeed_value = new SemanticStrImpl(
                ClimaviDictionaryEntry.WIND_SPEED.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(windspeed, 1, windspeed_value));

            //Wind Speed 1
            ComparableQuantity windspeed_1 = Quantities.getQuantity((in_data[45]) & 0xFF, Units.KILOMETRE_PER_HOUR);
            ISemanticValue windspeed_1_value = new SemanticStrImpl(
                ClimaviDictionaryEntry.WIND_SPEED_1.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(windspeed_1, 1, windspeed_1_value));

            //Wind Speed 2
            ComparableQuantity windspeed_2 = Quantities.getQuantity((in_data[46]) & 0xFF, Units.KILOMETRE_PER_HOUR);
            ISemanticValue windspeed_2_value = new SemanticStrImpl(
                ClimaviDictionaryEntry.WIND_SPEED_2.toString(), "");
            measurementsCurrent.addMeasurement(
                new MeasurementQuantity<>(windspeed_2, 1, windspeed_2_value));
        }
        // The same reading object is returned in both branches; when the payload is rejected, its
        // parsing level is left as it was.
        return reading;
    }

    // Builds device error descriptions from the two-byte error code at offsets 38-39 of the raw
    // frame, not from the in_data buffer used for decoding. Each call builds a status interpreter
    // from the V2R0 mappings to look up the sensor type named climavi. The two bytes and that type
    // go to ClimaviStatusInterpreter, and ErrorHelper turns the result into descriptions labelled
    // with the sensor type's name.
    @Override
    public <F extends AbstractFrameDescMioty> List<DeviceErrorDesc> determineStatus(
        AbstractReadingData<F, ISemanticValue> reading,
        IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter,
        IInterpretCallable... optionalCallableDeviceIntf) {

        // Default result, kept when the raw frame is null or empty.
        List<DeviceErrorDesc> deviceErrorDescs = Collections.emptyList();
        RawMessage rawMsg = reading.getRawMessage();
        byte[] payload = rawMsg.getRawFrame();
        // This method has to return an empty list if no error/no status infos occur
        if (ArrayUtils.isNotEmpty(payload)) {
            StatusInterpreter statusInterpreter =
                new StatusInterpreter(StatusMappingsReader.getStatusMappingsV2R0( ));
            // ByteArrayOutputStream.write(int) keeps only the low eight bits of each value, and
            // the order of the two writes puts the high byte first in the resulting array.
            ByteArrayOutputStream erroneousBytes = new ByteArrayOutputStream();
            erroneousBytes.write(payload[38]);   //High byte error code
            erroneousBytes.write(payload[39]);   //Low byte error code
            SensorType sensorType = statusInterpreter.getSensorType("climavi");
            ClimaviStatusInterpreter errorInterpreter =
                new ClimaviStatusInterpreter(erroneousBytes.toByteArray(), sensorType);
            deviceErrorDescs = ErrorHelper.INSTANCE.toDeviceErrorDescriptions(
                errorInterpreter, sensorType.getName( ));
        }
        return deviceErrorDescs;
    }

    // Copies only the manufacturer name and the medium from the frame description into a new
    // DeviceDesc; the medium is whatever interpretData or earlier parsing left there.
    @Override
    public <F extends AbstractFrameDescMioty> DeviceDesc interpretDeviceDesc(
        AbstractReadingData<F, ISemanticValue> reading,
        IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter,
        IInterpretCallable... optionalCallableDeviceIntf) {

        DeviceDesc dd = new DeviceDesc();
        dd.setManufacturerName(reading.getFrameDescription().getManufacturerName());
        dd.setDeviceMedium(reading.getFrameDescription().getDeviceMedium());
        return dd;
    }

    // The view description is left entirely to the host's default getter.
    @Override
    public <F extends AbstractFrameDescMioty> DeviceViewDesc getViewDesc(
        AbstractReadingData<F, ISemanticValue> reading,
        IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter,
        IInterpretCallable... optionalCallableDeviceIntf) {

        return defaultInterpreter.getViewDesc(reading, optionalCallableDeviceIntf);
    }

    // Reinterprets the 32 bits as an IEEE 754 float rather than converting the number, e.g.
    // 0x3F000000 becomes 0.5, not 1056964608.
    private float getFloat32(int value) {
        return Float.intBitsToFloat(value);
    }

    // Copies the four bytes in argument order into a buffer, reads them as an int through
    // HexString and reinterprets that int as a float. For example, a float of 0.5 gives eps_r 40.6
    // and a water content of about 0.514, from 0.28777 - 0.90660 + 1.18552 - 0.0530.
    private DmNumber calculateVolumetricWaterContent(byte in_data, byte in_data1, byte in_data2, byte in_data3) {
        byte[] data_32 = new byte[4];
        data_32[0] = in_data;
        data_32[1] = in_data1;
        data_32[2] = in_data2;
        data_32[3] = in_data3;
        float hex_string = getFloat32(HexString.readIntFromByteArray(data_32));

        // Cubic polynomial of the relative permittivity (Topp equation)
        double eps_r = 79.2 * hex_string + 1.0;
        return new DmNumber((0.00000430 * eps_r * eps_r * eps_r - 0.00055 * eps_r * eps_r + 0.02920 * eps_r - 0.0530), 2);
    }

    // Builds an unsigned 16-bit value from both bytes and drops the low four bits, keeping the
    // 12-bit reading held in msb and the high nibble of lsb; each step is 0.0625 °C, so results
    // run from 0 to 255.9375.
    private DmNumber calculateSoilTemperatureOne(byte msb, byte lsb) {
        return new DmNumber(((((msb & 0xff) << 8) + (lsb & 0xff)) >> 4) * 0.0625, 2);
    }

    // Takes the low nibble of msb as the top four bits and lsb as the bottom eight, which is the
    // 12-bit reading that follows the one decoded by calculateSoilTemperatureOne; the step is the
    // same 0.0625 °C.
    private DmNumber calculateSoilTemperatureTwo(byte msb, byte lsb) {
        return new DmNumber(((((msb & 0xf) << 8) | (lsb & 0xff))) * 0.0625, 2);
    }


    // msb is the high byte of an unsigned 16-bit value counted in 0.01 steps, so results run from
    // 0 to 655.35.
    private DmNumber calculateTemperature(byte msb, byte lsb) {
        return new DmNumber((((msb & 0xff) << 8) + (lsb & 0xff)) * 0.01, 2);
    }

    // Same unsigned 16-bit assembly in 0.1 steps, covering 0 to 6553.5.
    private DmNumber calculatePressure(byte msb, byte lsb) {
        return new DmNumber((((msb & 0xff) << 8) + (lsb & 0xff)) * 0.1, 2);
    }

    // Multiplies the single byte by 0.581; no second byte is involved.
    private DmNumber calculateRainfall(byte msb) {
        return new DmNumber((msb * 0.581), 2);
    }

    // Unsigned 16-bit count times 0.581, reaching at most 65535 × 0.581 = 38075.835.
    private DmNumber calculateAccumulatedRainfall(byte msb, byte lsb) {
        return new DmNumber((((msb & 0xff) << 8) + (lsb & 0xff)) * 0.581, 2);
    }

    // Converts a 12-bit reading to a voltage against 3.3 over 4096 steps, divides by 51e3 and maps
    // the result exponentially. With data 2048 the voltage is 1.65; 1.65 / 51000 ≈ 3.235e-5;
    // dividing by 0.000010 gives 3.235; 10^3.235 ≈ 1718; and 1718 / 93 ≈ 18.5 lux.
    private DmNumber calculateLuxValue(byte msb, byte lsb) {
        final double RESISTOR_VALUE = 51e3;

        // Only the low nibble of msb is kept, so the raw value runs from 0 to 4095 and the voltage
        // from 0 to about 3.299.
        double data = ((msb & 0xf) << 8) | (lsb & 0xff);
        double voltage = data / 4096.0 * 3.3;
        double resistance = (voltage / RESISTOR_VALUE);

        // The exponent rises by one for every 0.000010 of the quotient, so the result grows
        // tenfold per step; at the 4095 maximum the final value is about 10^6.47 / 93, roughly
        // 31600.
        double calc = Math.pow(10, resistance / 0.000010);
        return new DmNumber(calc / 93, 2);
    }
}
