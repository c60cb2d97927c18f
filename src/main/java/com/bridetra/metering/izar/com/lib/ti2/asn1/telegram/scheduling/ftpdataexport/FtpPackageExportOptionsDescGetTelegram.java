package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport;

import com.bridetra.metering.asn1.ti2.GET_DATA_EXPORT_OPTIONS_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Request asking the device which data export options it supports. It carries no payload, so only
 * its position in the PDU choice tree matters.
 */
public final class FtpPackageExportOptionsDescGetTelegram extends AbstractTertiaryRequestTelegram<GET_DATA_EXPORT_OPTIONS_DESC> {

    /**
     * Type 0 is shared with the other read requests in this package. The options write uses 1 and
     * the clear uses 3.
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
    public Class<GET_DATA_EXPORT_OPTIONS_DESC> getMessageType() {
        return GET_DATA_EXPORT_OPTIONS_DESC.class;
    }

    /**
     * extracts the specific asn1 type from its parent structure for usage in performMappingFromAsn1 step
     * @param pdu asn1 parent structure found in mapFromAsn1
     * @return the asn1 structure for this Message
     */
    @Override
    protected GET_DATA_EXPORT_OPTIONS_DESC performExtractFromAsn1(PDU pdu) {
        // Walks the same message, scheduling and data export path that performMappingToAsn1 fills.
        // Changing one side alone stops an encoded request from decoding back into this class.
        return pdu.getMessage()
                .getScheduling()
                .getData_export()
                .getGet_data_export_options_desc();
    }

    @Override
    protected void performMappingFromAsn1(GET_DATA_EXPORT_OPTIONS_DESC msg) {
        //Nothing to map from asn1 to izar
    }

    @Override
    protected void performMappingToAsn1(PDU message) {
        // Choices are nested from the inside out: an empty GET_DATA_EXPORT_OPTIONS_DESC goes into
        // the data export choice, that goes into scheduling, and scheduling goes into the message.
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType schedulingChoice =
                new PDU.MessageChoiceType.SchedulingChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType
                .Data_exportChoiceType ftpChoiceType =
                new PDU.MessageChoiceType.SchedulingChoiceType
                        .Data_exportChoiceType();
        ftpChoiceType.selectGet_data_export_options_desc(new GET_DATA_EXPORT_OPTIONS_DESC());
        schedulingChoice.selectData_export(ftpChoiceType);
        msgChoiceType.selectScheduling(schedulingChoice);
        message.setMessage(msgChoiceType);
    }

    /**
     * A new FtpPackageExportOptionsDescResponseTelegram is created on each call, so callers never
     * share response state.
     */
    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        return new FtpPackageExportOptionsDescResponseTelegram();
    }
}
