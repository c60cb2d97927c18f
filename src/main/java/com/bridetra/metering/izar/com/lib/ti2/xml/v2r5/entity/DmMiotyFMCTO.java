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
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="generic" type="{http://www.bridetra-metering.com/}DmCTObasics" minOccurs="0"/>
 *         &lt;element name="command" type="{http://www.bridetra-metering.com/}NonEmptyString" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="packetCnt" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="extensionBlockInterval" type="{http://www.bridetra-metering.com/}DM_ExtensionBlockInterval" />
 *       &lt;attribute name="coreFrameHandling" type="{http://www.bridetra-metering.com/}DM_CoreFrameHandling" />
 *       &lt;attribute name="responseExp" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="mpf" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="format" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="transactionId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cntDepend" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="crystalTolerance" type="{http://www.bridetra-metering.com/}DM_CrystalTolerance" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmMiotyFMCTO")
@Order(attributes = {"packetCnt", "extensionBlockInterval", "coreFrameHandling", "responseExp", "mpf", "format", "transactionId", "cntDepend", "crystalTolerance"}, elements = {"generic", "command"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmMiotyFMCTO {

    // generic is optional: it stays null when absent and is left out on write.
    @Element(name = "generic", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmCTOBasics generic;
    // command is the only required list, so reading fails when no command element is present. It
    // is inline, so each string becomes its own command element. The schema types entries as
    // NonEmptyString, which nothing in this class enforces.
    @ElementList(entry = "command", inline = true, name = "command", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> command;
    // packetCnt, mpf, transactionId and cntDepend are the required attributes. Reading fails
    // without any of them, and writing fails while any is null. The other five are optional and
    // omitted while null.
    @Attribute(name = "packetCnt", required = true)
    private Integer packetCnt;
    @Attribute(name = "extensionBlockInterval", required = false)
    private DmExtensionBlockInterval extensionBlockInterval;
    @Attribute(name = "coreFrameHandling", required = false)
    private DmCoreFrameHandling coreFrameHandling;
    // responseExp is optional, so null means the attribute was absent, which is distinct from
    // false. Testing it as a plain boolean unboxes it and throws NullPointerException when it is
    // absent.
    @Attribute(name = "responseExp", required = false)
    private Boolean responseExp;
    @Attribute(name = "mpf", required = true)
    private Integer mpf;
    // format is optional and, like packetCnt and mpf, an Integer, so its attribute text must be a
    // whole number within int range.
    @Attribute(name = "format", required = false)
    private Integer format;
    @Attribute(name = "transactionId", required = true)
    private String transactionId;
    // Although required, cntDepend is boxed and stays null until set or read, so unboxing it
    // earlier throws NullPointerException.
    @Attribute(name = "cntDepend", required = true)
    private Boolean cntDepend;
    @Attribute(name = "crystalTolerance", required = false)
    private DmCrystalTolerance crystalTolerance;

    /**
     * Gets the value of the generic property.
     *
     * @return
     *     possible object is
     *     {@link DmCTOBasics }
     *
     */
    public DmCTOBasics getGeneric() {
        return generic;
    }

    /**
     * Sets the value of the generic property.
     *
     * @param value
     *     allowed object is
     *     {@link DmCTOBasics }
     *
     */
    public void setGeneric(DmCTOBasics value) {
        this.generic = value;
    }

    /**
     * Gets the value of the command property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCommand().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getCommand() {
        // Created lazily, so this getter never returns null. A new instance has no commands until
        // some are added through this list or through setCommand.
        if (command == null) {
            command = new ArrayList<String>();
        }
        return this.command;
    }

    /**
     * Set the list of commands
     * @param commands list of commands
     */
    public void setCommand(List<String> commands) {
        // Stored by reference without a copy. A null here is replaced by an empty list on the next
        // getCommand call.
        this.command = commands;
    }

    /**
     * Gets the value of the packetCnt property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getPacketCnt() {
        return packetCnt;
    }

    /**
     * Sets the value of the packetCnt property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setPacketCnt(Integer value) {
        this.packetCnt = value;
    }

    /**
     * Gets the value of the extensionBlockInterval property.
     *
     * @return
     *     possible object is
     *     {@link DmExtensionBlockInterval }
     *
     */
    public DmExtensionBlockInterval getExtensionBlockInterval() {
        return extensionBlockInterval;
    }

    /**
     * Sets the value of the extensionBlockInterval property.
     *
     * @param value
     *     allowed object is
     *     {@link DmExtensionBlockInterval }
     *
     */
    public void setExtensionBlockInterval(DmExtensionBlockInterval value) {
        this.extensionBlockInterval = value;
    }

    /**
     * Gets the value of the coreFrameHandling property.
     *
     * @return
     *     possible object is
     *     {@link DmCoreFrameHandling }
     *
     */
    public DmCoreFrameHandling getCoreFrameHandling() {
        return coreFrameHandling;
    }

    /**
     * Sets the value of the coreFrameHandling property.
     *
     * @param value
     *     allowed object is
     *     {@link DmCoreFrameHandling }
     *
     */
    public void setCoreFrameHandling(DmCoreFrameHandling value) {
        this.coreFrameHandling = value;
    }

    /**
     * Gets the value of the responseExp property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean getResponseExp() {
        return responseExp;
    }

    /**
     * Sets the value of the responseExp property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setResponseExp(Boolean value) {
        this.responseExp = value;
    }

    /**
     * Gets the value of the mpf property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getMpf() {
        return mpf;
    }

    /**
     * Sets the value of the mpf property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setMpf(Integer value) {
        this.mpf = value;
    }

    /**
     * Gets the value of the format property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getFormat() {
        return format;
    }

    /**
     * Sets the value of the format property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setFormat(Integer value) {
        this.format = value;
    }

    /**
     * Gets the value of the transactionId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Sets the value of the transactionId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTransactionId(String value) {
        this.transactionId = value;
    }

    /**
     * Gets the value of the cntDepend property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean getCntDepend() {
        return cntDepend;
    }

    /**
     * Sets the value of the cntDepend property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setCntDepend(Boolean value) {
        this.cntDepend = value;
    }

    /**
     * Gets the value of the crystalTolerance property.
     *
     * @return
     *     possible object is
     *     {@link DmCrystalTolerance }
     *
     */
    public DmCrystalTolerance getCrystalTolerance() {
        return crystalTolerance;
    }

    /**
     * Sets the value of the crystalTolerance property.
     *
     * @param value
     *     allowed object is
     *     {@link DmCrystalTolerance }
     *
     */
    public void setCrystalTolerance(DmCrystalTolerance value) {
        this.crystalTolerance = value;
    }

}
