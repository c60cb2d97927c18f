/*
 * Builds and reads the request for the description of the reception filter list. Encoding nests an
 * empty GET_REC_FILTERS_DESC body under the metering-data-reception choice of the PDU. Decoding
 * pulls the body from that branch and copies nothing. Its reply is decoded by a
 * ReceptionFiltersDescResponseTelegram.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.meteringdatareception;

import com.bridetra.metering.asn1.ti2.GET_REC_FILTERS_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class ReceptionFiltersDescGetTelegram extends AbstractTertiaryRequestTelegram<GET_REC_FILTERS_DESC> {

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // The fresh reply keeps the defaults from its constructor, 256 max items and no type 1
        // support, until a received message is mapped into it.
        return new ReceptionFiltersDescResponseTelegram();
    }

    @Override
    public int getType() {
        // Same type value as ReceptionFiltersGetTelegram.
        return 0;
    }

    @Override
    public Class<GET_REC_FILTERS_DESC> getMessageType() {
        return GET_REC_FILTERS_DESC.class;
    }

    @Override
    protected GET_REC_FILTERS_DESC performExtractFromAsn1(final PDU message) {
        return message.getMessage().getMetering_data_reception().getGet_reception_filters_desc();
    }

    @Override
    protected void performMappingFromAsn1(final GET_REC_FILTERS_DESC message) {
        // nothing to copy
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.Metering_data_receptionChoiceType meteringChoiceType = new PDU.MessageChoiceType.Metering_data_receptionChoiceType();
        final GET_REC_FILTERS_DESC msg = new GET_REC_FILTERS_DESC();
        meteringChoiceType.selectGet_reception_filters_desc(msg);
        msgChoiceType.selectMetering_data_reception(meteringChoiceType);
        message.setMessage(msgChoiceType);
    }

}
