/*
 * Handles the pulse out 2 value, a pulse weight, directly against the RAM data. getRawValue
 * decodes the current PULSSLOWV into a weight using KOMMAV and VOLUNIT, and getValue uses that
 * weight as the selection among the helper's possible weights. setRawValue encodes a chosen weight
 * back into PULSSLOWV, BCRIVIF and BCRIFACT, the same named RAM variables that
 * ContextPulseOut1Value reads and writes.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.PulseWeightHelper;
import com.evnevan.device.module.common.types.PulseWeight;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.IRamData;
import com.evnevan.device.module.hydrus.util.UnitFinder;

import java.util.List;

/**
 * Hydrus to set the pulse out 2 value based on the Meter Puls def and the flow sensor available <br>
 * Sets the PULSSLOWV, BCRIVIF and BCRIFACT according to the puls 2 output definition <br>
 */
public final class ContextPulseOut2Value {

    /**
     * This context specific variables can be used to implement the methods
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Private but annotated as the raw getter, and getValue also calls it to get the current
     * selection. It does not check PULS2DEF, so it decodes PULSSLOWV whatever the definition is.
     */
    @Annotations.RawGetter(EnumParameters.PULSEOUT_2_VALUE)
    private PulseWeight getRawValue() {
        final int nks = ramData.getKOMMAV().getTypeC(false).intValue();
        final int res = ramData.getPULSSLOWV().getTypeC(false).intValue();
        final int VOLUNIT = ramData.getVOLUNIT().getTypeC(false).intValue();
        return PulseWeightHelper.INSTANCE.getPulseWeight(res, VOLUNIT, nks);
    }

    @Annotations.RawSetter(EnumParameters.PULSEOUT_2_VALUE)
    public void setRawValue(final PulseWeight aManualValue) throws ParameterValidationException {
        // PULS2DEF, not PULS1DEF, decides whether writing is allowed: 0, 1 and 2 are accepted, and
        // anything else throws ParameterUnknownValueException carrying the definition.
        final int lPulseout2Definition = ramData.getPULS2DEF().getTypeC(false).intValue();

        switch (lPulseout2Definition) {
        case 0:
        case 1:
        case 2:
            final int NKS = ramData.getKOMMAV().getTypeC(false).intValue();
            final int VOLUNIT = ramData.getVOLUNIT().getTypeC(false).intValue();
            final int pulsslowv = PulseWeightHelper.INSTANCE.calculatePulseSlowV(aManualValue, VOLUNIT , NKS);
            // PULSSLOWV must lie in 0..7 before anything else is derived; a result of 9, for
            // example, throws VALUE_OUT_OF_RANGE with 9 and leaves RAM untouched.
            if ((pulsslowv >= 0) && (pulsslowv <= 7)) {
                int bcrivif;
                // VOLUNIT 0 ties BCRIVIF to PULSSLOWV and the KOMMAV decimals: pulsslowv 2 with
                // NKS 0 gives 2 - 0 + 6 = 8. Other units use the helper's getPot value plus 8.
                if (VOLUNIT == 0) {
                    bcrivif = (pulsslowv - NKS) + 6;
                } else {
                    bcrivif = (int) PulseWeightHelper.INSTANCE.getPot(aManualValue) + 8;
                }

                int bcrifact = 0x00000488; // 1160
                // Only 0..8 is accepted; 8 becomes 7 with BCRIFACT 11600 instead of 1160, so the
                // example above stores BCRIVIF 7. Anything outside the range throws before RAM is
                // written.
                if (bcrivif >= 0 && bcrivif <= 8) {
                    if (bcrivif == 8) {
                        bcrivif = 7;
                        bcrifact = 0x00002D50; // 11600
                    }
                } else {
                    throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, bcrivif);
                }

                // Written only once both range checks pass, each as a lowercase hex string from
                // Integer.toHexString; 1160, for example, becomes 488.
                ramData.setPULSSLOWV(new HexString(Integer.toHexString(pulsslowv)));
                ramData.setBCRIVIF(new HexString(Integer.toHexString(bcrivif)));
                ramData.setBCRIFACT(new HexString(Integer.toHexString(bcrifact)));
            } else {
                throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, pulsslowv);
            }
            break;
        default:
            throw new ParameterUnknownValueException(lPulseout2Definition);
        }

    }

    @Annotations.ParameterGetter(EnumParameters.PULSEOUT_2_VALUE)
    public final ISingleSelectionParameterValue<PulseWeight> getValue(final ISingleSelectionParameterValue<PulseWeight> pulseParameterValue) {

        final int metertypeVal = ramData.getMETERTYPE().getTypeC(false).intValue();

        // The 0x20 METERTYPE bit gates the parameter, and without it only the active flag is
        // cleared. Unlike the pulse out 1 value getter, this one does not set the mandatory flag.
        if ((metertypeVal & 0x20) > 0) {
            pulseParameterValue.setReadOnly(false);
            pulseParameterValue.setValid(true);
            pulseParameterValue.setActive(true);

            final int nks = ramData.getKOMMAV().getTypeC(false).intValue();
            final int VOLUNIT = ramData.getVOLUNIT().getTypeC(false).intValue();
            // possible values
            final List<PulseWeight> possiblePulsweights = PulseWeightHelper.INSTANCE.getPossiblePulseWeights(VOLUNIT, nks);
            // Cleared before refilling so that repeated calls do not stack duplicate weights.
            pulseParameterValue.getPossibleValues().clear();
            pulseParameterValue.getPossibleValues().addAll(possiblePulsweights);

            // Set the unit and the value according to puls 2 def
            final int puls2Def = ramData.getPULS2DEF().getTypeC(false).intValue();
            switch (puls2Def) {
            case 0:
            case 1:
                // Load the value
                final PulseWeight selection = getRawValue();
                // A stored weight missing from the helper's list is appended, so the selection
                // stays among the possible values.
                if (!pulseParameterValue.getPossibleValues().contains(selection)) {
                    pulseParameterValue.getPossibleValues().add(selection);
                }
                pulseParameterValue.setSelection(selection);

                // Get the unit value
                UnitFinder.setUnitVolume(ramData, pulseParameterValue);
                break;
            default:
                // Any other definition deactivates the parameter but keeps the filled list, and no
                // exception is thrown here, unlike the pulse out 1 value getter.
                pulseParameterValue.setActive(false);
            }

        } else {
            pulseParameterValue.setActive(false);
        }

        return pulseParameterValue;
    }

}
