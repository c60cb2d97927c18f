/*
 * Builds the request that replaces the firewall rules, or reads one back from a PDU, and expects a
 * plain acknowledgement. A caller appends rules with addFirewallRule, then fills each one through
 * setInterface, setPolicy and setStatus using the position that call returned. Encoding sends the
 * whole item list. The counter listindex both numbers new rules and chooses where they are
 * inserted.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.firewall;

import com.bridetra.metering.asn1.ti2.FIREWALL_RULE;
import com.bridetra.metering.asn1.ti2.FIREWALL_RULE_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.FIREWALL_RULE_POLICY;
import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.MAIN_NETWORK_INTERFACE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.SET_FIREWALL_RULES;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import java.util.ArrayList;
import java.util.List;

import org.bn.coders.IASN1PreparedElement;

public final class FirewallRulesSetTelegram extends AbstractTertiaryRequestTelegram<SET_FIREWALL_RULES> {
	
	private final List<FIREWALL_RULE_LIST_ITEM> items = new ArrayList<>();
	/**
	 * Gives the next position and INDEX value for addFirewallRule; it starts at 0 and only
	 * addFirewallRule advances it.
	 */
	private int listindex;

	/**
	 * @return the items
	 */
	public List<FIREWALL_RULE_LIST_ITEM> getItems() {
		return items;
	}
	
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		return new AckTelegram();
	}
	
	/**
	 * Appends a new rule with empty interface and policy and returns its list position.
	 */
	public int addFirewallRule() {
		final FIREWALL_RULE_LIST_ITEM item = new FIREWALL_RULE_LIST_ITEM();
		final int index = listindex;
		// The INDEX gets the counter value before the counter is incremented, so the first three
		// rules get 0, 1 and 2.
		item.setIndex(new INDEX(Integer.valueOf(listindex++)));
		
		final FIREWALL_RULE firewallRule = new FIREWALL_RULE();
		firewallRule.setInterface_(new MAIN_NETWORK_INTERFACE());
		firewallRule.setPolicy(new FIREWALL_RULE_POLICY());
		item.setRule(firewallRule);
		// Inserts at the counter position, not at the end. If entries came in through getItems or
		// decoding, the counter lags behind the list size: after decoding two rules, the first
		// call inserts at position 0 with INDEX 0 and shifts the decoded rules back.
		items.add(index , item);
		
		return index;
	}
	
	public void setInterface(final int index, final MAIN_NETWORK_INTERFACE mainnetworkinterface) {
		// Each setter takes a list position, as returned by addFirewallRule, and throws
		// IndexOutOfBoundsException for a position outside the list.
		items.get(index).getRule().setInterface_(mainnetworkinterface);
	}

	public void setPolicy(final int index, final FIREWALL_RULE_POLICY policy) {
		items.get(index).getRule().setPolicy(policy);
	}
	
	public void setStatus(final int index, final boolean status) {
		items.get(index).getRule().setStatus(Boolean.valueOf(status));
	}
	
	public void setFirewallRuleIndex(final int index, final int firewallRuleIndex) {
		// Replaces the INDEX value, so it no longer has to match the list position or the counter.
		items.get(index).setIndex(new INDEX(Integer.valueOf(firewallRuleIndex)));
	}

	/**
	 * @return the type
	 */
	@Override
	public int getType() {
		return 1;
	}

	@Override
	public Class<SET_FIREWALL_RULES> getMessageType() {
		return SET_FIREWALL_RULES.class;
	}
	

	@Override
	protected SET_FIREWALL_RULES performExtractFromAsn1(final PDU message) {
		return message.getMessage().getNetwork().getFirewall().getSet_firewall_rules();
	}

	@Override
	protected void performMappingFromAsn1(final SET_FIREWALL_RULES msg) {
		if(msg != null) {
			// Appends the decoded items without advancing listindex.
			items.addAll(msg.getValue());
		}
	}
	
	@Override
	protected void performMappingToAsn1(final PDU message) {
		//network
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
		final PDU.MessageChoiceType.NetworkChoiceType.FirewallChoiceType firewallChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.FirewallChoiceType();

		final SET_FIREWALL_RULES msg = new SET_FIREWALL_RULES();
		
		msg.setValue(items);

		firewallChoiceType.selectSet_firewall_rules(msg);
		netChoiceType.selectFirewall(firewallChoiceType);
		msgChoiceType.selectNetwork(netChoiceType);
		message.setMessage(msgChoiceType);
	}

}
