package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * One command sequence: a run of inline "command" elements plus two optional integer attributes.
 */
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
@Order(
    elements = {"command"},
    attributes = {"startEnd", "startFrom"}
)
@Root(
    name = "DmCommandSequence"
)
public class DmCommandSequence
{

    // Required inline list, so reading a DmCommandSequence with no command child fails. Entries
    // keep their document order.
    @ElementList(
        inline = true,
        name = "command",
        entry = "command",
        required = true
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private List<DmCommandData> command;

    // Optional; a null value leaves the attribute out when writing. Values must fit an int.
    @Attribute(
        name = "startEnd",
        required = false
    )
    private Integer startEnd;

    @Attribute(
        name = "startFrom",
        required = false
    )
    private Integer startFrom;

    
    /**
     *     Gets the value of the command property.
     * 
     * <p>
     *     This accessor method returns a reference to the live list,
     *     not a snapshot. Therefore any modification you make to the
     *     returned list will be present inside this object.
     * 
     * <p>
     *     For example, to add a new item, do as follows:
     *     <PRE>
     *         getCommand().add(newItem);
     *     </PRE>
     * 
     * @return list of <code>DmCommandData</code>
     */
    public List<DmCommandData> getCommand() {
        // Never returns null, so callers can add commands directly.
        if(command == null) {
            command = new ArrayList<>();
        }
        return command;
    }

    /**
     * Sets the given list to the <code>Command</code> object.
     * 
     * @param value list of <code>DmCommandData</code>
     */
    public void setCommand(
        List<DmCommandData> value) {
        // Stores the given list without copying it; null is replaced by an empty list on the next
        // getCommand call.
        this.command = value;
    }

    /**
     * Gets the value of the startEnd property.
     * 
     * @return possible object is <code>Integer</code>
     */
    public Integer getStartEnd() {
        return startEnd;
    }

    /**
     * Sets the given value to the <code>StartEnd</code> object.
     * 
     * @param value int object to be set
     */
    public void setStartEnd(
        Integer value) {
        this.startEnd = value;
    }

    /**
     * Gets the value of the startFrom property.
     * 
     * @return possible object is <code>Integer</code>
     */
    public Integer getStartFrom() {
        return startFrom;
    }

    /**
     * Sets the given value to the <code>StartFrom</code> object.
     * 
     * @param value int object to be set
     */
    public void setStartFrom(
        Integer value) {
        this.startFrom = value;
    }

}
