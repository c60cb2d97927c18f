package com.evnevan.device.module.hydrus.util;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.evnevan.device.module.common.hydrus.CommonValueToStringConverter;
import com.evnevan.device.module.hydrus.EnumRamVariables;

import javax.measure.Unit;
import javax.measure.quantity.Volume;

/**
 * This class can be used to convert RAM values into DMNumber.
 * 
 */
public final class ValueToStringConverter {

    /**
     * This class only holds static methods, so it is never instantiated.
     */
    private ValueToStringConverter() {
        // constructor not needed
    }

    /**
     * Converts the bacterial risc count of a RAM object to a {@link DmNumber}.
     * 
     * @param ramData
     *            RAM object with all needed values.
     * @param bacterialRiscCount
     *            value to convert.
     * @return converted {@link DmNumber}
     */
    public static DmNumber getBacterialRiscCountAsNumber(
            final IReadonlyRamData<EnumRamVariables> ramData,
            final double bacterialRiscCount) {
        // The decimal position is 6 minus BCRIVIF. For example, BCRIVIF 4 gives 2 and BCRIVIF 8
        // gives -2.
        final int komma = (-1)
                * (ramData.getRamVariableValue(EnumRamVariables.BCRIVIF)
                        .getTypeC(false).intValue() - 6);

        return CommonValueToStringConverter.getBacterialRiscCountAsNumber(
                bacterialRiscCount, komma);
    }

    /**
     * Converts the volume of a RAM object to a {@link DmNumber}.
     * 
     * @param ramData
     *            RAM object with all needed values.
     * @param volume
     *            value to convert.
     * @return converted {@link DmNumber}
     */
    public static DmNumber getVolumeAsNumber(
            final IReadonlyRamData<EnumRamVariables> ramData,
            final double volume) {
        // Unlike the bacterial risc count, KOMMAV is passed on unchanged as the decimal position.
        final int komma = ramData.getRamVariableValue(EnumRamVariables.KOMMAV)
                .getTypeC(false).intValue();

        return CommonValueToStringConverter.getVolumeAsNumber(volume, komma);
    }

    /**
     * Converts the volume unit of a RAM object to a {@link Unit}.
     * 
     * @param ramData
     *            RAM object with all needed values.
     * @return converted {@link Unit}
     */
    public static Unit<Volume> getVolumeUnitAsUnit(
            final IReadonlyRamData<EnumRamVariables> ramData) {

        // The raw VOLUNIT code is mapped by CommonValueToStringConverter, not by
        // UnitFinder.getUnitVolume.
        final int unit = ramData.getRamVariableValue(EnumRamVariables.VOLUNIT)
                .getTypeC(false).intValue();

        return CommonValueToStringConverter.getVolumeUnitAsUnit(unit);
    }

    /**
     * Converts the flow rate of a RAM object to a {@link DmNumber}.
     * 
     * @param ramData
     *            RAM object with all needed values.
     * @param flowRate
     *            value to convert.
     * @return converted {@link DmNumber}
     */
    public static DmNumber getFlowRateAsNumber(
            final IReadonlyRamData<EnumRamVariables> ramData, 
                final Long flowRate) {

        // The flowRate Long is handed on as it is. KOMMAQ sets its decimal position.
        final int komma = ramData.getRamVariableValue(EnumRamVariables.KOMMAQ)
                .getTypeC(false).intValue();

        return CommonValueToStringConverter.getFlowRateAsNumber(flowRate, komma);

    }

    /**
     * Converts the flow rate unit of a RAM object to a {@link Unit}.
     * 
     * @param ramData
     *            RAM object with all needed values.
     * @return converted {@link Unit}
     */
    public static Unit<?> getFlowRateUnitAsUnit(
            final IReadonlyRamData<EnumRamVariables> ramData) {

        // Only the raw RATEDEF code is read here. The common converter chooses the flow rate unit.
        final int unit = ramData.getRamVariableValue(EnumRamVariables.RATEDEF)
                .getTypeC(false).intValue();
        
        return CommonValueToStringConverter.getFlowRateUnitAsUnit(unit);
    }

    /**
     * Converts a temperature to a {@link DmNumber}.
     * 
     * @param temperature
     *            value to convert.
     * @return converted {@link DmNumber}
     */
    public static DmNumber getTemperatureAsNumber(
            final double temperature) {

        // No RAM scaling variable is read for temperature, so this needs no RAM object.
        return CommonValueToStringConverter.getTemperatureAsNumber(temperature);
    }
}
