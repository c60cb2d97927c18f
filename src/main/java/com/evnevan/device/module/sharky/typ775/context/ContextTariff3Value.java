/*
 * Reads the tariff 3 accumulated value and scales it by the count mode in TACM3. Energy codes 0–7
 * and volume codes 12 and 14 share the TARIFAK3 register but take their decimals from KOMMAE and
 * KOMMAV respectively. Time code 8 reads TTARAK3 unscaled. getValue fills the parameter and then
 * lets UnitFinder set the unit from the same code.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;
import com.evnevan.device.module.sharky.typ775.util.UnitFinder;

/**
 * read only
 *
 */
public final class ContextTariff3Value {

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Energy count modes 0 - 7, time count mode 8, volume count modes 12 and 14.
	 *
	 * @return raw value
	 */
	@Annotations.RawGetter(EnumParameters.TARIFF_3_VALUE)
	private Double getRawValue() {
		double temp;

		final HexString taclr3 = ramData.getTACLR3();

		// TACLR3 equal to a single byte 1 yields 0 without looking at the count mode.
		if (taclr3.equals(new HexString(new int[] { 1 }))) {
			// No data
			temp = 0;
		}
		else
		{
			// Normal value
			final int mode = ramData.getTACM3().getTypeC(false).intValue();

			switch (mode) {
			/*   Bit 0 -3		*/
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				// For example TARIFAK3 = 1234567890000 gives 12345.6789 after the 10^-8 shift,
				// floor gives 12345, and KOMMAE = 2 gives 123.45.
				temp = ramData.getTARIFAK3().getTypeA(false).doubleValue();

				final int nks = ramData.getKOMMAE().getTypeB(false).intValue();
				temp = temp * Math.pow(10, (-8));
				temp = Math.floor(temp);
				temp = temp * Math.pow(10, (-1) * nks); // adust to decimals
				break;
			case 8:		/* TIME */
				// The time register is returned as read, with no scaling.
				temp = ramData.getTTARAK3().getTypeA(false).doubleValue();
				break;
			case 12:
			case 14:
				temp = ramData.getTARIFAK3().getTypeA(false).doubleValue();

				// Same shift and floor as the energy modes, with the decimal count taken from
				// KOMMAV instead.
				final int nks2 = ramData.getKOMMAV().getTypeB(false).intValue();
				temp = temp * Math.pow(10, (-8));
				temp = Math.floor(temp);
				temp = temp * Math.pow(10, (-1) * nks2); // adust to
															// decimals
				break;
			default:
				// Codes 9–11, 13 and above 14 throw with the code read.
				throw new ParameterUnknownValueException(mode);
			}
		}

		return temp;
	}

	/**
	 * @param value as IParameterValue object under which the value should be
	 *              persisted
	 * @return populated IParameterValue object
	 * @throws ParameterRuntimeException
	 * @throws HexStringException
	 */
	@Annotations.ParameterGetter(EnumParameters.TARIFF_3_VALUE)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) throws ParameterRuntimeException, HexStringException {
		// Active and valid are set before reading, so they stay set if getRawValue throws.
		value.setActive(true);
		value.setValid(true);

		value.setValue(getRawValue());

		// Store the unit
		final int tariff = ramData.getTACM3().getTypeC(false).intValue();
		// The unit is chosen from the same TACM3 code that picked the register above.
		UnitFinder.setUnitTariff(ramData, tariff, value);
		return value;
	}

}
