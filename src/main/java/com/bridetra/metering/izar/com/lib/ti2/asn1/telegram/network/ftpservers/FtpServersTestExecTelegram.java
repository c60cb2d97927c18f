/*
 * Builds and decodes the FTP server test request telegram. performMappingToAsn1 nests an
 * EXEC_FTP_TEST carrying the stored index inside the ftp_servers and network choices of a PDU, and
 * performExtractFromAsn1 walks the same path back down. getExpectedResponseTelegram pairs the
 * request with a new FtpServersTestResponseTelegram. setIndex must be called before encoding,
 * because the index is read only there.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers;

import com.bridetra.metering.asn1.ti2.EXEC_FTP_TEST;
import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class FtpServersTestExecTelegram extends AbstractTertiaryRequestTelegram<EXEC_FTP_TEST> {
    /**
     * Stays 0 until setIndex is called; decoding leaves it untouched because the from-ASN.1
     * mapping is empty.
     */
    private int index = 0;

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        return new FtpServersTestResponseTelegram();
    }

    @Override
    public int getType() {
        return 0x0004;
    }

    @Override
    public Class<EXEC_FTP_TEST> getMessageType() {
        return EXEC_FTP_TEST.class;
    }

    public void setIndex(final int anIndex) {
        this.index = anIndex;
    }

    @Override
    protected EXEC_FTP_TEST performExtractFromAsn1(final PDU anAsn1Message) {
        return anAsn1Message.getMessage().getNetwork().getFtp_servers().getExec_ftp_test();
    }

    @Override
    protected void performMappingFromAsn1(final EXEC_FTP_TEST anExecFtpTest) {
    }

    @Override
    protected void performMappingToAsn1(final PDU anAsn1Message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType ftpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType();

        final EXEC_FTP_TEST msg = new EXEC_FTP_TEST();
        // Wraps the int in an INDEX, so the value sent is whatever setIndex last stored, for
        // example 0 if it was never called.
        msg.setValue(new INDEX(Integer.valueOf(this.index)));
        ftpChoiceType.selectExec_ftp_test(msg);

        netChoiceType.selectFtp_servers(ftpChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);
        anAsn1Message.setMessage(msgChoiceType);
    }
}
