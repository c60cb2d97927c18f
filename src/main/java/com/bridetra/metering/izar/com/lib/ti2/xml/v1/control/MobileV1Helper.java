package com.bridetra.metering.izar.com.lib.ti2.xml.v1.control;

/**
 * The Class MobileV1Helper
 */
public final class MobileV1Helper
{
    /** The Constant ONE_YEAR_EXPIRY_SECONDS. */
    public static final long ONE_YEAR_EXPIRY_SECONDS = 31_536_000;  // 60s * 60m * 24h * 365d

    /**
     * Ctor
     */
    private MobileV1Helper()
    {
    }

    /**
     * Get expiry timestamp based on current timestamp and one year in seconds.
     *
     * @param timestampSeconds current timestamp in seconds
     * @return timestampSeconds current timestamp in seconds plus one year
     */
    public static long addOneYearToTimestampSeconds(final long timestampSeconds)
    {
        // Adds a fixed 365 days and does not count leap days, so across a 29 February the result
        // falls one calendar day early.
        return timestampSeconds + ONE_YEAR_EXPIRY_SECONDS;
    }
}
