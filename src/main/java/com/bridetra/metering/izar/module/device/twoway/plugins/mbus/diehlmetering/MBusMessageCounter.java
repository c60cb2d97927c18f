package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering;

import java.util.Date;

public class MBusMessageCounter {
    
    private MBusMessageCounter() {
        // utility class
    }
    
    /**
     * Calculate message counter of the M-Bus message for given time point.
     * 
     * @param lastCounterTimePoint time point of the last known counter
     * @param lastCounter last known counter (was last replied to master in radio)
     * @param intervalSeconds interval time between every radio exchange
     * @param goalTimePoint time point for which the counter should be calculated
     * @return a best guess of current remote master message counter (should therefore be reflected by the remote device)
     */
    public static long calculateFor(final Date lastCounterTimePoint, final int lastCounter, final int intervalSeconds, final Date goalTimePoint) {
        // Both times are cut to whole seconds before the difference is taken.
        final long lastCounterSecond = lastCounterTimePoint.getTime() / 1000;
        final long goalSecond = goalTimePoint.getTime() / 1000;
        
        if (goalSecond < lastCounterSecond) {
            throw new IllegalArgumentException("Goal timePoint is in the past.");
        }
        
        final long deltaSeconds = goalSecond - lastCounterSecond;
        // Integer division counts only completed intervals: counter 10, interval 60 s, goal 150 s
        // later gives 10 + 2 = 12. An interval of zero throws ArithmeticException.
        final long deltaCounter = deltaSeconds / intervalSeconds;
        return lastCounter + deltaCounter;
    }
    
}
