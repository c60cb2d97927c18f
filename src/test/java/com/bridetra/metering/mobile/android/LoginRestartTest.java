/*
 * Runs two test methods in name order that pass state through the system property start.storage.
 * a_ creates a temporary folder, stores a user and password, and exits asking for a restart. b_
 * starts on the same folder, expects the login form, is refused with a password in the wrong case,
 * is admitted with the right one, and exits normally. b_ relies on a_ having run first: it reads
 * the folder from the property that a_ set.
 */
package com.bridetra.metering.mobile.android;

import static com.bridetra.metering.mobile.android.AppStart.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ExitApplicationController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.MobileAppImplLight;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TextInputControl;

import izar.apache.commons.io.FileUtils;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.annotation.Config;

/**
 * Logging in across starts that share one storage: a user added in the settings asks for a restart, which
 * ends the app and starts it again; the next start asks for the login, refuses a wrong password and admits
 * the right one; exit ends the app through its stop().
 */
@RunWith(FxRobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = AppStart.HANDHELD)
public class LoginRestartTest {

    private static final long TIMEOUT_MILLIS = 180_000;

    @Test
    public void a_addedUserRestartsTheApp() throws Exception {
        // Set before launch so this start and the next both use the same folder. It is left set
        // after this method so that b_ can find it.
        System.setProperty("start.storage", Files.createTempDirectory("izar-start").toString());
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(TIMEOUT_MILLIS);
            start.onFxThread(() -> {
                // what "Restart now" of the login settings does once the user is typed in
                final Login login = new Login();
                login.setUser("operator");
                // Lower-case password. b_ first tries "S3cret", which differs only in case, to be
                // refused.
                login.setNewPassword("s3cret");
                ServicesImpl.INSTANCE.getLoginService().setLogin(login);
                // The restart flag followed by performExit asks for a new start. awaitEnd gives
                // true when the app ended asking to be started again.
                ControllerHelper.INSTANCE.getMainController().setRestart(true);
                ExitApplicationController.INSTANCE.performExit();
                return null;
            });
            assertTrue("The app did not ask to be started again", start.awaitEnd(TIMEOUT_MILLIS));
        } finally {
            start.close();
        }
    }

    @Test
    public void b_nextStartAsksForTheLogin() throws Exception {
        // Read before launch: this is the folder a_ filled, so the stored login is there.
        final File storage = new File(System.getProperty("start.storage"));
        final AppStart start = AppStart.launch();
        try {
            Node password = null;
            final long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
            // Polls the FX thread until the password field appears or the time runs out. find
            // gives null while the field is absent.
            while (password == null && System.currentTimeMillis() < end) {
                password = start.onFxThread(() -> find("#passwordText"));
            }
            assertNotNull("No login asked for", password);
            final TextInputControl passwordField = (TextInputControl) password;
            final TextInputControl userField = start.onFxThread(() -> (TextInputControl) find("#userText"));
            final Button ok = start.onFxThread(() -> (Button) find("#BUTTON_OK"));
            start.onFxThread(() -> {
                userField.setText("operator");
                // Wrong case of the stored password.
                passwordField.setText("S3cret");
                ok.fire();
                return null;
            });
            // After the refused attempt, the parent of the invalid-login label must be shown.
            assertTrue(start.onFxThread(() -> find("#invalidLogin").getParent().isVisible()));
            start.onFxThread(() -> {
                passwordField.setText("s3cret");
                ok.fire();
                return null;
            });
            // The right password leads on to the main UI.
            start.awaitMainUi(TIMEOUT_MILLIS);
            assertEquals("operator", ServicesImpl.INSTANCE.getLoginService().getLoggedInUser().getUser());
            // the refused attempt stopped the app; the admitted one starts its plugins all the same
            final Field app = JavaFXApp.class.getDeclaredField("mobileApp");
            app.setAccessible(true);
            assertFalse("Plugins skipped after a refused login",
                    start.onFxThread(() -> ((MobileAppImplLight) app.get(JavaFXApp.INSTANCE)).isStopping()));

            start.onFxThread(() -> {
                ExitApplicationController.INSTANCE.performExit();
                return null;
            });
            // A plain exit: awaitEnd gives false because no restart was asked, and the activity is
            // finishing.
            assertFalse(start.awaitEnd(TIMEOUT_MILLIS));
            assertTrue(BridetraFXActivity.getInstance().isFinishing());
        } finally {
            start.close();
            // The property is cleared and the folder deleted here, so a_ and b_ only work run
            // together and in this order.
            System.clearProperty("start.storage");
            FileUtils.deleteQuietly(storage);
        }
    }
}
