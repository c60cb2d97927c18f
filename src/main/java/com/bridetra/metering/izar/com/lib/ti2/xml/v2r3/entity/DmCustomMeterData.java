package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Container for custom meter data: a sequential list of values plus
 * meta-data options, identified by its type.
 */
@Order(elements = {
    "data",
    "meta-data"
}, attributes = {
    "type"
})
@Root(name = "DmCustomMeterData")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmCustomMeterData {

    // Inline list: each value appears as its own data element directly under DmCustomMeterData,
    // with no wrapping element. List order is document order.
    @ElementList(entry = "data", inline = true, name = "data", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> data;
    @ElementList(entry = "meta-data", inline = true, name = "meta-data", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmOption> metaData;
    // Required on read and write. Unlike the two lists, this has no default.
    @Attribute(required = true, name = "type")
    private String type;

    /**
     * 
     * @return
     *     The data
     */
    public List<String> getData() {
        // Creates and stores an empty list on first access, so this never returns null and
        // additions to the result are serialized. setData(null) returns to that lazy state.
        if (data == null) {
            data = new ArrayList<String>();
        }
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(List<String> data) {
        this.data = data;
    }

    /**
     * 
     * @return
     *     The metaData
     */
    public List<DmOption> getMetaData() {
        if (metaData == null) {
            metaData = new ArrayList<DmOption>();
        }
        return metaData;
    }

    /**
     * 
     * @param metaData
     *     The metaData
     */
    public void setMetaData(List<DmOption> metaData) {
        this.metaData = metaData;
    }

    /**
     * 
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(String type) {
        this.type = type;
    }

}
