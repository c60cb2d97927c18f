/*
 * Checks on the tablet that a free readout left with Escape does not carry its meter into the next
 * readout. The test registers ReadOutController by reflection and runs readOut for one serial. It
 * then fires Escape at the main window, waits for ReadDataService's started set to empty, reads a
 * second serial, and expects only that serial. readOut types into #searchId, clicks Start, waits
 * for a started tour, and returns BarcodeScanTest.startedMeters().
 */
package com.bridetra.metering.mobile.android;

import static com.bridetra.metering.mobile.android.BarcodeScanTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bridetra.metering.izar.mobile.core.services.impl.tour.ReadDataService;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.MainController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.readout.ReadOutController;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import javafx.event.Event;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The tablet's free readout, behind the licence check (its screen registered as the main controller registers it
 * once MOBILE_READING has passed): a readout left with Escape while it runs leaves the next readout its own meter.
 */
@RunWith(FxRobolectricTestRunner.class)
@Config(qualifiers = AppStart.TABLET)
public class TabletReadoutTest {

    private static final long TIMEOUT_MILLIS = 180_000;

    @Test
    public void readoutLeftWithEscapeLeavesTheNextItsOwnMeter() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(TIMEOUT_MILLIS);
            start.onFxThread(() -> {
                // register is private on MainController. It is called by reflection so the readout
                // screen is registered as it would be after the licence check.
                final Method register = MainController.class.getDeclaredMethod("register", IScreenController.class);
                register.setAccessible(true);
                register.invoke(MainController.INSTANCE, ReadOutController.INSTANCE);
                MainController.INSTANCE.goReadOut();
                return null;
            });
            // A single meter: the typed serial.
            assertEquals(Collections.singletonList("12345678"), readOut(start, "12345678"));
            start.onFxThread(() -> {
                // Escape as a key release on the window while the readout still runs.
                Event.fireEvent(MainController.INSTANCE.getWindow(),
                        new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ESCAPE, false, false, false, false));
                return null;
            });
            // The next readout may start only after the first has stopped, which happens with a
            // delay.
            await(start, () -> ReadDataService.INSTANCE.getStartedTourIds().isEmpty());
            // Exactly the second serial. A leftover first meter would make the list longer or
            // different.
            assertEquals(Collections.singletonList("87654321"), readOut(start, "87654321"));
        } finally {
            start.close();
        }
    }

    /** Types the serial and presses Start; gives the meter numbers of the readout tour then reading. */
    private static List<String> readOut(final AppStart start, final String serial) throws Exception {
        start.onFxThread(() -> {
            final TextInputControl field = (TextInputControl) AppStart.find("#searchId");
            // Checked before typing, so a field left disabled fails with its own message instead
            // of a wrong meter list.
            assertFalse("The serial field is locked", field.isDisabled());
            field.setText(serial);
            // The click goes to the navigation button's pane through AppStart.click.
            AppStart.click(((NavigationButton) AppStart.find("#navRightButtonStart")).getPane());
            return null;
        });
        // Waits until a started tour is listed before reading its meters.
        await(start, () -> !ReadDataService.INSTANCE.getStartedTourIds().isEmpty());
        return BarcodeScanTest.startedMeters();
    }
}
