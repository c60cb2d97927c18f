/*
 * Adds the device-specific records EDL_21, REFERENCE and TEXT to the shared selectable record
 * list, with three numbered TEXT variants. TEXT_1, TEXT_2 and TEXT_3 are derived from TEXT by
 * adding the index 1, 2 or 3, and DisplaySet hands them out in rotation to valid text sets.
 */
package com.evnevan.device.module.aerius.utils;

import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

public class AeriusSelectableDataRecordsList extends SelectableDataRecordsList {

	public static final SelectableDataRecord EDL_21 = SelectableDataRecord.create("EDL_21");
	public static final SelectableDataRecord REFERENCE = SelectableDataRecord.create("REFERENCE");
	public static final SelectableDataRecord TEXT = SelectableDataRecord.create("TEXT", false);
	public static final SelectableDataRecord TEXT_1 = SelectableDataRecord.create(TEXT).add(1).create();
	public static final SelectableDataRecord TEXT_2 = SelectableDataRecord.create(TEXT).add(2).create();
	public static final SelectableDataRecord TEXT_3 = SelectableDataRecord.create(TEXT).add(3).create();
}
