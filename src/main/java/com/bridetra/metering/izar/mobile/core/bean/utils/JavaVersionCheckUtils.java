/*
 * Checks that the running JVM is at least Java 8 update 121. isJavaNewEnough reads the spec and VM
 * versions from the runtime MXBean and hands them to performVersionCheck, which is public so that
 * given strings can be checked directly. For spec version 1.8 the update number is taken from the
 * VM version; any other spec version is compared numerically against 1.8.
 */
package com.bridetra.metering.izar.mobile.core.bean.utils;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class JavaVersionCheckUtils {

    private static final String NEEDED_8_MAJOR_VERSION = "1.8";
    private static final String NEEDED_8_MAJOR_VERSION_DISP = "8";
    private static final long MIN_8_MINOR_VERSION = 121;

    private static final Logger LOG = LoggerFactory.getLogger(JavaVersionCheckUtils.class);

    public static final JavaVersionCheckUtils INSTANCE = new JavaVersionCheckUtils();

    private JavaVersionCheckUtils() {
    }

    /**
     * Returns the required Java version.
     *
     * @return The required Java version.
     */
    public String getRequiredVersion() {
        return "Java " + NEEDED_8_MAJOR_VERSION_DISP + " update " + Long.toString(MIN_8_MINOR_VERSION);
    }

    public boolean isJavaNewEnough() {
        final RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();
        final String specVersion = runtimeMXBean.getSpecVersion();
        final String vmVersion = runtimeMXBean.getVmVersion();
        return performVersionCheck(specVersion, vmVersion);
    }

    public boolean performVersionCheck(final String specVersion, final String vmVersion) {
        LOG.info("Current Java version: {} ({}).", specVersion, vmVersion);
        LOG.info("Required Java version: {}.", getRequiredVersion());
        boolean ret;

        final boolean isJava8 = NEEDED_8_MAJOR_VERSION.equals(specVersion);
        if (isJava8) {
            // Example: VM version "25.121-b13" gives "121-b13" after the first dot and then "121"
            // before the dash, which passes because 121 >= 121; without a dot the whole VM version
            // is used instead.
            String currMinorVersion = StringUtils.substringAfter(vmVersion, ".");
            currMinorVersion = StringUtils.defaultIfEmpty(currMinorVersion, vmVersion);
            currMinorVersion = StringUtils.defaultIfEmpty(StringUtils.substringBefore(currMinorVersion, "-"), currMinorVersion);
            LOG.info("Extracted version: {}.{}", specVersion, currMinorVersion);

            // A leftover non-digit, such as "121b", fails the check instead of throwing.
            if (StringUtils.isNumeric(currMinorVersion)) {
                ret = Long.parseLong(currMinorVersion, 10) >= MIN_8_MINOR_VERSION;
            } else {
                ret = false;
            }

        } else {
            // Spec versions such as "11" or "17" parse to 11.0 and 17.0 and pass, while "1.7"
            // gives 1.7 and fails.
            ret = Double.parseDouble(specVersion) >= Double.parseDouble(NEEDED_8_MAJOR_VERSION);
        }

        return ret;
    }

}
