/*
 * Maps the PULSEOUT_1_VALUE pulse weight onto the meter's RAM image, which is reached through the
 * injected ramData. The validator accepts only whole powers of ten, from 1/100000 up to 100000.
 * The setter turns an accepted weight into the PULSSLOWV, BCRIVIF and BCRIFACT registers. The
 * getter rebuilds the choice list from KOMMAV and VOLUNIT and reads the current selection back
 * from PULSSLOWV. All of them read the RAM image at call time, so the getter shows what the setter
 * last wrote, and PULS1DEF decides whether the setter and getter do anything.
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

public final class ContextPulseOut1Value {
	/**
	 * Injected device RAM image shared by every method here; it must be set before any method is
	 * called.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;
	
	
	@Annotations.RawGetter(EnumParameters.PULSEOUT_1_VALUE)
	public String getRawValue() {
		throw new UnsupportedOperationException("This method is not used");
	}
	
	
	@Annotations.RawValidator(EnumParameters.PULSEOUT_1_VALUE)
	public EnumParameterErrorMessage validateValue(PulseWeight v) {
		// Weights of one or more units are stored as n/1, where n must be an exact power of ten.
		if (v.getDenominator().longValue() == 1) {
			switch (v.getNumerator().intValue()) {
			case 1:
			case 10:
			case 100:
			case 1000:
			case 10000:
			case 100000:
				return null;
			}
		} else if (v.getNumerator().longValue() == 1) {
			switch (v.getDenominator().intValue()) {
			case 1:
			case 10:
			case 100:
			case 1000:
			case 10000:
			case 100000:
				return null;
			}
		}
		return EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
    }
	
	
	@Annotations.RawSetter(EnumParameters.PULSEOUT_1_VALUE)
	public void setRawValue(PulseWeight v) throws ParameterValidationException {
		// PULS1DEF values 0 to 2 are the pulse output types that carry a weight, and any other
		// value is rejected as unknown.
		int temp = ramData.getPULS1DEF().getTypeC(false).intValue();

		switch (temp) {
			case 0:
			case 1:
			case 2: {
				// how many decimal digits are used?
				int nks = ramData.getKOMMAV().getTypeC(false).intValue();
				int unit = ramData.getVOLUNIT().getTypeC(false).intValue();
				int x;
				int factor;
				
				// PULSSLOWV is the register code for the weight at the current unit and decimal
				// places, and it must fit in 0..7.
				int pulsslowv = PulseWeightHelper.INSTANCE.calculatePulseSlowV(v, unit, nks);
	
				if (pulsslowv < 0 || pulsslowv > 7) {
					throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, pulsslowv);
				}
				
				// determine the pulse weight expressed as power of ten
				if (unit == 0) {
					// For unit 0 the exponent follows from the code and the decimal places. For
					// example, code 2 with 3 places gives 2-3+6 = 5.
					x = pulsslowv - nks + 6;
				} else {
					// For every other unit the exponent comes from the weight's own power of ten,
					// shifted by 8.
					x = (int) PulseWeightHelper.INSTANCE.getPot(v) + 8;
				}
				factor = 1160;
	
				// a VIF of 8 is written as VIF 7 with a tenfold factor
				if ((x < 0) || (x > 8)) {
					throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, 0);
				} else {
					if (x >= 8) {
						x = 7;
						factor = 11600;
					}
				}
	
	
				// All three registers are written as hex strings: factor 1160 becomes "488" and
				// 11600 becomes "2d50".
				ramData.setPULSSLOWV(new HexString(Integer.toHexString(pulsslowv)));
				ramData.setBCRIVIF(new HexString(Integer.toHexString(x)));
				ramData.setBCRIFACT(new HexString(Integer.toHexString(factor)));

			} break;
			default:
				throw new ParameterUnknownValueException(temp);
		}
	}

	
	/**
	 * Fills the parameter in place and returns the same object.
	 */
	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_1_VALUE)
	public final ISingleSelectionParameterValue<PulseWeight> getValue(
			ISingleSelectionParameterValue<PulseWeight> parameter
	) {
		int unit = ramData.getVOLUNIT().getTypeC(false).intValue();
		PulseWeight selection = null;

		// METERTYPE bit 0x10 marks pulse output 1 as present; without it the parameter is only
		// deactivated.
		if((ramData.getMETERTYPE().getTypeC(false).intValue() & 0x10) > 0) {
			// The flags are reset first, so a value marked invalid by an earlier call starts as
			// valid again; an unknown PULS1DEF or unit still throws after these are set.
			parameter.setReadOnly(false);
			parameter.setMandatory(false);
			parameter.setValid(true);
			parameter.setActive(true);

			int nks = ramData.getKOMMAV().getTypeC(false).intValue();
			int puls1def = ramData.getPULS1DEF().getTypeC(false).intValue();
			List<PulseWeight> posVals = PulseWeightHelper.INSTANCE.getPossiblePulseWeights(unit, nks);

			switch (puls1def) {
				case 0:
				case 1:
				case 2: {

					int res = ramData.getPULSSLOWV().getTypeC(false).intValue();
					// Turns the stored register code back into a weight, the inverse of
					// calculatePulseSlowV in the setter.
					selection = PulseWeightHelper.INSTANCE.getPulseWeight(res, unit, nks);

					// Units 0 and 4 both display in litres, and any code above 4 throws.
					switch (unit) {
						case 0:
						case 4: {
							parameter.setUnit(Units.LITRE);
						}
						break;
						case 1: {
							parameter.setUnit(AdvUnits.CUBIC_FEET);
						}
						break;
						case 2: {
							parameter.setUnit(AdvUnits.US_GALLON);
						}
						break;
						case 3: {
							parameter.setUnit(AdvUnits.IMP_GALLON);
						}
						break;
					default:
						throw new ParameterUnknownValueException(unit);
					}
				}
					break;
				// Output types 3 and 7 have no weight, so the parameter is hidden and the
				// selection stays null.
				case 3:
				case 7: {
					parameter.setActive(false);
				}
					break;
				default:
					throw new ParameterUnknownValueException(puls1def);
			}

			if (parameter.isActive()) {
				// A stored weight outside the allowed list is still offered, so that it can be
				// shown, but the parameter is marked invalid.
				if (selection != null && !posVals.contains(selection)) {
					parameter.setValid(false);
					parameter.setErrorMessage(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE);
					posVals.add(selection);
				}
				// The choice list is replaced rather than merged, so entries left by a previous
				// unit or decimal setting disappear.
				parameter.getPossibleValues().clear();
				parameter.getPossibleValues().addAll(posVals);
				parameter.setSelection(selection);
			}

		} else {
			parameter.setActive(false);
		}
		return parameter;
	}
}
