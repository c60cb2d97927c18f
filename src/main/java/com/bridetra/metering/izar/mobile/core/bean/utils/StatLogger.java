/*
 * Passes each statistics string unchanged to info on one SLF4J logger named after this class,
 * reached through the single INSTANCE.
 */
package com.bridetra.metering.izar.mobile.core.bean.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logger, which is used for statistics output.
 */
public final class StatLogger {

    private final Logger LOG = LoggerFactory.getLogger(StatLogger.class.getName());

    public static final StatLogger INSTANCE = new StatLogger();

    private StatLogger() {
        // singleton
    }

    public void logStat(final String jsonStat) {
        LOG.info(jsonStat);
    }

}
