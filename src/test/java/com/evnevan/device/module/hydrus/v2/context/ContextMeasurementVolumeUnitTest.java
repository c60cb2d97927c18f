package com.evnevan.device.module.hydrus.v2.context;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.EnumDisplayUnitKommaVolume;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The volume unit of a Hydrus 2 USA variant before firmware 1.2.4.
 */
public class ContextMeasurementVolumeUnitTest {

    @Test
    public void aUsaMeterInGallonsSetToCubicFeetReadsBackCubicFeet() throws Exception {
        final Map<String, HexString> ram = new HashMap<>();
        ram.put("VolumeDefinitionsUnitL", new HexString(new int[] { 3 })); // US gallon
        ram.put("OutputVolumeDecimalPlaceL", new HexString(new int[] { 1 }));
        final ContextMeasurementVolumeUnit context = new ContextMeasurementVolumeUnit();
        inject(context, "ramData", Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IRamData.class },
            (proxy, method, args) -> method.getName().startsWith("set") ? ram.put(method.getName().substring(3), (HexString) args[0])
                : ram.get(method.getName().substring(3))));
        inject(context, "variant", Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IHydrusVariant.class },
            (proxy, method, args) -> method.getName().equals("isUsaVariant")));

        final Method set = ContextMeasurementVolumeUnit.class.getDeclaredMethod("setRawValue", SelectableDimensionUnit.class);
        set.setAccessible(true);
        set.invoke(context, EnumDisplayUnitKommaVolume.FT3_001.getDimensionUnit());
        final Method get = ContextMeasurementVolumeUnit.class.getDeclaredMethod("getRawValue");
        get.setAccessible(true);
        assertEquals(EnumDisplayUnitKommaVolume.FT3_001.getDimensionUnit(), get.invoke(context));
    }

    private static void inject(final Object target, final String name, final Object value) throws Exception {
        final Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
