/*
 * Maps the display loop 1 content selection to and from the RAM display tables. Reading goes
 * through the base class via getValueIntern and getRawValueIntern, which use the RAM variable
 * identifiers supplied by the overrides at the end. setRawValue loads DISPTAB, the loop start
 * tables, the end of loop 6, VMT, HWOUS and DISPT0MAX into a DisptabManager. It then normalises
 * the requested list, stores it as loop 1 and writes every table back to RAM. Normalisation forces
 * CURRENT_ENERGY (when the HWOUS flag read as sharky is set) or VOLUME to be the first entry, then
 * caps that first entry's id at DISPT0MAX.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.evnevan.device.module.common.sharky.AbstractContextDisplayLoopContents;
import com.evnevan.device.module.common.sharky.DisplayContentsEnumeration;
import com.evnevan.device.module.common.sharky.DisplayContentsEnumerationHelper;
import com.evnevan.device.module.common.sharky.DisptabManager;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.IRamData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ContextDisplayLoop1Contents extends AbstractContextDisplayLoopContents<EnumRamVariables> {
    
	/**
	 * The same id is reported to the base class through getLoopid and passed to setLoopContents
	 * when writing.
	 */
	private static final int LOOP_ID = 1;
	
	/**
	 * Filled lazily on first use and kept for the life of the instance, so the HWOUS flag seen at
	 * that moment decides for good whether IN0_PULSEWEIGHT is offered.
	 */
	private List<SelectableDataRecord> possiblevalues;
	
	@Annotations.DeviceInject
	private IRamData ramData;
	
	@Override
	public IRamData getRamData() {
		return this.ramData;
	}	

	@Override
	public int getLoopid() {
		return LOOP_ID;
	}

	@Annotations.RawGetter(EnumParameters.DISPLAY_LOOP_1_CONTENTS)
	@SuppressWarnings("unused")
	private List<SelectableDataRecord> getRawValue() {
		return getRawValueIntern();
	}
	
	@Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_1_CONTENTS)
	@SuppressWarnings("unused")
	private void setRawValue(final List<SelectableDataRecord> value) {

		// looptab7 holds LOOPTABE6, the end of loop 6, not a seventh start table.
		final HexString olddisptab = ramData.getDISPTAB();
		final HexString looptab1 = ramData.getLOOPTABS1();
		final HexString looptab2 = ramData.getLOOPTABS2();
		final HexString looptab3 = ramData.getLOOPTABS3();
		final HexString looptab4 = ramData.getLOOPTABS4();
		final HexString looptab5 = ramData.getLOOPTABS5();
		final HexString looptab6 = ramData.getLOOPTABS6();
		final HexString looptab7 = ramData.getLOOPTABE6();
		final HexString vmt = ramData.getVMT();
		
		final HexString sharkyhex = ramData.getHWOUS();
		
		final HexString dispt0max = ramData.getDISPT0MAX();
		
		final DisptabManager disptabmanager = new DisptabManager(olddisptab,
				looptab1,
				looptab2,
				looptab3,
				looptab4,
				looptab5,
				looptab6,
				looptab7,
				vmt,
				sharkyhex,
				dispt0max,
				false);
		
		// The HWOUS flag selects the mandatory first entry: CURRENT_ENERGY when set, VOLUME when
		// clear.
		final boolean sharky = sharkyhex.getTypeD(false);
		
		// Einträge ermitteln. Wenn notwedinge Einträge fehlen, müssen diese zugefügt werden
		// Dazu wird eine Kopie der Liste angelegt.
		final List<SelectableDataRecord> newvalues = new ArrayList<>(value);
		
		// indexOf returns -1 when the entry is absent, so this branch also runs for a missing
		// entry, where remove does nothing. For example, with sharky, [VOLUME, CURRENT_ENERGY]
		// becomes [VOLUME] here and then [CURRENT_ENERGY, VOLUME] in the next step.
		if ((sharky && (newvalues.indexOf(DisplayContentsEnumeration.CURRENT_ENERGY.getDataRecord()) != 0)) ||
			((!sharky && (newvalues.indexOf(DisplayContentsEnumeration.VOLUME.getDataRecord()) != 0)))){
			// Eintrag CURRENT_ENERGY oder VOLUME muss als erstes kommen! Wenn er vorhanden ist, aber nicht
			// an erster Stelle: Eintrag löschen
			if (sharky) newvalues.remove(DisplayContentsEnumeration.CURRENT_ENERGY.getDataRecord());
			else newvalues.remove(DisplayContentsEnumeration.VOLUME.getDataRecord());
		}
		
		// An empty request always ends up holding just the mandatory entry.
		if (newvalues.isEmpty() ||
			(sharky && !newvalues.contains(DisplayContentsEnumeration.CURRENT_ENERGY.getDataRecord())) ||
			(!sharky && !newvalues.contains(DisplayContentsEnumeration.VOLUME.getDataRecord()))) {
				// CURRENT_ENERGY bzw. VOLUME fehlt
				if (sharky) newvalues.add(0, DisplayContentsEnumeration.CURRENT_ENERGY.getDataRecord());
				else newvalues.add(0, DisplayContentsEnumeration.VOLUME.getDataRecord());
		}
	
		// DISPT0MAX's first byte is the highest id allowed at position 0. For example, if the
		// first entry has id 5 and the byte is 3, the element with id 3 is moved to the front and
		// the old first entry shifts to index 1.
		final DisplayContentsEnumeration element0 = DisplayContentsEnumerationHelper.INSTANCE.findByDataRecord(newvalues.get(0));
		if (element0.getId() > dispt0max.getByteArray()[0]) {
			boolean found = false;
			// Element muss hochgestuft werden
			final DisplayContentsEnumeration maxelement = DisplayContentsEnumeration.searchByID(dispt0max.getByteArray()[0]);

			// This loop only tests membership, so that the max element is removed before it is
			// reinserted and appears exactly once.
			final Iterator<SelectableDataRecord> newvaluesiterator = newvalues.iterator();
			while (!found && newvaluesiterator.hasNext()) {
				final SelectableDataRecord nextelement = newvaluesiterator.next();
				if (nextelement.equals(maxelement.getDataRecord())) {
					found = true;
				}
			}
			
			if (found) newvalues.remove(maxelement.getDataRecord());
			newvalues.add(0, maxelement.getDataRecord());
		}
		
		// The manager recomputes its tables from the new loop 1 list. All six loop starts, the end
		// of loop 6 and DISPTAB are then written back, so RAM reflects the whole recomputed table
		// and not only loop 1.
		disptabmanager.setLoopContents(LOOP_ID, newvalues);
		
		// Hexstrings wieder einsetzen
		ramData.setLOOPTABS1(disptabmanager.getLoopStart(1));
		ramData.setLOOPTABS2(disptabmanager.getLoopStart(2));
		ramData.setLOOPTABS3(disptabmanager.getLoopStart(3));
		ramData.setLOOPTABS4(disptabmanager.getLoopStart(4));
		ramData.setLOOPTABS5(disptabmanager.getLoopStart(5));
		ramData.setLOOPTABS6(disptabmanager.getLoopStart(6));
		ramData.setLOOPTABE6(disptabmanager.getLoopEnd(6));
		ramData.setDISPTAB(disptabmanager.getDisptab());
 	}

    @Annotations.ParameterGetter(EnumParameters.DISPLAY_LOOP_1_CONTENTS)
    public IMultiSelectionParameterValue<SelectableDataRecord> getValue(final IMultiSelectionParameterValue<SelectableDataRecord> value) {
    	return getValueIntern(value);	
    }

	@Override
	protected List<SelectableDataRecord> getPossibleValues() {
		// The list is built only once. It is built from HWOUS as it is at that first call.
		if (possiblevalues == null) {
			final boolean sharky = ramData.getHWOUS().getTypeD(false);
			possiblevalues = new ArrayList<>();
			possiblevalues.add(DisplayContentsEnumeration.CURRENT_ENERGY.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.VOLUME.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.FLOW_RATE.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.POWER.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.BOTH_TEMPERATURES.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.DIFFERENCE_TEMPERATURE.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.ON_OPERATING_DAYS.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.ERRORS.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.DISPLAY_TEST.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_1.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_2.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_3.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_4.getDataRecord());
			// Impulswertigkeit IN0 nur ohne Sharky-Kennung
			if (!sharky) possiblevalues.add(DisplayContentsEnumeration.IN0_PULSEWEIGHT.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.PULSE_COUNTER_1.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.PULSE_COUNTER_2.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.ACC_DATE_1.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.ACC_DATE_2.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.UHF_STATUS.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.LOCATION.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TFA_TRAV.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TRA_TRAV.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.MONTH_MAX_FLOW.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.MONTH_MAX_POWER.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.LD_ERR.getDataRecord());
		}
		// A fresh copy is returned so that callers can change it without altering the cached list.
		return new ArrayList<>(possiblevalues);
	}
	
    @Override
	protected boolean isLoopActive() {
    	// Loop 1 ist immer aktiv
		return true;
	}

	/**
	 * These identifiers name the same RAM variables that setRawValue reads through the IRamData
	 * getters; the base class uses them for reading.
	 */
	@Override
	protected EnumRamVariables getDisptabVariable() {
		return EnumRamVariables.DISPTAB;
	}

	@Override
	protected EnumRamVariables getLooptabs1Variable() {
		return EnumRamVariables.LOOPTABS1;
	}

	@Override
	protected EnumRamVariables getLooptabs2Variable() {
		return EnumRamVariables.LOOPTABS2;
	}

	@Override
	protected EnumRamVariables getLooptabs3Variable() {
		return EnumRamVariables.LOOPTABS3;
	}

	@Override
	protected EnumRamVariables getLooptabs4Variable() {
		return EnumRamVariables.LOOPTABS4;
	}

	@Override
	protected EnumRamVariables getLooptabs5Variable() {
		return EnumRamVariables.LOOPTABS5;
	}

	@Override
	protected EnumRamVariables getLooptabs6Variable() {
		return EnumRamVariables.LOOPTABS6;
	}

	@Override
	protected EnumRamVariables getLooptabe6Variable() {
		return EnumRamVariables.LOOPTABE6;
	}

	@Override
	protected EnumRamVariables getVmtVariable() {
		return EnumRamVariables.VMT;
	}

	@Override
	protected EnumRamVariables getHwousVariable() {
		return EnumRamVariables.HWOUS;
	}

	@Override
	protected EnumRamVariables getDispt0maxVariable() {
		return EnumRamVariables.DISPT0MAX;
	}
	
	@Override
	protected boolean isR4Mode() {
		return false;
	}
  
}
