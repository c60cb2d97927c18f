/*
 * Sends a counter-reset telegram whose layout depends on the meter variant, then reads and
 * validates the answer. The injected variant selects between two telegram formats, the device
 * model supplies the application layer, and the RAM data together with the connection's user group
 * gates execution. Progress moves from 0.3 to 0.6 after the write and to 0.9 after a valid answer.
 */
package com.evnevan.device.module.sharky.typ775.r4.action;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/** Operation to Reset operating Time.
 *  
 */
public final class ResetOperatingTimeOperation implements IDeviceOperationWithPermission {

	// Injected object
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	/**
	 * Supplies the NCLROTC entry used in the permission check.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;
	/**
	 * Decides which of the two telegram layouts execute sends.
	 */
	@Annotations.DeviceInject
	private ISharkyVariant variant;
	
	
	@Override
	public void execute(final ITaskController controller) throws DeviceException   {
		
		try	{
			final IApplicationLayer applicationlayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
		
			// Progress..
			controller.setProgress(0.3);

			// Declared final without an initializer, so each branch below must assign it exactly
			// once.
			final HexString sendTelegram;
			// Facelift2-or-later variants get two header bytes followed by three zero bytes, five
			// bytes in all. Older variants get two different header bytes followed by two zero
			// bytes, four bytes in all.
			if (this.variant.isFacelift2OrMore())
			{
				// Counter Reset
				sendTelegram = new HexString(new int[]{0x0b,0x26});		// DIF=0B,VIF=26
				sendTelegram.append(new HexString(new int[]{0x00,0x00,0x00}));
			}
			else
			{
				// Counter Reset
				sendTelegram = new HexString(new int[]{0x0a,0x27});		// DIF=0A,VIF=27
				sendTelegram.append(new HexString(new int[]{0x00,0x00}));
			}
			
			// Send request
			applicationlayer.write(sendTelegram.getByteArray());
			
			// Set after the write succeeds, so a failed write leaves progress at 0.3.
			controller.setProgress(0.6);
			
			// Read after the write; an IOException from either call becomes a COMMUNICATION_FAILED
			// device error.
			final Object puiReceive = applicationlayer.read();

            TelegramChecker.checkTelegram(puiReceive);

            controller.setProgress(0.9);

		}
		catch(IOException e)	{
			// Unlike ResetAlarms and ResetErrorTime, the wrapped error carries the
			// COMMUNICATION_FAILED code.
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e);
		} finally {
			controller.setDone();
		}
	}

	
	
	/** Checks if operation is permitted
	 * return Permission.
	 */
	@Override
	public boolean isExecutionPermitted()	{
		// Requires both conditions: getTypeD of the NCLROTC entry must be false and the available
		// user group must be exactly ADJUSTMENT.
		return ! this.ramData.getNCLROTC().getTypeD()
			&& this.deviceModel.getDeviceRuntimeData().getAvailableUserGroup() == UserGroup.ADJUSTMENT;
	}

}
