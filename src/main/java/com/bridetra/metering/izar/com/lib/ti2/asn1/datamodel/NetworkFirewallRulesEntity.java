/*
 * Holds a device's network firewall rule set as child rule entities, plus the actions, interfaces
 * and IPv4/IPv6 protocols the device reports as supported. setMessageResponse2 fills it from a
 * HyTertiary message in two steps. First setCapabilities reads the rule capacity and the supported
 * values. Then setConfiguration replaces the child rules with entities built from the device
 * configuration. setProfileOwn instead rebuilds the rules from a flat string map, keyed by the
 * profile prefix plus a rule index. The telegram-based methods produce no messages and accept no
 * responses.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFireWallAction;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumNetworkInterface;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigNetworkFirewall;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigNetworkFirewallCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallProtocolIpv4;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallProtocolIpv6;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallRule;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallRuleIpv4;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallRuleIpv6;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallRules;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNetworkInterfaceType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = true)
public class NetworkFirewallRulesEntity extends AbstractArrayEntityImpl<NetworkFirewallRuleEntity, ITertiaryTelegram> {

    /**
     * Filled only by setCapabilities, which appends without clearing, so each call adds to the
     * entries of earlier calls; the same holds for the three lists below.
     */
    private final List<EnumFireWallAction> supportedAction = new ArrayList<>();
    private final List<EnumNetworkInterface> supportedNetworkInterfaces = new ArrayList<>();
    private final List<DmFirewallProtocolIpv4> supportedFirewallsIpv4 = new ArrayList<>();
    private final List<DmFirewallProtocolIpv6> supportedFirewallsIpv6 = new ArrayList<>();


    /**
     * Protected, so rule sets are created with their parent entity rather than freely.
     */
    protected NetworkFirewallRulesEntity(AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
    }

    /** {@inheritDoc} */
    @Override
    protected List<ITertiaryTelegram> getOwnMessageSet() {
        // Returns a fresh empty list, so this entity contributes no telegrams of its own.
        return new ArrayList<>();
    }

    /** {@inheritDoc} */
    @Override
    protected Map<String, String> getProfileOwn() {
        // Returns a fresh empty map, so this entity writes no keys into an exported profile.
        return new HashMap<>();
    }

    /** {@inheritDoc} */
    @SuppressWarnings({"squid:S134", "squid:S3776"})
    @Override
    protected void setProfileOwn(final Map<String, String> profile) {
        // Clears first, so the profile replaces the current rules; if the entity is unsupported,
        // the rule set is simply left empty.
        clearData();
        if (isSupported()) {
            setDirty(true);
            final String key = getProfileKeyPrefix();
            // Indices run from 0 to maxElements-1, so profile entries with higher indices are
            // ignored; with prefix K and a capacity of 2, only K0 and K1 are checked.
            int maxelements = getMaxElements();
            for (int i = 0; i < maxelements; i++) {
                String localkey = key + i;
                // The bare key only marks that a rule exists; its own value is never read, and the
                // fields come from sub-keys such as K1.Interface, K1.Policy and K1.Status.
                if (profile.containsKey(localkey)) {
                    localkey += '.';
                    final NetworkFirewallRuleEntity entity = addNewElement();
                    // The index is the loop position, so gaps in the profile stay as gaps in the
                    // rule indices.
                    entity.setIndex((long) i);
                    String vv = profile.get(localkey + "Interface");
                    // Enum.valueOf throws IllegalArgumentException for an unknown name and
                    // NullPointerException when the sub-key is missing.
                    entity.setNetworkInterface(EnumNetworkInterface.valueOf(vv));
                    vv = profile.get(localkey + "Policy");
                    entity.setPolicy(EnumFireWallAction.valueOf(vv));
                    vv = profile.get(localkey + "Status");
                    // parseBoolean yields false for a missing value or any text other than "true"
                    // in any letter case.
                    entity.setEnabled(Boolean.parseBoolean(vv));
                    setDirty(true);
                }
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean setMessageResponse(final ITertiaryTelegram messageResponse) {
        // Telegram responses are not handled here; data arrives through setMessageResponse2
        // instead.
        return false;
    }

    @Override
    public final NetworkFirewallRuleEntity addNewElement() {
        // The new child gets this entity as parent but no index; callers such as setProfileOwn set
        // it afterwards.
        final NetworkFirewallRuleEntity newRule = new NetworkFirewallRuleEntity(this);
        addSubEntity(newRule);
        setDirty(true);
        return newRule;
    }

    public final NetworkFirewallRuleEntity findFirewallRuleByIndex(int index) {
        // The cast holds for children added by this class, which are all NetworkFirewallRuleEntity
        // instances.
        return (NetworkFirewallRuleEntity) findSubEntity(index);
    }

    /**
     * Hilfemethode zum Loeschen aller Firewall-Regeln.
     */
    public final void clearAllFirewallRules() {
        clearData();
    }

    public final void removeFirewallRulesEntity(NetworkFirewallRuleEntity entity) {
        // Removal goes by the entity's stored index, not by identity, so the entity must have had
        // its index set.
        final int index = entity.getIndex().intValue();
        removeSubEntity(index);
        setDirty(true);
    }

    @SuppressWarnings({"squid:S3776"})
    public boolean setCapabilities(HyTertiary dlmsMessage) {
        // Only the capabilities block for the networkFirewall data id is requested.
        DmCapabilities capabilites = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(dlmsMessage, DmDeviceDataId.networkFirewall);
        if (capabilites == null || capabilites.getNetworkFirewall() == null)
            return false;
        DmConfigNetworkFirewallCapabilities networkFirewall = capabilites.getNetworkFirewall();
        if (networkFirewall.getRules() == null)
            return false;
        // The device capacity becomes the element limit that bounds the index loop in
        // setProfileOwn.
        setMaxElements(networkFirewall.getRules().getCapacity());
        // WWAN is mapped to CELLUAR_MODEM; any other interface type is skipped.
        for (DmNetworkInterfaceType type : networkFirewall.getRules().getInterfaces().getType()) {
            switch (type) {
                case LAN:
                    supportedNetworkInterfaces.add(EnumNetworkInterface.LAN);
                    break;
                case WWAN:
                    supportedNetworkInterfaces.add(EnumNetworkInterface.CELLUAR_MODEM);
                    break;
                case WLAN:
                    supportedNetworkInterfaces.add(EnumNetworkInterface.WLAN);
                    break;
                default:
                    break;
            }
        }
        // Each firewall action maps to the enum constant of the same name; any other action is
        // skipped.
        for (DmFirewallAction action : networkFirewall.getRules().getActions().getAction()) {
            switch (action) {
                case ACCEPT:
                    supportedAction.add(EnumFireWallAction.ACCEPT);
                    break;
                case DROP:
                    supportedAction.add(EnumFireWallAction.DROP);
                    break;
                case REJECT:
                    supportedAction.add(EnumFireWallAction.REJECT);
                    break;
                default:
                    break;
            }
        }
        // The protocol block and each address family are optional, so either list may stay as it
        // was.
        if (networkFirewall.getRules()!= null && networkFirewall.getRules().getProtocols() != null) {
            if (networkFirewall.getRules().getProtocols().getIpv4Protocols() != null)
                supportedFirewallsIpv4.addAll(networkFirewall.getRules().getProtocols().getIpv4Protocols().getProtocol());
            if (networkFirewall.getRules().getProtocols().getIpv6Protocols() != null)
                supportedFirewallsIpv6.addAll(networkFirewall.getRules().getProtocols().getIpv6Protocols().getProtocol());
        }

        // Returns true once a rules block exists, even if every supported list came back empty.
        return true;
    }

    @SuppressWarnings({"squid:S3776"})
    public boolean setConfiguration(HyTertiary dlmsMessage) {
        // Returns false when the message has no device configuration or no firewall section.
        DmDeviceConfiguration deviceConfig = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(dlmsMessage);
        if (deviceConfig == null || null == deviceConfig.getNetworkFirewall())
            return false;
        DmConfigNetworkFirewall srcNetF = deviceConfig.getNetworkFirewall();
        DmFirewallRules rules = srcNetF.getRules();

        // When the rules element is absent, the existing rules are kept and the method still
        // returns true.
        if (null != rules) {
            // Existing rules are dropped first, so the device configuration replaces the whole
            // rule set.
            clearData();

            // add a local rule entity for every IPv4 and IPv6 rule of the device configuration
            for (DmFirewallRule rule : rules.getRule()) {

                // A rule may carry both an IPv4 and an IPv6 part, and each part becomes its own
                // entity with its own id.
                if (null != rule.getIpv4()) {
                    final DmFirewallRuleIpv4 ipv4Rule = rule.getIpv4();

                    NetworkFirewallRuleEntity entity = new NetworkFirewallRuleEntity(this);

                    // The index is the device's rule id, narrowed to int and widened to long, not
                    // the rule's position in the list.
                    entity.setIndex((long) ipv4Rule.getId().intValue());

                    // An action other than ACCEPT, DROP or REJECT leaves the policy unset.
                    if(DmFirewallAction.ACCEPT==ipv4Rule.getAction())
                        entity.setPolicy(EnumFireWallAction.ACCEPT);
                    else if(DmFirewallAction.DROP==ipv4Rule.getAction())
                        entity.setPolicy(EnumFireWallAction.DROP);
                    else if(DmFirewallAction.REJECT==ipv4Rule.getAction())
                        entity.setPolicy(EnumFireWallAction.REJECT);

                    // The device's active flag becomes the entity's enabled state.
                    entity.setEnabled(ipv4Rule.getActive());

                    // Same interface mapping as in setCapabilities, with WWAN shown as
                    // CELLUAR_MODEM.
                    switch (ipv4Rule.getInterface()) {
                        case LAN:
                            entity.setNetworkInterface(EnumNetworkInterface.LAN);
                            break;

                        case WWAN:
                            entity.setNetworkInterface(EnumNetworkInterface.CELLUAR_MODEM);
                            break;

                        case WLAN:
                            entity.setNetworkInterface(EnumNetworkInterface.WLAN);
                            break;

                        default:
                            break;
                    }

                    // Protocol and source are copied unchanged from the device rule.
                    entity.setProtocolv4(ipv4Rule.getProtocol());
                    entity.setSource(ipv4Rule.getSource());

                    // The port is stored as its string form only when present; otherwise the
                    // entity keeps its default.
                    if (ipv4Rule.getDestinationPort()!=null)
                        entity.setDestinationPort(ipv4Rule.getDestinationPort().toString());

                    // Entities are appended to the rule set cleared above.
                    addSubEntity(entity);
                }
                // The IPv6 part follows the IPv4 mapping, but stores its protocol through
                // setProtocolv6.
                if (null != rule.getIpv6()) {
                    final DmFirewallRuleIpv6 ipv6Rule = rule.getIpv6();

                    NetworkFirewallRuleEntity entity = new NetworkFirewallRuleEntity(this);

                    entity.setIndex((long) ipv6Rule.getId().intValue());

                    if(DmFirewallAction.ACCEPT==ipv6Rule.getAction())
                        entity.setPolicy(EnumFireWallAction.ACCEPT);
                    else if(DmFirewallAction.DROP==ipv6Rule.getAction())
                        entity.setPolicy(EnumFireWallAction.DROP);
                    else if(DmFirewallAction.REJECT==ipv6Rule.getAction())
                        entity.setPolicy(EnumFireWallAction.REJECT);

                    entity.setEnabled(ipv6Rule.getActive());

                    switch (ipv6Rule.getInterface()) {
                        case LAN:
                            entity.setNetworkInterface(EnumNetworkInterface.LAN);
                            break;

                        case WWAN:
                            entity.setNetworkInterface(EnumNetworkInterface.CELLUAR_MODEM);
                            break;

                        case WLAN:
                            entity.setNetworkInterface(EnumNetworkInterface.WLAN);
                            break;

                        default:
                            break;
                    }

                    entity.setProtocolv6(ipv6Rule.getProtocol());
                    entity.setSource(ipv6Rule.getSource());

                    if (ipv6Rule.getDestinationPort()!=null)
                        entity.setDestinationPort(ipv6Rule.getDestinationPort().toString());

                    // Entities are added directly with addSubEntity, not through addNewElement, so
                    // this path does not call setDirty.
                    addSubEntity(entity);
                }

            }
        }
        // True whenever the firewall section exists, whether or not it contained rules.
        return true;

    }

    @Override
    public boolean setMessageResponse2(HyTertiary dlmsMessage) {
        // The capability result is ignored, so the return value reflects only whether the
        // configuration was read.
        setCapabilities(dlmsMessage);
        return setConfiguration(dlmsMessage);
    }
}
