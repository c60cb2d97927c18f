/*
 * Request asking a device to clear its SFTP server list, answered by an AckTelegram. The message
 * carries no fields, so only its place in the PDU's network and sftp-servers choices matters, both
 * when it is built and when it is extracted.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers;

import com.bridetra.metering.asn1.ti2.CLEAR_SFTP_SERVERS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class SftpServersClearTelegram extends AbstractTertiaryRequestTelegram<CLEAR_SFTP_SERVERS>
{
    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram()
    {
        return new AckTelegram();
    }

    @Override
    public int getType()
    {
        return 3;
    }


    @Override
    public Class<CLEAR_SFTP_SERVERS> getMessageType()
    {
        return CLEAR_SFTP_SERVERS.class;
    }

    @Override
    protected CLEAR_SFTP_SERVERS performExtractFromAsn1(PDU pdu)
    {
        return pdu.getMessage().getNetwork().getSftp_servers().getClear_sftp_servers();
    }

    /**
     * Nothing is read back because the message has no content; receiving it is the whole
     * information.
     */
    @Override
    protected void performMappingFromAsn1(CLEAR_SFTP_SERVERS msg)
    {
        //no fields to process
    }

    @Override
    protected void performMappingToAsn1(PDU pdu)
    {
        // The empty message is placed into the sftp-servers choice, that into the network choice
        // and that into the message choice. This is the same path performExtractFromAsn1 follows
        // when reading.
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Sftp_serversChoiceType ftpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Sftp_serversChoiceType();
        final CLEAR_SFTP_SERVERS msg = new CLEAR_SFTP_SERVERS();

        ftpChoiceType.selectClear_sftp_servers(msg);
        netChoiceType.selectSftp_servers(ftpChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);

        pdu.setMessage(msgChoiceType);
    }
}
