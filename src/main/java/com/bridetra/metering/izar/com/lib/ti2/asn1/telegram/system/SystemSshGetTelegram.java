package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

import com.bridetra.metering.asn1.ti2.GET_SSH_SERVICE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SystemChoiceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Get ssh service details.
 *
 *
 */
public class SystemSshGetTelegram extends AbstractTertiaryRequestTelegram<GET_SSH_SERVICE> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		// The ssh settings come back in a SystemSshResponseTelegram, which exposes the port, the
		// keys and the enabled state.
		return new SystemSshResponseTelegram();
	}

	@Override
	public int getType() {
		// This is the same type value as the other get requests in this package.
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<GET_SSH_SERVICE> getMessageType() {
		return GET_SSH_SERVICE.class;
	}

	/**
	 * Returns the {@link GET_SSH_SERVICE} field of the passed {@link PDU}.
	 * 
	 * @return the contained {@link GET_SSH_SERVICE} of the passed {@link PDU}
	 */
	@Override
	protected GET_SSH_SERVICE performExtractFromAsn1(PDU message) {
		return message.getMessage().getSystem().getGet_ssh_service();
	}

	/**
	 * Performs mapping of the ASN.1 telegram to the instance variables relevant for the {@link GET_SSH_SERVICE} of the
	 * initiative.
	 * 
	 * @param message
	 *            the telegram to map from.
	 */
	@Override
	protected void performMappingFromAsn1(GET_SSH_SERVICE message) {
		// No relevant field of the ASN.1 message to be mapped to the instance variables of this class.
		// Implement here if needed. One way to handle would be to first create a corresponding field in the class,
		// which is set by this method.
	}

	/**
	 * Performs mapping of the instance variables relevant for the {@link GET_SSH_SERVICE} of the initiative to the ASN.1
	 * telegram.
	 * 
	 * @param message
	 *            the telegram to map to.
	 */
	@Override
	protected void performMappingToAsn1(PDU message) {
		// create ASN.1 representation of this specific telegram.
		MessageChoiceType msgChoiceType = new MessageChoiceType();
		// The message is built inside out: the system choice holds the request, the message choice
		// holds the system choice, and only the outer one is set on the PDU.
		SystemChoiceType choice = new SystemChoiceType();
		// No field is set on GET_SSH_SERVICE. The selected choice alone identifies the request.
		GET_SSH_SERVICE msg = new GET_SSH_SERVICE();
		choice.selectGet_ssh_service(msg);
		msgChoiceType.selectSystem(choice);
		message.setMessage(msgChoiceType);
	}

}
