/*
 * Manages the second history log's content selection and keeps a date record consistent with that
 * log's interval. getValue builds the choices and selection in the same way as the first log's
 * context, but it drops DATE from the choices when interval 2 is hourly. setValue settles a DATE
 * versus DATE_TIME conflict and makes sure one of the two is present and first. It then writes the
 * hex selector through setVirtualLog1DataSelector and copies the list into the parameter.
 * onIntervalChanged rewrites the stored selector when interval 2 becomes hourly. The hourly test
 * compares the injected interval 2 parameter's selection with
 * ContextHistoryLogInterval1.INTERVAL_HOURLY.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.HistoryLogContentHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ContextHistoryLogContents2 {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private HistoryLogContentHelper historyLogContentHelper;

    @Annotations.ParamInject(EnumParameters.HISTORY_LOG__INTERVAL_2)
    private ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> interval2Parameter;

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG__CONTENTS_2)
    public IMultiSelectionParameterValue<SelectableDataRecord> getValue(IMultiSelectionParameterValue<SelectableDataRecord> value) {
        value.getPossibleValues().clear();
        value.getPossibleValues().addAll(historyLogContentHelper.getPossibleDataRecordsList(ramData));
        value.getSelection().clear();
        value.getSelection().addAll(historyLogContentHelper.parseHexDataRecords(ramData, 2));
        // date alone can't be selected for the hourly interval
        if (ContextHistoryLogInterval1.INTERVAL_HOURLY.equals(interval2Parameter.getSelection())) {
            // DATE is removed only from the possible values after the selection has been filled.
            value.getPossibleValues().remove(SelectableDataRecordsList.DATE);
        }
        return value;
    }

    @Annotations.ParameterSetter(EnumParameters.HISTORY_LOG__CONTENTS_2)
    public void setValue(IMultiSelectionParameterValue<SelectableDataRecord> parameter, List<SelectableDataRecord> value) {
        // Works on a copy so the removals and insertions below leave the caller's list unchanged.
        List<SelectableDataRecord> temp = new ArrayList<SelectableDataRecord>(value.size());
        temp.addAll(value);
        final List<SelectableDataRecord> checkDateList = Arrays.asList(
                new SelectableDataRecord[]{SelectableDataRecordsList.DATE, SelectableDataRecordsList.DATE_TIME});
        // Example: old selection [DATE, X], new list [DATE, X, DATE_TIME]. Both are present now
        // but were not before, and the old selection held DATE, so DATE is dropped and [X,
        // DATE_TIME] remains. If the old selection held neither and both arrive together,
        // DATE_TIME is dropped instead.
        if (temp.containsAll(checkDateList) && !parameter.getSelection().containsAll(checkDateList)) {
            // both are selected now but were not before: keep only the newly added one
            if (parameter.getSelection().contains(SelectableDataRecordsList.DATE)) {
                temp.remove(SelectableDataRecordsList.DATE);
            } else {
                temp.remove(SelectableDataRecordsList.DATE_TIME);
            }
        }
        // Example: [X] becomes [DATE_TIME, X] under the hourly interval and [DATE, X] otherwise.
        // An empty list becomes a single date entry.
        if (!temp.contains(SelectableDataRecordsList.DATE) && !temp.contains(SelectableDataRecordsList.DATE_TIME)) {
            // neither is selected: the hourly interval needs date_time in front
            if (ContextHistoryLogInterval1.INTERVAL_HOURLY.equals(interval2Parameter.getSelection())) {
                temp.add(0, SelectableDataRecordsList.DATE_TIME);
            } else {
                // for other intervals add date in front
                temp.add(0, SelectableDataRecordsList.DATE);
            }
        }
        // RAM is written before the parameter selection is replaced, so if the conversion throws,
        // the parameter keeps its old selection.
        ramData.setVirtualLog1DataSelector(historyLogContentHelper.convertDataRecordsToHex(temp, ramData));
        parameter.getSelection().clear();
        parameter.getSelection().addAll(temp);
    }

    @Annotations.ParameterChange(parameters = EnumParameters.HISTORY_LOG__INTERVAL_2, value = EnumParameters.HISTORY_LOG__CONTENTS_2)
    public void onIntervalChanged() {
        // Only a change to hourly is handled; moving away from hourly leaves a stored DATE_TIME in
        // place.
        if (ContextHistoryLogInterval1.INTERVAL_HOURLY.equals(interval2Parameter.getSelection())) {
            // replace date with date_time for hourly interval
            List<SelectableDataRecord> currentSelection = historyLogContentHelper.parseHexDataRecords(ramData, 2);
            if (currentSelection.contains(SelectableDataRecordsList.DATE)) {
                // DATE_TIME takes DATE's position. Example: [X, DATE] becomes [X, DATE_TIME].
                int index = currentSelection.indexOf(SelectableDataRecordsList.DATE);
                if (index >= 0) {
                    currentSelection.remove(index);
                } else {
                    index = 0;
                }
                currentSelection.add(index, SelectableDataRecordsList.DATE_TIME);
                // RAM is written only when DATE was found; the parameter's own selection is not
                // changed here.
                ramData.setVirtualLog1DataSelector(historyLogContentHelper.convertDataRecordsToHex(currentSelection, ramData));
            }
        }
    }
}
