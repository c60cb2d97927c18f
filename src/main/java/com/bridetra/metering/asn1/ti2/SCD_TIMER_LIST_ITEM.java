/*
 * Holds one timer entry as an ASN.1 SEQUENCE for the BinaryNotes coders: a required index, a
 * required execute choice and an optional name, tagged 0, 1 and 2 in that order. The nested
 * ExecuteChoiceType is a CHOICE whose two alternatives live in two separate fields, and each
 * public select method clears the other field. Which alternative is chosen is read back purely
 * from which field is non-null. The coders get the field layout from the annotations through the
 * metadata that getPreparedData returns.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "SCD_TIMER_LIST_ITEM", isSet = false)
public class SCD_TIMER_LIST_ITEM implements IASN1PreparedElement
{
  
  /**
   * Built once when the class loads and shared by every instance; getPreparedData hands back this
   * same object each time.
   */
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SCD_TIMER_LIST_ITEM.class);
  
  /** Identification of the timer. */
  @ASN1Element (name = "index", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false)
  private INDEX index = null;
  
  /** Definition of the execution type of the timer. */
  @ASN1Element (name = "execute", isOptional =  false , hasTag =  true, tag = 1, isImplicitTag = false, hasDefaultValue =  false)
  private ExecuteChoiceType execute = null;
  
  /** Optional name of the timer. */
  @ASN1Element (name = "name", isOptional =  true , hasTag =  true, tag = 2, hasDefaultValue =  false)
  private UTF8_STRING name = null;
  
  
  public INDEX getIndex () {
    return this.index;
  }
  
  public void setIndex (INDEX value) {
    this.index = value;
  }
  
  
  
  public ExecuteChoiceType getExecute () {
    return this.execute;
  }
  
  public void setExecute (ExecuteChoiceType value) {
    this.execute = value;
  }
  
  
  
  
  public UTF8_STRING getName () {
    return this.name;
  }
  
  /**
   * Presence is decided only by nullness, so setName(null) is how the optional name is made absent
   * again.
   */
  public boolean isNamePresent () {
    return this.name != null;
  }
  
  public void setName (UTF8_STRING value) {
    this.name = value;
  }
  
  @ASN1Choice (name = "execute")
  @ASN1PreparedElement
  public static class ExecuteChoiceType implements IASN1PreparedElement
  {
    
    // Built once for the nested choice class, separate from the outer class's metadata, and
    // returned by this class's own getPreparedData.
    private static IASN1PreparedElementData preparedData_ExecuteChoiceType = CoderFactory.getInstance().newPreparedElementData(ExecuteChoiceType.class);
    
    // Both alternatives are marked non-optional, but as CHOICE members only the selected one is
    // meant to be non-null.
    @ASN1Element (name = "execute-every", isOptional =  false , hasTag =  true, tag = 0, isImplicitTag = false, hasDefaultValue =  false)
    private EXECUTE_EVERY execute_every = null;
    
    @ASN1Element (name = "execute-at", isOptional =  false , hasTag =  true, tag = 1, hasDefaultValue =  false)
    private EXECUTE_AT execute_at = null;
    
    
    public EXECUTE_EVERY getExecute_every () {
      return this.execute_every;
    }
    
    // With neither alternative set, for example on a fresh instance, both isExecute_everySelected
    // and isExecute_atSelected return false.
    public boolean isExecute_everySelected () {
      return this.execute_every != null;
    }
    
    // Private so outside code goes through selectExecute_every, which also clears execute_at;
    // assigning this field alone could leave both alternatives set.
    private void setExecute_every (EXECUTE_EVERY value) {
      this.execute_every = value;
    }
    
    // For example, selectExecute_at(a) followed by selectExecute_every(e) leaves only
    // execute_every set, so isExecute_atSelected then returns false.
    public void selectExecute_every (EXECUTE_EVERY value) {
      this.execute_every = value;
      setExecute_at ( null );
    }
    
    
    
    
    public EXECUTE_AT getExecute_at () {
      return this.execute_at;
    }
    
    public boolean isExecute_atSelected () {
      return this.execute_at != null;
    }
    
    private void setExecute_at (EXECUTE_AT value) {
      this.execute_at = value;
    }
    
    // Mirrors selectExecute_every: stores the value, then nulls execute_every so the choice holds
    // one alternative at a time.
    public void selectExecute_at (EXECUTE_AT value) {
      this.execute_at = value;
      setExecute_every ( null );
    }
    
    
    // Does nothing, so a freshly built choice has no alternative selected.
    public void initWithDefaults() {
    }
    
    public IASN1PreparedElementData getPreparedData() {
      return preparedData_ExecuteChoiceType;
    }
    
  }
  
  
  
  
  /**
   * Leaves index, execute and name all null; the two required fields have to be set through their
   * setters.
   */
  public void initWithDefaults() {
  }
  
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
  
}
