/*
 * Writes the modified configuration of a pulse device over an IrDA application layer in one
 * operation. It first pushes the three flow-rate context values into RAM, then reads the modified
 * RAM variables and builds one request telegram per changed parameter group. Flags raised along
 * the way add dependent writes, such as due-date and logger resets. After the user confirms those
 * consequences, each telegram is written and its reply read in turn, and the C and CI fields of
 * all replies are checked only once every telegram has been sent. I/O failures become a
 * DeviceException, and the monitor is set done on every exit from the try block.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.common.g4.IRciG4Variant;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;
import com.evnevan.device.module.izar.rc.pulse.g4.context.ContextBackflowRate;
import com.evnevan.device.module.izar.rc.pulse.g4.context.ContextOverflowRate;
import com.evnevan.device.module.izar.rc.pulse.g4.context.ContextUnderflowRate;
import com.evnevan.device.module.izar.rc.pulse.g4.util.DueDateCalculationHelper;
import com.evnevan.device.module.izar.rc.pulse.g4.util.TelegramCheckerUtil;
import com.evnevan.device.module.izar.rc.pulse.g4.util.WriteOperationChangeDetector;
import com.evnevan.device.module.izar.rc.pulse.g4.util.WriteOperationTelegramCreator;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * implementation of the write operation of device
 * <ul>
 * <li>creation of the write telegrams for the modified parameters
 * <li>checking whether due dates and logger need to be reset
 * <li>sending the telegrams and checking the replies
 * </ul>
 * 
 */
public final class WriteConfigurationOperation implements IDeviceOperation {

	/**
	 * The device framework fills all collaborators through DeviceInject; the constructor sets none
	 * of them, so execute depends on injection having happened first.
	 */
	@Annotations.DeviceInject
	private WriteOperationChangeDetector changeDetector;

	@Annotations.DeviceInject
	private ContextOverflowRate contextOverflowRate;

	@Annotations.DeviceInject
	private ContextUnderflowRate contextUnderflowRate;

	@Annotations.DeviceInject
	private ContextBackflowRate contextBackflowRate;

	@Annotations.DeviceInject
	private WriteOperationTelegramCreator writeOperationUtil;

	@Annotations.DeviceInject
	private DueDateCalculationHelper dueDateHelper;

	@Annotations.DeviceInject
	private IDeviceConfigurationPopUpService popUpService;

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private IRciG4Variant variant;

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	/**
	 * constructor
	 */
	public WriteConfigurationOperation() {
		super();
	}

	@Override
	public void execute(ITaskController monitor) throws DeviceException {
		// runtime data
		IDeviceRuntimeData<? extends IApplicationLayer, ?> runtimeData = deviceModel.getDeviceRuntimeData();

		// The cast is outside the try block, so a layer of another type fails before the finally
		// clause and the monitor is not set done.
		IApplicationHygroupIrda applicationlayer = (IApplicationHygroupIrda) runtimeData.getApplicationLayer();
		// The communication password is passed to every telegram creator call below.
		HexString communicationpassword = runtimeData.getCommunicationPassword();

		try {

			// The flow-rate contexts can hold an edited value in a field until syncToRam writes it
			// to RAM. This must run before retrieveModifiedVariables, or those edits would not be
			// detected or written.
			contextOverflowRate.syncToRam();
			contextUnderflowRate.syncToRam();
			contextBackflowRate.syncToRam();

			// list of request telegrams
			List<HexString> requests = new ArrayList<>();

			// for detection of modified parameters
			Map<EnumRamVariables, byte[]> modificationMap = ramData.retrieveModifiedVariables();

			// These flags build up across the checks below, and later checks read flags set by
			// earlier ones, so the order of the if blocks matters. All four are finally passed to
			// the user confirmation.
			boolean violatesOmsCertification = false;
			boolean needToResetDueDates = false;
			boolean needToResetDueDatesInverseCompactProfile = false;
			boolean needToResetLogger = false;

			if (changeDetector.detectChangeTransmissionScheme(modificationMap)) {

				// The timeout is put into RAM before writeTransmissionScheme reads ramData, so it
				// is in place when that telegram is created.
				ramData.setRFInstallationTimeout(new HexString(new int[] { 45 }));
				requests.add(writeOperationUtil.writeTransmissionScheme(ramData, communicationpassword));
			}

			// Date and time are written only when the runtime is not syncing date and time itself
			// and one of them was modified.
			if (!runtimeData.isSyncDateTime() && changeDetector.detectChangeDateTime(modificationMap)) {

				// check if new DueDate is necessary when date or time are changed
				if (dueDateHelper.isOutOfTimeDifference(runtimeData, ramData, null)) {
					// A time jump beyond the allowed difference resets due dates, resets the
					// inverse-compact-profile due dates only if the variant has that profile, and
					// resets the logger only for the waterbox variant.
					needToResetDueDates = true;
					needToResetDueDatesInverseCompactProfile = variant.isInverseCompactProfileAvailable();
					needToResetLogger = variant.isWaterbox();

				} else if (dueDateHelper.isHourOverlap(runtimeData, ramData, null)) {
					// A mere hour overlap resets only the inverse-compact-profile due dates.
					needToResetDueDatesInverseCompactProfile = variant.isInverseCompactProfileAvailable();
				}

				requests.add(writeOperationUtil.writeDateTime(ramData, communicationpassword));
			}

			if (changeDetector.detectChangeOwnershipNumber(modificationMap)) {

				// Changing the ownership number forces the same three resets as a large time jump.
				needToResetDueDates = true;
				needToResetDueDatesInverseCompactProfile = variant.isInverseCompactProfileAvailable();
				needToResetLogger = variant.isWaterbox();
				requests.add(writeOperationUtil.writeOwnershipNumber(ramData, communicationpassword));
			}
			if (changeDetector.detectPulseweight(modificationMap)) {
				// A pulse-weight change forces the same resets as the ownership number.
				needToResetDueDates = true;
				needToResetDueDatesInverseCompactProfile = variant.isInverseCompactProfileAvailable();
				needToResetLogger = variant.isWaterbox();
				requests.add(writeOperationUtil.writePulseweight(ramData, communicationpassword));
			}

			if (changeDetector.detectChangeLifetime(modificationMap)) {
				requests.add(writeOperationUtil.writeLifetime(ramData, communicationpassword));
			}

			if (changeDetector.detectChangeFunctionProfile(modificationMap)) {
				requests.add(writeOperationUtil.writeFunctionProfile(ramData, communicationpassword));
			}

			// The due date is written when an earlier check forced it or when the user edited it.
			// The flag is then set, so the confirmation also covers the edit-only case.
			if (needToResetDueDates || changeDetector.detectChangeDueDate(modificationMap)) {
				needToResetDueDates = true;
				requests.add(writeOperationUtil.writeDueDate(ramData, communicationpassword));
			}

			if (needToResetDueDatesInverseCompactProfile
					|| changeDetector.detectChangeDueDateInverseCompactProfile(modificationMap)) {
				// Setting the flag here makes the confirmation also cover a direct edit of these
				// due dates.
				needToResetDueDatesInverseCompactProfile = true;

				IReadonlyRamData<EnumRamVariables> initialRam = deviceModel.getDeviceRuntimeData()
						.getLastReadoutRamData();
				// Only the low byte of the frame type's type C value is compared.
				int oldValue = initialRam.getRamVariableValue(EnumRamVariables.RF_MOBILE_FRAME_CONFIGURATION_FRAME_TYPE)
						.getTypeC().intValue() & 0xFF;
				int newValue = ramData.getRFMobileFrameConfigurationFrameType().getTypeC().intValue() & 0xFF;
				// Only a change to 3 raises the flag. For example, old 1 and new 3 sets it, while
				// old 3 and new 3 does not.
				if ((oldValue != 3) && (newValue == 3)) {
					violatesOmsCertification = true;
				}

				requests.add(writeOperationUtil.writeDueDateInverseCompactProfile(ramData, communicationpassword));
			}

			if (changeDetector.detectChangeDataloggingPeriod(modificationMap)) {
				// A period change writes only the period telegram, but it still flags the logger
				// reset so that the user is warned.
				needToResetLogger = true;
				requests.add(writeOperationUtil.writeDataloggingPeriod(ramData, communicationpassword));
			} else if (needToResetLogger) {
				// Without a period change, a forced reset sends the reset telegram first and then
				// rewrites the current period.
				requests.add(writeOperationUtil.writeDataloggingReset(communicationpassword));
				requests.add(writeOperationUtil.writeDataloggingPeriod(ramData, communicationpassword));
			}

			// Keys are written only when the runtime requests it, and each one only if it is
			// non-null.
			if (runtimeData.isWritePasswords()) {
				HexString aesKey = runtimeData.getWriteOpenMeteringKey();
				if (aesKey != null) {
					requests.add(writeOperationUtil.writeAesKey(communicationpassword, aesKey));
				}
				HexString userPassword = runtimeData.getWriteOpticalPassword();
				if (userPassword != null) {
					requests.add(writeOperationUtil.writeUserPassword(communicationpassword, userPassword));
				}
			}
			// The confirmation comes after all telegrams are built but before any is sent. On
			// refusal nothing is sent, the task is cancelled and the finally clause still sets it
			// done.
			if (!dueDateHelper.askUserConfirmation(applicationlayer, popUpService, violatesOmsCertification,
					needToResetDueDates, needToResetDueDatesInverseCompactProfile, needToResetLogger)) {
				monitor.setCancelled();
				return;
			}

			double percentPerTelegram;
			double percent = 0.01;
			monitor.setProgress(percent);
			// telegrams each need a read and write process.
			final int numOfTelegrams = 2 * requests.size();
			// Of the progress range, 1% is used at the start and 98% is split over a write and a
			// read per telegram. For example, 4 requests give steps of 0.1225, so the reported
			// values run 0.01, 0.1325 … 0.8675. With no requests the double division gives
			// Infinity, but the loop never runs.
			percentPerTelegram = 0.98 / numOfTelegrams;

			List<ReceiveData> replies = new ArrayList<>();
			// Send write telegrams and receive replies, one telegram at a time.
			for (HexString nextrequest : requests) {
				// Send write telegram to device
				applicationlayer.write(nextrequest.getByteArray());
				monitor.setProgress(percent);

				percent += percentPerTelegram;
				// Receive reply from device
				Object reply = applicationlayer.read();
				monitor.setProgress(percent);
				percent += percentPerTelegram;

				// A reply is only converted here, not judged, so later telegrams are still sent
				// even if an earlier reply is bad.
				replies.add(TelegramChecker.checkTelegram(reply));
			}

			for (ReceiveData reply : replies) {
				// Decode incoming telegram by extracting application layer from transport layer and check for
				// technical errors.
				// Extract application telegram from transport telegrams
				byte[] data = reply.getData();
				HyGroupIrdaTelegram hyGroupTelegram = new HyGroupIrdaTelegram(data);
				int cField = hyGroupTelegram.getCField();
				// A C field other than 0x02 means the reply carries no application data.
				if (cField != 0x02) {
					// The telegram does not contain application data, so it is a transport error!
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
				data = hyGroupTelegram.getData();
				// The first byte of the application data is the CI field, and it must also be
				// 0x02.
				final int ciField = data[0] & 0xFF;
				if (ciField != 0x02) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}

				TelegramCheckerUtil.INSTANCE.checkCiField(data);
			}
		} catch (IOException e) {
			// Communication failures from write or read are rethrown as a DeviceException.
			throw new DeviceException(e);
		} finally {
			monitor.setDone();
		}
	}

}
