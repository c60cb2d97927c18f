package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import static com.bridetra.metering.mobile.android.AppStart.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.SettingsController;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.schemas.services.registry.server.RegistryServer;
import com.bridetra.metering.mobile.android.AppStart;
import com.bridetra.metering.mobile.android.BridetraFXActivity;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.stage.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The IZAR.NET panel of the handheld settings in the running app of a new installation (behind the reading
 * licence: the panel as the settings screen makes it), against the registry stand-in: the online registration with
 * a wrong account password shows the registry's refusal, an online registration is repaired through the panel's
 * Repair connection with the registry address typed again, and the offline registration answers the panel's request
 * files with a response file of either format that the panel's import, through the Android file chooser, stores.
 */
@RunWith(FxRobolectricTestRunner.class)
@Config(qualifiers = AppStart.HANDHELD)
public class PanelIzarNetTest {

    private static final long TIMEOUT_MILLIS = 180_000;

    @Test
    public void wrongAccountPasswordShowsTheRefusal() throws Exception {
        final AppStart start = AppStart.launch();
        try (RegistryServer registry = RegistryServer.start("C0042", "Water works", "admin", "secret",
                "tls://127.0.0.1:8883")) {
            start.awaitMainUi(TIMEOUT_MILLIS);
            start.onFxThread(() -> {
                final PanelIzarNet panel = new PanelIzarNet();
                panel.load();
                panel.handleRegisterButtonAction();
                return null;
            });
            final Button next = (Button) await(start, () -> find("#izarNetNext"));
            start.onFxThread(() -> {
                ((TextInputControl) find("#izarNetUrl")).setText(registry.getUrl());
                ((TextInputControl) find("#izarNetLogin")).setText("admin");
                ((TextInputControl) find("#izarNetPassword")).setText("wrong");
                next.fire();
                return null;
            });
            // the hand check names the customer
            await(start, () -> labelWith("Water works"));
            start.onFxThread(() -> {
                next.fire();
                return null;
            });
            final String shown = await(start, () -> labelWith(I18nManager.INSTANCE.getMessage(
                    "/i18n/mobile/common/common", EnumSettingsLangData.NET_STATUS_NO_CONNECTION))).getText();
            assertTrue(shown, shown.contains("unknown account admin"));
            assertEquals("", ServicesImpl.INSTANCE.getSettingsService().getConfig(new IzarNetParameter()).getBrokerUrl());
        } finally {
            start.close();
        }
    }

    @Test
    public void repairConnectionRegistersAgainAtTheTypedAddress() throws Exception {
        final AppStart start = AppStart.launch();
        try (RegistryServer registry = RegistryServer.start("C0042", "Water works", "admin", "secret",
                "tls://127.0.0.1:8883")) {
            start.awaitMainUi(TIMEOUT_MILLIS);
            start.onFxThread(() -> {
                ViewManager.INSTANCE.goToScreen(EnumScreenUID.SETTINGS);
                ((SettingsController) ViewManager.INSTANCE.getCurrentView()).showViewIzarNet();
                return null;
            });
            registerOnline(start, registry, "#btnRegister");
            final IzarNetParameter first = ServicesImpl.INSTANCE.getSettingsService().getConfig(new IzarNetParameter());
            // the first dialog is closed before the repair dialog opens
            await(start, () -> find("#izarNetNext") == null ? Boolean.TRUE : null);
            registerOnline(start, registry, "#btnRepair");

            final IzarNetParameter repaired = ServicesImpl.INSTANCE.getSettingsService().getConfig(new IzarNetParameter());
            assertNotEquals(first.getBrokerPwd(), repaired.getBrokerPwd());
            assertTrue(registry.isBrokerLoginValid(repaired.getBrokerLogin() + "@C0042",
                    repaired.getBrokerPwd().getBytes(StandardCharsets.UTF_8)));
        } finally {
            start.close();
        }
    }

    /** Clicks the panel's button, and registers in its dialog at the registry with the right account. */
    private static void registerOnline(final AppStart start, final RegistryServer registry, final String button)
            throws Exception {
        final Node pressed = await(start, () -> {
            final Node found = find(button);
            return found != null && found.isVisible() ? found : null;
        });
        start.onFxThread(() -> {
            AppStart.click(pressed);
            return null;
        });
        final Button next = (Button) await(start, () -> find("#izarNetNext"));
        final TextInputControl url = (TextInputControl) await(start, () -> find("#izarNetUrl"));
        assertFalse("The registry address cannot be typed", start.onFxThread(url::isDisabled));
        start.onFxThread(() -> {
            url.setText(registry.getUrl());
            ((TextInputControl) find("#izarNetLogin")).setText("admin");
            ((TextInputControl) find("#izarNetPassword")).setText("secret");
            next.fire();
            return null;
        });
        await(start, () -> labelWith("Water works"));
        start.onFxThread(() -> {
            next.fire();
            return null;
        });
        await(start, () -> labelWith(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.NET_REGISTER_THIRD_STEP)));
        start.onFxThread(() -> {
            next.fire();
            return null;
        });
    }

    @Test
    public void offlineResponseFileRegistersThroughTheChooser() throws Exception {
        final AppStart start = AppStart.launch();
        try (RegistryServer registry = RegistryServer.start("C0042", "Water works", "admin", "secret",
                "tls://127.0.0.1:8883")) {
            final String deviceId = importOfflineResponse(start, registry, ".res");

            final IzarNetParameter params = ServicesImpl.INSTANCE.getSettingsService().getConfig(new IzarNetParameter());
            assertEquals("C0042", params.getCustomerUid());
            assertEquals("tls://127.0.0.1:8883", params.getBrokerUrl());
            assertEquals(deviceId, params.getBrokerLogin());
            assertNotNull(params.getClientKeys().getKeys().get(0).getCertificate());
            assertEquals(16, ServicesImpl.INSTANCE.getSettingsService().getConfig(new ImpExpParameter()).getPskAesTdp().length);
        } finally {
            start.close();
        }
    }

    @Test
    public void secondFormatResponseFileRegistersThroughTheChooser() throws Exception {
        final AppStart start = AppStart.launch();
        try (RegistryServer registry = RegistryServer.start("C0042", "Water works", "admin", "secret",
                "tls://127.0.0.1:8883")) {
            importOfflineResponse(start, registry, ".res2");

            final IzarNetParameter params = ServicesImpl.INSTANCE.getSettingsService().getConfig(new IzarNetParameter());
            assertEquals("C0042", params.getCustomerUid());
            assertEquals("tls://127.0.0.1:8883", params.getBrokerUrl());
        } finally {
            start.close();
        }
    }

    /**
     * Has the panel write its request files, answers the request of the response's format (".res" or ".res2") and
     * imports the response through the chooser; returns the device id.
     */
    private static String importOfflineResponse(final AppStart start, final RegistryServer registry,
            final String responseType) throws Exception {
        start.awaitMainUi(TIMEOUT_MILLIS);
        final File dir = new File(Environment.getExternalStorageDirectory(), "IZAR/exchange");
        dir.mkdirs();
        final PanelIzarNet panel = start.onFxThread(() -> {
            final PanelIzarNet created = new PanelIzarNet();
            created.load();
            return created;
        });
        final String deviceId = ServicesImpl.INSTANCE.getSettingsService().getTargetDevice().getDeviceId();

        // the request files, as the panel writes them into the folder the user picks
        start.onFxThread(() -> {
            panel.handleCreateRequestFile();
            return null;
        });
        answerChooser(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AIZAR%2Fexchange"));
        final Node password = await(start, () -> find("#passField"));
        start.onFxThread(() -> {
            ((TextInputControl) password).setText("file password");
            ((Button) find("#BUTTON_OK")).fire();
            return null;
        });
        final boolean second = ".res2".equals(responseType);
        final File request = new File(dir, deviceId + (second ? ".req2" : ".req"));
        await(start, () -> request.isFile() ? request : null);

        final File response = new File(dir, deviceId + responseType);
        final byte[] asked = Files.readAllBytes(request.toPath());
        Files.write(response.toPath(), second ? registry.answerOffline(asked, "file password")
                : registry.answerOfflineV1(asked, "file password"));
        start.onFxThread(() -> {
            panel.handleResponseFile();
            return null;
        });
        answerChooser(Uri.fromFile(response));
        return deviceId;
    }

    /** The user picks the document in the chooser that the app started. */
    private static void answerChooser(final Uri picked) {
        final ShadowActivity activity = shadowOf(BridetraFXActivity.getInstance());
        final ShadowActivity.IntentForResult chooser = activity.getNextStartedActivityForResult();
        assertNotNull("No chooser started", chooser);
        activity.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private static <T> T await(final AppStart start, final Callable<T> found) throws Exception {
        final long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        T result = start.onFxThread(found);
        while (result == null && System.currentTimeMillis() < end) {
            result = start.onFxThread(found);
        }
        assertNotNull("Not shown in time", result);
        return result;
    }

    private static Labeled labelWith(final String text) {
        for (final Window window : Window.getWindows()) {
            if (window.getScene() != null) {
                for (final Node node : window.getScene().getRoot().lookupAll(".label")) {
                    if (node instanceof Labeled && ((Labeled) node).getText() != null
                            && ((Labeled) node).getText().contains(text)) {
                        return (Labeled) node;
                    }
                }
            }
        }
        return null;
    }
}
