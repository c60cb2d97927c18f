/*
 * Builds and reads the parameterless request for the current firewall rules, whose answer is
 * decoded by FirewallRulesResponseTelegram. Encoding places an empty GET_FIREWALL_RULES under the
 * network and firewall choices of the PDU, and decoding reads it back from the same path. There
 * are no fields to map.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.firewall;

import com.bridetra.metering.asn1.ti2.GET_FIREWALL_RULES;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class FirewallRulesGetTelegram extends AbstractTertiaryRequestTelegram<GET_FIREWALL_RULES> {
	
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		// Each call returns a new, empty response object for the answer to be decoded into.
		return new FirewallRulesResponseTelegram();
	}

	/**
	 * @return the type
	 */
	@Override
	public int getType() {
		// Shares the value 0 with FirewallRulesDescGetTelegram.
		return 0;
	}

	@Override
	public Class<GET_FIREWALL_RULES> getMessageType() {
		return GET_FIREWALL_RULES.class;
	}

	@Override
	protected GET_FIREWALL_RULES performExtractFromAsn1(final PDU message) {
		return message.getMessage().getNetwork().getFirewall().getGet_firewall_rules();
	}

	@Override
	protected void performMappingFromAsn1(final GET_FIREWALL_RULES msg) {
		//Nothing to do here...
	}
	
	@Override
	protected void performMappingToAsn1(final PDU message) {
		//network
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
		final PDU.MessageChoiceType.NetworkChoiceType.FirewallChoiceType firewallChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.FirewallChoiceType();

		final GET_FIREWALL_RULES msg = new GET_FIREWALL_RULES();

		// The innermost choice is selected first and the others outward, with the PDU message set
		// last.
		firewallChoiceType.selectGet_firewall_rules(msg);
		netChoiceType.selectFirewall(firewallChoiceType);
		msgChoiceType.selectNetwork(netChoiceType);
		message.setMessage(msgChoiceType);
	}

}
