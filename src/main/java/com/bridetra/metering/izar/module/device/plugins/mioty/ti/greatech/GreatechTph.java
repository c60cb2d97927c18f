/*
 * Decodes a fixed seven-byte sensor telegram into one current set of measurements: model version,
 * error flags, temperature, relative humidity and CO2. It also reports the device as a weather
 * device. The constructor is private, so callers use the shared INSTANCE. interpretData adds its
 * measurements to the time point at index 0,0 of the reading passed in and returns that same
 * reading object. A payload of any other length comes back with nothing added.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.ti.greatech;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.device.plugins.mioty.ti.common.ITestInterpreter;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

public final class GreatechTph implements ITestInterpreter {

	/**
	 * The class has no fields, so this one shared instance can serve every reading.
	 */
	public static final GreatechTph INSTANCE = new GreatechTph();

	private GreatechTph() {
	}

	/**
	 * Builds a new description holding only the frame's manufacturer name and the WEATHER
	 * category; neither the default interpreter nor the callbacks are used.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <F extends AbstractFrameDescMioty> DeviceDesc interpretDeviceDesc(
			AbstractReadingData<F, ISemanticValue> reading, IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter,
			IInterpretCallable... callbacks) {
		final DeviceDesc desc = new DeviceDesc();

		desc.setManufacturerName(reading.getFrameDescription().getManufacturerName());
		desc.setDeviceMedium(EnumDeviceCategory.WEATHER);
		return desc;
	}

	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(
			AbstractReadingData<F, ISemanticValue> reading, final byte[] telegramPayload, final int offset, IReadoutDecryptSPI decryptSPI,
			IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter, IInterpretCallable... callbacks) {
		final AbstractReadingData<F, ISemanticValue> readingData = reading;

		// Only a payload of exactly seven bytes is decoded. ArrayUtils.getLength returns 0 for
		// null, so a null payload also skips decoding and the reading is returned as given.
		if (ArrayUtils.getLength(telegramPayload) == 7) {

			// The time point is created or reused. The reception instant becomes its time stamp
			// only when it is positive; zero or a negative value leaves the stamp null, still with
			// DATE_TIME precision.
			final Measurement<ISemanticValue> measurementsCurrent = readingData.getOrCreateTimePoint(0, 0);
			measurementsCurrent
					.setTimePoint(readingData.getRawMessage().getReceptionInstant() > 0
							? new DateTimePoint(readingData.getRawMessage().getReceptionInstant(), CustomTimeZone.GMT)
							: null, EnumTsPrecision.DATE_TIME);

			// Byte 1 after offset is the model version. It is copied into a one-byte array so
			// HexString can render it as text.
			byte[] modelVersionRawValue = new byte[1];
			modelVersionRawValue[0] = telegramPayload[offset + 1];

			final ISemanticValue semanticValue = new SemanticValueMBus(SemanticValueMBus.EnumDescription.MODEL_VERSION);
			measurementsCurrent.addMeasurement(new MeasurementString<ISemanticValue>(HexString.getString(modelVersionRawValue), semanticValue));

			final ISemanticValue semanticValue1 = new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS);
			// Error flags are the low four bits of byte 0, so the value is 0 to 15; for example
			// 0xA3 gives 3.
			measurementsCurrent.addMeasurement(new MeasurementNumber<ISemanticValue>(Long.valueOf(telegramPayload[offset + 0] & 0x0F), semanticValue1));

			// signed 16-bit temperature in 0.1 °C
			int temperatureRawValue = ((telegramPayload[offset + 2] & 0xFF) << 8) + (telegramPayload[offset + 3] & 0xFF);
			// If bit 15 is set, the 16-bit value is negative in two's complement, so 0x10000 is
			// subtracted. For example, bytes 0xFF 0x38 give 65336 - 65536 = -200.
			if ((temperatureRawValue & 0x8000) == 0x8000) {
				temperatureRawValue = temperatureRawValue - 0x10000;
			}
			// Multiplying by 0.1 turns tenths into degrees, kept with one decimal; for example 215
			// becomes 21.5 and -200 becomes -20.0.
			final DmNumber temperatureNumber = new DmNumber(Double.valueOf(temperatureRawValue * 0.1), 1);
			// CO2 is bytes 5 and 6 read big-endian as unsigned, giving 0 to 65535 ppm; for example
			// 0x01 0xF4 gives 500.
			final int co2RawValue = ((telegramPayload[offset + 5] & 0xFF) << 8) + (telegramPayload[offset + 6] & 0xFF);

			final ISemanticValue semanticValue2 = new SemanticValueMioty(SemanticValueMioty.EnumDescription.TEMPERATURE);
			measurementsCurrent.addMeasurement(new MeasurementQuantity<>(
					Quantities.getQuantity(temperatureNumber, Units.CELSIUS),
					1, semanticValue2));

			final ISemanticValue semanticValue3 = new SemanticValueMioty(SemanticValueMioty.EnumDescription.REL_HUMIDITY);
			// Humidity is byte 4 boxed as a Byte and stored in percent relative humidity with zero
			// decimals.
			measurementsCurrent.addMeasurement(new MeasurementQuantity<>(
					Quantities.getQuantity(Byte.valueOf(telegramPayload[offset + 4]), AdvUnits._RH),
					0, semanticValue3));

			final ISemanticValue semanticValue4 = new SemanticValueMioty(SemanticValueMioty.EnumDescription.CO2);
			measurementsCurrent.addMeasurement(new MeasurementQuantity<>(
					Quantities.getQuantity(Integer.valueOf(co2RawValue), AdvUnits.PPM),
					0, semanticValue4));
		}

		return readingData;
	}
}
