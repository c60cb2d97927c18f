/*
 * Launches the app as a handheld and waits for the main UI. It then drives ViewManager in one
 * JavaFX-thread task and checks that the main container holds exactly the current view's root
 * node.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.mobile.android.AppStart;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The handheld's screen stack in the running app: a screen opened while a message box is up goes below the box,
 * so closing the box leaves that screen shown.
 */
@RunWith(FxRobolectricTestRunner.class)
@Config(qualifiers = AppStart.HANDHELD)
public class ViewManagerTest {

    /**
     * The limit for awaitMainUi, three minutes in milliseconds.
     */
    private static final long TIMEOUT_MILLIS = 180_000;

    @Test
    public void screenOpenedUnderAMessageBoxStaysWhenTheBoxCloses() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            start.awaitMainUi(TIMEOUT_MILLIS);
            // All three ViewManager calls run in one FX-thread task, so nothing else on that
            // thread can run between opening the box, navigating and closing it. The children are
            // copied into a new list so the assertions see the state at the end of that task.
            final List<Node> shown = start.onFxThread(() -> {
                ViewManager.INSTANCE.showOKMessageBox("Title", "Message", null);
                ViewManager.INSTANCE.goToScreen(EnumScreenUID.SETTINGS);
                ViewManager.INSTANCE.closeModal();
                return new ArrayList<>(ViewManager.INSTANCE.getMainContainer().getChildren());
            });
            // This runs in a second FX-thread call after the first task has finished. The
            // container must then hold this node and nothing else, so a message box left behind
            // fails the test.
            final Node settings = start.onFxThread(() -> ViewManager.INSTANCE.getCurrentView().getRootNode());
            assertEquals(1, shown.size());
            assertSame(settings, shown.get(0));
        } finally {
            // The launched app is shut down even when an assertion fails.
            start.close();
        }
    }
}
