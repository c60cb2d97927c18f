/*
 * Carries option settings for the module chosen by module-index: three optional on/off flags and
 * an optional port. Only the index is required. Every other field is optional, counts as absent
 * when null, and has an isPresent method that checks for null, so one value can carry any subset
 * of the four options. The static prepared data, built once from the annotations, gives the
 * BinaryNotes coder the field tags 0 to 4.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Boolean;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "R36_MOD_OPTIONS", isSet = false )
public class R36_MOD_OPTIONS implements IASN1PreparedElement {
	
    
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(R36_MOD_OPTIONS.class);

    
    @ASN1Element ( name = "module-index", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 0)
    private INDEX module_index = null;
  
	
	public INDEX getModule_index() {
		return module_index;
	}
	
	
	public void setModule_index(INDEX module_index) {
		this.module_index = module_index;
	}
  
  
    // Boxed Boolean so that null can mean absent; Boolean.FALSE is still encoded as a present
    // false value.
    @ASN1Boolean(name = "")
    @ASN1Element ( name = "module-active", isOptional =  true , hasTag = true, hasDefaultValue = false, tag = 1)
    private Boolean module_active = null;
  
	
	public Boolean getModule_active() {
		return module_active;
	}
	
	
	public boolean isModule_activePresent() {
		return module_active != null;
	}
	
	
	public void setModule_active(Boolean module_active) {
		this.module_active = module_active;
	}
  
  
    @ASN1Boolean(name = "")
    @ASN1Element ( name = "data-processing-active", isOptional =  true , hasTag = true, hasDefaultValue = false, tag = 2)
    private Boolean data_processing_active = null;
  
	
	public Boolean getData_processing_active() {
		return data_processing_active;
	}
	
	
	public boolean isData_processing_activePresent() {
		return data_processing_active != null;
	}
	
	
	public void setData_processing_active(Boolean data_processing_active) {
		this.data_processing_active = data_processing_active;
	}
  
  
    @ASN1Boolean(name = "")
    @ASN1Element ( name = "socket-transparent-mode-active", isOptional =  true , hasTag = true, hasDefaultValue = false, tag = 3)
    private Boolean socket_transparent_mode_active = null;
  
	
	public Boolean getSocket_transparent_mode_active() {
		return socket_transparent_mode_active;
	}
	
	
	public boolean isSocket_transparent_mode_activePresent() {
		return socket_transparent_mode_active != null;
	}
	
	
	public void setSocket_transparent_mode_active(Boolean socket_transparent_mode_active) {
		this.socket_transparent_mode_active = socket_transparent_mode_active;
	}
  
  
    // Kept separate from the socket-transparent-mode-active flag; nothing here requires the port
    // when the flag is true, or the flag when the port is set.
    @ASN1Element ( name = "socket-transparent-mode-port", isOptional =  true , hasTag = true, hasDefaultValue = false, tag = 4)
    private PORT socket_transparent_mode_port = null;
  
	
	public PORT getSocket_transparent_mode_port() {
		return socket_transparent_mode_port;
	}
	
	
	public boolean isSocket_transparent_mode_portPresent() {
		return socket_transparent_mode_port != null;
	}
	
	
	public void setSocket_transparent_mode_port(PORT socket_transparent_mode_port) {
		this.socket_transparent_mode_port = socket_transparent_mode_port;
	}


	// No field declares a default, so there is nothing to fill, and absent optional fields stay
	// null.
	@Override
	public void initWithDefaults() {
		//Do nothing
		
	}


	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
  
  
}
