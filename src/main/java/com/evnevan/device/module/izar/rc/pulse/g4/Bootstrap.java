/*
 * Wires this module's helpers into the injection registry once the device model has loaded.
 * onModelLoaded first derives the device variant from the model's runtime data, because the write
 * telegram creator and the lifetime utility take it in their constructors. It then creates each
 * helper and registers it under a class key through the inherited registerInjectionObjects. The
 * variant passed to those constructors is the same instance that is registered, so all its
 * consumers share one object.
 */
package com.evnevan.device.module.izar.rc.pulse.g4;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.common.g4.FullErrorStateMapper;
import com.evnevan.device.module.common.g4.IRciG4Variant;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.common.utils.AsciiHelper;
import com.evnevan.device.module.izar.rc.pulse.g4.util.DueDateCalculationHelper;
import com.evnevan.device.module.izar.rc.pulse.g4.util.LifetimeUtil;
import com.evnevan.device.module.izar.rc.pulse.g4.util.RciG4VariantUtil;
import com.evnevan.device.module.izar.rc.pulse.g4.util.ReadLogTelegramCreator;
import com.evnevan.device.module.izar.rc.pulse.g4.util.ReadOperationTelegramCreator;
import com.evnevan.device.module.izar.rc.pulse.g4.util.ReadOperationTelegramParser;
import com.evnevan.device.module.izar.rc.pulse.g4.util.WriteOperationChangeDetector;
import com.evnevan.device.module.izar.rc.pulse.g4.util.WriteOperationTelegramCreator;

public final class Bootstrap extends AbstractBootstrap {
    @Override
    public void onModelLoaded(IDeviceModel deviceModel) {
        // Created first because two constructors below depend on it; a wrong variant here carries
        // into the telegram creator, the lifetime utility and the registered IRciG4Variant alike.
        IRciG4Variant variant = new RciG4VariantUtil().createVariant(deviceModel.getDeviceRuntimeData());
        // The pop-up service comes from the shared DeviceServicesImpl singleton rather than a new
        // instance, so this module registers the global one.
        super.registerInjectionObjects(IDeviceConfigurationPopUpService.class, DeviceServicesImpl.INSTANCE.getDeviceConfigurationPopUpService());

        WriteOperationChangeDetector writeOperationChangeDetector = new WriteOperationChangeDetector();
        super.registerInjectionObjects(WriteOperationChangeDetector.class, writeOperationChangeDetector);

        WriteOperationTelegramCreator writeOperationTelegramCreator = new WriteOperationTelegramCreator(variant);
        super.registerInjectionObjects(WriteOperationTelegramCreator.class, writeOperationTelegramCreator);

        ReadOperationTelegramCreator readOperationTelegramCreator = new ReadOperationTelegramCreator();
        super.registerInjectionObjects(ReadOperationTelegramCreator.class, readOperationTelegramCreator);

        ReadOperationTelegramParser readOperationTelegramParser = new ReadOperationTelegramParser();
        super.registerInjectionObjects(ReadOperationTelegramParser.class, readOperationTelegramParser);

        ReadLogTelegramCreator readLogTelegramCreator = new ReadLogTelegramCreator();
        super.registerInjectionObjects(ReadLogTelegramCreator.class, readLogTelegramCreator);

        // The cast assumes the concrete DeviceModelImpl; any other IDeviceModel implementation
        // fails here with ClassCastException, after the telegram helpers above are already
        // registered but before the RAM-backed ones.
        DeviceModelImpl model = (DeviceModelImpl) deviceModel;
        // getRamData is cast through the raw IGenericRamData type, an unchecked conversion, so
        // nothing at compile time confirms that the RAM data is keyed by EnumRamVariables.
        IGenericRamData<EnumRamVariables> ramData = (IGenericRamData) model.getRamData();
        // The calculator is bound to this model's RAM data and to the listed EnumRamVariables
        // keys, so renaming or removing one of these RAM variables requires updating this call.
        VtCalculator<EnumRamVariables> vtCalculator = new VtCalculator<>(
                false,
                ramData,
                EnumRamVariables.PULSE_WEIGHT_VIF,
                EnumRamVariables.NUMERATOR,
                EnumRamVariables.DENOMINATOR,
                EnumRamVariables.BACKFLOW_DURATION_PULSES,
                EnumRamVariables.OVERFLOWRATE,
                EnumRamVariables.UNDERFLOWRATE,
                null,
                null
        );
        super.registerInjectionObjects(VtCalculator.class, vtCalculator);

        FullErrorStateMapper errorStateMapper = new FullErrorStateMapper();
        super.registerInjectionObjects(FullErrorStateMapper.class, errorStateMapper);

        AsciiHelper asciiHelper = new AsciiHelper();
        super.registerInjectionObjects(AsciiHelper.class, asciiHelper);

        // Registered after the two constructors received it, but as the same instance, so injected
        // consumers see the object those helpers hold.
        super.registerInjectionObjects(IRciG4Variant.class, variant);

        LifetimeUtil lifetimeUtil = new LifetimeUtil(variant);
        super.registerInjectionObjects(LifetimeUtil.class, lifetimeUtil);

        DueDateCalculationHelper dueDateCalculationHelper = new DueDateCalculationHelper();
        super.registerInjectionObjects(DueDateCalculationHelper.class, dueDateCalculationHelper);
    }
}
