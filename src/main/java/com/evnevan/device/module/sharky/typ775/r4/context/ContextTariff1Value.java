/*
 * Derives the tariff 1 register value from the RAM image. The count mode in TACM1 picks the source
 * register and the decimal scaling, and getValue wraps that number with its flags and a unit that
 * UnitFinder chooses from the same mode. A TACLR1 value equal to the single byte 0x01
 * short-circuits the reading to zero.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.util.UnitFinder;

public final class ContextTariff1Value {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.TARIFF_1_VALUE)
	private Double getRawValue() {

		// Modes 0x00 to 0x07 and 0x0C/0x0E share the same scaling and differ only in which
		// decimal-place register they use. Mode 0x08 is taken unscaled, and any other mode throws.
		final int mode = ramData.getTACM1().getTypeC(false).intValue();
		double temp = 0;

		if (ramData.getTACLR1().equals(new HexString(new int[] { 0x01 }))) {
			temp = 0.0;
		} else {

			switch (mode) {
			case 0x00: // "Energie"
			case 0x01:
			case 0x02:
			case 0x03:
			case 0x04:
			case 0x05:
			case 0x06:
			case 0x07:
				temp = ramData.getTARIFAK1().getTypeA(false).doubleValue();
				int nks = ramData.getKOMMAE().getTypeB(false).intValue();
				// Drops eight low decimal digits, truncates, then shifts by KOMMAE places:
				// 1234567890000 becomes 12345.6789, floors to 12345, and with KOMMAE = 2 ends as
				// 123.45.
				temp = temp * Math.pow(10.0, -8.0);
				temp = Math.floor(temp);
				temp = temp * Math.pow(10.0, -1.0 * nks);
				break;

			case 0x0C: // "Volumen"
			case 0x0E:
				temp = ramData.getTARIFAK1().getTypeA(false).doubleValue();
				nks = ramData.getKOMMAV().getTypeB(false).intValue();
				temp = temp * Math.pow(10.0, -8.0);
				temp = Math.floor(temp);
				temp = temp * Math.pow(10.0, -1.0 * nks);
				break;

			case 0x08: // "Zeit"
				temp = ramData.getTTARAK1().getTypeA(false).doubleValue();
				break;

			default:
				throw new ParameterUnknownValueException(mode);
			}

		}

		return temp;
	}

	@Annotations.ParameterGetter(EnumParameters.TARIFF_1_VALUE)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value)
			throws ParameterRuntimeException, HexStringException {

		value.setActive(true);
		value.setValid(true);

		// An unknown count mode throws here after active and valid are already set, so
		// setUnitTariff is never reached for such a mode.
		value.setValue(getRawValue());

		int mode = ramData.getTACM1().getTypeC(false).intValue();

		UnitFinder.setUnitTariff(ramData, mode, value);

		return value;
	}

}
