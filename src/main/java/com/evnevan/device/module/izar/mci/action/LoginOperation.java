/*
 * Sends an error-state read telegram to an M-Bus device, protected by the device's communication
 * password, and validates the reply. The device model and telegram creator are injected, and
 * execute uses them in a fixed order: take the application layer from runtime data, build the
 * telegram, write it, read one response and check it. The task controller is marked done in every
 * case.
 */
package com.evnevan.device.module.izar.mci.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.common.g4.EnumCommandConstant;
import com.evnevan.device.module.common.g4.EnumCommandVersionConstant;
import com.evnevan.device.module.izar.mci.Annotations;
import com.evnevan.device.module.izar.mci.util.TelegramCreator;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public class LoginOperation implements IDeviceOperation {
	
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private TelegramCreator telegramCreator;
	
	@Override
	public void execute(final ITaskController taskController) throws DeviceException {

		HexString telegram = null;
		try {
			taskController.setProgressTimer(0.1, 1);
			final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = this.deviceModel
					.getDeviceRuntimeData();
			// The cast assumes the runtime data holds an M-Bus application layer; any other layer
			// type throws ClassCastException here.
			final IApplicationLayerMBus applicationLayer = (IApplicationLayerMBus) deviceRuntimeData
					.getApplicationLayer();
			
			/* Communication password of supported devices*/
			final HexString communicationpassword = TelegramChecker.checkCommunicationPassword(deviceRuntimeData);

				/* send telegram "error status" */
				telegram = this.telegramCreator.createDmSingleTelegram(EnumCommandConstant.FULL_ERROR_STATE,
						EnumCommandVersionConstant.COMMAND_VERSION_READ, communicationpassword, null);

				taskController.setProgressTimer(0.5, 1);

				applicationLayer.write(telegram.getByteArray());

				/* check response */
				taskController.setProgressTimer(0.99, 3);
				// Reads only after the write, taking a single reply that TelegramChecker
				// validates.
				final Object objReply = applicationLayer.read();
				TelegramChecker.checkTelegram(objReply);
			
		} catch (final IOException e) {
			// Only IOException is wrapped; other exceptions propagate unchanged.
			throw new DeviceException(e);
		} finally {
			// Runs in finally, so a failed exchange still ends the task.
			taskController.setDone();
		}
	}

}
