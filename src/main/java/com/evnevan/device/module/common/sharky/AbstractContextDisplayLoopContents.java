/*
 * Reads and writes the selection of one display loop, chosen by getLoopid(), in a device RAM image
 * supplied by the subclass. Both directions read the same eleven RAM variables, named through the
 * abstract getters, and hand them to a fresh DisptabManager together with isR4Mode().
 * getRawValueIntern asks the manager for the loop's records. setRawValueIntern lets the manager
 * rewrite the loop and stores its recomputed tables back. getValueIntern fills a multi-selection
 * parameter from the raw contents and from getPossibleValues(), merged by mergePossibleValues. No
 * state is kept between calls, so each call works on the RAM as it is at that moment.
 */
package com.evnevan.device.module.common.sharky;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableDataRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * This class manages the loop contents of displays.
 *
 * @param <E>
 *            Enum of the target platform.
 */
public abstract class AbstractContextDisplayLoopContents<E extends IEnumParameters> {

	/**
	 * Returns possibleValues first, then each entry of contents not already present by equals, in
	 * original order; neither argument is changed. For example, possible [A, B] and contents [C,
	 * A] give [A, B, C]. Duplicates inside possibleValues stay, and the contains check makes this
	 * quadratic in list size.
	 */
	protected final List<SelectableDataRecord> mergePossibleValues(final List<SelectableDataRecord> contentsArg,
			final List<SelectableDataRecord> possibleValuesArg) {
		final List<SelectableDataRecord> contents = contentsArg;
		final List<SelectableDataRecord> possibleValues = possibleValuesArg;
		final List<SelectableDataRecord> result = new ArrayList<SelectableDataRecord>(
				contents.size() + possibleValues.size());
		result.addAll(possibleValues);
		for (final SelectableDataRecord next : contents) {
			if (!result.contains(next)) {
				result.add(next);
			}
		}
		return result;
	}

	protected final List<SelectableDataRecord> getRawValueIntern() {
		final IGenericRamData<E> ramData = getRamData();

		// The manager is given the whole display table and every loop boundary, not just those of
		// getLoopid().
		final HexString olddisptab = ramData.getRamVariableValue(getDisptabVariable());
		final HexString looptab1 = ramData.getRamVariableValue(getLooptabs1Variable());
		final HexString looptab2 = ramData.getRamVariableValue(getLooptabs2Variable());
		final HexString looptab3 = ramData.getRamVariableValue(getLooptabs3Variable());
		final HexString looptab4 = ramData.getRamVariableValue(getLooptabs4Variable());
		final HexString looptab5 = ramData.getRamVariableValue(getLooptabs5Variable());
		final HexString looptab6 = ramData.getRamVariableValue(getLooptabs6Variable());
		// The end-of-loop-6 variable fills the eighth table slot of the DisptabManager
		// constructor.
		final HexString looptab7 = ramData.getRamVariableValue(getLooptabe6Variable());
		final HexString vmt = ramData.getRamVariableValue(getVmtVariable());
		final HexString sharky = ramData.getRamVariableValue(getHwousVariable());
		final HexString dispt0max = ramData.getRamVariableValue(getDispt0maxVariable());

		final DisptabManager disptabmanager = new DisptabManager(olddisptab, looptab1, looptab2, looptab3, looptab4,
				looptab5, looptab6, looptab7, vmt, sharky, dispt0max, isR4Mode());
		return disptabmanager.getLoopContents(getLoopid());
	}

	protected final void setRawValueIntern(final List<SelectableDataRecord> value) {
		final IGenericRamData<E> ramData = getRamData();

		// RAM is read fresh here, as in getRawValueIntern, so the manager edits the current tables
		// rather than a cached copy.
		final HexString olddisptab = ramData.getRamVariableValue(getDisptabVariable());
		final HexString looptab1 = ramData.getRamVariableValue(getLooptabs1Variable());
		final HexString looptab2 = ramData.getRamVariableValue(getLooptabs2Variable());
		final HexString looptab3 = ramData.getRamVariableValue(getLooptabs3Variable());
		final HexString looptab4 = ramData.getRamVariableValue(getLooptabs4Variable());
		final HexString looptab5 = ramData.getRamVariableValue(getLooptabs5Variable());
		final HexString looptab6 = ramData.getRamVariableValue(getLooptabs6Variable());
		final HexString looptab7 = ramData.getRamVariableValue(getLooptabe6Variable());
		final HexString vmt = ramData.getRamVariableValue(getVmtVariable());
		final HexString sharky = ramData.getRamVariableValue(getHwousVariable());
		final HexString dispt0max = ramData.getRamVariableValue(getDispt0maxVariable());

		final DisptabManager disptabmanager = new DisptabManager(olddisptab, looptab1, looptab2, looptab3, looptab4,
				looptab5, looptab6, looptab7, vmt, sharky, dispt0max, isR4Mode());
		// Changes only the manager's state; nothing reaches RAM until the writes below.
		disptabmanager.setLoopContents(getLoopid(), value);

		// Every loop start, the end of loop 6 and the display table are written back, not only
		// those of getLoopid(). The vmt, hwous and dispt0max variables are only read.
		ramData.setRamVariableValue(getLooptabs1Variable(), disptabmanager.getLoopStart(1));
		ramData.setRamVariableValue(getLooptabs2Variable(), disptabmanager.getLoopStart(2));
		ramData.setRamVariableValue(getLooptabs3Variable(), disptabmanager.getLoopStart(3));
		ramData.setRamVariableValue(getLooptabs4Variable(), disptabmanager.getLoopStart(4));
		ramData.setRamVariableValue(getLooptabs5Variable(), disptabmanager.getLoopStart(5));
		ramData.setRamVariableValue(getLooptabs6Variable(), disptabmanager.getLoopStart(6));
		ramData.setRamVariableValue(getLooptabe6Variable(), disptabmanager.getLoopEnd(6));
		ramData.setRamVariableValue(getDisptabVariable(), disptabmanager.getDisptab());
	}

	/**
	 * Mutates and returns the passed instance. When the loop is active, the selection is replaced
	 * by the loop's records and the possible values by the merged list, so every selected record
	 * also appears among the possible values. When the loop is inactive, only the active flag is
	 * cleared and the old lists remain.
	 */
	protected final IMultiSelectionParameterValue<SelectableDataRecord> getValueIntern(
			final IMultiSelectionParameterValue<SelectableDataRecord> value) {
		IMultiSelectionParameterValue<SelectableDataRecord> parameterValue = value;
		if (isLoopActive()) {
			parameterValue.setActive(true);
			parameterValue.getSelection().clear();
			final List<SelectableDataRecord> activeLabels = getRawValueIntern();
			parameterValue.getSelection().addAll(activeLabels);

			// Cleared before adding so that repeated calls do not accumulate entries.
			parameterValue.getPossibleValues().clear();
			parameterValue.getPossibleValues().addAll(mergePossibleValues(activeLabels, getPossibleValues()));
		} else {
			parameterValue.setActive(false);
		}

		return parameterValue;
	}

	protected abstract E getDispt0maxVariable();

	protected abstract E getDisptabVariable();

	protected abstract E getHwousVariable();

	/**
	 * Loop number passed to DisptabManager; the write-back in setRawValueIntern covers loops 1 to
	 * 6.
	 */
	protected abstract int getLoopid();

	protected abstract E getLooptabe6Variable();

	protected abstract E getLooptabs1Variable();

	protected abstract E getLooptabs2Variable();

	protected abstract E getLooptabs3Variable();

	protected abstract E getLooptabs4Variable();

	protected abstract E getLooptabs5Variable();

	protected abstract E getLooptabs6Variable();

	protected abstract List<SelectableDataRecord> getPossibleValues();

	protected abstract IGenericRamData<E> getRamData();

	protected abstract E getVmtVariable();

	/**
	 * Decides in getValueIntern whether contents are read at all; RAM is only touched when this
	 * returns true.
	 */
	protected abstract boolean isLoopActive();

	/**
	 * Forwarded unchanged to every DisptabManager built here.
	 */
	protected abstract boolean isR4Mode();
}
