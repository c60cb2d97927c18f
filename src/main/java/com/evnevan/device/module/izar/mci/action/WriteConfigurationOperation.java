/*
 * Writes changed meter configuration to the device over the M-Bus application layer in one pass.
 * It first pushes the cached rate values into RAM, then collects the modified RAM variables. Each
 * detected change becomes either a segment of a multi-segment DM telegram, which is sent and whose
 * reply is read, or an M-Bus telegram that is sent without reading a reply. Replies to DM
 * telegrams are checked only after all DM telegrams are sent, and the no-reply telegrams follow.
 * Progress runs from 0.01 up to about 0.99, and the task is marked done even when writing fails.
 */
package com.evnevan.device.module.izar.mci.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.common.g4.EnumCommandConstant;
import com.evnevan.device.module.common.g4.EnumCommandVersionConstant;
import com.evnevan.device.module.izar.mci.Annotations;
import com.evnevan.device.module.izar.mci.EnumRamVariables;
import com.evnevan.device.module.izar.mci.IRamData;
import com.evnevan.device.module.izar.mci.context.ContextBackflowRate;
import com.evnevan.device.module.izar.mci.context.ContextOverflowRate;
import com.evnevan.device.module.izar.mci.context.ContextUnderflowRate;
import com.evnevan.device.module.izar.mci.util.TelegramCreator;
import com.evnevan.device.module.izar.mci.util.TelegramParser;
import com.evnevan.device.module.izar.mci.util.WriteOperationChangeDetector;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WriteConfigurationOperation implements IDeviceOperation {

    private static final Logger LOG = LoggerFactory.getLogger(WriteConfigurationOperation.class);

    /**
     * All collaborators are filled through the device injection annotation rather than a
     * constructor, so execute expects them to be set before it runs.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private TelegramCreator telegramCreator;

    @Annotations.DeviceInject
    private TelegramParser telegramParser;

    @Annotations.DeviceInject
    private ContextOverflowRate contextOverflowRate;

    @Annotations.DeviceInject
    private ContextUnderflowRate contextUnderflowRate;

    @Annotations.DeviceInject
    private ContextBackflowRate contextBackflowRate;

    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Decides from the modification map which configuration groups changed; every DM segment and
     * M-Bus telegram built below is gated by one of its checks.
     */
    @Annotations.DeviceInject
    private WriteOperationChangeDetector changeDetector;

    /**
     * Steps run in a fixed order: DM request telegrams are written and answered one by one, their
     * replies are checked afterwards, and only then are the no-reply M-Bus telegrams written, so
     * address and date telegrams always come after every DM exchange and its checks.
     */
    @Override
    public void execute(final ITaskController controller) throws DeviceException {
        ITaskController taskController = controller;
        try {
            IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();
            IApplicationLayerMBus applicationlayer = (IApplicationLayerMBus) deviceRuntimeData.getApplicationLayer();
            HexString communicationpassword = deviceRuntimeData.getCommunicationPassword();
            // The three rate contexts hold edited values in memory; syncing them here makes sure
            // the modified variables collected below are taken after those values reach RAM.
            contextOverflowRate.syncToRam();
            contextUnderflowRate.syncToRam();
            contextBackflowRate.syncToRam();

            List<HexString> dmRequests = new ArrayList<>();
            List<HexString> noReplyRequests = new ArrayList<>();
            List<Object> replies = new ArrayList<>();
            Map<EnumRamVariables, byte[]> modificationMap = ramData.retrieveModifiedVariables();
            // Sub firmware version, used only to choose the command version of the due-date
            // segment.
            int firmwareVersion = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();

            // *************** write DM parameters to device *****************

            // fill data telegram with changed configurations
            int id = 0; // required for multi segments
            // Segments inside one multi telegram are numbered by id; id also counts the segments
            // appended so far and decides whether the telegram is sent at all.
            HexString multiWriteTel = telegramCreator.createDmMultiTelegramHeader();

            if (changeDetector.detectAlarmsEnable(modificationMap)) {
                // Each segment carries the command, the write command version, the communication
                // password and a fixed RAM slice read by address and length, here 2 bytes.
                HexString segment = telegramCreator.createDmMultiSegment(id++, EnumCommandConstant.ALARMS_ENABLE,
                    EnumCommandVersionConstant.COMMAND_VERSION_WRITE, communicationpassword, new HexString(ramData.readRam(18100, 2)));
                multiWriteTel.append(segment);
            }

            if (changeDetector.detectPulseweight(modificationMap)) {
                HexString segment = telegramCreator.createDmMultiSegment(id++, EnumCommandConstant.PULSE_WEIGHT,
                    EnumCommandVersionConstant.COMMAND_VERSION_WRITE, communicationpassword, new HexString(ramData.readRam(9700, 7)));
                multiWriteTel.append(segment);
            }

            if (changeDetector.detectChangeDueDate(modificationMap)) {
                /* firmware sub version 7 and later uses command version 4 for the due date */
                EnumCommandVersionConstant commandVersion =
                    firmwareVersion < 7 ? EnumCommandVersionConstant.COMMAND_VERSION_WRITE : EnumCommandVersionConstant.COMMAND_VERSION_WRITE_4;
                // With firmware sub version 6 the due date goes out with COMMAND_VERSION_WRITE,
                // and with 7 or more with COMMAND_VERSION_WRITE_4; the 6-byte RAM slice is the
                // same in both cases.
                HexString segment =
                    telegramCreator.createDmMultiSegment(id++, EnumCommandConstant.DUE_DATE, commandVersion, communicationpassword, new HexString(ramData.readRam(1000, 6)));
                multiWriteTel.append(segment);
            }

            if (changeDetector.detectChangeFunctionProfile(modificationMap)) {
                HexString segment =
                    telegramCreator.createDmMultiSegment(id++, EnumCommandConstant.FUNCTION_PROFILE, EnumCommandVersionConstant.COMMAND_VERSION_WRITE, communicationpassword,
                        new HexString(ramData.readRam(1200, 15)));
                multiWriteTel.append(segment);
            }

            if (changeDetector.detectChangeFlowrateIntegrationPeriod(modificationMap)) {
                HexString segment =
                    telegramCreator.createDmMultiSegment(id++, EnumCommandConstant.FLOWRATE_INTEGRATION_PERIOD, EnumCommandVersionConstant.COMMAND_VERSION_WRITE,
                        communicationpassword, new HexString(ramData.readRam(10300, 1)));
                multiWriteTel.append(segment);
            }

            // Only five change segments can be added above, so id reaches 5 only when all of them
            // are present; that full telegram is then queued, and the password segment starts a
            // fresh telegram at id 0.
            if (id == 5) {
                // add telegram
                dmRequests.add(multiWriteTel);
                // create new telegram and reset counter
                multiWriteTel = telegramCreator.createDmMultiTelegramHeader();
                id = 0;
            }

            // The optical password is written only when the runtime data asks for passwords and
            // supplies one; a null password adds no segment.
            if (deviceRuntimeData.isWritePasswords()) {
                HexString writeOpticalPassword = deviceRuntimeData.getWriteOpticalPassword();
                if (writeOpticalPassword != null) {
                    HexString segment =
                        telegramCreator.createDmMultiSegment(id++, EnumCommandConstant.USER_PASSWORD, EnumCommandVersionConstant.COMMAND_VERSION_WRITE, communicationpassword,
                            writeOpticalPassword);
                    multiWriteTel.append(segment);
                }
            }

            // A header without segments is never sent, so with no changes and no password there is
            // no DM request at all.
            if (id > 0) {
                dmRequests.add(multiWriteTel);
            }

            // **************** write M-Bus parameters to device **************

            if (changeDetector.detectChangeDateTime(modificationMap)) {
                // The date and time telegram is built from the raw modified bytes of the current
                // date value in the map rather than from a RAM read.
                HexString telegram = telegramCreator.createMBusWriteDateAndTimeCommand(new HexString(modificationMap.get(EnumRamVariables.CURRENT_DATE_VALUE)));
                noReplyRequests.add(telegram);
            }

            // check if any secondaryaddress or primary address has changed --> create commands
            boolean mbusMediumChanged = changeDetector.detectChangeMBusMedium(modificationMap);
            boolean secondaryAddressChanged = changeDetector.detectChangeSecondaryAddress(modificationMap);
            boolean primaryAddressChanged = changeDetector.detectChangePrimaryAddress(modificationMap);
            boolean primaryAddressing = applicationlayer.isPrimaryDeviceSelected();
            HexString secondaryAddressTelegram = telegramCreator.createMBusWriteSecondaryAddressCommand(ramData.getSecondaryAddress());
            HexString primaryAddressTelegram = telegramCreator.createMBusWritePrimaryAddressCommand(ramData.getPrimaryAddress());
            // All three address telegrams are built up front from the current RAM values even when
            // none is queued, so the branches below only choose which ones to send and in what
            // order.
            HexString identificationTelegram = telegramCreator.createMBusWriteCompleteIdendificationCommand(ramData.getSecondaryAddress(), ramData.getMBusMedium());

            // When the medium changed, the identification telegram, which carries the secondary
            // address and the medium together, takes the place of the plain secondary-address
            // telegram.
            if (mbusMediumChanged) {
                // medium is written together with the secondary address
                if (primaryAddressChanged && primaryAddressing) {
                    noReplyRequests.add(identificationTelegram);
                    noReplyRequests.add(primaryAddressTelegram);
                } else if (primaryAddressChanged && !primaryAddressing) {
                    noReplyRequests.add(primaryAddressTelegram);
                    noReplyRequests.add(identificationTelegram);
                } else {
                    noReplyRequests.add(identificationTelegram);
                }

            } else if (secondaryAddressChanged && primaryAddressChanged && primaryAddressing) {
                noReplyRequests.add(secondaryAddressTelegram);
                noReplyRequests.add(primaryAddressTelegram);
            } else if (secondaryAddressChanged && primaryAddressChanged && !primaryAddressing) {
                noReplyRequests.add(primaryAddressTelegram);
                noReplyRequests.add(secondaryAddressTelegram);
            } else if (primaryAddressChanged) {
                noReplyRequests.add(primaryAddressTelegram);
            } else if (secondaryAddressChanged) {
                noReplyRequests.add(secondaryAddressTelegram);
            }

            // write and read pairs

            double percent = 0.01;
            taskController.setProgress(percent);
            // Each DM request advances progress twice, after the write and after the read, so the
            // 0.49 share is split over twice the request count. For 2 requests each step is
            // 0.1225, and progress ends at 0.01 + 4 × 0.1225 = 0.50. The value 1 used for no
            // requests is never applied, because the loop does not run.
            int numOfTelegrams = dmRequests.size() * 2;
            double percentPerTelegram = numOfTelegrams > 0 ? 0.49 / numOfTelegrams : 1;

            for (HexString nextrequest : dmRequests) {
                LOG.debug("Write: {}", nextrequest.getHumanReadableString());
                applicationlayer.write(nextrequest.getByteArray());
                // increment progress
                percent += percentPerTelegram;
                // The reply is read right after its write; the second increment comes after
                // setProgress, so it is reported only at the next iteration or replaced by the
                // fixed 0.50 below.
                Object reply = applicationlayer.read();
                taskController.setProgress(percent);
                percent += percentPerTelegram;
                // check telegram
                replies.add(TelegramChecker.checkTelegram(reply));
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Received: {}", HexString.getHumanReadableString(((ReceiveData) reply).getData()));
                }
            }

            for (Object reply : replies) {
                byte[] replyBytes = ((ReceiveData) reply).getData();
                // A reply passes either as the single acknowledgement byte 0xE5 or as a long frame
                // whose header matches the checks below.
                if ((replyBytes[0] & 0x000000FF) == 0xE5) { // is this a M-Bus ACK?
                    LOG.debug("Received M-Bus ACK 0xE5");
                } else {
                    // very basic checks
                    int i = 0;
                    // Long frame header: start 0x68, length, the same length repeated, 0x68 again,
                    // then C field 0x08; the address byte is skipped and the CI field at index 6
                    // is left to the parser.
                    TelegramChecker.assertByte((byte) 0x68, replyBytes[i++], "Start byte wrong");
                    byte length = replyBytes[i++];
                    TelegramChecker.assertByte(length, replyBytes[i++], "Length repeat wrong");
                    TelegramChecker.assertByte((byte) 0x68, replyBytes[i++], "Start byte wrong");
                    TelegramChecker.assertByte((byte) 0x08, replyBytes[i++], "C field unexpected");
                    i++; // skip the address field
                    telegramParser.checkCiField(replyBytes, i);
                }
            }

            // write only

            percent = 0.50;
            taskController.setProgress(percent);
            numOfTelegrams = noReplyRequests.size();
            // Write-only telegrams share the remaining 0.49 evenly; for example, 2 telegrams step
            // from 0.50 to 0.745 and then 0.99. With none the step is 0 and progress stays at
            // 0.50.
            percentPerTelegram = numOfTelegrams > 0 ? 0.49 / numOfTelegrams : numOfTelegrams;

            for (HexString nextrequest : noReplyRequests) {
                LOG.debug("Write: {}", nextrequest.getHumanReadableString());
                // No reply is read or checked for these writes, so the operation cannot see
                // whether the device accepted them.
                applicationlayer.write(nextrequest.getByteArray());
                percent += percentPerTelegram;
                taskController.setProgress(percent);
                // no reply is read for these telegrams
            }

        } catch (IOException e) {
            // Only IOException is wrapped; other exceptions pass through unchanged, and the
            // finally block marks the task done in every case.
            throw new DeviceException(e);
        } finally {
            taskController.setDone();
        }

    }

}
