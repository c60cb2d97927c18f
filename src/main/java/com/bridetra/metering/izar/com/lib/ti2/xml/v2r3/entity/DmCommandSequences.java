package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Container whose DmCommandSequence entries are each written as an inline "sequence" element, with
 * no wrapper.
 */
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
@Order(
    elements = {"sequence"},
    attributes = {}
)
@Root(
    name = "DmCommandSequences"
)
public class DmCommandSequences
{

    // Required, so reading fails when no sequence element is present.
    @ElementList(
        inline = true,
        name = "sequence",
        entry = "sequence",
        required = true
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private List<DmCommandSequence> sequence;

    
    /**
     *     Gets the value of the sequence property.
     * 
     * <p>
     *     This accessor method returns a reference to the live list,
     *     not a snapshot. Therefore any modification you make to the
     *     returned list will be present inside this object.
     * 
     * <p>
     *     For example, to add a new item, do as follows:
     *     <PRE>
     *         getSequence().add(newItem);
     *     </PRE>
     * 
     * @return list of <code>DmCommandSequence</code>
     */
    public List<DmCommandSequence> getSequence() {
        // Lazy creation, so getSequence never returns null.
        if(sequence == null) {
            sequence = new ArrayList<>();
        }
        return sequence;
    }

    /**
     * Sets the given list to the <code>Sequence</code> object.
     * 
     * @param value list of <code>DmCommandSequence</code>
     */
    public void setSequence(
        List<DmCommandSequence> value) {
        // Keeps the caller's list by reference; null is reset to an empty list on the next get.
        this.sequence = value;
    }

}
