/*
 * Sends one configuration telegram over the device's application layer and checks the single
 * reply. The telegram is 0x0F followed by the fixed header, the command pair 0x0B 0x82 and the
 * communication password. IOExceptions become DeviceExceptions, the monitor is marked done in a
 * finally block, and the operation is permitted only when the operation mode's type C value is 2.
 */
package com.evnevan.device.module.aerius.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ResetOperationErrorHourCounterOperation implements IDeviceOperationWithPermission {
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;
    
    @Annotations.DeviceInject
    private IRamData     ramdata;
    
    @Override
    public void execute( final ITaskController monitor )
            throws DeviceException {
        final IApplicationLayer ial = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
        
        try {
            HexString sendTelegram = new HexString( new byte[] { (byte) 0x0F } );
            // length 0x02 matches the two command bytes; nothing is appended after the password.
            sendTelegram.append( new HexString( new byte[] { (byte) 0xB0, 0x02, 0x00 } ) );
            sendTelegram.append( new HexString( new byte[] { (byte) 0xFD, (byte) 0xFF, (byte) 0x8E } ) );
            sendTelegram.append( new HexString( new byte[] { (byte) 0x0B, (byte) 0x82 } ) );
            sendTelegram.append( new HexString( this.deviceModel.getDeviceRuntimeData().getCommunicationPassword()
                    .getByteArray() ) );
            
            ial.write( sendTelegram.getByteArray() );
            // Only one reply is read, and it must pass the check for execute to return normally.
            final Object readTelegram = ial.read();
            TelegramChecker.checkTelegram( readTelegram );
        } catch ( final IOException ioException ) {
            // Other exceptions pass through unwrapped, still marking the monitor done.
            throw new DeviceException( ioException );
        } finally {
            monitor.setDone();
        }
    }
    
    @Override
    public boolean isExecutionPermitted() {
        // getTypeC is called with false, and any int value other than 2 denies execution.
        return this.ramdata.getOperationMode().getTypeC( false ).intValue() == 2;
    }
}
