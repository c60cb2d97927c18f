/*
 * Runs a progress-dialog task that hands the log memory readout to a CommonLogMemoriesRunner with
 * export enabled, and checks that the meter it reaches is the one recorded for the selected
 * metering point. The constructor picks the identifier to compare against. The delegate calls back
 * through the Listener methods, onScanFoundDevice and then onLoginSuccessful. The field
 * checkSpdeNumber carries a deferred SPDE comparison from the first of these to the second. Every
 * dialog callback and button event is forwarded to both the base class and the delegate.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.dialogs;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanOptoHead;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.TransformAbstractReadingDataToMeteringPoint;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.CommonLogMemoriesRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumAddressParams;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Acts both as the dialog runner and as the delegate's listener, so the delegate's device events
 * come back here for identity checks.
 */
public class ReadAllLogMemoriesWithExport extends AbstractModalProgressDialogRunner
        implements CommonLogMemoriesRunner.Listener {

    private static final Logger LOG = LoggerFactory.getLogger(ReadAllLogMemoriesWithExport.class);

    private final MeteringPointBean bean;
    /**
     * Exactly one of spdeNumber and serialNumber is non-null after construction; the other is
     * always null.
     */
    private final String spdeNumber;
    private final String serialNumber;

    private final CommonLogMemoriesRunner delegateRunner = new CommonLogMemoriesRunner();
    /**
     * Set during the scan check and read after login; a non-blank value means the SPDE comparison
     * still has to run once the configuration has been read.
     */
    private String checkSpdeNumber;

    public ReadAllLogMemoriesWithExport(MeteringPointBean bean) {

        this.bean = bean;

        // Identifiers are tried in priority order: SPDE number, then meter device number, then the
        // metering point's serial number, then the device ID. If both an SPDE number and a device
        // number are set, only the SPDE number is kept.
        if (bean.getMeterSPDENumber().isNotNull().get() && StringUtils.isNotBlank(bean.getMeterSPDENumber().get())) {
            this.spdeNumber = bean.getMeterSPDENumber().get();
            this.serialNumber = null;
        } else if (bean.getMeterDeviceNumber().isNotNull().get()
                && StringUtils.isNotBlank(bean.getMeterDeviceNumber().get())) {
            this.serialNumber = bean.getMeterDeviceNumber().get();
            this.spdeNumber = null;
        } else if (StringUtils.isNotBlank(bean.getMeteringPoint().getMeterSerialNumber())) {
            this.serialNumber = bean.getMeteringPoint().getMeterSerialNumber();
            this.spdeNumber = null;
        } else {
            // As a last resort the stored device ID is parsed as an M-Bus secondary address. Its
            // serial bytes are then turned into a hex string in least-significant-byte-first
            // order.
            MbusSecondaryAddress secAddress = new MbusSecondaryAddress(bean.getMeterDeviceId().get());
            this.serialNumber = HexString.getString(secAddress.getSerialNumberLsbFirst());
            this.spdeNumber = null;
        }

        // The delegate gets the bean at construction time, so it already has it before any dialog
        // callback or execute reaches it.
        delegateRunner.setSelectedMeteringPointBean(this.bean);

    }

    @SuppressWarnings("squid:S1148")
    @Override
    protected void execute(AbstractModalProgressDialogProperties properties, ITaskController controller) {

        try {

            IConfigBean configBean = new ConfigBeanOptoHead(null);

            delegateRunner.setConfigBean(configBean);
            // Export is on and direct push is off for this readout; the listener hook routes
            // device events back to this class.
            delegateRunner.setExport(true);
            delegateRunner.setListener(this);
            delegateRunner.setDirectPush(false);
            // The delegate's run gets the whole task weight as a single subtask.
            delegateRunner.execute(properties, controller.createSubTask(1));

        } finally {

            // Marks the task done even if the delegate throws, so the dialog does not wait
            // forever.
            controller.setDone();
        }

    }

    @Override
    protected void callbackError(AbstractModalProgressDialogProperties properties, ITaskStatus taskStatus) {

        // On error the delegate is notified before the base class; the done and cancelled
        // callbacks below use the opposite order.
        delegateRunner.callbackError(properties, taskStatus);
        super.callbackError(properties, taskStatus);

    }

    @Override
    protected void callbackDone(AbstractModalProgressDialogProperties properties, ITaskStatus taskStatus) {

        super.callbackDone(properties, taskStatus);
        delegateRunner.callbackDone(properties, taskStatus);

    }

    @Override
    protected void callbackCancelled(AbstractModalProgressDialogProperties properties, ITaskStatus taskStatus) {

        super.callbackCancelled(properties, taskStatus);
        delegateRunner.callbackCancelled(properties, taskStatus);

    }

    @Override
    protected void buttonRetryClicked(AbstractModalProgressDialogProperties properties, ITaskController controller) {
        super.buttonRetryClicked(properties, controller);
        delegateRunner.buttonRetryClicked(properties, controller);

    }

    @Override
    protected void buttonCancelClicked(AbstractModalProgressDialogProperties properties, ITaskController controller) {
        super.buttonCancelClicked(properties, controller);
        delegateRunner.buttonCancelClicked(properties, controller);
    }

    @Override
    protected void initializeProperties(ModalProgressDialogProperties properties) {

        // The delegate fills the properties first, so any property both of them set ends with the
        // base class's value.
        delegateRunner.initializeProperties(properties);
        super.initializeProperties(properties);

    }

    @Override
    public void onLogRead(String logName, IDeviceOperationResult deviceResult) {
        // nothing to do per read log
    }

    /**
     * Builds a device handle from the scan result and compares its identification with the
     * identifier chosen in the constructor, then backfills the metering point's device ID if it is
     * missing.
     */
    @Override
    public void onScanFoundDevice(IScanResult<?> scanResult, ITaskController controller) {
        try {
            IDeviceHandle deviceHandle = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                    .getDefaultDeviceFactoryService().createDeviceHandle(scanResult);

            controller.setStatus(EnumLangData.PROGRESS_MESSAGE_CHECK_FOR_SAME_DEVICE);

            IDeviceIdentification deviceData = deviceHandle.getDeviceIdentification();

            // Reset on every scan so that an SPDE value from an earlier scan cannot trigger a
            // comparison after a later login.
            checkSpdeNumber = StringUtils.EMPTY;
            // For a HYDRUS_R4 with a known SPDE number no comparison happens here; it is deferred
            // to onLoginSuccessful by storing the expected number.
            if (StringUtils.equals("HYDRUS_R4", deviceData.get(EnumDeviceDataKey.DEVICE_TYPE_KEY)) && StringUtils.isNotBlank(spdeNumber)) {
                checkSpdeNumber = spdeNumber;
            } else if (deviceData.contains(EnumDeviceDataKey.SERIAL_NUMBER)) {
                // When this point was identified by SPDE, serialNumber is null. A device that
                // reports a serial number therefore counts as different unless that reported value
                // is itself null.
                if (!StringUtils.equals(deviceData.get(EnumDeviceDataKey.SERIAL_NUMBER), serialNumber)) {
                    // The status shows the localized "device found" text followed by the device
                    // name, so the user sees which device was reached.
                    controller.setStatus(new StringBuilder().append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.PROGRESS_MESSAGE_DEVICE_FOUND)).append(" ").append(deviceData.get(EnumDeviceDataKey.DEVICE_NAME)).toString());
                    controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_DIFFERENT_DEVICE_DETECTED);
                }
            } else if (deviceData.contains(EnumDeviceDataKey.SPDE_ADDRESS)) {
                if (!StringUtils.equals(deviceData.get(EnumDeviceDataKey.SPDE_ADDRESS), spdeNumber)) {
                    controller.setStatus(new StringBuilder().append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.PROGRESS_MESSAGE_DEVICE_FOUND)).append(" ").append(deviceData.get(EnumDeviceDataKey.DEVICE_NAME)).toString());
                    controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_DIFFERENT_DEVICE_DETECTED);
                }
            } else {
                // A device that reports neither a serial number nor an SPDE address cannot be
                // matched and is rejected as unknown.
                controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNKNOWN_DEVICE);
            }

            // An interrupted task returns before the device ID is written; the finally block still
            // marks it done.
            if (controller.isInterrupted()) {
                return;
            }

            // Backfills the device ID only when the bean has none. The ID is derived from the
            // scanned identification, saved through the tour service, and then reloaded into the
            // bean with its current tour name.
            if (bean.getMeterDeviceId().isNull().get() || StringUtils.isBlank(bean.getMeterDeviceId().get())) {
                String meterDeviceId = TransformAbstractReadingDataToMeteringPoint.INSTANCE.getMeterDeviceId(deviceData).getUid();
                bean.getMeteringPoint().setMeterDeviceId(meterDeviceId);
                ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(bean.getMeteringPoint());
                bean.setAll(bean.getMeteringPoint(), bean.getTourName().get());
            }
        } catch (PersistencyException pe) {
            // A save failure is reported as an SQL update error rather than thrown, and the
            // finally block still completes the task.
            controller.setErrorMessage(EnumPersistencyErr.SQL_ERR_UPDATE);
            LOG.error("Failed to save metering point with meterDeviceId set. Metering point is {}.", bean.getMeteringPoint());
        } finally {
            controller.setDone();
        }

    }

    @Override
    public void onLoginSuccessful(IDeviceHandle deviceHandle, ITaskController controller) {
        // Reads the device configuration and then runs any SPDE comparison left pending by
        // onScanFoundDevice. The outer finally marks the task done on every path, including the
        // early return.
        try {

            try {

                controller.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE);

                IDeviceUtilSPI deviceUtilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                        .getDefaultDeviceUtilService();

                // The configuration read gets 0.9 of this task's progress weight.
                deviceUtilService.executeOperation(deviceHandle, EnumDeviceOperation.READ_CONFIGURATION,
                        controller.createSubTask(0.9));

                controller.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED);

            } catch (DeviceException e) {

                // A device failure becomes the controller's error message instead of propagating,
                // and control moves on to the interruption check.
                controller.setErrorMessage(e.getErrorCode());
            }

            if (controller.isInterrupted()) {
                return;
            }

            // Runs only when the scan found a HYDRUS_R4 and this point has an SPDE number.
            if (StringUtils.isNotBlank(checkSpdeNumber)) {

                IParameterUtilSPI parameterService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                        .getDefaultParameterUtilService();

                // Compares only when the device supports the RADIO_SPDE parameter and its ACTIVE
                // attribute is true. Otherwise the device is accepted without an SPDE comparison.
                boolean spdeAvailable = parameterService.isParameterSupported( deviceHandle, EnumAddressParams.RADIO_SPDE) && parameterService.getParameterAttributeValue(deviceHandle, EnumAddressParams.RADIO_SPDE,  ParameterAttribute.ACTIVE);

                if( spdeAvailable ) {

                    String deviceSpdeAddress = parameterService.getParameterAttributeValue(deviceHandle, EnumAddressParams.RADIO_SPDE, ParameterAttribute.VALUE_PRIMITIVE).getValue(String.class);

                    if( !StringUtils.equals(deviceSpdeAddress, checkSpdeNumber) ) {
                        // A mismatch is reported as a different device; a matching address leaves
                        // the controller without a new error.
                        controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_DIFFERENT_DEVICE_DETECTED);
                    }
                }
            }
        } finally {
            controller.setDone();
        }
    }
}
