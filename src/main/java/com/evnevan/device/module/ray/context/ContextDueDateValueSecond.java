/*
 * Exposes the second due-date reading stored in device RAM as a scaled number with an energy unit.
 * getRawValue masks and decodes the first of three second fields and divides by ten as many times
 * as the low three bits of the first control byte give. getValue reads the unit from that same
 * control byte. On a parameter or RAM change, propertyChange zeroes the three second fields and
 * sets a flag that hasChanged reports and nothing shown clears.
 */
package com.evnevan.device.module.ray.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.ray.Annotations;
import com.evnevan.device.module.ray.EnumParameters;
import com.evnevan.device.module.ray.IRamData;

import javax.measure.Unit;

import tec.uom.se.unit.Units;

public final class ContextDueDateValueSecond {
	@Annotations.DeviceInject
	private IRamData ramData;

	private boolean changed = false;

	@Annotations.RawGetter(EnumParameters.DUEDATEVALUESECOND)
	private Double getRawValue() {
		HexString hvalue = ramData.getDueDateValueSecond1();
		// factor für division
		int komma = ramData.getControl0().getByteArray()[0] & 0x07;
		// MaskQuantity
		hvalue = HexString.getMasked(hvalue, new HexString("0FFFFFFF"));
		// The mask clears the top four bits of the field before decoding.
		Double value = hvalue.getTypeA(false).doubleValue();
		// Example: a decoded 5000 with a divider count of 2 yields 50.0.
		while (komma > 0) {
			value = value / 10.0;
			komma--;
		}
		return value;
	}

	@Annotations.ParameterGetter(EnumParameters.DUEDATEVALUESECOND)
	public final IPrimitiveParameterValue getValue(
			final IPrimitiveParameterValue parameterValue) {

		int komma = ramData.getControl0().getByteArray()[0] & 0x07;
		// Bit 0x20 picks joules, otherwise watt-hours. A divider count of 0 uses the 1000 multiple
		// and any other count uses 1000000; a control byte of 0x01 gives watt-hours times 1000000.
		boolean mj = (ramData.getControl0().getByteArray()[0] & 0x20) == 0x20;
		Unit<?> unit;
		if (mj) {
			if (komma == 0) {
				unit = Units.JOULE.multiply(1000);
			} else {
				unit = Units.JOULE.multiply(1000000);
			}
		} else {
			if (komma == 0) {
				unit = Units.WATT.multiply(1000).multiply(Units.HOUR);
			} else {
				unit = Units.WATT.multiply(1000000).multiply(Units.HOUR);
			}
		}

		parameterValue.setUnit(unit);
		parameterValue.setValue(getRawValue());
		return parameterValue;
	}

	public boolean hasChanged() {
		return changed;
	}

	@Annotations.ParameterChange(EnumParameters.DUEDATEVALUESECOND)
	@Annotations.RamChange(EnumParameters.DUEDATEVALUESECOND)
	public final void propertyChange() {
		// The whole set of second fields is cleared together, not only the one read by
		// getRawValue.
		ramData.setDueDateValueSecond1(new HexString(0, 0, 0, 0));
		ramData.setDueDateValueSecond2(new HexString(0, 0, 0, 0));
		ramData.setDueDateValueSecond3(new HexString(0, 0, 0, 0));
		changed = true;
	}
}
