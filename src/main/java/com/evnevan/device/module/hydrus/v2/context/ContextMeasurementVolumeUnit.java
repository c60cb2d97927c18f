/*
 * Translates the volume display parameter to and from the volume unit and output decimal-place
 * registers, through EnumDisplayUnitKommaVolume. Unlike the flow-rate context, the setter writes
 * the unit as well as the decimal place. On USA variants before Fw124ff it also derives a
 * data-record decimal place. The getter hides the parameter on Fw124ff devices. Otherwise it
 * offers a fixed pair of choices for USA variants, or every entry of the current unit, and makes
 * the value read-only when the legal log is full. A write raises the reset-meter flag before
 * touching RAM.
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
import com.evnevan.device.module.hydrus.v2.util.EnumDisplayUnitKommaVolume;

public final class ContextMeasurementVolumeUnit {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private IHydrusVariant variant;

    @Annotations.DeviceInject
    private SimpleParameterValues simpleParameterValues;

    @Annotations.RawGetter(EnumParameters.MEASUREMENT__VOLUME_UNIT)
    private SelectableDimensionUnit getRawValue() {
        // The unit and decimal place together select one table entry.
        int volunit = ramData.getVolumeDefinitionsUnitL().getTypeC(true).intValue();
        int kommav = ramData.getOutputVolumeDecimalPlaceL().getTypeC(false).intValue();

        EnumDisplayUnitKommaVolume temp = EnumDisplayUnitKommaVolume.searchByUnitKomma(volunit, kommav);

        // A unit/place pair with no table entry raises ParameterUnknownValueException instead of
        // returning null.
        if (temp == null) {
            throw new ParameterUnknownValueException(kommav, volunit);
        }
        return temp.getDimensionUnit();
    }

    @Annotations.RawSetter(EnumParameters.MEASUREMENT__VOLUME_UNIT)
    private void setRawValue(SelectableDimensionUnit value) {
        EnumDisplayUnitKommaVolume temp = EnumDisplayUnitKommaVolume.searchByDimension(value);
        // The unit and the decimal place are written together, as the USA variants offer two units.
        ramData.setVolumeDefinitionsUnitL(new HexString(new byte[] { (byte) (temp.getVolUnit()) }));
        ramData.setOutputVolumeDecimalPlaceL(new HexString(new byte[] { (byte) (temp.getKommaV()) }));
        if (variant.isUsaVariant() && !variant.isHydrus2Fw124ff()) {
            // The data-record decimal place is one less than the output place, floored at zero:
            // kommaV 3 gives 2, 1 gives 0, and 0 stays 0.
            int datarecordComma = (temp.getKommaV() > 0 ? temp.getKommaV() - 1 : 0);
            ramData.setDataRecordOutputVolumeDecimalPlaceNl(new HexString(new int[] { datarecordComma }));
        }
    }

    @Annotations.ParameterGetter(EnumParameters.MEASUREMENT__VOLUME_UNIT)
    public ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue) {
        if (variant.isHydrus2Fw124ff()) {
            parameterValue.setActive(false);
            parameterValue.setVisible(false);
        } else {
            int unit = ramData.getVolumeDefinitionsUnitL().getTypeC(true).intValue();
            parameterValue.getPossibleValues().clear();
            // USA has a fixed set of units
            if (variant.isUsaVariant()) {
                // USA variants get these two entries whatever unit was just read from RAM, so the
                // unit read above only filters the list on other variants.
                parameterValue.getPossibleValues().add(EnumDisplayUnitKommaVolume.GAL_01.getDimensionUnit());
                parameterValue.getPossibleValues().add(EnumDisplayUnitKommaVolume.FT3_001.getDimensionUnit());
            } else {
                parameterValue.getPossibleValues().addAll(EnumDisplayUnitKommaVolume.searchAllValuesByUnit(unit));
            }
            // The selection is decoded after the list is filled, and an unknown unit/place pair
            // throws here.
            parameterValue.setSelection(getRawValue());

            // Once the legal log is full, the volume unit can be viewed but not changed.
            parameterValue.setReadOnly(simpleParameterValues.retrieveLegalLogFull());
        }

        return parameterValue;
    }

    @Annotations.ParameterSetter(EnumParameters.MEASUREMENT__VOLUME_UNIT)
    public void setValue(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue, SelectableDimensionUnit value) {

        // The reset-meter-on-write flag is raised before the registers are written, and it is
        // never cleared here.
        if (simpleParameterValues.retrieveResetMeterOnWrite() == false) {
            simpleParameterValues.storeResetMeterOnWrite(true);
        }

        setRawValue(value);
    }

}
