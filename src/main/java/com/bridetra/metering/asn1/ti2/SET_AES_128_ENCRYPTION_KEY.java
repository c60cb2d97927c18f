/*
 * Boxes an ASN.1 OCTET STRING whose size constraint allows at most 16 bytes, keeping it as a byte
 * array. The value can come from a byte array or from a BitString, and in the BitString case the
 * array returned by its getValue is what gets stored.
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

@ASN1BoxedType(name = "SET_AES_128_ENCRYPTION_KEY")
@ASN1PreparedElement
public class SET_AES_128_ENCRYPTION_KEY implements IASN1PreparedElement
{
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_AES_128_ENCRYPTION_KEY.class);
  
  public SET_AES_128_ENCRYPTION_KEY() {
    this.value = null;
  }
  
  /**
   * Routes through setValue(BitString), so passing a null BitString throws NullPointerException
   * here.
   */
  public SET_AES_128_ENCRYPTION_KEY(BitString value) {
    this.value = null;
    setValue(value);
  }
  
  /**
   * Keeps the caller's array itself, so later changes the caller makes to that array show up in
   * this object.
   */
  public SET_AES_128_ENCRYPTION_KEY(byte[] value) {
    this.value = null;
    this.value = value;
  }
  
  @ASN1OctetString(name = "SET-AES-128-ENCRYPTION-KEY")
  @ASN1SizeConstraint(max = 16L)
  private byte[] value;
  
  public void setValue (byte[] value) {
    this.value = value;
  }
  
  /**
   * Dereferences btStr, so null throws NullPointerException, whereas setValue(byte[]) accepts null
   * and simply clears the value.
   */
  public void setValue (BitString btStr) {
    this.value = btStr.getValue();
  }
  
  public byte[] getValue() {
    return this.value;
  }
  
  
  
  
  public void initWithDefaults() {
  }
  
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
  
}
