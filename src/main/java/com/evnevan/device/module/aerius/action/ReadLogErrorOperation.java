/*
 * Reads the device's error log over the application layer and turns it into rows of an
 * OperationResultSimple. execute gets two request lists from the base class and sends each
 * request, checking every reply. Only the replies to the first list are kept. readErrorLog joins
 * their payloads into one HexString of two 512-byte blocks. LogEntry decodes that HexString into
 * rows that use the column names defined in ReadLog1Operation.
 */
package com.evnevan.device.module.aerius.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultSimple;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.utils.LogEntry;
import com.evnevan.device.module.common.message.EnumMessageProgress;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * isMBus from the base class decides both how replies are reshaped in execute and the expected
 * telegram size in readErrorLog.
 */
public final class ReadLogErrorOperation extends AbstractReadLogOperation implements
        IDeviceOperationWithResult<OperationResultSimple> {

    /**
     * IDevicemodel injected
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /**
     * Operation Resultobject
     */
    private final OperationResultSimple result = new OperationResultSimple();

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation#execute
     * (com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController)
     */
    @Override
    public void execute(final ITaskController monitor) throws DeviceException {
        // The finally block calls monitor.setDone() on every exit, including the early returns and
        // any exception.
        try {
            // Initialize the Buffer for the commands
            List<byte[]> requestsErrorLog = new ArrayList<byte[]>();
            List<byte[]> requestsEventLog = new ArrayList<byte[]>(4);

            // The helper fills both request lists. A null return ends the operation before any
            // request is sent.
            IApplicationLayer appLayer = super.requestLogCmdGenerator(
                    monitor, requestsErrorLog, requestsEventLog, deviceModel);

            // check if operation interrupted
            if (appLayer == null) {
                return;
            }

            // Call appLayer to try to read the error log
            List<HyGroupIrdaTelegram> repliesErrorLog = new ArrayList<HyGroupIrdaTelegram>();
            List<HyGroupIrdaTelegram> repliesEventLog;
            try {
                // repliesEventLog aliases repliesErrorLog, but nothing is added through it. The
                // list given to readErrorLog holds only the first loop's telegrams.
                repliesEventLog = repliesErrorLog;
                monitor.setStatus(I18nManager.INSTANCE
                        .getMessage(EnumMessageProgress.READ_ERROR_LOG));
                int i = 0;
                // Each request advances progress by an equal share of 1.0. With both lists empty
                // the value is Infinity, but no loop then runs.
                double dxPerLoop = 1.0
                        / (requestsErrorLog.size() + requestsEventLog.size());
                for (byte[] request : requestsErrorLog) {
                    // Interruption is checked only in this loop, and returning here leaves the
                    // result empty.
                    if (monitor.isInterrupted()) {
                        return;
                    }
                    appLayer.write(request);
                    Object reply = appLayer.read();
                    
                    // check telegram
                    ReceiveData receiveData = TelegramChecker.checkTelegram(reply);
                    byte[] data = receiveData.getData();
                    
                    // On M-Bus, the slice from getSlice(5, data.length - 2) gets the single byte 2
                    // in front. Index 1 then holds the slice's first byte, which readErrorLog
                    // checks against 0x72.
                    if (isMBus()) {
                        data = HexString.concatenate(
                                new HexString(new byte[] { 2 }),
                                new HexString(data).getSlice(5, data.length - 2)).getByteArray();
                    }
                    
                    // Stored so that readErrorLog can read the reshaped bytes back through
                    // getData().
                    repliesErrorLog.add(new HyGroupIrdaTelegram(data));
                    ++i;
                    monitor.setProgressTimer(i * dxPerLoop, 1.0);
                }
                // There is no interruption check here. These replies pass through TelegramChecker
                // but only advance progress.
                for (byte[] request : requestsEventLog) {
                    appLayer.write(request);
                    Object reply = appLayer.read();
                    
                    //check telegram
                    ReceiveData receiveData = TelegramChecker.checkTelegram(reply);
                    byte[] data = receiveData.getData();
                    
                    if (isMBus()) {
                        data = HexString.concatenate(
                                new HexString(new byte[] { 2 }),
                                new HexString(data).getSlice(5, data.length - 2)).getByteArray();
                    }
                    
                    ++i;
                    monitor.setProgressTimer(i * dxPerLoop, 1.0);
                }
            } catch (IOException e) {
                // An IOException from write or read becomes a COMMUNICATION_DATA_ERROR
                // DeviceException that keeps the cause.
                throw new DeviceException(
                        EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, e);
            }

            // Generate Error Log
            HexString errorlog = readErrorLog(repliesErrorLog.iterator());
            List<byte[]> logivory = LogEntry.segmentLog(errorlog
                    .getByteArray());
            List<LogEntry> entrylist = LogEntry.convertLog(logivory);
            // Each decoded entry becomes one row keyed by its date, with the id, the description
            // and the human-readable data as string columns.
            for (LogEntry entry : entrylist) {
              DateTimePoint date = entry.getDate().getTypeF();
              OperationResultSimple.SimpleLogRow row = getResult().addLogEntry(date);
              row.addEntry(ReadLog1Operation.TABLE_ERRORLOG_TYPE,
                      EnumParameterType.STRING, entry.getId().toString());
              row.addEntry(
                      ReadLog1Operation.TABLE_ERRORLOG_DESCRIPTION,
                      EnumParameterType.STRING, entry.getDescription());
              row.addEntry(ReadLog1Operation.TABLE_ERRORLOG_DATA, EnumParameterType.STRING, entry.getData()
                      .getHumanReadableString());
          }
            // inverseOrder is applied once, after every row has been added.
            result.inverseOrder();
        }
        finally {
            // Inform Framework, that progress is done
            monitor.setDone();
        }

    }

    @Override
    public OperationResultSimple getResult() {
        // Returns the same object that execute fills.
        return this.result;
    }

    /**
     * Collects bytes 22 onward of each telegram, pads each telegram up to bytesExpected with 0xFF,
     * and returns the first 1024 collected bytes as one HexString.
     */
    private HexString readErrorLog(Iterator<HyGroupIrdaTelegram> replyErrorLog)
            throws DeviceException {
        // Generate Errorlog
        int bytesExpected = 534;
        if (super.isMBus()) {
            bytesExpected = 232;
        }

        // Generate a list of the whole message (just BYTES)
        List<Byte> bigFrame = new ArrayList<Byte>();
        while (replyErrorLog.hasNext()) {
            HyGroupIrdaTelegram frame = replyErrorLog.next();
            byte[] telegram = frame.getData();
            // Any telegram whose second byte is not 0x72 aborts the read with
            // COMMUNICATION_DATA_ERROR.
            if (telegram[1] != 0x72) {
                throw new DeviceException(
                        EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }

            // log payload starts after the telegram headers
            int payloadbegin = 22;

            for (int i = payloadbegin; i < telegram.length; i++) {
                bigFrame.add(Byte.valueOf(telegram[i]));
            }
            // pad short telegrams up to the expected size
            if (telegram.length != bytesExpected) {
                // Padding counts from telegram.length. A 534-byte telegram gets none, while a
                // 520-byte one adds 498 payload bytes plus 14 bytes of 0xFF.
                for (int i = telegram.length; i < bytesExpected; i++) {
                    bigFrame.add(Byte.valueOf((byte) 0xFF));
                }
            }
        }
        // generate new HexStrings
        byte[] errorlog1 = new byte[512];
        byte[] errorlog2 = new byte[512];

        // With fewer than 1024 collected bytes, get throws IndexOutOfBoundsException; bytes past
        // 1024 are ignored.
        for (int i = 0; i < 512; i++) {
            errorlog1[i] = bigFrame.get(i).byteValue();
            errorlog2[i] = bigFrame.get(i + 512).byteValue();
        }

        HexString eventlog1 = new HexString(errorlog1);
        HexString eventlog2 = new HexString(errorlog2);
        // The two 512-byte blocks are joined in order, first block first.
        HexString hololog = HexString.concatenate(eventlog1, eventlog2);
        return hololog;
    }
}
