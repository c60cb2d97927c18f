/*
 * Backs the tariff 1 clear flag, stored in RAM as TACLR1. On its first getValue call it saves
 * snapshots of the TACM1, TAGM1 and TASWO1 registers. On each RAM change, changed() sets TACLR1 on
 * if any register differs from its snapshot and off otherwise. getValue marks the parameter
 * invalid when a register has changed but the flag is off, and it locks the parameter when PLEV
 * and TA1PL both read 1. changed() compares with the snapshots taken by getValue, so it relies on
 * getValue having run since the last reset. reset drops the snapshots so that the next getValue
 * takes new ones.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Tariff 1 clear.
 */
public final class ContextTariff1Clear {

	/**
	 * One-byte values written to TACLR1; the same instances are shared by the setter and changed.
	 */
	private static final HexString ON = new HexString(new int[] { 1 });
	private static final HexString OFF = new HexString(new int[] { 0 });

	@Annotations.DeviceInject
	private IRamData ramData;

	private HexString initialTACM;
	private HexString initialTAGM;
	private HexString initialTASWO;

	@Annotations.RawGetter(EnumParameters.TARIFF_1_CLEAR)
	public Boolean getRawValue() {
		return ramData.getTACLR1().getTypeD(false);
	}

	@Annotations.RawSetter(EnumParameters.TARIFF_1_CLEAR)
	public void setRawValue(final Boolean clear) {
		// A null argument fails here, so callers must pass a definite value.
		if (clear.booleanValue()) {
			ramData.setTACLR1(ON);
		} else {
			ramData.setTACLR1(OFF);
		}
	}

	@Annotations.ParameterGetter(EnumParameters.TARIFF_1_CLEAR)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
		// initial set the values
		if (this.initialTACM == null) {
			// Each snapshot is taken once and kept until reset, so later comparisons are made
			// against the registers as they were first read.
			this.initialTACM = ramData.getTACM1();
		}
		if (this.initialTAGM == null) {
			this.initialTAGM = ramData.getTAGM1();
		}
		if (this.initialTASWO == null) {
			this.initialTASWO = ramData.getTASWO1();
		}

		// set the current values
		final HexString TACM = ramData.getTACM1();
		final HexString TAGM = ramData.getTAGM1();
		final HexString TASWO = ramData.getTASWO1();

		final boolean check = getRawValue();

		parameterValue.setValue(check);
		// Starts out editable and valid; the branches below can only lock the parameter or mark it
		// invalid.
		parameterValue.setReadOnly(false);
		parameterValue.setValid(true);

		// When locked, the change checks are skipped, so a locked flag is always reported as
		// valid.
		if (ramData.getPLEV().getTypeC(false).intValue()==1 && ramData.getTA1PL().getTypeC(false).intValue()==1) {
			parameterValue.setReadOnly(true);
		} else if (!TACM.equals(initialTACM)) {
			if (check) {
				// ok
				parameterValue.setValid(true);
			} else {
				// error
				parameterValue.setValid(false);
				parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
			}
		} else if (!TAGM.equals(initialTAGM) ||!TASWO.equals(initialTASWO)) {
			if (check) {
				// ok
				parameterValue.setValid(true);
			} else {
				// error
				parameterValue.setValid(false);
				parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
			}
		}

		return parameterValue;
	}

	@Annotations.RamChange(EnumParameters.TARIFF_1_CLEAR)
	public void changed() {
		// set the clear flag if a register differs from its initial value, otherwise reset it

		// check if the values has been changed

		final HexString TACM = ramData.getTACM1();
		final HexString TAGM = ramData.getTAGM1();
		final HexString TASWO = ramData.getTASWO1();

		// Writing off when all registers match means that editing a register back to its first
		// value also removes the clear request.
		if (!TACM.equals(initialTACM) || !TAGM.equals(initialTAGM) || !TASWO.equals(initialTASWO)) {
			ramData.setTACLR1(ON);
		} else {
			ramData.setTACLR1(OFF);
		}

	}

	/**
	 * The next getValue will take new snapshots from the current registers.
	 */
	public void reset() {
		this.initialTACM = null;
		this.initialTAGM = null;
		this.initialTASWO = null;
	}

}
