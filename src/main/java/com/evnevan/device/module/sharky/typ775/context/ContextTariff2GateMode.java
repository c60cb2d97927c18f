/*
 * Translates the tariff 2 gate mode parameter to and from three device RAM fields: TAGM2 holds a
 * mode number, TASWO2 a 0/1 switch and TAANDN2 a 0/1 flag. getRawValue reads the three fields,
 * packs them into one decimal code and maps that code to one of 26 EnumTariffGatemode values.
 * setRawValue does the reverse by writing all three fields for a given constant. getValue fills a
 * selection parameter with every allowed constant, selects the current value and marks it
 * read-only when PLEV and TA2PL are both 1. The ramData field must be set, by injection or
 * setRamData, before any other method is called.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumTariffGatemode;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextTariff2GateMode
{
    /**
     * Shared RAM image that every getter and setter here reads or writes; each method dereferences
     * it without a null check.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Lets the RAM data be supplied by hand, for example when the injection marked on the field
     * does not run.
     */
    public void setRamData( final IRamData ramData)
    {
        this.ramData = ramData;
    }

    /**
     * Builds a three-digit decimal code from the RAM fields and looks it up in the switch; any
     * code outside the 26 cases throws instead of returning null.
     */
    @Annotations.RawGetter( EnumParameters.TARIFF_2_GATEMODE)
    public EnumTariffGatemode getRawValue()
    {
        // The same getTypeC(false) conversion is applied to all three fields so that they are read
        // in one consistent form.
        final int mode = ramData.getTAGM2().getTypeC( false).intValue();
        final int dir = ramData.getTASWO2().getTypeC( false).intValue();
        final int and = ramData.getTAANDN2().getTypeC( false).intValue();

        // Hundreds come from TAANDN2, tens from TASWO2 and units from TAGM2. For example, and=1,
        // dir=1, mode=4 gives 100+10+4=114, which maps to P_HS_LIMIT_AND_NOT_TARIFF_1. Each field
        // takes exactly one digit only while mode and dir are between 0 and 9.
        final int temp = and*100+dir*10+mode;

        EnumTariffGatemode value;
        switch( temp)
        {
            case 0: value = EnumTariffGatemode.DT_L_LIMIT; break;
            case 1: value = EnumTariffGatemode.TR_L_LIMIT; break;
            case 2: value = EnumTariffGatemode.TF_L_LIMIT; break;
            case 3: value = EnumTariffGatemode.FIX_ON; break;
            case 4: value = EnumTariffGatemode.P_L_LIMIT; break;
            case 5: value = EnumTariffGatemode.Q_L_LIMIT; break;
            case 6: value = EnumTariffGatemode.TIME_CONTROLLED; break;
            case 7: value = EnumTariffGatemode.EXTERNAL_CONTROLLED; break;
            // With TASWO2 set to 1 only modes 0, 1, 2, 4 and 5 are listed, so codes 13, 16 and 17
            // fall through to the exception.
            case 10: value = EnumTariffGatemode.DT_HS_LIMIT; break;
            case 11: value = EnumTariffGatemode.TR_HS_LIMIT; break;
            case 12: value = EnumTariffGatemode.TF_HS_LIMIT; break;
            case 14: value = EnumTariffGatemode.P_HS_LIMIT; break;
            case 15: value = EnumTariffGatemode.Q_HS_LIMIT; break;

            // This block mirrors the cases above with TAANDN2 = 1, which adds 100 to the code.
            case 100: value = EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_1; break;
            case 101: value = EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_1; break;
            case 102: value = EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_1; break;
            case 103: value = EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_1; break;
            case 104: value = EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_1; break;
            case 105: value = EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_1; break;
            case 106: value = EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_1; break;
            case 107: value = EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_1; break;
            case 110: value = EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_1; break;
            case 111: value = EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_1; break;
            case 112: value = EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_1; break;
            case 114: value = EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_1; break;
            case 115: value = EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_1; break;

            // The exception receives the three raw field values rather than the packed code, so
            // the unmapped combination can be seen field by field.
            default: throw new ParameterUnknownValueException( mode, dir, and);
        }
        return value;
    }

    /**
     * This is the inverse of getRawValue: each branch writes all three fields, so no field from an
     * earlier mode is left behind. For example, P_HS_LIMIT writes 4, 1, 0, which getRawValue reads
     * back as code 14.
     */
    @Annotations.RawSetter( EnumParameters.TARIFF_2_GATEMODE)
    public void setRawValue( final EnumTariffGatemode p_mode)
    {
        final EnumTariffGatemode value = p_mode;

        // Each field is written as a one-element HexString in the order TAGM2, TASWO2, TAANDN2. If
        // a setter throws partway through, the fields written before it are already changed.
        if( value == EnumTariffGatemode.DT_L_LIMIT)
        {
            ramData.setTAGM2( new HexString( new int[] { 0}));
            ramData.setTASWO2( new HexString( new int[] { 0}));
            ramData.setTAANDN2( new HexString( new int[] { 0}));
        }
        else if( value == EnumTariffGatemode.DT_HS_LIMIT)
        {
            ramData.setTAGM2( new HexString( new int[] { 0}));
            ramData.setTASWO2( new HexString( new int[] { 1}));
            ramData.setTAANDN2( new HexString( new int[] { 0}));
        }
        else if(value == EnumTariffGatemode.TR_L_LIMIT)
        {
            ramData.setTAGM2( new HexString( new int[] { 1}));
            ramData.setTASWO2( new HexString( new int[] { 0}));
            ramData.setTAANDN2( new HexString( new int[] { 0}));
        }
        else if( value == EnumTariffGatemode.TR_HS_LIMIT)
        {
            ramData.setTAGM2( new HexString( new int[] { 1}));
            ramData.setTASWO2( new HexString( new int[] { 1}));
            ramData.setTAANDN2( new HexString( new int[] { 0}));
        }
        else if( value == EnumTariffGatemode.TF_L_LIMIT)
        {
            ramData.setTAGM2( new HexString( new int[] { 2}));
            ramData.setTASWO2( new HexString( new int[] { 0}));
            ramData.setTAANDN2( new HexString( new int[] { 0}));
        }
        else if( value == EnumTariffGatemode.TF_HS_LIMIT)
        {
            ramData.setTAGM2( new HexString( new int[] { 2}));
            ramData.setTASWO2( new HexString( new int[] { 1}));
            ramData.setTAANDN2( new HexString( new int[] { 0}));
        }
        else if( value == EnumTariffGatemode.FIX_ON)
        {
            // FIX_ON, TIME_CONTROLLED and EXTERNAL_CONTROLLED have no HS variant, so TASWO2 is
            // always 0 for modes 3, 6 and 7.
            ramData.setTAGM2( new HexString( new int[] { 3}));
            ramData.setTASWO2( new HexString( new int[] { 0}));
            ramData.setTAANDN2( new HexString( new int[] { 0}));
        }
        else if( value == EnumTariffGatemode.P_L_LIMIT)
        {
            ramData.setTAGM2( new HexString( new int[] { 4}));
            ramData.setTASWO2( new HexString( new int[] { 0}));
            ramData.setTAANDN2( new HexString( new int[] { 0}));
        }
        else if( value == EnumTariffGatemode.P_HS_LIMIT)
        {
            ramData.setTAGM2( new HexString( new int[] { 4}));
            ramData.setTASWO2( new HexString( new int[] { 1}));
            ramData.setTAANDN2( new HexString( new int[] { 0}));
        }
        else if( value == EnumTariffGatemode.Q_L_LIMIT)
        {
            ramData.setTAGM2( new HexString( new int[] { 5}));
            ramData.setTASWO2( new HexString( new int[] { 0}));
            ramData.setTAANDN2( new HexString( new int[] { 0}));
        }
        else if( value == EnumTariffGatemode.Q_HS_LIMIT)
        {
            ramData.setTAGM2( new HexString( new int[] { 5}));
            ramData.setTASWO2( new HexString( new int[] { 1}));
            ramData.setTAANDN2( new HexString( new int[] { 0}));
        }
        else if( value == EnumTariffGatemode.TIME_CONTROLLED)
        {
            ramData.setTAGM2( new HexString( new int[] { 6}));
            ramData.setTASWO2( new HexString( new int[] { 0}));
            ramData.setTAANDN2( new HexString( new int[] { 0}));
        }
        else if( value == EnumTariffGatemode.EXTERNAL_CONTROLLED)
        {
            ramData.setTAGM2( new HexString( new int[] { 7}));
            ramData.setTASWO2( new HexString( new int[] { 0}));
            ramData.setTAANDN2( new HexString( new int[] { 0}));
        }
        else if( value == EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_1)
        {
            // From here on the branches repeat the first thirteen mode/switch pairs with TAANDN2
            // set to 1.
            ramData.setTAGM2( new HexString( new int[] { 0}));
            ramData.setTASWO2( new HexString( new int[] { 0}));
            ramData.setTAANDN2( new HexString( new int[] { 1}));
        }
        else if( value == EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_1)
        {
            ramData.setTAGM2( new HexString( new int[] { 0}));
            ramData.setTASWO2( new HexString( new int[] { 1}));
            ramData.setTAANDN2( new HexString( new int[] { 1}));
        }
        else if( value == EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_1)
        {
            ramData.setTAGM2( new HexString( new int[] { 1}));
            ramData.setTASWO2( new HexString( new int[] { 0}));
            ramData.setTAANDN2( new HexString( new int[] { 1}));
        }
        else if( value == EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_1)
        {
            ramData.setTAGM2( new HexString( new int[] { 1}));
            ramData.setTASWO2( new HexString( new int[] { 1}));
            ramData.setTAANDN2( new HexString( new int[] { 1}));
        }
        else if( value == EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_1)
        {
            ramData.setTAGM2( new HexString( new int[] { 2}));
            ramData.setTASWO2( new HexString( new int[] { 0}));
            ramData.setTAANDN2( new HexString( new int[] { 1}));
        }
        else if( value == EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_1)
        {
            ramData.setTAGM2( new HexString( new int[] { 2}));
            ramData.setTASWO2( new HexString( new int[] { 1}));
            ramData.setTAANDN2( new HexString( new int[] { 1}));
        }
        else if( value == EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_1)
        {
            ramData.setTAGM2( new HexString( new int[] { 3}));
            ramData.setTASWO2( new HexString( new int[] { 0}));
            ramData.setTAANDN2( new HexString( new int[] { 1}));
        }
        else if( value == EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_1)
        {
            ramData.setTAGM2( new HexString( new int[] { 4}));
            ramData.setTASWO2( new HexString( new int[] { 0}));
            ramData.setTAANDN2( new HexString( new int[] { 1}));
        }
        else if( value == EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_1)
        {
            ramData.setTAGM2( new HexString( new int[] { 4}));
            ramData.setTASWO2( new HexString( new int[] { 1}));
            ramData.setTAANDN2( new HexString( new int[] { 1}));
        }
        else if( value == EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_1)
        {
            ramData.setTAGM2( new HexString( new int[] { 5}));
            ramData.setTASWO2( new HexString( new int[] { 0}));
            ramData.setTAANDN2( new HexString( new int[] { 1}));
        }
        else if( value == EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_1)
        {
            ramData.setTAGM2( new HexString( new int[] { 5}));
            ramData.setTASWO2( new HexString( new int[] { 1}));
            ramData.setTAANDN2( new HexString( new int[] { 1}));
        }
        else if( value == EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_1)
        {
            ramData.setTAGM2( new HexString( new int[] { 6}));
            ramData.setTASWO2( new HexString( new int[] { 0}));
            ramData.setTAANDN2( new HexString( new int[] { 1}));
        }
        else if( value == EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_1)
        {
            ramData.setTAGM2( new HexString( new int[] { 7}));
            ramData.setTASWO2( new HexString( new int[] { 0}));
            ramData.setTAANDN2( new HexString( new int[] { 1}));
        }
        else
        {
            // A null argument fails every identity comparison above and ends here, so the
            // exception is thrown with null.
            throw new ParameterUnknownValueException( value);
        }
    }

    /**
     * Works on the caller's object in place and returns that same instance. The list of possible
     * values, the selection and the read-only flag are all overwritten on each call.
     */
    @Annotations.ParameterGetter( EnumParameters.TARIFF_2_GATEMODE)
    public final ISingleSelectionParameterValue< EnumTariffGatemode> getValue( final ISingleSelectionParameterValue< EnumTariffGatemode> p_parValue)
    {
        final ISingleSelectionParameterValue< EnumTariffGatemode> parameterValue = p_parValue;

        // Erst werden die möglichen Modi aufgelistet
        parameterValue.getPossibleValues().clear();
        // The list is grouped by mode family rather than in switch order. It holds the same 26
        // constants that setRawValue accepts, so any choice offered here can be written back
        // without an exception.
        parameterValue.getPossibleValues().add( EnumTariffGatemode.DT_L_LIMIT);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.DT_HS_LIMIT);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.TR_L_LIMIT);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.TR_HS_LIMIT);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.TF_L_LIMIT);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.TF_HS_LIMIT);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.FIX_ON);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.P_L_LIMIT);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.P_HS_LIMIT);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.Q_L_LIMIT);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.Q_HS_LIMIT);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.TIME_CONTROLLED);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.EXTERNAL_CONTROLLED);
        parameterValue.getPossibleValues().add( EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_1);

        // The selection comes from the live RAM fields. If they hold an unmapped combination, the
        // exception propagates after the possible-values list has already been refilled.
        parameterValue.setSelection( getRawValue());

        // The flag is cleared before the check so that a reused parameter object does not keep
        // read-only from an earlier call when the condition no longer holds.
        parameterValue.setReadOnly( false);
        // Schreibgeschützt, wenn PLEV und TA2PL beide 1 sind
        if( ramData.getPLEV().getTypeC( false).intValue() == 1 && ramData.getTA2PL().getTypeC( false).intValue() == 1)
        {
            // The parameter is locked only when both PLEV and TA2PL read exactly 1; any other
            // value of either field leaves it editable.
            parameterValue.setReadOnly( true);
        }

        // The caller receives the same object it passed in, now fully updated.
        return parameterValue;
    }
}
