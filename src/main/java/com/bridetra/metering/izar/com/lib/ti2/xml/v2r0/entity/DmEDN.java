/*
 * Maps a DmEDN element made of a required version attribute, a required devices child holding a
 * DmDevices, and an optional default child whose inline keys list is held by the nested Default
 * class. @Order writes devices first, then default.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes={"version"}, elements={"devices", "default"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmEDN")
public class DmEDN {

	// Key list for the default element; its getter never returns null, creating and storing an
	// empty list on first call.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Order(attributes={}, elements={"keys"})
	@Root(name = "default")
    public static class Default {

		@Namespace(reference = "http://www.bridetra-metering.com/")
		@ElementList(entry = "keys", name = "keys", inline=true, required=false)
        private List<DmKey> keys;

        public List<DmKey> getKeys() {
            if (keys == null) {
                keys = new ArrayList<DmKey>();
            }
            return this.keys;
        }
        
        public void setKeys(List<DmKey> keys) {
        	this.keys = keys;
        }

    }

    // Required, so reading a DmEDN without a devices child fails; unlike the list fields,
    // getDevices can return null on a new object built in code.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "devices", required = true)
    private DmDevices devices;
    // The Java field cannot be named default because that is a reserved word, so the XML name is
    // given explicitly; @Order refers to this XML name, not the field name.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "default", required = false)
    private Default _default;
	@Attribute(name = "version", required = true)
    private String version;

    public DmDevices getDevices() {
        return devices;
    }

    public void setDevices(DmDevices value) {
        this.devices = value;
    }

    public Default getDefault() {
        return _default;
    }

    public void setDefault(Default value) {
        this._default = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
