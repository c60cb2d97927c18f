/*
 * Encodes and decodes the request that asks to clear all reception filters. Encoding wraps an
 * empty CLEAR_REC_FILTERS body in the metering-data-reception choice of a PDU. Decoding reads the
 * body back from the same branch but keeps no state, since the body has no fields. The reply is
 * expected to be a plain acknowledgement.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.meteringdatareception;

import com.bridetra.metering.asn1.ti2.CLEAR_REC_FILTERS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Request telegram to clear all reception filters
 */
public final class ReceptionFiltersClearTelegram extends AbstractTertiaryRequestTelegram<CLEAR_REC_FILTERS> {

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // A new AckTelegram is built on each call, so each reply is decoded into its own instance.
        return new AckTelegram();
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public Class<CLEAR_REC_FILTERS> getMessageType() {
        return CLEAR_REC_FILTERS.class;
    }

    @Override
    protected CLEAR_REC_FILTERS performExtractFromAsn1(final PDU message) {
        // Expects the PDU to hold the metering-data-reception branch, as performMappingToAsn1
        // writes it.
        return message.getMessage().getMetering_data_reception().getClear_reception_filters();
    }

    @Override
    protected void performMappingFromAsn1(final CLEAR_REC_FILTERS message) {
        // nothing to extract
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.Metering_data_receptionChoiceType meteringChoiceType = new PDU.MessageChoiceType.Metering_data_receptionChoiceType();
        final CLEAR_REC_FILTERS msg = new CLEAR_REC_FILTERS();
        // The inner choice is filled first and then placed in the outer choice; setMessage
        // replaces whatever message the PDU held before.
        meteringChoiceType.selectClear_reception_filters(msg);
        msgChoiceType.selectMetering_data_reception(meteringChoiceType);
        message.setMessage(msgChoiceType);
    }

}
