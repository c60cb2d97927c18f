/*
 * Runs when the Hydrus R4 device model is loaded and registers helper objects, each keyed by its
 * class, so fields marked for injection can receive them. Most helpers are created fresh on each
 * load. The popup service comes from the shared DeviceServicesImpl instance. The Hydrus variant is
 * derived from the loaded model, so the variant utility must exist before the variant is built.
 */
package com.evnevan.device.module.hydrus.r4;

import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.utils.AsciiHelper;
import com.evnevan.device.module.common.utils.DtfZeitHelper;
import com.evnevan.device.module.util.internal.CommonParameterUtil;

/**
 * Bootstrap des Gerätemodells; registriert die Injektionsobjekte.
 *
 */
public class Bootstrap extends AbstractBootstrap {

    /** Konstruktor. */
    public Bootstrap() {
        // leer
    }

    /** {@inheritDoc} */
    @Override
    public void onModelLoaded(IDeviceModel deviceModel) {
        // This call is the same inherited registerInjectionObjects as the super calls below. Here
        // it registers the shared popup service rather than a new object.
        registerInjectionObjects(IDeviceConfigurationPopUpService.class,
                                 DeviceServicesImpl.INSTANCE.getDeviceConfigurationPopUpService());  
        
		DtfZeitHelper dtfZeitHelper = new DtfZeitHelper();
		super.registerInjectionObjects(DtfZeitHelper.class,
				dtfZeitHelper);
		
		HydrusVariantUtil hydrusVariantUtil = new HydrusVariantUtil();
		super.registerInjectionObjects(HydrusVariantUtil.class,
				hydrusVariantUtil);
		
		// The variant is computed once per load from the model's runtime data and module. It
		// reflects the device as it was when the model was loaded.
		IHydrusVariant hydrusVariant = hydrusVariantUtil.createVariant(
				deviceModel.getDeviceRuntimeData(),
				deviceModel.getDeviceModule());
		super.registerInjectionObjects(IHydrusVariant.class,
				hydrusVariant);
		
		AsciiHelper asciiHelper = new AsciiHelper();
		super.registerInjectionObjects(AsciiHelper.class,
				asciiHelper);
				
		CommonParameterUtil commonParameterUtil = new CommonParameterUtil();
		super.registerInjectionObjects(CommonParameterUtil.class,
				commonParameterUtil);
		
    }

    

}
