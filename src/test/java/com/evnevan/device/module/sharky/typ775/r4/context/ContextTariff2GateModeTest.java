/*
 * Checks that the tariff 2 gate mode context reads back the mode it wrote. RAM starts empty, so
 * the getter can only see what setRawValue stored; any field it reads that the setter left out
 * comes back null from the proxy.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.common.types.EnumTariffGatemode;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * A tariff 2 gate mode of a Sharky 775 R4 is written to TAGM2, TASWO2, TAANDN2 and TACM2 and read
 * back as the mode chosen.
 */
public class ContextTariff2GateModeTest {

    @Test
    public void limitMinusFlowAndNotTariff1IsReadBack() {
        final Map<String, HexString> ram = new HashMap<>();
        final ContextTariff2GateMode context = new ContextTariff2GateMode();
        // The proxy maps setX and getX to the map key X and is handed over through the public
        // setRamData.
        context.setRamData((IRamData) Proxy.newProxyInstance(IRamData.class.getClassLoader(),
                new Class<?>[] { IRamData.class }, (proxy, method, args) -> {
                    final String name = method.getName().substring(3);
                    return method.getName().startsWith("set") ? ram.put(name, (HexString) args[0]) : ram.get(name);
                }));

        context.setRawValue(EnumTariffGatemode.DT_LIMIT_MINUS_TF_AND_NOT_TARIFF_1);

        assertEquals(EnumTariffGatemode.DT_LIMIT_MINUS_TF_AND_NOT_TARIFF_1, context.getRawValue());
    }
}
