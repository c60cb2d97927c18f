/*
 * A mioty device plugin that registers one device filter and decodes each payload into temperature
 * and relative humidity for the current time point. Most overrides defer or return fixed results.
 * The device description carries the frame's manufacturer and the WEATHER category, view
 * descriptions come from the default getter, status is always an empty list, and post-head parsing
 * returns the reading unchanged. interpretData always stamps the time point. It then adds both
 * quantities only when the payload has bytes, decoding each as a signed big-endian pair divided by
 * ten through getDmNumberFromTwoBytes.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.weptech;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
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
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusRaw;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMiotyDevicePluginSPI;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

public final class MiotyDevicePluginWeptechImpl extends IMiotyDevicePluginSPI {

	private static final Logger LOG = LoggerFactory.getLogger(MiotyDevicePluginWeptechImpl.class);

	/**
	 * Built once as a single-entry immutable list; every initialize call returns this same list.
	 */
	private static final List<DeviceFilterMioty> SUPPORTED_DEVICES = Collections.singletonList(new DeviceFilterMioty("70B3D59CD", null));

	private IInterpretMBusRaw interpretMBus;

	/**
	 * Returns a new empty list on each call without inspecting the reading, so no device errors
	 * are ever reported here.
	 */
	@Override
	public <F extends AbstractFrameDescMioty> List<DeviceErrorDesc> determineStatus(AbstractReadingData<F, ISemanticValue> reading,
			IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter, IInterpretCallable... callbacks) {
		List<DeviceErrorDesc> deviceErrors = new LinkedList<>();

		return deviceErrors;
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

	/**
	 * The view description is left entirely to the default getter, which receives the same reading
	 * and callbacks.
	 */
	@Override
	public <F extends AbstractFrameDescMioty> DeviceViewDesc getViewDesc(AbstractReadingData<F, ISemanticValue> reading,
			IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter, IInterpretCallable... callbacks) {
		return defaultInterpreter.getViewDesc(reading, callbacks);
	}

	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(
			AbstractReadingData<F, ISemanticValue> reading, final byte[] telegramPayload, final int offset, IReadoutDecryptSPI decryptSPI,
			IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter, IInterpretCallable... callbacks) {

		final int deviceType = ArrayUtils.isNotEmpty(telegramPayload) ? telegramPayload[0] & 0xFF : -1;
		final AbstractReadingData<F, ISemanticValue> readingData = reading;

		// The time point 0,0 is created or reused and stamped before the payload is checked. An
		// empty or null payload therefore still yields a time-stamped entry with no measurements.
		// A non-positive reception instant leaves the stamp null.
		final Measurement<ISemanticValue> measurementsCurrent = readingData.getOrCreateTimePoint(0, 0);
		measurementsCurrent.setTimePoint(
				readingData.getRawMessage().getReceptionInstant() > 0
						? new DateTimePoint(readingData.getRawMessage().getReceptionInstant(), CustomTimeZone.GMT)
						: null,
				EnumTsPrecision.DATE_TIME);

		// A non-empty payload carries temperature in bytes 0-1 and humidity in bytes 2-3. These
		// indexes count from the start of the array, not from offset.
		if (ArrayUtils.isNotEmpty(telegramPayload)) {
			// For example, bytes 0x00 0xD7 give 215, which divided by 10 is 21.5 °C. The number
			// keeps two decimals, while the quantity is given precision 1.
			DmNumber temperatureNumber = getDmNumberFromTwoBytes(telegramPayload[0], telegramPayload[1], 10);
			measurementsCurrent.addMeasurement(new MeasurementQuantity<>(
					Quantities.getQuantity(temperatureNumber, Units.CELSIUS),
					1, new SemanticValueMioty(SemanticValueMioty.EnumDescription.TEMPERATURE)));

			// Humidity uses the same signed decoding and divisor: bytes 0x02 0x3A give 570, which
			// becomes 57.0 %RH with quantity precision 0.
			DmNumber humiNumber = getDmNumberFromTwoBytes(telegramPayload[2], telegramPayload[3], 10);
			measurementsCurrent.addMeasurement(new MeasurementQuantity<>(
					Quantities.getQuantity(humiNumber, AdvUnits._RH),
					0, new SemanticValueMioty(SemanticValueMioty.EnumDescription.REL_HUMIDITY)));
		}

		return readingData;
	}

	/**
	 * Creates a {@link DmNumber} from two bytes
	 *
	 * @param msb
	 *            the most significant byte
	 * @param lsb
	 *            the least significant byte
	 * @param divisor
	 *            the value the signed raw value is divided by
	 * @return the {@link DmNumber} which was read from this two bytes
	 */
	private DmNumber getDmNumberFromTwoBytes(byte msb, byte lsb, double divisor) {
		// Big-endian two's complement: the most significant byte keeps its sign, so the raw value
		// is -32768 to 32767, e.g. 0xFF38 gives -200.
		int rawValue = (msb << 8) + (lsb & 0xFF);
		// The divisor scales the raw count, e.g. -200 / 10 = -20.0.
		return new DmNumber(Double.valueOf(rawValue / divisor), 2);
	}

	/**
	 * Returns the reading untouched. The payload, crypto suppliers and decrypt SPI are not used,
	 * so this plugin adds nothing at the post-head stage.
	 */
	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> postHeadParsing(
			AbstractReadingData<F, ISemanticValue> reading, byte[] telegramPayload, int offset,
			Map<String, IMiotyAppLayerParser> cryptoSuppliers, IReadoutDecryptSPI decryptSPI, IInterpretCallable... callbacks) {
		return reading;
	}

	/**
	 * Returns the shared single-filter list from SUPPORTED_DEVICES, the same instance on every
	 * call.
	 */
	@Override
	public List<DeviceFilterMioty> initialize() {
		return SUPPORTED_DEVICES;
	}
}
