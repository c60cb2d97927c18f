/*
 * Reads history log 1 from the meter into an M-Bus data-record result. execute takes the log's
 * definition table and pointer values from RAM data obtained through DeviceServiceUtilImpl. It
 * then picks the memory limit and start address for the device variant and passes everything to
 * ReadHistoryLogUtil.readHistoryLog, which fills result. Cancellation is checked once, before the
 * RAM data is fetched.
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

public final class ReadLog1Operation implements IDeviceOperationWithResult<OperationResultMBusDataRecords> {
	
	
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	@Annotations.DeviceInject
	private ISharkyVariant variant;
	
	
	/**
	 * Created once per instance, so getResult returns the same object before, during and after any
	 * execute call.
	 */
	private final OperationResultMBusDataRecords result = new OperationResultMBusDataRecords();

	@Override
	public OperationResultMBusDataRecords getResult() {
		return result;
		
	}

	
	@Override
	public void execute(ITaskController monitor) throws DeviceException {		

		
		try {
			// Cancellation is checked only at the isInterrupted test below; after that this method
			// makes no further check.
			monitor.setCancelable(true);

			IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
			boolean isMBus = applicationlayer instanceof IApplicationLayerMBus;
			
			monitor.setStatus(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumMessageProgress.READ_LOG_X, "1"));
			monitor.setProgress(0.10);

			if (monitor.isInterrupted()) {
				return;
			}
						
			// old ramdata
			
			IReadonlyRamData<EnumRamVariables> oldRamData = DeviceServiceUtilImpl.INSTANCE.getLastReadRamStateOrReadout(deviceModel, monitor.createSubTask(0.3));			

			// Log1
			byte[] definition = oldRamData.getRamVariableValue(EnumRamVariables.EEH1TAB).getByteArray();

			// parameters:
			int tmvolume = oldRamData.getRamVariableValue(EnumRamVariables.TMVOLUME).getTypeC().intValue();
			// EEH1VOLL, EEH1PTRMAX and EEH1PTR are decoded with getTypeC(false), TMVOLUME with
			// getTypeC(); all are passed unchanged to readHistoryLog.
			int eehVoll = oldRamData.getRamVariableValue(EnumRamVariables.EEH1VOLL).getTypeC(false).intValue();
			int eehPtrMax = oldRamData.getRamVariableValue(EnumRamVariables.EEH1PTRMAX).getTypeC(false).intValue();
			int eehPtr = oldRamData.getRamVariableValue(EnumRamVariables.EEH1PTR).getTypeC(false).intValue();

			// Values for earlier variants are limit 2688 (0xA80) and start 7808 (0x1E80); the
			// Facelift2 values below are each 256 higher.
			int eehLimit = 2688;
			int startAddress = 7808;
			
			// Facelift2 and later devices use a different log area starting at 0x1F80
			if (variant.isFacelift2OrMore()) {
				eehLimit = 2944;
				startAddress = 8064;		
			}
			
			// read the data:
			ReadHistoryLogUtil.INSTANCE.readHistoryLog(applicationlayer, isMBus, definition, tmvolume, eehVoll, eehPtrMax, eehPtr, eehLimit, startAddress, oldRamData, result, monitor.createSubTask(0.99), variant);			
						

		} finally {
			// Runs on every path, including the interrupted return and exceptions from the RAM
			// fetch or readHistoryLog.
			monitor.setDone();
		}
		
	}	
}
