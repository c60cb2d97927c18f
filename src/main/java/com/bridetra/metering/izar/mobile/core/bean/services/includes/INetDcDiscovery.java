/*
 * Contract for finding network data collector devices: search returns them as a list and may throw
 * IOException, while the nested listener takes one device per call.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;

import java.io.IOException;
import java.util.List;

public interface INetDcDiscovery {

    public interface INetDcDiscoveryListener {
        void onDiscovery(NetDcDevice device);
    }

    List<NetDcDevice> search() throws IOException;
}
