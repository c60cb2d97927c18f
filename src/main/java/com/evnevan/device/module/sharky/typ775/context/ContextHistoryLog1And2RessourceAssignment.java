/*
 * Translates between a selectable split of resources between history log 1 and history log 2 and
 * the two boundary values held in the device RAM image. Reading treats the log 2 boundary as the
 * total size and looks up the log 1 boundary in a fixed table for that total to pick one of seven
 * splits. Writing does the reverse: it chooses the bytes for the log 1 boundary from the chosen
 * split and the current log 2 boundary. The log 2 boundary is only read here, never written, so it
 * must already hold one of the five supported totals. Each successful write also clears the
 * pointers and full flags of both logs.
 */
package com.evnevan.device.module.sharky.typ775.context;

import static com.evnevan.device.module.common.types.SelectableResourceAssignment.ASSIGNMENT_0_100;
import static com.evnevan.device.module.common.types.SelectableResourceAssignment.ASSIGNMENT_100_0;
import static com.evnevan.device.module.common.types.SelectableResourceAssignment.ASSIGNMENT_10_90;
import static com.evnevan.device.module.common.types.SelectableResourceAssignment.ASSIGNMENT_25_75;
import static com.evnevan.device.module.common.types.SelectableResourceAssignment.ASSIGNMENT_50_50;
import static com.evnevan.device.module.common.types.SelectableResourceAssignment.ASSIGNMENT_75_25;
import static com.evnevan.device.module.common.types.SelectableResourceAssignment.ASSIGNMENT_90_10;
import static com.evnevan.device.module.sharky.typ775.EnumParameters.HISTORY_LOG_1_AND_2_RESSOURCE_ASSIGNMENT;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableResourceAssignment;
import com.evnevan.device.module.sharky.typ775.Annotations.DeviceInject;
import com.evnevan.device.module.sharky.typ775.Annotations.ParameterGetter;
import com.evnevan.device.module.sharky.typ775.Annotations.RawGetter;
import com.evnevan.device.module.sharky.typ775.Annotations.RawSetter;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Ressourcenaufteilung zwischen Historienspeicher 1 und 2
 */
public final class ContextHistoryLog1And2RessourceAssignment {

	/**
	 * The RAM image that both the getter and the setter read and write. Nothing in this class
	 * assigns it, so it must be injected before any method runs.
	 */
	@DeviceInject
	private IRamData ramData;

	/**
	 * Builds the parameter shown to the caller: the list of choices is refilled and the current
	 * selection is derived from RAM.
	 */
	@ParameterGetter(HISTORY_LOG_1_AND_2_RESSOURCE_ASSIGNMENT)
	public ISingleSelectionParameterValue<SelectableResourceAssignment> getValue(
			final ISingleSelectionParameterValue<SelectableResourceAssignment> parameterValue) {

		// Clearing first keeps the list at exactly seven entries when the same parameter value
		// object is passed in again; without it, each call would append another copy of the
		// choices.
		parameterValue.getPossibleValues().clear();
		// Choices are added from all-to-log-1 down to all-to-log-2, which fixes the order in which
		// they are offered.
		parameterValue.getPossibleValues().add(ASSIGNMENT_100_0);
		parameterValue.getPossibleValues().add(ASSIGNMENT_90_10);
		parameterValue.getPossibleValues().add(ASSIGNMENT_75_25);
		parameterValue.getPossibleValues().add(ASSIGNMENT_50_50);
		parameterValue.getPossibleValues().add(ASSIGNMENT_25_75);
		parameterValue.getPossibleValues().add(ASSIGNMENT_10_90);
		parameterValue.getPossibleValues().add(ASSIGNMENT_0_100);

		// If RAM holds a combination that is not in the table, getRawValue throws here, after the
		// list has been refilled but before any selection is set.
		parameterValue.setSelection(getRawValue());

		return parameterValue;
	}

	/**
	 * Decodes the current split with a two-level lookup: the outer switch is on the log 2 boundary
	 * and the inner switch on the log 1 boundary. For example, a log 2 boundary of 16384 with a
	 * log 1 boundary of 9472 gives ASSIGNMENT_50_50, while 16384 with 16384 gives
	 * ASSIGNMENT_100_0.
	 */
	@RawGetter(HISTORY_LOG_1_AND_2_RESSOURCE_ASSIGNMENT)
	private SelectableResourceAssignment getRawValue() {

		// Both boundaries are read as whole integers and matched exactly, so a value between table
		// entries counts as unknown rather than being rounded to the nearest split.
		final int sizePtrMax2 = this.ramData.getEEH2PTRMAX().getTypeC(false).intValue();
		final int sizePtrMax1 = this.ramData.getEEH1PTRMAX().getTypeC(false).intValue();

		// Aufteilung ergibt sich aus der Grenze von Speicher 1 je nach Gesamtgröße (Grenze von Speicher 2)
		final SelectableResourceAssignment value;
		// Five totals are supported. In each one, a log 1 boundary equal to the total means 100_0
		// and 2688 means 0_100, so only the five splits in between depend on the total.
		switch (sizePtrMax2) {
		case 4096:
			switch (sizePtrMax1) {
			case 3840:
				value = ASSIGNMENT_90_10;
				break;
			case 3712:
				value = ASSIGNMENT_75_25;
				break;
			case 3456:
				value = ASSIGNMENT_50_50;
				break;
			case 2944:
				value = ASSIGNMENT_25_75;
				break;
			case 2816:
				value = ASSIGNMENT_10_90;
				break;
			case 2688:
				value = ASSIGNMENT_0_100;
				break;
			case 4096:
				value = ASSIGNMENT_100_0;
				break;
			// An unmatched log 1 boundary under a known total; both boundaries are passed to the
			// exception so the offending pair can be reported.
			default:
				throw new ParameterUnknownValueException(sizePtrMax1, sizePtrMax2);
			}
			break;
		case 8192:
			switch (sizePtrMax1) {
			case 7552:
				value = ASSIGNMENT_90_10;
				break;
			case 6784:
				value = ASSIGNMENT_75_25;
				break;
			case 5376:
				value = ASSIGNMENT_50_50;
				break;
			case 3968:
				value = ASSIGNMENT_25_75;
				break;
			case 3200:
				value = ASSIGNMENT_10_90;
				break;
			case 2688:
				value = ASSIGNMENT_0_100;
				break;
			case 8192:
				value = ASSIGNMENT_100_0;
				break;
			default:
				throw new ParameterUnknownValueException(sizePtrMax1, sizePtrMax2);
			}
			break;
		case 16384:
			switch (sizePtrMax1) {
			case 14976:
				value = ASSIGNMENT_90_10;
				break;
			case 12928:
				value = ASSIGNMENT_75_25;
				break;
			case 9472:
				value = ASSIGNMENT_50_50;
				break;
			case 6016:
				value = ASSIGNMENT_25_75;
				break;
			case 3968:
				value = ASSIGNMENT_10_90;
				break;
			case 2688:
				value = ASSIGNMENT_0_100;
				break;
			case 16384:
				value = ASSIGNMENT_100_0;
				break;
			default:
				throw new ParameterUnknownValueException(sizePtrMax1, sizePtrMax2);
			}
			break;
		case 32768:
			switch (sizePtrMax1) {
			case 29696:
				value = ASSIGNMENT_90_10;
				break;
			case 25216:
				value = ASSIGNMENT_75_25;
				break;
			case 17664:
				value = ASSIGNMENT_50_50;
				break;
			case 10112:
				value = ASSIGNMENT_25_75;
				break;
			case 5632:
				value = ASSIGNMENT_10_90;
				break;
			case 2688:
				value = ASSIGNMENT_0_100;
				break;
			case 32768:
				value = ASSIGNMENT_100_0;
				break;
			default:
				throw new ParameterUnknownValueException(sizePtrMax1, sizePtrMax2);
			}
			break;
		case 60288:
			switch (sizePtrMax1) {
			case 54528:
				value = ASSIGNMENT_90_10;
				break;
			case 45824:
				value = ASSIGNMENT_75_25;
				break;
			case 31488:
				value = ASSIGNMENT_50_50;
				break;
			case 17024:
				value = ASSIGNMENT_25_75;
				break;
			case 8448:
				value = ASSIGNMENT_10_90;
				break;
			case 2688:
				value = ASSIGNMENT_0_100;
				break;
			case 60288:
				value = ASSIGNMENT_100_0;
				break;
			default:
				throw new ParameterUnknownValueException(sizePtrMax1, sizePtrMax2);
			}
			break;
		// An unsupported total throws here, and no inner lookup is tried.
		default:
			throw new ParameterUnknownValueException(sizePtrMax1, sizePtrMax2);
		}
		return value;
	}

	/**
	 * Encodes a split by writing only the log 1 boundary. Which bytes are written depends on the
	 * current log 2 boundary, read from RAM. This method is not called from within this class.
	 */
	@RawSetter(HISTORY_LOG_1_AND_2_RESSOURCE_ASSIGNMENT)
	private void setRawValue(final SelectableResourceAssignment value) {

		final int sizePtrMax2 = this.ramData.getEEH2PTRMAX().getTypeC(false).intValue();
		// Splits are compared by identity. A null value, or any value other than the seven listed,
		// falls through every branch to the exception at the end before anything is written.
		if (value == ASSIGNMENT_100_0) {
			switch (sizePtrMax2) {
			case 4096:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 16, 0 }));
				break;
			case 8192:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 32, 0 }));
				break;
			case 16384:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 64, 0 }));
				break;
			case 32768:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { -128, 0 }));
				break;
			case 60288:
				this.ramData.setEEH1PTRMAX(new HexString(new byte[] { -21, -128 }));
				break;
			// An unsupported total throws before the log 1 boundary or any pointer is touched, so
			// a failed write leaves RAM unchanged.
			default:
				throw new ParameterUnknownValueException(value, sizePtrMax2);
			}
		} else if (value == ASSIGNMENT_90_10) {
			switch (sizePtrMax2) {
			case 4096:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 15, 0 }));
				break;
			case 8192:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 29, -128 }));
				break;
			case 16384:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 58, -128 }));
				break;
			case 32768:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 116, 0 }));
				break;
			case 60288:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { -43, 0 }));
				break;
			default:
				throw new ParameterUnknownValueException(value, sizePtrMax2);
			}
		} else if (value == ASSIGNMENT_75_25) {
			switch (sizePtrMax2) {
			case 4096:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 14, -128 }));
				break;
			case 8192:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 26, -128 }));
				break;
			case 16384:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 50, -128 }));
				break;
			case 32768:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 98, -128 }));
				break;
			case 60288:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { -77, 0 }));
				break;
			default:
				throw new ParameterUnknownValueException(value, sizePtrMax2);
			}
		} else if (value == ASSIGNMENT_50_50) {
			switch (sizePtrMax2) {
			case 4096:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 13, -128 }));
				break;
			case 8192:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 21, 0 }));
				break;
			case 16384:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 37, 0 }));
				break;
			case 32768:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 69, 0 }));
				break;
			case 60288:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 123, 0 }));
				break;
			default:
				throw new ParameterUnknownValueException(value, sizePtrMax2);
			}
		} else if (value == ASSIGNMENT_25_75) {
			switch (sizePtrMax2) {
			case 4096:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 11, -128 }));
				break;
			case 8192:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 15, -128 }));
				break;
			case 16384:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 23, -128 }));
				break;
			case 32768:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 39, -128 }));
				break;
			case 60288:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 66, -128 }));
				break;
			default:
				throw new ParameterUnknownValueException(value, sizePtrMax2);
			}
		} else if (value == ASSIGNMENT_10_90) {
			switch (sizePtrMax2) {
			case 4096:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 11, 0 }));
				break;
			case 8192:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 12, -128 }));
				break;
			case 16384:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 15, -128 }));
				break;
			case 32768:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 22, 0 }));
				break;
			case 60288:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 33, 0 }));
				break;
			default:
				throw new ParameterUnknownValueException(value, sizePtrMax2);
			}
		} else if (value == ASSIGNMENT_0_100) {
			switch (sizePtrMax2) {
			case 4096:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 10, -128 }));
				break;
			case 8192:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 10, -128 }));
				break;
			case 16384:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 10, -128 }));
				break;
			case 32768:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 10, -128 }));
				break;
			case 60288:
				this.ramData.setEEH1PTRMAX(new HexString(new int[] { 10, -128 }));
				break;
			default:
				throw new ParameterUnknownValueException(value, sizePtrMax2);
			}
		} else {
			// Reached for a value that matches none of the seven splits; only the value is
			// reported, since no total entered the decision.
			throw new ParameterUnknownValueException(value);
		}
		// Zeiger und Voll-Kennung beider Historienspeicher zurücksetzen
		this.ramData.setEEH1PTR(new HexString(new int[] { 0, 0 }));
		this.ramData.setEEH1VOLL(new HexString(new int[] { 0 }));
		// The reset covers log 2 as well, although only the log 1 boundary changed. These four
		// writes run only after a branch above has written a new boundary, because every failing
		// case throws first.
		this.ramData.setEEH2PTR(new HexString(new int[] { 0, 0 }));
		this.ramData.setEEH2VOLL(new HexString(new int[] { 0 }));
	}
}
