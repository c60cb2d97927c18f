/*
 * Models a gateway operating-system configuration as one DmGwCfgOsConfiguration element: optional
 * inline metaData entries followed by eight required service sections — network interfaces, proxy,
 * SMTP, lifetime, time sync, syslog, update and auto-reboot — plus an optional name attribute.
 * Each section is a separate nested object whose own class defines its content. Because every
 * section is required, a document lacking any one of them fails to read. On write the elements
 * follow the @Order list exactly, starting with the metadata.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgOsConfiguration")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { //
"metaData", //
"networkInterfaces", //
"serviceProxy", //
"serviceSmtp", //
"serviceLifetime", //
"serviceTimeSync", //
"serviceSyslog", //
"serviceUpdate", //
"serviceAutoReboot" }, attributes = { "name" })
public class DmGwCfgOsConfiguration {

	// ####################################
	// ASSOCIATION
	// ####################################
	/**
	 * définition du groupe "MetaData".
	 * 
	 */
	@ElementList(name = "metaData", entry = "metaData", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;

	// Creates and stores an empty list on first call, so it never returns null and entries added
	// to the result are serialized.
	public List<DmTaggedValue> getMetaData() {
		if (this.metaData == null) {
			this.metaData = new ArrayList<>();
		}
		return this.metaData;
	}

	public void setMetaData(List<DmTaggedValue> metaData) {
		this.metaData = metaData;
	}

	// ####################################
	// ASSOCIATION
	// ####################################
	/**
	 * configuration des interfaces réseau.
	 * 
	 */
	@Element(name = "networkInterfaces", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwOsNetworkInterfaces networkInterfaces;

	// Never null after a successful read, since the element is required; a newly built object has
	// null here until setNetworkInterfaces is called.
	public DmGwOsNetworkInterfaces getNetworkInterfaces() {
		return networkInterfaces;
	}

	public void setNetworkInterfaces(DmGwOsNetworkInterfaces networkInterfaces) {
		this.networkInterfaces = networkInterfaces;
	}

	// ####################################
	// ASSOCIATION
	// ####################################
	/**
	 * configuration du service proxy.
	 * 
	 */
	@Element(name = "serviceProxy", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwOsServiceProxy serviceProxy;

	// Required like every section here, so an object read from XML always has a proxy section,
	// even if that section's own content turns it off.
	public DmGwOsServiceProxy getServiceProxy() {
		return serviceProxy;
	}

	public void setServiceProxy(DmGwOsServiceProxy serviceProxy) {
		this.serviceProxy = serviceProxy;
	}

	// ####################################
	// ASSOCIATION
	// ####################################
	/**
	 * configuration du service SMTP.
	 * 
	 */
	@Element(name = "serviceSmtp", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwOsServiceSmtp serviceSmtp;

	// Second service section in the written order, after the proxy.
	public DmGwOsServiceSmtp getServiceSmtp() {
		return serviceSmtp;
	}

	public void setServiceSmtp(DmGwOsServiceSmtp serviceSmtp) {
		this.serviceSmtp = serviceSmtp;
	}

	// ####################################
	// ASSOCIATION
	// ####################################
	/**
	 * configuration du service de durée de vie.
	 * 
	 */
	@Element(name = "serviceLifetime", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwOsServiceLifetime serviceLifetime;

	// Required; its value comes from the nested serviceLifetime element.
	public DmGwOsServiceLifetime getServiceLifetime() {
		return serviceLifetime;
	}

	public void setServiceLifetime(DmGwOsServiceLifetime serviceLifetime) {
		this.serviceLifetime = serviceLifetime;
	}

	// ####################################
	// ASSOCIATION
	// ####################################
	/**
	 * configuration du service de synchronisation de l'heure.
	 * 
	 */
	@Element(name = "serviceTimeSync", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwOsServiceTimeSync serviceTimeSync;

	// Required; written between the lifetime and syslog sections.
	public DmGwOsServiceTimeSync getServiceTimeSync() {
		return serviceTimeSync;
	}

	public void setServiceTimeSync(DmGwOsServiceTimeSync serviceTimeSync) {
		this.serviceTimeSync = serviceTimeSync;
	}

	// ####################################
	// ASSOCIATION
	// ####################################
	/**
	 * configuration du service syslog.
	 * 
	 */
	@Element(name = "serviceSyslog", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwOsServiceSyslog serviceSyslog;

	// Required; read from the serviceSyslog child element.
	public DmGwOsServiceSyslog getServiceSyslog() {
		return serviceSyslog;
	}

	public void setServiceSyslog(DmGwOsServiceSyslog serviceSyslog) {
		this.serviceSyslog = serviceSyslog;
	}

	// ####################################
	// ASSOCIATION
	// ####################################
	/**
	 * configuration du service de mise à jour.
	 * 
	 */
	@Element(name = "serviceUpdate", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwOsServiceUpdate serviceUpdate;

	// Required; written just before the auto-reboot section.
	public DmGwOsServiceUpdate getServiceUpdate() {
		return serviceUpdate;
	}

	public void setServiceUpdate(DmGwOsServiceUpdate serviceUpdate) {
		this.serviceUpdate = serviceUpdate;
	}

	// ####################################
	// ASSOCIATION
	// ####################################
	/**
	 * configuration du redémarrage automatique.
	 * 
	 */
	@Element(name = "serviceAutoReboot", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwOsServiceAutoReboot serviceAutoReboot;

	// Last in the @Order list, so this element is written after all other sections.
	public DmGwOsServiceAutoReboot getServiceAutoReboot() {
		return serviceAutoReboot;
	}

	public void setServiceAutoReboot(DmGwOsServiceAutoReboot serviceAutoReboot) {
		this.serviceAutoReboot = serviceAutoReboot;
	}

	// ####################################
	// ATTRIBUTES
	// ####################################
	@Attribute(name = "name", required = false)
	private String name;

	// The only optional value besides metaData; null when the attribute is absent.
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
