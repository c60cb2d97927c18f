/*
 * Carries the outcome of an SFTP connection test: whether it passed and which server index it
 * concerns. performMappingFromAsn1 copies the passed flag and the INDEX value from RESP_SFTP_TEST
 * into two plain fields. These fields start as false and 0 and keep those values when the payload
 * is null. performMappingToAsn1 writes both fields back into a new RESP_SFTP_TEST nested in the
 * PDU choices, and the setters let a caller build such a reply.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers;

import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_SFTP_TEST;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

public final class SftpServersTestResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_SFTP_TEST> {

	private boolean testSuccessful;

	private int index;

	public boolean isTestSuccessful() {
		return testSuccessful;
	}

	public void setTestSuccessful(boolean testSuccessful) {
		this.testSuccessful = testSuccessful;
	}

	public int getIndex() {
		return this.index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public Class<RESP_SFTP_TEST> getMessageType() {
		return RESP_SFTP_TEST.class;
	}

	@Override
	protected RESP_SFTP_TEST performExtractFromAsn1(PDU message) {
		return message.getMessage().getNetwork().getSftp_servers().getResponse_sftp_test();
	}

	@Override
	protected void performMappingFromAsn1(RESP_SFTP_TEST msg) {
		if (msg != null) {
			this.testSuccessful = msg.getPassed();
			// The INDEX wrapper is unwrapped to a plain int so getIndex can return it without
			// ASN.1 types.
			this.index = msg.getIndex().getValue();
		}
	}

	@Override
	protected void performMappingToAsn1(PDU message) {
		PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
		PDU.MessageChoiceType.NetworkChoiceType.Sftp_serversChoiceType ftpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Sftp_serversChoiceType();

		RESP_SFTP_TEST msg = new RESP_SFTP_TEST();
		msg.setPassed(this.testSuccessful);
		// Both fields are always written, so an instance that was never set encodes passed as
		// false and index 0.
		msg.setIndex(new INDEX(this.index));
		ftpChoiceType.selectResponse_sftp_test(msg);
		netChoiceType.selectSftp_servers(ftpChoiceType);
		msgChoiceType.selectNetwork(netChoiceType);
		message.setMessage(msgChoiceType);
	}
}
