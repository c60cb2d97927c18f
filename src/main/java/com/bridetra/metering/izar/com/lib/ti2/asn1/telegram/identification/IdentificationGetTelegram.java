/*
 * Builds and reads the empty request that asks a device for its identification. Encoding nests a
 * new GET_IDENT in the PDU's identification choice, and decoding ignores its content.
 * getExpectedResponseTelegram names IdentificationResponseTelegram as the type that decodes the
 * reply.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification;

import com.bridetra.metering.asn1.ti2.GET_IDENT;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.IdentificationChoiceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;

/**
 * RequestTI2 Telegram: get_ident.
 * 
 */
public final class IdentificationGetTelegram extends AbstractTertiaryRequestTelegram<GET_IDENT> {

    @Override
    public IdentificationResponseTelegram getExpectedResponseTelegram() {
        // A new response object per call means decoded identification fields start from their
        // defaults each time.
        return new IdentificationResponseTelegram();
    }
    
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public Class<GET_IDENT> getMessageType() {
        return GET_IDENT.class;
    }

    @Override
    protected GET_IDENT performExtractFromAsn1(final PDU message) {
        // Mirrors the nesting built in performMappingToAsn1: message, identification,
        // get_identification.
        return message.getMessage().getIdentification().getGet_identification();
    }
    
    @Override
    protected void performMappingFromAsn1(final GET_IDENT message) {
        // NOP
    }
    
    @Override
    protected void performMappingToAsn1(final PDU message) {
        final MessageChoiceType msgChoiceType = new MessageChoiceType();
        final IdentificationChoiceType idChoiceType = new IdentificationChoiceType();
        final GET_IDENT msg = new GET_IDENT();
        // The empty GET_IDENT is selected into the inner choice before that choice is wrapped and
        // set on the PDU, replacing any earlier message.
        idChoiceType.selectGet_identification(msg);
        msgChoiceType.selectIdentification(idChoiceType);
        message.setMessage(msgChoiceType);
    }
}
