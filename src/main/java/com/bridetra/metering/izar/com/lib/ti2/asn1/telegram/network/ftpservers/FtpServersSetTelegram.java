/*
 * Builds the request that writes a set of FTP server entries to a device, which answers with an
 * AckTelegram. A caller first calls addFtpServer to get the position of a new entry, then passes
 * that position to the setters to fill URL, directory, port, credentials, mode, verbose flag and
 * proxy references. performMappingToAsn1 sends the whole list as SET_FTP_SERVERS, and decoding
 * appends received entries to the same list.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers;

import com.bridetra.metering.asn1.ti2.AUTHENTICATION;
import com.bridetra.metering.asn1.ti2.FTP_SERVER;
import com.bridetra.metering.asn1.ti2.FTP_SERVER_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.HOST_NAME;
import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.PASSWORD;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PORT;
import com.bridetra.metering.asn1.ti2.SET_FTP_SERVERS;
import com.bridetra.metering.asn1.ti2.UTF8_STRING;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.bn.coders.IASN1PreparedElement;

public final class FtpServersSetTelegram extends AbstractTertiaryRequestTelegram<SET_FTP_SERVERS>  {
  /**
   * Position the next addFtpServer call will use; only addFtpServer advances it, starting at 0.
   */
  private int listindex = 0;

  public List<FTP_SERVER_LIST_ITEM> getItems() {
    return items;
  }

  private final List<FTP_SERVER_LIST_ITEM> items = new ArrayList<>();

  @Override
  public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
    return new AckTelegram();
  }

  /**
   * Example: on a fresh object the first call returns 0 and the second 1. Entries appended by
   * performMappingFromAsn1 do not advance the counter, so a later call inserts at position 0 and
   * shifts them back; after entries are removed through getItems the position can exceed the list
   * size, and the insert throws.
   */
  public int addFtpServer() {
    final FTP_SERVER_LIST_ITEM item = new FTP_SERVER_LIST_ITEM();
    int index = listindex;
    listindex++;

    // The entry's INDEX defaults to its list position; setServerIndex can replace it.
    item.setIndex(new INDEX(index));

    FTP_SERVER ftpServer = new FTP_SERVER();
    // An empty AUTHENTICATION is created up front so setServerUsername and setServerPassword can
    // fill it without a null check.
    ftpServer.setAuthentication(new AUTHENTICATION());
    item.setFtp_server(ftpServer);
    // Both proxy references start unset until the proxy setters are called.
    item.setFtp_proxy_id(null);
    item.setGeneric_proxy_id(null);

    items.add(index, item);
    return index;
  }

  public void setServerUrl(int dataObjectIndex, String serverurl) {
    final HOST_NAME hostName = new HOST_NAME();
    // The URL is wrapped directly in a UTF8_STRING, unlike directory, user name and password,
    // which go through UTF8StringUtils.encode.
    hostName.setValue(new UTF8_STRING(serverurl));

    items.get(dataObjectIndex).getFtp_server().setServer_url(hostName);
  }

  public void setServerDirectory(int dataObjectIndex, String serverdirectory) {
    items.get(dataObjectIndex).getFtp_server().setServer_directory(UTF8StringUtils.encode(serverdirectory));
  }

  public void setServerPort(int dataObjectIndex, int serverport) {
    items.get(dataObjectIndex).getFtp_server().setPort(new PORT(serverport));
  }

  public void setServerUsername(int dataObjectIndex, String serverusername) {
    items.get(dataObjectIndex).getFtp_server().getAuthentication().setUser(UTF8StringUtils.encode(serverusername));
  }

  public void setServerPassword(int dataObjectIndex, String serverpassword) {
    final PASSWORD pwd = new PASSWORD();
    pwd.setValue(UTF8StringUtils.encode(serverpassword));
    items.get(dataObjectIndex).getFtp_server().getAuthentication().setPassword(pwd);
  }

  public void setServerGenericProxyIndex(int dataObjectIndex, int listrowindex) {
    items.get(dataObjectIndex).setGeneric_proxy_id(new INDEX(listrowindex));
  }

  public void setServerFtpProxyIndex(int dataObjectIndex, int listrowindex) {
    items.get(dataObjectIndex).setFtp_proxy_id(new INDEX(listrowindex));
  }

  /**
   * true selects the active choice and false the passive one; the entry's previous mode is
   * replaced.
   */
  public void setServerModeActive(int dataObjectIndex, boolean serverrole) {
    final FTP_SERVER.ModeChoiceType mode = new FTP_SERVER.ModeChoiceType();
    if (serverrole) {
      mode.selectActive();
    }
    else {
      mode.selectPassive();
    }

    items.get(dataObjectIndex).getFtp_server().setMode(mode);
  }

  public void setServerVerboseModeEnabled(int dataObjectIndex, boolean serververbosemode) {
    items.get(dataObjectIndex).getFtp_server().setFtp_verbose_active(serververbosemode);
  }

  /**
   * Overrides the default INDEX that addFtpServer derived from the list position.
   */
  public void setServerIndex(int dataObjectIndex, int datatableindex) {
    items.get(dataObjectIndex).setIndex(new INDEX(datatableindex));
  }

  @Override
  public int getType() {
    // Type code 1, distinct from the get telegrams (0) and the clear telegram (3).
    return 1;
  }

  @Override
  public Class<SET_FTP_SERVERS> getMessageType() {
    return SET_FTP_SERVERS.class;
  }

  @Override
  protected SET_FTP_SERVERS performExtractFromAsn1(final PDU message) {
    return message.getMessage().getNetwork().getFtp_servers().getSet_ftp_servers();
  }

  @Override
  protected void performMappingFromAsn1(final SET_FTP_SERVERS msg) {
    if (msg != null) {
      // Appends decoded entries without moving listindex.
      this.items.addAll(msg.getValue());
    }
  }

  @Override
  protected void performMappingToAsn1(final PDU message) {
    final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();

    final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();

    final PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType ftpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType();

    final SET_FTP_SERVERS msg = new SET_FTP_SERVERS();
    // Passes the live list, so everything added through addFtpServer and the setters is sent.
    msg.setValue(this.items);
    ftpChoiceType.selectSet_ftp_servers(msg);

    // Outer choices are wrapped after the innermost one is selected, then the PDU's message is
    // replaced.
    netChoiceType.selectFtp_servers(ftpChoiceType);
    msgChoiceType.selectNetwork(netChoiceType);

    message.setMessage(msgChoiceType);

  }
}
