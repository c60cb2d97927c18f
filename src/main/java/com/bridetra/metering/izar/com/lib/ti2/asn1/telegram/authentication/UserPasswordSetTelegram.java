/*
 * Models the request that sets the user password, separate from the password that LoginTelegram
 * sends. The string is carried as UTF-8 bytes in a PASSWORD element inside SET_USER_PWD, under the
 * PDU's authentication choice. Encoding and decoding both go through the single userPassword
 * field. The device's answer is expected as an AckTelegram.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication;

import com.bridetra.metering.asn1.ti2.PASSWORD;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.SET_USER_PWD;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

import org.bn.coders.IASN1PreparedElement;

/**
 * Sets the user password.
 * 
 * 
 */
public final class UserPasswordSetTelegram extends AbstractTertiaryRequestTelegram<SET_USER_PWD> {

	/**
	 * Starts as null. Unlike LoginTelegram.setUserPassword, the setter here accepts null and ""
	 * without keeping an earlier value.
	 */
	private String userPassword;

	/**
	 * Gets the user password.
	 * 
	 * @return The user password.
	 */
	public String getUserPassword() {
		return this.userPassword;
	}

	/**
	 * Sets the user password.
	 * 
	 * @param value
	 *            The user password.
	 */
	public void setUserPassword(final String value) {
		this.userPassword = value;
	}

	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		return new AckTelegram();
	}

	/**
	 * Returns 1, like the other password-set telegrams.
	 */
	@Override
	public int getType() {
		return 1;
	}

	@Override
	public Class<SET_USER_PWD> getMessageType() {
		return SET_USER_PWD.class;
	}

	@Override
	protected SET_USER_PWD performExtractFromAsn1(final PDU message) {
		return message.getMessage().getAuthentication().getSet_user_password();
	}

	/**
	 * Overwrites userPassword with the decoded PASSWORD bytes found inside SET_USER_PWD.
	 */
	@Override
	protected void performMappingFromAsn1(final SET_USER_PWD msg) {
		this.userPassword = UTF8StringUtils.decode(msg.getValue().getValue());
	}

	/**
	 * Selects the user-password branch of the authentication choice; otherwise it builds the same
	 * nesting as the service and system telegrams.
	 */
	@Override
	protected void performMappingToAsn1(final PDU message) {
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.AuthenticationChoiceType authenticationChoiceType = new PDU.MessageChoiceType.AuthenticationChoiceType();

		final SET_USER_PWD msg = new SET_USER_PWD();
		final PASSWORD pwd = new PASSWORD();
		pwd.setValue(UTF8StringUtils.encode(this.userPassword));
		msg.setValue(pwd);

		authenticationChoiceType.selectSet_user_password(msg);
		msgChoiceType.selectAuthentication(authenticationChoiceType);
		message.setMessage(msgChoiceType);
	}
}
