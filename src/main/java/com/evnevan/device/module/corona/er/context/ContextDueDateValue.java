/*
 * Exposes the DUEDATEVALUE reading in cubic metres. getRawValue masks the stored 32-bit value and
 * divides it by a factor chosen from the low three bits of control byte 0. It also keeps the first
 * raw integer it reads in initvalue. A parameter or RAM change clears all three due-date value
 * registers and sets changed, which callers read through isChanged.
 */
package com.evnevan.device.module.corona.er.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.corona.er.Annotations;
import com.evnevan.device.module.corona.er.EnumParameters;
import com.evnevan.device.module.corona.er.IRamData;
import com.evnevan.device.module.corona.er.SimpleRawValues;

import tec.uom.se.unit.Units;

public final class ContextDueDateValue {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	/**
	 * Set on the first read and not overwritten by later reads.
	 */
	private Long initvalue;

	private boolean changed = false;

	public boolean isChanged() {
		return changed;
	}

	@Annotations.RawGetter(EnumParameters.DUEDATEVALUE)
	private Double getRawValue() {
		// wert abfragen
		HexString hvalue = ramData.getDueDateValueMain1();
		// komma abfragen
		int komma = ramData.getControl0().getByteArray()[0] & 0x07;
		// bit31 und value rausmaskieren
		hvalue = HexString.getMasked(hvalue, new HexString("0FFFFFFF"));
		// value zur komma verschieben
		Long lvalue = hvalue.getTypeA(false);
		// komma is 0 to 7 after the 0x07 mask. If kommaFactor(3) returned 1000, a raw value of
		// 12345 would be reported as 12.345.
		double value = (lvalue.doubleValue()) / simpleRawValues.kommaFactor(komma);

		// store initvalue
		if (initvalue == null) {
			initvalue = lvalue;
		}
		return value;
	}

	/** reads value from RAM and pushes it to the service framework. */
	@Annotations.ParameterGetter(EnumParameters.DUEDATEVALUE)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {
		// update the raw value
		parameterValue.setValue(getRawValue());
		parameterValue.setUnit(Units.CUBIC_METRE);
		return parameterValue;
	}

	@Annotations.ParameterChange(EnumParameters.DUEDATEVALUE)
	@Annotations.RamChange(EnumParameters.DUEDATEVALUE)
	public final void propertyChange() {
		// reset due date values
		ramData.setDueDateValueMain1(new HexString(0, 0, 0, 0));
		ramData.setDueDateValueMain2(new HexString(0, 0, 0, 0));
		ramData.setDueDateValueMain3(new HexString(0, 0, 0, 0));
		// Nothing in this class sets changed back to false.
		changed = true;
	}

}
