/*
 * Builds and reads the request asking a device for the capabilities of its FTP server table. The
 * request body is an empty GET_FTP_SERVERS_DESC nested in the ftp_servers, network and message
 * choices. The matching answer is decoded by FtpServersDescResponseTelegram, which
 * getExpectedResponseTelegram supplies as a fresh instance.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers;

import com.bridetra.metering.asn1.ti2.GET_FTP_SERVERS_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Telegram extension {@code FtpServersDescGetTelegram}
 *
 * Get FTP server description
 *
 */
public final class FtpServersDescGetTelegram extends AbstractTertiaryRequestTelegram<GET_FTP_SERVERS_DESC> {

  @Override
  public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
    // A new instance is returned on each call, so each request gets its own response object.
    return new FtpServersDescResponseTelegram();
  }

  @Override
  public int getType() {
    return 0;
  }

  @Override
  public Class<GET_FTP_SERVERS_DESC> getMessageType() {
    return GET_FTP_SERVERS_DESC.class;
  }

  @Override
  protected GET_FTP_SERVERS_DESC performExtractFromAsn1(final PDU message) {
    // Reads back the path that performMappingToAsn1 builds, with no null checks on the
    // intermediate choices.
    return message.getMessage().getNetwork().getFtp_servers().getGet_ftp_servers_desc();
  }

  /**
   * Empty because the request carries no data.
   */
  @Override
  protected void performMappingFromAsn1(final GET_FTP_SERVERS_DESC message) {

  }

  @Override
  protected void performMappingToAsn1(final PDU message) {

    final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();

    final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();

    final PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType ftpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType();

    final GET_FTP_SERVERS_DESC msg = new GET_FTP_SERVERS_DESC() ;
    // Innermost choice first, then each outer level, and finally the PDU's message is replaced.
    ftpChoiceType.selectGet_ftp_servers_desc(msg);
    netChoiceType.selectFtp_servers(ftpChoiceType);
    msgChoiceType.selectNetwork(netChoiceType);
    message.setMessage(msgChoiceType);

  }
}
