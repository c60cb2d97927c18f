/*
 * Maps the DmDeviceConfiguration XML element to a Java object via Simple XML annotations, grouping
 * eighteen optional configuration sections, each bound to its own configuration type. Reading a
 * document fills only the sections it contains, so a partial configuration leaves the other fields
 * null. Writing emits just the non-null sections, in the sequence fixed by @Order. The getters and
 * setters pass references straight through, so section objects are shared with the caller rather
 * than copied.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDeviceConfiguration")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "identification", "users", "log", "networkInterfaces", "firewall", "exportInterfaces",
		"dataExports", "dataImports", "dataSources", "timers", "ftpServers", "sftpServers", "mqttServers",
		"proxyServers", "dnsServers", "ntpServers", "radioFilters", "deviceLifetime" }, attributes = {})
public class DmDeviceConfiguration {

    // Each section is optional. For example, a document holding only a timers element yields an
    // object where getTimers() is non-null and the other seventeen getters return null.
    @Element(name = "identification", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigIdentification identification;

    @Element(name = "users", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigUsers users;

    // The field named log holds a configuration section of type DmConfigLog, not a logger; it is
    // serialized like any other section.
    @Element(name = "log", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigLog log;

    @Element(name = "networkInterfaces", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigNetworkInterfaces networkInterfaces;

    @Element(name = "firewall", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigFirewall firewall;

    @Element(name = "exportInterfaces", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigExportInterfaces exportInterfaces;

    @Element(name = "dataExports", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigDataExports dataExports;

    @Element(name = "dataImports", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigDataImports dataImports;

    @Element(name = "dataSources", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigDataSources dataSources;

    @Element(name = "timers", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigTimers timers;

    // ftpServers, sftpServers, mqttServers, proxyServers, dnsServers and ntpServers are separate
    // sections, each with its own element and type. One kind of server list can therefore be sent
    // or read without the others.
    @Element(name = "ftpServers", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigFtpServers ftpServers;

    @Element(name = "sftpServers", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigSftpServers sftpServers;

    @Element(name = "mqttServers", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigMqttServers mqttServers;

    @Element(name = "proxyServers", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigProxyServers proxyServers;

    @Element(name = "dnsServers", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigDnsServers dnsServers;

    @Element(name = "ntpServers", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigNtpServers ntpServers;

    // radioFilters sits second to last in @Order, after all the server sections and before
    // deviceLifetime.
    @Element(name = "radioFilters", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigRadioFilters radioFilters;

    // deviceLifetime comes last in @Order and so is written after every other section that is
    // present.
    @Element(name = "deviceLifetime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigDeviceLifetime deviceLifetime;

    // The accessors neither validate nor supply defaults. Callers must null-check a section before
    // use, since an absent element leaves it null.
    public DmConfigIdentification getIdentification() {
        return identification;
    }

    public void setIdentification(DmConfigIdentification identification) {
        this.identification = identification;
    }

    public DmConfigUsers getUsers() {
        return users;
    }

    public void setUsers(DmConfigUsers users) {
        this.users = users;
    }

    public DmConfigLog getLog() {
        return log;
    }

    public void setLog(DmConfigLog log) {
        this.log = log;
    }

    public DmConfigNetworkInterfaces getNetworkInterfaces() {
        return networkInterfaces;
    }

    public void setNetworkInterfaces(DmConfigNetworkInterfaces networkInterfaces) {
        this.networkInterfaces = networkInterfaces;
    }

    public DmConfigFirewall getFirewall() {
        return firewall;
    }

    public void setFirewall(DmConfigFirewall firewall) {
        this.firewall = firewall;
    }

    public DmConfigExportInterfaces getExportInterfaces() {
        return exportInterfaces;
    }

    public void setExportInterfaces(DmConfigExportInterfaces exportInterfaces) {
        this.exportInterfaces = exportInterfaces;
    }

    public DmConfigDataExports getDataExports() {
        return dataExports;
    }

    public void setDataExports(DmConfigDataExports dataExports) {
        this.dataExports = dataExports;
    }

    public DmConfigDataImports getDataImports() {
        return dataImports;
    }

    public void setDataImports(DmConfigDataImports dataImports) {
        this.dataImports = dataImports;
    }

    public DmConfigDataSources getDataSources() {
        return dataSources;
    }

    public void setDataSources(DmConfigDataSources dataSources) {
        this.dataSources = dataSources;
    }

    public DmConfigTimers getTimers() {
        return timers;
    }

    public void setTimers(DmConfigTimers timers) {
        this.timers = timers;
    }

    public DmConfigFtpServers getFtpServers() {
        return ftpServers;
    }

    public void setFtpServers(DmConfigFtpServers ftpServers) {
        this.ftpServers = ftpServers;
    }

    public DmConfigSftpServers getSftpServers() {
        return sftpServers;
    }

    public void setSftpServers(DmConfigSftpServers sftpServers) {
        this.sftpServers = sftpServers;
    }

    public DmConfigMqttServers getMqttServers() {
        return mqttServers;
    }

    public void setMqttServers(DmConfigMqttServers mqttServers) {
        this.mqttServers = mqttServers;
    }

    public DmConfigProxyServers getProxyServers() {
        return proxyServers;
    }

    public void setProxyServers(DmConfigProxyServers proxyServers) {
        this.proxyServers = proxyServers;
    }

    public DmConfigDnsServers getDnsServers() {
        return dnsServers;
    }

    public void setDnsServers(DmConfigDnsServers dnsServers) {
        this.dnsServers = dnsServers;
    }

    public DmConfigNtpServers getNtpServers() {
        return ntpServers;
    }

    public void setNtpServers(DmConfigNtpServers ntpServers) {
        this.ntpServers = ntpServers;
    }

    public DmConfigRadioFilters getRadioFilters() {
        return radioFilters;
    }

    public void setRadioFilters(DmConfigRadioFilters radioFilters) {
        this.radioFilters = radioFilters;
    }

    public DmConfigDeviceLifetime getDeviceLifetime() {
        return deviceLifetime;
    }

    // Passing null to any setter drops that section from the next serialized output instead of
    // writing an empty element.
    public void setDeviceLifetime(DmConfigDeviceLifetime deviceLifetime) {
        this.deviceLifetime = deviceLifetime;
    }
    
}
