package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDataSet")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"data"}, attributes = {})

public class DmDataSet {

    // Inline: each DmData is written directly as a "data" child, with no wrapping list element.
    // When no entries are present, the field stays null until getData is called.
    @ElementList(required = false, entry = "data", inline = true, name = "data")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmData> data;

    /**
     * One or more data elements sent
     *
     * @return
     * possible object is
     * {@link DmData }
     */
    public List<DmData> getData() {
        // Creates the list on first access, so callers can always add to the returned list. It is
        // the live field, so changes to it are written out.
        if (data == null) {
            data = new ArrayList<>();
        }
        return this.data;
    }

    /**
     * Sets the value of the data property.
     *
     * @param value allowed object is
     *              {@link List }
     */
    public void setData(List<DmData> value) {
        data = value;
    }


}
