/*
 * Groups the result parts a gateway returns: optional device, config and log elements, written in
 * that order when set and left null when absent on read. The class imposes no combination, so
 * callers check each getter for null to find which results a message holds.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgResult_Gateway")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "device", "config", "log" }, attributes = {})
public class DmGwCfgResultGateway {

	// ####################################
	// ASSOCIATION
	// ####################################
	// ------- DEVICE -------
	/**
	 * résultat concernant le device.
	 * 
	 */
	@Element(name = "device", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwCfgResultGatewayDevice device;

	// Null when the response has no device element.
	public DmGwCfgResultGatewayDevice getDevice() {
		return device;
	}

	public void setDevice(DmGwCfgResultGatewayDevice device) {
		this.device = device;
	}

	// ####################################
	// ASSOCIATION
	// ####################################
	// ------- CONFIG -------
	/**
	 * résultat de configuration.
	 * 
	 */
	@Element(name = "config", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwCfgResultGatewayConfig config;

	// Null when no config element was returned; the object returned may itself hold config
	// details, features or both.
	public DmGwCfgResultGatewayConfig getConfig() {
		return config;
	}

	public void setConfig(DmGwCfgResultGatewayConfig config) {
		this.config = config;
	}

	// ####################################
	// ASSOCIATION
	// ####################################
	// ------- LOG -------
	/**
	 * pointer vers la liste de log (objet de résultat de log).
	 * 
	 */
	@Element(name = "log", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmGwCfgResultGatewayLog log;

	// Returns the log result object, not the log entries themselves; null when the response holds
	// no log element.
	public DmGwCfgResultGatewayLog getLog() {
		return log;
	}

	public void setLog(DmGwCfgResultGatewayLog log) {
		this.log = log;
	}
}
