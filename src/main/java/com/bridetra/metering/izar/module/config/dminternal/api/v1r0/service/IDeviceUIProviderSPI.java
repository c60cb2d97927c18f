package com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

/**
 * 
 * 
 * Service providing device user-interface functionality.
 */
@KeepImplementations
public interface IDeviceUIProviderSPI {

    /**
     * 
     * 
     * Exposes the visitor to the device UI. The visitor is used to extract the parameters of the
     * device UI. The parameters can be provided in any order and the service implementation should
     * make sure that it is ordered as it is in the configuration.
     * 
     * @param device
     * @param uiVisitor
     *            The UI visitor.
     * 
     * @see IDeviceUIProviderSPI
     */
    void visitUi(IDeviceHandle device, IDeviceUIVisitor uiVisitor);

    /**
     * 
     * 
     * Visitor of the IDeviceUITree
     */
    public interface IDeviceUIVisitor {

        /**
         * 
         * 
         * Called when a new operation is provided in the UI tree.
         * 
         * @param operation
         */
        void newOperation(EnumDeviceOperation operation);

        /**
         * 
         * 
         * Called when a new group is provided in the UI tree.
         * 
         * @param groupName
         */
        void newGroup(String groupName);

        /**
         * 
         * 
         * Called after a group visit ends.
         * 
         * @param groupName
         */
        void endGroup(String groupName);

        /**
         * 
         * 
         * Called when a new parameter is provided in the UI tree.
         * 
         * @param parameter
         */
        void newParameter(IParameter parameter);

        /**
         * 
         * 
         * Called when a new tab is provided in the UI tree.
         * 
         * @param tabName
         */
        void newTab(String tabName);

        /**
         * 
         * 
         * Called after a tab visit ends.
         * 
         * @param tabName
         */
        void endTab(String tabName);

        /**
         * 
         * 
         * Called once the visit ends.
         */
        void endVisit();

    }

}
