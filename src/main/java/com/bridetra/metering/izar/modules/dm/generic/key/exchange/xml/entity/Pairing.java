/*
 * Identifies the device paired with a meter through five optional elements: SPDEDevice,
 * DinAddress, MechanicalMeter, ElectronicalMeter and UndefinedFormatDevice. Four are plain strings
 * and ElectronicalMeter is a nested MbusAddress. Nothing here enforces that exactly one is set, so
 * any mix reads and writes without error. DeviceType embeds this as its optional PairedDevice
 * element, written in the @Order sequence above.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class Pairing.
 */

@Root(name="Pairing")
@Order(attributes={},elements={"SPDEDevice","DinAddress","MechanicalMeter","ElectronicalMeter","UndefinedFormatDevice"})
@Namespace(reference="http://www.bridetra-metering.com/")
public class Pairing {
	// Stored as raw text with no format check, like the other string forms here.
	@Element(name="SPDEDevice",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String spdeDevice;
	// Same element name as DinAddress in DeviceId, but it describes the paired device rather than
	// the device itself.
	@Element(name="DinAddress",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String dinAddress;
	@Element(name="MechanicalMeter",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String mechanicalMeter;
	// The only structured form; an ElectronicalMeter missing any of its four MbusAddress children
	// fails to read even though the element itself is optional.
	@Element(name="ElectronicalMeter",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private MbusAddress electronicalMeter;
	// Carries an identifier in no known form as free text.
	@Element(name="UndefinedFormatDevice",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String undefinedFormatDevice;	
	
	public String getSpdeDevice(){
		return this.spdeDevice;
	}
	
	public void setSpdeDevice(final String newSpdeDevice){
		this.spdeDevice = newSpdeDevice;
	}
	
	public String getDinAddress(){
		return this.dinAddress;
	}
	
	public void setDinAddress(final String newDinAddress){
		this.dinAddress = newDinAddress;
	}
	
	public String getMechanicalMeter(){
		return this.mechanicalMeter;
	}
	
	public void setMechanicalMeter(final String newMechanicalMeter){
		this.mechanicalMeter = newMechanicalMeter;
	}
	
	public MbusAddress getElectronicalMeter(){
		return this.electronicalMeter;
	}
	
	public void setElectronicalMeter(final MbusAddress newElectronicalMeter){
		this.electronicalMeter = newElectronicalMeter;
	}
	
	public String getUndefinedFormatDevice(){
		return this.undefinedFormatDevice;
	}
	
	public void setUndefinedFormatDevice(final String newUndefinedFormatDevice){
		this.undefinedFormatDevice = newUndefinedFormatDevice;
	}
}
