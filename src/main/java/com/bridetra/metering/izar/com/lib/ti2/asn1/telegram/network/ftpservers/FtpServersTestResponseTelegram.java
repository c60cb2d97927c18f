/*
 * Carries the FTP server test result, a passed flag plus the index it refers to, in both
 * directions. performMappingFromAsn1 copies both out of the RESP_FTP_TEST that
 * performExtractFromAsn1 finds at network/ftp_servers/response_ftp_test. performMappingToAsn1
 * rebuilds that same nesting from the two fields.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers;

import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_FTP_TEST;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

public final class FtpServersTestResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_FTP_TEST> {
    private boolean testSuccessful;
    private int index;

    public boolean isTestSuccessful() {
        return testSuccessful;
    }

    public void setTestSuccessful(final boolean aTestSuccessful) {
        this.testSuccessful = aTestSuccessful;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(final int aIndex) {
        this.index = aIndex;
    }

    @Override
    public Class<RESP_FTP_TEST> getMessageType() {
        return RESP_FTP_TEST.class;
    }

    @Override
    protected RESP_FTP_TEST performExtractFromAsn1(final PDU anAsn1Message) {
        return anAsn1Message.getMessage().getNetwork().getFtp_servers().getResponse_ftp_test();
    }

    @Override
    protected void performMappingFromAsn1(final RESP_FTP_TEST anFtpTestResp) {
        final RESP_FTP_TEST msg = anFtpTestResp;
        // A null message leaves both fields at their previous values rather than failing; on a new
        // instance those are false and 0.
        if (msg != null) {
            this.testSuccessful = msg.getPassed();
            // Reads the INDEX wrapper's value into the int field; encoding reverses this by
            // wrapping the field in a new INDEX.
            this.index = msg.getIndex().getValue();
        }
    }

    @Override
    protected void performMappingToAsn1(final PDU anAsn1Message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType ftpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Ftp_serversChoiceType();

        final RESP_FTP_TEST msg = new RESP_FTP_TEST();
        // Fields are written as they stand, so an instance that was never decoded or set encodes
        // passed=false and index 0.
        msg.setPassed(this.testSuccessful);
        msg.setIndex(new INDEX(Integer.valueOf(this.index)));
        ftpChoiceType.selectResponse_ftp_test(msg);

        netChoiceType.selectFtp_servers(ftpChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);
        anAsn1Message.setMessage(msgChoiceType);
    }
}
