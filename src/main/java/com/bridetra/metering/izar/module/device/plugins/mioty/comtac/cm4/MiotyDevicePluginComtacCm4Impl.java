/*
 * Decodes temperature, relative humidity and battery-level uplinks for the devices matched by
 * SUPPORTED_DEVICES and adds them as timestamped measurements to the reading passed in.
 * interpretData checks the payload version and length first. It then fills either one time point
 * at the reception instant, or eight time points spaced backwards by a measurement interval taken
 * from an additional field or a 15-minute default. The byte helpers turn payload bytes into scaled
 * DmNumber values, which are paired with units before being added. determineStatus reads the raw
 * frame on its own and raises a battery alarm from one bit, while the device and view descriptions
 * come from the frame description or the default getter.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.comtac.cm4;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IAdditionalFieldFetcher;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMiotyDevicePluginSPI;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.ComparableQuantity;
import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * comtac cm4 Mioty device plugin implementation.
 */
public final class MiotyDevicePluginComtacCm4Impl extends IMiotyDevicePluginSPI {
	private static final Logger LOG = LoggerFactory.getLogger(MiotyDevicePluginComtacCm4Impl.class);

	/**
	 * Each filter pairs a device string with the same HexString value; the list is wrapped as
	 * unmodifiable because initialize hands this very instance to the caller.
	 */
	private static final List<DeviceFilterMioty> SUPPORTED_DEVICES = Collections.unmodifiableList(Arrays.asList(
			new DeviceFilterMioty("5C335C", new HexString("13")),
			new DeviceFilterMioty("BC97401", new HexString("13")),
			new DeviceFilterMioty("70B3D5F3F", new HexString("13")),
			new DeviceFilterMioty("70B3D5BF6", new HexString("13"))
			));

	/**
	 * Additional-field key used to look up a per-device interval in milliseconds, which is parsed
	 * with Long.parseLong.
	 */
	private static final String CM_4_MEASUREMENT_INTERVAL_KEY = "MEASUREMENT_INTERVAL";

	/**
	 * 15 * 60 * 1000 = 900000 ms; the arithmetic is done in int and fits without overflow.
	 */
	private static final long DEFAULT_MEAS_RATE = 15 * 60 * 1000; // 15 min

	private static final int PAYLOAD_VERSION = 0x01;
	private static final int PAYLOAD_ID_03 = 0x03;

	/**
	 * Length rules: an id-3 payload needs indices 0..7, so 8 bytes; a history payload reads up to
	 * index 7 + 3 * 7 = 28, so 29 bytes.
	 */
	private static final int CURRENT_PAYLOAD_LENGTH = 8;
	private static final int HISTORY_PAYLOAD_LENGTH = 29;

	private static final String COMTAC_STATUS_SOURCE = "comtac";



	////////////////////////////////////////////////////////////////
	//  IDevicePlugin/IMiotyDevicePlugin Interface Implementation //
	////////////////////////////////////////////////////////////////

	@Override
	public List<DeviceFilterMioty> initialize() {
		return SUPPORTED_DEVICES;
	}

	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> postHeadParsing(
			final AbstractReadingData<F, ISemanticValue> cfgIfReading, final byte[] appLayerData, final int appLayerDataOffset,
			final Map<String, IMiotyAppLayerParser> otherParsers, final IReadoutDecryptSPI readoutDecrypt,
			final IInterpretCallable... callables) {
		// Adds nothing at head-parsing time; the reading is returned unchanged and all decoding
		// happens in interpretData.
		return cfgIfReading;
	}



	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(
			final AbstractReadingData<F, ISemanticValue> cfgIfReading, final byte[] appLayerData, final int appLayerDataOffset,
			final IReadoutDecryptSPI readoutDecryptUtils, final IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter,
			final IInterpretCallable... callables) {
		// check payload version
		if (ArrayUtils.isNotEmpty(appLayerData) && appLayerData[0] == PAYLOAD_VERSION && isPayloadComplete(appLayerData)) {
			// payload id 3 carries only the current sample, otherwise 8 samples are sent
			if (appLayerData[4] == PAYLOAD_ID_03) {
				// Time point 0 is the sample taken at reception; a reception instant of 0 or less
				// leaves the timestamp null instead of producing an epoch date.
				final Measurement<ISemanticValue> measurementsCurrent = cfgIfReading.getOrCreateTimePoint(0, 0, false);
				// use milliseconds consistently
				final long rxInstant = cfgIfReading.getRawMessage().getReceptionInstant();
				measurementsCurrent.setTimePoint(rxInstant > 0
						? new DateTimePoint(rxInstant, CustomTimeZone.GMT)
						: null, EnumTsPrecision.DATE_TIME);

				// battery info
				getBatteryVoltage(measurementsCurrent, appLayerData[3]);
				// temperature / humidity
				final byte[] currentTempBytes = new byte[] { appLayerData[5], appLayerData[6], appLayerData[7] };
				extractTemperatureAndHumidity(measurementsCurrent, currentTempBytes);
			} else {
				// Fetched once before the loop, so all eight samples share one spacing.
				final long measInterval = retrieveMeasurementInterval(cfgIfReading.getFrameDescription().getMeterId(), callables);

				// Sample meas is stamped rxInstant - meas * measInterval; with the default 900000
				// ms, sample 2 lies 1800000 ms (30 min) before reception.
				for (int meas = 0; meas <= 7; meas++) {
					final Measurement<ISemanticValue> measurementData = cfgIfReading.getOrCreateTimePoint(meas, 0, false);
					// use milliseconds consistently
					final long rxInstant = cfgIfReading.getRawMessage().getReceptionInstant();
					measurementData.setTimePoint(rxInstant > 0
							? new DateTimePoint(rxInstant - meas * measInterval, CustomTimeZone.GMT)
							: null, EnumTsPrecision.DATE_TIME);

					// Byte 3 holds a single battery value, so it is attached only to the newest
					// sample rather than repeated on older ones.
					if (meas == 0) {
						getBatteryVoltage(measurementData, appLayerData[3]);
					}
					// temperature / humidity
					final byte[] tempBytes = new byte[] { appLayerData[5 + 3 * meas], appLayerData[6 + 3 * meas], appLayerData[7 + 3 * meas] };
					extractTemperatureAndHumidity(measurementData, tempBytes);
				}
			}
		}
		return cfgIfReading;
	}



	@Override
	public <F extends AbstractFrameDescMioty> DeviceDesc interpretDeviceDesc(final AbstractReadingData<F, ISemanticValue> cfgIfReading,
			final IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter, final IInterpretCallable... callables) {
		// A new description is built on each call from the frame's manufacturer name, with the
		// medium always set to OTHER.
		final DeviceDesc deviceDescription = new DeviceDesc();
		deviceDescription.setManufacturerName(cfgIfReading.getFrameDescription().getManufacturerName());
		deviceDescription.setDeviceMedium(EnumDeviceCategory.OTHER);
		return deviceDescription;
	}



	@Override
	public <F extends AbstractFrameDescMioty> DeviceViewDesc getViewDesc(final AbstractReadingData<F, ISemanticValue> cfgIfReading,
			final IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter, final IInterpretCallable... callables) {
		// View details are fully delegated to the default getter with the same callables.
		return defaultInterpreter.getViewDesc(cfgIfReading, callables);
	}




	@Override
	public <F extends AbstractFrameDescMioty> List<DeviceErrorDesc> determineStatus(final AbstractReadingData<F, ISemanticValue> cfgIfReading,
			final IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter, final IInterpretCallable... callables) {
		final RawMessage rawMessage = cfgIfReading.getRawMessage();
		// Status comes from the raw frame, not from the application-layer bytes decoded in
		// interpretData.
		final byte[] decodedRawFrame = rawMessage.getRawFrame();
		final List<DeviceErrorDesc> statusDesc;

		// ArrayUtils.isNotEmpty is false for both null and zero-length arrays, so neither reaches
		// the index checks.
		if (ArrayUtils.isNotEmpty(decodedRawFrame)) {
			statusDesc = new LinkedList<>();

			// The length check guards index 1; e.g. 0x2A & 0x20 = 0x20, so that byte raises the
			// alarm, while 0x0A does not.
			if (decodedRawFrame.length > 1 && isBit5Set(decodedRawFrame[1])) {
				// bit 5 of byte 1 of the raw frame is reported as low battery
				statusDesc.add(new DeviceErrorDesc("default_power_low", Collections.singleton(EnumErrorFlag.BATTERY),
						EnumSeverity.ALARM, COMTAC_STATUS_SOURCE));
			}
		} else {
			// Callers get an immutable empty list here, but a mutable LinkedList in the other
			// branch, even when it stays empty.
			statusDesc = Collections.emptyList();
		}
		return statusDesc;
	}

	// //////////////
	//  FUNCTIONS //
	// //////////////

	/**
	 * Extracts temperature / humidity from plugin specific current data value.
	 * @param measurement already existing measurement instance
	 * @param temperatureAndHumidityBytesAtHand 3 bytes of payload: byte1&byte2 temperature, byte3 humidity
	 */
	private void extractTemperatureAndHumidity(final Measurement<ISemanticValue> measurement,
			final byte... temperatureAndHumidityBytesAtHand) {
		// temperature in degrees celsius
		final DmNumber temperature = getDmNumberFromTwoBytes(temperatureAndHumidityBytesAtHand[0], temperatureAndHumidityBytesAtHand[1], 100.0);
		// we must explicitly combine measurement value with a physical unit
		final ComparableQuantity tempWithUnit = Quantities.getQuantity(temperature, Units.CELSIUS);
		// Both helper results use the same DmNumber scale 2; the temperature value is built from
		// the first two bytes as signed, so 0xFF 0x38 gives -200 / 100 = -2.00 °C.
		measurement.addMeasurement(new MeasurementQuantity<>(tempWithUnit, 0x01,
				new SemanticValueMioty(SemanticValueMioty.EnumDescription.TEMPERATURE)));

		// relative humidity in percent
		final DmNumber humidity = getDmNumberFromByte(temperatureAndHumidityBytesAtHand[2]);
		// we must explicitly combine measurement value with a physical unit
		final ComparableQuantity humidityWithUnit = Quantities.getQuantity(humidity, AdvUnits._RH);
		// Humidity is the third byte read unsigned, so 0x37 gives 55 %RH and the range is 0..255.
		measurement.addMeasurement(new MeasurementQuantity<>(humidityWithUnit, 0x00,
				new SemanticValueMioty(SemanticValueMioty.EnumDescription.REL_HUMIDITY)));
	}

	/**
	 * Extracts the remaining battery level from plugins specific current data byte.
	 * @param measurement already existing measurement instance
	 * @param batteryVoltageAtHand byte
	 */
	private void getBatteryVoltage(final Measurement<ISemanticValue> measurement, final byte batteryVoltageAtHand) {
		// battery level in 1/2 percent
		final DmNumber batteryLevel = new DmNumber(((int) batteryVoltageAtHand & 0xFF) / 2.0, 0x02);
		// we must explicitly combine measurement value with a physical unit
		final ComparableQuantity batteryLevelWithUnit = Quantities.getQuantity(batteryLevel, Units.PERCENT);
		// The byte is masked to 0..255 and halved, so 0xC8 = 200 gives 100.0 % and 0xFF gives
		// 127.5 %.
		measurement.addMeasurement(new MeasurementQuantity<>(batteryLevelWithUnit, 0,
				new SemanticValueMioty(SemanticValueMioty.EnumDescription.REMAINING_BATTERY)));
	}

	/**
	 * Combines 2 bytes to a signed 16 bit value and divides it by the divisor.
	 * @param highByte most significant byte
	 * @param lowByte least significant byte
	 * @param divisor scaling divisor
	 * @return the scaled value
	 */
	private DmNumber getDmNumberFromTwoBytes(final byte highByte, final byte lowByte, final double divisor) {
		// Big-endian two's-complement 16 bit, range -32768..32767. Example: 0x09 0x29 = 2345, and
		// 2345 / 100 = 23.45 for temperature.
		return new DmNumber(((((int) highByte) << 8) + ((int) lowByte & 0xFF)) / divisor, 2);
	}

	/**
	 * Extracts a number not bigger than 8 bit out of 1 byte.
	 * @param byteAtHand byte to read as unsigned value
	 * @return not bigger than 8 bit integer combined from 1 byte
	 */
	private DmNumber getDmNumberFromByte(final byte byteAtHand) {
		// Masking with 0xFF stops Java's sign extension, so 0x80 reads as 128, not -128.
		return new DmNumber((int) byteAtHand & 0xFF, 2);
	}

	private long retrieveMeasurementInterval(final Identifiable deviceIdentifier, final IInterpretCallable... callables) {
		// The first IAdditionalFieldFetcher that returns a non-empty, parsable value wins;
		// non-fetcher callables are skipped, and a null varargs array goes straight to the
		// default.
		if (callables != null) {
			for (final IInterpretCallable callable : callables) {
				if (callable instanceof IAdditionalFieldFetcher) {
					final IAdditionalFieldFetcher ifAdditionalFieldFetcher = (IAdditionalFieldFetcher) callable;
					final String measurementInterval = ifAdditionalFieldFetcher.getAdditionalField(CM_4_MEASUREMENT_INTERVAL_KEY, deviceIdentifier);
					if (StringUtils.isNotEmpty(measurementInterval)) {
						try {
							// The value is taken as milliseconds because interpretData subtracts
							// it from the millisecond reception instant.
							return Long.parseLong(measurementInterval);
						} catch (IllegalArgumentException e) {
							if (LOG.isWarnEnabled()) {
								LOG.warn("Log interval setting {} cannot be parsed.", measurementInterval, e);
							}
						}
					}
				}
			}
		}
		// Reached when there is no callable, no fetcher, or only empty or unparsable values.
		return DEFAULT_MEAS_RATE;
	}

	private static boolean isPayloadComplete(final byte[] payload) {
		// Checked first so that reading payload[4] below cannot go out of bounds on short arrays.
		if (payload.length < CURRENT_PAYLOAD_LENGTH) {
			return false;
		}
		// The id byte at index 4 chooses the required length: 8 bytes for id 3, otherwise 29. For
		// example, a 20-byte history payload is rejected and interpretData adds nothing.
		return payload.length >= (payload[4] == PAYLOAD_ID_03 ? CURRENT_PAYLOAD_LENGTH : HISTORY_PAYLOAD_LENGTH);
	}

	private boolean isBit5Set(final byte manufacturerSpecificByte) {
		// Masking with 0x20 keeps only bit 5; the further 0xFF mask does not change the result.
		return ((0x000000FF & (manufacturerSpecificByte & 0x20)) != 0);
	}

}
