package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import static com.bridetra.metering.izar.mobile.ui.javafx.FxThread.onFxThread;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.ui.javafx.FxThread;

import org.junit.BeforeClass;
import org.junit.Test;

public class TouchTextFieldWithUnitTest {

    @BeforeClass
    public static void startToolkit() throws InterruptedException {
        FxThread.startToolkitWithBlankIcons();
    }

    @Test
    public void aOneDigitValueIsValidWhileFocusedAndAnEmptyOneIsNotUnfocused() throws Throwable {
        onFxThread(() -> {
            final FocusableField field = new FocusableField();
            field.setUnit("kWh");
            field.focus(true);
            field.setText("5");
            assertTrue(field.validProperty().get());
            field.focus(false);
            field.setValue("");
            assertFalse(field.validProperty().get());
        });
    }

    /** The field, with the focus set as the scene sets it. */
    private static final class FocusableField extends TouchTextFieldWithUnit {

        FocusableField() {
            super(true);
        }

        void focus(final boolean focused) {
            setFocused(focused);
        }
    }
}
