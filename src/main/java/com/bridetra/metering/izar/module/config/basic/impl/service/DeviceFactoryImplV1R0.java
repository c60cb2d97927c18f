/*
 * Builds configurable device handles from scan results and answers whether a scanned device is
 * known. createDeviceHandle turns a scan result into runtime data. It returns null and frees a
 * reserved connection when no static data matches. Otherwise it applies UI and user-role settings
 * to the runtime data, creates the device model, may stack a role-concept layer on the connection,
 * derives the identification, and wraps model and identification in a handle that then receives
 * the settings. The configurability and role-concept checks only query the device matcher, and
 * createDeviceIdentification builds an identification without creating a model.
 */
package com.bridetra.metering.izar.module.config.basic.impl.service;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.DeviceDataFactoryImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.matcher.DeviceMatcherService;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceMetaDataFactory;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceModelCreationServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceRuntimeData;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumCommunicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.IzarDeviceConfigService;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.ConfigurationSettingsAdv;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceFactorySPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceRuntimeException;
import com.bridetra.metering.izar.module.config.basic.impl.Initializer;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.internal.iface.device.exception.DeviceServiceInitialisationException;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceStaticData;

import java.util.List;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * See itf doc
 */
public class DeviceFactoryImplV1R0 implements IDeviceFactorySPI {

    /**
     * Constructor
     */
    public DeviceFactoryImplV1R0() {
        // Each construction runs the shared device configuration initialization, so it has
        // happened before any method below can be called on this instance.
        Initializer.INSTANCE.initDeviceConfig();
    }

    /**
     * See itf doc
     */
    @Override
    public <L extends IApplicationLayer> IDeviceHandle createDeviceHandle(final IScanResult<L> foundDevice) {
        // Call extended method
        return createDeviceHandle(foundDevice, new ConfigurationSettingsAdv());
    }

    /**
     * See itf doc
     */
    @Override
    public <L extends IApplicationLayer> IDeviceHandle createDeviceHandle(final IScanResult<L> foundDevice, final ConfigurationSettingsAdv settings) {
        // Stays null for an unknown device, so callers of createDeviceHandle must handle a null
        // result.
        final DeviceHandleImpl deviceHandle;

        final ConfigurationCommunicationSettings communicationSettings = new ConfigurationCommunicationSettings();
        // Remote control mode doubles as permission to match devices with unknown firmware, and
        // the same flag later forces the RemoteControl UI prefix.
        final boolean allowUnknownFirmware = settings.isRemoteControlMode();

        final DeviceRuntimeData<?, ?> runtimeData = DeviceMetaDataFactory.INSTANCE.createDeviceRuntimeData(foundDevice, allowUnknownFirmware, communicationSettings);

        // Missing static data means no device description matched the scan, so no model can be
        // built and the method returns null instead of throwing.
        if (runtimeData.getStaticData() == null) {
            // Unknown device type
            deviceHandle = null;
            // release reserved connection in case of unknown device
            final L connection = foundDevice.getApplicationLayer();
            // Only a connection whose status is RESERVED is released; a null layer or one in any
            // other status is left untouched.
            if (connection != null && connection.getStatus() == EnumConnectionServiceStatus.RESERVED) {
                connection.release();
            }
        } else {
            // Handle special cases for runtimeUI
            handleRuntimeUi(runtimeData, settings);

            // Prepare user role
            prepareUserRole(runtimeData, settings);

            // Determine model
            final DeviceModelImpl deviceModel;
            try {
                // Model creation receives the runtime data after the UI preference, prefix and
                // user role were set above, so those calls must stay before this one.
                deviceModel = (DeviceModelImpl) DeviceModelCreationServiceImpl.INSTANCE.createDeviceModel(runtimeData);
            } catch (final DeviceServiceInitialisationException e) {
                // The checked initialization failure is rethrown as an unchecked
                // DeviceRuntimeException that keeps the original error code and cause.
                throw new DeviceRuntimeException(e.getErrorCode(), e);
            }

            // Runs after model creation because it reads the model's static description; it may
            // replace the application layer in the runtime data, and the identification built next
            // receives the runtime data after that swap.
            handleUserRole(runtimeData, deviceModel);

            final IDeviceIdentification deviceIdentification = DeviceDataFactoryImpl.INSTANCE.createDeviceData(runtimeData);

            // Assemble deviceHandle and set configuration data
            deviceHandle = new DeviceHandleImpl(deviceModel, deviceIdentification);
            // Settings are applied to the finished handle, so the handle has to be fully assembled
            // before this call.
            IzarDeviceConfigService.INSTANCE.getDefaultDeviceUtilService().setConfiguration(deviceHandle, settings);
        }

        return deviceHandle;
    }

    /**
     * handle special cases for runtimeUI (Techem UI, remote control)
     * @param runtimeData Runtime data
     * @param settings Settings
     */
    private static void handleRuntimeUi(final DeviceRuntimeData<?, ?> runtimeData, final ConfigurationSettingsAdv settings) {

        // The preferred UI from the settings is copied first, then two prefix rules run in order;
        // because the remote control check runs last, a device that matches both rules ends up
        // with the RemoteControl prefix.
        runtimeData.setRuntimeUiPreferred(settings.getPreferredConfigurationUi());

        // All three conditions must hold: the manufacturer letter code, the communication layer of
        // the scanned application layer, and the STANDARD user group; a device in any other user
        // group gets no prefix from this rule.
        if (StringUtils.equals("TCH", runtimeData.getDeviceManufacturerLetterCode())
                && runtimeData.getApplicationLayer().getParams().getCommunicationLayer() == EnumCommunicationLayer.TECHEM
                && runtimeData.getAvailableUserGroup() == UserGroup.STANDARD
                ) {
            runtimeData.setRuntimeUiPrefix("Techem");
        }

        if (settings.isRemoteControlMode()) {
            runtimeData.setRuntimeUiPrefix("RemoteControl");
        }
    }

    /**
     * Prepares the user role
     * @param deviceRuntimeData Runtime data
     * @param settings Settings
     */
    private static void prepareUserRole(final DeviceRuntimeData<?, ?> deviceRuntimeData, final ConfigurationSettingsAdv settings) {
        EnumUserRole userRole;
        // A null, empty or whitespace-only role name counts as no role, following
        // StringUtils.isBlank.
        if (StringUtils.isBlank(settings.getUserRole())) {
            userRole = null;
        } else {
            userRole = EnumUserRole.getByName(settings.getUserRole());
        }

        // Only a resolved role is stored, so an absent name, or one for which getByName returns
        // null, leaves the runtime data's current role unchanged.
        if (userRole != null) {
            deviceRuntimeData.setUserRole(userRole);
        }
    }

    /**
     * Handles the user role
     * @param deviceRuntimeData Runtime data
     * @param deviceModelImpl Device model
     */
    private static void handleUserRole(final DeviceRuntimeData<?, ?> deviceRuntimeData, final DeviceModelImpl deviceModelImpl) {
        // Only models with the role concept enabled get the extra layer; all others keep the
        // scanned application layer.
        if (deviceModelImpl.getStaticDeviceModel().isRoleConceptEnabled()) {
            final ConfigurationCommunicationSettings sitpCommunicationSettings = deviceRuntimeData.getApplicationLayer().getParams();

            // The new layer is created on top of the current one using that layer's own parameters
            // and then replaces it in the runtime data, so later steps work through the stacked
            // layer.
            final IApplicationLayerSitp sitpLayer = PrimaryModuleService.INSTANCE.getConnectionFactoryService().createAppLayerOnTop(IApplicationLayerSitp.class, deviceRuntimeData.getApplicationLayer(), sitpCommunicationSettings);

            deviceRuntimeData.setApplicationLayer(sitpLayer);
        }
    }

    /**
     * See itf doc
     */
    @Override
    public <L extends IApplicationLayer> boolean isDeviceConfigurable(final IScanResult<L> scanResult) {
        // Delegates with allowUnknownFirmware set to false, so the firmware-aware search decides
        // the answer.
        return isDeviceConfigurable(scanResult, false);
    }

    /**
     * See itf doc
     */
    @Override
    public <L extends IApplicationLayer> boolean isDeviceConfigurable(final IScanResult<L> scanResult, final boolean allowUnknownFirmware) {
        final boolean configurable;

        // With unknown firmware allowed, any candidate from the firmware-less search is enough;
        // otherwise the firmware-aware search must return a non-null match.
        if (allowUnknownFirmware) {
            final List<IDeviceStaticData> staticDataList = DeviceMatcherService.INSTANCE.searchDevicePropertiesNoFirmware(scanResult);
            configurable = !staticDataList.isEmpty();
        } else {
            final IDeviceStaticData deviceStaticData = DeviceMatcherService.INSTANCE.searchDeviceProperties(scanResult);

            if (deviceStaticData == null) {
                configurable = false;
            } else {
                configurable = true;
            }
        }

        return configurable;
    }

    /**
     * See itf doc
     */
    @Override
    public <L extends IApplicationLayer> boolean isRoleConceptSupported(final IScanResult<L> scanResult) {
        final IDeviceStaticData deviceStaticData = DeviceMatcherService.INSTANCE.searchDeviceProperties(scanResult);

        // An unmatched device yields false, because the null check runs before
        // isRoleConceptSupported is called.
        return deviceStaticData != null && deviceStaticData.isRoleConceptSupported();
    }

    /**
     * See itf doc
     */
    @Override
    public <L extends IApplicationLayer> IDeviceIdentification createDeviceIdentification(final IScanResult<L> foundDevice) {
        final ConfigurationCommunicationSettings communicationSettings = new ConfigurationCommunicationSettings();

        // Passes true for unknown firmware whatever the caller's settings are, and stops at the
        // identification without creating a model or a handle.
        final DeviceRuntimeData<?, ?> runtimeData = DeviceMetaDataFactory.INSTANCE.createDeviceRuntimeData(foundDevice, true, communicationSettings);

        return DeviceDataFactoryImpl.INSTANCE.createDeviceData(runtimeData);
    }

}
