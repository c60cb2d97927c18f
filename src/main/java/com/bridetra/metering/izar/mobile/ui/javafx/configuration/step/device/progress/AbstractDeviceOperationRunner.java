package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.MBusOpenHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBusCenter;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.basic.impl.util.ModelHelper;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for all device operation runner invoked from a step handling device configurations.
 * <p>
 * All runner execute the operations based on the provided {@link #getDeviceOperation()}
 * in the configured order.
 * </p>
 * <p>
 * Once the operations are executable, the runner will always close the connection to the device even if there is an issue, so a reconnect will succeed.
 * </p>
 */
@KeepName
@SuppressWarnings({ "PMD.GodClass", "PMD.TooManyMethods" })
public abstract class AbstractDeviceOperationRunner extends AbstractWorkflowModalProgressDialogRunner {

    private static final Logger LOG = LoggerFactory.getLogger(AbstractDeviceOperationRunner.class);
    /**
     * enableCheckForSame  true if should check whether the connected device is the provided in the device handle
     */
    private boolean enableCheckForSame = true;
    /**
     * enableLogin  true if should login to the device
     */
    private boolean enableLogin = true;
    /**
     * operationExecutable  true if the operations are permitted and if all provided parameters are valid.
     */
    private boolean operationExecutable = true;

    /**
     * Method to configure the runner with system based information.
     *
     * @param enableCheckForSame  true if should check whether the connected device is the provided in the device handle
     * @param enableLogin  true if should login to the device
     */
    protected final void configure(final boolean enableCheckForSame, final boolean enableLogin) {
        // Both default to true, so a runner that never calls this checks for the same device and
        // logs in.
        this.enableCheckForSame = enableCheckForSame;
        this.enableLogin = enableLogin;
    }

    /**
     * Provides additional functionality when the cancel button is clicked by the user.
     *
     * @param dialogProperties task dialog properties
     * @param controller       task controller
     */
    @Override
    protected void buttonCancelClicked(final AbstractModalProgressDialogProperties dialogProperties, final ITaskController controller) {
        super.buttonCancelClicked(dialogProperties, controller);
        controller.setCancelled();
        controller.setStatus(EnumLangData.PROGRESS_MESSAGE_CANCEL_REQUESTED);
        // Prevents a second cancel request while the first is pending. callbackError enables the
        // button again.
        dialogProperties.getCancelButtonActive().set(false);
    }

    /**
     * Provides additional functionality when the retry button is clicked by the user.
     *
     * @param dialogProperties task dialog properties
     * @param controller       task controller
     */
    @Override
    protected void buttonRetryClicked(final AbstractModalProgressDialogProperties dialogProperties, final ITaskController controller) {
        super.buttonRetryClicked(dialogProperties, controller);
        dialogProperties.getDialogRestart().set(true);
    }

    /**
     * Provides additional callback functionality for the dialog holding the progress bar.
     * <p>
     * In this implementation, the dialog will be closed on task cancellation.
     * </p>
     *
     * @param dialogProperties task dialog properties
     * @param status           task status
     */
    @Override
    protected void callbackCancelled(final AbstractModalProgressDialogProperties dialogProperties, final ITaskStatus status) {
        super.callbackCancelled(dialogProperties, status);
        dialogProperties.getDialogOpen().set(false);
    }

    /**
     * Provides additional callback functionality for the dialog holding the progress bar.
     * <p>
     * In this implementation, the dialog will be closed after the task has been done.
     * </p>
     *
     * @param dialogProperties task dialog properties
     * @param status           task status
     */
    @Override
    protected void callbackDone(final AbstractModalProgressDialogProperties dialogProperties, final ITaskStatus status) {
        super.callbackDone(dialogProperties, status);
        dialogProperties.getDialogOpen().set(false);
    }

    /**
     * Provides additional callback functionality for the dialog holding the progress bar.
     * <p>
     * In this implementation, the dialog is not closed when an error occurs.
     * </p>
     *
     * @param dialogProperties task dialog properties
     * @param status           task status
     */
    @Override
    protected void callbackError(final AbstractModalProgressDialogProperties dialogProperties, final ITaskStatus status) {
        super.callbackError(dialogProperties, status);
        // Unlike done and cancelled, an error keeps the dialog open so the user can choose retry
        // or cancel.
        dialogProperties.getDialogOpen().set(true);
        // Retry is offered only if the pre-checks passed. A failure there (invalid parameters,
        // missing permission, no handle) would fail again unchanged on restart.
        dialogProperties.getRetryButtonActive().set(this.operationExecutable);
        dialogProperties.getCancelButtonActive().set(true);
    }

    /**
     * Provides the device handle from the currently used session object, otherwise set an error message to controller.
     *
     * @param controller task controller
     * @return initialized device handle
     */
    private IDeviceHandle getDeviceHandle(final ITaskController controller) {
        // Null is reported to the controller as DEVICE_HANDLE_NULL, and the caller then treats the
        // operations as not executable.
        final IDeviceHandle handle = this.getSessionObject("devicehandle", IDeviceHandle.class);
        if (handle == null) {
            controller.setErrorMessage(EnumDeviceErrorMessage.DEVICE_HANDLE_NULL);
            return null;
        }
        return handle;
    }

    /**
     * Method to check if the operation could be executed based on parameters, permissions and user confirmation
     *
     * @param deviceHandle device handle
     * @param controller   task controller
     * @param deviceOps    list of device operations to be executed
     * @return true if the device operations could be executed
     */
    private boolean checkExecutability(final IDeviceHandle deviceHandle, final ITaskController controller, final List<EnumDeviceOperation> deviceOps) {
        boolean isExecutable = true;
        // Each check only narrows the result. The permission and confirmation steps run only while
        // everything before them has passed.
        isExecutable &= deviceHandle != null;
        if (isExecutable) {
            // check if at least one operation was provided
            isExecutable &= !deviceOps.isEmpty();
        }
        // Runs regardless of the earlier checks. A subclass returning true skips parameter
        // validation entirely.
        if (!this.isExecutableWhenInvalid()) {
            // check if all parameter changes are valid
            final IParameterUtilSPI parameterUtil = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService();
            final List<IParameter> invalidParameters = parameterUtil.getParametersInvalid(deviceHandle);
            final boolean allParametersValid = invalidParameters.isEmpty();
            if (!allParametersValid) {
                controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_WRITE_INVALID_PARAMETER);
            }
            isExecutable &= allParametersValid;
        }
        if (isExecutable) {
            // check if the permissions for the operations are given
            final IDeviceUtilSPI deviceUtilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService();
            // Stops at the first operation that is not permitted. One denied operation blocks the
            // whole list.
            for (final Iterator<EnumDeviceOperation> iterator = deviceOps.iterator(); isExecutable && iterator.hasNext(); ) {
                final EnumDeviceOperation operation = iterator.next();
                isExecutable &= deviceUtilService.isOperationPermitted(deviceHandle, operation);
            }
            if (!isExecutable) {
                controller.setErrorMessage(EnumLangData.PROGRESS_MESSAGE_OPERATION_EXECUTION_NOT_PERMITTED);
            }
        }
        final Enum<?> askUserConfirmationMessage = this.getAskUserConfirmationMessage();
        // The popup is the last check, so the user is only asked when the operations could
        // actually run. Refusal counts as cancellation, not as an error, so callbackCancelled
        // closes the dialog instead of offering retry.
        if (isExecutable && askUserConfirmationMessage != null) {
            isExecutable &= ServicesImpl.INSTANCE.getDeviceConfigurationPopUpService().showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", askUserConfirmationMessage));
            if (!isExecutable) {
                // user has aborted this operation, consider as cancelled task
                controller.setCancelled();
            }
        }
        return isExecutable;
    }

    /**
     * Executes all operations provided by {@link #getDeviceOperation()}.
     * <p>
     * The operation will be executed in the following order:
     * <ul>
     *     <li>{@link #checkExecutability(IDeviceHandle, ITaskController, List)}
     *     <li>{@link EnumDeviceOperation#CHECK_FOR_SAME_DEVICE} if enabled</li>
     *     <li>{@link EnumDeviceOperation#LOGIN} if enabled</li>
     *     <li>{@link #getDeviceOperation()} in the provided order</li>
     * </ul>
     * <p>
     *     If there is an issue with the operation handling it will be send and error message to controller.
     * </p>
     * <p>
     *     If the operations are executable, the connection will always be closed to be able to reconnect if an operation fails.
     * </p>
     *
     * @param dialogProperties task dialog properties
     * @param controller       task controller
     */
    @Override
    @SuppressWarnings({"PMD.NullAssignment", "PMD.ReplaceVectorWithList"})
    protected void execute(final AbstractModalProgressDialogProperties dialogProperties, final ITaskController controller) {
        IDeviceModel deviceModel = null;
        try {
            final IDeviceUtilSPI deviceServiceUtil = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService();
            final IDeviceHandle handle = this.getDeviceHandle(controller);
            final List<EnumDeviceOperation> deviceOps = this.getDeviceOperation();
            // Stored in a field because the finally block and callbackError read it. It is
            // recomputed on every run, so a retry re-evaluates parameters, permissions and
            // confirmation.
            this.operationExecutable = this.checkExecutability(handle, controller, deviceOps);

            // A refused confirmation sets the task cancelled, and it ends here without opening a
            // connection. The finally block still marks the task done.
            if (controller.isInterrupted()) {
                return;
            }

            if (this.operationExecutable) {
                deviceModel = ModelHelper.INSTANCE.getModelDeviceFromApi(handle);
                // Fixed progress marks: connection 0.05, same-device check 0.1, login 0.15. The
                // configured operations share 0.15 to 0.9, and closing uses 0.99.
                DeviceServiceUtilImpl.INSTANCE.openConnection(deviceModel, controller.createSubTask(0.05), false);

                final IApplicationLayer applicationLayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
                final IConfigBean configBean = this.getSessionObject("configBean", IConfigBean.class);
                // M-Bus application layers need an additional opening step that uses the session's
                // config bean. Other layers are used as opened above.
                if (applicationLayer instanceof IApplicationLayerMBusCenter) {
                    MBusOpenHelper.INSTANCE.openConnection((IApplicationLayerMBusCenter) applicationLayer, configBean);
                }

                // Runs before login, so a different device than the one in the handle is detected
                // before anything is written.
                if (this.enableCheckForSame) {
                    deviceServiceUtil.executeOperation(handle, EnumDeviceOperation.CHECK_FOR_SAME_DEVICE, controller.createSubTask(0.1));
                }

                if (controller.isInterrupted()) {
                    return;
                }

                if (this.enableLogin) {
                    deviceServiceUtil.executeOperation(handle, EnumDeviceOperation.LOGIN, controller.createSubTask(0.15));
                }

                if (controller.isInterrupted()) {
                    return;
                }
                double progressFrom = 0.15;
                controller.setProgress(progressFrom);
                final double progressTo = 0.9;
                // Only reached with a non-empty list, since checkExecutability rejects an empty
                // one, so this never divides by zero. The remaining 0.15 to 0.9 range is split
                // evenly, e.g. three operations give 0.25 each and sub-task values 0.4, 0.65 and
                // 0.9.
                final double progressEach = (progressTo - progressFrom) / deviceOps.size();
                for (final Iterator<EnumDeviceOperation> iterator = deviceOps.iterator(); iterator.hasNext(); ) {
                    final EnumDeviceOperation deviceOp = iterator.next();
                    progressFrom += progressEach;
                    deviceServiceUtil.executeOperation(handle, deviceOp, controller.createSubTask(progressFrom));

                    //Do not proceed with remaining operations after a cancellation.
                    if (controller.isInterrupted()) {
                        break;
                    }
                }
            }
        } catch (final DeviceException ex) {
            LOG.error(ex.getErrorCode().name(), ex);
            controller.setErrorMessage(ex.getErrorCode());
        } catch (final DeviceRuntimeException ex) {
            LOG.error(ex.getErrorCode().name(), ex);
            controller.setErrorMessage(ex.getErrorCode());
            // Runtime device errors are reported to the controller and then rethrown, unlike
            // checked DeviceException, which ends the task with only the error message. The
            // finally block runs in both cases.
            throw ex;
        } finally {
            // Keyed on the result of the checks rather than on whether a connection was opened, so
            // the close runs after any failure or early return once the checks have passed,
            // letting a retry reconnect.
            if (this.operationExecutable) {
                try {
                    Thread.sleep(500L);
                } catch (final InterruptedException e) {
                    // Restores the interrupt flag so the interruption is not lost; the connection
                    // is still closed afterwards.
                    Thread.currentThread().interrupt();
                }
                DeviceServiceUtilImpl.INSTANCE.closeConnection(deviceModel, controller.createSubTask(0.99));
            }
            controller.setDone();
        }
    }

    /**
     * Initializes/customizes the properties of the task dialog.
     * <p>
     * In the most cases the retry button will be displayed and the ok button will not be displayed.
     * When needed overwrite this method an change the properties accordingly.
     * </p>
     *
     * @param dialogProperties dialog properties
     */
    @Override
    protected void initializeProperties(final ModalProgressDialogProperties dialogProperties) {
        dialogProperties.getOkButtonVisible().set(false);
        dialogProperties.getOkButtonActive().set(false);
        dialogProperties.getCancelButtonVisible().set(true);
        dialogProperties.getCancelButtonActive().set(false);
        dialogProperties.getRetryButtonVisible().set(true);
        // Retry and cancel stay inactive until callbackError enables them. Cancel is also disabled
        // after a cancel request.
        dialogProperties.getRetryButtonActive().set(false);
    }

    /**
     * Provides the message a user confirmation is required for.
     * <p>
     * The message is a resource entry of the configuration message bundle. The message will be shown to the user as confirmation popup before operation execution begins.
     * </p>
     *
     * @return message to show as popup during operation execution or null to omit the popup
     */
    protected abstract Enum<?> getAskUserConfirmationMessage();

    /**
     * Method to provide the operations to execute.
     * <p>
     * The operation will be executed in the order configured in this list.
     * </p>
     *
     * @return list of device operations.
     */
    protected abstract List<EnumDeviceOperation> getDeviceOperation();

    /**
     * Provide the information if the parameters are allowed to contain errors (the parameter change is invalid).
     *
     * @return true if the parameters are allowed to contain errors
     */
    protected abstract boolean isExecutableWhenInvalid();
}
