/*
 * Translates the flow-rate display parameter to and from two RAM registers: the flow calculation
 * unit and the output decimal place. The raw getter decodes that pair through
 * EnumDisplayUnitKommaFlow. The raw setter writes back only the decimal place, plus the volume
 * decimal place on USA variants before Fw124ff. The parameter getter builds its choices from the
 * unit already in RAM, so a selection changes precision but never the unit. On Hydrus2 Fw124ff
 * devices the parameter is inactive and hidden; ContextMeasurementFlowRateUnitVirtual shows its
 * own parameter only in that case.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.SimpleParameterValues;
import com.evnevan.device.module.hydrus.v2.util.EnumDisplayUnitKommaFlow;

import java.util.List;

public final class ContextMeasurementFlowRateUnit {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private IHydrusVariant variant;

    @Annotations.DeviceInject
    private SimpleParameterValues simpleParameterValues;

    @Annotations.RawGetter(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT)
    private SelectableDimensionUnit getRawValue() {
        int unit = ramData.getFlowCalculationUnitNl().getTypeC(false).intValue();
        int kommaQ = ramData.getOutputVolumeFlowDecimalPlaceNl().getTypeC(false).intValue();

        // The unit and decimal place together pick one table entry, and a pair with no entry
        // raises ParameterUnknownValueException instead of returning null.
        EnumDisplayUnitKommaFlow ret = EnumDisplayUnitKommaFlow.searchByUnitKomma(unit, kommaQ);
        if (ret == null) {
            throw new ParameterUnknownValueException(unit, kommaQ);
        }
        return ret.getDimension();
    }

    @Annotations.RawSetter(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT)
    private void setRawValue(SelectableDimensionUnit value) {
        EnumDisplayUnitKommaFlow temp = EnumDisplayUnitKommaFlow.searchByDimension(value);
        // The decimal place fits in one byte, and the same HexString instance is written to both
        // registers below.
        HexString hexComma = new HexString(new byte[] { (byte) (temp.getKommaQ()) });
        ramData.setOutputVolumeFlowDecimalPlaceNl(hexComma);
        // USA variants before Fw124ff copy the flow decimal place into the volume decimal place
        // register too, so the two outputs get the same value.
        if (variant.isUsaVariant() && !variant.isHydrus2Fw124ff()) {
            ramData.setOutputVolumeDecimalPlaceL(hexComma);
        }
    }

    @Annotations.ParameterGetter(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT)
    public ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue) {
        if (variant.isHydrus2Fw124ff()) {
            parameterValue.setActive(false);
            parameterValue.setVisible(false);

        } else {
            // Only the unit is read here, and the list offers every entry with that unit, so the
            // choices differ only in decimal place.
            int unit = ramData.getFlowCalculationUnitNl().getTypeC(true).intValue();

            // The list is cleared before it is filled, so calling the getter again on the same
            // value does not add duplicate entries.
            parameterValue.getPossibleValues().clear();
            // USA Variant hasn't a choice
            if (variant.isUsaVariant()) {
                parameterValue.getPossibleValues().add(EnumDisplayUnitKommaFlow.GAL_MIN_001.getDimension());
            } else {
                List<SelectableDimensionUnit> possibleValues = EnumDisplayUnitKommaFlow.searchAllValuesByUnit(unit);
                parameterValue.getPossibleValues().addAll(possibleValues);
            }
            // The selection is decoded from RAM after the list is built, and an unknown unit/place
            // pair throws here.
            parameterValue.setSelection(getRawValue());

            // Once the legal log is full, the unit is still shown but can no longer be edited.
            parameterValue.setReadOnly(simpleParameterValues.retrieveLegalLogFull());
        }
        return parameterValue;
    }

    @Annotations.ParameterSetter(EnumParameters.MEASUREMENT__FLOW_RATE_UNIT)
    public void setValue(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue, SelectableDimensionUnit value) {

        // The reset-meter-on-write flag is raised before RAM is written, and nothing in this code
        // clears it again.
        if (simpleParameterValues.retrieveResetMeterOnWrite() == false) {
            simpleParameterValues.storeResetMeterOnWrite(true);
        }

        setRawValue(value);
    }

}
