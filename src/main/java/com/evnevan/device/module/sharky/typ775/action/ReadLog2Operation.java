/*
 * Reads the second history log by taking the last read or freshly read RAM state, extracting the
 * second log's table definition, fill value, pointer limit and current pointer plus the first
 * log's pointer limit, and handing them to ReadHistoryLogUtil, which does the reading and fills
 * the telegram result. The fields are injected before execute runs, and getResult returns the same
 * result object that execute fills.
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

public final class ReadLog2Operation implements IDeviceOperationWithResult<OperationResultMBusTelegram>{
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	
	@Annotations.DeviceInject
	private ISharkyVariant variant;
	
	/**
	 * Filled in place by ReadHistoryLogUtil during execute; it stays empty if execute returns
	 * early on interruption.
	 */
	private final OperationResultMBusTelegram result = new OperationResultMBusTelegram();
	
	@Override
	public void execute(ITaskController monitor) throws DeviceException {
		try{
		final IApplicationLayer applicationLayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();	
		final boolean isMBus = applicationLayer instanceof IApplicationLayerMBus;//Is mbus communication channel
		
		monitor.setProgressTimer(0.10, 4.0);
		
		// Returning here still runs the finally block, so the monitor is marked done with no data
		// read.
		if(monitor.isInterrupted()){
			return;
		}
		
		//Read current RAM state
		final IReadonlyRamData<EnumRamVariables> oldRamData = DeviceServiceUtilImpl.INSTANCE
				.getLastReadRamStateOrReadout(deviceModel,
									monitor.createSubTask(0.20));
		byte[] definition=oldRamData.getRamVariableValue(EnumRamVariables.EEH2TAB).getByteArray();  
		// Each counter of the second log is decoded as a type C number and narrowed to int.
		int eeh2Voll=oldRamData.getRamVariableValue(EnumRamVariables.EEH2VOLL).getTypeC(false).intValue();
		int eeh2PtrMax=oldRamData.getRamVariableValue(EnumRamVariables.EEH2PTRMAX).getTypeC(false).intValue();
		int eeh2Ptr=oldRamData.getRamVariableValue(EnumRamVariables.EEH2PTR).getTypeC(false).intValue();
		
		int eehLimit=oldRamData.getRamVariableValue(EnumRamVariables.EEH1PTRMAX).getTypeC(false).intValue();
		// The second log starts 5 * 1024 bytes past the first log's pointer limit; for example, a
		// limit of 1000 gives a start address of 1000 + 5120 = 6120.
		int startAdress=(oldRamData.getRamVariableValue(EnumRamVariables.EEH1PTRMAX).getTypeC(false).intValue()+5*1024);
		
		// This call does all device I/O for the log and gets a subtask weighted 0.99 of the
		// monitor's progress.
		ReadHistoryLogUtil.INSTANCE.readHistoryLog(applicationLayer, isMBus, 
				definition, eeh2Voll, eeh2PtrMax, eeh2Ptr, eehLimit, startAdress, 
				oldRamData, result, monitor.createSubTask(0.99),variant);

		}finally {
			// Runs on normal return, early interruption and exceptions alike, so the monitor does
			// not stay open.
			monitor.setDone();	
		}
		return;
	}
	
	@Override
	public OperationResultMBusTelegram getResult() {
		return result;
	}

}
