/*
 * Maps the PULSEOUT_2_VALUE pulse weight onto the RAM image. It writes the same PULSSLOWV, BCRIVIF
 * and BCRIFACT registers as ContextPulseOut1Value, so a weight set here also changes what that
 * context reads back, and the reverse. The setter checks the output type in PULS2DEF, converts the
 * weight into a register code and a VIF exponent, and writes them as hex. The getter rebuilds the
 * choice list from KOMMAV and VOLUNIT and shows the stored weight, decoded by getRawValue.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.hydrus.PulseWeightHelper;
import com.evnevan.device.module.common.types.PulseWeight;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;

import java.util.List;

import tec.uom.se.unit.Units;

public final class ContextPulseOut2Value {
	@Annotations.DeviceInject
	private IRamData ramData;


	@Annotations.RawGetter(EnumParameters.PULSEOUT_2_VALUE)
	private PulseWeight getRawValue() {
		int nks    = ramData.getKOMMAV().getTypeC(false).intValue();
		int res    = ramData.getPULSSLOWV().getTypeC(false).intValue();
		int unit   = ramData.getVOLUNIT().getTypeC(false).intValue();		

		return PulseWeightHelper.INSTANCE.getPulseWeight(res, unit, nks);
	}
	
	
	@Annotations.RawSetter(EnumParameters.PULSEOUT_2_VALUE)
	public void setRawValue(PulseWeight v)
			throws ParameterValidationException {
		int nks, unit;
		int pulsslowv;
		int x;
		int factor;
		

		// PULS2DEF values 0 to 2 accept a weight, and anything else is rejected as unknown.
		int temp = ramData.getPULS2DEF().getTypeC(false).intValue();

		switch (temp) {
		case 0:
		case 1:
		case 2:
			/*
			 * how many decimal digits are used?
			 */
			nks  = ramData.getKOMMAV().getTypeC(false).intValue();
			unit = ramData.getVOLUNIT().getTypeC(false).intValue();
			// The code must lie in 0..7 or the write is refused before any register changes.
			pulsslowv = PulseWeightHelper.INSTANCE.calculatePulseSlowV(v, unit, nks);

			if ((pulsslowv < 0) || (pulsslowv > 7)) {
				throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, pulsslowv);
			}

			/*
			 * determine the pulse weight expressed as power of ten
			 */
			if (unit == 0) {
				// Worked example for unit 0: code 4 with 2 decimal places gives x = 4-2+6 = 8.
				x = pulsslowv - nks + 6;
			} else {
				x = (int) PulseWeightHelper.INSTANCE.getPot(v) + 8;
			}
			factor = 1160;

			/*
			 * a VIF of 8 is written as VIF 7 with a tenfold factor
			 */            
			if ((x < 0) || (x > 8)) {
				// Both checks throw before anything is written, so a rejected weight leaves all
				// three registers unchanged.
				throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, x); 
			} else {
				// Continuing the example, 8 is stored as VIF 7 with factor 11600, which is "2d50"
				// in hex; otherwise the factor stays 1160, which is "488".
				if (x == 8) {
					x = 7;
					factor = 11600;
				}
			}
			ramData.setPULSSLOWV(new HexString(Integer.toHexString(pulsslowv)));
			ramData.setBCRIVIF(new HexString(Integer.toHexString(x)));
			ramData.setBCRIFACT(new HexString(Integer.toHexString(factor)));

			break;
		default:
			throw new ParameterUnknownValueException(temp);       
		}
	}

	
	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_2_VALUE)
	public ISingleSelectionParameterValue<PulseWeight> getValue(ISingleSelectionParameterValue<PulseWeight> parameter) {

		int unit;
		PulseWeight selection;


		// Without METERTYPE bit 0x20 the parameter is only deactivated and its choice list is left
		// as it was.
		if((ramData.getMETERTYPE().getTypeC(false).intValue() & 0x20) > 0) {

			parameter.setReadOnly(false);
			parameter.setValid(true);
			parameter.setActive(true);

			int nks  = ramData.getKOMMAV().getTypeC(false).intValue();
			unit = ramData.getVOLUNIT().getTypeC(false).intValue();
			List<PulseWeight> posVals = PulseWeightHelper.INSTANCE.getPossiblePulseWeights(unit, nks);

			// clear possible Pulse Weight values
			parameter.getPossibleValues().clear();
			// and insert possible values according to current unit and nks
			parameter.getPossibleValues().addAll(posVals);
			int temp = ramData.getPULS2DEF().getTypeC(false).intValue();
			// Only types 0 and 1 show a selection here, while the setter also accepts type 2.
			switch(temp) {
			case 0:
			case 1:
				selection = this.getRawValue();
				// A stored weight outside the allowed list is appended so that it can still be
				// selected; unlike pulse output 1, the parameter stays valid.
				if (!parameter.getPossibleValues().contains(selection)) {
					parameter.getPossibleValues().add(selection);
				}
				parameter.setSelection(selection);

				// Units 0 and 4 display in litres, and any other code outside 0..4 throws.
				switch (unit) {
				case 0:
				case 4:
				{
					parameter.setUnit(Units.LITRE);
				} break;
				case 1:
				{
					parameter.setUnit(AdvUnits.CUBIC_FEET);
				}	break;
				case 2:
				{
					parameter.setUnit(AdvUnits.US_GALLON);
				}	break;
				case 3:
				{
					parameter.setUnit(AdvUnits.IMP_GALLON);
				}	break;
				default:
					throw new ParameterUnknownValueException(unit);
				}
						
				break;
			default:
				parameter.setActive(false);
				break;
			}
		} else {
			parameter.setActive(false);
		}
		return parameter;
	}

}
