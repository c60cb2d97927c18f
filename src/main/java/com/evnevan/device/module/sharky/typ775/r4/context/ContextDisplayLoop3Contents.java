/*
 * Describes display loop 3 of the device as a multi-selection parameter. It offers the records
 * that may appear in the loop, reports whether the loop is enabled, and passes reads and writes of
 * DISPLAY_LOOP_3_CONTENTS to the inherited intern methods. Which records are offered depends on
 * device RAM flags and on the injected variant; the list is built once and then cached. The
 * remaining overrides give the base class the RAM variable identifiers it needs for the display
 * table, the loop tables and related flags.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.evnevan.device.module.common.sharky.AbstractContextDisplayLoopContents;
import com.evnevan.device.module.common.sharky.DisplayContentsEnumeration;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.util.ArrayList;
import java.util.List;

public final class ContextDisplayLoop3Contents extends
		AbstractContextDisplayLoopContents<EnumRamVariables> {
	
	/**
	 * Loop number returned by getLoopid; the sibling contents classes use 4 and 5.
	 */
	private static final int LOOP_ID = 3;

	/**
	 * Source of every RAM flag read here; it must be injected before getPossibleValues or
	 * isLoopActive run, since both dereference it.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;
	
	/**
	 * Read only by getPossibleValues, to decide whether the two module port entries are offered.
	 */
	@Annotations.DeviceInject
	private ISharkyVariant variant;
	
	/**
	 * Cache of offered records, null until the first getPossibleValues call builds it.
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
		
		// The flags are read only on this first call, so later changes to HWOUS, WASSER, GLYKOLDK0
		// or VMT leave the cached list as it was.
		if (possiblevalues==null) {
			final boolean sharky = this.ramData.getHWOUS().getTypeD(false);
			// Glycol needs both a clear WASSER flag and a nonzero GLYKOLDK0 value; for example
			// WASSER clear with GLYKOLDK0 equal to 0 gives false and no GLYCOL_CODE entry.
			final boolean glycol = !this.ramData.getWASSER().getTypeD(false) &&
					   this.ramData.getGLYKOLDK0().getTypeC(false).intValue() != 0;
			final boolean vmt = this.ramData.getVMT().getTypeD(false);
			
			
			// Twenty-one entries are always added and the optional ones add up to six more, so the
			// list holds between 21 and 27 records; a set VMT flag, for example, removes
			// BOTH_TEMPERATURES and HOT_TEMPERATURE.
			possiblevalues = new ArrayList<SelectableDataRecord>();
			possiblevalues.add(DisplayContentsEnumeration.CURRENT_DATE.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.SECONDARY_ADDRESS.getDataRecord( ));

			possiblevalues.add(DisplayContentsEnumeration.PRIMARY_ADDRESS_1.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.PRIMARY_ADDRESS_2.getDataRecord( ));

			possiblevalues.add(DisplayContentsEnumeration.LOCATION.getDataRecord( ));
			
			if(glycol){
				possiblevalues.add(DisplayContentsEnumeration.GLYCOL_CODE.getDataRecord( ));
			}
			// Both module port entries are left out when the variant reports a 774 device.
			if(!variant.isSharky774()){
				possiblevalues.add(DisplayContentsEnumeration.MODUL_PORT_1.getDataRecord( ));
				possiblevalues.add(DisplayContentsEnumeration.MODUL_PORT_2.getDataRecord( ));
			}

			possiblevalues.add(DisplayContentsEnumeration.LD_ERR.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.UHF_STATUS.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.ON_OPERATING_DAYS.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.SOFTWARE_VERSION.getDataRecord( ));			

			if(!sharky){
				possiblevalues.add(DisplayContentsEnumeration.IN0_PULSEWEIGHT.getDataRecord( ));	
			}
			
			possiblevalues.add(DisplayContentsEnumeration.BATTERY_CHANGE_DATE.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.FLOW_RATE.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.POWER.getDataRecord( ));
			if(!vmt){
				possiblevalues.add(DisplayContentsEnumeration.BOTH_TEMPERATURES.getDataRecord( ));
			}
			possiblevalues.add(DisplayContentsEnumeration.DIFFERENCE_TEMPERATURE.getDataRecord( ));
			if(!vmt){
				possiblevalues.add(DisplayContentsEnumeration.HOT_TEMPERATURE.getDataRecord( ));
			}			
			possiblevalues.add(DisplayContentsEnumeration.COLD_TEMPERATURE.getDataRecord( ));

			possiblevalues.add(DisplayContentsEnumeration.TFA_TRAV.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.TRA_TRAV.getDataRecord( ));

			possiblevalues.add(DisplayContentsEnumeration.ENERGY_HIGH_RESOLUTION.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.VOLUME_HIGH_RESOLUTION.getDataRecord( ));

			possiblevalues.add(DisplayContentsEnumeration.MONTH_MAX_FLOW.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.MONTH_MAX_POWER.getDataRecord( ));
			possiblevalues.add(DisplayContentsEnumeration.MONTH_VALUES_INTEGRATION_TIME.getDataRecord( ));
		}
		

		// A new list is returned on every call, so a caller that edits the result cannot change
		// the cache.
		return new ArrayList<SelectableDataRecord>(possiblevalues);
	}

	@Override
	protected boolean isLoopActive() {
		// A set NOLOOP3 flag means the loop is switched off, so the flag is inverted.
		return !this.ramData.getNOLOOP3().getTypeD(false);
	}
	
	/**
	 * Raw write entry for DISPLAY_LOOP_3_CONTENTS; the inherited setRawValueIntern does all the
	 * work.
	 */
	@Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_3_CONTENTS)
	private void setRawValue(List<SelectableDataRecord> newvalues) {
		super.setRawValueIntern(newvalues);
	}
	
	@Annotations.ParameterGetter(EnumParameters.DISPLAY_LOOP_3_CONTENTS)
	public IMultiSelectionParameterValue<SelectableDataRecord> getValue(
			IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
		return super.getValueIntern(parameterValue);
	}

	/**
	 * These getters only name RAM variables, and the loop 4 and loop 5 classes return the same
	 * identifiers; between the classes only LOOP_ID, the offered records and the NOLOOP flag
	 * differ.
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
	 * Constant true, the same as in the sibling loop contents classes.
	 */
	@Override
	protected boolean isR4Mode() {
		return true;
	}
	
}
