/*
 * Holds a set of per-feature capability blocks that Simple XML fills from, or writes to, a single
 * capabilities element in a fixed namespace. All 22 children are optional, so any subset may
 * appear in a document and each missing one stays null. The getters return the stored references,
 * and the setters replace them without validation. The root element carries no attributes. @Order
 * sets the sequence in which present children are written.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "identification", "users", "log", "leds", "networkInterfaces", "networkFirewall", "exportInterfaces", "dataExports", "dataImports", "dataSources", "eventSources", "timers", "ftpServers", "sftpServers", "mqttServers", "proxyServers", "dnsServers", "ntp", "gnss", "ssh", "radioFilters", "deviceLifetime" })
public class DmCapabilities {

	// Like every child here, identification is optional: reading a document without it leaves the
	// field null rather than failing. Callers must null-check each getter before reading into the
	// returned object.
	@Element(name = "identification", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigIdentificationCapabilities identification;

	public DmConfigIdentificationCapabilities getIdentification() {
		return identification;
	}

	public void setIdentification(final DmConfigIdentificationCapabilities identification) {

		this.identification = identification;
	}

	@Element(name = "users", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigUsersCapabilities users;

	public DmConfigUsersCapabilities getUsers() {
		return users;
	}

	public void setUsers(final DmConfigUsersCapabilities users) {

		this.users = users;
	}

	@Element(name = "log", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigLogCapabilities log;

	public DmConfigLogCapabilities getLog() {
		return log;
	}

	public void setLog(final DmConfigLogCapabilities log) {

		this.log = log;
	}

	@Element(name = "leds", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigLedsCapabilities leds;

	public DmConfigLedsCapabilities getLeds() {
		return leds;
	}

	public void setLeds(final DmConfigLedsCapabilities leds) {

		this.leds = leds;
	}

	// Element names are given explicitly and match the field names, so renaming a Java field
	// leaves the XML unchanged as long as the name attribute and the matching @Order entry stay
	// the same.
	@Element(name = "networkInterfaces", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigNetworkInterfacesCapabilities networkInterfaces;

	public DmConfigNetworkInterfacesCapabilities getNetworkInterfaces() {
		return networkInterfaces;
	}

	public void setNetworkInterfaces(final DmConfigNetworkInterfacesCapabilities networkInterfaces) {

		this.networkInterfaces = networkInterfaces;
	}

	@Element(name = "networkFirewall", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigNetworkFirewallCapabilities networkFirewall;

	public DmConfigNetworkFirewallCapabilities getNetworkFirewall() {
		return networkFirewall;
	}

	public void setNetworkFirewall(final DmConfigNetworkFirewallCapabilities networkFirewall) {

		this.networkFirewall = networkFirewall;
	}

	@Element(name = "exportInterfaces", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigExportInterfacesCapabilities exportInterfaces;

	public DmConfigExportInterfacesCapabilities getExportInterfaces() {
		return exportInterfaces;
	}

	public void setExportInterfaces(final DmConfigExportInterfacesCapabilities exportInterfaces) {

		this.exportInterfaces = exportInterfaces;
	}

	@Element(name = "dataExports", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigDataExportsCapabilities dataExports;

	public DmConfigDataExportsCapabilities getDataExports() {
		return dataExports;
	}

	public void setDataExports(final DmConfigDataExportsCapabilities dataExports) {

		this.dataExports = dataExports;
	}

	// Setters store the argument as is, so passing null clears the entry, and the next write
	// leaves out the dataImports element entirely.
	@Element(name = "dataImports", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigDataImportsCapapilities dataImports;

	public DmConfigDataImportsCapapilities getDataImports() {
		return dataImports;
	}

	public void setDataImports(final DmConfigDataImportsCapapilities dataImports) {

		this.dataImports = dataImports;
	}

	@Element(name = "dataSources", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigDataSourcesCapabilities dataSources;

	public DmConfigDataSourcesCapabilities getDataSources() {
		return dataSources;
	}

	public void setDataSources(final DmConfigDataSourcesCapabilities dataSources) {

		this.dataSources = dataSources;
	}

	@Element(name = "eventSources", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigEventSourcesCapabilities eventSources;

	public DmConfigEventSourcesCapabilities getEventSources() {
		return eventSources;
	}

	public void setEventSources(final DmConfigEventSourcesCapabilities eventSources) {

		this.eventSources = eventSources;
	}

	@Element(name = "timers", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigTimersCapabilities timers;

	public DmConfigTimersCapabilities getTimers() {
		return timers;
	}

	public void setTimers(final DmConfigTimersCapabilities timers) {

		this.timers = timers;
	}

	// The ftp, sftp, mqtt, proxy and dns server groups are each a separate optional element, so a
	// document may carry the capabilities of one server type without the others.
	@Element(name = "ftpServers", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigFtpServersCapabilities ftpServers;

	public DmConfigFtpServersCapabilities getFtpServers() {
		return ftpServers;
	}

	public void setFtpServers(final DmConfigFtpServersCapabilities ftpServers) {

		this.ftpServers = ftpServers;
	}

	@Element(name = "sftpServers", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigSftpServersCapabilities sftpServers;

	public DmConfigSftpServersCapabilities getSftpServers() {
		return sftpServers;
	}

	public void setSftpServers(final DmConfigSftpServersCapabilities sftpServers) {

		this.sftpServers = sftpServers;
	}

	@Element(name = "mqttServers", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigMqttServersCapabilities mqttServers;

	public DmConfigMqttServersCapabilities getMqttServers() {
		return mqttServers;
	}

	public void setMqttServers(final DmConfigMqttServersCapabilities mqttServers) {

		this.mqttServers = mqttServers;
	}

	@Element(name = "proxyServers", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigProxyServersCapabilities proxyServers;

	public DmConfigProxyServersCapabilities getProxyServers() {
		return proxyServers;
	}

	public void setProxyServers(final DmConfigProxyServersCapabilities proxyServers) {

		this.proxyServers = proxyServers;
	}

	@Element(name = "dnsServers", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigDnsServersCapabilities dnsServers;

	public DmConfigDnsServersCapabilities getDnsServers() {
		return dnsServers;
	}

	public void setDnsServers(final DmConfigDnsServersCapabilities dnsServers) {

		this.dnsServers = dnsServers;
	}

	// A document holding only the ntp child still reads successfully: getNtp returns the parsed
	// object and the other 21 getters return null.
	@Element(name = "ntp", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigNtpCapabilities ntp;

	public DmConfigNtpCapabilities getNtp() {
		return ntp;
	}

	public void setNtp(final DmConfigNtpCapabilities ntp) {

		this.ntp = ntp;
	}

	@Element(name = "gnss", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigGnssCapabilities gnss;

	public DmConfigGnssCapabilities getGnss() {
		return gnss;
	}

	public void setGnss(final DmConfigGnssCapabilities gnss) {

		this.gnss = gnss;
	}

	@Element(name = "ssh", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigSshCapabilities ssh;

	public DmConfigSshCapabilities getSsh() {
		return ssh;
	}

	public void setSsh(final DmConfigSshCapabilities ssh) {

		this.ssh = ssh;
	}

	@Element(name = "radioFilters", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigRadioFiltersCapabilities radioFilters;

	public DmConfigRadioFiltersCapabilities getRadioFilters() {
		return radioFilters;
	}

	public void setRadioFilters(final DmConfigRadioFiltersCapabilities radioFilters) {

		this.radioFilters = radioFilters;
	}

	// deviceLifetime is last in @Order, so when present it is written after every other child that
	// is set.
	@Element(name = "deviceLifetime", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigDeviceLifetimeCapabilities deviceLifetime;

	public DmConfigDeviceLifetimeCapabilities getDeviceLifetime() {
		return deviceLifetime;
	}

	// Like the other setters, this assigns the reference without copying it, so later changes to
	// the passed object show up in this capabilities object and in anything written from it
	// afterwards.
	public void setDeviceLifetime(final DmConfigDeviceLifetimeCapabilities deviceLifetime) {

		this.deviceLifetime = deviceLifetime;
	}

}
