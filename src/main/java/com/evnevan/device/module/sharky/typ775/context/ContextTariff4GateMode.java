/*
 * Converts the tariff 4 gate mode parameter to and from three single-value RAM fields: TAGM4
 * (mode, 0 to 7), TASWO4 (direction, 0 or 1) and TAANDN4 (AND-NOT flag, 0 or 1). getRawValue reads
 * the three fields and decodes them into one enum constant. setRawValue writes all three fields
 * for a constant. getValue fills a selection parameter with the 26 allowed constants, selects the
 * current one through getRawValue, and sets its read-only flag from two further RAM fields. The
 * getter and setter use the same code table, so a constant written by setRawValue reads back
 * unchanged.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumTariffGatemode;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextTariff4GateMode
{

    /**
     * RAM image that every accessor reads or writes. It must be supplied, either by injection
     * through the annotation or by setRamData, before any other method runs; otherwise the first
     * dereference throws a NullPointerException.
     */
    @Annotations.DeviceInject
    private IRamData ramData;


    public ContextTariff4GateMode()
    {
        super();
    }


    /**
     * Replaces the injected RAM image. All later reads and writes go to the new instance.
     */
    public void setRamData(final IRamData ramData)
    {
        this.ramData = ramData;
    }


    /**
     * Decodes the stored fields into a gate mode. Any combination without a case throws
     * ParameterUnknownValueException, so this method never returns null.
     */
    @Annotations.RawGetter(EnumParameters.TARIFF_4_GATEMODE)
    public EnumTariffGatemode getRawValue()
    {
        EnumTariffGatemode value;

        // All three fields are read before decoding, so the default branch can report every raw
        // value together.
        int mode = this.ramData.getTAGM4().getTypeC(false).intValue();
        int dir = this.ramData.getTASWO4().getTypeC(false).intValue();
        int and = this.ramData.getTAANDN4().getTypeC(false).intValue();

        // combined key: hundreds = AND-NOT flag, tens = direction, units = mode
        int temp = and * 100 + dir * 10 + mode;

        // The decimal key gives each field its own digit. For example, AND-NOT 1, direction 1 and
        // mode 4 give 100 + 10 + 4 = 114, which is P_HS_LIMIT_AND_NOT_TARIFF_3. Mode 0 with both
        // flags 0 gives key 0, which is DT_L_LIMIT.
        switch (temp)
        {
            // Keys 0 to 7 cover direction 0 with the AND-NOT flag clear: one constant for each
            // mode value.
            case 0:
                value = EnumTariffGatemode.DT_L_LIMIT;
                break;

            case 1:
                value = EnumTariffGatemode.TR_L_LIMIT;
                break;

            case 2:
                value = EnumTariffGatemode.TF_L_LIMIT;
                break;

            case 3:
                value = EnumTariffGatemode.FIX_ON;
                break;

            case 4:
                value = EnumTariffGatemode.P_L_LIMIT;
                break;

            case 5:
                value = EnumTariffGatemode.Q_L_LIMIT;
                break;

            case 6:
                value = EnumTariffGatemode.TIME_CONTROLLED;
                break;

            case 7:
                value = EnumTariffGatemode.EXTERNAL_CONTROLLED;
                break;

            // Keys 10 to 15 are direction 1. Modes 3, 6 and 7 have no direction-1 case, so keys
            // 13, 16 and 17 fall to the default branch.
            case 10:
                value = EnumTariffGatemode.DT_HS_LIMIT;
                break;

            case 11:
                value = EnumTariffGatemode.TR_HS_LIMIT;
                break;

            case 12:
                value = EnumTariffGatemode.TF_HS_LIMIT;
                break;

            case 14:
                value = EnumTariffGatemode.P_HS_LIMIT;
                break;

            case 15:
                value = EnumTariffGatemode.Q_HS_LIMIT;
                break;

            // Keys from 100 repeat the 0 to 15 table with the AND-NOT flag set. The same gaps
            // apply here, at 113, 116 and 117.
            case 100:
                value = EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_3;
                break;

            case 101:
                value = EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_3;
                break;

            case 102:
                value = EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_3;
                break;

            case 103:
                value = EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_3;
                break;

            case 104:
                value = EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_3;
                break;

            case 105:
                value = EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_3;
                break;

            case 106:
                value = EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_3;
                break;

            case 107:
                value = EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_3;
                break;

            case 110:
                value = EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_3;
                break;

            case 111:
                value = EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_3;
                break;

            case 112:
                value = EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_3;
                break;

            case 114:
                value = EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_3;
                break;

            case 115:
                value = EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_3;
                break;

            default:

                // Reports the raw mode, direction and AND-NOT values in that order, not the
                // combined key. The caller can then see which field holds the unexpected value.
                throw new ParameterUnknownValueException(new Object[] { mode, dir, and });

        }

        return value;

    }


    /**
     * Encodes a gate mode into the three RAM fields. Each branch writes mode, direction and
     * AND-NOT together, so nothing from the previous setting survives in any of the three fields.
     */
    @Annotations.RawSetter(EnumParameters.TARIFF_4_GATEMODE)
    public void setRawValue(final EnumTariffGatemode gatemode) throws ParameterRuntimeException
    {

        EnumTariffGatemode value;
        value = gatemode;

        // Constants are compared by identity. A null argument matches no branch and reaches the
        // final else.
        if (value == EnumTariffGatemode.DT_L_LIMIT)
        {
            // Each field is written as a one-element HexString holding the digit that getRawValue
            // expects for that position.
            this.ramData.setTAGM4(new HexString(new int[] { 0 }));
            this.ramData.setTASWO4(new HexString(new int[] { 0 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 0 }));
        }
        else if (value == EnumTariffGatemode.DT_HS_LIMIT)
        {
            // The HS_LIMIT variants differ from the matching L_LIMIT variants only in the
            // direction field, set to 1 here. That write produces key 10 on the next read.
            this.ramData.setTAGM4(new HexString(new int[] { 0 }));
            this.ramData.setTASWO4(new HexString(new int[] { 1 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 0 }));
        }
        else if (value == EnumTariffGatemode.TR_L_LIMIT)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 1 }));
            this.ramData.setTASWO4(new HexString(new int[] { 0 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 0 }));
        }
        else if (value == EnumTariffGatemode.TR_HS_LIMIT)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 1 }));
            this.ramData.setTASWO4(new HexString(new int[] { 1 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 0 }));
        }
        else if (value == EnumTariffGatemode.TF_L_LIMIT)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 2 }));
            this.ramData.setTASWO4(new HexString(new int[] { 0 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 0 }));
        }
        else if (value == EnumTariffGatemode.TF_HS_LIMIT)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 2 }));
            this.ramData.setTASWO4(new HexString(new int[] { 1 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 0 }));
        }
        else if (value == EnumTariffGatemode.FIX_ON)
        {
            // FIX_ON, TIME_CONTROLLED and EXTERNAL_CONTROLLED are written only with direction 0,
            // matching the decoder, which has no direction-1 case for modes 3, 6 and 7.
            this.ramData.setTAGM4(new HexString(new int[] { 3 }));
            this.ramData.setTASWO4(new HexString(new int[] { 0 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 0 }));
        }
        else if (value == EnumTariffGatemode.P_L_LIMIT)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 4 }));
            this.ramData.setTASWO4(new HexString(new int[] { 0 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 0 }));
        }
        else if (value == EnumTariffGatemode.P_HS_LIMIT)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 4 }));
            this.ramData.setTASWO4(new HexString(new int[] { 1 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 0 }));
        }
        else if (value == EnumTariffGatemode.Q_L_LIMIT)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 5 }));
            this.ramData.setTASWO4(new HexString(new int[] { 0 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 0 }));
        }
        else if (value == EnumTariffGatemode.Q_HS_LIMIT)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 5 }));
            this.ramData.setTASWO4(new HexString(new int[] { 1 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 0 }));
        }
        else if (value == EnumTariffGatemode.TIME_CONTROLLED)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 6 }));
            this.ramData.setTASWO4(new HexString(new int[] { 0 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 0 }));
        }
        else if (value == EnumTariffGatemode.EXTERNAL_CONTROLLED)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 7 }));
            this.ramData.setTASWO4(new HexString(new int[] { 0 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 0 }));
        }
        else if (value == EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_3)
        {
            // The AND_NOT_TARIFF_3 variants reuse the mode and direction pairs above with the
            // AND-NOT flag set to 1. They read back through keys 100 to 115.
            this.ramData.setTAGM4(new HexString(new int[] { 0 }));
            this.ramData.setTASWO4(new HexString(new int[] { 0 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 1 }));
        }
        else if (value == EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_3)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 0 }));
            this.ramData.setTASWO4(new HexString(new int[] { 1 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 1 }));
        }
        else if (value == EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_3)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 1 }));
            this.ramData.setTASWO4(new HexString(new int[] { 0 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 1 }));
        }
        else if (value == EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_3)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 1 }));
            this.ramData.setTASWO4(new HexString(new int[] { 1 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 1 }));
        }
        else if (value == EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_3)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 2 }));
            this.ramData.setTASWO4(new HexString(new int[] { 0 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 1 }));
        }
        else if (value == EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_3)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 2 }));
            this.ramData.setTASWO4(new HexString(new int[] { 1 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 1 }));
        }
        else if (value == EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_3)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 3 }));
            this.ramData.setTASWO4(new HexString(new int[] { 0 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 1 }));
        }
        else if (value == EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_3)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 4 }));
            this.ramData.setTASWO4(new HexString(new int[] { 0 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 1 }));
        }
        else if (value == EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_3)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 4 }));
            this.ramData.setTASWO4(new HexString(new int[] { 1 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 1 }));
        }
        else if (value == EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_3)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 5 }));
            this.ramData.setTASWO4(new HexString(new int[] { 0 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 1 }));
        }
        else if (value == EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_3)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 5 }));
            this.ramData.setTASWO4(new HexString(new int[] { 1 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 1 }));
        }
        else if (value == EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_3)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 6 }));
            this.ramData.setTASWO4(new HexString(new int[] { 0 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 1 }));
        }
        else if (value == EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_3)
        {
            this.ramData.setTAGM4(new HexString(new int[] { 7 }));
            this.ramData.setTASWO4(new HexString(new int[] { 0 }));
            this.ramData.setTAANDN4(new HexString(new int[] { 1 }));
        }
        else
        {
            // An unknown or null constant is rejected before any field is written, so the RAM
            // image stays as it was.
            throw new ParameterUnknownValueException(new Object[] { value });
        }

    }


    /**
     * Fills in and returns the same parameter object it receives. The possible-value list and the
     * read-only flag are rebuilt on each call.
     */
    @Annotations.ParameterGetter(EnumParameters.TARIFF_4_GATEMODE)
    public final ISingleSelectionParameterValue<EnumTariffGatemode> getValue(
            final ISingleSelectionParameterValue<EnumTariffGatemode> value)
    {
        // Clearing first keeps repeated calls on a reused parameter object from piling up
        // duplicate entries.
        value.getPossibleValues().clear();
        // The list groups each base mode with its direction and AND-NOT variants. This order
        // differs from the decoder's key order, but both cover the same 26 constants.
        value.getPossibleValues().add(EnumTariffGatemode.DT_L_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.DT_HS_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.TR_L_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.TR_HS_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.TF_L_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.TF_HS_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.FIX_ON);
        value.getPossibleValues().add(EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.P_L_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.P_HS_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.Q_L_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.Q_HS_LIMIT);
        value.getPossibleValues().add(EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.TIME_CONTROLLED);
        value.getPossibleValues().add(EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_3);
        value.getPossibleValues().add(EnumTariffGatemode.EXTERNAL_CONTROLLED);
        value.getPossibleValues().add(EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_3);

        // The selection is read only after the list has been replaced. If the stored fields hold
        // an unknown combination, the exception leaves the parameter object with the new list and
        // its old selection.
        value.setSelection(getRawValue());
        // The flag is cleared before the check, so a read-only state left on a reused parameter
        // object does not carry over.
        value.setReadOnly(false);

        // Read-only is set only when PLEV and TA4PL both equal 1. Any other pair of values leaves
        // the parameter writable.
        if ((this.ramData.getPLEV().getTypeC(false).intValue() == 1)
                && (this.ramData.getTA4PL().getTypeC(false).intValue() == 1))
        {
            value.setReadOnly(true);
        }

        // Returns the argument itself after mutating it, not a copy.
        return value;
    }
}
