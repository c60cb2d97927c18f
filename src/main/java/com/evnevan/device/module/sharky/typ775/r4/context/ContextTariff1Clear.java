/*
 * Manages the tariff-1 clear flag in TACLR1 by comparing TACM1, TAGM1 and TASWO1 against a
 * snapshot taken on the first getValue call. When any of the three later differs from the
 * snapshot, the flag is needed: getValue marks the parameter invalid while the flag is off, and
 * changed() turns the flag on or off to match. reset() drops the snapshot so that the next
 * getValue takes a fresh one.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextTariff1Clear {
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Snapshots of the three tariff fields, null until the first getValue call. changed() compares
	 * against them, so it relies on getValue having run first.
	 */
	private HexString initialTACM = null;
	private HexString initialTAGM = null;
	private HexString initialTASWO = null;

	/**
	 * Single-digit values written to TACLR1 for true and for false.
	 */
	private static final HexString ON = new HexString(new int[] { 1 });
	private static final HexString OFF = new HexString(new int[] { 0 });

	@Annotations.RawGetter(EnumParameters.TARIFF_1_CLEAR)
	public Boolean getRawValue() {
		// Read directly from RAM each time, so a value written by changed() is seen on the next
		// read.
		return this.ramData.getTACLR1().getTypeD(false);
	}

	@Annotations.RawSetter(EnumParameters.TARIFF_1_CLEAR)
	public void setRawValue(Boolean raw) {
		// raw must not be null, because it is unboxed in this condition.
		if (raw) {
			this.ramData.setTACLR1(ON);
		} else {
			this.ramData.setTACLR1(OFF);
		}
	}

	@Annotations.ParameterGetter(EnumParameters.TARIFF_1_CLEAR)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {
		final IPrimitiveParameterValue parameterValue = value;

		// Each field is captured separately and only while it is still null, so later calls keep
		// the first values even after RAM changes.
		if (this.initialTACM == null) {
			this.initialTACM = this.ramData.getTACM1();
		}
		if (this.initialTAGM == null) {
			this.initialTAGM = this.ramData.getTAGM1();
		}
		if (this.initialTASWO == null) {
			this.initialTASWO = this.ramData.getTASWO1();
		}
		final HexString currentTACM = this.ramData.getTACM1();
		final HexString currentTAGM = this.ramData.getTAGM1();
		final HexString currentTASWO = this.ramData.getTASWO1();
		
		final boolean rawValue = this.getRawValue();
		parameterValue.setValue(rawValue);
		// The defaults are editable and valid, and the branches below only narrow this.
		parameterValue.setReadOnly(false);
		parameterValue.setValid(true);

		// The PLEV and TA1PL check takes priority: when both are 1 the parameter is locked and is
		// never flagged invalid. Example: if TAGM1 has changed and TACLR1 is off, the result is
		// invalid with VALUE_TARIFF_CLEAR_NECESSARY, and turning TACLR1 on makes it valid.
		if (this.ramData.getPLEV().getTypeC(false).intValue() == 1 &&
				this.ramData.getTA1PL().getTypeC(false).intValue() == 1) {
			parameterValue.setReadOnly(true);
		} else if (!currentTACM.equals(initialTACM)) {
			if (rawValue) {
				parameterValue.setValid(true); // success -> Daten werden geloescht
			} else {
				parameterValue.setValid(false);
				parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
			}
		} else if (!currentTAGM.equals(initialTAGM) || !currentTASWO.equals(initialTASWO)) { 
			if (rawValue) {
				parameterValue.setValid(true); // success -> Daten werden geloescht
			} else {
				parameterValue.setValid(false);
				parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
			}
		}
		return parameterValue;
	}

	@Annotations.RamChange(EnumParameters.TARIFF_1_CLEAR)
	public final void changed() {
		final HexString currentTACM = this.ramData.getTACM1();
		final HexString currentTAGM = this.ramData.getTAGM1();
		final HexString currentTASWO = this.ramData.getTASWO1();

		// Runs on RAM changes for this parameter. TACLR1 is set off only when all three fields
		// match the snapshot and on otherwise, so the flag tracks whether any field differs.
		if (currentTACM.equals(initialTACM) && currentTAGM.equals(initialTAGM) && currentTASWO.equals(initialTASWO)) {
			this.ramData.setTACLR1(ContextTariff1Clear.OFF);
		} else {
			this.ramData.setTACLR1(ContextTariff1Clear.ON);
		}
	}

	public void reset() {
		// Until getValue runs again, changed() compares against null snapshots, and getValue then
		// captures the current RAM values.
		this.initialTACM = null;
		this.initialTAGM = null;
		this.initialTASWO = null;
	}
}
