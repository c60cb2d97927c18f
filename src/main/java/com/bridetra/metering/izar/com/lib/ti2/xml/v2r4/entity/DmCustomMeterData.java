/*
 * Maps a DmCustomMeterData element carrying a required type attribute, a run of plain-text data
 * entries and a run of meta-data entries read as DmOption objects. Data entries are written before
 * meta-data.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmCustomMeterData")
@Order(attributes = {"type" }, elements = {"data","meta-data" })
public class DmCustomMeterData {

    // Required on read: an element without a type attribute fails to deserialize.
    @Attribute(name = "type", required = true)
    private String type;

    // Inline lists put each entry straight under the parent with no wrapping element, so each
    // value sits as a sibling element named data.
    @ElementList(entry = "data", inline = true, required = false, name = "data")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> data;

    @ElementList(entry = "meta-data", inline = true, required = false, name = "meta-data")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmOption> metaData;


    // Like getMetaData, builds an empty list on demand so the result is never null and additions
    // to it are kept.
    public List<String> getData() {
        if (data == null) {
            data = new ArrayList<String>();
        }
        return data;
    }


    public void setData(List<String> newData) {
        this.data = newData;
    }


    public List<DmOption> getMetaData() {
        if (metaData == null) {
            metaData = new ArrayList<DmOption>();
        }
        return metaData;
    }


    public void setMetaData(List<DmOption> newMetaData) {
        this.metaData = newMetaData;
    }


    public String getType() {
        return type;
    }


    public void setType(String newType) {
        this.type = newType;
    }

}
