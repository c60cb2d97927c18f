/*
 * Compares two dotted version strings part by part as numbers and returns true only when the first
 * is strictly lower.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.utils;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class VersionUtils {

    public static final VersionUtils INSTANCE = new VersionUtils();

    private VersionUtils() {
    }

    /**
     * Parts compare as integers, so "1.10.0" ranks above "1.9.5" and gives false, and equal
     * versions also give false. The third part is read only when the first two tie, and then both
     * strings need at least three numeric parts, or parsing or indexing throws. Any parts after
     * the third are ignored.
     */
    public boolean isLessOrEqualsThanThreeDigits(String firstVersion, String secondVersion) {
        final String[] firstOfVersions = StringUtils.split(firstVersion, '.');
        final String[] secondOfVersions = StringUtils.split(secondVersion, '.');
        boolean returnValue;

        final Integer integerForVersion1 = Integer.parseInt(firstOfVersions[0]);
        final Integer integerForVersion2 = Integer.parseInt(secondOfVersions[0]);
        if (integerForVersion1 < integerForVersion2) {
            returnValue = true;
        } else if (integerForVersion1 > integerForVersion2) {
            returnValue = false;
        } else {
            final Integer integerForVersion11 = Integer.parseInt(firstOfVersions[1]);
            final Integer integerForVersion12 = Integer.parseInt(secondOfVersions[1]);
            if (integerForVersion11 < integerForVersion12) {
                returnValue = true;
            } else if (integerForVersion11 > integerForVersion12) {
                returnValue = false;
            } else {
                final Integer integerForVersion111 = Integer.parseInt(firstOfVersions[2]);
                final Integer integerForVersion122 = Integer.parseInt(secondOfVersions[2]);
                returnValue = integerForVersion111 < integerForVersion122;
            }
        }
        return returnValue;
    }
}
