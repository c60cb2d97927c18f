package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

/**
 * Computes the tariff limit flow temperature according to the table below.
 *
 * Mapping table for flow temperature:
 *
 * <pre>
 *
 *  TEMPERATURE
 *  (HEX)           (DEZ)           (VALUE)         (UNIT)
 *  0000 - 0fff     0000 - 4095     (0) - (204.75)  ([G]C)
 *  1000 - 1fff     4096 - 8191     (204.80) - (409.55)
 *  2000 - 2fff     8192 - 12287    (409.60) - (614.35)
 *  3000 - 3fff     12288 - 16383   (614.40) - (819.15)
 *  4000 - 4fff     16384 - 20479   (819.20) - (1024.0)
 *  5000 - 5fff     20480 - 24575   (1024.0) - (1228.75)
 *  6000 - 6fff     24576 - 28671   (1228.80) - (1433.55)
 *  7000 - 7fff     28672 - 32767   (1433.60) - (1638.35)
 *  FFFF            65535           (3276,75)  O.L.
 *
 * ZW(Value)    = BCD-Value to double / 20
 *</pre>
 *
 */
public final class ContextTariff3FlowTempLimit {

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * @return raw value in degrees Celsius
	 */
	@Annotations.RawGetter(EnumParameters.TARIFF_3_FLOWTEMP_LIMIT)
	private Double getRawValue() {
		// The register counts in steps of 1/20 degree Celsius. For example, 4095 / 20 = 204.75 °C.
		final double val = ramData.getTATFSW3().getTypeB(false).doubleValue();
		return val / 20.0;
	}

	/**
	 * @param value in degrees Celsius to set
	 *
	 */
	@Annotations.RawSetter(EnumParameters.TARIFF_3_FLOWTEMP_LIMIT)
	private void setRawValue(final Double value) {
		// Inverse of getRawValue. The cast truncates, so 60.04 * 20 = 1200.8 is stored as 1200
		// (60.00 °C), written as the hex text "4b0". There is no range check here.
		final int valueTemp = (int) (value * 20);
		ramData.setTATFSW3(new HexString(Integer.toHexString(valueTemp)));
	}

	/**
	 * @param value as IParameterValue object under which the value should be
	 *            persisted
	 * @return populated IParameterValue object
	 */
	@Annotations.ParameterGetter(EnumParameters.TARIFF_3_FLOWTEMP_LIMIT)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

		// The value is shown only when gate mode TAGM3 is 0 and count mode TACM3 is below 4.
		// Otherwise it is only deactivated and no value is set.
		final int gatemode = ramData.getTAGM3().getTypeC(false).intValue();
		final int countmode = ramData.getTACM3().getTypeC(false).intValue();

		// Visible only when gate mode 0 and count mode below 4, otherwise invisible

		if ((gatemode == 0) && (countmode < 4)) {
			value.setActive(true);
			value.setValue(getRawValue());
			value.setUnit(Units.CELSIUS);
		} else {
			value.setActive(false);
		}

		// Same read-only rule as the other tariff 3 parameters: PLEV and TA3PL both equal 1.
		if ((ramData.getPLEV().getTypeC(false).intValue() == 1) && (ramData.getTA3PL().getTypeC(false).intValue() == 1)) {
			value.setReadOnly(true);
		} else {
			value.setReadOnly(false);
		}

		return value;
	}

}
