/*
 * Sets the current date and time parameters to the host's present time, then takes one snapshot of
 * the modified RAM variables. If the change detector finds a due date change in that snapshot, a
 * due date write telegram is sent, and its reply must be either a single acknowledge byte or a
 * frame whose header is checked byte by byte. After that, a date-and-time write command is built
 * from the snapshot's CURRENT_DATE_VALUE bytes and sent without reading a reply. The parameters
 * must be set before retrieveModifiedVariables, because both telegrams depend on what that call
 * returns.
 */
package com.evnevan.device.module.izar.mci.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.g4.EnumCommandConstant;
import com.evnevan.device.module.common.g4.EnumCommandVersionConstant;
import com.evnevan.device.module.izar.mci.Annotations;
import com.evnevan.device.module.izar.mci.EnumParameters;
import com.evnevan.device.module.izar.mci.EnumRamVariables;
import com.evnevan.device.module.izar.mci.IRamData;
import com.evnevan.device.module.izar.mci.util.TelegramCreator;
import com.evnevan.device.module.izar.mci.util.TelegramParser;
import com.evnevan.device.module.izar.mci.util.WriteOperationChangeDetector;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.Map;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Operation to synchronize the date and due date.
 * 
 */
public class SyncDateOperation implements IDeviceOperation
{
    private static final Logger         LOG = LoggerFactory.getLogger(SyncDateOperation.class);

    @Annotations.DeviceInject
    private IDeviceModel                 deviceModel;

    @Annotations.DeviceInject
    private IDeviceServiceUtil          deviceServiceUtil;

    @Annotations.DeviceInject
    private IRamData                    ramData;

    @Annotations.DeviceInject
    private TelegramCreator             telegramCreator;

    /**
     * The CURRENT_TIME and CURRENT_DATE parameters are injected by ParamInject and overwritten on
     * every execute.
     */
    @Annotations.ParamInject(EnumParameters.CURRENT_TIME)
    private IPrimitiveParameterValue    timeParameter;

    @Annotations.ParamInject(EnumParameters.CURRENT_DATE)
    private IPrimitiveParameterValue    dateParameter;

    /**
     * Decides in checkDueDate whether a due date write is needed at all.
     */
    @Annotations.DeviceInject
    private WriteOperationChangeDetector changeDetector;

    @Annotations.DeviceInject
    private TelegramParser              telegramParser;

    /**
     * Constructor.
     */
    public SyncDateOperation()
    {
    }

    @Override
    public void execute(final ITaskController taskController) throws DeviceException
    {
        // Fetched outside the try, so a failure here skips setDone.
        final IApplicationLayerMBus applicationlayer = (IApplicationLayerMBus)this.deviceModel
            .getDeviceRuntimeData().getApplicationLayer();
        try
        {
            // Firmware sub version of the MCI, requested by checkDueDate
            final int devLevel = this.deviceModel.getDeviceRuntimeData()
                .getDeviceFirmwareVersionSub();

            // Current time
            final DateTimePoint actualdate = DateTimePoint.now(TimeZone.getDefault());

            // we set only the parameters here to register the value change to trigger writing
            this.deviceServiceUtil.setParameterValue(this.deviceModel, this.dateParameter,
                actualdate.getDate());
            this.deviceServiceUtil.setParameterValue(this.deviceModel, this.timeParameter,
                actualdate.getTime());

            // Retrieved once; the same map feeds both the due date decision and the date-and-time
            // telegram.
            final Map<EnumRamVariables, byte[]> modificationMap = this.ramData
                .retrieveModifiedVariables();

            // Due Date write
            final HexString writeDueDateTel = checkDueDate(modificationMap, devLevel);
            // Progress advances 0.1, 0.2, 0.3 around the due date exchange and reaches 0.5 whether
            // or not that exchange happens.
            taskController.setProgress(0.1);

            // A null telegram means no due date change, so no write and no read take place.
            if (writeDueDateTel != null)
            {
                applicationlayer.write(writeDueDateTel.getByteArray());

                taskController.setProgress(0.2);

                final Object oReply = applicationlayer.read();

                taskController.setProgress(0.3);

                final ReceiveData reply = TelegramChecker.checkTelegram(oReply);

                final byte[] data = reply.getData();

                // idx walks the frame header: 0x68, length, repeated length (which must equal the
                // first), 0x68, C field 0x08, then the address byte is skipped, so for a frame 68
                // L L 68 08 A the CI field is checked at idx 6.
                int idx = 0;
                // Optional acknowledge as response to a command
                if ((data[idx] & 0xFF) == 0xE5)
                {
                    // A single 0xE5 byte is accepted as the whole reply, and no further bytes are
                    // checked.
                    LOG.debug("Received M-Bus ACK 0xE5");
                }
                else
                {
                    // Check START BYTE
                    TelegramChecker.assertByte(0x68, data[idx++], "Start byte wrong");

                    // Length of telegram
                    final byte datalen = data[idx++];

                    // Verify repeated length of telegram
                    TelegramChecker
                        .assertByte(datalen, data[idx++], "Length repeat wrong");

                    // Verify second START BYTE
                    TelegramChecker.assertByte(0x68, data[idx++], "Start byte wrong");

                    // Check C field
                    TelegramChecker.assertByte(0x08, data[idx++], "C field unexpected");

                    // Skip A field
                    idx++;

                    // Check CI field
                    this.telegramParser.checkCiField(data, idx);
                }
            }

            taskController.setProgress(0.5);

            // take date directly from the modification map
            final HexString writeDateTimeTelegram = this.telegramCreator
                .createMBusWriteDateAndTimeCommand(
                    new HexString(modificationMap.get(EnumRamVariables.CURRENT_DATE_VALUE)));

            taskController.setProgressTimer(0.9, 2d);

            // No reply is read after this write.
            applicationlayer.write(writeDateTimeTelegram.getByteArray());

        }
        catch (final IOException e)
        {
            // IOException from either exchange becomes a DeviceException.
            throw new DeviceException(e);
        }
        finally
        {
            // Marks the task done after success or failure inside the try.
            taskController.setDone();
        }
    }

    /**
     * Returns a due date write telegram when the detector reports a change in the map, or null
     * otherwise; its payload is six bytes read from the RAM image at offset 1000.
     */
    private HexString checkDueDate(final Map<EnumRamVariables, byte[]> map, final int devLevel)
    {
        HexString result;
        if (this.changeDetector.detectChangeDueDate(map))
        {
            // No read request necessary
            // retrieve value for writing from RAM

            final HexString communicationpassword = this.deviceModel.getDeviceRuntimeData()
                .getCommunicationPassword();

            // Command version depends on the firmware version
            EnumCommandVersionConstant verconst;
            // The firmware sub version selects the command version: for example 6 gives
            // COMMAND_VERSION_WRITE, while 7 or higher gives COMMAND_VERSION_WRITE_4.
            if (devLevel < 7)
            {
                verconst = EnumCommandVersionConstant.COMMAND_VERSION_WRITE;
            }
            else
            {
                verconst = EnumCommandVersionConstant.COMMAND_VERSION_WRITE_4;
            }

            // The payload comes from the RAM image rather than from the map, so the RAM must
            // already hold the due date that is to be written.
            result = this.telegramCreator.createDmSingleTelegram(EnumCommandConstant.DUE_DATE,
                verconst, communicationpassword,
                new HexString(this.ramData.readRam(1000, 6)));

        }
        else
        {
            // no change - no writing necessary
            result = null;
        }

        return result;
    }

}
