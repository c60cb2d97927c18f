/*
 * Puts the meter into a volume test mode. It replaces the SITP layer's communication timing
 * settings, sends a setup answer over the IrDA layer, initializes the command layer on that
 * application layer, then stops any running unencrypted high-resolution test and starts a new one
 * with 480. The order matters: the settings must be in place before the first exchange, and the
 * handle must be initialized before the test commands. IOExceptions are wrapped in
 * DeviceException, and the task is always marked done.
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

public class StartTestmodeVolumeOperation implements IDeviceOperation {

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private Hydrus2CommandLayer commandLayer;

    public StartTestmodeVolumeOperation() {}

    @Override
    public void execute(final ITaskController taskController) throws DeviceException {
        try {
            // The cast requires the runtime application layer to be an IApplicationLayerSitp; any
            // other type fails with ClassCastException before any setting is changed.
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
            // The settings object is modified and then handed back through setParams before any
            // telegram is sent, so every exchange below uses these timeouts and 5 retries.
            applicationLayer.setParams(params);

            // The inner layer must be an IApplicationHygroupIrda; the setup answer is sent once
            // without a read.
            IApplicationHygroupIrda applicationHygroupIrda = (IApplicationHygroupIrda) applicationLayer.getApplicationlayer();
            applicationHygroupIrda.sendSetupAnswerWithoutReading();
            // initialize the device handle
            commandLayer.initialize(applicationLayer, false);

            // The stop is issued before the start, so the start with 480 runs after any test that
            // is already active has been ended.
            commandLayer.stopHighResolutionTestUnencrypted();
            commandLayer.startHighResolutionTestUnencrypted(480);

        } catch (IOException e) {
            throw new DeviceException(e);
        } finally {
            taskController.setDone();
        }
    }

}
