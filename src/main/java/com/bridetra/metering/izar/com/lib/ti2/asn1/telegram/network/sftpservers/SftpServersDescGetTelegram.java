/*
 * Request asking a device to describe its SFTP server list support; it carries no fields of its
 * own. The reply is parsed as an SftpServersDescResponseTelegram, which holds the item limits and
 * supported features.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers;

import com.bridetra.metering.asn1.ti2.GET_SFTP_SERVERS_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class SftpServersDescGetTelegram extends AbstractTertiaryRequestTelegram<GET_SFTP_SERVERS_DESC>
{
    /**
     * A new, empty response telegram is returned on each call, ready to be filled from the reply.
     */
    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram()
    {
        return new SftpServersDescResponseTelegram();
    }

    @Override
    public int getType()
    {
        return 0;
    }


    @Override
    public Class<GET_SFTP_SERVERS_DESC> getMessageType()
    {
        return GET_SFTP_SERVERS_DESC.class;
    }

    @Override
    protected GET_SFTP_SERVERS_DESC performExtractFromAsn1(PDU pdu)
    {
        return pdu.getMessage().getNetwork().getSftp_servers().getGet_sftp_servers_desc();
    }

    /**
     * The message is empty, so there is no state to map.
     */
    @Override
    protected void performMappingFromAsn1(GET_SFTP_SERVERS_DESC msg)
    {
        //no fields to process
    }

    @Override
    protected void performMappingToAsn1(PDU pdu)
    {
        // Nests the empty message through the sftp-servers, network and message choices before
        // setting it on the PDU; performExtractFromAsn1 walks the same path back.
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Sftp_serversChoiceType ftpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Sftp_serversChoiceType();
        final GET_SFTP_SERVERS_DESC msg = new GET_SFTP_SERVERS_DESC();

        ftpChoiceType.selectGet_sftp_servers_desc(msg);
        netChoiceType.selectSftp_servers(ftpChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);

        pdu.setMessage(msgChoiceType);
    }
}
