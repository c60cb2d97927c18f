/*
 * Builds a request that writes a full SFTP server list to a device and answers with an AckTelegram
 * as the expected reply. A caller first calls addSftpServer, which creates an item with an empty
 * AUTHENTICATION and returns its position. It then passes that position to the setters, which fill
 * the SFTP_SERVER fields; strings are wrapped through UTF8StringUtils.encode. performMappingToAsn1
 * wraps the whole items list into the nested PDU choices, and performMappingFromAsn1 reads a
 * received list back into the same field.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers;

import com.bridetra.metering.asn1.ti2.AUTHENTICATION;
import com.bridetra.metering.asn1.ti2.HOST_NAME;
import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.PASSWORD;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PORT;
import com.bridetra.metering.asn1.ti2.SET_SFTP_SERVERS;
import com.bridetra.metering.asn1.ti2.SFTP_SERVER;
import com.bridetra.metering.asn1.ti2.SFTP_SERVER_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.UTF8_STRING;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.bn.coders.IASN1PreparedElement;

/**
 * ASN.1 telegram for the sftp-servers command (set configuration).
 */
public final class SftpServersSetTelegram extends AbstractTertiaryRequestTelegram<SET_SFTP_SERVERS> {

	/**
	 * Next position handed out by addSftpServer; only that method advances it, so entries appended
	 * by performMappingFromAsn1 do not move it.
	 */
	private int listindex = 0;

	private final List<SFTP_SERVER_LIST_ITEM> items = new ArrayList<>();

	public List<SFTP_SERVER_LIST_ITEM> getItems() {
		return items;
	}

	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		return new AckTelegram();
	}

	/**
	 * The returned number is both the list position and the initial INDEX on the wire: the first
	 * call returns 0, the second 1, so setServerUrl(1, ...) targets the second server.
	 */
	public int addSftpServer() {
		SFTP_SERVER_LIST_ITEM item = new SFTP_SERVER_LIST_ITEM();
		int index = listindex++;
		item.setIndex(new INDEX(index));
		SFTP_SERVER sftpServer = new SFTP_SERVER();
		// AUTHENTICATION is created here because setServerUsername and setServerPassword write
		// into it without creating one.
		sftpServer.setAuthentication(new AUTHENTICATION());
		item.setSftp_server(sftpServer);
		// Inserting at listindex rather than appending; the position must not exceed the current
		// list size or add throws IndexOutOfBoundsException.
		items.add(index, item);
		return index;
	}

	public void setServerUrl(int index, String value) {
		HOST_NAME hostName = new HOST_NAME();
		hostName.setValue(new UTF8_STRING(value));
		items.get(index).getSftp_server().setServer_url(hostName);
	}

	public void setServerDirectory(int index, String value) {
		items.get(index).getSftp_server().setServer_directory(UTF8StringUtils.encode(value));
	}

	public void setServerPort(int index, int port) {
		items.get(index).getSftp_server().setPort(new PORT(port));
	}

	public void setServerUsername(int index, String value) {
		items.get(index).getSftp_server().getAuthentication().setUser(UTF8StringUtils.encode(value));
	}

	/**
	 * The password is an extra PASSWORD wrapper around the encoded string, unlike the user name,
	 * which is set directly.
	 */
	public void setServerPassword(int index, String value) {
		PASSWORD pwd = new PASSWORD();
		pwd.setValue(UTF8StringUtils.encode(value));
		items.get(index).getSftp_server().getAuthentication().setPassword(pwd );
	}

	public void setServerGenericProxyIndex(int index, int proxyindex) {
		items.get(index).setGeneric_proxy_id(new INDEX(proxyindex));
	}

	/**
	 * Changes only the INDEX sent in the telegram; the item keeps its list position, so later
	 * setters still use the original index.
	 */
	public void setServerIndex(int index, int ftpindex) {
		items.get(index).setIndex(new INDEX(ftpindex));
	}

	public void setServerVerboseModeEnabled(int index, boolean verbose) {
		items.get(index).getSftp_server().setSftp_verbose_active(verbose);
	}

	public void setServerHostKeyCheckingEnabled(int index, boolean hostKeyChecking) {
		items.get(index).getSftp_server().setHost_key_checking(hostKeyChecking);
	}

	public void setServerHostKey(int index, String value) {
		items.get(index).getSftp_server().setHost_key(UTF8StringUtils.encode(value));
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public Class<SET_SFTP_SERVERS> getMessageType() {
		return SET_SFTP_SERVERS.class;
	}

	@Override
	protected SET_SFTP_SERVERS performExtractFromAsn1(PDU message) {
		return message.getMessage().getNetwork().getSftp_servers().getSet_sftp_servers();
	}

	@Override
	protected void performMappingFromAsn1(SET_SFTP_SERVERS msg) {
		// A null payload is ignored; otherwise received items are appended after any already added
		// locally.
		if (msg != null) {
			this.items.addAll(msg.getValue());
		}
	}

	@Override
	protected void performMappingToAsn1(PDU message) {
		PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
		PDU.MessageChoiceType.NetworkChoiceType.Sftp_serversChoiceType ftpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Sftp_serversChoiceType();

		SET_SFTP_SERVERS msg = new SET_SFTP_SERVERS();
		msg.setValue(this.items);

		// The set payload is placed in the sftp-servers choice, which goes into the network choice
		// and then into the message.
		ftpChoiceType.selectSet_sftp_servers(msg);
		netChoiceType.selectSftp_servers(ftpChoiceType);
		msgChoiceType.selectNetwork(netChoiceType);
		message.setMessage(msgChoiceType);
	}
}
