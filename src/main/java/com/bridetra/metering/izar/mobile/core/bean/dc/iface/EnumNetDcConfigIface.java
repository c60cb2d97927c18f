package com.bridetra.metering.izar.mobile.core.bean.dc.iface;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.EnumDcConfigTransport;

/**
 * Configuration interfaces of a network data concentrator: the transport and the protocol
 * version. A higher priority is the better choice when a device offers several.
 */
public enum EnumNetDcConfigIface {

	/** the device offers no interface that is supported here */
	NOT_SUPPORTED(null, 0),
	HTTP_XML_V2R1(EnumDcConfigTransport.HTTP, 1),
	HTTP_XML_V2R3(EnumDcConfigTransport.HTTP, 2),
	HTTP_XML_V2R4(EnumDcConfigTransport.HTTP, 3),
	MQTT_XML_V2R1(EnumDcConfigTransport.REMOTE_G5, 1),
	MQTT_XML_V2R3(EnumDcConfigTransport.REMOTE_G5, 2),
	MQTT_XML_V2R4(EnumDcConfigTransport.REMOTE_G5, 3),
	TCP_ASN1_V1R0(EnumDcConfigTransport.TCP, 1),
	TCP_ASN1_V1R0_ENCRYPTED(EnumDcConfigTransport.TCP, 2);

	private final EnumDcConfigTransport transport;

	private final int priority;

	EnumNetDcConfigIface(final EnumDcConfigTransport transport, final int priority) {
		this.transport = transport;
		this.priority = priority;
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
		return NOT_SUPPORTED;
	}
}
