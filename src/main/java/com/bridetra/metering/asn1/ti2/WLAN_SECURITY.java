package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Choice;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1Null;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;
import org.bn.types.NullObject;

/**
 * Exactly one of open, wep and wpa_wpa2_psk should be non-null when encoded, and none is selected
 * after construction. The setters are private, so only the select methods change the fields, and
 * each one clears the other two alternatives.
 */
@ASN1Choice( name = "WLAN_SECURITY" )
@ASN1PreparedElement
public class WLAN_SECURITY implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(WLAN_SECURITY.class);
	


		
		
		@ASN1Element ( name = "open", isOptional =  false , hasTag =  true , tag = 0, hasDefaultValue =  false )
		@ASN1Null( name = "open" )
		private NullObject open;

		@ASN1Element ( name = "wep", isOptional =  false , hasTag =  true , tag = 1, hasDefaultValue =  false )
		private WLAN_SECURITY_WEP wep;

		@ASN1Element ( name = "wpa-wpa2-psk", isOptional =  false , hasTag =  true , tag = 2, hasDefaultValue =  false )
		private WLAN_SECURITY_WPA_WPA2_PSK wpa_wpa2_psk;

		
		
		public NullObject getOpen() {
			return this.open; 
		}
		
		
		/**
		 * Indicates whether or not open is selected.
		 * 
		 * @return true if and only if open is select.
		 */
		public boolean isOpenSelected() {
			return this.open != null;
		}
		
		
		
		private void setOpen(NullObject value) {
			this.open = value;
		}
		
		/**
		 * Select open, and unselect all other alternative elements in this choice.
		 */
		public void selectOpen() {
			// open is a NULL alternative with no content, so a new NullObject only marks it as
			// selected.
			this.selectOpen(new NullObject());
		}
		
		
		/**
		 * Select open, and unselect all other alternative elements in this choice.
		 */
		public void selectOpen(NullObject value) {
			// Passing null here, or to any select method, clears every alternative.
			this.open = value;
			this.setWep(null);
			this.setWpa_wpa2_psk(null);
		}
		
		
		

		public WLAN_SECURITY_WEP getWep() {
			return this.wep; 
		}
		
		
		/**
		 * Indicates whether or not wep is selected.
		 * 
		 * @return true if and only if wep is select.
		 */
		public boolean isWepSelected() {
			return this.wep != null;
		}
		
		
		
		private void setWep(WLAN_SECURITY_WEP value) {
			this.wep = value;
		}
		
		
		
		
		/**
		 * Select wep, and unselect all other alternative elements in this choice.
		 */
		public void selectWep(WLAN_SECURITY_WEP value) {
			this.wep = value;
			this.setOpen(null);
			this.setWpa_wpa2_psk(null);
		}
		
		
		

		public WLAN_SECURITY_WPA_WPA2_PSK getWpa_wpa2_psk() {
			return this.wpa_wpa2_psk; 
		}
		
		
		/**
		 * Indicates whether or not wpa_wpa2_psk is selected.
		 * 
		 * @return true if and only if wpa_wpa2_psk is select.
		 */
		public boolean isWpa_wpa2_pskSelected() {
			return this.wpa_wpa2_psk != null;
		}
		
		
		
		private void setWpa_wpa2_psk(WLAN_SECURITY_WPA_WPA2_PSK value) {
			this.wpa_wpa2_psk = value;
		}
		
		
		
		
		/**
		 * Select wpa_wpa2_psk, and unselect all other alternative elements in this choice.
		 */
		public void selectWpa_wpa2_psk(WLAN_SECURITY_WPA_WPA2_PSK value) {
			this.wpa_wpa2_psk = value;
			this.setOpen(null);
			this.setWep(null);
		}
		
		
		
		public  void initWithDefaults() {
			}
		@Override
		public IASN1PreparedElementData getPreparedData() {
			// Returns the class-wide metadata, built once from this class's annotations.
			return preparedData;
		}

}
