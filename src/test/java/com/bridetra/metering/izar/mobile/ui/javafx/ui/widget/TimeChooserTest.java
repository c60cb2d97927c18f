/*
 * Checks on the JavaFX thread that pressing the hour increment of a TimeChooser whose fields are
 * blank sets the hours field to 0.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import static com.bridetra.metering.izar.mobile.ui.javafx.FxThread.onFxThread;
import static org.junit.Assert.assertEquals;

import javafx.scene.Node;
import javafx.scene.control.Button;

import com.bridetra.metering.izar.mobile.ui.javafx.FxThread;

import org.junit.BeforeClass;
import org.junit.Test;

public class TimeChooserTest {

    @BeforeClass
    public static void startToolkit() throws InterruptedException {
        FxThread.startToolkit();
    }

    @Test
    public void incrementOnEmptyHourFieldStartsAtZero() throws Throwable {
        onFxThread(() -> {
            final TimeChooser chooser = new TimeChooser();
            // The fields start blank.
            for (final Node child : chooser.getChildren()) {
                // The button is looked up by id among the direct children only, so if it moves or
                // is renamed, nothing is fired and the assertion fails.
                if ("timechooserIncrHoursButton".equals(child.getId())) {
                    ((Button) child).fire();
                }
            }
            assertEquals("0", chooser.getTimechooserHoursField().getText());
        });
    }
}
