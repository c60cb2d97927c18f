package com.bridetra.metering.izar.mobile.core.services.impl.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.mobile.core.services.impl.device.matcher.DeviceMatcherService;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceModelCreationServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceRuntimeData;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceStaticData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.utils.settings.OptoParam;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.ServiceLoader;

import org.junit.Test;

/**
 * The device model of every family in the build builds (behind the licence check, as for a scanned meter of the
 * family): its RAM positions bind to the family's RAM variables and its parameters to the family's parameters.
 */
public class DeviceModelFilesTest {

    @Test
    public void everyFamilyModelBuilds() throws Exception {
        // as a scanned meter of the family brings them: static data from its first matcher file
        final Method staticData = DeviceMatcherService.class.getDeclaredMethod("createDeviceStaticData", Properties.class,
                EnumDeviceModule.class, OptoParam.class);
        staticData.setAccessible(true);
        for (final IDeviceModelSPI spi : ServiceLoader.load(IDeviceModelSPI.class)) {
            final Properties matcher = new Properties();
            try (InputStream in = getClass().getResourceAsStream(spi.getSupportedMatchers().iterator().next())) {
                matcher.load(in);
            }
            final DeviceRuntimeData<IApplicationLayer, Object> runtimeData = new DeviceRuntimeData<>();
            runtimeData.setStaticData((DeviceStaticData) staticData.invoke(null, matcher, spi.getSupportedDevice(), null));
            runtimeData.setAvailableUserGroup(UserGroup.STANDARD);
            runtimeData.setDeviceFirmwareVersionMain(1);
            runtimeData.setDeviceFirmwareVersionSub(0);
            runtimeData.setDeviceFirmwareVersionPatch(0);
            runtimeData.setDeviceGeneration(1);
            runtimeData.setDeviceMedium(7);
            runtimeData.setDeviceManufacturerLetterCode(runtimeData.getStaticData().getDeviceManufacturer());
            final DeviceModelImpl model = (DeviceModelImpl) DeviceModelCreationServiceImpl.INSTANCE.createDeviceModel(runtimeData);
            assertFalse(spi.getSupportedDevice().name(), model.getRamCache().getRAMValues().isEmpty());
            assertFalse(spi.getSupportedDevice().name(), model.getRuntimeUiScreen().getParameters().isEmpty());
            for (final IParameterValue parameter : model.getRuntimeUiScreen().getParameters()) {
                if ("HISTORY_LOG_1_NUMBER_OF_ENTRIES".equals(parameter.getEnum().toString())) {
                    // the sharky context annotates a private getter
                    assertNotNull(spi.getSupportedDevice().name(), parameter.getRawGetterMethod());
                }
            }
        }
    }
}
