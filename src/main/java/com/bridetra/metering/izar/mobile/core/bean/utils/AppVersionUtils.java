/*
 * Reads "/version.properties" from the classpath once, when the singleton INSTANCE is built, and
 * keeps four trimmed values from it. These are the application version, its leading
 * major.minor.patch part, the app build number and a second build number. If the resource is
 * missing or cannot be read, the text values become empty strings and the three-part version
 * becomes "0.0.0".
 */
package com.bridetra.metering.izar.mobile.core.bean.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class AppVersionUtils {
    private static final Logger LOG = LoggerFactory.getLogger(AppVersionUtils.class);
    /**
     * Each part takes one to three digits and any suffix is ignored: "2.10.3-beta" gives "2.10.3",
     * while "2.10" or "1000.1.1" do not match.
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile("([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}).*");

    public static final AppVersionUtils INSTANCE = new AppVersionUtils();

    private final String currentAppVersion;

    private final String currentAppVersionThreeLetter;

    private final String currentAppBuildNumber;

    private final String currentJenkinsBuildNumber;

    public String getCurrentAppVersion() {
        return currentAppVersion;
    }

    public String getCurrentAppVersionThreeLetter() {
        return currentAppVersionThreeLetter;
    }

    public String getCurrentAppBuildNumber() {
        return currentAppBuildNumber;
    }

    public String getCurrentJenkinsBuildNumber() {
        return currentJenkinsBuildNumber;
    }

    private AppVersionUtils() {
        final Properties props = new Properties();
        try (final InputStream input = getClass().getResourceAsStream("/version.properties")) {
            // A missing resource leaves props empty, so every getProperty returns null and
            // trimToEmpty turns it into "".
            if (input != null) {
                props.load(input);
            }
        } catch (final IOException exc) {
            LOG.error("Cannot load version properties.", exc);
        }

        this.currentAppVersion = StringUtils.trimToEmpty(props.getProperty("app.version"));

        final Matcher matcher = VERSION_PATTERN.matcher(this.currentAppVersion);
        if (matcher.matches()) {
            this.currentAppVersionThreeLetter = matcher.group(1);
        } else {
            this.currentAppVersionThreeLetter = "0.0.0";
        }

        this.currentAppBuildNumber = StringUtils.trimToEmpty(props.getProperty("app.buildnumber"));

        final String tmpCurrentJenkinsBuildNumber = StringUtils.trimToEmpty(props.getProperty("jenkins.buildnumber"));
        // A value starting with "$" is replaced by an empty string instead of being kept.
        if (StringUtils.startsWith(tmpCurrentJenkinsBuildNumber, "$")) {
            this.currentJenkinsBuildNumber = "";
        } else {
            this.currentJenkinsBuildNumber = tmpCurrentJenkinsBuildNumber;
        }
    }
}
