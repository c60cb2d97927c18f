/*
 * Models the request that sets the system password. It carries one string, encoded as UTF-8 in a
 * PASSWORD element inside SET_SYS_PWD, under the PDU's authentication choice. performMappingToAsn1
 * reads systemPassword and performMappingFromAsn1 fills it. The expected answer is an AckTelegram,
 * as for the other password-set telegrams.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication;

import com.bridetra.metering.asn1.ti2.PASSWORD;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.SET_SYS_PWD;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

import org.bn.coders.IASN1PreparedElement;

/**
 * Sets the system password.
 * 
 * 
 *
 */
public final class SystemPasswordSetTelegram extends AbstractTertiaryRequestTelegram<SET_SYS_PWD> {

	/**
	 * Has no initial value, so it stays null until the setter or decoding assigns it. Encoding
	 * passes it to UTF8StringUtils.encode as it stands.
	 */
	private String systemPassword;

	/**
	 * Gets the system password.
	 * 
	 * @return The system password.
	 */
	public String getSystemPassword() {
		return this.systemPassword;
	}

	/**
	 * Sets the system password.
	 * 
	 * @param value
	 *            The system password.
	 */
	public void setSystemPassword(final String value) {
		this.systemPassword = value;
	}

	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		return new AckTelegram();
	}

	/**
	 * Returns 1, shared with ServicePasswordSetTelegram and UserPasswordSetTelegram; login and
	 * logout return 5.
	 */
	@Override
	public int getType() {
		return 1;
	}

	@Override
	public Class<SET_SYS_PWD> getMessageType() {
		return SET_SYS_PWD.class;
	}

	@Override
	protected SET_SYS_PWD performExtractFromAsn1(final PDU message) {
		return message.getMessage().getAuthentication().getSet_system_password();
	}

	/**
	 * Reads the PASSWORD element from SET_SYS_PWD and then that element's bytes, and replaces any
	 * earlier systemPassword with the decoded text.
	 */
	@Override
	protected void performMappingFromAsn1(final SET_SYS_PWD msg) {
		this.systemPassword = UTF8StringUtils.decode(msg.getValue().getValue());
	}

	/**
	 * Uses the same nesting as ServicePasswordSetTelegram but selects the system-password branch
	 * of the authentication choice.
	 */
	@Override
	protected void performMappingToAsn1(final PDU message) {
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.AuthenticationChoiceType authenticationChoiceType = new PDU.MessageChoiceType.AuthenticationChoiceType();

		final SET_SYS_PWD msg = new SET_SYS_PWD();
		final PASSWORD pwd = new PASSWORD();
		pwd.setValue(UTF8StringUtils.encode(this.systemPassword));
		msg.setValue(pwd);

		authenticationChoiceType.selectSet_system_password(msg);
		msgChoiceType.selectAuthentication(authenticationChoiceType);
		message.setMessage(msgChoiceType);
	}
}
