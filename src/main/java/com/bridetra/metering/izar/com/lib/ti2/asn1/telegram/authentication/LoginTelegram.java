/*
 * Models the login request, holding a user level and a password and converting them to and from a
 * LOGIN element inside a PDU's authentication choice. When encoding, performMappingToAsn1 turns
 * the password into UTF-8 bytes and the level into its protocol value. When decoding,
 * performMappingFromAsn1 writes both back into the same two fields. The device's reply is read as
 * a UserLevelResponseTelegram.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication;

import com.bridetra.metering.asn1.ti2.LOGIN;
import com.bridetra.metering.asn1.ti2.PASSWORD;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

import org.bn.coders.IASN1PreparedElement;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Performs a login.
 * 
 * 
 */
public final class LoginTelegram extends AbstractTertiaryRequestTelegram<LOGIN> {

	/**
	 * Serves as the password field's initial value and as the password matched for the user name
	 * "service" in isDefaultPasswordSet.
	 */
	public static final String DEFAULT = "S38.vice";

	/**
	 * Matched only when the user name is "system" in the two-argument isDefaultPasswordSet.
	 */
	public static final String DEFAULT_SYS = "sy5-9tem-H8r";

	private UserLevel userLevel = UserLevel.USERLEVEL_NONE;

	/**
	 * Starts at DEFAULT, so a telegram encoded without calling setUserPassword sends that value.
	 */
	private String pwt = DEFAULT;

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
	 * Returns the same value as LogoutTelegram, while the password-set telegrams return 1.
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
	public Class<LOGIN> getMessageType() {
		return LOGIN.class;
	}

	@Override
	protected LOGIN performExtractFromAsn1(final PDU message) {
		return message.getMessage().getAuthentication().getLogin();
	}

	/**
	 * Assigns the decoded password directly, so an empty decoded value replaces the current one,
	 * unlike a call to setUserPassword.
	 */
	@Override
	protected void performMappingFromAsn1(final LOGIN msg) {
		this.pwt = UTF8StringUtils.decode(msg.getPassword().getValue());
		this.userLevel = UserLevel.searchById(msg.getUser().getValue());
	}

	/**
	 * Set user password. NOTE: default password is "S38.vice"; an empty value leaves the current password
	 * unchanged.
	 * 
	 * @param password
	 *            new user password
	 */
	public void setUserPassword(final String password) {
		// isNotEmpty is false for both null and "", so setUserPassword(null) and
		// setUserPassword("") both keep the current value.
		if (StringUtils.isNotEmpty(password)) {
			this.pwt = password;
		}
	}

	/**
	 * Return user password.
	 * 
	 * @return password
	 */
	public String getUserPassword() {
		return this.pwt;
	}

	public static boolean isDefaultPasswordSet(final String password) {
		return DEFAULT.equals(password);
	}

	/**
	 * && binds tighter than ||, so each name matches only its own constant: ("service", DEFAULT)
	 * gives true, but ("system", DEFAULT) gives false.
	 */
	public static boolean isDefaultPasswordSet(final String userName, final String password) {
		return "service".equals(userName) && DEFAULT.equals(password)
				|| "system".equals(userName) && DEFAULT_SYS.equals(password);
	}

	/**
	 * Nests the LOGIN element in AuthenticationChoiceType, that in MessageChoiceType, and sets the
	 * result as the PDU's message.
	 */
	@Override
	protected void performMappingToAsn1(final PDU message) {
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.AuthenticationChoiceType authenticationChoiceType = new PDU.MessageChoiceType.AuthenticationChoiceType();

		final LOGIN msg = new LOGIN();
		final PASSWORD pwd = new PASSWORD();
		pwd.setValue(UTF8StringUtils.encode(this.pwt));
		msg.setPassword(pwd);
		msg.setUser(this.userLevel.getTi2UserLevel());

		authenticationChoiceType.selectLogin(msg);
		msgChoiceType.selectAuthentication(authenticationChoiceType);
		message.setMessage(msgChoiceType);
	}
}
