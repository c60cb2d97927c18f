/*
 * Keeps the app's System.exit from ending the JVM while a start runs. It does this by installing
 * itself as the security manager between begin and end and throwing from checkExit. Two static
 * volatile flags record whether an exit was tried and whether a relaunch was asked. begin clears
 * both, takeRelaunch reads and clears the second, and FxRobolectricTestRunner reads it after each
 * StartApp run.
 */
package com.bridetra.metering.mobile.android;

import java.security.Permission;

/**
 * The app's process on the Android host. Robolectric runs each start of the app in a sandbox of its own,
 * as Android runs it in a process of its own, but all in one JVM: while the app runs, its System.exit ends
 * its start instead of the JVM. The class stays out of the sandboxes (FxRobolectricTestRunner), so what it
 * records outlives the start: whether the app asked the launcher to start it again.
 */
public final class HostProcess extends SecurityManager {

    /**
     * volatile because the flags are written by whatever thread the app exits or relaunches on and
     * read from the runner's thread.
     */
    private static volatile boolean exited;
    private static volatile boolean relaunch;

    private HostProcess() {
    }

    /** A start begins: the app's System.exit now ends it. */
    public static void begin() {
        exited = false;
        relaunch = false;
        // The private constructor means only begin ever creates an instance; each start gets a new
        // one.
        System.setSecurityManager(new HostProcess());
    }

    /** The start is over: System.exit ends the JVM again. */
    public static void end() {
        // Must follow every begin. Otherwise System.exit keeps throwing for all later code in the
        // JVM.
        System.setSecurityManager(null);
    }

    public static boolean hasExited() {
        return exited;
    }

    public static void relaunch() {
        relaunch = true;
    }

    /** Whether the last start ended with the app asking the launcher to start it again; asks once. */
    public static boolean takeRelaunch() {
        final boolean result = relaunch;
        relaunch = false;
        return result;
    }

    @Override
    public void checkExit(final int status) {
        exited = true;
        // The exception unwinds the exit call instead of ending the JVM. exited stays true until
        // the next begin.
        throw new SecurityException("The app ended its process with " + status);
    }

    @Override
    public void checkPermission(final Permission permission) {
        // everything else is allowed, as without a security manager
    }

    @Override
    public void checkPermission(final Permission permission, final Object context) {
        // everything else is allowed, as without a security manager
    }
}
