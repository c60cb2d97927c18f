/*
 * Decodes the payload of mioty radio messages from the devices matched by the one filter returned
 * by initialize. A payload is one of two kinds. If its first three bytes are 7, the remaining
 * length minus 2, and 0x44, it is an embedded wireless M-Bus frame. Otherwise it is a sensor
 * payload whose first byte selects a decoder. Embedded frames go, without their first byte, to an
 * M-Bus radio interpreter that is looked up lazily. That result is merged into the mioty reading
 * by swapping meter ids and linking it as the wrapped reading. Sensor payloads become measurements
 * at time point 0, and each decoder only acts on its exact payload length.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.fraunhofer;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNoValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMiotyDevicePluginSPI;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.ComparableQuantity;
import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * {@link IMiotyDevicePluginSPI} implementation for Fraunhofer mioty sensors and embedded M-Bus frames.
 */
public final class MiotyDevicePluginFraunhoferImpl extends IMiotyDevicePluginSPI {

	/**
	 * Source tag placed on every status entry this plugin creates itself; status entries taken
	 * from an embedded M-Bus head keep their own source.
	 */
	private static final String FRAUNHOFER_STATUS_SOURCE = "fraunhofer";

	private static final Logger LOG = LoggerFactory.getLogger(MiotyDevicePluginFraunhoferImpl.class);

	/**
	 * Single device filter built from the prefix string and null; initialize hands this same list
	 * back each time.
	 */
	private static final List<DeviceFilterMioty> SUPPORTED_DEVICES = Collections.singletonList(new DeviceFilterMioty("70B3D5677", null));

	/**
	 * Cached M-Bus interpreter. It stays null until isEmbeddedMBus first detects an embedded frame
	 * and the lookup succeeds. Every M-Bus branch checks it for null and silently skips the
	 * embedded part while it is missing.
	 */
	private IInterpretMBusRadio interpretMBusRadio;

	/**
	 * Looks up the service only while the field is null, so a successful lookup is reused. A
	 * thrown lookup is logged and swallowed, which leaves the field null so the next detected
	 * frame tries again.
	 */
	private void initRadioInterpretationService() {
		if (interpretMBusRadio == null) {
			try {
				interpretMBusRadio = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().getInterpretMBusRadio();
			} catch (Exception ex) {
				LOG.error("cannot instantiate the M-Bus interpretation service", ex);
			}
		}
	}


	/** {@inheritDoc} */
	@Override
	public <F extends AbstractFrameDescMioty> List<DeviceErrorDesc> determineStatus(
			final AbstractReadingData<F, ISemanticValue> data,
			final IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMioty, ISemanticValue> interpreter,
			final IInterpretCallable... callables) {
		// Collects status entries. An empty list means no problem was found.
		final List<DeviceErrorDesc> result = new LinkedList<>();

		final RawMessage frame = data.getRawMessage();
		// Checks the whole raw frame from offset 0, not a payload offset as the interpret methods
		// do.
		final byte[] rawFrame = frame.getRawFrame();

		if (isEmbeddedMBus(rawFrame, 0, rawFrame.length)) {
			// MBus Frame, dann interpretieren wir diesen teil mit:
			if (interpretMBusRadio != null) {
				// Drops the first byte (the 7 marker) so the M-Bus interpreter sees the frame
				// starting at its length byte. The original reception time is kept.
				final RawMessage mBusFrame = new RawMessage(ArrayUtils.subarray(rawFrame, 1, rawFrame.length), frame.getReceptionInstant(), frame.getReceptionInstantMicro());
				// Only the head is parsed here; its frame description already carries the M-Bus
				// error entries copied below.
				final AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpretHead = interpretMBusRadio.interpretHead(mBusFrame);
				result.addAll(interpretHead.getFrameDescription().getErrorDesc());
			}
		} else {
			// Masked to 0..255 so the type test below works for any byte value.
			final int devType = rawFrame[0] & 0xff;
			if ((0 < devType) && (10 > devType)) {
				final int battery = rawFrame[1] & 0xff;
				// Battery is byte 1 read unsigned. For example, frame 05 08 gives type 5 and
				// battery 8, which is below 10 and adds the low-power alarm. Types outside 1..9
				// never report a battery status here.
				if (battery < 10) {
					result.add(new DeviceErrorDesc(
							"default_power_low",
							Collections.singleton(EnumErrorFlag.BATTERY),
							EnumSeverity.ALARM, FRAUNHOFER_STATUS_SOURCE
					));
				}
			}
		}

		return result;
	}


	/** {@inheritDoc} */
	@Override
	public <F extends AbstractFrameDescMioty> DeviceDesc interpretDeviceDesc(
			final AbstractReadingData<F, ISemanticValue> data,
			final IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMioty, ISemanticValue> interpreter,
			final IInterpretCallable... callables
	) {
		AbstractReadingData<F, ISemanticValue> reading = data;
		final DeviceDesc result = new DeviceDesc();

		// Uses the full raw frame from offset 0, like determineStatus.
		byte[] rawData = reading.getRawMessage().getRawFrame();

		if (isEmbeddedMBus(rawData, 0, rawData.length)) {
			// Walks to the innermost wrapped reading, which after mergeMBusFrameToMainMioty is the
			// M-Bus reading set by setWrapped. If nothing was wrapped, the mioty reading itself is
			// used.
			AbstractReadingData<?, ?> wrapper = reading;
			while (wrapper.hasWrapped()) {
				wrapper = wrapper.getWrapped();
			}

			result.setManufacturerName(wrapper.getFrameDescription().getManufacturerName());
			final EnumDeviceCategory medium = wrapper.getFrameDescription().getDeviceMedium();
			// A missing medium falls back to OTHER, the same category used for unknown sensor
			// types.
			result.setDeviceMedium(medium == null ? EnumDeviceCategory.OTHER : medium);
			// defaultIfEmpty returns the fallback name for both a null and an empty meter name.
			result.setMeterName(StringUtils.defaultIfEmpty(wrapper.getFrameDescription().getMeterName(), "TESTFHG_MBUS_BRIDGE"));
		} else {
			// Sensor
			result.setMeterName("TESTFHG_SENSOR");
			// Signed byte, so values 0x80 and above are negative and land in the default branch.
			// This mapping has to stay in step with the one in interpertMiotyAppLayer.
			byte payloadType = rawData[0];
			switch (payloadType) {
				case 0x01:
					result.setDeviceMedium(EnumDeviceCategory.POSITIONING);
					break;
				case 0x02:
					result.setDeviceMedium(EnumDeviceCategory.LIGHT);
					break;
				case 0x03:
					result.setDeviceMedium(EnumDeviceCategory.POWER);
					break;
				case 0x04:
					result.setDeviceMedium(EnumDeviceCategory.POSITIONING);
					break;
				case 0x05:
					result.setDeviceMedium(EnumDeviceCategory.WEATHER);
					break;
				case 0x06:
					result.setDeviceMedium(EnumDeviceCategory.LEVEL);
					break;
				case 0x07:
					result.setDeviceMedium(EnumDeviceCategory.LEVEL);
					break;
				case 0x08:
					result.setDeviceMedium(EnumDeviceCategory.LEVEL);
					break;
				case 0x09:
					result.setDeviceMedium(EnumDeviceCategory.FOUNTAIN);
					break;
				default:
					result.setDeviceMedium(EnumDeviceCategory.OTHER);
					break;
			}
		}

		return result;
	}


	/** {@inheritDoc} */
	@Override
	public <F extends AbstractFrameDescMioty> DeviceViewDesc getViewDesc(
			AbstractReadingData<F, ISemanticValue> data,
			IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMioty, ISemanticValue> getter,
			IInterpretCallable... callables
	) {
		// View description is fully delegated to the default getter; this plugin adds nothing.
		return getter.getViewDesc(data, callables);
	}


	/** {@inheritDoc} */
	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(
			final AbstractReadingData<F, ISemanticValue> data,
			final byte[] rawData,
			final int payloadOffset,
			final IReadoutDecryptSPI decryptService,
			final IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> interpreter,
			final IInterpretCallable... callables
	) {
		// attention: mioty implementation will update the passed AbstractReadingData.

		AbstractReadingData<F, ISemanticValue> reading = data;

		// A null or empty payload leaves the reading untouched.
		if (ArrayUtils.isNotEmpty(rawData)) {
			final int rawLength = rawData.length;
			// Number of payload bytes after the offset. The header test and every sensor decoder
			// compare against this value.
			final int length = rawLength - payloadOffset;

			if (isEmbeddedMBus(rawData, payloadOffset, length)) {
				if (interpretMBusRadio != null) {
					final RawMessage srcMsg = reading.getRawMessage();
					// Cuts out the frame from one byte after the offset to the end, skipping the 7
					// marker. For example, 20 raw bytes with offset 4 give length 16, a 15-byte
					// frame, and size 15 passed below.
					final byte[] rawFrame = ArrayUtils.subarray(rawData, payloadOffset + 1, rawLength);
					final RawMessage frame = new RawMessage(rawFrame, srcMsg.getReceptionInstant(), srcMsg.getReceptionInstantMicro());
					final AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> mBus =
							interpretMBusRadio.interpretFull(frame, decryptService, callables);
					mergeMBusFrameToMainMioty(mBus, reading, length - 1);
				}
			} else {
				// Reached for every payload that is not an embedded frame, including too-short
				// ones. The type byte then decides whether anything is decoded.
				interpertMiotyAppLayer(reading, rawData, payloadOffset, length);
			}
		}

		return reading;
	}

	private boolean isEmbeddedMBus(byte[] rawData, int payloadOffset, int length) {
		// three header bytes are checked below
		if (length < 3) {
			return false;
		}

		// The second byte is the M-Bus length field. It must count every byte after itself and the
		// marker. For example, payload 07 0E 44 … of 16 bytes matches because 0x0E is 14, which
		// equals 16 − 2. Since a Java byte is at most 127, only payloads of up to 129 bytes can
		// match.
		boolean result = (
				(rawData[payloadOffset + 0] == 7) &&
						(rawData[payloadOffset + 1] == length - 2) &&
						(rawData[payloadOffset + 2] == 0x44)
		);

		if (result) {
			// Detection is the only trigger for the service lookup, so callers must call this
			// before testing interpretMBusRadio.
			initRadioInterpretationService();
		}

		return result;
	}


	private <F extends AbstractFrameDescMioty> void interpertMiotyAppLayer(
			AbstractReadingData<F, ISemanticValue> data,
			byte[] rawData,
			int payloadOffset,
			int length
	) {
		final byte payloadType = rawData[payloadOffset + 0];

		AbstractReadingData<F, ISemanticValue> reading = data;
		// Every decoded value goes into time point 0, which is created on first use or reused if
		// it already exists.
		Measurement<ISemanticValue> cur = reading.getOrCreateTimePoint(0);

		switch (payloadType) {
			case 0x01:
				// Parsing level and medium are set for every known type even when the decoder's
				// length check fails and no measurement is added.
				manageSensorType0x01(cur, rawData, payloadOffset, length);
				reading.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
				reading.getFrameDescription().setDeviceMedium(EnumDeviceCategory.POSITIONING);
				break;
			case 0x02:
				manageSensorType0x02(cur, rawData, payloadOffset, length);
				reading.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
				reading.getFrameDescription().setDeviceMedium(EnumDeviceCategory.LIGHT);
				break;
			case 0x03:
				manageSensorType0x03(cur, rawData, payloadOffset, length);
				reading.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
				reading.getFrameDescription().setDeviceMedium(EnumDeviceCategory.POWER);
				break;
			case 0x04:
				manageSensorType0x04(cur, rawData, payloadOffset, length);
				reading.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
				reading.getFrameDescription().setDeviceMedium(EnumDeviceCategory.POSITIONING);
				break;
			case 0x05:
				manageSensorType0x05(cur, rawData, payloadOffset, length);
				reading.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
				reading.getFrameDescription().setDeviceMedium(EnumDeviceCategory.WEATHER);
				break;
			case 0x06:
				manageSensorType0x06(cur, rawData, payloadOffset, length);
				reading.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
				reading.getFrameDescription().setDeviceMedium(EnumDeviceCategory.LEVEL);
				break;
			case 0x07:
				manageSensorType0x07(cur, rawData, payloadOffset, length);
				reading.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
				reading.getFrameDescription().setDeviceMedium(EnumDeviceCategory.LEVEL);
				break;
			case 0x08:
				manageSensorType0x08(cur, rawData, payloadOffset, length);
				reading.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
				reading.getFrameDescription().setDeviceMedium(EnumDeviceCategory.LEVEL);
				break;
			case 0x09:
				manageSensorType0x09(cur, rawData, payloadOffset, length);
				reading.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
				reading.getFrameDescription().setDeviceMedium(EnumDeviceCategory.FOUNTAIN);
				break;
			default:
				// An unknown type yields a single no-value NOT_SUPPORTED entry and the HEAD_NOKEY
				// level, so the reading still shows it was seen.
				cur.addMeasurement(new MeasurementNoValue<ISemanticValue>(
						new SemanticValueMioty(SemanticValueMioty.EnumDescription.NOT_SUPPORTED)
				));
				reading.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
				reading.getFrameDescription().setDeviceMedium(EnumDeviceCategory.OTHER);
				break;
		}
	}


	/** {@inheritDoc} */
	@Override
	public List<DeviceFilterMioty> initialize() {
		// Returns the shared list; callers get the same instance every time.
		return SUPPORTED_DEVICES;
	}


	// => private static util functions -----------------------------------------------------------------------------------------

	private static void manageSensorType0x09(
			Measurement<ISemanticValue> cur,
			byte[] rawData,
			int payloadOffset,
			int length
	) {
		// In every decoder, byte 1 is the battery and bytes 2 onward hold the values. A length
		// mismatch adds nothing.
		if (length == 6) {
			// Big-endian 16-bit level in millimetres. For example, 04 D2 gives 1234 mm, which is
			// 1.234 m after conversion.
			final int level = ((rawData[payloadOffset + 2] & 0xff) << 8) + (rawData[payloadOffset + 3] & 0xff);
			// Big-endian temperature in tenths of a kelvin. For example, 0B 92 gives 2962, which
			// is 296.2 K or 23.05 °C.
			final int temp = ((rawData[payloadOffset + 4] & 0xff) << 8) + (rawData[payloadOffset + 5] & 0xff);

			ComparableQuantity _level = Quantities.getQuantity(level, MetricPrefix.MILLI(Units.METRE)).to(Units.METRE);
			cur.addMeasurement(new MeasurementQuantity<>(_level, 0,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.WATER_LEVEL)
			));

			ComparableQuantity _temp = Quantities.getQuantity(temp * 0.1, Units.KELVIN).to(Units.CELSIUS);
			cur.addMeasurement(new MeasurementQuantity<>(_temp, 1,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.WATER_TEMPERATURE)
			));

			// Battery is passed as the signed byte, so only 0..127 arrive unchanged.
			ComparableQuantity _bat = Quantities.getQuantity(rawData[payloadOffset + 1], Units.PERCENT);
			cur.addMeasurement(new MeasurementQuantity<>(_bat, 0,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.REMAINING_BATTERY)
			));
		}
	}

	private static void manageSensorType0x08(
			Measurement<ISemanticValue> cur,
			byte[] rawData,
			int payloadOffset,
			int length
	) {
		if (length == 3) {
			// Byte 2 is reported unsigned as a raw status number without further decoding.
			int ch1 = rawData[payloadOffset + 2] & 0xff;
			cur.addMeasurement(new MeasurementNumber<>(ch1,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.STATUS_BYTE)
			));

			// Only the low seven bits are kept. For example, 0xE4 gives 100 %.
			ComparableQuantity _bat = Quantities.getQuantity(rawData[payloadOffset + 1] & 0x7f, Units.PERCENT);
			cur.addMeasurement(new MeasurementQuantity<>(_bat, 0,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.REMAINING_BATTERY)
			));
		}
	}

	private static void manageSensorType0x07(
			Measurement<ISemanticValue> cur,
			byte[] rawData,
			int payloadOffset,
			int length
	) {
		if (length == 6) {
			int ch1 = ((rawData[payloadOffset + 2] & 0xff) << 8) + (rawData[payloadOffset + 3] & 0xff);
			int ch2 = ((rawData[payloadOffset + 4] & 0xff) << 8) + (rawData[payloadOffset + 5] & 0xff);

			// Scaled as a share of the full 16-bit range. For example, 0x8000 (32768) gives about
			// 50.0008 %.
			ComparableQuantity _ch1 = Quantities.getQuantity((ch1 * 100.0) / 65535, Units.PERCENT);
			cur.addMeasurement(new MeasurementQuantity<>(_ch1, 1,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.ANALOG_INPUT_1)
			));

			ComparableQuantity _ch2 = Quantities.getQuantity((ch2 * 100.0) / 65535, Units.PERCENT);
			cur.addMeasurement(new MeasurementQuantity<>(_ch2, 1,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.ANALOG_INPUT_2)
			));

			ComparableQuantity _bat = Quantities.getQuantity(rawData[payloadOffset + 1], Units.PERCENT);
			cur.addMeasurement(new MeasurementQuantity<>(_bat, 0,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.REMAINING_BATTERY)
			));
		}
	}

	private static void manageSensorType0x06(
			Measurement<ISemanticValue> cur,
			byte[] rawData,
			int payloadOffset,
			int length
	) {
		// Only the battery is decoded from this 8-byte payload; the other bytes are not read.
		if (length == 8) {
			ComparableQuantity _bat = Quantities.getQuantity(rawData[payloadOffset + 1], Units.PERCENT);
			cur.addMeasurement(new MeasurementQuantity<>(_bat, 0,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.REMAINING_BATTERY)
			));
		}
	}

	private static void manageSensorType0x05(
			Measurement<ISemanticValue> cur,
			byte[] rawData,
			int payloadOffset,
			int length
	) {
		final boolean sensorFhG = length == 7;
		final boolean sensorIFM = length == 9;
		// Both lengths share the layout up to byte 6. Only the 9-byte form adds the 16-bit CO2
		// value in bytes 7–8.
		final boolean supported = sensorFhG || sensorIFM;
		if (supported) {
			// Temp
			int temp = ((rawData[payloadOffset + 2] & 0xff) << 8) + (rawData[payloadOffset + 3] & 0xff);
			// Tenths of a kelvin converted by subtraction. For example, 2962 gives 23.05 °C.
			DmNumber tmp = new DmNumber(temp * 0.1 - 273.15, 1);

			// Air Pressure
			int pressure = ((rawData[payloadOffset + 5] & 0xff) << 8) + (rawData[payloadOffset + 6] & 0xff);
			// Tenths of a hectopascal. For example, 27 9C gives 10140, which is 1014.0 hPa.
			DmNumber pre = new DmNumber(pressure * 0.1, 1);

			// Bat
			ComparableQuantity _bat = Quantities.getQuantity(rawData[payloadOffset + 1], Units.PERCENT);
			cur.addMeasurement(new MeasurementQuantity<>(_bat, 0,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.REMAINING_BATTERY)
			));

			// Temp
			ComparableQuantity _temp = Quantities.getQuantity(tmp, Units.CELSIUS);
			cur.addMeasurement(new MeasurementQuantity<>(_temp, 1,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.TEMPERATURE)
			));

			// Humidity
			ComparableQuantity _hum = Quantities.getQuantity(rawData[payloadOffset + 4], AdvUnits._RH);
			cur.addMeasurement(new MeasurementQuantity<>(_hum, 0,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.REL_HUMIDITY)
			));

			// Air Pressure
			ComparableQuantity _air = Quantities.getQuantity(pre, MetricPrefix.HECTO(Units.PASCAL));
			cur.addMeasurement(new MeasurementQuantity<>(_air, 1,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.PRESSURE)
			));

			// CO2
			if (sensorIFM) {
				int co2 = ((rawData[payloadOffset + 7] & 0xff) << 8) + (rawData[payloadOffset + 8] & 0xff);
				ComparableQuantity _co2 = Quantities.getQuantity(co2, AdvUnits.PPM);
				cur.addMeasurement(new MeasurementQuantity<>(_co2, 0,
						new SemanticValueMioty(SemanticValueMioty.EnumDescription.CO2)
				));
			}
		}
	}

	private static void manageSensorType0x04(
			Measurement<ISemanticValue> cur,
			byte[] rawData,
			int payloadOffset,
			int length
	) {
		if (length == 11) {
			// Latitude comes from bytes 2–5 and longitude from bytes 6–9. Each is copied in
			// reverse order into a 4-byte array for the LSB-first signed reader. Byte 10 is not
			// read.
			byte[] lat = new byte[4];
			lat[0] = rawData[payloadOffset + 5];
			lat[1] = rawData[payloadOffset + 4];
			lat[2] = rawData[payloadOffset + 3];
			lat[3] = rawData[payloadOffset + 2];

			byte[] lon = new byte[4];
			lon[0] = rawData[payloadOffset + 9];
			lon[1] = rawData[payloadOffset + 8];
			lon[2] = rawData[payloadOffset + 7];
			lon[3] = rawData[payloadOffset + 6];

			ComparableQuantity _bat = Quantities.getQuantity(rawData[payloadOffset + 1], Units.PERCENT);
			cur.addMeasurement(new MeasurementQuantity<>(_bat, 0,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.REMAINING_BATTERY)
			));

			// Divided by 10^7 to give degrees. For example, a raw value of 500000000 gives 50.0.
			DmNumber number = new DmNumber(HexString.readLongFromByteArrayLsbFirstSigned(lat, 0) / 1E07, 7);
			cur.addMeasurement(new MeasurementNumber<>(number,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.WGS84_LAT)
			));

			DmNumber number1 = new DmNumber(HexString.readLongFromByteArrayLsbFirstSigned(lon, 0) / 1E07, 7);
			cur.addMeasurement(new MeasurementNumber<>(number1,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.WGS84_LON)
			));
		}
	}

	private static void manageSensorType0x03(
			Measurement<ISemanticValue> cur,
			byte[] rawData,
			int payloadOffset,
			int length
	) {
		if (length == 4) {
			// Only the battery is decoded from this 4-byte payload.
			ComparableQuantity _bat = Quantities.getQuantity(rawData[payloadOffset + 1], Units.PERCENT);
			cur.addMeasurement(new MeasurementQuantity<>(_bat, 0,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.REMAINING_BATTERY)
			));
		}
	}

	private static void manageSensorType0x02(
			Measurement<ISemanticValue> cur,
			byte[] rawData,
			int payloadOffset,
			int length
	) {
		if (length == 5) {
			ComparableQuantity _bat = Quantities.getQuantity(rawData[payloadOffset + 1], Units.PERCENT);
			cur.addMeasurement(new MeasurementQuantity<>(_bat, 0,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.REMAINING_BATTERY)
			));

			// Byte 2 is a whole-degree Celsius value taken as a signed byte.
			ComparableQuantity _temp = Quantities.getQuantity(rawData[payloadOffset + 2], Units.CELSIUS);
			cur.addMeasurement(new MeasurementQuantity<>(_temp, 0,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.TEMPERATURE)
			));

			// 13-bit light value built from the low five bits of byte 3 and all of byte 4, in the
			// range 0..8191. For example, 25 10 gives 5·256 + 16 = 1296.
			Integer light = ((rawData[payloadOffset + 3] & 0x1f) << 8) + (rawData[payloadOffset + 4] & 0xff);
			cur.addMeasurement(new MeasurementNumber<>(light,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.LIGHT)
			));
		}
	}

	private static void manageSensorType0x01(
			Measurement<ISemanticValue> cur,
			byte[] rawData,
			int payloadOffset,
			int length
	) {
		if (length == 7) {
			ComparableQuantity _bat = Quantities.getQuantity(rawData[payloadOffset + 1], Units.PERCENT);
			cur.addMeasurement(new MeasurementQuantity<>(_bat, 0,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.REMAINING_BATTERY)
			));

			ComparableQuantity _temp = Quantities.getQuantity(rawData[payloadOffset + 2], Units.CELSIUS);
			cur.addMeasurement(new MeasurementQuantity<>(_temp, 0,
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.TEMPERATURE)
			));

			// Byte 3 is skipped. Bytes 4–6 are the three acceleration axes, each stored as a
			// signed byte without scaling.
			cur.addMeasurement(new MeasurementNumber<>(rawData[payloadOffset + 4],
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.ACCELERATION_X)
			));
			cur.addMeasurement(new MeasurementNumber<>(rawData[payloadOffset + 5],
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.ACCELERATION_Y)
			));
			cur.addMeasurement(new MeasurementNumber<>(rawData[payloadOffset + 6],
					new SemanticValueMioty(SemanticValueMioty.EnumDescription.ACCELERATION_Z)
			));
		}
	}


	// => mBus merge zone -------------------------------------------------------------------------------------------------------

	/** {@inheritDoc} */
	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> postHeadParsing(
			final AbstractReadingData<F, ISemanticValue> data,
			final byte[] rawData,
			final int payloadOffset,
			final Map<String, IMiotyAppLayerParser> dataLayerParser,
			final IReadoutDecryptSPI decryptService,
			final IInterpretCallable... callables
	) {
		// Returned unchanged for non-embedded payloads; the sensor payload is decoded later in
		// interpretData.
		AbstractReadingData<F, ISemanticValue> reading = data;

		if (ArrayUtils.isNotEmpty(rawData)) {
			final int rawLength = rawData.length;
			final int length = rawLength - payloadOffset;

			if (isEmbeddedMBus(rawData, payloadOffset, length)) {
				LOG.trace("M-Bus frame");

				if (interpretMBusRadio != null) {
					// A reading that already has a wrapped M-Bus reading was merged before, so the
					// frame is not wrapped a second time.
					if (!reading.hasWrapped()) {
						final byte[] rawFrame = ArrayUtils.subarray(rawData, payloadOffset + 1, rawLength);
						final AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue>
								interpretHead = interpretMBusRadio.interpretHead(rawFrame);
						// length − 1 is the size of the cut-out frame, which excludes the marker
						// byte.
						mergeMBusFrameToMainMioty(interpretHead, reading, length - 1);
					}
				}
			} else {
				LOG.trace("MIOTY frame");
			}
		}

		return reading;
	}


	private <F extends AbstractFrameDescMioty> void mergeMBusFrameToMainMioty(
			final AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> data,
			final AbstractReadingData<F, ISemanticValue> data1,
			final int size
	) {
		AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> mBus = data;
		AbstractReadingData<F, ISemanticValue> mioty = data1;

		final AbstractFrameDescMBusRadio desc = mBus.getFrameDescription();
		// This M-Bus meter id becomes the mioty reading's id below.
		final Identifiable deviceId = desc.getMeterId();

		// Id's vertauschen:
		Identifiable parentId = deviceId;
		// Climbs to the root of the M-Bus id's parent chain so that the old mioty id can be hung
		// above it.
		Identifiable tmpId = parentId.getParent();
		while (tmpId != null) {
			parentId = tmpId;
			tmpId = parentId.getParent();
		}
		final F frameDesc = mioty.getFrameDescription();
		// The old mioty id must be read here, before setMeterId replaces it. The result is the
		// chain M-Bus id → … → old mioty id.
		parentId.setParent(frameDesc.getMeterId());
		frameDesc.setMeterId(deviceId);

		frameDesc.setMeterName(desc.getMeterName());
		frameDesc.setManufacturerName(desc.getManufacturerName());
		// Recorded with 1 and the frame size, matching the one marker byte skipped when the frame
		// was cut out.
		frameDesc.setEmbeddedMBusFrame(new AbstractFrameDescMioty.EmbeddedFrame(1, size));

		// set the reference.
		mioty.setWrapped(mBus);
	}
}
