/*
 * Makes sure the radio state is 1, then sends one telegram twice over the application layer,
 * checking the reply after each write. When the stored radio state is not 1, it is first set to 1
 * in the RAM data, and a telegram with command pair 0x0B 0x90 carrying the value 1 is sent and
 * checked. The second telegram, 0x0B 0x91 with no data, is built once and its byte array written
 * twice. IOExceptions become DeviceExceptions and the monitor is marked done in a finally block;
 * no permission check is offered, since the class implements only IDeviceOperation.
 */
package com.evnevan.device.module.aerius.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class StartRadioInstallTelegramOperation implements IDeviceOperation {
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /**
     * Read and possibly written during execute to decide whether the first exchange is needed.
     */
    @Annotations.DeviceInject
    private IRamData     ramdata;

    @Override
    public void execute( final ITaskController monitor )
            throws DeviceException {
        final IApplicationLayer applicationLayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
        // length1 0x03 matches the two command bytes plus the one data byte appended after the
        // password.
        byte applicationResult = (byte) 0xB0, length1 = (byte) 0x03, length2 = (byte) 0x00;
        byte address1 = (byte) 0xFD, address2 = (byte) 0xFF, address3 = (byte) 0x8E;
        byte command = (byte) 0x0B, configCommand = (byte) 0x90;

        try {
            // set the radio state to 1 first if the device does not have it yet
            if ( this.ramdata.getRadioState().getByteArray()[0] != 1 ) {
                // The RAM copy is updated before the telegram is sent, so it already holds 1 even
                // if the following write or check throws.
                this.ramdata.setRadioState( new HexString( new int[] { 1 } ) );
                HexString sendTelegram = new HexString( new byte[] { (byte) 0x0F } );
                sendTelegram.append( new HexString( new byte[] { applicationResult, length1, length2 } ) );
                sendTelegram.append( new HexString( new byte[] { address1, address2, address3 } ) );
                sendTelegram.append( new HexString( new byte[] { command, configCommand } ) );
                sendTelegram.append( new HexString( this.deviceModel.getDeviceRuntimeData().getCommunicationPassword()
                        .getByteArray() ) );
                sendTelegram.append( new HexString( new int[] { 1 } ) );

                applicationLayer.write( sendTelegram.getByteArray() );

                final Object readTelegram = applicationLayer.read();

                TelegramChecker.checkTelegram( readTelegram );
            }

            applicationResult = (byte) 0xB0;
            // Back to 0x02 because this telegram carries only the two command bytes and the
            // password.
            length1 = (byte) 0x02;
            length2 = (byte) 0x00;
            address1 = (byte) 0xFD;
            address2 = (byte) 0xFF;
            address3 = (byte) 0x8E;
            command = (byte) 0x0B;
            configCommand = (byte) 0x91;

            // the same telegram is sent twice
            HexString sendTelegram = new HexString( new byte[] { (byte) 0x0F } );
            sendTelegram.append( new HexString( new byte[] { applicationResult, length1, length2 } ) );
            sendTelegram.append( new HexString( new byte[] { address1, address2, address3 } ) );
            sendTelegram.append( new HexString( new byte[] { command, configCommand } ) );
            sendTelegram.append( new HexString( this.deviceModel.getDeviceRuntimeData().getCommunicationPassword()
                    .getByteArray() ) );

            // The bytes are taken once and reused, so both writes send an identical array.
            final byte[] sendBytes = sendTelegram.getByteArray();

            applicationLayer.write( sendBytes );

            Object readTelegram = applicationLayer.read();

            TelegramChecker.checkTelegram( readTelegram );

            // The second write runs only after the first reply has passed the check.
            applicationLayer.write( sendBytes );
            readTelegram = applicationLayer.read();
            TelegramChecker.checkTelegram( readTelegram );
        } catch ( final IOException ioException ) {
            // Only IOException is wrapped; other exceptions propagate after the monitor is marked
            // done.
            throw new DeviceException( ioException );
        } finally {
            monitor.setDone();
        }
    }
}
