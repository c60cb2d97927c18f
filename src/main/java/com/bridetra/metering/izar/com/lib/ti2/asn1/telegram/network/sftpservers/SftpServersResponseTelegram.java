/*
 * Holds the SFTP server list a device returns for a read request and exposes each entry's fields
 * by position. performExtractFromAsn1 digs the RESP_SFTP_SERVERS payload out of a PDU through the
 * network and sftp-servers choices. performMappingFromAsn1 then fills the shared items list, and
 * the indexed getters read from that list. performMappingToAsn1 goes the other way, wrapping the
 * same list back into the nested choice structure of a PDU.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers;

import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_SFTP_SERVERS;
import com.bridetra.metering.asn1.ti2.SFTP_SERVER_LIST_ITEM;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ASN.1 tertiary response telegram for the sftp-servers command (read configuration).
 */
public final class SftpServersResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_SFTP_SERVERS> {

	/**
	 * Shared by the getters and both mapping directions; getItems hands out this same list, so
	 * changes made through it are what gets encoded.
	 */
	private final List<SFTP_SERVER_LIST_ITEM> items = new ArrayList<>();

	public List<SFTP_SERVER_LIST_ITEM> getItems() {
		return items;
	}

	/**
	 * All indexed getters take a list position, not the INDEX carried inside an item, and throw
	 * IndexOutOfBoundsException outside 0 to getSftpServerCount() - 1.
	 */
	public int getIndex(int index) {
		return items.get(index).getIndex().getValue();
	}

	public int getSftpServerCount() {
		return items.size();
	}

	/**
	 * The URL is a HOST_NAME wrapping a UTF8_STRING, so two getValue calls are needed to reach the
	 * Java string.
	 */
	public String getServerUrl(int index) {
		return items.get(index).getSftp_server().getServer_url().getValue().getValue();
	}

	public String getServerDirectory(int index) {
		return UTF8StringUtils.decode(items.get(index).getSftp_server().getServer_directory());
	}

	public Integer getServerPort(int index) {
		return items.get(index).getSftp_server().getPort().getValue();
	}

	public String getServerPassword(int index) {
		return UTF8StringUtils.decode(items.get(index).getSftp_server().getAuthentication().getPassword().getValue());
	}

	/**
	 * The proxy id is optional on an item, so an absent INDEX yields null rather than an unboxed
	 * value.
	 */
	public Integer getServerGenericProxyIndex(int index) {
		INDEX gen = items.get(index).getGeneric_proxy_id();
		return gen == null ? null : gen.getValue();
	}

	public Boolean getServerHostKeyCheckingEnabled(int index) {
		return items.get(index).getSftp_server().getHost_key_checking();
	}

	public String getServerHostKey(int index) {
		return UTF8StringUtils.decode(items.get(index).getSftp_server().getHost_key());
	}

	public String getServerUsername(int index) {
		return UTF8StringUtils.decode(items.get(index).getSftp_server().getAuthentication().getUser());
	}

	public Boolean getServerVerboseModeEnabled(int index) {
		return items.get(index).getSftp_server().getSftp_verbose_active();
	}

	@Override
	public Class<RESP_SFTP_SERVERS> getMessageType() {
		return RESP_SFTP_SERVERS.class;
	}

	@Override
	protected RESP_SFTP_SERVERS performExtractFromAsn1(PDU message) {
		return message.getMessage().getNetwork().getSftp_servers().getResponse_sftp_servers();
	}

	@Override
	protected void performMappingFromAsn1(RESP_SFTP_SERVERS msg) {
		// A null payload leaves the list as it is; otherwise entries are appended, not replacing
		// what is already there.
		if (msg != null) {
			this.items.addAll(msg.getValue());
		}
	}

	@Override
	protected void performMappingToAsn1(PDU message) {
		PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
		PDU.MessageChoiceType.NetworkChoiceType.Sftp_serversChoiceType sftpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Sftp_serversChoiceType();

		RESP_SFTP_SERVERS msg = new RESP_SFTP_SERVERS();
		msg.setValue(this.items);

		// The choices are selected from the innermost outward: response in sftp-servers,
		// sftp-servers in network, network in message.
		sftpChoiceType.selectResponse_sftp_servers(msg);
		netChoiceType.selectSftp_servers(sftpChoiceType);
		msgChoiceType.selectNetwork(netChoiceType);
		message.setMessage(msgChoiceType);
	}
}
