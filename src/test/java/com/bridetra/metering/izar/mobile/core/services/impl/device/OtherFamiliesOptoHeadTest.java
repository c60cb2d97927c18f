/*
 * Drives OptoHeadMeterStandIn meters, registered as Bluetooth peers, through the HyGroup IrDA
 * scanner and the device services under Robolectric. Each test first calls
 * OptoHeadConfigurationTest.initFamilies and enables the default adapter. Then, for each meter, it
 * registers the meter at an address, opens an application layer, scans, and builds or logs into a
 * device model. A finally block closes the layer and unregisters the address. Values are planted
 * as bytes at named RAM positions of the meter and read through the model. Writes are checked
 * against the meter's bytes and a second read. The login helper builds the handle through the
 * licence-checked factory when a row carries a role and password.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.scanners.HyGroupIrdaDeviceScanner;
import com.bridetra.metering.izar.mobile.core.services.impl.device.matcher.DeviceMatcherService;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceMetaDataFactory;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceModelCreationServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumScanTimingSelection;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.IzarDeviceConfigService;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.ConfigurationSettingsAdv;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.config.basic.impl.service.DeviceFactoryImplV1R0;
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.protocol.optical.OptoHeadMeterStandIn;
import com.bridetra.metering.izar.module.internal.utils.bean.ScanResult;
import com.bridetra.metering.izar.module.osintegration.android.BluetoothPeers;
import com.bridetra.metering.izar.module.osintegration.android.ShadowPeeredBluetoothDevice;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;
import com.evnevan.device.module.common.types.EnumMidLoop;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The HyGroup families with read/write commands of their own, behind the licence check as in
 * OptoHeadConfigurationTest: per family, scan and match a meter on the stand-in, read a parameter,
 * write it and read it back.
 */
@RunWith(FxRobolectricTestRunner.class)
@Config(shadows = ShadowPeeredBluetoothDevice.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class OtherFamiliesOptoHeadTest {

    /** family folder, matcher file, parameter, RAM position, byte the meter holds, value read, value written[, other position and bytes it holds[, user role and password]] */
    private static final Object[][] FAMILIES = {
        { "izar/radio/extend", "extend_HYD", "PARAMETER.RF_ACTIVE", "RF_CONTROL", 0, false, true,
            "LIFETIME_BATTERY_CAPACITY", new byte[] { 0x10, 0x10, 0x10, 0x10 } },
        { "izar/rec/mbus/ev2", "IzarRadioReceiverMBusEchelonV2_main020405_mbr020202", "PARAMETER.LEDS", "LEDSTATUS", 0, false, true },
        { "corona/er", "CoronaER_HYD", "PARAMETER.RADIO", "HFCONTROL", 0, false, true },
        { "ray", "RayRadio_HYD", "PARAMETER.RADIO", "HFCONTROL", 0, false, true },
        { "izar/ri/emspatvag", "IzarRTIEmsPatvag", "PARAMETER.RADIO", "RFPERIOD", 0, false, true },
        { "izar/re/acm/eco", "IZAR_RC-868_ACM_ECO_Elster", "PARAMETER.RADIO", "RFONOFF", 0, false, true },
        { "izar/rs", "Izarradiosegment20HYD", "PARAMETER.CURRENT_VALUE", "CURRENTVOLUME", 0x10, 0x10000000L, 0x20000000L },
        { "ray6", "ray6-radio", "PARAMETER.CALIBRATION_DATE", "CALIBRATION_DATE_YEAR", 23, 2023L, 2024L },
        { "aerius", "aerius_DME", "PARAMETER.PRIMARYADDRESS", "PRIMARYADDRESS", 5, 5L, 6L },
        { "hydrus/r4", "hydrus_r4_50x_HYD", "PARAMETER.PRIMARY_ADDRESS", "UVOWNAD", 21, 21L, 42L },
        { "sharky/typ775/r4", "sharkytyp775_r4_HYD", "PARAMETER.PRIMARY_ADDRESS_1", "UVOWNAD1", 21, 21L, 42L },
        { "hydrus/v2", "hydrus_v2_DME_76_KWZ_02_00_01", "ADDRESS.MBUS_PRIMARY_1", "MBUSPRIMARYADDRESS_NL", 5, 5L, 6L,
            "HARDWARECONFIGMETERTYPE_NL", new byte[] { 0, 1 }, "UTILITY", "00000000000000000000000000000000" },
    };

    /**
     * Runs one scan, match, read, write and read-back cycle per row of FAMILIES, in table order.
     * The scanner is built once and shared by every row. Only the layer and the Bluetooth
     * registration are made and released per row.
     */
    @Test
    public void scanMatchReadWriteAndReadBack() throws Exception {
        // Both setup steps run before the scanner is built, so the first scan already sees the
        // families and an enabled adapter.
        OptoHeadConfigurationTest.initFamilies();
        BluetoothAdapter.getDefaultAdapter().enable();
        final HyGroupIrdaDeviceScanner scanner = new HyGroupIrdaDeviceScanner(PrimaryModuleService.INSTANCE.getConnectionFactoryService());
        // Rows have 7, 9 or 11 entries. The length decides below whether extra bytes are planted
        // and whether the model comes from a login.
        for (final Object[] family : FAMILIES) {
            final String dir = "/com/evnevan/device/module/" + family[0];
            // The last octet is the low byte of the folder name's hash in two upper-case hex
            // digits, so a low byte of 0x1A gives 00:11:22:33:44:1A. Each address is unregistered
            // in the finally block before the next row registers, so two rows sharing a low byte
            // would not meet.
            final String address = String.format("00:11:22:33:44:%02X", family[0].hashCode() & 0xFF);
            final OptoHeadMeterStandIn meter = new OptoHeadMeterStandIn(dir + "/model/model.devicemodel",
                    dir + "/matcher/" + family[1] + ".properties", "12345678");
            // The meter must be registered before the layer is created and scanned, as the scan
            // reaches it by this address.
            BluetoothPeers.register(address, meter);
            final ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
            settings.setPhysicalLayer(EnumPhysicalLayer.BLUETOOTH);
            settings.setPhysicalAddress(address);
            final IApplicationHygroupIrda layer = scanner.createApplicationLayer(settings, EnumScanTimingSelection.FAST);
            try {
                final ScanResult<IApplicationHygroupIrda> scan = scanner.scan(layer);
                // The matched module's package must equal the folder path in dotted form. For
                // example, /com/evnevan/device/module/ray becomes com.evnevan.device.module.ray.
                assertEquals(dir.substring(1).replace('/', '.'), DeviceMatcherService.INSTANCE.searchDeviceProperties(scan).getEnumDeviceModule().getPackageName());
                final DeviceModelImpl model;
                // Only rows with 11 entries (hydrus/v2) carry a role and password at indexes 9 and
                // 10. Those rows get their model through the handle login instead of direct
                // creation.
                if (family.length > 9) {
                    model = login(scan, (String) family[9], (String) family[10]);
                } else {
                    model = (DeviceModelImpl) DeviceModelCreationServiceImpl.INSTANCE
                            .createDeviceModel(DeviceMetaDataFactory.INSTANCE.createDeviceRuntimeData(scan, false, settings));
                    // The password is set on the runtime data before any read, as every later read
                    // goes through this model.
                    model.getDeviceRuntimeData().setCommunicationPassword(new HexString("0000000000000000"));
                }
                // The parameter is looked up before the read. The assertions below rely on the
                // read refreshing this same object.
                final IParameterValue parameter = OptoHeadConfigurationTest.parameter(model, (String) family[2]);
                final int position = meter.position((String) family[3]);
                // The table holds the byte as an Integer, so it is unboxed to int and then
                // narrowed. For example, 0x10 stays 0x10 and 23 stays 23.
                meter.write(position, (byte) (int) family[4]);
                // Rows with 9 or more entries (extend and hydrus/v2) also need a second RAM
                // position filled with the bytes at index 8 before the read gives the expected
                // value.
                if (family.length > 7) {
                    meter.write(meter.position((String) family[7]), (byte[]) family[8]);
                }
                OptoHeadConfigurationTest.read(model);
                // assertEquals uses equals, so the table's value must match the type the parameter
                // returns: Boolean for the flags, Long for the numbers. For example, 5L and not 5.
                assertEquals(family[0] + " read", family[5], ((IPrimitiveParameterValue) parameter).getValue());

                // The new value only goes to the meter through the WRITE_CONFIGURATION operation
                // that follows.
                DeviceServiceUtilImpl.INSTANCE.setParameterValue(model, parameter, family[6]);
                DeviceServiceUtilImpl.INSTANCE.executeOperation(model, EnumDeviceOperation.WRITE_CONFIGURATION, new DummyTaskController());
                // The first byte at the position is masked to 0..255 so it compares with the
                // planted Integer. Only a change of that one byte is checked, not its new value.
                assertNotEquals(family[0] + " written", family[4], meter.read(position, 1)[0] & 0xFF);
                // Reading again makes the value come from the meter's bytes, so the assertion
                // proves the write reached the meter rather than only the model.
                OptoHeadConfigurationTest.read(model);
                assertEquals(family[0] + " read back", family[6], ((IPrimitiveParameterValue) parameter).getValue());
            } finally {
                // The layer is closed before the address is unregistered, and both run even when
                // an assertion fails, so the next row starts without this peer.
                scanner.close(layer);
                BluetoothPeers.unregister(address);
            }
        }
    }

    /**
     * corona.er and ray: after a read every parameter shows (none fails on a RAM position shorter than its getter reads
     * it), and a due-date value the meter holds (BCD 1234, least significant byte first) reads as it.
     */
    @Test
    public void coronaErAndRayShowTheirValues() throws Exception {
        // Same setup order as the first test, again with one scanner shared by both families.
        OptoHeadConfigurationTest.initFamilies();
        BluetoothAdapter.getDefaultAdapter().enable();
        final HyGroupIrdaDeviceScanner scanner = new HyGroupIrdaDeviceScanner(PrimaryModuleService.INSTANCE.getConnectionFactoryService());
        // Each row holds the folder, the matcher file, the RAM position of the due-date value, and
        // the parameter that shows it.
        for (final String[] family : new String[][] { { "corona/er", "CoronaER_HYD", "DUEDATEVALUEMAIN1", "PARAMETER.DUEDATEVALUE" },
                { "ray", "RayRadio_HYD", "DUEDATEVALUESECOND1", "PARAMETER.DUEDATEVALUESECOND" } }) {
            final String dir = "/com/evnevan/device/module/" + family[0];
            final OptoHeadMeterStandIn meter = new OptoHeadMeterStandIn(dir + "/model/model.devicemodel",
                    dir + "/matcher/" + family[1] + ".properties", "12345678");
            // BCD 1234 with the least significant byte first is 0x34 then 0x12. The two upper
            // bytes are zero, so the four-byte value reads as 1234.
            meter.write(meter.position(family[2]), (byte) 0x34, (byte) 0x12, (byte) 0, (byte) 0);
            meter.write(meter.position("DUEDATETYPE"), (byte) 2); // monthly
            // The last octet is E plus the folder name's length modulo 10. corona/er has 9
            // characters and gives 00:11:22:33:44:E9; ray has 3 and gives E3.
            final String address = "00:11:22:33:44:E" + family[0].length() % 10;
            BluetoothPeers.register(address, meter);
            final ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
            settings.setPhysicalLayer(EnumPhysicalLayer.BLUETOOTH);
            settings.setPhysicalAddress(address);
            final IApplicationHygroupIrda layer = scanner.createApplicationLayer(settings, EnumScanTimingSelection.FAST);
            try {
                final DeviceModelImpl model = (DeviceModelImpl) DeviceModelCreationServiceImpl.INSTANCE
                        .createDeviceModel(DeviceMetaDataFactory.INSTANCE.createDeviceRuntimeData(scanner.scan(layer), false, settings));
                model.getDeviceRuntimeData().setCommunicationPassword(new HexString("0000000000000000"));
                OptoHeadConfigurationTest.read(model);
                // Every parameter on the runtime UI screen must be valid after the read. One that
                // failed to decode its RAM bytes would fail here, and its name is in the message.
                for (final IParameterValue parameter : model.getRuntimeUiScreen().getParameters()) {
                    assertTrue(family[0] + " " + parameter.getName(), parameter.isValid());
                }
                // The value is compared through Number as a double with zero tolerance, so it
                // passes whatever numeric type the parameter returns.
                assertEquals(1234.0, ((Number) ((IPrimitiveParameterValue) OptoHeadConfigurationTest.parameter(model, family[3])).getValue()).doubleValue(), 0);
            } finally {
                scanner.close(layer);
                BluetoothPeers.unregister(address);
            }
        }
    }

    /** The role concept: the handle as the UI has it made with the user's role and password, then its login. */
    private static DeviceModelImpl login(final ScanResult<IApplicationHygroupIrda> scan, final String role, final String password) throws Exception {
        // The role and password travel on the advanced settings object that the factory takes with
        // the scan result.
        final ConfigurationSettingsAdv user = new ConfigurationSettingsAdv();
        user.setUserRole(role);
        user.setUserRolePassword(password);
        // Called on every login, before the handle is created through the licence-checked factory.
        OptoHeadConfigurationTest.deviceUtilBehindLicenceCheck();
        final DeviceHandleImpl handle = (DeviceHandleImpl) OptoHeadConfigurationTest.behindLicenceCheck(DeviceFactoryImplV1R0.class).createDeviceHandle(scan, user);
        // This EnumDeviceOperation is fully qualified because the simple name is already imported
        // from the device model API for the write operations. LOGIN runs against the handle, and
        // its device model is returned.
        IzarDeviceConfigService.INSTANCE.getDefaultDeviceUtilService().executeOperation(handle,
                com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation.LOGIN, new DummyTaskController());
        return (DeviceModelImpl) handle.getDeviceModel();
    }

    /**
     * Hydrus 2 from firmware 2: the display loop read from the meter's content (MIN), MEDIUM set and written and read
     * back; the end of life the meter holds (15.03.2033) shown so after the write had the meter recalculate it.
     */
    @Test
    public void hydrus2DisplayLoopAndEndOfLife() throws Exception {
        OptoHeadConfigurationTest.initFamilies();
        BluetoothAdapter.getDefaultAdapter().enable();
        final String dir = "/com/evnevan/device/module/hydrus/v2";
        final OptoHeadMeterStandIn meter = new OptoHeadMeterStandIn(dir + "/model/model.devicemodel",
                dir + "/matcher/hydrus_v2_DME_76_KWZ_02_00_01.properties", "12345678");
        // Only the first four bytes are set; the other sixteen stay 0xFF.
        final byte[] loop = new byte[20]; // MIN: metrological volume, end of life, firmware version, an empty place
        Arrays.fill(loop, (byte) 0xFF);
        System.arraycopy(new byte[] { 4, 5, 6, 0x17 }, 0, loop, 0, 4);
        meter.write(meter.position("VIRTUAL_DISPLAY_LOOP_CONTENT"), loop);
        meter.write(meter.position("LIFETIMECALCULATION_ENDOFLIFEDATE_L"), (byte) 0x2F, (byte) 0x43); // 15.03.2033, type G
        // These are the same meter-type bytes the hydrus/v2 row of FAMILIES plants before its
        // read.
        meter.write(meter.position("HARDWARECONFIGMETERTYPE_NL"), (byte) 0, (byte) 1);
        final String address = "00:11:22:33:44:F2";
        BluetoothPeers.register(address, meter);
        final HyGroupIrdaDeviceScanner scanner = new HyGroupIrdaDeviceScanner(PrimaryModuleService.INSTANCE.getConnectionFactoryService());
        // Unlike the first two tests, the layer comes from the shared helper instead of being
        // built from settings here.
        final IApplicationHygroupIrda layer = OptoHeadConfigurationTest.layer(scanner, address);
        try {
            final DeviceModelImpl model = login(scanner.scan(layer), "UTILITY", "00000000000000000000000000000000");
            // Both parameters are fetched before the read. The assertions depend on the read and
            // refresh updating these same objects.
            final ISingleSelectionParameterValue<?> selection = (ISingleSelectionParameterValue<?>) OptoHeadConfigurationTest.parameter(model, "DISPLAY.LOOP_SELECTION");
            final IPrimitiveParameterValue endOfLife = (IPrimitiveParameterValue) OptoHeadConfigurationTest.parameter(model, "TIME.BATTERY_CHANGE_DATE");
            OptoHeadConfigurationTest.read(model);
            assertEquals(EnumMidLoop.MIN, selection.getSelection());
            assertEquals(new DatePoint(2033, 3, 15), endOfLife.getValue());

            DeviceServiceUtilImpl.INSTANCE.setParameterValue(model, selection, EnumMidLoop.MEDIUM);
            DeviceServiceUtilImpl.INSTANCE.executeOperation(model, EnumDeviceOperation.WRITE_CONFIGURATION, new DummyTaskController());
            // Only the model's values are refreshed here, with no new read. The end-of-life date
            // must still show 15.03.2033 after the write.
            DeviceServiceUtilImpl.INSTANCE.refreshParameterValues(model);
            assertEquals(new DatePoint(2033, 3, 15), endOfLife.getValue());
            // The loop selection is checked only after a fresh read, so MEDIUM must come back from
            // the meter.
            OptoHeadConfigurationTest.read(model);
            assertEquals(EnumMidLoop.MEDIUM, selection.getSelection());
        } finally {
            scanner.close(layer);
            BluetoothPeers.unregister(address);
        }
    }

    /**
     * Hydrus 2: the UTILITY key changed as the password change dialog does it (logged in, the SITP layer on top of the
     * head's layer, the new key set one version up and activated); the meter then answers the new key and refuses the old.
     */
    @Test
    public void hydrus2KeyChange() throws Exception {
        OptoHeadConfigurationTest.initFamilies();
        BluetoothAdapter.getDefaultAdapter().enable();
        final String dir = "/com/evnevan/device/module/hydrus/v2";
        final String address = "00:11:22:33:44:F3";
        // The meter is registered inline because this test plants no bytes in it.
        BluetoothPeers.register(address, new OptoHeadMeterStandIn(dir + "/model/model.devicemodel",
                dir + "/matcher/hydrus_v2_DME_76_KWZ_02_00_01.properties", "12345678"));
        final HyGroupIrdaDeviceScanner scanner = new HyGroupIrdaDeviceScanner(PrimaryModuleService.INSTANCE.getConnectionFactoryService());
        final IApplicationHygroupIrda layer = OptoHeadConfigurationTest.layer(scanner, address);
        final String oldKey = "00000000000000000000000000000000";
        final String newKey = "00112233445566778899AABBCCDDEEFF";
        try {
            final ScanResult<IApplicationHygroupIrda> scan = scanner.scan(layer);
            // The returned model is not used. The login is needed so the SITP commands below run
            // on a logged-in connection over the same layer.
            login(scan, "UTILITY", oldKey);
            // The SITP layer is stacked on the head's layer with the same parameters, so it shares
            // the open connection.
            final IApplicationLayerSitp sitp = PrimaryModuleService.INSTANCE.getConnectionFactoryService()
                    .createAppLayerOnTop(IApplicationLayerSitp.class, layer, layer.getParams());
            // Key 51's active version is read first because the new key must be set exactly one
            // version above it.
            final int version = sitp.keyReadActiveWithCounters().getKeyById(51).getKeyVersion();
            // The new key is set first and only then activated: version + 1 is activated and the
            // old version is deactivated in one call.
            assertEquals(EnumSitpStatus.SUCCESS, sitp.keySetNew(51, version + 1, new HexString(newKey)));
            assertEquals(EnumSitpStatus.SUCCESS, sitp.keyActivateDeactivate(51, version + 1, version));

            // A fresh login with the new key must succeed and be followed by a successful read.
            OptoHeadConfigurationTest.read(login(scan, "UTILITY", newKey));
            // The lambda covers both the login and the read, so a DeviceException from either one
            // satisfies the assertion.
            assertThrows(DeviceException.class, () -> OptoHeadConfigurationTest.read(login(scan, "UTILITY", oldKey)));
        } finally {
            // The layer is closed and the address unregistered even when a key command or
            // assertion fails.
            scanner.close(layer);
            BluetoothPeers.unregister(address);
        }
    }
}
