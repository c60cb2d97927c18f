/*
 * Wraps a user update: inline metaData entries, then a required user element holding a DmUserDesc,
 * plus an optional name attribute. The whole user description travels as one nested element, the
 * same type a backup lists under users.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgAction_User_Update")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"metaData", "user"}, attributes = {"name"})
public class DmGwCfgActionUserUpdate {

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

    
    // Lazily creates and stores an empty list, so it never returns null and added entries are
    // written.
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
    // ASSOCIATION
    // ####################################
    /**
     * User description.
     * 
     */
    @Element(name = "user", required=true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmUserDesc user;

    
    // Returns the nested description as read; a read fails when the user element is missing, so
    // null appears only on objects built in code before setUser.
    public DmUserDesc getUser() {
        return user;
    }

    
    public void setUser(DmUserDesc user) {
        this.user = user;
    }
    
 // ####################################
    // ATTRIBUTES
    // ####################################
    @Attribute(name = "name", required=false)
    private String name;
	 
    
    public String getName() {
        return name;
    }

    
    // Optional attribute; null leaves it out.
    public void setName(String name) {
        this.name = name;
    }
}
