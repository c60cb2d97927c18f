/*
 * Sends two configuration telegrams to the meter over the device's current application layer and
 * checks each reply with TelegramChecker before going on. Each telegram is built from a C/A byte
 * pair chosen by the layer type, a fixed header, a command pair and the communication password.
 * The second telegram is built and sent only after the first reply passes, because a failed check
 * or an IOException leaves execute before the second write. The finally block releases the layer
 * and marks the monitor done. The operation is permitted only when the RAM data's operation mode
 * type C value is 2.
 */
package com.evnevan.device.module.aerius.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ResetCountersAndLogsOperation implements IDeviceOperationWithPermission {
    /**
     * Injected; its runtime data supplies both the application layer and the communication
     * password.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private IRamData ramdata;

    @Override
    public void execute( final ITaskController monitor )
            throws DeviceException {
        final IApplicationLayer applicationLayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();

        // IrDA is tested first, so a layer implementing both interfaces counts as IrDA; a layer
        // implementing neither leaves both flags false.
        boolean isHyGroupIrda = false, isMBus = false;

        if ( applicationLayer instanceof IApplicationHygroupIrda ) {
            isHyGroupIrda = true;
        } else if ( applicationLayer instanceof IApplicationLayerMBus ) {
            isMBus = true;
        }

        // Both stay 0x00 when the layer is neither IrDA nor M-Bus, so the telegram then starts
        // with two zero bytes.
        byte cField = 0x00, aField = 0x00;

        if ( isHyGroupIrda ) {
            cField = (byte) 0x82;
            aField = (byte) 0x02;
        } else if ( isMBus ) {
            cField = (byte) 0x53;
            aField = (byte) 0xFD;
        }

        byte applicationResult = (byte) 0xB0, length1 = (byte) 0x02, length2 = (byte) 0x00;
        byte address1 = (byte) 0xFD, address2 = (byte) 0xFF, address3 = (byte) 0x8E;
        byte command = (byte) 0x0B, configCommand = (byte) 0x94;
        try {
            HexString sendTelegram = new HexString( new byte[] { cField, aField, (byte) 0x51, (byte) 0x0F } );
            sendTelegram.append( new HexString( new byte[] { applicationResult, length1, length2 } ) );
            sendTelegram.append( new HexString( new byte[] { address1, address2, address3 } ) );
            sendTelegram.append( new HexString( new byte[] { command, configCommand } ) );
            sendTelegram.append( new HexString( this.deviceModel.getDeviceRuntimeData().getCommunicationPassword()
                    .getByteArray() ) );

            // The reply is read and checked before the second telegram is built, so a rejected
            // first step stops the sequence.
            applicationLayer.write( sendTelegram.getByteArray() );
            Object readTelegram = applicationLayer.read();
            TelegramChecker.checkTelegram( readTelegram );

            applicationResult = (byte) 0xB0;
            // 0x0A (10) matches the same two command bytes plus the eight zero bytes appended
            // after the password (2 + 8), where the first telegram's 0x02 covered only the command
            // bytes.
            length1 = (byte) 0x0A;
            length2 = (byte) 0x00;
            address1 = (byte) 0xFD;
            address2 = (byte) 0xFF;
            address3 = (byte) 0x8E;
            command = (byte) 0x0B;
            configCommand = (byte) 0x89;

            sendTelegram = new HexString( new byte[] { cField, aField, (byte) 0x51, (byte) 0x0F } );
            sendTelegram.append( new HexString( new byte[] { applicationResult, length1, length2 } ) );
            sendTelegram.append( new HexString( new byte[] { address1, address2, address3 } ) );
            sendTelegram.append( new HexString( new byte[] { command, configCommand } ) );
            sendTelegram.append( new HexString( this.deviceModel.getDeviceRuntimeData().getCommunicationPassword()
                    .getByteArray() ) );
            sendTelegram.append( new HexString( new int[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 } ) );

            applicationLayer.write( sendTelegram.getByteArray() );
            readTelegram = applicationLayer.read();
            TelegramChecker.checkTelegram( readTelegram );
        } catch ( final IOException ioException ) {
            // Only IOException is wrapped; any other exception propagates as it is after the
            // finally block runs.
            throw new DeviceException( ioException );
        }   finally {
            // Releasing here gives the layer back even when a write, read or check throws.
            applicationLayer.release();
            monitor.setDone();
        }
    }

    @Override
    public boolean isExecutionPermitted() {
        // getTypeC is called with false, and any int value other than 2 denies execution.
        return this.ramdata.getOperationMode().getTypeC( false ).intValue() == 2;
    }
}
