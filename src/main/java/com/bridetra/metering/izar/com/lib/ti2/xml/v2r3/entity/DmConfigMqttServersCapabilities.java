package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmConfigMqttServersCapabilities complex type.
 */
@Root(name = "DmConfigMqttServersCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"capacity", "authenticationTypes"})
public class DmConfigMqttServersCapabilities {

    // Required on read and write. A Byte limits capacity to -128 to 127, so a document value
    // outside that range cannot be read into this field.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte capacity;
    // Optional inline list: each type is a separate authenticationTypes element, and an empty list
    // writes none.
    @ElementList(entry = "authenticationTypes", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmAuthenticationType> authenticationTypes;

    /**
     * <p>Gets the value of the capacity property.
     *
     * @return possible object is {@link Byte }
     */
    public Byte getCapacity() {
        return capacity;
    }

    /**
     * <p>Sets the value of the capacity property.
     *
     * @param value allowed object is {@link Byte }
     */
    public void setCapacity(Byte value) {
        this.capacity = value;
    }

    /**
     * <p>Gets the value of the authenticationTypes property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside this object.
     *
     **/
    public List<DmAuthenticationType> getAuthenticationTypes() {
        // Creates the list on first access, so this getter sets the field even when the caller
        // only reads.
        if (authenticationTypes == null) {
            authenticationTypes = new ArrayList<>();
        }
        return this.authenticationTypes;
    }

    public void setAuthenticationTypes(List<DmAuthenticationType> authenticationTypes) {
        this.authenticationTypes = authenticationTypes;
    }

}
