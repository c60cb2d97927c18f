/*
 * Presents the pulse weight of pulse output 1 as a power of ten picked from a fixed list. The
 * weight is derived from the device's PULSRES1 resolution and a decimal-place count. The source
 * code in PULSSRC1 decides which decimal-place field applies: KOMMAE for source 0, KOMMAV for
 * sources 5 and 6, and for sources 1 to 4 whatever the TACM register of that tariff selects.
 * getValue computes exponent = PULSRES1 - decimals - 4 and passes a tariff mode to UnitFinder for
 * the unit. setValue runs the same arithmetic backwards and stores PULSRES1 only when the result
 * lands in 0 to 7.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.PulseWeight;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;
import com.evnevan.device.module.sharky.typ775.util.UnitFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContextPulseOut1Value {

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Eleven weights from 1/10000000 up to 1000/1, built once per instance and shared read-only
	 * across getValue calls.
	 */
	private final List<PulseWeight> defaultPossibleValues;

	public ContextPulseOut1Value() {
		final List<PulseWeight> tempList = new ArrayList<PulseWeight>();

		addTanslatable(tempList, 1, 10000000);
		addTanslatable(tempList, 1, 1000000);
		addTanslatable(tempList, 1, 100000);
		addTanslatable(tempList, 1, 10000);
		addTanslatable(tempList, 1, 1000);
		addTanslatable(tempList, 1, 100);
		addTanslatable(tempList, 1, 10);
		addTanslatable(tempList, 1, 1);
		addTanslatable(tempList, 10, 1);
		addTanslatable(tempList, 100, 1);
		addTanslatable(tempList, 1000, 1);

		defaultPossibleValues = Collections.unmodifiableList(tempList);
	}

	private void addTanslatable(final List<PulseWeight> list, final int num, final int denom) {
		list.add(new PulseWeight(num, denom));
	}


	@Annotations.RawSetter(EnumParameters.PULSEOUT_1_VALUE)
	private void setRawValue(final PulseWeight weight) {
		throw new UnsupportedOperationException("Method not used");
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_1_VALUE)
	public ISingleSelectionParameterValue<PulseWeight> getValue(final ISingleSelectionParameterValue<PulseWeight> value)
			throws ParameterRuntimeException {
		// The parameter starts out active and writable; only an unhandled source code clears
		// active below.
		value.setReadOnly(false);
		value.setActive(true);

		int mode, res, nks;

		final int temp = ramData.getPULSSRC1().getTypeC(false).intValue();
		switch (temp) {
		case 0:
			res = ramData.getPULSRES1().getTypeC(false).intValue();
			nks = ramData.getKOMMAE().getTypeB(false).intValue();
			mode = ramData.getENAKCM().getTypeC(false).intValue(); // AKTUELLER TARIFF

			// Example: PULSRES1 = 5 and KOMMAE = 3 give exponent 5 - 3 - 4 = -2, selected as the
			// weight 1/100.
			setSelection(value, res - nks - 4);
			UnitFinder.setUnitTariff(ramData, mode, value);

			break;

		case 1:
			setSelectionTacm(value, ramData.getTACM1().getTypeC(false).intValue());
			break;

		case 2:
			setSelectionTacm(value, ramData.getTACM2().getTypeC(false).intValue());
			break;

		case 3:
			setSelectionTacm(value, ramData.getTACM3().getTypeC(false).intValue());
			break;

		case 4:
			setSelectionTacm(value, ramData.getTACM4().getTypeC(false).intValue());
			break;

		case 5:
			mode = 12; // TARIFF FUER VE
			res = ramData.getPULSRES1().getTypeC(false).intValue();
			nks = ramData.getKOMMAV().getTypeB(false).intValue();

			setSelection(value, res - nks - 4);
			UnitFinder.setUnitTariff(ramData, mode, value);

			break;

		case 6:
			mode = 14; // Backward
			res = ramData.getPULSRES1().getTypeC(false).intValue();
			nks = ramData.getKOMMAV().getTypeB(false).intValue();

			setSelection(value, res - nks - 4);
			UnitFinder.setUnitTariff(ramData, mode, value);
			break;
		// Sources 7 and above have no weight, so the parameter goes inactive and keeps whatever
		// selection it had, while the possible values are still filled.
		default:
			value.setActive(false);
			break;
		}

		value.getPossibleValues().clear();
		value.getPossibleValues().addAll(defaultPossibleValues);

		return value;
	}

	/**
	 * Picks the decimal count from a tariff mode read from a TACM register. A mode below 8 uses
	 * KOMMAE, exactly 8 uses zero, and 12 or 14 uses KOMMAV. Any other mode throws
	 * ParameterUnknownValueException before anything is selected.
	 */
	private void setSelectionTacm(final ISingleSelectionParameterValue<PulseWeight> value, final int mode)
			throws ParameterRuntimeException {
		int res, nks;

		res = ramData.getPULSRES1().getTypeC(false).intValue();

		if (mode < 8) {
			nks = ramData.getKOMMAE().getTypeB(false).intValue();
		} else if (mode == 8) {
			nks = 0;
		} else if ((mode == 12) || (mode == 14)) {
			nks = ramData.getKOMMAV().getTypeB(false).intValue();
		} else {
			throw new ParameterUnknownValueException(mode);
		}
		
		setSelection(value, res - nks - 4);
		// UnitFinder receives the tariff mode itself, not the PULSSRC1 source code.
		UnitFinder.setUnitTariff(ramData, mode, value);
	}

	/**
	 * Turns an exponent into a fraction by repeated multiplication by ten: 3 gives 1000/1, -4
	 * gives 1/10000 and 0 gives 1/1.
	 */
	private void setSelection(final ISingleSelectionParameterValue<PulseWeight> value, final int pot) {
		int num = 1, denom = 1;

		if (pot > 0) {
			for (int i = 0; i < pot; i++) {
				num = num * 10;
			}
		} else if (pot < 0) {
			for (int i = 0; i < -1 * pot; i++) {
				denom = denom * 10;
			}
		}
		value.setSelection(new PulseWeight(num, denom));
	}

	@Annotations.ParameterSetter(EnumParameters.PULSEOUT_1_VALUE)
	public void setValue(final ISingleSelectionParameterValue<PulseWeight> value, final PulseWeight newValue)
			throws ParameterValidationException {
		// nks stays 0 when the source is outside 0 to 6, so the stored result is then just
		// exponent + 4.
		int mode, nks = 0;

		final int temp = ramData.getPULSSRC1().getTypeC(false).intValue();
		switch (temp) {
		case 0:
			nks = ramData.getKOMMAE().getTypeB(false).intValue();
			break;
		case 1:
			mode = ramData.getTACM1().getTypeC(false).intValue();
			if (mode < 8) {
				nks = ramData.getKOMMAE().getTypeB(false).intValue();
			} else if (mode == 8) {
				nks = 0;
			} else {
				nks = ramData.getKOMMAV().getTypeB(false).intValue();
			}
			break;
		case 2:
			mode = ramData.getTACM2().getTypeC(false).intValue();
			if (mode < 8) {
				nks = ramData.getKOMMAE().getTypeB(false).intValue();
			} else if (mode == 8) {
				nks = 0;
			} else {
				nks = ramData.getKOMMAV().getTypeB(false).intValue();
			}
			break;
		case 3:
			mode = ramData.getTACM3().getTypeC(false).intValue();
			if (mode < 8) {
				nks = ramData.getKOMMAE().getTypeB(false).intValue();
			} else if (mode == 8) {
				nks = 0;
			} else {
				nks = ramData.getKOMMAV().getTypeB(false).intValue();
			}
			break;
		case 4:
			mode = ramData.getTACM4().getTypeC(false).intValue();
			if (mode < 8) {
				nks = ramData.getKOMMAE().getTypeB(false).intValue();
			} else if (mode == 8) {
				nks = 0;
			} else {
				nks = ramData.getKOMMAV().getTypeB(false).intValue();
			}
			break;
		case 5:
			nks = ramData.getKOMMAV().getTypeB(false).intValue();
			break;
		case 6:
			nks = ramData.getKOMMAV().getTypeB(false).intValue();
			break;
		default:
			break;
		}

		// Only weights with numerator 1 or denominator 1 yield a nonzero exponent. log10 is
		// truncated, so 1/50 gives -1 and 20/1 gives 1, while a weight such as 2/3 gives 0.
		int pot = 0;
		if (newValue.getNumerator().longValue() == 1) {
			pot = (int) Math.log10(newValue.getDenominator().longValue());
			pot = pot * -1;
		} else if (newValue.getDenominator().longValue() == 1) {
			pot = (int) Math.log10(newValue.getNumerator().longValue());
		}

		// Example: weight 1/100 with KOMMAV = 2 gives -2 + 2 + 4 = 4, stored as hex "4". The range
		// check keeps the stored value a single hex digit.
		final int result = pot + nks + 4;
		if ((result < 0) || (result > 7)) {
			// The message carries the weight as a decimal, for example 0.001 for 1/1000.
			throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE,
					String.valueOf(((double) newValue.getNumerator().longValue()) / newValue.getDenominator().longValue()));
		} else {
			ramData.setPULSRES1(new HexString(Integer.toHexString(result)));
			// The selection is updated only after PULSRES1 has been written.
			value.setSelection(newValue);
		}

	}

}
