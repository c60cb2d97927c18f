/*
 * Walks the runtime UI screen of a device's model and reports it to a visitor as a nested sequence
 * of events. Screen operations come first. Then, for each visible tab, the visitor gets newTab,
 * the tab's operations, its visible groups each framed by newGroup and endGroup with operations
 * before parameters, and endTab. endVisit closes every walk, even when the model has no screen.
 * Hidden tabs, groups and parameters are skipped with their whole content and logged at debug
 * level, and visible parameters with no API counterpart are logged as errors and left out.
 */
package com.bridetra.metering.izar.module.config.basic.impl.service;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.basic.impl.Initializer;
import com.bridetra.metering.izar.module.config.basic.impl.util.ModelHelper;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceUIProviderSPI;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IScreen;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ISubGroup;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ITab;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * See itf doc
 */
public class DeviceUIProviderImplV1R0 implements IDeviceUIProviderSPI {
    /** Class logger */
    private static final Logger LOG = LoggerFactory.getLogger(DeviceUIProviderImplV1R0.class);

    /** Model Helper */
    private static final ModelHelper MODEL_HELPER = ModelHelper.INSTANCE;

    /**
     * Constructor
     */
    public DeviceUIProviderImplV1R0() {
        // Each construction runs the shared device configuration initialization before any model
        // lookup.
        Initializer.INSTANCE.initDeviceConfig();
    }

    /**
     * Handle ISubGroups
     * @param visitor Visitor
     * @param subGroups List of ISubGroups
     */
    private static void handleGroups(final IDeviceUIVisitor visitor, final List<ISubGroup> subGroups) {
        // Groups are reported in list order, and within each group operations are sent before
        // parameters, matching the order used at tab level.
        for (final ISubGroup subGroup : subGroups) {
            if (subGroup.isUserVisible()) {
                visitor.newGroup(subGroup.getTranslationKey());

                // Add group operations
                handleOperations(subGroup.getOperations(), visitor);

                // Add group parameters
                handleParameters(visitor, subGroup.getParameters());

                // The end event repeats the translation key so the visitor can pair it with the
                // matching newGroup.
                visitor.endGroup(subGroup.getTranslationKey());
            } else {
                LOG.debug("Did not add ISubGroup {} because it was restricted by license level.", subGroup.getName());
            }
        }
    }

    /**
     * Handle operation list
     * @param operations List of operations
     * @param visitor Visitor
     */
    private static void handleOperations(final List<IOperation> operations, final IDeviceUIVisitor visitor) {
        for (final IOperation operation : operations) {
            // Each model operation is converted to its API enum before the visitor sees it, in
            // list order.
            final EnumDeviceOperation deviceOperation = ModelHelper.INSTANCE.getApiOperationFromModelOperation(operation);
            visitor.newOperation(deviceOperation);
        }
    }

    /**
     * Handle parameter list
     * @param visitor Visitor
     * @param parameters List of parameters
     */
    private static void handleParameters(final IDeviceUIVisitor visitor, final List<IParameterValue> parameters) {
        for (final IParameterValue parameter : parameters) {
            if (parameter.isUserVisible()) {
                final IParameter apiParam = MODEL_HELPER.getApiParameterFromModel(parameter);
                // A visible parameter without an API mapping is dropped with an error log, so the
                // walk continues instead of failing.
                if (apiParam == null) {
                    LOG.error("Model parameter {} not found in API", parameter.getEnum().getUniqueId());
                } else {
                    visitor.newParameter(apiParam);
                }
            } else {
                LOG.debug("Did not add parameter {} because it was restricted by license level.", parameter.getEnum().getUniqueId());
            }
        }
    }

    /**
     * See itf doc
     */
    @Override
    public void visitUi(final IDeviceHandle deviceHandle, final IDeviceUIVisitor visitor) {
        final IDeviceModel deviceModel = MODEL_HELPER.getModelDeviceFromApi(deviceHandle);
        final IScreen screen = deviceModel.getRuntimeUiScreen();

        // A model without a runtime UI screen produces no events except the final endVisit.
        if (screen != null) {
            // Screen-level operations are sent before any tab is opened, so the visitor receives
            // them outside any tab context.
            handleOperations(screen.getOperations(), visitor);

            // For each tab in the screen
            for (final ITab tab : screen.getTabs()) {
                // A hidden tab is skipped with all its operations and groups, whatever their own
                // visibility.
                if (tab.isUserVisible()) {
                    visitor.newTab(tab.getTranslationKey());

                    // Add tab operations
                    handleOperations(tab.getOperations(), visitor);

                    // add tab groups
                    handleGroups(visitor, tab.getSubGroups());

                    visitor.endTab(tab.getTranslationKey());
                } else {
                    LOG.debug("Did not add ITab {} because it was restricted by license level.", tab.getName());
                }
            }
        }
        // Runs on both paths, so a visitor can rely on it as the last event of every walk.
        visitor.endVisit();
    }
}
