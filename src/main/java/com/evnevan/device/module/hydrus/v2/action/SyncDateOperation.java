/*
 * Writes the host's current local date and time to the meter. The time is encoded into a 4-byte
 * type F HexString and sent through the command layer. The current date and time parameters are
 * then updated to the same instant, and the RAM variable VIRTUAL_DATETIME is marked unmodified.
 * Progress moves from 0.1 to 0.9 around the write, and the task is marked done even when it is
 * cancelled or the write fails.
 */
package com.evnevan.device.module.hydrus.v2.action;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.Hydrus2CommandLayer;

import java.util.TimeZone;

public class SyncDateOperation implements IDeviceOperation {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private IDeviceServiceUtil deviceServiceUtil;

    @Annotations.DeviceInject
    private Hydrus2CommandLayer commandLayer;

    @Annotations.ParamInject(EnumParameters.TIME__CURRENT_TIME)
    private IPrimitiveParameterValue timeParameter;

    @Annotations.ParamInject(EnumParameters.TIME__CURRENT_DATE)
    private IPrimitiveParameterValue dateParameter;

 
    public SyncDateOperation() {
        //nothing to do
    }
    
    
    @Override
    public void execute(final ITaskController taskController) throws DeviceException {
        // The 4-byte buffer is filled by setTypeF with the instant taken once from the default
        // time zone. That same instant later fills the parameters, so the device and the
        // parameters show one moment.
        HexString hexDate = new HexString(new byte[4]);
        DateTimePoint now = DateTimePoint.now(TimeZone.getDefault());
        hexDate.setTypeF(now, false);

        taskController.setProgress(0.1); // set 10% progress before writing
        try {
            // The cancel check comes after 0.1 progress and before any device access. Returning
            // here skips the write and the parameter updates, but finally still marks the task
            // done.
            if (taskController.isCancelled() ) {
               return; 
            }
            
            // A DeviceException here propagates and skips the parameter updates and the
            // modified-flag reset below.
            commandLayer.writeDateAndTime(hexDate);

            taskController.setProgress(0.9); // 90% done after writing

            // fill the parameters when they are existant
            if (dateParameter != null) {
                // The parameters are injected and may be null, so each is set only when present.
                deviceServiceUtil.setParameterValue(deviceModel, dateParameter, now.getDate());
            }
            if (timeParameter != null) {
                deviceServiceUtil.setParameterValue(deviceModel, timeParameter, now.getTime());
            }

            // Runs only after a successful write, so the flag is cleared only once the meter holds
            // the new value.
            ramData.setModified(false, EnumRamVariables.VIRTUAL_DATETIME);

        
        } finally {
            taskController.setDone();
        }
    }
}
