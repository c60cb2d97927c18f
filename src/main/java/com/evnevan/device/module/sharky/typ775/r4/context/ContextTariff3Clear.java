/*
 * Exposes the tariff 3 clear flag as an editable boolean and decides when clearing is required.
 * getValue snapshots TACM3, TAGM3 and TASWO3 on its first call and compares later readings against
 * that snapshot, so it must run before changed for that comparison to mean anything. changed sets
 * or resets the flag in RAM from the same comparison, and reset drops the snapshot so the next
 * getValue takes a fresh one.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextTariff3Clear {

	// RAM data inject
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Single-byte flag values written to TACLR3: one for set, zero for cleared.
	 */
	private static final HexString ON = new HexString(new int[] { 1 });
	private static final HexString OFF = new HexString(new int[] { 0 });

	// Values of the tariff settings when first read
	private HexString initialTACM = null;
	private HexString initialTAGM = null;
	private HexString initialTASWO = null;

	@Annotations.RawGetter(EnumParameters.TARIFF_3_CLEAR)
	public Boolean getRawValue() {
		return ramData.getTACLR3().getTypeD(false);
	}

	@Annotations.RawSetter(EnumParameters.TARIFF_3_CLEAR)
	public void setRawValue(Boolean value) {
		// A null value unboxes here and throws NullPointerException.
		if (value) {
			ramData.setTACLR3(ON);
		} else {
			ramData.setTACLR3(OFF);
		}
	}

	@Annotations.ParameterGetter(value = EnumParameters.TARIFF_3_CLEAR)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {
		// Each setting is captured once; later calls keep the first reading until reset nulls it.
		if (initialTACM == null) {
			initialTACM = ramData.getTACM3();
		}
		if (initialTAGM == null) {
			initialTAGM = ramData.getTAGM3();
		}
		if (initialTASWO == null) {
			initialTASWO = ramData.getTASWO3();
		}

		HexString currentTACM = ramData.getTACM3();
		HexString currentTAGM = ramData.getTAGM3();
		HexString currenTASWO = ramData.getTASWO3();
		boolean currentCLR = getRawValue();
		parameterValue.setValue(currentCLR);

		parameterValue.setReadOnly(false);
		parameterValue.setValid(true);

		// Read only if 3-level protection
		if (ramData.getPLEV().getTypeC(false).intValue() == 1 && ramData.getTA3PL().getTypeC(false).intValue() == 1) {
			parameterValue.setReadOnly(true);
		} else {
			// A count mode change alone demands clearing; gate mode or switch-over changes are
			// checked only when the count mode is unchanged.
			if (!currentTACM.equals(initialTACM)) {
				// must be cleared
				if (currentCLR) {
					parameterValue.setValid(true);
				} else {
					parameterValue.setValid(false);
					parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
				}
			} else {
				if (!currentTAGM.equals(initialTAGM) || !currenTASWO.equals(initialTASWO)) {
					// must be cleared
					if (currentCLR) {
						parameterValue.setValid(true);
					} else {
						parameterValue.setValid(false);
						parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
					}
				}
			}
		}

		return parameterValue;
	}

	@Annotations.RamChange(value = EnumParameters.TARIFF_3_CLEAR)
	public final void changed() {
		HexString currentTACM = ramData.getTACM3();
		HexString currentTAGM = ramData.getTAGM3();
		HexString currenTASWO = ramData.getTASWO3();

		// reset Flag if nothing changed
		if (currentTACM.equals(initialTACM) && currentTAGM.equals(initialTAGM) && currenTASWO.equals(initialTASWO)) {
			ramData.setTACLR3(OFF);
		} else {
			ramData.setTACLR3(ON);
		}
	}

	public void reset() {
		initialTACM = null;
		initialTAGM = null;
		initialTASWO = null;
	}
}
