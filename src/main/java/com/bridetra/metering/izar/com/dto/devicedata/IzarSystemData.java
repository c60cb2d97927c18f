/*
 * Gathers a device's identity and configuration: string identifiers, the IzarPairing showing what
 * the device is paired with, a list of interface entries, a raw parameter dump string and a string
 * key/value map. Only the interface list gets a default: getDeviceInterface never returns null,
 * while getPairedAddress and getKeyValues can. The full constructor and the setters store the
 * caller's list and map objects as they are, not copies.
 */
package com.bridetra.metering.izar.com.dto.devicedata;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IzarSystemData {
	

	private String eui64;
	private String imei;
	private IzarPairing pairedAddress;   /* Angabe welcher Zähler an dem Endgerät angeschlossen ist. */
	private String customizedSerialNumber;   /* String ID */
	private String ownershipNumber;
	/**
	 * May be null in the field itself; read it through getDeviceInterface, which supplies the
	 * empty default.
	 */
	private List<IzarDeviceInterfaceType> deviceInterface;
	private String deviceParameterDump;
	private Map<String, String> keyValues;
	
	
	/**
	 * Leaves every field null, including the interface list, until its getter is first called.
	 */
	public IzarSystemData() {
		
	}

	/**
	 * The list and map are kept as the caller's own objects, so later changes made by the caller
	 * show up here; a null list is accepted and replaced on the first getDeviceInterface call.
	 */
	public IzarSystemData(String eui64, String imei, IzarPairing pairedAddress, String customizedSerialNumber,
			 String ownershipNumber, List<IzarDeviceInterfaceType> deviceInterface
			, String deviceParameterDump, Map<String, String> keyValues) {
		
		
		this.eui64=eui64;
		this.imei=imei;
		this.pairedAddress=pairedAddress;
		this.customizedSerialNumber=customizedSerialNumber;
		this.ownershipNumber=ownershipNumber;
		this.deviceInterface=deviceInterface;
		this.deviceParameterDump=deviceParameterDump;
		this.keyValues=keyValues;

	}

	
	
	public String getEui64() {
		return eui64;
	}

	public void setEui64(String eui64) {
		this.eui64 = eui64;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public IzarPairing getPairedAddress() {
		return pairedAddress;
	}

	public void setPairedAddress(IzarPairing pairedAddress) {
		this.pairedAddress = pairedAddress;
	}


	public String getCustomizedSerialNumber() {
		return customizedSerialNumber;
	}

	public void setCustomizedSerialNumber(String customizedSerialNumber) {
		this.customizedSerialNumber = customizedSerialNumber;
	}

	public String getOwnershipNumber() {
		return ownershipNumber;
	}

	public void setOwnershipNumber(String ownershipNumber) {
		this.ownershipNumber = ownershipNumber;
	}

	/**
	 * On first use with a null field, creates an empty ArrayList and stores it, so repeated calls
	 * return the same list and getDeviceInterface().add(x) is kept. Example: after
	 * setDeviceInterface(null), the getter returns a new list of size 0.
	 */
	public List<IzarDeviceInterfaceType> getDeviceInterface() {
		if (this.deviceInterface == null)
		{
			this.deviceInterface = new ArrayList<IzarDeviceInterfaceType>();
		}
		
		return this.deviceInterface;
	}

	/**
	 * Null is accepted here; the next getter call replaces it with an empty list.
	 */
	public void setDeviceInterface(List<IzarDeviceInterfaceType> deviceInterface) {
		this.deviceInterface = deviceInterface;
	}

	public String getDeviceParameterDump() {
		return deviceParameterDump;
	}

	public void setDeviceParameterDump(String deviceParameterDump) {
		this.deviceParameterDump = deviceParameterDump;
	}

	/**
	 * Has no default, so it returns null unless a map was supplied; callers must check for that
	 * before reading entries.
	 */
	public Map<String, String> getKeyValues() {
		return keyValues;
	}

	public void setKeyValues(Map<String, String> keyValues) {
		this.keyValues = keyValues;
	}
	
}
