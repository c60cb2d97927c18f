/*
 * Converts the tariff-2 gate mode between one EnumTariffGatemode constant and four RAM fields: a
 * gate-mode code (TAGM2), a switch-over flag (TASWO2), an AND-NOT flag (TAANDN2) and a comparison
 * code (TACM2) that only matters when the gate-mode code is 3. getRawValue packs the first three
 * fields into one decimal key and maps it, with the comparison code where needed, to a constant.
 * setRawValue writes the reverse combination. getValue builds the list of selectable modes,
 * selects the decoded current mode and decides whether the parameter is editable. All three
 * methods dereference ramData, and getValue also uses variant, so both must be set before any of
 * them runs.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.types.EnumTariffGatemode;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

/**
 * Holds no state beyond the two injected references; every read and write goes straight to the RAM
 * data object, so results always reflect its current contents.
 */
public final class ContextTariff2GateMode {
    /**
     * Source and target of every field this class touches: the four gate-mode fields plus PLEV and
     * TA2PL, which getValue reads for the read-only rule.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Consulted only by getValue, to decide whether the two external-controlled modes are offered.
     */
    @Annotations.DeviceInject
    private ISharkyVariant variant;

    /**
     * Replaces the injected RAM data; every later read and write uses the object passed here.
     */
    public void setRamData(final IRamData ramData) {
        this.ramData = ramData;
    }

    @Annotations.RawGetter(EnumParameters.TARIFF_2_GATEMODE)
    public EnumTariffGatemode getRawValue() {
        // Each field is read as an int through getTypeC(false); the packing below stays
        // unambiguous only while each of the three inputs is a single decimal digit.
        final int tagm2 = ramData.getTAGM2().getTypeC(false).intValue();
        final int tassw2 = ramData.getTASWO2().getTypeC(false).intValue();
        final int taandn2 = ramData.getTAANDN2().getTypeC(false).intValue();
        // The comparison code is read every time but only consulted for keys 3 and 103; for all
        // other keys its value has no effect.
        final int cm = ramData.getTACM2().getTypeC(false).intValue();

        EnumTariffGatemode value;
        // Gate mode in the ones, switch-over flag in the tens, AND-NOT flag in the hundreds
        int tagm2ExtValue = tagm2 + 10 * tassw2 + 100 * taandn2;
        switch (tagm2ExtValue) {
        case 0:
            value = EnumTariffGatemode.DT_L_LIMIT;
            break;
        case 10:
            value = EnumTariffGatemode.DT_HS_LIMIT;
            break;
        case 100:
            value = EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_1;
            break;
        case 110:
            value = EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_1;
            break;
        case 101:
            value = EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_1;
            break;
        case 1:
            value = EnumTariffGatemode.TR_L_LIMIT;
            break;
        case 11:
            value = EnumTariffGatemode.TR_HS_LIMIT;
            break;
        case 111:
            value = EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_1;
            break;
        case 102:
            value = EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_1;
            break;
        case 2:
            value = EnumTariffGatemode.TF_L_LIMIT;
            break;
        case 12:
            value = EnumTariffGatemode.TF_HS_LIMIT;
            break;
        case 112:
            value = EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_1;
            break;
        case 3:
            // Key 3 means gate mode 3 with both flags clear; comparison codes 4 to 7 select the
            // four difference modes, and any other code, including the 0 that setRawValue writes
            // for FIX_ON, decodes as FIX_ON.
            switch (cm) {
            case 4:
                value = EnumTariffGatemode.DT_TF_MINUS_LIMIT;
                break;
            case 5:
                value = EnumTariffGatemode.DT_LIMIT_MINUS_TF;
                break;
            case 6:
                value = EnumTariffGatemode.DT_TR_MINUS_LIMIT;
                break;
            case 7:
                value = EnumTariffGatemode.DT_LIMIT_MINUS_TR;
                break;
            default:
                value = EnumTariffGatemode.FIX_ON;
                break;
            }
            break;
        case 103:
            // Same split as key 3, but with the AND-NOT flag set, so each result is the
            // AND_NOT_TARIFF_1 counterpart.
            switch (cm) {
            case 4:
                value = EnumTariffGatemode.DT_TF_MINUS_LIMIT_AND_NOT_TARIFF_1;
                break;
            case 5:
                value = EnumTariffGatemode.DT_LIMIT_MINUS_TF_AND_NOT_TARIFF_1;
                break;
            case 6:
                value = EnumTariffGatemode.DT_TR_MINUS_LIMIT_AND_NOT_TARIFF_1;
                break;
            case 7:
                value = EnumTariffGatemode.DT_LIMIT_MINUS_TR_AND_NOT_TARIFF_1;
                break;
            default:
                value = EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_1;
                break;
            }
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
        case 14:
            value = EnumTariffGatemode.P_HS_LIMIT;
            break;

        case 15:
            value = EnumTariffGatemode.Q_HS_LIMIT;
            break;

        case 104:
            value = EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_1;
            break;

        case 105:
            value = EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_1;
            break;

        case 106:
            value = EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_1;
            break;

        case 114:
            value = EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_1;
            break;

        case 115:
            value = EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_1;
            break;

        case 7:
            value = EnumTariffGatemode.EXTERNAL_CONTROLLED;
            break;

        case 107:
            value = EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_1;
            break;

        // Any unlisted key throws, for example 13 (gate mode 3 with switch-over set), 16, 17, 8,
        // or any flag value above 1. The exception carries the three packed fields but not the
        // comparison code.
        default:
            throw new ParameterUnknownValueException(tagm2, tassw2, taandn2);
        }
        return value;
    }

    @Annotations.RawSetter(EnumParameters.TARIFF_2_GATEMODE)
    public void setRawValue(final EnumTariffGatemode valueI) {
        // Constants are matched by identity in an if-chain. Every branch writes the gate-mode code
        // and both flags, so the stored combination always packs to the key that getRawValue maps
        // back to the same constant.
        if (valueI == EnumTariffGatemode.DT_L_LIMIT) {
            // Example of the round trip: DT_L_LIMIT writes 0, 0, 0, which packs to key 0 and
            // decodes back to DT_L_LIMIT.
            ramData.setTAGM2(new HexString(0));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(0));
        } else if (valueI == EnumTariffGatemode.DT_HS_LIMIT) {
            ramData.setTAGM2(new HexString(0));
            ramData.setTASWO2(new HexString(1));
            ramData.setTAANDN2(new HexString(0));
        } else if (valueI == EnumTariffGatemode.TR_L_LIMIT) {
            // Worked example: TR_L_LIMIT writes 1, 0, 0, which packs to key 1 and decodes back to
            // TR_L_LIMIT.
            ramData.setTAGM2(new HexString(1));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(0));
        } else if (valueI == EnumTariffGatemode.TR_HS_LIMIT) {
            ramData.setTAGM2(new HexString(1));
            ramData.setTASWO2(new HexString(1));
            ramData.setTAANDN2(new HexString(0));
        } else if (valueI == EnumTariffGatemode.TF_L_LIMIT) {
            ramData.setTAGM2(new HexString(2));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(0));
        } else if (valueI == EnumTariffGatemode.TF_HS_LIMIT) {
            ramData.setTAGM2(new HexString(2));
            ramData.setTASWO2(new HexString(1));
            ramData.setTAANDN2(new HexString(0));
        } else if (valueI == EnumTariffGatemode.FIX_ON) {
            ramData.setTAGM2(new HexString(3));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(0));
            // Writing 0 here, rather than leaving an old 4 to 7, keeps FIX_ON from reading back as
            // one of the difference modes.
            ramData.setTACM2(new HexString(0));
        } else if (valueI == EnumTariffGatemode.DT_TF_MINUS_LIMIT) {
            ramData.setTAGM2(new HexString(3));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(0));
            // Code 4 pairs with case 4 of the inner switch under key 3; the codes 4 to 7 written
            // in these branches must match those inner cases exactly, or the round trip breaks.
            ramData.setTACM2(new HexString(4));
        } else if (valueI == EnumTariffGatemode.DT_LIMIT_MINUS_TF) {
            ramData.setTAGM2(new HexString(3));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(0));
            ramData.setTACM2(new HexString(5));
        } else if (valueI == EnumTariffGatemode.DT_TR_MINUS_LIMIT) {
            ramData.setTAGM2(new HexString(3));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(0));
            ramData.setTACM2(new HexString(6));
        } else if (valueI == EnumTariffGatemode.DT_LIMIT_MINUS_TR) {
            ramData.setTAGM2(new HexString(3));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(0));
            ramData.setTACM2(new HexString(7));
        } else if (valueI == EnumTariffGatemode.P_L_LIMIT) {
            ramData.setTAGM2(new HexString(4));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(0));
        } else if (valueI == EnumTariffGatemode.P_HS_LIMIT) {
            // Setting only the switch-over flag turns P_L_LIMIT (key 4) into P_HS_LIMIT (key 14);
            // the same pattern applies to the DT, TR, TF and Q modes.
            ramData.setTAGM2(new HexString(4));
            ramData.setTASWO2(new HexString(1));
            ramData.setTAANDN2(new HexString(0));
        } else if (valueI == EnumTariffGatemode.Q_L_LIMIT) {
            ramData.setTAGM2(new HexString(5));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(0));
        } else if (valueI == EnumTariffGatemode.Q_HS_LIMIT) {
            ramData.setTAGM2(new HexString(5));
            ramData.setTASWO2(new HexString(1));
            ramData.setTAANDN2(new HexString(0));
        } else if (valueI == EnumTariffGatemode.TIME_CONTROLLED) {
            ramData.setTAGM2(new HexString(6));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(0));
        } else if (valueI == EnumTariffGatemode.EXTERNAL_CONTROLLED) {
            // EXTERNAL_CONTROLLED is written regardless of device variant, even though getValue
            // does not offer it on the Sharky774 variant.
            ramData.setTAGM2(new HexString(7));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(0));
        } else if (valueI == EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_1) {
            // Each AND_NOT_TARIFF_1 branch repeats its plain counterpart with TAANDN2 set to 1,
            // adding 100 to the decoded key.
            ramData.setTAGM2(new HexString(0));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(1));
        } else if (valueI == EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_1) {
            ramData.setTAGM2(new HexString(0));
            ramData.setTASWO2(new HexString(1));
            ramData.setTAANDN2(new HexString(1));
        } else if (valueI == EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_1) {
            ramData.setTAGM2(new HexString(1));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(1));
        } else if (valueI == EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_1) {
            ramData.setTAGM2(new HexString(1));
            ramData.setTASWO2(new HexString(1));
            ramData.setTAANDN2(new HexString(1));
        } else if (valueI == EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_1) {
            ramData.setTAGM2(new HexString(2));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(1));
        } else if (valueI == EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_1) {
            ramData.setTAGM2(new HexString(2));
            ramData.setTASWO2(new HexString(1));
            ramData.setTAANDN2(new HexString(1));
        } else if (valueI == EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_1) {
            ramData.setTAGM2(new HexString(3));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(1));
            // As with FIX_ON, comparison code 0 makes key 103 fall to its default and read back as
            // FIX_ON_AND_NOT_TARIFF_1.
            ramData.setTACM2(new HexString(0));
        } else if (valueI == EnumTariffGatemode.DT_TF_MINUS_LIMIT_AND_NOT_TARIFF_1) {
            ramData.setTAGM2(new HexString(3));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(1));
            ramData.setTACM2(new HexString(4));
        } else if (valueI == EnumTariffGatemode.DT_LIMIT_MINUS_TF_AND_NOT_TARIFF_1) {
            ramData.setTAGM2(new HexString(3));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(1));
            ramData.setTACM2(new HexString(5));
        } else if (valueI == EnumTariffGatemode.DT_TR_MINUS_LIMIT_AND_NOT_TARIFF_1) {
            ramData.setTAGM2(new HexString(3));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(1));
            ramData.setTACM2(new HexString(6));
        } else if (valueI == EnumTariffGatemode.DT_LIMIT_MINUS_TR_AND_NOT_TARIFF_1) {
            ramData.setTAGM2(new HexString(3));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(1));
            ramData.setTACM2(new HexString(7));
        } else if (valueI == EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_1) {
            ramData.setTAGM2(new HexString(4));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(1));
        } else if (valueI == EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_1) {
            ramData.setTAGM2(new HexString(4));
            ramData.setTASWO2(new HexString(1));
            ramData.setTAANDN2(new HexString(1));
        } else if (valueI == EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_1) {
            ramData.setTAGM2(new HexString(5));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(1));
        } else if (valueI == EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_1) {
            ramData.setTAGM2(new HexString(5));
            ramData.setTASWO2(new HexString(1));
            ramData.setTAANDN2(new HexString(1));
        } else if (valueI == EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_1) {
            ramData.setTAGM2(new HexString(6));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(1));
        } else if (valueI == EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_1) {
            ramData.setTAGM2(new HexString(7));
            ramData.setTASWO2(new HexString(0));
            ramData.setTAANDN2(new HexString(1));
        } else {
            // Reached for null and for any constant not handled above. A null value gets here
            // without an exception from the comparisons, because == does not dereference.
            throw new ParameterUnknownValueException(valueI);
        }
    }

    /**
     * Fills the caller's object in place. It rebuilds the possible values, then selects the mode
     * decoded from RAM, then sets the read-only flag.
     */
    @Annotations.ParameterGetter(EnumParameters.TARIFF_2_GATEMODE)
    public final ISingleSelectionParameterValue<EnumTariffGatemode> getValue(
            final ISingleSelectionParameterValue<EnumTariffGatemode> parameterValueIo) {
        ISingleSelectionParameterValue<EnumTariffGatemode> parameterValue = parameterValueIo;
        // Clearing first makes the list depend only on this call; otherwise entries from an
        // earlier fill of the same object would remain or repeat.
        parameterValue.getPossibleValues().clear();
        // Entries are added in this fixed order, grouped by base mode, each plain mode next to its
        // AND_NOT_TARIFF_1 variant.
        parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_L_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_HS_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_L_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_HS_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_TF_MINUS_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_LIMIT_MINUS_TF);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_TF_MINUS_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_LIMIT_MINUS_TF_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_TR_MINUS_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_LIMIT_MINUS_TR);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_TR_MINUS_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.DT_LIMIT_MINUS_TR_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TR_L_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TR_HS_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TR_L_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TR_HS_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TF_L_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TF_HS_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TF_L_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TF_HS_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.FIX_ON);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.FIX_ON_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.P_L_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.P_HS_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.P_L_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.P_HS_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.Q_L_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.Q_HS_LIMIT);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.Q_L_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.Q_HS_LIMIT_AND_NOT_TARIFF_1);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TIME_CONTROLLED);
        parameterValue.getPossibleValues().add(EnumTariffGatemode.TIME_CONTROLLED_AND_NOT_TARIFF_1);

        // On the Sharky774 variant the two external-controlled modes are left out of the list.
        if (false == variant.isSharky774()) {
            parameterValue.getPossibleValues().add(EnumTariffGatemode.EXTERNAL_CONTROLLED);
            parameterValue.getPossibleValues().add(EnumTariffGatemode.EXTERNAL_CONTROLLED_AND_NOT_TARIFF_1);
        }

        // If the RAM holds a combination getRawValue cannot map, its exception leaves this method
        // with the list already rebuilt and no selection set.
        EnumTariffGatemode value = this.getRawValue();
        // This keeps the selection inside the list even when the stored mode is not normally
        // offered. For example, a Sharky774 whose RAM decodes to EXTERNAL_CONTROLLED gets that
        // constant appended at the end.
        if (!parameterValue.getPossibleValues().contains(value)) {
            parameterValue.getPossibleValues().add(value);
        }

        parameterValue.setSelection(value);
        // Reset on every call, so an object that was read-only after an earlier call becomes
        // editable again unless the check below applies now.
        parameterValue.setReadOnly(false);

        // Read-only when both PLEV and TA2PL are set
        if (ramData.getPLEV().getTypeC(false).intValue() == 0x01
                && ramData.getTA2PL().getTypeC(false).intValue() == 0x01) {
            // Only the exact value 1 in both fields locks the parameter; any other value in either
            // field leaves it editable.
            parameterValue.setReadOnly(true);
        }

        // Returns the same object that was passed in, now modified.
        return parameterValue;
    }
}
