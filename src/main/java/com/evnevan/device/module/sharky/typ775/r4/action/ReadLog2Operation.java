/*
 * Reads history log 2 the same way log 1 is read, through ReadHistoryLogUtil.readHistoryLog, but
 * using the EEH2 table and pointers. Its memory limit and start address are not fixed; both come
 * from log 1's EEH1PTRMAX value in the RAM data. Each run creates a new result object just before
 * the log read, and getResult returns it.
 */
package com.evnevan.device.module.sharky.typ775.r4.action;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusDataRecords;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.message.EnumMessageProgress;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.r4.util.ReadHistoryLogUtil;

public final class ReadLog2Operation implements IDeviceOperationWithResult<OperationResultMBusDataRecords> {
	
	
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	
	@Annotations.DeviceInject
	private ISharkyVariant variant;
	/**
	 * Null until an execute call reaches the log read; a run that is interrupted or fails before
	 * that point leaves the previous value, or null, in place.
	 */
	private OperationResultMBusDataRecords result;

	@Override
	public OperationResultMBusDataRecords getResult() {
		return this.result;
	}

	@Override
	public void execute(ITaskController monitor) throws DeviceException {		

		
		try {
			monitor.setCancelable(true);

			IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
			boolean isMBus = applicationlayer instanceof IApplicationLayerMBus;
			
			monitor.setStatus(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumMessageProgress.READ_LOG_X, "2"));
			monitor.setProgress(0.10);

			if (monitor.isInterrupted()) {
				return;
			}
						
			// old ramdata
			
			IReadonlyRamData<EnumRamVariables> oldRamData = DeviceServiceUtilImpl.INSTANCE.getLastReadRamStateOrReadout(deviceModel, monitor.createSubTask(0.1));

			// Log2
			byte[] definition = oldRamData.getRamVariableValue(EnumRamVariables.EEH2TAB).getByteArray();

			// parameters:
			int tmvolume = oldRamData.getRamVariableValue(EnumRamVariables.TMVOLUME).getTypeC().intValue();
			// The EEH2 values are decoded with getTypeC(false) and TMVOLUME with getTypeC(), as
			// for log 1.
			int eehVoll = oldRamData.getRamVariableValue(EnumRamVariables.EEH2VOLL).getTypeC(false).intValue();
			int eehPtrMax = oldRamData.getRamVariableValue(EnumRamVariables.EEH2PTRMAX).getTypeC(false).intValue();
			int eehPtr = oldRamData.getRamVariableValue(EnumRamVariables.EEH2PTR).getTypeC(false).intValue();

			// Log 2 follows log 1, so its limit and start address derive from EEH1PTRMAX
			int eehLimit = oldRamData.getRamVariableValue(EnumRamVariables.EEH1PTRMAX).getTypeC(false).intValue();
			

			// Start address is EEH1PTRMAX plus 0x1400 (5120); e.g. EEH1PTRMAX 2688 gives limit
			// 2688 and start 7808.
			int startAddress = oldRamData.getRamVariableValue(EnumRamVariables.EEH1PTRMAX).getTypeC(false).intValue() + 0x1400;

			// Replaced on each run, so a result taken earlier from getResult is not changed by a
			// later read.
			this.result = new OperationResultMBusDataRecords();
			ReadHistoryLogUtil.INSTANCE.readHistoryLog(applicationlayer, isMBus, definition, tmvolume, eehVoll, eehPtrMax, eehPtr, eehLimit, startAddress, oldRamData, this.result, monitor.createSubTask(0.99), variant);			
						

		} finally {
			// Runs on every path, so the task ends done even after an interrupt or an exception.
			monitor.setDone();
		}
		
	}
	
}
