/*
 * Represents an ASN.1 SEQUENCE of six elements under context tags 0 to 5. These are a LIST_DESC,
 * three mandatory BOOLEAN flags, and two optional descriptors, EXECUTE_EVERY_DESC and
 * EXECUTE_AT_DESC. BinaryNotes coders drive encoding and decoding from these annotations and the
 * class's shared prepared metadata. For the two optional descriptors, a non-null value is what
 * makes the element present.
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
@ASN1Sequence( name = "SCD_TIMER_LIST_DESC", isSet = false )
public class SCD_TIMER_LIST_DESC implements IASN1PreparedElement
{
   /**
    * The elements use context tags 0 to 5, in declaration order. Every field starts as null,
    * including the mandatory ones, until its setter is called.
    */
   @ASN1Element( name = "list-desc", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
   private LIST_DESC list_desc = null;
   

   /**
    * This class does not link a supports flag to whether its matching descriptor is present. Each
    * field is set on its own, so callers must keep the pairs consistent.
    */
   @ASN1Element( name = "supports-execute-every", isOptional =  false , hasTag =  true, tag = 1, hasDefaultValue =  false )
   @ASN1Boolean( name = "" )
   private Boolean supports_execute_every = null;
   

   /**
    * The element is optional. Leaving it null, or setting it back to null, marks it absent.
    */
   @ASN1Element( name = "execute-every-desc", isOptional =  true , hasTag =  true, tag = 2, hasDefaultValue =  false )
   private EXECUTE_EVERY_DESC execute_every_desc = null;
   

   @ASN1Element( name = "supports-execute-at", isOptional =  false , hasTag =  true, tag = 3, hasDefaultValue =  false )
   @ASN1Boolean( name = "" )
   private Boolean supports_execute_at = null;
   

   @ASN1Element( name = "execute-at-desc", isOptional =  true , hasTag =  true, tag = 4, hasDefaultValue =  false )
   private EXECUTE_AT_DESC execute_at_desc = null;
   

   @ASN1Element( name = "supports-name", isOptional =  false , hasTag =  true, tag = 5, hasDefaultValue =  false )
   @ASN1Boolean( name = "" )
   private Boolean supports_name = null;
   

   public LIST_DESC getList_desc () {
      return this.list_desc;
   }

   public void setList_desc (LIST_DESC value) {
      this.list_desc = value;
   }

   public Boolean getSupports_execute_every () {
      return this.supports_execute_every;
   }

   public void setSupports_execute_every (Boolean value) {
      this.supports_execute_every = value;
   }

   public EXECUTE_EVERY_DESC getExecute_every_desc () {
      return this.execute_every_desc;
   }

   /**
    * Reports presence purely as a non-null check. For example, after setExecute_every_desc(null)
    * it returns false.
    */
   public boolean isExecute_every_descPresent () {
      return this.execute_every_desc != null;
   }

   public void setExecute_every_desc (EXECUTE_EVERY_DESC value) {
      this.execute_every_desc = value;
   }

   public Boolean getSupports_execute_at () {
      return this.supports_execute_at;
   }

   public void setSupports_execute_at (Boolean value) {
      this.supports_execute_at = value;
   }

   public EXECUTE_AT_DESC getExecute_at_desc () {
      return this.execute_at_desc;
   }

   /**
    * Works the same way as the other presence check: it returns true only while execute_at_desc
    * holds a non-null value.
    */
   public boolean isExecute_at_descPresent () {
      return this.execute_at_desc != null;
   }

   public void setExecute_at_desc (EXECUTE_AT_DESC value) {
      this.execute_at_desc = value;
   }

   public Boolean getSupports_name () {
      return this.supports_name;
   }

   public void setSupports_name (Boolean value) {
      this.supports_name = value;
   }
     


// ---------------------------------------------------------------------
// Support for Prepared Containers

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SCD_TIMER_LIST_DESC.class);

    /**
     * Returns the static metadata built once from this class's annotations, shared across all
     * instances.
     */
    @Override
    public IASN1PreparedElementData getPreparedData()
    {
        return preparedData;
    }

    /**
     * The body is empty because none of the six elements declares a default value.
     */
    @Override
    public void initWithDefaults() {
		
	}
}
