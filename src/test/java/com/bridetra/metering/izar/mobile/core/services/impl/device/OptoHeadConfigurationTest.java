package com.bridetra.metering.izar.mobile.core.services.impl.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceProfileManagementParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceSecurityParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.DeviceInterpreterOpticalService;
import com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.scanners.HyGroupIrdaDeviceScanner;
import com.bridetra.metering.izar.mobile.core.services.impl.device.matcher.DeviceMatcherService;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceMetaDataFactory;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceModelCreationServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceStaticData;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.SettingsServiceImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanOptoHead;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.ConfigurationController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.ISession;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.ISessionWritable;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress.InitialReadoutOperationRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.security.progress.UpdatePasswordInitializeRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumScanTimingSelection;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.IzarDeviceConfigService;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.ConfigurationSettingsAdv;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.config.basic.impl.service.DeviceFactoryImplV1R0;
import com.bridetra.metering.izar.module.config.basic.impl.service.DeviceScanImplV1R0;
import com.bridetra.metering.izar.module.config.basic.impl.service.DeviceUtilImplV1R0;
import com.bridetra.metering.izar.module.config.basic.impl.service.ParameterUtilImplV1R0;
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;
import com.bridetra.metering.izar.module.config.basic.impl.util.ModelHelper;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.EnumControlSnaphsotCreation;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.protocol.optical.OptoHeadMeterStandIn;
import com.bridetra.metering.izar.module.internal.utils.bean.ScanResult;
import com.bridetra.metering.izar.module.osintegration.android.BluetoothPeers;
import com.bridetra.metering.izar.module.osintegration.android.ShadowPeeredBluetoothDevice;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Step;
import com.evnevan.device.module.common.types.EnumDisplayLegalFrameType;
import com.evnevan.device.module.common.types.EnumTemperatureUnit;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.TextInputControl;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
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

    @Rule
    public final TemporaryFolder root = new TemporaryFolder();

    @After
    public void tearDown() {
        BluetoothPeers.unregister(ADDRESS);
        ControllerHelper.INSTANCE.register(IMainController.class, null);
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

            // the date locked by the parameterisation (PLEV and DATEPL 1) locks its time too
            meter.write(meter.position("PLEV"), (byte) 1);
            meter.write(meter.position("DATEPL"), (byte) 1);
            read(model);
            assertTrue(parameter(model, "PARAMETER.DATE").isReadOnly());
            assertTrue(parameter(model, "PARAMETER.TIME").isReadOnly());
        } finally {
            scanner.close(layer);
        }
    }

    /**
     * After the configuration library's read the model holds no change: a Hydrus 2 (firmware 2.0.1) write where
     * only the leak detection duration was changed sends that byte and nothing else, no legal RAM; the temperature unit
     * (2E 80), the legal frame (08 80 03), the data records' volume decimal places (08 80 06) and the display loop 1
     * content (the temperature added after the entries a utility keeps; 63 80 01 02) changed with it, the warm start
     * confirmed, read back as written.
     */
    @Test
    public void writeAfterReadSendsOnlyWhatTheUserChanged() throws Exception {
        final String dir = "/com/evnevan/device/module/hydrus/v2";
        final OptoHeadMeterStandIn meter = new OptoHeadMeterStandIn(dir + "/model/model.devicemodel",
                dir + "/matcher/hydrus_v2_DME_76_KWZ_02_00_01.properties", "12345678");
        final int leakDuration = meter.position("FLOWERRORSCONFIGERRORCOUNTSETTINGERROR2_NL");
        meter.write(leakDuration, (byte) 1); // 15 minutes
        meter.write(meter.position("HARDWARECONFIGMETERTYPE_NL"), (byte) 0, (byte) 1);
        meter.write(meter.position("TEMPERATUREOUTPUTUNIT_NL"), (byte) 2); // FAHRENHEIT
        meter.write(meter.position("VIRTUAL_DISPLAY_LOOP_CONTENT"), (byte) 4, (byte) 5, (byte) 6, (byte) 0x17, (byte) 0xFF); // metrological volume, end of life, firmware version, an empty place
        BluetoothPeers.register(ADDRESS, meter);
        BluetoothAdapter.getDefaultAdapter().enable();
        initFamilies();
        deviceUtilBehindLicenceCheck();
        ServicesImpl.INSTANCE.setDeviceConfigurationPopUpService((IDeviceConfigurationPopUpService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { IDeviceConfigurationPopUpService.class }, (proxy, method, args) -> true)); // the user confirms the warm start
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
            DeviceServiceUtilImpl.INSTANCE.setParameterValue(model, parameter(model, "MEASUREMENT.TEMPERATURE_OUTPUT_UNIT"), EnumTemperatureUnit.CELSIUS);
            DeviceServiceUtilImpl.INSTANCE.setParameterValue(model, parameter(model, "DISPLAY.LEGAL_FRAME_TYPE_VIRTUAL"), EnumDisplayLegalFrameType.ALL_DIGITS);
            DeviceServiceUtilImpl.INSTANCE.setParameterValue(model, parameter(model, "MEASUREMENT.DATA_RECORDS_VOLUME_DECIMAL_PLACES"), 2L);
            @SuppressWarnings("unchecked")
            final IMultiSelectionParameterValue<SelectableDataRecord> loop = (IMultiSelectionParameterValue<SelectableDataRecord>) parameter(model, "DISPLAY.LOOP_1_CONTENT");
            final List<SelectableDataRecord> content = new ArrayList<>(loop.getSelection());
            content.add(SelectableDataRecordsList.TEMPERATURE);
            DeviceServiceUtilImpl.INSTANCE.setParameterValue(model, loop, content);
            util.executeOperation(handle, com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation.WRITE_CONFIGURATION, new DummyTaskController());

            final Map<Integer, byte[]> written = meter.hydrus2Written();
            assertEquals(String.valueOf(written.keySet()), 1, written.size());
            assertArrayEquals(new byte[] { 4 }, written.get(leakDuration));
            util.executeOperation(handle, com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation.READ_CONFIGURATION, new DummyTaskController());
            assertEquals(EnumTemperatureUnit.CELSIUS, ((ISingleSelectionParameterValue<?>) parameter(model, "MEASUREMENT.TEMPERATURE_OUTPUT_UNIT")).getSelection());
            assertEquals(EnumDisplayLegalFrameType.ALL_DIGITS, ((ISingleSelectionParameterValue<?>) parameter(model, "DISPLAY.LEGAL_FRAME_TYPE_VIRTUAL")).getSelection());
            assertEquals(2L, ((IPrimitiveParameterValue) parameter(model, "MEASUREMENT.DATA_RECORDS_VOLUME_DECIMAL_PLACES")).getValue());
            assertEquals(content, loop.getSelection());
        } finally {
            scanner.close(layer);
        }
    }

    /**
     * The configuration step's read (InitialReadoutOperationRunner) of a hydrus and of a Hydrus 2 (role concept: the
     * utility key of the device security settings) logs in with the passwords the provider offers, without the
     * password popup, and the model holds the meter's values; a Hydrus 2 with no stored key (a new installation) asks
     * for it in the popup, and is read with the key typed there; a key of another length is refused (the read is
     * cancelled).
     */
    @Test
    public void readStepLogsInWithTheStoredKeysOrThePopup() throws Exception {
        PathManager.INSTANCE.setRootPath(root.getRoot().getAbsolutePath());
        ServicesImpl.INSTANCE.setSettingsService(SettingsServiceImpl.INSTANCE);
        final CommunicationParameter communication = SettingsServiceImpl.INSTANCE.getConfig(new CommunicationParameter());
        communication.setAddrOptoType(EnumPhysicalLayer.BLUETOOTH);
        communication.setAddrOptoMac(ADDRESS);
        SettingsServiceImpl.INSTANCE.setConfig(communication);
        final DeviceProfileManagementParameter profiles = SettingsServiceImpl.INSTANCE.getConfig(new DeviceProfileManagementParameter());
        profiles.setSnapShotCreationMode(EnumControlSnaphsotCreation.NEVER); // no snapshot: its services are tested on their own
        SettingsServiceImpl.INSTANCE.setConfig(profiles);
        ServicesImpl.INSTANCE.setDeviceCommunicationPasswordProviderService(DeviceCommunicationPasswordProviderImpl.INSTANCE);
        ServicesImpl.INSTANCE.setDeviceCommunicationPasswordProviderSitpService(DeviceCommunicationPasswordProviderSitpImpl.INSTANCE);
        ServicesImpl.INSTANCE.setDeviceConfigurationLibraryServices(DeviceConfigWrapperServiceImpl.INSTANCE);
        ServicesImpl.INSTANCE.setDeviceWritePasswordProviderService(DeviceWritePasswordProviderImpl.INSTANCE);
        DeviceServicesImpl.INSTANCE.setDeviceInterpreterService(new DeviceInterpreterOpticalService(PrimaryModuleService.INSTANCE.getConnectionFactoryService()));
        initFamilies();
        deviceUtilBehindLicenceCheck();
        for (final String[] field : new String[][] { { "deviceScanSPI", DeviceScanImplV1R0.class.getName() }, { "deviceModelFactorySPI", DeviceFactoryImplV1R0.class.getName() } }) {
            final Field service = IzarDeviceConfigService.class.getDeclaredField(field[0]);
            service.setAccessible(true);
            service.set(IzarDeviceConfigService.INSTANCE, behindLicenceCheck(Class.forName(field[1])));
        }
        BluetoothAdapter.getDefaultAdapter().enable();
        startFx();
        final AtomicInteger popups = new AtomicInteger();
        final String[] typed = new String[1];
        ControllerHelper.INSTANCE.register(IMainController.class, (IMainController) Proxy.newProxyInstance(IMainController.class.getClassLoader(), new Class<?>[] { IMainController.class }, (proxy, method, args) -> {
            if ("showModal".equals(method.getName())) { // the password popup: the user types the meter's key and presses OK
                popups.incrementAndGet();
                ((TextInputControl) ((Parent) args[1]).lookup("#passwordHexTextField")).setText(typed[0]);
                ((ButtonBase) ((Parent) args[1]).lookup("#applyButton")).fire();
            }
            return method.getReturnType() == boolean.class ? false : null;
        }));
        // family, matcher, a RAM variable and the value the meter holds, the parameter and the value it reads as (index of a choice),
        // the meter's serial number, the utility key of the device security settings, the popups the read opens and the key typed there
        for (final Object[] family : new Object[][] { { "hydrus", "hydrus_129_HYD", "UVOWNAD", 21, "PARAMETER.PRIMARY_ADDRESS", 21L, "12345678", "00000000000000000000000000000000", 0, null },
                { "hydrus/v2", "hydrus_v2_DME_76_KWZ_02_00_01", "FLOWERRORSCONFIGERRORCOUNTSETTINGERROR2_NL", 2, "ALARM.LEAK_DETECTION_DURATION", 1, "12345678", "00000000000000000000000000000000", 0, null },
                { "hydrus/v2", "hydrus_v2_DME_76_KWZ_02_00_01", "MBUSPRIMARYADDRESS_NL", 33, "ADDRESS.MBUS_PRIMARY_1", 33L, "12345679", "", 1, "00000000000000000000000000000000" },
                { "hydrus/v2", "hydrus_v2_DME_76_KWZ_02_00_01", "MBUSPRIMARYADDRESS_NL", 33, "ADDRESS.MBUS_PRIMARY_1", null, "12345680", "", 1, "1234" } }) {
            final DeviceSecurityParameter security = SettingsServiceImpl.INSTANCE.getConfig(new DeviceSecurityParameter());
            security.setCommunicationSitpUtlKey((String) family[7]);
            SettingsServiceImpl.INSTANCE.setConfig(security);
            popups.set(0);
            typed[0] = (String) family[9];
            final String dir = "/com/evnevan/device/module/" + family[0];
            final OptoHeadMeterStandIn meter = new OptoHeadMeterStandIn(dir + "/model/model.devicemodel", dir + "/matcher/" + family[1] + ".properties", (String) family[6]);
            meter.write(meter.position((String) family[2]), (byte) (int) (Integer) family[3]);
            if ("hydrus/v2".equals(family[0])) {
                meter.write(meter.position("HARDWARECONFIGMETERTYPE_NL"), (byte) 0, (byte) 1);
            }
            BluetoothPeers.register(ADDRESS, meter);
            final Step step = ConfigurationController.INSTANCE.getStepFromId("configureStep");
            final ISessionWritable session = ConfigurationController.INSTANCE.getWorkflowBean().getStepStack().push(step);
            try {
                session.setObject("configBean", new ConfigBeanOptoHead(null));
                final InitialReadoutOperationRunner runner = new InitialReadoutOperationRunner();
                runner.init(step, step, ConfigurationController.INSTANCE);
                final Method execute = InitialReadoutOperationRunner.class.getDeclaredMethod("execute", AbstractModalProgressDialogProperties.class, ITaskController.class);
                execute.setAccessible(true);
                final DummyTaskController controller = new DummyTaskController();
                final ExecutorService read = Executors.newSingleThreadExecutor();
                try {
                    read.submit(() -> execute.invoke(runner, null, controller)).get(180, TimeUnit.SECONDS);
                } finally {
                    read.shutdownNow();
                }
                assertNull(controller.getErrorMessage());
                assertEquals(family[8], popups.get());
                assertEquals(family[5] == null, controller.isCancelled());
                if (family[5] == null) {
                    continue;
                }
                final DeviceHandleImpl handle = (DeviceHandleImpl) ((ISession) session).getObject("devicehandle", IDeviceHandle.class);
                final IParameterValue value = parameter((DeviceModelImpl) handle.getDeviceModel(), (String) family[4]);
                assertEquals(value instanceof ISingleSelectionParameterValue ? ((ISingleSelectionParameterValue<?>) value).getPossibleValues().get((Integer) family[5])
                        : family[5], value instanceof ISingleSelectionParameterValue ? ((ISingleSelectionParameterValue<?>) value).getSelection() : ((IPrimitiveParameterValue) value).getValue());
            } finally {
                ConfigurationController.INSTANCE.getWorkflowBean().getStepStack().clear();
                BluetoothPeers.unregister(ADDRESS);
            }
        }
    }

    /**
     * The security step's read of the device keys (UpdatePasswordInitializeRunner) on a hydrus, which has no role
     * concept: the task ends with an error, and no key list is left in the session.
     */
    @Test
    public void passwordStepRefusesAMeterWithoutRoleConcept() throws Exception {
        final DummyTaskController controller = new DummyTaskController();
        final ISession session = passwordStep("/com/evnevan/device/module/hydrus", "hydrus_129_HYD", controller);
        assertNotNull(controller.getErrorMessage());
        assertNull(session.getObject("SITP_KEY_LIST", Object.class));
    }

    /** On a Hydrus 2 (role concept) the step leaves the key list and its SITP layer, still open, in the session. */
    @Test
    public void passwordStepLeavesItsSitpLayerOpen() throws Exception {
        final DummyTaskController controller = new DummyTaskController();
        final ISession session = passwordStep("/com/evnevan/device/module/hydrus/v2", "hydrus_v2_DME_76_KWZ_02_00_01", controller);
        assertNull(controller.getErrorMessage());
        final IApplicationLayerSitp sitp = session.getObject("SITP_LAYER", IApplicationLayerSitp.class);
        try {
            assertEquals(0, sitp.keyReadActiveWithCounters().getKeyById(51).getKeyVersion());
        } finally {
            sitp.release();
        }
    }

    /** Runs the security step's read of the device keys on the family's meter; gives the step's session. */
    private ISession passwordStep(final String dir, final String matcher, final DummyTaskController controller) throws Exception {
        PathManager.INSTANCE.setRootPath(root.getRoot().getAbsolutePath());
        ServicesImpl.INSTANCE.setSettingsService(SettingsServiceImpl.INSTANCE);
        final CommunicationParameter communication = SettingsServiceImpl.INSTANCE.getConfig(new CommunicationParameter());
        communication.setAddrOptoType(EnumPhysicalLayer.BLUETOOTH);
        communication.setAddrOptoMac(ADDRESS);
        SettingsServiceImpl.INSTANCE.setConfig(communication);
        ServicesImpl.INSTANCE.setDeviceConfigurationLibraryServices(DeviceConfigWrapperServiceImpl.INSTANCE);
        DeviceServicesImpl.INSTANCE.setDeviceInterpreterService(new DeviceInterpreterOpticalService(PrimaryModuleService.INSTANCE.getConnectionFactoryService()));
        initFamilies();
        for (final String[] field : new String[][] { { "deviceScanSPI", DeviceScanImplV1R0.class.getName() }, { "deviceModelFactorySPI", DeviceFactoryImplV1R0.class.getName() } }) {
            final Field service = IzarDeviceConfigService.class.getDeclaredField(field[0]);
            service.setAccessible(true);
            service.set(IzarDeviceConfigService.INSTANCE, behindLicenceCheck(Class.forName(field[1])));
        }
        BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothPeers.register(ADDRESS, new OptoHeadMeterStandIn(dir + "/model/model.devicemodel", dir + "/matcher/" + matcher + ".properties", "12345678"));
        final Step step = ConfigurationController.INSTANCE.getStepFromId("configureStep");
        final ISessionWritable session = ConfigurationController.INSTANCE.getWorkflowBean().getStepStack().push(step);
        try {
            session.setObject("configBean", new ConfigBeanOptoHead(null));
            final UpdatePasswordInitializeRunner runner = new UpdatePasswordInitializeRunner();
            runner.init(step, step, ConfigurationController.INSTANCE);
            final ExecutorService read = Executors.newSingleThreadExecutor();
            try {
                read.submit(() -> runner.execute(null, controller)).get(180, TimeUnit.SECONDS);
            } finally {
                read.shutdownNow();
            }
            return (ISession) session;
        } finally {
            ConfigurationController.INSTANCE.getWorkflowBean().getStepStack().clear();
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
