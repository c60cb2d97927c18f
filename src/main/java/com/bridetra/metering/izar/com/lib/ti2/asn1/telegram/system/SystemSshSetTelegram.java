package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PORT;
import com.bridetra.metering.asn1.ti2.SET_SSH_SERVICE;
import com.bridetra.metering.asn1.ti2.SSH_SERVICE;
import com.bridetra.metering.asn1.ti2.UTF8_STRING;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * <b>SystemSshSetTelegram</b> is used to set the SSH information on the device.
 * <p>
 * The system response telegram is always {@link AckTelegram}.
 */
public final class SystemSshSetTelegram extends AbstractTertiaryRequestTelegram<SET_SSH_SERVICE> {

	/**
	 * Starts as an empty SSH_SERVICE so the setters can be used before any decode. A successful
	 * decode replaces this instance, which discards values set earlier.
	 */
	private SSH_SERVICE sshService = new SSH_SERVICE();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		return new AckTelegram();
	}

	@Override
	public int getType() {
		// This is the same type value as SystemTimeSetTelegram. Only the message class and the
		// ASN.1 choice tell the two apart.
		return 0x01;
	}

	@Override
	public Class<SET_SSH_SERVICE> getMessageType() {
		return SET_SSH_SERVICE.class;
	}

	@Override
	protected SET_SSH_SERVICE performExtractFromAsn1(final PDU message) {
		return message.getMessage().getSystem().getSet_ssh_service();
	}

	@Override
	protected void performMappingFromAsn1(final SET_SSH_SERVICE msg) {

		// A null message leaves the current sshService unchanged, including values already set
		// through the setters.
		if (msg != null) {
			this.sshService = msg.getValue();
		}
	}

	/**
	 * Sets the TCP port to use for SSHd.
	 * 
	 * @param port
	 *            The TCP port.
	 */
	public void setPort(final int port) {
		// The int is wrapped as PORT without any range check here.
		this.sshService.setPort(new PORT(port));
	}

	/**
	 * Defines if sshd is running on the device.
	 * 
	 * @param enabled
	 *            Defines the activation status.
	 */
	public void setEnabled(final boolean enabled) {
		this.sshService.setStatus(enabled);
	}

	/**
	 * Sets the authorized keys used for login from remote peer.
	 * 
	 * @param authorizedKeys
	 *            The authorized keys to allow for login.
	 */
	public void setKeys(final String authorizedKeys) {
		// The string is passed to UTF8_STRING as given. No splitting or validation of individual
		// keys happens here.
		this.sshService.setAuthorized_keys(new UTF8_STRING(authorizedKeys));
	}

	@Override
	protected void performMappingToAsn1(final PDU message) {
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.SystemChoiceType choice = new PDU.MessageChoiceType.SystemChoiceType();
		final SET_SSH_SERVICE msg = new SET_SSH_SERVICE();

		msg.setValue(this.sshService);
		choice.selectSet_ssh_service(msg);
		msgChoiceType.selectSystem(choice);
		message.setMessage(msgChoiceType);
	}
}
