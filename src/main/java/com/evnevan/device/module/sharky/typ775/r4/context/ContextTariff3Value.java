/*
 * Produces the tariff-3 accumulated value for the parameter framework. getValue marks the
 * parameter active and valid, takes the number from getRawValue, then asks UnitFinder to attach
 * the unit that fits the TACM3 mode. getRawValue returns 0 when TACLR3 is 0x01; otherwise TACM3
 * picks the register and the decimal-place setting used to scale it.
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

public final class ContextTariff3Value
{
	@Annotations.DeviceInject
	private IRamData ramData;

	// Additional getter to modify the read value
	@Annotations.RawGetter(EnumParameters.TARIFF_3_VALUE)
	private Double getRawValue()
	{
		double temp;

		// is the value cleared? (TACLR3=1)
		if (ramData.getTACLR3().equals(new HexString(0x01)))
		{
			// cleared
			temp = 0.0d;
		} else
		{
			// The cleared check runs first, so a cleared tariff yields 0 even when TACM3 holds an
			// unknown mode.
			int mode = ramData.getTACM3().getTypeC(false).intValue();
			int nks;
			switch (mode)
			{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7: // Energy
			{
				temp = ramData.getTARIFAK3().getTypeA(false).doubleValue();
				nks = ramData.getKOMMAE().getTypeB(false).intValue();
				// Example: TARIFAK3 = 1234567890 gives 12.3456789, floor gives 12, and with KOMMAE
				// = 1 the result is 1.2.
				temp *= Math.pow(10, -8); // *10^-8
				// The floor comes before the KOMMAE shift, so the low eight digits are always
				// dropped before the decimal places are applied.
				temp = Math.floor(temp); // cut off fractional part
				temp *= Math.pow(10, -1.0 * nks); // *10^-nks
				break;
			}
			case 8: // time
			{
				// Time mode returns TTARAK3 as read, with no scaling.
				temp = ramData.getTTARAK3().getTypeA(false).doubleValue();
				break;
			}
			case 12: // volume forward
			case 14: // volume reverse
			{
				// Same register as the energy modes, but scaled by KOMMAV instead of KOMMAE.
				temp = ramData.getTARIFAK3().getTypeA(false).doubleValue();
				nks = ramData.getKOMMAV().getTypeB(false).intValue();
				temp *= Math.pow(10, -8); // *10^-8
				temp = Math.floor(temp); // cut off fractional part
				temp *= Math.pow(10, -1.0 * nks); // *10^-nks
				break;
			}
			default: // unknown value
			{
				// Modes 9 to 11, 13 and anything above 14 reach this branch.
				throw new ParameterUnknownValueException(mode);
			}
			}
		}
		return temp;
	}

	// Modify the returned object of a parameter getter - e.g. add unit
	@Annotations.ParameterGetter(EnumParameters.TARIFF_3_VALUE)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) throws ParameterRuntimeException, HexStringException
	{
		parameterValue.setActive(true);
		parameterValue.setValid(true);
		parameterValue.setValue(getRawValue());
		// TACM3 is read again here, separately from the read inside getRawValue.
		int mode = ramData.getTACM3().getTypeC(false).intValue();

		UnitFinder.setUnitTariff(ramData, mode, parameterValue);

		return parameterValue;
	}
}
