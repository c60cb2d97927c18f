package com.evnevan.device.module.profile;

import static org.junit.Assert.assertNotNull;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class DeviceProfileFileLoaderTest {

    @Test
    public void theLoaderStartsWhenAProfileFileIsMissing() throws Exception {
        final String name = DeviceProfileFileLoader.class.getName();
        // defines the loader class afresh, so its first initialization runs here, and hides the profile files
        final ClassLoader fresh = new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(final String className, final boolean resolve) throws ClassNotFoundException {
                if (!className.equals(name)) {
                    return super.loadClass(className, resolve);
                }
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    final byte[] bytes = in.readAllBytes();
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (final IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }

            @Override
            public InputStream getResourceAsStream(final String resource) {
                return resource.endsWith(".HEX") ? null : super.getResourceAsStream(resource);
            }
        };
        assertNotNull(Class.forName(name, true, fresh).getField("INSTANCE").get(null));
    }
}
