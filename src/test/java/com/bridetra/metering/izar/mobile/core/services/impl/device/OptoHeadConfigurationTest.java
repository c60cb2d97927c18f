package com.bridetra.metering.izar.mobile.core.services.impl.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.scanners.HyGroupIrdaDeviceScanner;
import com.bridetra.metering.izar.mobile.core.services.impl.device.matcher.DeviceMatcherService;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceMetaDataFactory;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceModelCreationServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceStaticData;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumScanTimingSelection;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.IzarDeviceConfigService;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.ConfigurationSettingsAdv;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.config.basic.impl.service.DeviceFactoryImplV1R0;
import com.bridetra.metering.izar.module.config.basic.impl.service.DeviceUtilImplV1R0;
import com.bridetra.metering.izar.module.config.basic.impl.service.ParameterUtilImplV1R0;
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;
import com.bridetra.metering.izar.module.config.basic.impl.util.ModelHelper;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.protocol.optical.OptoHeadMeterStandIn;
import com.bridetra.metering.izar.module.internal.utils.bean.ScanResult;
import com.bridetra.metering.izar.module.osintegration.android.BluetoothPeers;
import com.bridetra.metering.izar.module.osintegration.android.ShadowPeeredBluetoothDevice;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.CountDownLatch;

import javafx.application.Platform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Configuring a meter over the optical head, beginning behind the licence check (CONFIG_BASIC is
 * off): what DeviceMatcherService.init does per family once the check passed, then the scan, the
 * device model and the family's operations, on the optical head stand-in at a Bluetooth address.
 */
@RunWith(FxRobolectricTestRunner.class)
@Config(shadows = ShadowPeeredBluetoothDevice.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // draws nothing: no native graphics runtime needed
public class OptoHeadConfigurationTest {

    private static final String ADDRESS = "00:11:22:33:44:55";

    @After
    public void tearDown() {
        BluetoothPeers.unregister(ADDRESS);
    }

    @Test
    public void scanMatchReadWriteAndOperateHydrus() throws Exception {
        final OptoHeadMeterStandIn meter = new OptoHeadMeterStandIn("/com/evnevan/device/module/hydrus/model/model.devicemodel",
                "/com/evnevan/device/module/hydrus/matcher/hydrus_129_HYD.properties", "12345678");
        BluetoothPeers.register(ADDRESS, meter);
        BluetoothAdapter.getDefaultAdapter().enable();

        initFamilies();

        final HyGroupIrdaDeviceScanner scanner = new HyGroupIrdaDeviceScanner(PrimaryModuleService.INSTANCE.getConnectionFactoryService());
        final ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
        settings.setPhysicalLayer(EnumPhysicalLayer.BLUETOOTH);
        settings.setPhysicalAddress(ADDRESS);
        final IApplicationHygroupIrda layer = scanner.createApplicationLayer(settings, EnumScanTimingSelection.FAST);
        try {
            final ScanResult<IApplicationHygroupIrda> scan = scanner.scan(layer);
            final DeviceStaticData match = DeviceMatcherService.INSTANCE.searchDeviceProperties(scan);
            assertEquals(EnumDeviceModule.HYDRUS, match.getEnumDeviceModule());

            final DeviceModelImpl model = (DeviceModelImpl) DeviceModelCreationServiceImpl.INSTANCE
                    .createDeviceModel(DeviceMetaDataFactory.INSTANCE.createDeviceRuntimeData(scan, false, settings));
            final IParameterValue primaryAddress = parameter(model, "PARAMETER.PRIMARY_ADDRESS");
            meter.write(meter.position("UVOWNAD"), (byte) 21);
            read(model);
            assertEquals(21L, ((IPrimitiveParameterValue) primaryAddress).getValue());

            DeviceServiceUtilImpl.INSTANCE.setParameterValue(model, primaryAddress, 42L);
            DeviceServiceUtilImpl.INSTANCE.executeOperation(model, EnumDeviceOperation.WRITE_CONFIGURATION, new DummyTaskController());
            assertArrayEquals(new byte[] { 42 }, meter.read(meter.position("UVOWNAD"), 1));
            meter.write(meter.position("UVOWNAD"), (byte) 43);
            read(model);
            assertEquals(43L, ((IPrimitiveParameterValue) primaryAddress).getValue());

            // the UI's runners: the configuration library's device util service (its constructor is the licence check)
            final IDeviceUtilSPI util = behindLicenceCheck(DeviceUtilImplV1R0.class);
            final DeviceHandleImpl handle = new DeviceHandleImpl(model, null);
            assertTrue(util.getOperations(handle).contains(com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation.RESET_ALARMS));
            assertNotNull(util.executeOperation(handle, com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation.RESET_ALARMS, new DummyTaskController()));
        } finally {
            scanner.close(layer);
        }
    }

    /**
     * After the configuration library's read the model holds no change: a Hydrus 2 (firmware 2.0.1) write where
     * only the leak detection duration was changed sends that byte and nothing else, no legal RAM.
     */
    @Test
    public void writeAfterReadSendsOnlyWhatTheUserChanged() throws Exception {
        final String dir = "/com/evnevan/device/module/hydrus/v2";
        final OptoHeadMeterStandIn meter = new OptoHeadMeterStandIn(dir + "/model/model.devicemodel",
                dir + "/matcher/hydrus_v2_DME_76_KWZ_02_00_01.properties", "12345678");
        final int leakDuration = meter.position("FLOWERRORSCONFIGERRORCOUNTSETTINGERROR2_NL");
        meter.write(leakDuration, (byte) 1); // 15 minutes
        meter.write(meter.position("HARDWARECONFIGMETERTYPE_NL"), (byte) 0, (byte) 1);
        BluetoothPeers.register(ADDRESS, meter);
        BluetoothAdapter.getDefaultAdapter().enable();
        initFamilies();
        deviceUtilBehindLicenceCheck();
        final IDeviceUtilSPI util = IzarDeviceConfigService.INSTANCE.getDefaultDeviceUtilService();

        final HyGroupIrdaDeviceScanner scanner = new HyGroupIrdaDeviceScanner(PrimaryModuleService.INSTANCE.getConnectionFactoryService());
        final IApplicationHygroupIrda layer = layer(scanner, ADDRESS);
        try {
            final ConfigurationSettingsAdv user = new ConfigurationSettingsAdv();
            user.setUserRole("UTILITY");
            user.setUserRolePassword("00000000000000000000000000000000");
            final DeviceHandleImpl handle = (DeviceHandleImpl) behindLicenceCheck(DeviceFactoryImplV1R0.class).createDeviceHandle(scanner.scan(layer), user);
            util.executeOperation(handle, com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation.LOGIN, new DummyTaskController());
            util.executeOperation(handle, com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation.READ_CONFIGURATION, new DummyTaskController());
            final DeviceModelImpl model = (DeviceModelImpl) handle.getDeviceModel();

            final ISingleSelectionParameterValue<?> duration = (ISingleSelectionParameterValue<?>) parameter(model, "ALARM.LEAK_DETECTION_DURATION");
            assertEquals(duration.getPossibleValues().get(0), duration.getSelection()); // the read shows the meter's 15 minutes
            DeviceServiceUtilImpl.INSTANCE.setParameterValue(model, duration, duration.getPossibleValues().get(3)); // 1 hour
            util.executeOperation(handle, com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation.WRITE_CONFIGURATION, new DummyTaskController());

            final Map<Integer, byte[]> written = meter.hydrus2Written();
            assertEquals(String.valueOf(written.keySet()), 1, written.size());
            assertArrayEquals(new byte[] { 4 }, written.get(leakDuration));
        } finally {
            scanner.close(layer);
        }
    }

    /** DeviceMatcherService.init past its CONFIG_BASIC check: every family's matcher files. */
    static void initFamilies() throws Exception {
        final Method initDeviceModule = DeviceMatcherService.class.getDeclaredMethod("initDeviceModule", IDeviceModelSPI.class);
        initDeviceModule.setAccessible(true);
        for (final IDeviceModelSPI spi : ServiceLoader.load(IDeviceModelSPI.class)) {
            initDeviceModule.invoke(DeviceMatcherService.INSTANCE, spi);
        }
    }

    static void read(final DeviceModelImpl model) throws Exception {
        DeviceServiceUtilImpl.INSTANCE.executeOperation(model, EnumDeviceOperation.READ_CONFIGURATION, new DummyTaskController());
        DeviceServiceUtilImpl.INSTANCE.refreshParameterValues(model);
    }

    /** A configuration library service as it is once its constructor's licence check has passed. */
    static <T> T behindLicenceCheck(final Class<T> service) throws Exception {
        final Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return service.cast(unsafe.getType().getMethod("allocateInstance", Class.class).invoke(unsafe.get(null), service));
    }

    /** The configuration library's device util service (its constructor is the licence check) as its service loader has it. */
    static void deviceUtilBehindLicenceCheck() throws Exception {
        final Field util = IzarDeviceConfigService.class.getDeclaredField("deviceModelUtilSPI");
        util.setAccessible(true);
        util.set(IzarDeviceConfigService.INSTANCE, behindLicenceCheck(DeviceUtilImplV1R0.class));
    }

    /** The configuration library's parameter util service past its licence check, its fields as its initialisers set them, as its service loader has it. */
    static void parameterUtilBehindLicenceCheck() throws Exception {
        final ParameterUtilImplV1R0 parameterUtil = behindLicenceCheck(ParameterUtilImplV1R0.class);
        for (final Object[] field : new Object[][] { { parameterUtil, "modelHelper", ModelHelper.INSTANCE },
                { parameterUtil, "deviceServiceUtil", DeviceServiceUtilImpl.INSTANCE }, { IzarDeviceConfigService.INSTANCE, "parameterUtilSPI", parameterUtil } }) {
            final Field value = field[0].getClass().getDeclaredField((String) field[1]);
            value.setAccessible(true);
            value.set(field[0], field[2]);
        }
    }

    /** The application layer the optical-head scanner opens to the device at the Bluetooth address. */
    static IApplicationHygroupIrda layer(final HyGroupIrdaDeviceScanner scanner, final String address) throws Exception {
        final ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
        settings.setPhysicalLayer(EnumPhysicalLayer.BLUETOOTH);
        settings.setPhysicalAddress(address);
        return scanner.createApplicationLayer(settings, EnumScanTimingSelection.FAST);
    }

    /** The JavaFX platform the screens are built on, started once. */
    static void startFx() throws InterruptedException {
        final CountDownLatch started = new CountDownLatch(1);
        try {
            Platform.startup(started::countDown);
        } catch (final IllegalStateException alreadyRunning) {
            started.countDown();
        }
        started.await();
    }

    static IParameterValue parameter(final DeviceModelImpl model, final String uniqueId) {
        for (final IParameterValue value : model.getRuntimeUiScreen().getParameters()) {
            if (uniqueId.equals(value.getEnum().getUniqueId())) {
                return value;
            }
        }
        throw new AssertionError(uniqueId);
    }
}
