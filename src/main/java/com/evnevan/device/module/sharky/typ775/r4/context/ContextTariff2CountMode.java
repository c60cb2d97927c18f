/*
 * Maps the tariff 2 count-mode byte TACM2 to selectable records and back, and builds the list of
 * modes offered for tariff 2. getRawValue and setRawValue translate between the eleven supported
 * codes and the record constants, throwing for anything else. getValue starts from a fixed base
 * list and adds the four directional energy modes depending on the tariff 2 gate mode. It then
 * strips quadrant modes excluded by the count modes of tariffs 0, 1, 3 and 4, and finally
 * publishes the list, the current selection and the read-only state.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.SharkySelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.util.ArrayList;
import java.util.List;

public final class ContextTariff2CountMode {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.TARIFF_2_COUNTMODE)
	private SelectableDataRecord getRawValue() {
		SelectableDataRecord value;

		// Only TACM2 is read. Codes 0x09 to 0x0B, 0x0D and any other code outside the cases below
		// have no record and throw ParameterUnknownValueException.
		final int temp = this.ramData.getTACM2().getTypeC(false).intValue();
		switch (temp) {
		case 0x00: // "Energie aktiv"
			value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_1;
			break;

		case 0x01: // "Energie passiv"
			value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_4;
			break;

		case 0x02:// "Energie induktiv"
			value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_2;
			break;
			
		case 0x03: // "Energie kapazitiv"
			value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_3;
			break;
			
		case 0x04: // "Energie aktiv vorwärts"
			value = SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1;
			break;

		case 0x05: // "Energie passiv vorwärts"
			value = SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4;
			break;

		case 0x06: // "Energie aktiv rückwärts"
			value = SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1;
			break;

		case 0x07: // "Energie passiv rückwärts"
			value = SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4;
			break;


		case 0x0C: // "Volumen Vorwärts"
			value = SelectableDataRecordsList.VOLUME_FORWARD;
			break;
			
		case 0x0E: // "Volumen Rückwärts"
			value = SelectableDataRecordsList.VOLUME_REVERSE;
			break;


		case 0x08: // "Zeit"
			value = SelectableDataRecordsList.TIME;
			break;


		default:
			throw new ParameterUnknownValueException(temp);
		}

		return value;
	}

	@Annotations.RawSetter(EnumParameters.TARIFF_2_COUNTMODE)
	private void setRawValue(SelectableDataRecord s) {

		// Records are matched by identity, so only the shared constants from
		// SharkySelectableDataRecordsList and SelectableDataRecordsList are accepted. An equal but
		// distinct instance, or null, falls through to the exception.
		if (s == SharkySelectableDataRecordsList.ENERGY_QUADRANT_1) {
			this.ramData.setTACM2(new HexString(
					new int[] { 0x00 }));
		} else if (s == SharkySelectableDataRecordsList.ENERGY_QUADRANT_4) {
			this.ramData.setTACM2(new HexString(
					new int[] { 0x01 }));
		} else if (s == SharkySelectableDataRecordsList.ENERGY_QUADRANT_2) {
			this.ramData.setTACM2(new HexString(
					new int[] { 0x02 }));
		} else if (s == SharkySelectableDataRecordsList.ENERGY_QUADRANT_3) {
			this.ramData.setTACM2(new HexString(
					new int[] { 0x03 }));
		} else if (s == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1) {
			this.ramData.setTACM2(new HexString(
					new int[] { 0x04 }));
		} else if (s == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4) {
			this.ramData.setTACM2(new HexString(
					new int[] { 0x05 }));
		} else if (s == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1) {
			this.ramData.setTACM2(new HexString(
					new int[] { 0x06 }));
		} else if (s == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4) {
			this.ramData.setTACM2(new HexString(
					new int[] { 0x07 }));
		} else if (s == SelectableDataRecordsList.TIME) {
			this.ramData.setTACM2(new HexString(
					new int[] { 0x08 }));
		} else if (s == SelectableDataRecordsList.VOLUME_FORWARD) {
			this.ramData.setTACM2(new HexString(
					new int[] { 0x0C }));
		} else if (s == SelectableDataRecordsList.VOLUME_REVERSE) {
			this.ramData.setTACM2(new HexString(
					new int[] { 0x0E }));
		} else {
			throw new ParameterUnknownValueException(s);
		}
	}

	@Annotations.ParameterGetter(EnumParameters.TARIFF_2_COUNTMODE)
	public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(
			ISingleSelectionParameterValue<SelectableDataRecord> val) {

		// These base choices are offered before any filtering: the four plain energy quadrants,
		// time and both volume directions. The trailing comments give the TACM2 code each record
		// is written as.
		final List<SelectableDataRecord> posVal = new ArrayList<>();
		posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_1);			//0x00
		posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_4);			//0x01
		posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);			//0x02
		posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);			//0x03
		posVal.add(SelectableDataRecordsList.TIME);	//0x08
		posVal.add(SelectableDataRecordsList.VOLUME_FORWARD);	//0x0C
		posVal.add(SelectableDataRecordsList.VOLUME_REVERSE);	//0x0e



		// The count modes of the other tariffs drive the removals below, while tariff 2's own mode
		// only feeds specialDt.
		final int countMode0 = this.ramData.getENAKCM().getTypeC(false).intValue(); // Tarif 0 ENAK
		final int countMode1 = this.ramData.getTACM1().getTypeC(false).intValue(); // Tarif 1 TACM
		final int countMode2 = this.ramData.getTACM2().getTypeC(false).intValue(); // Tarif 2 TACM
		final int countMode3 = this.ramData.getTACM3().getTypeC(false).intValue(); // Tarif 3 TACM
		final int countMode4 = this.ramData.getTACM4().getTypeC(false).intValue(); // Tarif 4 TACM

		final int gatemode2 = this.ramData.getTAGM2().getTypeC(false).intValue();


	//	 dontedit
		boolean specialDt = ( (gatemode2==3) && (countMode2>=4) && (countMode2 <= 7));


		// specialDt holds when gate mode 3 is combined with a directional code from 0x04 to 0x07.
		// The directional entries are offered whenever the gate mode is not 3 or specialDt holds.
		// For example, gate mode 3 with TACM2 = 0x00 hides all four, while gate mode 3 with TACM2
		// = 0x05 shows them but later makes the parameter read-only.
		if (specialDt==true || gatemode2 != 3) {
			posVal.add(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1);		//0x04
			posVal.add(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4);		//0x05
			posVal.add(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1);		//0x06
			posVal.add(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4);		//0x07
		}


		// Entferne bestimmte Zählmodi
		if (countMode0 == 0 || countMode1 == 0 || countMode3 == 0 || countMode4 == 0) {
			// Quadrant 3 is withheld when tariff 0, 1, 3 or 4 counts in mode 0, 4 or 6. This rule
			// does not check tariff 2 itself.
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);}
			// These two checks run regardless of the preceding if. Each repeats the quadrant 3
			// removal, and List.remove(Object) just returns false when the entry is already gone.
			if ((countMode0 == 4) || (countMode1 == 4) || (countMode3 == 4) || (countMode4 == 4)) {
				posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);}
			if ((countMode0 == 6) || (countMode1 == 6) || (countMode3 == 6) || (countMode4 == 6)) {
				posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);}

		// Any of tariffs 0, 1, 3 or 4 in mode 1, 5 or 7 withholds quadrant 2; as with quadrant 3,
		// tariff 2 itself is not checked.
		if (countMode0 == 1 || countMode1 == 1 || countMode3 == 1 || countMode4 == 1) {
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);}
			if ((countMode0 == 5) || (countMode1 == 5) || (countMode3 == 5) || (countMode4 == 5)) {
				posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);}
			if ((countMode0 == 7) || (countMode1 == 7) || (countMode3 == 7) || (countMode4 == 7)) {
				posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);}

		// Mode 2 in another tariff withholds quadrant 4 together with its forward and reverse
		// variants. For example, with TACM1 = 0x02 and no other rule firing, only the quadrant 1
		// directional entries can remain among the forward/reverse choices.
		if (countMode0 == 2 || countMode1 == 2 || countMode3 == 2 || countMode4 == 2) {
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_4);
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4);
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4);
		}

		// Mode 3 likewise withholds quadrant 1 and both of its directional variants.
		if (countMode0 == 3 || countMode1 == 3 || countMode3 == 3 || countMode4 == 3) {
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_1);
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1);
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1);
		}

		// The caller's list is emptied and refilled rather than replaced. The selection comes
		// straight from TACM2 and is not checked against the filtered list, and an unknown TACM2
		// code throws here.
		val.getPossibleValues().clear();
		val.getPossibleValues().addAll(posVal);
		val.setSelection(this.getRawValue());

		// Because && binds tighter than ||, this reads as (PLEV and TA2PL both 0x01) or specialDt.
		boolean getreadonly = (this.ramData.getPLEV().getTypeC(false).intValue() == 0x01) && this.ramData.getTA2PL().getTypeC(false).intValue() == 0x01 || specialDt;
		val.setReadOnly(getreadonly);

		return val;
	}

}
