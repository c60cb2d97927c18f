package com.bridetra.metering.mobile.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part of a start on Robolectric: it creates the launcher activity (javafxports' stand-in then
 * launches the app), runs the Android main looper while the app starts, and answers the app's permission
 * request as a user who allows everything.
 */
public final class AppStart {

    /** A 6.1 inch handheld screen (1233x2673 px at 480 dpi). */
    public static final String HANDHELD = "w411dp-h891dp-port-xxhdpi";
    /** A 9.4 inch tablet screen (1280x800 px at 160 dpi). */
    public static final String TABLET = "w1280dp-h800dp-xlarge-land-mdpi";

    private static final long STEP_MILLIS = 10;

    private final ActivityController<BridetraFXActivity> controller;
    private ShadowActivity.PermissionsRequest answered;

    private AppStart(final ActivityController<BridetraFXActivity> controller) {
        this.controller = controller;
    }

    /** Creates, starts and resumes the launcher activity; its onCreate launches the app. */
    public static AppStart launch() {
        return new AppStart(Robolectric.buildActivity(BridetraFXActivity.class).setup());
    }

    BridetraFXActivity activity() {
        return controller.get();
    }

    /**
     * Runs the main looper until the app shows its main UI (the home screen).
     */
    public void awaitMainUi(final long timeoutMillis) throws Exception {
        final long end = System.currentTimeMillis() + timeoutMillis;
        while (!onFxThread(AppStart::isMainUiShown)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("No main UI after " + timeoutMillis + " ms; windows: " + onFxThread(AppStart::windowTitles));
            }
            step();
        }
    }

    /**
     * Keeps the app running: for the given seconds, or, when negative, until it shows no window any more.
     */
    void keepOpen(final long seconds) throws Exception {
        final long end = System.currentTimeMillis() + seconds * 1000;
        while (seconds < 0 ? onFxThread(() -> !Window.getWindows().isEmpty()) : System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Hides the app's windows and destroys the activity. */
    public void close() throws Exception {
        onFxThread(() -> {
            for (final Window window : new ArrayList<>(Window.getWindows())) {
                window.hide();
            }
            return null;
        });
        controller.pause().stop().destroy();
    }

    /**
     * Runs the task on the JavaFX Application Thread and waits for it while the main looper runs.
     */
    public <T> T onFxThread(final Callable<T> callable) throws Exception {
        final FutureTask<T> task = new FutureTask<>(callable);
        Platform.runLater(task);
        while (!task.isDone()) {
            step();
        }
        try {
            return task.get();
        } catch (ExecutionException ex) {
            throw (ex.getCause() instanceof Exception) ? (Exception) ex.getCause() : ex;
        }
    }

    private void step() throws InterruptedException {
        final Throwable launchError = activity().getLaunchError();
        if (launchError != null) {
            throw new AssertionError("The app did not launch.", launchError);
        }
        answerPermissionRequest();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(STEP_MILLIS);
    }

    /** Android's permission dialog, answered by a user who allows every permission asked for. */
    private void answerPermissionRequest() {
        final ShadowActivity.PermissionsRequest request = shadowOf(activity()).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            shadowOf(activity().getApplication()).grantPermissions(request.requestedPermissions);
            final int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    private static boolean isMainUiShown() {
        final IMainController main = ControllerHelper.INSTANCE.getMainController();
        return main != null && main.getCurrentScreen() == EnumScreenUID.HOME;
    }

    private static List<String> windowTitles() {
        final List<String> titles = new ArrayList<>();
        for (final Window window : Window.getWindows()) {
            titles.add(window instanceof Stage ? ((Stage) window).getTitle() : window.getClass().getSimpleName());
        }
        return titles;
    }
}
