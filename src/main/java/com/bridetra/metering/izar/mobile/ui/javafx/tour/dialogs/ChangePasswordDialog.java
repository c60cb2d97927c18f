/*
 * Changes the keys of a meter found through the optical head, then records the new keys on the
 * metering point, all inside a modal progress task. The task scans and checks the device and logs
 * in with the role and password of the given password element. It then reads the active keys over
 * an SITP layer stacked on the optical application layer, and writes and activates a new key for
 * each key id present in the map. Afterwards it may log in again with the new communication
 * password and write the configuration, stores the successful keys and saves the metering point.
 * Button callbacks drive navigation through the workflow manager's list of last steps, which the
 * constructor pushes onto and Back pops from.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.dialogs;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt.FieldEltValue;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswords;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceServiceUiUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.OpticalScanUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.WorkflowException;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformationList;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.ConfigurationSettingsAdv;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanFatalException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceFactorySPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumMeterParams;
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.evnevan.device.module.common.types.EnumHardwareVariant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ChangePasswordDialog extends AbstractModalProgressDialogRunner {
	private static final Logger LOG = LoggerFactory.getLogger(ChangePasswordDialog.class);

	/**
	 * New keys indexed by SITP key id. The constructor copies the caller's map into its own
	 * TreeMap, so later additions to or removals from the caller's map do not change what gets
	 * written.
	 */
	private final Map<Integer, HexString> passwMap;

	private final AbstractStep currentStep;

	/**
	 * Supplies the role and password for the first login; the role's key id also decides which
	 * changed key counts as the communication key.
	 */
	private final MeterPasswordElt passwElt;

	private final MeteringPointBean meteringPointBean;

	private final boolean checkDeviceId;

	public boolean isCheckDeviceId() {
		return this.checkDeviceId;
	}

	/**
	 * Pushes the current step name onto the workflow's last-steps list so Back can pop it later. A
	 * null map leaves the map empty; then no reported key matches, nothing is written and the task
	 * ends with the critical error message.
	 */
	public ChangePasswordDialog(final AbstractStep step, final boolean checkDeviceId, final Map<Integer, HexString> map,
			final MeterPasswordElt elt, final MeteringPointBean bean) {
		this.passwMap = new TreeMap<Integer, HexString>();
		this.currentStep = step;
		this.passwElt = elt;
		this.meteringPointBean = bean;
		this.checkDeviceId = checkDeviceId;
		WorkflowManagerImpl.INSTANCE.getLastSteps().add(this.currentStep.getStepName());
		if (map != null) {
			this.passwMap.putAll(map);
		}
	}

	@Override
	protected void buttonBackClicked(final AbstractModalProgressDialogProperties properties, final ITaskController controller) {
		this.goBackToLastStepSettings();
		properties.getDialogOpen().set(false);
	}

	@Override
	protected void buttonCancelClicked(final AbstractModalProgressDialogProperties properties, final ITaskController controller) {
		// nothing to do
	}

	@Override
	protected void buttonNextClicked(final AbstractModalProgressDialogProperties properties, final ITaskController controller) {
		this.goToNextStep(properties);
	}

	@Override
	protected void callbackCancelled(final AbstractModalProgressDialogProperties properties, final ITaskStatus status) {
		properties.getDialogOpen().set(false);
	}

	@Override
	protected void callbackDone(final AbstractModalProgressDialogProperties properties, final ITaskStatus status) {
		properties.getNextButtonActive().set(!status.isInterrupted());
		properties.getBackButtonActive().set(status.isInterrupted());
	}

	@Override
	protected void callbackError(final AbstractModalProgressDialogProperties properties, final ITaskStatus status) {
		properties.getBackButtonActive().set(true);
		properties.getRetryButtonActive().set(true);
	}

	@Override
	protected void execute(final AbstractModalProgressDialogProperties properties, final ITaskController taskController) {
		taskController.setProgress(0);

		IApplicationLayerSitp sitpLayer = null;
		IScanResult<?> foundDevice = null;
		try {
			this.checkPhysicalLayer(taskController);
			foundDevice = this.doScan(taskController.createSubTask(0.15));

			IConnectionFactoryService connFactory = PrimaryModuleService.INSTANCE.getConnectionFactoryService();
			// The optical scan is expected to yield an IApplicationHygroupIrda layer; any other
			// type throws ClassCastException, which the generic catch turns into the critical
			// error message.
			IApplicationHygroupIrda applicationLayer = (IApplicationHygroupIrda) foundDevice.getApplicationLayer();
			IzarKeyType communicationRole = IzarKeyType.getByKeyRoleName(passwElt.get(FieldEltValue.ROLE));
			String communicationPassword = new HexString(passwElt.get(FieldEltValue.PASSWORD)).toString();
			ConfigurationSettingsAdv communicationRolesettings = new ConfigurationSettingsAdv();
			communicationRolesettings.setUserRole(communicationRole.name());
			communicationRolesettings.setUserRolePassword(communicationPassword);
			// First login with ignoreException false, so a DeviceException aborts the task before
			// any key is written; no configuration is written at this stage.
			this.checkLoginAndRadioTrigger(foundDevice, communicationRolesettings, false, false,
					taskController.createSubTask(0.3));

			// The SITP layer shares the optical application layer; once it exists, the finally
			// block releases it instead of disconnecting the device.
			sitpLayer = connFactory.createAppLayerOnTop(IApplicationLayerSitp.class, applicationLayer,
					applicationLayer.getParams());
			// Only keys the device reports here can be changed: a map entry whose id is not in
			// this list is skipped and never stored.
			SitpKeyInformationList keyInformationList = sitpLayer.keyReadActiveWithCounters();

			taskController.setProgress(0.4);

			List<SitpKeyInformation> statusList = new ArrayList<SitpKeyInformation>();
			// Example: four map entries give 0.05 per written key, so progress climbs from 0.4 to
			// 0.6. The empty check avoids dividing by zero.
			double progressPerStep = this.passwMap.isEmpty() ? 0d : 0.2 / this.passwMap.size();
			double currentProgress = 0.4;
			boolean errorOccured = false;
			boolean doRadioTrigger = false;
			boolean communicationPwChanged = false;
			boolean atLeastOnePasswordWrittenToDevice = false;

			for (SitpKeyInformation elt : keyInformationList.getContent()) {
				int keyId = elt.getKeyId();
				if (this.passwMap.containsKey(keyId)) {
					taskController.setStatus(this.getKeyMessage(keyId));
					// Pauses half a second before and after each key so the status text stays
					// readable; an interrupt lands in the InterruptedException catch and skips
					// saving.
					Thread.sleep(500);

					// The new key gets the next version: if the device reports version 3, the key
					// is set as version 4, then version 4 is activated and version 3 deactivated.
					int keyVersion = elt.getKeyVersion() + 1;
					EnumSitpStatus statusSet = sitpLayer.keySetNew(keyId, keyVersion, this.passwMap.get(keyId));
					if (statusSet != EnumSitpStatus.SUCCESS) {
						LOG.error("Activation failed {} for keyId {}", statusSet, keyId);
						errorOccured = true;
						taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_WRITING_KEY_FAILED);
					} else {
						// Activation runs only after the new key was set successfully.
						EnumSitpStatus statusAct = sitpLayer.keyActivateDeactivate(keyId, keyVersion, keyVersion - 1);
						LOG.info("Activate key ({}): {}", keyId, statusAct);
						if (statusAct == EnumSitpStatus.SUCCESS) {
							atLeastOnePasswordWrittenToDevice = true;
							// The flags accumulate with |=, so one matching key in the loop is
							// enough to trigger the second login or the radio trigger.
							communicationPwChanged |= (keyId == communicationRole.getKeyId());
							doRadioTrigger |= (keyId == IzarKeyType.OMS_MASTER_KEY.getKeyId());
							// Holds the entries as read before the change, for keys that were both
							// set and activated; interpretStatusAndSave stores exactly these.
							statusList.add(elt);
							taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_WRITING_KEY_SUCCESS);
						} else {
							LOG.error("Activation failed {} for keyId {}", statusAct, keyId);
							errorOccured = true;
							taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_WRITING_KEY_FAILED);
						}
					}
					Thread.sleep(500);

					currentProgress += progressPerStep;
					taskController.setProgress(currentProgress);
				}
			}

			// The old communication password no longer logs in once its key changed, so the
			// settings switch to the new key's text before the second login.
			if (communicationPwChanged) {
				String communicationPassword1 = this.passwMap.get(communicationRole.getKeyId()).toString();
				communicationRolesettings.setUserRolePassword(communicationPassword1);
			}
			taskController.setProgress(0.6d);
			// True unless every attempted key failed. With no matching keys and no error it is
			// also true, but both flags stay false, so nothing runs.
			if (!errorOccured || atLeastOnePasswordWrittenToDevice) {
				if (doRadioTrigger || communicationPwChanged) {
					// Second login with ignoreException true: a failure only logs and sets a
					// status, so keys already changed on the device are still stored below.
					this.checkLoginAndRadioTrigger(foundDevice, communicationRolesettings, true, doRadioTrigger,
							taskController.createSubTask(0.9));
				}
			}
			taskController.setProgress(0.9d);
			// Saving comes before the outcome messages; a PersistencyException goes to the generic
			// catch and sets the critical error even though keys were changed.
			this.interpretStatusAndSave(statusList);

			// Outcome: nothing written gives the critical error; some keys failed gives the
			// partial-failure status and the point is not marked done; otherwise the C action is
			// marked done.
			if (!atLeastOnePasswordWrittenToDevice) {
				taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_CRITICAL_ERROR);
			} else if (errorOccured && atLeastOnePasswordWrittenToDevice) {
				taskController.setStatus(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_KEY_CHANGES_PARTIALLY_FAILED);
			} else if (atLeastOnePasswordWrittenToDevice) {
				this.meteringPointBean.setDone(EnumMeteringPointAction.C);
			}
		} catch (InterruptedException e) {
			// Restores the interrupt flag; no error message is set on this path.
			LOG.error("Sleep interrupted.", e);
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			LOG.error("Cannot do password change", e);
			taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_CRITICAL_ERROR);
		} finally {
			if (sitpLayer != null) {
				sitpLayer.release();
			} else if (foundDevice != null) {
				foundDevice.disconnect();
			}
			taskController.setDone();
		}
	}

	/**
	 * Chooses the status text shown while writing a key; each listed key id has its own message
	 * and every other id gets the generic one.
	 */
	private EnumLangData getKeyMessage(int keyId) {
		EnumLangData data;
		switch (keyId) {
		case 0:
			data = EnumLangData.PROGRESS_MESSAGE_WRITING_KEY_RADIO;
			break;
		case 49:
			data = EnumLangData.PROGRESS_MESSAGE_WRITING_KEY_LAB;
			break;
		case 50:
			data = EnumLangData.PROGRESS_MESSAGE_WRITING_KEY_TES;
			break;
		case 51:
			data = EnumLangData.PROGRESS_MESSAGE_WRITING_KEY_UTL;
			break;
		default:
			data = EnumLangData.PROGRESS_MESSAGE_WRITING_KEY;
		}
		return data;
	}

	/**
	 * Runs the optical scan in 0.8 of the given subtask, then checks the device. Each failed check
	 * throws DeviceException, all but the role-concept check after setting a specific error
	 * message. The finally block marks the subtask done on success and failure alike.
	 */
	private IScanResult<?> doScan(ITaskController taskController) throws DeviceException {
		IScanResult<?> foundDevice;
		try {
			// scanning for device
			foundDevice = OpticalScanUtil.INSTANCE.doOpticalScan(taskController.createSubTask(0.8));
			if (foundDevice == null) {
				taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_NO_DEVICE_FOUND);
				throw new DeviceException(EnumDeviceErrorMessage.INTERNAL_ERROR);
			}
			// check if device supports our interface
			IDeviceFactorySPI factoryService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
					.getDefaultDeviceFactoryService();
			if (!factoryService.isDeviceConfigurable(foundDevice)) {
				taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNKNOWN_DEVICE);
				throw new DeviceException(EnumDeviceErrorMessage.INTERNAL_ERROR);
			}

			// check if the found device supports the role concept
			if (!ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceFactoryService()
					.isRoleConceptSupported(foundDevice)) {
				throw new DeviceException(EnumDeviceErrorMessage.INTERNAL_ERROR);
			}

			// compare device numbers
			if (!StringUtils.contains(foundDevice.getSerialNumber(), this.meteringPointBean.getMeterDeviceNumber().get())) {
				taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_DIFFERENT_DEVICE_DETECTED);
				throw new DeviceException(EnumDeviceErrorMessage.INTERNAL_ERROR);
			}
			taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_DEVICE_FOUND);
		} finally {
			taskController.setDone();
		}
		return foundDevice;
	}

	/**
	 * Opens a device handle with the given role settings, sets the write passwords and updates the
	 * mass configuration and sync flags. It then runs INITIALIZE, LOGIN and READ_CONFIGURATION in
	 * that order, each in a growing share of the same task. Only with doRadioTrigger does it write
	 * the configuration back, and only when the hardware-variant parameter is active, visible and
	 * includes one of the listed variants.
	 */
	private void checkLoginAndRadioTrigger(final IScanResult<?> foundDevice,
			final ConfigurationSettingsAdv communicationRolesettings, final boolean ignoreException,
			final boolean doRadioTrigger, final ITaskController taskController) throws DeviceException {
		taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE);

		IDeviceFactorySPI deviceFactoryService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
				.getDefaultDeviceFactoryService();
		IParameterUtilSPI deviceParameterUtilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
				.getDefaultParameterUtilService();

		IDeviceHandle handle = null;
		try {
			handle = deviceFactoryService.createDeviceHandle(foundDevice, communicationRolesettings);
			ServicesImpl.INSTANCE.getDeviceWritePasswordProviderService().setWritePasswordsToDevice(handle);

			DeviceServiceUiUtil.INSTANCE.udpateMassConfigurationAndSyncFlags(handle);
			ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService()
					.executeOperation(handle, EnumDeviceOperation.INITIALIZE, taskController.createSubTask(0.1));
			ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService()
					.executeOperation(handle, EnumDeviceOperation.LOGIN, taskController.createSubTask(0.3));
			ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService()
					.executeOperation(handle, EnumDeviceOperation.READ_CONFIGURATION, taskController.createSubTask(0.6));
			taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED);

			if (doRadioTrigger) {
				// Is the hardware variant setting visible and active?
				boolean active = deviceParameterUtilService.getParameterAttributeValue(handle,
						EnumMeterParams.HARDWARE_VARIANT, ParameterAttribute.ACTIVE).booleanValue();
				boolean visible = deviceParameterUtilService.getParameterAttributeValue(handle,
						EnumMeterParams.HARDWARE_VARIANT, ParameterAttribute.VISIBLE).booleanValue();

				if (active && visible) {
					@SuppressWarnings("unchecked")
					List<EnumHardwareVariant> hardwareVariantList = (List<EnumHardwareVariant>) deviceParameterUtilService
							.getParameterAttributeValue(handle, EnumMeterParams.HARDWARE_VARIANT,
									ParameterAttribute.VALUE_MULTI_SELECTION)
							.getValue();
					// Any one of the three variants is enough to trigger the write.
					if (hardwareVariantList.contains(EnumHardwareVariant.LBUS)
							|| hardwareVariantList.contains(EnumHardwareVariant.RADIO_434)
							|| hardwareVariantList.contains(EnumHardwareVariant.RADIO_868)) {
						taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_WRITING_DEVICE);
						ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService()
								.executeOperation(handle, EnumDeviceOperation.WRITE_CONFIGURATION,
										taskController.createSubTask(0.9));
						taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_WRITING_DEVICE_FINISHED);
					}
				}
			}
		} catch (DeviceException e) {
			LOG.error("Error on execution", e);
			// With ignoreException the caller's task continues: the error message is cleared and a
			// communication-failed status shown instead.
			if (!ignoreException) {
				throw e;
			}
			taskController.setErrorMessage(null);
			taskController.setStatus(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
		} finally {
			// SHUTDOWN runs with a dummy controller so it does not move this task's progress; its
			// own failure is only logged, so it cannot replace an exception already thrown.
			if (handle != null) {
				try {
					ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService()
							.executeOperation(handle, EnumDeviceOperation.SHUTDOWN, new DummyTaskController());
				} catch (DeviceException e) {
					LOG.error("Error on shutdown device handle", e);
				}
			}
			taskController.setDone();
		}
	}

	/**
	 * For each changed key, reuses a stored password entry that matches its role or the radio
	 * owner, or creates one, then sets its fields. It saves the metering point once at the end; an
	 * empty list saves nothing.
	 */
	private void interpretStatusAndSave(List<SitpKeyInformation> statusList) throws PersistencyException {
		if (!statusList.isEmpty()) {
			MeterPasswords oldPasswords = meteringPointBean.getMeterPasswords().get();

			for (SitpKeyInformation elt : statusList) {
				int newKeyId = elt.getKeyId();
				String newRole = IzarKeyType.getByKeyId(newKeyId).name();
				MeterPasswordElt newPasswElt = null;

				boolean radioKeyChanged = IzarKeyType.OMS_MASTER_KEY.name().equals(newRole);

				for (MeterPasswordElt oldPassword : oldPasswords) {
					// The first matching entry wins: its ROLE must be a substring of the key
					// type's name, or, for the radio master key, its OWNER must be RADIO. A null
					// ROLE does not match.
					if (StringUtils.contains(newRole, oldPassword.get(FieldEltValue.ROLE))
							|| (radioKeyChanged && "RADIO".equals(oldPassword.get(FieldEltValue.OWNER)))) {
						newPasswElt = oldPassword;
						break;
					}
				}

				// New entries are keyed by OWNER RADIO for the radio master key and by ROLE for
				// every other key, matching the lookup above.
				if (newPasswElt == null) {
					newPasswElt = oldPasswords.create();
					if (radioKeyChanged) {
						newPasswElt.set(FieldEltValue.OWNER, "RADIO");
					} else {
						newPasswElt.set(FieldEltValue.ROLE, newRole);
					}
				}

				newPasswElt.set(FieldEltValue.CHANGED, "true");
				newPasswElt.set(FieldEltValue.KEYTYPE, "AES_128");
				newPasswElt.set(FieldEltValue.PASSWORD, this.passwMap.get(newKeyId).getString());
				// The radio entry keeps no key counter or version.
				if (!radioKeyChanged) {
					newPasswElt.set(FieldEltValue.KEY_COUNTER, Long.toString(elt.getKeyCounter()));
					newPasswElt.set(FieldEltValue.VERSION, Integer.toString(elt.getKeyVersion()));
				}
			}

			ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(this.meteringPointBean.getMeteringPoint());
		}
	}

	/**
	 * Only sets the connection status: SERIAL gets its own message and every other physical layer
	 * gets the Bluetooth message.
	 */
	private void checkPhysicalLayer(final ITaskController taskController) throws ScanFatalException {
		EnumPhysicalLayer layer = OpticalScanUtil.INSTANCE.readCommunicationSettings().getAddrOptoType();
		if (layer == EnumPhysicalLayer.SERIAL) {
			taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CONNECT_SERIAL);
		} else {
			taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CONNECT_BLUETOOTH);
		}
	}

	private void goBackToLastStepSettings() {
		// Removes the last pushed step; an empty list makes size() - 1 equal -1 and the removal
		// throws IndexOutOfBoundsException.
		final String lastStepID = WorkflowManagerImpl.INSTANCE.lastSteps
				.remove(WorkflowManagerImpl.INSTANCE.lastSteps.size() - 1);
		// Returning to the readOut step makes its manual navigation button visible again.
		if (StringUtils.equals(lastStepID, "readOut")) {
			WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonManual().setVisible(true);
		}
		if (LOG.isDebugEnabled()) {
			LOG.info("Go back to step {}. List of back steps: {}.", lastStepID,
					WorkflowManagerImpl.INSTANCE.lastSteps.size());
		}
	}

	/**
	 * Closes the dialog, then either returns to the last step when the session is optional, or
	 * resets the workflow and shows the navigation screen. A screen change failure is only logged.
	 */
	private void goToNextStep(final AbstractModalProgressDialogProperties properties) {
		properties.getDialogOpen().set(false);
		if (WorkflowUtils.INSTANCE.isOptional(this.currentStep.getSession())) {
			this.goBackToLastStepSettings();
		} else {
			try {
				WorkflowManagerImpl.INSTANCE.reset();
				ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.NAVIGATION);
			} catch (WorkflowException e) {
				LOG.error("Not able to change screen.", e);
			}
		}
	}

	@Override
	protected void initializeProperties(final ModalProgressDialogProperties properties) {
		properties.getBackButtonVisible().set(true);
		properties.getBackButtonActive().set(false);

		properties.getNextButtonVisible().set(true);
		properties.getNextButtonActive().set(false);

		properties.getCancelButtonVisible().set(false);

		properties.getRetryButtonVisible().set(true);
		properties.getRetryButtonActive().set(false);

	}

	@Override
	protected void buttonRetryClicked(final AbstractModalProgressDialogProperties properties, final ITaskController controller) {
		// Asks the dialog to restart after the base class handles the retry.
		super.buttonRetryClicked(properties, controller);
		properties.getDialogRestart().set(true);
	}

}
