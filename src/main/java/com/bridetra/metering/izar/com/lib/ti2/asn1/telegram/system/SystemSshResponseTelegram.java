package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SystemChoiceType;
import com.bridetra.metering.asn1.ti2.RESP_SSH_SERVICE;
import com.bridetra.metering.asn1.ti2.SSH_SERVICE;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

/**
 * Providing access to telegram data relevant to the get ssh service response telegram.<br>
 * implementing the *response* to Get Telegram from ssh service Object (<code>RESP_SSH_SERVICE</code>)
 * 
 *
 */
public final class SystemSshResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_SSH_SERVICE> {
	/**
	 * The ssh service configuration reported by the device.
	 */
	private SSH_SERVICE sshService;

	/**
	 * Constructor.
	 */
	public SystemSshResponseTelegram() {
		// This starts with an empty SSH_SERVICE, so the getters have an object to read before a
		// response has been mapped.
		sshService = new SSH_SERVICE();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<RESP_SSH_SERVICE> getMessageType() {
		return RESP_SSH_SERVICE.class;
	}

	/**
	 * Extracts the {@link RESP_SSH_SERVICE} message.
	 * 
	 * @param message
	 *            the message to extract from
	 * 
	 * @return the extracted {@link RESP_SSH_SERVICE} message
	 */
	@Override
	protected RESP_SSH_SERVICE performExtractFromAsn1(PDU message) {
		return message.getMessage().getSystem().getResponse_ssh_service();
	}

	/**
	 * Performs mapping of the ASN.1 telegram to the instance variables relevant for the {@link RESP_SSH_SERVICE} of the
	 * initiative.
	 * 
	 * @param message
	 *            the telegram to map from.
	 */
	@Override
	protected void performMappingFromAsn1(RESP_SSH_SERVICE message) {
		// The whole decoded service replaces the held one. Port, keys and status are then read
		// from it on demand.
		this.sshService = message.getValue();
	}

	public int getPort() {
		// The port is read from the held service on every call, and nothing is cached in this
		// class.
		return this.sshService.getPort().getValue();
	}

	public String getKeys() {
		return this.sshService.getAuthorized_keys().getValue();
	}

	public boolean isEnabled() {
		return this.sshService.getStatus();
	}

	/**
	 * Performs mapping of the instance variables relevant for the {@link SystemSshResponseTelegram} of the initiative to
	 * the ASN.1 telegram.
	 * 
	 * @param message
	 *            the telegram to map to.
	 */
	@Override
	protected void performMappingToAsn1(PDU message) {
		// create ASN.1 representation of this specific telegram.
		MessageChoiceType msgChoiceType = new MessageChoiceType();
		SystemChoiceType choice = new SystemChoiceType();
		RESP_SSH_SERVICE msg = new RESP_SSH_SERVICE();
		// The held service object is put into the message as a whole.
		msg.setValue(this.sshService);
		choice.selectResponse_ssh_service(msg);
		msgChoiceType.selectSystem(choice);
		message.setMessage(msgChoiceType);
	}

}
