/*
 * Builds a DeviceModelImpl for a device module and fills it by running a fixed chain of singleton
 * initialisation utilities over it. Both public createDeviceModel overloads route through
 * internalCreateDeviceModel and then set license flags from a user group and role as their last
 * step. One overload builds its own DeviceRuntimeData and DeviceStaticData from the module and
 * group; the other uses runtime data supplied by the caller. init hands the device modules to
 * EmfInitializationUtil, the same singleton later asked for each module's model path.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceRuntimeData;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceStaticData;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation.BootstrapUtil;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation.CacheInitializationUtil;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation.ClassInitializationUtil;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation.EmfInitializationUtil;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation.InjectionUtil;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation.LicenseInitializationUtil;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation.MethodCacheCreationUtil;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation.RamModelInitializationUtil;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation.UiModelInitializationUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.DeviceServiceInitialisationException;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceModelCreationService;
import com.bridetra.metering.izar.module.internal.utils.bean.ScanResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation for DeviceModelCreationService for the mobile core.
 */
public class DeviceModelCreationServiceImpl implements IDeviceModelCreationService {

    private static final Logger LOG = LoggerFactory.getLogger(DeviceModelCreationServiceImpl.class);

    /**
     * The constructor is private, so this field is the only instance; it holds no state of its own
     * besides the logger.
     */
    public static final DeviceModelCreationServiceImpl INSTANCE = new DeviceModelCreationServiceImpl();

    private DeviceModelCreationServiceImpl() {
    }

    @Override
    public final void init(final EnumDeviceModule... deviceModules) {
        // Passes the varargs array as is; an empty call hands EmfInitializationUtil an empty
        // array.
        EmfInitializationUtil.INSTANCE.init(deviceModules);
    }

    /**
     * Creates runtime data for the module from fixed static values. userRole is used only for the
     * allowEdit flag and for license flags; it is not stored on the runtime data.
     */
    public IDeviceModel createDeviceModel(final EnumDeviceModule deviceModule, final UserGroup availableUserGroup, final EnumUserRole userRole) throws DeviceServiceInitialisationException {
        DeviceRuntimeData<IApplicationLayer, ScanResult<IApplicationLayer>> runtimeData = new DeviceRuntimeData<>();

        // Most fields are constants. The last argument turns allowEdit on whenever any role is
        // given, so a null userRole yields allowEdit false.
        DeviceStaticData staticData = new DeviceStaticData(
                0xFF,                           //int communicationType,
                null,                           //IHexId hexId,
                new HexString(new int[]{0xFF, 0xFF}), //IHexId manufacturerId,
                0xFF,                           //int version,
                0xFF,                           //int medium,
                0xFF,                           //int access,
                "Test device",                  //String name,
                "com.bridetra.test",               //String plugin,
                "test",                         //String uiScreenPrefix,
                "ZZZ",                          //String runtimeUiScreenPrefix,
                deviceModule,                   //EnumDeviceModule deviceModule,
                null,                           //String scanResultPluginId,
                EnumProtocolLayer.HY_GROUP_IRDA,//EnumProtocolLayer protocolLayer,
                null,                           //java.util.List<String> preferredMedium,
                false,                          //boolean forceSyncTime,
                null,                           //IApplicationLayer applicationLayer,
                null,                           //EnumProtocolLayer forceLinkLayer,
                userRole != null                //boolean allowEdit
        );

        runtimeData.setAvailableUserGroup(availableUserGroup);
        // Static data must be set before the build, because internalCreateDeviceModel reads the
        // module, RAM data names and UI prefix from it.
        runtimeData.setStaticData(staticData);

        DeviceModelImpl deviceModel = internalCreateDeviceModel(runtimeData);

        // License flags use the method arguments rather than values read back from the runtime
        // data, and run only after the whole model has been built.
        LicenseInitializationUtil.INSTANCE.initializeLicenseFlags(deviceModel, availableUserGroup, userRole);

        return deviceModel;
    }

    @Override
    public IDeviceModel createDeviceModel(final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData) throws DeviceServiceInitialisationException {
        DeviceModelImpl deviceModel = internalCreateDeviceModel(deviceRuntimeData);
        deviceModel.setDeviceRuntimeData(deviceRuntimeData);

        // Unlike the other overload, group and role both come from the caller's runtime data.
        LicenseInitializationUtil.INSTANCE.initializeLicenseFlags(deviceModel, deviceRuntimeData.getAvailableUserGroup(), deviceRuntimeData.getUserRole());

        return deviceModel;
    }

    /**
     * Calculates the Device Model.
     * @param deviceRuntimeData the device runtime data
     * @return {@link DeviceModelImpl} a local class
     * @throws DeviceServiceInitialisationException service initialisation exception
     */
    private DeviceModelImpl internalCreateDeviceModel(final IDeviceRuntimeData<?, ?> deviceRuntimeData)
            throws DeviceServiceInitialisationException {
        // All inputs are read up front from the runtime data; getStaticData() must return non-null
        // or this line throws before any model exists.
        EnumDeviceModule deviceModule = deviceRuntimeData.getStaticData().getEnumDeviceModule();
        List<String> ramDataNames = deviceRuntimeData.getStaticData().getRamDataNames();
        String uiPrefix = deviceRuntimeData.getStaticData().getUiScreenPrefix();
        String uiPrePrefix = deviceRuntimeData.getRuntimeUiPrefix();

        // The model path is resolved per module by the EMF utility that received the modules in
        // init.
        String modelPath = EmfInitializationUtil.INSTANCE.getModelPath(deviceModule);

        DeviceModelImpl deviceModel = new DeviceModelImpl();
        deviceModel.setDeviceModule(deviceModule);
        // Module and runtime data are set before any initialisation step, so every step receives a
        // model that already carries them.
        deviceModel.setDeviceRuntimeData(deviceRuntimeData);

        LOG.info("Loading modelPath {}", modelPath);
        // The steps below run in this fixed order on one model object. Each step sees whatever the
        // earlier steps have already placed on the model, so reordering them changes what later
        // steps find.
        EmfInitializationUtil.INSTANCE.addEmfObjects(deviceModel, modelPath);
        ClassInitializationUtil.INSTANCE.addEnumClasses(deviceModel);
        ClassInitializationUtil.INSTANCE.addAnnotationClass(deviceModel);
        ClassInitializationUtil.INSTANCE.addRamClass(deviceModel);
        ClassInitializationUtil.INSTANCE.addSimpleValueClasses(deviceModel);
        // Fills the model's RAM cache using the names listed in the static data.
        RamModelInitializationUtil.INSTANCE.fillRamCache(deviceModel, ramDataNames);
        // The static UI objects are built from the screen prefix in the static data together with
        // the runtime prefix taken from the runtime data.
        UiModelInitializationUtil.INSTANCE.addStaticUiObjects(deviceModel, uiPrefix, uiPrePrefix);
        UiModelInitializationUtil.INSTANCE.addInitializeRuntimeUiModel(deviceModel);
        // Fills the UI cache only after both the static and the runtime UI steps have run.
        CacheInitializationUtil.INSTANCE.fillUiCache(deviceModel);
        ClassInitializationUtil.INSTANCE.addOperationImplementations(deviceModel);
        ClassInitializationUtil.INSTANCE.addModelOperations(deviceModel);
        ClassInitializationUtil.INSTANCE.addInvocationObjects(deviceModel);
        // The RAM command listener is attached after the operation and invocation objects have
        // been added.
        RamModelInitializationUtil.INSTANCE.addRamCommandListener(deviceModel);
        MethodCacheCreationUtil.INSTANCE.addParameterMethodObjects(deviceModel);
        // The bootstrap is added first and then notified through onModelLoaded, once all the model
        // content above is in place.
        BootstrapUtil.INSTANCE.addBootstrap(deviceModel);
        BootstrapUtil.INSTANCE.onModelLoaded(deviceModel);
        // Dependency injection is the last step. If any step throws
        // DeviceServiceInitialisationException, no model is returned and license flags are never
        // set.
        InjectionUtil.INSTANCE.injectDependencies(deviceModel);
        return deviceModel;
    }

}
