package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.INetDcDiscovery;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

/**
 * Interface for NetDC connection services
 *
 */
public interface INetDcIfaceService {

    /**
     * Discovery results go to the listener. The flags select which interfaces are searched.
     */
    INetDcDiscovery createDiscoveryServiceInstance(INetDcDiscovery.INetDcDiscoveryListener listener, EnumNetDcConfigIface... netDcIfaceFlags);

    /**
     * Creates a new NetDC connection.
     *
     * @param pDevice the NetDcDevice from which the IP address is read.
     * @param pTaskCtrl must be provided to work appropriate.
     * @return A command interface instance of the device.
     */
    IConnectionManager<?,?> createCommunicationLayer(NetDcDevice pDevice, ITaskController pTaskCtrl);
}
