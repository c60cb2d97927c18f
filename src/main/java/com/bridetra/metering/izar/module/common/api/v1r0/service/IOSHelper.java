package com.bridetra.metering.izar.module.common.api.v1r0.service;

import com.bridetra.metering.izar.obfuscation.KeepImplementations;

/**
 * Platform queries for the running JVM. getArch returns an empty string, never null, when os.arch
 * is missing. getJvmBitness returns only "32" or "64". So results can be compared directly without
 * null checks.
 */
@KeepImplementations
public interface IOSHelper {
    /**
     * Architecture from system property <code>os.arch</code>.
     *
     * @return The system property if available, otherwise an empty string.
     */
    String getArch();

    /**
     * JVM Bitness from system properties.
     *
     * @return "32" or "64".
     */
    String getJvmBitness();

    /**
     * Name of operating system from system property <code>os.name</code>.
     *
     * @return The name
     */
    String getOsName();

    /**
     * Check if this Java is running on a 32 bit VM
     *
     * @return {@code true} if 32 bit VM
     */
    boolean is32BitVM();

    /**
     * Returns whether this is an ARM system, based on the <code>os.arch</code> property.
     *
     * @return <code>true</code> if it is ARM, <code>false</code> otherwise
     */
    boolean isARM();

    /**
     * Check if we are on Android.
     *
     * @return {@code true} if Android is the OS.
     */
    boolean isAndroid();

    /**
     * Check if we are on Mac.
     *
     * @return {@code true} if macOS is the OS.
     */
    boolean isMac();

    /**
     * Check if we are on Unix.
     *
     * @return {@code true} if Unix is the OS.
     */
    boolean isUnix();

    /**
     * Check if we are on Windows.
     *
     * @return {@code true} if Windows is the OS.
     */
    boolean isWindows();

    /**
     * Check if we are on Windows 10.
     *
     * @return {@code true} if Windows 10 is the OS.
     */
    boolean isWindows_10();

    /**
     * Check if we are on Windows 8.1.
     *
     * @return {@code true} if Windows 8.1 is the OS.
     */
    boolean isWindows_8_1();

    /**
     * Returns whether this is an x86 system, based on the <code>os.arch</code> property.
     *
     * @return <code>true</code> if it is x86, <code>false</code> otherwise
     */
    boolean isX86();
}
