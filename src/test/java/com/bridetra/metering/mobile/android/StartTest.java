/*
 * Starts the app with no licence file under handheld and tablet qualifiers. It checks the UI mode,
 * the class of the main controller, and that the licence service falls back to one with no
 * features. Both tests share startAndCheck, which launches, waits for the main UI, asserts, and
 * always closes the start in finally.
 */
package com.bridetra.metering.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.common.utils.DmLicenseHelperServiceImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.MainController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The start, from the launcher activity to the main UI, with no licence file: the app falls back to its
 * default licence, which holds none, and goes on with every licensed feature off.
 */
@RunWith(FxRobolectricTestRunner.class)
public class StartTest {

    private static final long TIMEOUT_MILLIS = 180_000;

    @Test
    @Config(qualifiers = AppStart.HANDHELD)
    public void handheldReachesMainUiUnlicensed() throws Exception {
        // Handheld must end with ViewManager as the main controller.
        startAndCheck(EnumUiMode.HANDHELD, ViewManager.class);
    }

    @Test
    @Config(qualifiers = AppStart.TABLET)
    public void tabletReachesMainUiUnlicensed() throws Exception {
        // Tablet must end with MainController as the main controller.
        startAndCheck(EnumUiMode.TABLET, MainController.class);
    }

    private static void startAndCheck(final EnumUiMode uiMode, final Class<?> mainUi) throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(TIMEOUT_MILLIS);

            assertEquals(uiMode, ThemeManager.INSTANCE.getUiMode());
            // assertSame on the class object requires that exact class; a subclass fails.
            assertSame(mainUi, ControllerHelper.INSTANCE.getMainController().getClass());

            // The licence file must be missing from the root path, which is what makes the app
            // fall back.
            assertFalse(new File(PathManager.INSTANCE.getRootPath(), "izar@mobile2.lic").exists());
            final ILicenseHelperService licence = ServicesImpl.INSTANCE.getLicenseHelperService();
            // The same instance: the fallback is the default singleton service.
            assertSame(DmLicenseHelperServiceImpl.INSTANCE, licence);
            assertFalse(licence.hasValidLibraryLicense());
            assertTrue(licence.getFeatureList().isEmpty());
            // Checks every feature one by one. The name in the message tells which feature was on.
            for (final Feature feature : Feature.values()) {
                assertFalse(feature.name(), licence.isFeatureEnabled(feature));
            }
        } finally {
            start.close();
        }
    }
}
