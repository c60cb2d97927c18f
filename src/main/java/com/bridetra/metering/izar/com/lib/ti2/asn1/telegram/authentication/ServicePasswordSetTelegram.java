/*
 * Models the request that sets the service password. The password travels as UTF-8 bytes in a
 * PASSWORD element inside SET_SVC_PWD, under the PDU's authentication choice. Encoding reads the
 * single servicePassword field, and decoding writes that field back. The device's answer is
 * expected as an AckTelegram.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication;

import com.bridetra.metering.asn1.ti2.PASSWORD;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.SET_SVC_PWD;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

import org.bn.coders.IASN1PreparedElement;

/**
 * Sets the service password.
 * 
 * 
 */
public final class ServicePasswordSetTelegram extends AbstractTertiaryRequestTelegram<SET_SVC_PWD> {

	/**
	 * Starts as null with no default, unlike LoginTelegram's password, so set it before encoding.
	 * The setter has no empty check, so "" is stored as given.
	 */
	private String servicePassword;

	/**
	 * Gets the service password.
	 * 
	 * @return The service password.
	 */
	public String getServicePassword() {
		return this.servicePassword;
	}

	/**
	 * Sets the service password.
	 * 
	 * @param value
	 *            The service password.
	 */
	public void setServicePassword(final String value) {
		this.servicePassword = value;
	}

	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		return new AckTelegram();
	}

	/**
	 * Returns 1, the same value as the system and user password telegrams; login and logout return
	 * 5.
	 */
	@Override
	public int getType() {
		return 1;
	}

	@Override
	public Class<SET_SVC_PWD> getMessageType() {
		return SET_SVC_PWD.class;
	}

	@Override
	protected SET_SVC_PWD performExtractFromAsn1(final PDU message) {
		return message.getMessage().getAuthentication().getSet_service_password();
	}

	/**
	 * The text sits two levels deep: SET_SVC_PWD holds a PASSWORD, and that element's value holds
	 * the UTF-8 bytes.
	 */
	@Override
	protected void performMappingFromAsn1(final SET_SVC_PWD msg) {
		this.servicePassword = UTF8StringUtils.decode(msg.getValue().getValue());
	}

	/**
	 * Builds the PASSWORD element first and puts it into SET_SVC_PWD. It then selects that element
	 * in the authentication choice and sets the result as the PDU's message.
	 */
	@Override
	protected void performMappingToAsn1(final PDU message) {
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.AuthenticationChoiceType authenticationChoiceType = new PDU.MessageChoiceType.AuthenticationChoiceType();

		final SET_SVC_PWD msg = new SET_SVC_PWD();
		final PASSWORD pwd = new PASSWORD();
		pwd.setValue(UTF8StringUtils.encode(this.servicePassword));
		msg.setValue(pwd);

		authenticationChoiceType.selectSet_service_password(msg);
		msgChoiceType.selectAuthentication(authenticationChoiceType);
		message.setMessage(msgChoiceType);
	}
}
