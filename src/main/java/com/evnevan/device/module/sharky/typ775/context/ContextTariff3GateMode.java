/*
 * Translates the gate mode of tariff 3 between one EnumTariffGatemode value and three RAM fields,
 * TAGM3, TASWO3 and TAANDN3. getRawValue reads the three fields and packs them into one decimal
 * key to pick the enum constant, and setRawValue does the reverse by writing all three fields for
 * each constant. getValue fills a selection parameter with the 26 allowed constants, the current
 * selection taken from getRawValue, and a read-only flag. All three methods share the ramData
 * reference, which has to be supplied by injection or by setRamData before any of them is called.
 * Field combinations outside the table, and enum values it does not know, raise
 * ParameterUnknownValueException.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumTariffGatemode;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Gate mode of tariff 3, stored in TAGM3 (mode), TASWO3 (limit direction) and TAANDN3 ("and not tariff 2").
 * TAGM3 values:
 * 0 - DT limit
 * 1 - TR limit
 * 2 - TF limit
 * 3 - fix on
 * 4 - P limit
 * 5 - Q limit
 * 6 - Time controlled
 * 7 - Externally controlled
 */
public final class ContextTariff3GateMode {

    /**
     * RAM data shared by every getter and setter here; it is filled through the DeviceInject
     * annotation or through setRamData, and every method dereferences it without a check, so it
     * has to be set before the first call.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Supplies the RAM data without injection, for example when the object is built by hand; it
     * replaces any reference set earlier.
     */
    public void setRamData(IRamData ramData) {
        this.ramData = ramData;
    }

    /**
     * Reads TAGM3, TASWO3 and TAANDN3 and maps their combination onto one of the 26 gate modes.
     * Each field is read as an integer through getTypeC(false), and the three are packed into a
     * decimal key so that one switch covers every combination; for example TAGM3 = 4, TASWO3 = 1,
     * TAANDN3 = 1 gives 1*100 + 1*10 + 4 = 114, which selects P_HS_LIMIT_AND_NOT_TARIFF_2.
     */
    @Annotations.RawGetter(EnumParameters.TARIFF_3_GATEMODE)
    public EnumTariffGatemode getRawValue() {
        int tagm_n = ramData.getTAGM3().getTypeC(false).intValue();
        int taswo_n = ramData.getTASWO3().getTypeC(false).intValue();
        int taandn_n = ramData.getTAANDN3().getTypeC(false).intValue();
        // combined key: hundreds = TAANDN3, tens = TASWO3, ones = TAGM3
        int swi = taandn_n * 100 + taswo_n * 10 + tagm_n;

        // Every listed case assigns a constant to ret and the default throws, so the method never
        // returns null.
        EnumTariffGatemode ret = null;

        // Keys 0 to 7 are the plain modes, keys 10 to 15 are the same modes with TASWO3 = 1, and
        // adding 100 marks TAANDN3 = 1.
        switch (swi) {
            case 0:
                ret = EnumTariffGatemode.DT_L_LIMIT;
                break;
            case 1:
                ret = EnumTariffGatemode.TR_L_LIMIT;
                break;
            case 2:
                ret = EnumTariffGatemode.TF_L_LIMIT;
                break;
            case 3:
                ret = EnumTariffGatemode.FIX_ON;
                break;
            case 4:
                ret = EnumTariffGatemode.P_L_LIMIT;
                break;
            case 5:
                ret = EnumTariffGatemode.Q_L_LIMIT;
                break;
            case 6:
                ret = EnumTariffGatemode.TIME_CONTROLLED;
                break;
            case 7:
                ret = EnumTariffGatemode.EXTERNAL_CONTROLLED;
                break;
            // Only the limit modes 0, 1, 2, 4 and 5 have a TASWO3 = 1 form; keys 13, 16 and 17
            // (fix on, time controlled and externally controlled with TASWO3 = 1) are not listed
            // and end in the default.
            case 10:
                ret = EnumTariffGatemode.DT_HS_LIMIT;
                break;
            case 11:
                ret = EnumTariffGatemode.TR_HS_LIMIT;
                break;
            case 12:
                ret = EnumTariffGatemode.TF_HS_LIMIT;
                break;
            case 14:
                ret = EnumTariffGatemode.P_HS_LIMIT;
                break;
            case 15:
                ret = EnumTariffGatemode.Q_HS_LIMIT;
                break;
            // Keys from 100 upward repeat the layout of 0 to 15 with TAANDN3 = 1, including the
            // same gaps at 113, 116 and 117.
            case 100:
                ret = EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_2;
                break;
            case 101:
                ret = EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_2;
                break;
            case 102:
                ret = EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_2;
                break;
            case 103:
                ret = EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_2;
                break;
            case 104:
                ret = EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_2;
                break;
            case 105:
                ret = EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_2;
                break;
            case 106:
                ret = EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_2;
                break;
            case 107:
                ret = EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_2;
                break;
            case 110:
                ret = EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_2;
                break;
            case 111:
                ret = EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_2;
                break;
            case 112:
                ret = EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_2;
                break;
            case 114:
                ret = EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_2;
                break;
            case 115:
                ret = EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_2;
                break;
            // Any other combination, such as TASWO3 = 2 or TAGM3 = 8 with TAANDN3 = 1 (key 108),
            // is reported with the three raw field values in the order TAGM3, TASWO3, TAANDN3,
            // which is not the order in which they enter the key.
            default:
                throw new ParameterUnknownValueException(new Object[] { tagm_n, taswo_n, taandn_n });
        }

        return ret;
    }

    /**
     * Writes the three RAM fields for the given gate mode, following the same table as
     * getRawValue, so a value set here reads back as the same constant. Each branch writes all
     * three fields, which keeps a TASWO3 or TAANDN3 left over from an earlier mode from turning
     * the new mode into a different one; each field is a one-element HexString holding 0 or 1, or
     * 0 to 7 for TAGM3.
     */
    @Annotations.RawSetter(EnumParameters.TARIFF_3_GATEMODE)
    public void setRawValue(EnumTariffGatemode enumTariffGatemode) {
        // Constants are compared by identity, which is exact for enum values; the order of the
        // chain does not change the result because each constant matches one branch only.
        if (enumTariffGatemode == EnumTariffGatemode.DT_L_LIMIT) {
            ramData.setTAGM3(new HexString(new int[] { 0 }));
            ramData.setTASWO3(new HexString(new int[] { 0 }));
            ramData.setTAANDN3(new HexString(new int[] { 0 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.DT_HS_LIMIT) {
            ramData.setTAGM3(new HexString(new int[] { 0 }));
            ramData.setTASWO3(new HexString(new int[] { 1 }));
            ramData.setTAANDN3(new HexString(new int[] { 0 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.TR_L_LIMIT) {
            ramData.setTAGM3(new HexString(new int[] { 1 }));
            ramData.setTASWO3(new HexString(new int[] { 0 }));
            ramData.setTAANDN3(new HexString(new int[] { 0 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.TR_HS_LIMIT) {
            ramData.setTAGM3(new HexString(new int[] { 1 }));
            ramData.setTASWO3(new HexString(new int[] { 1 }));
            ramData.setTAANDN3(new HexString(new int[] { 0 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.TF_L_LIMIT) {
            ramData.setTAGM3(new HexString(new int[] { 2 }));
            ramData.setTASWO3(new HexString(new int[] { 0 }));
            ramData.setTAANDN3(new HexString(new int[] { 0 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.TF_HS_LIMIT) {
            ramData.setTAGM3(new HexString(new int[] { 2 }));
            ramData.setTASWO3(new HexString(new int[] { 1 }));
            ramData.setTAANDN3(new HexString(new int[] { 0 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.FIX_ON) {
            ramData.setTAGM3(new HexString(new int[] { 3 }));
            ramData.setTASWO3(new HexString(new int[] { 0 }));
            ramData.setTAANDN3(new HexString(new int[] { 0 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.P_L_LIMIT) {
            ramData.setTAGM3(new HexString(new int[] { 4 }));
            ramData.setTASWO3(new HexString(new int[] { 0 }));
            ramData.setTAANDN3(new HexString(new int[] { 0 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.P_HS_LIMIT) {
            ramData.setTAGM3(new HexString(new int[] { 4 }));
            ramData.setTASWO3(new HexString(new int[] { 1 }));
            ramData.setTAANDN3(new HexString(new int[] { 0 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.Q_L_LIMIT) {
            ramData.setTAGM3(new HexString(new int[] { 5 }));
            ramData.setTASWO3(new HexString(new int[] { 0 }));
            ramData.setTAANDN3(new HexString(new int[] { 0 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.Q_HS_LIMIT) {
            ramData.setTAGM3(new HexString(new int[] { 5 }));
            ramData.setTASWO3(new HexString(new int[] { 1 }));
            ramData.setTAANDN3(new HexString(new int[] { 0 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.TIME_CONTROLLED) {
            ramData.setTAGM3(new HexString(new int[] { 6 }));
            ramData.setTASWO3(new HexString(new int[] { 0 }));
            ramData.setTAANDN3(new HexString(new int[] { 0 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.EXTERNAL_CONTROLLED) {
            ramData.setTAGM3(new HexString(new int[] { 7 }));
            ramData.setTASWO3(new HexString(new int[] { 0 }));
            ramData.setTAANDN3(new HexString(new int[] { 0 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_2) {
            ramData.setTAGM3(new HexString(new int[] { 0 }));
            ramData.setTASWO3(new HexString(new int[] { 0 }));
            ramData.setTAANDN3(new HexString(new int[] { 1 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_2) {
            ramData.setTAGM3(new HexString(new int[] { 0 }));
            ramData.setTASWO3(new HexString(new int[] { 1 }));
            ramData.setTAANDN3(new HexString(new int[] { 1 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_2) {
            ramData.setTAGM3(new HexString(new int[] { 1 }));
            ramData.setTASWO3(new HexString(new int[] { 0 }));
            ramData.setTAANDN3(new HexString(new int[] { 1 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_2) {
            ramData.setTAGM3(new HexString(new int[] { 1 }));
            ramData.setTASWO3(new HexString(new int[] { 1 }));
            ramData.setTAANDN3(new HexString(new int[] { 1 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_2) {
            ramData.setTAGM3(new HexString(new int[] { 2 }));
            ramData.setTASWO3(new HexString(new int[] { 0 }));
            ramData.setTAANDN3(new HexString(new int[] { 1 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_2) {
            ramData.setTAGM3(new HexString(new int[] { 2 }));
            ramData.setTASWO3(new HexString(new int[] { 1 }));
            ramData.setTAANDN3(new HexString(new int[] { 1 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_2) {
            ramData.setTAGM3(new HexString(new int[] { 3 }));
            ramData.setTASWO3(new HexString(new int[] { 0 }));
            ramData.setTAANDN3(new HexString(new int[] { 1 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_2) {
            ramData.setTAGM3(new HexString(new int[] { 4 }));
            ramData.setTASWO3(new HexString(new int[] { 0 }));
            ramData.setTAANDN3(new HexString(new int[] { 1 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_2) {
            ramData.setTAGM3(new HexString(new int[] { 4 }));
            ramData.setTASWO3(new HexString(new int[] { 1 }));
            ramData.setTAANDN3(new HexString(new int[] { 1 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_2) {
            ramData.setTAGM3(new HexString(new int[] { 5 }));
            ramData.setTASWO3(new HexString(new int[] { 0 }));
            ramData.setTAANDN3(new HexString(new int[] { 1 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_2) {
            ramData.setTAGM3(new HexString(new int[] { 5 }));
            ramData.setTASWO3(new HexString(new int[] { 1 }));
            ramData.setTAANDN3(new HexString(new int[] { 1 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_2) {
            ramData.setTAGM3(new HexString(new int[] { 6 }));
            ramData.setTASWO3(new HexString(new int[] { 0 }));
            ramData.setTAANDN3(new HexString(new int[] { 1 }));
        } else if (enumTariffGatemode == EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_2) {
            ramData.setTAGM3(new HexString(new int[] { 7 }));
            ramData.setTASWO3(new HexString(new int[] { 0 }));
            ramData.setTAANDN3(new HexString(new int[] { 1 }));
        } else {
            throw new ParameterUnknownValueException(new Object[] { enumTariffGatemode });
        }
    }

    /**
     * Fills the caller's parameter object in place and returns that same object. The list of
     * choices is rebuilt from scratch, with clear first so that repeated calls on a reused object
     * do not pile up duplicates; the 26 entries are grouped by mode, each followed by its TASWO3 =
     * 1 and AND_NOT_TARIFF_2 variants, and they match the constants setRawValue accepts one for
     * one.
     */
    @Annotations.ParameterGetter(EnumParameters.TARIFF_3_GATEMODE)
    public final ISingleSelectionParameterValue<EnumTariffGatemode> getValue(
            ISingleSelectionParameterValue<EnumTariffGatemode> parameterValue) {
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_L_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_HS_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_2);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_2);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TR_L_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TR_HS_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_2);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_2);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TF_L_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TF_HS_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_2);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_2);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.FIX_ON);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_2);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.P_L_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.P_HS_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_2);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_2);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.Q_L_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.Q_HS_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_2);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_2);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TIME_CONTROLLED);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_2);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.EXTERNAL_CONTROLLED);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_2);

        // The current selection comes from the RAM fields; if they hold a combination that
        // getRawValue rejects, its exception leaves this method before the read-only flag is
        // touched, with the list of choices already rebuilt.
        parameterValue.setSelection(getRawValue());

        // Reset to writable first, so that a flag left at true by an earlier call on the same
        // object does not stick once the lock condition no longer holds.
        parameterValue.setReadOnly(false);

        // When PLEV is 1 and TA3PL is 1, the gate mode is read-only.
        if (ramData.getPLEV().getTypeC(false).intValue() == 1 && ramData.getTA3PL().getTypeC(false).intValue() == 1) {
            // The lock only marks the parameter; setRawValue itself does not check PLEV or TA3PL
            // and still writes the fields when called directly.
            parameterValue.setReadOnly(true);
        }

        // Returns the argument itself, now holding the choices, the selection and the flag.
        return parameterValue;
    }
}
