/*
 * Maps a DmDataSet element that is just a run of inline data entries, each read into a DmData.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmDataSet")
@Order(attributes = {}, elements = {"data" })
public class DmDataSet {

    @ElementList(entry = "data", inline = true, required = false, name = "data")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmData> data;


    // Creates the list on first access when null, so the result is never null and additions to it
    // are serialized.
    public List<DmData> getData() {
        if (data == null) {
            data = new ArrayList<DmData>();
        }
        return data;
    }


    public void setData(List<DmData> newData) {
        this.data = newData;
    }

}
