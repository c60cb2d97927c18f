/*
 * Reads a UTF-8 text listing of third-party components and groups the components by license. Each
 * usable line carries a license name in parentheses followed by the component text. A line is
 * dropped when it contains any exclusion string, unless its component text contains
 * "ui-javafx-fonts". The result is a map from license name to components in file order.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import izar.apache.commons.io.IOUtils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ThirdPartyLicenseParser {

    public static final ThirdPartyLicenseParser INSTANCE = new ThirdPartyLicenseParser();
    private static final Logger LOG = LoggerFactory.getLogger(ThirdPartyLicenseParser.class);

    private ThirdPartyLicenseParser() {
        // private constructor, singleton
    }

    public Map<String, List<String>> parseFile(final InputStream in) {
        // A null exclusion array makes StringUtils.containsAny return false, so no line is
        // excluded.
        return parseFile(in, null);
    }
    
    /** 
     * Parse a third party component file and returns a map (grouped by license) of String lists (components).
     * 
     * @param in input stream
     * @return A map with key=(licenseName)String -> Value=(componentName)String.
     */
    public Map<String, List<String>> parseFile( final InputStream in, final String... exclusionParam) {
        final Map<String, List<String>> result = new ConcurrentHashMap<>();
        
        if( in != null) {
            final List<String> readAllLines = new ArrayList<>();

            try {
                // If reading fails, the warning is logged and the list stays empty, so an empty
                // map is returned.
                readAllLines.addAll(IOUtils.readLines(in, StandardCharsets.UTF_8));
            } catch (final Exception ex) {
                LOG.warn("Cannot read software license file", ex);
            }

            for (final String line : readAllLines) {
                if (StringUtils.isNotEmpty(line)) {
                    // Example: "(Apache 2.0) foo-lib 1.0" gives the key "Apache 2.0" and the value
                    // "foo-lib 1.0". Lines without a "(...)" pair, or with an empty "()", give
                    // null or "" and are skipped.
                    final String licenseName = StringUtils.substringBetween(line, "(", ")");
                    final String licensee = StringUtils.trimToEmpty(StringUtils.substringAfter(line, ")"));

                    if( StringUtils.isNotEmpty(licenseName)
                            && ( !StringUtils.containsAny(line, exclusionParam)
                                    || StringUtils.contains( licensee, "ui-javafx-fonts"))) {
                        
                        // Duplicate components under the same license are kept; the list is not
                        // deduplicated.
                        if (result.containsKey(licenseName)) {
                            final List<String> licensees = result.get(licenseName);
                            licensees.add(licensee);
                        } else {
                            final List<String> licensees = new ArrayList<>();
                            licensees.add(licensee);
                            result.put(licenseName, licensees);
                        }
                    }
                }
            }

            LOG.debug(result.toString());
        }
        return result;
    }
}
