package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmCommandSequence complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DmCommandSequence"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;all&gt;
 *         &lt;element name="dlFrame" type="{http://www.bridetra-metering.com/}DmCommandPayload" maxOccurs="unbounded"/&gt;
 *       &lt;/all&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"dlFrame"})
@Root(name = "DmCommandSequence")
public class DmCommandSequence {

    // Inline list, so each frame becomes its own dlFrame element directly inside this one, with no
    // wrapper. It is required, matching the schema's default minOccurs of one.
    @ElementList(name = "dlFrame", required = true, inline = true, entry = "dlFrame")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmCommandPayload> dlFrame;

    /** Gets the value of the dlFrame property. */
    public List<DmCommandPayload> getDlFrame() {
        // Creating the list on first access lets callers add frames to the returned list directly,
        // and those additions are the ones serialized.
        if (dlFrame == null) {
            dlFrame = new ArrayList<DmCommandPayload>();
        }
        return this.dlFrame;
    }

    /** Sets the value of the dlFrame property. */
    public void setDlFrame(List<DmCommandPayload> value) {
        // The caller's list is stored, not copied. Null is accepted and turns into an empty list
        // on the next get.
        this.dlFrame = value;
    }

}
