/*
 * Runs JUnit tests in Robolectric sandboxes whose class-loader configuration differs for each test
 * method and each relaunch, and keeps javafx and HostProcess outside them. createClassLoaderConfig
 * adds the excluded names. runChild runs a method and, for StartApp only, runs it again while
 * HostProcess reports a pending relaunch, raising relaunches first so the next configuration, and
 * with it the sandbox, is new.
 */
package com.bridetra.metering.mobile.android;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner for the JavaFX app.
 * <ul>
 * <li>JavaFX stays with the system class loader. Robolectric's sandbox would load {@code javafx.*} itself
 * but always leaves {@code com.sun.*} to the system loader, which splits JavaFX across two loaders.</li>
 * <li>Each test method gets a sandbox of its own, as each start of the app gets a process of its own on
 * Android (the app ends its process when it stops, and much of its state is static). The sandbox is
 * keyed by its class-loader configuration, so a name that no class has, made from the test method,
 * tells them apart.</li>
 * <li>A start of the app (StartApp) that ends with the app asking the launcher to start it again is followed
 * by another start in a new sandbox, as Android starts the activity again in a new process.</li>
 * </ul>
 */
public class FxRobolectricTestRunner extends RobolectricTestRunner {

    /**
     * Number of extra runs so far, and part of the made-up class name. It is never reset, so it
     * keeps growing across methods, which only keeps the names distinct.
     */
    private int relaunches;

    public FxRobolectricTestRunner(final Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(final FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("javafx.")
                .doNotAcquireClass(HostProcess.class.getName())
                .doNotAcquireClass(method.getDeclaringClass().getName() + "$process$" + method.getName() + relaunches)
                .build();
    }

    @Override
    protected void runChild(final FrameworkMethod method, final RunNotifier notifier) {
        super.runChild(method, notifier);
        // takeRelaunch clears the flag as it reads it, so each request from the app gives exactly
        // one extra run. Other test classes never rerun.
        while (method.getDeclaringClass() == StartApp.class && HostProcess.takeRelaunch()) {
            // Raised before the run, so createClassLoaderConfig for that run sees the new number.
            relaunches++;
            super.runChild(method, notifier);
        }
    }
}
