/*
 * Maps the split of storage between two history logs, offered as one of seven percentage
 * selections, to and from the limit values kept in RAM data under EEH1PTRMAX and EEH2PTRMAX.
 * Reading uses EEH2PTRMAX as a size key (4096, 8192, 16384, 32768 or 60288) and looks up the
 * selection from the exact EEH1PTRMAX value. Writing keeps EEH2PTRMAX and writes only a new
 * EEH1PTRMAX, chosen from the selection and that size. getValue rebuilds the list of choices and
 * marks the one read back from RAM. setRawValue writes the limit and then zeroes EEH1PTR,
 * EEH1VOLL, EEH2PTR and EEH2VOLL. A size or limit missing from the tables raises
 * ParameterUnknownValueException.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableResourceAssignment;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

/**
 * History Log 1 And 2 Ressource Assignment.
 *
 */
public final class ContextHistoryLog1And2RessourceAssignment {
	/** Device Model. */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	/** Ram Data */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Fills the selection parameter that is passed in and returns that same object, with its
	 * choices and current selection set.
	 */
	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_1_AND_2_RESSOURCE_ASSIGNMENT)
	/**
	 * Getter of the SingleSelectionParameterValue.
	 *
	 * @param parameterValue
	 *            The parameter value.
	 * @return The value getter.
	 */
	public ISingleSelectionParameterValue<SelectableResourceAssignment> getValue(
			final ISingleSelectionParameterValue<SelectableResourceAssignment> parameterValue) {

		// Add all possible values for this parameter
		parameterValue.getPossibleValues().clear();
		// The list is cleared first, so repeated calls leave exactly seven choices and no
		// duplicates. The choices run in order from all first log to all second log.
		parameterValue.getPossibleValues().add(SelectableResourceAssignment.ASSIGNMENT_100_0);
		parameterValue.getPossibleValues().add(SelectableResourceAssignment.ASSIGNMENT_90_10);
		parameterValue.getPossibleValues().add(SelectableResourceAssignment.ASSIGNMENT_75_25);
		parameterValue.getPossibleValues().add(SelectableResourceAssignment.ASSIGNMENT_50_50);
		parameterValue.getPossibleValues().add(SelectableResourceAssignment.ASSIGNMENT_25_75);
		parameterValue.getPossibleValues().add(SelectableResourceAssignment.ASSIGNMENT_10_90);
		parameterValue.getPossibleValues().add(SelectableResourceAssignment.ASSIGNMENT_0_100);

		// Get current value of parameter.
		final SelectableResourceAssignment currentValue = getRawValue();
		// If getRawValue throws for an unknown combination, the exception leaves here with the
		// list rebuilt but no new selection set.
		parameterValue.setSelection(currentValue);

		// return the parameter value
		return parameterValue;
	}

	/**
	 * Getter of the raw value.
	 *
	 * @return The resource assignment derived from the history log pointer limits.
	 */
	@SuppressWarnings("PMD:CyclomaticComplexity")
	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_1_AND_2_RESSOURCE_ASSIGNMENT)
	private SelectableResourceAssignment getRawValue() {
		// ret starts as null, but every branch of the switches below either assigns it or throws,
		// so the method never returns null.
		SelectableResourceAssignment ret = null;

		// Both limits are read before any test, so every exception below can carry both numbers.
		// EEH2PTRMAX is the key for the outer switch. EEH1PTRMAX is then matched exactly against
		// the seven values listed for that size.
		final int sizePtrMax2 = ramData.getEEH2PTRMAX().getTypeC(false).intValue();
		final int sizePtrMax1 = ramData.getEEH1PTRMAX().getTypeC(false).intValue();
		// Within each size, an EEH1 limit equal to the size means 100_0 and 2688 means 0_100, with
		// the limits falling steadily in between. For example, EEH2 8192 with EEH1 5376 gives
		// ASSIGNMENT_50_50. Matching is exact: EEH1 5000 under size 8192 falls between two entries
		// and throws.
		switch (sizePtrMax2) {
		case 4096:
			switch (sizePtrMax1) {
			case 4096:
				ret = SelectableResourceAssignment.ASSIGNMENT_100_0;
				break;
			case 3840:
				ret = SelectableResourceAssignment.ASSIGNMENT_90_10;
				break;
			case 3712:
				ret = SelectableResourceAssignment.ASSIGNMENT_75_25;
				break;
			case 3456:
				ret = SelectableResourceAssignment.ASSIGNMENT_50_50;
				break;
			case 2944:
				ret = SelectableResourceAssignment.ASSIGNMENT_25_75;
				break;
			case 2816:
				ret = SelectableResourceAssignment.ASSIGNMENT_10_90;
				break;
			case 2688:
				ret = SelectableResourceAssignment.ASSIGNMENT_0_100;
				break;
			default:
				// An EEH1 limit that is not in this size's list throws rather than rounding to the
				// nearest assignment.
				throw new ParameterUnknownValueException(sizePtrMax1, sizePtrMax2);
			}
			break;
		case 8192:
			switch (sizePtrMax1) {
			case 8192:
				ret = SelectableResourceAssignment.ASSIGNMENT_100_0;
				break;
			case 7552:
				ret = SelectableResourceAssignment.ASSIGNMENT_90_10;
				break;
			case 6784:
				ret = SelectableResourceAssignment.ASSIGNMENT_75_25;
				break;
			case 5376:
				ret = SelectableResourceAssignment.ASSIGNMENT_50_50;
				break;
			case 3968:
				ret = SelectableResourceAssignment.ASSIGNMENT_25_75;
				break;
			case 3200:
				ret = SelectableResourceAssignment.ASSIGNMENT_10_90;
				break;
			case 2688:
				ret = SelectableResourceAssignment.ASSIGNMENT_0_100;
				break;
			default:
				throw new ParameterUnknownValueException(sizePtrMax1, sizePtrMax2);
			}
			break;
		case 16384:
			switch (sizePtrMax1) {
			case 16384:
				ret = SelectableResourceAssignment.ASSIGNMENT_100_0;
				break;
			case 14976:
				ret = SelectableResourceAssignment.ASSIGNMENT_90_10;
				break;
			case 12928:
				ret = SelectableResourceAssignment.ASSIGNMENT_75_25;
				break;
			case 9472:
				ret = SelectableResourceAssignment.ASSIGNMENT_50_50;
				break;
			case 6016:
				ret = SelectableResourceAssignment.ASSIGNMENT_25_75;
				break;
			case 3968:
				ret = SelectableResourceAssignment.ASSIGNMENT_10_90;
				break;
			case 2688:
				ret = SelectableResourceAssignment.ASSIGNMENT_0_100;
				break;
			default:
				throw new ParameterUnknownValueException(sizePtrMax1, sizePtrMax2);
			}
			break;
		case 32768:
			switch (sizePtrMax1) {
			case 32768:
				ret = SelectableResourceAssignment.ASSIGNMENT_100_0;
				break;
			case 29696:
				ret = SelectableResourceAssignment.ASSIGNMENT_90_10;
				break;
			case 25216:
				ret = SelectableResourceAssignment.ASSIGNMENT_75_25;
				break;
			case 17664:
				ret = SelectableResourceAssignment.ASSIGNMENT_50_50;
				break;
			case 10112:
				ret = SelectableResourceAssignment.ASSIGNMENT_25_75;
				break;
			case 5632:
				ret = SelectableResourceAssignment.ASSIGNMENT_10_90;
				break;
			case 2688:
				ret = SelectableResourceAssignment.ASSIGNMENT_0_100;
				break;
			default:
				throw new ParameterUnknownValueException(sizePtrMax1, sizePtrMax2);
			}
			break;
		// 60288 is the largest size key, and its 100_0 entry again equals the key itself.
		case 60288:
			switch (sizePtrMax1) {
			case 60288:
				ret = SelectableResourceAssignment.ASSIGNMENT_100_0;
				break;
			case 54528:
				ret = SelectableResourceAssignment.ASSIGNMENT_90_10;
				break;
			case 45824:
				ret = SelectableResourceAssignment.ASSIGNMENT_75_25;
				break;
			case 31488:
				ret = SelectableResourceAssignment.ASSIGNMENT_50_50;
				break;
			case 17024:
				ret = SelectableResourceAssignment.ASSIGNMENT_25_75;
				break;
			case 8448:
				ret = SelectableResourceAssignment.ASSIGNMENT_10_90;
				break;
			case 2688:
				ret = SelectableResourceAssignment.ASSIGNMENT_0_100;
				break;
			default:
				throw new ParameterUnknownValueException(sizePtrMax1, sizePtrMax2);
			}
			break;
		default:
			// An EEH2 size outside the five known keys throws before EEH1 is checked at all.
			throw new ParameterUnknownValueException(sizePtrMax1, sizePtrMax2);
		}
		return ret;
	}

	/**
	 * Setter of the raw value.
	 *
	 * @param value
	 *            The resource assignment to apply.
	 */
	@SuppressWarnings("PMD:CyclomaticComplexity")
	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_1_AND_2_RESSOURCE_ASSIGNMENT)
	private void setRawValue(final SelectableResourceAssignment value) {
		// Only EEH2PTRMAX is read here. It selects which row of byte pairs applies and is never
		// written, so this setter can change the split but not the total size. For an unknown size
		// or assignment, the exception is thrown before any RAM field is touched.
		final int sizePtrMax2 = ramData.getEEH2PTRMAX().getTypeC(false).intValue();
		// Enum constants are compared by identity, so a null value falls through every branch to
		// the final else and throws.
		if (value == SelectableResourceAssignment.ASSIGNMENT_100_0) {
			switch (sizePtrMax2) {
			case 4096:
				// Each EEH1PTRMAX written is a two-element HexString. The pair depends on both the
				// chosen assignment and the current EEH2 size, matching the outer and inner keys
				// the getter uses in the other order.
				ramData.setEEH1PTRMAX(new HexString(new int[] { 16, 0 }));
				break;
			case 8192:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 32, 0 }));
				break;
			case 16384:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 64, 0 }));
				break;
			case 32768:
				ramData.setEEH1PTRMAX(new HexString(new int[] { -128, 0 }));
				break;
			case 60288:
				ramData.setEEH1PTRMAX(new HexString(new byte[] { -21, -128 }));
				break;
			default:
				throw new ParameterUnknownValueException(value, sizePtrMax2);
			}
		} else if (value == SelectableResourceAssignment.ASSIGNMENT_90_10) {
			switch (sizePtrMax2) {
			case 4096:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 15, 0 }));
				break;
			case 8192:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 29, -128 }));
				break;
			case 16384:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 58, -128 }));
				break;
			case 32768:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 116, 0 }));
				break;
			case 60288:
				ramData.setEEH1PTRMAX(new HexString(new int[] { -43, 0 }));
				break;
			default:
				throw new ParameterUnknownValueException(value, sizePtrMax2);
			}
		} else if (value == SelectableResourceAssignment.ASSIGNMENT_75_25) {
			switch (sizePtrMax2) {
			case 4096:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 14, -128 }));
				break;
			case 8192:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 26, -128 }));
				break;
			case 16384:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 50, -128 }));
				break;
			case 32768:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 98, -128 }));
				break;
			case 60288:
				ramData.setEEH1PTRMAX(new HexString(new int[] { -77, 0 }));
				break;
			default:
				throw new ParameterUnknownValueException(value, sizePtrMax2);
			}
		} else if (value == SelectableResourceAssignment.ASSIGNMENT_50_50) {
			switch (sizePtrMax2) {
			case 4096:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 13, -128 }));
				break;
			case 8192:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 21, 0 }));
				break;
			case 16384:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 37, 0 }));
				break;
			case 32768:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 69, 0 }));
				break;
			case 60288:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 123, 0 }));
				break;
			default:
				throw new ParameterUnknownValueException(value, sizePtrMax2);
			}
		} else if (value == SelectableResourceAssignment.ASSIGNMENT_25_75) {
			switch (sizePtrMax2) {
			case 4096:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 11, -128 }));
				break;
			case 8192:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 15, -128 }));
				break;
			case 16384:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 23, -128 }));
				break;
			case 32768:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 39, -128 }));
				break;
			case 60288:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 66, -128 }));
				break;
			default:
				throw new ParameterUnknownValueException(value, sizePtrMax2);
			}
		} else if (value == SelectableResourceAssignment.ASSIGNMENT_10_90) {
			switch (sizePtrMax2) {
			case 4096:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 11, 0 }));
				break;
			case 8192:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 12, -128 }));
				break;
			case 16384:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 15, -128 }));
				break;
			case 32768:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 22, 0 }));
				break;
			case 60288:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 33, 0 }));
				break;
			default:
				throw new ParameterUnknownValueException(value, sizePtrMax2);
			}
		} else if (value == SelectableResourceAssignment.ASSIGNMENT_0_100) {
			// For 0_100 the same pair is written under every size, just as the getter accepts the
			// single EEH1 limit 2688 for 0_100 under every size.
			switch (sizePtrMax2) {
			case 4096:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 10, -128 }));
				break;
			case 8192:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 10, -128 }));
				break;
			case 16384:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 10, -128 }));
				break;
			case 32768:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 10, -128 }));
				break;
			case 60288:
				ramData.setEEH1PTRMAX(new HexString(new int[] { 10, -128 }));
				break;
			default:
				throw new ParameterUnknownValueException(value, sizePtrMax2);
			}
		} else {
			// Reached for null or for any assignment other than the seven handled above. Nothing
			// has been written at this point.
			throw new ParameterUnknownValueException(value);
		}

		// Reset EEH1 and EEH2 after the above value has been set.
		ramData.setEEH1PTR(new HexString(new int[] { 0, 0 }));
		// Both logs' pointers and VOLL fields are zeroed only after a new limit has been written,
		// because any failed lookup throws before reaching here. The reset also runs when the new
		// limit equals the old one.
		ramData.setEEH1VOLL(new HexString(new int[] { 0 }));

		// EEH2 is reset as well, although its limit is unchanged, so both logs' pointers start
		// again from zero after any change of split.
		ramData.setEEH2PTR(new HexString(new int[] { 0, 0 }));
		ramData.setEEH2VOLL(new HexString(new int[] { 0 }));

		return;

	}

}
