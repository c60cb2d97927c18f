/*
 * Shares command-line arguments as a mutable, initially empty name-to-value map reached through
 * the INSTANCE singleton.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

public final class CliArgsUtils {

    public static final CliArgsUtils INSTANCE = new CliArgsUtils();

    @Getter
    private final Map<String, String> args;

    private CliArgsUtils() {
        super();

        args = new HashMap<>();
    }

}
