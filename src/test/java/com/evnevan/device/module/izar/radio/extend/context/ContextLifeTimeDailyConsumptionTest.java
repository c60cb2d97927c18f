package com.evnevan.device.module.izar.radio.extend.context;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.radio.extend.IRamData;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * The lifetime daily consumption as the radio extend module writes it to RAM.
 */
public class ContextLifeTimeDailyConsumptionTest {

    @Test
    public void firmwareOlderThan157IsCappedWhateverItsPatch() {
        // firmware 1.4.8 is older than 1.5.7
        final IDeviceRuntimeData<?, ?> runtimeData = (IDeviceRuntimeData<?, ?>) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { IDeviceRuntimeData.class }, (p, method, args) -> method.getName().endsWith("Main") ? 1
                : method.getName().endsWith("Sub") ? 4 : 8);
        final HexString[] ram = new HexString[1];
        final ContextLifeTimeDailyConsumption context = new ContextLifeTimeDailyConsumption();
        context.setDeviceModel((IDeviceModel) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IDeviceModel.class },
            (p, method, args) -> runtimeData));
        context.setRamData((IRamData) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IRamData.class },
            (p, method, args) -> ram[0] = (HexString) args[0]));

        context.setRawValue(100000L);

        assertEquals(65535L, ram[0].getTypeC(false).longValue());
    }
}
