/*
 * Holds the FTP server entries a device returns and offers per-entry accessors over them. Decoding
 * appends the list items of a RESP_FTP_SERVERS to an internal list, and every accessor takes a
 * position in that list, not the INDEX value stored in an entry. Encoding wraps that same list
 * back into a RESP_FTP_SERVERS.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers;

import com.bridetra.metering.asn1.ti2.FTP_SERVER_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_FTP_SERVERS;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Telegram extension {@code FtpServersResponseTelegram}
 *
 * FTP servers response
 *
 */
public final class FtpServersResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_FTP_SERVERS> {

  /**
   * getItems returns this list itself, so changes made through it show up in later accessor calls
   * and in encoding.
   */
  private final List<FTP_SERVER_LIST_ITEM> items = new ArrayList<>();

  public List<FTP_SERVER_LIST_ITEM> getItems() {
    return items;
  }

  /**
   * dataObjectIndex is the list position; the returned INDEX value is whatever the entry carries
   * and may differ from that position.
   */
  public int getIndex(int dataObjectIndex) {
    return items.get(dataObjectIndex).getIndex().getValue();
  }

  public int getFtpServerCount() {
    return items.size();
  }

  public String getServerUrl(int dataObjectIndex) {
    // The URL is read straight from the HOST_NAME's UTF8_STRING, whereas directory, user name and
    // password go through UTF8StringUtils.decode.
    return items.get(dataObjectIndex).getFtp_server().getServer_url().getValue().getValue();
  }

  public String getServerDirectory(int dataObjectIndex) {
    return UTF8StringUtils.decode(items.get(dataObjectIndex).getFtp_server().getServer_directory());
  }

  public Integer getServerPort(int dataObjectIndex) {
    return items.get(dataObjectIndex).getFtp_server().getPort().getValue();
  }

  public boolean getServerModeActive(int dataObjectIndex) {
    return items.get(dataObjectIndex).getFtp_server().getMode().isActiveSelected();
  }

  public String getServerPassword(int dataObjectIndex) {
    return UTF8StringUtils.decode(items.get(dataObjectIndex).getFtp_server().getAuthentication().getPassword().getValue());
  }

  public String getServerUsername(int dataObjectIndex) {
    return UTF8StringUtils.decode(items.get(dataObjectIndex).getFtp_server().getAuthentication().getUser());
  }

  public Integer getServerGenericProxyIndex(int dataObjectIndex) {
    INDEX gen = items.get(dataObjectIndex).getGeneric_proxy_id();
    // Proxy references are optional; an entry without one returns null here rather than a number.
    return gen == null ? null : gen.getValue();
  }

  public Integer getServerFtpProxyIndex(int dataObjectIndex) {
    INDEX ftp = items.get(dataObjectIndex).getFtp_proxy_id();
    return ftp == null ? null : ftp.getValue();
  }

  public Boolean getServerVerboseModeEnabled(int dataObjectIndex) {
    return items.get(dataObjectIndex).getFtp_server().getFtp_verbose_active();
  }

  public boolean getServerActive(int dataObjectIndex) {
    // Reads the same mode choice as getServerModeActive, so both return the same result.
    return items.get(dataObjectIndex).getFtp_server().getMode().isActiveSelected();
  }

  @Override
  public Class<RESP_FTP_SERVERS> getMessageType() {
    return RESP_FTP_SERVERS.class;
  }

  @Override
  protected RESP_FTP_SERVERS performExtractFromAsn1(final PDU message) {

    return message.getMessage().getNetwork().getFtp_servers().getResponse_ftp_servers();
  }

  @Override
  protected void performMappingFromAsn1(final RESP_FTP_SERVERS msg) {
    if (msg != null) {
      // Appends rather than replaces, so mapping a second message adds its entries after the first
      // ones.
      this.items.addAll(msg.getValue());
    }
  }

  @Override
  protected void performMappingToAsn1(final PDU message) {

    final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();

    final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();

    final PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType ftpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType();

    final RESP_FTP_SERVERS msg = new RESP_FTP_SERVERS();
    // The live list is handed to the message, so entries added or changed here are exactly what
    // gets encoded.
    msg.setValue(this.items);

    ftpChoiceType.selectResponse_ftp_servers(msg);
    netChoiceType.selectFtp_servers(ftpChoiceType);
    msgChoiceType.selectNetwork(netChoiceType);

    message.setMessage(msgChoiceType);

  }
}
