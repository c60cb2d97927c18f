package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmlenc;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "EncryptionPropertiesType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
@Order(elements = {"EncryptionProperty"}, attributes = {"Id"})
public class EncryptionPropertiesType {

    // Inline list: entries are sibling EncryptionProperty elements without a wrapper, and reading
    // needs at least one of them.
    @ElementList(inline = true, name = "EncryptionProperty", entry = "EncryptionProperty", required = true)
    @Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
    private List<EncryptionPropertyType> encryptionProperty;

    // Optional Id attribute on the container, independent of each property's own Id.
    @Attribute(name = "Id", required = false)
    private String id;

    /**
     * Gets the value of the encryptionProperty property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot, creating an empty list on first access. Any modification you
     * make to the returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEncryptionProperty().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EncryptionPropertyType }
     *
     *
     * @return the live list, never null
     */
    public List<EncryptionPropertyType> getEncryptionProperty() {
        // The field is null until first access or after setEncryptionProperty(null); an empty list
        // is created at that point.
        if (encryptionProperty == null) {
            encryptionProperty = new ArrayList<>();
        }
        return this.encryptionProperty;
    }

    // Keeps the caller's list itself, so later changes the caller makes to it show up here.
    public void setEncryptionProperty(List<EncryptionPropertyType> encryptionProperty) {
        this.encryptionProperty = encryptionProperty;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
