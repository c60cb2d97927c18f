/*
 * Answers platform questions from system properties that are read once, when the class loads: the
 * lower-cased OS name, the JVM data model, the architecture and the Java vendor. Every query is a
 * string test on these cached values, so a result never changes while the process runs.
 */
package com.bridetra.metering.izar.module.osintegration.java.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.service.IOSHelper;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Locale;

/**
 * Helper functions for OS related things.
 */
@Keep
public final class OsHelper implements IOSHelper {

	private static final String ANDROID_JAVA_VENDOR_NAME = "The Android Project";
	private static final String WINDOWS_8_1_NAME = "windows 8.1";
	private static final String WINDOWS_10_NAME = "windows 10";

	// fields are stored as constants, we don't expect the os or the vm to change during run time.
	private static final String OS_NAME = System.getProperty("os.name").toLowerCase(Locale.ENGLISH);
	/**
	 * Falls back to "unknown" when the property is absent, and is32BitVM then returns false.
	 */
	private static final String JVM_BITNESS = System.getProperty("sun.arch.data.model", "unknown");

	private static final String OS_ARCH = System.getProperty("os.arch");

	private static final String JAVA_VENDOR = System.getProperty("java.vendor");

	@Override
	public boolean isWindows() {
		// This is a substring test on the lower-cased name, so "windows 10" and "windows server"
		// both match.
		return OS_NAME.indexOf("win") >= 0;
	}

	@Override
	public boolean isMac() {
		return OS_NAME.indexOf("mac") >= 0;
	}

	@Override
	public boolean isUnix() {
		// Any name containing "nix", "nux" or "sunos" counts; "linux", for example, matches
		// through "nux".
		return OS_NAME.indexOf("nix") >= 0 || OS_NAME.indexOf("nux") >= 0 || OS_NAME.indexOf("sunos") >= 0;
	}

	@Override
	public boolean isAndroid() {
		return JAVA_VENDOR.equalsIgnoreCase(ANDROID_JAVA_VENDOR_NAME);
	}

	@Override
	public String getOsName() {
		return OS_NAME;
	}

	@Override
	public boolean is32BitVM() {
		return "32".equals(JVM_BITNESS);
	}

	@Override
	public String getJvmBitness() {
		return JVM_BITNESS;
	}

	@Override
	public boolean isARM() {
		// The null check covers an unset os.arch. Both "arm..." and "aarch64" count as ARM.
		return OS_ARCH != null && (OS_ARCH.startsWith("arm") || OS_ARCH.startsWith("aarch"));
	}

	@Override
	public boolean isX86() {
		// Only exact values match, so "amd64" and "x86_64" return false.
		return "x86".equals(OS_ARCH) || "i386".equals(OS_ARCH);
	}

	@Override
	public String getArch() {
		return OS_ARCH;
	}

	@Override
	public boolean isWindows_8_1() {
		// Uses exact equality, unlike isWindows, so only the full lower-cased name matches;
		// isWindows_10 works the same way.
		return WINDOWS_8_1_NAME.equals(OS_NAME);
	}

	@Override
	public boolean isWindows_10() {
		return WINDOWS_10_NAME.equals(OS_NAME);
	}
}
