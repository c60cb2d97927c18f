/*
 * Reads the device's log over the application layer and turns it into rows of an
 * OperationResultSimple. execute asks the base class for two request lists and sends each request
 * in order, checking every reply. Only the replies to the second list are kept. readEventLog joins
 * their payloads into two halves of four 512-byte blocks each. LogEntry splits and decodes each
 * half, and every entry becomes a row with type, description and data columns. getResult hands out
 * the object that execute fills, so it only holds rows after execute has run.
 */
package com.evnevan.device.module.aerius.action;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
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
 * isMBus from AbstractReadLogOperation drives two things: how each reply is reshaped in execute,
 * and the expected telegram size in readEventLog. Both follow the same device setting.
 */
public final class ReadLog1Operation extends AbstractReadLogOperation implements IDeviceOperationWithResult<OperationResultSimple> {

    /**
     * Eventlog table column constants
     */
    public static final String TABLE_ERRORLOG_TYPE = "Type";
    /**
     * ReadLogErrorOperation also uses these column names, so changing one changes the header in
     * both result tables.
     */
    public static final String TABLE_ERRORLOG_DESCRIPTION = "Description";
    public static final String TABLE_ERRORLOG_DATA = "Data";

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
     * com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation
     * #execute
     * (com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController)
     */
    @Override
    public void execute(final ITaskController monitor) throws DeviceException {
        // The finally block calls monitor.setDone() on every exit: normal end, the early returns
        // below, and any exception.
        try {
            // Initialize the Buffer for the commands
            List<byte[]> requestsErrorLog = new ArrayList<byte[]>();
            List<byte[]> requestsEventLog = new ArrayList<byte[]>(4);

            // The base class helper fills both request lists and returns the layer to talk to. A
            // null return ends the operation before any request is sent, and setDone still runs
            // through the finally block.
            IApplicationLayer appLayer = super.requestLogCmdGenerator(
                    monitor, requestsErrorLog, requestsEventLog, deviceModel);

            // check if operation interrupted
            if (appLayer == null) {
                return;
            }

            // Call appLayer to try to read the event log
            monitor.setStatus(I18nManager.INSTANCE
                    .getMessage(EnumMessageProgress.READ_LOG));

            List<HyGroupIrdaTelegram> repliesErrorLog = new ArrayList<HyGroupIrdaTelegram>(
                    4);

            List<HyGroupIrdaTelegram> repliesEventLog;

            try {
                // repliesEventLog is the same list object as repliesErrorLog. The telegrams added
                // in the second loop are therefore what readEventLog receives through
                // repliesErrorLog.iterator().
                repliesEventLog = repliesErrorLog;
                int i = 0;
                // Each request advances progress by an equal share; for example, 8 + 8 requests
                // give 1/16 = 0.0625 per request. If both lists are empty the division yields
                // Infinity, but neither loop then runs, so the value is never used.
                double dxPerLoop = 1.0
                        / (requestsErrorLog.size() + requestsEventLog.size());
                for (byte[] request : requestsErrorLog) {
                    // Interruption is checked only between requests of this first loop, and
                    // returning here leaves the result empty.
                    if (monitor.isInterrupted()) {
                        return;
                    }
                    appLayer.write(request);
                    // Each reply is read right after its own request, which keeps requests and
                    // replies paired one to one.
                    Object reply = appLayer.read();

                    // check telegram
                    ReceiveData receiveData = TelegramChecker
                            .checkTelegram(reply);
                    byte[] data = receiveData.getData();

                    // On M-Bus the reply is rebuilt: the slice from getSlice(5, data.length - 2)
                    // gets the single byte 2 in front. Index 1 of the new array is then the
                    // slice's first byte, which readEventLog later checks against 0x72.
                    if (isMBus()) {
                        data = HexString.concatenate(
                                new HexString(new byte[] { 2 }),
                                new HexString(data).getSlice(5, data.length - 2)).getByteArray();
                    }

                    ++i;
                    // setProgressTimer gets the fraction done so far, with 1.0 as the total.
                    monitor.setProgressTimer(i * dxPerLoop, 1.0);
                }
                // This loop has no interruption check, so once the first loop finishes, every
                // event-log request is sent.
                for (byte[] request : requestsEventLog) {
                    appLayer.write(request);
                    Object reply = appLayer.read();

                    // check telegram
                    ReceiveData receiveData = TelegramChecker
                            .checkTelegram(reply);
                    byte[] data = receiveData.getData();

                    if (isMBus()) {
                        data = HexString.concatenate(
                                new HexString(new byte[] { 2 }),
                                new HexString(data).getSlice(5, data.length - 2)).getByteArray();
                    }

                    // Wrapped as a HyGroupIrdaTelegram so that readEventLog can read the reshaped
                    // bytes back through getData().
                    repliesEventLog.add(new HyGroupIrdaTelegram(data));
                    ++i;
                    monitor.setProgressTimer(i * dxPerLoop, 1.0);
                }
            } catch (IOException e) {
                // An IOException from write or read becomes a COMMUNICATION_DATA_ERROR
                // DeviceException that keeps the cause.
                throw new DeviceException(
                        EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, e);
            }

            Pair<HexString, HexString> eventLogpair = readEventLog(repliesErrorLog
                    .iterator());
            HexString eventlog1 = eventLogpair.getElt1();
            HexString eventlog2 = eventLogpair.getElt2();
            List<byte[]> logivory1 = LogEntry.segmentLog(eventlog1
                    .getByteArray());
            List<LogEntry> entrylist1 = LogEntry.convertLog(logivory1);
            List<byte[]> logivory2 = LogEntry.segmentLog(eventlog2
                    .getByteArray());
            List<LogEntry> entrylist2 = LogEntry.convertLog(logivory2);
            List<LogEntry> eventlog;
            // The half that decodes to more entries comes first, and the other is appended after
            // it; on a tie the first half leads. For example, 30 entries in the second half and 12
            // in the first give a 42-entry list that starts with the second half's entries.
            if (entrylist1.size() < entrylist2.size()) {
                eventlog = entrylist2;
                eventlog.addAll(entrylist1);
            }
            else {
                eventlog = entrylist1;
                eventlog.addAll(entrylist2);
            }
            for (LogEntry entry : eventlog) {
                // Each entry becomes one row keyed by its date, with the id, the description and
                // the human-readable data as string columns.
                DateTimePoint date = entry.getDate().getTypeF();
                OperationResultSimple.SimpleLogRow row = getResult().addLogEntry(date);
                row.addEntry(TABLE_ERRORLOG_TYPE, EnumParameterType.STRING,
                        entry.getId().toString());
                row.addEntry(TABLE_ERRORLOG_DESCRIPTION,
                        EnumParameterType.STRING, entry.getDescription());
                row.addEntry(TABLE_ERRORLOG_DATA, EnumParameterType.STRING,
                        entry.getData().getHumanReadableString());
            }
            // inverseOrder is applied once, after all rows are added, so it acts on the whole
            // merged list.
            result.inverseOrder();
        } finally {
            // Inform Framework, that progress is done
            monitor.setDone();
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bridetra.metering.izar.module.internal.iface.device.common.
     * IDeviceOperationWithResult#getResult()
     */
    @Override
    public OperationResultSimple getResult() {
        // Returns the same object that execute fills; it has no rows until execute has added them.
        return this.result;
    }

    /**
     * Joins the payload of each telegram into one byte list and cuts its first 4096 bytes into
     * eight 512-byte blocks. Blocks 1 to 4 become the first HexString and blocks 5 to 8 the
     * second; bytes past 4096 are ignored.
     */
    private Pair<HexString, HexString> readEventLog(
            Iterator<HyGroupIrdaTelegram> replyErrorLog) throws DeviceException {
        // Generate EventLog
        int bytesExpected = 534;
        // Each telegram up to bytesExpected long contributes bytesExpected - 22 bytes: 534 - 22 =
        // 512 normally, and 232 - 22 = 210 on M-Bus. Reaching 4096 bytes takes 8 normal telegrams,
        // or 20 M-Bus telegrams (4200 bytes).
        if (isMBus()) {
            bytesExpected = 232;
        }

        // Generate a list of the whole message (just BYTES)
        List<Byte> bigFrame = new ArrayList<Byte>();
        while (replyErrorLog.hasNext()) {
            HyGroupIrdaTelegram frame = replyErrorLog.next();
            byte[] telegram = frame.getData();
            // A single telegram whose second byte is not 0x72 aborts the whole read with
            // COMMUNICATION_DATA_ERROR.
            if (telegram[1] != 0x72) {
                throw new DeviceException(
                        EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }

            // log payload starts after the telegram headers
            int payloadbegin = 22;

            // Bytes 0 to 21 are skipped. A telegram longer than bytesExpected contributes all its
            // extra bytes and gets no padding.
            for (int i = payloadbegin; i < telegram.length; i++) {
                bigFrame.add(Byte.valueOf(telegram[i]));
            }
            // pad short telegrams up to the expected size
            if (telegram.length != bytesExpected) {
                // Padding counts up from telegram.length. A 500-byte telegram therefore adds 478
                // payload bytes plus 34 bytes of 0xFF, which keeps a 512-byte stride per telegram.
                for (int i = telegram.length; i < bytesExpected; i++) {
                    bigFrame.add(Byte.valueOf((byte) 0xFF));
                }
            }
        }
        // generate new HexStrings
        byte[] eventlog1 = new byte[512];
        byte[] eventlog2 = new byte[512];
        byte[] eventlog3 = new byte[512];
        byte[] eventlog4 = new byte[512];
        byte[] eventlog5 = new byte[512];
        byte[] eventlog6 = new byte[512];
        byte[] eventlog7 = new byte[512];
        byte[] eventlog8 = new byte[512];

        // Block k (k from 0 to 7) takes bigFrame indexes k*512 to k*512+511. If bigFrame holds
        // fewer than 4096 bytes, get throws IndexOutOfBoundsException.
        for (int i = 0; i < 512; i++) {
            eventlog1[i] = bigFrame.get(i).byteValue();
            eventlog2[i] = bigFrame.get(i + 512).byteValue();
            eventlog3[i] = bigFrame.get(i + 512 + 512).byteValue();
            eventlog4[i] = bigFrame.get(i + 512 + 512 + 512).byteValue();
            eventlog5[i] = bigFrame.get(i + 512 + 512 + 512 + 512).byteValue();
            eventlog6[i] = bigFrame.get(i + 512 + 512 + 512 + 512 + 512)
                    .byteValue();
            eventlog7[i] = bigFrame.get(i + 512 + 512 + 512 + 512 + 512 + 512)
                    .byteValue();
            eventlog8[i] = bigFrame.get(i + 512 + 512 + 512 + 512 + 512 + 512
                    + 512).byteValue();
        }
        // eventlogA starts as block 1 and grows by appending blocks 2 to 4; eventlogB does the
        // same with blocks 5 to 8.
        HexString eventlogA = new HexString(eventlog1);
        eventlogA.append(eventlog2);
        eventlogA.append(eventlog3);
        eventlogA.append(eventlog4);
        HexString eventlogB = new HexString(eventlog5);
        eventlogB.append(eventlog6);
        eventlogB.append(eventlog7);
        eventlogB.append(eventlog8);

        Pair<HexString, HexString> pair = new Pair<HexString, HexString>(
                eventlogA, eventlogB);
        return pair;
    }

}
