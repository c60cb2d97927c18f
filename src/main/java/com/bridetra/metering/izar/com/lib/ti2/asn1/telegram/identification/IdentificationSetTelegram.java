/*
 * Carries a new user-programmable device name in a SET_IDENT_NAME request. performMappingToAsn1
 * wraps the name in a UTF8_STRING and nests it in the PDU's identification choice.
 * performMappingFromAsn1 reads the string back through the same two wrappers. The expected reply
 * is an AckTelegram, not a data response. getType returns 1, where both get requests return 0.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.IdentificationChoiceType;
import com.bridetra.metering.asn1.ti2.SET_IDENT_NAME;
import com.bridetra.metering.asn1.ti2.UTF8_STRING;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * RequestTI2 Telegram: set_identification_name.
 * 
 */
public final class IdentificationSetTelegram extends AbstractTertiaryRequestTelegram<SET_IDENT_NAME> {

    /**
     * the user programmable name.
     */
    private String name;

    /**
     * @return the name
     */
    public String getName() {
        // Null until setName is called or a message is decoded.
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(final String name) {
        // The value is stored without trimming or checking and is wrapped as it stands when
        // encoding.
        this.name = name;
    }
    
    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // Each call returns a new AckTelegram as the reply to decode.
        return new AckTelegram();
    }
    
    @Override
    public int getType() {
        return 1;
    }
    
    @Override
    public Class<SET_IDENT_NAME> getMessageType() {
        return SET_IDENT_NAME.class;
    }

    @Override
    protected SET_IDENT_NAME performExtractFromAsn1(final PDU message) {
        // Mirrors the write path: message, identification, set_identification_name.
        return message.getMessage().getIdentification().getSet_identification_name();
    }
    
    @Override
    protected void performMappingFromAsn1(final SET_IDENT_NAME msg) {
        // The first getValue unwraps SET_IDENT_NAME to the UTF8_STRING set during encoding, and
        // the second yields its String.
        this.name = msg.getValue().getValue();
    }
    
    @Override
    protected void performMappingToAsn1(final PDU message) {
        final MessageChoiceType msgChoiceType = new MessageChoiceType();
        final IdentificationChoiceType idChoiceType = new IdentificationChoiceType();
        final SET_IDENT_NAME msg = new SET_IDENT_NAME();
        // Unlike the identifier in IdentificationResponseTelegram, the name is not passed through
        // trimToEmpty.
        msg.setValue(new UTF8_STRING(name));
        // The request is selected into the inner choice, then wrapped and set on the PDU,
        // replacing any earlier message.
        idChoiceType.selectSet_identification_name(msg);
        msgChoiceType.selectIdentification(idChoiceType);
        message.setMessage(msgChoiceType);
    }
}
