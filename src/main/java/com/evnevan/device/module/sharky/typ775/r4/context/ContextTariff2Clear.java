/*
 * Exposes the tariff 2 clear flag TACLR2 as a boolean parameter and ties it to edits of the TACM2,
 * TAGM2 and TASWO2 registers. The first getValue call after construction or reset snapshots those
 * three registers. Later getValue calls mark the value invalid when one of them has changed while
 * the flag is off, and changed() switches the flag on exactly when any of them differs from its
 * snapshot. changed() therefore relies on getValue having run since construction or the last
 * reset, and reset() starts a new baseline.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextTariff2Clear {

	@Annotations.DeviceInject
	private IRamData ramData;
	/**
	 * One-byte values written to TACLR2; getRawValue reads the flag back through getTypeD.
	 */
	private static final HexString ON = new HexString(new int[] { 0x01 });
	private static final HexString OFF = new HexString(new int[] { 0x00 });

	// Werte fuer Gatetype, Counttype und TASWO zunaechst per null initialisieren
	private HexString initialTACM = null;
	private HexString initialTAGM = null;
	private HexString initialTASWO = null;

	@Annotations.RawGetter(EnumParameters.TARIFF_2_CLEAR)
	public Boolean getRawValue() {

		return ramData.getTACLR2().getTypeD(false);
	}

	@Annotations.RawSetter(EnumParameters.TARIFF_2_CLEAR)
	public void setRawValue(Boolean v) {
		// v is unboxed, so a null argument throws NullPointerException instead of choosing either
		// branch.
		if (v) {
			ramData.setTACLR2(ON);
		} else {
			ramData.setTACLR2(OFF);
		}

	}

	@Annotations.ParameterGetter(EnumParameters.TARIFF_2_CLEAR)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {

		// Snapshots are taken only while the field is null, so they keep the register values from
		// the first read until reset() clears them.
		if (initialTACM == null) {
			initialTACM = ramData.getTACM2();
		}
		if (initialTAGM == null) {
			initialTAGM = ramData.getTAGM2();
		}
		if (initialTASWO == null) {
			initialTASWO = ramData.getTASWO2();
		}

		final HexString currentTACM = ramData.getTACM2();
		final HexString currentTAGM = ramData.getTAGM2();
		final HexString currentTASWO = ramData.getTASWO2();

		final boolean rawValue = getRawValue();
		value.setValue(rawValue);
		// Setze die boolean Werte von ReadOnly und Valid
		value.setReadOnly(false);
		value.setValid(true);
		// When both PLEV and TA2PL equal 0x01, the flag is read-only and stays valid, and the
		// change checks below are skipped.
		if ((ramData.getPLEV().getTypeC(false).intValue() == 0x01) && ramData.getTA2PL().getTypeC(false).intValue() == 0x01) {
			value.setReadOnly(true);
		} else {
			// The count mode is compared first, and gate mode and TASWO2 are only compared when
			// the count mode still matches its snapshot. Both branches apply the same rule: the
			// value is valid only if the clear flag is set.
			if (currentTACM.equals(this.initialTACM) == false) // wenn sich TACM geändert hat
			{
				if (rawValue == true) {
					value.setValid(true);
				} else {
					value.setValid(false);
					value.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
				}

			} else {
				if (currentTAGM.equals(this.initialTAGM) == false
						|| currentTASWO.equals(this.initialTASWO) == false) {
					if (rawValue == true) {
						value.setValid(true);
					} else {
						value.setValid(false);
						value.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
					}
				}
			}
		}

		return value;
	}

	@Annotations.RamChange(EnumParameters.TARIFF_2_CLEAR)
	public final void changed() {

		final HexString currentTACM = ramData.getTACM2();
		final HexString currentTAGM = ramData.getTAGM2();
		final HexString currentTASWO = ramData.getTASWO2();

		// The flag is cleared only when all three registers equal their snapshots; any single
		// difference turns it on.
		if (currentTACM.equals(this.initialTACM) && currentTAGM.equals(this.initialTAGM)
				&& currentTASWO.equals(initialTASWO)) {
			ramData.setTACLR2(OFF);
		} else {
			ramData.setTACLR2(ON);
		}

	}

	// setzt die 3 Initialwerte TACM, TAGM und TASWO wieder auf null
	public void reset() {
		this.initialTACM = null;
		this.initialTAGM = null;
		this.initialTASWO = null;
	}

}
