/*
 * Carries the identifiers of one device, every one of them an optional element, so any mix of
 * them, including none, reads without error. Most are plain strings stored exactly as written;
 * MbusAddress is a nested structure and KeyValue reuses AdditionalField for a keyed value. The
 * @Order list matches the field order, so elements are written in the order the fields are
 * declared. DeviceType embeds this as its required DeviceId element.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class DeviceId.
 */
@Root(name="DeviceId")
@Order(attributes={},elements={"EUI64","IMEI","MbusAddress","DinAddress","AppEUI","DevAddr","ShortAddr","PrimAddr","IMSI","SPDE","CustomizedSerialNumber","OwnershipNumber","KeyValue"})
@Namespace(reference="http://www.bridetra-metering.com/")
public class DeviceId{
	// No string identifier in this class is checked for length or format here; whatever text the
	// element holds is kept as read, and null means the element was absent.
	@Element(name="EUI64",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String eui64;
	@Element(name="IMEI",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String imei;
	// The one structured identifier: all four children of MbusAddress are required, so an
	// incomplete address fails to read even though this element itself is optional.
	@Element(name="MbusAddress",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private MbusAddress mbusAddress;
	// Same element name as the DinAddress in Pairing, but a separate field; one names this device
	// and the other the paired device.
	@Element(name="DinAddress",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String dinAddress;
	@Element(name="AppEUI",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String appEUI;
	@Element(name="DevAddr",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String devAddr;	
	@Element(name="ShortAddr",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String shortAddr;		
	@Element(name="PrimAddr",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String primAddr;	
	@Element(name="IMSI",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String imsi;	
	@Element(name="SPDE",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String spde;	
	@Element(name="CustomizedSerialNumber",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String customizedSerialNumber;	
	@Element(name="OwnershipNumber",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String ownershipNumber;		
	// Written as an element with an optional key attribute and the value as text, so one entry can
	// carry both a label and a value.
	@Element(name="KeyValue",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private AdditionalField keyValue;
		
	// Accessors below return the stored reference as is and setters replace it, with no copying or
	// validation.
	public String getEui64(){
		return this.eui64;
	}
	
	public void setEui64(final String newEui64){
		this.eui64 = newEui64;
	}
	
	public String getImei(){
		return this.imei;
	}
	
	public void setImei(final String newImei){
		this.imei = newImei;
	}
	
	public MbusAddress getMbusAddress(){
		return this.mbusAddress;
	}
	
	public void setMbusAddress(final MbusAddress newMbusAddress){
		this.mbusAddress = newMbusAddress;
	}
	
	public String getDinAddress(){
		return this.dinAddress;
	}
	
	public void setDinAddress(final String newDinAddress){
		this.dinAddress = newDinAddress;
	}
	
	public String getAppEUI(){
		return this.appEUI;
	}
	
	public void setAppEUI(final String newAppEUI){
		this.appEUI = newAppEUI;
	}
	public String getDevAddr(){
		return this.devAddr;
	}
	
	public void setDevAddr(final String newDevAddr){
		this.devAddr = newDevAddr;
	}

	public String getShortAddr(){
		return this.shortAddr;
	}
	
	public void setShortAddr(final String newShortAddr){
		this.shortAddr = newShortAddr;
	}	
	
	public String getPrimAddr(){
		return this.primAddr;
	}
	
	public void setPrimAddr(final String newPrimAddr){
		this.primAddr = newPrimAddr;
	}	
	
	public String getImsi(){
		return this.imsi;
	}
	
	public void setImsi(final String newImsi){
		this.imsi = newImsi;
	}
	
	public String getSpde(){
		return this.spde;
	}
	
	public void setSpde(final String newSpde){
		this.spde = newSpde;
	}
	public String getCustomizedSerialNumber(){
		return this.customizedSerialNumber;
	}
	
	public void setCustomizedSerialNumber(final String newCustomizedSerialNumber){
		this.customizedSerialNumber = newCustomizedSerialNumber;
	}

	public String getOwnershipNumber(){
		return this.ownershipNumber;
	}
	
	public void setOwnershipNumber(final String newOwnershipNumber){
		this.ownershipNumber = newOwnershipNumber;
	}
	public AdditionalField getKeyValue(){
		return this.keyValue;
	}
	
	public void setKeyValue(final AdditionalField newKeyValue){
		this.keyValue = newKeyValue;
	}
}
