package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport;

import com.bridetra.metering.asn1.ti2.GET_DATA_EXPORT_OPTIONS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Request reading the currently configured data export options. It carries no payload.
 */
public final class FtpPackageExportOptionsGetTelegram extends AbstractTertiaryRequestTelegram<GET_DATA_EXPORT_OPTIONS> {

    /**
     * Type 0 matches the other read requests in this package. The options write uses 1.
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
    public Class<GET_DATA_EXPORT_OPTIONS> getMessageType() {
        return GET_DATA_EXPORT_OPTIONS.class;
    }

    /**
     * extracts the specific asn1 type from its parent structure for usage in performMappingFromAsn1 step
     * @param pdu asn1 parent structure found in mapFromAsn1
     * @return the asn1 structure for this Message
     */
    @Override
    protected GET_DATA_EXPORT_OPTIONS performExtractFromAsn1(PDU pdu) {
        // The path must match the get_data_export_options choice selected in performMappingToAsn1.
        return pdu.getMessage()
                .getScheduling()
                .getData_export()
                .getGet_data_export_options();
    }

    @Override
    protected void performMappingFromAsn1(GET_DATA_EXPORT_OPTIONS msg) {
        //Nothing to map from asn1 to izar
    }

    @Override
    protected void performMappingToAsn1(PDU message) {
        // Each call builds a fresh choice tree around an empty GET_DATA_EXPORT_OPTIONS and sets it
        // as the message of the PDU passed in.
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType schedulingChoice =
                new PDU.MessageChoiceType.SchedulingChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType
                .Data_exportChoiceType ftpChoiceType =
                new PDU.MessageChoiceType.SchedulingChoiceType
                        .Data_exportChoiceType();
        ftpChoiceType.selectGet_data_export_options(new GET_DATA_EXPORT_OPTIONS());
        schedulingChoice.selectData_export(ftpChoiceType);
        msgChoiceType.selectScheduling(schedulingChoice);
        message.setMessage(msgChoiceType);
    }

    /**
     * A new FtpPackageExportOptionsResponseTelegram is handed out on each call.
     */
    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        return new FtpPackageExportOptionsResponseTelegram();
    }
}
