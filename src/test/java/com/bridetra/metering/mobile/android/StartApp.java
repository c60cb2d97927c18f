/*
 * Starts the app by hand. The one test method sets Robolectric qualifiers from system properties,
 * launches the app, waits for the main UI, keeps it open as asked, and closes it.
 * FxRobolectricTestRunner runs StartApp again whenever the app asks for a relaunch, so a restart
 * asked while the app is open leads to a new start in a new sandbox. After the class,
 * Platform.exit shuts JavaFX down unless start.exit is false.
 */
package com.bridetra.metering.mobile.android;

import com.bridetra.metering.izar.module.osintegration.android.ShadowPeeredBluetoothDevice;

import javafx.application.Platform;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app on the Android host (Robolectric) and shows it under the display given by DISPLAY:
 * {@code mvn test -Dtest=StartApp [-Dstart.screen=handheld|tablet] [-Dstart.keepOpen=N]}.
 * <ul>
 * <li>{@code start.screen}: the screen the host reports, handheld (the default) or tablet;
 * {@code start.qualifiers} gives Robolectric qualifiers instead.</li>
 * <li>{@code start.keepOpen}: seconds to keep the app open once its main UI shows (default 0); -1 keeps it
 * open until it shows no window any more.</li>
 * <li>{@code start.timeout}: seconds to wait for the main UI (default 180).</li>
 * <li>{@code start.devices}: the receiver and the optical head stand-ins answer at the addresses the communication
 * settings then name (AppStart).</li>
 * <li>{@code start.storage}: a folder that keeps the app's storage from one start to the next (AppStart);
 * a restart that the app asks for starts it again.</li>
 * <li>{@code start.exit=false} leaves the JavaFX runtime up at the end.</li>
 * </ul>
 * Its name does not match surefire's test pattern, so it runs only when named.
 */
@RunWith(FxRobolectricTestRunner.class)
@Config(shadows = ShadowPeeredBluetoothDevice.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Set before launch so the app sees the chosen screen from its very first start.
        RuntimeEnvironment.setQualifiers(qualifiers());
        final AppStart start = AppStart.launch();
        try {
            // Seconds converted to milliseconds: the default 180 gives 180000.
            start.awaitMainUi(Long.getLong("start.timeout", 180) * 1000);
            start.keepOpen(Long.getLong("start.keepOpen", 0));
            // Reached only when the start has already ended, so awaitEnd is given a timeout of 0.
            if (start.hasEnded()) {
                start.awaitEnd(0);
            }
        } finally {
            start.close();
        }
    }

    /**
     * start.qualifiers wins over start.screen. Any screen other than handheld or tablet, for
     * example "phone", fails with IllegalArgumentException before launch.
     */
    private static String qualifiers() {
        final String qualifiers = System.getProperty("start.qualifiers");
        if (qualifiers != null) {
            return qualifiers;
        }
        final String screen = System.getProperty("start.screen", "handheld");
        switch (screen) {
            case "handheld":
                return AppStart.HANDHELD;
            case "tablet":
                return AppStart.TABLET;
            default:
                throw new IllegalArgumentException("start.screen is handheld or tablet, not " + screen);
        }
    }

    @AfterClass
    public static void exitJavaFx() {
        // parseBoolean treats only "true", in any letter case, as true. Any other value, for
        // example "no", leaves JavaFX running just as "false" does.
        if (Boolean.parseBoolean(System.getProperty("start.exit", "true"))) {
            Platform.exit();
        }
    }
}
