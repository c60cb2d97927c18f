/*
 * Finds network data collectors by running two mDNS service listings and a UDP scan at the same
 * time over every interface that is up and not loopback, then waiting for all of their threads to
 * finish. Each discovery callback builds or receives a NetDcDevice, stores it in the shared
 * services map and passes it to the listener given at construction. For mDNS results, the
 * configuration interface is the highest-priority version that both the device advertises and the
 * caller supports. UDP results other than encrypted ASN.1 devices are first identified over a TCP
 * ASN.1 session. search returns every entry collected so far, including entries from earlier
 * calls, because the map is never cleared.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.dc.iface.discovery;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2Session;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification.IdentificationGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification.IdentificationResponseTelegram;
import com.bridetra.metering.izar.dc.cfg.utils.TcpAsn1ConnectionManagerImpl;
import com.bridetra.metering.izar.mobile.core.bean.bonjour.BonjourRemoteServiceDesc;
import com.bridetra.metering.izar.mobile.core.bean.bonjour.EnumBonjourIzarService;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.INetDcDiscovery;
import com.bridetra.metering.izar.mobile.core.services.impl.bonjour.BonjourServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.bonjour.IBonjourServiceListener;
import com.bridetra.metering.izar.mobile.core.services.impl.dc.iface.com.utils.IMDnsDiscoveryListener;
import com.bridetra.metering.izar.mobile.core.services.impl.dc.iface.com.utils.IUdpDiscoveryListener;
import com.bridetra.metering.izar.mobile.core.services.impl.dc.iface.com.utils.NetworkDeviceDiscovery;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarSystemDevices;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * An implementation of {@link INetDcDiscovery} interface.
 */
public final class NetDcDiscoveryImpl implements INetDcDiscovery, IBonjourServiceListener, IUdpDiscoveryListener,
                IMDnsDiscoveryListener
{


    /** The Constant logger. */
    private final static Logger LOG = LoggerFactory.getLogger(NetDcDiscoveryImpl.class);

    /**
     * Holds discovered devices. mDNS results are keyed by host name and UDP or identified results
     * by device UID, so the same collector found both ways can appear under two keys. Writers lock
     * on the map itself.
     */
    private final Map<String, NetDcDevice> services;
    private final NetworkDeviceDiscovery udpDiscoveryService;
    private final INetDcDiscoveryListener listener;
    /**
     * The interfaces the caller can speak, in any order, because getHighestVersionInCommon picks
     * by priority and not by position.
     */
    private final EnumNetDcConfigIface[] supported;

    /**
     * Creates a discovery that reports found devices to the given listener.
     * 
     * @param listener
     * @param supported the configuration interfaces supported by the caller
     */
    public NetDcDiscoveryImpl(INetDcDiscoveryListener listener, EnumNetDcConfigIface... supported)
    {
        this.services = new HashMap<String, NetDcDevice>();
        this.udpDiscoveryService = new NetworkDeviceDiscovery();
        this.listener = listener;
        // Cloning the array means later changes to the caller's varargs array cannot alter version
        // matching.
        this.supported = supported == null ? null : supported.clone();
    }

    @Override
    public List<NetDcDevice> search() throws IOException
    {
        final List<InetAddress> addresses = new ArrayList<InetAddress>();
        final List<NetworkInterface> ifaces = new ArrayList<NetworkInterface>();

        final Enumeration<NetworkInterface> netinterface = NetworkInterface.getNetworkInterfaces();
        while (netinterface.hasMoreElements())
        {
            final NetworkInterface iface = netinterface.nextElement();
            // The kept interfaces feed the UDP scan, and all of their addresses feed the mDNS
            // listings.
            if (iface.isUp() && !iface.isLoopback())
            {
                ifaces.add(iface);
                addresses.addAll(Collections.list(iface.getInetAddresses()));
            }
        }
        final List<Thread> threads = new ArrayList<>();
        // Two listings cover the two service types that onBonjourDiscovery tells apart. Each one
        // returns the threads that will call back into this object.
        threads.addAll(BonjourServiceImpl.INSTANCE.listServiceAsync(EnumBonjourIzarService.DC_CONF_XML, -1L, addresses,
                        this));
        threads.addAll(BonjourServiceImpl.INSTANCE.listServiceAsync(EnumBonjourIzarService.DC_CFG_XML, -1L, addresses,
                        this));

        // Must come before scanForDevicesAsync so that the scan is limited to the filtered
        // interfaces.
        this.udpDiscoveryService.prepareScanByIfaces(ifaces);

        threads.addAll(this.udpDiscoveryService.scanForDevicesAsync(this));

        // Callbacks run on these threads at the same time, which is why writes to services are
        // synchronized. Once interrupted, the flag is set again, so every remaining join throws at
        // once and search returns whatever had been found up to then.
        for (final Thread thread : threads)
        {
            try
            {
                thread.join();
            } catch (final InterruptedException e)
            {
                NetDcDiscoveryImpl.LOG.info(e.getMessage());
                Thread.currentThread().interrupt();
            }
        }
        // A copy, so the returned list does not change when callbacks arrive later.
        return new ArrayList<NetDcDevice>(this.services.values());
    }

    @Override
    public void onBonjourDiscovery(final BonjourRemoteServiceDesc desc)
    {
        // This branch negotiates a version from the advertised list, while the DC_CFG_XML branch
        // accepts only a single schema.
        if (EnumBonjourIzarService.DC_CONF_XML.getMDnsType().equals(desc.getType()))
        {
            synchronized (this.services)
            {
                final String hostName = desc.getHostName();
                // Falls back to the host name's text before its first space, for example "abc def"
                // gives "abc". A host name with no space is used whole.
                final String deviceUid = StringUtils.defaultIfEmpty(desc.getParams().get("DeviceUID"),
                                StringUtils.substringBefore(hostName, " "));
                NetDcDiscoveryImpl.LOG.debug("Service found (mDNS) on {}", deviceUid);
                final NetDcDevice elt = new NetDcDevice();
                // A missing Versions parameter splits to null, which lands in the else branch as
                // NOT_SUPPORTED.
                final String[] versions = StringUtils.split(desc.getParams().get("Versions"), '|');
                if (ArrayUtils.isNotEmpty(versions))
                {
                    final EnumNetDcConfigIface version = getHighestVersionInCommon(versions);
                    elt.setConfigIface(version);
                    if (!version.equals(EnumNetDcConfigIface.NOT_SUPPORTED))
                    {
                        // The URL is taken from the parameter named "URL-" plus the chosen
                        // schema's version, so it is set only when the device and the caller share
                        // a version.
                        elt.setRestUrl(desc.getParams().get("URL-" + version.getSchema().getVersion()));
                    }
                } else
                {
                    elt.setConfigIface(EnumNetDcConfigIface.NOT_SUPPORTED);
                }
                elt.setDeviceUid(deviceUid);
                final List<String> addresses = desc.getAddresses();
                elt.setIp(addresses.isEmpty() ? "" : addresses.get(0));
                elt.getIpAddresses().addAll(addresses);
                elt.setTcpPort(desc.getPort());
                final String deviceType = StringUtils.trimToEmpty(desc.getDeviceType());
                // Only exactly two uppercase hex digits are parsed, for example "1A" gives 26.
                // Lowercase, empty or longer values take the default.
                if (deviceType.matches("[0-9A-F]{2}"))
                {
                    elt.setDeviceType(Integer.parseInt(deviceType, 16));
                } else
                {
                    // default device type when none is advertised
                    elt.setDeviceType(49);
                }

                elt.setDeviceTypeIdentifier(StringUtils.trimToEmpty(desc.getParams().get("DeviceTypeStr")));
                // Keying by host name means a repeated announcement replaces the earlier entry.
                // Here the listener is notified while the lock is still held.
                this.services.put(hostName, elt);
                this.listener.onDiscovery(elt);
            }
        } else if (EnumBonjourIzarService.DC_CFG_XML.getMDnsType().equals(desc.getType()))
        {
            final String hostName = desc.getHostName();
            final String deviceUid = StringUtils.defaultIfEmpty(desc.getParams().get("DeviceUID"),
                            StringUtils.substringBefore(hostName, " "));
            NetDcDiscoveryImpl.LOG.debug("Service found (mDNS) on {}", deviceUid);
            final NetDcDevice elt = new NetDcDevice();
            // Treated as one schema identifier, not a '|' list. Any schema other than 2R4 makes
            // the method return without storing or notifying.
            final String versionString = desc.getParams().get("Versions");

            if (StringUtils.isNotEmpty(versionString))
            {
                final EnumTi2Schema schema = EnumTi2Schema.of(versionString);
                if (schema == EnumTi2Schema.VERSION_2R4)
                {
                    elt.setConfigIface(EnumNetDcConfigIface.HTTP_XML_V2R4);
                } else
                {
                    LOG.warn("Unknown Schema detected: {}", schema);
                    return;
                }
            } else
            {
                // With no Versions, the device is still stored and reported, marked NOT_SUPPORTED.
                elt.setConfigIface(EnumNetDcConfigIface.NOT_SUPPORTED);
            }

            // The fixed 2.4 key is read whatever the configuration interface is, so a
            // NOT_SUPPORTED device still gets a URL if it advertises one.
            final String fullUrl = desc.getParams().get("URL-2.4");

            elt.setRestUrl(fullUrl);
            elt.setDeviceUid(deviceUid);
            final List<String> addresses = desc.getAddresses();
            elt.setIp(addresses.isEmpty() ? "" : addresses.get(0));
            elt.getIpAddresses().addAll(addresses);
            elt.setTcpPort(desc.getPort());
            final String deviceType = StringUtils.trimToEmpty(desc.getDeviceType());
            if (deviceType.matches("[0-9A-F]{2}"))
            {
                elt.setDeviceType(Integer.parseInt(deviceType, 16));
            } else
            {
                // default device type when none is advertised
                elt.setDeviceType(49);
            }

            elt.setDeviceTypeIdentifier(StringUtils.trimToEmpty(desc.getParams().get("DeviceTypeStr")));
            // Only the map write is locked in this branch. The listener runs outside the lock.
            synchronized (this.services)
            {
                this.services.put(hostName, elt);
            }
            this.listener.onDiscovery(elt);
        }

    }

    /**
     * Starts at NOT_SUPPORTED, so with no overlap that value is returned. For each supported HTTP
     * XML interface whose schema version appears in the advertised list, the result is raised
     * through getHighestPriotiy. Other supported interfaces fall to the default case and never
     * affect the result.
     */
    private EnumNetDcConfigIface getHighestVersionInCommon(final String[] schemaVersions)
    {
        EnumNetDcConfigIface result = EnumNetDcConfigIface.NOT_SUPPORTED;
        for (final EnumNetDcConfigIface iface : this.supported)
        {

            switch (iface)
            {
            case HTTP_XML_V2R1:
                if (ArrayUtils.contains(schemaVersions, EnumTi2Schema.VERSION_2R1.getVersion()))
                {
                    NetDcDiscoveryImpl.LOG.debug("Found supported version HyTertiary XML 2.1...");
                    result = getHighestPriotiy(result, EnumNetDcConfigIface.HTTP_XML_V2R1);
                }
                break;
            case HTTP_XML_V2R3:
                if (ArrayUtils.contains(schemaVersions, EnumTi2Schema.VERSION_2R3.getVersion()))
                {
                    NetDcDiscoveryImpl.LOG.debug("Found supported version HyTertiary XML 2.3...");
                    result = getHighestPriotiy(result, EnumNetDcConfigIface.HTTP_XML_V2R3);
                }
                break;
            case HTTP_XML_V2R4:
                if (ArrayUtils.contains(schemaVersions, EnumTi2Schema.VERSION_2R4.getVersion()))
                {
                    NetDcDiscoveryImpl.LOG.debug("Found supported version HyTertiary XML 2.4...");
                    result = getHighestPriotiy(result, EnumNetDcConfigIface.HTTP_XML_V2R4);
                }
                break;
            default:
                break;
            }
        }
        return result;

    }

    /**
     * The comparison is strict, so on equal priorities the second argument wins.
     */
    private static EnumNetDcConfigIface getHighestPriotiy(EnumNetDcConfigIface first, EnumNetDcConfigIface second)
    {
        EnumNetDcConfigIface result = first;
        final EnumNetDcConfigIface other = second;
        result = result.getPriority() > other.getPriority() ? result : other;
        return result;
    }

    @Override
    public void onUDiscovery(NetDcDevice device)
    {
        final NetDcDevice srv = device;

        // Encrypted ASN.1 devices are not queried. They are stored with a fixed description and
        // reported straight away.
        if (srv.getConfigIface() == EnumNetDcConfigIface.TCP_ASN1_V1R0_ENCRYPTED)
        {
            srv.setDescription(EnumIzarSystemDevices.IZAR_RDC_P_2.toString());
            synchronized (this.services)
            {
                this.services.put(srv.getDeviceUid(), srv);
            }
            this.listener.onDiscovery(srv);
        } else
        {
            // Other UDP-found devices are identified by opening the connection, creating a
            // session, writing an identification request with it, sending that request and reading
            // the reply into the expected response telegram, in that order.
            final TcpAsn1ConnectionManagerImpl comLayer = new TcpAsn1ConnectionManagerImpl(srv.toDcConnectionDesc());
            try
            {

                comLayer.open(-1);
                final Ti2Session session = Ti2SessionManager.INSTANCE.createSession();

                final IdentificationGetTelegram ident = new IdentificationGetTelegram();
                final PDU request = ident.write(session);
                final PDU response = comLayer.send(request);
                final AbstractTertiaryResponseTelegram<?> resp = ident.getExpectedResponseTelegram();
                resp.read(response);

                // If the reply is not the expected telegram, the device is still reported to the
                // listener but not stored, so search will not return it.
                if (resp.isExpectedTelegram())
                {
                    final IdentificationResponseTelegram identResp = (IdentificationResponseTelegram) resp;
                    srv.setDescription(StringUtils.trimToEmpty(identResp.getTypeDescription()));
                    synchronized (this.services)
                    {
                        this.services.put(srv.getDeviceUid(), srv);
                    }
                    this.listener.onDiscovery(srv);
                } else
                {
                    NetDcDiscoveryImpl.LOG.error("Error while reading device ID of {}", srv);
                    this.listener.onDiscovery(srv);
                }
            } catch (final Exception ex)
            {
                // Any failure while connecting, sending or reading ends up here. The device is
                // then neither stored nor reported.
                NetDcDiscoveryImpl.LOG.error("Error while opening {} Device ID : {}", srv.getIp(), srv.getDeviceUid());
                NetDcDiscoveryImpl.LOG.error(ex.getMessage(), ex);

            } finally
            {
                try
                {
                    // Runs even when open failed, so the connection manager is always closed.
                    comLayer.close();
                } catch (final IOException e)
                {
                    NetDcDiscoveryImpl.LOG.info("Error while closing conneciton", e);
                }
            }
        }

    }

    /**
     * Devices from the mDNS discovery listener are stored as given, keyed by device UID, and
     * forwarded without an identification step.
     */
    @Override
    public void onDiscovery(final NetDcDevice device)
    {
        final NetDcDevice srv = device;
        this.services.put(srv.getDeviceUid(), srv);
        this.listener.onDiscovery(srv);
    }



    public Map<String, NetDcDevice> getServicesCache()
    {
        // A read-only view backed by the live map, so it shows entries that callbacks add later.
        return Collections.unmodifiableMap(this.services);
    }

}
