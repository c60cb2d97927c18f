/*
 * Reads the first history log from the device and collects it as an M-Bus telegram result. It
 * takes the log's table definition and its EEH1VOLL, EEH1PTRMAX and EEH1PTR values from the last
 * read RAM state, or from a fresh readout if no state is available. It then hands these, a fixed
 * address field range and the result object to the shared history-log reader. getResult returns
 * that same result object, so the result is meaningful only after execute has run.
 */
package com.evnevan.device.module.sharky.typ775.action;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.util.ReadHistoryLogUtil;

public final class ReadLog1Operation implements IDeviceOperationWithResult<OperationResultMBusTelegram> {

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;
    @Annotations.DeviceInject
    private ISharkyVariant variant;
    /**
     * Created once per operation instance and filled by the history-log reader during execute.
     */
    private final OperationResultMBusTelegram result = new OperationResultMBusTelegram();

    @Override
    public void execute(ITaskController taskController) throws DeviceException {
        try {
            IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
            boolean isMBus = applicationlayer instanceof IApplicationLayerMBus;

            if (taskController.isInterrupted()) {
                return;
            }
            taskController.setProgressTimer(0.1, 4.0);

            if (taskController.isInterrupted()) {
                return;
            }
            // This step takes 0.2 of the task progress as a subtask. Its RAM data is the only
            // source for the log pointers read below.
            IReadonlyRamData<EnumRamVariables> oldRamData = DeviceServiceUtilImpl.INSTANCE.getLastReadRamStateOrReadout(
                    deviceModel, taskController.createSubTask(0.2));

            byte[] historyLogDefinition = oldRamData.getRamVariableValue(EnumRamVariables.EEH1TAB).getByteArray();
            // Each of the three counters is decoded with getTypeC(false) and converted to int.
            // They are passed in the order the reader's parameters expect: write number, maximum
            // write number, read number.
            int writeNumber = oldRamData.getRamVariableValue(EnumRamVariables.EEH1VOLL).getTypeC(false).intValue();
            int maxWriteNumber = oldRamData.getRamVariableValue(EnumRamVariables.EEH1PTRMAX).getTypeC(false).intValue();
            int readNumber = oldRamData.getRamVariableValue(EnumRamVariables.EEH1PTR).getTypeC(false).intValue();
            // The fixed field range 0x0A80 to 0x1E80 is passed to the reader as the start field
            // bounds for this log.
            final int startFieldStart = 0x0A80;
            final int startFieldEnd = 0x1E80;
            ReadHistoryLogUtil.INSTANCE.readHistoryLog(applicationlayer, isMBus, historyLogDefinition, writeNumber,
                    maxWriteNumber, readNumber, startFieldStart, startFieldEnd, oldRamData, result,
                    taskController.createSubTask(0.99), variant);

        } finally {
            // The task is marked done even after an interruption return or an exception from the
            // readout or the log reader.
            taskController.setDone();
        }

    }

    @Override
    public OperationResultMBusTelegram getResult() {
        return result;
    }
}
