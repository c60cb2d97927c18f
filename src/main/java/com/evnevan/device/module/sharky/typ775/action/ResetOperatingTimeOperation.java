/*
 * Writes a fixed four-byte telegram, 0x0A 0x27 followed by two zero bytes, over the device's
 * application layer, then reads one reply and checks it. Progress updates surround the exchange,
 * and setDone runs in finally. The operation is offered only to the ADJUSTMENT user group while
 * the NCLROTC flag in RAM data is false.
 */
package com.evnevan.device.module.sharky.typ775.action;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ResetOperatingTimeOperation implements IDeviceOperationWithPermission {

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;
    @Annotations.DeviceInject
    private IRamData ramData;

    @Override
	public void execute(ITaskController monitor) throws DeviceException {
        try {
            // Progress is set to 0.5 before anything is built or sent, so the bar already shows
            // half done while the exchange is still pending.
            monitor.setProgressTimer(0.3, 3.0);
            monitor.setProgress(0.5);
            HexString sendTelegram = new HexString(new int[] { 0xA, 0x27 });
            sendTelegram.append(new HexString(new int[] { 0, 0 }));
			final IApplicationLayer applayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
			monitor.setProgress(0.7);
			applayer.write(sendTelegram.getByteArray());
            //reading response
            Object checkData = applayer.read();
            // Progress reaches 0.9 only after the reply passes the check; a rejected reply goes
            // straight to setDone.
            TelegramChecker.checkTelegram(checkData);
			monitor.setProgress(0.9);
        } catch (IOException e) {
            // Only IOException is mapped to COMMUNICATION_FAILED.
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e);
        } finally {
			 monitor.setDone();
        }
    }

	@Override
	public boolean isExecutionPermitted() {
		// Both must hold: the NCLROTC flag reads false and the runtime data reports the ADJUSTMENT
		// user group.
		return !ramData.getNCLROTC().getTypeD() && deviceModel.getDeviceRuntimeData().getAvailableUserGroup() == UserGroup.ADJUSTMENT;
	}

}
