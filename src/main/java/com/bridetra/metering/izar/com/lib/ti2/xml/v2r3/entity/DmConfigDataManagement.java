package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Holds one optional g4 element and any number of inline g5 elements, with g4 written first.
 */
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
@Order(
    elements = {"g4", "g5"},
    attributes = {}
)
@Root(
    name = "DmConfigDataManagement"
)
public class DmConfigDataManagement
{

    // At most one g4; a null value is omitted on write.
    @Element(
        name = "g4",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private DmConfigG4DataManagement g4;

    // Inline list: repeated "g5" elements sit directly under DmConfigDataManagement, with no
    // wrapper.
    @ElementList(
        inline = true,
        name = "g5",
        entry = "g5",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private List<DmConfigG5DataManagement> g5;

    
    /**
     * Gets the value of the g4 property.
     * 
     * @return possible object is <code>DmConfigG4DataManagement</code>
     */
    public DmConfigG4DataManagement getG4() {
        return g4;
    }

    /**
     * Sets the given value to the <code>G4</code> object.
     * 
     * @param value DmConfigG4DataManagement object to be set
     */
    public void setG4(
        DmConfigG4DataManagement value) {
        this.g4 = value;
    }

    /**
     *     Gets the value of the g5 property.
     * 
     * <p>
     *     This accessor method returns a reference to the live list,
     *     not a snapshot. Therefore any modification you make to the
     *     returned list will be present inside this object.
     * 
     * <p>
     *     For example, to add a new item, do as follows:
     *     <PRE>
     *         getG5().add(newItem);
     *     </PRE>
     * 
     * @return list of <code>DmConfigG5DataManagement</code>
     */
    public List<DmConfigG5DataManagement> getG5() {
        // Created on first access, so getG5 never returns null.
        if(g5 == null) {
            g5 = new ArrayList<>();
        }
        return g5;
    }

    /**
     * Sets the given list to the <code>G5</code> object.
     * 
     * @param value list of <code>DmConfigG5DataManagement</code>
     */
    public void setG5(
        List<DmConfigG5DataManagement> value) {
        // Stores the caller's list by reference; null is reset to an empty list on the next getG5
        // call.
        this.g5 = value;
    }

}
