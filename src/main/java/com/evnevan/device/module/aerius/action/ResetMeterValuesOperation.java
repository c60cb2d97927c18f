/*
 * Sends two configuration telegrams in order over the device's application layer. Each starts with
 * the single byte 0x0F instead of a C/A pair, followed by the fixed header, a command pair and the
 * communication password. The first uses command pair 0x0B 0x94; only after its reply passes
 * TelegramChecker is the second sent and checked, using 0x0B 0x89 with eight trailing zero bytes.
 * IOExceptions are wrapped in DeviceException, the monitor is marked done in a finally block, and
 * execution is permitted only when the operation mode's type C value is 2.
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

public final class ResetMeterValuesOperation implements IDeviceOperationWithPermission {
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private IRamData     ramdata;

    @Override
    public void execute( final ITaskController monitor )
            throws DeviceException {
        // One layer serves both exchanges, and each write is followed by its read and check before
        // the next write.
        final IApplicationLayer ial = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
        byte applicationResult = (byte) 0xB0, length1 = (byte) 0x02, length2 = (byte) 0x00;
        byte address1 = (byte) 0xFD, address2 = (byte) 0xFF, address3 = (byte) 0x8E;
        byte command = (byte) 0x0B, configCommand = (byte) 0x94;

        try {
            // The telegram starts directly at 0x0F with no C/A pair, so the bytes sent do not
            // depend on the layer type.
            HexString sendTelegram = new HexString( new byte[] { (byte) 0x0F } );
            sendTelegram.append( new HexString( new byte[] { applicationResult, length1, length2 } ) );
            sendTelegram.append( new HexString( new byte[] { address1, address2, address3 } ) );
            sendTelegram.append( new HexString( new byte[] { command, configCommand } ) );
            sendTelegram.append( new HexString( this.deviceModel.getDeviceRuntimeData().getCommunicationPassword()
                    .getByteArray() ) );

            ial.write( sendTelegram.getByteArray() );

            Object readTelegram = ial.read();

            // A failed check ends execute here, so the second telegram is never sent.
            TelegramChecker.checkTelegram( readTelegram );

            applicationResult = (byte) 0xB0;
            // 0x0A (10) matches the two command bytes plus the eight zero bytes appended after the
            // password (2 + 8).
            length1 = (byte) 0x0A;
            length2 = (byte) 0x00;
            address1 = (byte) 0xFD;
            address2 = (byte) 0xFF;
            address3 = (byte) 0x8E;
            command = (byte) 0x0B;
            configCommand = (byte) 0x89;

            sendTelegram = new HexString( new byte[] { (byte) 0x0F } );
            sendTelegram.append( new HexString( new byte[] { applicationResult, length1, length2 } ) );
            sendTelegram.append( new HexString( new byte[] { address1, address2, address3 } ) );
            sendTelegram.append( new HexString( new byte[] { command, configCommand } ) );
            sendTelegram.append( new HexString( this.deviceModel.getDeviceRuntimeData().getCommunicationPassword()
                    .getByteArray() ) );
            sendTelegram.append( new HexString( new int[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 } ) );

            ial.write( sendTelegram.getByteArray() );

            readTelegram = ial.read();

            TelegramChecker.checkTelegram( readTelegram );
        } catch ( final IOException ioException ) {
            // Only IOException is wrapped; other exceptions propagate after the monitor is marked
            // done.
            throw new DeviceException( ioException );
        } finally {
            monitor.setDone();
        }
    }

    @Override
    public boolean isExecutionPermitted() {
        return this.ramdata.getOperationMode().getTypeC( false ).intValue() == 2;
    }
}
