package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport;

import com.bridetra.metering.asn1.ti2.CLEAR_DATA_EXPORTS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Request clearing the data exports. It carries no payload, only its place in the choice tree.
 */
public final class FtpPackageExportsClearTelegram extends AbstractTertiaryRequestTelegram<CLEAR_DATA_EXPORTS> {

    /**
     * Type 3 sets this apart from the type 0 reads and the type 1 options write.
     */
    @Override
    public int getType() {
        return 3;
    }

    /**
     * Base Asn1 type of this Message type
     *
     * @return the asn1 message type class
     */
    @Override
    public Class<CLEAR_DATA_EXPORTS> getMessageType() {
        return CLEAR_DATA_EXPORTS.class;
    }

    /**
     * extracts the specific asn1 type from its parent structure for usage in performMappingFromAsn1 step
     * @param pdu asn1 parent structure found in mapFromAsn1
     * @return the asn1 structure for this Message
     */
    @Override
    protected CLEAR_DATA_EXPORTS performExtractFromAsn1(PDU pdu) {
        // Mirrors the clear_data_exports choice selected in performMappingToAsn1.
        return pdu.getMessage()
                .getScheduling()
                .getData_export()
                .getClear_data_exports();
    }

    @Override
    protected void performMappingFromAsn1(CLEAR_DATA_EXPORTS msg) {
        //Nothing to map from asn1 to izar
    }

    @Override
    protected void performMappingToAsn1(PDU message) {
        // Nesting runs from the inside out around an empty CLEAR_DATA_EXPORTS, ending with the
        // message being set on the PDU passed in.
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType schedulingChoice =
                new PDU.MessageChoiceType.SchedulingChoiceType();
        final PDU.MessageChoiceType.SchedulingChoiceType
                .Data_exportChoiceType ftpChoiceType =
                new PDU.MessageChoiceType.SchedulingChoiceType
                        .Data_exportChoiceType();
        ftpChoiceType.selectClear_data_exports(new CLEAR_DATA_EXPORTS());
        schedulingChoice.selectData_export(ftpChoiceType);
        msgChoiceType.selectScheduling(schedulingChoice);
        message.setMessage(msgChoiceType);
    }

    /**
     * Confirmation arrives as a new AckTelegram on each call.
     */
    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        return new AckTelegram();
    }
}
