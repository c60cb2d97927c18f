/*
 * Stand-in for javafxports.android.FXActivity of javafxports (the JavaFX port to Android), which no
 * repository serves. It does javafxports' part and no more: once the activity is created (its onCreate,
 * a subclass's included, has returned) it launches the JavaFX Application named by the activity's
 * meta-data "main.class" in the manifest, and it hands
 * the results of activities started for a result to the IntentHandler set last. As the JavaFX launcher
 * does, it calls the application's stop() on the JavaFX Application Thread when the app calls
 * Platform.exit(); the runtime itself lives as long as the host's process.
 * On the JVM the JavaFX runtime is OpenJFX: its window stands for the activity's surface.
 */
package javafxports.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.stage.Stage;

import com.sun.javafx.application.PlatformImpl;

public class FXActivity extends Activity {

    /** Name of the activity meta-data that holds the JavaFX Application class. */
    public static final String META_DATA_MAIN_CLASS = "main.class";

    private static final String TAG = "FXActivity";

    private volatile IntentHandler onActivityResultHandler;

    private volatile Throwable launchError;

    /** The application of the activity on screen, until it is stopped or the activity destroyed. */
    private static volatile Application running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Class<? extends Application> applicationClass;
        try {
            applicationClass = getApplicationClass();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | RuntimeException ex) {
            launchError = ex;
            throw new IllegalStateException("Cannot find the JavaFX application of " + getComponentName(), ex);
        }
        // As on the device, the app starts only once the activity is created: the main looper runs
        // the launch after this onCreate and the subclass's have returned.
        new Handler(Looper.getMainLooper()).post(() -> launch(applicationClass));
    }

    private Class<? extends Application> getApplicationClass()
            throws ReflectiveOperationException, PackageManager.NameNotFoundException {
        final ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
        final String name = info.metaData == null ? null : info.metaData.getString(META_DATA_MAIN_CLASS);
        if (name == null) {
            throw new IllegalStateException("No meta-data " + META_DATA_MAIN_CLASS + " for " + getComponentName());
        }
        return Class.forName(name, true, getClass().getClassLoader()).asSubclass(Application.class);
    }

    /**
     * Creates the application, then calls init and start with a new Stage on the JavaFX Application
     * Thread. The first launch starts the JavaFX runtime; the runtime stays up when the windows close,
     * as the activity, not its windows, decides how long the app lives.
     */
    private void launch(final Class<? extends Application> applicationClass) {
        final Runnable run = () -> {
            // The app runs with the class loader of its activity, as on the device, also when the
            // runtime was started by an earlier activity.
            Thread.currentThread().setContextClassLoader(applicationClass.getClassLoader());
            try {
                final Application application = applicationClass.getDeclaredConstructor().newInstance();
                application.init();
                running = application;
                PlatformImpl.addListener(STOP_ON_EXIT);
                application.start(new Stage());
            } catch (Throwable ex) {
                launchError = ex;
                Log.e(TAG, "Cannot launch " + applicationClass.getName(), ex);
            }
        };
        try {
            Platform.setImplicitExit(false);
            Platform.startup(run);
        } catch (IllegalStateException alreadyRunning) {
            Platform.runLater(run);
        }
    }

    /**
     * Calls the stop() of the application on screen once the app has called Platform.exit() and that call has
     * returned, as the launcher does. It stays registered, so the runtime is not ended after that: the host's
     * process ends it.
     */
    private static final PlatformImpl.FinishListener STOP_ON_EXIT = new PlatformImpl.FinishListener() {
        @Override
        public void idle(boolean implicitExit) {
            // The activity, not the last window, decides when the app ends.
        }

        @Override
        public void exitCalled() {
            final Application application = running;
            running = null;
            if (application != null) {
                Platform.runLater(() -> {
                    try {
                        application.stop();
                    } catch (Throwable ex) {
                        Log.e(TAG, "Stop of " + application.getClass().getName() + " ended in an error", ex);
                    }
                });
            }
        }
    };

    @Override
    protected void onDestroy() {
        running = null;
        super.onDestroy();
    }

    /**
     * What went wrong when the application was launched, or null.
     */
    public Throwable getLaunchError() {
        return launchError;
    }

    /**
     * The handler gets the results of all activities started for a result; it replaces the one set
     * before.
     */
    public void setOnActivityResultHandler(IntentHandler handler) {
        this.onActivityResultHandler = handler;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final IntentHandler handler = onActivityResultHandler;
        if (handler != null) {
            handler.gotActivityResult(requestCode, resultCode, data);
        }
    }
}
