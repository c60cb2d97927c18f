/*
 * Maps DmDeviceStatistic, the statistics of one device keyed by the required aID attribute. It
 * holds optional DmTaggedValues extensions followed by any number of DmPhyChannelStatistics
 * entries. The statistic list is inline, so each entry is a repeated statistic element written
 * after extensions.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDeviceStatistic")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "extensions", "statistic" }, attributes = { "aID" })
public class DmDeviceStatistic {
	/** Additional specific device side information not backed by a dedicated search methods. */
	@Element(required = false)
    @Namespace(reference="http://www.bridetra-metering.com/")
	private DmTaggedValues extensions;
	@ElementList(entry = "statistic", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmPhyChannelStatistics> statistic;
    // Required attribute; as a boxed Integer it stays null until set or read, so callers that
    // unbox it must check.
    @Attribute(required = true)
    private Integer aID;
    
	public DmTaggedValues getExtensions() {
		return extensions;
	}
	public void setExtensions(DmTaggedValues extensions) {
		this.extensions = extensions;
	}
	
    // Returns the same list on every call, creating it if null, so channel statistics are added
    // through it.
    public List<DmPhyChannelStatistics> getStatistic() {
            if (statistic == null) {
                statistic = new ArrayList<DmPhyChannelStatistics>();
            }
            return this.statistic;
    }
    public void setStatistic(List<DmPhyChannelStatistics> statistic) {
        this.statistic = statistic;
    }
    // Accessor names use AID while the XML attribute keeps the field name aID.
    public Integer getAID() {
        return aID;
    }
    public void setAID(Integer aID) {
        this.aID = aID;
    }
}
