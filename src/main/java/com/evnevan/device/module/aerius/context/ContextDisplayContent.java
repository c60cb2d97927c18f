/*
 * Maps the DISPLAYCONTENT parameter to the display sets stored in device RAM. A read goes through
 * DisplaySetCalculator.readRam and caches the resulting sets in a field. A write configures that
 * cached list from the user's selection and writes it back, so a read must come before a write for
 * the sets to match RAM. Changes to the three RAM display texts are copied into the matching
 * cached set and written back. The parameter view offers a fixed list of eleven records, with the
 * current RAM content selected.
 */
package com.evnevan.device.module.aerius.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.EnumParameters;
import com.evnevan.device.module.aerius.EnumRamVariables;
import com.evnevan.device.module.aerius.IRamData;
import com.evnevan.device.module.aerius.utils.AeriusSelectableDataRecordsList;
import com.evnevan.device.module.aerius.utils.DisplaySet;
import com.evnevan.device.module.aerius.utils.DisplaySetCalculator;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

import java.util.Arrays;
import java.util.List;

public final class ContextDisplayContent {

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Replaced on every getRawValue call and shared by the setter and the change handlers; null
	 * until the first read.
	 */
	private List<DisplaySet> displaySets;

	@Annotations.RawGetter(EnumParameters.DISPLAYCONTENT)
	public List<SelectableDataRecord> getRawValue() {
		displaySets = DisplaySetCalculator.readRam(ramData);
		return DisplaySetCalculator.toDatarecord(displaySets);
	}

	@Annotations.RawSetter(EnumParameters.DISPLAYCONTENT)
	private void setRawValue(final List<SelectableDataRecord> selectedList) {
		// Main versions below 66304, read as type C, are passed to configure as old.
		final boolean isOld = ramData.getMainVersion().getTypeC(true).intValue() < 66304;

		// Uses the sets from the last read, not a fresh RAM read; before any read this is null.
		DisplaySetCalculator.configure(isOld, displaySets, selectedList, ramData);
		DisplaySetCalculator.writeRam(displaySets, ramData);

	}

	@Annotations.ParameterGetter(EnumParameters.DISPLAYCONTENT)
	public IMultiSelectionParameterValue<SelectableDataRecord> getValue(
			final IMultiSelectionParameterValue<SelectableDataRecord> multiSelectionParameterValue) {
		multiSelectionParameterValue.getPossibleValues().clear();
		multiSelectionParameterValue.getSelection().clear();
		multiSelectionParameterValue.getPossibleValues().addAll(Arrays.asList(
				SelectableDataRecordsList.VOLUME,
				SelectableDataRecordsList.FLOWRATE, AeriusSelectableDataRecordsList.EDL_21,
				// DUE DATE
				SelectableDataRecordsList.DUEDATE, AeriusSelectableDataRecordsList.REFERENCE,
				SelectableDataRecordsList.DATE_TIME, SelectableDataRecordsList.ADDRESS_MBUS_SECONDARY,
				SelectableDataRecordsList.FIRMWARE_VERSION, AeriusSelectableDataRecordsList.TEXT_1,
				AeriusSelectableDataRecordsList.TEXT_2, AeriusSelectableDataRecordsList.TEXT_3)

		);

		// Calls getRawValue, so showing the parameter also refreshes displaySets.
		multiSelectionParameterValue.getSelection().addAll(getRawValue());
		return multiSelectionParameterValue;
	}

	@Annotations.RamChange(value = EnumParameters.DISPLAYCONTENT, ramVariables = EnumRamVariables.DISPLAYTEXT1)
	public void propertyChangeDisplay1() {
		// Before any read nothing is cached, so RAM text changes are ignored.
		if (displaySets != null) {
			for (final DisplaySet ds : displaySets) {
				if (ds.getDataRecord() == AeriusSelectableDataRecordsList.TEXT_1) {
					// RAM is rewritten right after each matching set is updated, once per match.
					ds.setLcdData(ramData.getDisplayText1());
					DisplaySetCalculator.writeRam(displaySets, ramData);
				}
			}
		}
	}

	@Annotations.RamChange(value = EnumParameters.DISPLAYCONTENT, ramVariables = EnumRamVariables.DISPLAYTEXT2)
	public void propertyChangeDisplay2() {
		if (displaySets != null) {
			for (final DisplaySet ds : displaySets) {
				if (ds.getDataRecord() == AeriusSelectableDataRecordsList.TEXT_2) {
					ds.setLcdData(ramData.getDisplayText2());
					DisplaySetCalculator.writeRam(displaySets, ramData);
				}
			}
		}
	}

	@Annotations.RamChange(value = EnumParameters.DISPLAYCONTENT, ramVariables = EnumRamVariables.DISPLAYTEXT3)
	public void propertyChangeDisplay3() {
		if (displaySets != null) {
			for (final DisplaySet ds : displaySets) {
				if (ds.getDataRecord() == AeriusSelectableDataRecordsList.TEXT_3) {
					ds.setLcdData(ramData.getDisplayText3());
					DisplaySetCalculator.writeRam(displaySets, ramData);
				}
			}
		}
	}

}
