/*
 * Sends one fixed reset telegram to the meter, reads the answer and has TelegramChecker validate
 * it, while moving the controller's progress from a timed start through 0.7 and 0.9. The device
 * model supplies the application layer, and the PLEV entry of the injected RAM data gates
 * execution. Communication failures are reported as COMMUNICATION_FAILED device errors.
 */
package com.evnevan.device.module.sharky.typ775.r4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/** Operation to Reset Counters and Logs.
 */
public final class ResetCountersAndLogsOperation implements IDeviceOperationWithPermission {

	// Injected object
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	@Annotations.DeviceInject
	private IRamData ramData;

	@Override
	public void execute(final ITaskController controller) throws DeviceException {
	    try {
	        // Starts progress at 0.3 with a timer argument of 3; the later setProgress calls
	        // advance it to 0.7 after the write and 0.9 after the read.
	        controller.setProgressTimer(.3, 3);
	        
	        HexString sendTelegram = new HexString(new byte[] {});
	        byte[] puiSend = {};
	        Object puiReceive;
	        
	        // Telegramm zusammensetzen
	        sendTelegram.append(new HexString(puiSend));
	        // This selector byte is the only difference from the error-log reset, which sends 0x02
	        // followed by the same four zero bytes.
	        sendTelegram.append(new HexString(new int[] {0x03}));
	        sendTelegram.append(new HexString(new int[] {0x00,0x00,0x00,0x00}));
	        
	        // Fetched after the telegram is assembled and used for both the write and the matching
	        // read.
	        IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
	        applicationlayer.write(sendTelegram.getByteArray());
	        controller.setProgress(0.7);
	        
	        // Antwort lesen
	        puiReceive = applicationlayer.read();
	        controller.setProgress(0.9);
	        
	        // If the checker rejects the answer, the finally block still marks the task done.
	        TelegramChecker.checkTelegram(puiReceive);
	        
	    } catch (IOException e) {
	        // Fehler auslösen und melden
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e);
	    } finally {
	        // Executed on success and on every exception path.
	        controller.setDone();
	    }

	}

	
	/** Checks if operation is permitted
	 * return Permission.
	 */
	@Override
	public boolean isExecutionPermitted()	{
		// Permitted only while getTypeD of the PLEV entry returns false; the same rule gates the
		// alarm and error-log resets.
		return ! this.ramData.getPLEV().getTypeD();
	}


}
