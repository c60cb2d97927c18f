/*
 * Holds the FTP server capabilities a device reports and converts them to and from a
 * RESP_FTP_SERVERS_DESC. Decoding copies three mode flags from the nested FTP_SERVER_DESC, two
 * proxy flags from the outer FTP_SERVER_LIST_DESC, and the table sizes from LIST_DESC into plain
 * fields. Encoding rebuilds the same structure from those fields, so a decoded object can be
 * encoded again with the same values.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers;

import com.bridetra.metering.asn1.ti2.FTP_SERVER_DESC;
import com.bridetra.metering.asn1.ti2.FTP_SERVER_LIST_DESC;
import com.bridetra.metering.asn1.ti2.LIST_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_FTP_SERVERS_DESC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

/**
 * Telegram extension {@code FtpServersDescResponseTelegram}
 *
 * FTP server description response
 *
 */
public final class FtpServersDescResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_FTP_SERVERS_DESC> {

  /**
   * Table capacity and fill level, copied from LIST_DESC; they stay 0 when the response or its
   * list description is missing.
   */
  private int maxItems;

  private int currentItem;

  private boolean supportsModeActive;

  private boolean supportsVerboseMode;

  private boolean supportsModePassive;

  private boolean supportsFtpProxy;

  private boolean supportsGenericProxy;

  public int getMaxItems() {
    return maxItems;
  }

  public void setMaxItems(int maxItems) {
    this.maxItems = maxItems;
  }

  public int getCurrentItem() {
    return currentItem;
  }

  public void setCurrentItem(int currentItem) {
    this.currentItem = currentItem;
  }

  public boolean isSupportsModeActive() {
    return supportsModeActive;
  }

  public void setSupportsModeActive(boolean supportsModeActive) {
    this.supportsModeActive = supportsModeActive;
  }

  public boolean isSupportsVerboseMode() {
    return supportsVerboseMode;
  }

  public void setSupportsVerboseMode(boolean supportsVerboseMode) {
    this.supportsVerboseMode = supportsVerboseMode;
  }

  public boolean isSupportsModePassive() {
    return supportsModePassive;
  }

  public void setSupportsModePassive(boolean supportsModePassive) {
    this.supportsModePassive = supportsModePassive;
  }

  public boolean isSupportsFtpProxy() {
    return supportsFtpProxy;
  }

  public void setSupportsFtpProxy(boolean supportsFtpProxy) {
    this.supportsFtpProxy = supportsFtpProxy;
  }

  public boolean isSupportsGenericProxy() {
    return supportsGenericProxy;
  }

  public void setSupportsGenericProxy(boolean supportsGenericProxy) {
    this.supportsGenericProxy = supportsGenericProxy;
  }

  @Override
  public Class<RESP_FTP_SERVERS_DESC> getMessageType() {
    return RESP_FTP_SERVERS_DESC.class;
  }

  @Override
  protected RESP_FTP_SERVERS_DESC performExtractFromAsn1(final PDU message) {

    final PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType ftp_serversChoiceType = message.getMessage().getNetwork().getFtp_servers();

    // A PDU without the ftp_servers choice yields null instead of failing, and
    // performMappingFromAsn1 treats null as nothing to map.
    return ftp_serversChoiceType != null ? ftp_serversChoiceType.getResponse_ftp_servers_desc() : null;
  }

  @Override
  protected void performMappingFromAsn1(final RESP_FTP_SERVERS_DESC msg) {
    // On null every field keeps its current value, which for a new object is 0 or false.
    if (msg != null) {
      // Verbose, active and passive support come from the nested server description, while the two
      // proxy flags sit one level up on the list description.
      this.supportsVerboseMode = msg.getValue().getFtp_server_desc().getSupports_ftp_verbose_mode();
      this.supportsModeActive = msg.getValue().getFtp_server_desc().getSupports_mode_active();
      this.supportsModePassive = msg.getValue().getFtp_server_desc().getSupports_mode_passive();
      this.supportsFtpProxy = msg.getValue().getSupports_ftp_proxy();
      this.supportsGenericProxy = msg.getValue().getSupports_generic_proxy();

      final LIST_DESC listdesc = msg.getValue().getList_desc();
      // Without a list description the two counters keep their previous values while the flags
      // above have already been overwritten.
      if (listdesc != null) {
        this.maxItems = listdesc.getMax_items();
        Integer cur = listdesc.getCurrent_items();
        // current_items is optional: if it is absent, 0 is stored, and the conditional picks the
        // literal 0 so a null Integer is never unboxed.
        this.currentItem = cur == null ? 0 : cur;
      }
    }

  }

  @Override
  protected void performMappingToAsn1(final PDU message) {

    final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();

    final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();

    final PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType ftpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType();

    final RESP_FTP_SERVERS_DESC msg = new RESP_FTP_SERVERS_DESC();

    // Builds the mirror of the decoded structure; currentItem is always written, so a missing
    // current_items read as 0 is sent back as an explicit 0.
    final FTP_SERVER_LIST_DESC ftpServerListDesc = new FTP_SERVER_LIST_DESC();
    ftpServerListDesc.setSupports_ftp_proxy(this.supportsFtpProxy);
    ftpServerListDesc.setSupports_generic_proxy(this.supportsGenericProxy);

    final LIST_DESC listDesc = new LIST_DESC();
    listDesc.setMax_items(this.maxItems);
    listDesc.setCurrent_items(this.currentItem);
    ftpServerListDesc.setList_desc(listDesc);

    final FTP_SERVER_DESC ftpServerDesc = new FTP_SERVER_DESC();
    ftpServerDesc.setSupports_ftp_verbose_mode(this.supportsVerboseMode);
    ftpServerDesc.setSupports_mode_active(this.supportsModeActive);
    ftpServerDesc.setSupports_mode_passive(this.supportsModePassive);
    ftpServerListDesc.setFtp_server_desc(ftpServerDesc);
    msg.setValue(ftpServerListDesc);

    // Choices are wrapped from the innermost outwards before the PDU's message is replaced.
    ftpChoiceType.selectResponse_ftp_servers_desc(msg);
    netChoiceType.selectFtp_servers(ftpChoiceType);
    msgChoiceType.selectNetwork(netChoiceType);

    message.setMessage(msgChoiceType);
  }
}
