/*
 * Models the reply that reports a user level, which LoginTelegram and LogoutTelegram name as their
 * expected response. Decoding turns the protocol value in RESP_USER_LEVEL into a UserLevel through
 * UserLevel.searchById. Encoding writes getTi2UserLevel of the stored level back.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_USER_LEVEL;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

/**
 * Returns the current user level.
 * 
 * 
 */
public final class UserLevelResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_USER_LEVEL> {

	/**
	 * Defaults to USERLEVEL_NONE, so an instance that has been neither decoded nor set encodes
	 * that level.
	 */
	private UserLevel userLevel = UserLevel.USERLEVEL_NONE;

	/**
	 * Returns the {@link UserLevel}.
	 * 
	 * @return The {@link UserLevel}.
	 */
	public UserLevel getUserLevel() {
		return this.userLevel;
	}

	/**
	 * Sets the {@link UserLevel}.
	 * 
	 * @param value
	 *            The {@link UserLevel}.
	 */
	public void setUserLevel(final UserLevel value) {
		this.userLevel = value;
	}

	/**
	 * As a response, this class overrides neither getType nor getExpectedResponseTelegram; it
	 * supplies only the message class and the mapping hooks.
	 */
	@Override
	public Class<RESP_USER_LEVEL> getMessageType() {
		return RESP_USER_LEVEL.class;
	}

	@Override
	protected RESP_USER_LEVEL performExtractFromAsn1(final PDU message) {
		return message.getMessage().getAuthentication().getResponse_user_level();
	}

	@Override
	protected void performMappingFromAsn1(final RESP_USER_LEVEL msg) {
		// Unwraps twice: the RESP_USER_LEVEL value, then that element's own value, which is the id
		// passed to searchById.
		this.userLevel = UserLevel.searchById(msg.getValue().getValue());
	}

	@Override
	protected void performMappingToAsn1(final PDU message) {
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.AuthenticationChoiceType authenticationChoiceType = new PDU.MessageChoiceType.AuthenticationChoiceType();

		final RESP_USER_LEVEL msg = new RESP_USER_LEVEL();
		msg.setValue(this.userLevel.getTi2UserLevel());

		authenticationChoiceType.selectResponse_user_level(msg);
		msgChoiceType.selectAuthentication(authenticationChoiceType);
		message.setMessage(msgChoiceType);
	}
}
