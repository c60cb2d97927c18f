/*
 * Fills the injection registry for a Hydrus V2 device model once the model is loaded. Each helper
 * is built and passed to registerInjectionObjects with the class it is registered under. Most
 * helpers take no constructor arguments. The variant, however, is derived from the model's runtime
 * data and device module. DisplayUtil and RadioHelper need the variant, the user role or the
 * variant util, so they are created last.
 */
package com.evnevan.device.module.hydrus.v2;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.sharky.telegram.CommunicationTelegramContentsUtil;
import com.evnevan.device.module.common.utils.AsciiHelper;
import com.evnevan.device.module.common.utils.DtfZeitHelper;
import com.evnevan.device.module.hydrus.v2.util.DisplayUtil;
import com.evnevan.device.module.hydrus.v2.util.EventUtility;
import com.evnevan.device.module.hydrus.v2.util.HistoryLogContentHelper;
import com.evnevan.device.module.hydrus.v2.util.Hydrus2CommandLayer;
import com.evnevan.device.module.hydrus.v2.util.RadioHelper;
import com.evnevan.device.module.hydrus.v2.util.RamUtil;
import com.evnevan.device.module.hydrus.v2.util.ReadLogUtil;
import com.evnevan.device.module.util.internal.CommonParameterUtil;

/**
 * Bootstrap class for Hydrus device module.
 * 
 */
public final class Bootstrap extends AbstractBootstrap {

    /**
     * {@inheritDoc}
     *
     * @see com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap#onModelLoaded(com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel)
     */
    @Override
    public void onModelLoaded(final IDeviceModel deviceModel) {
        /** Device configuration pop up service */
        registerInjectionObjects(IDeviceConfigurationPopUpService.class,
                DeviceServicesImpl.INSTANCE.getDeviceConfigurationPopUpService());

        /** Helper for date time handling */
        final DtfZeitHelper<?> dtfZeitHelper = new DtfZeitHelper<>();
        // DtfZeitHelper is registered under its raw class, so a lookup by DtfZeitHelper.class
        // returns this one instance whatever its type argument.
        registerInjectionObjects(DtfZeitHelper.class, dtfZeitHelper);

        final AsciiHelper asciiHelper = new AsciiHelper();
        registerInjectionObjects(AsciiHelper.class, asciiHelper);

        /** common telegram contents util */
        final CommunicationTelegramContentsUtil telegramContentsUtil = new CommunicationTelegramContentsUtil();
        registerInjectionObjects(CommunicationTelegramContentsUtil.class,
                telegramContentsUtil);

        final ReadLogUtil readLogUtil = new ReadLogUtil();
        registerInjectionObjects(ReadLogUtil.class, readLogUtil);

        final RamUtil ramUtil = new RamUtil();
        registerInjectionObjects(RamUtil.class, ramUtil);

        // This single HydrusVariantUtil instance is registered, creates the variant below and is
        // handed to RadioHelper, so all three uses share one object.
        final HydrusVariantUtil variantUtil = new HydrusVariantUtil();
        registerInjectionObjects(HydrusVariantUtil.class, variantUtil);

        /** Create the variant from the runtime data and device module. */
        final IHydrusVariant variant = variantUtil.createVariant(
                deviceModel.getDeviceRuntimeData(),
                deviceModel.getDeviceModule());

        // The variant is registered under the interface IHydrusVariant, not under whatever
        // concrete class createVariant returns, so lookups must ask for the interface.
        registerInjectionObjects(IHydrusVariant.class, variant);

        final HistoryLogContentHelper historyLogContentHelper = new HistoryLogContentHelper();
        registerInjectionObjects(HistoryLogContentHelper.class,
                historyLogContentHelper);

        final CommonParameterUtil commonParameterUtil = new CommonParameterUtil();
        registerInjectionObjects(CommonParameterUtil.class,
                commonParameterUtil);

        final EventUtility eventUtility = new EventUtility();
        registerInjectionObjects(EventUtility.class, eventUtility);

        final Hydrus2CommandLayer commandLayer = new Hydrus2CommandLayer();
        registerInjectionObjects(Hydrus2CommandLayer.class, commandLayer);

        // The role is read from the same runtime data that the variant was built from.
        final EnumUserRole userRole = deviceModel.getDeviceRuntimeData()
                .getUserRole();

        // DisplayUtil needs the variant, so it must come after createVariant; since variant is a
        // local declared above, moving this line earlier would not compile.
        final DisplayUtil displayUtil = new DisplayUtil(variant, userRole);
        registerInjectionObjects(DisplayUtil.class, displayUtil);
        
        final RadioHelper radioHelper = new RadioHelper(
            variantUtil);
        registerInjectionObjects(RadioHelper.class, radioHelper);
    }
}
