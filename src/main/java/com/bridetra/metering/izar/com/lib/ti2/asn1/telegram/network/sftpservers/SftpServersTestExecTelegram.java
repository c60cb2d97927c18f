/*
 * Requests that a device run a connection test against one configured SFTP server, named by its
 * INDEX. The caller sets the index, which stays 0 if never set, and performMappingToAsn1 wraps it
 * into the nested PDU choices. The reply is parsed as an SftpServersTestResponseTelegram. Decoding
 * ignores the received payload, so a parsed instance always keeps index 0.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers;

import com.bridetra.metering.asn1.ti2.EXEC_SFTP_TEST;
import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class SftpServersTestExecTelegram extends AbstractTertiaryRequestTelegram<EXEC_SFTP_TEST> {

	/**
	 * Sent as the server INDEX in EXEC_SFTP_TEST; unlike SftpServersSetTelegram, there is no list
	 * here, only this single value.
	 */
	private int index = 0;

	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		return new SftpServersTestResponseTelegram();
	}

	@Override
	public int getType() {
		return 4;
	}

	@Override
	public Class<EXEC_SFTP_TEST> getMessageType() {
		return EXEC_SFTP_TEST.class;
	}

	@Override
	protected EXEC_SFTP_TEST performExtractFromAsn1(PDU message) {
		return message.getMessage().getNetwork().getSftp_servers().getExec_sftp_test();
	}

	@Override
	protected void performMappingFromAsn1(EXEC_SFTP_TEST message) {
		// NOOP
	}

	@Override
	protected void performMappingToAsn1(PDU message) {
		PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
		PDU.MessageChoiceType.NetworkChoiceType.Sftp_serversChoiceType ftpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Sftp_serversChoiceType();

		EXEC_SFTP_TEST msg = new EXEC_SFTP_TEST();
		// The int is boxed into an INDEX before being set as the payload value, then nested
		// sftp-servers, network, message.
		msg.setValue(new INDEX(this.index));
		ftpChoiceType.selectExec_sftp_test(msg);
		netChoiceType.selectSftp_servers(ftpChoiceType);
		msgChoiceType.selectNetwork(netChoiceType);
		message.setMessage(msgChoiceType);
	}
}
