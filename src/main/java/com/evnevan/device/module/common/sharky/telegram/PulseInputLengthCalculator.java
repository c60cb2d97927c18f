/*
 * Computes the byte length of a pulse input block. When the pulse parameter is active, it
 * delegates to a no-unit, volume or energy calculator, chosen by the M-Bus description of the
 * selected unit. When the parameter is inactive, it returns a fixed length. The match method also
 * limits each instance to the records of one subunit.
 */
package com.evnevan.device.module.common.sharky.telegram;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.evnevan.device.module.common.IDataInformationBlock;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;

/**
 * Calculates the total length of an pulse block in the working telegram/readout telegram.
 *
 */
public final class PulseInputLengthCalculator<E extends IEnumParameters> extends AbstractLengthCalculator<E> {
    private final ISingleSelectionParameterValue<SelectableDimensionUnit> pulseParameter;
    private final int subUnit;

    public PulseInputLengthCalculator(final ISingleSelectionParameterValue<SelectableDimensionUnit> pulseParameter,
            final int subUnit) {
        this.pulseParameter = pulseParameter;
        this.subUnit = subUnit;
    }

    @Override
    public boolean match(final CommunicationTelegramContentsEnumeration dataRecord) {
        // A record matches only when the base check passes and its subunit equals the one given at
        // construction, so each instance covers a single subunit.
        return super.match(dataRecord) && subUnit == dataRecord.getSubUnit();
    }

    @Override
    public int calculate(final IGenericRamData<E> ramData, final IDataInformationBlock contentElement) {
        final int calculate;
        if (pulseParameter.isActive()) {
            final SelectableDimensionUnit dimensionUnit = pulseParameter.getSelection();
            final SemanticValueMBus.EnumDescription description = dimensionUnit.getMbusDataBlock().getDescription();

            final AbstractLengthCalculator<E> calculator;
            // A new delegate is built on every call. The volume and energy delegates receive this
            // same pulse parameter, so their VIF choice follows its selected unit. Any description
            // other than the three cases throws.
            switch (description) {
            case CUMULATION_COUNTER:
                calculator = new NoUnitLengthCalculator<E>();
                break;
            case VOLUME:
                calculator = new VolumeLengthCalculator<E>(pulseParameter);
                break;
            case ENERGY:
                calculator = new EnergyLengthCalculator<E>(pulseParameter);
                break;
            default:
                throw new ParameterUnknownValueException("No calculator found: ", description);
            }

            calculate = calculator.calculate(ramData, contentElement);
        } else if (pulseParameter.getDefaultParameter().getName().contains("1")) {
            calculate = 9;
        } else {
            calculate = 10;
        }

        return calculate;
    }
}
