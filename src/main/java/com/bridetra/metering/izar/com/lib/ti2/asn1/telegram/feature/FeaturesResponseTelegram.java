package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.feature;

import com.bridetra.metering.asn1.ti2.FEATURE;
import com.bridetra.metering.asn1.ti2.MSG_ID;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.FeaturesChoiceType;
import com.bridetra.metering.asn1.ti2.RESP_FEATURE_SET;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication.UserLevel;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ResponseTI2 Telegram: response_feature_set
 * 
 */
public final class FeaturesResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_FEATURE_SET> {

    /** LOG for this class. */
    private static final Logger LOG = LoggerFactory.getLogger(FeaturesResponseTelegram.class);
   
    /**
     * List of features.
     */
    private final List<FEATURE> features = new ArrayList<>();
    
    /**
     * Get list of features.
     * 
     * @return feature list
     */
    public List<FEATURE> getFeatures() {
        // This is the live list, not a copy. Changes made through it are what performMappingToAsn1
        // encodes.
        return features;
    }
    
    /**
     * Get number of features.
     * 
     * @return number of features
     */
    public int getFeatureCount() {
        return features.size();
    }
     
    /**
     * Get feature ID.
     * 
     * @param index
     *   feature index
     * @return feature ID
     */
    public byte[] getFeatureID(final int index) {
        // Only NullPointerException is caught, for example when an entry has no msg_id. In that
        // case the error is logged and null is returned. An index out of range still throws
        // IndexOutOfBoundsException.
        byte[] ret = null;
        try {
            ret = features.get(index).getMsg_id().getValue();
        } catch (final NullPointerException ex) {
            LOG.error(ex.getMessage(), ex);
        }
        return ret;
    }
    
    /**
     * Add feature ID.
     *<p>
     * Sets 'apply' to false and the user level to {@link UserLevel#USERLEVEL_USER}.
     *
     * @param featureid
     *   feature ID
     */
    public void addFeatureID(final byte[] featureid) {
        final FEATURE feature = new FEATURE();
        feature.setMsg_id(new MSG_ID(featureid));
        feature.setApply(false);
        feature.setUser_level(UserLevel.USERLEVEL_USER.getTi2UserLevel());
        features.add(feature);
    }
    
    /**
     * Whether apply is needed for the feature.
     * 
     * @param index
     *   feature index
     * @return {@code true} if apply is needed, {@code false} otherwise
     */
    public boolean isApplyNeeded(final int index) {
        // The result starts as true, so if reading the flag throws NullPointerException the
        // feature counts as needing apply. An index out of range still throws.
        boolean ret = true;
        try {
            ret = features.get(index).getApply();
        } catch (final NullPointerException ex) {
            LOG.error(ex.getMessage(), ex);
        }
        return ret;
    }
    
    @Override
    public Class<RESP_FEATURE_SET> getMessageType() {
        return RESP_FEATURE_SET.class;
    }

    @Override
    protected RESP_FEATURE_SET performExtractFromAsn1(final PDU message) {
        return message.getMessage().getFeatures().getResponse_feature_set();
    }
    
    @Override
    protected void performMappingFromAsn1(final RESP_FEATURE_SET msg) {
        // The list is cleared first so that decoding again replaces the previous features instead
        // of appending to them.
        features.clear();
        features.addAll(msg.getValue());
    }
    
    @Override
    protected void performMappingToAsn1(final PDU message) {
        final MessageChoiceType msgChoiceType = new MessageChoiceType();
        final FeaturesChoiceType featureChoiceType = new FeaturesChoiceType();
        final RESP_FEATURE_SET msg = new RESP_FEATURE_SET();
        msg.setValue(features);
        featureChoiceType.selectResponse_feature_set(msg);
        msgChoiceType.selectFeatures(featureChoiceType);
        message.setMessage(msgChoiceType);
    }
}
