/*
 * Describes display loop 4 as a multi-selection parameter for DISPLAY_LOOP_4_CONTENTS. It offers a
 * fixed set of pulse counter and output configuration records, reports the loop as active unless
 * NOLOOP4 is set, and hands reads and writes to the inherited intern methods. Unlike loop 3, the
 * offered set reads no RAM flags. The remaining overrides give the base class the RAM variable
 * identifiers it works with.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.evnevan.device.module.common.sharky.AbstractContextDisplayLoopContents;
import com.evnevan.device.module.common.sharky.DisplayContentsEnumeration;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.util.ArrayList;
import java.util.List;

public final class ContextDisplayLoop4Contents extends AbstractContextDisplayLoopContents<EnumRamVariables> {

	private static final int LOOP_ID = 4;

	/**
	 * Must be injected before isLoopActive runs, since that method dereferences it;
	 * getPossibleValues does not use it.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;
	
	/**
	 * Lazily built cache of the offered records, null until the first getPossibleValues call.
	 */
	private List<SelectableDataRecord> possiblevalues;

	
	@Override
	public IRamData getRamData() {
		return ramData;
	}

	@Override
	public int getLoopid() {
		return LOOP_ID;
	}
	
	@Override
	protected List<SelectableDataRecord> getPossibleValues() {
		if (possiblevalues==null) {
			
			// Eight records are added in a fixed order: a counter and its PPI entry for each of
			// two pulse inputs, then four output configurations.
			possiblevalues = new ArrayList<SelectableDataRecord>();
			possiblevalues.add(DisplayContentsEnumeration.PULSE_COUNTER_1.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.PULSE_COUNTER_1_PPI.getDataRecord( ));

			possiblevalues.add(DisplayContentsEnumeration.PULSE_COUNTER_2.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.PULSE_COUNTER_2_PPI.getDataRecord( ));
			
			possiblevalues.add(DisplayContentsEnumeration.OUT1_CONFIGURATION.getDataRecord( ));	 
			possiblevalues.add(DisplayContentsEnumeration.OUT2_CONFIGURATION.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.OUT3_CONFIGURATION.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.OUT4_CONFIGURATION.getDataRecord( ));
		}

		// Returns a copy, so callers editing the list leave the cache intact.
		return new ArrayList<SelectableDataRecord>(possiblevalues);
	}

	@Override
	protected boolean isLoopActive() {
		// NOLOOP4 is inverted because a set flag marks the loop as switched off; the same flag
		// backs ContextDisplayLoop4.
		return !this.ramData.getNOLOOP4().getTypeD(false);
	}

	@Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_4_CONTENTS)
	private void setRawValue(List<SelectableDataRecord> newvalues) {
		super.setRawValueIntern(newvalues);
	}
 	
	@Annotations.ParameterGetter(EnumParameters.DISPLAY_LOOP_4_CONTENTS)
	public IMultiSelectionParameterValue<SelectableDataRecord> getValue(
			IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
		return super.getValueIntern(parameterValue);
	}

	/**
	 * The identifiers below match those in the loop 3 and loop 5 contents classes.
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
		return true;
	}


	
}
