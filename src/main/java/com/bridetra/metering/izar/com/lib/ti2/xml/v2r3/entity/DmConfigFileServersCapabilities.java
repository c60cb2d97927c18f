package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmConfigFileServersCapabilities complex type.
 */
@Root(name = "DmConfigFileServersCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"capacity", "authenticationTypes"})
public class DmConfigFileServersCapabilities {

    // Required on read and write. A Byte only holds -128 to 127, so a larger capacity in a
    // document cannot be read into this field.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte capacity;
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
        // Creates the list on first access, so even a read call sets the field. An empty inline
        // list writes no authenticationTypes elements, just as null does.
        if (authenticationTypes == null) {
            authenticationTypes = new ArrayList<>();
        }
        return this.authenticationTypes;
    }

    public void setAuthenticationTypes(List<DmAuthenticationType> authenticationTypes) {
        // Keeps the caller's list itself, so the caller's later changes show up here.
        this.authenticationTypes = authenticationTypes;
    }

}
