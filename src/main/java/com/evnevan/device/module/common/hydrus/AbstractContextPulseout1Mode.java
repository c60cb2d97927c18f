/*
 * Configures the mode of the first pulse output. It converts between the raw code in the puls1def
 * RAM variable and a selectable data record, and fills a single-selection parameter with the
 * records allowed for the current meter. The parameter is active only when the meter type variable
 * shares a bit with the subclass's placement mask; otherwise it is only deactivated. Choosing
 * VOLUME also writes the second output's definition, so setting this parameter can change two RAM
 * variables.
 */
package com.evnevan.device.module.common.hydrus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContextPulseout1Mode<E extends IEnumParameters> {

    protected abstract E getPuls1DefVariable();

    protected abstract E getBcritlimVariable();

    protected abstract E getPuls2DefVariable();

    /**
     * Bit mask tested against the meter type value; any overlap means the first pulse output is
     * present.
     */
    protected abstract int getPlacementMaskPulseout1();

    protected abstract E getMeterTypeVariable();

    protected abstract IGenericRamData<E> getRamData();

    protected SelectableDataRecord getRawValue() {
        final int temp = getRamData().getRamVariableValue(getPuls1DefVariable()).getTypeC(false).intValue();

        return getDataRecord(temp);
    }

    /**
     * Raw codes 0, 1, 2, 3 and 7 map to the five volume records. Any other code, e.g. 4, maps to
     * ERRORS instead of throwing, so reading never fails here.
     */
    protected SelectableDataRecord getDataRecord(final int value) {
        SelectableDataRecord record;
        switch (value) {
            case 0:
                record = SelectableDataRecordsList.VOLUME_FORWARD;
                break;
            case 1:
                record = SelectableDataRecordsList.VOLUME_REVERSE;
                break;
            case 2:
                record = SelectableDataRecordsList.VOLUME;
                break;
            case 3:
                record = SelectableDataRecordsList.VOLUME_HIGHRES;
                break;
            case 7:
                record = SelectableDataRecordsList.VOLUME_FORWARD_HIGHRES;
                break;
            default:
                record = SelectableDataRecordsList.ERRORS;
        }
        return record;
    }

    protected void setRawValue(final SelectableDataRecord value) throws ParameterUnknownValueException {

        getRamData().setRamVariableValue(getPuls1DefVariable(), getHexStringFromDataRecord(value));
    }

    /**
     * Inverse of getDataRecord, compared by identity. VOLUME also sets the puls2def variable to
     * 0x02 while the value is being built, so that write happens before setRawValue writes
     * puls1def. Any other record, ERRORS included, throws and nothing is written.
     */
    protected HexString getHexStringFromDataRecord(final SelectableDataRecord value) throws ParameterUnknownValueException {
        HexString newValue;
        if (value == SelectableDataRecordsList.VOLUME_FORWARD) {
            newValue = new HexString(0x00);
        }
        else if (value == SelectableDataRecordsList.VOLUME_REVERSE) {
            newValue = new HexString(0x01);
        }
        else if (value == SelectableDataRecordsList.VOLUME) {
            newValue = new HexString(0x02);
            getRamData().setRamVariableValue(getPuls2DefVariable(), new HexString(0x02));
        }
        else if (value == SelectableDataRecordsList.VOLUME_HIGHRES) {
            newValue = new HexString(0x03);
        }
        else if (value == SelectableDataRecordsList.VOLUME_FORWARD_HIGHRES) {
            newValue = new HexString(0x07);
        }
        else {
            throw new ParameterUnknownValueException(EnumParameterErrorMessage.VALUE_UNKNOWN);
        }
        return newValue;
    }

    protected ISingleSelectionParameterValue<SelectableDataRecord> getValue(final ISingleSelectionParameterValue<SelectableDataRecord> value) {
        final ISingleSelectionParameterValue<SelectableDataRecord> parameterValue = value;

        if ((getRamData().getRamVariableValue(getMeterTypeVariable()).getTypeC(false).intValue() & getPlacementMaskPulseout1()) > 0) {
            parameterValue.setReadOnly(false);
            parameterValue.setMandatory(false);
            parameterValue.setValid(true);
            parameterValue.setActive(true);

            final List<SelectableDataRecord> possibleValues = new ArrayList<SelectableDataRecord>();

            // A negative signed reading of bcritlim adds VOLUME_REVERSE; otherwise only the four
            // other records are offered, e.g. a value of 0 leaves reverse out.
            if (getRamData().getRamVariableValue(getBcritlimVariable()).getTypeB(false).intValue() < 0) {
                possibleValues.add(SelectableDataRecordsList.VOLUME_FORWARD);
                possibleValues.add(SelectableDataRecordsList.VOLUME_REVERSE);
                possibleValues.add(SelectableDataRecordsList.VOLUME);
                possibleValues.add(SelectableDataRecordsList.VOLUME_FORWARD_HIGHRES);
                possibleValues.add(SelectableDataRecordsList.VOLUME_HIGHRES);
            }
            else {
                possibleValues.add(SelectableDataRecordsList.VOLUME_FORWARD);
                possibleValues.add(SelectableDataRecordsList.VOLUME);
                possibleValues.add(SelectableDataRecordsList.VOLUME_FORWARD_HIGHRES);
                possibleValues.add(SelectableDataRecordsList.VOLUME_HIGHRES);
            }

            // Cleared before appending, so the choices are exactly these.
            parameterValue.getPossibleValues().clear();
            parameterValue.getPossibleValues().addAll(possibleValues);

            // The selection comes from the stored code through getDataRecord, after the choice
            // list has been replaced.
            parameterValue.setSelection(getRawValue());
        }
        else {

            // Only the active flag changes here; read-only, validity and possible values keep
            // whatever the caller passed in.
            parameterValue.setActive(false);
        }
        return parameterValue;
    }

}
