/*
 * Manages the list of SFTP servers that belong to one device. It fills SftpServerEntity children
 * from a profile map, from telegram responses or from an XML tertiary document, and turns them
 * back into a clear telegram followed by a set telegram when dirty. Capability data from the
 * description response or the capabilities section sets the maximum count and the proxy and
 * verbose-mode support. Those flags then decide which fields are written. Proxy links resolve
 * against the root's ProxyServersEntity and stay unset when it has no proxy with the referenced
 * index.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumProxyServerType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumSftpKeyType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers.SftpServersClearTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers.SftpServersDescGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers.SftpServersDescResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers.SftpServersGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers.SftpServersResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers.SftpServersSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers.SftpServersTestExecTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigSftpServers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigSftpServersCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmProxyType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmSftpServer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import thirdparty.org.apache.commons.lang3.StringUtils;

@EqualsAndHashCode(callSuper = true)
public class SftpServersEntity extends AbstractFtpServersEntity {

    /**
     * Creates a new SftpServersEntity
     *
     * @param parent
     *            The parent entity
     */
    protected SftpServersEntity(final AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
        // The capacity defaults to three until a description response or capabilities section
        // supplies the device's own value; setProfileOwn only scans indexes below it.
        this.setMaxElements(3);
        addFeature(new EntityFeature(
                new SftpServersDescGetTelegram(), false));
        addFeature(new EntityFeature(new SftpServersGetTelegram(), true));
        addFeature(new EntityFeature(new SftpServersClearTelegram(), true));
        addFeature(new EntityFeature(new SftpServersSetTelegram(), true));
        addFeature(new EntityFeature(new SftpServersTestExecTelegram(), false));
    }


    @Override
    protected final List<ITertiaryTelegram> getOwnMessageSet() {
        List<ITertiaryTelegram> ret = new ArrayList<>();
        if (this.isDirty()) {
            SftpServersSetTelegram sftptelegram = new SftpServersSetTelegram();
            for (IEntity<ITertiaryTelegram> subEntity : this.getSubEntities()) {
                SftpServerEntity nextftpserver = (SftpServerEntity) subEntity;
                Integer ftpindex = sftptelegram.addSftpServer();
                sftptelegram.setServerIndex(ftpindex, nextftpserver.getIndex().intValue());
                sftptelegram.setServerDirectory(ftpindex, nextftpserver.getDir());
                sftptelegram.setServerPort(ftpindex, nextftpserver.getPort());
                sftptelegram.setServerUrl(ftpindex, nextftpserver.getUrl());
                sftptelegram.setServerUsername(ftpindex, nextftpserver.getUsername());
                sftptelegram.setServerPassword(ftpindex, nextftpserver.getPassword());
                // A null checking flag is sent as false, but the host key goes only with an
                // explicit true.
                sftptelegram.setServerHostKeyCheckingEnabled(ftpindex, (nextftpserver.getHostKeyCheckingEnabled()==null?false:nextftpserver.getHostKeyCheckingEnabled()));
                if(nextftpserver.getHostKeyCheckingEnabled() != null && nextftpserver.getHostKeyCheckingEnabled()) {
                    final String hostKeyValue = nextftpserver.getSftpKeyType().toString()+" "+nextftpserver.getHostKey();
                    sftptelegram.setServerHostKey(ftpindex, hostKeyValue);
                }
                // Proxy and verbose fields are sent only when the device advertised support, even
                // if a server has values for them.
                if (this.isSupportsFtpGenericProxy() && (nextftpserver.getProxyServerType1Http() != null)) {
                    sftptelegram.setServerGenericProxyIndex(ftpindex, nextftpserver.getProxyServerType1Http().getIndex().intValue());
                }
                if (this.isSupportsFtpVerboseMode() && nextftpserver.getVerboseMode() != null) {
                    sftptelegram.setServerVerboseModeEnabled(ftpindex, nextftpserver.getVerboseMode());
                }
            }

            // Clear comes before set in the returned list, and the set telegram is rebuilt from
            // every sub-entity, so each dirty update carries the full server list rather than only
            // the changed entries.
            ret.add(new SftpServersClearTelegram());
            ret.add(sftptelegram);
        }

        return ret;
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        // Contributes no keys of its own; the per-server keys are written by
        // SftpServerEntity.getProfileOwn.
        return new HashMap<>();
    }

    @Override
    protected void setProfileOwn(final Map<String, String> map) {
        // Existing servers are dropped first, so the profile map fully replaces the list rather
        // than merging into it.
        this.clearData();
        this.setDirty(true);
        ProxyServersEntity proxyserversentity = ((RootEntity) this.getRoot()).getProxyServersEntity();
        String key = getProfileKeyPrefix();
        final int maxelements = this.getMaxElements();

        // With a capacity of 3 only prefix0, prefix1 and prefix2 are checked; entries with higher
        // indexes in the map are ignored.
        for (int i=0; i < maxelements; ++i) {
            String localkey = key + i;
            if (map.containsKey(localkey)) {
                localkey += '.';
                SftpServerEntity entity = new SftpServerEntity(this);
                entity.setIndex((long) i);
                entity.setDir(map.get(localkey + "Directory"));
                entity.setPassword(map.get(localkey + "Password"));
                // Port must be present and numeric for every listed server; Integer.parseInt
                // throws NumberFormatException on a missing or non-numeric value.
                entity.setPort(Integer.parseInt(map.get(localkey + "Port")));
                entity.setURL(map.get(localkey + "URL"));
                entity.setUsername(map.get(localkey + "Username"));
                // The proxy link is read only when the proxy list is supported and has the HTTP
                // type 1 proxy; an index not found there yields whatever findSubEntity returns.
                if(proxyserversentity.isSupported() && proxyserversentity.isSupportsProxyServerType1Http()){
                    String proxy1 = map.get(localkey + "ProxyServerType1Http");
                    if (proxy1 != null) {
                        ProxyServerEntity proxy = (ProxyServerEntity) proxyserversentity.findSubEntity(Integer.parseInt(proxy1));
                        entity.setProxyServerType1Http(proxy);
                    }
                }
                // A missing flag or any value other than a case-insensitive "true" leaves checking
                // disabled.
                boolean hostKeyCheckingEnabled = false;
                if (map.containsKey(localkey + SftpServerEntity.HOSTKEY_CHECKING_ENABLED_STRING) &&
                        Boolean.parseBoolean(map.get(localkey+SftpServerEntity.HOSTKEY_CHECKING_ENABLED_STRING))) {
                    hostKeyCheckingEnabled = true;
                }
                entity.setHostKeyCheckingEnabled(hostKeyCheckingEnabled);
                if(hostKeyCheckingEnabled){
                    final String hostKey = map.get(localkey + SftpServerEntity.HOSTKEY_STRING);
                    // A value such as "TYPE KEY" splits into two parts and sets both fields; a
                    // value with three space-separated parts is skipped and keeps the default type
                    // with no key.
                    final String[] keyParts = hostKey.split(" ");
                    if ((keyParts != null) && (keyParts.length == 2)) {
                        entity.setSftpKeyType(EnumSftpKeyType.getByCode(keyParts[0]));
                        entity.setHostKey(keyParts[1]);
                    }
                }
                if (this.isSupportsFtpVerboseMode()) {
                    final String stringverbosemode = map.get(localkey + "VerboseMode");
                    // A missing or empty VerboseMode entry resets verbose mode to null instead of
                    // false.
                    if (stringverbosemode != null && stringverbosemode.length() > 0) {
                        Boolean verbosemode = Boolean.valueOf(stringverbosemode);
                        entity.setVerboseMode(verbosemode);
                    } else {
                        entity.setVerboseMode(null);
                    }
                }

                this.addSubEntity(entity);
                this.setDirty(true);
            }
        }
    }

    @Override
    public final SftpServerEntity addNewElement() {
        // The new server has no index; the caller must assign one before it is written to a
        // profile or a set telegram.
        SftpServerEntity newserver = new SftpServerEntity(this);
        this.addSubEntity(newserver);
        this.setDirty(true);

        return newserver;
    }

    /**
     * Linear scan that returns the first child whose index matches, or null when none does.
     */
    public final SftpServerEntity findSftpServerEntityByIndex(int index) {
        // find existing
        for (IEntity<ITertiaryTelegram> subEntity : this.getSubEntities()) {
            SftpServerEntity next = (SftpServerEntity) subEntity;
            if (next.getIndex().longValue() == index) {
                return next;
            }
        }

        return null;
    }



    @Override
    public final boolean setMessageResponse(ITertiaryTelegram telegram) {
        boolean ret = false;

        // A description response only updates limits and support flags and adds no servers.
        if (telegram instanceof SftpServersDescResponseTelegram) {
            SftpServersDescResponseTelegram tel = (SftpServersDescResponseTelegram) telegram;
            this.setMaxElements(tel.getMaxItems());
            this.supportsFtpGenericProxy = tel.isSupportsGenericProxy();
            this.supportsFtpVerboseMode = tel.isSupportsVerboseMode();
            ret = true;
        } else if (telegram instanceof SftpServersResponseTelegram) {
            SftpServersResponseTelegram tel = (SftpServersResponseTelegram) telegram;
            int count = tel.getSftpServerCount();
            for (int i = 0; i < count; ++i) {
                // add new server
                SftpServerEntity entity = new SftpServerEntity(this);
                entity.setIndex((long)tel.getIndex(i));
                entity.setURL(tel.getServerUrl(i));
                entity.setDir(tel.getServerDirectory(i));
                entity.setPort(tel.getServerPort(i));
                entity.setPassword(tel.getServerPassword(i));
                entity.setUsername(tel.getServerUsername(i));
                entity.setHostKeyCheckingEnabled(tel.getServerHostKeyCheckingEnabled(i));
                // The host key is parsed only when the response reports checking enabled;
                // otherwise the type stays SSH_RSA and the key stays unset.
                if(tel.getServerHostKeyCheckingEnabled(i)){
                    final String hostKey = tel.getServerHostKey(i);
                    final String[] keyParts = hostKey.split(" ");
                    if ((keyParts != null) && (keyParts.length == 2)) {
                        entity.setSftpKeyType(EnumSftpKeyType.getByCode(keyParts[0]));
                        entity.setHostKey(keyParts[1]);
                    }
                }
                Integer httpproxyid = tel.getServerGenericProxyIndex(i);
                if (httpproxyid != null) {
                    ProxyServerEntity proxyserver = ((RootEntity) this.getRoot()).getProxyServersEntity().findProxyServerByIndex(httpproxyid.intValue());
                    // The proxy is linked only when it exists and is of HTTP type; other types
                    // leave the server without a proxy.
                    if(proxyserver != null && proxyserver.getServerType() == EnumProxyServerType.HTTP){
                        entity.setProxyServerType1Http(proxyserver);
                    }
                }
                entity.setVerboseMode(tel.getServerVerboseModeEnabled(i));
                this.addSubEntity(entity);
            }
            ret = true;
        }

        return ret;
    }

    /**
     * Returns false and changes nothing when the tertiary carries no SFTP capabilities.
     */
    public boolean setCapabilities(HyTertiary tertiary) {
        boolean handled = false;

        DmCapabilities capabilites = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(tertiary,
                DmDeviceDataId.sftpServers);

        if ((capabilites != null) && (capabilites.getSftpServers() != null)) {
            this.setFeaturesSupported(true);
            DmConfigSftpServersCapabilities sftpServers = capabilites.getSftpServers();

            if (sftpServers.getCapacity() != null) {
                this.setMaxElements(sftpServers.getCapacity());
            }

            // Only the FTP proxy type turns generic proxy support on, and nothing here ever turns
            // it back off.
            for (DmProxyType dmProxyType : sftpServers.getProxyTypes().getType()) {
                switch (dmProxyType) {
                    case FTP: this.supportsFtpGenericProxy = true; break;
                    default: break;
                }
            }

            // A missing verbose flag keeps the earlier setting instead of resetting it.
            if(sftpServers.getVerbose() != null){
                this.supportsFtpVerboseMode = sftpServers.getVerbose();
            }

            handled = true;
        }

        return handled;
    }

    /**
     * Adds one child per configured server without clearing existing ones, and returns false when
     * the document has no SFTP server configuration.
     */
    public boolean setConfiguration(HyTertiary tertiary) {
        boolean handled = false;

        DmDeviceConfiguration deviceConfig = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(tertiary);

        if ((deviceConfig != null) && (null != deviceConfig.getSftpServers()))  {
            DmConfigSftpServers sftpServers = deviceConfig.getSftpServers();

            for (DmSftpServer sftpServer : sftpServers.getSftpServer()) {
                SftpServerEntity entity = new SftpServerEntity(this);
                entity.setIndex((long)sftpServer.getId().intValue());

                if (sftpServer.getPort()!= null) {
                    entity.setPort(sftpServer.getPort());
                }

                // Host name wins over IPv6, which wins over IPv4; with none of them set, the URL
                // is left unset.
                if (null != sftpServer.getHost().getHostName()) {
                    entity.setURL(sftpServer.getHost().getHostName());
                } else if (null != sftpServer.getHost().getIpv6()) {
                    entity.setURL(sftpServer.getHost().getIpv6());
                } else if (null != sftpServer.getHost().getIpv4()) {
                    entity.setURL(sftpServer.getHost().getIpv4());
                }

                if (StringUtils.isNotEmpty(sftpServer.getDirectory())) {
                    entity.setDir(sftpServer.getDirectory());
                }

                if ((null != sftpServer.getAuthentication()) && (null != sftpServer.getAuthentication().getLogin())) {
                    entity.setPassword(sftpServer.getAuthentication().getLogin().getPassword());
                    entity.setUsername(sftpServer.getAuthentication().getLogin().getUser());
                }
                // The checking flag is set only when at least one host key is present, and only
                // the first listed key is used.
                if ((null != sftpServer.getHostKeys()) && (null != sftpServer.getHostKeys().getHostKey()) && (!sftpServer.getHostKeys().getHostKey().isEmpty())) {
                    entity.setHostKeyCheckingEnabled(sftpServer.getHostKeyChecking());
                    final String stringSftpHostkey = sftpServer.getHostKeys().getHostKey().get(0);
                    final String[] split = stringSftpHostkey.split(" ");
                    // Unlike the profile and telegram paths, this accepts two or more parts and
                    // keeps just the first two, so "TYPE KEY extra" still sets both fields.
                    if (split.length >= 2) {
                        entity.setSftpKeyType(EnumSftpKeyType.getByCode(split[0]));
                        entity.setHostKey(split[1]);
                    }
                }

                final Integer httpproxyid = sftpServer.getProxy();
                if (null != httpproxyid) {
                    // The proxy type is not checked here, unlike in setMessageResponse.
                    ProxyServerEntity proxyserver = ((RootEntity) this.getRoot()).getProxyServersEntity().findProxyServerByIndex(httpproxyid.intValue());
                    if (null != proxyserver) {
                        entity.setProxyServerType1Http(proxyserver);
                    }
                }

                entity.setVerboseMode(sftpServer.getVerbose());
                this.addSubEntity(entity);
            }

            handled = true;
        }

        return handled;
    }

    @Override
    public boolean setMessageResponse2(HyTertiary tertiary) {
        // Capabilities are applied first so the flags are in place, but only the configuration
        // result is returned; capabilities without a configuration still yield false.
        setCapabilities(tertiary);

        return setConfiguration(tertiary);
    }

}
