/*
 * Sends the current date and time to the device: one instant is encoded into a four-byte type F
 * field and sent after a fixed two-byte prefix, then the reply is checked. Only after that check
 * passes is the same instant written into the DATE and TIME parameters of the device model, so a
 * failed exchange leaves the model unchanged. HexString errors keep their own error code, and I/O
 * errors become COMMUNICATION_FAILED. The operation is offered only while the DATEPL flag in RAM
 * data is false.
 */
package com.evnevan.device.module.sharky.typ775.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.Calendar;

public final class SyncDateOperation implements IDeviceOperationWithPermission {

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /**
     * May be null; execute then skips updating the time parameter.
     */
    @Annotations.ParamInject(EnumParameters.TIME)
    private IPrimitiveParameterValue timeParameter;

    /**
     * May be null; execute then skips updating the date parameter.
     */
    @Annotations.ParamInject(EnumParameters.DATE)
    private IPrimitiveParameterValue dateParameter;

    @Annotations.DeviceInject
    private IDeviceServiceUtil deviceServiceUtil;

    @Annotations.DeviceInject
    private IRamData ramData;
    
    @Override
    public void execute(ITaskController monitor) throws DeviceException {
        try {
            
            final IApplicationLayer applicationLayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
            
            // sendTelegramRequestSync
            monitor.setProgressTimer(0.5, 1.0);
            // One instant, in the default time zone of Calendar.getInstance, is reused for the
            // telegram and for both parameter updates, so the device and the model receive the
            // same value.
            final DateTimePoint dateTimeNow = new DateTimePoint(Calendar.getInstance());
            // A four-byte buffer receives the type F encoding of the instant; the masked result
            // replaces it before it is appended.
            HexString date = new HexString(new byte[4]);
            date.setTypeF(dateTimeNow);
            date = HexString.getMasked(date, new HexString(""));
            // The telegram is 0x04 and 0x6D followed by the date bytes.
            HexString sendTelegram = new HexString(new int[] {0x04, 0x6D});
            sendTelegram.append(date);
            applicationLayer.write(sendTelegram.getByteArray());
            Object checkData = applicationLayer.read();
            TelegramChecker.checkTelegram(checkData);
            // Parameters are written only after checkTelegram returns, so a rejected reply never
            // reaches the model.
            if (dateParameter != null) {
                deviceServiceUtil.setParameterValue(deviceModel, dateParameter, dateTimeNow.getDate());
            }
            if (timeParameter != null) {
                deviceServiceUtil.setParameterValue(deviceModel, timeParameter, dateTimeNow.getTime());
            }
        } catch (HexStringException ex) {
            // Keeps the HexString error code instead of a generic communication error.
            throw new DeviceException(ex.getErrorCode(), ex);
        } catch (IOException e) {
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e);
        } finally {
            monitor.setDone();
        }
    }

    @Override
    public boolean isExecutionPermitted() {
        // Permitted only when the DATEPL flag reads false.
        return !ramData.getDATEPL().getTypeD();
    }
}
