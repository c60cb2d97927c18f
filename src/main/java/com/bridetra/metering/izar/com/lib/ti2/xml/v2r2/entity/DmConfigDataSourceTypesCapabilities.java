/*
 * Maps a DmConfigDataSourceTypesCapabilities element to exactly one type child, a
 * DmConfigDataSourceTypeCapabilities, in the bridetra-metering namespace.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigDataSourceTypesCapabilities")
@Order(elements = "type")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigDataSourceTypesCapabilities {

    /**
     * Required, so Simple XML rejects a document missing type when reading, and a null value when
     * writing.
     */
    @Element(name = "type", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigDataSourceTypeCapabilities type;

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link DmConfigDataSourceTypeCapabilities }
     */
    public DmConfigDataSourceTypeCapabilities getType() {
        return type;
    }

    /**
     * Accepts null, but the object then cannot be written.
     */
    public void setType(DmConfigDataSourceTypeCapabilities value) {
        this.type = value;
    }

}
