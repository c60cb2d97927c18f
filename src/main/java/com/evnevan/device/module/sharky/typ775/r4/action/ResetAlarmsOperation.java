/*
 * Sends one fixed reset command to the meter over the device's application layer and checks the
 * reply, reporting progress to the task controller along the way. The injected device model
 * supplies the application layer, and the injected RAM data alone decides through
 * isExecutionPermitted whether the operation may run. Inside execute the steps run in a fixed
 * order: build the telegram, write it, read the answer, then validate it with TelegramChecker.
 */
package com.evnevan.device.module.sharky.typ775.r4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/** Operation to Reset Alarms.
 *  
 */
public final class ResetAlarmsOperation implements IDeviceOperationWithPermission {

	// Injected object
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	/**
	 * Injected RAM data; its PLEV entry is the only input to the permission check below.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;
	
	
	@Override
	public void execute(final ITaskController controller) throws DeviceException   {
		
		try	{
			final IApplicationLayer applicationlayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();

			// Progress..
			controller.setProgressTimer(0.3, 3.0);

            final byte[] puiSend = {};
            final Object puiReceive;
			
			final HexString sendTelegram=new HexString(puiSend);
			sendTelegram.append(new HexString(puiSend));
			sendTelegram.append(new HexString(new int[]{0x00,0x02})); // 0200 4 Datenbereich 1.Langzeitzahler
			sendTelegram.append(new HexString(new int[]{(byte)0x93,0x03})); // 9303 0 COMANDO  RESET ALL ALARMS
			sendTelegram.append(new HexString(new int[]{(byte)0x80,0x10,0x10})); // 8010                 Schutzklasse 3 HART
			
			// Progress..
			controller.setProgress(0.6);
			// The read must follow this write directly, because its answer is what the checker
			// validates. An IOException from either call is wrapped in a DeviceException with no
			// error code.
			applicationlayer.write(sendTelegram.getByteArray());
			
			puiReceive = applicationlayer.read();
			TelegramChecker.checkTelegram(puiReceive);
			
			// Progress..
			controller.setProgress(0.9);

		}
		catch(IOException e)	{
			throw new DeviceException(e);	
		} finally {
			// Runs after success and after any exception, so the controller is marked done on
			// every path.
			controller.setDone();
		}
	}

	
	
	/** Checks if operation is permitted
	 * return Permission.
	 */
	@Override
	public boolean isExecutionPermitted()	{

		// Permitted only while getTypeD of the PLEV entry returns false.
		return !this.ramData.getPLEV().getTypeD();
	}

	
	
	
}
