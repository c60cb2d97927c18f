package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Both MQTT connections share one type and are told apart only by element name, so swapping the
 * names swaps their meaning in the XML.
 */
@Order(elements={"productionConnection","managementConnection","ftpConnections"}, attributes={})
@Root(name="DmConfigIzarNetConnection")
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmConfigIzarNetConnection {

	/**
	 * Specifies the production mqtt connection<br>
	 */
	@Element(required=false, name="productionConnection")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmMqttConnection productionConnection;

	/**
	 * Specifies the management mqtt connection<br>
	 */
	@Element(required=false, name="managementConnection")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmMqttConnection managementConnection;

	/**
	 * Specifies the ftp connections<br>
	 */
	@ElementList(required=false, entry="ftpConnections", inline=true, name="ftpConnections")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmFtpConnection> ftpConnections;

	/**
	 * Specifies the production mqtt connection<br>
	 */
	/**
	 * Specifies the production mqtt connection<br>
	 */
	public DmMqttConnection getProductionConnection() {
		return this.productionConnection;
	}

	/**
	 * Specifies the production mqtt connection<br>
	 */
	public void setProductionConnection(DmMqttConnection value) { 
		this.productionConnection = value;
	}

	/**
	 * Specifies the management mqtt connection<br>
	 */
	/**
	 * Specifies the management mqtt connection<br>
	 */
	public DmMqttConnection getManagementConnection() {
		return this.managementConnection;
	}

	/**
	 * Specifies the management mqtt connection<br>
	 */
	public void setManagementConnection(DmMqttConnection value) { 
		this.managementConnection = value;
	}

	/**
	 * Specifies the ftp connections<br>
	 */
	/**
	 * Specifies the ftp connections<br>
	 */
	public List<DmFtpConnection> getFtpConnections() {
		// Created lazily. The FTP connections appear as repeated ftpConnections elements with no
		// wrapper, and an untouched list stays null and is omitted.
		if (ftpConnections==null) { ftpConnections = new ArrayList<DmFtpConnection>(); }
		return ftpConnections;
	}

	/**
	 * Specifies the ftp connections<br>
	 */
	public void setFtpConnections(List<DmFtpConnection> value) { 
		// A null argument clears the list; the getter then hands out a new empty one.
		this.ftpConnections = value;
	}
}
