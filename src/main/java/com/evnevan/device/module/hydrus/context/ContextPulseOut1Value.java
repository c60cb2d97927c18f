/*
 * Handles the pulse out 1 value, a pulse weight, directly against the RAM data rather than through
 * a shared base class. validateValue accepts only weights shaped as a power of ten over one or one
 * over a power of ten, up to 100000. setRawValue turns an accepted weight into PULSSLOWV, BCRIVIF
 * and BCRIFACT using KOMMAV and VOLUNIT, while getValue builds the choice list from the same
 * helper and decodes PULSSLOWV back into the current selection. getRawValue always throws, so the
 * value is read only through getValue.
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
 * Hydrus to set the pulse weight by flow sensor type achievable <br>
 * Sets the PULSSLOWV, BCRIVIF and BCRIFACT according to the required flow sensor type data. <br>
 */
public final class ContextPulseOut1Value {

    /**
     * This context specific variables can be used to implement the methods
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Throws unconditionally; the current weight is reported through getValue, which decodes
     * PULSSLOWV itself.
     */
    @Annotations.RawGetter(EnumParameters.PULSEOUT_1_VALUE)
    public String getRawValue() {
        throw new UnsupportedOperationException("This method is not used");
    }

    @Annotations.RawValidator(EnumParameters.PULSEOUT_1_VALUE)
    public boolean validateValue(final PulseWeight pValue) {
        // Whole weights are checked first: denominator 1 with numerator 1, 10, 100, 1000, 10000 or
        // 100000, so 100/1 passes and 50/1 falls through to false. The else branch covers
        // fractions 1/10 up to 1/100000. A weight such as 2/10 is rejected because neither part is
        // 1.
        if (pValue.getDenominator().longValue() == 1) {
            switch (pValue.getNumerator().intValue()) {
            case 1:
            case 10:
            case 100:
            case 1000:
            case 10000:
            case 100000:
                return true;
            default:
            }
        } else if (pValue.getNumerator().longValue() == 1) {
            switch (pValue.getDenominator().intValue()) {
            case 1:
            case 10:
            case 100:
            case 1000:
            case 10000:
            case 100000:
                return true;
            default:
            }
        }
        return false;
    }

    @Annotations.RawSetter(EnumParameters.PULSEOUT_1_VALUE)
    public void setRawValue(final PulseWeight aManualValue) throws ParameterValidationException {
        // Writing is allowed only for PULS1DEF 0, 1 and 2; any other definition throws
        // VALUE_UNKNOWN before any RAM is touched.
        final int lPulseout1Definition = ramData.getPULS1DEF().getTypeC(false).intValue();

        switch (lPulseout1Definition) {
        case 0:
        case 1:
        case 2:
            final int NKS = ramData.getKOMMAV().getTypeC(false).intValue();
            final int VOLUNIT = ramData.getVOLUNIT().getTypeC(false).intValue();
            // The helper derives PULSSLOWV from the weight, the volume unit and the KOMMAV
            // decimals; its result is written as is, and only the derived BCRIVIF is range checked
            // below.
            final int pulsslowv = PulseWeightHelper.INSTANCE.calculatePulseSlowV(aManualValue, VOLUNIT , NKS);
            int bcrivif;
            // With VOLUNIT 0, BCRIVIF follows PULSSLOWV offset by the decimals: pulsslowv 3 with
            // NKS 1 gives 3 - 1 + 6 = 8. Other units use the helper's getPot value plus 8, so a
            // getPot result of -2 gives 6.
            if (VOLUNIT == 0) {
                bcrivif = (pulsslowv - NKS) + 6;
            } else {
                bcrivif = (int) PulseWeightHelper.INSTANCE.getPot(aManualValue) + 8;
            }
            int bcrifact = 0x00000488; // 1160

            // BCRIVIF must lie in 0..8, and inside that range only 8 is changed: it becomes 7 with
            // BCRIFACT 11600 instead of 1160. In the example above, 8 is stored as 7 with 11600,
            // while 6 stays 6 with 1160. Values below 0 or above 8 throw VALUE_OUT_OF_RANGE before
            // anything is written.
            if ((bcrivif >= 0) && (bcrivif <= 8)) {
                if (bcrivif >= 8) {
                    bcrivif = 7;
                    bcrifact = 0x00002D50; // 11600
                }
            } else {
                throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, bcrivif);
            }

            // All three variables are written only after the checks pass, each as a lowercase hex
            // string from Integer.toHexString, so bcrifact 11600 is stored as 2d50.
            ramData.setPULSSLOWV(new HexString(Integer.toHexString(pulsslowv)));
            ramData.setBCRIVIF(new HexString(Integer.toHexString(bcrivif)));
            ramData.setBCRIFACT(new HexString(Integer.toHexString(bcrifact)));
            break;
        default:

            throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_UNKNOWN);
        }
    }

    @Annotations.ParameterGetter(EnumParameters.PULSEOUT_1_VALUE)
    public final ISingleSelectionParameterValue<PulseWeight> getValue(final ISingleSelectionParameterValue<PulseWeight> pulseParameterValue) {
        final int VOLUNIT = ramData.getVOLUNIT().getTypeC(false).intValue();
        final int metertypeVal = ramData.getMETERTYPE().getTypeC(false).intValue();

        // The 0x10 METERTYPE bit gates the whole parameter; without it the parameter is only
        // marked inactive, and KOMMAV and PULS1DEF are not read.
        if ((metertypeVal & 0x10) > 0) {

            pulseParameterValue.setReadOnly(false);
            pulseParameterValue.setMandatory(false);
            pulseParameterValue.setValid(true);
            pulseParameterValue.setActive(true);

            final int NKS = ramData.getKOMMAV().getTypeC(false).intValue();
            final int puls1def = ramData.getPULS1DEF().getTypeC(false).intValue();

            // possible values
            final List<PulseWeight> possiblePulsweights = PulseWeightHelper.INSTANCE.getPossiblePulseWeights(VOLUNIT, NKS);
            // Clearing before adding keeps repeated calls from piling up duplicate weights in the
            // possible values.
            pulseParameterValue.getPossibleValues().clear();
            pulseParameterValue.getPossibleValues().addAll(possiblePulsweights);

            switch (puls1def) {
            case 0:
            case 1:
            case 2:
                // Load the value
                final int res = ramData.getPULSSLOWV().getTypeC(false).intValue();
                final PulseWeight selection = PulseWeightHelper.INSTANCE.getPulseWeight(res, VOLUNIT, NKS);
                if (!pulseParameterValue.getPossibleValues().contains(selection)) {
                    pulseParameterValue.getPossibleValues().add(selection);
                }
                pulseParameterValue.setSelection(selection);

                // Get the unit value
                UnitFinder.setUnitVolume(ramData, pulseParameterValue);
                break;
            // Definitions 3 and 7 only deactivate the parameter, and the possible values stay
            // filled. Any other definition throws ParameterUnknownValueException.
            case 3:
            case 7:
                pulseParameterValue.setActive(false);
                break;
            default:
                throw new ParameterUnknownValueException();
            }
        } else {
            pulseParameterValue.setActive(false);
        }
        return pulseParameterValue;
    }

}
