package com.bridetra.metering.izar.mobile.core.services.impl.dc.iface.com.utils;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;

import java.io.IOException;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tool for discovering devices on a network having one or more network interfaces.
 *
 */
public final class NetworkDeviceDiscovery implements IUdpDiscoveryListener {

    /**
     * Keyed by MAC address. The map is concurrent because discoveries can be reported from several
     * notify threads at once.
     */
    private final Map<String, NetDcDevice> scanResult = new ConcurrentHashMap<>();

    private final List<NetworkInterface> networkinterfaces = new ArrayList<>();

    /**
     * Clear retrieved device list.
     */
    public void clearLastScanResult() {
        scanResult.clear();
    }

    /**
     * Drops the old interface list and the old results before checking the input, so an empty list
     * throws IOException and leaves nothing to scan. Loopback, virtual and down interfaces are
     * dropped silently, so the result may be empty without an error.
     */
    public void prepareScanByIfaces(List<NetworkInterface> interfaces) throws IOException {        
        // define interfaces for UDP broadcast scan
        this.networkinterfaces.clear();
        this.clearLastScanResult();
        if (interfaces.isEmpty()){
            throw new IOException();
        }
        for (NetworkInterface networkiface : interfaces) {
            final boolean isValid = !networkiface.isLoopback() && !networkiface.isVirtual() && networkiface.isUp();
            if (isValid) {
                this.networkinterfaces.add(networkiface);
            }
        }
    }
    
    /**
     * Use the interfaces specified to scan for the devices using UDP broadcast method.
     * @param listener the listener
     * @return a list of threads
     */
    public List<Thread> scanForDevicesAsync(final IUdpDiscoveryListener listener) {
        // One started thread per interface. Joining them waits for the receive loops (about 5 s
        // each), not for listener callbacks, which run on their own threads.
        final List<Thread> threads = new ArrayList<>();
        for (final NetworkInterface networkiface : this.networkinterfaces) {
            final Thread thread = ThreadUtils.INSTANCE.createThread(new ScanRunnable(networkiface, listener));
            thread.start();
            threads.add(thread);
        }
        return threads;
    }

    @Override
    public void onUDiscovery(NetDcDevice srv) {
        String nextid = srv.getMacAddress();
        // The first device reported for a MAC is kept and later ones are ignored. A null MAC makes
        // ConcurrentHashMap throw.
        this.scanResult.computeIfAbsent(nextid, s -> srv);
    }

}
