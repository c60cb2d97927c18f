package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * One batch of traced frames. mode, seqNbr and transactionId are required attributes, and reading
 * requires at least one frame entry.
 */
@Root(name = "DmTracingLog")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"mode", "seqNbr", "transactionId"}, elements = {"frame"})
public class DmTracingLog {

    // Inline list: frames are repeated frame elements with no wrapper element.
    @ElementList(name = "frame", inline = true, entry = "frame", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmWMBusFrame> frame;
    @Attribute(name = "mode", required = true)
    private DmRadioModeSelection mode;
    // Boxed Integer. This class enforces no range or ordering on sequence numbers.
    @Attribute(name = "seqNbr", required = true)
    private Integer seqNbr;
    @Attribute(name = "transactionId", required = true)
    private String transactionId;

    // No-argument constructor lets the mapper create the object before filling fields from XML.
    public DmTracingLog() {
        super();
    }

    /**
     * Gets the value of the frame property.
     *
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
     * the returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getFrame().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusFrame }
     *
     *
     * @return List<DmWMBusFrame>
     */
    public List<DmWMBusFrame> getFrame() {
        // Lazily created so frames can be appended with getFrame().add(...) on a new log.
        if (frame == null) {
            frame = new ArrayList<>();
        }
        return this.frame;
    }

    /**
     *
     * @param value
     *            DmWMBusFrame list
     */
    public void setFrame(List<DmWMBusFrame> value) {
        this.frame = value;
    }

    /**
     * Gets the value of the mode property.
     *
     * @return possible object is {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRadioModeSelection }
     *
     */
    public DmRadioModeSelection getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     *
     * @param value
     *            allowed object is {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRadioModeSelection }
     *
     */
    public void setMode(DmRadioModeSelection value) {
        this.mode = value;
    }

    /**
     * Gets the value of the seqNbr property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getSeqNbr() {
        return seqNbr;
    }

    /**
     * Sets the value of the seqNbr property.
     *
     * @param value
     *            allowed object is {@link Integer }
     *
     */
    public void setSeqNbr(Integer value) {
        this.seqNbr = value;
    }

    /**
     * Gets the value of the transactionId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Sets the value of the transactionId property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setTransactionId(String value) {
        this.transactionId = value;
    }

}
