/*
 * Builds and reads the request that clears the firewall rules. The request carries no parameters,
 * so the telegram holds no state. Encoding nests an empty CLEAR_FIREWALL_RULES inside the firewall
 * and network choices of the PDU, and decoding walks the same path back.
 * getExpectedResponseTelegram tells the caller to expect a plain acknowledgement.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.firewall;

import com.bridetra.metering.asn1.ti2.CLEAR_FIREWALL_RULES;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class FirewallRulesClearTelegram extends AbstractTertiaryRequestTelegram<CLEAR_FIREWALL_RULES> {
	
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		return new AckTelegram();
	}

	/**
	 * @return the type
	 */
	@Override
	public int getType() {
		// Clear returns 3 and set returns 1, while both get requests return 0, so this value alone
		// does not tell the two get requests apart.
		return 3;
	}

	@Override
	public Class< CLEAR_FIREWALL_RULES> getMessageType() {
		return CLEAR_FIREWALL_RULES.class;
	}

	@Override
	protected CLEAR_FIREWALL_RULES performExtractFromAsn1(final PDU message) {
		return message.getMessage().getNetwork().getFirewall().getClear_firewall_rules();
	}

	@Override
	protected void performMappingFromAsn1(final CLEAR_FIREWALL_RULES msg) {
		//Nothing to do -> command without parameters...
	}

	@Override
	protected void performMappingToAsn1(final PDU message) {
		//network
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
		final PDU.MessageChoiceType.NetworkChoiceType.FirewallChoiceType firewallChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.FirewallChoiceType();

		final CLEAR_FIREWALL_RULES msg = new CLEAR_FIREWALL_RULES();

		// Choices are selected from the innermost one outward, and the finished network choice is
		// stored in the PDU last, which produces the path performExtractFromAsn1 reads.
		firewallChoiceType.selectClear_firewall_rules(msg);
		netChoiceType.selectFirewall(firewallChoiceType);
		msgChoiceType.selectNetwork(netChoiceType);
		message.setMessage(msgChoiceType);
	}

}
