/*
 * Keeps the list of MQTT server child entities and fills it from a tertiary message.
 * setMessageResponse2 first applies the capabilities, which mark features as supported and may set
 * the element cap, and then rebuilds the list from the device configuration. Each configured
 * DmMqttServer becomes a new MqttServerEntity with this container as parent, and its fields and
 * certificate lists are copied over. Proxy references are looked up in the root entity's proxy
 * server list, so only proxies already present there when the configuration is applied can be
 * found.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigMqttServers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigMqttServersCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmMqttServer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPublicKeyOrCert;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;

/**
 * This is the mqtt servers entity.
 * 
 */

@EqualsAndHashCode(callSuper = true)
public class MqttServersEntity extends AbstractArrayEntityImpl<MqttServerEntity, ITertiaryTelegram> {

    /**
     * Construct a entity with the containing parent
     * 
     * @param parent the container of this entity
     */
    protected MqttServersEntity(final AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
    }

    /**
     * The container contributes no messages of its own, and a new empty list is returned on each
     * call.
     */
    @Override
    protected List<ITertiaryTelegram> getOwnMessageSet() {
        // no messages
        return new ArrayList<>();
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        // no profile
        return new HashMap<>();
    }

    @Override
    protected void setProfileOwn(Map<String, String> profile) {
        // no own-profile
    }

    /**
     * Accepts any telegram without inspecting it; the actual response handling happens in
     * setMessageResponse2.
     */
    @Override
    public boolean setMessageResponse(ITertiaryTelegram message) {
        return true;
    }

    /**
     * @see com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractArrayEntityImpl#addNewElement()
     */
    @Override
    public final MqttServerEntity addNewElement() {
        // The new server gets this container as parent and is registered before it is returned.
        // Its index stays null until setIndex is called.
        final MqttServerEntity newserver = new MqttServerEntity(this);
        addSubEntity(newserver);
        setDirty(true);
        return newserver;
    }

    /**
     * Find mqtt server by index
     * 
     * @param index index of mqtt server
     * @return the mqtt server found for the index
     */
    public final MqttServerEntity findMqttServerByIndex(final int index) {
        // The cast relies on every sub-entity being a MqttServerEntity, as is the case for entries
        // added through addNewElement and setConfiguration.
        return (MqttServerEntity) this.findSubEntity(index);
    }

    /**
     * Clear all mqtt servers of the list.
     */
    public final void clearAllMqttServers() {
        clearData();
    }

    /**
     * Remove the mqtt server from this entity.
     * 
     * @param mqttServers the mqtt server to remove
     */
    public final void removeMqttServerEntity(final MqttServerEntity mqttServers) {
        // The server's own index is the key for removal, so the server must have had setIndex
        // called; a null index makes longValue() throw.
        final int index = (int) mqttServers.getIndex().longValue();
        removeSubEntity(index);
        setDirty(true);
    }

    /**
     * Sets the capabilites.
     * 
     * @param messageContent the tertiary
     * @return true if the capabilites could have been set.
     */
    public boolean setCapabilities(HyTertiary messageContent) {
        // The capabilities are looked up specifically for the mqttServers data id of the message.
        final DmCapabilities capabilites = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(messageContent,
                DmDeviceDataId.mqttServers);
        // Only when both the capabilities and their MQTT part are present does anything change;
        // otherwise the flags stay as they were and false is returned.
        if (null != capabilites && null != capabilites.getMqttServers()) {
            // from this point on features are supported
            this.setFeaturesSupported(true);
            final DmConfigMqttServersCapabilities mqttServers = capabilites.getMqttServers();
            // Without a capacity, the previous max elements value is kept.
            if (null != mqttServers.getCapacity()) {
                // set the max elements
                this.setMaxElements(mqttServers.getCapacity());
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the configuration.
     * 
     * @param messageContent the tertiary
     * @return true if the configuration could have been set.
     */
    public boolean setConfiguration(HyTertiary messageContent) {
        // Existing servers are cleared first when a configuration is present, so a second call
        // replaces them.
        final DmDeviceConfiguration deviceConfig = HyTertiary24Helper.INSTANCE
                .getDeviceConfigurationForTertiary(messageContent);
        // Without an MQTT server configuration, the existing servers stay untouched and false is
        // returned.
        if (null != deviceConfig && null != deviceConfig.getMqttServers()) {
            final DmConfigMqttServers mqttServers = deviceConfig.getMqttServers();
            clearAllMqttServers();
            for (final DmMqttServer dmMqttServer : mqttServers.getMqttServer()) {
                MqttServerEntity currentMqttServerEntity = new MqttServerEntity(this);
                // The device id becomes the entity index, so for example id 3 gives index 3L. This
                // is the same key that findMqttServerByIndex and removeMqttServerEntity use later.
                currentMqttServerEntity.setIndex((long) dmMqttServer.getId().intValue());
                // prefer the host name, then IPv6, then IPv4
                if (null != dmMqttServer.getHost()) {
                    if (null != dmMqttServer.getHost().getHostName()) {
                        currentMqttServerEntity.setHostname(dmMqttServer.getHost().getHostName());
                    } else if (null != dmMqttServer.getHost().getIpv6()) {
                        currentMqttServerEntity.setHostname(dmMqttServer.getHost().getIpv6());
                    } else if (null != dmMqttServer.getHost().getIpv4()) {
                        currentMqttServerEntity.setHostname(dmMqttServer.getHost().getIpv4());
                    }
                }
                // Copied without a null check, so a null from the message replaces the
                // empty-string default.
                currentMqttServerEntity.setCustomerUid(dmMqttServer.getCustomerUid());
                if (dmMqttServer.getAuthentication() != null
                        && dmMqttServer.getAuthentication().getRegistrationInfo() != null) {
                    // Registration info is set only when authentication and its registration info
                    // both exist; otherwise regInfo keeps its empty-string default.
                    currentMqttServerEntity.setRegistrationInfo(dmMqttServer.getAuthentication().getRegistrationInfo());
                }
                currentMqttServerEntity.setTrustStore(dmMqttServer.getTrustStore());
                
                // The entity's certificate lists are freshly created and start empty, so the
                // message's certificates are appended in order as the same object references.
                for (DmPublicKeyOrCert dmPublicKeyOrCert : dmMqttServer.getClientCert()) {
                    currentMqttServerEntity.getClientCert().add(dmPublicKeyOrCert);
                }
                
                for (DmPublicKeyOrCert dmPublicKeyOrCert : dmMqttServer.getCustomerCaCert()) {
                    currentMqttServerEntity.getCustomerCaCert().add(dmPublicKeyOrCert);
                }
                
                for (DmPublicKeyOrCert dmPublicKeyOrCert : dmMqttServer.getHeadendMeterDataCert()) {
                    currentMqttServerEntity.getHeadendMeterDataCert().add(dmPublicKeyOrCert);
                }
                
                for (DmPublicKeyOrCert dmPublicKeyOrCert : dmMqttServer.getHeadendMonitoringCert()) {
                    currentMqttServerEntity.getHeadendMonitoringCert().add(dmPublicKeyOrCert);
                }
                
                // Port and verbose flag are copied directly, so a null from the message is stored
                // as null.
                currentMqttServerEntity.setPort(dmMqttServer.getPort());
                if (dmMqttServer.getProxy() != null) {
                    // The proxy id is resolved through the root, which is cast to RootEntity, and
                    // the entity found for that index is linked rather than copied.
                    final ProxyServerEntity tempProxyServer = ((RootEntity) this.getRoot()).getProxyServersEntity()
                            .findProxyServerByIndex(dmMqttServer.getProxy().intValue());
                    currentMqttServerEntity.setProxyServerEntity(tempProxyServer);
                }
                currentMqttServerEntity.setVerboseMode(dmMqttServer.getVerbose());
                // Each server is added only after all of its fields have been filled.
                addSubEntity(currentMqttServerEntity);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setMessageResponse2(final HyTertiary response) {
        // Capabilities are applied first, and their result is ignored; the return value reflects
        // only whether a configuration was found.
        setCapabilities(response);
        return setConfiguration(response);
    }
}
