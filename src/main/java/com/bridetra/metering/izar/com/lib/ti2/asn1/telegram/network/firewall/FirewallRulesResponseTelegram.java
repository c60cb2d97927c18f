/*
 * Holds the firewall rules returned for FirewallRulesGetTelegram as a list of rule items, each
 * made of an index and a rule with an interface, a policy and a status. Decoding appends the ASN.1
 * items to the list, and the accessors read single fields by list position. Encoding puts the same
 * list back into a response.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.firewall;

import com.bridetra.metering.asn1.ti2.FIREWALL_RULE_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.FIREWALL_RULE_POLICY;
import com.bridetra.metering.asn1.ti2.MAIN_NETWORK_INTERFACE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_FIREWALL_RULES;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import java.util.ArrayList;
import java.util.List;

public final class FirewallRulesResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_FIREWALL_RULES> {
	
	/**
	 * Exposed through getItems, so entries a caller adds there are what performMappingToAsn1
	 * encodes.
	 */
	private final List<FIREWALL_RULE_LIST_ITEM> items = new ArrayList<>();

	/**
	 * @return the items
	 */
	public List<FIREWALL_RULE_LIST_ITEM> getItems() {
		return items;
	}
	
	/**
	 * The argument is a list position, and the result is the rule's own INDEX value, which can
	 * differ from that position. A position outside the list makes ArrayList.get throw
	 * IndexOutOfBoundsException, here and in the other accessors.
	 */
	public int getIndex(final int  index) {
		 return items.get(index).getIndex().getValue();
	}
	
	public int getFirewallRuleCount() {
		return items.size();
	}
	
	public FIREWALL_RULE_POLICY.EnumType getPolicy(final int index) {
		return items.get(index).getRule().getPolicy().getValue();
	}
	
	public MAIN_NETWORK_INTERFACE.EnumType getInterface(final int index) {
		return items.get(index).getRule().getInterface_().getValue();
	}
	
	public boolean getStatus(final int index) {
		final Boolean status = items.get(index).getRule().getStatus();
		// A rule without a status reads as false.
		return status == null ? false : status.booleanValue();
	}
	
	@Override
	public Class<RESP_FIREWALL_RULES> getMessageType() {
		return RESP_FIREWALL_RULES.class;
	}
	
	@Override
	protected RESP_FIREWALL_RULES performExtractFromAsn1(final PDU message) {
		return message.getMessage().getNetwork().getFirewall().getResponse_firewall_rules();
	}

	@Override
	protected void performMappingFromAsn1(final RESP_FIREWALL_RULES msg) {
		if(msg != null) {
			// Appends, so decoding twice into one instance keeps both sets of rules.
			items.addAll(msg.getValue());
		}
	}
	
	@Override
	protected void performMappingToAsn1(final PDU message) {
		//network
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
		final PDU.MessageChoiceType.NetworkChoiceType.FirewallChoiceType firewallChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.FirewallChoiceType();

		final RESP_FIREWALL_RULES msg = new RESP_FIREWALL_RULES();
		
		msg.setValue(items);
		
		firewallChoiceType.selectResponse_firewall_rules(msg);
		netChoiceType.selectFirewall(firewallChoiceType);
		msgChoiceType.selectNetwork(netChoiceType);
		message.setMessage(msgChoiceType);
	}

}
