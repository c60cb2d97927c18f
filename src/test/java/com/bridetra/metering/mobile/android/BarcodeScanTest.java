/*
 * Runs the whole app through AppStart on a handheld screen and drives the readout screen on the
 * JavaFX thread. The first test starts a barcode scan, waits for the scan activity that AppStart
 * builds from the for-result request, hands it a decoded result and waits for a text field showing
 * the serial. The second test reads two meters one after the other and checks, through
 * ReadDataService's started tours, that each readout holds only the meter entered for it, even
 * with a stop, a restart and the back key between them. Each test launches and closes its own app.
 */
package com.bridetra.metering.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.ReadDataService;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.readout.ReadOutController;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javafx.scene.Node;
import javafx.scene.control.TextInputControl;
import javafx.stage.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The handheld's free readout. Scanning a barcode into it: the scan activity started for a result returns what
 * the camera read, and the serial number field shows the fourth field of it. Readouts in a row: each reads the
 * meter entered for it alone, also after a readout stopped and started again from the menu was left with the back key.
 */
@RunWith(FxRobolectricTestRunner.class)
@Config(qualifiers = AppStart.HANDHELD)
public class BarcodeScanTest {

    /**
     * Bounds each wait separately, three minutes each: the app's start, the scan activity, the
     * field and every tour condition.
     */
    private static final long TIMEOUT_MILLIS = 180_000;

    @Test
    public void scannedSerialFillsTheReadoutField() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(TIMEOUT_MILLIS);
            // Navigation and the scan call run on the FX thread; startBarcodeReading leads the app
            // to start the scan activity for a result.
            start.onFxThread(() -> {
                ControllerHelper.INSTANCE.getController(IMainController.class).goToScreen(EnumScreenUID.READOUT);
                ((ReadOutController) ViewManager.INSTANCE.getCurrentView()).startBarcodeReading();
                return null;
            });
            BridetraScanActivity scan = null;
            final long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
            // Each onFxThread call steps the looper, which is when AppStart builds the scan
            // activity; activityForResult is null until then.
            while (scan == null && System.currentTimeMillis() < end) {
                scan = (BridetraScanActivity) start.onFxThread(start::activityForResult);
            }
            assertNotNull("No scan activity started", scan);
            // what the scanner view hands on once the camera has read a code
            scan.handleResult(new Result("EN13757;W;2024;SN12345", null, null, BarcodeFormat.CODE_128));
            // Waits until some text field holds exactly that text; Thread.yield adds no delay, and
            // the onFxThread call does the stepping.
            while (start.onFxThread(() -> find("SN12345")) == null && System.currentTimeMillis() < end) {
                Thread.yield();
            }
            // find here is this class's own text-field search, not AppStart.find.
            assertEquals("SN12345", start.onFxThread(() -> find("SN12345").getText()));
        } finally {
            start.close();
        }
    }

    @Test
    public void secondReadoutReadsOnlyItsOwnMeter() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(TIMEOUT_MILLIS);
            // The controller is fetched once and reused for both readouts.
            final ReadOutController readout = start.onFxThread(() -> {
                ControllerHelper.INSTANCE.getController(IMainController.class).goToScreen(EnumScreenUID.READOUT);
                return (ReadOutController) ViewManager.INSTANCE.getCurrentView();
            });
            // Both numbers are the meters AppStart registers at the receiver when -Dstart.devices
            // is set.
            assertEquals(Collections.singletonList("12345678"), readOut(start, readout, "12345678"));
            // the menu's stop and start, then the back key: back stops the readout and goes back to the serial entry
            start.onFxThread(() -> {
                // false stops the running readout; the wait after it makes sure no tour is left
                // before starting again.
                readout.stopStartReadout(false);
                return null;
            });
            // A running readout shows as a tour id in getStartedTourIds; an empty result means the
            // readout has stopped.
            await(start, () -> ReadDataService.INSTANCE.getStartedTourIds().isEmpty());
            start.onFxThread(() -> {
                readout.stopStartReadout(true);
                return null;
            });
            await(start, () -> !ReadDataService.INSTANCE.getStartedTourIds().isEmpty());
            start.onFxThread(() -> {
                // The back key: afterwards no tour may be running, and the next readout must not
                // still hold the first meter.
                readout.handleEscape();
                return null;
            });
            await(start, () -> ReadDataService.INSTANCE.getStartedTourIds().isEmpty());
            assertEquals(Collections.singletonList("87654321"), readOut(start, readout, "87654321"));
        } finally {
            start.close();
        }
    }

    /** Enters the serial and starts its readout; gives the meter numbers of the readout tour then reading. */
    private static List<String> readOut(final AppStart start, final ReadOutController readout, final String serial)
            throws Exception {
        start.onFxThread(() -> {
            ((TextInputControl) readout.getRootNode().lookup(".text-field")).setText(serial);
            readout.handleRadioButtonAction();
            return null;
        });
        await(start, () -> !ReadDataService.INSTANCE.getStartedTourIds().isEmpty());
        // Read as soon as any tour has started, so a tour holding extra meters would show up as
        // extra entries in the list.
        return startedMeters();
    }

    /** The meter numbers of the readout tours now reading. */
    static List<String> startedMeters() {
        // Collects the metering points of every started tour, so a second tour or a second point
        // shows as more entries.
        final List<String> meters = new ArrayList<>();
        for (final Long tourId : ReadDataService.INSTANCE.getStartedTourIds()) {
            for (final MeteringPoint point : ReadDataService.INSTANCE.getStartedTour(tourId).getMeteringPoint()) {
                meters.add(point.getMeterNumber());
            }
        }
        return meters;
    }

    static void await(final AppStart start, final Callable<Boolean> condition) throws Exception {
        final long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        // Runs off the FX thread; each round posts an empty task through onFxThread, which steps
        // the looper until the FX thread has run it, so the app moves forward between checks.
        while (!condition.call()) {
            assertTrue("Timed out", System.currentTimeMillis() < end);
            start.onFxThread(() -> null);
        }
    }

    /**
     * Searches every window's scene for a text field whose text equals the given text exactly;
     * must run on the FX thread, as its callers do through onFxThread.
     */
    private static TextInputControl find(final String text) {
        for (final Window window : Window.getWindows()) {
            if (window.getScene() != null) {
                for (final Node node : window.getScene().getRoot().lookupAll(".text-field")) {
                    if (node instanceof TextInputControl && text.equals(((TextInputControl) node).getText())) {
                        return (TextInputControl) node;
                    }
                }
            }
        }
        return null;
    }
}
