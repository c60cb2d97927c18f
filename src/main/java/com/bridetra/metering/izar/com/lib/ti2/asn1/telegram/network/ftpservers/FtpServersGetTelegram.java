/*
 * Builds and reads the request for the entries of a device's FTP server table. The request body is
 * an empty GET_FTP_SERVERS inside the ftp_servers, network and message choices. The reply is
 * decoded by FtpServersResponseTelegram, which getExpectedResponseTelegram hands out as a new
 * instance per call.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers;

import com.bridetra.metering.asn1.ti2.GET_FTP_SERVERS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Telegram extension {@code FtpServersGetTelegram}
 *
 * Get FTP servers
 *
 */
public final class FtpServersGetTelegram extends AbstractTertiaryRequestTelegram<GET_FTP_SERVERS> {

  @Override
  public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
    return new FtpServersResponseTelegram();
  }

  @Override
  public int getType() {
    // Same type code 0 as the description request in this package.
    return 0;
  }

  @Override
  public Class<GET_FTP_SERVERS> getMessageType() {
    return GET_FTP_SERVERS.class;
  }

  @Override
  protected GET_FTP_SERVERS performExtractFromAsn1(final PDU message) {
    // Follows the path built in performMappingToAsn1 without null checks.
    return message.getMessage().getNetwork().getFtp_servers().getGet_ftp_servers();
  }

  /**
   * The request has no fields to copy.
   */
  @Override
  protected void performMappingFromAsn1(final GET_FTP_SERVERS message) {

  }

  @Override
  protected void performMappingToAsn1(final PDU message) {

    final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();

    final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();

    final PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType ftpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType();

    final GET_FTP_SERVERS msg = new GET_FTP_SERVERS() ;
    // Filled from the innermost choice outwards; the PDU's previous message is replaced.
    ftpChoiceType.selectGet_ftp_servers(msg);
    netChoiceType.selectFtp_servers(ftpChoiceType);
    msgChoiceType.selectNetwork(netChoiceType);
    message.setMessage(msgChoiceType);

  }
}
