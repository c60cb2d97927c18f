/*
 * Builds and reads the parameterless request for the firewall rule description. Its answer,
 * decoded by FirewallRulesDescResponseTelegram, reports the supported policies, the supported
 * interfaces and the list sizes. Encoding nests an empty GET_FIREWALL_RULES_DESC under the
 * firewall and network choices, and decoding reads it back from there.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.firewall;

import com.bridetra.metering.asn1.ti2.GET_FIREWALL_RULES_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class FirewallRulesDescGetTelegram extends AbstractTertiaryRequestTelegram<GET_FIREWALL_RULES_DESC> {
	
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		// Each call returns a new response object, so its lists start empty before decoding
		// appends to them.
		return new FirewallRulesDescResponseTelegram();
	}

	/**
	 * @return the type
	 */
	@Override
	public int getType() {
		// Returns the same value as FirewallRulesGetTelegram; only getMessageType and the selected
		// firewall choice differ between the two.
		return 0;
	}

	@Override
	public Class< GET_FIREWALL_RULES_DESC> getMessageType() {
		return GET_FIREWALL_RULES_DESC.class;
	}

	@Override
	protected GET_FIREWALL_RULES_DESC performExtractFromAsn1(final PDU message) {
		return message.getMessage().getNetwork().getFirewall().getGet_firewall_rules_desc();
	}

	@Override
	protected void performMappingFromAsn1(final GET_FIREWALL_RULES_DESC msg) {
		//Nothing to do -> command without parameters...
	}

	@Override
	protected void performMappingToAsn1(final PDU message) {
		//network
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
		final PDU.MessageChoiceType.NetworkChoiceType.FirewallChoiceType firewallChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.FirewallChoiceType();

		final GET_FIREWALL_RULES_DESC msg = new GET_FIREWALL_RULES_DESC();

		// This is the same choice path that performExtractFromAsn1 follows when decoding.
		firewallChoiceType.selectGet_firewall_rules_desc(msg);
		netChoiceType.selectFirewall(firewallChoiceType);
		msgChoiceType.selectNetwork(netChoiceType);
		message.setMessage(msgChoiceType);
	}

}
