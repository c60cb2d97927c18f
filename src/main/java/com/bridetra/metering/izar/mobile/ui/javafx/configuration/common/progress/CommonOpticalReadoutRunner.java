/*
 * Reads measurement data from a device found through the optical head while a modal progress
 * dialog is shown, and reports each stage to optional callbacks. execute scans for a device,
 * optionally checks its serial number against a required one, creates a device handle and runs a
 * READ_MEASUREMENT operation. The contents of an MBUS telegram result are gathered into the shared
 * result list, which callbackDone later hands to the after-execution callback. Interruption is
 * checked after entry, after the scan and after the readout, and each hit calls the interruption
 * callback. The setters must be called before execute. Its finally block releases whatever
 * connection was opened and always marks the task done.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanOptoHead;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceServiceUiUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class CommonOpticalReadoutRunner extends AbstractModalProgressDialogRunner {

  /**
   * Called with the serial number from the scan, after the post-scan interruption check passes and
   * before the handle is created.
   */
  @FunctionalInterface
  public interface IAfterDeviceFoundCallback {
    void run(String serialNumber);
  }

  /**
   * Receives the accumulated readings from callbackDone once the dialog has been closed.
   */
  @FunctionalInterface
  public interface IAfterExecutionCallback {
    void run(List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> results);
  }

  /**
   * Receives the task controller itself as the status, on interruption or after any exception in
   * execute.
   */
  @FunctionalInterface
  public interface IAfterInterruptionCallback {
    void run(ITaskStatus taskStatus);
  }

  /**
   * Invoked from callbackCancelled after the dialog is closed.
   */
  @FunctionalInterface
  public interface IAfterCancelledCallback {
    void run();
  }

  private static final Logger LOG = LoggerFactory.getLogger(CommonOpticalReadoutRunner.class);
  private IAfterDeviceFoundCallback afterDeviceFoundCallback;
  private IAfterExecutionCallback afterExecutionCallback;
  private IAfterInterruptionCallback afterInterruptionCallback;
  private IAfterCancelledCallback afterCancelledCallback;

  /**
   * Readings are appended on each execute and passed to the after-execution callback as they
   * stand, so a run that yields no MBUS telegram delivers no new entries.
   */
  private final List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> result = new ArrayList<>();

  /**
   * A blank or null value turns the serial-number comparison off.
   */
  private String requireSerialNumber;

  public void setRequireSerialNumber(String requireSerialNumber) {
    this.requireSerialNumber = requireSerialNumber;
  }

  public void setAfterDeviceFoundCallback(IAfterDeviceFoundCallback afterDeviceFoundCallback) {
    this.afterDeviceFoundCallback = afterDeviceFoundCallback;
  }

  public void setAfterExecutionCallback(IAfterExecutionCallback afterExecutionCallback) {
    this.afterExecutionCallback = afterExecutionCallback;
  }

  public void setAfterInterruptionCallback(IAfterInterruptionCallback afterInterruptionCallback) {
    this.afterInterruptionCallback = afterInterruptionCallback;
  }

  public void setAfterCancelledCallback(IAfterCancelledCallback afterCancelledCallback) {
    this.afterCancelledCallback = afterCancelledCallback;
  }

  @Override
  public void execute(AbstractModalProgressDialogProperties progressDialogProperties,
      ITaskController progressTaskController) {
    // Each later createSubTask call gets a rising value: 0.5, 0.52, 0.93 and 0.99.
    progressTaskController.setProgress(0.0);

    // Declared outside the try so the finally block can tell how far setup got and close the right
    // resource.
    IScanResult<?> scanResult = null;
    IDeviceHandle deviceHandle = null;

    try {
      // An interruption before any device access returns early; the finally block still marks the
      // task done.
      if (progressTaskController.isInterrupted()) {
        if (null != afterInterruptionCallback) {
          afterInterruptionCallback.run(progressTaskController);
        }

        return;
      }

      scanResult = DeviceServiceUiUtil.INSTANCE.scanForDevices(new ConfigBeanOptoHead(null),
          progressTaskController.createSubTask(0.5));

      // A mismatch, such as required "A" but scanned "B", only records an error message and does
      // not return by itself. The following isInterrupted check decides whether the run stops.
      if (StringUtils.isNotBlank(requireSerialNumber)
          && !StringUtils.equals(requireSerialNumber, scanResult.getSerialNumber())) {
        progressTaskController.setErrorMessage(EnumDeviceErrorMessage.CONNECTED_DEVICE_CHANGED);
      }

      if (progressTaskController.isInterrupted()) {
        if (null != afterInterruptionCallback) {
          afterInterruptionCallback.run(progressTaskController);
        }

        return;
      }

      // Runs only after the post-scan interruption check has passed.
      if (null != afterDeviceFoundCallback) {
        afterDeviceFoundCallback.run(scanResult.getSerialNumber());
      }

      // check for the same device while creating the handle
      progressTaskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CHECK_FOR_SAME_DEVICE);
      deviceHandle = DeviceServiceUiUtil.INSTANCE.createAndInitHandle(scanResult,
          progressTaskController.createSubTask(0.52));

      // readout only
      progressTaskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE);
      IDeviceUtilSPI deviceUtilSPI = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
          .getDefaultDeviceUtilService();

      IDeviceOperationResult deviceOperationResult = deviceUtilSPI.executeOperation(deviceHandle,
          EnumDeviceOperation.READ_MEASUREMENT,
          progressTaskController.createSubTask(0.93));

      // A null result or any type other than an MBUS telegram is ignored, and the result list
      // stays unchanged.
      if (null != deviceOperationResult
          && deviceOperationResult.getType() == IDeviceOperationResult.EnumOperationResultType.MBUS_TELEGRAM) {
        OperationResultMBusTelegram resultMBusTelegram = (OperationResultMBusTelegram) deviceOperationResult;

        result.addAll(resultMBusTelegram.getContents());
      }

      // The finished status is set only when no interruption occurred during the readout.
      if (progressTaskController.isInterrupted()) {
        if (null != afterInterruptionCallback) {
          afterInterruptionCallback.run(progressTaskController);
        }
      } else {
        progressTaskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED);
      }
    } catch (Exception ex) {
      // Any failure is logged, reported as a critical error and forwarded to the interruption
      // callback, and control then falls through to the finally block.
      LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_CRITICAL_ERROR.name(), ex);
      progressTaskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_CRITICAL_ERROR);

      if (null != afterInterruptionCallback) {
        afterInterruptionCallback.run(progressTaskController);
      }

    } finally {
      // With a handle, the connection is closed through its device model, which requires the
      // handle to be a DeviceHandleImpl. If the scan succeeded but handle creation failed, the
      // scan result is disconnected directly.
      if (null != deviceHandle) {
        IDeviceModel deviceModel = ((DeviceHandleImpl) deviceHandle).getDeviceModel();
        DeviceServiceUtilImpl.INSTANCE.closeConnection(deviceModel, progressTaskController.createSubTask(0.99));
      } else if (null != scanResult) {
        scanResult.disconnect();
      }

      // Done is set on every path, including early returns and exceptions.
      progressTaskController.setDone();
    }
  }

  @Override
  public void callbackDone(AbstractModalProgressDialogProperties progressDialogProperties,
      ITaskStatus finishedTaskStatus) {

    // The dialog is closed before the readings are passed on.
    super.callbackDone(progressDialogProperties, finishedTaskStatus);
    progressDialogProperties.getDialogOpen().set(false);

    if (null != afterExecutionCallback) {
      afterExecutionCallback.run(result);
    }
  }

  @Override
  public void callbackCancelled(AbstractModalProgressDialogProperties progressDialogProperties,
      ITaskStatus finishedTaskStatus) {

    // The cancelled callback fires only after the superclass has run and the dialog is closed.
    super.callbackCancelled(progressDialogProperties, finishedTaskStatus);
    progressDialogProperties.getDialogOpen().set(false);

    if (null != afterCancelledCallback) {
      afterCancelledCallback.run();
    }
  }

  @Override
  public void initializeProperties(ModalProgressDialogProperties progressDialogProperties) {
    // The superclass initializes first here, so these Cancel settings override whatever it chose.
    super.initializeProperties(progressDialogProperties);
    progressDialogProperties.getCancelButtonVisible().set(true);
    progressDialogProperties.getCancelButtonActive().set(true);
  }

  @Override
  public void buttonCancelClicked(AbstractModalProgressDialogProperties modalProgressDialogProperties,
      ITaskController taskController) {

    // The superclass runs first, then the button is disabled and the task flagged; unlike the
    // other runners, no cancel-requested status is set.
    super.buttonCancelClicked(modalProgressDialogProperties, taskController);
    modalProgressDialogProperties.getCancelButtonActive().set(false);
    taskController.setCancelled();
  }

  @Override
  public void callbackError(AbstractModalProgressDialogProperties progressDialogProperties, ITaskStatus taskStatus) {
    // No dialog properties are changed on error; the display is left entirely to the superclass.
    super.callbackError(progressDialogProperties, taskStatus);
  }

}
