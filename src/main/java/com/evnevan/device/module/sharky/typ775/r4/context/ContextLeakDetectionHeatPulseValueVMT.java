/*
 * Presents the leak detection heat pulse value as a choice among twenty-one fixed litre values,
 * each tied to one pair of LDHQPVMT and IMPIN1K codes. The getter decodes the current pair into
 * one of the shared constants, the setter encodes a chosen constant back into both codes and sets
 * IMPIN1E, and getValue offers the sorted list and makes the field read-only when LDHOFF is clear.
 * The setter tests constants by reference, so only instances taken from the offered list are
 * recognised.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.math.BigDecimal;
import java.math.RoundingMode;

import tec.uom.se.unit.Units;

public final class ContextLeakDetectionHeatPulseValueVMT {

    /**
     * Each value equals the LDHQPVMT base times ten to the power of one minus IMPIN1K, e.g. base 6
     * with IMPIN1K 0 gives 60.0 and with IMPIN1K 3 gives 0.06; bases 10, 15, 25 and 35 follow the
     * same pattern.
     */
    private static final DmNumber VMT_6000 = new DmNumber( Double.valueOf( 60.0 ), 2, 2, false, RoundingMode.FLOOR );
    private static final DmNumber VMT_600 = new DmNumber( Double.valueOf( 6.0 ), 2, 2, false, RoundingMode.FLOOR );
    private static final DmNumber VMT_060 = new DmNumber( Double.valueOf( 0.6 ), 2, 2, false, RoundingMode.FLOOR );
    private static final DmNumber VMT_006 = new DmNumber( Double.valueOf( 0.06 ), 2, 2, false, RoundingMode.FLOOR );

    private static final DmNumber VMT_10000 = new DmNumber( Double.valueOf( 100.0 ), 2, 2, false, RoundingMode.FLOOR );
    private static final DmNumber VMT_1000 = new DmNumber( Double.valueOf( 10.0 ), 2, 2, false, RoundingMode.FLOOR );
    private static final DmNumber VMT_100 = new DmNumber( Double.valueOf( 1.0 ), 2, 2, false, RoundingMode.FLOOR );
    private static final DmNumber VMT_010 = new DmNumber( Double.valueOf( 0.1 ), 2, 2, false, RoundingMode.FLOOR );

    private static final DmNumber VMT_15000 = new DmNumber( Double.valueOf( 150.0 ), 2, 2, false, RoundingMode.FLOOR );
    private static final DmNumber VMT_1500 = new DmNumber( Double.valueOf( 15.0 ), 2, 2, false, RoundingMode.FLOOR );
    private static final DmNumber VMT_150 = new DmNumber( Double.valueOf( 1.5 ), 2, 2, false, RoundingMode.FLOOR );
    private static final DmNumber VMT_015 = new DmNumber( Double.valueOf( 0.15 ), 2, 2, false, RoundingMode.FLOOR );

    private static final DmNumber VMT_25000 = new DmNumber( Double.valueOf( 250.0 ), 2, 2, false, RoundingMode.FLOOR );
    private static final DmNumber VMT_2500 = new DmNumber( Double.valueOf( 25.0 ), 2, 2, false, RoundingMode.FLOOR );
    private static final DmNumber VMT_250 = new DmNumber( Double.valueOf( 2.5 ), 2, 2, false, RoundingMode.FLOOR );
    private static final DmNumber VMT_025 = new DmNumber( Double.valueOf( 0.25 ), 2, 2, false, RoundingMode.FLOOR );

    private static final DmNumber VMT_35000 = new DmNumber( Double.valueOf( 350.0 ), 2, 2, false, RoundingMode.FLOOR );
    private static final DmNumber VMT_3500 = new DmNumber( Double.valueOf( 35.0 ), 2, 2, false, RoundingMode.FLOOR );
    private static final DmNumber VMT_350 = new DmNumber( Double.valueOf( 3.5 ), 2, 2, false, RoundingMode.FLOOR );
    private static final DmNumber VMT_035 = new DmNumber( Double.valueOf( 0.35 ), 2, 2, false, RoundingMode.FLOOR );

    /**
     * The only value for base 40; it needs IMPIN1K 2, giving 40 times 0.1 = 4.
     */
    private static final DmNumber VMT_400 = new DmNumber( Double.valueOf( 4 ), 2, 2, false, RoundingMode.FLOOR );

    /**
     * Holds no number; returned for any code pair outside the table.
     */
    private static final DmNumber VMT_UNDEF = new DmNumber( (BigDecimal) null, 0, 0, false, RoundingMode.FLOOR );

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter( EnumParameters.LEAK_DETECTION_HEAT_PULSE_VALUE_VMT )
    private DmNumber getRawValue() {
        // LDHQPVMT is read as type A and IMPIN1K as type C; the first picks the base, the second
        // the power of ten.
        final int ldhqpvmt = ramData.getLDHQPVMT().getTypeA( false ).intValue();
        final int impin1k = ramData.getIMPIN1K().getTypeC( false ).intValue();

        final DmNumber result;

        // E.g. base 25 with IMPIN1K 1 returns VMT_2500, that is 25.0.
        switch ( ldhqpvmt ) {
            case 6:
                if ( impin1k == 0 ) {
                    result = VMT_6000;
                }
                else if ( impin1k == 1 ) {
                    result = VMT_600;
                }
                else if ( impin1k == 2 ) {
                    result = VMT_060;
                }
                else {
                    // Any IMPIN1K other than 0, 1 or 2 falls to the smallest value of that base.
                    result = VMT_006;
                }
                break;
            case 10:
                if ( impin1k == 0 ) {
                    result = VMT_10000;
                }
                else if ( impin1k == 1 ) {
                    result = VMT_1000;
                }
                else if ( impin1k == 2 ) {
                    result = VMT_100;
                }
                else {
                    result = VMT_010;
                }
                break;
            case 15:
                if ( impin1k == 0 ) {
                    result = VMT_15000;
                }
                else if ( impin1k == 1 ) {
                    result = VMT_1500;
                }
                else if ( impin1k == 2 ) {
                    result = VMT_150;
                }
                else {
                    result = VMT_015;
                }
                break;
            case 25:
                if ( impin1k == 0 ) {
                    result = VMT_25000;
                }
                else if ( impin1k == 1 ) {
                    result = VMT_2500;
                }
                else if ( impin1k == 2 ) {
                    result = VMT_250;
                }
                else {
                    result = VMT_025;
                }
                break;
            case 35:
                if ( impin1k == 0 ) {
                    result = VMT_35000;
                }
                else if ( impin1k == 1 ) {
                    result = VMT_3500;
                }
                else if ( impin1k == 2 ) {
                    result = VMT_350;
                }
                else {
                    result = VMT_035;
                }
                break;
            // Base 40 accepts only IMPIN1K 2; any other exponent yields VMT_UNDEF.
            case 40:
                if ( impin1k == 2 ) {
                    result = VMT_400;
                }
                else {
                    result = VMT_UNDEF;
                }
                break;
            // Any other base code, such as 0, gives VMT_UNDEF.
            default:
                result = VMT_UNDEF;
                break;
        }

        return result;
    }

    @Annotations.RawSetter( EnumParameters.LEAK_DETECTION_HEAT_PULSE_VALUE_VMT )
    private void setRawValue(final DmNumber newValue ) {

        // Identity comparison: a DmNumber equal in value but not one of these constants falls
        // through to the last branches.
        if ( newValue == VMT_6000 || newValue == VMT_600 || newValue == VMT_060 || newValue == VMT_006 ) {
            ramData.setLDHQPVMT( new HexString( "6" ) );
        }
        else if ( newValue == VMT_10000 || newValue == VMT_1000 || newValue == VMT_100 || newValue == VMT_010 ) {
            ramData.setLDHQPVMT( new HexString( "10" ) );
        }
        else if ( newValue == VMT_15000 || newValue == VMT_1500 || newValue == VMT_150 || newValue == VMT_015 ) {
            ramData.setLDHQPVMT( new HexString( "15" ) );
        }
        else if ( newValue == VMT_25000 || newValue == VMT_2500 || newValue == VMT_250 || newValue == VMT_025 ) {
            ramData.setLDHQPVMT( new HexString( "25" ) );
        }
        else if ( newValue == VMT_35000 || newValue == VMT_3500 || newValue == VMT_350 || newValue == VMT_035 ) {
            ramData.setLDHQPVMT( new HexString( "35" ) );
        }
        else {
            ramData.setLDHQPVMT( new HexString( "40" ) );
        }

        // IMPIN1K is chosen separately by the constant's power of ten, e.g. VMT_250 gives base 25
        // and IMPIN1K 2, which the getter turns back into VMT_250.
        if ( newValue == VMT_6000 || newValue == VMT_10000 || newValue == VMT_15000 || newValue == VMT_25000 || newValue == VMT_35000 ) {
            ramData.setIMPIN1K( new HexString( new int[] { 0 } ) );
        }
        else if ( newValue == VMT_600 || newValue == VMT_1000 || newValue == VMT_1500 || newValue == VMT_2500 || newValue == VMT_3500 ) {
            ramData.setIMPIN1K( new HexString( new int[] { 1 } ) );
        }
        else if ( newValue == VMT_060 || newValue == VMT_100 || newValue == VMT_150 || newValue == VMT_250 || newValue == VMT_350 || newValue == VMT_400 ) {
            ramData.setIMPIN1K( new HexString( new int[] { 2 } ) );
        }
        else {
            ramData.setIMPIN1K( new HexString( new int[] { 3 } ) );
        }

        // IMPIN1E is set to 5 on every write, whatever value is chosen.
        ramData.setIMPIN1E( new HexString( new int[] { 5 } ) );
    }

    @Annotations.ParameterGetter( EnumParameters.LEAK_DETECTION_HEAT_PULSE_VALUE_VMT )
    public ISingleSelectionParameterValue<DmNumber> getValue(final ISingleSelectionParameterValue<DmNumber> value ) {
        // Cleared first so repeated calls do not add duplicate entries.
        value.getPossibleValues().clear();
        // sorted list
        value.getPossibleValues().add( VMT_006 );
        value.getPossibleValues().add( VMT_010 );
        value.getPossibleValues().add( VMT_015 );
        value.getPossibleValues().add( VMT_025 );
        value.getPossibleValues().add( VMT_035 );
        value.getPossibleValues().add( VMT_060 );
        value.getPossibleValues().add( VMT_100 );
        value.getPossibleValues().add( VMT_150 );
        value.getPossibleValues().add( VMT_250 );
        value.getPossibleValues().add( VMT_350 );
        value.getPossibleValues().add( VMT_400 );
        value.getPossibleValues().add( VMT_600 );
        value.getPossibleValues().add( VMT_1000 );
        value.getPossibleValues().add( VMT_1500 );
        value.getPossibleValues().add( VMT_2500 );
        value.getPossibleValues().add( VMT_3500 );
        value.getPossibleValues().add( VMT_6000 );
        value.getPossibleValues().add( VMT_10000 );
        value.getPossibleValues().add( VMT_15000 );
        value.getPossibleValues().add( VMT_25000 );
        value.getPossibleValues().add( VMT_35000 );
        value.setActive( true );
        // The selection is one of the constants above; VMT_UNDEF is not among the possible values,
        // so an unknown code pair has no matching list entry.
        value.setSelection( getRawValue() );
        // Values are in litres, while ContextLeakDetectionHeatQpVMT reports the same code pair in
        // cubic metres per hour.
        value.setUnit( Units.LITRE );
        // Editable only while LDHOFF type D is set; ContextLeakDetectionHeatOn clears that flag
        // when switching on, which locks this field.
        value.setReadOnly( !ramData.getLDHOFF().getTypeD( false ) );

        return value;
    }

}
