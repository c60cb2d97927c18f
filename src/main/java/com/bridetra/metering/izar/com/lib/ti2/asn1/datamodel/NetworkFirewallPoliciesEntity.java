/*
 * Holds a device's firewall policy rules as sub-entities and converts them between protocol
 * telegrams, a flat key/value profile and an XML device description. Reading uses two telegrams:
 * the descriptor get, whose response fills the maximum rule count and the supported interface and
 * action lists, and the rules get, whose response adds one policy entity per rule. Writing works
 * by marking the entity dirty, after which getOwnMessageSet emits a clear telegram followed by one
 * set telegram carrying every current rule. The supported lists are shared state: the descriptor
 * response or setCapabilities fills them, and rule encoding then consults them.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.asn1.ti2.FIREWALL_RULE_POLICY;
import com.bridetra.metering.asn1.ti2.MAIN_NETWORK_INTERFACE;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFireWallAction;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumNetworkInterface;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.firewall.FirewallRulesClearTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.firewall.FirewallRulesDescGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.firewall.FirewallRulesDescResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.firewall.FirewallRulesGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.firewall.FirewallRulesResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.firewall.FirewallRulesSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigNetworkFirewall;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigNetworkFirewallCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallPolicies;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallPolicy;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallProtocolIpv4;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallProtocolIpv6;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNetworkInterfaceType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EqualsAndHashCode(callSuper = true)
public class NetworkFirewallPoliciesEntity extends AbstractArrayEntityImpl<NetworkFirewallPolicyEntity, ITertiaryTelegram> {

    /**
     * Filled by the descriptor response in setMessageResponse or by setCapabilities;
     * getOwnMessageSet encodes a rule's action only when it appears here. This class only ever
     * appends entries.
     */
    private final List<EnumFireWallAction> supportedAction = new ArrayList<>();
    /**
     * Same pattern for interfaces: getOwnMessageSet encodes a rule's interface only when it is
     * listed here.
     */
    private final List<EnumNetworkInterface> supportedNetworkInterfaces = new ArrayList<>();
    /**
     * Filled only by setCapabilities from the optional IPv4 protocol list; this class reads it
     * only through its getter.
     */
    private final List<DmFirewallProtocolIpv4> supportedFirewallsIpv4 = new ArrayList<>();
    private final List<DmFirewallProtocolIpv6> supportedFirewallsIpv6 = new ArrayList<>();

    /**
     * Registers the four firewall telegrams as features: the descriptor get with false, and the
     * rules get, clear and set with true. What the boolean does is decided inside EntityFeature.
     */
    protected NetworkFirewallPoliciesEntity(AbstractEntityImpl<ITertiaryTelegram> filterGroup) {

        super(filterGroup);

        FirewallRulesDescGetTelegram descGetTelegram = new FirewallRulesDescGetTelegram();
        addFeature(new EntityFeature(descGetTelegram, false));

        FirewallRulesGetTelegram getTelegram = new FirewallRulesGetTelegram();
        addFeature(new EntityFeature(getTelegram, true));

        FirewallRulesClearTelegram clearTelegram = new FirewallRulesClearTelegram();
        addFeature(new EntityFeature(clearTelegram, true));

        FirewallRulesSetTelegram setTelegram = new FirewallRulesSetTelegram();
        addFeature(new EntityFeature(setTelegram, true));
    }

    public List<EnumFireWallAction> getSupportedAction() {
        return supportedAction;
    }

    public List<EnumNetworkInterface> getSupportedNetworkInterfaces() {
        return supportedNetworkInterfaces;
    }

    public List<DmFirewallProtocolIpv4> getSupportedFirewallsIpv4() {
        return supportedFirewallsIpv4;
    }

    public List<DmFirewallProtocolIpv6> getSupportedFirewallsIpv6() {
        return supportedFirewallsIpv6;
    }

    @Override
    protected List<ITertiaryTelegram> getOwnMessageSet() {

        List<ITertiaryTelegram> ret = new ArrayList<>();

        // When nothing has changed the list stays empty, so no telegram is sent.
        if(isDirty()) {

            final FirewallRulesSetTelegram firewallTelegram = new FirewallRulesSetTelegram();

            for (IEntity<ITertiaryTelegram> ruleEntity : this.getSubEntities()) {

                final NetworkFirewallPolicyEntity nextRule = (NetworkFirewallPolicyEntity) ruleEntity;

                // ruleIndex is the slot that addFirewallRule returns, while the value written into
                // it is the rule's own index. For rules with indices 3 and 7, slots 0 and 1 hold 3
                // and 7. getIndex is unboxed here, so every rule needs an index set before this
                // runs.
                final int ruleIndex = firewallTelegram.addFirewallRule();

                firewallTelegram.setFirewallRuleIndex(ruleIndex, nextRule.getIndex().intValue());

                final MAIN_NETWORK_INTERFACE networkInterface = new MAIN_NETWORK_INTERFACE();

                // An interface is encoded only if the device reported it and the rule uses it;
                // otherwise the MAIN_NETWORK_INTERFACE is passed on as constructed. Both the enum
                // value and its ordinal are stored.
                if (supportedNetworkInterfaces.contains(EnumNetworkInterface.LAN) && nextRule.getNetworkInterface() == EnumNetworkInterface.LAN) {
                    networkInterface.setValue(MAIN_NETWORK_INTERFACE.EnumType.lan_interface_main);
                    networkInterface.setIntegerForm(MAIN_NETWORK_INTERFACE.EnumType.lan_interface_main.ordinal());
                } else if (supportedNetworkInterfaces.contains(EnumNetworkInterface.WLAN) && nextRule.getNetworkInterface() == EnumNetworkInterface.WLAN) {
                    networkInterface.setValue(MAIN_NETWORK_INTERFACE.EnumType.wlan_interface_main);
                    networkInterface.setIntegerForm(MAIN_NETWORK_INTERFACE.EnumType.wlan_interface_main.ordinal());
                } else if (supportedNetworkInterfaces.contains(EnumNetworkInterface.CELLUAR_MODEM) && nextRule.getNetworkInterface() == EnumNetworkInterface.CELLUAR_MODEM) {
                    networkInterface.setValue(MAIN_NETWORK_INTERFACE.EnumType.cell_modem_interface_main);
                    networkInterface.setIntegerForm(MAIN_NETWORK_INTERFACE.EnumType.cell_modem_interface_main.ordinal());
                }

                firewallTelegram.setInterface(ruleIndex, networkInterface);

                final FIREWALL_RULE_POLICY policy = new FIREWALL_RULE_POLICY();

                // Only ACCEPT and DROP have telegram counterparts here. A rule with any other
                // action, or with an action the device did not report, gets the policy object as
                // constructed.
                if (supportedAction.contains(EnumFireWallAction.ACCEPT) && nextRule.getFirewallAction() == EnumFireWallAction.ACCEPT) {
                    policy.setValue(FIREWALL_RULE_POLICY.EnumType.accept);
                    policy.setIntegerForm(FIREWALL_RULE_POLICY.EnumType.accept.ordinal());
                } else if (supportedAction.contains(EnumFireWallAction.DROP) && nextRule.getFirewallAction() == EnumFireWallAction.DROP) {
                    policy.setValue(FIREWALL_RULE_POLICY.EnumType.drop);
                    policy.setIntegerForm(FIREWALL_RULE_POLICY.EnumType.drop.ordinal());
                }

                firewallTelegram.setPolicy(ruleIndex, policy);

                firewallTelegram.setStatus(ruleIndex, nextRule.isEnabled());
            }

            // The clear goes first so the device drops its stored rules before the set telegram
            // writes the full list. With no sub-entities the pair is still sent, which leaves an
            // empty rule set.
            ret.add(new FirewallRulesClearTelegram());
            ret.add(firewallTelegram);
        }
        return ret;
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        return new HashMap<>();
    }

    @Override
    protected void setProfileOwn(Map<String, String> profile) {
        // Existing rules are discarded before loading, so the profile replaces them rather than
        // merging with them.
        clearData();

        if(isSupported()) {
            // Dirty is set even when the profile holds no rule keys, so an empty profile still
            // yields a clear telegram on the next message set.
            setDirty(true);

            final String key = getProfileKeyPrefix();

            final int maxelements = getMaxElements();

            // Only slots 0 to maxElements-1 are probed, and keys for higher slots are ignored.
            // With prefix P and i = 2, the code checks P2 and then reads P2.Interface, P2.Policy
            // and P2.Status.
            for (int i = 0; i < maxelements; i++) {

                String localkey = key + i;

                if(profile.containsKey(localkey)) {

                    localkey += '.';

                    final NetworkFirewallPolicyEntity entity = addNewElement();
                    // The profile slot number becomes the rule index.
                    entity.setIndex((long)i);

                    // Enum.valueOf needs the exact constant name. A missing key gives a
                    // NullPointerException and an unknown name gives an IllegalArgumentException,
                    // and either leaves the new rule already added. Boolean.parseBoolean yields
                    // false for a missing status or any value other than true.
                    entity.setNetworkInterface(EnumNetworkInterface.valueOf(profile.get(localkey + "Interface")));
                    entity.setPolicy(EnumFireWallAction.valueOf(profile.get(localkey + "Policy")));
                    entity.setEnabled(Boolean.parseBoolean(profile.get(localkey + "Status")));

                    setDirty(true);
                }
            }
        }
    }

    @Override
    public boolean setMessageResponse(ITertiaryTelegram message) {

        // The descriptor response sets the capacity and appends the supported interfaces and
        // actions; it adds no rules.
        if (message instanceof FirewallRulesDescResponseTelegram) {

            final FirewallRulesDescResponseTelegram tel = (FirewallRulesDescResponseTelegram) message;

            setMaxElements(tel.getMaxItems());

            if (tel.isNetworkCellModemSupported()) {
                supportedNetworkInterfaces.add(EnumNetworkInterface.CELLUAR_MODEM);
            }

            if (tel.isNetworkLanSupported()) {
                supportedNetworkInterfaces.add(EnumNetworkInterface.LAN);
            }

            if (tel.isNetworkWlanSupported()) {
                supportedNetworkInterfaces.add(EnumNetworkInterface.WLAN);
            }

            if (tel.isPolicyAcceptSupported()) {
                supportedAction.add(EnumFireWallAction.ACCEPT);
            }

            if (tel.isPolicyDropSupported()) {
                supportedAction.add(EnumFireWallAction.DROP);
            }

            return true;
        } else if (message instanceof FirewallRulesResponseTelegram) {

            // Each rule in the response becomes a new sub-entity. The policy is converted by
            // looking up the ordinal of the telegram's enum with findByNumber, and the interface
            // through getEnumFilterDimension.
            final FirewallRulesResponseTelegram tel = (FirewallRulesResponseTelegram) message;

            final int size = tel.getFirewallRuleCount();

            for (int index = 0; index < size; index++) {

                final NetworkFirewallPolicyEntity entity = new NetworkFirewallPolicyEntity(this);

                entity.setIndex((long) tel.getIndex(index));
                entity.setNetworkInterface(EnumNetworkInterface.getEnumFilterDimension(tel.getInterface(index)));
                entity.setPolicy(EnumFireWallAction.findByNumber(tel.getPolicy(index).ordinal()));
                entity.setEnabled(tel.getStatus(index));

                addSubEntity(entity);
            }

            return true;
        }

        // False tells the caller that this entity does not consume the telegram.
        return false;
    }


    @Override
    public final NetworkFirewallPolicyEntity addNewElement() {

        // No index is set on the new rule here. Callers must assign one before getOwnMessageSet
        // unboxes it, as setProfileOwn does.
        final NetworkFirewallPolicyEntity newRule = new NetworkFirewallPolicyEntity(this);

        addSubEntity(newRule);

        setDirty(true);

        return newRule;
    }

    /**
     * The found sub-entity is cast, so it must be a policy entity; the result when no rule matches
     * depends on findSubEntity.
     */
    public final NetworkFirewallPolicyEntity findFirewallRuleByIndex(int index) {

        return (NetworkFirewallPolicyEntity) findSubEntity(index);
    }

    public final void clearAllFirewallRules() {

        clearData();
    }

    public final void removeFirewallRulesEntity(NetworkFirewallPolicyEntity rule) {

        // Removal passes the rule's own index value, not its position in the list.
        final int index = rule.getIndex().intValue();

        removeSubEntity(index);

        // Dirty makes the next message set rewrite the remaining rules.
        setDirty(true);
    }

    /**
     * Returns false, leaving the capacity and lists untouched, when the description lacks firewall
     * capabilities or a policies block. getInterfaces and getActions are read without null checks,
     * so a policies block must carry both.
     */
    public boolean setCapabilities(HyTertiary tertiary) {

        final DmCapabilities capabilites = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(tertiary, DmDeviceDataId.networkFirewall);

        if (capabilites == null || capabilites.getNetworkFirewall() == null) {
            return false;
        }

        final DmConfigNetworkFirewallCapabilities networkFirewall = capabilites.getNetworkFirewall();

        if (networkFirewall.getPolicies() == null) {
            return false;
        }

        setMaxElements(networkFirewall.getPolicies().getCapacity());

        // WWAN maps to CELLUAR_MODEM; any other interface type is skipped.
        for (DmNetworkInterfaceType type : networkFirewall.getPolicies().getInterfaces().getType()) {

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

        // REJECT is accepted here, although the telegram descriptor path only reports ACCEPT and
        // DROP.
        for (DmFirewallAction action : networkFirewall.getPolicies().getActions().getAction()) {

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

        // Both protocol lists are optional and are appended only when present.
        if (networkFirewall.getRules() != null && networkFirewall.getRules().getProtocols() != null) {
            if (networkFirewall.getRules().getProtocols().getIpv4Protocols() != null) {
                supportedFirewallsIpv4.addAll(networkFirewall.getRules().getProtocols().getIpv4Protocols().getProtocol());
            }

            if (networkFirewall.getRules().getProtocols().getIpv6Protocols() != null) {
                supportedFirewallsIpv6.addAll(networkFirewall.getRules().getProtocols().getIpv6Protocols().getProtocol());
            }
        }

        return true;
    }

    /**
     * Adds one policy entity per configured policy, without clearing existing rules or marking the
     * entity dirty. Returns true whenever a firewall section exists, even one with no policies.
     */
    public boolean setConfiguration(HyTertiary tertiary) {

        final DmDeviceConfiguration deviceConfig = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(tertiary);

        if (deviceConfig == null || null == deviceConfig.getNetworkFirewall()) {
            return false;
        }

        final DmConfigNetworkFirewall srcNetF = deviceConfig.getNetworkFirewall();

        final DmFirewallPolicies policies = srcNetF.getPolicies();
        if (null != policies) {
            for (DmFirewallPolicy policy : policies.getPolicy()) {

                NetworkFirewallPolicyEntity entity = new NetworkFirewallPolicyEntity(this);

                // Switching on a null interface or action throws a NullPointerException. A value
                // without a case leaves that field of the entity unset.
                switch (policy.getInterface()) {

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

                switch (policy.getAction()) {
                    case ACCEPT:
                        entity.setPolicy(EnumFireWallAction.ACCEPT);
                        break;

                    case DROP:
                        entity.setPolicy(EnumFireWallAction.DROP);
                        break;

                    case REJECT:
                        entity.setPolicy(EnumFireWallAction.REJECT);
                        break;

                    default:
                        break;
                }

                // getId is unboxed, so each policy needs an id.
                entity.setIndex(policy.getId().longValue());
                entity.setEnabled(policy.getActive());

                addSubEntity(entity);
            }
        }

        return true;
    }

    @Override
    public boolean setMessageResponse2(HyTertiary tertiary) {
        //we override here to set capabilities

        setCapabilities(tertiary);

        // The capabilities result is ignored and the outcome comes from setConfiguration alone.
        // Capabilities load first, so the capacity and supported lists are set before rules are
        // added.
        return setConfiguration(tertiary);
    }
}
