/*
 * Fills the multi-selection parameter for the first history log's contents from RAM.
 * HistoryLogContentHelper supplies the possible records and parses the current selection from the
 * stored record selector. Both lists are cleared before they are filled, so repeated calls replace
 * entries instead of adding to them.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.HistoryLogContentHelper;

public final class ContextHistoryLogContents1 {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private HistoryLogContentHelper historyLogContentHelper;

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG__CONTENTS_1)
    public IMultiSelectionParameterValue<SelectableDataRecord> getValue(IMultiSelectionParameterValue<SelectableDataRecord> value) {
        value.getPossibleValues().clear();
        value.getPossibleValues().addAll(historyLogContentHelper.getPossibleDataRecordsList(ramData));
        value.getSelection().clear();
        // The index 1 picks this parameter's log selector; ContextHistoryLogContents2 passes 2 for
        // its own log.
        value.getSelection().addAll(historyLogContentHelper.parseHexDataRecords(ramData, 1));
        return value;
    }
}
