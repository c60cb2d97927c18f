/*
 * Hosts a whole app run inside Robolectric for the tests in this package. launch sets java.vendor,
 * the optional kept storage and the local update and licensing servers before it builds the
 * launcher activity. Every wait after that (awaitMainUi, keepOpen, awaitEnd, onFxThread) moves
 * forward through the same step: fail on a launch error, grant a new permission request, start or
 * finish the activity for a result, drain the main looper, then sleep briefly. The instance
 * remembers the last permission request it answered and the one activity for a result in flight.
 * close restores java.vendor, ends HostProcess, hides the windows, destroys the activity and stops
 * the servers.
 */
package com.bridetra.metering.mobile.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.module.internal.protocol.optical.OptoHeadMeterStandIn;
import com.bridetra.metering.izar.module.internal.protocol.radioreceiver.BtrStandIn;
import com.bridetra.metering.izar.module.osintegration.android.BluetoothPeers;
import com.bridetra.metering.myizar.license.api.v1r0.server.LicensingServer;
import com.bridetra.metering.myizar.update.api.v1r0.server.UpdateServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * The host's part of a start on Robolectric: it creates the launcher activity (javafxports' stand-in then
 * launches the app), runs the Android main looper while the app starts, and answers the app's permission
 * request as a user who allows everything, and starts the activities that the app starts for a result (the barcode
 * scan), handing their result back when they finish. The host reports itself as Android ({@code java.vendor}), and the
 * app's process ends where the app ends it (HostProcess). With {@code -Dstart.storage=DIR} the app keeps its
 * storage (shared storage, and its private data: the database and the shared preferences) in DIR, so a later
 * start sees what an earlier one stored; without it, Robolectric's temporary folders go with the run.
 * The app's update check and licence request go to the update- and licensing-server stand-ins on loopback,
 * which each start starts and points the app's settings at (updateUrl, licensingServer).
 */
public final class AppStart {

    /** A 6.1 inch handheld screen (1233x2673 px at 480 dpi). */
    public static final String HANDHELD = "w411dp-h891dp-port-xxhdpi";
    /** A 9.4 inch tablet screen (1280x800 px at 160 dpi). */
    public static final String TABLET = "w1280dp-h800dp-xlarge-land-mdpi";

    /** What Android reports as {@code java.vendor}. */
    private static final String ANDROID_VENDOR = "The Android Project";

    /**
     * Pause after each looper drain, which gives the JavaFX thread and background threads time to
     * run; every wait is made of these steps.
     */
    private static final long STEP_MILLIS = 10;

    /** The Bluetooth addresses of the receiver and of the optical head that {@code -Dstart.devices} starts. */
    private static final String RECEIVER_ADDRESS = "00:11:22:33:44:01";
    private static final String OPTO_HEAD_ADDRESS = "00:11:22:33:44:02";

    /**
     * The launcher activity; its shadow is where permission requests, started activities and
     * results are read.
     */
    private final ActivityController<BridetraFXActivity> controller;
    /**
     * java.vendor as it was before launch; close puts it back.
     */
    private final String hostVendor;
    /**
     * Stops both servers; close calls it last.
     */
    private final AutoCloseable standIns;
    /**
     * The permission request answered most recently, so the same request is not answered again on
     * later steps.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * The intent that started forResult; it goes back with the result so Robolectric can pair the
     * result with its request code.
     */
    private Intent forResultIntent;
    /**
     * The activity started for a result while it runs, else null; only one is handled at a time.
     */
    private ActivityController<? extends Activity> forResult;

    private AppStart(final ActivityController<BridetraFXActivity> controller, final String hostVendor, final AutoCloseable standIns) {
        this.controller = controller;
        this.hostVendor = hostVendor;
        this.standIns = standIns;
    }

    /** Creates, starts and resumes the launcher activity; its onCreate launches the app. */
    public static AppStart launch() throws IOException {
        final String hostVendor = System.getProperty("java.vendor");
        System.setProperty("java.vendor", ANDROID_VENDOR);
        final String storage = System.getProperty("start.storage");
        if (storage != null) {
            // Must come before startStandIns, which writes its settings under the external storage
            // directory that this redirects.
            keepStorageIn(Paths.get(storage).toAbsolutePath());
        }
        // The settings files are written before the activity exists, so the app reads the server
        // addresses on its first start.
        final AutoCloseable standIns = startStandIns(new File(Environment.getExternalStorageDirectory(), "IZAR/configuration"));
        // Begun before setup, because setup runs onCreate, which launches the app.
        HostProcess.begin();
        return new AppStart(Robolectric.buildActivity(BridetraFXActivity.class).setup(), hostVendor, standIns);
    }

    /**
     * Starts the update server (language packs built from the app's own texts, src/main/resources, numbered by
     * the newest change of their bundles) and the licensing server stand-ins on loopback, and points the app's
     * settings in CONFIG at them.
     */
    private static AutoCloseable startStandIns(final File config) throws IOException {
        final File texts = new File("src/main/resources");
        final long textsChanged;
        try (Stream<Path> paths = Files.walk(texts.toPath())) {
            // Only locale-suffixed bundles count, such as texts_de.properties or
            // texts_pt_BR.properties, not texts.properties; their newest modification time is
            // used, or 0 when none is found.
            textsChanged = paths.filter(p -> p.getFileName().toString().matches(".+_[a-z]{2,3}(_[A-Z]{2})?\\.properties"))
                    .mapToLong(p -> p.toFile().lastModified()).max().orElse(0);
        }
        // That time formatted to the minute in the JVM's default time zone becomes the language
        // packs' version, so saving a bundle later yields a higher version.
        final UpdateServer update = UpdateServer.start(texts, new SimpleDateFormat("yyyyMMddHHmm").format(new Date(textsChanged)));
        final LicensingServer licensing = LicensingServer.start();
        setting(new File(config, "update.properties"), "updateUrl", update.getUpdateUrl());
        setting(new File(config, "license.properties"), "licensingServer", licensing.getLicensingUrl());
        // Boolean.getBoolean: only the value "true", ignoring case, turns the devices on.
        if (Boolean.getBoolean("start.devices")) {
            startDevices(new File(config, "communication.properties"));
        }
        // The returned handle stops the update server first, then the licensing server.
        return () -> {
            update.close();
            licensing.close();
        };
    }

    /**
     * With {@code -Dstart.devices} (and ShadowPeeredBluetoothDevice among the shadows, as StartApp has it): the receiver
     * sends the frames of two meters, one of them encrypted, and an optical head holds a hydrus meter, at the Bluetooth
     * addresses that the communication settings then name.
     */
    private static void startDevices(final File communication) throws IOException {
        // BarcodeScanTest reads these two meter numbers, 12345678 and 87654321, one per readout;
        // the second meter differs in carrying a key array where the first has null.
        BluetoothPeers.register(RECEIVER_ADDRESS, new BtrStandIn("IZAR BTR", Arrays.asList(
                new BtrStandIn.Meter("DME", 12345678L, 1, 0x07, 123456L, null, 80),
                new BtrStandIn.Meter("DME", 87654321L, 1, 0x07, 4711L, new byte[16], 60)), 5000));
        BluetoothPeers.register(OPTO_HEAD_ADDRESS, new OptoHeadMeterStandIn("/com/evnevan/device/module/hydrus/model/model.devicemodel",
                "/com/evnevan/device/module/hydrus/matcher/hydrus_129_HYD.properties", "12345678"));
        // The settings name the addresses just registered, so the app connects over Bluetooth to
        // these peers.
        setting(communication, "addrBtrMac", RECEIVER_ADDRESS);
        setting(communication, "addrBtrType", "BLUETOOTH");
        setting(communication, "addrOptoMac", OPTO_HEAD_ADDRESS);
        setting(communication, "addrOptoType", "BLUETOOTH");
    }

    /**
     * Rewrites one key in a properties file: other keys already in it are kept, a missing file or
     * folder is created, and the whole file is written again without a comment of its own,
     * although Properties.store still adds its timestamp line.
     */
    private static void setting(final File file, final String key, final String value) throws IOException {
        final Properties properties = new Properties();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
        properties.setProperty(key, value);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        }
    }

    /** Points shared storage at DIR/sdcard and the app's private data folder at DIR/data. */
    private static void keepStorageIn(final Path dir) throws IOException {
        // createDirectories keeps existing folders and their content, which is what lets a later
        // start see what an earlier one stored.
        final Path sdcard = Files.createDirectories(dir.resolve("sdcard"));
        final Path data = Files.createDirectories(dir.resolve("data"));
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        final Path dataDir = RuntimeEnvironment.getApplication().getDataDir().toPath();
        try (Stream<Path> paths = Files.walk(dataDir)) {
            // Sorting paths in reverse order deletes children before their folders, leaving the
            // data folder's path free for the link.
            paths.sorted((a, b) -> b.compareTo(a)).map(Path::toFile).forEach(File::delete);
        }
        // A symbolic link, so the database and shared preferences land in DIR/data; this needs a
        // file system that allows symbolic links.
        Files.createSymbolicLink(dataDir, data);
    }

    BridetraFXActivity activity() {
        return controller.get();
    }

    /**
     * Runs the main looper until the app shows its main UI (the home screen).
     */
    public void awaitMainUi(final long timeoutMillis) throws Exception {
        final long end = System.currentTimeMillis() + timeoutMillis;
        // The check runs on the FX thread, and each onFxThread call steps the looper until the
        // check has run.
        while (!onFxThread(AppStart::isMainUiShown)) {
            if (hasEnded()) {
                throw new AssertionError("The app ended before its main UI showed");
            }
            if (System.currentTimeMillis() > end) {
                // The open windows' titles show which screen the app stopped on.
                throw new AssertionError("No main UI after " + timeoutMillis + " ms; windows: " + onFxThread(AppStart::windowTitles));
            }
            step();
        }
    }

    /**
     * Keeps the app running: for the given seconds, or, when negative, until it shows no window any more;
     * not beyond the end of its process.
     */
    void keepOpen(final long seconds) throws Exception {
        // Ignored when seconds is negative; the window check decides instead.
        final long end = System.currentTimeMillis() + seconds * 1000;
        while (!hasEnded()
                && (seconds < 0 ? onFxThread(() -> !Window.getWindows().isEmpty()) : System.currentTimeMillis() < end)) {
            step();
        }
    }

    /**
     * Runs the main looper until the app has ended its process; then tells whether it asked the launcher to
     * start it again (its launcher activity started), which the host does next (HostProcess).
     */
    public boolean awaitEnd(final long timeoutMillis) throws Exception {
        final long end = System.currentTimeMillis() + timeoutMillis;
        while (!hasEnded()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("The app did not end after " + timeoutMillis + " ms");
            }
            step();
        }
        // Only a start of BridetraFXActivity itself counts as a relaunch request;
        // getNextStartedActivity takes the intent off Robolectric's list.
        final Intent next = shadowOf(activity()).getNextStartedActivity();
        final boolean relaunch = next != null && next.getComponent() != null
                && BridetraFXActivity.class.getName().equals(next.getComponent().getClassName());
        if (relaunch) {
            HostProcess.relaunch();
        }
        return relaunch;
    }

    /** Whether the app has ended its process: killed it, or exited. */
    boolean hasEnded() {
        // Either HostProcess saw an exit or Robolectric recorded a kill of this process id; both
        // count as the end.
        return HostProcess.hasExited() || ShadowProcess.wasKilled(Process.myPid());
    }

    /** Hides the app's windows and destroys the activity. */
    public void close() throws Exception {
        // Restored first, so the host's vendor is back even if a later step throws.
        System.setProperty("java.vendor", hostVendor);
        HostProcess.end();
        // Hiding a window removes it from Window.getWindows, so a copy of the list is walked
        // instead.
        onFxThread(() -> {
            for (final Window window : new ArrayList<>(Window.getWindows())) {
                window.hide();
            }
            return null;
        });
        controller.pause().stop().destroy();
        standIns.close();
    }

    /**
     * Runs the task on the JavaFX Application Thread and waits for it while the main looper runs.
     */
    public <T> T onFxThread(final Callable<T> callable) throws Exception {
        // The main looper keeps running while the FX thread works, so FX code that waits for the
        // Android main thread can finish.
        final FutureTask<T> task = new FutureTask<>(callable);
        Platform.runLater(task);
        while (!task.isDone()) {
            step();
        }
        try {
            return task.get();
        } catch (ExecutionException ex) {
            // Unwraps the task's exception so callers see the app's own error; a cause that is an
            // Error stays wrapped in the ExecutionException.
            throw (ex.getCause() instanceof Exception) ? (Exception) ex.getCause() : ex;
        }
    }

    private void step() throws InterruptedException {
        // A launch error ends every wait at once instead of running into its timeout.
        final Throwable launchError = activity().getLaunchError();
        if (launchError != null) {
            throw new AssertionError("The app did not launch.", launchError);
        }
        // Answered before the looper runs, so the app sees the grant in this same step.
        answerPermissionRequest();
        runActivityForResult();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(STEP_MILLIS);
    }

    /** Android's permission dialog, answered by a user who allows every permission asked for. */
    private void answerPermissionRequest() {
        // Robolectric keeps only the last request; comparing by identity with answered answers
        // each request once, while a new request for the same permissions is still answered.
        final ShadowActivity.PermissionsRequest request = shadowOf(activity()).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            // Granted on the application first, so a later permission check agrees with the result
            // delivered next.
            shadowOf(activity().getApplication()).grantPermissions(request.requestedPermissions);
            final int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /** The first node of the app's windows that the selector finds (else null); on the JavaFX thread. */
    public static Node find(final String selector) {
        // Windows are searched in Window.getWindows order; a window without a scene is skipped.
        for (final Window window : Window.getWindows()) {
            final Node node = window.getScene() == null ? null : window.getScene().lookup(selector);
            if (node != null) {
                return node;
            }
        }
        return null;
    }

    /** A user's click (a primary mouse button click) on the node; on the JavaFX thread. */
    public static void click(final Node node) {
        // A synthesized click with the primary button down, no modifier keys, at 0,0;
        // Event.fireEvent delivers it straight to the node, so no hit test and no press or release
        // event come before it.
        Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1, false, false,
                false, false, true, false, false, true, false, false, null));
    }

    /** The activity the app started for a result, while it runs (else null). */
    public Activity activityForResult() {
        return forResult == null ? null : forResult.get();
    }

    private void runActivityForResult() {
        if (forResult == null) {
            // Only an activity started for a result (request code 0 or more) gives one back; a plain startActivity, the
            // app's relaunch of itself, stays with HostProcess (awaitEnd). One without a component (the system's
            // document chooser) is left for the test to answer.
            final ShadowActivity.IntentForResult next = shadowOf(activity()).peekNextStartedActivityForResult();
            // A negative request code marks a plain startActivity; it is taken off the for-result
            // list so later for-result starts behind it are reached.
            if (next != null && next.requestCode < 0) {
                shadowOf(activity()).getNextStartedActivityForResult();
            } else if (next != null && next.intent.getComponent() != null) {
                shadowOf(activity()).getNextStartedActivityForResult();
                try {
                    forResultIntent = next.intent;
                    // setup takes the new activity through create, start and resume with the
                    // intent the app sent.
                    forResult = Robolectric.buildActivity(
                            Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent).setup();
                } catch (ClassNotFoundException ex) {
                    throw new AssertionError("No activity " + next.intent.getComponent(), ex);
                }
            }
        } else if (forResult.get().isFinishing()) {
            final ShadowActivity finished = shadowOf(forResult.get());
            forResult.pause().stop().destroy();
            forResult = null;
            shadowOf(activity()).receiveResult(forResultIntent, finished.getResultCode(), finished.getResultIntent());
        }
    }

    private static boolean isMainUiShown() {
        // Runs on the FX thread through onFxThread; null until the app has a main controller.
        final IMainController main = ControllerHelper.INSTANCE.getMainController();
        return main != null && main.getCurrentScreen() == EnumScreenUID.HOME;
    }

    private static List<String> windowTitles() {
        final List<String> titles = new ArrayList<>();
        for (final Window window : Window.getWindows()) {
            // Stages are listed by title, which is null when untitled, and other windows by class
            // name.
            titles.add(window instanceof Stage ? ((Stage) window).getTitle() : window.getClass().getSimpleName());
        }
        return titles;
    }
}
