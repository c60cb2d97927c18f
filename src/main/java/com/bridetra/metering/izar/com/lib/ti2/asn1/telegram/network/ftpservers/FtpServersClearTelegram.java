/*
 * Builds and reads the request that empties the FTP server table. The request carries no fields,
 * so encoding only nests an empty CLEAR_FTP_SERVERS inside the ftp_servers, network and message
 * choices, and decoding reads it back out of the same path. A successful exchange is answered with
 * an AckTelegram.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers;

import com.bridetra.metering.asn1.ti2.CLEAR_FTP_SERVERS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Telegram extension {@code FtpServersClearTelegram}
 *
 * Clear FTP servers table
 *
 */
public final class FtpServersClearTelegram extends AbstractTertiaryRequestTelegram<CLEAR_FTP_SERVERS> {

  @Override
  public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
    return new AckTelegram();
  }

  @Override
  public int getType() {
    // Type code 3, distinct from the get telegrams in this package (0) and the set telegram (1).
    return 3;
  }

  @Override
  public Class<CLEAR_FTP_SERVERS> getMessageType() {
    return CLEAR_FTP_SERVERS.class;
  }

  @Override
  protected CLEAR_FTP_SERVERS performExtractFromAsn1(final PDU message) {
    // Walks the same three choice levels that performMappingToAsn1 fills, with no null checks on
    // the way down.
    return message.getMessage().getNetwork().getFtp_servers().getClear_ftp_servers();
  }

  /**
   * Nothing to copy, since CLEAR_FTP_SERVERS has no fields the telegram keeps.
   */
  @Override
  protected void performMappingFromAsn1(final CLEAR_FTP_SERVERS message) {

  }

  @Override
  protected void performMappingToAsn1(final PDU message) {

    final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();

    final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();

    final PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType ftpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType();

    final CLEAR_FTP_SERVERS msg = new CLEAR_FTP_SERVERS() ;
    // The choices are filled innermost first, each then wrapped by its enclosing level, and only
    // the finished tree is set on the PDU, replacing any message it held.
    ftpChoiceType.selectClear_ftp_servers(msg);
    netChoiceType.selectFtp_servers(ftpChoiceType);
    msgChoiceType.selectNetwork(netChoiceType);
    message.setMessage(msgChoiceType);

  }
}
