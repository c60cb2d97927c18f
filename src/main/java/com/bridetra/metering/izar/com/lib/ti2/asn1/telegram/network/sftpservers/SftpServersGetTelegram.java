/*
 * Request asking a device for its SFTP server list; it carries no fields of its own. The reply is
 * parsed as an SftpServersResponseTelegram.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers;

import com.bridetra.metering.asn1.ti2.GET_SFTP_SERVERS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class SftpServersGetTelegram extends AbstractTertiaryRequestTelegram<GET_SFTP_SERVERS>
{
    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram()
    {
        // Returns a new response object on each call, so replies to separate requests do not share
        // state.
        return new SftpServersResponseTelegram();
    }

    @Override
    public int getType()
    {
        return 0;
    }


    @Override
    public Class<GET_SFTP_SERVERS> getMessageType()
    {
        return GET_SFTP_SERVERS.class;
    }

    @Override
    protected GET_SFTP_SERVERS performExtractFromAsn1(PDU pdu)
    {
        return pdu.getMessage().getNetwork().getSftp_servers().getGet_sftp_servers();
    }

    /**
     * The message has no content, so there is nothing to copy.
     */
    @Override
    protected void performMappingFromAsn1(GET_SFTP_SERVERS msg)
    {
        //no fields to process
    }

    @Override
    protected void performMappingToAsn1(PDU pdu)
    {
        // Nests the empty request through the sftp-servers, network and message choices;
        // performExtractFromAsn1 reads it back along the same path.
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Sftp_serversChoiceType ftpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Sftp_serversChoiceType();
        final GET_SFTP_SERVERS msg = new GET_SFTP_SERVERS();

        ftpChoiceType.selectGet_sftp_servers(msg);
        netChoiceType.selectSftp_servers(ftpChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);

        pdu.setMessage(msgChoiceType);
    }
}
