/*
 * Decodes 6-byte payloads from Greatech ELON-M devices into one time point stamped with the
 * reception instant. It reads a full status byte and a version byte kept as hex text. It then
 * reads an event duration in seconds starting at index 2. Payloads of any other length leave the
 * reading unchanged. The device description always reports medium OTHER with the frame's
 * manufacturer name, and one instance serves all matching devices.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.ti.greatech;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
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
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;

import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * implementation of Elon.M devices
 */
public final class GreatechElon implements ITestInterpreter {

	/**
	 * singleton instance.
	 */
	public static final GreatechElon INSTANCE = new GreatechElon();

	/**
	 * private constructor.
	 */
	private GreatechElon() {
		// Private, so INSTANCE is the only object; it has no instance fields.
		super();
	}

	/**
	 * Ignores the default interpreter and reports medium OTHER with the manufacturer name from the
	 * frame description.
	 */
	@Override
	public <F extends AbstractFrameDescMioty> DeviceDesc interpretDeviceDesc(
			final AbstractReadingData<F, ISemanticValue> data,
			final IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMioty, ISemanticValue> deviceDescInterpreter,
			final IInterpretCallable... callables) {
		final DeviceDesc result = new DeviceDesc();
		result.setManufacturerName(data.getFrameDescription().getManufacturerName());
		// other
		result.setDeviceMedium(EnumDeviceCategory.OTHER);
		return result;
	}

	/**
	 * Reads fixed positions from index 0; the offset, decrypt service and default interpreter are
	 * not used, so the array must be the bare 6-byte payload.
	 */
	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(
			final AbstractReadingData<F, ISemanticValue> data, final byte[] rawReadingBytes,
			final int achReadingOffset, final IReadoutDecryptSPI decryptSvc,
			final IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> dataInterpreter,
			final IInterpretCallable... callables) {
		// just import testdevice specific data and drop the rest
		if (ArrayUtils.getLength(rawReadingBytes) == 6) {
			final Measurement<ISemanticValue> measurementsCurrent = data.getOrCreateTimePoint(0, 0);
			// set timestamp to the reception instant
			long utcRcptInstant = data.getRawMessage().getReceptionInstant();
			final DateTimePoint xutc;
			// A reception instant of zero or below counts as unknown and leaves the time point
			// null.
			if (utcRcptInstant > 0L) {
				xutc = new DateTimePoint(utcRcptInstant, CustomTimeZone.GMT);
			} else {
				xutc = null;
			}
			measurementsCurrent.setTimePoint(xutc, EnumTsPrecision.DATE_TIME);
			
			// byte0: status bits
			// byte1: docu version
			// from byte2: event duration in seconds, LSB first
			byte[] hexParts = new byte[1];
			// Byte 1 is stored as hex text under the model-version semantic, not as a number.
			hexParts[0] = rawReadingBytes[1];
			String curType = HexString.getString(hexParts);
			ISemanticValue semanticType = new SemanticValueMBus(
					SemanticValueMBus.EnumDescription.MODEL_VERSION);
			measurementsCurrent.addMeasurement(new MeasurementString<>(curType, semanticType));
			
			// status
			long curStatus = (rawReadingBytes[0]) & 0xFF;
			// Unlike the ADIO payload, all eight bits of byte 0 count as status. They are masked
			// to 0..255, so 0x90 gives 144 rather than a negative value.
			ISemanticValue semanticStatus = new SemanticValueMBus(
					SemanticValueMBus.EnumDescription.ERRORFLAGS);
			measurementsCurrent.addMeasurement(new MeasurementNumber<>(curStatus, semanticStatus));
			
			// Byte.BYTES * 2 is a start offset of 2, just past the status and version bytes; the
			// helper reads from there least significant byte first.
			long curValue = HexString.readLongFromByteArrayLsbFirst(rawReadingBytes,
					Byte.BYTES * 2);
			MeasurementQuantity<?, ISemanticValue> curValueData = new MeasurementQuantity<>(curValue, 0,
					Units.SECOND);
			curValueData
					.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.EVENT_LASTS_TIME));
			measurementsCurrent.addMeasurement(curValueData);
		}
		// Returns the object it was given, whether or not measurements were added.
		return data;
	}

}
