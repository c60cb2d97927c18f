/*
 * Binds a profile container with a required version attribute and any number of profile entries.
 * Callers append profiles to the list returned by getProfiles, which is created on demand. Simple
 * XML writes version as an attribute of the root, followed by the entries.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDCP")
@Order(
    elements = {"profiles"},
    attributes = {"version"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDCP {
                 
    // profiles entries sit directly under the root with no wrapper, and the list is optional.
    @ElementList(entry = "profiles", inline = true, name = "profiles", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private List<DmProfile> profiles;
    // The version text is required: an object whose version is null fails to serialise, and
    // reading fails when the attribute is absent.
    @Attribute(name = "version", required = true)
    private String version;
    
    
    public List<DmProfile> getProfiles() {
        if (profiles == null) {
            profiles = new ArrayList<DmProfile>();
        }
        
        return profiles;
    }
    
    public void setProfiles(List<DmProfile> value) {
        this.profiles = value;
    }
    
    public String getVersion() {
        return version;
    }
    
    public void setVersion(String value) {
        this.version = value;
    }
    
}
