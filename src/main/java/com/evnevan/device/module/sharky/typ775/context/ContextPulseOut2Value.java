/*
 * Presents the weight of each pulse on the second pulse output as a power of ten, stored in RAM as
 * the exponent code PULSRES2. The getter picks a decimal-places field according to the source in
 * PULSSRC2 (energy, a tariff register or volume), turns PULSRES2 minus those places minus 4 into a
 * fraction through setSelection, and asks UnitFinder for the unit. The setter reverses this and
 * turns a chosen fraction back into a code from 0 to 7 using the same decimal places. Both methods
 * read the current source, so PULSSRC2 and the decimal-place fields must already hold their final
 * values.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.PulseWeight;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;
import com.evnevan.device.module.sharky.typ775.util.UnitFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContextPulseOut2Value {

    /**
     * Fixed choices from 1/10000000 up to 1000/1, eleven powers of ten, built once and made
     * unmodifiable before they are copied into each parameter value.
     */
    private final List<PulseWeight> defaultPossibleValues;

    @Annotations.DeviceInject
    private IRamData ramData;

    public ContextPulseOut2Value() {
        List<PulseWeight> tempList = new ArrayList<PulseWeight>();
        addTanslatable(tempList, 1, 10000000);
        addTanslatable(tempList, 1, 1000000);
        addTanslatable(tempList, 1, 100000);
        addTanslatable(tempList, 1, 10000);
        addTanslatable(tempList, 1, 1000);
        addTanslatable(tempList, 1, 100);
        addTanslatable(tempList, 1, 10);
        addTanslatable(tempList, 1, 1);
        addTanslatable(tempList, 10, 1);
        addTanslatable(tempList, 100, 1);
        addTanslatable(tempList, 1000, 1);

        defaultPossibleValues = Collections.unmodifiableList(tempList);
    }

    /**
     * Appends one numerator and denominator pair; the constructor's call order gives the list its
     * order from the smallest weight to the largest.
     */
    private void addTanslatable(List<PulseWeight> list,
                                int numerator,
                                int denominator)
    {
        list.add(new PulseWeight(numerator, denominator));
    }



    @Annotations.RawSetter(EnumParameters.PULSEOUT_1_VALUE)
    private void setRawValue(PulseWeight value) {
        throw new UnsupportedOperationException("Method not used");
    }


    /**
     * Accessor method for Parameter {@link EnumParameters#PULSEOUT_2_VALUE}
     *
     * @param value
     * @return
     * @throws ParameterRuntimeException
     */
    @Annotations.ParameterGetter( EnumParameters.PULSEOUT_2_VALUE )
    public ISingleSelectionParameterValue<PulseWeight> getValue(final ISingleSelectionParameterValue<PulseWeight> value ) throws ParameterRuntimeException {

        // Active is reset to true on every call, so only the default branch below leaves the
        // parameter inactive.
        value.setReadOnly(false);
        value.setActive(true);

        int temp = this.ramData.getPULSSRC2().getTypeC(false).intValue();

        int res;
        int kommastelle;
        int modus;

        // Sources 0, 5 and 6 use a fixed decimal-places field. Sources 1 to 4 read the mode of
        // their tariff register from TACM1 to TACM4 and let setSelectionTacm choose. Source 7 and
        // any other code mark the parameter inactive without setting a selection.
        switch (temp) {
            case 0x00: //Energie
                res = this.ramData.getPULSRES2().getTypeC(false).intValue();
                kommastelle = this.ramData.getKOMMAE().getTypeB(false).intValue();
                modus = this.ramData.getENAKCM().getTypeC(false).intValue();

                // Example: PULSRES2 5 and KOMMAE 3 give the exponent 5 - 3 - 4 = -2, so the
                // selection is 1/100, and the unit comes from UnitFinder using the ENAKCM mode.
                setSelection(value, res - kommastelle - 4);
                UnitFinder.setUnitTariff(ramData, modus, value);

                break;


            case 0x01: //Tarif1
                setSelectionTacm(value, this.ramData.getTACM1().getTypeC(false).intValue());
                break;


            case 0x02: //Tarif2
                setSelectionTacm(value, this.ramData.getTACM2().getTypeC(false).intValue());
                break;


            case 0x03: //Tarif3
                setSelectionTacm(value, this.ramData.getTACM3().getTypeC(false).intValue());
                break;


            case 0x04: //Tarif4
                setSelectionTacm(value, this.ramData.getTACM4().getTypeC(false).intValue());
                break;


            case 0x05: //Volumen
                res = this.ramData.getPULSRES2().getTypeC(false).intValue();
                kommastelle = this.ramData.getKOMMAV().getTypeB(false).intValue();

                setSelection(value, res - kommastelle - 4);
                // Volume passes mode 0x0C to UnitFinder and reverse volume passes 0x0E; these are
                // the two volume modes that setSelectionTacm also accepts from a tariff register.
                UnitFinder.setUnitTariff(ramData, 0x0C, value);

                break;

            case 0x06: //Volumen-Rueckwaerts
                res = this.ramData.getPULSRES2().getTypeC(false).intValue();
                kommastelle = this.ramData.getKOMMAV().getTypeB(false).intValue();

                setSelection(value, res - kommastelle - 4);
                UnitFinder.setUnitTariff(ramData, 0x0E, value);

                break;

            default:
                value.setActive(false);

                break;
        }

        // The option list is replaced after the switch, so every source, including an inactive
        // one, gets the full default list.
        value.getPossibleValues().clear();
        value.getPossibleValues().addAll(defaultPossibleValues);
        return value;

    }

    /**
     * A mode below 8 uses the energy decimal places KOMMAE, mode 8 uses none, and modes 12 and 14
     * use the volume places KOMMAV. Any other mode throws before a selection or a unit is set.
     */
    private void setSelectionTacm(ISingleSelectionParameterValue<PulseWeight> value, int temp){
        int kommastelle = 0;
        int res;

        res = this.ramData.getPULSRES2().getTypeC(false).intValue();

        if (temp <8) {
            kommastelle = this.ramData.getKOMMAE().getTypeB(false).intValue();
        } else if (temp == 8) {
            kommastelle =0;
        } else if(temp == 12 || temp == 14) {
            kommastelle = this.ramData.getKOMMAV().getTypeB(false).intValue();
        } else {
            throw new ParameterUnknownValueException(temp);
        }

        setSelection(value, res - kommastelle - 4);
        UnitFinder.setUnitTariff(ramData, temp, value);

    }

    /**
     * Builds 10^pot as a fraction by repeated multiplication: pot 3 gives 1000/1, pot -2 gives
     * 1/100 and pot 0 gives 1/1.
     */
    private void setSelection(ISingleSelectionParameterValue<PulseWeight> value, int pot) {
        int zaehler = 1;
        int nenner = 1;

        // 10^pot as a fraction
        if (pot > 0) {
            for (int i =0; i <pot; i++) {
                zaehler = 10*zaehler;
            }
        } else if (pot < 0) {
            for (int i =0; i < (-1)*pot; i++) {
                nenner = 10*nenner;
            }

        }

        value.setSelection(new PulseWeight(zaehler, nenner));
    }

    /**
     * Accessor method for Parameter {@link EnumParameters#PULSEOUT_2_VALUE}
     *
     * @param value
     * @param newValue
     * @throws ParameterValidationException
     */
    @Annotations.ParameterSetter( EnumParameters.PULSEOUT_2_VALUE )
    public void setValue(ISingleSelectionParameterValue<PulseWeight> value,
                         PulseWeight newValue ) throws ParameterValidationException {
        int temp = this.ramData.getPULSSRC2().getTypeC(false).intValue();

        int kommastelle = 0;
        int modus;

        // Follows the getter's choice of decimal places, except that any tariff mode above 8 uses
        // KOMMAV, not only 12 and 14, and an unknown source leaves the places at 0 instead of
        // failing.
        switch (temp) {
            case 0x00: //Energie
                kommastelle = this.ramData.getKOMMAE().getTypeB(false).intValue();
                break;
            case 0x01: //Tarif1
                modus = this.ramData.getTACM1().getTypeC(false).intValue();

                if (modus <8) {
                    kommastelle = this.ramData.getKOMMAE().getTypeB(false).intValue();
                } else if (modus == 8){
                    kommastelle = 0;
                } else
                    kommastelle = this.ramData.getKOMMAV().getTypeB(false).intValue();

                break;
            case 0x02: //Tarif2
                modus = this.ramData.getTACM2().getTypeC(false).intValue();

                if (modus <8) {
                    kommastelle = this.ramData.getKOMMAE().getTypeB(false).intValue();
                } else if (modus == 8){
                    kommastelle = 0;
                } else
                    kommastelle = this.ramData.getKOMMAV().getTypeB(false).intValue();

                break;
            case 0x03: //Tarif3
                modus = this.ramData.getTACM3().getTypeC(false).intValue();

                if (modus <8) {
                    kommastelle = this.ramData.getKOMMAE().getTypeB(false).intValue();
                } else if (modus == 8){
                    kommastelle = 0;
                } else
                    kommastelle = this.ramData.getKOMMAV().getTypeB(false).intValue();

                break;
            case 0x04: //Tarif4
                modus = this.ramData.getTACM4().getTypeC(false).intValue();

                if (modus <8) {
                    kommastelle = this.ramData.getKOMMAE().getTypeB(false).intValue();
                } else if (modus == 8){
                    kommastelle = 0;
                } else
                    kommastelle = this.ramData.getKOMMAV().getTypeB(false).intValue();

                break;
            case 0x05: //Volumen
                kommastelle = this.ramData.getKOMMAV().getTypeB(false).intValue();
                break;
            case 0x06: //VolumenleiRueckwaerts
                kommastelle = this.ramData.getKOMMAV().getTypeB(false).intValue();
                break;
            default:
                break;
        }

        int pot = 0;

        // The exponent comes from log10 only when the numerator or the denominator is 1. For
        // example 1/1000 gives -3 and 100/1 gives 2; a denominator that is not a power of ten is
        // truncated, so 1/50 gives -1. Any other fraction keeps pot at 0.
        if (newValue.getNumerator().longValue() == 1L) {
            pot = (int) Math.log10(newValue.getDenominator().longValue()) * -1;
        } else if (newValue.getDenominator().longValue() == 1L) {
            pot = (int) Math.log10(newValue.getNumerator().longValue());
        }

        // decimal exponent shifted by the decimal places and an offset of 4
        int mantisse = pot + kommastelle + 4;

        // Only codes 0 to 7 are stored. For example 1/100 with KOMMAE 3 gives -2 + 3 + 4 = 5 and
        // writes hex 5, while a result below 0 or above 7 is rejected and the weight is reported
        // as a decimal.
        if (mantisse <0 || mantisse >7) {
            throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, String.valueOf((double)newValue.getNumerator().longValue() / (double)newValue.getDenominator().longValue()));
        } else {
            this.ramData.setPULSRES2(new HexString(Integer.toHexString(mantisse)));
        }

        // The selection is updated only after the RAM write, so a rejected weight leaves the
        // previous selection in place.
        value.setSelection(newValue);


    }


}
