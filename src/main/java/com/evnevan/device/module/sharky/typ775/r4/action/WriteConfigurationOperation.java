/*
 * Writes the pending configuration changes held in an in-memory RAM image back to the meter,
 * together with a series of one-off command telegrams. execute first adjusts battery-replacement
 * values and, on facelift2 variants, may ask the user to confirm an OMS security profile change
 * from A to B. It then calls specialExecute and afterwards resets the one-shot context objects.
 * specialExecute walks the "Ram", "InfoFlash" and "FeldFlash" address ranges, encoding changed
 * bytes through addByte and sending them in chunks through sendBuffer. Both helpers share
 * writeBytes, newBytes, oldByteCounter, writePosition and currentPosition, so callers reset these
 * before each range or chunk.
 */
package com.evnevan.device.module.sharky.typ775.r4.action;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceRuntimeData;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultSimple;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.types.EnumBatteryType;
import com.evnevan.device.module.common.types.EnumInstallationPipe;
import com.evnevan.device.module.common.types.EnumOmsSecurityProfile;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.SimpleParameterValues;
import com.evnevan.device.module.sharky.typ775.r4.SimpleRawValues;
import com.evnevan.device.module.sharky.typ775.r4.context.ContextCommunicationRadioOmsSecurityProfile;
import com.evnevan.device.module.sharky.typ775.r4.context.ContextInstallationPlaceSetupEnable;
import com.evnevan.device.module.sharky.typ775.r4.context.ContextReplaceBattery;
import com.evnevan.device.module.sharky.typ775.r4.context.ContextReplacementBatteryDate;
import com.evnevan.device.module.sharky.typ775.r4.context.ContextReplacementBatteryType;
import com.evnevan.device.module.sharky.typ775.r4.context.ContextTariff1Clear;
import com.evnevan.device.module.sharky.typ775.r4.context.ContextTariff2Clear;
import com.evnevan.device.module.sharky.typ775.r4.context.ContextTariff3Clear;
import com.evnevan.device.module.sharky.typ775.r4.context.ContextTariff4Clear;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WriteConfigurationOperation implements IDeviceOperation {

    /**
     * Used only in the FeldFlash walk, where it is added to the trailing skip count when a chunk
     * is split; evaluates to 514.
     */
    private final static int CORRECTION_BYTES = 512 + 2;
    private static final Logger LOG = LoggerFactory.getLogger(WriteConfigurationOperation.class);

    @Annotations.DeviceInject
    private ContextTariff1Clear contextTariff1Clear;
    @Annotations.DeviceInject
    private ContextTariff2Clear contextTariff2Clear;
    @Annotations.DeviceInject
    private ContextTariff3Clear contextTariff3Clear;
    @Annotations.DeviceInject
    private ContextTariff4Clear contextTariff4Clear;
    @Annotations.DeviceInject
    private ResetCountersAndLogsOperation resetOperation;
    @Annotations.ParamInject(EnumParameters.REPLACE_BATTERY)
    private IPrimitiveParameterValue replaceBatteryParameter;
    @Annotations.ParamInject(EnumParameters.REPLACEMENT_BATTERY_TYPE)
    private ISingleSelectionParameterValue<EnumBatteryType> replaceBatteryTypeParameter;
    @Annotations.DeviceInject
    private ContextReplacementBatteryType contextReplacementBatteryType;
    @Annotations.DeviceInject
    private ContextReplacementBatteryDate contextReplacementBatteryDate;
    @Annotations.DeviceInject
    private ContextReplaceBattery contextReplaceBattery;
    @Annotations.DeviceInject
    private ISharkyVariant variant;
    @Annotations.DeviceInject
    private IRamData ramData;
    @Annotations.DeviceInject
    private SimpleParameterValues simpleParameterValues;
    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;
    @Annotations.DeviceInject
    private ContextInstallationPlaceSetupEnable contextInstallationPlaceSetupEnable;
    @Annotations.ParamInject(EnumParameters.INSTALLATION)
    private ISingleSelectionParameterValue<EnumInstallationPipe> installationPipeParameter;
    @Annotations.ParamInject(EnumParameters.COMMUNICATION_RADIO_OMS_SECURITY_PROFILE)
    private ISingleSelectionParameterValue<EnumOmsSecurityProfile> omsSecurityProfileParameter;
    @Annotations.DeviceInject
    private ContextCommunicationRadioOmsSecurityProfile contextCommunicationRadioOmsSecurityProfile;
    @Annotations.DeviceInject
    private IDeviceServiceUtil deviceServiceUtil;
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;
    @Annotations.DeviceInject
    private IDeviceConfigurationPopUpService popUpService;

    /**
     * Set at the start of execute. specialExecute reads it, so specialExecute must not run before
     * execute has assigned it.
     */
    private IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData;
    /**
     * Every telegram in this class goes out through this layer, and each write is followed by a
     * read whose answer is checked.
     */
    private IApplicationLayer applicationlayer;
    /**
     * Encoded record stream for the telegram being built: length-prefixed runs, 0x80 partial-mask
     * records and 0x81..0xFF skip records.
     */
    private HexString writeBytes;
    /**
     * Run of fully modified bytes that does not yet have its length prefix. It is moved into
     * writeBytes when the run ends, reaches 127 bytes, or is sent.
     */
    private HexString newBytes;
    /**
     * Zero or negative count of unmodified bytes still to be skipped. It becomes skip records only
     * when another modified byte follows, or when sendBuffer runs while it is non-zero.
     */
    private int oldByteCounter;
    /**
     * Device address that the current telegram starts at; sendBuffer sends it as two bytes, low
     * byte first.
     */
    private int writePosition;
    /**
     * Address being scanned. addByte also reads it to work out how far the chunk has spanned since
     * writePosition.
     */
    private int currentPosition;

    @Override
    public void execute(final ITaskController monitor) throws DeviceException {
        try {
            // Cached in fields because specialExecute and sendBuffer use them without receiving
            // them as parameters.
            deviceRuntimeData = deviceModel.getDeviceRuntimeData();
            applicationlayer = deviceRuntimeData.getApplicationLayer();
            // The new medium is captured before writing, while SMED is still flagged as modified,
            // and is applied to the runtime data only after specialExecute returns.
            HexString newMedium = null;
            if (ramData.isModified(EnumRamVariables.SMED)) {
                newMedium = ramData.getSMED();
            }

            // Runs only when a battery replacement was requested and all three collaborators are
            // present. The Boolean parameter value is unboxed by the cast.
            if (replaceBatteryParameter != null && replaceBatteryTypeParameter != null && contextReplacementBatteryType != null && (boolean) replaceBatteryParameter.getValue()) {
                EnumBatteryType replacementBatteryType = replaceBatteryTypeParameter.getSelection();
                HexString remabatl = ramData.getREMABATL();
                HexString rmbqnorm = ramData.getRMBQNORM();

                // Picks values by battery type. AA2_CELL sets only the capacity. A_CELL on a 774
                // variant sets a capacity that depends on wired M-Bus versus radio and leaves
                // RMBQNORM unchanged; on other variants it sets both values. D_CELL sets both, and
                // any other type leaves both untouched.
                if (replacementBatteryType == EnumBatteryType.AA2_CELL) {
                    remabatl.setTypeC(Long.valueOf(replacementBatteryType.getCapacity()), false);
                } else if (replacementBatteryType == EnumBatteryType.A_CELL) {
                    if (variant.isSharky774()) {
                        if (simpleRawValues.isWiredMbus()) {
                            remabatl.setTypeC(Long.valueOf(replacementBatteryType.getCapacity774MBus()), false);
                        } else {
                            remabatl.setTypeC(Long.valueOf(replacementBatteryType.getCapacity774Radio()), false);
                        }
                    } else {
                        remabatl.setTypeC(Long.valueOf(replacementBatteryType.getCapacity()), false);
                        rmbqnorm.setTypeC(Long.valueOf(replacementBatteryType.getConsumption()), false);
                    }
                } else if (replacementBatteryType == EnumBatteryType.D_CELL) {
                    remabatl.setTypeC(Long.valueOf(replacementBatteryType.getCapacity()), false);
                    rmbqnorm.setTypeC(Long.valueOf(replacementBatteryType.getConsumption()), false);
                }

                // RMBQNORM and REMABATLP are stored only on a type change, while REMABATL is
                // stored in every case. This puts the new capacity into the RAM image so the range
                // walk below can send it.
                if (contextReplacementBatteryType.isTypeChange()) {
                    ramData.setRMBQNORM(rmbqnorm);
                    ramData.setREMABATLP(remabatl);
                }
                ramData.setREMABATL(remabatl);
            }
            // The warning is shown only when all of these hold: HFOMSPROFA is among the modified
            // variables, the initial profile was A, profile B is now selected, and the user group
            // is EXTENDED or ADJUSTMENT.
            if (variant.isFacelift2OrMore()) {
                final Map<EnumRamVariables, byte[]> modifiedVariables = ramData.retrieveModifiedVariables();
                final byte[] profileBytes = modifiedVariables.get(EnumRamVariables.HFOMSPROFA);
                final UserGroup userGroup = deviceRuntimeData.getAvailableUserGroup();
                boolean showPopup = profileBytes != null;
                showPopup = showPopup && contextCommunicationRadioOmsSecurityProfile != null
                        && contextCommunicationRadioOmsSecurityProfile.retrieveInitialOmsSecurityProfile() == EnumOmsSecurityProfile.PROFILE_A;
                showPopup =
                        showPopup && omsSecurityProfileParameter != null && omsSecurityProfileParameter.getSelection() == EnumOmsSecurityProfile.PROFILE_B;
                showPopup = showPopup && (userGroup == UserGroup.EXTENDED || userGroup == UserGroup.ADJUSTMENT);
                if (showPopup) {
                    // Declining cancels the monitor and returns before anything is written; the
                    // finally block still marks the monitor done. Accepting resets the initial
                    // profile held in the context.
                    if (!popUpService
                            .showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumDeviceMessage.ASK_USER_CHANGED_SECURITY_PROFILE_A_TO_B))) {
                        LOG.info("User cancelled writing because of Security Profile Warning");
                        monitor.setCancelled();
                        return;
                    } else {
                        contextCommunicationRadioOmsSecurityProfile.resetInitialOmsSecurityProfile();
                        LOG.info("User accepted change of Security Profile A to B");
                    }
                }
            }

            // Progress is reported as a fraction; specialExecute continues from here with
            // timer-based steps and subtasks.
            monitor.setProgress(0.1);
            specialExecute(monitor, variant.isFacelift2OrMore());
            // Each tariff-clear context that is present is reset only after specialExecute has
            // returned without throwing.
            if (contextTariff1Clear != null) {
                contextTariff1Clear.reset();
            }
            if (contextTariff2Clear != null) {
                contextTariff2Clear.reset();
            }

            if (contextTariff3Clear != null) {
                contextTariff3Clear.reset();
            }
            if (contextTariff4Clear != null) {
                contextTariff4Clear.reset();
            }
            if (newMedium != null) {
                // Requires the runtime data to be the concrete DeviceRuntimeData class; the medium
                // is taken from SMED as a number.
                DeviceRuntimeData dev = (DeviceRuntimeData) deviceRuntimeData;
                dev.setDeviceMedium(newMedium.getTypeC(false).intValue());
            }

            // Clears the replacement request and marks the replacement date as done, so the same
            // replacement is not applied on the next write.
            if (replaceBatteryParameter != null && replaceBatteryTypeParameter != null && (boolean) replaceBatteryParameter.getValue()) {
                contextReplaceBattery.reset();
                contextReplacementBatteryType.reset();
                contextReplacementBatteryDate.replacementDone();
            }
        } finally {
            // Runs on success, on cancellation and on exceptions, so the monitor is always left
            // finished.
            monitor.setDone();
        }
    }

    /**
     * Must run after execute has set deviceRuntimeData and applicationlayer. It returns early,
     * without throwing, as soon as the monitor reports cancellation between chunks. IOExceptions
     * from the application layer are wrapped in DeviceException, and checker failures propagate.
     */
    public void specialExecute(final ITaskController monitor, final boolean facelift2) throws DeviceException {
        try {
            // Each key is split into 16-bit words with the two bytes of each pair swapped, e.g.
            // bytes 0 and 1 become HexString(byte1, byte0). The OMS key needs at least 16 bytes
            // and the realdata key at least 8.
            if (deviceRuntimeData.isWritePasswords()) {
                final HexString writeOpenMeteringKey = deviceRuntimeData.getWriteOpenMeteringKey();
                if (writeOpenMeteringKey != null) {
                    final byte[] keyOpenMetering = writeOpenMeteringKey.getByteArray();
                    ramData.setHFKEYOMS1(new HexString(keyOpenMetering[1], keyOpenMetering[0]));
                    ramData.setHFKEYOMS2(new HexString(keyOpenMetering[3], keyOpenMetering[2]));
                    ramData.setHFKEYOMS3(new HexString(keyOpenMetering[5], keyOpenMetering[4]));
                    ramData.setHFKEYOMS4(new HexString(keyOpenMetering[7], keyOpenMetering[6]));
                    ramData.setHFKEYOMS5(new HexString(keyOpenMetering[9], keyOpenMetering[8]));
                    ramData.setHFKEYOMS6(new HexString(keyOpenMetering[11], keyOpenMetering[10]));
                    ramData.setHFKEYOMS7(new HexString(keyOpenMetering[13], keyOpenMetering[12]));
                    ramData.setHFKEYOMS8(new HexString(keyOpenMetering[15], keyOpenMetering[14]));
                }
                final HexString writeRealdataPriosKey = deviceRuntimeData.getWriteRealdataPriosKey();
                if (writeRealdataPriosKey != null) {
                    final byte[] keyPriosRealdata = writeRealdataPriosKey.getByteArray();
                    ramData.setHFKEYRD1(new HexString(keyPriosRealdata[1], keyPriosRealdata[0]));
                    ramData.setHFKEYRD2(new HexString(keyPriosRealdata[3], keyPriosRealdata[2]));
                    ramData.setHFKEYRD3(new HexString(keyPriosRealdata[5], keyPriosRealdata[4]));
                    ramData.setHFKEYRD4(new HexString(keyPriosRealdata[7], keyPriosRealdata[6]));
                }
            }
            // On facelift2 variants the installation command is sent only when the selected pipe
            // differs from the initial one and a command value exists. The chosen value byte is
            // 0x00 for COLD and 0xFF for any other selection.
            if (facelift2 && installationPipeParameter != null) {
                final EnumInstallationPipe initialPipe = simpleParameterValues.retrieveInitialInstallation();
                final EnumInstallationPipe pipe = installationPipeParameter.getSelection();
                if (initialPipe != pipe) {
                    if (simpleRawValues.retrieveInstallationFromCommand() != null) {
                        HexString installation;
                        if (pipe == EnumInstallationPipe.COLD) {
                            installation = new HexString(0x00);
                        } else {
                            installation = new HexString(0xFF);
                        }
                        HexString sendTelegram = new HexString(new byte[] {0x2F, 0x0F});
                        sendTelegram.append(new HexString(new byte[] {}));
                        sendTelegram.append(new HexString(0x0A));
                        sendTelegram.append(new HexString(0x00));
                        sendTelegram.append(installation);
                        sendTelegram.append(new HexString(0x00, 0x00));
                        applicationlayer.write(sendTelegram.getByteArray());
                        final Object answer = applicationlayer.read();
                        TelegramChecker.checkTelegram(answer);
                        // The new pipe is stored as the initial one only after the answer has
                        // passed the checker, so a failed telegram leaves it unchanged.
                        simpleParameterValues.storeInstallation(pipe);
                    }
                }
                // Runs whenever the facelift2 branch is taken, whether or not the pipe changed. It
                // uses 0.99 of the progress range as a subtask.
                final IDeviceOperationResult res =
                        deviceServiceUtil.executeOperation(deviceModel, EnumDeviceOperation.READ_LOG_LEGAL, monitor.createSubTask(0.99));
                // The full flag is true when the SIMPLE result holds 8 or more entries. Any other
                // result type, or null, leaves the stored flag unchanged.
                if (res != null && res.getType() == IDeviceOperationResult.EnumOperationResultType.SIMPLE) {
                    final OperationResultSimple simpleResult = (OperationResultSimple) res;
                    final boolean logFull = simpleResult.getContents().size() >= 8;
                    simpleParameterValues.storeLegalLogFull(logFull);
                }
            }
            monitor.setProgressTimer(.2, 4.0);
            // All three range walks run only when at least one RAM change is recorded. The
            // single-value telegrams further down do not depend on this map.
            final Map<Integer, byte[]> modificationmap = ramData.retrieveModificationMap();
            if (!modificationmap.isEmpty()) {
                writeBytes = new HexString(new byte[] {});
                newBytes = new HexString(new byte[] {});
                oldByteCounter = 0;
                // Bounds are inclusive, as the loop condition uses <=.
                Pair<Integer, Integer> bounds = deviceServiceUtil.getRamRangeBounds(deviceModel, "Ram");
                final int lower = bounds.getElt1();
                final int upper = bounds.getElt2();
                writePosition = lower;
                currentPosition = lower;
                while (currentPosition <= upper) {
                    byte currentByte = ramData.readRam(currentPosition, 1)[0];
                    // Each set bit in the mask marks a changed bit of the byte; 0 means unchanged
                    // and 0xFF means fully changed.
                    byte currentMask = ramData.getModifiedBits(currentPosition);
                    // hard-wired exceptions for readout slave variables
                    if ((currentPosition == ramData.getRamVariableOffset(EnumRamVariables.UVOUTTL))
                            || (currentPosition == ramData.getRamVariableOffset(EnumRamVariables.READLEN))
                            || (currentPosition == ramData.getRamVariableOffset(EnumRamVariables.READPTR))
                            || (currentPosition == (ramData.getRamVariableOffset(EnumRamVariables.READPTR) + 1))) {
                        // A zero mask makes addByte treat these bytes as unchanged, so they are
                        // never written even if edited.
                        currentMask = 0;
                    }
                    if (currentMask != 0) {
                        // When a modified byte starts a fresh chunk, the telegram address moves to
                        // that byte and no leading skip is encoded.
                        if ((writeBytes.getByteCount() == 0) && (newBytes.getByteCount() == 0)) {
                            oldByteCounter = 0;
                            writePosition = currentPosition;
                        }
                    }
                    // The current byte is already in the buffers when the estimate exceeds 232, so
                    // it goes into this telegram. Zeroing the counter first stops sendBuffer from
                    // appending trailing skips.
                    if (addByte(currentByte, currentMask) > 232) {
                        oldByteCounter = 0;
                        sendBuffer();
                    }
                    if (monitor.isCancelled()) {
                        return;
                    }
                    // While nothing is buffered, unmodified bytes are dropped by keeping the start
                    // address level with the scan instead of counting them as skips.
                    if ((writeBytes.getByteCount() == 0) && (newBytes.getByteCount() == 0)) {
                        oldByteCounter = 0;
                        writePosition = currentPosition;
                    }
                    currentPosition++;
                }
                // writes rest of ram
                oldByteCounter = 0;
                sendBuffer();
                if (monitor.isCancelled()) {
                    return;
                }

                // InfoFlash:
                writeBytes = new HexString(new byte[] {});
                newBytes = new HexString(new byte[] {});
                oldByteCounter = 0;

                bounds = deviceServiceUtil.getRamRangeBounds(deviceModel, "InfoFlash");
                boolean work = false;
                int lower1 = bounds.getElt1();
                int upper1 = bounds.getElt2();
                writePosition = lower1;
                currentPosition = lower1;
                // The last two bytes of the range are never scanned.
                while (currentPosition <= upper1 - 2) {
                    byte currentByte = ramData.readRam(currentPosition, 1)[0];
                    byte currentMask = ramData.getModifiedBits(currentPosition);
                    if (currentMask != 0) {
                        work = true;
                    }

                    if (currentPosition == lower1 + 128 - 2) { // skip the last two bytes of the first 128-byte block
                        // the whole piece send first
                        if (work) {
                            // oldByteCounter is not cleared here, so trailing skips up to this
                            // point are sent with the chunk.
                            sendBuffer();
                        }
                        if (monitor.isCancelled()) {
                            return;
                        }
                        // Together with the increment below, this moves the scan to lower1+128, so
                        // the bytes at lower1+126 and lower1+127 are never added. The next chunk
                        // is then addressed from lower1+128.
                        currentPosition = lower1 + 128 - 1;
                        work = false;
                        writeBytes = new HexString(new byte[] {});
                        newBytes = new HexString(new byte[] {});
                        oldByteCounter = 0;
                        writePosition = lower1 + 128;
                    } else {
                        if (addByte(currentByte, currentMask) > 232) {
                            // write Buffer with special length
                            oldByteCounter = oldByteCounter - (126 - (currentPosition - writePosition + 1));
                            if (work) {
                                sendBuffer();
                                work = false;
                            }
                            if (monitor.isCancelled()) {
                                return;
                            }
                            writeBytes = new HexString(new byte[] {});
                            newBytes = new HexString(new byte[] {});
                            // writePosition stays the same, so the next chunk is addressed from
                            // the same start and begins by skipping the span already covered. For
                            // example, 100 scanned bytes give -100, which becomes the single skip
                            // byte 0x9C.
                            oldByteCounter = 0 - (currentPosition - writePosition + 1);
                        }
                    }
                    currentPosition++;
                }
                // writes the rest
                if (work) {
                    sendBuffer();
                }
                if (monitor.isCancelled()) {
                    return;
                }
                writeBytes = new HexString(new byte[] {});
                newBytes = new HexString(new byte[] {});
                oldByteCounter = 0;

                // feldeinstellungen
                bounds = deviceServiceUtil.getRamRangeBounds(deviceModel, "FeldFlash");
                work = false;
                lower1 = bounds.getElt1();
                upper1 = bounds.getElt2();
                writePosition = lower1;
                currentPosition = lower1;
                while (currentPosition <= upper1) {
                    byte currentByte = ramData.readRam(currentPosition, 1)[0];
                    byte currentMask = ramData.getModifiedBits(currentPosition);
                    if (currentMask != 0) {
                        work = true;
                    }
                    if (addByte(currentByte, currentMask) > 232) {
                        // write Buffer with special length
                        oldByteCounter = oldByteCounter - ((upper1 - lower1 + 1) - (currentPosition - writePosition + 1)) + CORRECTION_BYTES;
                        if (work) {
                            sendBuffer();
                            work = false;
                        }
                        if (monitor.isCancelled()) {
                            return;
                        }
                        writeBytes = new HexString(new byte[] {});
                        newBytes = new HexString(new byte[] {});
                        // As in InfoFlash, the next chunk keeps the same writePosition and first
                        // skips the bytes already covered.
                        oldByteCounter = 0 - (currentPosition - writePosition + 1);
                    }

                    currentPosition++;
                }
                // writes the rest
                if (work) {
                    sendBuffer();
                }
                if (monitor.isCancelled()) {
                    return;
                }
            }
            // Each flag below sends one telegram made of a fixed header followed by the
            // byte-reversed RAM variable. The steps run in a fixed order, each checks its answer,
            // and each moves the progress timer forward.
            final boolean writeDate = simpleRawValues.getWriteDate();
            if (writeDate) {
                monitor.setProgressTimer(.45, 1.0);
                HexString sendTelegram = new HexString(0x04, 0x6D);
                sendTelegram.append(HexString.getReverted(ramData.getDTFZEIT()));
                applicationlayer.write(sendTelegram.getByteArray());
                final Object answer = applicationlayer.read();
                TelegramChecker.checkTelegram(answer);
            }

            final boolean writePrimaryAddress1 = simpleRawValues.getWritePrimaryAddress1();
            if (writePrimaryAddress1) {
                monitor.setProgressTimer(.5, 1.0);
                HexString sendTelegram = new HexString(0x02, 0x7A, 0x01);
                sendTelegram.append(HexString.getReverted(ramData.getUVOWNAD1()));
                applicationlayer.write(sendTelegram.getByteArray());
                final Object answer = applicationlayer.read();
                TelegramChecker.checkTelegram(answer);
            }

            final boolean writePrimaryAddress2 = simpleRawValues.getWritePrimaryAddress2();
            if (writePrimaryAddress2) {
                monitor.setProgressTimer(.55, 1.0);
                HexString sendTelegram = new HexString(0x02, 0x7A, 0x02);
                sendTelegram.append(HexString.getReverted(ramData.getUVOWNAD2()));
                applicationlayer.write(sendTelegram.getByteArray());
                final Object answer = applicationlayer.read();
                TelegramChecker.checkTelegram(answer);
            }

            final boolean writeSecondaryAddress = simpleRawValues.getWriteSecondaryAddress();
            if (writeSecondaryAddress) {
                monitor.setProgressTimer(.6, 1.0);
                HexString sendTelegram = new HexString(0x0C, 0x79);
                sendTelegram.append(HexString.getReverted(ramData.getNNUM()));
                applicationlayer.write(sendTelegram.getByteArray());
                final Object answer = applicationlayer.read();
                TelegramChecker.checkTelegram(answer);
            }

            final boolean writePulseInputValue1 = simpleRawValues.getWritePulseInputValue1();
            if (writePulseInputValue1) {
                monitor.setProgressTimer(.65, 1.0);
                HexString sendTelegram = new HexString(new int[] {});
                sendTelegram.append(HexString.getReverted(ramData.getIMPCNT1()));
                applicationlayer.write(sendTelegram.getByteArray());
                final Object answer = applicationlayer.read();
                TelegramChecker.checkTelegram(answer);
            }

            final boolean writePulseInputValue2 = simpleRawValues.getWritePulseInputValue2();
            if (writePulseInputValue2) {
                monitor.setProgressTimer(.7, 1.0);
                HexString sendTelegram = new HexString(new int[] {});
                sendTelegram.append(HexString.getReverted(ramData.getIMPCNT2()));
                applicationlayer.write(sendTelegram.getByteArray());
                final Object answer = applicationlayer.read();
                TelegramChecker.checkTelegram(answer);
            }

            final boolean writeAccountingDate1 = simpleRawValues.getWriteAccountingDate1();
            if (writeAccountingDate1) {
                monitor.setProgressTimer(.75, 1.0);
                HexString sendTelegram = new HexString(0x42, (byte) 0xEC, 0x7E);
                sendTelegram.append(HexString.getReverted(ramData.getST1DATEN()));
                applicationlayer.write(sendTelegram.getByteArray());
                final Object answer = applicationlayer.read();
                TelegramChecker.checkTelegram(answer);
            }

            final boolean writeAccountingDate2 = simpleRawValues.getWriteAccountingDate2();
            if (writeAccountingDate2) {
                monitor.setProgressTimer(.8, 1.0);
                HexString sendTelegram = new HexString(new int[] {});
                sendTelegram.append(HexString.getReverted(ramData.getST2DATEN()));
                applicationlayer.write(sendTelegram.getByteArray());
                final Object answer = applicationlayer.read();
                TelegramChecker.checkTelegram(answer);
            }

            final boolean writeBattery = simpleRawValues.getWriteBattery();
            if (writeBattery) {
                monitor.setProgressTimer(.85, 1.0);
                HexString sendTelegram = new HexString(0x03, (byte) 0xFD, 0x74);
                sendTelegram.append(HexString.getReverted(ramData.getREMABATL()));
                applicationlayer.write(sendTelegram.getByteArray());
                final Object answer = applicationlayer.read();
                TelegramChecker.checkTelegram(answer);
            }

            final boolean resetHistoryLog1 = simpleRawValues.getResetHistoryLog1();
            if (resetHistoryLog1) {
                monitor.setProgressTimer(.87, 1.0);
                HexString sendTelegram = new HexString(new int[] {});
                applicationlayer.write(sendTelegram.getByteArray());
                final Object answer = applicationlayer.read();
                TelegramChecker.checkTelegram(answer);
            }

            final boolean resetHistoryLog2 = simpleRawValues.getResetHistoryLog2();
            if (resetHistoryLog2) {
                monitor.setProgressTimer(.89, 1.0);
                HexString sendTelegram = new HexString(new int[] {});
                applicationlayer.write(sendTelegram.getByteArray());
                final Object answer = applicationlayer.read();
                TelegramChecker.checkTelegram(answer);
            }

            final boolean resetHistoryLog3 = simpleRawValues.getResetHistoryLog3();
            if (resetHistoryLog3) {
                monitor.setProgressTimer(.92, 1.0);
                HexString sendTelegram = new HexString(new int[] {});
                applicationlayer.write(sendTelegram.getByteArray());
                final Object answer = applicationlayer.read();
                TelegramChecker.checkTelegram(answer);
            }

            // True only on facelift2 variants where installation place setup was disabled at the
            // start and is enabled now.
            final boolean facelift2Reset = facelift2 && contextInstallationPlaceSetupEnable != null
                    && !contextInstallationPlaceSetupEnable.isInstallationPlaceSetupEnabledInitially() && contextInstallationPlaceSetupEnable.isInstallationPlaceSetupEnabled();
            if (simpleParameterValues.retrieveResetMeterOnWrite() || facelift2Reset) {
                // The reset runs as a subtask after all configuration telegrams. After a
                // setup-triggered reset, the reset flag, setup flag and legal-log-full flag are
                // cleared so a later write does not repeat it.
                resetOperation.execute(monitor.createSubTask(.94));
                if (facelift2Reset) {
                    simpleParameterValues.storeResetMeterOnWrite(false);
                    contextInstallationPlaceSetupEnable.setInstallationPlaceSetupEnabled(false);
                    simpleParameterValues.storeLegalLogFull(false);
                }
            }

            final Boolean plev = simpleRawValues.retrieveProtectionLevelFromCommand();
            if (plev != null && plev) {
                // The RAM image is updated and then marked unmodified, so a later range walk does
                // not resend these bytes. The command flag is cleared before the telegram goes
                // out.
                ramData.setPLEVNDEF(new HexString(0x00));
                ramData.setPLEV(new HexString(0x01));
                simpleRawValues.storeProtectionLevelFromCommand(null);
                ramData.setModified(false, EnumRamVariables.PLEV, EnumRamVariables.PLEVNDEF);
                HexString sendTelegram = new HexString(new byte[] {0x2F, 0x0F});
                sendTelegram.append(new HexString(new byte[] {}));
                sendTelegram.append(new HexString(0x04));
                sendTelegram.append(new HexString(new int[] {}));
                applicationlayer.write(sendTelegram.getByteArray());
                final Object answer = applicationlayer.read();
                TelegramChecker.checkTelegram(answer);
            }
        } catch (final IOException e) {
            // Only I/O failures are wrapped here; DeviceException from TelegramChecker or the
            // reset operation passes through unchanged.
            throw new DeviceException(e);
        }

    }

    /**
     * Adds one scanned byte to the encoding and returns an estimated telegram payload length,
     * which callers compare against 232. A zero mask counts a skip and closes any open run. A
     * non-zero mask first writes pending skips, then adds the byte to a run (mask 0xFF) or writes
     * a three-byte partial record. When skips are pending, the estimate adds one byte, plus the
     * amount by which the scanned span exceeds 114 + writeBytes length.
     */
    private int addByte(final byte newByte, final byte newMask) {
        if (newMask == 0) {
            oldByteCounter--;
            if (newBytes.getByteCount() > 0) {
                // Run lengths are between 1 and 127, so the prefix is 0x01..0x7F and cannot be
                // confused with 0x80 or the skip bytes.
                writeBytes.append(new HexString((byte) newBytes.getByteCount()));
                writeBytes.append(newBytes);
                newBytes = new HexString(new byte[] {});
            }
        } else {
            // there are none or less than 0x101 bytes
            if (oldByteCounter != 0) {
                // Skips longer than 127 are split. For example, -300 becomes 0x81 (-127), 0x81
                // again, then 0xD2 for the remaining -46.
                while (oldByteCounter < -127) {
                    writeBytes.append(new HexString((byte) 0x81));
                    oldByteCounter += 127;
                }
                writeBytes.append(new HexString((byte) (0x100 + oldByteCounter)));
                oldByteCounter = 0;
            }
            if (newMask == (byte) 0xFF) {
                newBytes.append(new HexString(newByte));
                // Caps a run at 127 so its length fits the one-byte prefix.
                if (newBytes.getByteCount() >= 127) {
                    writeBytes.append(new HexString((byte) newBytes.getByteCount()));
                    writeBytes.append(newBytes);
                    newBytes = new HexString(new byte[] {});
                }
            } else {
                if (newBytes.getByteCount() > 0) {
                    writeBytes.append(new HexString((byte) newBytes.getByteCount()));
                    writeBytes.append(newBytes);
                    newBytes = new HexString(new byte[] {});
                }
                // Partial record: 0x80, the mask, then the byte with its unmasked bits cleared.
                // For example, byte 0xA5 with mask 0x0F gives 0x80, 0x0F, 0x05.
                writeBytes.append(new HexString((byte) 0x80, newMask, (byte) (newByte & newMask)));
            }
        }
        int length = writeBytes.getByteCount();
        if (newBytes.getByteCount() > 0) {
            length += 1 + newBytes.getByteCount();
        }
        if (oldByteCounter < 0) {
            // For example, with 20 bytes already encoded and a span of 200 scanned bytes,
            // breakSize is 112 + 20 + 2 - 200 = -66, so the estimate becomes 20 + 66 + 1 = 87.
            int breakSize = 112 + writeBytes.getByteCount() + 2 - (currentPosition - writePosition + 1);
            // break necessary
            if (breakSize < 0) {
                length -= breakSize;
            }
            length++;
        }
        return length;
    }

    /**
     * Closes any open run, writes any pending skip, and sends one telegram if anything was
     * encoded. It clears writeBytes but not writePosition, so callers set the next start address
     * themselves. If checking throws, the buffer is left as it was.
     */
    private void sendBuffer() throws DeviceException {
        try {
            if (newBytes.getByteCount() > 0) {
                writeBytes.append(new HexString((byte) newBytes.getByteCount()));
                writeBytes.append(newBytes);
                newBytes = new HexString(new byte[] {});
            }
            if (oldByteCounter != 0) { // there are none or less than 0x101
                while (oldByteCounter < -127) {
                    writeBytes.append(new HexString((byte) 0x81));
                    oldByteCounter += 127;
                }
                // Writes the low byte of the negative count. For example, -46 gives 0x100 - 46 =
                // 0xD2.
                writeBytes.append(new HexString((byte) (0x100 + oldByteCounter)));
                oldByteCounter = 0;
            }
            if (writeBytes.getByteCount() > 0) {
                HexString sendTelegram = new HexString(new byte[] {});
                sendTelegram.append(new HexString(new byte[] {}));
                sendTelegram.append(new HexString(0x00, 0xFF));
                // Only the low 16 bits of the address are sent, low byte first. For example,
                // 0x1234 is sent as 0x34, 0x12.
                sendTelegram.append(new HexString((byte) (writePosition & 0xFF), (byte) ((writePosition >> 8) & 0xFF)));
                sendTelegram.append(writeBytes);
                applicationlayer.write(sendTelegram.getByteArray());
                final Object answer = applicationlayer.read();
                TelegramChecker.checkTelegram(answer);
            }
            writeBytes = new HexString(new byte[] {});
        } catch (final IOException e) {
            throw new DeviceException(e);
        }
    }
}
