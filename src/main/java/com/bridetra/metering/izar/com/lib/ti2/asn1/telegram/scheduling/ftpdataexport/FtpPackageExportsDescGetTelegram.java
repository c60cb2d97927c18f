package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport;

import com.bridetra.metering.asn1.ti2.GET_DATA_EXPORTS_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Request for the description of the data exports. Unlike the other requests in this package, its
 * expected reply is a dedicated response telegram rather than an AckTelegram.
 */
public final class FtpPackageExportsDescGetTelegram extends AbstractTertiaryRequestTelegram<GET_DATA_EXPORTS_DESC> {

    /**
     * Type 0 is shared with the other read requests.
     */
    @Override
    public int getType() {
        return 0;
    }

    /**
     * Base Asn1 type of this Message type
     *
     * @return the asn1 message type class
     */
    @Override
    public Class<GET_DATA_EXPORTS_DESC> getMessageType() {
        return GET_DATA_EXPORTS_DESC.class;
    }

    /**
     * extracts the specific asn1 type from its parent structure for usage in performMappingFromAsn1 step
     * @param pdu asn1 parent structure found in mapFromAsn1
     * @return the asn1 structure for this Message
     */
    @Override
    protected GET_DATA_EXPORTS_DESC performExtractFromAsn1(PDU pdu) {
        // Must match the get_data_exports_desc choice set in performMappingToAsn1.
        return pdu.getMessage()
                .getScheduling()
                .getData_export()
                .getGet_data_exports_desc();
    }

    @Override
    protected void performMappingFromAsn1(GET_DATA_EXPORTS_DESC msg) {
        //Nothing to map from asn1 to izar
    }

    @Override
    protected void performMappingToAsn1(PDU message) {
        // Builds the choice tree from the inside out around an empty GET_DATA_EXPORTS_DESC.
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType schedulingChoice =
                new PDU.MessageChoiceType.SchedulingChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType
                .Data_exportChoiceType ftpChoiceType =
                new PDU.MessageChoiceType.SchedulingChoiceType.Data_exportChoiceType();
        ftpChoiceType.selectGet_data_exports_desc(new GET_DATA_EXPORTS_DESC());
        schedulingChoice.selectData_export(ftpChoiceType);
        msgChoiceType.selectScheduling(schedulingChoice);
        message.setMessage(msgChoiceType);
    }

    /**
     * Returns a fresh FtpPackageExportsDescResponseTelegram on each call, so replies never share
     * state.
     */
    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        return new FtpPackageExportsDescResponseTelegram();
    }
}
