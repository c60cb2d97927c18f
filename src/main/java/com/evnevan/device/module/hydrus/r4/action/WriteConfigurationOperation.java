/*
 * Writes a changed meter configuration back to the device over the application layer. execute asks
 * the user to confirm when the radio security profile is being raised from A to B by an extended
 * or adjustment user, decides whether keys may be written, and then calls specialExecute.
 * specialExecute copies keys into the RAM image and walks the RAM, InfoFlash and FeldFlash ranges
 * byte by byte. addByte encodes modified bytes into a compact patch and sendBuffer wraps and sends
 * it; the two share currentPosition, writeBytes, newBytes, oldByteCounter and writePosition, so
 * each range resets them before its loop. PLEV bytes, date, addresses, accounting date and an
 * optional reset follow.
 */
package com.evnevan.device.module.hydrus.r4.action;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.types.EnumOmsSecurityProfile;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.EnumRamVariables;
import com.evnevan.device.module.hydrus.r4.IRamData;
import com.evnevan.device.module.hydrus.r4.SimpleParameterValues;
import com.evnevan.device.module.hydrus.r4.SimpleRawValues;
import com.evnevan.device.module.hydrus.r4.context.ContextCommunicationRadioOmsSecurityProfile;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WriteConfigurationOperation implements IDeviceOperation {

	private static final Logger LOG = LoggerFactory.getLogger(WriteConfigurationOperation.class);

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	@Annotations.DeviceInject
	private SimpleParameterValues simpleParameterValues;
	@Annotations.DeviceInject
	private IRamData ramData;
	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;
	@Annotations.DeviceInject
	private IDeviceServiceUtil deviceServiceUtil;

	// variables
	private int currentPosition;

	/**
	 * Encoded patch commands of the telegram being built: literal runs led by a count byte, masked
	 * single-byte writes led by 0x80, and skips written as negative signed bytes.
	 */
	private HexString writeBytes;
	/**
	 * Fully modified bytes collected but not yet prefixed with their count; flushed into
	 * writeBytes when the run ends, reaches 127 bytes, or the buffer is sent.
	 */
	private HexString newBytes;
	/**
	 * Pending skip, held as zero or a negative count of unmodified bytes since the last emitted
	 * command; it is written out only when a later modified byte or sendBuffer needs it.
	 */
	private int oldByteCounter;
	/**
	 * Device address of the first byte the pending telegram covers; sendBuffer sends it as two
	 * bytes, low byte first.
	 */
	private int writePosition;

	@Annotations.DeviceInject
	private ResetCountersAndLogsOperation resetOperation;

	@Annotations.DeviceInject
	private ContextCommunicationRadioOmsSecurityProfile contextCommunicationRadioOmsSecurityProfile;

	@Annotations.ParamInject(EnumParameters.COMMUNICATION_RADIO_OMS_SECURITY_PROFILE)
	private ISingleSelectionParameterValue<EnumOmsSecurityProfile> omsSecurityProfileParameter;

	@Annotations.DeviceInject
	private IDeviceConfigurationPopUpService popUpService;

	/**
	 * Runs the whole write. The finally block resets the stored initial profile unless the task
	 * was interrupted, and marks the monitor done, also after a refused confirmation or when
	 * specialExecute throws.
	 */
	@Override
	public void execute(final ITaskController myMonitor) throws DeviceException {
		final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();
		final IApplicationLayer mainCh = deviceRuntimeData.getApplicationLayer();

		try {

			Map<?, ?> mod = ramData.retrieveModifiedVariables();
			// A non-null entry means the profile RAM variable was changed in this session; only
			// then can the A-to-B warning apply.
			byte[] profile = (byte[]) mod.get(EnumRamVariables.HFMOMSPROFB);

			final UserGroup userGroup = deviceRuntimeData.getAvailableUserGroup();
			boolean writeAllowed = true;
			boolean writePasswordsAllowed;

			// True only when the profile variable was modified, the device started in profile A,
			// the parameter now selects profile B and the user group is EXTENDED or ADJUSTMENT;
			// any other group or a missing parameter skips the prompt.
			boolean oldWarningProfile = profile != null && contextCommunicationRadioOmsSecurityProfile
					.retrieveInitialOmsSecurityProfile() == EnumOmsSecurityProfile.PROFILE_A
					&& omsSecurityProfileParameter != null
					&& omsSecurityProfileParameter.getSelection() == EnumOmsSecurityProfile.PROFILE_B
					&& (userGroup == UserGroup.EXTENDED || userGroup == UserGroup.ADJUSTMENT);

			if (oldWarningProfile) {
				writeAllowed = popUpService.showUserConfirmationPopUp(I18nManager.INSTANCE
						.getMessage("/i18n/mobile/configuration/configuration",
								EnumDeviceMessage.ASK_USER_CHANGED_SECURITY_PROFILE_A_TO_B));

				if (writeAllowed) {
					contextCommunicationRadioOmsSecurityProfile.resetInitialOmsSecurityProfile();
					LOG.info("User accepted change of Security Profile A to B");
				} else {
					LOG.info("User cancelled writing because of Security Profile Warning");
					// Cancelling the monitor and returning skips every write; the finally block
					// still runs.
					myMonitor.setCancelled();
					return;
				}
			}

			// Null when the parameter is not injected, which the password rule below treats as
			// profiles not supported.
			final EnumOmsSecurityProfile profileB = omsSecurityProfileParameter == null ? null
					: omsSecurityProfileParameter.getSelection();

			// Check whether passwords may be written. Passwords may be written in
			// following cases:
			// - none of the profiles is set (=profiles not supported)
			// - Profile A
			// - Profile B and the user group with ordinal 3.
			writePasswordsAllowed = profileB == null || (profileB == EnumOmsSecurityProfile.PROFILE_A)
					|| ((profileB == EnumOmsSecurityProfile.PROFILE_B) && userGroup.ordinal() == 3);

			// specialExecute writes keys only when this flag and the runtime data's own
			// write-passwords flag are both set.
			myMonitor.setProgress(0.05);
			specialExecute(myMonitor, mainCh, writePasswordsAllowed);

		} finally {
			// The initial profile is cleared whenever the task ends without interruption, whether
			// the write succeeded, failed or was cancelled by the user; the null check covers a
			// context that was not injected.
			if (!myMonitor.isInterrupted() && contextCommunicationRadioOmsSecurityProfile != null) {
				contextCommunicationRadioOmsSecurityProfile.resetInitialOmsSecurityProfile();
			}
			myMonitor.setDone();
		}

	}

	
	/**
	 * Sends modified data in a fixed order: RAM, InfoFlash, FeldFlash, PLEV, then the single-value
	 * telegrams and the optional reset. Each range comes from deviceServiceUtil as an inclusive
	 * start and end address. Whenever a check finds the monitor cancelled, the method returns at
	 * once and later ranges stay unwritten; IOException is wrapped in DeviceException and the
	 * monitor is marked done in every case.
	 */
	public void specialExecute(final ITaskController myMonitor, final IApplicationLayer mainCh,
			boolean writePasswordsAllowed) throws DeviceException {

        // Variables
        final IDeviceRuntimeData<?, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();
        
        // Ermittelt die Grenzen der Speicherbereiche
        Pair<Integer, Integer> ramrangePair = deviceServiceUtil.getRamRangeBounds(deviceModel, "Ram");
        Pair<Integer, Integer> plevrangePair = deviceServiceUtil.getRamRangeBounds(deviceModel, "PLEV");
        Pair<Integer, Integer> feldflashrangePair = deviceServiceUtil.getRamRangeBounds(deviceModel, "FeldFlash");
        Pair<Integer, Integer> infoflashrangePair = deviceServiceUtil.getRamRangeBounds(deviceModel, "InfoFlash");

        // Ram Start Register und End-Register 
        int RAMRANGE_RAM_START = ramrangePair.getElt1().intValue();
        int RAMRANGE_RAM_END = ramrangePair.getElt2().intValue();
        // PLEV Start Register und End-Register
        int RAMRANGE_PLEV_START = plevrangePair.getElt1().intValue();
        int RAMRANGE_PLEV_END = plevrangePair.getElt2().intValue();
        // FeldFlash Start-Register und End-Register
        int RAMRANGE_FELDFLASH_START = feldflashrangePair.getElt1().intValue();
        int RAMRANGE_FELDFLASH_END = feldflashrangePair.getElt2().intValue();
        // InfoFlash Start-Register und End-Register
        int RAMRANGE_INFOFLASH_START = infoflashrangePair.getElt1().intValue();
        int RAMRANGE_INFOFLASH_END = infoflashrangePair.getElt2().intValue();
        
        try {
        	
    		// writing passwords only when writePasswordsAllowed flag is set
            if (deviceRuntimeData.isWritePasswords() && writePasswordsAllowed) {
                // write OpenMetering Schlüssel (16 bytes)
                HexString openMeteringKey = deviceRuntimeData.getWriteOpenMeteringKey();
                if (openMeteringKey != null) {
                    // The 16-byte key is stored as eight 16-bit variables with each byte pair
                    // swapped: key bytes 00 11 22 33 give HFKEY1 = 11 00 and HFKEY2 = 33 22. A key
                    // shorter than 16 bytes throws ArrayIndexOutOfBoundsException.
                    byte[] keyBytes = openMeteringKey.getByteArray();
                    ramData.setHFKEY1(new HexString(new byte[]{keyBytes[1], keyBytes[0]}));
                    ramData.setHFKEY2(new HexString(new byte[]{keyBytes[3], keyBytes[2]}));
                    ramData.setHFKEY3(new HexString(new byte[]{keyBytes[5], keyBytes[4]}));
                    ramData.setHFKEY4(new HexString(new byte[]{keyBytes[7], keyBytes[6]}));
                    ramData.setHFKEY5(new HexString(new byte[]{keyBytes[9], keyBytes[8]}));
                    ramData.setHFKEY6(new HexString(new byte[]{keyBytes[11], keyBytes[10]}));
                    ramData.setHFKEY7(new HexString(new byte[]{keyBytes[13], keyBytes[12]}));
                    ramData.setHFKEY8(new HexString(new byte[]{keyBytes[15], keyBytes[14]}));
                }
                // write Prios Schlüssel (8 bytes)
                HexString prioRealdataKey = deviceRuntimeData.getWriteRealdataPriosKey();
                if (prioRealdataKey != null) {
                    // Same pair swap for the 8-byte key into four variables; it needs at least 8
                    // bytes.
                    byte[] keyBytes = prioRealdataKey.getByteArray();
                    ramData.setHFKEYRD1(new HexString(new byte[]{keyBytes[1], keyBytes[0]}));
                    ramData.setHFKEYRD2(new HexString(new byte[]{keyBytes[3], keyBytes[2]}));
                    ramData.setHFKEYRD3(new HexString(new byte[]{keyBytes[5], keyBytes[4]}));
                    ramData.setHFKEYRD4(new HexString(new byte[]{keyBytes[7], keyBytes[6]}));
                }
            }
        	
            // Ermittelt modifizierte Daten /Bytes
            Map<Integer, byte[]> modificationmap = ramData.retrieveModificationMap();

            // With no modified RAM bytes every range pass and the PLEV step are skipped, but the
            // date, address, accounting date and reset steps below still run.
            if (!modificationmap.isEmpty()) {

                // Empty arrays reused to create fresh empty patch buffers before each range.
                final byte[] buffer1 = {};
                final byte[] buffer2 = {};

                writeBytes = new HexString(buffer1);
                newBytes = new HexString(buffer2);
                
                oldByteCounter = 0;
                writePosition = RAMRANGE_RAM_START;

                myMonitor.setProgressTimer(0.25, 2.0);

                // These offsets are read once; in the loop their bytes are treated as unmodified
                // so they are never patched, and READPTR is excluded for two consecutive bytes.
                final long offsetUVOUTTLMBUS = ramData.getRamVariableOffset(EnumRamVariables.UVOUTTLMBUS);
                final long offsetUVOUTTLIRDA = ramData.getRamVariableOffset(EnumRamVariables.UVOUTTLIRDA);
                final long offsetREADLEN = ramData.getRamVariableOffset(EnumRamVariables.READLEN);
                final long offsetREADPTR = ramData.getRamVariableOffset(EnumRamVariables.READPTR);

                currentPosition = RAMRANGE_RAM_START;

                // RAM pass: a telegram starts at the first modified byte after an empty buffer,
                // and unmodified bytes after it are only carried as a skip until the size estimate
                // ends the telegram.
                while (currentPosition <= RAMRANGE_RAM_END) {
                    final byte actByte = ramData.readRam(currentPosition, 1)[0];
                    byte actMask = ramData.getModifiedBits(currentPosition);

                    if (currentPosition == offsetUVOUTTLMBUS
                            || currentPosition == offsetUVOUTTLIRDA
                            || currentPosition == offsetREADLEN
                            || currentPosition == offsetREADPTR
                            || currentPosition == offsetREADPTR + 1) {
                        actMask = 0;
                    }

                    // Starting a new telegram here moves writePosition to this byte and drops any
                    // leading skip, so unmodified bytes before the first change are not encoded.
                    if (actMask != 0
                            && writeBytes.getByteCount() == 0
                            && newBytes.getByteCount() == 0) {
                        oldByteCounter = 0;
                        writePosition = currentPosition;
                    }

                    // Past 214 the trailing skip is zeroed so sendBuffer does not append a skip
                    // that no write follows; this byte was already added, so it goes out in this
                    // telegram.
                    if (addByte(actByte, actMask) > 214) {
                        oldByteCounter = 0;
                        sendBuffer(mainCh);
                    }

                    if (myMonitor.isCancelled()) {
                        return;
                    }

                    // While nothing is buffered, writePosition follows the scan and the skip count
                    // is cleared, so after a send the next telegram starts at the next modified
                    // byte, not where the last one ended.
                    if (writeBytes.getByteCount() == 0 && newBytes.getByteCount() == 0) {
                        oldByteCounter = 0;
                        writePosition = currentPosition;
                    }
                    currentPosition++;
                }

                myMonitor.setProgress(0.30);

                // Clearing the counter first keeps the trailing unmodified bytes of the range out
                // of the final RAM telegram.
                oldByteCounter = 0;
                sendBuffer(mainCh);

                myMonitor.setProgress(0.35);

                if (myMonitor.isCancelled()) {
                    return;
                }

                // InfoFlash pass: writePosition stays at the start of the current 128-byte block
                // for every telegram in it, and later telegrams reach their bytes with a leading
                // skip.
                writeBytes = new HexString(buffer1);
                newBytes = new HexString(buffer2);
                oldByteCounter = 0;
                writePosition = RAMRANGE_INFOFLASH_START;

                boolean work = false;

                myMonitor.setProgressTimer(0.50, 3.0);
                currentPosition = RAMRANGE_INFOFLASH_START;

                // The scan stops two bytes before the range end, so the last two InfoFlash bytes
                // are never written.
                while (currentPosition <= RAMRANGE_INFOFLASH_END - 2) {
                    final byte actByte = ramData.readRam(currentPosition, 1)[0];
                    final byte actMask = ramData.getModifiedBits(currentPosition);
                    if (actMask != 0) {
                        work = true;
                    }

                    // Offset 126 of the first block ends it: the pending telegram is sent if
                    // anything was modified and the scan jumps to offset 128, so offsets 126 and
                    // 127 are never encoded; a modified byte at 126 only sets work. With a start
                    // of 0x1000 the jump happens at 0x107E and the next byte read is 0x1080.
                    if (currentPosition == RAMRANGE_INFOFLASH_START + 128 - 2) {
                        if (work) {
                            sendBuffer(mainCh);
                        }

                        if (myMonitor.isCancelled()) {
                            return;
                        }
                        currentPosition = RAMRANGE_INFOFLASH_START + 128 - 1;
                        work = false;
                        writeBytes = new HexString(buffer1);
                        newBytes = new HexString(buffer2);
                        oldByteCounter = 0;
                        writePosition = RAMRANGE_INFOFLASH_START + 128;
                    } else {
                        if (addByte(actByte, actMask) > 214) {
                            // Extends the trailing skip so the telegram covers 126 bytes from
                            // writePosition: with writePosition 0x1000 and this byte at 0x1031 the
                            // span is 50, so 76 more skipped bytes are added.
                            oldByteCounter -= 126 - (currentPosition - writePosition + 1);
                            // Without a modified byte since the last send nothing is transmitted,
                            // but the buffers are still cleared below.
                            if (work) {
                                sendBuffer(mainCh);
                                work = false;
                            }

                            if (myMonitor.isCancelled()) {
                                return;
                            }

                            writeBytes = new HexString(buffer1);
                            newBytes = new HexString(buffer2);
                            // The next telegram restarts at the same writePosition, so it opens
                            // with a skip over the span already handled; in the example above that
                            // is -50, emitted as 0xCE.
                            oldByteCounter = 0 - (currentPosition - writePosition + 1);
                        }
                    }
                    currentPosition++;
                }

                // The rest of the second block is sent only when it holds a change.
                if (work) {
                    sendBuffer(mainCh);
                }

                if (myMonitor.isCancelled()) {
                    return;
                }

                // FeldFlash pass: works like an InfoFlash block, but over the whole range as one
                // block and with no bytes left out at its end.
                writeBytes = new HexString(buffer1);
                newBytes = new HexString(buffer2);
                oldByteCounter = 0;
                writePosition = RAMRANGE_FELDFLASH_START;

                work = false;

                myMonitor.setProgressTimer(0.70, 3.0);
                currentPosition = RAMRANGE_FELDFLASH_START;

                while (currentPosition <= RAMRANGE_FELDFLASH_END) {
                    final byte actByte = ramData.readRam(currentPosition, 1)[0];
                    final byte actMask = ramData.getModifiedBits(currentPosition);

                    if (actMask != 0) {
                        work = true;
                    }

                    if (addByte(actByte, actMask) > 214) {
                        // Extends the trailing skip so the telegram spans the whole range from
                        // writePosition; for a 512-byte range, a span of 81 and no pending skip,
                        // the counter becomes -431 and sendBuffer emits three 0x81 bytes and then
                        // 0xCE.
                        oldByteCounter -= (RAMRANGE_FELDFLASH_END - RAMRANGE_FELDFLASH_START + 1) - (currentPosition - writePosition + 1);
                        if (work) {
                            sendBuffer(mainCh);
                            work = false;
                        }

                        if (myMonitor.isCancelled()) {
                            return;
                        }

                        writeBytes = new HexString(buffer1);
                        newBytes = new HexString(buffer2);
                        // The next telegram starts again at the range start and skips the span
                        // already sent.
                        oldByteCounter = 0 - (currentPosition - writePosition + 1);
                    }
                    currentPosition++;
                }


                if (work) {
                    sendBuffer(mainCh);
                }

                if (myMonitor.isCancelled()) {
                    return;
                }

                myMonitor.setProgressTimer(0.80, 2.0);

                currentPosition = RAMRANGE_PLEV_START;

                while (currentPosition <= RAMRANGE_PLEV_END) {

                    final byte actByte = ramData.readRam(currentPosition, 1)[0];
                    final byte actMask = ramData.getModifiedBits(currentPosition);

                    // Only PLEV bytes with a modified bit that is also set are sent, one telegram
                    // each carrying just those bits, and each reply is checked before the scan
                    // goes on; cleared modified bits cause no telegram.
                    if ((actMask & actByte) != 0) {

                        HexString sndbuffer = new HexString(new byte[]{
                            0x2F,
                            0x0F
                        });

                        sndbuffer.append(new HexString(new byte[]{}));
                        sndbuffer.append(new HexString(new int[]{
                            0x05
                        }));
                        sndbuffer.append(new HexString(new int[]{
                            0x00,
                            (byte) (actByte & actMask),
                            0x00,
                            0x00
                        }));

                        mainCh.write(sndbuffer.getByteArray());
                        TelegramChecker.checkTelegram(mainCh.read());
                    }
                    currentPosition++;
                }

            }

            myMonitor.setProgress(0.79);

            // Each single-value write below runs only when its SimpleRawValues flag is set, sends
            // a fixed header followed by the variable's bytes in reversed order, and checks the
            // reply before going on.
            if (simpleRawValues.getWriteDate()) {
                final HexString sndbuffer = new HexString(new int[]{
                    0x04,
                    0x6D
                });
                final HexString rev = HexString.getReverted(ramData.getDTFZEIT());
                sndbuffer.append(rev);
                mainCh.write(sndbuffer.getByteArray());
                TelegramChecker.checkTelegram(mainCh.read());

            }
            myMonitor.setProgress(0.85);

            if (simpleRawValues.getWritePrimaryAddress1()) {

                final HexString sndbuffer = new HexString(new int[]{
                    0x01,
                    0x7A
                });
                final HexString rev = HexString.getReverted(ramData.getUVOWNAD());
                sndbuffer.append(rev);
                mainCh.write(sndbuffer.getByteArray());
                TelegramChecker.checkTelegram(mainCh.read());
            }

            myMonitor.setProgress(0.91);

            if (simpleRawValues.getWriteSecondaryAddress()) {

                final HexString sndbuffer = new HexString(new int[]{
                    0x0C,
                    0x79
                });
                final HexString rev = HexString.getReverted(ramData.getNNUM());
                sndbuffer.append(rev);
                mainCh.write(sndbuffer.getByteArray());
                TelegramChecker.checkTelegram(mainCh.read());
            }

            myMonitor.setProgress(0.93);

            if (simpleRawValues.getWriteAccountingDate1()) {

                final HexString sndbuffer = new HexString(new int[]{
                    0x42,
                    (byte) 0xEC,
                    0x7E
                });
                final HexString rev = HexString.getReverted(ramData.getST1DATEZ());
                sndbuffer.append(rev);
                mainCh.write(sndbuffer.getByteArray());
                TelegramChecker.checkTelegram(mainCh.read());
            }

            // The reset runs as a subtask; the flag is cleared only after it returns without an
            // exception, so a failed reset leaves the flag set.
            if (simpleParameterValues.retrieveResetMeterOnWrite()) {
                resetOperation.execute(myMonitor.createSubTask(0.99));
                simpleParameterValues.storeResetMeterOnWrite(false);
            }

        } catch (final IOException e) {
            throw new DeviceException(e);
        } finally {
            myMonitor.setDone();
        }
    }

    /**
     * Appends one scanned byte to the patch and returns an estimate of the telegram body size,
     * which callers compare with 214. An unmodified byte lengthens the pending skip and closes any
     * literal run; a fully modified byte joins the literal run; a partly modified byte becomes a
     * 0x80 command with the mask and the masked value.
     */
    private int addByte(final byte actByte, final byte actMask) {
        if (actMask == 0) {
            oldByteCounter--;

            if (newBytes.getByteCount() > 0) {
                writeBytes.append(new HexString(new byte[]{
                    (byte) newBytes.getByteCount()
                }));
                writeBytes.append(newBytes);
                final byte[] buffer = {
                };
                newBytes = new HexString(buffer);
            }
        } else {
            // A pending skip is emitted before the change it precedes, in pieces of at most 127: a
            // counter of -200 gives 0x81, then 0xB7 for the remaining -73.
            if (oldByteCounter != 0) {
                while (oldByteCounter < -127) {
                    writeBytes.append(new HexString(new byte[]{
                        (byte) 0x81
                    }));
                    oldByteCounter += 127;
                }
                writeBytes.append(new HexString(new byte[]{
                    (byte) (256 + oldByteCounter)
                }));
                oldByteCounter = 0;
            }

            if (actMask == (byte) 0xff) {
                newBytes.append(new HexString(new byte[]{
                    actByte
                }));
                // A run is capped at 127 bytes so its count fits in one byte below 0x80.
                if (newBytes.getByteCount() >= 127) {
                    writeBytes.append(new HexString(new byte[]{
                        (byte) newBytes.getByteCount()
                    }));
                    writeBytes.append(newBytes);
                    final byte[] buffer = {
                    };
                    newBytes = new HexString(buffer);
                }
            } else {
                // An open literal run is closed first so the masked command follows it in address
                // order.
                if (newBytes.getByteCount() > 0) {
                    writeBytes.append(new HexString(new byte[]{
                        (byte) newBytes.getByteCount()
                    }));
                    writeBytes.append(newBytes);

                    final byte[] buffer = {
                    };
                    newBytes = new HexString(buffer);
                }
                writeBytes.append(new HexString(new byte[]{
                    (byte) 0x80,
                    actMask,
                    (byte) (actByte & actMask)
                }));
            }
        }

        // The estimate counts the pending run with its count byte as if it were already flushed.
        int buffersize = writeBytes.getByteCount();
        if (newBytes.getByteCount() > 0) {
            buffersize += 1 + newBytes.getByteCount();
        }

        // While a skip is pending one byte is reserved for it, and when the covered span exceeds
        // the encoded bytes plus 14 the excess is added, so a long stretch of unmodified bytes
        // alone can push the estimate past the limit. Example: 10 encoded bytes, writePosition 100
        // and currentPosition 150 give nextjump 12 + 10 + 2 - 51 = -27 and an estimate of 10 + 27
        // + 1 = 38.
        if (oldByteCounter < 0) {
            final int lastrows = 12;
            final int addrsize = 2;

            int nextjump = lastrows;

            nextjump += writeBytes.getByteCount();
            nextjump += addrsize;
            nextjump -= (currentPosition - writePosition + 1);

            if (nextjump < 0) {
                buffersize -= nextjump;
            }
            buffersize += 1;
        }
        return buffersize;
    }

    /**
     * Closes the open literal run and writes out any pending skip, then sends the commands as one
     * telegram behind a fixed two-byte header and the 16-bit start address, and checks the reply.
     * writePosition is left unchanged, so callers decide where the next telegram starts.
     */
    private void sendBuffer(final IApplicationLayer mainCh) throws DeviceException {
        try {

            if (newBytes.getByteCount() > 0) {
                writeBytes.append(new HexString(new byte[]{
                    (byte) newBytes.getByteCount()
                }));
                writeBytes.append(newBytes);

                final byte[] buffer = {
                };
                newBytes = new HexString(buffer);
            }

            // Callers zero the counter first when a trailing skip should not be sent; the
            // InfoFlash and FeldFlash passes enlarge it instead.
            if (oldByteCounter != 0) {
                while (oldByteCounter < -127) {
                    writeBytes.append(new HexString(new byte[]{
                        (byte) 0x81
                    }));
                    oldByteCounter += 127;
                }
                writeBytes.append(new HexString(new byte[]{
                    (byte) (256 + oldByteCounter)
                }));
                oldByteCounter = 0;
            }

            // Nothing is sent when neither commands nor a skip were pending.
            if (writeBytes.getByteCount() > 0) {
                final HexString sndbuffer = new HexString(new byte[]{});
                sndbuffer.append(new HexString(new byte[]{}));
                sndbuffer.append(new HexString(new int[]{
                    0x00,
                    (byte) 0xFF
                }));

                // Address 0x1234 is sent as 34 12.
                sndbuffer.append(new HexString(new byte[]{
                    (byte) (writePosition & 0x000000FF),
                    (byte) (writePosition >> 8 & 0x000000FF)
                }));

                sndbuffer.append(writeBytes);

                mainCh.write(sndbuffer.getByteArray());
                TelegramChecker.checkTelegram(mainCh.read());
            }

            // Clearing writeBytes after a send or an empty pass leaves the next telegram empty;
            // newBytes and oldByteCounter were already emptied above.
            final byte[] buffer = { };
            
            writeBytes = new HexString(buffer);
            
        } catch (final IOException e) {
            throw new DeviceException(e);
        }
    }    
	
}
