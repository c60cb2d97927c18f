/*
 * Registers, on each device model load, the service and helper instances that device code can
 * receive by injection, each under a class key. Every helper is a fresh instance per load. The
 * Sharky variant is built from the loaded model's runtime data, so it reflects that particular
 * device model.
 */
package com.evnevan.device.module.sharky.typ775.r4;

import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.sharky.SharkyPulseCalculator;
import com.evnevan.device.module.common.sharky.SharkyVariantUtil;
import com.evnevan.device.module.common.sharky.telegram.CommunicationTelegramContentsUtil;
import com.evnevan.device.module.common.utils.AsciiHelper;
import com.evnevan.device.module.common.utils.DtfZeitHelper;
import com.evnevan.device.module.sharky.typ775.r4.util.EnthalpyUtil;

public class Bootstrap extends AbstractBootstrap {

    @Override
    public void onModelLoaded(IDeviceModel deviceModel) {
        // 注册待注入对象

        /*
         * Register the services we want to have injected.
         */
        registerInjectionObjects(IDeviceConfigurationPopUpService.class,
                DeviceServicesImpl.INSTANCE.getDeviceConfigurationPopUpService());
        /*
         * Register the helpers for this device model.
         */
        DtfZeitHelper dtfZeitHelper = new DtfZeitHelper();
        // Each helper is registered under its own concrete class, paired with the instance created
        // just above it.
        registerInjectionObjects(DtfZeitHelper.class, dtfZeitHelper);

        AsciiHelper asciiHelper = new AsciiHelper();
        registerInjectionObjects(AsciiHelper.class, asciiHelper);

        EnthalpyUtil enthalpyUtil = new EnthalpyUtil();
        registerInjectionObjects(EnthalpyUtil.class, enthalpyUtil);

        /*
         * Register Sharky variant utils
         */
        CommunicationTelegramContentsUtil communicationTelegramContentsUtil = new CommunicationTelegramContentsUtil();
        registerInjectionObjects(CommunicationTelegramContentsUtil.class,
                communicationTelegramContentsUtil);
        SharkyVariantUtil sharkyVariantUtil = new SharkyVariantUtil();
        // Registered under the ISharkyVariant interface, and only the variant returned by
        // createVariant is registered, not the SharkyVariantUtil itself; this needs the model's
        // runtime data to be available when onModelLoaded runs.
        registerInjectionObjects(ISharkyVariant.class,
                sharkyVariantUtil.createVariant(deviceModel.getDeviceRuntimeData()));

        /*
         * Register the pulse calculation util.
         */
        SharkyPulseCalculator sharkyPulseCalculator = new SharkyPulseCalculator();
        registerInjectionObjects(SharkyPulseCalculator.class, sharkyPulseCalculator);

    }
}
