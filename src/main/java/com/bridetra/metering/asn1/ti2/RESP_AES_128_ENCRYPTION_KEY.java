/*
 * Boxes a single OCTET STRING of at most 16 bytes for a response that carries an AES-128 key, so
 * the coder encodes the byte array directly as this type.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1OctetString;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.constraints.ASN1SizeConstraint;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;
import org.bn.types.BitString;

@ASN1PreparedElement
@ASN1BoxedType ( name = "RESP_AES_128_ENCRYPTION_KEY" )
public class RESP_AES_128_ENCRYPTION_KEY implements IASN1PreparedElement
{

    // The size limit is declared for the coder only. Neither the constructors nor the setters
    // check the length, so an array longer than 16 bytes is accepted here.
    @ASN1OctetString( name = "RESP-AES-128-ENCRYPTION-KEY" )
    @ASN1SizeConstraint( max = 16 )
    private byte[] value = null;
    
    public RESP_AES_128_ENCRYPTION_KEY() {
    }

    public RESP_AES_128_ENCRYPTION_KEY( BitString value ) {
        this.setValue( value );
    }

    public RESP_AES_128_ENCRYPTION_KEY( byte[] value ) {
        this.value = value;
    }
    
    public void setValue( byte[] value ) {
        this.value = value;
    }

    // Keeps the bytes returned by btStr.getValue(), without copying them. A null btStr throws
    // NullPointerException.
    public void setValue( BitString btStr ) {
        this.value = btStr.getValue();
    }
    public byte[] getValue() {
        return this.value;
    }


    @Override
    public void initWithDefaults () {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_AES_128_ENCRYPTION_KEY.class);
}
