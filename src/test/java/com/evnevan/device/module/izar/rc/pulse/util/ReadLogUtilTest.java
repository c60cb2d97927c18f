package com.evnevan.device.module.izar.rc.pulse.util;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;

import org.junit.Test;

public class ReadLogUtilTest {

    @Test
    public void anEntryAfterACompressedRunComesOnePeriodAfterTheRun() throws Exception {
        final HexString start = new HexString(new DateTimePoint(2020, 1, 1, 0, 0), 4);
        final ReadLogUtil util = new ReadLogUtil();
        util.readLogHeader(new ReceiveData(HexString.concatenate(new HexString(new int[] { 0x10, 0xB0, 15, 1, 0, 1 }),
                start).getByteArray()));
        // entries from byte 6: an increment of 0, a run of two unchanged entries, an increment of 1
        util.readSingleDataBlock(new ReceiveData(HexString.concatenate(start,
                new HexString(new int[] { 0, 0, 0, 0, 0x02, 0x80, 0x01, 0x00 })).getByteArray()), 0);

        final long first = util.getLogs().get(0).getDateTime().getTimeInMillis();
        assertEquals(first + 3 * 15 * 60000L, util.getLogs().get(3).getDateTime().getTimeInMillis());
    }
}
