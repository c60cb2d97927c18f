/*
 * Reads the meter's third history log into M-Bus data records, but only on variants at facelift 2
 * or later. execute gets the last read RAM state, or reads it out, and takes the log format table,
 * the volume scaling, the fill value and the pointers for area 3 from it. It hands these, with the
 * current application layer, to ReadHistoryLogUtil, which fills the result. The monitor is marked
 * done on every path.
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

/**
 * Operation for reading log3 of S4HY PULSE_1 rev4.
 *
 */
public final class ReadLog3Operation implements IDeviceOperationWithResult<OperationResultMBusDataRecords> {

	/** Result object. */
	private OperationResultMBusDataRecords result;
	
	/**
	 * Injected variant; decides whether the meter has this log at all.
	 */
	@Annotations.DeviceInject
	private ISharkyVariant variant;

	/**
	 * Injected device model; source of the application layer and of the RAM state.
	 */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	
	@Override
	public OperationResultMBusDataRecords getResult() {
		// Stays null until execute reaches the container creation, for example when the variant is
		// older than facelift 2 or the first interrupt check fires.
		return result;
	}

	@Override
	public void execute(final ITaskController monitor) throws DeviceException {
		try {
			// Older variants have no log 3, so the method returns without creating a result and
			// only the finally block runs.
			if(!variant.isFacelift2OrMore()) {
				return;
			}
			
			monitor.setCancelable(true);

			// The log number "3" is passed as the argument of the shared READ_LOG_X message.
			monitor.setStatus(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
					EnumMessageProgress.READ_LOG_X, "3"));

			IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
			// Tells the util whether replies arrive in an M-Bus frame that must be unwrapped.
			final boolean isMBus = (applicationlayer instanceof IApplicationLayerMBus);
			
			monitor.setProgress(0.1);
			
			// cancellation point
			if (monitor.isInterrupted()) return;
			
			// Reuses the cached RAM state if there is one, otherwise reads it out under a sub-task
			// weighted 0.1.
			IReadonlyRamData<EnumRamVariables> oldRamData = DeviceServiceUtilImpl.INSTANCE.getLastReadRamStateOrReadout(deviceModel,
					monitor.createSubTask(0.1));

			// get format
			final byte[] definition= oldRamData.getRamVariableValue(EnumRamVariables.EEH2TAB).getByteArray();
			// get scaling factor for registers
			int tmvolume = oldRamData.getRamVariableValue(EnumRamVariables.TMVOLUME).getTypeC().intValue();
			// EEH3VOLL
			int eehVoll = oldRamData.getRamVariableValue(EnumRamVariables.EEH3VOLL).getTypeC(false).intValue();
			// END-PTR for this area
			int eehPtrMax = oldRamData.getRamVariableValue(EnumRamVariables.EEH3PTRMAX).getTypeC(false).intValue();
			// current max value for this area
			int eehPtr = oldRamData.getRamVariableValue(EnumRamVariables.EEH3PTR).getTypeC(false).intValue();
			// end of the previous log-area (EEH-LogX)
			int eehLimit = oldRamData.getRamVariableValue(EnumRamVariables.EEH2PTRMAX).getTypeC(false).intValue();
			// end of the previous log-area, offset by 0x1400
			int startAddress = oldRamData.getRamVariableValue(EnumRamVariables.EEH2PTRMAX).getTypeC(false).intValue()
					+ 0x1400;

			// Created only after every RAM value was read, so a failure while reading RAM leaves
			// the result null.
			this.result = new OperationResultMBusDataRecords();

			// The area runs from startAddress (end of log 2 plus 0x1400, e.g. 0x0200 gives 0x1600)
			// up to eehPtrMax, with eehLimit as the lower bound; the util takes most of the
			// progress (0.99).
			ReadHistoryLogUtil.INSTANCE.readHistoryLog(applicationlayer,
													   isMBus,
													   definition,
													   tmvolume,
													   eehVoll,
													   eehPtrMax,
													   eehPtr,
													   eehLimit,
													   startAddress,
													   oldRamData,
													   this.result,
													   monitor.createSubTask(0.99),
													   variant);
			
		} finally {
			// Runs on every exit, including the early returns and exceptions, so the task never
			// stays open.
			monitor.setDone();
		}
	}

}
