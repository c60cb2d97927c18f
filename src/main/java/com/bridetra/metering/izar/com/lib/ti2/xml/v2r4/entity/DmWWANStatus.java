/*
 * Reports a WWAN state as a required status code with an optional message and two optional signal
 * strength readings, SNR and RSSI. The values are mapped to XML by the Simple XML framework.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmWWANStatus")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={"code","message","signalStrengthSNR","signalStrengthRSSI"} , attributes={

})
public class DmWWANStatus {

	// The code is the only required child, so reading a status fails without it.
	@Element(name = "code" , required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmWWANStatusCode code;

	@Element(name = "message" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String message;

	// The signal strengths are boxed Integers that are null when absent. This class sets no unit
	// or range for them, so a reading of 0 and a missing reading differ only by null.
	@Element(name = "signalStrengthSNR" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer signalStrengthSNR;

	@Element(name = "signalStrengthRSSI" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer signalStrengthRSSI;

	public DmWWANStatusCode getCode() {
		return code;
	}

	public void setCode(DmWWANStatusCode value) {
		this.code = value;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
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
