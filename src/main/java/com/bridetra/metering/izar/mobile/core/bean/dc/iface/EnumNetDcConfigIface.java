/*
 * Configuration interfaces of a network data concentrator, each pairing a transport with an
 * optional schema and a priority. Within HTTP and remote G5 the priority rises with the schema
 * version from 1 to 3, and TCP runs from 1 to 2. Because the same numbers repeat across transports
 * (HTTP_XML_V2R1 and MQTT_XML_V2R1 are both 1), priority alone does not decide between transports.
 * getFromCode falls back to NOT_SUPPORTED, whose transport, schema and priority are null, null and
 * 0.
 */
package com.bridetra.metering.izar.mobile.core.bean.dc.iface;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.EnumDcConfigTransport;

/**
 * Configuration interfaces of a network data concentrator: the transport and the protocol
 * version. A higher priority is the better choice when a device offers several.
 */
public enum EnumNetDcConfigIface {

	/** the device offers no interface that is supported here */
	NOT_SUPPORTED(null, null, 0),
	HTTP_XML_V2R1(EnumDcConfigTransport.HTTP, EnumTi2Schema.VERSION_2R1, 1),
	HTTP_XML_V2R3(EnumDcConfigTransport.HTTP, EnumTi2Schema.VERSION_2R3, 2),
	HTTP_XML_V2R4(EnumDcConfigTransport.HTTP, EnumTi2Schema.VERSION_2R4, 3),
	MQTT_XML_V2R1(EnumDcConfigTransport.REMOTE_G5, EnumTi2Schema.VERSION_2R1, 1),
	MQTT_XML_V2R3(EnumDcConfigTransport.REMOTE_G5, EnumTi2Schema.VERSION_2R3, 2),
	MQTT_XML_V2R4(EnumDcConfigTransport.REMOTE_G5, EnumTi2Schema.VERSION_2R4, 3),
	/** ASN.1 over TCP; not a HyTertiary schema */
	TCP_ASN1_V1R0(EnumDcConfigTransport.TCP, null, 1),
	TCP_ASN1_V1R0_ENCRYPTED(EnumDcConfigTransport.TCP, null, 2);

	private final EnumDcConfigTransport transport;

	private final EnumTi2Schema schema;

	private final int priority;

	EnumNetDcConfigIface(final EnumDcConfigTransport transport, final EnumTi2Schema schema, final int priority) {
		this.transport = transport;
		this.schema = schema;
		this.priority = priority;
	}

	/**
	 * @return the HyTertiary schema of an XML interface, null for the others
	 */
	public EnumTi2Schema getSchema() {
		return this.schema;
	}

	/**
	 * @return the transport of this interface, null for {@link #NOT_SUPPORTED}
	 */
	public EnumDcConfigTransport getTransport() {
		return this.transport;
	}

	public int getPriority() {
		return this.priority;
	}

	/**
	 * @param code the stored code (the constant name)
	 * @return the interface, {@link #NOT_SUPPORTED} if the code is unknown
	 */
	public static EnumNetDcConfigIface getFromCode(final String code) {
		for (final EnumNetDcConfigIface elt : values()) {
			if (elt.name().equals(code)) {
				return elt;
			}
		}
		// Unknown, null or renamed codes all map to NOT_SUPPORTED, whose priority of 0 is below
		// every real interface.
		return NOT_SUPPORTED;
	}
}
