/*
 * Reports the state of the wireless WAN interface: a required status code, an optional message,
 * and two optional integer signal readings, written in that order. Simple XML rejects a status
 * element that has no code.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

//
// Datenobjekt fuer DmWWANStatus
//
@Root(name = "DmWWANStatus")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"code", "message", "signalStrengthSNR", "signalStrengthRSSI"})
public class DmWWANStatus {

    // Interface Status
    @Element(name = "code", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmWWANStatusCode code;
    // The code is required, so writing this object while the code is null fails.
    public DmWWANStatusCode getCode() {
        return code;
    }
    public void setCode(DmWWANStatusCode newCode) {
        code = newCode;
    }

    // Interface Statusbeschreibung
    @Element(name = "message", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String message;
    public String getMessage() {
        return message;
    }
    public void setMessage(String newMessage) {
        message = newMessage;
    }

    // SNR Signalstaerke
    @Element(name = "signalStrengthSNR", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer signalStrengthSNR;
    // Uses an Integer wrapper so an absent reading stays null instead of becoming 0; callers can
    // therefore tell a missing reading from a real reading of 0.
    public Integer getSignalStrengthSNR() {
        return signalStrengthSNR;
    }
    public void setSignalStrengthSNR(Integer newSignalStrengthSNR) {
        signalStrengthSNR = newSignalStrengthSNR;
    }

    // RSSI Signalstaerke
    @Element(name = "signalStrengthRSSI", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer signalStrengthRSSI;
    // RSSI is a reading separate from SNR. The class stores whatever integer arrives for it, with
    // no conversion or range check.
    public Integer getSignalStrengthRSSI() {
        return signalStrengthRSSI;
    }
    public void setSignalStrengthRSSI(Integer newSignalStrengthRSSI) {
        signalStrengthRSSI = newSignalStrengthRSSI;
    }
}
