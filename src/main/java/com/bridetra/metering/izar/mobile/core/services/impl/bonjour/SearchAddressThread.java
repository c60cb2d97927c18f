/*
 * Searches one address for services of one type and reports each resolved service to an
 * IBonjourServiceListener. run creates a temporary JmDNS on the address, adds itself as listener,
 * blocks in list for up to the timeout and then closes the JmDNS on a separate thread.
 * serviceAdded asks for resolution, and serviceResolved fetches the full info and passes it
 * through BonjourServiceImpl.convert to the listener.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.bonjour;

import com.bridetra.metering.izar.mobile.core.bean.bonjour.EnumBonjourIzarService;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;

import izar.apache.commons.io.IOUtils;

import java.io.IOException;
import java.net.InetAddress;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SearchAddressThread implements Runnable, ServiceListener {
    private static final Logger LOG = LoggerFactory.getLogger(SearchAddressThread.class);

    private final InetAddress address;
    private final long timeout;
    private final EnumBonjourIzarService type;
    private final IBonjourServiceListener listener;

    public SearchAddressThread(final InetAddress address, final long timeout, final EnumBonjourIzarService type, final IBonjourServiceListener listener) {
        this.address = address;
        this.timeout = timeout;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void run() {
        // CHECKSTYLE:OFF
        try {
            if (!address.isLoopbackAddress()) {
                LOG.info("Starting Bonjour discovery on " + address.getHostAddress());
                // This JmDNS belongs to this search alone and is separate from the registry in
                // BonjourServiceImpl.
                final JmDNS jmDNS = JmDNS.create(address);
                try {
                    // The listener is added before the search, which blocks for up to the timeout.
                    // The returned array is not used, so services reach the listener only through
                    // the callbacks below.
                    jmDNS.addServiceListener(type.getMDnsType(), this);
                    jmDNS.list(type.getMDnsType(), timeout);
                } finally {
                    // Closing runs in finally, so it also happens when list throws, and on its own
                    // thread, so run returns without waiting for the close; closeQuietly discards
                    // close errors.
                    Thread thread = ThreadUtils.INSTANCE.createThread(() -> {
                        IOUtils.closeQuietly(jmDNS);
                    });
                    thread.start();
                }
            }
        } catch (IOException ex) {
            LOG.info(ex.getMessage());
            LOG.debug(ex.getMessage(), ex);
        }
        // CHECKSTYLE:ON
    }

    @Override
    public void serviceAdded(final ServiceEvent event) {
        final ServiceInfo info = event.getInfo();
        // Requests resolution of the announced service, which leads to serviceResolved once its
        // details arrive.
        event.getDNS().requestServiceInfo(info.getType(), info.getName());
    }

    @Override
    public void serviceRemoved(final ServiceEvent event) {
    }

    @Override
    public void serviceResolved(final ServiceEvent event) {
        final ServiceInfo info = event.getInfo();
        notify(info, event.getDNS());
    }

    private void notify(final ServiceInfo info, final JmDNS dns) {
        ServiceInfo resolved = null;
        try {
            // A failed lookup is logged at debug and leaves resolved null, in which case the
            // event's own info is reported instead.
            resolved = dns.getServiceInfo(info.getType(), info.getName());
        } catch (Exception ex) {
            LOG.debug(ex.getMessage(), ex);
        }
        listener.onBonjourDiscovery(BonjourServiceImpl.INSTANCE.convert((resolved == null) ? info : resolved));
    }
}
