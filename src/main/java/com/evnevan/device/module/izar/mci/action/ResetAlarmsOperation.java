/*
 * Builds a write telegram for the full error state command from the device's communication
 * password and no payload, sends it, then reads the reply, checks it and parses it as a single
 * telegram. The data carried by the reply is copied into the RAM image held by ramData, so the
 * local copy follows what the device answered. All four fields are injected and must be set before
 * execute runs.
 */
package com.evnevan.device.module.izar.mci.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.common.g4.EnumCommandConstant;
import com.evnevan.device.module.common.g4.EnumCommandVersionConstant;
import com.evnevan.device.module.izar.mci.Annotations;
import com.evnevan.device.module.izar.mci.IRamData;
import com.evnevan.device.module.izar.mci.util.TelegramCreator;
import com.evnevan.device.module.izar.mci.util.TelegramParser;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/**
 * Operation to reset alarms.
 * 
 */
public final class ResetAlarmsOperation implements IDeviceOperation
{
    @Annotations.DeviceInject
    private IDeviceModel           deviceModel;

    @Annotations.DeviceInject
    private IRamData      ramData;

    @Annotations.DeviceInject
    private TelegramCreator telegramCreator;

    @Annotations.DeviceInject
    private TelegramParser  telegramParser;

    /**
     * Constructor.
     */
    public ResetAlarmsOperation()
    {
    }

    @Override
    public void execute(final ITaskController taskController) throws DeviceException
    {
        // Cast to the M-Bus layer because write is then called with a byte array alone; fetched
        // outside the try, so a failure here skips setDone.
        final IApplicationLayerMBus applicationlayer = (IApplicationLayerMBus)this.deviceModel
            .getDeviceRuntimeData().getApplicationLayer();

        try
        {
            final HexString communicationpassword = this.deviceModel.getDeviceRuntimeData()
                .getCommunicationPassword();

            // The null last argument means the telegram carries no payload beyond the command,
            // version and password.
            final HexString writeTel = this.telegramCreator.createDmSingleTelegram(
                EnumCommandConstant.FULL_ERROR_STATE,
                EnumCommandVersionConstant.COMMAND_VERSION_WRITE, communicationpassword, null);

            applicationlayer.write(writeTel.getByteArray());

            final Object oReply = applicationlayer.read();
            final ReceiveData reply = TelegramChecker.checkTelegram(oReply);
            final HexString hexData = new HexString(reply.getData());

            // The reply is parsed against the same command and write version that was sent.
            final TelegramParser.Segment parsedTel = this.telegramParser.parseSingleTelegram(hexData,
                EnumCommandConstant.FULL_ERROR_STATE,
                EnumCommandVersionConstant.COMMAND_VERSION_WRITE);

            // Stores the returned data at RAM offset 32.
            this.ramData.writeRam(32, parsedTel.getData().getByteArray());

        }

        catch (final IOException e)
        {
            // IOException from write or read surfaces as a DeviceException.
            throw new DeviceException(e);
        }
        finally
        {
            // Runs after success or failure once the try block is entered.
            taskController.setDone();
        }

    }

}
