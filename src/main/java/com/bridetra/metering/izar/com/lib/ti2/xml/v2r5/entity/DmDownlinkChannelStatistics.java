package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDownlinkChannelStatistics")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "metaData" }, attributes = { "dlCount", "dutyCycle", "lastSndTime", "name" })
public class DmDownlinkChannelStatistics {
    // This is the only required field. A null count fails serialization, while the other
    // attributes are dropped when null.
    @Attribute(required = true)
	private Integer dlCount;
    // dutyCycle is a Double percentage here, unlike the Integer percent in DmDutyCycle, so
    // fractional values are kept.
    @Attribute(required = false)
	private Double dutyCycle;
    // This is kept as a String, and no timestamp format is parsed or checked in this class.
    @Attribute(required = false)
	private String lastSndTime;
	// This is an optional inline list, with each DmTaggedValue written as its own metaData
	// element.
	@ElementList(entry = "metaData", inline = true, required = false)
    @Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;
	// name is optional even though it serves as the id in a list of channel statistics, so lookups
	// by name must allow null.
	@Attribute(required = false)
	private String name;
	
	/**
     * @return Key-value pairs with device specific information, see also DmTaggedValues.
     */
    public List<DmTaggedValue> getMetaData() {
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }
    /** Key-value pairs with device specific information, see also DmTaggedValues. */
    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }
	
    /** Number of downlink frames on the selected channel. */
    public Integer getDlCount() {
		return dlCount;
	}
    /** Number of downlink frames on the selected channel. */
	public void setDlCount(Integer dlCount) {
		this.dlCount = dlCount;
	}
	
    /** utilization of the associated channel by downlink frames during last 24h in percent */
    public Double getDutyCycle() {
        return dutyCycle;
    }
    /** utilization of the associated channel by downlink frames during last 24h in percent */
    public void setDutyCycle(Double dutyCycle) {
        this.dutyCycle = dutyCycle;
    }
    
    /**
     * Timestamp of the last request send via downlink channel
     * (Time since the communication peer has the gateway known - may be the timestamp of the last login of the peer)
     */
    public String getLastSndTime() {
        return lastSndTime;
    }
    /**
     * Timestamp of the last request send via downlink channel
     * (Time since the communication peer has the gateway known - may be the timestamp of the last login of the peer)
     */
    public void setLastSndTime(String lastSndTime) {
        this.lastSndTime = lastSndTime;
    }    
	
	/**
	 * Name of the channel - used as id in a list of channel statistics.
	 */
    public String getName() {
        return name;
    }
	/**
	 * Name of the channel - used as id in a list of channel statistics.
	 */
    public void setName(String name) {
        this.name = name;
    }
	
}
