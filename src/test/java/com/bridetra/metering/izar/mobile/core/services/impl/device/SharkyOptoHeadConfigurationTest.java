/*
 * Drives a typ775 meter, registered as a Bluetooth peer, through scan, device matching, model
 * creation, a configuration read and a configuration write. It then checks the written values in
 * two places: in the meter's memory and on a second connection. The peer is registered in the test
 * and removed again in tearDown, so no later test finds a meter attached to the address. Family
 * registration, the parameter lookup and the read step come from the static helpers of
 * OptoHeadConfigurationTest, so this test depends on that class and the singletons it sets up.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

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
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.protocol.optical.OptoHeadMeterStandIn;
import com.bridetra.metering.izar.module.internal.utils.bean.ScanResult;
import com.bridetra.metering.izar.module.osintegration.android.BluetoothPeers;
import com.bridetra.metering.izar.module.osintegration.android.ShadowPeeredBluetoothDevice;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;
import com.evnevan.device.module.common.types.EnumQp;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A sharky typ775 (a family that came in later, HyGroup IrDA) configured over the optical head stand-in, beginning
 * behind the licence check as OptoHeadConfigurationTest does: scan and match, read, write the primary address, the
 * qp and the protection level, read the qp and the protection level back on a new connection.
 */
@RunWith(FxRobolectricTestRunner.class)
@Config(shadows = ShadowPeeredBluetoothDevice.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SharkyOptoHeadConfigurationTest {

    /**
     * Address under which the meter is registered; the same value goes into the communication
     * settings, so the scanner's connection reaches this peer.
     */
    private static final String ADDRESS = "00:11:22:33:44:66";

    @After
    public void tearDown() {
        // Removes the peer registered in the test, so a later test using the same address does not
        // connect to this meter.
        BluetoothPeers.unregister(ADDRESS);
    }

    @Test
    public void scanMatchReadWriteSharky() throws Exception {
        // Resource folder of the family; the device model and the matcher properties below are
        // both resolved relative to it.
        final String family = "/com/evnevan/device/module/sharky/typ775/";
        // Built from the family's device model and matcher properties, so the scan sees the
        // replies of a typ775; its memory is what the reads and writes below go to.
        final OptoHeadMeterStandIn meter = new OptoHeadMeterStandIn(family + "model/model.devicemodel",
                family + "matcher/sharkytyp775_HYD.properties", "87654321");
        // Registered before the adapter is enabled and before any layer is created, so the
        // connection opened for ADDRESS finds this meter.
        BluetoothPeers.register(ADDRESS, meter);
        BluetoothAdapter.getDefaultAdapter().enable();
        // Registers the device families as OptoHeadConfigurationTest does, so that matching and
        // model creation can resolve SHARKY_775.
        OptoHeadConfigurationTest.initFamilies();

        final HyGroupIrdaDeviceScanner scanner = new HyGroupIrdaDeviceScanner(PrimaryModuleService.INSTANCE.getConnectionFactoryService());
        final ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
        settings.setPhysicalLayer(EnumPhysicalLayer.BLUETOOTH);
        settings.setPhysicalAddress(ADDRESS);
        // The same settings and FAST timing are used again for the second connection below, so
        // both connections reach the same peer.
        final IApplicationHygroupIrda layer = scanner.createApplicationLayer(settings, EnumScanTimingSelection.FAST);
        // The layer is closed in finally, so a failed assertion still releases the first
        // connection before the second one would be opened.
        try {
            final ScanResult<IApplicationHygroupIrda> scan = scanner.scan(layer);
            // Matching on the scan result must give SHARKY_775; the model below is created from
            // the same scan.
            assertEquals(EnumDeviceModule.SHARKY_775, DeviceMatcherService.INSTANCE.searchDeviceProperties(scan).getEnumDeviceModule());
            final DeviceModelImpl model = (DeviceModelImpl) DeviceModelCreationServiceImpl.INSTANCE
                    .createDeviceModel(DeviceMetaDataFactory.INSTANCE.createDeviceRuntimeData(scan, false, settings));
            // Finds the primary address parameter by unique id among the runtime screen's
            // parameters; if none matches it stays null and the cast in the assertion below
            // throws.
            IParameterValue primaryAddress = null;
            for (final IParameterValue value : model.getRuntimeUiScreen().getParameters()) {
                if ("PARAMETER.PRIMARY_ADDRESS_1".equals(value.getEnum().getUniqueId())) {
                    primaryAddress = value;
                }
            }
            // Puts 21 into the meter's memory at UVOWNAD1 before the read, so the value asserted
            // next can only have come from the meter.
            meter.write(meter.position("UVOWNAD1"), (byte) 21);
            DeviceServiceUtilImpl.INSTANCE.executeOperation(model, EnumDeviceOperation.READ_CONFIGURATION, new DummyTaskController());
            // After READ_CONFIGURATION has filled the model, refreshParameterValues updates the
            // parameter values, so the primaryAddress reference taken above now holds 21.
            DeviceServiceUtilImpl.INSTANCE.refreshParameterValues(model);
            assertEquals(21L, ((IPrimitiveParameterValue) primaryAddress).getValue());

            // The three values are set in the model first and go to the meter together with the
            // WRITE_CONFIGURATION below.
            DeviceServiceUtilImpl.INSTANCE.setParameterValue(model, primaryAddress, 42L);
            DeviceServiceUtilImpl.INSTANCE.setParameterValue(model, OptoHeadConfigurationTest.parameter(model, "PARAMETER.QP"), EnumQp.QP_40000);
            DeviceServiceUtilImpl.INSTANCE.setParameterValue(model, OptoHeadConfigurationTest.parameter(model, "PARAMETER.PROTECTION_LEVEL"), true);
            DeviceServiceUtilImpl.INSTANCE.executeOperation(model, EnumDeviceOperation.WRITE_CONFIGURATION, new DummyTaskController());
            // Reads one byte at UVOWNAD1 straight from the meter's memory: 42 has replaced the 21
            // put there before.
            assertArrayEquals(new byte[] { 42 }, meter.read(meter.position("UVOWNAD1"), 1));
        } finally {
            scanner.close(layer);
        }
        // the qp, written as a memory write (00 01, address, runs), and the protection level (2F 0F 04 00 01 00 00),
        // read back on a new connection
        final IApplicationHygroupIrda again = scanner.createApplicationLayer(settings, EnumScanTimingSelection.FAST);
        try {
            // A new model from a new scan, so the qp and the protection level checked below come
            // from the meter and not from the values set in the first model.
            final DeviceModelImpl model = (DeviceModelImpl) DeviceModelCreationServiceImpl.INSTANCE
                    .createDeviceModel(DeviceMetaDataFactory.INSTANCE.createDeviceRuntimeData(scanner.scan(again), false, settings));
            OptoHeadConfigurationTest.read(model);
            // QP_40000 and true were written on the first connection; finding them after a new
            // read shows they were stored in the meter.
            assertEquals(EnumQp.QP_40000, ((ISingleSelectionParameterValue<?>) OptoHeadConfigurationTest.parameter(model, "PARAMETER.QP")).getSelection());
            assertEquals(true, ((IPrimitiveParameterValue) OptoHeadConfigurationTest.parameter(model, "PARAMETER.PROTECTION_LEVEL")).getValue());
        } finally {
            scanner.close(again);
        }
    }
}
