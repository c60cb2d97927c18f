package com.evnevan.device.module.common.hydrus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Provides logic for context handling of pulseout 2.
 *
 * @param <E> type of IEnumParameters
 *
 */
public abstract class AbstractContextPulseout2Mode<E extends IEnumParameters> {

    /**
     * Returns the ram data object.
     * 
     * @return {@link IGenericRamData}
     */
    protected abstract IGenericRamData<E> getRamData();

    /**
     * Returns the ram variable for PULS2_DEF.
     * 
     * @return ram variable for PULS2_DEF
     */
    protected abstract E getPuls2DefVariable();

    /**
     * Returns the ram variable for METERTYPE.
     * 
     * @return ram variable for METERTYPE
     */
    protected abstract E getMetertypeVariable();

    /**
     * Returns the ram variable for PULS1_DEF.
     * 
     * @return ram variable for PULS1_DEF
     */
    protected abstract E getPuls1defVariable();

    /**
     * Returns the ram variable for BCRITLIM.
     * 
     * @return ram variable for BCRITLIM
     */
    protected abstract E getBcritlimVariable();

    /**
     * Returns placement type mask for pulseout 1.
     * 
     * @return placement type mask for pulseout 1.
     */
    protected abstract int getPlacementMaskPulseout1();

    /**
     * Returns placement type mask for pulseout 2.
     * 
     * @return placement type mask for pulseout 2.
     */
    protected abstract int getPlacementMaskPulseout2();

    /**
     * Returns a {@link ISingleSelectionParameterValue}.
     * 
     * @param parameterValue {@link ISingleSelectionParameterValue}
     * @return {@link ISingleSelectionParameterValue}
     */
    protected ISingleSelectionParameterValue<SelectableDataRecord>
            getValue(final ISingleSelectionParameterValue<SelectableDataRecord> parameterValue) {
        // PULS2_DEF begin
        final ISingleSelectionParameterValue<SelectableDataRecord> returnValue = parameterValue;
        // The meter type is a bit field; the placement masks for pulseout 1 and 2 are tested
        // against it below.
        final int meterType = getRamData().getRamVariableValue(getMetertypeVariable())
                .getTypeC(Boolean.FALSE).intValue();

        // Pulseout 2 is editable only when the meter type shares a bit with the pulseout 2 mask.
        // Otherwise the value is just deactivated, and its possible values and selection stay as
        // they were.
        if ((meterType & getPlacementMaskPulseout2()) > 0) {
            returnValue.setReadOnly(Boolean.FALSE);
            returnValue.setMandatory(Boolean.FALSE);
            returnValue.setValid(Boolean.TRUE);
            returnValue.setActive(Boolean.TRUE);
            final List<SelectableDataRecord> possibleValues = new ArrayList<>();

            // Code 2 in PULS1_DEF is volume direction, the same coding as getRawValue. When
            // pulseout 1 is placed and already uses it, volume direction is the only choice
            // offered.
            if ((getRamData().getRamVariableValue(this.getPuls1defVariable()).getTypeC(Boolean.FALSE)
                    .intValue() == 2)
                    && (meterType & this.getPlacementMaskPulseout1()) != 0) {
                // fix displayed value if volume direction is used by PULSE OUT 1
                possibleValues.add(HydrusDataRecordsList.VOLUME_DIRECTION);
            } else if (getRamData().getRamVariableValue(this.getBcritlimVariable()).getTypeB(Boolean.FALSE)
                    .intValue() < 0) {
                // A negative BCRITLIM is the only case that offers VOLUME_REVERSE.
                possibleValues.add(SelectableDataRecordsList.VOLUME_FORWARD);
                possibleValues.add(SelectableDataRecordsList.VOLUME_REVERSE);
                possibleValues.add(HydrusDataRecordsList.VOLUME_DIRECTION);
                possibleValues.add(SelectableDataRecordsList.ERRORS);
            } else {
                possibleValues.add(SelectableDataRecordsList.VOLUME_FORWARD);
                possibleValues.add(HydrusDataRecordsList.VOLUME_DIRECTION);
                possibleValues.add(SelectableDataRecordsList.ERRORS);
            }

            // Clear before adding so that choices from an earlier call never remain in the shared
            // list.
            returnValue.getPossibleValues().clear();
            returnValue.getPossibleValues().addAll(possibleValues);
            // The selection is read from PULS2_DEF separately from the list above. A code outside
            // 0..3 gives a null selection.
            returnValue.setSelection(getRawValue());
        } else {
            returnValue.setActive(Boolean.FALSE);
        }
        return returnValue;
        // PULS2_DEF end
    }

    /**
     * The codes 0..3 must match the codes written by setRawValue.
     */
    private SelectableDataRecord getRawValue() {
        SelectableDataRecord type = null;
        final int temp = getRamData().getRamVariableValue(this.getPuls2DefVariable()).getTypeC(Boolean.FALSE).intValue();
        switch (temp) {
        case 0:
            type = SelectableDataRecordsList.VOLUME_FORWARD;
            break;
        case 1:
            type = SelectableDataRecordsList.VOLUME_REVERSE;
            break;
        case 2:
            type = HydrusDataRecordsList.VOLUME_DIRECTION;
            break;
        case 3:
            type = SelectableDataRecordsList.ERRORS;
            break;
        default:
            type = null;
            break;
        }
        return type;
    }

    /**
     * Setzt den Wert von PULS2_DEF.
     * 
     * @param value {@link SelectableDataRecord}
     * @throws ParameterUnknownValueException Fehler beim Setzen des Wertes.
     */
    protected void setRawValue(final SelectableDataRecord value) throws ParameterUnknownValueException {
        // The records are compared by reference, so only these constant instances are accepted.
        // Any other value, including null, throws before anything is written, and PULS2_DEF stays
        // unchanged.
        final HexString newValue;
        if (value == SelectableDataRecordsList.VOLUME_FORWARD) {
            newValue = new HexString(new int[] {0});
        } else if (value == SelectableDataRecordsList.VOLUME_REVERSE) {
            newValue = new HexString(new int[] {1});
        } else if (value == HydrusDataRecordsList.VOLUME_DIRECTION) {
            newValue = new HexString(new int[] {2});
        } else if (value == SelectableDataRecordsList.ERRORS) {
            newValue = new HexString(new int[] {3});
        } else {
            throw new ParameterUnknownValueException(value);
        }

        getRamData().setRamVariableValue(getPuls2DefVariable(), newValue);
    }
}
