/*
 * Maps one named battery reading. It has a required name attribute and fourteen optional
 * namespaced elements, written in the order given by @Order. Eleven of the elements are Integer
 * values, and health, status and capacityLevel use the DmPowerSupply types. Any field left null is
 * left out of the XML, and an element missing from the input leaves its field null. The getters
 * and setters only store and return values, with no conversion or range check.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Serialization order comes from this list: the name attribute first, then the elements from
 * voltageNow through timeToEmptyNow, no matter where a field is declared.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"name"}, elements = {"voltageNow", "currentNow", "temperature", "cycleCount", "health", "status", "capacity", "powerAvg", "chargeNow", "chargeFull", "chargeFullDesign", "capacityLevel", "timeToFullNow", "timeToEmptyNow"})
@Root(name = "DmBatteryStatus")
public class DmBatteryStatus {
	// Integer wrappers let null mean the element was absent. Element text that does not parse as
	// an int makes reading fail.
	@Element(name = "voltageNow", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer voltageNow;
	@Element(name = "currentNow", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer currentNow;
	@Element(name = "temperature", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer temperature;
	@Element(name = "cycleCount", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer cycleCount;
	// The element content is converted by DmPowerSupplyHealth, which is not an Integer like the
	// neighboring fields.
	@Element(name = "health", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmPowerSupplyHealth health;
	// This status element uses the DmPowerSupplyStatus type, which is distinct from the DmStatus
	// used elsewhere.
	@Element(name = "status", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmPowerSupplyStatus status;
	@Element(name = "capacity", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer capacity;
	@Element(name = "powerAvg", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer powerAvg;
	@Element(name = "chargeNow", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer chargeNow;
	@Element(name = "chargeFull", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer chargeFull;
	@Element(name = "chargeFullDesign", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer chargeFullDesign;
	// Like health and status, this uses a DmPowerSupply type and not an Integer, so a numeric
	// value here is not read as a number.
	@Element(name = "capacityLevel", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmPowerSupplyCapacityLevel capacityLevel;
	@Element(name = "timeToFullNow", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer timeToFullNow;
	@Element(name = "timeToEmptyNow", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer timeToEmptyNow;
	// Required attribute: reading fails without it, so each entry in a response carries a name.
	@Attribute(name = "name", required = true)
	private String name;
	
	// Returns null when the element was absent, so callers must check before unboxing.
	public Integer getVoltageNow() {
		return voltageNow;
	}
	
	public void setVoltageNow(Integer value) {
		this.voltageNow = value;
	}
	
	public Integer getCurrentNow() {
		return currentNow;
	}
	
	public void setCurrentNow(Integer value) {
		this.currentNow = value;
	}
	
	public Integer getTemperature() {
		return temperature;
	}
	
	public void setTemperature(Integer value) {
		this.temperature = value;
	}
	
	public Integer getCycleCount() {
		return cycleCount;
	}
	
	public void setCycleCount(Integer value) {
		this.cycleCount = value;
	}
	
	public DmPowerSupplyHealth getHealth() {
		return health;
	}
	
	public void setHealth(DmPowerSupplyHealth value) {
		this.health = value;
	}
	
	public DmPowerSupplyStatus getStatus() {
		return status;
	}
	
	public void setStatus(DmPowerSupplyStatus value) {
		this.status = value;
	}
	
	public Integer getCapacity() {
		return capacity;
	}
	
	public void setCapacity(Integer value) {
		this.capacity = value;
	}
	
	public Integer getPowerAvg() {
		return powerAvg;
	}
	
	public void setPowerAvg(Integer value) {
		this.powerAvg = value;
	}
	
	public Integer getChargeNow() {
		return chargeNow;
	}
	
	public void setChargeNow(Integer value) {
		this.chargeNow = value;
	}
	
	public Integer getChargeFull() {
		return chargeFull;
	}
	
	public void setChargeFull(Integer value) {
		this.chargeFull = value;
	}
	
	public Integer getChargeFullDesign() {
		return chargeFullDesign;
	}
	
	public void setChargeFullDesign(Integer value) {
		this.chargeFullDesign = value;
	}
	
	public DmPowerSupplyCapacityLevel getCapacityLevel() {
		return capacityLevel;
	}
	
	public void setCapacityLevel(DmPowerSupplyCapacityLevel value) {
		this.capacityLevel = value;
	}
	
	public Integer getTimeToFullNow() {
		return timeToFullNow;
	}
	
	public void setTimeToFullNow(Integer value) {
		this.timeToFullNow = value;
	}
	
	public Integer getTimeToEmptyNow() {
		return timeToEmptyNow;
	}
	
	public void setTimeToEmptyNow(Integer value) {
		this.timeToEmptyNow = value;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String value) {
		this.name = value;
	}
	
}
