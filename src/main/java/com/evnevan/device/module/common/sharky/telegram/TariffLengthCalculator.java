/*
 * Computes the byte length of a tariff block from the selected tariff count mode. Energy modes
 * delegate to an energy calculator built on the energy unit parameter, and volume modes to a
 * volume calculator built on the volume unit parameter. The time mode yields a fixed length, and
 * any other mode throws. The match method narrows the records an instance handles to one tariff
 * number.
 */
package com.evnevan.device.module.common.sharky.telegram;

import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.IDataInformationBlock;
import com.evnevan.device.module.common.sharky.SharkySelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;

/**
 * Calculates the total length of a tariff block in the working telegram/readout telegram.
 *
 */
public final class TariffLengthCalculator<E extends IEnumParameters> extends AbstractLengthCalculator<E> {
    /**
     * Selection parameter that decides which kind of value the tariff counts; it is read on each
     * calculate call.
     */
    private final ISingleSelectionParameterValue<SelectableDataRecord> tariffModeParameter;
    private final ISingleSelectionParameterValue<SelectableDimensionUnit> energyParameter;
    private final ISingleSelectionParameterValue<SelectableDimensionUnit> volumeParameter;
    /**
     * Tariff number compared against each data record in match.
     */
    private final int tariff;

    public TariffLengthCalculator(final ISingleSelectionParameterValue<SelectableDataRecord> tariffModeParameter, //
            final ISingleSelectionParameterValue<SelectableDimensionUnit> energyParameter, //
            final ISingleSelectionParameterValue<SelectableDimensionUnit> volumeParameter, final int tariff) {
        this.tariffModeParameter = tariffModeParameter;
        this.energyParameter = energyParameter;
        this.volumeParameter = volumeParameter;
        this.tariff = tariff;
    }

    @Override
    public boolean match(final CommunicationTelegramContentsEnumeration dataRecord) {
        // Both conditions must hold, so a record that passes the base match but has a different
        // tariff number is rejected.
        return super.match(dataRecord) && tariff == dataRecord.getTariff();
    }

    @Override
    public int calculate(final IGenericRamData<E> ramData, final IDataInformationBlock contentElement) {
        final SelectableDataRecord tariffCountMode = tariffModeParameter.getSelection();
        final AbstractLengthCalculator<E> lengthCalculator;

        // All eight listed quadrant modes, forward and reverse variants included, are handled
        // alike. The length then depends only on the selected energy unit and the content
        // element's DIF fields.
        if (tariffCountMode.equalsAny(SharkySelectableDataRecordsList.ENERGY_QUADRANT_1,
                                      SharkySelectableDataRecordsList.ENERGY_QUADRANT_2,
                                      SharkySelectableDataRecordsList.ENERGY_QUADRANT_3,
                                      SharkySelectableDataRecordsList.ENERGY_QUADRANT_4,
                                      SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_1,
                                      SharkySelectableDataRecordsList.ENERGY_FORWARD_QUADRANT_4,
                                      SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_1,
                                      SharkySelectableDataRecordsList.ENERGY_REVERSE_QUADRANT_4)) {
            lengthCalculator = new EnergyLengthCalculator<E>(energyParameter);
        } else if (tariffCountMode.equalsAny(SelectableDataRecordsList.VOLUME_FORWARD,
                                             SelectableDataRecordsList.VOLUME_REVERSE)) {
            lengthCalculator = new VolumeLengthCalculator<E>(volumeParameter);
        } else if (tariffCountMode.equals(SelectableDataRecordsList.TIME)) {
            // Returns directly, without a delegate, so time tariffs ignore both unit parameters
            // and always give 8.
            return 8;
        } else {
            throw new ParameterUnknownValueException("Calculation error: ", tariffCountMode);
        }
        // The delegate is created per call and carries only the unit parameter it was given.
        return lengthCalculator.calculate(ramData, contentElement);
    }
}
