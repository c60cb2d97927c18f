/*
 * Translates the tariff 3 gate mode between one EnumTariffGatemode constant and four small RAM
 * fields (TAGM3, TASWO3, TAANDN3, TACM3), and fills the selection parameter the UI shows for it.
 * getRawValue decodes the fields into a constant, and setRawValue writes a constant back as field
 * values. getValue offers the allowed constants, takes the current selection from getRawValue and
 * sets a read-only flag. All three work through the shared injected ramData, and getValue also
 * needs the injected variant. Both raw methods throw ParameterUnknownValueException for
 * combinations or constants they don't map, so their two tables must be changed together.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.types.EnumTariffGatemode;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

/**
 * Context for the tariff 3 gate mode parameter.
 */
public final class ContextTariff3GateMode {

	/**
	 * Reference to the internal device.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Reference to the device sharky variant.
	 */
	@Annotations.DeviceInject
	private ISharkyVariant variant;

	/**
	 * @param ramData
	 *            the ramData to set
	 */
	public void setRamData(IRamData ramData) {
		// Replaces the injected reference. The other methods read through this field on every
		// call, so the new data is used from their next call on.
		this.ramData = ramData;
	}

	/**
	 * @return the raw parameter value from the device
	 */
	@Annotations.RawGetter(EnumParameters.TARIFF_3_GATEMODE)
	public EnumTariffGatemode getRawValue() {
		// All four fields are read before the switch, so TACM3 is read even when TAGM3 is not 3;
		// in that case its value is ignored.
		int tagm3, taswo3, taandn3, tacm3;

		tagm3 = ramData.getTAGM3().getTypeC(false).intValue();
		taswo3 = ramData.getTASWO3().getTypeC(false).intValue();
		taandn3 = ramData.getTAANDN3().getTypeC(false).intValue();
		tacm3 = ramData.getTACM3().getTypeC(false).intValue();

		// Packs three fields into one decimal key: hundreds from TAANDN3, tens from TASWO3, units
		// from TAGM3. For example, TAANDN3 1, TASWO3 1 and TAGM3 2 give 112, which maps to
		// TF_HS_LIMIT_AND_NOT_TARIFF_2. The key is unambiguous only while each field stays within
		// 0..9; TAGM3 10 with the others 0 would also give 10. TACM3 is not part of the key.
		switch (taandn3 * 100 + taswo3 * 10 + tagm3) {
		// Keys below 100 are the plain modes and keys from 100 up are the same modes with TAANDN3
		// set. A tens digit of 1 exists only for TAGM3 0, 1, 2, 4 and 5, so keys such as 13, 16 or
		// 17 reach the default and throw.
		case 0:
			return EnumTariffGatemode.DT_L_LIMIT;
		case 10:
			return EnumTariffGatemode.DT_HS_LIMIT;
		case 1:
			return EnumTariffGatemode.TR_L_LIMIT;
		case 11:
			return EnumTariffGatemode.TR_HS_LIMIT;
		case 2:
			return EnumTariffGatemode.TF_L_LIMIT;
		case 12:
			return EnumTariffGatemode.TF_HS_LIMIT;
		case 3:
			// TACM3 refines the fixed mode. Values 4 to 7 select one of the difference modes,
			// while 0 and any other value, such as 2 or 9, give FIX_ON. Every path returns, so
			// control never falls through into case 4 below.
			switch (tacm3) {
			case 0:
			default:
				return EnumTariffGatemode.FIX_ON;
			case 4:
				return EnumTariffGatemode.DT_TF_MINUS_LIMIT;
			case 5:
				return EnumTariffGatemode.DT_LIMIT_MINUS_TF;
			case 6:
				return EnumTariffGatemode.DT_TR_MINUS_LIMIT;
			case 7:
				return EnumTariffGatemode.DT_LIMIT_MINUS_TR;
			}
		case 4:
			return EnumTariffGatemode.P_L_LIMIT;
		case 14:
			return EnumTariffGatemode.P_HS_LIMIT;
		case 5:
			return EnumTariffGatemode.Q_L_LIMIT;
		case 15:
			return EnumTariffGatemode.Q_HS_LIMIT;
		case 6:
			return EnumTariffGatemode.TIME_CONTROLLED;
		case 7:
			return EnumTariffGatemode.EXTERNAL_CONTROLLED;
		case 100:
			return EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_2;
		case 110:
			return EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_2;
		case 101:
			return EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_2;
		case 111:
			return EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_2;
		case 102:
			return EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_2;
		case 112:
			return EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_2;
		// Mirror of case 3 for TAANDN3 1. The nested switch also returns on every path, so case
		// 104 is never reached by fall-through.
		case 103:
			// Here each TACM3 value 4..7 returns its own value, as on the case 3 branch.
			switch (tacm3) {
			case 0:
			default:
				return EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_2;
			case 4:
				return EnumTariffGatemode.DT_TF_MINUS_LIMIT_AND_NOT_TARIFF_2;
			case 5:
				return EnumTariffGatemode.DT_LIMIT_MINUS_TF_AND_NOT_TARIFF_2;
			case 6:
				return EnumTariffGatemode.DT_TR_MINUS_LIMIT_AND_NOT_TARIFF_2;
			case 7:
				return EnumTariffGatemode.DT_LIMIT_MINUS_TR_AND_NOT_TARIFF_2;
			}
		case 104:
			return EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_2;
		case 114:
			return EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_2;
		case 105:
			return EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_2;
		case 115:
			return EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_2;
		case 106:
			return EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_2;
		case 107:
			return EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_2;
		default:
			// The exception carries TAGM3, TASWO3 and TAANDN3 but not TACM3, which cannot lead
			// here because it never enters the key.
			throw new ParameterUnknownValueException(tagm3, taswo3, taandn3);
		}
	}

	/**
	 * Set the active selection on the device.
	 * 
	 * @param value
	 *            the selected gate mode
	 */
	@Annotations.RawSetter(EnumParameters.TARIFF_3_GATEMODE)
	public void setRawValue(EnumTariffGatemode value) {
		// Each branch writes the field values that getRawValue decodes back to the same constant.
		// For example, TR_HS_LIMIT writes TAGM3 1, TASWO3 1 and TAANDN3 0, which gives key 11.
		// Each value is wrapped in a HexString built from a one-element int array.
		if (value == EnumTariffGatemode.DT_L_LIMIT) {
			this.ramData.setTAGM3(new HexString(new int[] { 0 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
		} else if (value == EnumTariffGatemode.DT_HS_LIMIT) {
			this.ramData.setTAGM3(new HexString(new int[] { 0 }));
			this.ramData.setTASWO3(new HexString(new int[] { 1 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
		} else if (value == EnumTariffGatemode.TR_L_LIMIT) {
			this.ramData.setTAGM3(new HexString(new int[] { 1 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
		} else if (value == EnumTariffGatemode.TR_HS_LIMIT) {
			this.ramData.setTAGM3(new HexString(new int[] { 1 }));
			this.ramData.setTASWO3(new HexString(new int[] { 1 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
		} else if (value == EnumTariffGatemode.TF_L_LIMIT) {
			this.ramData.setTAGM3(new HexString(new int[] { 2 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
		} else if (value == EnumTariffGatemode.TF_HS_LIMIT) {
			this.ramData.setTAGM3(new HexString(new int[] { 2 }));
			this.ramData.setTASWO3(new HexString(new int[] { 1 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
		} else if (value == EnumTariffGatemode.FIX_ON) {
			// Only the eight TAGM3 3 branches write TACM3. The other branches leave TACM3 at
			// whatever it held, which does not change the decoded mode because getRawValue reads
			// TACM3 only for TAGM3 3.
			this.ramData.setTAGM3(new HexString(new int[] { 3 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
			// TACM3 0 decodes to FIX_ON through the decoder's combined 0/default case. Any other
			// value outside 4..7 would decode the same way, but 0 is the one written here.
			this.ramData.setTACM3(new HexString(new int[] { 0 }));
		} else if (value == EnumTariffGatemode.DT_TF_MINUS_LIMIT) {
			this.ramData.setTAGM3(new HexString(new int[] { 3 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
			this.ramData.setTACM3(new HexString(new int[] { 4 }));
		} else if (value == EnumTariffGatemode.DT_LIMIT_MINUS_TF) {
			this.ramData.setTAGM3(new HexString(new int[] { 3 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
			this.ramData.setTACM3(new HexString(new int[] { 5 }));
		} else if (value == EnumTariffGatemode.DT_TR_MINUS_LIMIT) {
			this.ramData.setTAGM3(new HexString(new int[] { 3 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
			this.ramData.setTACM3(new HexString(new int[] { 6 }));
		} else if (value == EnumTariffGatemode.DT_LIMIT_MINUS_TR) {
			this.ramData.setTAGM3(new HexString(new int[] { 3 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
			this.ramData.setTACM3(new HexString(new int[] { 7 }));
		} else if (value == EnumTariffGatemode.P_L_LIMIT) {
			// TAGM3 4 to 7 follow, with TASWO3 0 or 1, matching keys 4, 14, 5, 15, 6 and 7 in the
			// decoder. Only TAGM3 4 and 5 have a TASWO3 1 variant.
			this.ramData.setTAGM3(new HexString(new int[] { 4 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
		} else if (value == EnumTariffGatemode.P_HS_LIMIT) {
			this.ramData.setTAGM3(new HexString(new int[] { 4 }));
			this.ramData.setTASWO3(new HexString(new int[] { 1 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
		} else if (value == EnumTariffGatemode.Q_L_LIMIT) {
			this.ramData.setTAGM3(new HexString(new int[] { 5 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
		} else if (value == EnumTariffGatemode.Q_HS_LIMIT) {
			this.ramData.setTAGM3(new HexString(new int[] { 5 }));
			this.ramData.setTASWO3(new HexString(new int[] { 1 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
		} else if (value == EnumTariffGatemode.TIME_CONTROLLED) {
			this.ramData.setTAGM3(new HexString(new int[] { 6 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
		} else if (value == EnumTariffGatemode.EXTERNAL_CONTROLLED) {
			this.ramData.setTAGM3(new HexString(new int[] { 7 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 0 }));
		} else if (value == EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_2) {
			// The _AND_NOT_TARIFF_2 constants repeat the plain table with TAANDN3 set to 1, which
			// adds 100 to the key. For example, DT_L_LIMIT_AND_NOT_TARIFF_2 gives key 100 instead
			// of 0.
			this.ramData.setTAGM3(new HexString(new int[] { 0 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
		} else if (value == EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_2) {
			this.ramData.setTAGM3(new HexString(new int[] { 0 }));
			this.ramData.setTASWO3(new HexString(new int[] { 1 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
		} else if (value == EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_2) {
			this.ramData.setTAGM3(new HexString(new int[] { 1 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
		} else if (value == EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_2) {
			this.ramData.setTAGM3(new HexString(new int[] { 1 }));
			this.ramData.setTASWO3(new HexString(new int[] { 1 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
		} else if (value == EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_2) {
			this.ramData.setTAGM3(new HexString(new int[] { 2 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
		} else if (value == EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_2) {
			this.ramData.setTAGM3(new HexString(new int[] { 2 }));
			this.ramData.setTASWO3(new HexString(new int[] { 1 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
		} else if (value == EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_2) {
			// TACM3 is written here for the same reason as for FIX_ON: the decoder reads it for
			// key 103 and maps 0 to FIX_ON_AND_NOT_TARIFF_2.
			this.ramData.setTAGM3(new HexString(new int[] { 3 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
			this.ramData.setTACM3(new HexString(new int[] { 0 }));
		} else if (value == EnumTariffGatemode.DT_TF_MINUS_LIMIT_AND_NOT_TARIFF_2) {
			this.ramData.setTAGM3(new HexString(new int[] { 3 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
			this.ramData.setTACM3(new HexString(new int[] { 4 }));
		} else if (value == EnumTariffGatemode.DT_LIMIT_MINUS_TF_AND_NOT_TARIFF_2) {
			this.ramData.setTAGM3(new HexString(new int[] { 3 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
			this.ramData.setTACM3(new HexString(new int[] { 5 }));
		} else if (value == EnumTariffGatemode.DT_TR_MINUS_LIMIT_AND_NOT_TARIFF_2) {
			this.ramData.setTAGM3(new HexString(new int[] { 3 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
			this.ramData.setTACM3(new HexString(new int[] { 6 }));
		} else if (value == EnumTariffGatemode.DT_LIMIT_MINUS_TR_AND_NOT_TARIFF_2) {
			this.ramData.setTAGM3(new HexString(new int[] { 3 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
			this.ramData.setTACM3(new HexString(new int[] { 7 }));
		} else if (value == EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_2) {
			this.ramData.setTAGM3(new HexString(new int[] { 4 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
		} else if (value == EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_2) {
			this.ramData.setTAGM3(new HexString(new int[] { 4 }));
			this.ramData.setTASWO3(new HexString(new int[] { 1 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
		} else if (value == EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_2) {
			this.ramData.setTAGM3(new HexString(new int[] { 5 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
		} else if (value == EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_2) {
			this.ramData.setTAGM3(new HexString(new int[] { 5 }));
			this.ramData.setTASWO3(new HexString(new int[] { 1 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
		} else if (value == EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_2) {
			this.ramData.setTAGM3(new HexString(new int[] { 6 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
		} else if (value == EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_2) {
			this.ramData.setTAGM3(new HexString(new int[] { 7 }));
			this.ramData.setTASWO3(new HexString(new int[] { 0 }));
			this.ramData.setTAANDN3(new HexString(new int[] { 1 }));
		} else {
			// Any constant not matched above ends here with no field written, because each branch
			// writes only after its own comparison succeeds. A null value also lands here, since
			// every reference comparison with null is false.
			throw new ParameterUnknownValueException(value);
		}
	}

	/**
	 * @return the parameter value object (populated with all information needed
	 *         by the UI)
	 */
	@Annotations.ParameterGetter(EnumParameters.TARIFF_3_GATEMODE)
	public final ISingleSelectionParameterValue<EnumTariffGatemode> getValue(
			final ISingleSelectionParameterValue<EnumTariffGatemode> value) {

		// a) Define possible values
		value.getPossibleValues().clear();
		// The list was cleared just before, so a reused value object does not pile up entries
		// across calls. These 32 constants are offered on every call, with each plain pair
		// followed by its _AND_NOT_TARIFF_2 pair.
		value.getPossibleValues().add(EnumTariffGatemode.DT_L_LIMIT);
		value.getPossibleValues().add(EnumTariffGatemode.DT_HS_LIMIT);
		value.getPossibleValues().add(EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_2);
		value.getPossibleValues().add(EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_2);
		value.getPossibleValues().add(EnumTariffGatemode.DT_TF_MINUS_LIMIT);
		value.getPossibleValues().add(EnumTariffGatemode.DT_LIMIT_MINUS_TF);
		value.getPossibleValues().add(EnumTariffGatemode.DT_TF_MINUS_LIMIT_AND_NOT_TARIFF_2);
		value.getPossibleValues().add(EnumTariffGatemode.DT_LIMIT_MINUS_TF_AND_NOT_TARIFF_2);
		value.getPossibleValues().add(EnumTariffGatemode.DT_TR_MINUS_LIMIT);
		value.getPossibleValues().add(EnumTariffGatemode.DT_LIMIT_MINUS_TR);
		value.getPossibleValues().add(EnumTariffGatemode.DT_TR_MINUS_LIMIT_AND_NOT_TARIFF_2);
		value.getPossibleValues().add(EnumTariffGatemode.DT_LIMIT_MINUS_TR_AND_NOT_TARIFF_2);
		value.getPossibleValues().add(EnumTariffGatemode.TR_L_LIMIT);
		value.getPossibleValues().add(EnumTariffGatemode.TR_HS_LIMIT);
		value.getPossibleValues().add(EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_2);
		value.getPossibleValues().add(EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_2);
		value.getPossibleValues().add(EnumTariffGatemode.TF_L_LIMIT);
		value.getPossibleValues().add(EnumTariffGatemode.TF_HS_LIMIT);
		value.getPossibleValues().add(EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_2);
		value.getPossibleValues().add(EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_2);
		value.getPossibleValues().add(EnumTariffGatemode.FIX_ON);
		value.getPossibleValues().add(EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_2);
		value.getPossibleValues().add(EnumTariffGatemode.P_L_LIMIT);
		value.getPossibleValues().add(EnumTariffGatemode.P_HS_LIMIT);
		value.getPossibleValues().add(EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_2);
		value.getPossibleValues().add(EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_2);
		value.getPossibleValues().add(EnumTariffGatemode.Q_L_LIMIT);
		value.getPossibleValues().add(EnumTariffGatemode.Q_HS_LIMIT);
		value.getPossibleValues().add(EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_2);
		value.getPossibleValues().add(EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_2);
		value.getPossibleValues().add(EnumTariffGatemode.TIME_CONTROLLED);
		value.getPossibleValues().add(EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_2);
		// The two externally controlled modes are added only when variant.isSharky774() returns
		// false, giving 34 choices instead of 32. getRawValue still decodes TAGM3 7 on any
		// variant, so the selection set above can hold a constant missing from this list.
		if (!variant.isSharky774()) {
			value.getPossibleValues().add(EnumTariffGatemode.EXTERNAL_CONTROLLED);
			value.getPossibleValues().add(EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_2);
		}
		// b) Define current selection
		value.setSelection(this.getRawValue());
		// c) Define editable state
		value.setReadOnly(false);
		// The parameter is editable by default and becomes read-only only when both PLEV and TA3PL
		// read 1. Any other pair, for example PLEV 1 with TA3PL 0, leaves it editable.
		if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
			if (ramData.getTA3PL().getTypeC(false).intValue() == 1) {
				value.setReadOnly(true);
			}
		}
		// Returns the same object that was passed in, filled in place. If getRawValue threw while
		// the selection was being set, the caller gets that exception instead, and the object
		// keeps the rebuilt list without a new selection or read-only state.
		return value;
	}
}
