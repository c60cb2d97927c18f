/*
 * Sends activity messages to the SLF4J logger named "ACTIVITY", always at ERROR level, so that
 * they pass thresholds that hide lower levels. The overloads mirror SLF4J's placeholder forms, and
 * each "{}" in the message is filled from the arguments in order.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.logger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity logger which logs all the message which has to be published in the logs whatever the logging configuration is. The messages for this logger must be written in English and
 * separate each logging line.
 */
public final class ActivityLogger
{
    /**
     * A fixed logger name rather than a class name lets the logging configuration route these
     * lines to their own output.
     */
    private static final Logger LOG = LoggerFactory.getLogger("ACTIVITY");

    /** Unique access to the manager. */
    public static final ActivityLogger INSTANCE = new ActivityLogger();

    private ActivityLogger()
    {
    }

    /**
     * Logs a new simple message
     * 
     * @param message
     *            to log
     */
    public void message(final String message)
    {
        LOG.error(message);
    }

    /**
     * Logs a new parameterized message
     * 
     * @param message
     *            to log
     * @param arg
     *            argument to process in the message
     */
    public void message(final String message, final Object arg)
    {
        LOG.error(message, arg);
    }

    /**
     * Logs a new parameterized message
     * 
     * @param message
     *            to log
     * @param arg1
     *            first argument to process in the message
     * @param arg2
     *            second argument to process in the message
     */
    public void message(final String message, final Object arg1, final Object arg2)
    {
        LOG.error(message, arg1, arg2);
    }

    /**
     * Logs a new parameterized message
     * 
     * @param message
     *            to log
     * @param arguments
     *            arguments to process in the message
     */
    public void message(final String message, final Object... arguments)
    {
        // Java picks the fixed-arity overloads before this varargs one, so only calls with three
        // or more arguments, or with an explicit array, reach it.
        LOG.error(message, arguments);
    }
}
