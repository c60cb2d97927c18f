package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmGenericFrameSequence complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {},
        elements = {"frame"})
@Root(name = "DmGenericFrameSequence")
public class DmGenericFrameSequence {

    // Inline list: each frame is written as a sibling frame element directly inside the sequence.
    // The list is optional, so a sequence with no frames is valid.
    @ElementList(entry = "frame", inline = true, name = "frame", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmGenericFrame> frame;

    /**
     * Gets the value of the frame property.
     * <p/>
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot, creating it on first access. Therefore any
     * modification you make to the returned list will be present
     * inside this object.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFrame().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmGenericFrame }
     */
    public List<DmGenericFrame> getFrame() {
        // Created on first access; the list order is the order in which frames are written.
        if (frame == null) {
            frame = new ArrayList<DmGenericFrame>();
        }
        return this.frame;
    }

    /**
     * Sets the value of the frame property.
     */
    public void setFrame(List<DmGenericFrame> value) {
        // Keeps the caller's list reference rather than a copy.
        this.frame = value;
    }

}
