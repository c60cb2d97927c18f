/*
 * Builds an eight-byte telegram whose first two bytes depend on which kind of application layer is
 * in use, writes it, reads one reply and checks it. The layer type is probed once and the chosen
 * header bytes are joined to a fixed body. The monitor is marked done whatever the outcome. The
 * operation is offered only to the ADJUSTMENT user group while a RAM-data flag is false.
 */
package com.evnevan.device.module.sharky.typ775.action;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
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

public final class ResetErrorTimeOperation implements IDeviceOperationWithPermission{
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;
    @Annotations.DeviceInject
    private IRamData ramData;

    @Override
    public void execute(ITaskController monitor) throws DeviceException {
        try {
            final IApplicationLayer applayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
            boolean isIrda = false;
            boolean isMbus = false;
            // IrDA is tested first, so a layer implementing both interfaces is treated as IrDA; a
            // layer of neither kind leaves both flags false.
            if (applayer instanceof IApplicationHygroupIrda) {
                isIrda = true;
            } else if (applayer instanceof IApplicationLayerMBus) {
                isMbus = true;
            }
            // If neither flag is set, both header bytes stay 0. For IrDA, OR onto 0 gives 0x82 and
            // 0x02; for M-Bus, the bytes are replaced by 0x53 and 0xFD.
            byte cField = (byte) 0; // fallback
            byte aField = (byte) 0; // fallback
            if (isIrda) {
                cField |= (byte) 0x82;
                aField |= (byte) 0x02;
            } else if (isMbus) {
                cField = (byte) 0x53;
                aField = (byte) 0xFD;
            }
            monitor.setProgressTimer(0.3, 3.0);
            // Resulting order: the two header bytes and 0x51, then three fixed body values, then
            // two zero bytes, for eight in all.
            HexString sendTelegram = new HexString(new byte[]{cField, aField, (byte) 0x51});
            sendTelegram.append(new HexString(new int[]{0x0A, (byte) 0xA6, 0x18}));
            sendTelegram.append(new HexString(new int[]{0x0, 0x0}));
            monitor.setProgress(0.5);
            applayer.write(sendTelegram.getByteArray());
            monitor.setProgress(0.7);
            Object checkData = applayer.read();
            // The reply is checked before progress reaches 0.9, so a rejected reply leaves
            // progress at 0.7 until setDone runs in finally.
            TelegramChecker.checkTelegram(checkData);
            monitor.setProgress(0.9);
        } catch (IOException e) {
            // Only I/O failures become COMMUNICATION_FAILED; exceptions from the checker propagate
            // as they are.
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e);
        } finally {
            monitor.setDone();
        }
    }

    @Override
    public boolean isExecutionPermitted() {
        // Both conditions must hold: the NCLREDC flag reads false and the runtime data reports the
        // ADJUSTMENT user group.
        return !ramData.getNCLREDC().getTypeD() && deviceModel.getDeviceRuntimeData().getAvailableUserGroup() == UserGroup.ADJUSTMENT;
    }
}
