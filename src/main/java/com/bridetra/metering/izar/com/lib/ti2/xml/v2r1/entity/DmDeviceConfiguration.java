package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDeviceConfiguration")
@Order(elements = {"users", "network", "izarNetConnection", "log", "dataManagement", "cronTab", "update", "modules", "encryptionKey"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDeviceConfiguration {

    // Fields are bound by their annotations, not by getter or setter names. Renaming a field
    // leaves the XML unchanged. Changing a name attribute changes the tag, so @Order must change
    // with it.
    @Element(name = "users", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigUsers users;

    @Element(name = "network", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigNetwork network;

    @Element(name = "izarNetConnection", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigIzarNetConnection izarNetConnection;

    @Element(name = "log", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigLog log;

    // With inline set, each list entry is written as its own dataManagement element directly under
    // the root, with no wrapping element. The entry name is what decides the tag.
    @ElementList(name = "dataManagement", entry = "dataManagement", required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmConfigDataMng> dataManagement;

    @Element(name = "cronTab", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigCronTab cronTab;

    @Element(name = "update", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigUpdate update;

    @Element(name = "modules", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigModules modules;

    // This is optional like the other sections. When it is null, no encryptionKey element is
    // written.
    @Element(name = "encryptionKey", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmKey encryptionKey;


    /**
     * Ruft den Wert der users-Eigenschaft ab.
     *
     * @return returns the users property value
     */
    public DmConfigUsers getUsers() {
        return users;
    }

    /**
     * Legt den Wert der users-Eigenschaft fest.
     *
     * @param value the users property value to set
     */
    public void setUsers(DmConfigUsers value) {
        this.users = value;
    }

    /**
     * Ruft den Wert der network-Eigenschaft ab.
     *
     * @return returns the network property value.
     */
    public DmConfigNetwork getNetwork() {
        return network;
    }

    /**
     * Legt den Wert der network-Eigenschaft fest.
     *
     * @param value the network property value to set.
     */
    public void setNetwork(DmConfigNetwork value) {
        this.network = value;
    }

    /**
     * Ruft den Wert der izarNetConnection-Eigenschaft ab.
     *
     * @return returns the izarNetConnection property value
     */
    public DmConfigIzarNetConnection getIzarNetConnection() {
        return izarNetConnection;
    }

    /**
     * Legt den Wert der izarNetConnection-Eigenschaft fest.
     *
     * @param value the izarNetConnection property value to set
     */
    public void setIzarNetConnection(DmConfigIzarNetConnection value) {
        this.izarNetConnection = value;
    }

    /**
     * Ruft den Wert der log-Eigenschaft ab.
     *
     * @return returns the log peroperty value
     */
    public DmConfigLog getLog() {
        return log;
    }

    /**
     * Legt den Wert der log-Eigenschaft fest.
     *
     * @param value the log property value to set
     */
    public void setLog(DmConfigLog value) {
        this.log = value;
    }

    /**
     * Gets the value of the dataManagement property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataManagement().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmConfigDataMng }
     * </p>
     */
    public List<DmConfigDataMng> getDataManagement() {
        // The list is created on first access so callers can add entries without a null check. An
        // empty inline list writes no dataManagement elements, so calling this getter does not
        // change the written XML.
        if (dataManagement == null) {
            dataManagement = new ArrayList<>();
        }
        return this.dataManagement;
    }

    /**
     * Sets the value of the dataManagement property.
     *
     * @param dataManagement the value to be set
     */
    public void setDataManagement(List<DmConfigDataMng> dataManagement) {
        // The given list itself is stored, not a copy, so later changes to it show up here.
        // Passing null makes the next getDataManagement call start a fresh empty list.
        this.dataManagement = dataManagement;
    }

    /**
     * Ruft den Wert der cronTab-Eigenschaft ab.
     *
     * @return returns the cronTab property value.
     */
    public DmConfigCronTab getCronTab() {
        return cronTab;
    }

    /**
     * Legt den Wert der cronTab-Eigenschaft fest.
     *
     * @param value the cronTab property value to set
     */
    public void setCronTab(DmConfigCronTab value) {
        this.cronTab = value;
    }

    /**
     * Ruft den Wert der update-Eigenschaft ab.
     *
     * @return returns the update property value.
     */
    public DmConfigUpdate getUpdate() {
        return update;
    }

    /**
     * Legt den Wert der update-Eigenschaft fest.
     *
     * @param value the update property value to set
     */
    public void setUpdate(DmConfigUpdate value) {
        this.update = value;
    }

    /**
     * Ruft den Wert der modules-Eigenschaft ab.
     *
     * @return returns the modules property value.
     */
    public DmConfigModules getModules() {
        return modules;
    }

    /**
     * Legt den Wert der modules-Eigenschaft fest.
     *
     * @param value the modules property value to set.
     */
    public void setModules(DmConfigModules value) {
        this.modules = value;
    }

    /**
     * Ruft den Wert der encryptionKey-Eigenschaft ab.
     *
     * @return returns the encryptionKey property value.
     */
    public DmKey getEncryptionKey() {
        return encryptionKey;
    }

    /**
     * Legt den Wert der encryptionKey-Eigenschaft fest.
     *
     * @param value the encryptionKey property value to set
     */
    public void setEncryptionKey(DmKey value) {
        this.encryptionKey = value;
    }
}
