/*
 * Writes an edited configuration to a device over a tertiary HyTertiary connection while a modal
 * progress dialog reports progress. The work starts in execute, which takes the device bean from
 * the session and opens a connection. For HTTP and REMOTE_G5 transports it hands off to doExecute.
 * doExecute first shows firewall warnings that the user must confirm. It then probes whether the
 * device accepts a login of the user with the default password and, if it does, replaces that
 * user's password. Next it can send a separate system-time request, and last it sends the
 * converted configuration as one request. The overridden dialog callbacks tie the cancel and retry
 * buttons, and the dialog's visibility, to the task controller's state.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml.v2r4.progress;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallRuleEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.UserEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.UsersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFireWallAction;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumNetworkInterface;
import com.bridetra.metering.izar.com.lib.ti2.asn1.mapping.Converter;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionGetCfg;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionSetSystemTime;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAuthentication;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAuthenticationLogin;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmResultCode;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.dc.cfg.utils.PasswordGenerator;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Runs in the workflow progress dialog; every result is reported through the ITaskController
 * passed in, never through return values.
 */
public final class WriteOperationRunner extends AbstractWorkflowModalProgressDialogRunner {

    /**
     * Username matched against the configured users, and the login name used by
     * checkDefaultPasswordUser.
     */
    private static final String USER = "user";
    private static final Logger LOG = LoggerFactory.getLogger(WriteOperationRunner.class);

    /**
     * Marks the task cancelled and shows a cancel-requested status. The running task sees this
     * through controller.isInterrupted() between steps.
     */
    @Override
    protected void buttonCancelClicked(AbstractModalProgressDialogProperties properties, ITaskController controller) {
        super.buttonCancelClicked(properties, controller);
        controller.setCancelled();
        controller.setStatus(EnumLangData.PROGRESS_MESSAGE_CANCEL_REQUESTED);
        // Disabling the button stops the user from sending a second cancel request while the
        // current step finishes.
        properties.getCancelButtonActive().set(false);
    }

    @Override
    protected void buttonRetryClicked(AbstractModalProgressDialogProperties properties, ITaskController controller) {
        super.buttonRetryClicked(properties, controller);
        // Asks the dialog to restart, which runs the task again from the beginning.
        properties.getDialogRestart().set(true);
    }

    /**
     * Closes the dialog once cancellation has been processed.
     */
    @Override
    protected void callbackCancelled(AbstractModalProgressDialogProperties properties, ITaskStatus status) {
        super.callbackCancelled(properties, status);
        properties.getDialogOpen().set(false);
    }

    /**
     * Closes the dialog after a normal finish.
     */
    @Override
    protected void callbackDone(AbstractModalProgressDialogProperties properties, ITaskStatus status) {
        super.callbackDone(properties, status);
        properties.getDialogOpen().set(false);
    }

    /**
     * Keeps the dialog open on error and enables both retry and cancel, so the user can choose
     * either. These flags are set before the superclass handles the error.
     */
    @Override
    protected void callbackError(AbstractModalProgressDialogProperties properties, ITaskStatus status) {
        properties.getDialogOpen().set(true);
        properties.getRetryButtonActive().set(Boolean.TRUE);
        properties.getCancelButtonActive().set(Boolean.TRUE);
        super.callbackError(properties, status);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void execute(final AbstractModalProgressDialogProperties properties, final ITaskController controller) {
        try {
            // Both the device bean and, in doExecute, the root config entity must already be
            // stored in the session under these keys.
            final NetDcDevice bean = getSessionObject("netDcDevice", NetDcDevice.class);
            // The connection setup gets a subtask weighted 0.05 of the total progress. Later steps
            // move the progress towards 0.9.
            final IConnectionManager<HyTertiary, HyTertiary> connection = (IConnectionManager<HyTertiary, HyTertiary>) ServicesImpl.INSTANCE.getNetDcIfaceService().createCommunicationLayer(bean, controller.createSubTask(0.05));
            // Only these two transports run the write; the finally block closes the connection
            // even when doExecute throws.
            switch (bean.getConfigIface().getTransport()) {
               case HTTP:
               case REMOTE_G5:
                   try {
                       doExecute(controller, connection, bean);
                   } finally {
                       connection.close();
                   }
                   break;
               // Any other transport is reported as a communication failure without sending
               // anything.
               default:
                   WriteOperationRunner.LOG.error("Unknown communiation layer selected");
                   controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
                   return;
            }
        } catch (final Exception e) {
            WriteOperationRunner.LOG.error("Could not open communication layer", e);
            controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
        } finally {
            // Runs on every path, including error, cancel and the early return, so the dialog
            // callbacks always fire.
            controller.setDone();
        }
    }

    @SuppressWarnings({ "unchecked" })
    private void doExecute(final ITaskController controller, final IConnectionManager<HyTertiary, HyTertiary> communication, final NetDcDevice bean) throws IOException {
        // The connection must be opened before any send; checkDefaultPasswordUser and both write
        // requests reuse it.
        communication.open(-1);

        final RootEntity config = getSessionObject("netDcRootEntity", RootEntity.class);

        // firewallEnabled becomes true if any rule drops or rejects.
        // selectedNetworkFirewallDisabled starts true and stays true when no rule names the
        // configured interface.
        boolean firewallEnabled = false;
        boolean selectedNetworkFirewallDisabled = true;
        EnumNetworkInterface networkInterfaceType = config.getNetworkEntity().getNetworkInterfaceType();
        // The last rule for the selected interface decides. For example, with rules (LAN, REJECT)
        // and then (LAN, ACCEPT) and LAN selected, firewallEnabled is true and
        // selectedNetworkFirewallDisabled is true.
        for (IEntity<ITertiaryTelegram> entity : config.getNetworkFirewallRulesEntity().getSubEntities()) {
            NetworkFirewallRuleEntity firewallEntity = (NetworkFirewallRuleEntity) entity;
            if ((firewallEntity.getFirewallAction() == EnumFireWallAction.DROP)
                    || (firewallEntity.getFirewallAction() == EnumFireWallAction.REJECT)) {
                firewallEnabled = true;
            }

            if (networkInterfaceType == firewallEntity.getNetworkInterface()) {
                selectedNetworkFirewallDisabled = firewallEntity.getFirewallAction() == EnumFireWallAction.ACCEPT;
            }
        }

        // True when at least one FTP server entity is found for mode TRUE.
        boolean activeFtpSevers = !config.getFtpServersEntity().findFtpServerEntityByMode(Boolean.TRUE).isEmpty();
        boolean ok = true;
        // When any firewall rule blocks traffic, the user must confirm a warning. The wording
        // depends on whether active FTP servers may be blocked. A false result from the popup
        // cancels the task.
        if (firewallEnabled) {
            ThreadPopupHandler popUpHanlder = new ThreadPopupHandler();
            String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",EnumRdcLangData.DIALOG_TITLE_WARNING);
            if (activeFtpSevers) {
                // The user wants to activate at least one server and additionally the firewall
                String label = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",EnumRdcLangData.DIALOG_MESSAGE_WARN_FIREWALL_WILL_BLOCK_ACTIVE_FTP);
                ok = popUpHanlder.showPopup(title, label, true);
            } else {
                String label = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",EnumRdcLangData.DIALOG_WARNING_ACTIVATE_FIREWALL);
                ok = popUpHanlder.showPopup(title, label, true);
            }
        }
        
        // A declined warning cancels the task before anything is written; the device is only
        // probed later.
        if (!ok) {
            controller.setCancelled();
        } else {
            // A second confirmation is needed when the selected interface has no blocking rule,
            // even if the first popup was accepted.
            if (selectedNetworkFirewallDisabled) {
                ThreadPopupHandler popUpHanlder = new ThreadPopupHandler();
                String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_TITLE_WARNING);
                String label = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_MESSAGE_WARN_FIREWALL_FOR_SELECTED_INTERFACE_INACTIVE);
                ok = popUpHanlder.showPopup(title, label, true);
            }
            
            if (!ok) {
                controller.setCancelled();
            } else {
                // The probe sends a real request. If the device answers it with an action result,
                // the configured users are changed before the configuration is converted, so that
                // the new password goes into the written request.
                if (checkDefaultPasswordUser(communication, bean)) {
                    UsersEntity userEntity = config.getUserEntity();
                    for (IEntity<ITertiaryTelegram> entity : userEntity.getSubEntities()) {
                        UserEntity userEnt = (UserEntity) entity;
                        // Only an entry named exactly as USER whose password is flagged encrypted
                        // gets a freshly generated password. It is then marked as unencrypted so
                        // that the plain value is written.
                        if (userEnt.getUsername().equals(USER) && userEnt.isEncrpyted()) {
                            userEnt.setPassword(PasswordGenerator.INSTANCE.generate());
                            userEnt.setEncrypted(false);
                        }
                    }
                }

                // The converted request reuses the CDP built from the entity tree. Source device,
                // schema version and login credentials are then overwritten on that CDP.
                HyTertiary tertiaryObjectToWrite = Converter.INSTANCE.convert(config);
                DmCDP cdp = tertiaryObjectToWrite.getCdp();
                final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
                final String deviceId = settings.getTargetDevice().getDeviceId();
                cdp.setDeviceUidSrc(deviceId);
                cdp.setVersion(EnumTi2Schema.VERSION_2R4.getVersion());
                // Authenticates the write with the login and password stored on the device bean,
                // not with the probed default user.
                DmAuthentication auth = new DmAuthentication();
                DmAuthenticationLogin login = new DmAuthenticationLogin();
                login.setUser(bean.getLogin());
                login.setPassword(bean.getPassword());
                auth.setLogin(login);
                cdp.setAuthentication(auth);
                DmInfo info = new DmInfo();
                info.setTime(Ti2TimeConverter.getCurrentTi2Time());
                info.setSrc(deviceId);
                info.setSrcType(settings.getDeviceType());
                // Sets the target only when the bean has a device UID; otherwise the info carries
                // no target.
                if (StringUtils.isNotEmpty(bean.getDeviceUid())) {
                    info.setTarget(bean.getDeviceUid());
                }
                // Each write gets a new random message UID in upper case, using Locale.US so that
                // the case mapping does not depend on the platform locale.
                info.setMessageUID(UUID.randomUUID().toString().toUpperCase(Locale.US));

                // A cancel requested during the popups or the probe skips both the time request
                // and the configuration write.
                if (!controller.isInterrupted()) {
                    // The time is sent when the entity was edited or when sync is requested. A
                    // failed time request sets an error message, and the configuration write below
                    // still runs.
                    if (config.getSystemDateTimeEntity().isDirty() || config.getSystemDateTimeEntity().isSyncDateAndTime()) {
                        // The time of the RDC is sent in a separate request

                        // The value must be string of the seconds
                        final long systemTime = config.getSystemDateTimeEntity().getSystemTime() / 1000;

                        // Dividing by 1000 turns milliseconds into whole seconds; for example
                        // 90500 becomes 90.
                        WriteOperationRunner.LOG.info("Setting the time of the RDC to " + systemTime);
                        // Builds a request separate from the configuration write, with its own CDP
                        // that carries only the set-system-time action.
                        HyTertiary requestSyncTime = HyTertiary24Helper.INSTANCE.getBasicRequest(deviceId, bean.getDeviceUid(), settings.getDeviceType(), bean.getLogin(), bean.getPassword());
                        DmDeviceAction syncTime = new DmDeviceAction();
                        DmActionSetSystemTime dmActionSetSystemTime = new DmActionSetSystemTime();
                        dmActionSetSystemTime.setTime(String.valueOf(systemTime));
                        syncTime.setSetSystemTime(dmActionSetSystemTime);
                        requestSyncTime.getCdp().setDeviceAction(syncTime);

                        // A null response or a missing CPP counts as failure, just as any status
                        // code other than 200 does.
                        final HyTertiary response = communication.send(requestSyncTime);
                        final DmCPP result = response == null ? null : response.getCpp();

                        if ((result == null) || (result.getStatus().getCode().intValue() != 200)) {
                            // an error occurred on the other hand
                            controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
                        }
                    }

                    // The envelope wraps the CDP and info prepared above, with the same 2R4 schema
                    // version as the CDP.
                    final HyTertiary request = new HyTertiary();
                    request.setVersion(EnumTi2Schema.VERSION_2R4.getVersion());
                    request.setCdp(cdp);
                    request.setInfo(info);

                    // check if the process was canceled by the user
                    if (!controller.isInterrupted()) {
                        // start the write operation; the progress is set manually after the response
                        controller.setProgressTimer(0.9, 5);
                        // Errors during this send are caught here, so they are reported as a
                        // communication failure instead of reaching execute's catch.
                        try {
                            final HyTertiary response = communication.send(request);

                            final DmCPP result = response == null ? null : response.getCpp();

                            // Success needs HTTP-style status 200 and also a set-cfg action result
                            // whose own status is OK. Any null along that chain counts as failure.
                            if ((result == null)
                                    || (result.getStatus().getCode().intValue() != 200)
                                    || (result.getActionResult() == null)
                                    || (result.getActionResult().getSetCfg() == null)
                                    || (result.getActionResult().getSetCfg().getStatus() == null)
                                    || (result.getActionResult().getSetCfg().getStatus().getCode() != DmResultCode.OK)) {
                                // an error occurred on the other hand
                                controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
                            } else {
                                // manually update the progress value of the task
                                controller.setProgress(0.9);
                            }

                        } catch (Exception ex) {
                            // Logs the cause; the user only sees the generic communication-failed
                            // message.
                            WriteOperationRunner.LOG.error("Communication error.", ex);
                            controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
                        }

                    }
                }
            }
        }
    }

    /**
     * Checks whether the device accepts a login of the user with the default password.
     * 
     * @param communication used communication interface
     * @param bean device bean
     * @return true if the device answered the request with an action result
     * @throws IOException thrown in case of error
     */
    @SuppressWarnings("unchecked")
    private static boolean checkDefaultPasswordUser(final IConnectionManager<HyTertiary, HyTertiary> communication, final NetDcDevice bean) throws IOException {
        // The fixed hex string is decoded as UTF-8 and used as the password of the probe login.
        final byte[] userBytes = new HexString("55736572").getByteArray();
        final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
        final String deviceId = settings.getTargetDevice().getDeviceId();
        // Logs in as USER instead of the bean's credentials, and asks for the configuration with a
        // get-cfg action.
        final HyTertiary request = HyTertiary24Helper.INSTANCE.getBasicRequest(deviceId, bean.getDeviceUid(), settings.getDeviceType(), USER,
                new String(userBytes, StandardCharsets.UTF_8));
        DmDeviceAction action = new DmDeviceAction();
        action.setGetCfg(new DmActionGetCfg());
        request.getCdp().setDeviceAction(action);

        final HyTertiary response = communication.send(request);
        // Any answer that carries an action result counts as accepted; the status code is not
        // checked. A null response or a missing CPP returns false.
        return ((response != null) && (response.getCpp() != null) && (response.getCpp().getActionResult() != null));
    }

    @Override
    protected void initializeProperties(ModalProgressDialogProperties properties) {
        // The cancel button is visible and enabled from the start, so the user can cancel during
        // connection setup and the popups.
        super.initializeProperties(properties);
        properties.getCancelButtonVisible().set(true);
        properties.getCancelButtonActive().set(true);
    }

}
