/*
 * Serves as the readout interpretation entry point. It holds one interpreter for each transport:
 * M-Bus radio, OMS LPWAN, wired M-Bus, raw M-Bus, MIOTY, LoRa, manual and HyGroup IrDA. Each is
 * created with the instance, and every getter call returns that same object. Status mappings and
 * device definitions are parsed from XML streams and pushed only into the M-Bus radio interpreter.
 * The getters do not check whether init has run, so callers decide the order of init and use.
 */
package com.bridetra.metering.izar.module.readout.impl;

import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutInterpretSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretHyGroupIrda;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusRaw;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretOmsLpwan;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.addr.ISpdeAddrManager;
import com.bridetra.metering.izar.module.readout.impl.java.lora.InterpretLoraImpl;
import com.bridetra.metering.izar.module.readout.impl.java.manual.InterpretManualImpl;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.InterpretMBusRadioImpl;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.InterpretMBusRawImpl;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.InterpretMBusWiredImpl;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.InterpretOmsLpwanImpl;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.opto.InterpreterHyGroupIrdaImpl;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.radio.InterpreterPrios;
import com.bridetra.metering.izar.module.readout.impl.java.mioty.InterpretMiotyImpl;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusMappings;
import com.bridetra.metering.izar.system.data.device.entity.DeviceDefinitions;
import com.bridetra.metering.izar.system.data.utils.XmlReadWriteUtils;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.quantity.Quantities;

public final class ReadoutInterpretImplV1R0 implements IReadoutInterpretSPI {

    private static final Logger LOG = LoggerFactory.getLogger(ReadoutInterpretImplV1R0.class);

    static {
        // Building a quantity in AdvUnits.BIT at class load brings any unit-system setup failure
        // to the surface here. The failure is logged and rethrown, so loading the class fails with
        // ExceptionInInitializerError instead of failing later in the middle of interpretation.
        try {
            Quantities.getQuantity(1, AdvUnits.BIT);
        } catch (final Exception e) {
            LOG.error("Failure during static initialization", e);
            throw e;
        }
    }

    /**
     * Each interpreter is created once per instance and shared by all callers of its getter.
     * Keeping this object means keeping the state that was pushed into it.
     */
    private final InterpretMBusRadioImpl interpretMBusRadio = new InterpretMBusRadioImpl();
    private final InterpretOmsLpwanImpl interpretOmsLpwan = new InterpretOmsLpwanImpl();
    private final InterpretMBusWiredImpl interpretMBusWired = new InterpretMBusWiredImpl();

    private final InterpretMBusRawImpl interpretMBusRaw = new InterpretMBusRawImpl();

    private final InterpretMiotyImpl interpretMioty = new InterpretMiotyImpl();

    private final InterpretLoraImpl interpretLora = new InterpretLoraImpl();

    private final InterpretManualImpl interpretManual = new InterpretManualImpl();

    private final InterpreterHyGroupIrdaImpl interpretHyGroupIrda = new InterpreterHyGroupIrdaImpl();

    @Override
    public void init() {
        // Only the license's validity is checked here. Unlike the two-way service, no feature flag
        // is required.
        if (!LicenseService.getInstance().validate()) {
            throw new IllegalStateException("Invalid license");
        }
    }

    @Override
    public void refreshStatusMappings (final InputStream in) throws IOException {
        // Parsing runs before the setter, so an IOException from a bad stream leaves the radio
        // interpreter's previous mappings in place.
        final StatusMappings mappings = XmlReadWriteUtils.getPojoFromXML(StatusMappings.class, in);
        // Only the M-Bus radio interpreter receives the mappings. The other interpreters are not
        // updated by this call.
        interpretMBusRadio.setStatusMappings(mappings);
    }

    @Override
    public void refreshDeviceDefinitions (final InputStream in) throws IOException {
        // As with status mappings, a parse failure throws before the setter runs, so the earlier
        // definitions stay in use.
        final DeviceDefinitions definitions = XmlReadWriteUtils.getPojoFromXML(DeviceDefinitions.class, in);
        interpretMBusRadio.setDeviceDefinitions(definitions);
    }

    @Override
    public void shutdown() {
    }

    @Override
    public IInterpretMBusRadio getInterpretMBusRadio() {
        return interpretMBusRadio;
    }

    @Override
    public IInterpretOmsLpwan getInterpretOmsLpwan() {
        return interpretOmsLpwan;
    }

    @Override
    public IInterpretMBusWired getInterpretMBusWired() {
        return interpretMBusWired;
    }

    @Override
    public IInterpretMioty getInterpretMioty() {
        return interpretMioty;
    }

    @Override
    public IInterpretLora getInterpretLora() {
        return interpretLora;
    }

    @Override
    public IInterpretMBusRaw getInterpretMBusRaw() {
        return interpretMBusRaw;
    }

    @Override
    public IInterpretHyGroupIrda getInterpretHyGroupIrda() {
        return interpretHyGroupIrda;
    }

    /**
     * Returns the concrete InterpretManualImpl rather than an interface type.
     */
    @Override
    public InterpretManualImpl getInterpretManual() {
        return interpretManual;
    }

    @Override
    public ISpdeAddrManager getSpdeAddrManager() {
        // The address manager is a single shared object, so every instance of this class returns
        // the same one.
        return InterpreterPrios.INSTANCE;
    }

}
