/*
 * Shows the first pulse output's pulse weight as a power-of-ten fraction derived from RAM data,
 * and writes a chosen weight back as the PULSRES1 exponent. The parameter getter uses the source
 * code in PULSSRC1 to pick the decimal-places register: KOMMAE for energy, KOMMAV for volume and
 * none for a counter. It turns PULSRES1 minus those places minus 4 into a weight, sets the unit
 * through UnitFinder, and replaces the choices with a fixed list built in the constructor. The
 * parameter setter runs the same arithmetic in reverse and accepts only results from 0 to 7. The
 * raw getter only logs and returns null, and the raw setter only throws.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.types.PulseWeight;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.util.UnitFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ContextPulseOut1Value {

    private final static Logger LOG = LoggerFactory.getLogger(ContextPulseOut1Value.class);

    /**
     * Eleven weights, from 1/10,000,000 up to 1000/1, built once per instance and wrapped
     * unmodifiable so that getValue can copy them into each value's choices.
     */
    private final List<PulseWeight> defaultPossibleValues;

    @SuppressWarnings("unused")
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private ISharkyVariant variant;

    @Annotations.RawGetter(EnumParameters.PULSEOUT_1_VALUE)
    public String getRawValue() {
        LOG.info("Getter for Parameter PulseOut 1 Value not implemented");
        return null;
    }

    public ContextPulseOut1Value() {

        final List<PulseWeight> tempList = new ArrayList<>();
        addPulseweight(tempList, 1, 10000000);
        addPulseweight(tempList, 1, 1000000);
        addPulseweight(tempList, 1, 100000);
        addPulseweight(tempList, 1, 10000);
        addPulseweight(tempList, 1, 1000);
        addPulseweight(tempList, 1, 100);
        addPulseweight(tempList, 1, 10);
        addPulseweight(tempList, 1, 1);
        addPulseweight(tempList, 10, 1);
        addPulseweight(tempList, 100, 1);
        addPulseweight(tempList, 1000, 1);

        defaultPossibleValues = Collections.unmodifiableList(tempList);
    }

    private void addPulseweight(final List<PulseWeight> list, final int numerator, final int denominator) {
        list.add(new PulseWeight(numerator, denominator));

    }

    @Annotations.RawSetter(EnumParameters.PULSEOUT_1_VALUE)
    private void setRawValue(final PulseWeight weight) {
        throw new UnsupportedOperationException("Method not used");
    }

    @Annotations.ParameterGetter(EnumParameters.PULSEOUT_1_VALUE)
    public ISingleSelectionParameterValue<PulseWeight> getValue(final ISingleSelectionParameterValue<PulseWeight> value) {

        // The value starts active and writable; the default branch below can turn it inactive, and
        // the check after the switch decides read-only.
        value.setReadOnly(false);
        value.setActive(true);

        int res;
        int nks;
        int mode;

        // PULSSRC1 holds the same source code that ContextPulseOut1Mode decodes; here it only
        // chooses which registers feed the exponent and the unit.
        final int temp = ramData.getPULSSRC1().getTypeC(false).intValue();
        switch (temp) {
            case 0: // Energy
                res = ramData.getPULSRES1().getTypeC(false).intValue();
                nks = ramData.getKOMMAE().getTypeB(false).intValue();
                mode = ramData.getENAKCM().getTypeC(false).intValue();

                // Example: PULSRES1 5 with KOMMAE 3 gives the exponent 5 - 3 - 4 = -2, so the
                // selection is 1/100, and the unit follows the energy mode read from ENAKCM.
                setSelection(value, res - nks - 4);
                UnitFinder.setUnitTariff(ramData, mode, value);
                break;
            case 1: // Tariff 1
                mode = ramData.getTACM1().getTypeC(false).intValue();
                setSelectionTacm(value, mode);
                break;
            case 2: // Tariff 2
                mode = ramData.getTACM2().getTypeC(false).intValue();
                setSelectionTacm(value, mode);
                break;
            case 3: // Tariff 3
                mode = ramData.getTACM3().getTypeC(false).intValue();
                setSelectionTacm(value, mode);
                break;
            case 4: // Tariff 4
                mode = ramData.getTACM4().getTypeC(false).intValue();
                setSelectionTacm(value, mode);
                break;
            case 5: // Volume
                res = ramData.getPULSRES1().getTypeC(false).intValue();
                nks = ramData.getKOMMAV().getTypeB(false).intValue();

                setSelection(value, res - nks - 4);
                UnitFinder.setUnitTariff(ramData, 12, value); // 12 = 0x0C
                break;
            case 6: // Tariff_5 ab Facelift 3, sonst Volume_Reverse
            {
                // Each branch ends in its own break, so neither falls into the default branch.
                if (variant.isFacelift3OrMore()) {
                    mode = ramData.getTACM5().getTypeC(false).intValue();
                    setSelectionTacm(value, mode);
                    break;
                } else { // Volume_Reverse
                    res = ramData.getPULSRES1().getTypeC(false).intValue();
                    nks = ramData.getKOMMAV().getTypeB(false).intValue();

                    setSelection(value, res - nks - 4);
                    UnitFinder.setUnitTariff(ramData, 14, value); // 14 = 0x0E
                    break;
                }
            }

            // Codes 7 and above (OFF and the enabled-tariff and error sources) carry no weight, so
            // the value is only marked inactive and its selection is left as it was.
            default: {
                value.setActive(false);
                break;
            }
        }

        value.setReadOnly(false);

        // The value becomes read-only only when PLEV and PUDEF1PL both read 1; otherwise it stays
        // writable from the line above.
        if (ramData.getPLEV().getTypeC(false).intValue() == 1 && ramData.getPUDEF1PL().getTypeC(false).intValue() == 1) {
            value.setReadOnly(true);
        }

        // The choices are rebuilt from the fixed list on every call, separately from the selection
        // set above.
        value.getPossibleValues().clear();
        value.getPossibleValues().addAll(defaultPossibleValues);

        return value;
    }

    /**
     * The tariff mode picks the decimal places: below 8 uses KOMMAE, 8 uses none, and 12 or 14 use
     * KOMMAV. Any other mode throws with res and mode as arguments before a selection or unit is
     * set.
     */
    private void setSelectionTacm(final ISingleSelectionParameterValue<PulseWeight> value, final int mode) {
        final int res = ramData.getPULSRES1().getTypeC(false).intValue();
        int nks;
        if (mode < 0x08) { // Energy
            nks = ramData.getKOMMAE().getTypeB(false).intValue();
        } else if (mode == 0x08) { // Counter
            nks = 0;
        } else if (mode == 0x0C || mode == 0x0E) { // Volume/Volume_Reverse
            nks = ramData.getKOMMAV().getTypeB(false).intValue();
        } else {
            throw new ParameterUnknownValueException(new Object[] { res, mode });
        }
        setSelection(value, res - nks - 4);
        UnitFinder.setUnitTariff(ramData, mode, value);
    }

    /**
     * Builds 10 to the power pot as a fraction by repeated multiplication: pot 3 gives 1000/1, pot
     * -2 gives 1/100 and pot 0 gives 1/1. The arithmetic is in int, so magnitudes beyond 10^9
     * wrap.
     */
    private void setSelection(final ISingleSelectionParameterValue<PulseWeight> value, final int pot) {

        int numerator = 1;
        int denominator = 1;
        if (pot > 0) {
            for (int i = 0; i < pot; i++) {
                numerator = numerator * 10;
            }
        } else if (pot < 0) {
            for (int i = 0; i < -1 * pot; i++) {
                denominator = denominator * 10;
            }
        }

        value.setSelection(new PulseWeight(numerator, denominator));
    }

    /**
     * Finds the decimal places as the getter does, with two differences: any tariff mode above 8
     * uses KOMMAV instead of throwing, and a source code outside 0..6 leaves nks at 0. Code 6 uses
     * KOMMAV whatever the variant is.
     */
    @Annotations.ParameterSetter(EnumParameters.PULSEOUT_1_VALUE)
    public void setValue(final ISingleSelectionParameterValue<PulseWeight> value, final PulseWeight newValue)
            throws ParameterValidationException {

        int pot = 0;
        int nks = 0;
        int mode;

        // Bestimmen von nks
        final int temp = ramData.getPULSSRC1().getTypeC(false).intValue();
        switch (temp) {
            case 0: // Energy
                nks = ramData.getKOMMAE().getTypeB(false).intValue();
                break;
            case 1: // Tariff 1
                mode = ramData.getTACM1().getTypeC(false).intValue();
                if (mode < 0x08) { // Energy
                    nks = ramData.getKOMMAE().getTypeB(false).intValue();
                } else if (mode == 0x08) { // Counter
                    nks = 0;
                } else { // Volume
                    nks = ramData.getKOMMAV().getTypeB(false).intValue();
                }
                break;
            case 2: // Tariff 2
                mode = ramData.getTACM2().getTypeC(false).intValue();
                if (mode < 0x08) { // Energy
                    nks = ramData.getKOMMAE().getTypeB(false).intValue();
                } else if (mode == 0x08) { // Counter
                    nks = 0;
                } else { // Volume
                    nks = ramData.getKOMMAV().getTypeB(false).intValue();
                }
                break;
            case 3: // Tariff 3
                mode = ramData.getTACM3().getTypeC(false).intValue();
                if (mode < 0x08) { // Energy
                    nks = ramData.getKOMMAE().getTypeB(false).intValue();
                } else if (mode == 0x08) { // Counter
                    nks = 0;
                } else { // Volume
                    nks = ramData.getKOMMAV().getTypeB(false).intValue();
                }
                break;
            case 4: // Tariff 4
                mode = ramData.getTACM4().getTypeC(false).intValue();
                if (mode < 0x08) { // Energy
                    nks = ramData.getKOMMAE().getTypeB(false).intValue();
                } else if (mode == 0x08) { // Counter
                    nks = 0;
                } else { // Volume
                    nks = ramData.getKOMMAV().getTypeB(false).intValue();
                }
                break;
            case 5: // Volume
                nks = ramData.getKOMMAV().getTypeB(false).intValue();
                break;
            case 6: // Volume Reverse
                nks = ramData.getKOMMAV().getTypeB(false).intValue();
                break;

        }

        // Bestimmen des Pot
        if (newValue.getNumerator().longValue() == 1) {
            pot = (int) Math.log10(newValue.getDenominator().longValue()) * -1;
        } else if (newValue.getDenominator().longValue() == 1) {
            pot = (int) Math.log10(newValue.getNumerator().longValue());
        }

        // This is the getter's formula solved for PULSRES1; for example 1/100 with nks 3 gives -2
        // + 3 + 4 = 5.
        final int result = pot + nks + 4;

        // Ergebnis muss im Bereich von 0..7 sein
        if ((result < 0) || (result > 7)) {
            throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, new Object[] {
                    String.valueOf(newValue.getNumerator().longValue() / (double) newValue.getDenominator().longValue()) });
        }

        // Any result from 0 to 7 becomes one hex digit "0" to "7", and the selection is updated
        // only after the register write returns.
        ramData.setPULSRES1(new HexString(Integer.toHexString(result)));
        value.setSelection(newValue);
    }
}
