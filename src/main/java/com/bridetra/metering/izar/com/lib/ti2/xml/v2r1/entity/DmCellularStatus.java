/*
 * Holds a cellular connection status and two signal strength readings as a Simple XML mapping,
 * written in the order connection status, SNR, RSSI.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmCellularStatus")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "connectionStatus", "signalStrengthSNR", "signalStrengthRSSI" }, attributes = {} )
public class DmCellularStatus {
	
	// All three elements are optional, so an empty DmCellularStatus element parses with every
	// field null.
	@Element(name = "connectionStatus",required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String connectionStatus;
	
	// Boxed Integer rather than int, so a missing reading stays null instead of reading as 0,
	// which could not be told apart from a real zero value.
	@Element(name = "signalStrengthSNR",required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer signalStrengthSNR;
	
	@Element(name = "signalStrengthRSSI",required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer signalStrengthRSSI;
	
	public String getConnectionStatus() {
		return connectionStatus;
	}
	
	public void setConnectionStatus(String value) {
		this.connectionStatus = value;
	}
	
	public Integer getSignalStrengthSNR() {
		return signalStrengthSNR;
	}
	
	public void setSignalStrengthSNR(Integer value) {
		this.signalStrengthSNR = value;
	}
	
	public Integer getSignalStrengthRSSI() {
		return signalStrengthRSSI;
	}
	
	public void setSignalStrengthRSSI(Integer value) {
		this.signalStrengthRSSI = value;
	}
}
