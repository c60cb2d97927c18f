/*
 * Decodes mioty payloads from devices matched by a single filter into battery, temperature,
 * humidity, pressure and WGS84 position measurements. initialize hands the filter list to the
 * framework. interpretData measures the cleartext from the given offset and either decodes it
 * through manageSensorTypeGps or records a not-supported marker, setting the parsing level and
 * device medium to match. determineStatus works on the raw frame on its own, and
 * interpretDeviceDesc copies the manufacturer and medium from the frame description as they stand
 * when it is called. View descriptions come from the default getter, and postHeadParsing passes
 * data through unchanged.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.behrtech;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNoValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMiotyDevicePluginSPI;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import tec.uom.se.ComparableQuantity;
import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

public final class MiotyDevicePluginBehrtechImpl extends IMiotyDevicePluginSPI {

    /** Constant for the status flag source used in the provided flags. */
    private static final String BEHRTECH_STATUS_SOURCE = "behrtech";

    /**
     * The only filter returned by initialize. Collections.singletonList is immutable, so callers
     * cannot add filters to this list.
     */
    private static final List<IMiotyDevicePluginSPI.DeviceFilterMioty> SUPPORTED_DEVICES = Collections
        .singletonList(new IMiotyDevicePluginSPI.DeviceFilterMioty("70B3D5C1F", null));

    @Override
    public <F extends AbstractFrameDescMioty> List<DeviceErrorDesc>
        determineStatus(final AbstractReadingData<F, ISemanticValue> data,
            final IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMioty, ISemanticValue> interpreter, // NOPMD
            final IInterpretCallable... callables) { // NOPMD
        // Stays empty, so no status entries are reported, unless the low-battery condition below
        // holds.
        final List<DeviceErrorDesc> result = new LinkedList<>();
        final RawMessage frame = data.getRawMessage();
        final byte[] rawFrame = frame.getRawFrame();

        final int length = rawFrame.length;

        // Tests the raw frame, not the cleartext. Only frames of exactly 22 bytes qualify, and the
        // whole byte at index 20 must be zero. In the decoded layout, offset 20 is the battery
        // high byte; zero there means a raw value below 256, which is under 256 / 40.96 = 6.25
        // percent.
        if ((length == 22) && ((rawFrame[20] & 0xff) == 0)) {
            result.add(new DeviceErrorDesc("default_power_low", Collections.singleton(EnumErrorFlag.BATTERY),
                EnumSeverity.ALARM, BEHRTECH_STATUS_SOURCE));
        }

        final int devType = rawFrame[0] & 0xff;
        return result;
    }

    @Override
    public <F extends AbstractFrameDescMioty> DeviceDesc
        interpretDeviceDesc(final AbstractReadingData<F, ISemanticValue> data,
            final IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMioty, ISemanticValue> interpreter, // NOPMD
            final IInterpretCallable... callables) { // NOPMD
        // Carries only the manufacturer name and the medium. The medium reflects whatever
        // interpretData last wrote into the frame description: POSITIONING or OTHER.
        final DeviceDesc result = new DeviceDesc();

        result.setManufacturerName(data.getFrameDescription().getManufacturerName());
        result.setDeviceMedium(data.getFrameDescription().getDeviceMedium());

        return result;
    }

    /**
     * Adds nothing device-specific; the default getter builds the whole view description.
     */
    @Override
    public <F extends AbstractFrameDescMioty> DeviceViewDesc
        getViewDesc(final AbstractReadingData<F, ISemanticValue> data, final IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter, // NOPMD
            final IInterpretCallable... callables) { // NOPMD
        // use generic implementation
        return defaultInterpreter.getViewDesc(data, callables);
    }

    @Override
    public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(
        final AbstractReadingData<F, ISemanticValue> data, final byte[] cleartextPayload, final int posInCleartext,
        final IReadoutDecryptSPI decryptApi, final IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> interpreter,
        final IInterpretCallable... callables) {
        // A null or empty payload returns data untouched: no time point is created and the parsing
        // level is not changed.
        if (ArrayUtils.isNotEmpty(cleartextPayload)) {

            final int rawLength = cleartextPayload.length;
            // Counts only the bytes after the offset. For example, a 30-byte payload with offset 8
            // gives 22.
            final int length = rawLength - posInCleartext;

            // All values of this frame are attached to time point 0.
            final Measurement<ISemanticValue> cur = data.getOrCreateTimePoint(0);

            // Only an exact 22-byte remainder is decoded. This also guarantees that offsets 0 to
            // 21 read by manageSensorTypeGps lie inside the array.
            if (length == 22) {
                MiotyDevicePluginBehrtechImpl.manageSensorTypeGps(cur, cleartextPayload, posInCleartext);
                data.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
                data.getFrameDescription().setDeviceMedium(EnumDeviceCategory.POSITIONING);
            } else {
                // Any other length yields a single no-value not-supported measurement, and parsing
                // is reported only at head level.
                cur.addMeasurement(
                    new MeasurementNoValue<>(new SemanticValueMioty(SemanticValueMioty.EnumDescription.NOT_SUPPORTED)));
                data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
                data.getFrameDescription().setDeviceMedium(EnumDeviceCategory.OTHER);
            }
        }

        return data;

    }

    @Override
    public List<IMiotyDevicePluginSPI.DeviceFilterMioty> initialize() {
        return MiotyDevicePluginBehrtechImpl.SUPPORTED_DEVICES;
    }

    /**
     * Reads payload offsets 7 to 21 relative to posInCleartext; offsets 0 to 6 are not used here.
     */
    private static void manageSensorTypeGps(final Measurement<ISemanticValue> cur, final byte[] cleartextPayload,
        final int posInCleartext) { // NOPMD

        // Bytes 10 and 11 form an unsigned big-endian value in tenths. For example, 0x00 0xFA is
        // 250, which gives 25.0 °C. The result ranges from 0 to 6553.5.
        final DmNumber temperature = new DmNumber(
            ((((cleartextPayload[posInCleartext + 10] & 0xff) << 8) + (cleartextPayload[posInCleartext + 11] & 0xff)) * 0.1),
            1);

        // Bytes 7 and 8 form a big-endian value in tenths of hPa. For example, 0x27 0x9F is 10143,
        // which gives 1014.3 hPa.
        final DmNumber pressure = new DmNumber(
            ((((cleartextPayload[posInCleartext + 7] & 0xff) << 8) + (cleartextPayload[posInCleartext + 8] & 0xff))
                * 0.1), 1);

        // Bytes 20 and 21 are divided by 40.96, so a raw 4096 maps to 100 percent. For example,
        // 0x0F 0xA0 is 4000, which gives about 97.7 percent.
        final DmNumber battery = new DmNumber(
            ((((cleartextPayload[posInCleartext + 20] & 0xff) << 8) + (cleartextPayload[posInCleartext + 21] & 0xff))
                / 40.96), 1);

        // coordinates are stored most significant byte first, reversed for the LSB-first reader
        final byte[] lat = new byte[4];
        lat[0] = cleartextPayload[posInCleartext + 15];
        lat[1] = cleartextPayload[posInCleartext + 14];
        lat[2] = cleartextPayload[posInCleartext + 13];
        lat[3] = cleartextPayload[posInCleartext + 12];

        final byte[] lon = new byte[4];
        lon[0] = cleartextPayload[posInCleartext + 19];
        lon[1] = cleartextPayload[posInCleartext + 18];
        lon[2] = cleartextPayload[posInCleartext + 17];
        lon[3] = cleartextPayload[posInCleartext + 16];

        cur.addMeasurement(
            new MeasurementQuantity<>(Quantities.getQuantity(battery, Units.PERCENT), 0,
                new SemanticValueMioty(SemanticValueMioty.EnumDescription.REMAINING_BATTERY)));

        cur.addMeasurement(
            new MeasurementQuantity<>(Quantities.getQuantity(temperature, Units.CELSIUS), 1,
                new SemanticValueMioty(SemanticValueMioty.EnumDescription.TEMPERATURE)));

        // Byte 9 is used unscaled as percent relative humidity, so it ranges from 0 to 255.
        cur.addMeasurement(
            new MeasurementQuantity<>(
                Quantities.getQuantity(cleartextPayload[posInCleartext + 9] & 0xff, AdvUnits._RH), 0,
                new SemanticValueMioty(SemanticValueMioty.EnumDescription.REL_HUMIDITY)));

        cur.addMeasurement(
            new MeasurementQuantity<>(Quantities.getQuantity(pressure, MetricPrefix.HECTO(Units.PASCAL)), 1,
                new SemanticValueMioty(SemanticValueMioty.EnumDescription.PRESSURE)));

        // latitude
        final DmNumber latVal = new DmNumber((HexString.readLongFromByteArrayLsbFirstSigned(lat, 0)) / 10000000d, 7);
        // Latitude is the signed 32-bit value of bytes 12 to 15 divided by 10^7, kept to 7
        // decimals. For example, 0x1D 0xCD 0x65 0x00 is 500000000, which gives 50.0000000, and a
        // set top bit gives a negative value.
        final MeasurementNumber<ISemanticValue> latMeas = new MeasurementNumber<>(
            latVal,
            new SemanticValueMioty(SemanticValueMioty.EnumDescription.WGS84_LAT));
        // A signed 32-bit value divided by 10^7 reaches at most about 214.7 in magnitude, so only
        // readings between 199.9 and that bound are flagged. The measurement is still added, only
        // marked invalid.
        if (Math.abs(latVal.doubleValue()) > 199.9) {
            latMeas.setValidValue(false);
        }

        // longitude
        final DmNumber lonVal = new DmNumber((HexString.readLongFromByteArrayLsbFirstSigned(lon, 0)) / 10000000d, 7);
        // Decoded from bytes 16 to 19 in the same way as latitude, with the same scale and the
        // same invalid-value rule.
        final MeasurementNumber<ISemanticValue> lonMeas = new MeasurementNumber<>(
            lonVal,
            new SemanticValueMioty(SemanticValueMioty.EnumDescription.WGS84_LON));
        if (Math.abs(lonVal.doubleValue()) > 199.9) {
            lonMeas.setValidValue(false);
        }

        // Position is added last, after battery, temperature, humidity and pressure. Flagged
        // coordinates are included too.
        cur.addMeasurement(latMeas);
        cur.addMeasurement(lonMeas);
    }

    /**
     * Makes no use of the head bytes, the app-layer parsers or the decrypt API.
     */
    @Override
    public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> postHeadParsing(
        final AbstractReadingData<F, ISemanticValue> data, final byte[] headMessage, final int length,
        final Map<String, IMiotyDevicePluginSPI.IMiotyAppLayerParser> cliParsers, final IReadoutDecryptSPI decryptApi,
        final IInterpretCallable... callables) {
        // just return data output
        return data;
    }
}
