/*
 * Writes changed configuration values from the RAM model to the device over its application layer.
 * First, one request is built per group of changed RAM variables or per key to be written. Each
 * request is the command byte, the version byte 0x80, the communication password and that group's
 * payload. The requests are then sent in order, each with the 0x0F prefix, and each reply is read
 * and checked before the next is sent. After all requests are sent, the replies are validated, and
 * any reply carrying code 0x0A copies three of its bytes back into RAM.
 */
package com.evnevan.device.module.izar.re.acm.eco.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.re.acm.eco.Annotations;
import com.evnevan.device.module.izar.re.acm.eco.EnumRamVariables;
import com.evnevan.device.module.izar.re.acm.eco.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Operation run by the device framework; both fields are filled by injection before execute is
 * called.
 */
public final class WriteConfigurationOperation implements IDeviceOperation
{
    /**
     * Source of the runtime data: the password, the application layer and the keys to write.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;
    /**
     * RAM model that tells which variables changed, supplies their values and takes back reply
     * bytes.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Runs to the end unless the task is cancelled; a cancelled run returns without validating
     * replies, but setDone is still called in the finally block.
     */
    public void execute(final ITaskController taskController) throws DeviceException
    {
        try
        {
            final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel
                    .getDeviceRuntimeData();
            // Placed after the command and version bytes in every request, so every write carries
            // the same password.
            final HexString communicationpassword = deviceRuntimeData.getCommunicationPassword();
            // prefix byte sent in front of every request
            final HexString senddata = new HexString(new byte[]
            { (byte) 0x0F });
            // Requests are kept in build order, and they are sent in that order.
            final List<HexString> requests = new ArrayList<HexString>();
            // Each entry is the checked reply to the request at the same index.
            final List<ReceiveData> replies = new ArrayList<ReceiveData>();
            final IApplicationLayer applicationlayer = deviceRuntimeData.getApplicationLayer();
            byte command;
            // Every branch sets the version to 0x80 before use, so the initial 0x00 never reaches
            // a request.
            byte cmdversion = 0x00;
            // The RF request is built only when one of these four variables changed, but its
            // payload also includes the base period, which is not in the check.
            if (ramData.isModified(EnumRamVariables.RF_SEQUENCELEN)
                    || ramData.isModified(EnumRamVariables.RFPATTERNBITS)
                    || ramData.isModified(EnumRamVariables.RFR3PATTERN)
                    || ramData.isModified(EnumRamVariables.RFR4PATTERN))
            {
                command = (byte) 0x02;
                cmdversion = (byte) 0x80;
                // Each value is passed through HexString.getReverted before it is concatenated
                // into the payload.
                final HexString rfBasePeriod = HexString.getReverted(ramData.getRfBasePeriod());
                final HexString rfSeqLen = HexString.getReverted(ramData.getRfSequenceLen());
                final HexString rfR3Pattern = HexString.getReverted(ramData.getRfR3Pattern());
                final HexString rfR4Pattern = HexString.getReverted(ramData.getRfR4Pattern());
                final HexString rfPatternLen = HexString.getReverted(ramData.getRfPatternBits());
                requests.add(HexString
                        .concatenate(new HexString[]
                        { new HexString(new byte[]
                        { command }), new HexString(new byte[]
                        { cmdversion }), communicationpassword, rfBasePeriod, rfSeqLen, rfR3Pattern,
                                rfR4Pattern, rfPatternLen }));
            }
            (command) = (byte) 0x05;
            (cmdversion) = (byte) 0x80;
            // This request is added unconditionally, so the request list is never empty and the
            // progress increment below never divides by zero.
            requests.add(HexString
                    .concatenate(new HexString[]
                    { new HexString(new byte[]
                    { command }), new HexString(new byte[]
                    { cmdversion }), communicationpassword, new HexString(new byte[]
                    { (byte) 0x3C }) }));
            if (ramData.isModified(EnumRamVariables.CURRENTDATE)
                    || ramData.isModified(EnumRamVariables.CURRENTTIMEHOUR)
                    || ramData.isModified(EnumRamVariables.CURRENTTIMEMIN)
                    || ramData.isModified(EnumRamVariables.CURRENTTIMESEC))
            {
                (command) = (byte) 0x07;
                (cmdversion) = (byte) 0x80;
                // The payload order is seconds, minutes, hour, date, which is the opposite of the
                // order the variables are checked in.
                final HexString sec = HexString.getReverted(ramData.getCurrentTimeSec());
                final HexString min = HexString.getReverted(ramData.getCurrentTimeMin());
                final HexString hour = HexString.getReverted(ramData.getCurrentTimeHour());
                final HexString date = HexString.getReverted(ramData.getCurrentDate());
                requests.add(HexString
                        .concatenate(new HexString[]
                        { new HexString(new byte[]
                        { command }), new HexString(new byte[]
                        { cmdversion }), communicationpassword, sec, min, hour, date }));
            }
            if (ramData.isModified(EnumRamVariables.RFSTANDBY)
                    || ramData.isModified(EnumRamVariables.RFONOFF))
            {
                (command) = (byte) 0x0B;
                (cmdversion) = (byte) 0x80;
                final HexString rfMode = HexString.getReverted(ramData.getRfMode());
                requests.add(HexString
                        .concatenate(new HexString[]
                        { new HexString(new byte[]
                        { command }), new HexString(new byte[]
                        { cmdversion }), communicationpassword, rfMode }));
            }
            if (ramData.isModified(EnumRamVariables.DUEDATEINTERVAL)
                    || ramData.isModified(EnumRamVariables.NEXTDUEDATE))
            {
                (command) = (byte) 0x0A;
                (cmdversion) = (byte) 0x80;
                final HexString dueDateInterval = HexString.getReverted(ramData.getDueDateInterval());
                final HexString nextDueDate = HexString.getReverted(ramData.getNextDueDate());
                // The next due date goes before the interval in the payload, although the interval
                // was read first.
                requests.add(HexString
                        .concatenate(new HexString[]
                        { new HexString(new byte[]
                        { command }), new HexString(new byte[]
                        { cmdversion }), communicationpassword, nextDueDate, dueDateInterval }));
            }
            if (ramData.isModified(EnumRamVariables.ECOSCANPERIOD))
            {
                (command) = (byte) 0x15;
                (cmdversion) = (byte) 0x80;
                final HexString ecoScanPeriod = HexString.getReverted(ramData.getECOScanPeriod());
                requests.add(HexString
                        .concatenate(new HexString[]
                        { new HexString(new byte[]
                        { command }), new HexString(new byte[]
                        { cmdversion }), communicationpassword, ecoScanPeriod }));
            }
            if (ramData.isModified(EnumRamVariables.LIFETIME))
            {
                (command) = (byte) 0x08;
                (cmdversion) = (byte) 0x80;
                final HexString lifeTime = HexString.getReverted(ramData.getLifeTime());
                requests.add(HexString
                        .concatenate(new HexString[]
                        { new HexString(new byte[]
                        { command }), new HexString(new byte[]
                        { cmdversion }), communicationpassword, lifeTime }));
            }
            // Key writes happen only when the runtime data requests them, and each of the three
            // keys is sent only if it is non-null.
            if (deviceRuntimeData.isWritePasswords())
            {
                HexString omkey = deviceRuntimeData.getWriteOpenMeteringKey();
                if (omkey != null)
                {
                    (command) = (byte) 0x13;
                    (cmdversion) = (byte) 0x80;
                    requests.add(HexString
                            .concatenate(new HexString[]
                            { new HexString(new byte[]
                            { command }), new HexString(new byte[]
                            { cmdversion }), communicationpassword, omkey }));
                }
                HexString keydes = deviceRuntimeData.getWriteRealdataPriosKey();
                if (keydes != null)
                {
                    (command) = (byte) 0x14;
                    (cmdversion) = (byte) 0x80;
                    requests.add(HexString
                            .concatenate(new HexString[]
                            { new HexString(new byte[]
                            { command }), new HexString(new byte[]
                            { cmdversion }), communicationpassword, keydes }));
                }
                HexString key = deviceRuntimeData.getWriteOpticalPassword();
                if (key != null)
                {
                    (command) = (byte) 0x03;
                    (cmdversion) = (byte) 0x80;
                    requests.add(HexString.concatenate(new HexString[]
                    { new HexString(new byte[]
                    { command }), new HexString(new byte[]
                    { cmdversion }), communicationpassword, key }));
                }
            }
            if (ramData.isModified(EnumRamVariables.OSNHEADER)
                    || ramData.isModified(EnumRamVariables.OWNERSHIPNO))
            {
                (command) = (byte) 0x19;
                (cmdversion) = (byte) 0x80;
                // The raw header bytes are used both to choose the header form and to decide on
                // the ownership-number padding.
                byte[] header = ramData.getOSNHeader().getByteArray();
                HexString osnHeaderValue = new HexString(header);
                // headers not starting with 0x0D are sent with their first 3 bytes only
                if (header[0] != 0x0D)
                {
                    // For example, a five-byte header that starts with 0x0C is sent as its bytes 0
                    // to 2 only.
                    byte[] shortHeader = new byte[3];
                    for (int i = 0; i < 3; i++)
                    {
                        shortHeader[i] = header[i];
                    }
                    osnHeaderValue = new HexString(shortHeader);
                }
                HexString osnData = ramData.getOwnershipNo();
                // For the same short-header case, a 0x00 byte is appended after the ownership
                // number; a header starting with 0x0D is sent whole and its number unpadded.
                if (header[0] != 0x0D)
                {
                    osnData = HexString.concatenate(osnData, new HexString(new byte[]
                    { 0x00 }));
                }
                requests.add(HexString.concatenate(new HexString[]
                {
                        new HexString(new byte[]
                        { command }),
                        new HexString(new byte[]
                        { cmdversion }),
                        communicationpassword,
                        osnHeaderValue,
                        osnData}));
            }
            if (ramData.isModified(EnumRamVariables.RFUSEINTERNALOSN))
            {
                (command) = (byte) 0x42;
                (cmdversion) = (byte) 0x80;
                final HexString rfCfgFlags = HexString.getReverted(ramData.getRfCfgFlags());
                requests.add(HexString
                        .concatenate(new HexString[]
                        { new HexString(new byte[]
                        { command }), new HexString(new byte[]
                        { cmdversion }), communicationpassword, rfCfgFlags }));
            }
            // Progress steps by an equal share per request; with 4 requests the timer goes 0.25,
            // 0.5, 0.75, 1.0.
            final double increment = 1.0000d / requests.size();
            int counter = 0;
            for (final HexString request : requests)
            {
                // Cancellation is checked before each send, so requests already sent stay written
                // and the rest are skipped.
                if (taskController.isCancelled())
                {
                    return;
                }
                // The prefix is added here, at send time, rather than stored in each request.
                final HexString nextrequest = HexString.concatenate(senddata, request);
                applicationlayer.write(nextrequest.getByteArray());
                // Each write is followed by one read, so requests and replies are paired strictly
                // in sequence.
                Object reply = applicationlayer.read();
                // TelegramChecker.checkTelegram turns the raw reply into ReceiveData, which the
                // validation loop below reads.
                replies.add(TelegramChecker.checkTelegram(reply));
                counter++;
                taskController.setProgressTimer(counter * increment, 1.0000d);
            }
            // Fixed offsets inside the telegram data: the byte that must be 0x72, the response
            // code byte, and the first byte copied to RAM.
            int telegramCodeReq = 1;
            int telegramCodeRes = 15;
            int startDataReq = 17;
            // Validation starts only after every request was sent, so a bad reply throws after the
            // later writes have already gone out.
            for (ReceiveData reply : replies)
            {
                byte[] data = reply.getData();
                HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(data);
                // Every reply must carry C field 0x02; any other value aborts with a communication
                // data error.
                if (telegram.getCField() != 0x02)
                {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }
                byte[] data1 = telegram.getData();
                // Byte 1 of every reply's data must be 0x72, whatever request it answers.
                if (data1[telegramCodeReq] != 0x72)
                {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }
                // replies with code 0x0A carry three bytes that are stored to RAM at 16 and 18
                if (data1[telegramCodeRes] == 0x0A)
                {
                    // The start is reset to 17 for each matching reply, so every 0x0A reply is
                    // read from the same positions.
                    startDataReq = 17;
                    // Data bytes 17 and 18 go to RAM offset 16, and byte 19 goes to offset 18,
                    // since each post-increment advances the index by one.
                    ramData.writeRam(16, new byte[]
                    { data1[startDataReq++], data1[startDataReq++] });
                    ramData.writeRam(18, new byte[]
                    { data1[startDataReq++] });
                }
            }
        }
        catch (final IOException ioe)
        {
            // I/O failures from writing or reading are rethrown as DeviceException wrapping the
            // cause.
            throw new DeviceException(ioe);
        }
        finally
        {
            // Runs on success, on exception and on cancellation, so the task is marked done on
            // every exit path.
            taskController.setDone();
        }
    }
}
