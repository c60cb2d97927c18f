/*
 * Changes the login password of a remote device described by the session's net DC device, over one
 * of two protocols picked by its config interface: ASN.1 telegrams or HyTertiary XML requests.
 * Each path opens a communication layer and logs in first with a default credential. If that login
 * is refused, it asks the user for the old password and retries once. After login,
 * askForNewPassWordPopUp shows a two-field dialog, sends the new password over the still open
 * layer, stores it in the config bean and saves the device shortcut. The popup handler, session,
 * device, config bean and old password are fields shared by these calls for one execute run, and
 * finally blocks close the layer and mark the task done.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0;

import com.bridetra.metering.asn1.ti2.FEATURE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.validator.ValidatorRDC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2Session;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication.ServicePasswordSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication.UserLevel;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.ApplyTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.feature.FeaturesGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.ASN1TelegramHelper;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionGetCfg;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionSetPassword;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAuthentication;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAuthenticationLogin;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmResultCode;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanDc;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanDcRemote;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.AbstractInitializeConfigurationUiRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

import java.io.IOException;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.control.Label;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Runs as a progress-dialog task: execute resets the per-run fields and then dispatches on the
 * device's config interface.
 */
public final class UpdatePasswordRunner extends AbstractInitializeConfigurationUiRunner
{

    private static final Logger LOG = LoggerFactory.getLogger(UpdatePasswordRunner.class);

    /**
     * Resource path used for every message and dialog text in this class.
     */
    private static final String I18N_CONFIGURATION_PATH = "/i18n/mobile/configuration/configuration";

    /**
     * Device read from the session object "netDcDevice"; it supplies the config interface, the
     * login name and the device UID for every request.
     */
    private NetDcDevice remoteHostDesc;
    /**
     * A new Ti2 session per run. The ASN.1 login is handed this session and every telegram is
     * written with it, so login must happen before the features and password telegrams.
     */
    private Ti2Session session;
    /**
     * Receives the new password after a successful change; its device bean supplies the shortcut
     * that gets saved.
     */
    private IConfigBean configBean;
    /**
     * Old password the user typed in the REST path after the default was refused; null means the
     * default login worked or the ASN.1 path ran.
     */
    private String oldPassword;

    /**
     * Shows dialogs during the task and holds the value of the last input dialog, which is read
     * through getReturnValue right after showPopup returns.
     */
    private ThreadPopupHandler popupHandler;

    @Override
    public void execute(final AbstractModalProgressDialogProperties properties, final ITaskController taskController)
    {
        popupHandler = new ThreadPopupHandler();
        session = Ti2SessionManager.INSTANCE.createSession();
        remoteHostDesc = getSessionObject("netDcDevice", NetDcDevice.class);
        configBean = getSessionObject("configBean", IConfigBean.class);
        // Reset on every run, so a password entered in an earlier execute on the same instance
        // cannot reach the set-password request.
        oldPassword = null;

        final EnumNetDcConfigIface configIface = remoteHostDesc.getConfigIface();

        // Both TCP ASN.1 variants use telegrams; any other interface value goes to the HyTertiary
        // request path.
        if (configIface == EnumNetDcConfigIface.TCP_ASN1_V1R0 || configIface == EnumNetDcConfigIface.TCP_ASN1_V1R0_ENCRYPTED) {
            changePasswordViaAsn1(taskController);
        } else {
            changePasswordViaRest(taskController);
        }
    }

    private void changePasswordViaRest(final ITaskController taskController)
    {
        final IConnectionManager<HyTertiary, HyTertiary> layer = (IConnectionManager<HyTertiary, HyTertiary>) ServicesImpl.INSTANCE.getNetDcIfaceService()
                .createCommunicationLayer(remoteHostDesc, taskController.createSubTask(0.05));

        try {
            layer.open(-1);

            final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();

            final String deviceId = settings.getTargetDevice().getDeviceId();

            String passwordDef;
            // The default password depends on the login name: exactly "system" gets the system
            // default, and any other login gets the service default.
            if ("system".contentEquals(remoteHostDesc.getLogin())) {
                passwordDef = "<SYSTEM_DEFAULT_PASSWORD>";
            } else {
                passwordDef = "<SERVICE_DEFAULT_PASSWORD>";
            }

            // A get-config action serves here only as a login probe; the response is only passed
            // to checkLoginFailed.
            final HyTertiary request = HyTertiary24Helper.INSTANCE.getBasicRequest(deviceId, remoteHostDesc.getDeviceUid(), settings.getDeviceType(),
                    remoteHostDesc.getLogin(), passwordDef);
            final DmDeviceAction action = new DmDeviceAction();
            action.setGetCfg(new DmActionGetCfg());
            request.getCdp().setDeviceAction(action);

            HyTertiary response = layer.send(request);

            // On refusal, the user is asked for the old password. Cancelling marks the task
            // cancelled and returns, and the finally block still marks it done and closes the
            // layer.
            if (checkLoginFailed(response)) {
                LOG.info("Login with default password failed.");

                final boolean doIt = askForOldPasswordPopup();
                if (!doIt) {
                    taskController.setCancelled();
                    return;
                }
                final String password = popupHandler.getReturnValue();

                // The retry reuses the same action with the user's password. A second refusal
                // throws LoginException, which the generic catch below turns into the
                // unexpected-error popup.
                final HyTertiary retryRequest = HyTertiary24Helper.INSTANCE.getBasicRequest(deviceId, remoteHostDesc.getDeviceUid(), settings.getDeviceType(),
                        remoteHostDesc.getLogin(), password);
                retryRequest.getCdp().setDeviceAction(action);
                final HyTertiary retryResponse = layer.send(retryRequest);
                if (checkLoginFailed(retryResponse)) {
                    throw new LoginException(EnumDeviceErrorMessage.LOGIN_FAILED);
                }
                // Kept so that the later set-password request authenticates with the password that
                // actually worked.
                oldPassword = password;
            }

            // Called inside the try, so the layer is still open while the new password is sent;
            // the finally block closes it only after the dialog flow ends.
            askForNewPassWordPopUp(true, layer);

        } catch (final Exception e) {
            LOG.error("Cannot open connection.", e);
            popupHandler.showPopup(
                    I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR),
                    I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR), false);
        } finally {
            // Runs on every exit, including after setCancelled. Errors from close are only logged.
            taskController.setDone();

            try {
                layer.close();
            } catch (final Exception e) {
                LOG.info("Error in the communication protocol", e);
            }
        }
    }

    private boolean checkLoginFailed(final HyTertiary tertiary)
    {
        // Any missing part counts as failure: a null response, CPP, action result, status or code.
        // Example: status code 401 gives true, and code 200 with a null action result also gives
        // true.
        return tertiary == null || tertiary.getCpp() == null ||
                tertiary.getCpp().getActionResult() == null || tertiary.getCpp().getStatus() == null
                || tertiary.getCpp().getStatus().getCode() == null || tertiary.getCpp().getStatus().getCode().intValue() != 200;
    }

    private void changePasswordViaAsn1(final ITaskController taskController)
    {
        final IConnectionManager<PDU, PDU> layer = (IConnectionManager<PDU, PDU>) ServicesImpl.INSTANCE.getNetDcIfaceService()
                .createCommunicationLayer(remoteHostDesc, taskController.createSubTask(0.05));

        try {
            layer.open(-1);

            try {
                // The first attempt passes a null password at service user level; a LoginException
                // from it leads to the old-password prompt.
                RdcLoginUtils.INSTANCE.login(layer, null, UserLevel.USERLEVEL_SERVICE, session);
            } catch (final LoginException e) {
                LOG.info("Login with default password failed.", e);

                final boolean doIt = askForOldPasswordPopup();
                if (!doIt) {
                    taskController.setCancelled();
                    return;
                }
                final String password = popupHandler.getReturnValue();

                // The retry is not caught here, so a second refusal reaches the outer
                // LoginException catch and shows the login-failed popup. The typed password is not
                // stored in oldPassword on this path.
                RdcLoginUtils.INSTANCE.login(layer, password, UserLevel.USERLEVEL_SERVICE, session);
            }

            final FeaturesGetTelegram featuresGetTelegram = new FeaturesGetTelegram();
            // The feature list is requested only after login, using the same session.
            final PDU recFeatureGets = layer.send(featuresGetTelegram.write(session));

            final ServicePasswordSetTelegram passwordTelegram = new ServicePasswordSetTelegram();
            // Returns the matching FEATURE from the reply, or null; its apply flag later decides
            // whether an ApplyTelegram follows the password telegram.
            final FEATURE foundFeature = ASN1TelegramHelper.isFeaturePresent(passwordTelegram, recFeatureGets);

            // A device without the password feature gets an info popup, and the method returns.
            // The finally block still closes the layer.
            if (foundFeature == null) {
                popupHandler.showPopup(I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumRdcLangData.FEATURE_NOT_SUPPORTED_DIALOG_TITLE),
                        I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumRdcLangData.FEATURE_NOT_SUPPORTED_DIALOG_MESSAGE), false);
                return;
            }

            askForNewPassWordPopUp(foundFeature.getApply(), layer);
        } catch (final LoginException e) {
            LOG.info("Cannot login.", e);
            popupHandler.showPopup(I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOGIN_FAILED),
                    I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOGIN_FAILED), false);
        } catch (final Exception e) {
            LOG.error("Cannot open connection.", e);
            popupHandler.showPopup(
                    I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR),
                    I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR), false);
        } finally {
            taskController.setDone();

            try {
                layer.close();
            } catch (final Exception e) {
                LOG.info("Error in the communication protocol", e);
            }
        }
    }

    private boolean askForOldPasswordPopup()
    {
        final ConfigurationGridPane gridPane = new ConfigurationGridPane();
        final Label passwordLabel = new Label(I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumRdcLangData.OLD_PASSWORD_LABEL));
        final TouchPasswordField pwdField = new TouchPasswordField(false);
        gridPane.add(passwordLabel, 0, 0);
        gridPane.add(pwdField, 1, 0);

        // Returns true when the user confirms; the entered text is then read from
        // popupHandler.getReturnValue by the caller.
        return popupHandler.showPopup(pwdField,
                I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumRdcLangData.DIALOG_CHANGE_PASSWORD_TITLE), "", true, new Node[] { gridPane });
    }

    /**
     * Sends the service password telegram and checks its reply with checkAcknowledge. Only after
     * that check returns is the ApplyTelegram sent, when the device's feature entry asked for it.
     * Raw casts are needed because the layer is typed with wildcards.
     */
    private void setNewPassword(final String newPass, final boolean needsApply, final IConnectionManager<?, ?> layer) throws IOException, DeviceException
    {
        final ServicePasswordSetTelegram passwordTelegram = new ServicePasswordSetTelegram();
        passwordTelegram.setServicePassword(newPass);
        PDU pduPw = (PDU) ((IConnectionManager) layer).send(passwordTelegram.write(session));

        ASN1TelegramHelper.checkAcknowledge(pduPw);

        // Apply if needed
        if (needsApply) {
            final ApplyTelegram apply = new ApplyTelegram();
            PDU pduApply = (PDU) ((IConnectionManager) layer).send(apply.write(session));
            ASN1TelegramHelper.checkAcknowledge(pduApply);
        }
    }

    private void askForNewPassWordPopUp(final boolean needsApply, final IConnectionManager<?, ?> layer)
    {
        final ConfigurationGridPane gridPane = new ConfigurationGridPane();
        final Label passwordRequirements = new Label(
                I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumRdcLangData.PASSWORD_STRENGTH_LABEL));
        final Label passwordLabel = new Label(I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumRdcLangData.NEW_PASSWORD_LABEL));
        final TouchPasswordField pwdField = new TouchPasswordField(true);
        final Label passwordLabelConfirm = new Label(
                I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumRdcLangData.NEW_PASSWORD_CONFIRM_LABEL));
        final TouchPasswordField confirmPwdField = new TouchPasswordField(true);

        // One listener is shared by both fields, so editing either one re-evaluates both valid
        // flags.
        final PwdCorrectListener modifyListener = new PwdCorrectListener(pwdField, confirmPwdField);

        pwdField.textProperty().addListener(modifyListener);
        confirmPwdField.textProperty().addListener(modifyListener);

        gridPane.add(passwordRequirements, 0, 0, 2, 1);
        gridPane.add(passwordLabel, 0, 1);
        gridPane.add(pwdField, 1, 1);
        gridPane.add(passwordLabelConfirm, 0, 2);
        gridPane.add(confirmPwdField, 1, 2);

        // The dialog is tied to pwdField, and the value read afterwards from getReturnValue is
        // taken as the new password.
        final boolean doIt = popupHandler.showPopup(pwdField,
                I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumRdcLangData.DIALOG_CHANGE_PASSWORD_TITLE), "", true, new Node[] { gridPane });
        // Cancelling sends nothing and simply returns. Confirming while either flag is false
        // reopens a fresh, empty dialog through the recursive call below, adding one stack frame
        // per invalid confirm.
        if (doIt) {
            if (pwdField.validProperty().get() && confirmPwdField.validProperty().get()) {
                final String newPassword = popupHandler.getReturnValue();

                try {
                    // The protocol is decided again from the device, because this method serves
                    // both paths.
                    if (remoteHostDesc.getConfigIface() == EnumNetDcConfigIface.TCP_ASN1_V1R0
                            || remoteHostDesc.getConfigIface() == EnumNetDcConfigIface.TCP_ASN1_V1R0_ENCRYPTED) {
                        setNewPassword(newPassword, needsApply, layer);
                    } else {
                        final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
                        final String deviceId = settings.getTargetDevice().getDeviceId();

                        // Authenticates with oldPassword if the user had to type it; otherwise it
                        // uses RdcLoginUtils.getPassword for the device.
                        final HyTertiary request = HyTertiary24Helper.INSTANCE.getBasicRequest(deviceId, remoteHostDesc.getDeviceUid(),
                                settings.getDeviceType(), remoteHostDesc.getLogin(),
                                oldPassword != null ? oldPassword : RdcLoginUtils.INSTANCE.getPassword(remoteHostDesc));
                        final DmDeviceAction action = new DmDeviceAction();
                        final DmActionSetPassword setPassword = new DmActionSetPassword();
                        final DmAuthentication authentication = new DmAuthentication();
                        final DmAuthenticationLogin login = new DmAuthenticationLogin();
                        login.setUser(remoteHostDesc.getLogin());
                        login.setPassword(newPassword);
                        authentication.setLogin(login);
                        setPassword.setAuthentication(authentication);
                        action.setSetPassword(setPassword);
                        request.getCdp().setDeviceAction(action);

                        final HyTertiary response = (HyTertiary) ((IConnectionManager) layer).send(request);
                        // Success requires the set-password result's status code to equal
                        // DmResultCode.OK. Anything else throws an IOException, which the catch
                        // below turns into the failure popup.
                        boolean worked = response.getCpp() != null && response.getCpp().getActionResult() != null
                                && response.getCpp().getActionResult().getSetPassword() != null
                                && response.getCpp().getActionResult().getSetPassword().getStatus().getCode() == DmResultCode.OK;

                        if (!worked) {
                            throw new IOException("RDC could not set password.");
                        }
                    }

                    // Reached only after the device accepted the password. Config bean types other
                    // than the two checked get no password set, but the shortcut is still saved.
                    final DeviceConfigShortcut deviceConfigShortcut = configBean.getDeviceBean().getDeviceConfigShortcut();
                    if (configBean instanceof ConfigBeanDcRemote) {
                        ((ConfigBeanDcRemote) configBean).setPassword(newPassword);
                    } else if (configBean instanceof ConfigBeanDc) {
                        ((ConfigBeanDc) configBean).setPassword(newPassword);
                    }

                    // A persistence failure is only logged, and the success popup is still shown.
                    try {
                        ServicesImpl.INSTANCE.getConfigService().saveShortcut(deviceConfigShortcut);
                    } catch (final PersistencyException e) {
                        LOG.error("Cannot load config service.", e);
                    }

                    popupHandler.showPopup(I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumRdcLangData.DIALOG_CHANGE_PASSWORD_TITLE),
                            I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumRdcLangData.SUCCESSFULLY_SET_PASSWORD), false);
                    LOG.info("Saved password successfully");
                } catch (final DeviceException | IOException e) {
                    LOG.error("Cannot set password", e);
                    popupHandler.showPopup(
                            I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumRdcLangData.DIALOG_CHANGE_PASSWORD_TITLE),
                            I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION_PATH, EnumRdcLangData.FAILED_TO_SET_PASSWORD), false);
                }
            } else {
                askForNewPassWordPopUp(needsApply, layer);
            }
        }
    }

    /**
     * Keeps the valid flags of the new-password field and the confirm field up to date as either
     * text changes.
     */
    private static final class PwdCorrectListener implements ChangeListener<String>
    {
        private final TouchPasswordField pwdField;
        private final TouchPasswordField confirmPwdField;

        public PwdCorrectListener(final TouchPasswordField pwdField, final TouchPasswordField confirmPwdField)
        {
            this.pwdField = pwdField;
            // The new-password field starts invalid, so confirming before typing anything reopens
            // the dialog.
            this.pwdField.validProperty().set(false);
            this.confirmPwdField = confirmPwdField;
        }

        @Override
        public void changed(final ObservableValue<? extends String> observable, final String oldValue, final String newValue)
        {

            // Both texts are read directly instead of using newValue, because the same listener is
            // attached to both fields.
            final String pwd = pwdField.getText();
            final String pwdConf = confirmPwdField.getText();

            // A password rejected by ValidatorRDC marks the first field invalid and leaves the
            // confirm field's flag at its previous value.
            if (!ValidatorRDC.isValidRDCPassword(pwd)) {
                pwdField.validProperty().set(false);
            } else {
                // An accepted password is valid only if it is also non-empty.
                if (StringUtils.isNotEmpty(pwd)) {
                    pwdField.validProperty().set(true);
                } else {
                    pwdField.validProperty().set(false);
                }
                // Example: with "Abc" accepted, confirm text "Abc" sets the confirm flag true, and
                // "Ab" sets it false.
                if (StringUtils.equals(pwd, pwdConf)) {
                    confirmPwdField.validProperty().set(true);
                } else {
                    confirmPwdField.validProperty().set(false);
                }
            }
        }

    }

}
