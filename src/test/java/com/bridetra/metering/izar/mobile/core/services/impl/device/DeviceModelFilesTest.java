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
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.config.basic.impl.service.DeviceUIProviderImplV1R0;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceUIProviderSPI.IDeviceUIVisitor;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.utils.settings.OptoParam;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ServiceLoader;

import org.junit.Test;

/**
 * The device model of every family in the build builds (behind the licence check, as for a scanned meter of the
 * family): its RAM positions bind to the family's RAM variables and its parameters to the family's parameters, and the
 * configuration screen's visit names each of its operations.
 */
public class DeviceModelFilesTest {

    @Test
    public void everyFamilyModelBuilds() throws Exception {
        // as a scanned meter of the family brings them: static data from its first matcher file
        final Method staticData = DeviceMatcherService.class.getDeclaredMethod("createDeviceStaticData", Properties.class,
                EnumDeviceModule.class, OptoParam.class);
        staticData.setAccessible(true);
        final DeviceUIProviderImplV1R0 uiProvider = OptoHeadConfigurationTest.behindLicenceCheck(DeviceUIProviderImplV1R0.class);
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
            final List<EnumDeviceOperation> operations = new ArrayList<>();
            uiProvider.visitUi(new DeviceHandleImpl(model, null), new IDeviceUIVisitor() {
                @Override public void newOperation(final EnumDeviceOperation operation) { operations.add(operation); }
                @Override public void newGroup(final String groupName) { }
                @Override public void endGroup(final String groupName) { }
                @Override public void newParameter(final IParameter parameter) { }
                @Override public void newTab(final String tabName) { }
                @Override public void endTab(final String tabName) { }
                @Override public void endVisit() { }
            });
            assertFalse(spi.getSupportedDevice().name(), operations.isEmpty());
        }
    }
}
