/*
 * Publishes local services over multicast DNS with JmDNS and discovers remote ones. register walks
 * non-loopback interfaces and hands their addresses to registerByAddr, which creates or reuses one
 * JmDNS per address in the registry, registers the service and adds this object as a listener
 * whose callbacks only log. unregister and shutDown act on every JmDNS in the registry. Discovery
 * does not use the registry: listService collects addresses of interfaces that are up and not
 * loopback, runs one SearchAddressThread per address, waits for them and gathers results through a
 * listener, and convert(ServiceInfo) is shared with SearchAddressThread to build those results.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.bonjour;

import com.bridetra.metering.izar.mobile.core.bean.bonjour.BonjourLocalServiceDesc;
import com.bridetra.metering.izar.mobile.core.bean.bonjour.BonjourRemoteServiceDesc;
import com.bridetra.metering.izar.mobile.core.bean.bonjour.EnumBonjourIzarService;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.IBonjourService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implementation of Bonjour service interface.
 */
public final class BonjourServiceImpl implements IBonjourService, ServiceListener {
    /**
     * Default timeout for bonjour discovery process.
     */
    public static final int BONJOUR_LOOKUP_TIMEOUT = 10000;
    private static final Logger LOG = LoggerFactory.getLogger(BonjourServiceImpl.class);
    /**
     * Keyed by the address each JmDNS was created on; registerByAddr adds entries and is the only
     * writer, and both registerByAddr and unregister access the map under synchronized (this).
     */
    private final Map<InetAddress, JmDNS> registry = new HashMap<>();

    /**
     * Singleton object.
     */
    public static final BonjourServiceImpl INSTANCE = new BonjourServiceImpl();

    private BonjourServiceImpl() {
        // do nothing
    }

    @Override
    public void shutDown() {
        // Each JmDNS is handled in its own try, so an IOException on one is logged and the loop
        // moves on to the rest.
        for (Map.Entry<InetAddress, JmDNS> entry : registry.entrySet()) {
            try {
                final JmDNS dns = entry.getValue();
                dns.unregisterAllServices();
                dns.close();
            } catch (IOException ex) {
                LOG.error(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void register(final BonjourLocalServiceDesc service) throws IOException {
        final Enumeration<NetworkInterface> netinterface = NetworkInterface.getNetworkInterfaces();
        while (netinterface.hasMoreElements()) {
            final NetworkInterface intf = netinterface.nextElement();

            // Loopback interfaces and interfaces without addresses are skipped; all addresses of
            // one interface, IPv4 and IPv6 alike, go to registerByAddr in a single call.
            if (!intf.isLoopback()) {
                final List<InetAddress> addresses = Collections.list(intf.getInetAddresses());
                final InetAddress[] address = addresses.toArray(new InetAddress[addresses.size()]);
                if (address.length != 0) {
                    registerByAddr(service, address);
                }
            }
        }
    }

    @Override
    public void registerByAddr(final BonjourLocalServiceDesc service, final InetAddress... addrs) throws IOException {
        if (service != null) {
            final List<JmDNS> mDnss = new ArrayList<>();
            // Lookup and creation happen under one lock, so two concurrent calls for the same
            // address cannot both create a JmDNS; the registration calls below run after the lock
            // is released.
            synchronized (this) {
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        JmDNS jmDns;
                        if (registry.get(addr) == null) {
                            LOG.info("Creating JmDNS for: " + addr.toString());
                            // The address's host name is used as the JmDNS name, and getHostName
                            // may perform a reverse lookup.
                            jmDns = JmDNS.create(addr, addr.getHostName());
                            registry.put(addr, jmDns);
                        } else {
                            jmDns = registry.get(addr);
                        }
                        mDnss.add(jmDns);
                    }
                }
            }
            for (JmDNS jmDns : mDnss) {
                jmDns.addServiceListener(service.getType().getMDnsType(), this);
                // convert builds a fresh ServiceInfo for each JmDNS, named after the target device
                // id or the local host name.
                jmDns.registerService(convert(service));
                LOG.info("Registering " + service.getType().getMDnsType() + " on " + jmDns.getInterface().getHostAddress());
            }
        }
    }

    @Override
    public void unregister(final BonjourLocalServiceDesc service) throws IOException {
        if (service != null) {
            synchronized (this) {
                // The service is removed from every JmDNS in the registry, not only from those it
                // was registered on in an earlier call.
                for (Map.Entry<InetAddress, JmDNS> entry : registry.entrySet()) {
                    final JmDNS jmDns = entry.getValue();
                    jmDns.unregisterService(convert(service));
                }
            }
        }
    }

    @Override
    public List<BonjourRemoteServiceDesc> listService(final EnumBonjourIzarService type) throws IOException {
        // Delegates with the default 10000 ms wait per address.
        return listService(type, BONJOUR_LOOKUP_TIMEOUT);
    }

    @Override
    public List<BonjourRemoteServiceDesc> listService(final EnumBonjourIzarService type, final long timeout) throws IOException {
        final List<InetAddress> addresses = new ArrayList<>();
        final Enumeration<NetworkInterface> netinterface = NetworkInterface.getNetworkInterfaces();
        while (netinterface.hasMoreElements()) {
            final NetworkInterface iface = netinterface.nextElement();
            // Every address of a qualifying interface gets its own search thread, so an interface
            // with one IPv4 and one IPv6 address is searched twice.
            if (iface.isUp() && !iface.isLoopback()) {
                addresses.addAll(Collections.list(iface.getInetAddresses()));
            }
        }
        final List<BonjourRemoteServiceDesc> result = new ArrayList<>();

        // Search threads call the listener concurrently, so each add locks the result list.
        // Nothing here removes duplicates, so a service found on two addresses appears twice.
        IBonjourServiceListener listener = service -> {
            synchronized (result) {
                result.add(service);
            }
        };
        listService(type, timeout, addresses, listener);
        return result;
    }

    /**
     * Blocks until all search threads end. If the wait is interrupted, the flag is restored and
     * every remaining join throws at once, so the method can return while searches still run and
     * the listener can still be called afterwards.
     */
    public void listService(final EnumBonjourIzarService type, final long timeout, final List<InetAddress> addresses, final IBonjourServiceListener listener) {
        final List<Thread> threads = listServiceAsync(type, timeout, addresses, listener);
        for (Thread thread : threads) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                LOG.info(e.getMessage());
                Thread.currentThread().interrupt();
            }
        }
    }

    public List<Thread> listServiceAsync(final EnumBonjourIzarService type, final long timeout, final List<InetAddress> addresses, final IBonjourServiceListener listener) {
        // A timeout of zero or less falls back to the default, so 0 becomes 10000 ms while 3000
        // stays 3000 ms.
        final long activeTimeout = (timeout > 0) ? timeout : BONJOUR_LOOKUP_TIMEOUT;
        final List<Thread> threads = new ArrayList<>();
        for (InetAddress address : addresses) {
            final Thread thread = ThreadUtils.INSTANCE.createThread(
                    new SearchAddressThread(address, activeTimeout, type, listener),
                    "Bonjour-" + address.getHostAddress());
            thread.start();
            threads.add(thread);
        }
        return threads;
    }

    @Override
    public void serviceAdded(final ServiceEvent event) {
        final ServiceInfo service = event.getInfo();
        LOG.info("New service discovered " + service.getName() + " [" + service.getSubtype() + ']');
    }

    @Override
    public void serviceRemoved(final ServiceEvent event) {
        final ServiceInfo service = event.getInfo();
        LOG.info("Service remove " + service.getName() + " [" + service.getSubtype() + ']');
    }

    @Override
    public void serviceResolved(final ServiceEvent event) {
        final ServiceInfo service = event.getInfo();
        LOG.info("Service resolved " + service.getName() + " [" + service.getSubtype() + ']');
        // Renders the TXT properties as "key=value;" pairs, for example "a=1;b=2;".
        final StringBuilder params = new StringBuilder();
        final Enumeration<String> keys = service.getPropertyNames();
        while (keys.hasMoreElements()) {
            final String key = keys.nextElement();
            final String value = service.getPropertyString(key);
            params.append(key).append('=').append(value).append(';');
        }
        LOG.info(" -> {}", params);
    }

    /**
     * Protected so SearchAddressThread in the same package can use it; a null input yields null.
     * The host name is the part of the service name before the first "_", so "device_01" gives
     * "device", and a name without "_" is kept whole.
     */
    protected BonjourRemoteServiceDesc convert(final ServiceInfo service) {
        BonjourRemoteServiceDesc result = null;
        if (service != null) {
            result = new BonjourRemoteServiceDesc();
            result.setHostName(StringUtils.substringBefore(service.getName(), "_"));
            result.setType(service.getType());
            result.setPort(service.getPort());
            final String[] hostAddresses = service.getHostAddresses();
            if (hostAddresses != null) {
                for (String addr : hostAddresses) {
                    result.getAddresses().add(addr);
                }
            }
            final Enumeration<String> keys = service.getPropertyNames();
            final Map<String, String> params = result.getParams();
            while (keys.hasMoreElements()) {
                final String key = keys.nextElement();
                final String value = service.getPropertyString(key);
                params.put(key, value);
            }
        }
        return result;
    }

    /**
     * The instance name comes from the settings service's target device id, or from the local host
     * name when no settings service exists, which can throw UnknownHostException. Weight and
     * priority are 0, and the params are copied into a new map before being handed to JmDNS.
     */
    private ServiceInfo convert(final BonjourLocalServiceDesc service) throws UnknownHostException {
        ServiceInfo result = null;
        if (service != null) {
            String name;
            final ISettingsService config = ServicesImpl.INSTANCE.getSettingsService();
            // CHECKSTYLE:OFF
            if (config == null) {
                name = InetAddress.getLocalHost().getHostName();
            } else {
                name = config.getTargetDevice().getDeviceId();
            }
            // CHECKSTYLE:ON
            final String type = service.getType().getMDnsType();
            final int port = service.getPort();
            final Map<String, String> params = new HashMap<>(service.getParams());
            result = ServiceInfo.create(type, name, port, 0, 0, params);
        }
        return result;
    }

}
