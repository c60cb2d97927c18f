/*
 * Loads every IDeviceModelSPI registered for ServiceLoader and checks conventions that the core
 * relies on when it binds a device family by reflection. The implementation's package name drives
 * each check. The supported device must report that package, and every matcher resource must sit
 * under its matcher folder. Classes named Annotations, IRamData, EnumParameters and
 * EnumRamVariables are looked up in that package by name. The loop counts the families, so an
 * empty registry fails the test instead of passing without checking anything.
 */
package com.evnevan.device.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.ServiceLoader;
import java.util.Set;

import org.junit.Test;

/**
 * The core finds each device family through its IDeviceModelSPI service, then binds the family's RAM
 * variables and parameters by annotation and unique id: checked for every family that the service file names.
 */
public class DeviceModelSPIImplsTest {

    @Test
    public void everyRegisteredFamilyIsFoundWithItsMatchersAndBindings() throws Exception {
        int families = 0;
        for (final IDeviceModelSPI spi : ServiceLoader.load(IDeviceModelSPI.class)) {
            final String pkg = spi.getClass().getPackage().getName();
            assertEquals(pkg, spi.getSupportedDevice().getPackageName());
            // For example, package a.b gives the classpath folder /a/b/matcher/, and every matcher
            // path must begin with it.
            final String folder = "/" + pkg.replace('.', '/') + "/matcher/";
            for (final String matcher : spi.getSupportedMatchers()) {
                assertTrue(matcher, matcher.startsWith(folder));
            }
            assertRamDataBoundOnce(pkg);
            assertUniqueIds(pkg + ".EnumParameters");
            assertUniqueIds(pkg + ".EnumRamVariables");
            families++;
        }
        // With no registered family the loop runs zero times, and only this count makes the test
        // fail.
        assertFalse("no device family registered", families == 0);
    }

    /**
     * Each family declares its own RamGetter and RamSetter annotation types, so they are found by
     * name and their value() is read reflectively.
     */
    @SuppressWarnings("unchecked")
    private static void assertRamDataBoundOnce(final String pkg) throws Exception {
        final Class<? extends Annotation> getterType = (Class<? extends Annotation>) Class.forName(pkg + ".Annotations$RamGetter");
        final Class<? extends Annotation> setterType = (Class<? extends Annotation>) Class.forName(pkg + ".Annotations$RamSetter");
        final Method getterValue = getterType.getMethod("value");
        final Method setterValue = setterType.getMethod("value");
        final Set<Object> read = new HashSet<>();
        final Set<Object> written = new HashSet<>();
        for (final Method method : Class.forName(pkg + ".IRamData").getDeclaredMethods()) {
            final Annotation getter = method.getAnnotation(getterType);
            final Annotation setter = method.getAnnotation(setterType);
            // The unequal-null test requires exactly one of the two annotations, so a method with
            // both or with neither fails.
            assertTrue(pkg + " " + method.getName(), (getter == null) != (setter == null));
            if (getter != null) {
                // A getter must take no arguments and return a HexString.
                assertEquals(method.getName(), HexString.class, method.getReturnType());
                assertEquals(method.getName(), 0, method.getParameterCount());
                // Set.add returns false for a value already seen, so two getters bound to the same
                // RAM variable fail with that value in the message.
                assertTrue(pkg + " second getter for " + getterValue.invoke(getter), read.add(getterValue.invoke(getter)));
            } else {
                // A setter must take exactly one HexString.
                assertEquals(method.getName(), 1, method.getParameterCount());
                assertEquals(method.getName(), HexString.class, method.getParameterTypes()[0]);
                assertTrue(pkg + " second setter for " + setterValue.invoke(setter), written.add(setterValue.invoke(setter)));
            }
        }
    }

    /**
     * Every constant is cast to IEnumParameters, so a constant that does not implement it throws;
     * a repeated unique id fails through Set.add returning false.
     */
    private static void assertUniqueIds(final String enumName) throws Exception {
        final Set<String> ids = new HashSet<>();
        for (final Object constant : Class.forName(enumName).getEnumConstants()) {
            final String id = ((IEnumParameters) constant).getUniqueId();
            assertTrue(enumName + " " + id, ids.add(id));
        }
    }
}
