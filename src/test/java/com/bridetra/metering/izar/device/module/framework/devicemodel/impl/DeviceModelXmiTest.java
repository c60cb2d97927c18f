/*
 * Builds a small device model through the EMF factory of the package singleton and checks that it
 * behaves as one connected graph. The `model()` helper creates the model fresh for each test;
 * assertions then read it back by list position. Three things are checked: that opposite
 * references are kept in step on both ends, that an XMI save-and-load round trip keeps the
 * attributes, enum values and cross references, and that enum literals and operation names resolve
 * as expected.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IContextParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDefaultParameterGroup;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDevice;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDeviceData;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDeviceService;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IRAMData;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IRAMPosition;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ISimpleParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

public class DeviceModelXmiTest {

    /**
     * Package singleton; its metaclass getters choose what the factory creates, and its
     * classifiers answer the `isInstance` checks.
     */
    private static final DeviceModelPackageImpl PKG = DeviceModelPackageImpl.eINSTANCE;

    /**
     * Each call returns a new, unattached device. It links the objects only through single ends of
     * bidirectional references, so the tests can prove the opposite ends follow.
     */
    private static IDevice model() {
        final EFactory factory = PKG.getEFactoryInstance();
        final IDevice device = (IDevice) factory.create(PKG.getDevice());
        device.setPackageName("com.example.meter");
        device.setRoleConceptEnabled(true);
        final IDeviceService service = (IDeviceService) factory.create(PKG.getDeviceService());
        device.setDeviceService(service);
        final IDefaultParameterGroup group = (IDefaultParameterGroup) factory.create(PKG.getDefaultParameterGroup());
        group.setName("GROUP");
        service.getDefaultParameters().add(group);
        final ISimpleParameter volume = (ISimpleParameter) factory.create(PKG.getSimpleParameter());
        volume.setName("VOLUME");
        volume.setType(ParameterType.LONG);
        // Only the parameter's side is set here, yet the test reads `volume` back at index 0 of
        // the group's parameters. That requires this call to add it there, ahead of `display`.
        volume.setDefaultGroup(group);
        final IContextParameter display = (IContextParameter) factory.create(PKG.getContextParameter());
        display.setName("DISPLAY");
        group.getParameters().add(display);
        // Only `listensOn` is filled; the assertion on `volume.getListenedBy()` depends on the
        // opposite list updating.
        display.getListensOn().add(volume);
        final IDeviceData data = (IDeviceData) factory.create(PKG.getDeviceData());
        data.setName("RAM");
        device.getDeviceData().add(data);
        final IRAMData ram = (IRAMData) factory.create(PKG.getRAMData());
        ram.setName("MAIN");
        ram.getReadRoles().add(EnumUserRole.SERVICE);
        data.getData().add(ram);
        final IRAMPosition position = (IRAMPosition) factory.create(PKG.getRAMPosition());
        position.setName("VOL");
        position.setOffset(16);
        ram.getRAMPosition().add(position);
        // The RAM position is owned by `ram`, but `volume` only refers to it, so after loading the
        // reference must resolve into the device data tree.
        volume.getReadsRam().add(position);
        return device;
    }

    @Test
    public void oppositeEndsFollowEachOther() {
        final IDevice device = model();
        // Indices follow insertion order in `model()`: `volume` at 0 from `setDefaultGroup`, then
        // `display` at 1 from the direct add.
        final IDefaultParameterGroup group = device.getDeviceService().getDefaultParameters().get(0);
        final ISimpleParameter volume = (ISimpleParameter) group.getParameters().get(0);
        final IContextParameter display = (IContextParameter) group.getParameters().get(1);
        // The context parameter has two supertypes; both opposite ends still reach it.
        assertSame(group, display.getDefaultGroup());
        assertSame(display, volume.getListenedBy().get(0));
        assertTrue(PKG.getParameter().isInstance(display));
        assertTrue(PKG.getContextParameter().isInstance(display));
    }

    @Test
    public void modelSurvivesXmi() throws Exception {
        final Resource out = new XMIResourceFactoryImpl().createResource(URI.createURI("model.devicemodel"));
        out.getContents().add(model());
        final ByteArrayOutputStream xml = new ByteArrayOutputStream();
        // Null options save with default XMI settings; saving into memory keeps the test free of
        // files.
        out.save(xml, null);

        // A second resource with the same URI loads the bytes, so every object read back is a new
        // instance, not one from `out`.
        final Resource in = new XMIResourceFactoryImpl().createResource(URI.createURI("model.devicemodel"));
        in.load(new ByteArrayInputStream(xml.toByteArray()), null);
        final IDevice device = (IDevice) in.getContents().get(0);

        assertEquals("com.example.meter", device.getPackageName());
        assertTrue(device.isRoleConceptEnabled());
        final ISimpleParameter volume = (ISimpleParameter) device.getDeviceService().getDefaultParameters().get(0).getParameters().get(0);
        assertEquals(ParameterType.LONG, volume.getType());
        // Offset 16 was set as an int and is compared as a long, and reaching it also proves the
        // cross reference survived.
        assertEquals(16L, volume.getReadsRam().get(0).getOffset());
        // Only `listensOn` is written, so a count of one shows the opposite end was rebuilt on
        // load.
        assertEquals(1, volume.getListenedBy().size());
        final IRAMData ram = (IRAMData) device.getDeviceData().get(0).getData().get(0);
        assertEquals(EnumUserRole.SERVICE, ram.getReadRoles().get(0));
    }

    @Test
    public void operationNamesLeadToActionClasses() {
        final com.bridetra.metering.izar.device.module.framework.devicemodel.api.IOperation operation =
                (com.bridetra.metering.izar.device.module.framework.devicemodel.api.IOperation) PKG.getEFactoryInstance().create(PKG.getOperation());
        operation.setDefaultOperation(EnumDeviceOperation.FW_UPDATE);
        // The test expects `setDefaultOperation` to also set the operation's name, which the
        // parser maps to this class name.
        assertEquals("FWUpdateOperation",
                com.bridetra.metering.izar.device.module.framework.utils.DeviceModelNameParser.getOperationClassName(operation.getName()));
        // Lookup by `get` uses the literal "ReadLogLegal", while `getName` gives the
        // constant-style name, so the two strings differ.
        assertEquals(EnumDeviceOperation.READ_LOG_LEGAL, EnumDeviceOperation.get("ReadLogLegal"));
        assertEquals("READ_LOG_LEGAL", EnumDeviceOperation.READ_LOG_LEGAL.getName());
    }

    @Test
    public void enumsAreReadByLiteral() {
        assertEquals(EnumUserRole.LABORATORY, EnumUserRole.get("LABORATORY"));
        assertEquals(EnumUserRole.UTILITY, EnumUserRole.getByName("UTILITY"));
        // The int overload looks up by value; 0 maps to `CONSUMER`.
        assertEquals(EnumUserRole.CONSUMER, EnumUserRole.get(0));
        // An unknown literal returns null rather than throwing.
        assertEquals(null, EnumUserRole.get("nobody"));
    }
}
