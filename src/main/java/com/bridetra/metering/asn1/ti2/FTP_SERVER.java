/*
 * Models an ASN.1 SEQUENCE that describes how to reach an FTP server: host, directory,
 * authentication, transfer mode, port and an optional verbose flag, under context tags 0 to 5. The
 * nested ModeChoiceType is an ASN.1 CHOICE whose select methods keep at most one alternative
 * non-null, and the non-null field shows which alternative was chosen. The BinaryNotes coder reads
 * and writes the fields through the annotations, and null means a field is unset.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;
import org.bn.types.NullObject;

@ASN1PreparedElement
@ASN1Sequence(name = "FTP_SERVER", isSet = false)
public class FTP_SERVER implements IASN1PreparedElement {

   /**
    * @field:server-url  FTP Server Adresse
    */
   @ASN1Element(name = "server-url",  isOptional =  false , hasTag =  true, tag =  0, hasDefaultValue =  false )
   private HOST_NAME server_url = null;
   
   @ASN1Element(name = "server-directory",  isOptional =  false , hasTag =  true, tag =  1, hasDefaultValue =  false )
   private UTF8_STRING server_directory = null;
   
   @ASN1Element(name = "authentication",  isOptional =  false , hasTag =  true, tag =  2, hasDefaultValue =  false )
   private AUTHENTICATION authentication = null;
   
   /**
    * CHOICE between active and passive mode. Both alternatives are NULL values, so the chosen
    * branch carries no data and only which field is non-null matters.
    */
   @ASN1PreparedElement
   @ASN1Choice(name = "mode")
   public static class ModeChoiceType implements IASN1PreparedElement {
      
      @ASN1Null(name = "active")
      @ASN1Element(name = "active",  isOptional =  false , hasTag =  true, tag =  0, hasDefaultValue =  false )
      private NullObject active = null;
      
      @ASN1Null(name = "passive")
      @ASN1Element(name = "passive",  isOptional =  false , hasTag =  true, tag =  1, hasDefaultValue =  false )
      private NullObject passive = null;
      

      public NullObject getActive() {
          return active;
      }
      
      /**
       * The NullObject field serves purely as a selection marker, so selection is just a non-null
       * check.
       */
      public boolean isActiveSelected() {
          return this.active != null;
      }

      

	  /**
	   * Private so callers go through selectActive, which also clears passive; a public setter
	   * could leave both alternatives set.
	   */
	  private void setActive(NullObject value) {
          this.active = value;
      }
      public void selectActive() {
         this.selectActive(new NullObject());
      }
      
      /**
       * Clears passive after setting active. For example, selectPassive() then selectActive()
       * leaves isActiveSelected true and isPassiveSelected false. Passing null here clears both,
       * leaving no alternative chosen.
       */
      public void selectActive(NullObject value) {
           this.active = value;
		   this.setPassive(null);  
      }


      public NullObject getPassive() {
          return passive;
      }
      
      public boolean isPassiveSelected() {
          return this.passive != null;
      }

      

	  private void setPassive(NullObject value) {
          this.passive = value;
      }
      public void selectPassive() {
         this.selectPassive(new NullObject());
      }
      
      /**
       * Mirror of selectActive: sets passive and clears active so the CHOICE holds at most one
       * branch.
       */
      public void selectPassive(NullObject value) {
           this.passive = value;
		   this.setActive(null);  
      }

      
      

      public void initWithDefaults() {
                    
      }
      private static IASN1PreparedElementData preparedData_ModeChoiceType = CoderFactory.getInstance().newPreparedElementData(ModeChoiceType.class);
	  public IASN1PreparedElementData getPreparedData() {
		 return preparedData_ModeChoiceType;
      }
      
   }

   /**
    * Tagged explicitly with tag 3 because ASN.1 requires a tag on a CHOICE to be explicit, so the
    * alternative's own tag still appears inside it.
    */
   @ASN1Element(name = "mode",  isOptional =  false , hasTag =  true, isImplicitTag =  false, tag =  3, hasDefaultValue =  false )  
   private ModeChoiceType mode = null;
   
   @ASN1Element(name = "port",  isOptional =  false , hasTag =  true, tag =  4, hasDefaultValue =  false )
   private PORT port = null;
   
   /**
    * Optional, so null marks the element as not present, which is distinct from FALSE;
    * isFtp_verbose_activePresent tells the two apart.
    */
   @ASN1Boolean(name = "" )
   @ASN1Element(name = "ftp-verbose-active",  isOptional =  true , hasTag =  true, tag =  5, hasDefaultValue =  false )
   private Boolean ftp_verbose_active = null;
   

    public HOST_NAME getServer_url() {
        return server_url;
    }


    public void setServer_url(HOST_NAME value) {
        this.server_url = value;
    }
    

    public UTF8_STRING getServer_directory() {
        return server_directory;
    }


    public void setServer_directory(UTF8_STRING value) {
        this.server_directory = value;
    }
    

    public AUTHENTICATION getAuthentication() {
        return authentication;
    }


    public void setAuthentication(AUTHENTICATION value) {
        this.authentication = value;
    }
    

    public ModeChoiceType getMode() {
        return mode;
    }


    public void setMode(ModeChoiceType value) {
        this.mode = value;
    }
    

    public PORT getPort() {
        return port;
    }


    public void setPort(PORT value) {
        this.port = value;
    }
    

    public Boolean getFtp_verbose_active() {
        return ftp_verbose_active;
    }

    public boolean isFtp_verbose_activePresent() {
        return ftp_verbose_active != null;
    }

    public void setFtp_verbose_active(Boolean value) {
        this.ftp_verbose_active = value;
    }
    

	public void initWithDefaults() {
		
		}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FTP_SERVER.class);
	public IASN1PreparedElementData getPreparedData() {
	    return preparedData;
	}

}
