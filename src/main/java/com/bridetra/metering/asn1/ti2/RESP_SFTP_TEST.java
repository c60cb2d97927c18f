/*
 * Represents one ASN.1 SEQUENCE with two mandatory fields: an INDEX under context tag 0 and a
 * BOOLEAN under context tag 1. BinaryNotes coders read and write it using the field annotations
 * and the class's shared prepared metadata.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement()
@ASN1Sequence( name = "RESP_SFTP_TEST", isSet = false )
public class RESP_SFTP_TEST implements IASN1PreparedElement
{
   /**
    * Both fields start as null. The explicit context tags 0 and 1 tell the two elements apart on
    * the wire, so renumbering either one changes the encoding and stops it matching peers that use
    * the old numbers.
    */
   @ASN1Element( name = "index", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
   private INDEX index = null;
   

   @ASN1Element( name = "passed", isOptional =  false , hasTag =  true, tag = 1, hasDefaultValue =  false )
   @ASN1Boolean( name = "" )
   private Boolean passed = null;
   

   public INDEX getIndex () {
      return this.index;
   }

   public void setIndex (INDEX value) {
      this.index = value;
   }

   public Boolean getPassed () {
      return this.passed;
   }

   public void setPassed (Boolean value) {
      this.passed = value;
   }
     


// ---------------------------------------------------------------------
// Support for Prepared Containers

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RESP_SFTP_TEST.class);

    /**
     * The metadata is built once by the static initializer from this class's annotations, and
     * every instance returns that same object.
     */
    @Override
    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

    /**
     * The body is empty because no field declares a default value, so there is nothing to fill in.
     */
    @Override
    public void initWithDefaults() {
		
	}
}
