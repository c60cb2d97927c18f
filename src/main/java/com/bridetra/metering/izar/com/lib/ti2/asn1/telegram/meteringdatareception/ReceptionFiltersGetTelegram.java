/*
 * Encodes and decodes the request that reads back the current reception filter list. The request
 * body GET_REC_FILTERS is empty. Encoding selects it inside the metering-data-reception choice and
 * stores that choice in the PDU, while decoding only locates it there. The filters themselves come
 * back in a ReceptionFiltersResponseTelegram.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.meteringdatareception;

import com.bridetra.metering.asn1.ti2.GET_REC_FILTERS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * This class implements TI2 Telegram Reception Filter Get Telegram
 */
public final class ReceptionFiltersGetTelegram extends
        AbstractTertiaryRequestTelegram<GET_REC_FILTERS> {

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // The new reply holds an empty item list; its performMappingFromAsn1 clears that list and
        // fills it with the received entries.
        return new ReceptionFiltersResponseTelegram();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public Class<GET_REC_FILTERS> getMessageType() {
        return GET_REC_FILTERS.class;
    }

    @Override
    protected GET_REC_FILTERS performExtractFromAsn1(final PDU message) {
        return message.getMessage().getMetering_data_reception().getGet_reception_filters();
    }

    @Override
    protected void performMappingFromAsn1(final GET_REC_FILTERS message) {
        // nothing to extract
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();

        final PDU.MessageChoiceType.Metering_data_receptionChoiceType meteringChoiceType = new PDU.MessageChoiceType.Metering_data_receptionChoiceType();
        final GET_REC_FILTERS msg = new GET_REC_FILTERS();
        meteringChoiceType.selectGet_reception_filters(msg);
        msgChoiceType.selectMetering_data_reception(meteringChoiceType);

        // Replaces any message the PDU already held.
        message.setMessage(msgChoiceType);
    }

}
