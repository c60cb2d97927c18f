/*
 * Supplies the loop-5-specific pieces that a shared display-loop base class needs: the loop
 * number, the injected RAM data and loop-active parameter, the list of selectable contents, and
 * the RAM variable identifiers the base works with. The raw getter and setter and the parameter
 * getter for DISPLAY_LOOP_5_CONTENTS only delegate to the base's internal methods, so encoding and
 * decoding of the contents happen there. The getters below return fixed values, and isR4Mode
 * always answers false here.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.sharky.AbstractContextDisplayLoopContents;
import com.evnevan.device.module.common.sharky.DisplayContentsEnumeration;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.IRamData;

import java.util.ArrayList;
import java.util.List;

/**
 * The ContextDisplayLoop5Contents class contains the quantities of display loop 5.
 */
public final class ContextDisplayLoop5Contents extends AbstractContextDisplayLoopContents<EnumRamVariables> {
	
	/**
	 * Returned by getLoopid so the base knows which loop it is handling.
	 */
	private static final int LOOP_ID = 5;
	
	/**
	 * Filled by the framework through the annotation and never assigned in this class; getRamData
	 * hands it to the base.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;
	
	/**
	 * Injected for the DISPLAY_LOOP_5 parameter; isLoopActive reads its value as a Boolean.
	 */
	@Annotations.ParamInject(EnumParameters.DISPLAY_LOOP_5)
	private IPrimitiveParameterValue loopActive;
		
	/**
	 * Cache of the allowed contents, null until the first getPossibleValues call builds it.
	 */
	private List<SelectableDataRecord> possiblevalues;
	
	@Override
	public IRamData getRamData() {
		return this.ramData;
	}
	
	public IPrimitiveParameterValue getLoopActive () {
		return loopActive;
	}

	@Override
	public int getLoopid() {
		return LOOP_ID;
	}
	
	/**
	 * Both raw accessors are private and not called within this class; their annotations bind them
	 * to DISPLAY_LOOP_5_CONTENTS, and each passes straight through to the base's internal storage.
	 */
	@Annotations.RawGetter(EnumParameters.DISPLAY_LOOP_5_CONTENTS)
	private List<SelectableDataRecord> getRawValue() {
		return super.getRawValueIntern();
	}
	
	@Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_5_CONTENTS)
	private void setRawValue(List<SelectableDataRecord> value) {
		super.setRawValueIntern(value);
	}

	/**
	 * The caller's parameter value object is handed to the base, which fills it and returns the
	 * result.
	 */
	@Annotations.ParameterGetter(EnumParameters.DISPLAY_LOOP_5_CONTENTS)
	public IMultiSelectionParameterValue<SelectableDataRecord> getValue(IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
		return super.getValueIntern(parameterValue);
	}

	@Override
	protected List<SelectableDataRecord> getPossibleValues() {
		// Built once on first use with twelve entries: counters 1 and 2 each with their value, two
		// accumulation dates and config, counters 3 and 4 with value and config only.
		if (possiblevalues == null) {
			possiblevalues = new ArrayList<>();
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_1.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_1_ACC_DATE_1.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_1_ACC_DATE_2.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_1_CONFIG.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_2.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_2_ACC_DATE_1.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_2_ACC_DATE_2.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_2_CONFIG.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_3.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_3_CONFIG.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_4.getDataRecord());
			possiblevalues.add(DisplayContentsEnumeration.TARIFF_COUNTER_4_CONFIG.getDataRecord());
		}		
		// A fresh copy is returned each time, so a caller that adds or removes entries does not
		// change the cached list.
		return new ArrayList<>(possiblevalues);
	}
	
	@Override
	protected boolean isLoopActive() {
		// The cast unboxes the parameter value, so a null value throws NullPointerException and a
		// non-Boolean value throws ClassCastException.
		return (Boolean)loopActive.getValue();		
	}

	/**
	 * This and the following overrides map each abstract RAM slot of the base to a fixed
	 * EnumRamVariables constant.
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
