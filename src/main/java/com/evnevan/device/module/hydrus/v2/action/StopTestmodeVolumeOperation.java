/*
 * Takes the meter out of the volume test mode. It applies the same communication timing settings
 * as StartTestmodeVolumeOperation, sends the IrDA setup answer three times, initializes the
 * command layer on the SITP application layer and stops the unencrypted high-resolution test.
 * Unlike the start operation, it issues no new test. IOExceptions are wrapped in DeviceException,
 * and the task is marked done in every case.
 */
package com.evnevan.device.module.hydrus.v2.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.util.Hydrus2CommandLayer;

import java.io.IOException;

public class StopTestmodeVolumeOperation implements IDeviceOperation {

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private Hydrus2CommandLayer commandLayer;

    public StopTestmodeVolumeOperation() {}

    @Override
    public void execute(final ITaskController taskController) throws DeviceException {
        try {
            // The cast requires an IApplicationLayerSitp; any other runtime layer fails here
            // before the settings are touched.
            IApplicationLayerSitp applicationLayer = (IApplicationLayerSitp) deviceModel.getDeviceRuntimeData().getApplicationLayer();
            // testmode changes comm settings
            ConfigurationCommunicationSettings params = applicationLayer.getParams();
            params.setRetries(5);
            params.setTimeoutNoAnswer(3000);
            params.setTimeoutAfterTelegram(2800);
            params.setTimeoutAfterTelegramBt(2800);
            params.setTimeoutNoDataFollows(2700);
            params.setTimeoutAfterTelegram(1100);
            params.setTimeoutWakeUp(2999);
            params.setTimeoutConnect(21000);
            // These values mirror StartTestmodeVolumeOperation, so that the stop command is
            // exchanged with the same timing as the start command.
            applicationLayer.setParams(params);

            ((IApplicationHygroupIrda) applicationLayer.getApplicationlayer()).sendSetupAnswerWithoutReading();
            ((IApplicationHygroupIrda) applicationLayer.getApplicationlayer()).sendSetupAnswerWithoutReading();
            ((IApplicationHygroupIrda) applicationLayer.getApplicationlayer()).sendSetupAnswerWithoutReading();
            // initialize the device handle
            commandLayer.initialize(applicationLayer, false);

            // Sent only after the three setup answers and the initialization above; an exception
            // from any earlier step skips it.
            commandLayer.stopHighResolutionTestUnencrypted();

        } catch (IOException e) {
            throw new DeviceException(e);
        } finally {
            taskController.setDone();
        }
    }

}
