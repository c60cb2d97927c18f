/*
 * Maps the DmCapabilities XML element to a Java object for the Simple XML framework. The
 * serializer reads and writes eleven optional child elements, each bound to a private field
 * through its annotations, and the getters and setters simply expose those fields to the rest of
 * the program. The @Order list sets the sequence in which the children are written, so a new child
 * needs both an annotated field and an entry in that list under its element name. Every child
 * carries the same namespace reference as the root.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * XSD Type: DmCapabilities
 */


@Order(elements = {"users", "log", "networkInterfaces", "proxyServers", "timeSync", "extraServices", "dataExports", "dataImports", "dataSources", "fileServers","mqttServers"}, attributes = {})
@Root(name = "DmCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmCapabilities {

    // Optional child: if the element is absent when reading, the field stays null, and if the
    // field is null when writing, the element is left out, so callers must check for null.
    @Element(name = "users", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigUsersCapabilities users;

    /**
     * Get Attribute: users
     */
    public DmConfigUsersCapabilities getUsers() {
        // Returns the stored reference itself, so changes made to the returned object appear the
        // next time this instance is serialized.
        return this.users;
    }


    /**
     * Set Attribute: users
     */
    public void setUsers(DmConfigUsersCapabilities DmConfigusers) {
        // Accepts null, which removes the users element from the next serialized output.
        this.users = DmConfigusers;
    }



    // Bound to the element named log, which is second in the @Order list, so it is written right
    // after users.
    @Element(name = "log", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigLogCapabilities log;

    /**
     * Get Attribute: log
     */
    public DmConfigLogCapabilities getLog() {
        return this.log;
    }

    /**
     * Set Attribute: log
     */
    public void setLog(DmConfigLogCapabilities DmConfiglog) {
        // Passing null here leaves log out of the output, as with every other child.
        this.log = DmConfiglog;
    }


	// Third in the @Order list; as with every field, the serializer reads and writes it directly,
	// not through the accessor methods.
	@Element(name = "networkInterfaces", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigNetworkInterfacesCapabilities networkInterfaces;

    /**
     * Get Attribute: networkInterfaces
     */
    public DmConfigNetworkInterfacesCapabilities getNetworkInterfaces() {
        return this.networkInterfaces;
    }


    /**
     * Set Attribute: networkInterfaces
     */
    public void setNetworkInterfaces(DmConfigNetworkInterfacesCapabilities DmConfignetworkInterfaces) {
        this.networkInterfaces = DmConfignetworkInterfaces;
    }

    // Fourth in the written order, after networkInterfaces and before timeSync.
    @Element(name = "proxyServers", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigProxyServersCapabilities proxyServers;

    /**
     * Get Attribute: proxyServers
     */
    public DmConfigProxyServersCapabilities getProxyServers() {
        return this.proxyServers;
    }


    /**
     * Set Attribute: proxyServers
     */
    public void setProxyServers(DmConfigProxyServersCapabilities DmConfigproxyServers) {
        this.proxyServers = DmConfigproxyServers;
    }



    // Fifth element; optional like the others, so a document with no time synchronization section
    // still loads.
    @Element(name = "timeSync", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigTimeSyncCapabilities timeSync;

    /**
     * Get Attribute: timeSync
     */
    public DmConfigTimeSyncCapabilities getTimeSync() {
        return this.timeSync;
    }


    /**
     * Set Attribute: timeSync
     */
    public void setTimeSync(DmConfigTimeSyncCapabilities DmConfigtimeSync) {
        this.timeSync = DmConfigtimeSync;
    }


    // Sixth element, written between timeSync and dataExports.
    @Element(name = "extraServices", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigExtraServicesCapabilities extraServices;

    /**
     * Get Attribute: extraServices
     */
    public DmConfigExtraServicesCapabilities getExtraServices() {
        return this.extraServices;
    }


    /**
     * Set Attribute: extraServices
     */
    public void setExtraServices(DmConfigExtraServicesCapabilities DmConfigextraServices) {
        this.extraServices = DmConfigextraServices;
    }


    // Seventh element. The name in @Element must match the string in @Order exactly, including its
    // case.
    @Element(name = "dataExports", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigDataExportsCapabilities dataExports;

    /**
     * Get Attribute: dataExports
     */
    public DmConfigDataExportsCapabilities getDataExports() {
        return this.dataExports;
    }


    /**
     * Set Attribute: dataExports
     */
    public void setDataExports(DmConfigDataExportsCapabilities DmConfigdataExports) {
        this.dataExports = DmConfigdataExports;
    }



    // The @Order list refers to the element name dataImports, not to the field's type, so the type
    // can change without touching the order list.
    @Element(name = "dataImports", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigDataImportsCapapilities dataImports;

    /**
     * Get Attribute: dataImports
     */
    public DmConfigDataImportsCapapilities getDataImports() {
        return this.dataImports;
    }


    /**
     * Set Attribute: dataImports
     */
    public void setDataImports(DmConfigDataImportsCapapilities DmConfigdataImports) {
        this.dataImports = DmConfigdataImports;
    }



    // Ninth element, written before the two server lists that close the sequence.
    @Element(name = "dataSources", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigDataSourcesCapabilities dataSources;

    /**
     * Get Attribute: dataSources
     */
    public DmConfigDataSourcesCapabilities getDataSources() {
        return this.dataSources;
    }


    /**
     * Set Attribute: dataSources
     */
    public void setDataSources(DmConfigDataSourcesCapabilities DmConfigdataSources) {
        this.dataSources = DmConfigdataSources;
    }

    
    // Tenth element; the serializer fills it in only when a fileServers child is present.
    @Element(name = "fileServers", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigFileServersCapabilities fileServers;

    /**
     * Get Attribute: fileServers
     */
    public DmConfigFileServersCapabilities getFileServers() {
        return this.fileServers;
    }


    /**
     * Set Attribute: fileServers
     */
    public void setFileServers(DmConfigFileServersCapabilities DmConfigfileServers) {
        this.fileServers = DmConfigfileServers;
    }
    
    
    // Last entry in the @Order list, so it is always the final child written when set.
    @Element(name = "mqttServers", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigMqttServersCapabilities mqttServers;

    /**
     * Get Attribute: mqttServers
     */
    public DmConfigMqttServersCapabilities getMqttServers() {
        return this.mqttServers;
    }


    /**
     * Set Attribute: mqttServers
     */
    public void setMqttServers(DmConfigMqttServersCapabilities DmConfigmqttServers) {
        // Setting null means no mqttServers element is written, so the output ends with whichever
        // earlier child is set.
        this.mqttServers = DmConfigmqttServers;
    }
}
