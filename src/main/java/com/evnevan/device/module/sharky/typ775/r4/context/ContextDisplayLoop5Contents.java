/*
 * Describes display loop 5 as a multi-selection parameter for DISPLAY_LOOP_5_CONTENTS. It offers a
 * fixed set of tariff counter records, reports the loop as active unless NOLOOP5 is set, and
 * routes parameter reads and raw writes to the inherited intern methods. The offered list is built
 * once, without reading RAM, and copied on each request. The other overrides supply the base class
 * with the RAM variable identifiers for the display table, the loop tables and related flags.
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

public final class ContextDisplayLoop5Contents extends AbstractContextDisplayLoopContents<EnumRamVariables> {
	
	private static final int LOOP_ID = 5;

	/**
	 * Dereferenced by isLoopActive, so it must be injected before that method runs.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;
	
	/**
	 * Null until getPossibleValues first runs; the explicit initializer gives the same value as
	 * the default.
	 */
	private List<SelectableDataRecord> possiblevalues = null;
	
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
			// Fourteen records: counters 1 and 2 each offer a value, a high resolution value, two
			// accumulation dates and a config, while counters 3 and 4 offer only a value and a
			// config.
			possiblevalues = new ArrayList<SelectableDataRecord>();
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_1.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_1_HIGH_RESOLUTION.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_1_ACC_DATE_1.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_1_ACC_DATE_2.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_1_CONFIG.getDataRecord( ));

			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_2.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_2_HIGH_RESOLUTION.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_2_ACC_DATE_1.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_2_ACC_DATE_2.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_2_CONFIG.getDataRecord( ));	  

			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_3.getDataRecord( ));	  
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_3_CONFIG.getDataRecord( ));	  
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_4.getDataRecord( ));	  
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_4_CONFIG.getDataRecord( ));
		}

		// A fresh copy keeps callers from altering the cached list.
		return new ArrayList<SelectableDataRecord>(possiblevalues);
	}
	
	@Override
	protected boolean isLoopActive() {
		// A set NOLOOP5 flag means the loop is off, matching the inverted mapping in
		// ContextDisplayLoop5.
		return !this.ramData.getNOLOOP5().getTypeD(false);
	}
	
	/**
	 * Raw write entry for DISPLAY_LOOP_5_CONTENTS; the inherited setRawValueIntern does all the
	 * work.
	 */
	@Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_5_CONTENTS)
	private void setRawValue(List<SelectableDataRecord> newvalues) {
		super.setRawValueIntern(newvalues);
	}

	@Annotations.ParameterGetter(EnumParameters.DISPLAY_LOOP_5_CONTENTS)
	public IMultiSelectionParameterValue<SelectableDataRecord> getValue(
			IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
		return super.getValueIntern(parameterValue);
	}

	/**
	 * Same RAM identifiers as the other loop contents classes; between them only the loop number,
	 * the offered records and the NOLOOP flag differ.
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

	/**
	 * Constant true, as in the loop 3 and loop 4 contents classes.
	 */
	@Override
	protected boolean isR4Mode() {
		return true;
	}

}
