/*
 * Checks that the history log 1 content is written to EEH1TAB and read back through
 * SimpleRawValues. RAM is a map behind an IRamData proxy keyed by the accessor name without its
 * prefix. The proxy is injected into the private ramData field.
 */
package com.evnevan.device.module.sharky.typ775.r4;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.common.sharky.SharkySelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The history log 1 layout of a Sharky 775 R4 is written to EEH1TAB as definition codes, a tariff or
 * pulse input followed by its definition code, and read back as the records chosen.
 */
public class HistoryLogContentsTest {

    @Test
    public void layoutIsWrittenAsCodesAndReadBack() throws Exception {
        final Map<String, HexString> ram = new HashMap<>();
        final IRamData ramData = (IRamData) Proxy.newProxyInstance(IRamData.class.getClassLoader(),
                new Class<?>[] { IRamData.class }, (proxy, method, args) -> {
                    final String name = method.getName().substring(3);
                    return method.getName().startsWith("set") ? ram.put(name, (HexString) args[0]) : ram.get(name);
                });
        final SimpleRawValues values = new SimpleRawValues();
        final Field field = SimpleRawValues.class.getDeclaredField("ramData");
        field.setAccessible(true);
        field.set(values, ramData);

        values.setHistoryLog1ContentConfiguration(new ArrayList<>(Arrays.asList(SelectableDataRecordsList.ENERGY,
                SelectableDataRecordsList.TARIFF_1, SelectableDataRecordsList.PULSEIN_1,
                SharkySelectableDataRecordsList.TEMPERATURE_HOT_MAX)));

        // Four records were passed, yet the read-back below starts with DATE and TIME, so the
        // layout holds those too. Only the first nine bytes are compared, so the rest of the table
        // does not affect the result.
        assertEquals(new HexString(new int[] { 2, 1, 3, 4, 8, 16, 18, 40, 0xFF }), ram.get("EEH1TAB").getSlice(0, 9));
        // The read-back keeps the given order after DATE and TIME, and returns the
        // TEMPERATURE_HOT_MAX constant from the device's own record list.
        final List<SelectableDataRecord> expected = Arrays.asList(SelectableDataRecordsList.DATE,
                SelectableDataRecordsList.TIME, SelectableDataRecordsList.ENERGY, SelectableDataRecordsList.TARIFF_1,
                SelectableDataRecordsList.PULSEIN_1, SharkySelectableDataRecordsList.TEMPERATURE_HOT_MAX);
        assertEquals(expected, values.getHistoryLog1ContentConfiguration());
    }
}
