/*
 * Sends two write commands, FLOWRATE_STATISTIC_VALUES and then INDEX_STATS, each as a single
 * telegram built from the communication password with no payload. Each reply is read, checked and
 * parsed before the next command is sent. The reply data is then cut into fixed slices, and each
 * slice is passed through HexString.getReverted and stored through the matching ramData setter. If
 * the first command fails, the exception leaves the loop, so the second command is not sent.
 */
package com.evnevan.device.module.izar.mci.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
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
 * Operation to reset the counters and logs.
 * 
 */
public final class ResetCountersAndLogsOperation implements IDeviceOperation
{
    @Annotations.DeviceInject
    private IDeviceModel        deviceModel;

    @Annotations.DeviceInject
    private IRamData            ramData;

    @Annotations.DeviceInject
    private TelegramCreator     telegramCreator;

    @Annotations.DeviceInject
    private TelegramParser      telegramParser;

    /**
     * Constructor.
     */
    public ResetCountersAndLogsOperation()
    {
    }

    @Override
    public void execute(final ITaskController taskController) throws DeviceException
    {
        final IApplicationLayerMBus applicationlayer = (IApplicationLayerMBus)this.deviceModel
            .getDeviceRuntimeData().getApplicationLayer();

        try
        {
            final HexString communicationpassword = this.deviceModel.getDeviceRuntimeData()
                .getCommunicationPassword();

            // The array fixes the send order; a constant added here also needs a case in the
            // switch below, or the default branch throws after its telegram has already been sent.
            for (final EnumCommandConstant comCommand : new EnumCommandConstant[]
                {
                    EnumCommandConstant.FLOWRATE_STATISTIC_VALUES, EnumCommandConstant.INDEX_STATS
                })
            {

                final HexString writeTel = this.telegramCreator
                    .createDmSingleTelegram(comCommand,
                        EnumCommandVersionConstant.COMMAND_VERSION_WRITE, communicationpassword,
                        null);

                applicationlayer.write(writeTel.getByteArray());

                final Object oReply = applicationlayer.read();
                final ReceiveData reply = TelegramChecker.checkTelegram(oReply);
                final HexString hexData = new HexString(reply.getData());

                // The reply is parsed against the same command and write version that produced it.
                final TelegramParser.Segment parsedTel = this.telegramParser.parseSingleTelegram(hexData,
                    comCommand, EnumCommandVersionConstant.COMMAND_VERSION_WRITE);

                switch (comCommand)
                {
                    case FLOWRATE_STATISTIC_VALUES:
                        {
                            final HexString statData = parsedTel.getData();

                            // Slice boundaries 0, 3, 6 and 9 split the data into three consecutive
                            // ranges, assigned in order to the maximum, minimum and average flow
                            // rate.
                            HexString value = HexString.getReverted(statData.getSlice(0, 3));
                            this.ramData.setFlowrateMaxValue(value);

                            value = HexString.getReverted(statData.getSlice(3, 6));
                            this.ramData.setFlowrateMinValue(value);

                            value = HexString.getReverted(statData.getSlice(6, 9));
                            this.ramData.setFlowrateAvgValue(value);
                        }
                        break;
                    case INDEX_STATS:
                        {
                            final HexString statData = parsedTel.getData();

                            // Boundaries 0, 4 and 6 give a wider first range for the forward
                            // volume and a narrower second range.
                            HexString value = HexString.getReverted(statData.getSlice(0, 4));
                            this.ramData.setInstantForwardVolumeValue(value);

                            value = HexString.getReverted(statData.getSlice(4, 6));
                            this.ramData.setInstantBackwardVolumeValue(value);
                            // The same second slice is stored both as the instant backward volume
                            // and as the backward volume.
                            this.ramData.setBackwardVolumeValue(value);
                        }
                        break;
                    // Not reached for the two constants in the array above; any other command is
                    // reported as a communication data error.
                    default:
                        throw new DeviceException(
                            EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }

            }
        }
        catch (final IOException e)
        {
            // IOException from any write or read in either iteration becomes a DeviceException.
            throw new DeviceException(e);
        }
        finally
        {
            // Marks the task done after both commands, or after the first exception.
            taskController.setDone();
        }
    }
}
