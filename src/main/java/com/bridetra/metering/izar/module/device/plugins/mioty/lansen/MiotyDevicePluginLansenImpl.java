/*
 * Decodes Mioty sensor payloads into temperature, relative humidity, CO2, sound pressure level and
 * battery voltage measurements. The framework learns the supported device filter from initialize;
 * interpretData then stamps the reading's first time point with the reception instant and picks a
 * decoder by payload length: 9 bytes go to extractECo2Data, 10 bytes to extractE2IaqData, and any
 * other length adds no values. Both decoders append to the one Measurement taken from the reading.
 * The status, device description, view and head hooks return empty, minimal, delegated or
 * unchanged results.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.lansen;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMiotyDevicePluginSPI;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.measure.quantity.Dimensionless;
import javax.measure.quantity.Temperature;

import tec.uom.se.ComparableQuantity;
import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

public final class MiotyDevicePluginLansenImpl extends IMiotyDevicePluginSPI {
	/**
	 * Single filter returned by initialize; the list is immutable, so callers cannot add to it.
	 */
	private static final List<DeviceFilterMioty> SUPPORTED_DEVICES = Collections
			.singletonList(new DeviceFilterMioty("A0412D", null));

	@Override
	public <F extends AbstractFrameDescMioty> List<DeviceErrorDesc> determineStatus(final AbstractReadingData<F, ISemanticValue> data, final IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMioty, ISemanticValue> status,
			final IInterpretCallable... callbacks) {
		// No status is decoded, so callers always get an empty, modifiable list.
		return new LinkedList<>();
	}

	@Override
	public <F extends AbstractFrameDescMioty> DeviceDesc interpretDeviceDesc(final AbstractReadingData<F, ISemanticValue> data,
			final IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMioty, ISemanticValue> devDesc,
			final IInterpretCallable... callbacks) {
		// Only the manufacturer name and medium are copied from the frame description; the devDesc
		// default interpreter is not consulted.
		final DeviceDesc generalDevDesc = new DeviceDesc();
		generalDevDesc.setManufacturerName(data.getFrameDescription().getManufacturerName());
		generalDevDesc.setDeviceMedium(data.getFrameDescription().getDeviceMedium());
		return generalDevDesc;
	}

	@Override
	public <F extends AbstractFrameDescMioty> DeviceViewDesc getViewDesc(final AbstractReadingData<F, ISemanticValue> data,
			final IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter,
			final IInterpretCallable... callbacks) {

		return defaultInterpreter.getViewDesc(data, callbacks);
	}

	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(final AbstractReadingData<F, ISemanticValue> data,
			final byte[] sensitiveData, final int offset, final IReadoutDecryptSPI cryptoService,
			final IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter,
			final IInterpretCallable... callables) {

		// Every decoded value is added to this one measurement, so both payload layouts end up
		// under the same time point.
		final Measurement<ISemanticValue> measurementsCurrent = data.getOrCreateTimePoint(0, 0);
		final long receptionInstant = data.getRawMessage().getReceptionInstant();
		/* no time point without a valid reception instant */
		final DateTimePoint receptionTimePoint = receptionInstant > 0L
				? new DateTimePoint(receptionInstant, CustomTimeZone.GMT) : null;
		// A zero or negative instant leaves the time point null rather than producing a date at or
		// before the epoch.
		measurementsCurrent.setTimePoint(receptionTimePoint, EnumTsPrecision.DATE_TIME);

		// ArrayUtils.getLength yields 0 for a null array, so a missing payload matches neither
		// branch and the reading comes back with only its time point set.
		final int lenghtSensitiveData = ArrayUtils.getLength(sensitiveData);
		if (lenghtSensitiveData == 9) { /* for CO2-Sensor */
			 extractECo2Data(sensitiveData, measurementsCurrent);
			}else if (lenghtSensitiveData == 10) { /* for IAQ-Sensor */
				extractE2IaqData(sensitiveData, measurementsCurrent);
			}
		
		return data;
	}

	/**
	 * Reads bytes 0 to 3 and 7 of the 10-byte payload; the caller's length check guarantees these
	 * indexes exist.
	 */
	private void extractE2IaqData(byte[] sensitiveData, Measurement<ISemanticValue> measurementsCurrent) {
		int index = -1;
		// Masking with 0xFF keeps bytes above 0x7F positive, for example byte 0x80 gives 128
		// instead of -128.
		final int byt0 = sensitiveData[++index] & 0xFF;
		final int byt1 = sensitiveData[++index] & 0xFF;
		final int byt2 = sensitiveData[++index] & 0xFF;
		final int byt3 = sensitiveData[++index] & 0xFF;
		final int byt7 = sensitiveData[7] & 0xFF;
		{ /* temperature */
			// Nine-bit value with byte 0 as the high bits and the top bit of byte 1 as the lowest
			// bit. For example, byte 0 = 100 and byte 1 = 0xB2 give 201, and 201/8 - 10 = 15.125
			// °C; the full range is -10 to 53.875.
			final int rawTemp = (byt0 << 1) + ((byt1 & 0x80) >> 7);
			final double temp = (rawTemp/8d) - 10;
			final MeasurementQuantity<Temperature, ISemanticValue> mq =
				new MeasurementQuantity<>(temp, 0, Units.CELSIUS);
			mq.setSemantic(new SemanticValueMioty(SemanticValueMioty.EnumDescription.TEMPERATURE));
			measurementsCurrent.addMeasurement(mq);
		}
		{ /* relative humidity */
			// The lower seven bits of byte 1 are the humidity in percent, so 0xB2 gives 50; the
			// top bit already went into the temperature.
			final int rawTemp = byt1 & 0x7F;
			final MeasurementQuantity<Dimensionless, ISemanticValue> mq =
				new MeasurementQuantity<>(rawTemp, 0, AdvUnits._RH);
			mq.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.REL_HUMIDITY));
			measurementsCurrent.addMeasurement(mq);
		}
		{ /* CO2 */
			// Each step is 20 ppm, so byte 2 = 25 gives 500 ppm, and the maximum is 255 × 20 =
			// 5100.
			final int rawTemp = byt2 * 20;
			final MeasurementQuantity<Dimensionless, ISemanticValue> mq =
				new MeasurementQuantity<>(rawTemp, 0, AdvUnits.PPM);
			mq.setSemantic(new SemanticValueMioty(SemanticValueMioty.EnumDescription.CO2));
			measurementsCurrent.addMeasurement(mq);
			}
		{ /* Sound pressure level */
			// The upper six bits of byte 3 are added to 40 dB, so 0x80 gives 40 + 32 = 72 dB and
			// the range is 40 to 103.
			final int encodedValue = 40 + (byt3 >> 2);
			final DmNumber num = new DmNumber(encodedValue);
			final ComparableQuantity<?> soundPressureLevel = Quantities.getQuantity(
				num, AdvUnits.DB);
			ISemanticValue semantics;
			// Sound level has no predefined semantic here, so a string key with an empty second
			// argument labels it.
			semantics = new SemanticStrImpl("sound.pressure.level", "");
			measurementsCurrent.addMeasurement(new MeasurementQuantity<>(
				soundPressureLevel, 0, semantics));
		}

		{ /* battery voltage */
			// The low nibble of byte 7 encodes tenths of a volt above 1.9 V, so nibble 11 gives
			// (11 + 19) / 10 = 3.0 V and the range is 1.9 to 3.4.
			final int rawTemp = byt7 & 0b1111;
			final DmNumber mbusBatteryVoltage = new DmNumber(Double.valueOf(((double) rawTemp + 19) / 10.0D), 2);
			final ComparableQuantity<?> bvq = Quantities.getQuantity(mbusBatteryVoltage, Units.VOLT);
			final ISemanticValue semantics = new SemanticValueMioty(SemanticValueMioty.EnumDescription.BATTERY_VOLTAGE);
			measurementsCurrent.addMeasurement(new MeasurementQuantity<>(bvq, 1, semantics));
		}
	}

	/**
	 * Reads bytes 0 to 2 and 8 of the 9-byte payload; the fields are packed across byte
	 * boundaries, unlike in the 10-byte layout.
	 */
	private void extractECo2Data(byte[] sensitiveData, Measurement<ISemanticValue> measurementsCurrent) {
		int index = -1;
		final int byt0 = sensitiveData[++index] & 0xFF;
		final int byt1 = sensitiveData[++index] & 0xFF;
		final int byt2 = sensitiveData[++index] & 0xFF;
		final int byt8 = sensitiveData[8] & 0xFF;
		{ /* temperature */
			// The top seven bits of byte 0 count half degrees, so 0x2D gives 22 / 2 = 11.0 °C and
			// the range is 0 to 63.5.
			final int rawTemp = (byt0) >> 1;
			final double temp = (double) rawTemp / 2.0D;
			final MeasurementQuantity<Temperature, ISemanticValue> mq =
					new MeasurementQuantity<>(temp, 0, Units.CELSIUS);
				mq.setSemantic(new SemanticValueMioty(SemanticValueMioty.EnumDescription.TEMPERATURE));
				measurementsCurrent.addMeasurement(mq);
		}
		{ /* relative humidity */
			// Seven bits, with the lowest bit of byte 0 as bit 6 and the upper six bits of byte 1
			// below it. Byte 0 = 0x2D and byte 1 = 0x28 give 64 | 10 = 74 %.
			final int rawTemp = ((byt0 & 1) << 6) | (byt1 >> 2);
			final MeasurementQuantity<Dimensionless, ISemanticValue> mq =
					new MeasurementQuantity<>(rawTemp, 0, AdvUnits._RH);
				mq.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.REL_HUMIDITY));
				measurementsCurrent.addMeasurement(mq);
		}
		{ /* CO2 */
			// Eight bits, with the low two bits of byte 1 on top and the upper six bits of byte 2
			// below, times 20. Byte 1 = 0x28 and byte 2 = 0x64 give (0 | 25) × 20 = 500 ppm.
			final int rawTemp = (((byt1 & 3) << 6) | (byt2 >> 2))*20;

			final MeasurementQuantity<Dimensionless, ISemanticValue> mq =
					new MeasurementQuantity<>(rawTemp, 0, AdvUnits.PPM);
				mq.setSemantic(new SemanticValueMioty(SemanticValueMioty.EnumDescription.CO2));
				measurementsCurrent.addMeasurement(mq);
		}
		{ /* battery voltage */
			// Bits 2 to 5 of byte 8 with an offset of 1.8 V, so byte 8 = 0x30 gives (12 + 18) / 10
			// = 3.0 V and the range is 1.8 to 3.3.
			final int rawTemp = (byt8 >> 2) & 0b1111;
			final DmNumber mbusBatteryVoltage = new DmNumber(Double.valueOf(((double) rawTemp + 18) / 10.0D), 2);
			final ComparableQuantity<?> bvq = Quantities.getQuantity(mbusBatteryVoltage, Units.VOLT);
			final ISemanticValue semantics = new SemanticValueMioty(SemanticValueMioty.EnumDescription.BATTERY_VOLTAGE);
			measurementsCurrent.addMeasurement(new MeasurementQuantity<>(bvq, 1, semantics));
		}
	}

	@Override
	public List<DeviceFilterMioty> initialize() {
		return SUPPORTED_DEVICES;
	}

	/**
	 * The payload, offset and app-layer parsers are ignored; the reading passes through unchanged.
	 */
	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> postHeadParsing(final AbstractReadingData<F, ISemanticValue> data,
			final byte[] sensiveData, final int offset,
			final Map<String, IMiotyAppLayerParser> appLayerParser,
			final IReadoutDecryptSPI cryptoService, final IInterpretCallable... defaultInterpreter) {
		return data;
	}
}
