/*
 * Maps one DmRadioEvents XML element for the Simple XML framework: eight required Integer counters
 * become namespaced child elements, and a required name becomes an unqualified attribute.
 * DmRadioEventsResponse holds a list of these as its inline item entries. A new object starts with
 * every field null. The Persister fills the fields by reflection when reading, and each field must
 * be set through the plain setters before writing, or serialization fails.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmRadioEvents")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "name" }, elements = { "readEvents", "sendEvents", "sendEventsTXP", "occupationMismatches",
        "seqNbrMismatchEvents", "startUps", "nextOutgoingSeqNbr", "nextIncomingSeqNbr" })
public class DmRadioEvents {

    // Every element here is required, so a document that lacks any of the eight fails to
    // deserialize. A null field makes serialization throw instead of leaving the element out.
    @Element(name = "readEvents", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer readEvents;
    @Element(name = "sendEvents", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer sendEvents;
    @Element(name = "sendEventsTXP", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer sendEventsTXP;
    @Element(name = "occupationMismatches", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer occupationMismatches;
    @Element(name = "seqNbrMismatchEvents", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer seqNbrMismatchEvents;
    @Element(name = "startUps", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer startUps;
    @Element(name = "nextOutgoingSeqNbr", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer nextOutgoingSeqNbr;
    @Element(name = "nextIncomingSeqNbr", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer nextIncomingSeqNbr;
    // Without its own @Namespace, this attribute is written unqualified, while the elements above
    // carry the bridetra-metering namespace.
    @Attribute(name = "name", required = true)
    private String name;

    /**
     * Gets the value of the readEvents property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getReadEvents() {
        // Boxed types let the getters return null before a value is read or set, and unboxing such
        // a result into an int throws.
        return this.readEvents;
    }

    // Accepts null, but a null left here blocks serialization because the element is required.
    public void setReadEvents(final Integer readEvents) {
        this.readEvents = readEvents;
    }

    public Integer getSendEvents() {
        return sendEvents;
    }

    public void setSendEvents(Integer sendEvents) {
        this.sendEvents = sendEvents;
    }

    public Integer getSendEventsTXP() {
        return sendEventsTXP;
    }

    public void setSendEventsTXP(Integer sendEventsTXP) {
        this.sendEventsTXP = sendEventsTXP;
    }

    public Integer getOccupationMismatches() {
        return occupationMismatches;
    }

    public void setOccupationMismatches(Integer occupationMismatches) {
        this.occupationMismatches = occupationMismatches;
    }

    public Integer getSeqNbrMismatchEvents() {
        return seqNbrMismatchEvents;
    }

    public void setSeqNbrMismatchEvents(Integer seqNbrMismatchEvents) {
        this.seqNbrMismatchEvents = seqNbrMismatchEvents;
    }

    public Integer getStartUps() {
        return startUps;
    }

    public void setStartUps(Integer startUps) {
        this.startUps = startUps;
    }

    public Integer getNextOutgoingSeqNbr() {
        return nextOutgoingSeqNbr;
    }

    public void setNextOutgoingSeqNbr(Integer nextOutgoingSeqNbr) {
        this.nextOutgoingSeqNbr = nextOutgoingSeqNbr;
    }

    public Integer getNextIncomingSeqNbr() {
        return nextIncomingSeqNbr;
    }

    public void setNextIncomingSeqNbr(Integer nextIncomingSeqNbr) {
        this.nextIncomingSeqNbr = nextIncomingSeqNbr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
