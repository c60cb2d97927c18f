/*
 * Sends a five-byte reset telegram to the meter, reads the answer and validates it, stepping
 * progress through 0.5, 0.7 and 0.9. Unlike the PLEV-gated resets, permission needs two
 * conditions: a RAM data flag and the adjustment user group on the current connection.
 */
package com.evnevan.device.module.sharky.typ775.r4.action;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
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

/** Operation to Reset Error Time.
 *  
 */
public final class ResetErrorTimeOperation implements IDeviceOperationWithPermission {

	// Injected object
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	@Annotations.DeviceInject
	private IRamData ramData;
	
	
	@Override
	public void execute(final ITaskController controller) throws DeviceException   {
		
		try	{
			final IApplicationLayer applicationlayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();

            final Object puiReceive;
			
			// The three header bytes are followed by two zero bytes, giving five bytes in total.
			final HexString sendTelegram=new HexString(new int[]{0x0a,(byte)0xa6,0x18}); // 0aa6 18xx
			sendTelegram.append(new HexString(new int[]{0x00,0x00}));


			// No progress timer is started; progress goes straight to 0.5 before the write.
			controller.setProgress(0.5);
			applicationlayer.write(sendTelegram.getByteArray());

			
			controller.setProgress(0.7);
			puiReceive = applicationlayer.read();

            // Any rejection here leaves progress at 0.7, because 0.9 is set only after the check
            // passes.
            TelegramChecker.checkTelegram(puiReceive);
			
			controller.setProgress(0.9);

		}
		catch(IOException e)	{
			throw new DeviceException(e);	
		} finally {
			controller.setDone();
		}
	}

	
	@Override
	public boolean isExecutionPermitted()	{

		// Both parts must hold: getTypeD of the NCLREDC entry must be false and the available user
		// group must be exactly ADJUSTMENT. Any other user group denies the reset.
		return !this.ramData.getNCLREDC().getTypeD() 
			&& this.deviceModel.getDeviceRuntimeData().getAvailableUserGroup() == UserGroup.ADJUSTMENT;
	}

}
