package com.bridetra.metering.izar.mobile.ui.javafx.main.light.config;

import static com.bridetra.metering.izar.mobile.ui.javafx.FxThread.onFxThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bridetra.metering.izar.mobile.core.bean.services.IDeviceConfigWrapperService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.FxThread;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConfigurationControllerTest {

    @BeforeClass
    public static void startToolkit() throws InterruptedException {
        FxThread.startToolkitWithBlankIcons();
    }

    @SuppressWarnings("unchecked")
    private static <T> T answering(final Class<T> type, final Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> answer);
    }

    /** The screen's write, pressed twice on a read device whose edits hold one invalid parameter. */
    @Test
    public void writeAgainAfterAnInvalidParameterChecksTheEditedHandleAgain() throws Throwable {
        final List<IDeviceHandle> checked = new ArrayList<>();
        final IParameterUtilSPI parameterUtil = (IParameterUtilSPI) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { IParameterUtilSPI.class }, (proxy, method, args) -> {
                    checked.add((IDeviceHandle) args[0]);
                    return Collections.singletonList(answering(IParameter.class, null));
                });
        final IDeviceConfigWrapperService before = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices();
        ServicesImpl.INSTANCE.setDeviceConfigurationLibraryServices(answering(IDeviceConfigWrapperService.class, parameterUtil));
        try {
            final IDeviceHandle edited = answering(IDeviceHandle.class, null);
            onFxThread(() -> {
                final ConfigurationController controller = new ConfigurationController();
                try {
                    final Field handle = ConfigurationController.class.getDeclaredField("handle");
                    handle.setAccessible(true);
                    handle.set(controller, edited);
                } catch (final ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                controller.writeToDevice();
                controller.writeToDevice();
            });
            assertEquals(2, checked.size());
            assertSame(edited, checked.get(1));
        } finally {
            ServicesImpl.INSTANCE.setDeviceConfigurationLibraryServices(before);
        }
    }
}
