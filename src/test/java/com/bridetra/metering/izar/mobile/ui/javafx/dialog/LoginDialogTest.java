/*
 * Launches the whole app in the tablet configuration under a Robolectric runner and stores a login
 * for user "operator". It opens the login dialog and drives the dialog's nodes, always through
 * start.onFxThread. A password differing only in case must be refused: the invalid-login message
 * appears and the dialog stays. The stored password must be accepted: loggedIn becomes true, the
 * login service reports the user, and the dialog's scene goes away.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import static com.bridetra.metering.mobile.android.AppStart.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.mobile.android.AppStart;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.TextInputControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The login dialog of the running app (shown again after inactivity): it refuses a wrong password and
 * keeps asking, and accepts the stored one.
 */
@RunWith(FxRobolectricTestRunner.class)
public class LoginDialogTest {

    /**
     * This one limit covers both waiting for the main UI and polling for the dialog.
     */
    private static final long TIMEOUT_MILLIS = 180_000;

    @Test
    @Config(qualifiers = AppStart.TABLET)
    public void refusesWrongPasswordAndAcceptsStoredOne() throws Exception {
        // The app is closed in finally, so it shuts down even when an assertion fails.
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(TIMEOUT_MILLIS);
            final BooleanProperty loggedIn = new SimpleBooleanProperty(false);
            // These lambdas return null because this form of onFxThread returns the callable's
            // value.
            start.onFxThread(() -> {
                final Login login = new Login();
                login.setUser("operator");
                login.setNewPassword("s3cret");
                // This stores the login that the dialog's entries are compared with.
                ServicesImpl.INSTANCE.getLoginService().setLogin(login);
                LoginDialog.showLogin(loggedIn);
                return null;
            });

            Node password = null;
            final long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
            // The password field is looked up repeatedly, each time in a separate FX-thread call,
            // until it appears or the limit passes.
            while (password == null && System.currentTimeMillis() < end) {
                password = start.onFxThread(() -> find("#passwordText"));
            }
            assertNotNull("No login dialog shown", password);
            final TextInputControl passwordField = (TextInputControl) password;
            final TextInputControl userField = start.onFxThread(() -> (TextInputControl) find("#userText"));
            final Button ok = start.onFxThread(() -> okButtonOf(passwordField));

            start.onFxThread(() -> {
                userField.setText("operator");
                // With the user filled in but the password still empty, OK must be disabled.
                assertTrue(ok.isDisabled());
                // "S3cret" differs from the stored password only in case, so the refusal shows the
                // comparison is case-sensitive.
                passwordField.setText("S3cret");
                ok.fire();
                return null;
            });
            assertFalse(loggedIn.get());
            // The message counts as shown when the parent of the #invalidLogin node is visible.
            assertTrue(start.onFxThread(() -> find("#invalidLogin").getParent().isVisible()));
            // The dialog stays for another try.
            assertNotNull(start.onFxThread(passwordField::getScene));

            start.onFxThread(() -> {
                passwordField.setText("s3cret");
                ok.fire();
                return null;
            });
            assertTrue(loggedIn.get());
            // After acceptance, the login service must report the typed user as logged in.
            assertEquals("operator", ServicesImpl.INSTANCE.getLoginService().getLoggedInUser().getUser());
            // The dialog is closed.
            assertNull(start.onFxThread(passwordField::getScene));
        } finally {
            start.close();
        }
    }

    /** The dialog's OK button: the first one named so around the given field. */
    private static Button okButtonOf(final Node field) {
        // Each step up searches a larger subtree with lookup, so the OK button nearest the field
        // is found first. The AssertionError makes a missing button read as a failed test.
        for (Parent parent = field.getParent(); parent != null; parent = parent.getParent()) {
            final Node ok = parent.lookup("#BUTTON_OK");
            if (ok instanceof Button) {
                return (Button) ok;
            }
        }
        throw new AssertionError("No OK button around the login fields");
    }
}
