/*
 * Starts the JavaFX toolkit once for the class and checks on the FX thread that
 * setDisableCombo(true) and setDisableCombo(false) switch the combo's disable state.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import static com.bridetra.metering.izar.mobile.ui.javafx.FxThread.onFxThread;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.ui.javafx.FxThread;

import org.junit.BeforeClass;
import org.junit.Test;

public class TouchComboBoxTest {

    @BeforeClass
    public static void startToolkit() throws InterruptedException {
        // This runs once per class, before any control is created in the tests.
        FxThread.startToolkit();
    }

    @Test
    public void setDisableComboDisablesAndEnablesTheCombo() throws Throwable {
        // The test declares Throwable because onFxThread may throw it.
        onFxThread(() -> {
            final TouchComboBox<String> combo = new TouchComboBox<>();
            combo.setDisableCombo(true);
            assertTrue(combo.isDisable());
            combo.setDisableCombo(false);
            assertFalse(combo.isDisable());
        });
    }
}
