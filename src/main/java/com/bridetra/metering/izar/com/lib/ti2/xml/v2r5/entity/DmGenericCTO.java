package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmGenericCTO complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {
        "phy",
        "protocol",
        "transactionId"},
        elements = {"extensions",
                "generic",
                "command"})
@Root(name = "DmGenericCTO")
public class DmGenericCTO {

    // XML order per @Order: attributes phy, protocol, transactionId, then elements extensions,
    // generic, command.
    @Element(name = "extensions", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTaggedValues extensions;

    @Element(name = "generic", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmCTOBasics generic;

    // command is a required inline list of strings, with each entry written as its own command
    // element. A write with the field still null is rejected; calling getCommand() or setCommand()
    // with a list gives it a value.
    @ElementList(entry = "command", inline = true, name = "command", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> command;

    // phy is optional, while protocol and transactionId are required attributes that must be set
    // before writing.
    @Attribute(name = "phy", required = false)
    private String phy;

    @Attribute(name = "protocol", required = true)
    private String protocol;

    @Attribute(name = "transactionId", required = true)
    private String transactionId;

    /**
     * Gets the value of the extensions property.
     *
     * @return possible object is
     * {@link DmTaggedValues }
     */
    public DmTaggedValues getExtensions() {
        return extensions;
    }

    /**
     * Sets the value of the extensions property.
     *
     * @param value allowed object is
     *              {@link DmTaggedValues }
     */
    public void setExtensions(DmTaggedValues value) {
        this.extensions = value;
    }

    /**
     * Gets the value of the generic property.
     *
     * @return possible object is
     * {@link DmCTOBasics }
     */
    public DmCTOBasics getGeneric() {
        return generic;
    }

    /**
     * Sets the value of the generic property.
     *
     * @param value allowed object is
     *              {@link DmCTOBasics }
     */
    public void setGeneric(DmCTOBasics value) {
        this.generic = value;
    }

    /**
     * Gets the value of the command property.
     * <p/>
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot, creating it on first access. Therefore any
     * modification you make to the returned list will be present
     * inside this object.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCommand().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getCommand() {
        // Lazy creation also gives the required command field a non-null value, so callers can
        // fill it with getCommand().add(...).
        if (command == null) {
            command = new ArrayList<String>();
        }
        return this.command;
    }

    /**
     * Sets the value of the command property.
     */
    public void setCommand(List<String> value) {
        // Stores the caller's list by reference. Setting null returns the field to the state in
        // which a write is rejected.
        this.command = value;
    }

    /**
     * Gets the value of the phy property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPhy() {
        return phy;
    }

    /**
     * Sets the value of the phy property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPhy(String value) {
        this.phy = value;
    }

    /**
     * Gets the value of the protocol property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * Sets the value of the protocol property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setProtocol(String value) {
        this.protocol = value;
    }

    /**
     * Gets the value of the transactionId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Sets the value of the transactionId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTransactionId(String value) {
        this.transactionId = value;
    }

}
