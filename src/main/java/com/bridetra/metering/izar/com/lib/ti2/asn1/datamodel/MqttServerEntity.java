package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPublicKeyOrCert;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;

/**
 * This is the mqtt server entity.
 * 
 */

@EqualsAndHashCode(callSuper = true)
public final class MqttServerEntity extends AbstractEntityImpl<ITertiaryTelegram> implements IIndexedEntity<ITertiaryTelegram> {

    public static final String PROXY_SERVER_STRING = "ProxyServer";
    public static final String PORT_STRING = "Port";
    public static final String VERBOSE_MODE_STRING = "VerboseMode";
    public static final String PARAM_CUSTOMER_UID = "CustomerUid";
    public static final String PARAM_HOSTNAME = "Hostname";

    /**
     * Protected on a final class, so only classes in this package can create one;
     * MqttServersEntity passes itself as the parent.
     */
    @SuppressWarnings("javadoc")
    protected MqttServerEntity(AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
    }

    /**
     * Defaults to an empty string, not null; setConfiguration leaves it empty when the host has no
     * name, IPv6 or IPv4 value.
     */
    private String hostname = "";

    /**
     * Stays null until setIndex is called; MqttServersEntity.removeMqttServerEntity unboxes it, so
     * it must be set first.
     */
    private Long index;
    
    private String customerUid = "";
    
    /**
     * Starts at 0, but setConfiguration overwrites it with the configured value, which may be
     * null.
     */
    private Integer port = 0;
    
    /**
     * Null means no verbose setting was given.
     */
    private Boolean verboseMode;
    
    private ProxyServerEntity proxyServerEntity;

    private String regInfo = "";

    /**
     * Unlike the other string fields, this one defaults to null.
     */
    private String trustStore;

    /**
     * These lists are final and their getters return them directly, so callers fill them in place;
     * adding to them does not call setDirty.
     */
    private final List<DmPublicKeyOrCert> clientCert = new ArrayList<DmPublicKeyOrCert>();
    
    private final List<DmPublicKeyOrCert> customerCaCert = new ArrayList<DmPublicKeyOrCert>();
    
    private final List<DmPublicKeyOrCert> headendMeterDataCert = new ArrayList<DmPublicKeyOrCert>();
    
    private final List<DmPublicKeyOrCert> headendMonitoringCert = new ArrayList<DmPublicKeyOrCert>();

    /**
     * GetHostname
     * 
     * @return the hostname
     */
    public String getHostname() {
        return this.hostname;
    }

    /**
     * GetIndex
     * 
     * @return the Index
     */
    @Override
    public Long getIndex() {
        return this.index;
    }
    
    /**
     * @return the Customer Uid
     */
    public String getCustomerUid() {
        return this.customerUid;
    }
    
    /**
     * @return the Port
     */
    public Integer getPort() {
        return this.port;
    }
    
    /**
     * @return the Verbose Mode
     */
    public Boolean getVerboseMode() {
        return this.verboseMode;
    }
    
    /**
     * @return the Proxy Server Entity
     */
    public ProxyServerEntity getProxyServerEntity() {
        return this.proxyServerEntity;
    }
    
    /**
     * @return the Registration Info
     */
    public String getRegInfo() {
        return this.regInfo;
    }
    
    /**
     * @return the Trust Store
     */
    public String getTrustStore() {
        return this.trustStore;
    }
    
    /**
     * @return the Client Certificates
     */
    public List<DmPublicKeyOrCert> getClientCert() {
        return this.clientCert;
    }
    
    /**
     * @return the Customer CA Certificates
     */
    public List<DmPublicKeyOrCert> getCustomerCaCert() {
        return this.customerCaCert;
    }
    
    /**
     * @return the Headend Meter Data Certificates
     */
    public List<DmPublicKeyOrCert> getHeadendMeterDataCert() {
        return this.headendMeterDataCert;
    }
    
    /**
     * @return the Headend Monitoring Certificates
     */
    public List<DmPublicKeyOrCert> getHeadendMonitoringCert() {
        return this.headendMonitoringCert;
    }
    
    
    /**
     * @see com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl#getOwnMessageSet()
     */
    @Override
    protected List<ITertiaryTelegram> getOwnMessageSet() {
        // no messages
        return null;
    }

    /**
     * @see com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl#getProfileOwn()
     */
    @Override
    protected Map<String, String> getProfileOwn() {
        // no profile
        return new HashMap<>();
    }

    /**
     * @see com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl#setProfileOwn(java.util.Map)
     */
    @Override
    protected void setProfileOwn(Map<String, String> profile) {
        // no own-profile
    }

    /**
     * Telegram responses are not used here; MqttServersEntity fills this entity from the
     * configuration.
     */
    @Override
    public boolean setMessageResponse(ITertiaryTelegram message) {
        return false;
    }

    @Override
    public boolean setMessageResponse2(final HyTertiary tertiary) {
        return false;
    }
    
    /**
     * @param hostname the hostname to set
     */
    public void setHostname(String hostname) {
        // Every setter marks the entity dirty, even when the new value equals the old one.
        this.hostname = hostname;
        setDirty(true);
    }

    /**
     * @param aList the Index to set
     */
    @Override
    public void setIndex(Long aList) {
        this.index = aList;
        setDirty(true);
    }
    
    /**
     * @param port the port to set
     */
    public void setPort(Integer port) {
        this.port = port;
        setDirty(true);
    }
    
    /**
     * @param aVerbosemode the verbose mode to set
     */
    public final void setVerboseMode(Boolean aVerbosemode) {
        this.verboseMode = aVerbosemode;
        setDirty(true);
    }
    
    /**
     * Set the customerUid
     * 
     * @param aCustomerId the string describing the customer id
     */
    public final void setCustomerUid(String aCustomerId) {
        this.customerUid = aCustomerId;
        setDirty(true);
    }

    /**
     * Set the ProxyServerEntity
     * 
     * @param aProxServerEntity the proxy server entity to set
     */
    public final void setProxyServerEntity(ProxyServerEntity aProxServerEntity) {
        this.proxyServerEntity = aProxServerEntity;
        setDirty(true);
    }
    
    /**
     * Set the trust store
     * 
     * @param aString the trust store to set
     */
    public final void setTrustStore(String aString) {
        this.trustStore = aString;
        setDirty(true);
    }

    /**
     * @param aString the registration info to set
     */
    public void setRegistrationInfo(String aString) {
        this.regInfo = aString;
        setDirty(true);
    }
}
