/*
 * Translates the TACM4 count-mode byte to and from selectable records and builds the list of count
 * modes offered for tariff 4. getRawValue and setRawValue share one code table (0 to 8, 12 and
 * 14), and getValue filters the choices using the tariff-4 gate mode and the count modes already
 * held by ENAKCM and TACM1 to TACM3. getValue also sets the current selection and makes the
 * parameter read-only when sealed or when the gate-mode case called specialDt holds.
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

public final class ContextTariff4CountMode
{
	@Annotations.DeviceInject
	private IRamData ramData;

	// Additional getter to modify the read value
	@Annotations.RawGetter(EnumParameters.TARIFF_4_COUNTMODE)
	private SelectableDataRecord getRawValue()
	{
		SelectableDataRecord value;
		// Codes 0 to 3 map to quadrants 1, 4, 2, 3 in that order; 4 and 5 are forward quadrants 1
		// and 4; 6 and 7 are reverse quadrants 1 and 4; 8 is time; 12 and 14 are volume forward
		// and reverse. Any other code throws ParameterUnknownValueException.
		int temp = ramData.getTACM4().getTypeC(false).intValue();
		switch (temp)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		{
			switch (temp)
			{
			case 0:
				value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_1;
				break;
			case 1:
				value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_4;
				break;
			case 2:
				value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_2;
				break;
			case 3:
				value = SharkySelectableDataRecordsList.ENERGY_QUADRANT_3;
				break;
			case 4:
				value = SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1;
				break;
			case 5:
				value = SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4;
				break;
			case 6:
				value = SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1;
				break;
			case 7:
				value = SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4;
				break;
			default:
				throw new RuntimeException();
			}
			break;
		}
		case 8:
			value = SelectableDataRecordsList.TIME;
			break;

		case 12:
		case 14:
			switch (temp)
			{
			case 12:
				value = SelectableDataRecordsList.VOLUME_FORWARD;
				break;
			case 14:
				value = SelectableDataRecordsList.VOLUME_REVERSE;
				break;
			default:
				throw new RuntimeException();
			}
			break;
		default: // unknown value
			throw new ParameterUnknownValueException(temp);
		}

		return value;
	}

	// Additional setter to modify the written parameters
	@Annotations.RawSetter(EnumParameters.TARIFF_4_COUNTMODE)
	private void setRawValue(SelectableDataRecord value)
	{
		// Records are matched by reference, so only the shared constant instances are accepted;
		// any other object, or null, ends in ParameterUnknownValueException. The codes written
		// here must stay the inverse of the table in getRawValue.
		if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_1)
		{
			ramData.setTACM4(new HexString(0));
		} else if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_4)
		{
			ramData.setTACM4(new HexString(1));
		} else if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_2)
		{
			ramData.setTACM4(new HexString(2));
		} else if (value == SharkySelectableDataRecordsList.ENERGY_QUADRANT_3)
		{
			ramData.setTACM4(new HexString(3));
		} else if (value == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1)
		{
			ramData.setTACM4(new HexString(4));
		} else if (value == SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4)
		{
			ramData.setTACM4(new HexString(5));
		} else if (value == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1)
		{
			ramData.setTACM4(new HexString(6));
		} else if (value == SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4)
		{
			ramData.setTACM4(new HexString(7));
		} else if (value == SelectableDataRecordsList.TIME)
		{
			ramData.setTACM4(new HexString(8));
		} else if (value == SelectableDataRecordsList.VOLUME_FORWARD)
		{
			ramData.setTACM4(new HexString(12));
		} else if (value == SelectableDataRecordsList.VOLUME_REVERSE)
		{
			ramData.setTACM4(new HexString(14));
		} else
		{
			throw new ParameterUnknownValueException(value);
		}
	}

	// Modify the returned object of a parameter getter - e.g. add unit
	@Annotations.ParameterGetter(EnumParameters.TARIFF_4_COUNTMODE)
	public final ISingleSelectionParameterValue<SelectableDataRecord> getValue(
			ISingleSelectionParameterValue<SelectableDataRecord> parameterValue)
	{

		boolean specialDt;
		boolean readonly;

		// The plain quadrants, time and volume are always offered before filtering; forward and
		// reverse quadrants are added only under the gate-mode rule below.
		List<SelectableDataRecord> posVal = new ArrayList<SelectableDataRecord>();
		posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_1);
		posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_4);
		posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);
		posVal.add(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);
		posVal.add(SelectableDataRecordsList.TIME);
		posVal.add(SelectableDataRecordsList.VOLUME_FORWARD);
		posVal.add(SelectableDataRecordsList.VOLUME_REVERSE);

		int ENAKCM = ramData.getENAKCM().getTypeC(false).intValue();

		int tacm1 = ramData.getTACM1().getTypeC(false).intValue();
		int tacm2 = ramData.getTACM2().getTypeC(false).intValue();
		int tacm3 = ramData.getTACM3().getTypeC(false).intValue();
		int tacm4 = ramData.getTACM4().getTypeC(false).intValue();
		int tagm4 = ramData.getTAGM4().getTypeC(false).intValue();

		// Example: TAGM4 = 3 with TACM4 = 5 makes specialDt true, so the forward and reverse
		// entries are offered and the parameter becomes read-only. TAGM4 = 3 with TACM4 = 0 makes
		// it false and those four entries are left out. Any TAGM4 other than 3 offers them.
		specialDt = tagm4 == 3 && tacm4 >= 4 && tacm4 <= 7;

		if ((specialDt) || tagm4 != 3)
		{
			posVal.add(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1);
			posVal.add(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4);
			posVal.add(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1);
			posVal.add(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4);
		}

		// Codes 0, 4 and 6 all map to quadrant-1 records; if ENAKCM or any of TACM1 to TACM3 holds
		// one, quadrant 3 is withdrawn. Example: TACM2 = 4 removes ENERGY_QUADRANT_3. TACM4's own
		// value takes no part in these checks.
		if (ENAKCM == 0 || tacm1 == 0 || tacm2 == 0 || tacm3 == 0 || ENAKCM == 4 || tacm1 == 4 || tacm2 == 4 || tacm3 == 4 || ENAKCM == 6
				|| tacm1 == 6 || tacm2 == 6 || tacm3 == 6)
		{
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_3);
		}
		// Codes 1, 5 and 7 all map to quadrant-4 records; any of them in the other settings
		// withdraws quadrant 2.
		if (ENAKCM == 1 || tacm1 == 1 || tacm2 == 1 || tacm3 == 1 || ENAKCM == 5 || tacm1 == 5 || tacm2 == 5 || tacm3 == 5 || ENAKCM == 7
				|| tacm1 == 7 || tacm2 == 7 || tacm3 == 7)
		{
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_2);
		}

		// Code 2 in another setting withdraws every quadrant-4 variant. Removing an entry that was
		// never added, such as a forward variant when TAGM4 = 3 and specialDt is false, just
		// leaves the list unchanged.
		if (ENAKCM == 2 || tacm1 == 2 || tacm2 == 2 || tacm3 == 2)
		{
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_4);
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4);
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4);
		}

		// Code 3 in another setting withdraws every quadrant-1 variant.
		if (ENAKCM == 3 || tacm1 == 3 || tacm2 == 3 || tacm3 == 3)
		{
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_QUADRANT_1);
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1);
			posVal.remove(SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1);
		}

		// The list is rebuilt on each call, so choices follow the current RAM values rather than
		// adding up.
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().addAll(posVal);

		// The selection comes straight from TACM4 and is not checked against the filtered list; an
		// unknown code throws here after the possible values were already replaced.
		parameterValue.setSelection(getRawValue());

		// Read-only when both the PLEV and TA4PL flags equal 1, or when specialDt holds, so the
		// forward and reverse choices added for specialDt cannot be changed.
		readonly = (ramData.getPLEV().getTypeC(false).intValue() == 1 && ramData.getTA4PL().getTypeC(false).intValue() == 1) || specialDt;

		parameterValue.setReadOnly(readonly);

		return parameterValue;
	}

}
