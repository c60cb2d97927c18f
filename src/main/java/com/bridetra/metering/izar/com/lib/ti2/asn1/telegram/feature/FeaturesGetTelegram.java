/*
 * Builds and reads the request that asks a device for its feature set. The request carries no
 * data, so performMappingFromAsn1 does nothing. performMappingToAsn1 only nests an empty
 * GET_FEATURE_SET in the PDU's features choice. getExpectedResponseTelegram pairs the request with
 * a FeaturesResponseTelegram that decodes the reply.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.feature;

import com.bridetra.metering.asn1.ti2.GET_FEATURE_SET;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.FeaturesChoiceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * RequestTI2 Telegram: get_feature_set
 * 
 */
public final class FeaturesGetTelegram extends AbstractTertiaryRequestTelegram<GET_FEATURE_SET> {

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // Each call returns a new, empty response object, so decoding a reply never sees features
        // left over from an earlier exchange.
        return new FeaturesResponseTelegram();
    }
    
    @Override
    public int getType() {
        // IdentificationSetTelegram returns 1 here, while this get request and the identification
        // get request return 0.
        return 0;
    }
    
    @Override
    public Class<GET_FEATURE_SET> getMessageType() {
        return GET_FEATURE_SET.class;
    }

    @Override
    protected GET_FEATURE_SET performExtractFromAsn1(final PDU message) {
        // Reads along the same path that performMappingToAsn1 writes: the message choice, then the
        // features choice, then get_feature_set.
        return message.getMessage().getFeatures().getGet_feature_set();
    }
    
    @Override
    protected void performMappingFromAsn1(final GET_FEATURE_SET message) {
        // NOP
    }
    
    @Override
    protected void performMappingToAsn1(final PDU message) {
        final MessageChoiceType msgChoiceType = new MessageChoiceType();
        final FeaturesChoiceType featureChoiceType = new FeaturesChoiceType();
        final GET_FEATURE_SET msg = new GET_FEATURE_SET();
        // The inner choice is filled first and then wrapped in the outer one. setMessage replaces
        // whatever message the PDU held before.
        featureChoiceType.selectGet_feature_set(msg);
        msgChoiceType.selectFeatures(featureChoiceType);
        message.setMessage(msgChoiceType);
    }
}
