/*
 * Models one entry of a proxy server list: an index plus a CHOICE that gives the kind of proxy,
 * and each kind carries a PROXY_SERVER. The nested choice type keeps at most one alternative
 * non-null through its select methods, which set one field and clear the other. The isSelected
 * methods then find the chosen alternative by a null check. The outer sequence and the choice each
 * keep their own static prepared data, built once from the annotations, for the BinaryNotes coder.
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
@ASN1Sequence ( name = "PROXY_SERVER_LIST_ITEM", isSet = false )
public class PROXY_SERVER_LIST_ITEM implements IASN1PreparedElement {
	
    
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(PROXY_SERVER_LIST_ITEM.class);

    
    @ASN1Element ( name = "index", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 0)
    private INDEX index = null;
  
	
	public INDEX getIndex() {
		return index;
	}
	
	
	public void setIndex(INDEX index) {
		this.index = index;
	}
  
  
    // isImplicitTag is false, so the choice is wrapped in an explicit context tag 1, because an
    // untagged CHOICE has no tag of its own that could be replaced.
    @ASN1Element ( name = "proxy-server-typ", isOptional =  false , hasTag = true, isImplicitTag = false, hasDefaultValue = false, tag = 1)
    private Proxy_server_typChoiceType proxy_server_typ = null;
  
	
	public Proxy_server_typChoiceType getProxy_server_typ() {
		return proxy_server_typ;
	}
	
	
	public void setProxy_server_typ(Proxy_server_typChoiceType proxy_server_typ) {
		this.proxy_server_typ = proxy_server_typ;
	}
  
  
    // A fresh instance has neither alternative selected, so both isSelected methods return false
    // until a select method is called.
    @ASN1PreparedElement
  	@ASN1Choice(name = "proxy-server-typ")
  	public static class Proxy_server_typChoiceType implements IASN1PreparedElement {
    	
        
        private static IASN1PreparedElementData preparedData_Proxy_server_typChoiceType = CoderFactory.getInstance().newPreparedElementData(Proxy_server_typChoiceType.class);
    	
        
        @ASN1Element ( name = "proxy-server-typ1-http", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 0)
        private PROXY_SERVER proxy_server_typ1_http = null;
      
    	
    	public PROXY_SERVER getProxy_server_typ1_http() {
    		return proxy_server_typ1_http;
    	}
    	
    	
    	public boolean isProxy_server_typ1_httpSelected() {
    		return proxy_server_typ1_http != null;
    	}
    	
    	
    	/**
    	 * Private, so outside code can change this field only through
    	 * selectProxy_server_typ1_http, which also clears the other alternative.
    	 */
    	private void setProxy_server_typ1_http(PROXY_SERVER proxy_server_typ1_http) {
    		this.proxy_server_typ1_http = proxy_server_typ1_http;
    	}
    	
    	
    	public void selectProxy_server_typ1_http( PROXY_SERVER proxy_server_typ1_http ) {
    		this.proxy_server_typ1_http = proxy_server_typ1_http;
    		// Clearing the other alternative keeps the choice single-valued; without this step
    		// both isSelected methods could return true. Passing null here leaves nothing
    		// selected.
    		this.setProxy_server_typ2_ftp_uah ( null );
    	}
      
      
        @ASN1Element ( name = "proxy-server-typ2-ftp-uah", isOptional =  false , hasTag = true, hasDefaultValue = false, tag = 1)
        private PROXY_SERVER proxy_server_typ2_ftp_uah = null;
      
    	
    	public PROXY_SERVER getProxy_server_typ2_ftp_uah() {
    		return proxy_server_typ2_ftp_uah;
    	}
    	
    	
    	public boolean isProxy_server_typ2_ftp_uahSelected() {
    		return proxy_server_typ2_ftp_uah != null;
    	}
    	
    	
    	private void setProxy_server_typ2_ftp_uah(PROXY_SERVER proxy_server_typ2_ftp_uah) {
    		this.proxy_server_typ2_ftp_uah = proxy_server_typ2_ftp_uah;
    	}
    	
    	
    	public void selectProxy_server_typ2_ftp_uah( PROXY_SERVER proxy_server_typ2_ftp_uah ) {
    		this.proxy_server_typ2_ftp_uah = proxy_server_typ2_ftp_uah;
    		// Mirror of selectProxy_server_typ1_http: selecting typ2 after typ1 drops the typ1
    		// value.
    		this.setProxy_server_typ1_http ( null );
    	}
  
  
    	@Override
    	public void initWithDefaults() {
    		//Do nothing
    		
    	}
    
    
    	@Override
    	public IASN1PreparedElementData getPreparedData() {
    		return preparedData_Proxy_server_typChoiceType;
    	}
  
  	}


	@Override
	public void initWithDefaults() {
		//Do nothing
		
	}


	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
  
  
}
