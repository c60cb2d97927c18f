package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * All four elements and the name attribute are required. Every field must be set before writing,
 * because a null Integer or Long fails serialization.
 */
@Root(name = "DmDutyCycle")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = {"percent", "maximumNs", "currentNs", "remainingNs" }, attributes = { "name" })
public class DmDutyCycle {
    /** Actual duty cycle in % */
	@Element(required = true)
    @Namespace(reference="http://www.bridetra-metering.com/")
	private Integer percent;
    /** Maximum air time in nanoseconds for duty cycle calculation. */
    @Element(required = true)
    @Namespace(reference="http://www.bridetra-metering.com/")
	private Long maximumNs;
    /** Current air time in nanoseconds allowed for 100% air time reached. */
	@Element(required = true)
    @Namespace(reference="http://www.bridetra-metering.com/")
	private Long currentNs;
	/** Remaining air time in nanoseconds is 0 for utilization higher than 100%. */
	@Element(required = true)
    @Namespace(reference="http://www.bridetra-metering.com/")
	private Long remainingNs;
    /** For distinguishing between several channels LoRa 0, LoRa 1 or for Ethernet and/or cellular networks etc.  */
	@Attribute(required = true)
	private String name;
	
    /** Actual duty cycle in % */
	public Integer getPercent() {
		// This is held as an Integer, so only whole percentages can be carried. Nothing here
		// checks it against the nanosecond fields.
		return percent;
	}
    /** Actual duty cycle in % */
	public void setPercent(Integer percent) {
		this.percent = percent;
	}

	/** Maximum air time in nanoseconds for duty cycle calculation. */
	public Long getMaximumNs() {
	    // The values are nanoseconds in a Long. Long.MAX_VALUE nanoseconds is about 9.2e18 ns,
	    // roughly 292 years, so overflow is not a practical concern.
	    return maximumNs;
	}
	/** Maximum air time in nanoseconds for duty cycle calculation. */
	public void setMaximumNs(Long maximumNs) {
	    this.maximumNs = maximumNs;
	}
	
	/** Current air time in nanoseconds allowed for 100% air time reached. */
	public Long getCurrentNs() {
	    return currentNs;
	}
	/** Current air time in nanoseconds allowed for 100% air time reached. */
	public void setCurrentNs(Long currentNs) {
	    this.currentNs = currentNs;
	}
	
	/** Remaining air time in nanoseconds is 0 for utilization higher than 100%. */
	public Long getRemainingNs() {
	    // This class does not enforce the zero-above-100% rule, so whoever fills the fields must
	    // set 0.
	    return remainingNs;
	}
	/** Remaining air time in nanoseconds is 0 for utilization higher than 100%. */
	public void setRemainingNs(Long remainingNs) {
	    this.remainingNs = remainingNs;
	}
	
	/** For distinguishing between several channels LoRa 0, LoRa 1 or for Ethernet and/or cellular networks etc.  */
	public String getName() {
	    return name;
	}
	public void setName(String name) {
	    this.name = name;
	}
}
