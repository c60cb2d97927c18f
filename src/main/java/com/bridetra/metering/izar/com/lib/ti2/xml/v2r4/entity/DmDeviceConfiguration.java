/*
 * Groups a device's configuration into twenty-two optional sections, each an XML child element of
 * DmDeviceConfiguration mapped by Simple XML to its own DmConfig type. Reading a document fills
 * only the sections it contains. For example, a document holding just an ntp element yields an
 * object with that field set and the other twenty-one null. Writing emits the non-null sections in
 * the order @Order lists and omits the rest. The accessors perform no checks or copying.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDeviceConfiguration")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
        attributes = {
        },
        elements = {
                "identification", "users", "log", "leds", "networkInterfaces", "networkFirewall", "exportInterfaces", "dataExports", "dataImports", "dataSources", "eventSources", "timers", "ftpServers", "sftpServers", "mqttServers", "proxyServers", "dnsServers", "ntp", "gnss", "ssh", "radioFilters", "deviceLifetime"
        }
)
public class DmDeviceConfiguration {

    // Every section is optional, so an empty DmDeviceConfiguration element is valid input and
    // gives an object whose getters all return null.
    @Element(name = "identification", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigIdentification identification;

    // Callers reading users or any other section must handle null, because a document that omits
    // the element leaves the field unset.
    @Element(name = "users", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigUsers users;

    @Element(name = "log", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigLog log;

    @Element(name = "leds", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigLeds leds;

    // Each section repeats the root's namespace reference, so the sections are written qualified
    // the same way as the root element.
    @Element(name = "networkInterfaces", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigNetworkInterfaces networkInterfaces;

    @Element(name = "networkFirewall", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigNetworkFirewall networkFirewall;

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

    @Element(name = "eventSources", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigEventSources eventSources;

    @Element(name = "timers", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigTimers timers;

    // Each server kind has its own section type and field, so FTP, SFTP, MQTT, proxy and DNS
    // sections are read and written independently of one another.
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

    // The XML name comes from the annotation, not the field, so renaming a field like ntp without
    // changing name = "ntp" leaves the XML unchanged.
    @Element(name = "ntp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigNtp ntp;

    @Element(name = "gnss", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigGnss gnss;

    @Element(name = "ssh", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigSsh ssh;

    @Element(name = "radioFilters", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigRadioFilters radioFilters;

    // deviceLifetime is the last entry in @Order, so when written it follows every other section
    // present.
    @Element(name = "deviceLifetime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigDeviceLifetime deviceLifetime;

    // Returns the stored section object itself rather than a copy, so changes made to it show up
    // when this configuration is written.
    public DmConfigIdentification getIdentification() {
        return identification;
    }

    // Replaces the whole identification section with no merge with an earlier value; null removes
    // the element from output.
    public void setIdentification(DmConfigIdentification value) {
        this.identification = value;
    }

    public DmConfigUsers getUsers() {
        return users;
    }

    public void setUsers(DmConfigUsers value) {
        this.users = value;
    }

    public DmConfigLog getLog() {
        return log;
    }

    public void setLog(DmConfigLog value) {
        this.log = value;
    }

    public DmConfigLeds getLeds() {
        return leds;
    }

    public void setLeds(DmConfigLeds value) {
        this.leds = value;
    }

    public DmConfigNetworkInterfaces getNetworkInterfaces() {
        return networkInterfaces;
    }

    public void setNetworkInterfaces(DmConfigNetworkInterfaces value) {
        this.networkInterfaces = value;
    }

    public DmConfigNetworkFirewall getNetworkFirewall() {
        return networkFirewall;
    }

    public void setNetworkFirewall(DmConfigNetworkFirewall value) {
        this.networkFirewall = value;
    }

    public DmConfigExportInterfaces getExportInterfaces() {
        return exportInterfaces;
    }

    public void setExportInterfaces(DmConfigExportInterfaces value) {
        this.exportInterfaces = value;
    }

    public DmConfigDataExports getDataExports() {
        return dataExports;
    }

    public void setDataExports(DmConfigDataExports value) {
        this.dataExports = value;
    }

    public DmConfigDataImports getDataImports() {
        return dataImports;
    }

    public void setDataImports(DmConfigDataImports value) {
        this.dataImports = value;
    }

    public DmConfigDataSources getDataSources() {
        return dataSources;
    }

    public void setDataSources(DmConfigDataSources value) {
        this.dataSources = value;
    }

    public DmConfigEventSources getEventSources() {
        return eventSources;
    }

    public void setEventSources(DmConfigEventSources value) {
        this.eventSources = value;
    }

    public DmConfigTimers getTimers() {
        return timers;
    }

    // Setters accept any value, null included, and never touch other sections, so updating timers
    // leaves the rest of the configuration as it was.
    public void setTimers(DmConfigTimers value) {
        this.timers = value;
    }

    public DmConfigFtpServers getFtpServers() {
        return ftpServers;
    }

    public void setFtpServers(DmConfigFtpServers value) {
        this.ftpServers = value;
    }

    public DmConfigSftpServers getSftpServers() {
        return sftpServers;
    }

    public void setSftpServers(DmConfigSftpServers value) {
        this.sftpServers = value;
    }

    public DmConfigMqttServers getMqttServers() {
        return mqttServers;
    }

    public void setMqttServers(DmConfigMqttServers value) {
        this.mqttServers = value;
    }

    public DmConfigProxyServers getProxyServers() {
        return proxyServers;
    }

    public void setProxyServers(DmConfigProxyServers value) {
        this.proxyServers = value;
    }

    public DmConfigDnsServers getDnsServers() {
        return dnsServers;
    }

    public void setDnsServers(DmConfigDnsServers value) {
        this.dnsServers = value;
    }

    public DmConfigNtp getNtp() {
        return ntp;
    }

    public void setNtp(DmConfigNtp value) {
        this.ntp = value;
    }

    // gnss sits between ntp and ssh in @Order, so a configuration holding all three writes them in
    // that sequence.
    public DmConfigGnss getGnss() {
        return gnss;
    }

    public void setGnss(DmConfigGnss value) {
        this.gnss = value;
    }

    public DmConfigSsh getSsh() {
        return ssh;
    }

    public void setSsh(DmConfigSsh value) {
        this.ssh = value;
    }

    public DmConfigRadioFilters getRadioFilters() {
        return radioFilters;
    }

    public void setRadioFilters(DmConfigRadioFilters value) {
        this.radioFilters = value;
    }

    public DmConfigDeviceLifetime getDeviceLifetime() {
        return deviceLifetime;
    }

    // Stores the reference as given, so the caller keeps sharing the same DmConfigDeviceLifetime
    // object with this configuration.
    public void setDeviceLifetime(DmConfigDeviceLifetime value) {
        this.deviceLifetime = value;
    }
}
