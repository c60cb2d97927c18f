/*
 * Root of the key exchange document: optional order data, an optional transport key, a required
 * list of devices, a required signature and a required version attribute. Reading a file yields
 * this object with the nested DeviceType, CryptoKey and KeyList objects beneath it, and writing
 * follows the @Order sequence OrderData, TransportKey, Device, Signature even though the fields
 * are declared in another order. Callers reach every device and key through getDevice.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity;

import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig.SignatureType;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmlenc.EncryptedKeyType;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class DMGenericKeyFile.
 */
@Root(name="DMGenericKeyFile")
@Order(attributes={"version"},elements={"OrderData","TransportKey","Device","Signature"})
@Namespace(reference="http://www.bridetra-metering.com/")
public class DMGenericKeyFile {
	// Bound to the W3C XML Signature namespace instead of the namespace used by the other
	// elements, so the Signature element is qualified differently from its siblings.
	@Element(name="Signature",required=true)
	@Namespace(reference="http://www.w3.org/2000/09/xmldsig#")
	private SignatureType signature;
	// Inline, so each device appears as a repeated Device element directly under the root; reading
	// fails if the file has none, since the list is required.
	@ElementList(entry="Device",inline=true,required=true,name="Device")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DeviceType> device;
	@Element(name="TransportKey",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private EncryptedKeyType transportKey;
	@Element(name="OrderData",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private VendorData orderData;

	// Kept as a String, so a version text is stored exactly as read with no numeric parsing.
	@Attribute(name="version",required=true)
	private String version;	
	
	public VendorData getOrderData(){
		return orderData;
	}
	
	public void setOrderData(final VendorData newOrderData){
		this.orderData = newOrderData;
	}
	
	public EncryptedKeyType getTransportKey(){
		return this.transportKey;
	}
	
	public void setTransportKey(final EncryptedKeyType newTransportKey){
		this.transportKey = newTransportKey;
	}
	
	// Creates and stores an empty list when none was read or set, so callers can add devices
	// before writing; the live field is returned, not a copy.
	public List<DeviceType> getDevice(){
		if (device==null)
			device= new ArrayList<DeviceType>();
		return this.device;		
	}
	
	public void setDevice(final List<DeviceType> newDevice){
		this.device = newDevice;
	}
	
	public SignatureType getSignature(){
		return this.signature;
	}

	public void setSignature(final SignatureType newSignature){
		this.signature = newSignature;
	}

	public String getVersion(){
		return this.version;
	}

	public void setVersion(final String newVersion){
		this.version = newVersion;
	}
}
