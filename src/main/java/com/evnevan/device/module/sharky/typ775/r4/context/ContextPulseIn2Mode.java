/*
 * Translates the second pulse input's unit choice between one SelectableDimensionUnit and two
 * device RAM fields, IMPIN2E and IMPIN2K, which it reads and writes through the injected IRamData.
 * The raw getter combines the two fields into one code and picks a constant for it. The raw setter
 * does the reverse and writes the field pair for a given constant. The parameter getter fills the
 * list of choices, takes the current selection from the raw getter and decides whether the value
 * may be edited. Both directions use the same table of 26 constants, so every entry in the switch
 * and in the if chain must stay matched.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.AbstractUnit;
import tec.uom.se.unit.Units;

public final class ContextPulseIn2Mode {
	/**
	 * Each constant is one shared instance, and the setter finds it with equals, so a unit passed
	 * in must be equal to one of these. In the energy and cubic metre families the last
	 * constructor argument steps 0, -1, -2, -3 as IMPIN2K goes from 0 to 3.
	 */
	private static final SelectableDimensionUnit KWH_0_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.WATT.multiply(Units.HOUR), 3, 0);
	private static final SelectableDimensionUnit GJ_0_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.JOULE, 9, 0);
	private static final SelectableDimensionUnit GJ_1_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.JOULE, 9, -1);
	private static final SelectableDimensionUnit GJ_2_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.JOULE, 9, -2);
	private static final SelectableDimensionUnit GJ_3_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.JOULE, 9, -3);
	private static final SelectableDimensionUnit MBTU_0_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, AdvUnits.BTU, 6, 0);
	private static final SelectableDimensionUnit MBTU_1_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, AdvUnits.BTU, 6, -1);
	private static final SelectableDimensionUnit MBTU_2_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, AdvUnits.BTU, 6, -2);
	private static final SelectableDimensionUnit MBTU_3_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, AdvUnits.BTU, 6, -3);
	private static final SelectableDimensionUnit GCAL_0_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, AdvUnits.CALORIE, 9, 0);
	private static final SelectableDimensionUnit GCAL_1_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, AdvUnits.CALORIE, 9, -1);
	private static final SelectableDimensionUnit GCAL_2_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, AdvUnits.CALORIE, 9, -2);
	private static final SelectableDimensionUnit GCAL_3_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, AdvUnits.CALORIE, 9, -3);
	private static final SelectableDimensionUnit MWH_0_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.WATT.multiply(Units.HOUR), 6, 0);
	private static final SelectableDimensionUnit MWH_1_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.WATT.multiply(Units.HOUR), 6, -1);
	private static final SelectableDimensionUnit MWH_2_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.WATT.multiply(Units.HOUR), 6, -2);
	private static final SelectableDimensionUnit MWH_3_NKS = new SelectableDimensionUnit(
			EnumDescription.ENERGY, Units.WATT.multiply(Units.HOUR), 6, -3);
	private static final SelectableDimensionUnit M3_0_NKS = new SelectableDimensionUnit(
			EnumDescription.VOLUME, Units.CUBIC_METRE, 0, 0);
	private static final SelectableDimensionUnit M3_1_NKS = new SelectableDimensionUnit(
			EnumDescription.VOLUME, Units.CUBIC_METRE, 0, -1);
	private static final SelectableDimensionUnit M3_2_NKS = new SelectableDimensionUnit(
			EnumDescription.VOLUME, Units.CUBIC_METRE, 0, -2);
	private static final SelectableDimensionUnit M3_3_NKS = new SelectableDimensionUnit(
			EnumDescription.VOLUME, Units.CUBIC_METRE, 0, -3);
	/**
	 * The gallon family is shifted: IMPIN2K 0 gives a last argument of 2, 1 gives 1, 2 gives 0 and
	 * 3 gives -1. In the other families IMPIN2K 0 gives 0.
	 */
	private static final SelectableDimensionUnit GAL_100 = new SelectableDimensionUnit(
			EnumDescription.VOLUME, AdvUnits.US_GALLON, 0, 2);
	private static final SelectableDimensionUnit GAL_10 = new SelectableDimensionUnit(
			EnumDescription.VOLUME, AdvUnits.US_GALLON, 0, 1);
	private static final SelectableDimensionUnit GAL_0_NKS = new SelectableDimensionUnit(
			EnumDescription.VOLUME, AdvUnits.US_GALLON, 0, 0);
	private static final SelectableDimensionUnit GAL_1_NKS = new SelectableDimensionUnit(
			EnumDescription.VOLUME, AdvUnits.US_GALLON, 0, -1);
	/**
	 * The dimensionless AbstractUnit.ONE paired with CUMULATION_COUNTER; it is stored as IMPIN2E 6
	 * with IMPIN2K 0, which is code 60.
	 */
	private static final SelectableDimensionUnit COUNTS = new SelectableDimensionUnit(
			EnumDescription.CUMULATION_COUNTER, AbstractUnit.ONE, 0, 0);

	/**
	 * Never assigned in this class, yet all three methods dereference it, so it must be injected
	 * before any of them is called.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Reads both RAM fields and returns the matching shared constant, or throws if the pair has no
	 * entry; getValue calls this to set the current selection.
	 */
	@Annotations.RawGetter( EnumParameters.PULSEIN_2_MODE )
	private SelectableDimensionUnit getRawValue() {
		// The code is IMPIN2E times ten plus IMPIN2K, so the first field picks the family and the
		// second picks the step within it; for example IMPIN2E 4 and IMPIN2K 2 give 42, which
		// selects MWH_2_NKS.
		int temp = ramData.getIMPIN2E().getTypeC( false ).intValue() * 10 + ramData.getIMPIN2K().getTypeC( false ).intValue();
		SelectableDimensionUnit value;
		// Only the listed codes are accepted: 0 and 60 stand alone, and each of the other families
		// allows steps 0 to 3 only.
		switch( temp ) {
		case 0:
			value = KWH_0_NKS;
			break;
		case 10:
			value = GJ_0_NKS;
			break;
		case 11:
			value = GJ_1_NKS;
			break;
		case 12:
			value = GJ_2_NKS;
			break;
		case 13:
			value = GJ_3_NKS;
			break;
		case 20:
			value = MBTU_0_NKS;
			break;
		case 21:
			value = MBTU_1_NKS;
			break;
		case 22:
			value = MBTU_2_NKS;
			break;
		case 23:
			value = MBTU_3_NKS;
			break;
		case 30:
			value = GCAL_0_NKS;
			break;
		case 31:
			value = GCAL_1_NKS;
			break;
		case 32:
			value = GCAL_2_NKS;
			break;
		case 33:
			value = GCAL_3_NKS;
			break;
		case 40:
			value = MWH_0_NKS;
			break;
		case 41:
			value = MWH_1_NKS;
			break;
		case 42:
			value = MWH_2_NKS;
			break;
		case 43:
			value = MWH_3_NKS;
			break;
		case 50:
			value = M3_0_NKS;
			break;
		case 51:
			value = M3_1_NKS;
			break;
		case 52:
			value = M3_2_NKS;
			break;
		case 53:
			value = M3_3_NKS;
			break;
		case 60:
			value = COUNTS;
			break;
		case 70:
			value = GAL_100;
			break;
		case 71:
			value = GAL_10;
			break;
		case 72:
			value = GAL_0_NKS;
			break;
		case 73:
			value = GAL_1_NKS;
			break;
		// Any other code, such as 14 or 61, ends up here; the exception carries only the combined
		// number, not the two fields separately.
		default:
			throw new ParameterUnknownValueException( new Object[] { temp } );

		}
		return value;
	}

	/**
	 * Inverse of the switch in getRawValue: each branch writes a one-element HexString for IMPIN2E
	 * and then one for IMPIN2K, giving the two digits of the code that reads back as the same
	 * constant.
	 */
	@Annotations.RawSetter( EnumParameters.PULSEIN_2_MODE )
	private void setRawValue( SelectableDimensionUnit unit ) {
		SelectableDimensionUnit value = unit;

		// A null unit throws NullPointerException here, because equals is called on the argument
		// itself.
		if( value.equals( KWH_0_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 0 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 0 } ) );
		} else if( value.equals( GJ_0_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 1 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 0 } ) );
		} else if( value.equals( GJ_1_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 1 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 1 } ) );
		} else if( value.equals( GJ_2_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 1 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 2 } ) );
		} else if( value.equals( GJ_3_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 1 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 3 } ) );
		} else if( value.equals( MBTU_0_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 2 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 0 } ) );
		} else if( value.equals( MBTU_1_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 2 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 1 } ) );
		} else if( value.equals( MBTU_2_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 2 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 2 } ) );
		} else if( value.equals( MBTU_3_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 2 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 3 } ) );
		} else if( value.equals( GCAL_0_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 3 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 0 } ) );
		} else if( value.equals( GCAL_1_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 3 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 1 } ) );
		} else if( value.equals( GCAL_2_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 3 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 2 } ) );
		} else if( value.equals( GCAL_3_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 3 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 3 } ) );
		} else if( value.equals( MWH_0_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 4 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 0 } ) );
		} else if( value.equals( MWH_1_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 4 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 1 } ) );
		} else if( value.equals( MWH_2_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 4 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 2 } ) );
		} else if( value.equals( MWH_3_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 4 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 3 } ) );
		} else if( value.equals( M3_0_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 5 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 0 } ) );
		} else if( value.equals( M3_1_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 5 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 1 } ) );
		} else if( value.equals( M3_2_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 5 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 2 } ) );
		} else if( value.equals( M3_3_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 5 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 3 } ) );
		} else if( value.equals( COUNTS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 6 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 0 } ) );
		} else if( value.equals( GAL_100 ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 7 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 0 } ) );
		} else if( value.equals( GAL_10 ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 7 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 1 } ) );
		} else if( value.equals( GAL_0_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 7 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 2 } ) );
		} else if( value.equals( GAL_1_NKS ) ) {
			ramData.setIMPIN2E( new HexString( new int[] { 7 } ) );
			ramData.setIMPIN2K( new HexString( new int[] { 3 } ) );
		} else {
			// No field has been written when this point is reached, because every write sits
			// inside a matched branch; the unknown unit itself goes into the exception.
			throw new ParameterUnknownValueException( new Object[] { value } );
		}
	}

	/**
	 * Fills the caller's selection object in place and returns the same object: it sets the
	 * choices, marks the parameter active, sets the current selection from the device, and then
	 * sets the read-only flag.
	 */
	@Annotations.ParameterGetter( EnumParameters.PULSEIN_2_MODE )
	public final ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(
	        ISingleSelectionParameterValue<SelectableDimensionUnit> value ) {

		ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue = value;
		// The list is cleared first so that calling this again on the same object does not add
		// each choice twice.
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().add( KWH_0_NKS );
		parameterValue.getPossibleValues().add( GJ_0_NKS );
		parameterValue.getPossibleValues().add( GJ_1_NKS );
		parameterValue.getPossibleValues().add( GJ_2_NKS );
		parameterValue.getPossibleValues().add( GJ_3_NKS );
		parameterValue.getPossibleValues().add( MBTU_0_NKS );
		parameterValue.getPossibleValues().add( MBTU_1_NKS );
		parameterValue.getPossibleValues().add( MBTU_2_NKS );
		parameterValue.getPossibleValues().add( MBTU_3_NKS );
		parameterValue.getPossibleValues().add( GCAL_0_NKS );
		parameterValue.getPossibleValues().add( GCAL_1_NKS );
		parameterValue.getPossibleValues().add( GCAL_2_NKS );
		parameterValue.getPossibleValues().add( GCAL_3_NKS );
		parameterValue.getPossibleValues().add( MWH_0_NKS );
		parameterValue.getPossibleValues().add( MWH_1_NKS );
		parameterValue.getPossibleValues().add( MWH_2_NKS );
		parameterValue.getPossibleValues().add( MWH_3_NKS );
		parameterValue.getPossibleValues().add( M3_0_NKS );
		parameterValue.getPossibleValues().add( M3_1_NKS );
		parameterValue.getPossibleValues().add( M3_2_NKS );
		parameterValue.getPossibleValues().add( M3_3_NKS );
		parameterValue.getPossibleValues().add( GAL_100 );
		parameterValue.getPossibleValues().add( GAL_10 );
		parameterValue.getPossibleValues().add( GAL_0_NKS );
		parameterValue.getPossibleValues().add( GAL_1_NKS );
		// COUNTS is added last even though its code, 60, lies between the cubic metre and gallon
		// codes; the order of this list does not follow the code numbering.
		parameterValue.getPossibleValues().add( COUNTS );

		parameterValue.setActive( true );

		// If the device holds an unlisted code, getRawValue throws here and the exception leaves
		// this method. By then the object already has its choices and active flag set, but no
		// selection.
		parameterValue.setSelection( getRawValue() );
		// Resetting to false before the check clears any earlier true on a reused object once the
		// lock condition stops holding.
		parameterValue.setReadOnly( false );
		// The parameter is locked only when PLEV and IMPIN2PL both read 1; any other combination,
		// including either one being 0, leaves it writable.
		if( ( ramData.getPLEV().getTypeC( false ).intValue() == 1 )
		        && ( ramData.getIMPIN2PL().getTypeC( false ).intValue() == 1 ) ) {
			parameterValue.setReadOnly( true );

		}
		return parameterValue;
	}

}
