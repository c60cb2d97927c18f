package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Root of the capabilities document, mapped by the Simple XML framework. The root and every child
 * element carry the same namespace reference. The Order list fixes the sequence in which child
 * elements are written. Each name in it is the element name taken from a field below, since no
 * field gives an explicit name. Renaming a field therefore renames its element, and the Order list
 * must be changed to match. Adding a field means adding its name to the list at the right
 * position.
 */
@Root(name = "DmCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "identification", "users", "log", "networkInterfaces", "networkFirewall", "exportInterfaces",
		"dataExports", "dataImports", "dataSources", "timers", "ftpServers", "sftpServers", "mqttServers",
		"proxyServers", "dnsServers", "ntpServers", "radioFilters", "deviceLifetime" })
public class DmCapabilities {

	// Every child element is optional. When reading, a missing element leaves its field null. When
	// writing, a null field is left out of the output, so a document may hold any subset of the
	// sections, including none. The per-field namespace annotation keeps each child in the root's
	// namespace rather than leaving it unqualified. A new field needs both annotations to behave
	// like its siblings.
	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigIdentificationCapabilities identification;

	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigUsersCapabilities users;

	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigLogCapabilities log;

	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigNetworkInterfacesCapabilities networkInterfaces;

	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigNetworkFirewallCapabilities networkFirewall;

	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigExportInterfacesCapabilities exportInterfaces;

	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigDataExportsCapabilities dataExports;

	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigDataImportsCapapilities dataImports;

	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigDataSourcesCapabilities dataSources;

	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigTimersCapabilities timers;

	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigFtpServersCapabilities ftpServers;

	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigSftpServersCapabilities sftpServers;

	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigMqttServersCapabilities mqttServers;

	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigProxyServersCapabilities proxyServers;

	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigDnsServersCapabilities dnsServers;

	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigNtpServersCapabilities ntpServers;

	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigRadioFiltersCapabilities radioFilters;

	// Last in the Order list, so this element is always written after every other section that is
	// present.
	@Element(required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigDeviceLifetimeCapabilities deviceLifetime;

	/**
	 * @return the identification
	 */
	public DmConfigIdentificationCapabilities getIdentification() {
		// Returns null when the identification element was absent from the parsed document or was
		// never set. The same holds for every getter in this class, so callers must check for null
		// before use.
		return identification;
	}

	/**
	 * @param identification the identification to set
	 */
	public void setIdentification(final DmConfigIdentificationCapabilities identification) {
		// Passing null removes this section from the next serialized output. Setters store the
		// reference as given without copying it, so later changes to the passed object show up
		// here.
		this.identification = identification;
	}

	/**
	 * @return the users
	 */
	public DmConfigUsersCapabilities getUsers() {
		return users;
	}

	/**
	 * @param users the users to set
	 */
	public void setUsers(final DmConfigUsersCapabilities users) {
		this.users = users;
	}

	/**
	 * @return the log
	 */
	public DmConfigLogCapabilities getLog() {
		return log;
	}

	/**
	 * @param log the log to set
	 */
	public void setLog(final DmConfigLogCapabilities log) {
		this.log = log;
	}

	/**
	 * @return the networkInterfaces
	 */
	public DmConfigNetworkInterfacesCapabilities getNetworkInterfaces() {
		return networkInterfaces;
	}

	/**
	 * @param networkInterfaces the networkInterfaces to set
	 */
	public void setNetworkInterfaces(final DmConfigNetworkInterfacesCapabilities networkInterfaces) {
		this.networkInterfaces = networkInterfaces;
	}

	/**
	 * @return the networkFirewall
	 */
	public DmConfigNetworkFirewallCapabilities getNetworkFirewall() {
		return networkFirewall;
	}

	/**
	 * @param networkFirewall the networkFirewall to set
	 */
	public void setNetworkFirewall(final DmConfigNetworkFirewallCapabilities networkFirewall) {
		this.networkFirewall = networkFirewall;
	}

	/**
	 * @return the exportInterfaces
	 */
	public DmConfigExportInterfacesCapabilities getExportInterfaces() {
		return exportInterfaces;
	}

	/**
	 * @param exportInterfaces the exportInterfaces to set
	 */
	public void setExportInterfaces(final DmConfigExportInterfacesCapabilities exportInterfaces) {
		this.exportInterfaces = exportInterfaces;
	}

	/**
	 * @return the dataExports
	 */
	public DmConfigDataExportsCapabilities getDataExports() {
		return dataExports;
	}

	/**
	 * @param dataExports the dataExports to set
	 */
	public void setDataExports(final DmConfigDataExportsCapabilities dataExports) {
		this.dataExports = dataExports;
	}

	/**
	 * @return the dataImports
	 */
	public DmConfigDataImportsCapapilities getDataImports() {
		return dataImports;
	}

	/**
	 * @param dataImports the dataImports to set
	 */
	public void setDataImports(final DmConfigDataImportsCapapilities dataImports) {
		this.dataImports = dataImports;
	}

	/**
	 * @return the dataSources
	 */
	public DmConfigDataSourcesCapabilities getDataSources() {
		return dataSources;
	}

	/**
	 * @param dataSources the dataSources to set
	 */
	public void setDataSources(final DmConfigDataSourcesCapabilities dataSources) {
		this.dataSources = dataSources;
	}

	/**
	 * @return the timers
	 */
	public DmConfigTimersCapabilities getTimers() {
		return timers;
	}

	/**
	 * @param timers the timers to set
	 */
	public void setTimers(final DmConfigTimersCapabilities timers) {
		this.timers = timers;
	}

	/**
	 * @return the ftpServers
	 */
	public DmConfigFtpServersCapabilities getFtpServers() {
		return ftpServers;
	}

	/**
	 * @param ftpServers the ftpServers to set
	 */
	public void setFtpServers(final DmConfigFtpServersCapabilities ftpServers) {
		this.ftpServers = ftpServers;
	}

	/**
	 * @return the sftpServers
	 */
	public DmConfigSftpServersCapabilities getSftpServers() {
		return sftpServers;
	}

	/**
	 * @param sftpServers the sftpServers to set
	 */
	public void setSftpServers(final DmConfigSftpServersCapabilities sftpServers) {
		this.sftpServers = sftpServers;
	}

	/**
	 * @return the mqttServers
	 */
	public DmConfigMqttServersCapabilities getMqttServers() {
		return mqttServers;
	}

	/**
	 * @param mqttServers the mqttServers to set
	 */
	public void setMqttServers(final DmConfigMqttServersCapabilities mqttServers) {
		this.mqttServers = mqttServers;
	}

	/**
	 * @return the proxyServers
	 */
	public DmConfigProxyServersCapabilities getProxyServers() {
		return proxyServers;
	}

	/**
	 * @param proxyServers the proxyServers to set
	 */
	public void setProxyServers(final DmConfigProxyServersCapabilities proxyServers) {
		this.proxyServers = proxyServers;
	}

	/**
	 * @return the dnsServers
	 */
	public DmConfigDnsServersCapabilities getDnsServers() {
		return dnsServers;
	}

	/**
	 * @param dnsServers the dnsServers to set
	 */
	public void setDnsServers(final DmConfigDnsServersCapabilities dnsServers) {
		this.dnsServers = dnsServers;
	}

	/**
	 * @return the ntpServers
	 */
	public DmConfigNtpServersCapabilities getNtpServers() {
		return ntpServers;
	}

	/**
	 * @param ntpServers the ntpServers to set
	 */
	public void setNtpServers(final DmConfigNtpServersCapabilities ntpServers) {
		this.ntpServers = ntpServers;
	}

	/**
	 * @return the radioFilters
	 */
	public DmConfigRadioFiltersCapabilities getRadioFilters() {
		return radioFilters;
	}

	/**
	 * @param radioFilters the radioFilters to set
	 */
	public void setRadioFilters(final DmConfigRadioFiltersCapabilities radioFilters) {
		this.radioFilters = radioFilters;
	}

	/**
	 * @return the deviceLifetime
	 */
	public DmConfigDeviceLifetimeCapabilities getDeviceLifetime() {
		return deviceLifetime;
	}

	/**
	 * @param deviceLifetime the deviceLifetime to set
	 */
	public void setDeviceLifetime(final DmConfigDeviceLifetimeCapabilities deviceLifetime) {
		this.deviceLifetime = deviceLifetime;
	}

}
