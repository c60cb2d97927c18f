/*
 * Registers the objects that Hydrus device code can receive by injection once a device model is
 * loaded: the configuration pop-up service, a new DtfZeitHelper, a HydrusVariantUtil and an
 * IHydrusVariant that the util builds from the loaded model.
 */
package com.evnevan.device.module.hydrus;

import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.utils.DtfZeitHelper;

/**
 * Class for special module bootstrapping.
 */
public class Bootstrap extends AbstractBootstrap {

    /**
     * Runs after the model is loaded, because the variant needs that model's data.
     */
    @Override
    public void onModelLoaded(IDeviceModel deviceModel) {
        // Inject the PopUpService which is needed for displaying dialogs
        registerInjectionObjects(IDeviceConfigurationPopUpService.class,
                DeviceServicesImpl.INSTANCE.getDeviceConfigurationPopUpService());

        // Inject DtfZeitHelper
        DtfZeitHelper<?> dtf = new DtfZeitHelper<>();
        registerInjectionObjects(DtfZeitHelper.class, dtf);

        // The same util instance is both registered and used to create the variant, so injected
        // code shares it.
        HydrusVariantUtil hVUtl = new HydrusVariantUtil();

        // Runtime data and module id come from the model passed in, so each load builds its
        // variant for that model.
        IDeviceRuntimeData<?, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();
        EnumDeviceModule deviceModuleId = deviceModel.getDeviceModule();
        
        //Inject VariantUtil
        registerInjectionObjects(HydrusVariantUtil.class, hVUtl);
        
        //Inject the Variant interface using hVUtl
        registerInjectionObjects(IHydrusVariant.class, hVUtl.createVariant(deviceRuntimeData, deviceModuleId));
    }
}
