/*
 * Holds the firewall rule description sent in answer to FirewallRulesDescGetTelegram: the
 * supported rule policies and main network interfaces, plus the maximum and current number of list
 * items. Decoding copies these values from the ASN.1 response into the fields, and the five
 * support checks then search the two lists. Encoding rebuilds the same structure from the fields,
 * so a caller can fill the lists through their getters and set the counts before encoding. The
 * lists are created once and only grow, so decoding twice into one instance keeps the entries of
 * both messages.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.firewall;

import com.bridetra.metering.asn1.ti2.FIREWALL_RULE_DESC;
import com.bridetra.metering.asn1.ti2.FIREWALL_RULE_LIST_DESC;
import com.bridetra.metering.asn1.ti2.FIREWALL_RULE_POLICY;
import com.bridetra.metering.asn1.ti2.FIREWALL_RULE_POLICY_DESC;
import com.bridetra.metering.asn1.ti2.LIST_DESC;
import com.bridetra.metering.asn1.ti2.MAIN_NETWORK_INTERFACE;
import com.bridetra.metering.asn1.ti2.MAIN_NETWORK_INTERFACE_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_FIREWALL_RULES_DESC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import java.util.ArrayList;
import java.util.List;

public final class FirewallRulesDescResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_FIREWALL_RULES_DESC> {
	
	/**
	 * Holds the maximum number of rule list items from the list description; it stays 0 when the
	 * decoded message has no list description.
	 */
	private int maxItems;
	/**
	 * Holds the current number of rule list items; decoding sets it to 0 when the list description
	 * leaves it out.
	 */
	private int currentItem;
	private final List<FIREWALL_RULE_POLICY> supportedPolicies = new ArrayList<>();
	private final List<MAIN_NETWORK_INTERFACE> supportedNetworkInterfaces = new ArrayList<>();

	/**
	 * @return the maxItems
	 */
	public int getMaxItems() {
		return maxItems;
	}

	/**
	 * @param maxItems the maxItems to set
	 */
	public void setMaxItems(final int maxItems) {
		this.maxItems = maxItems;
	}

	/**
	 * @return the currentItem
	 */
	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * @param currentItem the currentItem to set
	 */
	public void setCurrentItem(final int currentItem) {
		this.currentItem = currentItem;
	}
	
	/**
	 * @return the supportedPolicies
	 */
	public List<FIREWALL_RULE_POLICY> getSupportedPolicies() {
		// Returns the field itself, so entries added here are what performMappingToAsn1 encodes.
		return supportedPolicies;
	}

	/**
	 * @return the supportedNetworkInterfaces
	 */
	public List<MAIN_NETWORK_INTERFACE> getSupportedNetworkInterfaces() {
		return supportedNetworkInterfaces;
	}
	
	public boolean isPolicyAcceptSupported() {
		boolean result = false;
		// A linear search that stops at the first accept entry; an empty list gives false. The
		// drop and interface checks below work the same way.
		for (FIREWALL_RULE_POLICY elt : supportedPolicies) {
			if (elt.getValue() == FIREWALL_RULE_POLICY.EnumType.accept) {
				result = true;
				break;
			}
		}
		return (result);
	}
	
	public boolean isPolicyDropSupported() {
		boolean result = false;
		for (FIREWALL_RULE_POLICY elt : supportedPolicies) {
			if (elt.getValue() == FIREWALL_RULE_POLICY.EnumType.drop) {
				result = true;
				break;
			}
		}
		return (result);
	}
	
	public boolean isNetworkLanSupported() {
		boolean result = false;
		for (MAIN_NETWORK_INTERFACE elt : supportedNetworkInterfaces) {
			if (elt.getValue() == MAIN_NETWORK_INTERFACE.EnumType.lan_interface_main) {
				result = true;
				break;
			}
		}
		return (result);
	}
	
	public boolean isNetworkWlanSupported() {
		boolean result = false;
		for (MAIN_NETWORK_INTERFACE elt : supportedNetworkInterfaces) {
			if (elt.getValue() == MAIN_NETWORK_INTERFACE.EnumType.wlan_interface_main) {
				result = true;
				break;
			}
		}
		return (result);
	}
	
	public boolean isNetworkCellModemSupported() {
		boolean result = false;
		for (MAIN_NETWORK_INTERFACE elt : supportedNetworkInterfaces) {
			if (elt.getValue() == MAIN_NETWORK_INTERFACE.EnumType.cell_modem_interface_main) {
				result = true;
				break;
			}
		}
		return (result);
	}
	
	@Override
	public Class<RESP_FIREWALL_RULES_DESC> getMessageType() {
		return RESP_FIREWALL_RULES_DESC.class;
	}
	
	@Override
	protected RESP_FIREWALL_RULES_DESC performExtractFromAsn1(final PDU message) {
		return message.getMessage().getNetwork().getFirewall().getResponse_firewall_rules_desc();
	}

	@Override
	protected void performMappingFromAsn1(final RESP_FIREWALL_RULES_DESC msg) {
		// A null message leaves every field unchanged.
		if(msg != null) {
			// Entries are appended to whatever the lists already hold.
			supportedPolicies.addAll(msg.getValue().getRule_desc().getPolicy_desc().getValue());
			
			supportedNetworkInterfaces.addAll(msg.getValue().getRule_desc().getInterface_desc().getValue());
			
			final LIST_DESC listdesc = msg.getValue().getList_desc();
			// The list description is optional: without it, maxItems and currentItem keep their
			// previous values. For example, with max_items 10 and no current_items, maxItems
			// becomes 10 and currentItem becomes 0.
			if (listdesc != null) {
				maxItems = listdesc.getMax_items();
				
				final Integer cur = listdesc.getCurrent_items();
				currentItem = cur == null ? 0 : cur.intValue();
			}
		}
	}
	
	@Override
	protected void performMappingToAsn1(final PDU message) {
		//network
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
		final PDU.MessageChoiceType.NetworkChoiceType.FirewallChoiceType firewallChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.FirewallChoiceType();

		final RESP_FIREWALL_RULES_DESC msg = new RESP_FIREWALL_RULES_DESC();
		
		final FIREWALL_RULE_LIST_DESC firewallRulesListDesc = new FIREWALL_RULE_LIST_DESC();
		final LIST_DESC listDesc = new LIST_DESC();
		// Both counts are always written, so a currentItem that was never set is sent as 0.
		listDesc.setMax_items(maxItems);
		listDesc.setCurrent_items(currentItem);
		firewallRulesListDesc.setList_desc(listDesc);
		
		// The interface and policy descriptions wrap the field lists passed to their constructors.
		final MAIN_NETWORK_INTERFACE_DESC networkInterfaceDesc = new MAIN_NETWORK_INTERFACE_DESC(supportedNetworkInterfaces);
		
		final FIREWALL_RULE_POLICY_DESC policyDesc = new FIREWALL_RULE_POLICY_DESC(supportedPolicies);
		
		final FIREWALL_RULE_DESC firewallRuleDesc = new FIREWALL_RULE_DESC();
		firewallRuleDesc.setInterface_desc(networkInterfaceDesc);
		firewallRuleDesc.setPolicy_desc(policyDesc);
		
		firewallRulesListDesc.setRule_desc(firewallRuleDesc);
		// The list description and the rule description together form the response value, which is
		// then nested under the firewall and network choices in the same way as the requests.
		msg.setValue(firewallRulesListDesc);

		firewallChoiceType.selectResponse_firewall_rules_desc(msg);
		netChoiceType.selectFirewall(firewallChoiceType);
		msgChoiceType.selectNetwork(netChoiceType);
		message.setMessage(msgChoiceType);
	}

}
