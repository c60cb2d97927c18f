/*
 * Fills the device model's injection registry once the model is loaded, so operations can receive
 * shared helpers through their injected fields. Each registration keys an object by a class: the
 * configuration pop-up service from the shared services instance, new time, telegram-contents and
 * pulse helpers, and a variant built from this model's runtime data.
 */
package com.evnevan.device.module.sharky.typ775;

import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.sharky.SharkyPulseCalculator;
import com.evnevan.device.module.common.sharky.SharkyVariantUtil;
import com.evnevan.device.module.common.sharky.telegram.CommunicationTelegramContentsUtil;
import com.evnevan.device.module.common.utils.DtfZeitHelper;

/**
 * bootstrap
 */
public class Bootstrap extends AbstractBootstrap {

    /**
     * {@inheritDoc}
     */
    @Override
    public void onModelLoaded(final IDeviceModel deviceModel) {
        registerInjectionObjects(IDeviceConfigurationPopUpService.class,
                DeviceServicesImpl.INSTANCE.getDeviceConfigurationPopUpService());
        DtfZeitHelper dtfZeitHelper = new DtfZeitHelper<>();
        registerInjectionObjects(DtfZeitHelper.class, dtfZeitHelper);

        CommunicationTelegramContentsUtil priorityCodeUtil = new CommunicationTelegramContentsUtil();
        registerInjectionObjects(CommunicationTelegramContentsUtil.class, priorityCodeUtil);

        // The variant is created from this model's runtime data, so it depends on the state of
        // that data at load time. It is registered under the variant interface, which is the type
        // ReadLog1Operation declares as an injected field.
        SharkyVariantUtil variantUtil = new SharkyVariantUtil();
        registerInjectionObjects(ISharkyVariant.class, variantUtil.createVariant(deviceModel.getDeviceRuntimeData()));

        SharkyPulseCalculator pulseCalculator = new SharkyPulseCalculator();
        registerInjectionObjects(SharkyPulseCalculator.class, pulseCalculator);
    }
}
