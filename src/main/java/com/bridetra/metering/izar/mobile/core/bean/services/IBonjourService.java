package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.mobile.core.bean.bonjour.BonjourLocalServiceDesc;
import com.bridetra.metering.izar.mobile.core.bean.bonjour.BonjourRemoteServiceDesc;
import com.bridetra.metering.izar.mobile.core.bean.bonjour.EnumBonjourIzarService;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

/**
 * Interface for a Bonjour/ZeroConf service
 *
 */
public interface IBonjourService {

    /**
     * Callback for remote services appearing on or leaving the network. How it is attached to a
     * service instance is left to the implementation.
     */
    public interface IServiceDiscoveryListener {
        
        /**
         * Called when a remote service is seen. The description carries what is needed to reach
         * that service.
         */
        void onServiceRegister(BonjourRemoteServiceDesc remoteService);

        /**
         * Called when a remote service that was reported earlier goes away. The description passed
         * identifies which one, so receivers can drop it from any list they keep.
         */
        void onServiceUnregister(BonjourRemoteServiceDesc remoteService);

    }

	/**
	 * Registers a service on the local system.
	 *
	 * @param localService the description of the service. Interface and port
	 *            specifies where the service will be published. An empty
	 *            interface field will publish the service on all interfaces.
	 */
	void register(BonjourLocalServiceDesc localService) throws IOException;

    /**
     * Registers a service on the local system by providing a target InetAddress
     *
     * @param localService the description of the service. The port
     *            specifies where the service will be published. An empty interface field will publish the
     *            service on all interfaces.
     * @param addrs a list of addresses, e.g. IZAR system's interface, on which the service registers.  
     */
    void registerByAddr(BonjourLocalServiceDesc localService, InetAddress... addrs) throws IOException;

    /**
     * Unregisters a previously registered service.
     *
     * @param localService the previously registered service
     */
    void unregister(BonjourLocalServiceDesc localService) throws IOException;

    /**
     * List all services with the given {@link EnumBonjourIzarService} configuration and
     * optionally the given deviceId on the local network.
     */
    List<BonjourRemoteServiceDesc> listService(EnumBonjourIzarService type) throws IOException;


    /**
     * List all services with the given {@link EnumBonjourIzarService} configuration and
     * optionally the given deviceId on the local network.The method blocks for the given time-out
     * or until cancelled via {@link IBonjourService#shutDown()}.
     */
    List<BonjourRemoteServiceDesc> listService(EnumBonjourIzarService type, long timeout) throws IOException;

	/**
	 * Shuts down all running threads, removes all registered services and all
	 * discovery listeners from this instance.
	 */
	void shutDown();
}
