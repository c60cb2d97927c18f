/*
 * Runs a modal three-step dialog that reads a concentrator's configuration, asks the IZAR.NET
 * registry for its broker access and writes the resulting configuration back. The read button runs
 * a ReadOutRdcHandler on a background thread. actionReadOutRdc fills dmCpp and connectedToRdc. The
 * register button's worker, registerRDCAtBroker, takes that readout through requestRegistration
 * and then writeConfiguration. Work on the concentrator and the registry runs off the UI thread,
 * and every label and button change is posted back through runLater. updateStepLabels ends each
 * registration run by showing which step failed.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml.v2r4.utils;

import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionGetCfg;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmResultCode;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.IMqttResponseManager;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.RdcLoginUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.AbstractResponseCallback;
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageFromRegistry;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmRegisterCipheredResponseOk;

import java.io.IOException;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers a data concentrator (HyTertiary v2r4) at IZAR.NET in three steps: read out its configuration, get the
 * broker access for it from the registry (offline: prepare it and queue the registration request), and write the
 * MQTT server entry with that access to the concentrator. The app itself must be registered at IZAR.NET.
 */
public final class RdcIzarNetRegistrationControllerv2r4 {

    static final Logger LOG = LoggerFactory.getLogger(RdcIzarNetRegistrationControllerv2r4.class);

    private static final String I18N = "/i18n/mobile/configuration/configuration";

    /** Seconds to wait for the registry's answer; without it the registration is queued offline. */
    private static final int REGISTRY_TIMEOUT_SECONDS = 30;

    /**
     * Which step failed; NONE when all went through.
     */
    enum EnumError {
        NONE,
        /** Reading out the concentrator failed. */
        IZARERROR,
        /** The app is not registered at IZAR.NET, or the registry refused the concentrator. */
        REGISTRYERROR,
        /** Writing the configuration to the concentrator failed. */
        WRITEERROR
    }

    /**
     * The concentrator; the readout and the write each open their own connection to it through
     * createCommunicationLayer.
     */
    private final NetDcDevice device;

    /** Set while a readout runs. */
    volatile boolean loadingNew;

    /** Whether the last readout gave the concentrator's configuration. */
    volatile boolean connectedToRdc;

    /** Configuration and device info read from the concentrator. */
    private volatile DmCPP dmCpp;

    private final Label readStatus = new Label();
    private final Label registerStatus = new Label();
    private final Label writeStatus = new Label();
    private final TouchButton readButton = new TouchButton(text(EnumLangData.BUTTON_READ));
    private final TouchButton registerButton = new TouchButton(text(EnumRdcLangData.NET_REGISTER));

    /**
     * @param device the concentrator
     */
    public RdcIzarNetRegistrationControllerv2r4(final NetDcDevice device) {
        this.device = device;
    }

    /**
     * Opens the registration dialog.
     */
    public void show() {
        final GridPane steps = new GridPane();
        steps.setHgap(20);
        steps.setVgap(15);
        steps.add(new Label("1. " + text(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE)), 0, 0);
        steps.add(readStatus, 1, 0);
        steps.add(new Label("2. " + text(EnumRdcLangData.NET_REGISTER)), 0, 1);
        steps.add(registerStatus, 1, 1);
        steps.add(new Label("3. " + text(EnumLangData.PROGRESS_MESSAGE_WRITING_DEVICE)), 0, 2);
        steps.add(writeStatus, 1, 2);

        readButton.setId("readRdcBtn");
        final ReadOutRdcHandler readHandler = new ReadOutRdcHandler(this);
        // The readout runs through runAsync, so the connection does not block the UI thread.
        readButton.setOnAction(event -> UiThreadUtil.INSTANCE.runAsync(() -> readHandler.handle(event)));
        registerButton.setId("registerRdcBtn");
        // Starts disabled; only connectedToRdc and updateStepLabels enable it.
        registerButton.setDisable(true);
        registerButton.setOnAction(event -> actionRegister());

        final HBox buttons = new HBox(20, readButton, registerButton);
        buttons.setAlignment(Pos.CENTER);
        final VBox content = new VBox(20, steps, buttons);
        content.setPadding(new Insets(20));
        content.setId("rdcRegistration");

        ControllerHelper.INSTANCE.getMainController().showModal(text(EnumRdcLangData.NET_REGISTER), content, true);
    }

    /**
     * Reads the configuration and device info of the concentrator. Runs off the UI thread; sets
     * {@link #connectedToRdc} by the outcome.
     *
     * @throws IOException when the connection fails
     */
    @SuppressWarnings("unchecked")
    void actionReadOutRdc() throws IOException {
        // The method runs off the UI thread, so control changes are posted with runLater, and they
        // may run after the connection below has started.
        UiThreadUtil.INSTANCE.runLater(() -> {
            readButton.setDisable(true);
            registerButton.setDisable(true);
            readStatus.setText(text(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE));
            registerStatus.setText("");
            writeStatus.setText("");
        });
        // Reset before connecting, so a failed or throwing readout leaves no earlier configuration
        // behind; a registration attempt then ends in REGISTRYERROR, because registerRDCAtBroker
        // finds no readout.
        connectedToRdc = false;
        dmCpp = null;
        // The communication layer is cast to a manager of HyTertiary requests and responses; the
        // cast is unchecked.
        final IConnectionManager<HyTertiary, HyTertiary> communication = (IConnectionManager<HyTertiary, HyTertiary>) ServicesImpl.INSTANCE
                .getNetDcIfaceService().createCommunicationLayer(device, new DummyTaskController());
        try {
            communication.open(-1);
            final HyTertiary request = createRequest();
            final DmDeviceAction action = new DmDeviceAction();
            action.setGetCfg(new DmActionGetCfg());
            // The request carries a GetCfg action, asking the concentrator for its configuration.
            request.getCdp().setDeviceAction(action);
            final HyTertiary response = communication.send(request);
            final DmCPP cpp = response == null ? null : response.getCpp();
            // Device info, action result, GetCfg result and configuration must all be present;
            // otherwise the failure is only logged, and both fields stay at their reset values.
            if (cpp != null && cpp.getDeviceInfo() != null && cpp.getActionResult() != null
                    && cpp.getActionResult().getGetCfg() != null
                    && cpp.getActionResult().getGetCfg().getConfiguration() != null) {
                dmCpp = cpp;
                connectedToRdc = true;
            } else {
                LOG.error("No configuration read from {}.", device.getDeviceUid());
            }
        } finally {
            // Runs even when open or send throws: loadingNew is cleared and the connection closed,
            // while the IOException still reaches the caller.
            loadingNew = false;
            communication.close();
        }
    }

    /**
     * Shows the readout as done and lets the registration start.
     */
    void connectedToRdc() {
        // Changes controls, so it must run on the UI thread.
        readButton.setDisable(false);
        readStatus.setText(text(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED));
        registerButton.setDisable(false);
    }

    /**
     * Shows the outcome of the steps; the step that failed gets the error text, the steps after it none.
     *
     * @param error the failed step, or NONE
     */
    void updateStepLabels(final EnumError error) {
        readButton.setDisable(false);
        final String failed = text(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
        // IZARERROR clears the later steps and keeps registration off, as there is no readout.
        // REGISTRYERROR and WRITEERROR leave it on, so a retry uses the same readout. NONE turns
        // it off after a full run. The read button is enabled again in every case.
        switch (error) {
            case IZARERROR:
                readStatus.setText(failed);
                registerStatus.setText("");
                writeStatus.setText("");
                registerButton.setDisable(true);
                break;
            case REGISTRYERROR:
                registerStatus.setText(I18nManager.INSTANCE.getMessage(I18N, EnumRdcLangData.STATUS_ERROR));
                writeStatus.setText("");
                registerButton.setDisable(false);
                break;
            case WRITEERROR:
                writeStatus.setText(failed);
                registerButton.setDisable(false);
                break;
            case NONE:
            default:
                writeStatus.setText(text(EnumLangData.PROGRESS_MESSAGE_WRITING_DEVICE_FINISHED));
                registerButton.setDisable(true);
                break;
        }
    }

    private void actionRegister() {
        // Both buttons are disabled so that neither a second registration nor a new readout, which
        // would reset dmCpp, starts during this one.
        registerButton.setDisable(true);
        readButton.setDisable(true);
        UiThreadUtil.INSTANCE.runAsync(this::registerRDCAtBroker);
    }

    /**
     * Gets the broker access for the concentrator and writes it into the concentrator's configuration.
     */
    private void registerRDCAtBroker() {
        // Shows the waiting text before the registry call, which can take up to the timeout.
        UiThreadUtil.INSTANCE.runLater(() -> registerStatus.setText(text(EnumLangData.PROGRESS_MESSAGE_WAITING_FOR_DEVICE)));
        // A single read of the volatile field, so the check and the later use see the same readout
        // even if a new readout resets dmCpp meanwhile.
        final DmCPP cpp = dmCpp;
        final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
        EnumError error;
        try {
            final IzarNetParameter izarNetParams = settings.getConfig(new IzarNetParameter());
            // Without a readout, or without the app's IZAR.NET connection, the registry is never
            // contacted and the run ends as REGISTRYERROR.
            if (cpp == null || !izarNetParams.hasIzarNetConnection()) {
                LOG.error("Registration of {} not possible: configuration read {}, app registered {}.",
                        device.getDeviceUid(), cpp != null, izarNetParams.hasIzarNetConnection());
                error = EnumError.REGISTRYERROR;
            } else {
                final DmRegisterCipheredResponseOk registered = requestRegistration(cpp);
                // A null answer means the registry was offline or did not answer in time; the
                // configuration is still built and written, marked offline.
                final boolean offline = registered == null;
                if (offline) {
                    LOG.info("No registry answer for {}; the registration is queued.", device.getDeviceUid());
                }
                final HyTertiary write = RdcIzarNetRegistrationControllerv2r4Utils.INSTANCE.createTertiaryConfigForRDC(
                        registered, device, cpp, settings, izarNetParams, offline);
                UiThreadUtil.INSTANCE.runLater(() -> {
                    registerStatus.setText(text(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED));
                    writeStatus.setText(text(EnumLangData.PROGRESS_MESSAGE_WRITING_DEVICE));
                });
                // writeConfiguration returning false gives WRITEERROR; an IOException from it ends
                // in the catch below instead.
                error = writeConfiguration(write) ? EnumError.NONE : EnumError.WRITEERROR;
            }
        } catch (final Exception ex) {
            // Every exception lands here, including the registry's refusal, an interruption while
            // waiting and a failed connection to the concentrator, and all of them show as
            // REGISTRYERROR.
            LOG.error("Registration of {} failed.", device.getDeviceUid(), ex);
            error = EnumError.REGISTRYERROR;
        }
        // Copied into an effectively final variable so the runLater lambda can use it.
        final EnumError result = error;
        UiThreadUtil.INSTANCE.runLater(() -> updateStepLabels(result));
    }

    /**
     * Sends the concentrator's registration request to the registry and waits for the answer.
     *
     * @return the registry's answer, or null when IZAR.NET is not reachable or does not answer in time
     */
    private static DmRegisterCipheredResponseOk requestRegistration(final DmCPP cpp) throws InterruptedException {
        final IMqttResponseManager connection = ServicesImpl.INSTANCE.getDcConnectionService();
        // Without a connection service, or while it is offline, null comes back at once without
        // waiting.
        if (connection == null || !connection.isOnline()) {
            return null;
        }
        final String uuid = UUID.randomUUID().toString().toUpperCase(Locale.US);
        // Counted down once by whichever callback fires, so the wait ends early on an answer or an
        // error.
        final CountDownLatch answered = new CountDownLatch(1);
        final AtomicReference<DmMessageFromRegistry> answer = new AtomicReference<>();
        connection.sendRegistryRequest(
                RdcIzarNetRegistrationControllerv2r4Utils.INSTANCE.createMessageToRegistry(uuid, cpp, null, null),
                new AbstractResponseCallback<DmMessageFromRegistry>(DmMessageFromRegistry.class) {
                    @Override
                    public void onResponse(final DmMessageFromRegistry response) {
                        answer.set(response);
                        answered.countDown();
                    }

                    @Override
                    public void onError(final IOException e) {
                        LOG.error("Registry request failed.", e);
                        answered.countDown();
                    }
                });
        // The await result is not checked: a timeout and an error both leave answer empty and give
        // null. An answer arriving after the wait is never read.
        answered.await(REGISTRY_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        final DmMessageFromRegistry reply = answer.get();
        if (reply == null) {
            return null;
        }
        // A reply without RegisterCipheredResponseOk counts as a refusal and throws, which
        // registerRDCAtBroker reports as REGISTRYERROR.
        if (reply.getRegisterCipheredResponseOk() == null) {
            throw new IllegalStateException("The registry refused the registration.");
        }
        return reply.getRegisterCipheredResponseOk();
    }

    /**
     * @return whether the concentrator accepted the configuration
     */
    @SuppressWarnings("unchecked")
    private boolean writeConfiguration(final HyTertiary write) throws IOException {
        // A fresh connection is opened for the write, separate from the readout's, and it is
        // closed in finally even when send throws.
        final IConnectionManager<HyTertiary, HyTertiary> communication = (IConnectionManager<HyTertiary, HyTertiary>) ServicesImpl.INSTANCE
                .getNetDcIfaceService().createCommunicationLayer(device, new DummyTaskController());
        try {
            communication.open(-1);
            final HyTertiary response = communication.send(write);
            final DmCPP result = response == null ? null : response.getCpp();
            // Accepted only when the response status code is 200 and the SetCfg status is OK; any
            // missing part along the way gives false.
            return result != null && result.getStatus() != null && result.getStatus().getCode() != null
                    && result.getStatus().getCode().intValue() == 200 && result.getActionResult() != null
                    && result.getActionResult().getSetCfg() != null
                    && result.getActionResult().getSetCfg().getStatus() != null
                    && result.getActionResult().getSetCfg().getStatus().getCode() == DmResultCode.OK;
        } finally {
            communication.close();
        }
    }

    private HyTertiary createRequest() {
        final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
        // Addressed from the settings' target device id and device type to the concentrator's uid,
        // with its login and the password RdcLoginUtils gives for it.
        return HyTertiary24Helper.INSTANCE.getBasicRequest(settings.getTargetDevice().getDeviceId(),
                device.getDeviceUid(), settings.getDeviceType(), device.getLogin(),
                RdcLoginUtils.INSTANCE.getPassword(device));
    }

    private static String text(final Enum<? extends Enum<?>> key) {
        return I18nManager.INSTANCE.getMessage(I18N, key);
    }
}
