/*
 * Runs a three-step registration dialog against a registry and stores the access data it returns.
 * The step field decides what the shared next button does. In step 1 it does a hand check on a
 * background thread and keeps the answer in serverInfo. In step 2 it sends a register request, and
 * on acceptance performRegistration decrypts the registration info with one of the app's private
 * cipher keys. It then writes the broker address, trust store, login, keys and certificates into
 * the stored IzarNetParameter settings. In step 3 it closes the dialog. The static createRequestV1
 * and performRegistration build and store the same data without the dialog, and worker results
 * always return to the FX thread through runLater.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.g5;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairDesc;
import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairs;
import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.com.lib.common.Pkcs7DecryptionEncryption;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.CapabilityHelper;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.G5DeviceKeyPairDescUtils;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.G5RegistrationUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.IProxyService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumDcType;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.G5RegistrationHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.XmlDateUtils;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarSystemDevices;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumDcType;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumKeyType;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumKeyUsage;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumPeerType;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumStatus;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPublicKeyOrCert;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmHandCheckResponse;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmMessageRequest;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmMessageResponse;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmRegisterRequest;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmRegisterResponseOk;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmRegistrationInfo;

import izar.apache.commons.net.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.UUID;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Online registration of the app at IZAR.NET, as a dialog in three steps: the registry address and the account
 * (step 1), the customer the registry names for it (step 2, after the hand check), and the outcome of the
 * registration (step 3). The registry's answer gives the message broker access, which is stored in the IZAR.NET
 * settings. Requests and answers are the registry's REST messages (version 1), sent by HTTP POST to the registry
 * address.
 */
public final class IzarNetRegistrationController {

    private static final Logger LOG = LoggerFactory.getLogger(IzarNetRegistrationController.class);

    private static final String I18N_COMMON = "/i18n/mobile/common/common";
    private static final String I18N_CONFIGURATION = "/i18n/mobile/configuration/configuration";

    private final G5DeviceKeyPairs deviceKeyPairs;
    private final EnumDcType dcType;
    /**
     * When true and the address field gets a non-empty address in start, that field is disabled.
     */
    private final boolean repair;
    private final String registryUrl;

    /**
     * Set by start, and alias is overwritten from the field on each next press.
     */
    private String deviceUid;
    private String alias;
    /**
     * Takes the values 1, 2 or 3 and is set by the showStep methods; actionNext branches on it.
     */
    private int step;
    /**
     * Set only by a successful hand check, and read by the register step for the customer uid.
     */
    private DmHandCheckResponse serverInfo;

    /**
     * The controls are kept for the whole dialog, so entries survive going back from step 2 to
     * step 1.
     */
    private final TouchTextField url = new TouchTextField(true);
    private final TouchTextField login = new TouchTextField(false);
    private final TouchPasswordField password = new TouchPasswordField(false);
    private final TouchTextField aliasField = new TouchTextField(false);
    private final Label message = new Label();
    private final BorderPane content = new BorderPane();
    /**
     * Button labels come from the static text overload for the configuration bundle, which can
     * already be used in field initializers.
     */
    private final TouchButton cancelButton = new TouchButton(text(EnumLangData.BUTTON_CANCEL));
    private final TouchButton backButton = new TouchButton(text(EnumLangData.BUTTON_BACK));
    private final TouchButton nextButton = new TouchButton(text(EnumLangData.BUTTON_OK));

    /**
     * @param deviceKeyPairs the app's key pairs; their public keys are registered
     * @param dcType the kind of device the app works as; registered as the registry's type of the same name
     * @param repair whether an existing registration is renewed (the address field is then locked if it holds an
     *            address)
     * @param url the registry address, or null to take the IZAR.NET address of the settings
     */
    public IzarNetRegistrationController(final G5DeviceKeyPairs deviceKeyPairs, final EnumDcType dcType,
            final boolean repair, final String url) {
        this.deviceKeyPairs = deviceKeyPairs;
        this.dcType = dcType;
        this.repair = repair;
        this.registryUrl = url;
    }

    /**
     * Opens the registration dialog.
     *
     * @param deviceUidArg the app's device id
     * @param aliasArg the name the app is shown with
     */
    public void start(final String deviceUidArg, final String aliasArg) {
        this.deviceUid = deviceUidArg;
        this.alias = aliasArg;
        url.setId("izarNetUrl");
        // Uses the constructor's address unless it is null or empty, and otherwise the trimmed
        // settings address ("" when unreadable). readIzarNetUrl runs in both cases, because it is
        // an argument.
        url.setText(StringUtils.defaultIfEmpty(registryUrl, readIzarNetUrl()));
        // An empty address stays editable even in repair mode, so the user can still enter one.
        url.setDisable(repair && StringUtils.isNotEmpty(url.getText()));
        login.setId("izarNetLogin");
        password.setId("izarNetPassword");
        aliasField.setId("izarNetAlias");
        // A null alias becomes "", and surrounding spaces are dropped.
        aliasField.setText(StringUtils.trimToEmpty(aliasArg));
        message.setWrapText(true);
        content.setPadding(new Insets(20));
        // The action bar is built once; the step methods only swap the center and toggle the
        // buttons.
        content.setBottom(createActionBar());
        showStep1();
        ControllerHelper.INSTANCE.getMainController().showModal(text(EnumSettingsLangData.NET_REGISTER), content, false);
    }

    private HBox createActionBar() {
        cancelButton.setId("izarNetCancel");
        // Cancel closes the modal at any step; it is hidden only in step 3.
        cancelButton.setOnAction(event -> ControllerHelper.INSTANCE.getMainController().closeModal());
        backButton.setId("izarNetBack");
        // Back is visible only in step 2 and always returns to the form, which resets step to 1.
        backButton.setOnAction(event -> showStep1());
        nextButton.setId("izarNetNext");
        nextButton.setOnAction(event -> actionNext());
        final HBox bar = new HBox(20, cancelButton, backButton, nextButton);
        bar.setAlignment(Pos.CENTER);
        bar.setPadding(new Insets(20, 0, 0, 0));
        return bar;
    }

    private void showStep1() {
        step = 1;
        final GridPane form = new GridPane();
        form.setHgap(15);
        form.setVgap(15);
        form.add(new Label(text(EnumSettingsLangData.NET_URL)), 0, 0);
        form.add(url, 1, 0);
        form.add(new Label(text(EnumLangData.DC_USER_NAME)), 0, 1);
        form.add(login, 1, 1);
        form.add(new Label(text(EnumLangData.DC_USER_PASSWORD)), 0, 2);
        form.add(password, 1, 2);
        form.add(new Label(text(EnumSettingsLangData.NET_ALIAS)), 0, 3);
        form.add(aliasField, 1, 3);
        // The message label is reused: in step 1 it sits under the form spanning both columns, and
        // in steps 2 and 3 it becomes the whole center.
        form.add(message, 0, 4, 2, 1);
        message.setText(text(EnumSettingsLangData.NET_REGISTER_FIRST_STEP));
        content.setCenter(form);
        backButton.setVisible(false);
        // Re-enables next after an attempt, since showStep1 is also reached through back.
        setBusy(false);
    }

    private void showStep2(final String customerName) {
        step = 2;
        // The customer name goes on a second line and is "" when the registry gave none.
        message.setText(text(EnumSettingsLangData.NET_REGISTER_SECOND_STEP) + '\n' + customerName);
        content.setCenter(message);
        backButton.setVisible(true);
        setBusy(false);
    }

    private void showStep3() {
        step = 3;
        message.setText(text(EnumSettingsLangData.NET_REGISTER_THIRD_STEP) + '\n' + text(EnumSettingsLangData.NET_STATUS_OK));
        content.setCenter(message);
        backButton.setVisible(false);
        // Nothing makes cancel visible again, and from step 3 the only way on is closing with
        // next.
        cancelButton.setVisible(false);
        setBusy(false);
    }

    /**
     * The step stays unchanged, so pressing next again retries the same step.
     */
    private void showError(final String text) {
        message.setText(text);
        setBusy(false);
    }

    private void setBusy(final boolean busy) {
        // Cancel is left enabled while a request runs.
        nextButton.setDisable(busy);
        backButton.setDisable(busy);
    }

    /**
     * Step 1 asks the registry for the customer, step 2 registers, step 3 closes the dialog.
     */
    private void actionNext() {
        if (step == 3) {
            ControllerHelper.INSTANCE.getMainController().closeModal();
            return;
        }
        setBusy(true);
        // The alias is read from the field on every press, so both the hand check and the register
        // request use its current text.
        alias = StringUtils.trimToEmpty(aliasField.getText());
        if (step == 1) {
            // The address is read fresh on each press, because the user may have changed it after
            // going back from step 2.
            final String address = StringUtils.trimToEmpty(url.getText());
            // The network call runs off the FX thread, and its outcome comes back through runLater
            // into showStep2 or showError.
            UiThreadUtil.INSTANCE.runAsync(() -> getServerInfo(address));
        } else {
            final String address = StringUtils.trimToEmpty(url.getText());
            final String user = StringUtils.trimToEmpty(login.getText());
            final String pwd = StringUtils.trimToEmpty(password.getText());
            // Credentials are trimmed; createRegisterRequest leaves them out unless both are
            // non-empty.
            UiThreadUtil.INSTANCE.runAsync(() -> sendRegisterRequest(address, user, pwd));
        }
    }

    /**
     * Hand check with the registry: gives the customer the registry keeps the app's account for.
     */
    private void getServerInfo(final String address) {
        try {
            final DmMessageRequest request = G5RegistrationUtils.INSTANCE.generateHandShake(deviceUid, alias,
                    CapabilityHelper.INSTANCE.genLocalCapabilitiesV1R0Mobile(
                            EnumIzarSystemDevices.IZAR_MOCA_MOBILE_V2.getTypeIdentifier()));
            final DmMessageResponse response = post(address, request);
            // No answer after all tries (null) and an answer without a hand check part are both
            // treated as no connection.
            final DmHandCheckResponse handCheck = response == null ? null : response.getHandCheckResponse();
            if (handCheck != null && handCheck.getStatus() == DmEnumStatus.OK) {
                // Kept before step 2 is shown, so the register step can take the customer uid from
                // it.
                serverInfo = handCheck;
                final String customer = StringUtils.trimToEmpty(handCheck.getCustomerName());
                UiThreadUtil.INSTANCE.runLater(() -> showStep2(customer));
            } else {
                // A non-OK status shows the same message as no answer at all.
                LOG.error("No hand check answer from {}.", address);
                UiThreadUtil.INSTANCE.runLater(() -> showError(text(EnumSettingsLangData.NET_STATUS_NO_CONNECTION)));
            }
        } catch (final IOException ex) {
            // A malformed address also ends here: new URL("") throws a MalformedURLException,
            // which is an IOException.
            LOG.error("Hand check with {} failed.", address, ex);
            UiThreadUtil.INSTANCE.runLater(() -> showError(text(EnumSettingsLangData.NET_STATUS_NO_CONNECTION)));
        }
    }

    /**
     * Registers the app and stores the broker access of the answer.
     */
    private void sendRegisterRequest(final String address, final String user, final String pwd) {
        try {
            // The device type is mapped onto the registry enum by constant name, and a null type
            // stays null.
            final DmMessageRequest request = createRegisterRequest(user, pwd, alias, deviceKeyPairs,
                    dcType == null ? null : DmEnumDcType.valueOf(dcType.name()), deviceUid);
            final DmMessageResponse response = post(address, request);
            // Success is the presence of an accepted part; anything else is shown as a refusal.
            if (response != null && response.getRegisterResponseOk() != null) {
                // Null if no hand check result is stored.
                final String customerUid = serverInfo == null ? null : serverInfo.getCustomerUid();
                // The settings are written on this worker thread before step 3 is shown, so
                // reaching step 3 means the data were stored.
                performRegistration(response, deviceKeyPairs, alias, customerUid);
                UiThreadUtil.INSTANCE.runLater(this::showStep3);
            } else {
                // The reject cause, trimmed, or "" when there was no answer or no reject part; it
                // is shown under the no-connection text.
                final String cause = response == null || response.getRegisterResponseReject() == null ? ""
                        : StringUtils.trimToEmpty(response.getRegisterResponseReject().getCause());
                LOG.error("Registration at {} refused: {}", address, cause);
                UiThreadUtil.INSTANCE.runLater(
                        () -> showError(text(EnumSettingsLangData.NET_STATUS_NO_CONNECTION) + '\n' + cause));
            }
        } catch (final IOException | GeneralSecurityException ex) {
            // Both network or parse failures and decryption or certificate failures land here and
            // show the exception message.
            LOG.error("Registration at {} failed.", address, ex);
            UiThreadUtil.INSTANCE.runLater(
                    () -> showError(text(EnumSettingsLangData.NET_STATUS_NO_CONNECTION) + '\n' + ex.getMessage()));
        }
    }

    /**
     * Posts a request to the registry, first directly, then through the proxy of the settings.
     *
     * @return the answer, or null when none came
     */
    private static DmMessageResponse post(final String address, final DmMessageRequest request) throws IOException {
        // The request is serialised once and reused for every try.
        final String xml = DefaultSerializerDeserializer.getXMLFromPojo(request);
        final IProxyService proxyService = ServicesImpl.INSTANCE.getProxyService();
        final String proxyHost = proxyService == null ? null : proxyService.getProxyHost();
        // Without a proxy service, a null host and port 0 are passed on.
        final int proxyPort = proxyService == null ? 0 : proxyService.getProxyPort();
        final Authenticator authenticator = new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                // Credentials are given only for proxy challenges; a challenge from the registry
                // itself gets null.
                return proxyService == null || getRequestorType() != Authenticator.RequestorType.PROXY ? null
                        : proxyService.getProxyAuthentication();
            }
        };
        // Tries up to MAX_RETRY times and passes the try number on; the first successful post is
        // parsed and returned, and null follows only if every try fails.
        for (int retry = 1; retry <= G5RegistrationHelper.MAX_RETRY; retry++) {
            // A fresh buffer for each try keeps output from a failed try out of the parsed answer.
            final ByteArrayOutputStream answer = new ByteArrayOutputStream();
            if (G5RegistrationHelper.postRequest(new URL(address), false, xml, answer, retry, proxyHost, proxyPort,
                    authenticator)) {
                return DefaultSerializerDeserializer.getPojoFromXML(DmMessageResponse.class, answer.toByteArray());
            }
        }
        return null;
    }

    /**
     * Builds the registration request of the app and writes it as XML, for a registration by file.
     *
     * @param loginArg account at the registry, may be empty
     * @param passwordArg password of that account, may be empty
     * @param aliasArg the name the app is shown with
     * @param keyPairs the app's key pairs; their public keys are registered
     * @param type the kind of device the app registers as
     * @param deviceId the app's device id
     * @return the request as XML
     * @throws IOException when the request cannot be written
     */
    public static ByteArrayOutputStream createRequestV1(final String loginArg, final String passwordArg,
            final String aliasArg, final G5DeviceKeyPairs keyPairs, final DmEnumDcType type, final String deviceId)
            throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        DefaultSerializerDeserializer.getXMLFromPojo(
                createRegisterRequest(loginArg, passwordArg, aliasArg, keyPairs, type, deviceId), out, true);
        return out;
    }

    private static DmMessageRequest createRegisterRequest(final String loginArg, final String passwordArg,
            final String aliasArg, final G5DeviceKeyPairs keyPairs, final DmEnumDcType type, final String deviceId)
            throws IOException {
        final DmRegisterRequest register = new DmRegisterRequest();
        // The English locale keeps the upper-casing independent of the device's default locale.
        register.setChallengeRequest(UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH));
        register.setDate(XmlDateUtils.INSTANCE.getCurrentDate());
        register.setLocale(I18nManager.INSTANCE.getLocaleStr());
        // An empty alias is left out of the request entirely.
        if (StringUtils.isNotEmpty(aliasArg)) {
            register.setDeviceAlias(aliasArg);
        }
        register.setDeviceUid(deviceId);
        // Only key pairs with a public key are registered; the key type is mapped by name and the
        // key is sent as PEM.
        for (final G5DeviceKeyPairDesc desc : keyPairs.getKeys()) {
            if (desc.getPublicKey() != null) {
                final DmPublicKeyOrCert key = new DmPublicKeyOrCert();
                key.setKeyType(DmEnumKeyType.valueOf(desc.getKeyType().name()));
                key.setKeyUsage(toUsage(desc));
                key.setPem(PemUtils.INSTANCE.writeToPem(desc.getPublicKey()));
                register.getPublicKeys().add(key);
            }
        }
        register.setType(type);
        register.getRoles().add(DmEnumPeerType.CL_DC);
        register.setCapability(CapabilityHelper.INSTANCE.genLocalCapabilitiesV1R0Mobile(
                EnumIzarSystemDevices.IZAR_MOCA_MOBILE_V2.getTypeIdentifier()));
        // Credentials are sent only as a pair: a login without a password sends neither.
        if (StringUtils.isNotEmpty(loginArg) && StringUtils.isNotEmpty(passwordArg)) {
            register.setAuthorizationLogin(loginArg);
            register.setAuthorizationPassword(passwordArg);
        }
        final DmMessageRequest request = new DmMessageRequest();
        request.setRegisterRequest(register);
        return request;
    }

    private static DmEnumKeyUsage toUsage(final G5DeviceKeyPairDesc desc) {
        final DmEnumKeyUsage usage;
        // Both flags give CIPHER_SIGN, cipher alone gives CIPHER, and anything else gives SIGN,
        // even when neither flag is set.
        if (desc.isUsageCipher() && desc.isUsageSign()) {
            usage = DmEnumKeyUsage.CIPHER_SIGN;
        } else if (desc.isUsageCipher()) {
            usage = DmEnumKeyUsage.CIPHER;
        } else {
            usage = DmEnumKeyUsage.SIGN;
        }
        return usage;
    }

    /**
     * Stores a registration: broker address, trust store and access (from the registration info, which is
     * encrypted for one of the app's cipher keys), the app's certificates and the head-end certificates.
     *
     * @param response the registry's answer; it must hold the accepted registration
     * @param keyPairs the app's key pairs the registration was made for
     * @param aliasArg the name the app is shown with
     * @param customerUid the customer the app is registered for
     * @throws IOException when the answer or the settings cannot be read or written
     * @throws GeneralSecurityException when the registration info cannot be decrypted or a certificate is invalid
     */
    public static void performRegistration(final DmMessageResponse response, final G5DeviceKeyPairs keyPairs,
            final String aliasArg, final String customerUid) throws IOException, GeneralSecurityException {
        // A null response or one without an accepted part fails before any settings are read.
        final DmRegisterResponseOk registered = response == null ? null : response.getRegisterResponseOk();
        if (registered == null) {
            throw new IOException("The answer holds no accepted registration.");
        }
        // Decryption comes before any settings access, so a wrong key leaves the settings
        // unchanged.
        final DmRegistrationInfo info = decryptRegistrationInfo(registered.getRegistrationInfo(), keyPairs);

        final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
        // The stored parameters are loaded first, so values not set below keep what was stored.
        final IzarNetParameter params = settings.getConfig(new IzarNetParameter());
        params.setAlias(aliasArg);
        params.setCustomerUid(customerUid);
        params.setBrokerUrl(registered.getMessageBrokerUrl());
        params.setBrokerSslTrustorePem(registered.getMessageBrokerTrustStore());
        params.setBrokerLogin(info.getClientMbLogin());
        params.setBrokerPwd(info.getClientMbPassword());

        // Attaches the client certificates from the answer to the given key pairs, which are then
        // copied into the settings.
        G5DeviceKeyPairDescUtils.INSTANCE.setAllClientCertificates(keyPairs, registered.getClientMbCerts());
        // Clearing first replaces the stored client keys, rather than adding to them.
        params.getClientKeys().getKeys().clear();
        params.getClientKeys().getKeys().addAll(keyPairs.getKeys());
        G5DeviceKeyPairDescUtils.INSTANCE.setAllHeadEndCertificates(params.getRemoteCerts(),
                registered.getHeadendMeterdataCerts(), registered.getHeadendMonitoringCerts(),
                registered.getCustomerCaCerts());
        // The settings are written once, only after every part of the answer was read.
        settings.setConfig(params);
    }

    /**
     * The registration info is Base64 of a PKCS#7 envelope for one of the app's cipher keys.
     */
    private static DmRegistrationInfo decryptRegistrationInfo(final String registrationInfo,
            final G5DeviceKeyPairs keyPairs) throws IOException, GeneralSecurityException {
        if (StringUtils.isEmpty(registrationInfo)) {
            throw new IOException("The answer holds no registration info.");
        }
        // Each cipher-capable key with a private key is tried in order, and the first that
        // decrypts and parses wins. For example, with a sign-only key and then two cipher keys,
        // the sign key is skipped. If the first cipher key fails, its error is logged at debug and
        // the second one's result is returned.
        final byte[] envelope = Base64.decodeBase64(registrationInfo);
        for (final G5DeviceKeyPairDesc desc : keyPairs.getKeys()) {
            if (desc.isUsageCipher() && desc.getPrivateKey() != null) {
                try {
                    final byte[] xml = Pkcs7DecryptionEncryption.decrypt(envelope, desc.getPrivateKey());
                    return DefaultSerializerDeserializer.getPojoFromXML(DmRegistrationInfo.class, xml);
                } catch (final Exception ex) {
                    LOG.debug("Registration info not for key {}.", desc.getKeyType(), ex);
                }
            }
        }
        // Reached only when no key could decrypt and parse the envelope.
        throw new GeneralSecurityException("The registration info cannot be decrypted with the app's keys.");
    }

    private static String readIzarNetUrl() {
        // An unreadable setting is logged, and null or failure both give "".
        String result = null;
        try {
            result = ServicesImpl.INSTANCE.getSettingsService().getConfig(new ImpExpParameter()).getIzarNetUrl();
        } catch (final IOException ex) {
            LOG.error("Cannot read the IZAR.NET address.", ex);
        }
        return StringUtils.trimToEmpty(result);
    }

    /**
     * The overload is picked by key type: settings keys come from the common bundle.
     */
    private static String text(final EnumSettingsLangData key) {
        return I18nManager.INSTANCE.getMessage(I18N_COMMON, key);
    }

    /**
     * Configuration-dialog keys come from the configuration bundle.
     */
    private static String text(final EnumLangData key) {
        return I18nManager.INSTANCE.getMessage(I18N_CONFIGURATION, key);
    }
}
