/*
 * Decodes 10-byte payloads from the Greatech ADIO0404B into measurements on one time point,
 * stamped with the reception instant. Byte 0 holds a status nibble and four digital input bits,
 * and byte 1 is kept as hex text. Bytes 2 to 9 hold four little-endian 16-bit analog readings,
 * each scaled by a fixed factor into volts. A payload of any other length leaves the reading
 * untouched. The device description marks the medium as OTHER and keeps the frame's manufacturer
 * name.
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
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;

import javax.measure.quantity.ElectricPotential;

import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * implementation of Greatech device ADIO0404B.
 */
public final class GreatechAdio implements ITestInterpreter {

	/**
	 * singleton instance.
	 */
	public static final GreatechAdio INSTANCE = new GreatechAdio();

	/**
	 * constant factor
	 */
	private static final double FACTOR = 0.01037595;

	/**
	 * private constructor.
	 */
	private GreatechAdio() {
		// Private, so INSTANCE is the only object; the class has no instance fields, so that one
		// instance is shared by every matching reading.
		super();
	}

	/**
	 * Ignores the default interpreter and always reports the medium as OTHER, keeping only the
	 * manufacturer name from the frame description.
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
	 * Reads fixed positions counted from index 0 of rawReadingBytes. achReadingOffset, decryptSvc
	 * and dataInterpreter are not consulted, so the array must already be the bare 10-byte
	 * payload.
	 */
	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(
			final AbstractReadingData<F, ISemanticValue> data, final byte[] rawReadingBytes,
			final int achReadingOffset, final IReadoutDecryptSPI decryptSvc,
			final IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> dataInterpreter,
			final IInterpretCallable... callables) {
		// just import testdevice specific data and drop the rest
		if (ArrayUtils.getLength(rawReadingBytes) == 10) {
			// Every measurement below is added to this one time point.
			final Measurement<ISemanticValue> measurementsCurrent = data.getOrCreateTimePoint(0, 0);
			long utcRcptInstant = data.getRawMessage().getReceptionInstant();
			final DateTimePoint xutc;
			// A reception instant of zero or below is treated as unknown and gives a null time
			// point.
			if (utcRcptInstant > 0L) {
				xutc = new DateTimePoint(utcRcptInstant, CustomTimeZone.GMT);
			} else {
				xutc = null;
			}
			measurementsCurrent.setTimePoint(xutc, EnumTsPrecision.DATE_TIME);

			// byte0:
			// LSB 0 - 3 status
			// 4 - 7 MSB inputs 0 - 3
			// byte1: docu version
			byte[] hexParts = new byte[1];
			// Byte 1 is stored as hex text rather than as a number, under the model-version
			// semantic.
			hexParts[0] = rawReadingBytes[1];
			String curType = HexString.getString(hexParts);
			ISemanticValue semanticType = new SemanticValueMBus(
					SemanticValueMBus.EnumDescription.MODEL_VERSION);
			measurementsCurrent.addMeasurement(new MeasurementString<>(curType, semanticType));

			// status
			long curStatus = (rawReadingBytes[0]) & 0x0F;
			ISemanticValue semanticStatus = new SemanticValueMBus(
					SemanticValueMBus.EnumDescription.ERRORFLAGS);
			measurementsCurrent.addMeasurement(new MeasurementNumber<>(curStatus, semanticStatus));

			// Each input bit is isolated and shifted down to 0 or 1, so byte0 = 0xA3 gives status
			// 3 and inputs 0, 1, 0, 1 for inputs 0 to 3. Sign extension of the byte does not
			// affect this, because the mask keeps only the tested bit.
			int digIn = (rawReadingBytes[0] & 0x10) >> 4;
			ISemanticValue semanticDigIn = new SemanticValueMioty(
					SemanticValueMioty.EnumDescription.DIGITAL_INPUT_0);
			measurementsCurrent.addMeasurement(new MeasurementNumber<>(digIn, semanticDigIn));
			digIn = (rawReadingBytes[0] & 0x20) >> 5;
			semanticDigIn = new SemanticValueMioty(SemanticValueMioty.EnumDescription.DIGITAL_INPUT_1);
			measurementsCurrent.addMeasurement(new MeasurementNumber<>(digIn, semanticDigIn));
			digIn = (rawReadingBytes[0] & 0x40) >> 6;
			semanticDigIn = new SemanticValueMioty(SemanticValueMioty.EnumDescription.DIGITAL_INPUT_2);
			measurementsCurrent.addMeasurement(new MeasurementNumber<>(digIn, semanticDigIn));
			digIn = (rawReadingBytes[0] & 0x80) >> 7;
			semanticDigIn = new SemanticValueMioty(SemanticValueMioty.EnumDescription.DIGITAL_INPUT_3);
			measurementsCurrent.addMeasurement(new MeasurementNumber<>(digIn, semanticDigIn));
			
			// convert
			double curValueDouble = FACTOR
					* ((rawReadingBytes[3] & 0xff) << Byte.SIZE | (rawReadingBytes[2]) & 0xFF);
			// Shift binds tighter than & and |, so the value above is (byte3 << 8) | byte2. Each
			// byte is masked first, giving an unsigned 0..65535. For example, bytes 0x00, 0x01
			// give 256, and 256 * FACTOR = 2.6562432 V. The other three inputs repeat this on the
			// byte pairs 4/5, 6/7 and 8/9.
			MeasurementQuantity<ElectricPotential, ISemanticValue> curValue = new MeasurementQuantity<>(curValueDouble, 0,
					Units.VOLT);
			curValue.setSemantic(new SemanticValueMioty(SemanticValueMioty.EnumDescription.ANALOG_INPUT_0));
			measurementsCurrent.addMeasurement(curValue);
			
			// convert
			curValueDouble = FACTOR
					* ((rawReadingBytes[5] & 0xff) << Byte.SIZE | (rawReadingBytes[4]) & 0xFF);
			curValue = new MeasurementQuantity<>(curValueDouble, 0, Units.VOLT);
			curValue.setSemantic(new SemanticValueMioty(SemanticValueMioty.EnumDescription.ANALOG_INPUT_1));
			measurementsCurrent.addMeasurement(curValue);
			
			// convert
			curValueDouble = FACTOR
					* ((rawReadingBytes[7] & 0xff) << Byte.SIZE | (rawReadingBytes[6]) & 0xFF);
			curValue = new MeasurementQuantity<>(curValueDouble, 0, Units.VOLT);
			curValue.setSemantic(new SemanticValueMioty(SemanticValueMioty.EnumDescription.ANALOG_INPUT_2));
			measurementsCurrent.addMeasurement(curValue);
			
			// convert
			curValueDouble = FACTOR
					* ((rawReadingBytes[9] & 0xff) << Byte.SIZE | (rawReadingBytes[8]) & 0xFF);
			curValue = new MeasurementQuantity<>(curValueDouble, 0, Units.VOLT);
			curValue.setSemantic(new SemanticValueMioty(SemanticValueMioty.EnumDescription.ANALOG_INPUT_3));
			measurementsCurrent.addMeasurement(curValue);
		}
		// Returns the same object it was given, with or without added measurements.
		return data;
	}

}
