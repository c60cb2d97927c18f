package com.evnevan.device.module.sharky.typ775;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The history log 1 layout of a Sharky 775 is written to EEH1TAB with date and time first, as log 2 is.
 */
public class HistoryLogContentsTest {

    @Test
    public void log1LayoutIsWrittenWithDateAndTime() {
        final Map<String, HexString> ram = new HashMap<>();
        final SimpleRawValues values = new SimpleRawValues();
        values.setRamData((IRamData) Proxy.newProxyInstance(IRamData.class.getClassLoader(),
                new Class<?>[] { IRamData.class }, (proxy, method, args) -> ram.put(method.getName(), (HexString) args[0])));

        values.setHistoryLog1ContentConfiguration(new ArrayList<>(Arrays.asList(SelectableDataRecordsList.ENERGY)));

        assertEquals(new HexString(new int[] { 2, 1, 3, 0xFF }), ram.get("setEEH1TAB").getSlice(0, 4));
    }
}
