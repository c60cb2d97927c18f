package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusDataRecordsList;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides parameter getter and setter for the <br>
 * <b>Display - Loop 1 content</b> parameter.
 * 
 */
public final class ContextDisplayLoop1Content {

	@Annotations.DeviceInject
	private DisplayUtil displayUtil;

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private IHydrusVariant variant;

	/**
	 * This is the index of SEPARATOR_UTL from the last laboratory read, taken after DUMMY entries
	 * were removed. It is -1 until such a read. The setter puts a missing UTL separator back at
	 * this index when the index is above 1.
	 */
	private int indexSeparatorUtilInitial = -1;

	/**
	 * get the parameter value
	 * 
	 * @param parameterValue
	 *            the generic parameter to read into
	 * @return a filled parameter to provide to the loader
	 */
	@Annotations.ParameterGetter(EnumParameters.DISPLAY__LOOP_1_CONTENT)
	public IMultiSelectionParameterValue<SelectableDataRecord> getValue(final IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
		// assemble VolumeAccu first
		HexString metrologicalAccuHex = this.ramData.getVolumeDefinitionsMetrologicalAccuSelectionL();
		// The metrological accumulator decides the volume choices: it is offered together with the
		// two other volume records.
		SelectableDataRecord metrologicalAccu = this.displayUtil.updateMetrologicalVolumeAccu(metrologicalAccuHex);

		// assemble possible values
		List<SelectableDataRecord> possibleValues = new ArrayList<>();
		possibleValues.add(SelectableDataRecordsList.DISPLAYTEST);
		possibleValues.add(SelectableDataRecordsList.ERRORS);
		possibleValues.add(SelectableDataRecordsList.FIRMWARE_VERSION);
		possibleValues.add(SelectableDataRecordsList.LIFETIME_CHANGEDATE);

		possibleValues.add(metrologicalAccu);
		if (metrologicalAccu == HydrusDataRecordsList.VOLUME_METROLOGICAL) {
			possibleValues.add(SelectableDataRecordsList.VOLUME_FORWARD);
			possibleValues.add(SelectableDataRecordsList.VOLUME_REVERSE);
		} else if (metrologicalAccu == HydrusDataRecordsList.VOLUME_FORWARD_METROLOGICAL) {
			possibleValues.add(SelectableDataRecordsList.VOLUME);
			possibleValues.add(SelectableDataRecordsList.VOLUME_REVERSE);
		} else if (metrologicalAccu == HydrusDataRecordsList.VOLUME_REVERSE_METROLOGICAL) {
			possibleValues.add(SelectableDataRecordsList.VOLUME);
			possibleValues.add(SelectableDataRecordsList.VOLUME_FORWARD);
		}

		possibleValues.add(SelectableDataRecordsList.VOLUME_HIGHRES);
		possibleValues.add(SelectableDataRecordsList.CURRENT_FLOW);
		possibleValues.add(SelectableDataRecordsList.TEMPERATURE);
		possibleValues.add(SelectableDataRecordsList.ONTIME);
		possibleValues.add(SelectableDataRecordsList.ERRORTIME);
		possibleValues.add(SelectableDataRecordsList.DUEDATE);
		possibleValues.add(SelectableDataRecordsList.ADDRESS_MBUS_SECONDARY);
		possibleValues.add(SelectableDataRecordsList.ADDRESS_MBUS_PRIMARY);
		possibleValues.add(SelectableDataRecordsList.DATE_TIME);
		// provide DueDates separate
		possibleValues.add(HydrusDataRecordsList.DUE_DATE_VOLUME);
		possibleValues.add(HydrusDataRecordsList.DUE_DATE_VOLUME_FORWARD);
		possibleValues.add(HydrusDataRecordsList.DUE_DATE_VOLUME_REVERSE);

		// The list is cleared first so that repeated reads do not duplicate choices.
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().addAll(possibleValues);

		// set selection
		parameterValue.getSelection().clear();
		parameterValue.getSelection().addAll(getRawValue());
		return parameterValue;
	}

	@Annotations.RawGetter(EnumParameters.DISPLAY__LOOP_1_CONTENT)
	private List<SelectableDataRecord> getRawValue() {
		EnumUserRole role = this.deviceModel.getDeviceRuntimeData().getUserRole();

		HexString hexContent = this.ramData.getVirtualDisplayLoopContent();
		List<SelectableDataRecord> content = this.displayUtil.hexToContent(hexContent);

		// For the laboratory role the list holds two separators: entry 0, SEPARATOR_LAB, entries
		// 1-3, SEPARATOR_UTL, then entries 4 and up. Seven stored records become e0, LAB, e1, e2,
		// e3, UTL, e4, e5, e6. Shorter lists get UTL appended at the end.
		if (role == EnumUserRole.LABORATORY) {
			// Separator LAB
			if (content.isEmpty()) {
				content.add(HydrusDataRecordsList.SEPARATOR_LAB);
			} else {
				content.add(1, HydrusDataRecordsList.SEPARATOR_LAB);
			}
			// Separator UTL
			if (content.size() > 5) {
				content.add(5, HydrusDataRecordsList.SEPARATOR_UTL);
			} else {
				content.add(HydrusDataRecordsList.SEPARATOR_UTL);
			}
		}

		// remove all Dummy instances
		boolean deleted;
		// remove(Object) drops only one match per call, so the loop runs until none is left. These
		// DUMMY entries are the padding the setter adds to entries 1-3.
		do {
			deleted = content.remove(HydrusDataRecordsList.DUMMY);
		} while (deleted);

		if (role == EnumUserRole.LABORATORY) {
			this.indexSeparatorUtilInitial = content.indexOf(HydrusDataRecordsList.SEPARATOR_UTL);
		}

		return content;
	}

	@Annotations.RawSetter(EnumParameters.DISPLAY__LOOP_1_CONTENT)
	private void setRawValue(final List<SelectableDataRecord> newValue) {
		List<SelectableDataRecord> newValueCopy = new ArrayList<>(newValue); // to prevent Illegal Instance Modifications

		EnumUserRole role = this.deviceModel.getDeviceRuntimeData().getUserRole();
		// The old groups come from the last readout, not from the current RAM, so repeated edits
		// are always compared with the device state.
		IReadonlyRamData<EnumRamVariables> initialRam = this.deviceModel.getDeviceRuntimeData().getLastReadoutRamData();

		HexString oldHexContent = initialRam.getRamVariableValue(EnumRamVariables.VIRTUAL_DISPLAY_LOOP_CONTENT);
		List<SelectableDataRecord> oldValue = this.displayUtil.hexToContent(oldHexContent);

		// Prepare alterable list layers
		SelectableDataRecord newElement0;
		final List<SelectableDataRecord> newElement1to3;
		final List<SelectableDataRecord> newElement4to20;

		final SelectableDataRecord oldElement0;
		final List<SelectableDataRecord> oldElement1to3;
		final List<SelectableDataRecord> oldElement4to20;

		// split old value
		oldElement0 = oldValue.get(0);
		// These are views of oldValue, capped at its size. With 2 stored records this group is
		// only index 1, and entries 4 and up are empty.
		oldElement1to3 = oldValue.subList(1, Integer.min(4, oldValue.size())) // save copy against IndexOutOfBounds
		;
		if (oldValue.size() >= 4) {
			oldElement4to20 = oldValue.subList(4, oldValue.size());
		} else {
			oldElement4to20 = new ArrayList<>();
		}

		// detect changes for LIFETIME_CHANGEDATE and FIRMWARE_VERSION
		final boolean hadLifetimeBefore1to3 = oldElement1to3.contains(SelectableDataRecordsList.LIFETIME_CHANGEDATE);
		final boolean hadFirmwareBefore1to3 = oldElement1to3.contains(SelectableDataRecordsList.FIRMWARE_VERSION);
		final boolean hadLifetimeBefore4to20 = oldElement4to20.contains(SelectableDataRecordsList.LIFETIME_CHANGEDATE);
		final boolean hadFirmwareBefore4to20 = oldElement4to20.contains(SelectableDataRecordsList.FIRMWARE_VERSION);

		if (role == EnumUserRole.LABORATORY) {
			// restore the 0. virtual display entry (cannot be changed by the user)

			if (newValueCopy.isEmpty()) {
				newValueCopy.add(oldElement0);
			} else if (newValueCopy.get(0) != oldElement0) {
				newValueCopy.add(0, oldElement0); // fill in hidden entry
			}

			// correct position of lab separator:

			int indexSeparatorLab = newValueCopy.indexOf(HydrusDataRecordsList.SEPARATOR_LAB);
			// The LAB separator is forced to index 1, right after entry 0.
			if (indexSeparatorLab < 0) {
				newValueCopy.add(1, HydrusDataRecordsList.SEPARATOR_LAB); // fill in hidden entry
			} else if (indexSeparatorLab != 1) {
				newValueCopy.remove(indexSeparatorLab);
				newValueCopy.add(1, HydrusDataRecordsList.SEPARATOR_LAB);
			}

			// correct position of utl separator:

			int indexSeparatorUtl = newValueCopy.indexOf(HydrusDataRecordsList.SEPARATOR_UTL);
			// The UTL separator is kept between index 2 and 5, so at most three entries lie
			// between the separators. A missing one goes to the index recorded on read (or to 2),
			// one that is too early goes to 2, and one that is too late goes to 5.
			if (indexSeparatorUtl < 0) {
				int newIndexToSet = this.indexSeparatorUtilInitial > 1 ? this.indexSeparatorUtilInitial : 2;
				newValueCopy.add(newIndexToSet, HydrusDataRecordsList.SEPARATOR_UTL); // fill in hidden entry
			} else if (indexSeparatorUtl < 2 && indexSeparatorUtl >= 0) {
				newValueCopy.remove(indexSeparatorUtl);
				newValueCopy.add(2, HydrusDataRecordsList.SEPARATOR_UTL);
			} else if (indexSeparatorUtl > 5) {
				newValueCopy.remove(indexSeparatorUtl);
				newValueCopy.add(5, HydrusDataRecordsList.SEPARATOR_UTL);
			}

			// assemble new parameter
			newElement0 = newValueCopy.get(0);
			// Entries between the separators form group 1-3, and entries after UTL form group 4
			// and up.
			newElement1to3 = new ArrayList<>(newValueCopy.subList(newValueCopy.indexOf(HydrusDataRecordsList.SEPARATOR_LAB) + 1,
					newValueCopy.indexOf(HydrusDataRecordsList.SEPARATOR_UTL)));
			newElement4to20 = new ArrayList<>(newValueCopy.subList(newValueCopy.indexOf(HydrusDataRecordsList.SEPARATOR_UTL) + 1, newValueCopy.size()));

			// move newElement0 to newElement1to3
			if (oldElement0 != newElement0) {
				newElement1to3.add(newElement0);
				newElement0 = oldElement0;
			}

			// restore the old entries 1 to 3 for utility or service role
			if (role == EnumUserRole.UTILITY || role == EnumUserRole.SERVICE) {
				for (int index = 0; index < oldElement1to3.size(); index++) {
					if (newElement1to3.size() - 1 < index) {
						newElement1to3.add(oldElement1to3.get(index));
					} else {
						if (newElement1to3.get(index) != oldElement1to3.get(index)) {
							// put stored entry here and let others come further
							newElement1to3.add(index, oldElement1to3.get(index));
						}
					}
				}
			}

			// correct LIFETIME_CHANGEDATE

			if ((hadLifetimeBefore1to3 || hadLifetimeBefore4to20) && (!newElement1to3.contains(SelectableDataRecordsList.LIFETIME_CHANGEDATE))
					&& (!newElement4to20.contains(SelectableDataRecordsList.LIFETIME_CHANGEDATE))) {
				// re-add Data Record and let the user move it
				if (hadLifetimeBefore1to3) {
					// The record is put back at the start of the group it was in before.
					newElement1to3.add(0, SelectableDataRecordsList.LIFETIME_CHANGEDATE);
				} else {
					newElement4to20.add(0, SelectableDataRecordsList.LIFETIME_CHANGEDATE);
				}
			}

			// correct FIRMWARE_VERSION

			if ((hadFirmwareBefore1to3 || hadFirmwareBefore4to20) && (!newElement1to3.contains(SelectableDataRecordsList.FIRMWARE_VERSION))
					&& (!newElement4to20.contains(SelectableDataRecordsList.FIRMWARE_VERSION))) {
				// re-add Data Record and let the user move it
				if (hadFirmwareBefore1to3) {
					newElement1to3.add(0, SelectableDataRecordsList.FIRMWARE_VERSION);
				} else {
					newElement4to20.add(0, SelectableDataRecordsList.FIRMWARE_VERSION);
				}
			}

			// A record that was not in the readout is removed wherever the user placed it.
			// remove(Object) drops only its first occurrence in each group.
			if ((!hadLifetimeBefore1to3 && !hadLifetimeBefore4to20)
					&& (newElement1to3.contains(SelectableDataRecordsList.LIFETIME_CHANGEDATE) || newElement4to20.contains(SelectableDataRecordsList.LIFETIME_CHANGEDATE))) {
				// allow to device to remove, if predetermined to be non existent is existent
				newElement1to3.remove(SelectableDataRecordsList.LIFETIME_CHANGEDATE);
				newElement4to20.remove(SelectableDataRecordsList.LIFETIME_CHANGEDATE);
			}
			if ((!hadFirmwareBefore1to3 && !hadFirmwareBefore4to20)
					&& (newElement1to3.contains(SelectableDataRecordsList.FIRMWARE_VERSION) || newElement4to20.contains(SelectableDataRecordsList.FIRMWARE_VERSION))) {
				// allow to device to remove, if predetermined to be non existent is existent
				newElement1to3.remove(SelectableDataRecordsList.FIRMWARE_VERSION);
				newElement4to20.remove(SelectableDataRecordsList.FIRMWARE_VERSION);
			}

			// Overflow moves to the front of the later group in the same order: [a, b, c, d, e]
			// leaves [a, b, c] and puts d, e ahead of the existing later entries.
			while (newElement1to3.size() > 3) {
				newElement4to20.add(0, newElement1to3.remove(newElement1to3.size() - 1));
			}

			// Group 1-3 always ends with exactly 3 entries. DUMMY pads it here, and getRawValue
			// strips the padding again.
			while (newElement1to3.size() < 3) {
				newElement1to3.add(HydrusDataRecordsList.DUMMY); // fill up with 'Nothing' (Dummy) to 3 entries
			}
		} else {
			// assemble new parameter
			newElement0 = oldElement0;
			newElement1to3 = new ArrayList<>(oldElement1to3);
			newValueCopy.remove(oldElement0);
			newValueCopy.removeAll(oldElement1to3);
			newElement4to20 = new ArrayList<>(newValueCopy);

			// parameters for LIFETIME_CHANGEDATE and FIRMWARE_VERSION
			
			if (hadLifetimeBefore4to20 && !newElement4to20.contains(SelectableDataRecordsList.LIFETIME_CHANGEDATE)) {
				// The same keep-presence rule applies here, but only to group 4 and up.
				newElement4to20.add(0, SelectableDataRecordsList.LIFETIME_CHANGEDATE);
			}
			if (hadFirmwareBefore4to20 && !newElement4to20.contains(SelectableDataRecordsList.FIRMWARE_VERSION)) {
				newElement4to20.add(0, SelectableDataRecordsList.FIRMWARE_VERSION);
			}

			if (!hadLifetimeBefore4to20 && newElement4to20.contains(SelectableDataRecordsList.LIFETIME_CHANGEDATE)) {
				 newElement4to20.remove(SelectableDataRecordsList.LIFETIME_CHANGEDATE);
			}
			if (!hadFirmwareBefore4to20 && newElement4to20.contains(SelectableDataRecordsList.FIRMWARE_VERSION)) {
				 newElement4to20.remove(SelectableDataRecordsList.FIRMWARE_VERSION);
			}

		}

		// provide at most 20 entries (cut rest of newValue)

		while (newElement4to20.size() > 16) {
			// Group 4 and up is cut to 16 entries, so the loop holds at most 1 + 3 + 16 = 20
			// entries. Extra trailing entries are dropped.
			newElement4to20.remove(newElement4to20.size() - 1);
		}

		// prevent IllegalInstanceModification

		List<SelectableDataRecord> resultList = new ArrayList<>(20);
		// A new list is built so that no subList view of the readout list is passed to
		// contentToHex.
		resultList.add(newElement0);
		resultList.addAll(newElement1to3);
		resultList.addAll(newElement4to20);

		// convert to HexString

		final HexString hexNewValue = this.displayUtil.contentToHex(resultList);
		this.ramData.setVirtualDisplayLoopContent(hexNewValue);

	}

	/**
	 * validate the modified display content
	 * 
	 * @param content
	 *            RAW parameter
	 * @return errormessage if error occured otherwise null
	 */
	@Annotations.RawValidator(EnumParameters.DISPLAY__LOOP_1_CONTENT)
	public EnumParameterErrorMessage validateValue(final List<SelectableDataRecord> content) {
		// Lists over 20 records (separators not counted) are rejected here, while the setter
		// separately cuts group 4 and up to 16.
		int separators = (content.contains(HydrusDataRecordsList.SEPARATOR_LAB) ? 1 : 0)
				+ (content.contains(HydrusDataRecordsList.SEPARATOR_UTL) ? 1 : 0);
		return (content.size() - separators > 20) ? EnumParameterErrorMessage.VALUE_OUT_OF_RANGE : null;
	}

}
