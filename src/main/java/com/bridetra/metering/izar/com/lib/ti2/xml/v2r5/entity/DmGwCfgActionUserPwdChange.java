/*
 * Carries a password change for one user: inline metaData entries, then the required userUid and
 * password elements, with an optional name attribute. Both strings must be present for a read to
 * succeed, and @Order writes them after the metadata in that sequence.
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

@Root(name = "DmGwCfgAction_User_PwdChange")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "metaData", "userUid", "password" },
    attributes = { "name" })
public class DmGwCfgActionUserPwdChange {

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

    
    // Creates and stores an empty list when the field is null, so callers always get a live list
    // to add to.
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
     * identifiant de l'utilisateur changeant son mot de passe.
     * 
     */
    @Element(name = "userUid", required=true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String userUid;

    
    // Holds the uid text of the user whose password changes; null only before setUserUid on an
    // object built in code.
    public String getUserUid() {
        return userUid;
    }

    
    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    // ####################################
    // ELEMENTS
    // ####################################
    /**
     * nouveau mot de passe.
     * 
     */
    @Element(name = "password", required=true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String password;

    
    // Returns the new password exactly as it appears in the element text; the class does no
    // checking or transformation of it.
    public String getPassword() {
        return password;
    }

    
    public void setPassword(String password) {
        this.password = password;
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
