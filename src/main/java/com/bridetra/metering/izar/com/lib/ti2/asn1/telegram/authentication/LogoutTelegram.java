/*
 * Models the logout request, which carries no fields of its own. Encoding places an empty LOGOUT
 * element in the PDU's authentication choice, and decoding only locates that element. Like
 * LoginTelegram, it expects a UserLevelResponseTelegram as the reply.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication;

import com.bridetra.metering.asn1.ti2.LOGOUT;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Performs a logout.
 * 
 * 
 */
public final class LogoutTelegram extends AbstractTertiaryRequestTelegram<LOGOUT> {

	/**
	 * Returns the same value as LoginTelegram.
	 */
	@Override
	public int getType() {
		return 5;
	}

	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		return new UserLevelResponseTelegram();
	}

	@Override
	public Class<LOGOUT> getMessageType() {
		return LOGOUT.class;
	}

	@Override
	protected LOGOUT performExtractFromAsn1(final PDU message) {
		return message.getMessage().getAuthentication().getLogout();
	}

	@Override
	protected void performMappingFromAsn1(final LOGOUT msg) {
		// the LOGOUT command contains no data
	}

	/**
	 * Wraps the empty LOGOUT element the same way LoginTelegram wraps LOGIN, then writes the
	 * result through setMessage.
	 */
	@Override
	protected void performMappingToAsn1(final PDU message) {
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.AuthenticationChoiceType authenticationChoiceType = new PDU.MessageChoiceType.AuthenticationChoiceType();

		final LOGOUT msg = new LOGOUT();

		authenticationChoiceType.selectLogout(msg);
		msgChoiceType.selectAuthentication(authenticationChoiceType);
		message.setMessage(msgChoiceType);
	}
}
