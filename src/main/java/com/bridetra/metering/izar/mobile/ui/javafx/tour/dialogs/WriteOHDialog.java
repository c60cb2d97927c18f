/*
 * Runs a modal progress task that writes the edited configuration held in the session's
 * "deviceModel" handle to the connected device and reads it back. execute validates the
 * parameters, opens a connection, checks that it is the same device, logs in, writes, resets
 * alarms and syncs time if required, waits, reads back and saves a snapshot; finally it closes any
 * opened connection and marks the task done. The callbacks then close the dialog and navigate
 * according to the session keys "optionalStep" and "deviceAction", or enable retry and cancel
 * after an error.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.dialogs;

import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceServiceUiUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.IWorkflowManager;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.Session;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

public class WriteOHDialog extends AbstractModalProgressDialogRunner {

	private static final Logger LOG = LoggerFactory.getLogger(WriteOHDialog.class);

	/**
	 * Step whose session supplies the device handle and navigation flags, and whose workflow
	 * manager drives the navigation after success.
	 */
	private final AbstractStep currentStep;

	public WriteOHDialog(final AbstractStep currentStep) {
		this.currentStep = currentStep;
	}

	@Override
	protected void buttonCancelClicked(final AbstractModalProgressDialogProperties properties, final ITaskController task) {
		// Cancellation is only a request; execute stops only where it checks isInterrupted.
		// Disabling the button prevents repeated requests.
		task.setCancelled();
		task.setStatus(EnumLangData.PROGRESS_MESSAGE_CANCEL_REQUESTED);
		properties.getCancelButtonActive().set(false);
	}

	@Override
	protected void buttonRetryClicked(final AbstractModalProgressDialogProperties properties, final ITaskController task) {
		super.buttonRetryClicked(properties, task);
		// Sets the restart flag after the base retry handling, so the dialog runs again.
		properties.getDialogRestart().set(true);
	}

	@Override
	protected void callbackCancelled(final AbstractModalProgressDialogProperties properties, final ITaskStatus taskMonitor) {
		properties.getDialogOpen().set(false);
	}

	@Override
	protected void callbackDone(final AbstractModalProgressDialogProperties properties, final ITaskStatus taskMonitor) {
		properties.getDialogOpen().set(false);
		final Session session = currentStep.getSession();
		// The flag is stored as a string and is parsed by Boolean.valueOf; only "true" (any case)
		// counts. It is reset to "false" before going back, so a later success takes the
		// deviceAction path instead.
		if (BooleanUtils.isTrue(Boolean.valueOf(session.get("optionalStep")))) {
			session.set("optionalStep", Boolean.FALSE.toString());
			currentStep.goBackStep();
		} else {
			final String deviceAction = session.get("deviceAction");
			if (StringUtils.isNotEmpty(deviceAction)) {
				final IWorkflowManager workflowManager = currentStep.getWorkflowManager();
				// Action "C" marks the metering point done with action C, if there is one, and
				// finishes. Any other non-empty action opens the "readOut" step. A null or empty
				// action only closes the dialog.
				if (StringUtils.equals(deviceAction, "C")) {
					final MeteringPointBean meteringPointBean = session.getMeteringPointBean();
					if (meteringPointBean != null) {
						meteringPointBean.setDone(EnumMeteringPointAction.C);
					}
					WorkflowUtils.INSTANCE.handleFinishAction(workflowManager, meteringPointBean);
				} else {
					session.getObject("deviceModel");
					WorkflowUtils.INSTANCE.goToStep(workflowManager, "readOut", null);
				}
			}
		}
	}

	@Override
	protected void callbackError(final AbstractModalProgressDialogProperties properties, final ITaskStatus taskMonitor) {
		properties.getRetryButtonActive().set(true);
		properties.getCancelButtonActive().set(true);
	}

	@Override
	protected void execute(final AbstractModalProgressDialogProperties properties, final ITaskController task) {
		IDeviceModel deviceModel = null;
		// The cast is not covered by the DeviceException handler, so a session object of another
		// type escapes execute.
		final IDeviceHandle deviceHandle = (IDeviceHandle) currentStep.getSession().getObject("deviceModel");
		try {
			DeviceServiceUiUtil.INSTANCE.checkDeviceHandle(deviceHandle, task.createSubTask(0.01));

			// validate
			final IParameterUtilSPI parameterUtilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService();
			// A missing parameter service counts as no invalid parameters. Any invalid parameter
			// ends the task before a connection is opened; deviceModel is still null, so finally
			// only marks the task done.
			final List<IParameter> parametersInvalid = (parameterUtilService == null) ? new ArrayList<>(0) : parameterUtilService.getParametersInvalid(deviceHandle);
			if (!parametersInvalid.isEmpty()) {
				task.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_WRITE_INVALID_PARAMETER);
				return;
			}

			// Assigned before openConnection, so the finally block still tries to close the
			// connection if opening throws.
			deviceModel = ((DeviceHandleImpl) deviceHandle).getDeviceModel();
			DeviceServiceUtilImpl.INSTANCE.openConnection(deviceModel, task, false);
			task.setStatus(EnumLangData.PROGRESS_MESSAGE_CHECK_FOR_SAME_DEVICE);

			final IDeviceUtilSPI deviceUtilSPI = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService();
			LOG.info("Mass configuration mode not activated. Will check if same device is still connected..");
			deviceUtilSPI.executeOperation(deviceHandle, EnumDeviceOperation.CHECK_FOR_SAME_DEVICE, task.createSubTask(0.15));
			// Returning here still runs finally, which closes the connection opened above.
			if (task.isInterrupted()) {
				return;
			}
			task.setStatus(EnumLangData.PROGRESS_MESSAGE_LOGIN);
			deviceUtilSPI.executeOperation(deviceHandle, EnumDeviceOperation.LOGIN, task.createSubTask(0.20));
			task.setStatus(EnumLangData.PROGRESS_MESSAGE_LOGIN_SUCCESSFUL);
			if (task.isInterrupted()) {
				return;
			}
			// From this point the write, reset, wait and read-back cannot be cancelled, so the
			// device is not left between writing and verification by a user cancel.
			task.setCancelable(false);
			task.setStatus(EnumLangData.PROGRESS_MESSAGE_WRITING_DEVICE);
			task.setProgress(0.25D);
			deviceUtilSPI.executeOperation(deviceHandle, EnumDeviceOperation.WRITE_CONFIGURATION, task.createSubTask(0.50));
			task.setStatus(EnumLangData.PROGRESS_MESSAGE_WRITING_DEVICE_FINISHED);

			DeviceServiceUiUtil.INSTANCE.alarmResetAndTimeSyncIfRequired(deviceHandle, task.createSubTask(0.60));
			task.setStatus(EnumLangData.PROGRESS_MESSAGE_WAITING_FOR_DEVICE);
			// Gives the device four seconds after writing before it is read back.
			waitOnDevice(4, task);
			task.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE);
			deviceUtilSPI.executeOperation(deviceHandle, EnumDeviceOperation.READ_CONFIGURATION, task.createSubTask(0.90));
			task.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED);
			DeviceServiceUiUtil.INSTANCE.saveSnapshot(deviceHandle, task.createSubTask(0.99));
			task.setStatus(EnumLangData.PROGRESS_MESSAGE_INITIALIZE_UI);
			task.setProgress(0.99D);

		} catch (final DeviceException e) {
			LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_CRITICAL_ERROR.name(), e);
			task.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_CRITICAL_ERROR);
			return;
		} finally {
			if (deviceModel != null) {
				DeviceServiceUtilImpl.INSTANCE.closeConnection(deviceModel, task.createSubTask(0.99));
			}
			// Runs on success, validation failure, interruption and device error alike, so the
			// runner always receives a finished task.
			task.setDone();
		}
	}

	@Override
	protected void initializeProperties(final ModalProgressDialogProperties properties) {
		// Cancel is available from the start; the retry button stays off until callbackError
		// enables it.
		properties.getCancelButtonVisible().set(true);
		properties.getCancelButtonActive().set(true);
	}

	private static void waitOnDevice(final long waitTime, final ITaskController task) {
		// Starts a timed progress at 0.6 that runs for waitTime seconds. For example, waitTime 4
		// gives a sleep of 4 * 1000 = 4000 ms.
		task.setProgressTimer(0.6, waitTime);
		final long waitTimeMilliSecs = waitTime * 1000;
		try {
			Thread.sleep(waitTimeMilliSecs);
		} catch (final InterruptedException e) {
			LOG.info("Sleep interrupted.", e);
			// Restores the interrupt flag that the catch cleared, so code running later on this
			// thread can still see the interruption.
			Thread.currentThread().interrupt();
		}
	}
}
