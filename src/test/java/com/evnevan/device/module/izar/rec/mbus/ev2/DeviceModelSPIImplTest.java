package com.evnevan.device.module.izar.rec.mbus.ev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.ServiceLoader;
import java.util.Set;

import org.junit.Test;

/**
 * The core finds the family through its IDeviceModelSPI service and then binds RAM variables and
 * parameters by annotation and unique id.
 */
public class DeviceModelSPIImplTest {

    private static final String PACKAGE = "com.evnevan.device.module.izar.rec.mbus.ev2";

    @Test
    public void serviceLoaderFindsTheFamilyWithItsMatchers() {
        DeviceModelSPIImpl found = null;
        for (final IDeviceModelSPI spi : ServiceLoader.load(IDeviceModelSPI.class)) {
            if (spi instanceof DeviceModelSPIImpl) {
                found = (DeviceModelSPIImpl) spi;
            }
        }
        assertNotNull("no service entry for " + PACKAGE, found);
        assertEquals(EnumDeviceModule.IR_R_ECHELON_V2, found.getSupportedDevice());
        assertEquals(PACKAGE, found.getSupportedDevice().getPackageName());
        final String folder = "/" + PACKAGE.replace('.', '/') + "/matcher/";
        for (final String matcher : found.getSupportedMatchers()) {
            assertTrue(matcher, matcher.startsWith(folder));
        }
    }

    @Test
    public void everyRamDataMethodIsBoundToOneVariable() {
        final Set<EnumRamVariables> read = new HashSet<>();
        final Set<EnumRamVariables> written = new HashSet<>();
        for (final Method method : IRamData.class.getDeclaredMethods()) {
            final Annotations.RamGetter getter = method.getAnnotation(Annotations.RamGetter.class);
            final Annotations.RamSetter setter = method.getAnnotation(Annotations.RamSetter.class);
            assertTrue(method.getName(), (getter == null) != (setter == null));
            if (getter != null) {
                assertEquals(method.getName(), HexString.class, method.getReturnType());
                assertEquals(method.getName(), 0, method.getParameterCount());
                assertTrue("second getter for " + getter.value(), read.add(getter.value()));
            } else {
                assertEquals(method.getName(), 1, method.getParameterCount());
                assertEquals(method.getName(), HexString.class, method.getParameterTypes()[0]);
                assertTrue("second setter for " + setter.value(), written.add(setter.value()));
            }
        }
    }

    @Test
    public void uniqueIdsFindOneConstantEach() {
        final Set<String> parameterIds = new HashSet<>();
        for (final EnumParameters parameter : EnumParameters.values()) {
            assertTrue(parameter.getUniqueId(), parameterIds.add(parameter.getUniqueId()));
        }
        final Set<String> ramIds = new HashSet<>();
        for (final EnumRamVariables variable : EnumRamVariables.values()) {
            assertTrue(variable.getUniqueId(), ramIds.add(variable.getUniqueId()));
        }
    }
}
