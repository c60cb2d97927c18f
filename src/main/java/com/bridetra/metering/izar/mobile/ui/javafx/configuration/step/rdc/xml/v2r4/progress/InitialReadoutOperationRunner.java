/*
 * Reads out an RDC device that speaks HyTertiary V2R4, as a pre-step of configuration: it builds a
 * communication layer for the session's "netDcDevice", sends a feature-set request and then a
 * configuration request, and stores the merged reply in the session. execute maps failures to task
 * error messages and always marks the task done. doExecute performs the exchange and moves
 * progress from 0.05 to 0.3 to 0.99. The default-password check sits between the two sends, so a
 * default password stops the run before the configuration is ever requested. On success it writes
 * "netDcRootEntity", "netOldDcRootEntity", "netDcDmCpp" and "RDCtype" to the session.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml.v2r4.progress;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumRDCType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication.LoginTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionGetCfg;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionGetFeatureSet;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.AbstractInitializeConfigurationUiRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.RdcLoginUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.EnumDcConfigTransport;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class InitialReadoutOperationRunner
extends AbstractInitializeConfigurationUiRunner {
    
    private static final Logger LOG = LoggerFactory.getLogger(InitialReadoutOperationRunner.class);
    
    /**
     * Shared template for three log calls; the placeholder receives the device UID, the IP or the
     * REST URL.
     */
    private static final String LOG_OPEN_CONNECTION_WITH = "Open connection with {}.";
    
    /**
     * Runs the 'pre-steps' for HyTertiary Version 2 Release 4 concerning the initial readout operation for RDCs.
     */
    @Override
    protected void execute(
        final AbstractModalProgressDialogProperties progressProperties,
        final ITaskController taskController) {
        try {
            taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE);
            
            // create the communication layer for the device
            final NetDcDevice bean = getSessionObject("netDcDevice", NetDcDevice.class);
            // Unchecked cast of the created layer; it gets a sub-task created with 0.05, the same
            // fraction doExecute sets as progress first.
            final IConnectionManager<HyTertiary, HyTertiary> communication = (IConnectionManager<HyTertiary, HyTertiary>) ServicesImpl.INSTANCE.getNetDcIfaceService().createCommunicationLayer(bean, taskController.createSubTask(0.05D));
            final EnumDcConfigTransport configTransport = bean.getConfigIface().getTransport();
            // Only REMOTE_G5 and HTTP transports proceed; any other transport only logs and sets a
            // communication-failed message.
            if ((configTransport == EnumDcConfigTransport.REMOTE_G5) || (configTransport == EnumDcConfigTransport.HTTP)) {
                try {
                    doExecute(taskController, communication, bean);
                }
                finally {
                    // Runs whether doExecute returns early, completes or throws, so the connection
                    // is closed before the outer catch blocks map the error.
                    communication.close();
                }
            }
            else {
                LOG.error("Unknown communiation layer selected");
                taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
            }
        }
        catch (final LoginException e) {
            // Reached when doExecute finds the default password in use, after its warning popup
            // has been shown.
            LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOGIN_FAILED.name(), e);
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOGIN_FAILED);
        }
        catch (final Exception e) {
            // Catches anything else, such as failures while creating the layer or reading the
            // session device, and reports it as a communication failure.
            LOG.error("Communication error.", e);
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
        }
        finally {
            // Runs on every path, so the progress dialog finishes after success and after every
            // error.
            taskController.setDone();
        }
    }
    
    /**
     * Returns normally on I/O, send and reply failures after setting an error message, and throws
     * LoginException only for the default-password case.
     */
    private void doExecute(
        final ITaskController taskController,
        final IConnectionManager<HyTertiary, HyTertiary> communication,
        final NetDcDevice bean) throws LoginException {
        taskController.setProgress(0.05D);
        LOG.info("Bean selected with HyTertiary V2R4");
        LOG.info(LOG_OPEN_CONNECTION_WITH, bean.getDeviceUid());
        if (LOG.isDebugEnabled()) {
            LOG.debug(LOG_OPEN_CONNECTION_WITH, bean.getIp());
            LOG.debug(LOG_OPEN_CONNECTION_WITH, bean.getRestUrl());
        }
        
        // Placed between the 0.05 and 0.3 progress settings, so it is active while open runs.
        taskController.setProgressTimer(0.3D, 2.0D);
        
        try {
            communication.open(-1);
        }
        catch (final IOException e) {
            // An open failure returns instead of throwing; execute's finally still closes the
            // layer and marks the task done.
            LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED.name(), e);
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
            return;
        }
        
        taskController.setProgress(0.3D);
        
        final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
        final String deviceId = settings.getTargetDevice().getDeviceId();
        // Both requests below carry the same device ID, device type, login and password.
        final String password = RdcLoginUtils.INSTANCE.getPassword(bean);
        
        // read feature set
        final HyTertiary requestFeatureSet = HyTertiary24Helper.INSTANCE.getBasicRequest(deviceId, bean.getDeviceUid(), settings.getDeviceType(), bean.getLogin(), password);
        
        // Each request gets its own action object; this one asks only for the feature set.
        final DmDeviceAction actionFeatureSet = new DmDeviceAction();
        actionFeatureSet.setGetFeatureSet(new DmActionGetFeatureSet());
        requestFeatureSet.getCdp().setDeviceAction(actionFeatureSet);
        
        // read configuration
        final HyTertiary request = HyTertiary24Helper.INSTANCE.getBasicRequest(deviceId, bean.getDeviceUid(), settings.getDeviceType(), bean.getLogin(), password);
        
        // Built exactly like the feature-set request except that its action asks for the
        // configuration; both are built before anything is sent.
        final DmDeviceAction action = new DmDeviceAction();
        action.setGetCfg(new DmActionGetCfg());
        request.getCdp().setDeviceAction(action);
        
        HyTertiary responseFeatureSet;
        try {
            responseFeatureSet = communication.send(requestFeatureSet);
        }
        catch (final Exception e) {
            LOG.error("Cannot send request for feature set.");
            // A send failure returns with a communication error, and the second request is never
            // sent.
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
            return;
        }
        
        // check if default password needs to be changed before fetching the device configuration
        if (LoginTelegram.isDefaultPasswordSet(bean.getLogin(), password)) {
            // The check uses only the login and password and ignores the feature-set reply. The
            // popup comes first, then the LoginException reaches execute, which sets the
            // login-failed message.
            showDefaultPasswordWarning();
            throw new LoginException(EnumDeviceErrorMessage.LOGIN_FAILED);
        }
        
        HyTertiary response;
        try {
            response = communication.send(request);
        }
        catch (final Exception e) {
            LOG.error("Cannot send request for configuration.");
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
            return;
        }
        
        // Covers the processing of the replies up to the final status.
        taskController.setProgressTimer(0.99D, 3.0D);
        
        // Success needs both replies, each with a non-null cpp and action result. The feature-set
        // result is then copied into the configuration reply's action result, so both are in one
        // object.
        if ((response != null) && (responseFeatureSet != null) && (responseFeatureSet.getCpp() != null) && (responseFeatureSet.getCpp().getActionResult() != null) && (response.getCpp() != null) && (response.getCpp().getActionResult() != null)) {
            // attach the feature set to the configuration response
            response.getCpp().getActionResult().setGetFeatureSet(responseFeatureSet.getCpp().getActionResult().getGetFeatureSet());
            
            // Two distinct RootEntity objects wrap the same response instance; the code here
            // copies nothing between them.
            final RootEntity rootEntity = new RootEntity();
            rootEntity.setMessageResponse2(response);
            this.setSessionObject("netDcRootEntity", rootEntity);
            
            final RootEntity oldEntity = new RootEntity();
            oldEntity.setMessageResponse2(response);
            this.setSessionObject("netOldDcRootEntity", oldEntity);
            
            setSessionObject("netDcDmCpp", response.getCpp());
            final EnumRDCType rdcType = rootEntity.getSystemEntity().getRdcType();
            // Stored as the enum's name, or null when the system entity reports no RDC type.
            final String rdcTypeString = rdcType == null ? null : rdcType.name();
            setSessionObject("RDCtype", rdcTypeString);
            
            LOG.info("Configration read successfully !");
            taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED);
        }
        else if ((responseFeatureSet != null) && (responseFeatureSet.getCpp() != null) && (responseFeatureSet.getCpp().getStatus() != null) && (responseFeatureSet.getCpp().getStatus().getCode() != null) && (responseFeatureSet.getCpp().getStatus().getCode().intValue() == 401)) {
            // Only the feature-set reply's status is checked. A code of 401 there is reported as a
            // login failure, even if the configuration reply is present.
            LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOGIN_FAILED.name());
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOGIN_FAILED);
        }
        else if ((response != null) && (responseFeatureSet != null)) {
            // Both replies arrived, but at least one lacks a cpp or action result and there was no
            // 401.
            LOG.error("Did not receive correct answer.");
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
        }
        else {
            // At least one reply is null, and this is reported as no answer from the broker in
            // time.
            LOG.error("Did not receive any answer from broker in time.");
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
        }
    }
    
    /**
     * Shows a popup to warn the user that he should change the default password.
     */
    private void showDefaultPasswordWarning() {
        final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_TITLE_WARNING);
        // All three texts come from the same bundle; the message takes the set-password button's
        // label as its argument, so the warning names that button.
        final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DEFAULT_PASSWORD_IS_USED, I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BTN_SET_PASSWORD));
        
        final ThreadPopupHandler popUpHandler = new ThreadPopupHandler();
        popUpHandler.showPopup(title, message, false);
    }
}
