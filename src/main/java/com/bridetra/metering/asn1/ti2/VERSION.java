/*
 * Version number as an ASN.1 SEQUENCE of three mandatory UINT8 parts under context tags 0 to 2,
 * followed by an optional UINT32 build number under tag 3. Every field starts null; the three
 * parts are declared non-optional, so callers set them before encoding, while build_nr may stay
 * null and is then absent. For example, 2.1.0 build 57 is main_version 2, sub_version 1,
 * patch_level 0 and build_nr 57.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "VERSION", isSet = false )
public class VERSION implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(VERSION.class);
	



		// Each part is a UINT8 whose declared range is 0 to 255, so a part such as 256 falls
		// outside it.
		@ASN1Element ( name = "main-version", isOptional =  false , hasTag =  true , tag = 0, hasDefaultValue =  false )
		private UINT8 main_version = null;

		@ASN1Element ( name = "sub-version", isOptional =  false , hasTag =  true , tag = 1, hasDefaultValue =  false )
		private UINT8 sub_version = null;

		@ASN1Element ( name = "patch-level", isOptional =  false , hasTag =  true , tag = 2, hasDefaultValue =  false )
		private UINT8 patch_level = null;

		// Optional, so a null build_nr is left out of the sequence rather than encoded.
		@ASN1Element ( name = "build-nr", isOptional =  true , hasTag =  true , tag = 3, hasDefaultValue =  false )
		private UINT32 build_nr = null;


    public UINT8 getMain_version() {
        return this.main_version;
    }

			

    
    
    public void setMain_version(UINT8 value) {
        this.main_version = value;
    }

        
    public UINT8 getSub_version() {
        return this.sub_version;
    }

			

    
    
    public void setSub_version(UINT8 value) {
        this.sub_version = value;
    }

        
    public UINT8 getPatch_level() {
        return this.patch_level;
    }

			

    
    
    public void setPatch_level(UINT8 value) {
        this.patch_level = value;
    }

        
    public UINT32 getBuild_nr() {
        return this.build_nr;
    }

			
    /**
     * Determine if build_nr element is present.
     *
     * @return true if build_nr element present in optional sequence
     */
    public boolean isBuild_nrPresent() {
        // Presence is decided purely by null, so setBuild_nr(null) makes the build number absent
        // again.
        return this.build_nr != null;
    }

    
    public void setBuild_nr(UINT32 value) {
        this.build_nr = value;
    }

        
    public  void initWithDefaults() {
        }
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
