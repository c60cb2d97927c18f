/*
 * Binds one data object element: optional repeated metaData tagged values, then uuid, type, name,
 * an optional description, the data text and an optional hash, written in the sequence fixed by
 * Order. Simple XML fills the fields on read and reads them on write. Elements marked required
 * must be present in incoming XML or deserialization fails, and must be non-null when writing. The
 * metaData getter creates its list on first use, so an object can be built by adding entries
 * without calling the setter.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDataObject")
@Namespace(reference = "http://www.device-vendor.example/")
@Order(
		elements = {
				"metaData",
		        "uuid",
		        "type",
		        "name",
		        "description",
		        "data",
		        "hash"
		    }
		)
public class DmDataObject {

    // Inline, so each tagged value appears as a sibling metaData element directly inside
    // DmDataObject, with no wrapping element.
    @ElementList(name = "metaData", entry="metaData", inline=true, required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private List<DmTaggedValue> metaData;
    
    @Element(name = "uuid", required = true)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String uuid;
    
    @Element(name = "type", required = true)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String type;
    
    @Element(name = "name", required = true)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String name;
    
    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String description;
    
    // Held as raw text; this class does no encoding, decoding or checking of the content.
    @Element(name = "data", required = true)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String data;
    
    // Optional, so a null hash is simply left out when writing.
    @Element(name = "hash", required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String hash;

    // Never returns null: a missing list, including one cleared by setMetaData(null), is replaced
    // with a new empty list that stays stored in the field.
    public List<DmTaggedValue> getMetaData() {
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }
    
    // Stores the given list itself without copying, so later changes to it by the caller show up
    // in the serialized output.
    public void setMetaData(List<DmTaggedValue> metaData) {
		this.metaData = metaData;
	}

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String value) {
        this.uuid = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

	public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getData() {
        return data;
    }

    public void setData(String value) {
        this.data = value;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String value) {
        this.hash = value;
    }

}
