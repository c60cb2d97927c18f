/*
 * Binds a custom meter data block with a required type attribute, a list of plain text data
 * entries and a list of meta-data options. Each entry is written as its own element directly under
 * the root. Both lists are optional and are written data first, then meta-data.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmCustomMeterData")
@Order(
    elements = {"data",
                "meta-data"},
    attributes = {"type"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmCustomMeterData {
                 
    // Each entry becomes a data element whose text is one String, so the list order is the order
    // of the values in the document.
    @ElementList(entry = "data", inline = true, name = "data", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private List<String> data;
    @Attribute(name = "type", required = true)
    private String type;
    // The XML name meta-data contains a hyphen, so the Java field is called metaData and the
    // annotation carries the real element name.
    @ElementList(entry = "meta-data", inline = true, name = "meta-data", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private List<DmOption> metaData;
    
    
    public List<String> getData() {
        if (data == null) {
            data = new ArrayList<String>();
        }
        
        return data;
    }
    
    public void setData(List<String> value) {
        this.data = value;
    }
    
    public List<DmOption> getMetaData() {
        if (metaData == null) {
            metaData = new ArrayList<DmOption>();
        }
        
        return metaData;
    }
    
    public void setMetaData(List<DmOption> value) {
        this.metaData = value;
    }
    
    public String getType() {
        return type;
    }
    
    public void setType(String value) {
        this.type = value;
    }
    
}
