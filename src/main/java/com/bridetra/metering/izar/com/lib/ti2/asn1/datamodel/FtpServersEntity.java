/*
 * Keeps the list of FTP server sub-entities for a device and fills it from three sources: a
 * profile map, device response telegrams, or an XML tertiary model. When the list is dirty, it
 * turns it into outgoing telegrams. Capability flags come from a description response or XML
 * capabilities, and they control which proxy and verbose settings are copied into the set
 * telegram. Proxy references are looked up through the root's ProxyServersEntity, so proxies that
 * are not loaded yet cannot be linked. The outgoing sequence is a clear followed by a full set, so
 * the device's list is replaced rather than merged.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumProxyServerType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers.FtpServersClearTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers.FtpServersDescGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers.FtpServersDescResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers.FtpServersGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers.FtpServersResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers.FtpServersSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers.FtpServersTestExecTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigFtpServers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigFtpServersCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFtpMode;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFtpServer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmProxyType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import thirdparty.org.apache.commons.lang3.StringUtils;

@Getter
@EqualsAndHashCode(callSuper=true)
public class FtpServersEntity extends AbstractFtpServersEntity
{

    /**
     * These flags start as true and stay true until a description response or XML capabilities
     * change them; supportsFtpProxyFtp decides whether FTP proxy indexes are written into the set
     * telegram.
     */
    private boolean supportsFtpProxyFtp=true;
    private boolean supportsFtpModeActive=true;
    private boolean supportsFtpModePassive=true;

    /**
     * The limit starts at three servers; setMessageResponse or setCapabilities later replace it
     * with the capacity the device reports.
     */
    protected FtpServersEntity(AbstractEntityImpl<ITertiaryTelegram> parent) 
    {
        super(parent);

        this.setMaxElements(3);
        
        // Five features are registered: description get and test exec with a false EntityFeature
        // flag, and get, clear and set with true.
        FtpServersDescGetTelegram desc = new FtpServersDescGetTelegram();
        this.addFeature(new EntityFeature(desc, false));

        FtpServersGetTelegram gettele = new FtpServersGetTelegram();
        this.addFeature(new EntityFeature(gettele, true));
        
        FtpServersClearTelegram cleartele = new FtpServersClearTelegram();
        this.addFeature(new EntityFeature(cleartele, true));

        FtpServersSetTelegram setele = new FtpServersSetTelegram();
        this.addFeature(new EntityFeature(setele, true));  
        
        FtpServersTestExecTelegram testtele = new FtpServersTestExecTelegram();
        this.addFeature(new EntityFeature(testtele, false));

    }
    
    /**
     * Returns an empty list unless the entity is dirty, so unchanged data produces no traffic.
     */
    @Override
    protected final List<ITertiaryTelegram> getOwnMessageSet()
    {
        List<ITertiaryTelegram> ret=new ArrayList<ITertiaryTelegram>();
        if (this.isDirty())
        {
            // One set telegram carries every sub-entity; addFtpServer returns the slot index, and
            // each setter below uses it to address that server's fields.
            FtpServersSetTelegram ftptelegram = new FtpServersSetTelegram();
            
            for (IEntity<ITertiaryTelegram> entity : this.getSubEntities())
            {
                FtpServerEntity nextftpserver = (FtpServerEntity)entity;
                Integer ftpindex = ftptelegram.addFtpServer();
                ftptelegram.setServerIndex(ftpindex, nextftpserver.getIndex().intValue());
                ftptelegram.setServerDirectory(ftpindex, nextftpserver.getDir());
                ftptelegram.setServerPort(ftpindex, nextftpserver.getPort());
                ftptelegram.setServerUrl(ftpindex, nextftpserver.getUrl());
                ftptelegram.setServerUsername(ftpindex, nextftpserver.getUsername());
                ftptelegram.setServerPassword(ftpindex, nextftpserver.getPassword());
                ftptelegram.setServerModeActive(ftpindex, nextftpserver.getModeActive());
        
                // The generic proxy slot takes the index of the Type1Http proxy, but only when
                // generic proxies are supported and a proxy is assigned; otherwise the slot is
                // left unset.
                if (this.isSupportsFtpGenericProxy() && (nextftpserver.getProxyServerType1Http()!=null))
                {
                    ftptelegram.setServerGenericProxyIndex(ftpindex, nextftpserver.getProxyServerType1Http().getIndex().intValue());
                }
                if (this.supportsFtpProxyFtp && (nextftpserver.getProxyServerType2FtpUah()!=null))
                {
                    ftptelegram.setServerFtpProxyIndex(ftpindex, nextftpserver.getProxyServerType2FtpUah().getIndex().intValue());
                }
                // A null verbose mode is never written, even when verbose mode is supported, so
                // the telegram leaves that field out for the server.
                if (this.supportsFtpVerboseMode && (nextftpserver.getVerboseMode()!=null))
                {
                    ftptelegram.setServerVerboseModeEnabled(ftpindex, nextftpserver.getVerboseMode());
                }
            }
                    
            // The clear goes first so the device drops its old entries before receiving the
            // complete list; reversing the order would erase the servers just sent.
            ret.add(new FtpServersClearTelegram());
            ret.add(ftptelegram);
        }

        return ret;
    }

    /**
     * No profile keys are exported; each call returns a new, empty map.
     */
    @Override
    protected Map<String, String> getProfileOwn()
    {
        return new HashMap<String, String>();
    }

    /**
     * @param modeActive value for filtering
     * @return new list of the entities having matching 'modeActive' setting
     */
    public final List<FtpServerEntity> findFtpServerEntityByMode(boolean modeActive)
    {
        List<FtpServerEntity> result = new ArrayList<FtpServerEntity>( this.getSubEntities().size() );
        for ( IEntity<ITertiaryTelegram> entity: this.getSubEntities() )
        {
            FtpServerEntity next = (FtpServerEntity) entity;
            // A server whose modeActive is null matches neither true nor false.
            if ( next.getModeActive()!=null && next.getModeActive().booleanValue()==modeActive )
            {
                result.add( next );
            }
        }
        return result;
    }

    
    /**
     * Each server is stored under a key prefix plus its position. For example, with prefix P and
     * i=1, the presence of key "P1" triggers reading "P1.Directory", "P1.Port", "P1.URL" and so
     * on.
     */
    @Override
    protected void setProfileOwn(Map<String, String> profile)
    {
        // Existing servers are dropped and the entity is marked dirty even if the profile holds no
        // servers. The next message set then sends a clear and an empty set.
        this.clearData();
        this.setDirty(true);

        // The root must be a RootEntity, because the cast is unchecked; its proxy servers are used
        // to resolve proxy indexes.
        ProxyServersEntity proxyserversentity = ((RootEntity)this.getRoot()).getProxyServersEntity();

        String key = this.getProfileKeyPrefix();
        int maxelements = this.getMaxElements();
        // Only positions 0 to maxElements-1 are scanned, so profile entries at higher positions
        // are ignored.
        for (int i=0; i<maxelements; i++)
        {
            String localkey = key + Integer.toString(i);
            if (profile.containsKey(localkey))
            {
                localkey=localkey+'.';
                
                FtpServerEntity entity = new FtpServerEntity(this);
                // The profile position becomes the server index, which links these keys to the
                // indexes written in getOwnMessageSet.
                entity.setIndex((long)i);
                
                entity.setDir(profile.get(localkey + "Directory"));
                entity.setPassword(profile.get(localkey + "Password"));
                // Port must be present and numeric; Integer.parseInt throws NumberFormatException
                // on null or non-numeric text, which aborts the load partway through.
                entity.setPort(Integer.parseInt(profile.get(localkey + "Port")));
                entity.setURL(profile.get(localkey + "URL"));
                entity.setUsername(profile.get(localkey + "Username"));
                
                // Proxy keys are read only when the proxy servers entity and the matching proxy
                // type are supported; otherwise any proxy values in the profile are skipped.
                if (proxyserversentity.isSupported())
                {
                    if (proxyserversentity.isSupportsProxyServerType1Http())
                    {
                        String proxy1 = profile.get(localkey + "ProxyServerType1Http");
                        if (proxy1!=null)
                        {
                            // The proxy value is parsed as an integer and looked up with
                            // findSubEntity; a non-numeric value throws NumberFormatException.
                            ProxyServerEntity proxy = (ProxyServerEntity)proxyserversentity.findSubEntity(Integer.parseInt(proxy1));
                            entity.setProxyServerType1Http(proxy);
                        }
                    }
                    if (proxyserversentity.isSupportsProxyServerType2FtpUah())
                    {
                        // The key suffix here is "ProxyServerType2Ftp", not the full setter name;
                        // profiles must use this spelling.
                        String proxy2 = profile.get(localkey + "ProxyServerType2Ftp");
                        if (proxy2!=null)
                        {
                            ProxyServerEntity proxy = (ProxyServerEntity)proxyserversentity.findSubEntity(Integer.parseInt(proxy2));
                            entity.setProxyServerType2FtpUah(proxy);
                        }
                    }
                }
        
                // Boolean.parseBoolean returns false for a missing key or for any text other than
                // "true" (case ignored), so a missing ModeActive stores false.
                entity.setModeActive(Boolean.parseBoolean(profile.get(localkey + "ModeActive")));
        
                if (this.supportsFtpVerboseMode)
                {
                    String stringverbosemode= profile.get(localkey + "VerboseMode");
                    // A missing or empty VerboseMode stores null, which getOwnMessageSet then
                    // leaves out of the telegram.
                    if (StringUtils.isNotEmpty(stringverbosemode))
                    {
                        Boolean verbosemode = Boolean.valueOf(stringverbosemode);
                        entity.setVerboseMode(verbosemode);
                    }
                    else
                    {
                        entity.setVerboseMode(null);
                    }
                }
        
                // Each loaded server marks the entity dirty again, keeping the state set by the
                // earlier setDirty call.
                this.addSubEntity(entity);
                this.setDirty(true);
            }
        }
    }

    @Override
    public final FtpServerEntity addNewElement()
    {
        // The new server is appended and the entity marked dirty, so the next message set resends
        // the whole list, including this entry.
        FtpServerEntity newserver = new FtpServerEntity(this);
        this.addSubEntity(newserver);
        this.setDirty(true);
        return newserver;
    }
    
    /**
     * @param index index of the wanted entity
     * @return the entity with matching 'Index' setting or null if not found
     */
    final public FtpServerEntity findFtpServerEntityByIndex(int index)
    {
        for ( IEntity<ITertiaryTelegram> entity: this.getSubEntities() )
        {
            FtpServerEntity next = (FtpServerEntity) entity;
            // Indexes are compared as long values, and the first server in list order with that
            // index is returned.
            if ( next.getIndex().longValue()==index )
            {
                return next;
            }
        }
        return null;
    }
    
    /**
     * Returns true only for the description and server-list responses; any other telegram leaves
     * the state untouched and returns false.
     */
    @Override
    final public boolean setMessageResponse(ITertiaryTelegram telegram)
    {
        boolean result=false;
  
        if (telegram instanceof FtpServersDescResponseTelegram)
        {
            FtpServersDescResponseTelegram tel=(FtpServersDescResponseTelegram)telegram;
            
            // A description response overwrites the capacity and all five support flags, replacing
            // both the constructor defaults and any earlier XML capabilities.
            this.setMaxElements(tel.getMaxItems());
            this.supportsFtpProxyFtp=tel.isSupportsFtpProxy();
            this.supportsFtpGenericProxy=tel.isSupportsGenericProxy();
            this.supportsFtpModeActive=tel.isSupportsModeActive();
            this.supportsFtpModePassive=tel.isSupportsModePassive();
            this.supportsFtpVerboseMode=tel.isSupportsVerboseMode();
                    
            result=true;
        }
        else if (telegram instanceof FtpServersResponseTelegram)
        {
            FtpServersResponseTelegram tel=(FtpServersResponseTelegram)telegram;
            
            // Servers from the response are appended as new sub-entities and the entity is not
            // marked dirty, because this data reflects what the device already holds.
            int count=tel.getFtpServerCount();
            for (int i=0; i<count; i++)
            {
                FtpServerEntity entity = new FtpServerEntity(this);
                
                entity.setIndex((long)tel.getIndex(i));
                entity.setURL(tel.getServerUrl(i));
                entity.setDir(tel.getServerDirectory(i));
                entity.setPort(tel.getServerPort(i));
                entity.setPassword(tel.getServerPassword(i));
                entity.setUsername(tel.getServerUsername(i));
                entity.setModeActive(tel.getServerModeActive(i));
                
                Integer httpproxyid = tel.getServerGenericProxyIndex(i);
                if (httpproxyid!=null)
                {
                    // The proxy index is kept only if the proxy found has the expected type. For
                    // example, a generic proxy index of 2 that points to an FTP_UAH proxy leaves
                    // Type1Http unset.
                    ProxyServerEntity proxyserver = ((RootEntity)this.getRoot()).getProxyServersEntity().findProxyServerByIndex(httpproxyid);
                    if (proxyserver!=null && proxyserver.getServerType()==EnumProxyServerType.HTTP)
                    {
                        entity.setProxyServerType1Http(proxyserver);
                    }
                }

                Integer ftpproxyid = tel.getServerFtpProxyIndex(i);
                if (ftpproxyid!=null)
                {
                    ProxyServerEntity proxyserver = ((RootEntity)this.getRoot()).getProxyServersEntity().findProxyServerByIndex(ftpproxyid);
                    // The FTP proxy slot follows the same rule and accepts only a proxy of type
                    // FTP_UAH.
                    if (proxyserver!=null && proxyserver.getServerType()==EnumProxyServerType.FTP_UAH)
                    {
                        entity.setProxyServerType2FtpUah(proxyserver);
                    }
                }

                // Verbose mode is copied as the telegram returns it, whatever the
                // supportsFtpVerboseMode flag says.
                entity.setVerboseMode(tel.getServerVerboseModeEnabled(i));
                
                this.addSubEntity(entity);
            }
                    
            result=true;
        }

        return result;
    }

    /**
     * Returns false and changes nothing when the tertiary has no FTP server capabilities.
     */
    public boolean setCapabilities(HyTertiary tertiary) {
        boolean result;
        DmCapabilities capabilites = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(tertiary,DmDeviceDataId.ftpServers);
        if (capabilites!=null && capabilites.getFtpServers()!=null) {
            this.setFeaturesSupported(true);
            DmConfigFtpServersCapabilities ftpServers = capabilites.getFtpServers();

            // A missing capacity keeps the current limit, which is three or the last reported
            // value.
            if (ftpServers.getCapacity()!=null)
            {
                this.setMaxElements(ftpServers.getCapacity());
            }

            // This loop only ever sets mode flags to true; a mode the XML does not list keeps
            // whatever value it had before.
            for (DmFtpMode mode : ftpServers.getModes().getMode()) {
                switch (mode) {
                    case ACTIVE:
                        this.supportsFtpModeActive=true;
                        break;
                    case PASSIVE:
                        this.supportsFtpModePassive=true;
                        break;
                    default:
                        break;
                }
            }
            // FTP is the only proxy type that changes a flag; other listed types are ignored here.
            for (DmProxyType type : ftpServers.getProxyTypes().getType()) {
                switch (type) {
                    case FTP:
                        this.supportsFtpProxyFtp=true;
                        break;
                    default:
                        break;
                }
            }

            // Verbose support is overwritten only when the XML gives a value; a null leaves the
            // previous flag.
            if (ftpServers.getVerbose()!=null)
            {
                this.supportsFtpVerboseMode=ftpServers.getVerbose();
            }

            result=true;
        } else {
            result= false;
        }
        return result;
    }

    /**
     * Returns false when there is no FTP server configuration. Otherwise each configured server is
     * appended as a new sub-entity and the entity is not marked dirty.
     */
    public boolean setConfiguration(HyTertiary tertiary) {
        boolean result;
        DmDeviceConfiguration deviceConfig = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(tertiary);
        if (deviceConfig!=null && null != deviceConfig.getFtpServers()) {
            DmConfigFtpServers ftpServers = deviceConfig.getFtpServers();

            for (DmFtpServer ftpServer: ftpServers.getFtpServer())
            {
                FtpServerEntity entity = new FtpServerEntity(this);

                // The XML id becomes the server index; it goes through intValue before widening to
                // long.
                entity.setIndex((long)ftpServer.getId().intValue());
                entity.setPort(ftpServer.getPort());
                // The host is preferred as hostname, then IPv6, then IPv4; if all three are null
                // the URL is not set. getHost() itself must be non-null.
                if (null != ftpServer.getHost().getHostName()) {
                    entity.setURL(ftpServer.getHost().getHostName());
                } else if (null != ftpServer.getHost().getIpv6()){
                    entity.setURL(ftpServer.getHost().getIpv6());
                } else if (null != ftpServer.getHost().getIpv4()){
                    entity.setURL(ftpServer.getHost().getIpv4());
                }
                // An empty or missing directory leaves the directory unset instead of storing an
                // empty string.
                if (StringUtils.isNotEmpty(ftpServer.getDirectory())) {
                    entity.setDir(ftpServer.getDirectory());
                }

                // Credentials are copied only when both the authentication and login elements are
                // present.
                if (null != ftpServer.getAuthentication() && null != ftpServer.getAuthentication().getLogin()) {
                    entity.setPassword(ftpServer.getAuthentication().getLogin().getPassword());
                    entity.setUsername(ftpServer.getAuthentication().getLogin().getUser());
                }

                // A null or PASSIVE mode gives false; only ACTIVE gives true.
                entity.setModeActive(DmFtpMode.ACTIVE==ftpServer.getMode());
                entity.setVerboseMode(ftpServer.getVerbose());

                // The XML has a single proxy field, and the type of the proxy found decides which
                // slot it fills. Proxies of other types, or indexes with no matching proxy, are
                // ignored.
                Integer ftpproxyid = ftpServer.getProxy();
                if (null != ftpproxyid)
                {
                    ProxyServerEntity proxyserver = ((RootEntity)this.getRoot()).getProxyServersEntity().findProxyServerByIndex(ftpproxyid);
                    if (null != proxyserver && EnumProxyServerType.FTP_UAH==proxyserver.getServerType())
                    {
                        entity.setProxyServerType2FtpUah(proxyserver);
                    }
                    if (null != proxyserver && EnumProxyServerType.HTTP==proxyserver.getServerType())
                    {
                        entity.setProxyServerType1Http(proxyserver);
                    }
                }

            this.addSubEntity(entity);
            }

            result=true;
        } else {
            result= false;
        }
        return result;
    }

    @Override
    public boolean setMessageResponse2(HyTertiary tertiary) {
        // Capabilities are applied first so the limits and flags are set before servers load;
        // their result is ignored, and only the configuration outcome is returned.
        this.setCapabilities(tertiary);
        return this.setConfiguration(tertiary);
    }

}
