/*
 * Reads the tariff 2 accumulator as a read-only value. It returns 0 when TACLR2 holds 0x01 and
 * otherwise decodes the accumulator by count mode TACM2, then lets UnitFinder set the unit for
 * that mode.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.util.UnitFinder;

/**
 * @brief Reads out the value of tariff 2.
 *  
 *
 */
public final class ContextTariff2Value {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.TARIFF_2_VALUE)
	private Float getRawValue() {

		double temp;
		// A TACLR2 of 0x01 overrides the accumulator, so the reported value is 0 whatever the
		// count mode.
		if (ramData.getTACLR2().equals(new HexString(new int[] { 0x01 }))) {
			temp = 0.0;
		} else {
			int mode = ramData.getTACM2().getTypeC(false).intValue();
			switch (mode) {
			case 0x00: // temp. Differenz
			case 0x01:
			case 0x02:
			case 0x03:
			case 0x04:
			case 0x05:
			case 0x06:
			case 0x07: {
				// The accumulator drops its lowest eight decimal digits and is then shifted by
				// KOMMAE decimals; for example 1234567890000 becomes 12345.6789, floors to 12345,
				// and with KOMMAE 2 reads 123.45.
				temp = ramData.getTARIFAK2().getTypeA(false).doubleValue();
				int nks = ramData.getKOMMAE().getTypeB(false).intValue();
				temp = temp * Math.pow(10, -8);
				temp = Math.floor(temp);
				temp = temp * Math.pow(10, -1 * nks);
			}
				break;
			case 0x08: // Zeit
				// In time mode the TTARAK2 counter is reported without any scaling.
				temp = ramData.getTTARAK2().getTypeA(false).doubleValue();
				break;
			case 0x0C: // Volume Nominal Flow
			case 0x0E: // Volume Min. Flow
			{
				temp = ramData.getTARIFAK2().getTypeA(false).doubleValue();
				// The volume modes use the same scaling as above, but with the KOMMAV decimal
				// count.
				int nks = ramData.getKOMMAV().getTypeB(false).intValue();
				temp = temp * Math.pow(10, -8);
				temp = Math.floor(temp);
				temp = temp * Math.pow(10, -1 * nks);
			}
				break;
			default:
				// Any count mode other than 0 to 8, 12 or 14 is rejected here, and getValue does
				// not catch the exception.
				throw new ParameterUnknownValueException(mode);
			}
		}
		// The double result is narrowed to float precision.
		return new Float(temp);
	}

	

	/**
	 * Reads the Tariff 2 Value(Max/Min) Parameter and return the value
	 */
	@Annotations.ParameterGetter(EnumParameters.TARIFF_2_VALUE)
	public final IPrimitiveParameterValue getValue(
			IPrimitiveParameterValue parameterValue) {
		parameterValue.setReadOnly(true);
		parameterValue.setMandatory(false);
		parameterValue.setActive(true);
		parameterValue.setValid(true);
		parameterValue.setValue(getRawValue());
		int mode = ramData.getTACM2().getTypeC(false).intValue();
		UnitFinder.setUnitTariff(ramData, mode, parameterValue);
		return parameterValue;
	}

}
