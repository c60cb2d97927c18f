/*
 * Creates network data concentrator helpers: a discovery object for given interfaces, and a
 * connection manager chosen by the device's configured interface. The manager type depends on
 * protocol and schema version. MQTT variants go through the shared DC connection service, HTTP
 * variants and encrypted TCP get an SSL context from the SSL context service for the RDCP type and
 * the device uid, and plain TCP needs neither. The task controller is set to progress zero at the
 * start and marked done at the end on every path. Unsupported devices and security or socket
 * errors end as a null result rather than an exception.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.dc.iface;

import com.bridetra.metering.izar.dc.cfg.utils.RemoteG5ConnectionManagerImpl;
import com.bridetra.metering.izar.dc.cfg.utils.RestHttpConnectionManagerImpl;
import com.bridetra.metering.izar.dc.cfg.utils.TcpAsn1ConnectionManagerImpl;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.INetDcIfaceService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISslContextService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.INetDcDiscovery;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.dc.iface.discovery.NetDcDiscoveryImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of a net data concentrator iface service, bundling through interfaces specific communications helper to chat with net devices.
 */
public final class NetDcIfaceServiceImpl implements INetDcIfaceService {

    private final static Logger LOG = LoggerFactory.getLogger(NetDcIfaceServiceImpl.class);
    /**
     * Single shared instance; the class holds no per-call state, so callers can share it.
     */
    public final static NetDcIfaceServiceImpl INSTANCE = new NetDcIfaceServiceImpl();

    // ctor
    private NetDcIfaceServiceImpl() {
    }

    @Override
    public INetDcDiscovery createDiscoveryServiceInstance(final INetDcDiscovery.INetDcDiscoveryListener listener, final EnumNetDcConfigIface... ifaces) {
        // Returns a new discovery object on each call, handing it the listener and interface list
        // as given.
        return new NetDcDiscoveryImpl(listener, ifaces);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public IConnectionManager<?, ?> createCommunicationLayer(final NetDcDevice device, final ITaskController controller) {
        IConnectionManager<?, ?> result;
        try {
            // controller is used here and again in finally without a null check, so it must not be
            // null.
            controller.setProgress(0.0);
            // A null device, or one without a configured interface, is logged and gives null.
            if (device != null && device.getConfigIface() != null) {
                EnumNetDcConfigIface configIface = device.getConfigIface();
                switch (configIface) {
                    case MQTT_XML_V2R1:
                        // The type argument and class token select the HyTertiary entity of the
                        // matching XML schema version, here v2r1; the v2r3 and v2r4 MQTT branches
                        // differ only in that version.
                        result = new RemoteG5ConnectionManagerImpl<com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary>(device.toDcConnectionDesc(),
                                com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary.class, ServicesImpl.INSTANCE.getDcConnectionService());
                        break;
                    case MQTT_XML_V2R3:
                        result = new RemoteG5ConnectionManagerImpl<com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary>(device.toDcConnectionDesc(),
                                com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary.class, ServicesImpl.INSTANCE.getDcConnectionService());
                        break;
                    case HTTP_XML_V2R1:
                        try {
                            // HTTP variants use a REST manager with an SSL context built for this
                            // device. If building it fails, only the error message is logged,
                            // without the stack trace, and null is returned.
                            result = new RestHttpConnectionManagerImpl<com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary>(
                                    device.toDcConnectionDesc(),
                                    com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary.class,
                                    createSslContext(device.getDeviceUid(), controller));
                        } catch (GeneralSecurityException e) {
                            LOG.error(e.getMessage());
                            result = null;
                        }
                        break;
                    case HTTP_XML_V2R3:
                        try {
                            result = new RestHttpConnectionManagerImpl<com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary>(
                                    device.toDcConnectionDesc(),
                                    com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary.class,
                                    createSslContext(device.getDeviceUid(), controller));
                        } catch (GeneralSecurityException e) {
                            LOG.error(e.getMessage());
                            result = null;
                        }
                        break;
                    case HTTP_XML_V2R4:
                        try {
                            result = new RestHttpConnectionManagerImpl<com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary>(
                                    device.toDcConnectionDesc(),
                                    com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary.class,
                                    createSslContext(device.getDeviceUid(), controller));
                        } catch (GeneralSecurityException e) {
                            LOG.error(e.getMessage());
                            result = null;
                        }
                        break;
                    case MQTT_XML_V2R4:
                        result = new RemoteG5ConnectionManagerImpl<com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary>(device.toDcConnectionDesc(),
                                com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary.class, ServicesImpl.INSTANCE.getDcConnectionService());
                        break;
                    case TCP_ASN1_V1R0:
                        // Plain TCP ASN.1 gets a manager built from the connection description
                        // alone.
                        result = new TcpAsn1ConnectionManagerImpl(device.toDcConnectionDesc());
                        break;
                    case TCP_ASN1_V1R0_ENCRYPTED:
                        // create and configure SSLContext object
                        try {
                            // Encrypted TCP uses the same per-device SSL context, takes its socket
                            // factory and creates an unconnected socket for the manager; a
                            // security or I/O error is logged and gives null.
                            String deviceUid = device.getDeviceUid();
                            SSLContext sslContext = createSslContext(deviceUid, controller);
                            // Create a SocketFactory
                            SocketFactory socketFactory = sslContext.getSocketFactory();

                            // Create a socket to the server
                            result = new TcpAsn1ConnectionManagerImpl(device.toDcConnectionDesc(), socketFactory.createSocket());

                        } catch (GeneralSecurityException | IOException e) {
                            LOG.error(e.getMessage());
                            result = null;
                        }
                        break;
                    default:
                        // Interface values without a branch here are logged at info level and give
                        // null.
                        LOG.info("Device not supported {} !", configIface);
                        result = null;
                }
            } else {
                LOG.info("Device not recognized !");
                result = null;
            }
        } finally {
            // Runs on every path, including null results and unchecked exceptions, so the task is
            // always marked done.
            controller.setDone();
        }

        return result;
    }

    /**
     * Creates a new SSL Context using the RDCP context type
     *
     * @param deviceUid the device uid
     * @param controller the controller
     * @return the SSL Context
     * @throws GeneralSecurityException
     */
    private SSLContext createSslContext(final String deviceUid, final ITaskController controller) throws GeneralSecurityException {
        // Delegates to the SSL context service with the RDCP type, passing the device uid and
        // controller through; its GeneralSecurityException is left to the callers above.
        return ServicesImpl.INSTANCE.getSslContextService().getSslContext(ISslContextService.EnumSslContextType.RDCP, deviceUid, controller);
    }
}
