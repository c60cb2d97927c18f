package com.bridetra.metering.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.readout.ReadOutController;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import javafx.scene.Node;
import javafx.scene.control.TextInputControl;
import javafx.stage.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Scanning a barcode into the free readout: the scan activity started for a result returns what the camera
 * read, and the serial number field shows the fourth field of it.
 */
@RunWith(FxRobolectricTestRunner.class)
@Config(qualifiers = AppStart.HANDHELD)
public class BarcodeScanTest {

    private static final long TIMEOUT_MILLIS = 180_000;

    @Test
    public void scannedSerialFillsTheReadoutField() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(TIMEOUT_MILLIS);
            start.onFxThread(() -> {
                ControllerHelper.INSTANCE.getController(IMainController.class).goToScreen(EnumScreenUID.READOUT);
                ((ReadOutController) ViewManager.INSTANCE.getCurrentView()).startBarcodeReading();
                return null;
            });
            BridetraScanActivity scan = null;
            final long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
            while (scan == null && System.currentTimeMillis() < end) {
                scan = (BridetraScanActivity) start.onFxThread(start::activityForResult);
            }
            assertNotNull("No scan activity started", scan);
            // what the scanner view hands on once the camera has read a code
            scan.handleResult(new Result("EN13757;W;2024;SN12345", null, null, BarcodeFormat.CODE_128));
            while (start.onFxThread(() -> find("SN12345")) == null && System.currentTimeMillis() < end) {
                Thread.yield();
            }
            assertEquals("SN12345", start.onFxThread(() -> find("SN12345").getText()));
        } finally {
            start.close();
        }
    }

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
