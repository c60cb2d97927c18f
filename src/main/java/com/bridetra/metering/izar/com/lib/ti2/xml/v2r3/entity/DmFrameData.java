/*
 * Maps one frame element to Java: the element's text content becomes value, and eight attributes
 * carry its time, radio readings and scheduling details. The Simple XML framework reads and writes
 * the annotated fields directly, and the getters and setters only pass values through, with no
 * checks or conversions. @Order fixes the order in which the attributes are written, starting with
 * time.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "DmFrameData")
@Order(elements = {}, attributes = {"time", "direction", "rssi", "snr", "mId", "type", "repeated", "schedState"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmFrameData {

    // Text body of the element; because it is not required, an element that carries only
    // attributes can still be read.
    @Text(required = false)
    private String value;

    // The only required attribute: reading an element that lacks time fails instead of leaving the
    // field null.
    @Attribute(name = "time", required = true)
    private String time;

    @Attribute(name = "direction", required = false)
    private DmDirection direction;

    // Boxed numeric types here and below let an absent attribute stay null, which a primitive
    // double or int could not express.
    @Attribute(name = "rssi", required = false)
    private Double rssi;

    @Attribute(name = "snr", required = false)
    private Double snr;

    @Attribute(name = "mId", required = false)
    private Integer mId;

    @Attribute(name = "type", required = false)
    private DmDownLinkMessageType type;

    @Attribute(name = "repeated", required = false)
    private DmFrameRepeated repeated;

    @Attribute(name = "schedState", required = false)
    private DmTransmissionSchedulerResult schedState;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public DmDirection getDirection() {
        return direction;
    }

    public void setDirection(DmDirection direction) {
        this.direction = direction;
    }

    public Double getRssi() {
        return rssi;
    }

    public void setRssi(Double rssi) {
        this.rssi = rssi;
    }

    public Double getSnr() {
        return snr;
    }

    public void setSnr(Double snr) {
        this.snr = snr;
    }

    public Integer getMId() {
        return mId;
    }

    public void setMId(Integer mId) {
        this.mId = mId;
    }

    public DmDownLinkMessageType getType() {
        return type;
    }

    public void setType(DmDownLinkMessageType type) {
        this.type = type;
    }

    public DmFrameRepeated getRepeated() {
        return repeated;
    }

    public void setRepeated(DmFrameRepeated repeated) {
        this.repeated = repeated;
    }

    public DmTransmissionSchedulerResult getSchedState() {
        return schedState;
    }

    public void setSchedState(DmTransmissionSchedulerResult schedState) {
        this.schedState = schedState;
    }
}
