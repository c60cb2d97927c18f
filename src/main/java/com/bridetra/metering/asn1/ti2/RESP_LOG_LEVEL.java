/*
 * Wraps one LOG_LEVEL in a one-element ASN.1 SEQUENCE under context tag 0. Unlike the boxed types,
 * it adds a SEQUENCE and tag around the value. The field starts null and is set before encoding or
 * filled by the coder on decode.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "RESP_LOG_LEVEL", isSet = false)
public class RESP_LOG_LEVEL implements IASN1PreparedElement
{

    /**
     * Mandatory, with context tag 0 around the LOG_LEVEL.
     */
    @ASN1Element(name = "log-level", isOptional = false, hasTag = true, tag = 0, hasDefaultValue = false)
    private LOG_LEVEL log_level = null;

    /**
     * Getter for log_level
     * 
     * @return
     */

    public LOG_LEVEL getLog_level()
    {
        return log_level;
    }

    public void setLog_level(LOG_LEVEL value)
    {
        this.log_level = value;
    }

    /**
     * Empty since log_level has no default value.
     */
    @Override
    public void initWithDefaults()
    {
    }

    /**
     * Static metadata built once from this class's annotations.
     */
    @SuppressWarnings("unused")
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_LOG_LEVEL.class);

    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

}
