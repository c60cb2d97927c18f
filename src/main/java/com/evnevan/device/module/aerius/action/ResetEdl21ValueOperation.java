/*
 * Sends a single configuration telegram over the device's application layer and checks the reply.
 * Before that, it runs the injected same-device check whenever the layer is not M-Bus. The
 * telegram uses the IrDA or M-Bus C/A pair, the fixed header, the command pair 0x0B 0x95 and the
 * communication password. The monitor is marked done in a finally block, and execution is
 * permitted only when the operation mode's type C value is 2.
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
import com.evnevan.device.module.action.CheckForSameDeviceOperation;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ResetEdl21ValueOperation implements IDeviceOperationWithPermission {
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private IRamData ramdata;

    /**
     * Run before any write, on a sub-task created from the monitor with 1.0, except when the layer
     * is M-Bus.
     */
    @Annotations.DeviceInject
    private CheckForSameDeviceOperation checkForSameDeviceOperation;

    @Override
    public void execute( final ITaskController monitor )
            throws DeviceException {
        final IApplicationLayer applicationLayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
        boolean isMBus = false, isHyGroupIrda = false;

        if ( applicationLayer instanceof IApplicationHygroupIrda ) {
            isHyGroupIrda = true;
        } else if ( applicationLayer instanceof IApplicationLayerMBus ) {
            isMBus = true;
        }

        // Only isMBus is tested, so this also runs for layers that are neither IrDA nor M-Bus. It
        // runs outside the try, so an exception it throws leaves execute before the try block and
        // its finally.
        if ( !isMBus ) {
            this.checkForSameDeviceOperation.execute( monitor.createSubTask( 1.0 ) );
        }

        // Left at 0x00 when the layer is neither IrDA nor M-Bus.
        byte cField = 0x00, aField = 0x00;

        if ( isHyGroupIrda ) {
            cField = (byte) 0x82;
            aField = (byte) 0x02;
        } else if ( isMBus ) {
            cField = (byte) 0x53;
            aField = (byte) 0xFD;
        }

        try {
            HexString sendTelegram = new HexString( new byte[] { cField, aField, (byte) 0x51, (byte) 0x0F } );
            // length 0x02 matches the two command bytes; no data follows the password in this
            // telegram.
            sendTelegram.append( new HexString( new byte[] { (byte) 0xB0, 0x02, 0x00 } ) );
            sendTelegram.append( new HexString( new byte[] { (byte) 0xFD, (byte) 0xFF, (byte) 0x8E } ) );
            sendTelegram.append( new HexString( new byte[] { (byte) 0x0B, (byte) 0x95 } ) );
            sendTelegram.append( new HexString( this.deviceModel.getDeviceRuntimeData().getCommunicationPassword()
                    .getByteArray() ) );

            applicationLayer.write( sendTelegram.getByteArray() );
            // A single reply is read and must pass the check; a failed check propagates after the
            // monitor is marked done.
            final Object readTelegram = applicationLayer.read();
            TelegramChecker.checkTelegram( readTelegram );
        } catch ( final IOException ioException ) {
            // Only IOException is wrapped; other exceptions pass through unchanged.
            throw new DeviceException( ioException );
        } finally {
            monitor.setDone();
        }
    }

    @Override
    public boolean isExecutionPermitted() {
        // Same permission rule as the other reset operations: the operation mode's type C value
        // must be exactly 2.
        return this.ramdata.getOperationMode().getTypeC( false ).intValue() == 2;
    }
}
