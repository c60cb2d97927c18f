/*
 * Reads the meter's fourth history log into M-Bus data records, but only on variants at facelift 3
 * or later. It follows the same path as log 3, with two differences. The format table is a fixed
 * byte array rather than a RAM value. The pointers come from the EEH4 variables, with the end of
 * log 3 as the lower bound. A result container exists from construction on, so getResult is never
 * null, and execute replaces it before reading.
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
 * Operation for reading log4 of S4HY PULSE_1 rev4.
 *
 */
public final class ReadLog4Operation implements IDeviceOperationWithResult<OperationResultMBusDataRecords> {

	/**
	 * Injected variant; decides whether log 4 exists on this meter.
	 */
	@Annotations.DeviceInject
	private ISharkyVariant variant;
	
	/** Result object. */
	private OperationResultMBusDataRecords result;

	/**
	 * Injected device model; gives the application layer and the RAM state.
	 */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	
	/**
	 * Constructor.
	 */
	public ReadLog4Operation() {

		/* create result container */
		this.result = new OperationResultMBusDataRecords();
	}

	@Override
	public OperationResultMBusDataRecords getResult() {
		// Returns the constructor's empty container if execute returned early, otherwise the one
		// filled by the last read.
		return this.result;
	}

	@Override
	public void execute(final ITaskController monitor) throws DeviceException {
		try {
			// Variants below facelift 3 skip the read; the result stays the empty container.
			if(!variant.isFacelift3OrMore()) {
				return;
			}
			
			monitor.setCancelable(true);

			// Shares the READ_LOG_X message with the other logs, with "4" as its argument.
			monitor.setStatus(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
					EnumMessageProgress.READ_LOG_X, "4"));
			
			IReadonlyRamData<EnumRamVariables> oldRamData;
			// Cached RAM state if available, otherwise a readout weighted 0.2 of this task.
			oldRamData = DeviceServiceUtilImpl.INSTANCE.getLastReadRamStateOrReadout(deviceModel, monitor.createSubTask(0.2));

			// Fixed format table of 25 bytes, 22 codes followed by three -1 (0xFF) entries, used
			// where log 3 reads EEH2TAB from RAM.
			final byte[] definition= {0x02,0x03,0x0C,0x10,0x11,0x04,0x08,0x05,0x09,0x06,0x0a,0x07,0x0b,0x35,0x36,0x22,0x23,0x24,0x25,0x26,0x27,0x0D,-1,-1,-1};
			// get scaling factor for registers
			int tmvolume = oldRamData.getRamVariableValue(EnumRamVariables.TMVOLUME).getTypeC().intValue();
			// EEH4VOLL
			int eehVoll = oldRamData.getRamVariableValue(EnumRamVariables.EEH4VOLL).getTypeC(false).intValue();
			// End adress of this history log 
			int eehPtrMax = oldRamData.getRamVariableValue(EnumRamVariables.EEH4PTRMAX).getTypeC(false).intValue();
			// read pointer
			int eehPtr = oldRamData.getRamVariableValue(EnumRamVariables.EEH4PTR).getTypeC(false).intValue();
			// end of the previous log-area
			int eehLimit = oldRamData.getRamVariableValue(EnumRamVariables.EEH3PTRMAX).getTypeC(false).intValue();
			// end of the previous log-area, offset by 0x1400
			int startAddress = oldRamData.getRamVariableValue(EnumRamVariables.EEH3PTRMAX).getTypeC(false).intValue()
					+ 0x1400;

			// Replaces the constructor's container, so every execute starts from an empty result.
			this.result = new OperationResultMBusDataRecords();

			IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
			// Chooses whether the util strips an M-Bus frame from each reply.
			final boolean isMBus = (applicationlayer instanceof IApplicationLayerMBus);
			// The RAM step is counted as the first 10 percent before the log read starts.
			monitor.setProgress(0.1);
			
			// cancellation point
			if (monitor.isInterrupted()) return;

			// Reads from the end of log 3 plus 0x1400 (e.g. 0x0300 gives 0x1700) towards
			// EEH4PTRMAX, filling this.result under a 0.99 sub-task.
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
			// Runs on every exit, including the early returns and exceptions, so the monitor is
			// always finished.
			monitor.setDone();
		}
	}

}
