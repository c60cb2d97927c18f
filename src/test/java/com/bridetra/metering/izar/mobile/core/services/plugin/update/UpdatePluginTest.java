/*
 * Runs UpdatePlugin against a local update server built from a folder of property texts and a
 * build stamp, and checks what a language update does. Each test writes one bundle under
 * i18n/mobile/common, points PathManager and the settings at a new IZAR folder, installs through
 * ServicesImpl the services the plugin uses, and stores the server's URL in the UpdateParameter
 * config before init. The plugin checks in the background, so each test polls getLangUpdates for
 * up to 30 seconds before acting. UpdatePlugin.INSTANCE is shared, so stop runs in finally to end
 * its checking even when an assertion fails.
 */
package com.bridetra.metering.izar.mobile.core.services.plugin.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.UpdateParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.common.utils.DmLicenseHelperServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.proxy.ProxyServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.SettingsServiceImpl;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.mobile.android.services.AndroidIzarMobileVersionGenerator;
import com.bridetra.metering.myizar.common.api.v1r0.utils.EnumSystemComponent;
import com.bridetra.metering.myizar.update.api.v1r0.server.UpdateServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The update check of a new installation against the update-server stand-in on loopback: it offers the German
 * pack built from the texts the server is given, the plugin downloads it (checksums checked) and the next
 * start's loading of the i18n folder takes its texts.
 */
@RunWith(FxRobolectricTestRunner.class)
public class UpdatePluginTest {

    /**
     * A new folder per test, so each test gets its own texts and IZAR root even though both tests
     * use the same folder names.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void languagePackIsOfferedDownloadedAndLoaded() throws Exception {
        final File texts = folder.newFolder("texts");
        final File bundle = new File(texts, "i18n/mobile/common/common_de.properties");
        // The path inside texts is the bundle's resource path. The server builds the pack from it,
        // and the final assertion reads the key back under the same base name,
        // /i18n/mobile/common/common.
        bundle.getParentFile().mkdirs();
        Files.write(bundle.toPath(), "update.test=Sprachpaket geladen\n".getBytes(StandardCharsets.UTF_8));
        final File root = folder.newFolder("IZAR");
        PathManager.INSTANCE.setRootPath(root.getAbsolutePath());
        ServicesImpl.INSTANCE.setSettingsService(SettingsServiceImpl.INSTANCE);
        // Runs after the root path is set, so the settings belong to this test's IZAR folder and
        // not an earlier one.
        SettingsServiceImpl.INSTANCE.init();
        AndroidIzarMobileVersionGenerator.INSTANCE.genVersionFileAndSetDeviceId(RuntimeEnvironment.getApplication());
        ServicesImpl.INSTANCE.setLicenseHelperService(DmLicenseHelperServiceImpl.INSTANCE);
        ServicesImpl.INSTANCE.setProxyService(ProxyServiceImpl.INSTANCE);
        // newer than the texts the app was built with
        final String build = LocalDateTime.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyyMMddHHmm"));

        final UpdatePlugin plugin = UpdatePlugin.INSTANCE;
        // The server is closed when this block ends, before the texts are loaded. The final
        // assertions therefore read a pack that was saved under root, not one fetched from the
        // server.
        try (UpdateServer server = UpdateServer.start(texts, build)) {
            final UpdateParameter params = SettingsServiceImpl.INSTANCE.getConfig(new UpdateParameter());
            params.setUpdateUrl(server.getUpdateUrl());
            // Stored before init, so the first check already goes to the local server.
            SettingsServiceImpl.INSTANCE.setConfig(params);
            plugin.setSoftwareType(EnumSystemComponent.IZAR_MOBILE_2__ANDROID);
            plugin.init();
            // A 30-second deadline polled every 50 ms gives at most about 600 looks. If it runs
            // out, the assertion below fails.
            final long end = System.currentTimeMillis() + 30_000;
            while (!plugin.getLangUpdates().contains(Locale.GERMAN) && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            assertTrue(plugin.getLangUpdates().contains(Locale.GERMAN));
            final CompletableFuture<Boolean> done = new CompletableFuture<>();
            // The callback receives the download result. Completing the future with it lets get
            // wait up to 30 s, and assertTrue fails on a false result.
            plugin.doLangUpdate(Locale.GERMAN, done::complete);
            assertTrue(done.get(30, TimeUnit.SECONDS));
        } finally {
            plugin.stop();
        }

        // Loads the language packs saved under root as a new start would. The cache is then
        // dropped so getMessage reads the new bundle rather than an earlier lookup.
        I18nManager.INSTANCE.loadI18nJars(root);
        I18nManager.INSTANCE.resetCache();
        // The version recorded for German must equal the server's build string, which shows that
        // the downloaded pack replaced the built-in texts.
        assertEquals(build, I18nManager.INSTANCE.getVersions().get(Locale.GERMAN));
        assertEquals("Sprachpaket geladen", I18nManager.INSTANCE.getMessage(Locale.GERMAN, "/i18n/mobile/common/common", "update.test"));
    }

    /** A language update leaves the periodic update check running. */
    @Test
    public void updateCheckGoesOnAfterALanguageUpdate() throws Exception {
        // A French bundle, so the offered language differs from the first test's.
        final File texts = folder.newFolder("texts");
        final File bundle = new File(texts, "i18n/mobile/common/common_fr.properties");
        bundle.getParentFile().mkdirs();
        Files.write(bundle.toPath(), "update.test=Pack de langue\n".getBytes(StandardCharsets.UTF_8));
        PathManager.INSTANCE.setRootPath(folder.newFolder("IZAR").getAbsolutePath());
        ServicesImpl.INSTANCE.setSettingsService(SettingsServiceImpl.INSTANCE);
        SettingsServiceImpl.INSTANCE.init();
        AndroidIzarMobileVersionGenerator.INSTANCE.genVersionFileAndSetDeviceId(RuntimeEnvironment.getApplication());
        ServicesImpl.INSTANCE.setLicenseHelperService(DmLicenseHelperServiceImpl.INSTANCE);
        ServicesImpl.INSTANCE.setProxyService(ProxyServiceImpl.INSTANCE);
        final String build = LocalDateTime.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyyMMddHHmm"));

        final UpdatePlugin plugin = UpdatePlugin.INSTANCE;
        try (UpdateServer server = UpdateServer.start(texts, build)) {
            final UpdateParameter params = SettingsServiceImpl.INSTANCE.getConfig(new UpdateParameter());
            params.setUpdateUrl(server.getUpdateUrl());
            SettingsServiceImpl.INSTANCE.setConfig(params);
            plugin.setSoftwareType(EnumSystemComponent.IZAR_MOBILE_2__ANDROID);
            plugin.init();
            final long end = System.currentTimeMillis() + 30_000;
            while (!plugin.getLangUpdates().contains(Locale.FRENCH) && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            // The check is running before the update, so the later assertion shows that the update
            // left it running and did not start it.
            assertTrue(plugin.isRunning());
            final CompletableFuture<Thread> worker = new CompletableFuture<>();
            // The callback records the thread that ran it, which is the thread that carried out
            // the update.
            plugin.doLangUpdate(Locale.FRENCH, ok -> worker.complete(Thread.currentThread()));
            // Waits up to 30 s for the callback and then up to 30 s more for that thread to end.
            // isRunning is therefore read only after the update's thread has finished.
            worker.get(30, TimeUnit.SECONDS).join(30_000);
            assertTrue(plugin.isRunning());
        } finally {
            plugin.stop();
        }
    }
}
