/*
 * Builds file-name endings from a base extension by adding an optional leading wildcard, a ".gz"
 * compression suffix and an ".aes" encryption suffix, and gathers the variants used to match
 * files. getAllFileExtensions calls getPreferedFileExtension for all four compressed and encrypted
 * combinations, each in the given case and in upper case. The constants hold the base endings used
 * across the program.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.utils;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class FileEndingUtils {

    public static final String DEVICE_PROFILE_FILE_ENDING = ".deviceprofile";
    public static final String CSV_FILE_ENDING = ".csv";
    public static final String XML_FILE_ENDING = ".xml";
    public static final String ZIP_FILE_ENDING = ".gz";
    public static final String ZIP_FILE_ENDING_ZIP = ".zip";

    // *.aes
    public static final String AES_FILE_ENDING = ".aes";

    // *.devicesnapshot
    public static final String DEVICE_SNAPSHOT_FILE_ENDING = ".devicesnapshot";

    public static final String ASTERIX = "*";
    public static final String EXCEL_FILE_ENDING = ".xlsx";

    /**
     * The FTB22 and Malaysia TXTCSV endings share the value ".txt", so the ending alone cannot
     * tell these formats apart.
     */
    public static final String FTB22_FILE_ENDING = ".txt";

    // TXTCSV file ending for Malaysia
    public static final String MALAYSIA_TXTCSV_FILE_ENDING = ".txt";

    public static final FileEndingUtils INSTANCE = new FileEndingUtils();

    private FileEndingUtils() {
        // Empty constructor to comply to singleton pattern
    }

    /**
     * Returns at most eight patterns because the set drops duplicates. If the prefix has no
     * letters, its plain form is the same in upper case. Example for ".csv" with a wildcard:
     * "*.csv", "*.csv.gz", "*.csv.aes", "*.csv.gz.aes", plus their upper-case forms.
     */
    public Set<String> getAllFileExtensions(final String prefix, final boolean prependAsterix) {
        final Set<String> result = new HashSet<>();
        result.add(getPreferedFileExtension(prefix, true, true, prependAsterix));
        result.add(getPreferedFileExtension(prefix, false, false, prependAsterix));
        result.add(getPreferedFileExtension(prefix, false, true, prependAsterix));
        result.add(getPreferedFileExtension(prefix, true, false, prependAsterix));
        result.add(getPreferedFileExtension(prefix, true, true, prependAsterix).toUpperCase(Locale.ENGLISH));
        result.add(getPreferedFileExtension(prefix, false, false, prependAsterix).toUpperCase(Locale.ENGLISH));
        result.add(getPreferedFileExtension(prefix, false, true, prependAsterix).toUpperCase(Locale.ENGLISH));
        result.add(getPreferedFileExtension(prefix, true, false, prependAsterix).toUpperCase(Locale.ENGLISH));
        return result;
    }

    public String getPreferedFileExtension(final String prefix, final boolean encrypted, final boolean compressed, final boolean prependAsterix) {
        final StringBuffer ending = new StringBuffer();
        if (prependAsterix) {
            ending.append(ASTERIX);
        }
        ending.append(StringUtils.defaultString(prefix));
        // The compression suffix is added before the encryption suffix, so setting both gives
        // ".gz.aes".
        if (compressed) {
            ending.append(ZIP_FILE_ENDING);
        }
        if (encrypted) {
            ending.append(AES_FILE_ENDING);
        }
        return ending.toString();
    }

}
