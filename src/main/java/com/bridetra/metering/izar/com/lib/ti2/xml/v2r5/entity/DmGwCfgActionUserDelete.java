/*
 * Represents a request to delete one user, named by the required userUid text element, with
 * optional inline metaData entries before it and an optional name attribute. Reading fails if
 * userUid is missing, and the element text is read into the String field.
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

@Root(name = "DmGwCfgAction_User_Delete")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "metaData", "userUid" }, attributes = {
    "name" })
public class DmGwCfgActionUserDelete {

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

    // Creates and stores an empty list when the field is null, so it never returns null and
    // additions to the returned list are serialized.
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
    // ELEMENTS
    // ####################################
    /**
     * identifiant utilisateur devant être supprimé.
     * 
     */
    @Element(name = "userUid", required=true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String userUid;

    // Holds the element text after a successful read; null only on an object built in code whose
    // uid was never set.
    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }
    
 // ####################################
    // ATTRIBUTES
    // ####################################
    @Attribute(name = "name", required=false)
    private String name;
	 
    
    public String getName() {
        return name;
    }

    
    // Optional, so a null name simply leaves the attribute off.
    public void setName(String name) {
        this.name = name;
    }
}
