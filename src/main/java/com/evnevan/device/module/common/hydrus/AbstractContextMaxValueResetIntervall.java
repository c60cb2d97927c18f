/*
 * Holds the fixed table of reset intervals for a maximum value. It converts between the raw code
 * in the qminPeriod RAM variable and a selectable interval, and fills the single-selection
 * parameter that the caller shows. The constructor builds a code-keyed map and two ordered lists
 * from the same entries; the second list lacks the SYNC entry. Both the list offered and whether
 * SYNC may be written depend on the low five bits of the flLogMode variable equalling 0x07.
 * Subclasses supply the RAM store through getRamData.
 */
package com.evnevan.device.module.common.hydrus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableTimeInterval;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.measure.Unit;
import javax.measure.quantity.Time;

import tec.uom.se.unit.Units;

public abstract class AbstractContextMaxValueResetIntervall<E extends IEnumParameters> {
    /**
     * RAM variable that stores the raw interval code this class reads and writes.
     */
    private final E                                                              qminPeriod;
    /**
     * RAM variable whose low five bits decide whether SYNC is allowed.
     */
    private final E                                                              flLogMode;
    /**
     * Lookup from raw code to entry, used when reading RAM; a code missing here makes getRawValue
     * throw.
     */
    private final Map<Integer, SelectableTimeInterval<Integer>>                  possibleValuesMap;
    private final List<SelectableTimeInterval<Integer>>                          possibleValuesListAll;
    private final List<SelectableTimeInterval<Integer>>                          possibleValuesListNoSync;

    public AbstractContextMaxValueResetIntervall(final E qminPeriodParam, final E flLogModeParam) {

        qminPeriod = qminPeriodParam;
        flLogMode = flLogModeParam;

        possibleValuesMap = new HashMap<Integer, SelectableTimeInterval<Integer>>();
        possibleValuesListAll = new ArrayList<SelectableTimeInterval<Integer>>();
        possibleValuesListNoSync = new ArrayList<SelectableTimeInterval<Integer>>();

        // Insertion order matters. SYNC must come first so that remove(0) below drops it, and the
        // one-day entry must come second because setRawValue falls back to index 1. The month
        // entries use raw codes 30, 60 and 90.
        addToCollections(0, "SYNC", "PERIODICAL", "LOG");
        addToCollections(1, Units.DAY, 1);
        addToCollections(1, Units.WEEK, 7);
        addToCollections(2, Units.WEEK, 14);
        addToCollections(3, Units.WEEK, 21);
        addToCollections(4, Units.WEEK, 28);
        addToCollections(1, AdvUnits.MONTH, 30);
        addToCollections(2, AdvUnits.MONTH, 60);
        addToCollections(3, AdvUnits.MONTH, 90);

        // the list without synchronisation drops the SYNC entry
        possibleValuesListNoSync.remove(0);
    }

    /**
     * Adds one entry to all three collections; a repeated raw code would keep both list copies but
     * only the last map entry.
     */
    private void addToCollections(final int interval, final Unit<Time> unit, final int rawValue) {
        final SelectableTimeInterval<Integer> selectable = new SelectableTimeInterval<Integer>(interval, unit, rawValue);
        possibleValuesListAll.add(selectable);
        possibleValuesListNoSync.add(selectable);
        possibleValuesMap.put(rawValue, selectable);
    }

    private void addToCollections(final int rawValue, final String... labels) {
        final SelectableTimeInterval<Integer> selectable = new SelectableTimeInterval<Integer>(rawValue, labels);
        possibleValuesListAll.add(selectable);
        possibleValuesListNoSync.add(selectable);
        possibleValuesMap.put(rawValue, selectable);
    }

    /**
     * Maps the stored qminPeriod code back to its entry, e.g. 14 gives the two-week entry; an
     * unlisted code throws instead of returning null.
     */
    protected SelectableTimeInterval<Integer> getRawValue() throws ParameterUnknownValueException {
        final int temp = getRamData().getRamVariableValue(qminPeriod).getTypeC(false).intValue();
        final SelectableTimeInterval<Integer> value = possibleValuesMap.get(temp);
        if (value == null) {
            throw new ParameterUnknownValueException(EnumParameterErrorMessage.VALUE_EMPTY);
        }
        return value;
    }

    public void setRawValue(final SelectableTimeInterval<Integer> interval) {

        SelectableTimeInterval<Integer> value = interval;
        // When the log mode bits equal 0x07, SYNC (raw 0) is not allowed, so it is replaced by the
        // entry at index 1, the one-day interval with raw code 1. Other choices are written
        // unchanged.
        if ((getRamData().getRamVariableValue(flLogMode).getTypeC().intValue() & 0x1F) == 0x07 && value.getByteValue().intValue() == 0) {
            value = possibleValuesListAll.get(1);
        }

        getRamData().setRamVariableValue(qminPeriod, new HexString(value.getByteValue().intValue()));

    }

    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
            final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> value) {
        final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue = value;

        parameterValue.setValid(true);
        parameterValue.setActive(true);

        // The caller's list is cleared first so that repeated calls do not pile up entries.
        parameterValue.getPossibleValues().clear();
        if ((getRamData().getRamVariableValue(flLogMode).getTypeC().intValue() & 0x1F) != 0x07) {
            parameterValue.getPossibleValues().addAll(possibleValuesListAll);
        }
        else {
            parameterValue.getPossibleValues().addAll(possibleValuesListNoSync);
        }

        // The selection is read back from RAM, so it shows the stored code, including the one-day
        // substitute written in place of SYNC; it throws if the stored code is unknown.
        parameterValue.setSelection(getRawValue());

        return parameterValue;
    }

    /**
     * Supplies the RAM store used by every read and write; it is called again on each access.
     */
    protected abstract IGenericRamData<E> getRamData();

}
