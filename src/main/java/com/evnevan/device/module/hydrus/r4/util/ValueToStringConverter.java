package com.evnevan.device.module.hydrus.r4.util;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.evnevan.device.module.common.hydrus.CommonValueToStringConverter;
import com.evnevan.device.module.hydrus.r4.EnumRamVariables;

import javax.measure.Unit;
import javax.measure.quantity.Volume;

/**
 * ValueToStringConverter Helper class for converting metrologic ram values to
 * an readable string
 */
public final class ValueToStringConverter {

    /**
     * Utility class should always have a private constructor.
     */
    private ValueToStringConverter() {
        super();
    }

    /**
     * @param ramData
     *            the metrologic ram data.
     * @param rawValue
     *            the raw value in digits or bacts/ml ...
     * @return the value as {@link DmNumber} with eliminated decimal places.
     */
    public static DmNumber getBacterialRiscCountAsNumber(IReadonlyRamData<EnumRamVariables> ramData,
            double rawValue) {

        // Read from the ram data on every call; nothing is cached.
        int shiftNumber = ramData.getRamVariableValue(EnumRamVariables.BCRIVIF).getTypeC(false).intValue();
        // shift is stored relative to a basis of 6
        int numberOfNewPlaceBeforeKommastelle = -(shiftNumber - 6);

        // A stored shift of 4 gives 2 new places, 6 gives 0, and 8 gives -2.
        return CommonValueToStringConverter.getBacterialRiscCountAsNumber(rawValue,
                numberOfNewPlaceBeforeKommastelle);
    }

    /**
     * @param ramData
     *            the mertrologic ram data
     * @param rawValue
     *            the raw value in the ram data.
     * @return the value as {@link DmNumber} with eliminated decimal places
     *         based on the settings in the given {@link IReadonlyRamData}.
     */
    public static DmNumber getVolumeAsNumber(IReadonlyRamData<EnumRamVariables> ramData,
            double rawValue) {
        // Unlike BCRIVIF, KOMMAV is passed on without an offset.
        int numberOfNewPlaceBeforeKommastelle =
                ramData.getRamVariableValue(EnumRamVariables.KOMMAV).getTypeC(false).intValue();
        return CommonValueToStringConverter.getVolumeAsNumber(
                rawValue,
                numberOfNewPlaceBeforeKommastelle);
    }

    /**
     * Get the used volume unit from the metrological ram data.
     *
     * @param ramData
     *            metrologic ram data.
     * @return the volume unit as unit.
     */
    public static Unit<Volume> getVolumeUnitAsUnit(
            IReadonlyRamData<EnumRamVariables> ramData) {
        // The VOLUNIT code is handed over raw, and its mapping to a unit lies in the common
        // converter.
        int unitNumber = ramData.getRamVariableValue(EnumRamVariables.VOLUNIT).getTypeC(false).intValue();
        return CommonValueToStringConverter.getVolumeUnitAsUnit(unitNumber);
    }

    /**
     * @param ramData
     *            the mertrologic ram data
     * @param rawValue
     *            the raw value in the ram data.
     * @return the value as {@link DmNumber} with eliminated decimal places
     *         based on the settings in the given {@link IReadonlyRamData}.
     */
    public static DmNumber getFlowRateAsNumber(IReadonlyRamData<EnumRamVariables> ramData,
            Long rawValue) {
        // KOMMAQ is likewise passed on unchanged.
        int komma = ramData.getRamVariableValue(EnumRamVariables.KOMMAQ).getTypeC(false).intValue();
        return CommonValueToStringConverter.getFlowRateAsNumber(rawValue, komma);
    }

    /**
     * Get the used flow unit from the metrological ram data.
     *
     * @param ramData
     *            metrologic ram data.
     * @return the flow unit as unit.
     */
    public static Unit<?> getFlowRateUnitAsUnit(IReadonlyRamData<EnumRamVariables> ramData) {
        // The RATEDEF code is handed over raw, as for the volume unit.
        int readonlyData = ramData.getRamVariableValue(EnumRamVariables.RATEDEF).getTypeC(false).intValue();
        return CommonValueToStringConverter.getFlowRateUnitAsUnit(readonlyData);
    }

    /**
     * @param rawValue
     *            the raw value in the ram data.
     * @return the temperature as {@link DmNumber}.
     */
    public static DmNumber getTemperatureAsNumber(double rawValue) {
        // Unlike the other values, no ram setting is read for a temperature.
        return CommonValueToStringConverter.getTemperatureAsNumber(rawValue);

    }

}
