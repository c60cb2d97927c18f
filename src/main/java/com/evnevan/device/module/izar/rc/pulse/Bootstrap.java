/*
 * Runs when a device model has been loaded and builds the helper objects that annotated fields
 * receive. It registers them as injection objects keyed by class, such as the VtCalculator that
 * SimpleParameterValues declares with DeviceInject. The radio module type from the runtime data
 * decides whether the VtCalculator is built for an external aerial.
 */
package com.evnevan.device.module.izar.rc.pulse;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.common.rc.pulse.RcLifetimeCalculator;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;

/**
 * RC pulse specific bootstrap for injection target initialization.
 * 
 */
public final class Bootstrap extends AbstractBootstrap {

  @Override
  public void onModelLoaded(final IDeviceModel deviceModelIn) {
    final IDeviceModel deviceModel = deviceModelIn;
    
    final Integer radioModuleType =
        deviceModel.getDeviceRuntimeData().getDeviceRadioModuleType();
    // True only for module type 129 or 134; a null type counts as not external, so for example 129
    // gives true and 128 or null gives false.
    final boolean externalAerial =
        radioModuleType != null
            && (radioModuleType.intValue() == 129 || radioModuleType
                .intValue() == 134);
    
    // Both casts assume the concrete DeviceModelImpl and an IGenericRamData; any other
    // implementation fails here with ClassCastException.
    final DeviceModelImpl model = (DeviceModelImpl) deviceModel;
    final IGenericRamData<EnumRamVariables> ramData = (IGenericRamData) model.getRamData();
    // The enum constants tell the calculator which RAM variables to read from the shared RAM data.
    final VtCalculator<EnumRamVariables> vtCalculatorIn = new VtCalculator<EnumRamVariables>(
        externalAerial, ramData, EnumRamVariables.VIF, EnumRamVariables.NUMERATORPI,
        EnumRamVariables.DENOMINATORPI, EnumRamVariables.BACKFLOW, EnumRamVariables.OVERFLOWRATE,
        EnumRamVariables.UNDERFLOWRATE, EnumRamVariables.METERMANUFACTURER,
        EnumRamVariables.METERMEDIUM);
    final Class<VtCalculator> clVtCalculator = VtCalculator.class;
    this.registerInjectionObjects(clVtCalculator, vtCalculatorIn);

    final RcLifetimeCalculator rcCalculator = new RcLifetimeCalculator();
    this.registerInjectionObjects(RcLifetimeCalculator.class, rcCalculator);
   
    // Registers the shared pop-up service under its interface type so it can be injected as well.
    this.registerInjectionObjects(IDeviceConfigurationPopUpService.class, DeviceServicesImpl.INSTANCE.getDeviceConfigurationPopUpService());
  }
}
