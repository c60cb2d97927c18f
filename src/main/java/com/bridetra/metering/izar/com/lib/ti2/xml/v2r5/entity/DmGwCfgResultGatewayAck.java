/*
 * Acknowledgement result holding only optional inline metaData entries and an optional name
 * attribute. Since nothing is required, an empty DmGwCfgResult_Gateway_Ack element still reads
 * successfully, and the element's presence alone is the acknowledgement.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgResult_Gateway_Ack")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"metaData"}, attributes = {"name"})
public class DmGwCfgResultGatewayAck {

    // ####################################
    // ASSOCIATION
    // ####################################
    /**
     * définition du groupe "MetaData".
     * 
     */
    @ElementList(name = "metaData", entry = "metaData", required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;

    
    // Builds and stores an empty list when the field is null, so callers never see null and
    // additions are kept for writing.
    public List<DmTaggedValue> getMetaData() {
    	if (this.metaData == null) {
			this.metaData = new ArrayList<>();
		}
		return this.metaData;
    }

    
    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    // ####################################
    // ATTRIBUTES
    // ####################################
    @Attribute(name = "name", required=false)
    private String name;
	 
    
    // Null when the optional name attribute was absent.
    public String getName() {
        return name;
    }

    
    public void setName(String name) {
        this.name = name;
    }

    
}
