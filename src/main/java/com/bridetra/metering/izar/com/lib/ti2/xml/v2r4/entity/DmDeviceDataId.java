/*
 * Constants are matched by exact name, so renaming one changes the XML text, while reordering them
 * changes nothing written.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

/**
 * The values of the DmDeviceDataId simple type. Simple XML reads and writes a value by its constant name.
 */
public enum DmDeviceDataId {
	dataImports,
	ftpServers,
	networkFirewall,
	log,
	eventSources,
	sftpServers,
	exportInterfaces,
	deviceLifetime,
	mqttServers,
	timers,
	ssh,
	users,
	ntp,
	proxyServers,
	radioFilters,
	dataExports,
	dataSources;
}
