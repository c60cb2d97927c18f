package com.bridetra.metering.izar.mobile.core.services.impl.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation.LOGIN;
import static com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation.READ_ERROR_STATISTIC;
import static com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation.READ_LOG_1;
import static com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation.READ_LOG_2;
import static com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation.READ_LOG_ERROR;
import static com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation.READ_LOG_LEGAL;

import android.bluetooth.BluetoothAdapter;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.DeviceDataFactoryImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.DeviceInterpreterOpticalService;
import com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.scanners.HyGroupIrdaDeviceScanner;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceMetaDataFactory;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceModelCreationServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.SettingsServiceImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.ConfigurationController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.DataToTableConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.ISession;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.ISessionWritable;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceLogUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.logmemory.SubViewLogMemory;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.logmemory.progress.ResetSelectedLogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.logmemory.widget.LogMemoryChartWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.logmemory.widget.LogTabPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.sappel.SappelDeviceProfileManager;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumScanTimingSelection;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.ConfigurationSettingsAdv;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.config.basic.impl.service.DeviceFactoryImplV1R0;
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.DeviceProfileManagementParam;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.config.dminternal.impl.util.ProfileServiceUtil;
import com.bridetra.metering.izar.module.internal.device.profile.impl.DeviceDataCreationService;
import com.bridetra.metering.izar.module.internal.device.profile.impl.DeviceProfileFileStorageService;
import com.bridetra.metering.izar.module.internal.device.profile.impl.DeviceServiceProfileUtilImpl;
import com.bridetra.metering.izar.module.internal.device.profile.impl.DeviceSnapshotFileStorageService;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceSnapshot;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.protocol.optical.OptoHeadMeterStandIn;
import com.bridetra.metering.izar.module.internal.utils.bean.ScanResult;
import com.bridetra.metering.izar.module.osintegration.android.BluetoothPeers;
import com.bridetra.metering.izar.module.osintegration.android.ShadowPeeredBluetoothDevice;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Step;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;
import com.bridetra.metering.mobile.android.services.AndroidSvgRendererImpl;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Snapshots, profiles and log memories of a hydrus and a sharky 775 on the optical head stand-in, behind the licence
 * check (the profile services check CONFIG_ADVANCED on construction): what DeviceProfileServiceImpl and
 * DeviceProfileStorageServiceImpl call to save and load a snapshot and to save and apply a profile, and the log read
 * of the log memory steps; and the log memory step's reset of the selected log, of a hydrus 2.
 */
@RunWith(FxRobolectricTestRunner.class)
@Config(shadows = ShadowPeeredBluetoothDevice.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class OptoHeadSnapshotAndLogTest {

    /**
     * family folder, matcher file, parameter, its RAM position; the address of log 1 and a first entry (date
     * 15.05.2024, type G, and a volume or energy of 1234, BCD), then RAM positions and the bytes that describe the log
     */
    private static final Object[][] FAMILIES = {
        { "hydrus", "hydrus_129_HYD", "PARAMETER.PRIMARY_ADDRESS", "UVOWNAD", 0x1600,
            new byte[] { 0x0F, 0x35, 0, 0, 0, 0, 0, 0, 0x34, 0x12, 0, 0, 0, 0, 0, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 } },
        { "sharky/typ775", "sharkytyp775_HYD", "PARAMETER.PRIMARY_ADDRESS_1", "UVOWNAD1", 0x1E80,
            new byte[] { 0x0F, 0x35, 0x34, 0x12, 0, 0 }, // layout (in RAM from its end): date, energy; one entry written
            "EEH1TAB", new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, 3, 2 }, "EEH1PTR", new byte[] { 1, 0 } },
    };

    @Rule
    public final TemporaryFolder storage = new TemporaryFolder();

    private String address;
    private IApplicationHygroupIrda layer;
    private ConfigurationCommunicationSettings settings;

    @After
    public void tearDown() throws Exception {
        if (layer != null) {
            new HyGroupIrdaDeviceScanner(PrimaryModuleService.INSTANCE.getConnectionFactoryService()).close(layer);
            BluetoothPeers.unregister(address);
        }
    }

    private DeviceModelImpl connect(final Object[] family, final OptoHeadMeterStandIn meter) throws Exception {
        final ScanResult<IApplicationHygroupIrda> scan = scan(family, meter);
        return (DeviceModelImpl) DeviceModelCreationServiceImpl.INSTANCE
                .createDeviceModel(DeviceMetaDataFactory.INSTANCE.createDeviceRuntimeData(scan, false, settings));
    }

    private ScanResult<IApplicationHygroupIrda> scan(final Object[] family, final OptoHeadMeterStandIn meter) throws Exception {
        tearDown();
        address = String.format("00:11:22:33:45:%02X", family[0].hashCode() & 0xFF);
        BluetoothPeers.register(address, meter);
        BluetoothAdapter.getDefaultAdapter().enable();
        OptoHeadConfigurationTest.initFamilies();
        final HyGroupIrdaDeviceScanner scanner = new HyGroupIrdaDeviceScanner(PrimaryModuleService.INSTANCE.getConnectionFactoryService());
        settings = new ConfigurationCommunicationSettings();
        settings.setPhysicalLayer(EnumPhysicalLayer.BLUETOOTH);
        settings.setPhysicalAddress(address);
        layer = scanner.createApplicationLayer(settings, EnumScanTimingSelection.FAST);
        return scanner.scan(layer);
    }

    private static OptoHeadMeterStandIn meter(final Object[] family) throws Exception {
        final String dir = "/com/evnevan/device/module/" + family[0];
        return new OptoHeadMeterStandIn(dir + "/model/model.devicemodel", dir + "/matcher/" + family[1] + ".properties", "12345678");
    }

    @Test
    public void saveAndLoadSnapshot() throws Exception {
        final DeviceProfileManagementParam param = new DeviceProfileManagementParam();
        param.setStoragePath(storage.getRoot().getPath());
        for (final Object[] family : FAMILIES) {
            final OptoHeadMeterStandIn meter = meter(family);
            final DeviceModelImpl model = connect(family, meter);
            meter.write(meter.position((String) family[3]), (byte) 21);
            OptoHeadConfigurationTest.read(model);

            // the settings' storage, then createProfile(SNAPSHOT) and storeProfiles
            DeviceSnapshotFileStorageService.INSTANCE.initialize(param);
            DeviceSnapshotFileStorageService.INSTANCE.storeSnapshot(DeviceDataCreationService.INSTANCE.createSnapshot(model));

            // loaded from its file, found for the meter's handle (getDeviceProfiles), a device made from it (createDeviceFromProfile)
            DeviceSnapshotFileStorageService.INSTANCE.initialize(param);
            final IDeviceSnapshot snapshot = DeviceSnapshotFileStorageService.INSTANCE.getSuitableSnapshot(DeviceMetaDataFactory.INSTANCE
                    .createDeviceRuntimeData(null, DeviceDataFactoryImpl.INSTANCE.createDeviceData(model.getDeviceRuntimeData()))).get(0);
            final Pair<IDeviceModel, List<IParameterValue>> loaded = DeviceServiceProfileUtilImpl.INSTANCE.applyCreate(snapshot,
                    DeviceMetaDataFactory.INSTANCE.createDeviceRuntimeData(snapshot, ProfileServiceUtil.INSTANCE.createDeviceIdentification(snapshot)));
            final IParameterValue parameter = OptoHeadConfigurationTest.parameter((DeviceModelImpl) loaded.getElt1(), (String) family[2]);
            assertEquals((String) family[0], 21L, ((IPrimitiveParameterValue) parameter).getValue());
            assertTrue((String) family[0], loaded.getElt2().contains(parameter)); // the parameters the snapshot view lists
        }
    }

    @Test
    public void saveAndApplyProfile() throws Exception {
        final DeviceProfileManagementParam param = new DeviceProfileManagementParam();
        param.setStoragePath(storage.getRoot().getPath());
        for (final Object[] family : FAMILIES) {
            final OptoHeadMeterStandIn meter = meter(family);
            final DeviceModelImpl model = connect(family, meter);
            OptoHeadConfigurationTest.read(model);
            DeviceServiceUtilImpl.INSTANCE.setParameterValue(model, OptoHeadConfigurationTest.parameter(model, (String) family[2]), 42L);
            // createProfile(FULL) and storeProfiles; the stored profiles of the meter's type applied to a meter read afresh
            DeviceProfileFileStorageService.INSTANCE.initialize(param);
            DeviceProfileFileStorageService.INSTANCE.storeProfile(DeviceDataCreationService.INSTANCE.createFullProfile(model));
            DeviceProfileFileStorageService.INSTANCE.initialize(param);
            final DeviceModelImpl other = connect(family, meter);
            OptoHeadConfigurationTest.read(other);
            DeviceServiceProfileUtilImpl.INSTANCE.apply(other, DeviceProfileFileStorageService.INSTANCE.getSuitableProfile(model.getDeviceModule()).get(0));
            DeviceServiceUtilImpl.INSTANCE.executeOperation(other, EnumDeviceOperation.WRITE_CONFIGURATION, new DummyTaskController());
            assertEquals((String) family[0], 42, meter.read(meter.position((String) family[3]), 1)[0]);
        }
    }

    /** The profile list of an RC pulse, on an installation with no folder of Sappel profiles, lists none of them. */
    @Test
    public void noSappelProfilesWithoutTheirFolder() throws Exception {
        PathManager.INSTANCE.setRootPath(storage.getRoot().getAbsolutePath());
        ServicesImpl.INSTANCE.setSettingsService(SettingsServiceImpl.INSTANCE);
        assertTrue(SappelDeviceProfileManager.INSTANCE.loadProfiles().isEmpty());
    }

    @Test
    public void readLog() throws Exception {
        OptoHeadConfigurationTest.deviceUtilBehindLicenceCheck();
        ServicesImpl.INSTANCE.setDeviceConfigurationLibraryServices(DeviceConfigWrapperServiceImpl.INSTANCE);
        for (final Object[] family : FAMILIES) {
            final OptoHeadMeterStandIn meter = meter(family);
            meter.write((int) family[4], (byte[]) family[5]);
            if ("hydrus".equals(family[0])) { // an error log entry (its error bytes and date) after four bytes at 0x1400
                meter.write(meter.position("FLELOG"), (byte) 1);
                meter.write(0x1404, new byte[] { (byte) 0x8A, 0, 0x0F, 0x35 });
            }
            for (int i = 6; i < family.length; i += 2) {
                meter.write(meter.position((String) family[i]), (byte[]) family[i + 1]);
            }
            final DeviceModelImpl model = connect(family, meter);
            // the log memory step: the logs DeviceLogUtils offers, read through the UI's device util
            final DeviceHandleImpl handle = new DeviceHandleImpl(model, DeviceDataFactoryImpl.INSTANCE.createDeviceData(model.getDeviceRuntimeData()));
            assertTrue((String) family[0], DeviceLogUtils.INSTANCE.getLogOperations(handle).contains(READ_LOG_1));
            final OperationResultMBusTelegram log = (OperationResultMBusTelegram) ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                    .getDefaultDeviceUtilService().executeOperation(handle, READ_LOG_1, new DummyTaskController());
            assertEquals((String) family[0], 1, log.getContents().size());
            // what the log memory chart step draws
            final String chart = DataToTableConverter.INSTANCE.convertAbstractReadingDataToMemoryData((List) log.getContents()).toString();
            assertTrue(chart, chart.contains("date: 15.05.2024") && chart.contains("value: 1234.0"));
            // the log memory step's reset of the error log; the meter read afresh has none
            if ("hydrus".equals(family[0])) {
                final IDeviceOperationResult errors = util(handle, READ_LOG_ERROR);
                assertEquals(1, errors.getContents().size());
                // the logger's export of it: a header and the entry
                assertEquals(2, DataToTableConverter.INSTANCE.convertReadingDataToMatrix(errors.getContents(), false,
                        handle.getDeviceIdentification(), true).size());
            }
            assertNotNull(DeviceServiceUtilImpl.INSTANCE.executeOperation(model, EnumDeviceOperation.RESET_LOG_ERROR, new DummyTaskController()));
            if ("hydrus".equals(family[0])) {
                final DeviceModelImpl reconnected = connect(family, meter);
                assertTrue(util(new DeviceHandleImpl(reconnected, DeviceDataFactoryImpl.INSTANCE.createDeviceData(reconnected.getDeviceRuntimeData())),
                        READ_LOG_ERROR).getContents().isEmpty());
            }
        }
    }

    /** A sharky 775's periodical log entry keeps its second tariff register as tariff 2. */
    @Test
    public void periodicalLogKeepsTariff2() throws Exception {
        final OptoHeadMeterStandIn meter = meter(FAMILIES[1]);
        meter.write(meter.position("EEH0PTR"), new byte[] { 1, 0 }); // one entry written, not wrapped
        final byte[] entry = new byte[64]; // date 15.05.2024, energy 1234, tariff 1 of 11 and tariff 2 of 22, both energy
        System.arraycopy(new byte[] { 0x0F, 0x35, 0x34, 0x12, 0, 0, 0x11, 0, 0, 0, 0x22 }, 0, entry, 0, 11);
        meter.write(0x1880, entry);
        final OperationResultMBusTelegram log = (OperationResultMBusTelegram) DeviceServiceUtilImpl.INSTANCE
                .executeOperation(connect(FAMILIES[1], meter), EnumDeviceOperation.READ_LOG_PERIODICAL, new DummyTaskController());
        final String chart = DataToTableConverter.INSTANCE.convertAbstractReadingDataToMemoryData((List) log.getContents()).toString();
        assertTrue(chart, chart.contains("energy[2]=[LogMemoryData date: 15.05.2024 GMT value: 22.0]"));
    }

    private static IDeviceOperationResult util(final IDeviceHandle handle, final com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation operation)
            throws Exception {
        return ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService().executeOperation(handle, operation, new DummyTaskController());
    }

    /**
     * A hydrus 2 (firmware 2.0.1) with an entry in each log it offers (15.05.2024 10:30; the history logs with a date
     * and a volume of 1234, 6 bytes an entry): the log memory step offers each, reads its entry and shows it in its tab.
     */
    @Test
    public void readHydrus2Logs() throws Exception {
        OptoHeadConfigurationTest.deviceUtilBehindLicenceCheck();
        ServicesImpl.INSTANCE.setDeviceConfigurationLibraryServices(DeviceConfigWrapperServiceImpl.INSTANCE);
        final Object[] family = { "hydrus/v2", "hydrus_v2_DME_76_KWZ_02_00_01" };
        final OptoHeadMeterStandIn meter = hydrus2WithLog1(family);
        meter.write(meter.position("VIRTUAL_LOG1_CONFIGURATION"), new byte[] { 5, 0, 0, 0, 1, 0, 100, 0, 6, 0 });
        meter.write(OptoHeadMeterStandIn.HYDRUS2_LOGS[1], new byte[] { 0x0F, 0x35, 0x34, 0x12, 0, 0 });
        // legal log: one entry (no activity, UTILITY, a volume of 1234 m³ with 3 decimals, its time)
        meter.write(OptoHeadMeterStandIn.HYDRUS2_LOGS[2], new byte[] { 1, 0, 0, 0, 0, 2, 0, 0x34, 0x12, 0, 0, 0, 0, 0, 0, 0, 0, 1, 3, 0, 0x1E, 0x2A, 0x0F, 0x35, 0, 0, 0 });
        // error log: record 1 of 1 (error group 1, code 2, on, its time); error statistics: entry 0 of 1 (3 times, the first at its time)
        meter.write(OptoHeadMeterStandIn.HYDRUS2_LOGS[3], new byte[] { 1, 1, 0, 1, 2, 1, 0x1E, 0x2A, 0x0F, 0x35 });
        meter.write(OptoHeadMeterStandIn.HYDRUS2_LOGS[4], new byte[] { 0, 0, 1, 0, 1, 2, 3, 0, 0x1E, 0x2A, 0x0F, 0x35, 0, 0, 0, 0, 0, 0, 0, 0 });
        final IDeviceHandle handle = hydrus2Handle(family, meter);
        util(handle, LOGIN);
        final List<com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation> logs = DeviceLogUtils.INSTANCE.getLogOperations(handle);
        assertEquals(List.of(READ_LOG_ERROR, READ_LOG_1, READ_LOG_2, READ_LOG_LEGAL, READ_ERROR_STATISTIC), logs);
        // the log memory step holding each log as its read runner leaves it; each tab's table as LogTabPanel builds it, on the UI thread
        final Step step = ConfigurationController.INSTANCE.getStepFromId("logMemoryStep");
        final ISessionWritable session = ConfigurationController.INSTANCE.getWorkflowBean().getStepStack().push(step);
        try {
            session.setObject("devicehandle", handle);
            for (final com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation log : logs) {
                final IDeviceOperationResult result = util(handle, log);
                assertEquals(log.name(), 1, result.getContents().size());
                session.setObject(DeviceLogUtils.INSTANCE.getSessionKey(log), result);
            }
            final SubViewLogMemory view = new SubViewLogMemory();
            view.init(ConfigurationController.INSTANCE, step, List.of());
            OptoHeadConfigurationTest.startFx();
            final List<Object> legal = new ArrayList<>();
            for (final com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation log : logs) {
                final FutureTask<Pane> tab = new FutureTask<>(() -> new LogTabPanel(log, view).getPanelNode());
                Platform.runLater(tab);
                final TableView<?> table = (TableView<?>) ((BorderPane) tab.get()).getCenter();
                assertEquals(log.name(), 1, table.getItems().size());
                if (log == READ_LOG_LEGAL) {
                    for (final TableColumn<?, ?> column : table.getColumns()) {
                        legal.add(column.getCellData(0));
                    }
                }
            }
            assertTrue(legal.toString(), legal.contains("Utility")); // the user role shows its text
        } finally {
            ConfigurationController.INSTANCE.getWorkflowBean().getStepStack().clear();
        }
    }

    /** The log memory step's chart of a log that holds no entry yet (a hydrus 2's empty log 1) opens, with no medium. */
    @Test
    public void chartOfAnEmptyLog() throws Exception {
        OptoHeadConfigurationTest.deviceUtilBehindLicenceCheck();
        ServicesImpl.INSTANCE.setDeviceConfigurationLibraryServices(DeviceConfigWrapperServiceImpl.INSTANCE);
        final Object[] family = { "hydrus/v2", "hydrus_v2_DME_76_KWZ_02_00_01" };
        final OptoHeadMeterStandIn meter = meter(family);
        meter.write(meter.position("TEMPERATUREOUTPUTUNIT_NL"), (byte) 1);
        meter.write(meter.position("VIRTUAL_LOG0_CONFIGURATION"), new byte[] { 5, 0, 0, 0, 0, 0, 100, 0, 6, 0 });
        final IDeviceHandle handle = hydrus2Handle(family, meter);
        util(handle, LOGIN);
        final IDeviceOperationResult log = util(handle, READ_LOG_1);
        assertTrue(log.getContents().isEmpty());
        ImageLoader.setSvgRenderer(AndroidSvgRendererImpl.INSTANCE); // the medium drop-down's icon
        ImageLoader.setDefaultContainer(new BorderPane());
        OptoHeadConfigurationTest.startFx();
        final FutureTask<LogMemoryChartWidget> chart = new FutureTask<>(() -> new LogMemoryChartWidget(log));
        Platform.runLater(chart);
        assertTrue(chart.get().getMediumComboBox().getItems().isEmpty());
    }

    /**
     * A hydrus 2 meter showing temperatures in °C whose log 1 holds one entry: data selection (date, volume), interval,
     * 1 of 100 entries, 6 bytes each, status.
     */
    private static OptoHeadMeterStandIn hydrus2WithLog1(final Object[] family) throws Exception {
        final OptoHeadMeterStandIn meter = meter(family);
        meter.write(meter.position("TEMPERATUREOUTPUTUNIT_NL"), (byte) 1);
        meter.write(meter.position("VIRTUAL_LOG0_CONFIGURATION"), new byte[] { 5, 0, 0, 0, 1, 0, 100, 0, 6, 0 });
        meter.write(OptoHeadMeterStandIn.HYDRUS2_LOGS[0], new byte[] { 0x0F, 0x35, 0x34, 0x12, 0, 0 });
        return meter;
    }

    /** Its handle made as the UI makes it with the user's role. */
    private IDeviceHandle hydrus2Handle(final Object[] family, final OptoHeadMeterStandIn meter) throws Exception {
        final ConfigurationSettingsAdv user = new ConfigurationSettingsAdv();
        user.setUserRole("UTILITY");
        user.setUserRolePassword("00000000000000000000000000000000");
        return OptoHeadConfigurationTest.behindLicenceCheck(DeviceFactoryImplV1R0.class).createDeviceHandle(scan(family, meter), user);
    }

    @Test
    public void resetSelectedLog() throws Exception {
        OptoHeadConfigurationTest.deviceUtilBehindLicenceCheck();
        OptoHeadConfigurationTest.parameterUtilBehindLicenceCheck();
        DeviceServicesImpl.INSTANCE.setDeviceInterpreterService(new DeviceInterpreterOpticalService(PrimaryModuleService.INSTANCE.getConnectionFactoryService()));
        ServicesImpl.INSTANCE.setDeviceConfigurationLibraryServices(DeviceConfigWrapperServiceImpl.INSTANCE);
        ServicesImpl.INSTANCE.setDeviceConfigurationPopUpService((IDeviceConfigurationPopUpService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { IDeviceConfigurationPopUpService.class }, (proxy, method, args) -> true)); // the user confirms the reset
        // a hydrus 2 with the reset command (firmware 2.0.1), its handle made as the UI makes it with the user's role
        final Object[] family = { "hydrus/v2", "hydrus_v2_DME_76_KWZ_02_00_01" };
        final OptoHeadMeterStandIn meter = hydrus2WithLog1(family);
        final IDeviceHandle handle = hydrus2Handle(family, meter);
        // the log memory step with log 1 read and its tab selected; its resetSelectedLogMemory action runs ResetSelectedLogRunner
        final Step step = ConfigurationController.INSTANCE.getStepFromId("logMemoryStep");
        final ISessionWritable session = ConfigurationController.INSTANCE.getWorkflowBean().getStepStack().push(step);
        try {
            session.setObject("devicehandle", handle);
            session.setObject("historyLogSelected", READ_LOG_1);
            session.setObject("historyLogResult1", new OperationResultMBusTelegram());
            final ResetSelectedLogRunner runner = new ResetSelectedLogRunner();
            runner.init(step, step, ConfigurationController.INSTANCE);
            final Method execute = ResetSelectedLogRunner.class.getDeclaredMethod("execute", AbstractModalProgressDialogProperties.class, ITaskController.class);
            execute.setAccessible(true);
            final DummyTaskController controller = new DummyTaskController();
            execute.invoke(runner, null, controller);
            assertNull(controller.getErrorMessage());
            assertFalse(((ISession) session).isSet("historyLogResult1"));
            final IDeviceHandle again = hydrus2Handle(family, meter); // read again, the log holds no entries
            util(again, LOGIN);
            assertTrue(util(again, READ_LOG_1).getContents().isEmpty());
        } finally {
            ConfigurationController.INSTANCE.getWorkflowBean().getStepStack().clear();
        }
    }
}
