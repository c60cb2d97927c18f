/*
 * Manages a device's list of firewall jails and builds one child entity per jail. Capacity and
 * allowed services come from the capabilities part of a tertiary XML response; the jails
 * themselves come from its device configuration part or from a flat string profile.
 * setMessageResponse2 applies capabilities before configuration, and the capacity it stores is the
 * upper bound on the indices setProfileOwn scans. Child entities write their own profile keys, so
 * this collection contributes none.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigNetworkFirewall;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigNetworkFirewallJailsCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallJail;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallJailService;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallJails;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EqualsAndHashCode(callSuper = true)
public class NetworkFirewallJailsEntity extends AbstractArrayEntityImpl<NetworkFirewallJailEntity, ITertiaryTelegram> {
    @Getter
    private final List<DmFirewallJailService> supportedJailServices = new ArrayList<>();

    protected NetworkFirewallJailsEntity(final AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
    }

    @Override
    protected List<ITertiaryTelegram> getOwnMessageSet() {
        // An empty list rather than null, unlike the child entity.
        return new ArrayList<>();
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        // No keys of its own; jail entries come from each child's getProfileOwn.
        final Map<String, String> profileMap = new HashMap<>();
        return profileMap;
    }

    @Override
    protected void setProfileOwn(final Map<String, String> profile) {
        // clearData runs before the support check, so it takes effect even when the method returns
        // early.
        clearData();
        if (isSupported()) {
            setDirty(true);
        } else {
            return;
        }
        final String key = getProfileKeyPrefix();

        // Only indices 0 to max-1 are checked: with max 4, keys prefix0 to prefix3; absent indices
        // are skipped and the index is kept as i, so gaps are preserved.
        for (int i = 0, maxelements = getMaxElements(); i < maxelements; i++) {
            String localkey = key + i;
            if (profile.containsKey(localkey)) {
                localkey+='.';
                final NetworkFirewallJailEntity entity = addNewElement();
                entity.setIndex((long) i);
                // Once prefix+i exists all sub-keys must be present: a missing service or number
                // throws, while a missing active flag reads as false.
                entity.setJailService(DmFirewallJailService.valueOf(profile.get(localkey + NetworkFirewallJailEntity.PARAM_JAIL_SERVICE)));
                entity.setMaxRetry(Integer.valueOf(profile.get(localkey + NetworkFirewallJailEntity.PARAM_MAX_RETRIES)));
                entity.setFindTime(Integer.valueOf(profile.get(localkey + NetworkFirewallJailEntity.PARAM_FIND_TIME)));
                entity.setBanTime(Integer.valueOf(profile.get(localkey + NetworkFirewallJailEntity.PARAM_BAN_TIME)));
                entity.setActive(Boolean.valueOf(profile.get(localkey + NetworkFirewallJailEntity.PARAM_ACTIVE)));
                setDirty(true);
            }
        }
    }

    @Override
    public boolean setMessageResponse(final ITertiaryTelegram msg) {
        // nothing can be done here
        return true;
    }

    @Override
    public final NetworkFirewallJailEntity addNewElement() {
    	NetworkFirewallJailEntity newRule = new NetworkFirewallJailEntity(this);
        // Registers the child and marks the collection dirty; setProfileOwn relies on this to
        // build entries.
        addSubEntity(newRule);
        setDirty(true);
        return newRule;
    }

    public boolean setCapabilities(final HyTertiary tertiary) {
        final DmCapabilities capabilites = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(tertiary, DmDeviceDataId.networkFirewall);
        final boolean result;
        // Each link is null-checked; on failure the method returns false and leaves the capacity
        // and service list unchanged.
        if ((null != capabilites) && (null != capabilites.getNetworkFirewall()) && null != capabilites.getNetworkFirewall().getJails()) {
            final DmConfigNetworkFirewallJailsCapabilities jails = capabilites.getNetworkFirewall().getJails();
            // This capacity is the bound used by the setProfileOwn loop.
            setMaxElements(jails.getCapacity());
            supportedJailServices.addAll(jails.getServices().getJailService());
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public boolean setConfiguration(final HyTertiary tertiary) {
        final DmDeviceConfiguration deviceConfig = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(tertiary);
        final boolean result;

        if ((null == deviceConfig) || (null == deviceConfig.getNetworkFirewall())) {
            result = false;
        } else {
            final DmConfigNetworkFirewall srcNetF = deviceConfig.getNetworkFirewall();
            final DmFirewallJails jails = srcNetF.getJails();
            if (null != jails) {
                for (final DmFirewallJail jail : jails.getJail()) {
                	// Children are added directly, not through addNewElement, so the collection is
                	// not itself marked dirty; the index comes from the jail's id, not from its
                	// position.
                	NetworkFirewallJailEntity entity = new NetworkFirewallJailEntity(this);
                    entity.setJailService(jail.getService());
                    entity.setMaxRetry(jail.getMaxRetry());
                    entity.setFindTime(jail.getFindTime());
                    entity.setBanTime(jail.getBanTime());
                    entity.setActive(jail.getActive());
                    entity.setIndex(jail.getId().longValue());
                    addSubEntity(entity);
                }
            }
            
            // True as soon as a firewall section exists, even if it has no jails part.
            result = true;
        }

        return result;
    }
    
    @Override
    public boolean setMessageResponse2(final HyTertiary tertiary) {
        // The capability result is ignored; the return value reflects only the configuration step.
        setCapabilities(tertiary);
        return setConfiguration(tertiary);
    }

}
